/*
 * Transport type displayed by its libelle, with tests of its code against "VP" and "SNCF"; a null
 * code matches neither, since equals is called on the constant.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTypeTransport extends _EOTypeTransport {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTypeTransport.class);

	public static final String CODE_VEHICULE_PERSONNEL = "VP";
	public static final String CODE_SNCF = "SNCF";

	public EOTypeTransport() {
		super();
	}

	public boolean isVehiculePersonnel() {
		return CODE_VEHICULE_PERSONNEL.equals(code());
	}

	public boolean isVehiculeSncf() {
		return CODE_SNCF.equals(code());
	}

	public String toString() {
		return libelle();
	}

}
