/*
 * Describes one population type as a mutable, serializable bean: a code, long and short labels, a
 * regulatory reference text, four dates and a set of flags. Identity rests on the code alone:
 * equals and hashCode ignore every other field. So two instances with the same code act as the
 * same element in sets and map keys, even when their labels or flags differ. The Boolean flags may
 * be null and read back as false through their is* getters, while visible is primitive and starts
 * as false.
 */
package org.zalmerix.gfcmissions.client.data.misclibgrh;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class TypePopulation implements Serializable {
    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes previously
     * serialized objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4189600974250685016L;

    private String code;
    private Date dateCreation;
    private Date dateFermeture;
    private Date dateModification;
    private Date dateOuverture;
    private String libelleLong;
    private String libelleCourt;
    private String referenceReglementaire;
    /**
     * Nullable flags: leaving one unset and setting it to false read the same through the getter,
     * and neither affects equality.
     */
    private Boolean premierDegres;
    private Boolean secondDegres;
    private Boolean atos;
    private Boolean biblio;
    private Boolean carrierePossible;
    private Boolean enseignant;
    private Boolean enseignantDuSuperieur;
    private Boolean fonctionnaire;
    private Boolean hospitalier;
    private Boolean itarf;
    private boolean visible;

    public TypePopulation() {
    }

    /**
     * Setting only the code is enough for equality with a fully loaded instance: new
     * TypePopulation("X").equals(loaded) is true whenever loaded.getCode() returns "X".
     */
    public TypePopulation(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Date getDateFermeture() {
        return dateFermeture;
    }

    public void setDateFermeture(Date dateFermeture) {
        this.dateFermeture = dateFermeture;
    }

    public Date getDateModification() {
        return dateModification;
    }

    public void setDateModification(Date dateModification) {
        this.dateModification = dateModification;
    }

    public Date getDateOuverture() {
        return dateOuverture;
    }

    public void setDateOuverture(Date dateOuverture) {
        this.dateOuverture = dateOuverture;
    }

    public String getLibelleLong() {
        return libelleLong;
    }

    public void setLibelleLong(String libelleLong) {
        this.libelleLong = libelleLong;
    }

    public String getLibelleCourt() {
        return libelleCourt;
    }

    public void setLibelleCourt(String libelleCourt) {
        this.libelleCourt = libelleCourt;
    }

    public String getReferenceReglementaire() {
        return referenceReglementaire;
    }

    public void setReferenceReglementaire(String referenceReglementaire) {
        this.referenceReglementaire = referenceReglementaire;
    }

    /**
     * Null-safe unboxing, repeated in every Boolean flag getter below: a null field gives false
     * instead of a NullPointerException.
     */
    public boolean isPremierDegres() {
        return premierDegres != null && premierDegres;
    }

    public void setPremierDegres(Boolean premierDegres) {
        this.premierDegres = premierDegres;
    }

    public boolean isSecondDegres() {
        return secondDegres != null && secondDegres;
    }

    public void setSecondDegres(Boolean secondDegres) {
        this.secondDegres = secondDegres;
    }

    public boolean isAtos() {
        return atos != null && atos;
    }

    public void setAtos(Boolean atos) {
        this.atos = atos;
    }

    public boolean isBiblio() {
        return biblio != null && biblio;
    }

    public void setBiblio(Boolean biblio) {
        this.biblio = biblio;
    }

    public boolean isCarrierePossible() {
        return carrierePossible != null && carrierePossible;
    }

    public void setCarrierePossible(Boolean carrierePossible) {
        this.carrierePossible = carrierePossible;
    }

    public boolean isEnseignant() {
        return enseignant != null && enseignant;
    }

    public void setEnseignant(Boolean enseignant) {
        this.enseignant = enseignant;
    }

    public boolean isEnseignantDuSuperieur() {
        return enseignantDuSuperieur != null && enseignantDuSuperieur;
    }

    public void setEnseignantDuSuperieur(Boolean enseignantDuSuperieur) {
        this.enseignantDuSuperieur = enseignantDuSuperieur;
    }

    public boolean isFonctionnaire() {
        return fonctionnaire != null && fonctionnaire;
    }

    public void setFonctionnaire(Boolean fonctionnaire) {
        this.fonctionnaire = fonctionnaire;
    }

    public boolean isHospitalier() {
        return hospitalier != null && hospitalier;
    }

    public void setHospitalier(Boolean hospitalier) {
        this.hospitalier = hospitalier;
    }

    public boolean isItarf() {
        return itarf != null && itarf;
    }

    public void setItarf(Boolean itarf) {
        this.itarf = itarf;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TypePopulation that = (TypePopulation) o;
        // Only code is compared, so two instances whose code is null are equal to each other.
        return Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value gives 31 + code.hashCode(), or 31 when code is null,
        // matching equals. Changing code while the object sits in a hashed collection leaves it
        // unreachable there.
        return Objects.hash(code);
    }
}
