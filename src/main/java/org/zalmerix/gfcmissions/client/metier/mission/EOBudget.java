/*
 * Budget record that adds setEstValide, which stores true as "O" and false as "N" in the temValide
 * flag.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOBudget extends _EOBudget {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOBudget.class);

	public EOBudget() {
		super();
	}

	public void setEstValide(boolean value) {
		setTemValide(value ? "O" : "N");
	}

}
