/*
 * Returns the DepDpLigne passed to the constructor together with a list of alert messages that
 * starts empty and only grows through ajouterAlertes.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.ArrayList;
import java.util.List;

public class EnregistrerDemandePaiementPourAvanceActionResult implements AlertesSupplier {

	private DepDpLigne dpLigne;
	private List<String> alertes = new ArrayList<>();
	
	public EnregistrerDemandePaiementPourAvanceActionResult() {
		// Constructeur vide
	}
	
	public EnregistrerDemandePaiementPourAvanceActionResult(DepDpLigne dpLigne) {
		this.dpLigne = dpLigne;
	}

	/**
	 * Appends to the existing list rather than replacing it; getAlertes returns that same live
	 * list.
	 */
	public void ajouterAlertes(List<String> alertes) {
		this.alertes.addAll(alertes);
	}
	
	@Override
	public List<String> getAlertes() {
		return alertes;
	}

	/**
	 * @return The dp ligne
	 */
	public DepDpLigne getDepDpLigne() {
		return dpLigne;
	}
}
