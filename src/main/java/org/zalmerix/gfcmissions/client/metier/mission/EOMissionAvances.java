/*
 * Concrete subclass of _EOMissionAvances that adds only a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOMissionAvances extends _EOMissionAvances {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOMissionAvances.class);

	public EOMissionAvances() {
		super();
	}

}
