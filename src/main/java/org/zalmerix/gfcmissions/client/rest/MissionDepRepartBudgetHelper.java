/*
 * Client-side REST access to how a mission's expenses are split across budgets, both for payment
 * requests (DP) and for commitments (EJ). The list lookups GET by mission id. rechercherParAvance
 * wraps an advance in a criteria object, PUTs it as JSON and returns the single match as an
 * Optional. The single instance comes from getInstance().
 */
package org.zalmerix.gfcmissions.client.rest;

import java.util.List;
import java.util.Optional;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Avance;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepEjRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionDepRepartBudgetCritere;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MissionDepRepartBudgetHelper extends GfcMissionsClientRest {

	private static final Logger LOGGER = LoggerFactory.getLogger(MissionDepRepartBudgetHelper.class);

	/**
	 * The two list types are built once and reused so that the JSON reader knows each element
	 * class despite erasure.
	 */
	private GenericType<List<DepDpRepart>> listeDepDpRepart = getGenericListType(DepDpRepart.class);
	private GenericType<List<DepEjRepart>> listeDepEjRepart = getGenericListType(DepEjRepart.class);

	/**
	 * Private so that the nested holder owns the only instance.
	 */
	private MissionDepRepartBudgetHelper() {
	}
	
	public static MissionDepRepartBudgetHelper getInstance() {
		return MissionDepRepartBudgetHelperHolder.INSTANCE;
	}
	
	/**
	 * For example, mission 7 gives "/mission/7/dep_dp_repart_budgets". A null id throws
	 * NullPointerException before any call.
	 */
	public List<DepDpRepart> rechercherDpParMission(Long idMission) {
		String path = "/mission/"+idMission.toString()+"/dep_dp_repart_budgets";
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(listeDepDpRepart);
	}
	
	/**
	 * This is the same pattern as the DP lookup, on the EJ endpoint and with the EJ element type.
	 */
	public List<DepEjRepart> rechercherEjParMission(Long idMission) {
		String path = "/mission/"+idMission.toString()+"/dep_ej_repart_budgets";
        return getHttpClientHolder().getWebTarget().path( path ).request(MediaType.APPLICATION_JSON).get(listeDepEjRepart);
	}
	
	/**
	 * Only the advance is set on the criteria. Optional.ofNullable turns a null reply body into an
	 * empty Optional instead of returning null.
	 */
	public Optional<DepDpRepart> rechercherParAvance(Avance avance) {
        JavaObjectMapper mapper = getGfcMissionsObjectMapper();
        MissionDepRepartBudgetCritere critere = new MissionDepRepartBudgetCritere();
        critere.setAvance(avance);
        return Optional.ofNullable(getHttpClientHolder()
				.getWebTarget()
				.path( "/dep_repart_budgets_avance" )
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(mapper.writeValueAsString(critere)), DepDpRepart.class));
	}

    /**
     * The JVM creates the instance once, on the first getInstance call.
     */
    private static class MissionDepRepartBudgetHelperHolder {
		private static final MissionDepRepartBudgetHelper INSTANCE = new MissionDepRepartBudgetHelper();
	}

}
