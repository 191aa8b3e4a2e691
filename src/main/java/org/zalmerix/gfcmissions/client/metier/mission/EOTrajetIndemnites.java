/*
 * Per-journey allowance record that can render its linked daily rate as text, built from that
 * rate's amount and its currency code.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.zalmerix.application.common.utilities.CocktailFormats;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTrajetIndemnites extends _EOTrajetIndemnites {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTrajetIndemnites.class);

	public EOTrajetIndemnites() {
		super();
	}

	/**
	 * The daily rate applied, with its currency code, for display ("" with no rate).
	 */
	public String stringTarifIndemnite() {
		EOIndemnitesJournalieres tarif = toIndemniteJournaliere();
		// A missing rate and a rate without amount both give "", so callers need no null check.
		if (tarif == null || tarif.montant() == null) {
			return "";
		}
		// e.g. a currency with code EUR adds " EUR"; no linked currency adds nothing.
		String devise = tarif.toMonnaie() == null ? "" : " " + tarif.toMonnaie().code();
		return CocktailFormats.FORMAT_DECIMAL.format(tarif.montant()) + devise;
	}

}
