/*
 * Concrete subclass of _EODistances that adds only a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EODistances extends _EODistances {
	private static final Logger LOGGER = LoggerFactory.getLogger(EODistances.class);

	public EODistances() {
		super();
	}

}
