/*
 * Value object for a mission title, holding an id, a label and two flags; identity rests on the id
 * alone.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Mission title; besoinPaiement and saisieImputtationBudgetaire say whether its missions are paid
 * and charged to a budget. Identity is the id alone.
 */
public class TitreMission {

	private Long id;
	private String libelle;
	/**
	 * A primitive boolean defaults to false, so a title whose flag was never set reads as not
	 * needing payment.
	 */
	private boolean besoinPaiement;
	/**
	 * This flag is also false by default; like besoinPaiement, it has no effect on equals or
	 * hashCode.
	 */
	private boolean saisieImputtationBudgetaire;

	public TitreMission() {
	}

	public TitreMission(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public boolean isBesoinPaiement() {
		return besoinPaiement;
	}

	public void setBesoinPaiement(boolean besoinPaiement) {
		this.besoinPaiement = besoinPaiement;
	}

	public boolean isSaisieImputtationBudgetaire() {
		return saisieImputtationBudgetaire;
	}

	public void setSaisieImputtationBudgetaire(boolean saisieImputtationBudgetaire) {
		this.saisieImputtationBudgetaire = saisieImputtationBudgetaire;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		TitreMission that = (TitreMission) o;
		// Only the id is compared, so the label and both flags may differ between equal instances.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
