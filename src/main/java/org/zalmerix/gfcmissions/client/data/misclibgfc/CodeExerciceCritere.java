/*
 * Gathers the filters for a search over exercise codes: an exercise, several code and label texts,
 * an active flag, ids to exclude and a minimum level. It only stores these values, and nothing
 * here applies them.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.List;

public class CodeExerciceCritere {
    private Integer exercice;
    private String codeMarcheDebut;
    private String codeMarche;
    /**
     * A primitive boolean, so it reads false until set and cannot express "no preference" the way
     * the null object fields can.
     */
    private boolean actif;
    private String code;
    private String libelle;
    private List<Long> idsAExclure;
    private Long niveauMin;

    public Integer getExercice() {
        return exercice;
    }

    public void setExercice(Integer exercice) {
        this.exercice = exercice;
    }

    public String getCodeMarcheDebut() {
        return codeMarcheDebut;
    }

    public void setCodeMarcheDebut(String codeMarcheDebut) {
        this.codeMarcheDebut = codeMarcheDebut;
    }

    public String getCodeMarche() {
        return codeMarche;
    }

    public void setCodeMarche(String codeMarche) {
        this.codeMarche = codeMarche;
    }

    public boolean isActif() {
        return actif;
    }

    public void setActif(boolean actif) {
        this.actif = actif;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public List<Long> getIdsAExclure() {
        return idsAExclure;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getIdsAExclure.
     */
    public void setIdsAExclure(List<Long> idsAExclure) {
        this.idsAExclure = idsAExclure;
    }

    public Long getNiveauMin() {
        return niveauMin;
    }

    public void setNiveauMin(Long niveauMin) {
        this.niveauMin = niveauMin;
    }
}
