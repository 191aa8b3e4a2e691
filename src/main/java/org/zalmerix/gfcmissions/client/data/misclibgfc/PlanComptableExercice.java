package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Account of the chart of accounts open on one budget year; its code is its number. Identity is the
 * id alone.
 */
public class PlanComptableExercice implements CodeLibelleEntite {

	private Long id;
	private String num;
	private String libelle;
	private Integer niveau;
	private Integer idExercice;

	public PlanComptableExercice() {
	}

	public PlanComptableExercice(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	@Override
	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public Integer getNiveau() {
		return niveau;
	}

	public void setNiveau(Integer niveau) {
		this.niveau = niveau;
	}

	public Integer getIdExercice() {
		return idExercice;
	}

	public void setIdExercice(Integer idExercice) {
		this.idExercice = idExercice;
	}

	/**
	 * The account number serves as the code.
	 */
	@Override
	public String getCode() {
		// The code is read from num on every call, so setNum changes getCode as well.
		return num;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PlanComptableExercice that = (PlanComptableExercice) o;
		// Equality is by id, not by number. The same account number opened on two years stays
		// distinct when the ids differ.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
