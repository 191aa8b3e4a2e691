/*
 * Client-side REST access to budget records: each public method builds a path on the web target
 * from getHttpClientHolder(), asks for JSON and maps the reply to a Budget or a list of them. Both
 * save methods turn the object into a JSON string with the shared mapper and send it by PUT, while
 * deletion sends a DELETE. A single instance is reached through getInstance().
 */
package org.zalmerix.gfcmissions.client.rest;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.budget.BudgetSauvegardeHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BudgetHelper extends GfcMissionsClientRest {

	private static final Logger LOGGER = LoggerFactory.getLogger(BudgetHelper.class);
	
	/**
	 * Built once and reused by every list call, so the element type of the list is still known at
	 * runtime despite generic erasure.
	 */
	private GenericType<List<Budget>> listeBudgetType = getGenericListType(Budget.class);


	/**
	 * Private so that the nested holder owns the only instance.
	 */
	private BudgetHelper() {
	}
	
	public static BudgetHelper getInstance() {
		return BudgetHelperHolder.INSTANCE;
	}
	
	public List<Budget> rechercherTous() {
        return getHttpClientHolder().getWebTarget().path( "/missions/budgets" ).request(MediaType.APPLICATION_JSON).get(listeBudgetType);
    }
	
	public List<Budget> rechercherParMission(Long idMission) {
		// A null mission id returns a new empty list without any HTTP call.
		if (idMission == null) {
			return new ArrayList<>();
		}
		// For example, id 42 gives the path "/mission/42/budgets".
		String path = "/mission/"+idMission+"/budgets";
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(listeBudgetType);
    }

	public Budget rechercherParId(Long id) {
		// There is no null check here, so a null id throws NullPointerException before any request
		// is made.
		String path = "/budget/"+id.toString();
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(Budget.class);
    }
	
	public Budget enregistrer(Budget budget) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path( "/budget" )
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(mapper.writeValueAsString(budget)), Budget.class);
	}
	
	/**
	 * This overload sends the whole holder to its own endpoint and reads a holder back, not a
	 * Budget.
	 */
	public BudgetSauvegardeHolder enregistrer(BudgetSauvegardeHolder budget) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path( "/budget_holder" )
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(mapper.writeValueAsString(budget)), BudgetSauvegardeHolder.class);
	}

	public void supprimerParId(String id) {
		String path = "/budget/"+id.toString();
        // The reply body is read as a Budget and then dropped.
        getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).delete(Budget.class);
	}

    /**
     * The JVM runs this class's initialization, and so creates the instance, on the first
     * getInstance call, and does it only once, even across threads.
     */
    private static class BudgetHelperHolder {
		private static final BudgetHelper INSTANCE = new BudgetHelper();
	}


}
