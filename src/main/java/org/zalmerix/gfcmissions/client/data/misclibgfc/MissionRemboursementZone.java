/*
 * Reimbursement zone reference carried by mission data: an id, a label and the etranger flag.
 * Equality and hash use the id alone, so two instances with the same id match whatever their
 * label.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Reimbursement zone of a leg; etranger is true for a zone abroad. Identity is the id alone.
 */
public class MissionRemboursementZone {

	private Long id;
	private String libelle;
	/**
	 * As a primitive it defaults to false, so a zone built from its id alone reads as not abroad
	 * until the flag is set.
	 */
	private boolean etranger;

	public MissionRemboursementZone() {
	}

	public MissionRemboursementZone(Long id) {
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

	public boolean isEtranger() {
		return etranger;
	}

	public void setEtranger(boolean etranger) {
		this.etranger = etranger;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		MissionRemboursementZone that = (MissionRemboursementZone) o;
		// Null ids compare equal, so two unsaved zones match each other.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
