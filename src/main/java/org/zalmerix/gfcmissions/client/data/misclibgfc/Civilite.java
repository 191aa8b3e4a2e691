/*
 * Serializable value holding a civility code and label. It is compared and hashed by the code
 * alone, so two instances with the same code behave as one in sets and as map keys.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.io.Serializable;
import java.util.Objects;

/**
 * Civility of an Individu (M., MME...); identity is the code alone.
 */
public class Civilite implements Serializable {

	/**
	 * A fixed serial version keeps the serialized form identifiable across builds.
	 */
	private static final long serialVersionUID = 4632916104287152291L;

	private String code;
	private String libelle;

	public Civilite() {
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
		Civilite that = (Civilite) o;
		// A null code equals another null code.
		return Objects.equals(code, that.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}
}
