/*
 * Holds one banking record as a mutable serializable bean: bank and branch codes, BIC, IBAN,
 * account number and check key, holder name, payment-mode and validity codes, a primitive flag, a
 * linked id, and audit ids and dates. Accessors store and return values without format checks or
 * normalisation, so the IBAN and codes keep whatever text the caller gives. equals and hashCode
 * take in every field, so two records match only when all of their values agree.
 */
package org.zalmerix.gfcmissions.client.data.misclibref;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Rib implements Serializable {

	private static final long serialVersionUID = 1779231096123980884L;

	private Long idBanque;
	private String codeBic;
	private String codeBanque;
	private String codeGuichet;
	private String cleRib;
	private Date dateCreation;
	private Date dateModification;
	private Long idFournisseur;
	private String iban;
	private String codeModePaiement;
	private String numeroCompte;
	private Long persIdCreation;
	private Long persIdModification;
	private Long id;
	private String nomTitulaire;
	private String validite;
	/**
	 * Primitive, so false by default and never null; equals compares it with ==, and hashCode
	 * boxes it to Boolean.
	 */
	private boolean payeUtil;

	public Rib() {
	}

	/**
	 * Sets only id; all other references stay null and payeUtil stays false.
	 */
	public Rib(final Long primaryKeyValue) {
		id = primaryKeyValue;
	}

	public Long getIdBanque() {
		return idBanque;
	}

	public void setIdBanque(final Long idBanque) {
		this.idBanque = idBanque;
	}

	public String getCodeBic() {
		return codeBic;
	}

	public void setCodeBic(final String codeBic) {
		this.codeBic = codeBic;
	}

	public String getCodeBanque() {
		return codeBanque;
	}

	public void setCodeBanque(final String codeBanque) {
		this.codeBanque = codeBanque;
	}

	public String getCodeGuichet() {
		return codeGuichet;
	}

	public void setCodeGuichet(final String codeGuichet) {
		this.codeGuichet = codeGuichet;
	}

	public String getCleRib() {
		return cleRib;
	}

	public void setCleRib(final String cleRib) {
		this.cleRib = cleRib;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(final Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public Date getDateModification() {
		return dateModification;
	}

	public void setDateModification(final Date dateModification) {
		this.dateModification = dateModification;
	}

	public Long getIdFournisseur() {
		return idFournisseur;
	}

	public void setIdFournisseur(final Long idFournisseur) {
		this.idFournisseur = idFournisseur;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(final String iban) {
		this.iban = iban;
	}

	public String getCodeModePaiement() {
		return codeModePaiement;
	}

	public void setCodeModePaiement(final String codeModePaiement) {
		this.codeModePaiement = codeModePaiement;
	}

	public String getNumeroCompte() {
		return numeroCompte;
	}

	public void setNumeroCompte(final String numeroCompte) {
		this.numeroCompte = numeroCompte;
	}

	public Long getPersIdCreation() {
		return persIdCreation;
	}

	public void setPersIdCreation(final Long persIdCreation) {
		this.persIdCreation = persIdCreation;
	}

	public Long getPersIdModification() {
		return persIdModification;
	}

	public void setPersIdModification(final Long persIdModification) {
		this.persIdModification = persIdModification;
	}

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getNomTitulaire() {
		return nomTitulaire;
	}

	public void setNomTitulaire(final String nomTitulaire) {
		this.nomTitulaire = nomTitulaire;
	}

	public String getValidite() {
		return validite;
	}

	public void setValidite(final String validite) {
		this.validite = validite;
	}

	public boolean isPayeUtil() {
		return payeUtil;
	}

	public void setPayeUtil(final boolean payeUtil) {
		this.payeUtil = payeUtil;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		Rib rib = (Rib) o;
		return payeUtil == rib.payeUtil &&
				Objects.equals(idBanque, rib.idBanque) &&
				Objects.equals(codeBic, rib.codeBic) &&
				Objects.equals(codeBanque, rib.codeBanque) &&
				Objects.equals(codeGuichet, rib.codeGuichet) &&
				Objects.equals(cleRib, rib.cleRib) &&
				Objects.equals(dateCreation, rib.dateCreation) &&
				Objects.equals(dateModification, rib.dateModification) &&
				Objects.equals(idFournisseur, rib.idFournisseur) &&
				Objects.equals(iban, rib.iban) &&
				Objects.equals(codeModePaiement, rib.codeModePaiement) &&
				Objects.equals(numeroCompte, rib.numeroCompte) &&
				Objects.equals(persIdCreation, rib.persIdCreation) &&
				Objects.equals(persIdModification, rib.persIdModification) &&
				Objects.equals(id, rib.id) &&
				Objects.equals(nomTitulaire, rib.nomTitulaire) &&
				Objects.equals(validite, rib.validite);
	}

	@Override
	public int hashCode() {
		// Covers the same fields as equals, so equal objects hash equally. Setting any field, or
		// changing a held Date in place, changes the result and leaves the object unreachable in
		// any HashSet or HashMap already holding it.
		return Objects.hash(idBanque, codeBic, codeBanque, codeGuichet, cleRib, dateCreation, dateModification, idFournisseur, iban, codeModePaiement, numeroCompte, persIdCreation, persIdModification, id, nomTitulaire, validite, payeUtil);
	}

}
