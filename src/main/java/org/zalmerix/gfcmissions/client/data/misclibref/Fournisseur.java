/*
 * Holds a flat record of nullable wrapper ids, dates and string codes, plus a primitive etranger
 * flag and a linked Individu. Every accessor just stores or returns its field, with no checks or
 * defaults. equals and hashCode both use all fourteen fields, so two instances match only when
 * every value agrees.
 */
package org.zalmerix.gfcmissions.client.data.misclibref;

import java.util.Date;
import java.util.Objects;

public class Fournisseur {

	private static final long serialVersionUID = -7679795228902310182L;

	private Long idAdresse;
	private Long idUtilisateur;
	private Long idCompte;
	private Date dateCreation;
	private Date dateModification;
	private String code;
	private Date date;
	/**
	 * Primitive, so it starts false and is never null, unlike the other fields; equals compares it
	 * with == rather than Objects.equals.
	 */
	private boolean etranger;
	private String marche;
	private Long id;
	private String type;
	private String valide;
	/**
	 * Compared in equals through Individu.equals, which Individu does not override, so two
	 * Fournisseur objects agree on this field only when they hold the same Individu instance or
	 * both hold null.
	 */
	private Individu individu;
	private Long persId;

	public Fournisseur() {
	}

	/**
	 * Sets only id; every other reference stays null and etranger stays false.
	 */
	public Fournisseur(final Long primaryKeyValue) {
		id = primaryKeyValue;
	}

	public Long getIdAdresse() {
		return idAdresse;
	}

	public void setIdAdresse(final Long idAdresse) {
		this.idAdresse = idAdresse;
	}

	public Long getIdUtilisateur() {
		return idUtilisateur;
	}

	public void setIdUtilisateur(final Long idUtilisateur) {
		this.idUtilisateur = idUtilisateur;
	}

	public Long getIdCompte() {
		return idCompte;
	}

	public void setIdCompte(final Long idCompte) {
		this.idCompte = idCompte;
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

	public String getCode() {
		return code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(final Date date) {
		this.date = date;
	}

	public boolean isEtranger() {
		return etranger;
	}

	public void setEtranger(final boolean etranger) {
		this.etranger = etranger;
	}

	public String getMarche() {
		return marche;
	}

	public void setMarche(final String marche) {
		this.marche = marche;
	}

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getValide() {
		return valide;
	}

	public void setValide(final String valide) {
		this.valide = valide;
	}

	public Individu getIndividu() {
		return individu;
	}

	public void setIndividu(Individu individu) {
		this.individu = individu;
	}

	public Long getPersId() {
		return persId;
	}

	public void setPersId(Long persId) {
		this.persId = persId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		Fournisseur that = (Fournisseur) o;
		return etranger == that.etranger &&
				Objects.equals(idAdresse, that.idAdresse) &&
				Objects.equals(idUtilisateur, that.idUtilisateur) &&
				Objects.equals(idCompte, that.idCompte) &&
				Objects.equals(dateCreation, that.dateCreation) &&
				Objects.equals(dateModification, that.dateModification) &&
				Objects.equals(code, that.code) &&
				Objects.equals(date, that.date) &&
				Objects.equals(marche, that.marche) &&
				Objects.equals(id, that.id) &&
				Objects.equals(type, that.type) &&
				Objects.equals(valide, that.valide) &&
				Objects.equals(individu, that.individu) &&
				Objects.equals(persId, that.persId);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal objects hash equally. Setting any field, or
		// changing a held Date in place, changes the hash, and an instance already stored in a
		// HashSet or used as a HashMap key is then no longer found.
		return Objects.hash(idAdresse, idUtilisateur, idCompte, dateCreation, dateModification, code, date, etranger, marche, id, type, valide, individu, persId);
	}

}
