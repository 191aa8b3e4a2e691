/*
 * Reads the valid mission titles from the server as a typed list, through the shared HTTP client
 * of GfcMissionsClientRest.
 */
package org.zalmerix.gfcmissions.client.rest;

import java.util.List;

import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client for the mission title REST resources, reached through a lazily created single instance.
 */
public class TitreMissionHelper extends GfcMissionsClientRest {

	private static final Logger LOGGER = LoggerFactory.getLogger(TitreMissionHelper.class);

	/**
	 * Gives the type needed to read the JSON array back as a List of TitreMission.
	 */
	private GenericType<List<TitreMission>> listeTitreMissionType = getGenericListType(TitreMission.class);

	/**
	 * Private, so only the holder creates the single instance.
	 */
	private TitreMissionHelper() {
	}

	public static TitreMissionHelper getInstance() {
		return TitreMissionHelperHolder.INSTANCE;
	}

	/**
	 * GET "/titre_missions/valides"; the server decides which titles are valid.
	 */
	public List<TitreMission> rechercherTousValides() {
		return getHttpClientHolder().getWebTarget().path("/titre_missions/valides").request(MediaType.APPLICATION_JSON).get(listeTitreMissionType);
	}

	private static class TitreMissionHelperHolder {
		private static final TitreMissionHelper INSTANCE = new TitreMissionHelper();
	}

}
