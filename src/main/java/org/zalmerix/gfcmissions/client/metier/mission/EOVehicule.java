/*
 * Adds only a no-arg constructor and a class logger to _EOVehicule.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOVehicule extends _EOVehicule {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOVehicule.class);

	public EOVehicule() {
		super();
	}

}
