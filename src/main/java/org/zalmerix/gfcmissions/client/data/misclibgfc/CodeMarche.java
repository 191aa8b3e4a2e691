package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Public procurement code, the code and label behind a CodeExercice; identity is the id alone.
 */
public class CodeMarche {

	private Long id;
	private String code;
	private String libelle;

	public CodeMarche() {
	}

	public CodeMarche(Long id) {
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

	/**
	 * Joins code and libelle with " - ", skipping null parts, like ModePaiement.getCodeEtLibelle.
	 */
	public String getCodeEtLibelle() {
		StringBuilder sb = new StringBuilder();
		if (code != null) {
			sb.append(code);
		}
		if (libelle != null) {
			sb.append(" - ").append(libelle);
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CodeMarche that = (CodeMarche) o;
		// Compared on id only; code and libelle play no part.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
