/*
 * Search-criteria holder for missions: each field is set independently through its setter and read
 * back through its getter, with no checks, defaults or derived values. Optional filters use
 * wrapper types (Integer, Long, Boolean) so each can stay null. Some criteria are given as whole
 * entities (TitreMission, EntiteBudgetaire, Operation, PlanComptableExercice) and others as bare
 * ids. Dates here are java.util.Date, not the LocalDateTime used by Mission, so code that fills
 * them from a Mission must convert.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Date;
import java.util.List;

public class MissionCritere {

	/**
	 * idExercice is an Integer while the other ids are Long, so callers must pass the matching
	 * wrapper type.
	 */
	private Integer idExercice;
	private Long numeroMission;
	private String nomUsuelMissionnaire;
	private String nomUsuelCreateurOuModificateur;
	private TitreMission titreMission;
	/**
	 * Only the two bounds are stored; nothing here checks that dateDebutMission comes before
	 * dateFinMission.
	 */
	private Date dateDebutMission;
	private Date dateFinMission;
	/**
	 * Boolean rather than boolean, so these flags have three values: true, false, and null when
	 * never set.
	 */
	private Boolean temPaiementFrais;
	private Boolean temValide;
	/**
	 * Lists of state strings kept by reference; a caller that changes its list after calling the
	 * setter changes these criteria too.
	 */
	private List<String> etatsMission;
	private List<String> etatsBudgetaireMission;
	private Long idZone;
	private String pays;
	private Long idTransport;
	private Long idRemboursement;
	private EntiteBudgetaire entiteBudgetaire;
	private Operation operation;
	private PlanComptableExercice planComptable;
	private String motifObservation;
	private Long idDetailRemboursement;
	private Boolean chargesAPayer;
	/**
	 * seulementMesMissions and idUtilisateurConnecte are independent fields; nothing here requires
	 * the id to be set when the flag is true.
	 */
	private Boolean seulementMesMissions;
	private Long idUtilisateurConnecte;

	/**
	 * Both hold values of the enum nested in TypeEtat, stored as given and null by default.
	 */
	private TypeEtat.TypeEtatEnum etatDpMission;
	private TypeEtat.TypeEtatEnum etatDpAvance;

	public Integer getIdExercice() {
		return idExercice;
	}

	public Long getNumeroMission() {
		return numeroMission;
	}

	public String getNomUsuelMissionnaire() {
		return nomUsuelMissionnaire;
	}

	public String getNomUsuelCreateurOuModificateur() {
		return nomUsuelCreateurOuModificateur;
	}

	public TitreMission getTitreMission() {
		return titreMission;
	}

	public Date getDateDebutMission() {
		return dateDebutMission;
	}

	public Date getDateFinMission() {
		return dateFinMission;
	}

	public Boolean getTemPaiementFrais() {
		return temPaiementFrais;
	}

	public Boolean getTemValide() {
		return temValide;
	}

	public List<String> getEtatsMission() {
		return etatsMission;
	}

	public List<String> getEtatsBudgetaireMission() {
		return etatsBudgetaireMission;
	}

	public Long getIdZone() {
		return idZone;
	}

	public String getPays() {
		return pays;
	}

	public Long getIdTransport() {
		return idTransport;
	}

	public Long getIdRemboursement() {
		return idRemboursement;
	}

	public EntiteBudgetaire getEntiteBudgetaire() {
		return entiteBudgetaire;
	}

	public Operation getOperation() {
		return operation;
	}

	public PlanComptableExercice getPlanComptable() {
		return planComptable;
	}

	public String getMotifObservation() {
		return motifObservation;
	}

	public Long getIdDetailRemboursement() {
		return idDetailRemboursement;
	}

	public void setIdExercice(Integer idExercice) {
		this.idExercice = idExercice;
	}

	public void setNumeroMission(Long numeroMission) {
		this.numeroMission = numeroMission;
	}

	public void setNomUsuelMissionnaire(String nomUsuelMissionnaire) {
		this.nomUsuelMissionnaire = nomUsuelMissionnaire;
	}

	public void setNomUsuelCreateurOuModificateur(String nomUsuelCreateurOuModificateur) {
		this.nomUsuelCreateurOuModificateur = nomUsuelCreateurOuModificateur;
	}

	public void setTitreMission(TitreMission titreMission) {
		this.titreMission = titreMission;
	}

	public void setDateDebutMission(Date dateDebutMission) {
		this.dateDebutMission = dateDebutMission;
	}

	public void setDateFinMission(Date dateFinMission) {
		this.dateFinMission = dateFinMission;
	}

	public void setTemPaiementFrais(Boolean temPaiementFrais) {
		this.temPaiementFrais = temPaiementFrais;
	}

	public void setTemValide(Boolean temValide) {
		this.temValide = temValide;
	}

	public void setEtatsMission(List<String> etatsMission) {
		this.etatsMission = etatsMission;
	}

	public void setEtatsBudgetaireMission(List<String> etatsBudgetaireMission) {
		this.etatsBudgetaireMission = etatsBudgetaireMission;
	}

	public void setIdZone(Long idZone) {
		this.idZone = idZone;
	}

	public void setPays(String pays) {
		this.pays = pays;
	}

	public void setIdTransport(Long idTransport) {
		this.idTransport = idTransport;
	}

	public void setIdRemboursement(Long idRemboursement) {
		this.idRemboursement = idRemboursement;
	}

	public void setEntiteBudgetaire(EntiteBudgetaire entiteBudgetaire) {
		this.entiteBudgetaire = entiteBudgetaire;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public void setPlanComptable(PlanComptableExercice planComptable) {
		this.planComptable = planComptable;
	}

	public void setMotifObservation(String motifObservation) {
		this.motifObservation = motifObservation;
	}

	public void setIdDetailRemboursement(Long idDetailRemboursement) {
		this.idDetailRemboursement = idDetailRemboursement;
	}

	public Boolean getChargesAPayer() {
		return chargesAPayer;
	}

	public Boolean getSeulementMesMissions() {
		return seulementMesMissions;
	}

	public void setChargesAPayer(Boolean chargesAPayer) {
		this.chargesAPayer = chargesAPayer;
	}

	public void setSeulementMesMissions(Boolean seulementMesMissions) {
		this.seulementMesMissions = seulementMesMissions;
	}

	public Long getIdUtilisateurConnecte() {
		return idUtilisateurConnecte;
	}

	public void setIdUtilisateurConnecte(Long idUtilisateurConnecte) {
		this.idUtilisateurConnecte = idUtilisateurConnecte;
	}

	public TypeEtat.TypeEtatEnum getEtatDpMission() {
		return etatDpMission;
	}

	public void setEtatDpMission(TypeEtat.TypeEtatEnum etatDpMission) {
		this.etatDpMission = etatDpMission;
	}

	public TypeEtat.TypeEtatEnum getEtatDpAvance() {
		return etatDpAvance;
	}

	public void setEtatDpAvance(TypeEtat.TypeEtatEnum etatDpAvance) {
		this.etatDpAvance = etatDpAvance;
	}

}
