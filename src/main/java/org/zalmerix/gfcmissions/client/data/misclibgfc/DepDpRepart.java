package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Payment request (DP) of a mission, with its state (a TypeEtatEnum code) and its budget distribution
 * lines. Identity is the id alone.
 */
public class DepDpRepart {

	private Long id;
	private String depDpNumero;
	private String depDpLibelle;
	/**
	 * Holds a TypeEtatEnum code string, compared with the predicates below.
	 */
	private String depDpEtat;
	/**
	 * Kept as given, possibly null; the getter returns this same list.
	 */
	private List<DepLigneRepartBudget> reparts;

	public DepDpRepart() {
	}

	public DepDpRepart(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDepDpNumero() {
		return depDpNumero;
	}

	public void setDepDpNumero(String depDpNumero) {
		this.depDpNumero = depDpNumero;
	}

	public String getDepDpLibelle() {
		return depDpLibelle;
	}

	public void setDepDpLibelle(String depDpLibelle) {
		this.depDpLibelle = depDpLibelle;
	}

	public String getDepDpEtat() {
		return depDpEtat;
	}

	public void setDepDpEtat(String depDpEtat) {
		this.depDpEtat = depDpEtat;
	}

	public List<DepLigneRepartBudget> getReparts() {
		return reparts;
	}

	public void setReparts(List<DepLigneRepartBudget> reparts) {
		this.reparts = reparts;
	}

	/**
	 * @return la premiere ligne de repartition budgetaire, null s'il n'y en a pas
	 */
	public DepLigneRepartBudget getPremierDepLigneRepartBudget() {
		// Covers both a null and an empty list.
		if (CollectionUtils.isEmpty(reparts)) {
			return null;
		}
		// First in list order; the list is not sorted here.
		return reparts.get(0);
	}

	/**
	 * A DP of an advance is recognised by its label, which starts with DepDpLigne.PREFIX_AVANCE.
	 */
	public boolean isDpAvance() {
		// A null label gives false; the prefix test is case-sensitive.
		return depDpLibelle != null && depDpLibelle.startsWith(DepDpLigne.PREFIX_AVANCE);
	}

	/**
	 * The state predicates compare the state with the enum code as the receiver, so a null state
	 * gives false.
	 */
	public boolean isSaisieEnCours() {
		return TypeEtat.TypeEtatEnum.SAISIE_EN_COURS.getCode().equals(depDpEtat);
	}

	public boolean isAValider() {
		return TypeEtat.TypeEtatEnum.A_VALIDER.getCode().equals(depDpEtat);
	}

	public boolean isAnnulee() {
		return TypeEtat.TypeEtatEnum.ANNULE.getCode().equals(depDpEtat);
	}

	public boolean isRejetComptable() {
		return TypeEtat.TypeEtatEnum.REJETE_AGENT_COMPTABLE.getCode().equals(depDpEtat);
	}

	public boolean isRejetOrdonnateur() {
		return TypeEtat.TypeEtatEnum.REJETE_ORDONNATEUR.getCode().equals(depDpEtat);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DepDpRepart that = (DepDpRepart) o;
		// Compared on id only, so number, label and state do not affect equality.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
