/*
 * Client-side REST access to budget parameters and to the reference lists tied to a fiscal year
 * (exercice). Reads are GET calls on paths built from an id. Searches POST a criteria object as
 * JSON. Saves and bulk deletion PUT JSON made by the shared object mapper. Each reply is mapped
 * back either through one of the prebuilt generic list types or through a plain class. The single
 * instance comes from getInstance(), which relies on a nested holder class.
 */
package org.zalmerix.gfcmissions.client.rest;

import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametre;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametreCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeLibelleEntite;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.NatureDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.zalmerix.gfcmissions.common.rest.BudgetParametreList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BudgetParametreHelper extends GfcMissionsClientRest {

	private static final Logger LOGGER = LoggerFactory.getLogger(BudgetParametreHelper.class);
	
	/**
	 * Each generic list type is built once per instance and reused, so the JSON reader knows the
	 * element class of the returned list despite erasure.
	 */
	private GenericType<List<BudgetParametre>> listeBudgetParametreType = getGenericListType(BudgetParametre.class);
	private GenericType<List<PlanComptableExercice>> listePlanComptableExerciceType = getGenericListType(PlanComptableExercice.class);
	private GenericType<List<ModePaiement>> listeModePaiementType = getGenericListType(ModePaiement.class);
	private GenericType<List<CodeExercice>> listeCodeExerType = getGenericListType(CodeExercice.class);
	private GenericType<List<DestinationDepense>> listeDestinationDepenseType = getGenericListType(DestinationDepense.class);
	/**
	 * This type serves the criteria search that returns code and label pairs rather than full
	 * parameters.
	 */
	private GenericType<List<CodeLibelleEntite>> listeCodeLibelle = getGenericListType(CodeLibelleEntite.class);


	/**
	 * Private so that the nested holder owns the only instance.
	 */
	private BudgetParametreHelper() {
	}
	
	public static BudgetParametreHelper getInstance() {
		return BudgetParametreHelperHolder.INSTANCE;
	}
	
	public List<BudgetParametre> rechercherTous() {
        return getHttpClientHolder().getWebTarget().path( "/budget_parametres" ).request(MediaType.APPLICATION_JSON).get(listeBudgetParametreType);
    }
	
	/**
	 * Every per-year lookup builds "/exercice/<id>/…" from idExercice.toString(), so a null year
	 * throws NullPointerException before any request; for example, year 2 gives
	 * "/exercice/2/plan_comptables_parametres".
	 */
	public List<PlanComptableExercice> rechercherPlanComptablesParametres(Integer idExercice) {
		String path = "/exercice/"+idExercice.toString()+"/plan_comptables_parametres";
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(listePlanComptableExerciceType);
	}
	
	public List<ModePaiement> rechercherModesPaiementParametres(Integer idExercice) {
		String path = "/exercice/"+idExercice.toString()+"/modes_paiement_parametres";
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(listeModePaiementType);
	}
	
	public List<CodeExercice> rechercherCodeExerParametres(Integer idExercice) {
		String path = "/exercice/"+idExercice.toString()+"/codes_exercice_parametres";
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(listeCodeExerType);
	}
	
	public List<DestinationDepense> rechercherDestinationDepParametres(Integer idExercice) {
		String path = "/exercice/"+idExercice.toString()+"/destination_depense_parametres";
		return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(listeDestinationDepenseType);
	}
	
	/**
	 * Unlike the other per-year lookups, this one expects a single NatureDepense object, not a
	 * list.
	 */
	public NatureDepense rechercherNatureDepenseParametre(Integer idExercice) {
		String path = "/exercice/"+idExercice.toString()+"/nature_depense_parametre";
		return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(NatureDepense.class);
	}

	public BudgetParametre rechercherParId(Long id) {
		// A null id fails here with NullPointerException, before any HTTP call.
		String path = "/budget_parametre/"+id.toString();
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(BudgetParametre.class);
    }
	
	/**
	 * The criteria travel in a POST body as JSON, and the matching elements come back as
	 * CodeLibelleEntite entries.
	 */
	public List<CodeLibelleEntite> rechercherElementsSelonCritere(BudgetParametreCritere budgetParametre) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		String path = "/budget_parametre_elements";
        return getHttpClientHolder()
        		.getWebTarget()
        		.path( path )
        		.request(MediaType.APPLICATION_JSON)
        		.post(Entity.json(mapper.writeValueAsString(budgetParametre)), listeCodeLibelle);
		
    }
	
	/**
	 * These are the same criteria as above, sent to a different endpoint that returns full
	 * BudgetParametre objects.
	 */
	public List<BudgetParametre> rechercherSelonCritere(BudgetParametreCritere budgetParametre) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		String path = "/budget_parametre_criteres";
        return getHttpClientHolder()
        		.getWebTarget()
        		.path( path )
        		.request(MediaType.APPLICATION_JSON)
        		.post(Entity.json(mapper.writeValueAsString(budgetParametre)), listeBudgetParametreType);
		
        
    }
	
	/**
	 * Saves one parameter with PUT and returns the object the server sends back.
	 */
	public BudgetParametre enregistrer(BudgetParametre budgetParametre) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path( "/budget_parametre" )
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(mapper.writeValueAsString(budgetParametre)), BudgetParametre.class);
	}
	
	/**
	 * The list is wrapped in a BudgetParametreList before sending and the reply is read into the
	 * same wrapper, then unwrapped. The JSON body is therefore an object rather than a bare array.
	 */
	public List<BudgetParametre> enregistrer(List<BudgetParametre> budget) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path( "/budget_parametres" )
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(mapper.writeValueAsString(new BudgetParametreList(budget))), BudgetParametreList.class)
				.getBudgetParametres();
	}

	/**
	 * The reply body is read as a BudgetParametre and then dropped.
	 */
	public void supprimerParId(String id) {
		String path = "/budget_parametre/"+id.toString();
        getHttpClientHolder()
        		.getWebTarget()
        		.path( path )
        		.request(MediaType.APPLICATION_JSON)
        		.delete(BudgetParametre.class);
	}

	/**
	 * Bulk deletion uses PUT with the wrapped list, not DELETE, because a DELETE request here
	 * carries no body. The wrapper returned by the server is ignored.
	 */
	public void supprimer(List<BudgetParametre> budgets) {
		JavaObjectMapper mapper = getGfcMissionsObjectMapper();
        getHttpClientHolder()
        		.getWebTarget()
        		.path( "/budget_parametres_suppression" )
        		.request(MediaType.APPLICATION_JSON)
        		.put(Entity.json(mapper.writeValueAsString(new BudgetParametreList(budgets))), BudgetParametreList.class);
	}

    /**
     * The instance is created once, thread-safely, when getInstance first touches this class.
     */
    private static class BudgetParametreHelperHolder {
		private static final BudgetParametreHelper INSTANCE = new BudgetParametreHelper();
	}

}
