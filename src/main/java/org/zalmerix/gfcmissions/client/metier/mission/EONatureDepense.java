/*
 * Concrete subclass of _EONatureDepense that adds just a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EONatureDepense extends _EONatureDepense {
	private static final Logger LOGGER = LoggerFactory.getLogger(EONatureDepense.class);

	public EONatureDepense() {
		super();
	}

}
