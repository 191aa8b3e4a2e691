/*
 * Result holder for alert strings: ajouterAlertes appends to one list, which getAlertes returns as
 * is.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.ArrayList;
import java.util.List;

public class ValiderOrdreMissionActionResultBean implements AlertesSupplier {
	private List<String> alertes = new ArrayList<>();

	public ValiderOrdreMissionActionResultBean() {
		// Constructeur vide
	}

	public void ajouterAlertes(List<String> alertes) {
		this.alertes.addAll(alertes);
	}

	@Override
	public List<String> getAlertes() {
		// Returns the live list, so a caller's edits change this result.
		return alertes;
	}
}
