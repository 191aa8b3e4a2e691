/*
 * Concrete subclass of _EOMonnaie with only a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOMonnaie extends _EOMonnaie {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOMonnaie.class);

	public EOMonnaie() {
		super();
	}

}
