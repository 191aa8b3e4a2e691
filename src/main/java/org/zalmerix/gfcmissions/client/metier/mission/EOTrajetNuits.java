/*
 * Adds only a no-arg constructor and a class logger to _EOTrajetNuits.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTrajetNuits extends _EOTrajetNuits {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTrajetNuits.class);

	public EOTrajetNuits() {
		super();
	}

}
