/*
 * Adds nothing to its generated base _EOTelechargementTaux beyond a no-arg constructor and a class
 * logger.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTelechargementTaux extends _EOTelechargementTaux {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTelechargementTaux.class);

	public EOTelechargementTaux() {
		super();
	}

}
