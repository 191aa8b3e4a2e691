/*
 * Journey-motif entity whose creer factory builds a new instance through the inherited
 * createAndInsertInstance under ENTITY_NAME and casts it back to this type.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTrajetMotifs extends _EOTrajetMotifs {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTrajetMotifs.class);

	public EOTrajetMotifs() {
		super();
	}

	/**
	 * Inserts a new, empty motif into edc.
	 */
	public static EOTrajetMotifs creer(EOEditingContext edc) {
		return (EOTrajetMotifs) createAndInsertInstance(edc, ENTITY_NAME);
	}

}
