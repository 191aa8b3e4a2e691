/*
 * Adds only a no-arg constructor and a class logger to _EOTrajetRepas.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTrajetRepas extends _EOTrajetRepas {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTrajetRepas.class);

	public EOTrajetRepas() {
		super();
	}

}
