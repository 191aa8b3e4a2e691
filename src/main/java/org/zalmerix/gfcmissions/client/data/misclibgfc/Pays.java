/*
 * Serializable country value holding a code, a label and the Long id of its reimbursement zone;
 * equals and hashCode are keyed on the code only.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.io.Serializable;
import java.util.Objects;

/**
 * Country; idRembZone is the id of the reimbursement zone the country belongs to (see
 * MissionTrajet.validationTrajet). Identity is the code alone.
 */
public class Pays implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances stay readable as long as the fields stay
	 * compatible; changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -5170385839474128551L;

	private String code;
	private String libelle;
	/**
	 * May be null and plays no part in equality, so two countries with the same code but different
	 * zones are equal.
	 */
	private Long idRembZone;

	public Pays() {
	}

	public Pays(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public Long getIdRembZone() {
		return idRembZone;
	}

	public void setIdRembZone(Long idRembZone) {
		this.idRembZone = idRembZone;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Pays that = (Pays) o;
		return Objects.equals(code, that.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}
}
