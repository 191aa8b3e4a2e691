/*
 * Represents one exercise entry that exposes its code and label through the CodeLibelleEntite
 * interface. It takes both from an attached CodeMarche and returns empty strings when none is
 * attached. The remaining fields are plain flags and values that are read and written directly.
 * Equality and hashing use only id.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Objects;

public class CodeExercice implements CodeLibelleEntite {

    public static final String CODE_MARCHE_KEY = "codemarche";

    /**
     * The boolean flags are false on a new instance until they are set.
     */
    private boolean art3CodeMarchePublic;
    private boolean actif;
    private boolean autres;
    private BigDecimal controle;
    private boolean monopole;
    private Long id;
    private boolean recherche;
    private boolean supprime;
    private String type;
    private Integer idExercice;
    private Long idTypeNomenclature;

    /**
     * The only source for getCode and getLibelle; it may be null.
     */
    private CodeMarche codeMarche;

    public CodeExercice() {
    }

    /**
     * Sets only id, which alone decides equals and hashCode.
     */
    public CodeExercice(Long primaryKeyValue) {
        this.id = primaryKeyValue;
    }

    public boolean isArt3CodeMarchePublic() {
        return art3CodeMarchePublic;
    }

    public void setArt3CodeMarchePublic(boolean art3CodeMarchePublic) {
        this.art3CodeMarchePublic = art3CodeMarchePublic;
    }

    public boolean isActif() {
        return actif;
    }

    public void setActif(boolean actif) {
        this.actif = actif;
    }

    public boolean isAutres() {
        return autres;
    }

    public void setAutres(boolean autres) {
        this.autres = autres;
    }

    public BigDecimal getControle() {
        return controle;
    }

    public void setControle(BigDecimal controle) {
        this.controle = controle;
    }

    public boolean isMonopole() {
        return monopole;
    }

    public void setMonopole(boolean monopole) {
        this.monopole = monopole;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isRecherche() {
        return recherche;
    }

    public void setRecherche(boolean recherche) {
        this.recherche = recherche;
    }

    public boolean isSupprime() {
        return supprime;
    }

    public void setSupprime(boolean supprime) {
        this.supprime = supprime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getIdExercice() {
        return idExercice;
    }

    public void setIdExercice(Integer idExercice) {
        this.idExercice = idExercice;
    }

    public Long getIdTypeNomenclature() {
        return idTypeNomenclature;
    }

    public void setIdTypeNomenclature(Long idTypeNomenclature) {
        this.idTypeNomenclature = idTypeNomenclature;
    }

    public CodeMarche getCodeMarche() {
        return codeMarche;
    }

    public void setCodeMarche(CodeMarche codeMarche) {
        this.codeMarche = codeMarche;
    }

    @Override
    public String getCode() {
        // With no CodeMarche this returns an empty string instead of null, so displaying the code
        // never shows the text null from this branch.
        if (this.codeMarche == null) {
            return "";
        }
        return this.codeMarche.getCode();
    }

    @Override
    public String getLibelle() {
        // Same fallback as getCode: both accessors return empty strings together whenever
        // codeMarche is missing.
        if (this.codeMarche == null) {
            return "";
        }
        return this.codeMarche.getLibelle();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test keeps subclass instances unequal to this one even when the ids
        // match.
        if (o == null || getClass() != o.getClass()) return false;
        CodeExercice that = (CodeExercice) o;
        // Two instances without an id are equal, since Objects.equals matches two nulls.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

}
