/*
 * Serializable, mutable holder for an address record whose fields cover address lines, postcode,
 * town, country, GPS coordinates, validity and audit dates, a type code with its labels, and
 * several boolean flags. Each field is reached only through a plain getter and setter pair with no
 * checks or conversion, so any value, null included, is stored exactly as given. Equality and
 * hashing are value-based over every instance field, the id included, so two instances are equal
 * only when all of them match. The two constructors and the static init factory set nothing beyond
 * the id.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Adresse implements Serializable { 

	/**
	 * Fixed stream version id: keep it unchanged while serialized forms must stay readable,
	 * because a different value makes deserializing older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7919647787252894399L;

	private String adresse1;

	private String adresse2;

	private String boitePostale;

	/**
	 * Boxed so that null can stand for no coordinate; equals goes through Double.equals, so two
	 * NaN values count as equal while 0.0 and -0.0 do not.
	 */
	private Double gpsLatitude;

	private Double gpsLongitude;

	/**
	 * Primitive flag, false until set; like temPayeUtil and principale it can never be null,
	 * unlike the boxed Long and Double fields.
	 */
	private boolean listeRouge;

	/**
	 * Only value the keyed constructor sets; it takes part in equals like any other field, so two
	 * instances with the same id but a different ville are not equal.
	 */
	private Long idAdresse;

	private String urlPere;

	private String urlRelative;

	private String urlTemplate;

	private String bisTer;

	private String codeImplantation;

	private String codePostal;

	/**
	 * Default serialization writes this object along with the address, so a non-null value must be
	 * Serializable at runtime or writing fails with NotSerializableException; equals compares it
	 * through the Pays class's own equals.
	 */
	private Pays pays;

	private String codePostalEtranger;

	private String complementLocalisationEtranger;

	private String codeTypeVoie;

	/**
	 * The getter hands out this same mutable Date, so changing it through the returned reference
	 * alters this address and its hashCode; the same holds for every other Date field here.
	 */
	private Date dateCreation;

	private Date dateDebValidite;

	private Date dateFinValidite;

	private Date dateModification;

	private String habitantChez;

	private String lieuDit;

	private String localite;

	private String nomVoie;

	private String noVoie;

	private Long persIdCreation;

	private Long persIdModification;

	private boolean temPayeUtil;

	private String ville;

	private String typeAdresseCode;

	private String typeAdresseLibCourt;

	private String typeAdresseLibLong;

	private boolean principale;

	private String email;

	private Long persId;

	private String distributionInterne;

	private Date dateTraitement;

	/**
	 * Every reference field starts null and every boolean false; the rest is filled through
	 * setters.
	 */
	public Adresse() {
	}

	/**
	 * Sets only idAdresse, so the result equals a no-arg instance with just that id set; a null
	 * argument gives the same state as the no-arg constructor.
	 */
	public Adresse(Long primaryKeyValue) {
		idAdresse = primaryKeyValue;
	}

	public String getAdresse1() {
		return adresse1;
	}

	public void setAdresse1(String adresse1) {
		this.adresse1 = adresse1;
	}

	public String getAdresse2() {
		return adresse2;
	}

	public void setAdresse2(String adresse2) {
		this.adresse2 = adresse2;
	}

	public String getBoitePostale() {
		return boitePostale;
	}

	public void setBoitePostale(String boitePostale) {
		this.boitePostale = boitePostale;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Double getGpsLatitude() {
		return gpsLatitude;
	}

	public void setGpsLatitude(Double gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}

	public Double getGpsLongitude() {
		return gpsLongitude;
	}

	public void setGpsLongitude(Double gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}

	public boolean isListeRouge() {
		return listeRouge;
	}

	public void setListeRouge(boolean listeRouge) {
		this.listeRouge = listeRouge;
	}

	public Long getIdAdresse() {
		return idAdresse;
	}

	public void setIdAdresse(Long idAdresse) {
		this.idAdresse = idAdresse;
	}

	public String getUrlPere() {
		return urlPere;
	}

	public void setUrlPere(String urlPere) {
		this.urlPere = urlPere;
	}

	public String getUrlRelative() {
		return urlRelative;
	}

	public void setUrlRelative(String urlRelative) {
		this.urlRelative = urlRelative;
	}

	public String getUrlTemplate() {
		return urlTemplate;
	}

	public void setUrlTemplate(String urlTemplate) {
		this.urlTemplate = urlTemplate;
	}

	public String getBisTer() {
		return bisTer;
	}

	public void setBisTer(String bisTer) {
		this.bisTer = bisTer;
	}

	public String getCodeImplantation() {
		return codeImplantation;
	}

	public void setCodeImplantation(String codeImplantation) {
		this.codeImplantation = codeImplantation;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	public Pays getPays() {
		return pays;
	}

	public void setPays(Pays pays) {
		this.pays = pays;
	}

	public String getCodePostalEtranger() {
		return codePostalEtranger;
	}

	public void setCodePostalEtranger(String codePostalEtranger) {
		this.codePostalEtranger = codePostalEtranger;
	}

	public String getComplementLocalisationEtranger() {
		return complementLocalisationEtranger;
	}

	public void setComplementLocalisationEtranger(
			String complementLocalisationEtranger) {
		this.complementLocalisationEtranger = complementLocalisationEtranger;
	}

	public String getCodeTypeVoie() {
		return codeTypeVoie;
	}

	public void setCodeTypeVoie(String codeTypeVoie) {
		this.codeTypeVoie = codeTypeVoie;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public Date getDateDebValidite() {
		return dateDebValidite;
	}

	public void setDateDebValidite(Date dateDebValidite) {
		this.dateDebValidite = dateDebValidite;
	}

	public Date getDateFinValidite() {
		return dateFinValidite;
	}

	public void setDateFinValidite(Date dateFinValidite) {
		this.dateFinValidite = dateFinValidite;
	}

	public Date getDateModification() {
		return dateModification;
	}

	public void setDateModification(Date dateModification) {
		this.dateModification = dateModification;
	}

	public String getHabitantChez() {
		return habitantChez;
	}

	public void setHabitantChez(String habitantChez) {
		this.habitantChez = habitantChez;
	}

	public String getLieuDit() {
		return lieuDit;
	}

	public void setLieuDit(String lieuDit) {
		this.lieuDit = lieuDit;
	}

	public String getLocalite() {
		return localite;
	}

	public void setLocalite(String localite) {
		this.localite = localite;
	}

	public String getNomVoie() {
		return nomVoie;
	}

	public void setNomVoie(String nomVoie) {
		this.nomVoie = nomVoie;
	}

	public String getNoVoie() {
		return noVoie;
	}

	public void setNoVoie(String noVoie) {
		this.noVoie = noVoie;
	}

	public Long getPersId() {
		return persId;
	}

	public void setPersId(Long persId) {
		this.persId = persId;
	}

	public Long getPersIdCreation() {
		return persIdCreation;
	}

	public void setPersIdCreation(Long persIdCreation) {
		this.persIdCreation = persIdCreation;
	}

	public Long getPersIdModification() {
		return persIdModification;
	}

	public void setPersIdModification(Long persIdModification) {
		this.persIdModification = persIdModification;
	}

	public boolean isTemPayeUtil() {
		return temPayeUtil;
	}

	public void setTemPayeUtil(boolean temPayeUtil) {
		this.temPayeUtil = temPayeUtil;
	}

	public String getVille() {
		return ville;
	}

	public void setVille(String ville) {
		this.ville = ville;
	}

	public String getDistributionInterne() {
		return distributionInterne;
	}

	public void setDistributionInterne(String distributionInterne) {
		this.distributionInterne = distributionInterne;
	}

	public Date getDateTraitement() {
		return dateTraitement;
	}

	public void setDateTraitement(Date dateTraitement) {
		this.dateTraitement = dateTraitement;
	}

	/**
	 * Sets both flags to false explicitly, which is already their default, so the result has the
	 * same state as new Adresse() and equals it; principale also stays false.
	 */
	public static Adresse init() {
		Adresse adresse = new Adresse();
		adresse.setListeRouge(false);
		adresse.setTemPayeUtil(false);
		return adresse;
	}

	public String getTypeAdresseCode() {
		return typeAdresseCode;
	}

	public void setTypeAdresseCode(String typeAdresseCode) {
		this.typeAdresseCode = typeAdresseCode;
	}

	public String getTypeAdresseLibCourt() {
		return typeAdresseLibCourt;
	}

	public void setTypeAdresseLibCourt(String typeAdresseLibCourt) {
		this.typeAdresseLibCourt = typeAdresseLibCourt;
	}

	public String getTypeAdresseLibLong() {
		return typeAdresseLibLong;
	}

	public void setTypeAdresseLibLong(String typeAdresseLiblong) {
		this.typeAdresseLibLong = typeAdresseLiblong;
	}

	public boolean isPrincipale() {
		return principale;
	}

	/**
	 * Bean introspection sees this pair as the principale property, whatever the parameter is
	 * named.
	 */
	public void setPrincipale(boolean isAdressePrincipale) {
		this.principale = isAdressePrincipale;
	}

	/**
	 * Exact class check rather than instanceof, so an instance of a subclass never equals a plain
	 * Adresse. The booleans are compared first with ==, then each reference field with
	 * Objects.equals, where two nulls match; the chain stops at the first mismatch.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Adresse adresse = (Adresse) o;
		return listeRouge == adresse.listeRouge && temPayeUtil == adresse.temPayeUtil && principale == adresse.principale && Objects.equals(adresse1, adresse.adresse1) && Objects.equals(adresse2, adresse.adresse2) && Objects.equals(boitePostale, adresse.boitePostale) && Objects.equals(gpsLatitude, adresse.gpsLatitude) && Objects.equals(gpsLongitude, adresse.gpsLongitude) && Objects.equals(idAdresse, adresse.idAdresse) && Objects.equals(urlPere, adresse.urlPere) && Objects.equals(urlRelative, adresse.urlRelative) && Objects.equals(urlTemplate, adresse.urlTemplate) && Objects.equals(bisTer, adresse.bisTer) && Objects.equals(codeImplantation, adresse.codeImplantation) && Objects.equals(codePostal, adresse.codePostal) && Objects.equals(pays, adresse.pays) && Objects.equals(codePostalEtranger, adresse.codePostalEtranger) && Objects.equals(complementLocalisationEtranger, adresse.complementLocalisationEtranger) && Objects.equals(codeTypeVoie, adresse.codeTypeVoie) && Objects.equals(dateCreation, adresse.dateCreation) && Objects.equals(dateDebValidite, adresse.dateDebValidite) && Objects.equals(dateFinValidite, adresse.dateFinValidite) && Objects.equals(dateModification, adresse.dateModification) && Objects.equals(habitantChez, adresse.habitantChez) && Objects.equals(lieuDit, adresse.lieuDit) && Objects.equals(localite, adresse.localite) && Objects.equals(nomVoie, adresse.nomVoie) && Objects.equals(noVoie, adresse.noVoie) && Objects.equals(persIdCreation, adresse.persIdCreation) && Objects.equals(persIdModification, adresse.persIdModification) && Objects.equals(ville, adresse.ville) && Objects.equals(typeAdresseCode, adresse.typeAdresseCode) && Objects.equals(typeAdresseLibCourt, adresse.typeAdresseLibCourt) && Objects.equals(typeAdresseLibLong, adresse.typeAdresseLibLong) && Objects.equals(email, adresse.email) && Objects.equals(persId, adresse.persId) && Objects.equals(distributionInterne, adresse.distributionInterne) && Objects.equals(dateTraitement, adresse.dateTraitement);
	}

	/**
	 * Hashes the same fields that equals compares, keeping equal instances on equal hash codes;
	 * since every field is mutable, changing any of them after using the instance as a HashSet
	 * element or HashMap key leaves it filed under the old hash and lookups then miss it.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(adresse1, adresse2, boitePostale, gpsLatitude, gpsLongitude, listeRouge, idAdresse, urlPere, urlRelative, urlTemplate, bisTer, codeImplantation, codePostal, pays, codePostalEtranger, complementLocalisationEtranger, codeTypeVoie, dateCreation, dateDebValidite, dateFinValidite, dateModification, habitantChez, lieuDit, localite, nomVoie, noVoie, persIdCreation, persIdModification, temPayeUtil, ville, typeAdresseCode, typeAdresseLibCourt, typeAdresseLibLong, principale, email, persId, distributionInterne, dateTraitement);
	}
}
