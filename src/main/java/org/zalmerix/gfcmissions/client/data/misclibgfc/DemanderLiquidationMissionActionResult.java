/*
 * Accumulates warning strings in a list that starts empty and grows only through ajouterAlertes;
 * getAlertes hands out that same list.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.ArrayList;
import java.util.List;

public class DemanderLiquidationMissionActionResult {
	private List<String> alertes;

	public DemanderLiquidationMissionActionResult() {
		alertes = new ArrayList<String>();
	}

	public void ajouterAlertes(List<String> alertes) {
		this.alertes.addAll(alertes);
	}

	public List<String> getAlertes() {
		return alertes;
	}

}
