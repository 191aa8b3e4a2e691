/*
 * Holds one person's identity data as a serializable mutable bean: several surname and first-name
 * variants with separate display forms, insee fields, civil and birth details, and links to
 * Civilite, Pays, Departement, SituationFamiliale, Personnel and Adresse objects. It also holds
 * audit ids and dates. Accessors only store and return values, with no checks. Two methods build
 * display strings from the display fields, one by plain concatenation and one that skips empty
 * parts. The class does not override equals or hashCode, so instances compare by identity, which
 * is also how Fournisseur.equals compares its individu field.
 */
package org.zalmerix.gfcmissions.client.data.misclibref;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Adresse;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Civilite;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Departement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Pays;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Personnel;
import org.zalmerix.gfcmissions.client.data.misclibgfc.SituationFamiliale;

public class Individu implements Serializable {

	private static final long serialVersionUID = 1779231096123980883L;
	/**
	 * Fallback used by getNomPrenomUsuelsAffichage when nomAffichage is null or empty.
	 */
	private static final String STRING_VIDE = "";

	public static final String NOM_USUEL_KEY = "nomUsuel";
	public static final String PRENOM_KEY = "prenom";
	public static final String PRISE_EN_COMPTE_INSEE_REEL = "R";
	public static final String PRISE_EN_COMPTE_INSEE_PROVISOIRE = "P";

	/**
	 * Two separate identifiers, each set by its own constructor; nothing here keeps them in step
	 * or requires either to be non-null.
	 */
	private Integer noIndividu;
	private Long persId;

	/**
	 * Display variants sit beside their raw names, but no setter derives one from the other, so
	 * each must be set on its own before the display methods below give useful text.
	 */
	private String nomAffichage;
	private String nomUsuel;
	private String nomPatronymique;
	private String nomPatronymiqueAffichage;
	private String nomAbrege;
	private String nomAbregeAffichage;

	private String prenom;
	private String prenom2;
	private String prenomAffichage;
	private String prenomUsuel;
	private String prenomUsuelAffichage;

	private String activite;
	private String insee;
	private Integer cleInsee;
	private String inseeProv;
	private Integer cleInseeProv;
	private String priseCptInsee;

	private Civilite civilite;

	/**
	 * Wrapper Booleans, so each is null until set. The matching isX getters return the wrapper
	 * itself, and unboxing a null result in a condition throws NullPointerException.
	 */
	private Boolean listeRouge;
	private Boolean valide;
	private Boolean sansDiplome;

	private Date dateModification;
	private Date dateCreation;
	private Date dateNaissance;

	private Pays paysNaissance;
	private Pays paysNationalite;
	private String villeNaissance;
	private Departement departementNaissance;

	private SituationFamiliale situationFamiliale;
	private Personnel personnel;

	private Adresse adressePro;

	private Long persIdCreation;
	private Long persIdModification;

	private String prenomObligatoire;
	private String temPrenomUsuel;
	private String temNomAbrege;

	public Individu() {
		// Ne rien faire ici
	}

	/**
	 * Overload resolution picks the constructor by argument type. new Individu(42) boxes the int
	 * to Integer and sets noIndividu, new Individu(42L) sets persId instead, and a bare null
	 * literal matches both constructors and does not compile.
	 */
	public Individu(final Integer noIndividu) {
		this.noIndividu = noIndividu;
	}

	public Individu(final Long persId) {
		this.persId = persId;
	}

	public Integer getNoIndividu() {
		return noIndividu;
	}

	public void setNoIndividu(final Integer noIndividu) {
		this.noIndividu = noIndividu;
	}

	public Long getPersId() {
		return persId;
	}

	public void setPersId(final Long persId) {
		this.persId = persId;
	}

	public String getNomAffichage() {
		return nomAffichage;
	}

	public void setNomAffichage(final String nomAffichage) {
		this.nomAffichage = nomAffichage;
	}

	public String getNomAbrege() {
		return nomAbrege;
	}

	public void setNomAbrege(final String nomAbrege) {
		this.nomAbrege = nomAbrege;
	}

	public String getNomAbregeAffichage() {
		return nomAbregeAffichage;
	}

	public void setNomAbregeAffichage(final String nomAbregeAffichage) {
		this.nomAbregeAffichage = nomAbregeAffichage;
	}

	public String getNomUsuel() {
		return nomUsuel;
	}

	public void setNomUsuel(final String nomUsuel) {
		this.nomUsuel = nomUsuel;
	}

	public String getNomPatronymique() {
		return nomPatronymique;
	}

	public void setNomPatronymique(final String nomPatronymique) {
		this.nomPatronymique = nomPatronymique;
	}

	public String getNomPatronymiqueAffichage() {
		return nomPatronymiqueAffichage;
	}

	public void setNomPatronymiqueAffichage(final String nomPatronymiqueAffichage) {
		this.nomPatronymiqueAffichage = nomPatronymiqueAffichage;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(final String prenom) {
		this.prenom = prenom;
	}

	public String getPrenomAffichage() {
		return prenomAffichage;
	}

	public void setPrenomAffichage(final String prenomAffichage) {
		this.prenomAffichage = prenomAffichage;
	}

	public Civilite getCivilite() {
		return civilite;
	}

	public void setCivilite(final Civilite civilite) {
		this.civilite = civilite;
	}

	public Boolean isListeRouge() {
		return listeRouge;
	}

	public void setListeRouge(final Boolean isListeRouge) {
		this.listeRouge = isListeRouge;
	}

	public Boolean isValide() {
		return valide;
	}

	public void setValide(final Boolean isValide) {
		this.valide = isValide;
	}

	public Boolean isSansDiplome() {
		return sansDiplome;
	}

	public void setSansDiplome(final Boolean isSansDiplome) {
		this.sansDiplome = isSansDiplome;
	}

	public Date getDateModification() {
		return dateModification;
	}

	public void setDateModification(final Date dateModification) {
		this.dateModification = dateModification;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(final Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public String getPrenom2() {
		return prenom2;
	}

	public void setPrenom2(final String prenom2) {
		this.prenom2 = prenom2;
	}

	public Personnel getPersonnel() {
		return personnel;
	}

	public void setPersonnel(final Personnel personnel) {
		this.personnel = personnel;
	}

	public Date getDateNaissance() {
		return dateNaissance;
	}

	public void setDateNaissance(final Date dateNaissance) {
		this.dateNaissance = dateNaissance;
	}

	public String getActivite() {
		return activite;
	}

	public void setActivite(final String activite) {
		this.activite = activite;
	}

	public Adresse getAdressePro() {
		return adressePro;
	}

	public void setAdressePro(final Adresse adressePro) {
		this.adressePro = adressePro;
	}

	public Pays getPaysNaissance() {
		return paysNaissance;
	}

	public void setPaysNaissance(final Pays paysNaissance) {
		this.paysNaissance = paysNaissance;
	}

	public String getVilleNaissance() {
		return villeNaissance;
	}

	public void setVilleNaissance(final String villeNaissance) {
		this.villeNaissance = villeNaissance;
	}

	public Pays getPaysNationalite() {
		return paysNationalite;
	}

	public void setPaysNationalite(final Pays paysNationalite) {
		this.paysNationalite = paysNationalite;
	}

	public Departement getDepartementNaissance() {
		return departementNaissance;
	}

	public void setDepartementNaissance(final Departement departementNaissance) {
		this.departementNaissance = departementNaissance;
	}

	public SituationFamiliale getSituationFamiliale() {
		return situationFamiliale;
	}

	public void setSituationFamiliale(final SituationFamiliale situationFamiliale) {
		this.situationFamiliale = situationFamiliale;
	}

	public String getNomPrenomAffichage() {
		// Joins nomPatronymiqueAffichage and prenomAffichage with one space and no empty checks,
		// so a null part prints as the text null. For example, surname "X" with the first name
		// unset gives "X null". It reads the patronymic display name, whereas
		// getNomPrenomUsuelsAffichage reads nomAffichage.
		return getNomPatronymiqueAffichage() + " " + getPrenomAffichage();
	}

	public String getPrenomUsuel() {
		return prenomUsuel;
	}

	public void setPrenomUsuel(final String prenomUsuel) {
		this.prenomUsuel = prenomUsuel;
	}

	public String getPrenomUsuelAffichage() {
		return prenomUsuelAffichage;
	}

	public void setPrenomUsuelAffichage(final String prenomUsuelAffichage) {
		this.prenomUsuelAffichage = prenomUsuelAffichage;
	}

	public String getInsee() {
		return insee;
	}

	public void setInsee(String insee) {
		this.insee = insee;
	}

	public Integer getCleInsee() {
		return cleInsee;
	}

	public void setCleInsee(Integer cleInsee) {
		this.cleInsee = cleInsee;
	}

	public String getInseeProv() {
		return inseeProv;
	}

	public void setInseeProv(String inseeProv) {
		this.inseeProv = inseeProv;
	}

	public Integer getCleInseeProv() {
		return cleInseeProv;
	}

	public void setCleInseeProv(Integer cleInseeProv) {
		this.cleInseeProv = cleInseeProv;
	}

	public String getPriseCptInsee() {
		return priseCptInsee;
	}

	public void setPriseCptInsee(String priseCptInsee) {
		this.priseCptInsee = priseCptInsee;
	}

	public Long getPersIdCreation() {
		return persIdCreation;
	}

	public void setPersIdCreation(Long persIdCreation) {
		this.persIdCreation = persIdCreation;
	}

	public String getPrenomObligatoire() {
		return prenomObligatoire;
	}

	public void setPrenomObligatoire(String prenomObligatoire) {
		this.prenomObligatoire = prenomObligatoire;
	}

	public String getTemPrenomUsuel() {
		return temPrenomUsuel;
	}

	public void setTemPrenomUsuel(String temPrenomUsuel) {
		this.temPrenomUsuel = temPrenomUsuel;
	}

	public String getTemNomAbrege() {
		return temNomAbrege;
	}

	public void setTemNomAbrege(String temNomAbrege) {
		this.temNomAbrege = temNomAbrege;
	}

	public Long getPersIdModification() {
		return persIdModification;
	}

	public void setPersIdModification(Long persIdModification) {
		this.persIdModification = persIdModification;
	}

	/**
	 * Builds the usual display name from nomAffichage and prenomUsuelAffichage, adding a space
	 * only when both are non-empty. StringUtils.isEmpty treats null and "" alike but counts blank
	 * text as present. Examples: "X" and "Y" give "X Y"; null and "Y" give "Y"; "X" and "" give
	 * "X"; both null give an empty string, never null.
	 */
	public String getNomPrenomUsuelsAffichage() {
		String result = !StringUtils.isEmpty(getNomAffichage()) ? getNomAffichage() : STRING_VIDE;
		// The separator test reads result after the surname step, so an empty surname adds no
		// leading space; a surname made only of spaces counts as non-empty and keeps the space.
		result += StringUtils.isEmpty(result) || StringUtils.isEmpty(getPrenomUsuelAffichage()) ? "" : " ";
		result += !StringUtils.isEmpty(getPrenomUsuelAffichage()) ? getPrenomUsuelAffichage() : "";
		
		return result;
	}

}
