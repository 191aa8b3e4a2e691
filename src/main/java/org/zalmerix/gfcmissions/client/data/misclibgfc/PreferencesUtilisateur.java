package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * Personal defaults of the connected user: values proposed for a new mission and its budget lines
 * (each may be null), and whether changing the mission dates also moves its legs.
 */
public class PreferencesUtilisateur {

	private TitreMission titreMission;
	private Payeur payeur;
	private ModePaiement modePaiement;
	private PlanComptableExercice planComptable;
	private DestinationDepense destinationDepense;
	/**
	 * A primitive field defaults to false, so legs are not moved with the mission dates unless
	 * this is set.
	 */
	private boolean updateDatesTrajet;

	public PreferencesUtilisateur() {
	}

	public TitreMission getTitreMission() {
		return titreMission;
	}

	public void setTitreMission(TitreMission titreMission) {
		this.titreMission = titreMission;
	}

	public Payeur getPayeur() {
		return payeur;
	}

	public void setPayeur(Payeur payeur) {
		this.payeur = payeur;
	}

	public ModePaiement getModePaiement() {
		return modePaiement;
	}

	public void setModePaiement(ModePaiement modePaiement) {
		this.modePaiement = modePaiement;
	}

	public PlanComptableExercice getPlanComptable() {
		return planComptable;
	}

	public void setPlanComptable(PlanComptableExercice planComptable) {
		this.planComptable = planComptable;
	}

	public DestinationDepense getDestinationDepense() {
		return destinationDepense;
	}

	public void setDestinationDepense(DestinationDepense destinationDepense) {
		this.destinationDepense = destinationDepense;
	}

	public boolean isUpdateDatesTrajet() {
		return updateDatesTrajet;
	}

	public void setUpdateDatesTrajet(boolean updateDatesTrajet) {
		this.updateDatesTrajet = updateDatesTrajet;
	}
}
