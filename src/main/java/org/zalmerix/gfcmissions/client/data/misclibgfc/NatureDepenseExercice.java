/*
 * Id, code and label of a nature of expense on one budget year, reachable through the getId,
 * getCode and getLibelle methods of CodeLibelleEntite. Equality and hash use the id alone, so the
 * code and label play no part in comparisons.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Nature of expense open on one budget year; identity is the id alone.
 */
public class NatureDepenseExercice implements CodeLibelleEntite {

	private Long id;
	private String code;
	private String libelle;

	public NatureDepenseExercice() {
	}

	public NatureDepenseExercice(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass means a NatureDepense with the same id is never equal to an instance
		// of this class.
		if (o == null || getClass() != o.getClass()) return false;
		NatureDepenseExercice that = (NatureDepenseExercice) o;
		// Null ids compare equal, so two unsaved instances match.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
