/*
 * Id, code and label of a nature of expense. Equality and hash use the id alone, so two instances
 * with the same id but different codes compare equal.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Nature of expense; identity is the id alone.
 */
public class NatureDepense {

	private Long id;
	private String code;
	private String libelle;

	public NatureDepense() {
	}

	/**
	 * Id-only reference; the code and libelle stay null.
	 */
	public NatureDepense(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		NatureDepense that = (NatureDepense) o;
		// Null ids compare equal, so two unsaved instances match.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
