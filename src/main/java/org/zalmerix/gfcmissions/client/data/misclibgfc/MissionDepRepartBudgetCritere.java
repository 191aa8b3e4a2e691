/*
 * Carries a single Avance as its only criterion, with plain accessors.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

public class MissionDepRepartBudgetCritere {

	private Avance avance;

	public Avance getAvance() {
		return avance;
	}

	public void setAvance(Avance avance) {
		this.avance = avance;
	}
}
