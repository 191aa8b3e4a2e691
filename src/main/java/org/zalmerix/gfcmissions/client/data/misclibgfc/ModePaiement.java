/*
 * Payment method record carrying a code, label, domain and several account numbers, exposed
 * through the CodeLibelleEntite interface via getCode, getLibelle and getId. Beyond accessors it
 * builds a combined code-and-label display string and compares instances by id only. The nested
 * ModePaiementDomaine enum lists the two domain values and turns a list of them into their
 * strings.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

public class ModePaiement implements CodeLibelleEntite {
	/**
	 * These keys are spelled like the libelle and code fields.
	 */
	public static final String LIBELLE_KEY = "libelle";
	public static final String CODE_KEY = "code";

	private Integer idExercice;
	private String code;
	private String contrepartieGestion;
	private String domaine;
	private boolean emargementSemiAuto;
	private String libelle;
	private Long id;
	private boolean paiementHorsTaxe;
	/**
	 * validite is a free string here; nothing in this class interprets it.
	 */
	private String validite;
	private String visaType;
	private String numComptePaiement;
	private String numCompteTva;
	private String numCompteTvaCtp;
	private String numVisa;

	public ModePaiement() {
		super();
	}

	public ModePaiement(Long id) {
		super();
		this.id = id;
	}

	public Integer getIdExercice() {
		return idExercice;
	}

	public void setIdExercice(Integer idExercice) {
		this.idExercice = idExercice;
	}

	@Override
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContrepartieGestion() {
		return contrepartieGestion;
	}

	public void setContrepartieGestion(String contrepartieGestion) {
		this.contrepartieGestion = contrepartieGestion;
	}

	public String getDomaine() {
		return domaine;
	}

	public void setDomaine(String domaine) {
		this.domaine = domaine;
	}

	public boolean isEmargementSemiAuto() {
		return emargementSemiAuto;
	}

	public void setEmargementSemiAuto(boolean emargementSemiAuto) {
		this.emargementSemiAuto = emargementSemiAuto;
	}

	@Override
	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isPaiementHorsTaxe() {
		return paiementHorsTaxe;
	}

	public void setPaiementHorsTaxe(boolean paiementHorsTaxe) {
		this.paiementHorsTaxe = paiementHorsTaxe;
	}

	public String getValidite() {
		return validite;
	}

	public void setValidite(String validite) {
		this.validite = validite;
	}

	public String getVisaType() {
		return visaType;
	}

	public void setVisaType(String visaType) {
		this.visaType = visaType;
	}

	public String getNumComptePaiement() {
		return numComptePaiement;
	}

	public void setNumComptePaiement(String numComptePaiement) {
		this.numComptePaiement = numComptePaiement;
	}

	public String getNumCompteTva() {
		return numCompteTva;
	}

	public void setNumCompteTva(String numCompteTva) {
		this.numCompteTva = numCompteTva;
	}

	public String getNumCompteTvaCtp() {
		return numCompteTvaCtp;
	}

	public void setNumCompteTvaCtp(String numCompteTvaCtp) {
		this.numCompteTvaCtp = numCompteTvaCtp;
	}

	public String getNumVisa() {
		return numVisa;
	}

	public void setNumVisa(String numVisa) {
		this.numVisa = numVisa;
	}

	/**
	 * Exact-class comparison on id only; two instances with null ids are equal, and hashCode uses
	 * the same field.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		ModePaiement that = (ModePaiement) object;
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * Each part is appended only when non-null. Code "VIR" with libelle "Virement" gives "VIR -
	 * Virement"; code only gives "VIR"; libelle only gives " - Virement" with the separator first;
	 * neither gives an empty string, never null.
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

	/**
	 * Each constant's domaine string is spelled the same as the constant name, so getDomaine and
	 * name() return the same text, but renaming one does not change the other.
	 */
	public static enum ModePaiementDomaine {
		VIREMENT("VIREMENT"),
		INTERNE("INTERNE");

		private String domaine;

		ModePaiementDomaine(String domaine) {
			this.domaine = domaine;
		}

		public String getDomaine() {
			return domaine;
		}

		/**
		 * Always returns a new mutable list. A null or empty input gives an empty list, because
		 * CollectionUtils.isNotEmpty is false for both. Otherwise the strings come in input order
		 * with duplicates kept, and a null element inside the list would throw on getDomaine.
		 */
		public static List<String> getValues(List<ModePaiementDomaine> domaines) {
			List<String> libelles = new ArrayList<>();
			if (CollectionUtils.isNotEmpty(domaines)) {
				for (ModePaiementDomaine domaine : domaines) {
					libelles.add(domaine.getDomaine());
				}
			}
			return libelles;
		}
	}
}
