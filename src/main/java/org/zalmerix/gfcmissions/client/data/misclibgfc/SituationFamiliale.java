/*
 * Serializable family-status value with a code and a label; it is compared and hashed on the code
 * only, so a different label never changes set membership.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.io.Serializable;
import java.util.Objects;

/**
 * Family status of an Individu; identity is the code alone.
 */
public class SituationFamiliale implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible; changing it breaks reading
	 * earlier ones.
	 */
	private static final long serialVersionUID = 6093748529927215403L;

	private String code;
	private String libelle;

	public SituationFamiliale() {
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
		SituationFamiliale that = (SituationFamiliale) o;
		// Both codes null counts as equal, since Objects.equals matches two nulls.
		return Objects.equals(code, that.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}
}
