/*
 * Adds only a no-arg constructor and a class logger to its generated base _EOTaux.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTaux extends _EOTaux {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTaux.class);

	public EOTaux() {
		super();
	}

}
