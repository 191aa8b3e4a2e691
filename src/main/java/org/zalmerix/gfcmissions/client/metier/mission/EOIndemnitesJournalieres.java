/*
 * Concrete subclass of _EOIndemnitesJournalieres that adds nothing but a logger and a no-argument
 * constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOIndemnitesJournalieres extends _EOIndemnitesJournalieres {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOIndemnitesJournalieres.class);

	public EOIndemnitesJournalieres() {
		super();
	}

}
