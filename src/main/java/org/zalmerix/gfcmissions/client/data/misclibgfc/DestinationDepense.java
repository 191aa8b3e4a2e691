/*
 * Holds one spending-destination record as a mutable bean whose identity rests only on
 * idDestinationDepense. equals and hashCode compare that id alone, so two instances with different
 * codes or labels but the same id are equal, and two instances whose ids are both null are equal
 * too. The id, code and label are also exposed through the CodeLibelleEntite methods at the end,
 * which delegate to the specific getters. codeEtAbreviation builds a display string from the code
 * and the abbreviation.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Date;
import java.util.Objects;

public class DestinationDepense implements CodeLibelleEntite {
	/**
	 * The three key values match the names of the codeDestinationDepense field, the
	 * codeEtAbreviation method and the libelleDestinationDepense field, so renaming any of those
	 * members breaks that match.
	 */
	public static final String CODE_KEY = "codeDestinationDepense";
	public static final String CODE_ET_ABREVIATION_KEY = "codeEtAbreviation";
	public static final String LIBELLE_KEY = "libelleDestinationDepense";

	private String abreviationDestinationDepense;
	private String codeDestinationDepense;
	private Date dateFermetureDestinationDepense;
	private Long idDestinationDepense;
	private String libelleDestinationDepense;
	private Long niveauDestinationDepense;
	private Integer ordreAffichageDestinationDepense;
	private Date dateOuvertureDestinationDepense;
	private Long idPereDestinationDepense;
	private Long idTypeEtat;
	private String libelleTypeEtat;
	private String typeDestinationDepense;

	public DestinationDepense() {
		// Constructeur vide
	}

	/**
	 * Sets only the id and leaves every other field null, which is enough for equals and hashCode
	 * because they look at the id alone.
	 */
	public DestinationDepense(Long primaryKeyValue) {
		this.idDestinationDepense = primaryKeyValue;
	}

	public String getAbreviationDestinationDepense() {
		return abreviationDestinationDepense;
	}

	public void setAbreviationDestinationDepense(String abreviationDestinationDepense) {
		this.abreviationDestinationDepense = abreviationDestinationDepense;
	}

	public String getCodeDestinationDepense() {
		return codeDestinationDepense;
	}

	public void setCodeDestinationDepense(String codeDestinationDepense) {
		this.codeDestinationDepense = codeDestinationDepense;
	}

	public Date getDateFermetureDestinationDepense() {
		return dateFermetureDestinationDepense;
	}

	public void setDateFermetureDestinationDepense(Date dateFermetureDestinationDepense) {
		this.dateFermetureDestinationDepense = dateFermetureDestinationDepense;
	}

	public Long getIdDestinationDepense() {
		return idDestinationDepense;
	}

	public void setIdDestinationDepense(Long idDestinationDepense) {
		this.idDestinationDepense = idDestinationDepense;
	}

	public String getLibelleDestinationDepense() {
		return libelleDestinationDepense;
	}

	public void setLibelleDestinationDepense(String libelleDestinationDepense) {
		this.libelleDestinationDepense = libelleDestinationDepense;
	}

	public Long getNiveauDestinationDepense() {
		return niveauDestinationDepense;
	}

	public void setNiveauDestinationDepense(Long niveauDestinationDepense) {
		this.niveauDestinationDepense = niveauDestinationDepense;
	}

	public Integer getOrdreAffichageDestinationDepense() {
		return ordreAffichageDestinationDepense;
	}

	public void setOrdreAffichageDestinationDepense(Integer ordreAffichageDestinationDepense) {
		this.ordreAffichageDestinationDepense = ordreAffichageDestinationDepense;
	}

	public Date getDateOuvertureDestinationDepense() {
		return dateOuvertureDestinationDepense;
	}

	public void setDateOuvertureDestinationDepense(Date dateOuvertureDestinationDepense) {
		this.dateOuvertureDestinationDepense = dateOuvertureDestinationDepense;
	}

	public Long getIdPereDestinationDepense() {
		return idPereDestinationDepense;
	}

	public void setIdPereDestinationDepense(Long idPereDestinationDepense) {
		this.idPereDestinationDepense = idPereDestinationDepense;
	}

	public Long getIdTypeEtat() {
		return idTypeEtat;
	}

	public void setIdTypeEtat(Long idTypeEtat) {
		this.idTypeEtat = idTypeEtat;
	}

	public String getLibelleTypeEtat() {
		return libelleTypeEtat;
	}

	public void setLibelleTypeEtat(String libelleTypeEtat) {
		this.libelleTypeEtat = libelleTypeEtat;
	}

	public String getTypeDestinationDepense() {
		return typeDestinationDepense;
	}

	public void setTypeDestinationDepense(String typeDestinationDepense) {
		this.typeDestinationDepense = typeDestinationDepense;
	}

	/**
	 * Uses an exact class check, so a subclass instance never equals a DestinationDepense even
	 * with the same id; Objects.equals treats two null ids as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DestinationDepense that = (DestinationDepense) o;
		return Objects.equals(idDestinationDepense, that.idDestinationDepense);
	}

	/**
	 * Hashes only the id to stay consistent with equals; changing the id of an instance already
	 * held in a HashSet, or used as a HashMap key, leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(idDestinationDepense);
	}

	/**
	 * Joins the code and the abbreviation with " - ", for example code "A1" and abbreviation "ADM"
	 * give "A1 - ADM". With a null code the result starts with the separator (" - ADM"), and with
	 * both null it is the empty string.
	 */
	public String codeEtAbreviation() {
		final StringBuilder sb = new StringBuilder();
		if (codeDestinationDepense != null) {
			sb.append(codeDestinationDepense);
		}
		if (abreviationDestinationDepense != null) {
			sb.append(" - ").append(abreviationDestinationDepense);
		}
		return sb.toString();
	}
	/**
	 * These three overrides only forward to the specific getters, so any change to those getters
	 * also changes what CodeLibelleEntite callers see.
	 */
	@Override
	public Long getId() {
		return getIdDestinationDepense();
	}
	@Override
	public String getCode() {
		return getCodeDestinationDepense();
	}
	@Override
	public String getLibelle() {
		return getLibelleDestinationDepense();
	}
}
