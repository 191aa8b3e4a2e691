/*
 * Holds one corps record as a mutable, serializable bean: a code, labels, opening, closing,
 * creation and modification dates, numeric values and flags, plus links to BureauGestion,
 * Categorie, Filiere and TypePopulation objects. Each field has a plain getter and setter with no
 * checks; the only defaulting is in the Boolean flag getters, which read null as false. The
 * deprecated string codes sit beside the linked objects and are set on their own, so nothing keeps
 * the two in step. equals and hashCode cover every field, so two instances match only when all
 * their values match.
 */
package org.zalmerix.gfcmissions.client.data.misclibgrh;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Corps implements Serializable {
    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes previously
     * serialized Corps objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5534423928724172447L;

    /**
     * Each key's text matches a field name in this class, libelleLong and code, so keep the two
     * aligned if a field is renamed.
     */
    public static final String LIBELLE_KEY = "libelleLong";
    public static final String CODE_KEY = "code";

    /**
     * Deprecated codes kept beside the linked objects: setting codeBureauGestion does not touch
     * bureauGestion or the reverse, and both still take part in equals and hashCode.
     */
    @Deprecated
    private String codeBureauGestion;
    @Deprecated
    private String codeCategorie;
    private BureauGestion bureauGestion;
    private Categorie categorie;
    private String code;
    @Deprecated
    private String codeFiliere;
    @Deprecated
    private String codeTypeCorps;
    /**
     * La filière
     */
    private Filiere filiere;
    /**
     * Le type de population
     */
    private TypePopulation typePopulation;
    /**
     * The getters return the stored Date objects themselves, so changing a returned Date changes
     * this Corps and its hash code.
     */
    private Date dateCreation;
    private Date dateFermetureCorps;
    private Date dateModification;
    private Date dateOuvertureCorps;
    private Long idMinistere;
    private String libelleCourt;
    private String libelleEdition;
    private String libelleLong;
    private Integer masseIndiciaire;
    private Integer potentielBrut;
    /**
     * Nullable flags, read as false through their is* getters when null; temDelegation and
     * temLocal are primitive and start as false.
     */
    private Boolean temCfp;
    private Boolean temCrct;
    private boolean temDelegation;
    private boolean temLocal;
    private Boolean temMisdep;
    private Boolean temSurnombre;
    private Boolean temCpp;
    private String libelleType;

    public Corps() {
    }

    /**
     * Sets only the code; every other field stays null, or false for temDelegation and temLocal.
     */
    public Corps(String code) {
        this.code = code;
    }

    @Deprecated
    public String getCodeBureauGestion() {
        return codeBureauGestion;
    }

    @Deprecated
    public void setCodeBureauGestion(String codeBureauGestion) {
        this.codeBureauGestion = codeBureauGestion;
    }

    @Deprecated
    public String getCodeCategorie() {
        return codeCategorie;
    }

    @Deprecated
    public void setCodeCategorie(String codeCategorie) {
        this.codeCategorie = codeCategorie;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Deprecated
    public String getCodeFiliere() {
        return codeFiliere;
    }

    @Deprecated
    public void setCodeFiliere(String codeFiliere) {
        this.codeFiliere = codeFiliere;
    }

    @Deprecated
    public String getCodeTypeCorps() {
        return codeTypeCorps;
    }

    @Deprecated
    public void setCodeTypeCorps(String codeTypeCorps) {
        this.codeTypeCorps = codeTypeCorps;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public Date getDateFermetureCorps() {
        return dateFermetureCorps;
    }

    public void setDateFermetureCorps(Date dateFermetureCorps) {
        this.dateFermetureCorps = dateFermetureCorps;
    }

    public Date getDateModification() {
        return dateModification;
    }

    public void setDateModification(Date dateModification) {
        this.dateModification = dateModification;
    }

    public Date getDateOuvertureCorps() {
        return dateOuvertureCorps;
    }

    public void setDateOuvertureCorps(Date dateOuvertureCorps) {
        this.dateOuvertureCorps = dateOuvertureCorps;
    }

    public Long getIdMinistere() {
        return idMinistere;
    }

    public void setIdMinistere(Long idMinistere) {
        this.idMinistere = idMinistere;
    }

    public String getLibelleCourt() {
        return libelleCourt;
    }

    public void setLibelleCourt(String libelleCourt) {
        this.libelleCourt = libelleCourt;
    }

    public String getLibelleEdition() {
        return libelleEdition;
    }

    public void setLibelleEdition(String libelleEdition) {
        this.libelleEdition = libelleEdition;
    }

    public String getLibelleLong() {
        return libelleLong;
    }

    public void setLibelleLong(String libelleLong) {
        this.libelleLong = libelleLong;
    }

    public Integer getMasseIndiciaire() {
        return masseIndiciaire;
    }

    public void setMasseIndiciaire(Integer masseIndiciaire) {
        this.masseIndiciaire = masseIndiciaire;
    }

    public Integer getPotentielBrut() {
        return potentielBrut;
    }

    public void setPotentielBrut(Integer potentielBrut) {
        this.potentielBrut = potentielBrut;
    }

    /**
     * Null-safe unboxing: a null temCfp gives false instead of a NullPointerException, the same
     * pattern as the other Boolean flag getters.
     */
    public boolean isTemCfp() {
        return temCfp != null && temCfp;
    }

    /**
     * equals compares the raw Boolean, so after setTemCfp(null) on one object and setTemCfp(false)
     * on an otherwise identical one, both report isTemCfp() false, yet the objects are not equal.
     */
    public void setTemCfp(Boolean temCfp) {
        this.temCfp = temCfp;
    }

    public boolean isTemCrct() {
        return temCrct != null && temCrct;
    }

    public void setTemCrct(Boolean temCrct) {
        this.temCrct = temCrct;
    }

    public boolean isTemDelegation() {
        return temDelegation;
    }

    public void setTemDelegation(boolean temDelegation) {
        this.temDelegation = temDelegation;
    }

    public boolean isTemLocal() {
        return temLocal;
    }

    public void setTemLocal(boolean temLocal) {
        this.temLocal = temLocal;
    }

    public boolean isTemMisdep() {
        return temMisdep != null && temMisdep;
    }

    public void setTemMisdep(Boolean temMisdep) {
        this.temMisdep = temMisdep;
    }

    public boolean isTemSurnombre() {
        return temSurnombre != null && temSurnombre;
    }

    public void setTemSurnombre(Boolean temSurnombre) {
        this.temSurnombre = temSurnombre;
    }

    public String getLibelleType() {
        return libelleType;
    }

    public void setLibelleType(String libelleType) {
        this.libelleType = libelleType;
    }

    public BureauGestion getBureauGestion() {
        return bureauGestion;
    }

    public void setBureauGestion(BureauGestion bureauGestion) {
        this.bureauGestion = bureauGestion;
    }

    public Categorie getCategorie() {
        return categorie;
    }

    public void setCategorie(Categorie categorie) {
        this.categorie = categorie;
    }

    public Filiere getFiliere() {
        return filiere;
    }

    public void setFiliere(Filiere filiere) {
        this.filiere = filiere;
    }

    public TypePopulation getTypePopulation() {
        return typePopulation;
    }

    public void setTypePopulation(TypePopulation typePopulation) {
        this.typePopulation = typePopulation;
    }

    public boolean isTemCpp() {
        return temCpp != null && temCpp;
    }

    public void setTemCpp(Boolean temCpp) {
        this.temCpp = temCpp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass means a subclass instance never equals a plain Corps, even with
        // identical fields.
        if (o == null || getClass() != o.getClass())
            return false;
        Corps corps = (Corps) o;
        // Primitive flags are compared with == and all other fields, deprecated ones included,
        // with Objects.equals, so two nulls match. Linked objects use their own equals, and for
        // TypePopulation that checks the code alone.
        return temDelegation == corps.temDelegation &&
                temLocal == corps.temLocal &&
                Objects.equals(codeBureauGestion, corps.codeBureauGestion) &&
                Objects.equals(codeCategorie, corps.codeCategorie) &&
                Objects.equals(bureauGestion, corps.bureauGestion) &&
                Objects.equals(categorie, corps.categorie) &&
                Objects.equals(code, corps.code) &&
                Objects.equals(codeFiliere, corps.codeFiliere) &&
                Objects.equals(codeTypeCorps, corps.codeTypeCorps) &&
                Objects.equals(filiere, corps.filiere) &&
                Objects.equals(typePopulation, corps.typePopulation) &&
                Objects.equals(dateCreation, corps.dateCreation) &&
                Objects.equals(dateFermetureCorps, corps.dateFermetureCorps) &&
                Objects.equals(dateModification, corps.dateModification) &&
                Objects.equals(dateOuvertureCorps, corps.dateOuvertureCorps) &&
                Objects.equals(idMinistere, corps.idMinistere) &&
                Objects.equals(libelleCourt, corps.libelleCourt) &&
                Objects.equals(libelleEdition, corps.libelleEdition) &&
                Objects.equals(libelleLong, corps.libelleLong) &&
                Objects.equals(masseIndiciaire, corps.masseIndiciaire) &&
                Objects.equals(potentielBrut, corps.potentielBrut) &&
                Objects.equals(temCfp, corps.temCfp) &&
                Objects.equals(temCrct, corps.temCrct) &&
                Objects.equals(temMisdep, corps.temMisdep) &&
                Objects.equals(temSurnombre, corps.temSurnombre) &&
                Objects.equals(temCpp, corps.temCpp) &&
                Objects.equals(libelleType, corps.libelleType);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal objects get equal hashes. Every field is
        // mutable, so changing one while the object is in a HashSet or is a HashMap key leaves it
        // in the wrong bucket.
        return Objects.hash(codeBureauGestion, codeCategorie, bureauGestion, categorie, code, codeFiliere,
                codeTypeCorps, filiere, typePopulation, dateCreation, dateFermetureCorps, dateModification,
                dateOuvertureCorps, idMinistere, libelleCourt, libelleEdition, libelleLong, masseIndiciaire,
                potentielBrut, temCfp, temCrct, temDelegation, temLocal, temMisdep, temSurnombre, temCpp,
                libelleType);
    }
}
