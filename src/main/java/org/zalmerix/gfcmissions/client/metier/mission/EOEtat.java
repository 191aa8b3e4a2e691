/*
 * Concrete subclass of _EOEtat with only a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOEtat extends _EOEtat {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOEtat.class);

	public EOEtat() {
		super();
	}

}
