/*
 * Holds one analytic code record with its dates, amounts, hierarchy and state fields, all set and
 * read through plain accessors. Identity rests only on idCodeAnalytique: equals and hashCode
 * compare that field alone, so an instance built with the id constructor equals any fully loaded
 * record with the same id. getCodeEtLibelle joins code and label into one display string and skips
 * whichever part is null.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class CodeAnalytique {
	/**
	 * The values of both keys are the exact names of the code and label fields below.
	 */
	public static final String CODE_KEY = "codeCodeAnalytique";
	public static final String LIBELLE_KEY = "libelleCodeAnalytique";
	
	private String codeCodeAnalytique;
	private Date dateFermetureCodeAnalytique;
	private Long idCodeAnalytique;
	private Long idPereCodeAnalytique;
	private String libelleCodeAnalytique;
	private BigDecimal montantLimitatifCodeAnalytique;
	private Long montantDepassementCodeAnalytique;
	private Long niveauCodeAnalytique;
	private Date dateOuvertureCodeAnalytique;
	private Long publicCodeAnalytique;
	private Long utilisableCodeAnalytique;
	private String idGroupeRespCodeAnalytique;
	private Long idTypeEtat;
	private String libelleTypeEtat;
	private Long persIdCodeAnalytique;

	public CodeAnalytique() {
	}
	   
	/**
	 * Only the id is filled and every other field stays null, which is enough for equals, hashCode
	 * and collection lookups.
	 */
	public CodeAnalytique(Long primaryKeyValue) {
		this.idCodeAnalytique = primaryKeyValue;
	}

	public String getCodeCodeAnalytique() {
		return codeCodeAnalytique;
	}

	public void setCodeCodeAnalytique(String codeCodeAnalytique) {
		this.codeCodeAnalytique = codeCodeAnalytique;
	}

	public Date getDateFermetureCodeAnalytique() {
		return dateFermetureCodeAnalytique;
	}

	public void setDateFermetureCodeAnalytique(Date dateFermetureCodeAnalytique) {
		this.dateFermetureCodeAnalytique = dateFermetureCodeAnalytique;
	}

	public Long getIdCodeAnalytique() {
		return idCodeAnalytique;
	}

	public void setIdCodeAnalytique(Long idCodeAnalytique) {
		this.idCodeAnalytique = idCodeAnalytique;
	}

	public Long getIdPereCodeAnalytique() {
		return idPereCodeAnalytique;
	}

	public void setIdPereCodeAnalytique(Long idPereCodeAnalytique) {
		this.idPereCodeAnalytique = idPereCodeAnalytique;
	}

	public String getLibelleCodeAnalytique() {
		return libelleCodeAnalytique;
	}

	public void setLibelleCodeAnalytique(String libelleCodeAnalytique) {
		this.libelleCodeAnalytique = libelleCodeAnalytique;
	}

	public BigDecimal getMontantLimitatifCodeAnalytique() {
		return montantLimitatifCodeAnalytique;
	}

	public void setMontantLimitatifCodeAnalytique(BigDecimal montantLimitatifCodeAnalytique) {
		this.montantLimitatifCodeAnalytique = montantLimitatifCodeAnalytique;
	}

	public Long getMontantDepassementCodeAnalytique() {
		return montantDepassementCodeAnalytique;
	}

	public void setMontantDepassementCodeAnalytique(Long montantDepassementCodeAnalytique) {
		this.montantDepassementCodeAnalytique = montantDepassementCodeAnalytique;
	}

	public Long getNiveauCodeAnalytique() {
		return niveauCodeAnalytique;
	}

	public void setNiveauCodeAnalytique(Long niveauCodeAnalytique) {
		this.niveauCodeAnalytique = niveauCodeAnalytique;
	}

	public Date getDateOuvertureCodeAnalytique() {
		return dateOuvertureCodeAnalytique;
	}

	public void setDateOuvertureCodeAnalytique(Date dateOuvertureCodeAnalytique) {
		this.dateOuvertureCodeAnalytique = dateOuvertureCodeAnalytique;
	}

	public Long getPublicCodeAnalytique() {
		return publicCodeAnalytique;
	}

	public void setPublicCodeAnalytique(Long publicCodeAnalytique) {
		this.publicCodeAnalytique = publicCodeAnalytique;
	}

	public Long getUtilisableCodeAnalytique() {
		return utilisableCodeAnalytique;
	}

	public void setUtilisableCodeAnalytique(Long utilisableCodeAnalytique) {
		this.utilisableCodeAnalytique = utilisableCodeAnalytique;
	}

	public String getIdGroupeRespCodeAnalytique() {
		return idGroupeRespCodeAnalytique;
	}

	public void setIdGroupeRespCodeAnalytique(String idGroupeRespCodeAnalytique) {
		this.idGroupeRespCodeAnalytique = idGroupeRespCodeAnalytique;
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

	public Long getPersIdCodeAnalytique() {
		return persIdCodeAnalytique;
	}

	public void setPersIdCodeAnalytique(Long persIdCodeAnalytique) {
		this.persIdCodeAnalytique = persIdCodeAnalytique;
	}

	/**
	 * Builds "code - libelle" from the two fields and leaves out missing parts: code "A1" with
	 * label "Frais" gives "A1 - Frais", code alone gives "A1", label alone gives "Frais", and both
	 * null give an empty string rather than null.
	 */
	public String getCodeEtLibelle() {
		StringBuilder sb = new StringBuilder();
		if (codeCodeAnalytique != null) {
			sb.append(codeCodeAnalytique);
			// The separator is added only when a label will follow, so a code without a label has
			// no trailing dash.
			if (libelleCodeAnalytique != null)
				sb.append(" - ");
		}
		if (libelleCodeAnalytique != null) {
			sb.append(libelleCodeAnalytique);
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because this uses getClass rather than instanceof, a subclass instance never equals a
		// plain CodeAnalytique, even with the same id.
		if (o == null || getClass() != o.getClass()) return false;
		CodeAnalytique that = (CodeAnalytique) o;
		// Two instances whose ids are both null are equal here, since Objects.equals treats two
		// nulls as equal.
		return Objects.equals(idCodeAnalytique, that.idCodeAnalytique);
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, which keeps the two consistent for
		// hash-based collections.
		return Objects.hash(idCodeAnalytique);
	}
}
