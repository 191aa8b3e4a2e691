package org.zalmerix.gfcmissions.client.rest;

import java.util.List;

import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client for the country REST resources, reached through a lazily created single instance.
 */
public class PaysHelper extends GfcMissionsClientRest {

	private static final Logger LOGGER = LoggerFactory.getLogger(PaysHelper.class);

	/**
	 * This type is built once and reused for every request.
	 */
	private GenericType<List<String>> listeLibelleType = getGenericListType(String.class);

	private PaysHelper() {
	}

	public static PaysHelper getInstance() {
		// Holder idiom: the instance is created on the first call and only once, even across
		// threads.
		return PaysHelperHolder.INSTANCE;
	}

	/**
	 * The distinct country names, in a list the caller may modify.
	 */
	public List<String> rechercherLibellePaysDistincts() {
		// The JSON array of names is read back as a List of String.
		return getHttpClientHolder().getWebTarget().path("/pays/libelles").request(MediaType.APPLICATION_JSON).get(listeLibelleType);
	}

	private static class PaysHelperHolder {
		private static final PaysHelper INSTANCE = new PaysHelper();
	}

}
