/*
 * Value object for a structure holding a code and a label, with equals and hashCode on the code
 * alone. There is only a no-arg constructor, so the code must be set through setCode.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Structure attached to a budget entity; identity is the code alone.
 */
public class Structure {

	private String code;
	private String libelle;

	public Structure() {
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
		Structure that = (Structure) o;
		return Objects.equals(code, that.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}
}
