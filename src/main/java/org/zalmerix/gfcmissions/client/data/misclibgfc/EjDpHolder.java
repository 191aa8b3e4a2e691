package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * Classe servant seulement à transporter les données d'un ou plusieurs EJ créés.
 */
public class EjDpHolder {

	/**
	 * Plain carrier with no checks; every field may be null and callers must test the ones they
	 * rely on.
	 */
	private Mission mission;
	private String nouveauEtatMission;
	private String nouveauEtatBudMission;
	/**
	 * Set only when a DP advance line has to be removed; null means nothing to delete.
	 */
	private Long idDpLigneASupprimer;
	private Avance avance;
	
	/**
	 * @return the mission
	 */
	public Mission getMission() {
		return mission;
	}
	/**
	 * @return Nouvel état de la mission
	 */
	public String getNouveauEtatMission() {
		return nouveauEtatMission;
	}
	/**
	 * @return Nouvel état budgétaire de la mission
	 */
	public String getNouveauEtatBudMission() {
		return nouveauEtatBudMission;
	}
	/**
	 * @param mission the mission to set
	 */
	public void setMission(Mission mission) {
		this.mission = mission;
	}
	/**
	 * @param nouveauEtatMission Nouvel état de la mission
	 */
	public void setNouveauEtatMission(String nouveauEtatMission) {
		this.nouveauEtatMission = nouveauEtatMission;
	}
	/**
	 * @param nouveauEtatBudMission Nouvel état budgétaire de la mission
	 */
	public void setNouveauEtatBudMission(String nouveauEtatBudMission) {
		this.nouveauEtatBudMission = nouveauEtatBudMission;
	}
	
	/**
	 * @return ID de la ligne de DP avance à supprimer.
	 */
	public Long getIdDpLigneASupprimer() {
		return idDpLigneASupprimer;
	}
	
	/**
	 * @param idDpLigneASupprimer ID de la ligne de DP à supprimer si nécessaire
	 */
	public void setIdDpLigneASupprimer(Long idDpLigneASupprimer) {
		this.idDpLigneASupprimer = idDpLigneASupprimer;
	}
	/**
	 * @return the avance
	 */
	public Avance getAvance() {
		return avance;
	}
	/**
	 * @param avance the avance to set
	 */
	public void setAvance(Avance avance) {
		this.avance = avance;
	}
}
