/*
 * Concrete subclass of _EOIndemniteKm with only a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOIndemniteKm extends _EOIndemniteKm {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOIndemniteKm.class);

	public EOIndemniteKm() {
		super();
	}

}
