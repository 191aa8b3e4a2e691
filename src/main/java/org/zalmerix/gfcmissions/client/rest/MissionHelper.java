/*
 * Each method builds a path under the shared web target and asks for JSON. Reads by id use GET,
 * searches and the export POST a JSON body, and every state-changing action goes through envoyer
 * as a PUT. The mission actions build their path with cheminAction from the mission's id and also
 * send the whole mission as the body. The advance and EJ/DP actions use fixed paths and identify
 * their object only through the body. List answers are read through the GenericType fields,
 * because a plain List class cannot carry its element type.
 */
package org.zalmerix.gfcmissions.client.rest;

import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DemanderLiquidationMissionActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EjDpHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EnregistrerDemandePaiementPourAvanceActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ValiderLiquidationMissionActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ValiderOrdreMissionActionResultBean;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client for the mission REST resources: searches, advances and the budget actions on a mission
 * (ordre de mission, état de frais, liquidation...), reached through a lazily created single
 * instance. Actions whose answer is ignored still throw when the server answers an error status.
 */
public class MissionHelper extends GfcMissionsClientRest {

	private static final Logger LOGGER = LoggerFactory.getLogger(MissionHelper.class);

	/**
	 * Built once per instance from the element class, so the JSON arrays in answers come back as
	 * typed lists.
	 */
	private GenericType<List<Mission>> listeMissionType = getGenericListType(Mission.class);
	private GenericType<List<AvanceBean>> listeAvanceType = getGenericListType(AvanceBean.class);

	/**
	 * Private, so the holder class is the only place that creates an instance.
	 */
	private MissionHelper() {
	}

	public static MissionHelper getInstance() {
		return MissionHelperHolder.INSTANCE;
	}

	/**
	 * Example: id 42 gives GET "/mission/42", and the JSON answer is read as a Mission.
	 */
	public Mission rechercherParId(long id) {
		String path = "/mission/" + id;
		return getHttpClientHolder().getWebTarget().path(path).request(MediaType.APPLICATION_JSON).get(Mission.class);
	}

	/**
	 * The criteria are serialised to a JSON string and sent as a POST body, because they do not
	 * fit in the path.
	 */
	public List<Mission> rechercherParCriteres(MissionCritere criteres) {
		JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path("/missions_criteres")
				.request(MediaType.APPLICATION_JSON)
				.post(Entity.json(mapper.writeValueAsString(criteres)), listeMissionType);
	}

	/**
	 * The missions of the given ids, loaded with everything the export reads (trajets, budgets,
	 * creating user...).
	 */
	public List<Mission> getMissionPourExportXls(List<Long> idsMissions) {
		// The ids are sent as a JSON array in the POST body, and the missions come back as a list.
		JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path("/missions_export")
				.request(MediaType.APPLICATION_JSON)
				.post(Entity.json(mapper.writeValueAsString(idsMissions)), listeMissionType);
	}

	/**
	 * Only the mission's id is used.
	 */
	public List<AvanceBean> rechercherAvances(Mission mission) {
		// Example: a mission with id 7 gives GET "/mission/7/avances".
		String path = "/mission/" + mission.getId() + "/avances";
		return getHttpClientHolder().getWebTarget().path(path).request(MediaType.APPLICATION_JSON).get(listeAvanceType);
	}

	public void supprimerAvance(AvanceBean avance) {
		// The whole advance bean is the body; the answer is read as a String and then dropped.
		envoyer("/avance_suppression", avance, String.class);
	}

	public void rejeterDemandePaimentPourAvance(AvanceBean avance) {
		envoyer("/avance_rejet_dp", avance, String.class);
	}

	public ValiderLiquidationMissionActionResult validerDemandePaimentPourAvance(AvanceBean avance) {
		return envoyer("/avance_validation_dp", avance, ValiderLiquidationMissionActionResult.class);
	}

	public EnregistrerDemandePaiementPourAvanceActionResult creerDepensePourAvance(AvanceBean avance) {
		return envoyer("/avance_creation_dp", avance, EnregistrerDemandePaiementPourAvanceActionResult.class);
	}

	/**
	 * The holder is serialised whole, like the advance beans, to a fixed path.
	 */
	public void annulerDepDp(EjDpHolder holder) {
		envoyer("/dep_dp_annulation", holder, String.class);
	}

	public void supprimerDepenseEjExt(EjDpHolder holder) {
		envoyer("/depense_ej_ext_suppression", holder, String.class);
	}

	public boolean isMissionValidePourEngagerLaMission(Mission mission) {
		String path = "/mission/" + mission.getId() + "/engageable";
		// Boolean.TRUE.equals turns an empty or false answer into false.
		return Boolean.TRUE.equals(getHttpClientHolder().getWebTarget().path(path).request(MediaType.APPLICATION_JSON).get(Boolean.class));
	}

	public ValiderOrdreMissionActionResultBean ordreDeMission(Mission mission) {
		// Like every mission action below, the mission's id is in the path and the full mission is
		// in the body.
		return envoyer(cheminAction(mission, "ordre_de_mission"), mission, ValiderOrdreMissionActionResultBean.class);
	}

	public void etatDeFrais(Mission mission) {
		envoyer(cheminAction(mission, "etat_de_frais"), mission, String.class);
	}

	public DemanderLiquidationMissionActionResult demanderLiquidationMission(Mission mission) {
		return envoyer(cheminAction(mission, "demande_liquidation"), mission, DemanderLiquidationMissionActionResult.class);
	}

	public ValiderLiquidationMissionActionResult liquider(Mission mission) {
		return envoyer(cheminAction(mission, "liquidation"), mission, ValiderLiquidationMissionActionResult.class);
	}

	public void rejetLiquidationMission(Mission mission) {
		envoyer(cheminAction(mission, "rejet_liquidation"), mission, String.class);
	}

	public void annulerLiquidation(Mission mission) {
		envoyer(cheminAction(mission, "annulation_liquidation"), mission, String.class);
	}

	public void annuler(Mission mission) {
		envoyer(cheminAction(mission, "annulation"), mission, String.class);
	}

	public void passerSansFrais(Mission mission) {
		envoyer(cheminAction(mission, "sans_frais"), mission, String.class);
	}

	private String cheminAction(Mission mission, String action) {
		// Example: id 7 with "liquidation" gives "/mission/7/liquidation"; the action name must
		// have no leading slash.
		return "/mission/" + mission.getId() + "/" + action;
	}

	/**
	 * PUT of the body serialised with the application object mapper; the answer is read as the
	 * given type (String when it is ignored), and an error status throws.
	 */
	private <T> T envoyer(String path, Object corps, Class<T> typeReponse) {
		// The body is turned into a JSON string by the shared mapper and wrapped as a JSON entity
		// before the PUT is sent.
		JavaObjectMapper mapper = getGfcMissionsObjectMapper();
		return getHttpClientHolder()
				.getWebTarget()
				.path(path)
				.request(MediaType.APPLICATION_JSON)
				.put(Entity.json(mapper.writeValueAsString(corps)), typeReponse);
	}

	/**
	 * The class is initialised once, on the first getInstance call, so every caller gets the same
	 * object.
	 */
	private static class MissionHelperHolder {
		private static final MissionHelper INSTANCE = new MissionHelper();
	}

}
