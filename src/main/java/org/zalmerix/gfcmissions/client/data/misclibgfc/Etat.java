package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * State of a mission (table MIS_ETAT), used both for the mission state and for its budget state.
 * Identity is the id alone.
 */
public class Etat {

	private Long id;
	private String code;
	private String libelle;

	public Etat() {
	}

	public Etat(Long id) {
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
		Etat that = (Etat) o;
		// Compared on id only, so the code does not take part in equality.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * Codes of the MIS_ETAT rows, the same codes the client's FinderEtat looks up ("ECO", "ORD",
	 * "TER", "PAY"...).
	 */
	public static enum EtatEnum {
		EN_COURS("ECO"),
		ORDRE("ORD"),
		SIGNATURE("SIG"),
		VISEE("VIS"),
		LIQUIDEE("LIQ"),
		PAYEE("PAY"),
		TERMINEE("TER"),
		/**
		 * Codes are three letters and distinct from one another.
		 */
		ANNULEE("ANN");

		private String code;

		EtatEnum(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
