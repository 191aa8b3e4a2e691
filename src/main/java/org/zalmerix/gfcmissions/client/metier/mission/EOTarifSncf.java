/*
 * Fare record whose only added behaviour is its display text; e.g. prixKm 0.12, kmDebut 1, kmFin
 * 100 shows "0.12 € / km (1 - 100 km)".
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTarifSncf extends _EOTarifSncf {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTarifSncf.class);

	public EOTarifSncf() {
		super();
	}

	/** As the transport dialog's fares popup shows it. */
	public String toString() {
		return prixKm() + " \u20ac / km (" + kmDebut() + " - " + kmFin() + " km)";
	}

}
