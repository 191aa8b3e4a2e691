package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * Criteria of the accounts a mission may be charged to: the expense accounts (class 6) of the
 * year.
 */
public class PlanComptableExerciceCritereMission extends PlanComptableExerciceCritere {

	public static final String NUM_DEBUT_COMPTES_CHARGES = "6";

	public PlanComptableExerciceCritereMission() {
		// The constructor only sets a default, so a later setNumDebut still replaces the filter.
		setNumDebut(NUM_DEBUT_COMPTES_CHARGES);
	}
}
