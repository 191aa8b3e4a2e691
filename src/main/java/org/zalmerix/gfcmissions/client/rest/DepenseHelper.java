/*
 * Client-side REST access to expense (Depense) records. The methods look one up by id, list them
 * all, save one by PUT, delete one, and find the main expense of a mission by POSTing criteria.
 * Every call goes through the web target from getHttpClientHolder() with JSON, and bodies are
 * serialized by the shared mapper. The single instance comes from getInstance().
 */
package org.zalmerix.gfcmissions.client.rest;

import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Depense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepenseCritere;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DepenseHelper extends GfcMissionsClientRest {

	private static final Logger LOGGER = LoggerFactory.getLogger(DepenseHelper.class);
	
	/**
	 * Built once and reused by rechercherTous so the element class of the list survives erasure.
	 */
	private GenericType<List<Depense>> listeDepenseType = getGenericListType(Depense.class);


	private DepenseHelper() {
	}
	
	public static DepenseHelper getInstance() {
		return DepenseHelperHolder.INSTANCE;
	}
	
	public List<Depense> rechercherTous() {
        return getHttpClientHolder().getWebTarget().path( "/depenses" ).request(MediaType.APPLICATION_JSON).get(listeDepenseType);
    }
	
	/**
	 * A null id throws NullPointerException when the path is built, before any request.
	 */
	public Depense rechercherParId(Long id) {
		String path = "/depense/"+id.toString();
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(Depense.class);
    }
	
	public Depense enregistrer(Depense depense) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path( "/depense" )
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(mapper.writeValueAsString(depense)), Depense.class);
	}

	/**
	 * The reply body is read as a Depense and then dropped.
	 */
	public void supprimerParId(String id) {
		String path = "/depense/"+id.toString();
        getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).delete(Depense.class);
	}
	
	/**
	 * The criteria are sent as a JSON POST body, and a single Depense is expected back.
	 */
	public Depense rechercherDepensePrincipale(DepenseCritere criteres) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path( "/depense_mission" )
				.request(MediaType.APPLICATION_JSON)
				.post(Entity.json(mapper.writeValueAsString(criteres)), Depense.class);
	}

    /**
     * Holder idiom: the instance is made once, on the first getInstance call.
     */
    private static class DepenseHelperHolder {
		private static final DepenseHelper INSTANCE = new DepenseHelper();
	}

}
