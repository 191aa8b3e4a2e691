/*
 * Concrete subclass of _EOPays holding only a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOPays extends _EOPays {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOPays.class);

	public EOPays() {
		super();
	}

}
