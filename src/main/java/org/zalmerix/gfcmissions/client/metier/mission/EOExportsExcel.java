/*
 * Concrete subclass of _EOExportsExcel that adds only a logger and a no-argument constructor.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOExportsExcel extends _EOExportsExcel {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOExportsExcel.class);

	public EOExportsExcel() {
		super();
	}

}
