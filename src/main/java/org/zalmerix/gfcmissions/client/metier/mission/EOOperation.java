/*
 * Concrete subclass of _EOOperation with nothing added but a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOOperation extends _EOOperation {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOOperation.class);

	public EOOperation() {
		super();
	}

}
