/* Part of the stand-in for the missions server's REST resources: the actions on a mission's states
 * (GFC_MISSIONS.MIS_MISSION / MIS_ETAT) and on its commitment (EJ) and payment requests (DP) in the GFC_API
 * tables — ordre de mission, état de frais, liquidation request, its validation by the authorising officer,
 * cancellation — and on the DPs of its advances (client.rest.MissionHelper). Each action is one transaction;
 * a refused action answers 400 with the message the client shows. */
package org.zalmerix.gfcmissions.server.rest;

import static org.zalmerix.gfcmissions.server.rest.Requetes.cle;
import static org.zalmerix.gfcmissions.server.rest.Requetes.dec;
import static org.zalmerix.gfcmissions.server.rest.Requetes.executer;
import static org.zalmerix.gfcmissions.server.rest.Requetes.ligne;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lignes;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lng;
import static org.zalmerix.gfcmissions.server.rest.Requetes.oui;
import static org.zalmerix.gfcmissions.server.rest.Requetes.txt;
import static org.zalmerix.gfcmissions.server.rest.ServeurHttp.refus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DemanderLiquidationMissionActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EjDpHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EnregistrerDemandePaiementPourAvanceActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Etat.EtatEnum;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TypeEtat.TypeEtatEnum;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ValiderLiquidationMissionActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ValiderOrdreMissionActionResultBean;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class MissionActionsResource {

	private static final String ECO = EtatEnum.EN_COURS.getCode();
	private static final String ORD = EtatEnum.ORDRE.getCode();
	private static final String SIG = EtatEnum.SIGNATURE.getCode();
	private static final String VIS = EtatEnum.VISEE.getCode();
	private static final String LIQ = EtatEnum.LIQUIDEE.getCode();
	private static final String TER = EtatEnum.TERMINEE.getCode();
	private static final String ANN = EtatEnum.ANNULEE.getCode();

	private static final String A_VALIDER = TypeEtatEnum.A_VALIDER.getCode();
	private static final String VALIDEE = TypeEtatEnum.VALIDE.getCode();
	private static final String ANNULEE = TypeEtatEnum.ANNULE.getCode();
	/** GFC_API.VAPI_ADM_TYPE_ETAT of a valid commitment. */
	private static final int TYET_VALIDE = 1;
	private static final BigDecimal CENT = new BigDecimal(100);

	private static final String SQL_MISSION = "SELECT m.*, e.CODE CODE_ETAT, eb.CODE CODE_ETAT_BUDGETAIRE, t.TEM_PAIEMENT, t.TEM_SAISIE_LBUD,"
			+ " t.TEM_PERMANENT FROM GFC_MISSIONS.MIS_MISSION m LEFT JOIN GFC_MISSIONS.MIS_ETAT e ON e.ID_ETAT = m.ID_ETAT"
			+ " LEFT JOIN GFC_MISSIONS.MIS_ETAT eb ON eb.ID_ETAT = m.ID_ETAT_BUDGETAIRE"
			+ " LEFT JOIN GFC_MISSIONS.MIS_TITRE_MISSION t ON t.ID_TITRE_MISSION = m.ID_TITRE_MISSION WHERE m.ID_MISSION = ?";
	/** DP lines of the MIS_DEPENSES rows, latest first. */
	private static final String SQL_DP = "SELECT d.*, md.ID_AVANCE FROM GFC_MISSIONS.MIS_DEPENSES md"
			+ " JOIN GFC_API.VAPI_DEP_DP_LIGNE d ON d.ID_DEP_DP_LIGNE = md.ID_DEP_DP_LIGNE";

	@Inject
	private BaseDeDonnees base;

	// ---- the mission

	@GET
	@Path("mission/{id}/engageable")
	public Boolean engageable(@PathParam("id") Long id) {
		return Requetes.lire(base, cnx -> raisonNonEngageable(cnx, mission(cnx, id)) == null);
	}

	/** Commits the mission: its EJ (created, or brought to the current amount when re-issued) and etatBudgetaire ORD. */
	@PUT
	@Path("mission/{id}/ordre_de_mission")
	public ValiderOrdreMissionActionResultBean ordreDeMission(@PathParam("id") Long id) {
		return Requetes.transaction(base, cnx -> {
			Map<String, Object> m = mission(cnx, id);
			String raison = raisonNonEngageable(cnx, m);
			if (raison != null) {
				throw refus(raison);
			}
			ValiderOrdreMissionActionResultBean resultat = new ValiderOrdreMissionActionResultBean();
			List<Map<String, Object>> budgets = budgets(cnx, id);
			if (!budgets.isEmpty()) {
				BigDecimal montant = montant(m.get("MONTANT_TOTAL"));
				Map<String, Object> ej = ligne(cnx, "SELECT ID_DEP_EJ_EXT_LIGNE FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_MISSION = ?"
						+ " AND ID_DEP_EJ_EXT_LIGNE IS NOT NULL ORDER BY ID_MIS_DEPENSE DESC", id);
				Long idEj;
				if (ej != null) {
					idEj = lng(ej.get("ID_DEP_EJ_EXT_LIGNE"));
					executer(cnx, "UPDATE GFC_API.VAPI_DEP_EJ_EXT_LIGNE SET MONTANT_TTC = ? WHERE ID_DEP_EJ_EXTERNE_LIGNE = ?", montant, idEj);
					executer(cnx, "DELETE FROM GFC_API.VAPI_DEP_REPART_BUDGET WHERE ID_DEP_EJ_EXT_LIGNE = ?", idEj);
				} else {
					idEj = cle(cnx, "GFC_API.VAPI_DEP_EJ_EXT_LIGNE");
					executer(cnx, "INSERT INTO GFC_API.VAPI_DEP_EJ_EXT_LIGNE (ID_DEP_EJ_EXTERNE_LIGNE, NUMERO_EJ, DATE_CREATION, MONTANT_TTC, TYET_ID,"
							+ " ID_EXERCICE) VALUES (?, ?, ?, ?, ?, ?)", idEj, numero(m, idEj), java.sql.Date.valueOf(LocalDate.now()), montant,
							TYET_VALIDE, m.get("ID_EXERCICE"));
					executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_DEPENSES (ID_MIS_DEPENSE, ID_MISSION, ID_DEP_EJ_EXT_LIGNE) VALUES (?, ?, ?)",
							cle(cnx, "GFC_MISSIONS.MIS_DEPENSES"), id, idEj);
				}
				List<BigDecimal> parts = repartir(montant, budgets);
				for (int i = 0; i < budgets.size(); i++) {
					executer(cnx, "INSERT INTO GFC_API.VAPI_DEP_REPART_BUDGET (ID_DEP_REPART_BUDGET, ID_DEP_EJ_EXT_LIGNE, ID_EB, MONTANT_TTC)"
							+ " VALUES (?, ?, ?, ?)", cle(cnx, "GFC_API.VAPI_DEP_REPART_BUDGET"), idEj, budgets.get(i).get("ID_EB"), parts.get(i));
					String alerte = alerteSolde(cnx, m, budgets.get(i), parts.get(i));
					if (alerte != null) {
						resultat.ajouterAlertes(Collections.singletonList(alerte));
					}
				}
			}
			if (ECO.equals(m.get("CODE_ETAT_BUDGETAIRE"))) {
				etats(cnx, id, null, ORD);
			}
			return resultat;
		});
	}

	@PUT
	@Path("mission/{id}/etat_de_frais")
	public void etatDeFrais(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> {
			Map<String, Object> m = missionEnCours(cnx, id);
			String etatBudgetaire = txt(m.get("CODE_ETAT_BUDGETAIRE"));
			if (ECO.equals(etatBudgetaire)) {
				throw refus("Veuillez d'abord sortir l'ordre de mission !");
			}
			if (!ORD.equals(etatBudgetaire) && !SIG.equals(etatBudgetaire) && !VIS.equals(etatBudgetaire)) {
				throw refus("L'état de frais de cette mission n'est plus modifiable.");
			}
			if (ORD.equals(etatBudgetaire)) {
				etats(cnx, id, null, SIG);
			}
			return null;
		});
	}

	/** Creates the mission's DP (A VALIDER), for its amount to pay less its liquidated advances; the states do not change. */
	@PUT
	@Path("mission/{id}/demande_liquidation")
	public DemanderLiquidationMissionActionResult demandeLiquidation(@PathParam("id") Long id) {
		return Requetes.transaction(base, cnx -> {
			Map<String, Object> m = missionEnCours(cnx, id);
			if (!oui(m.get("TEM_PAIEMENT"))) {
				throw refus("Cette mission n'a pas de frais à liquider.");
			}
			if (!SIG.equals(m.get("CODE_ETAT_BUDGETAIRE")) && !VIS.equals(m.get("CODE_ETAT_BUDGETAIRE"))) {
				throw refus("Veuillez vérifier que l'ordre de mission ET l'état de frais ont bien été imprimés !");
			}
			String etatDp = etatDpMission(cnx, id);
			if (A_VALIDER.equals(etatDp)) {
				throw refus("Une demande de paiement de la mission attend déjà la validation de l'ordonnateur.");
			}
			// a permanent mission is liquidated again for each period
			if (MissionResource.ETATS_DP_VALIDES.contains(etatDp) && !oui(m.get("TEM_PERMANENT"))) {
				throw refus("La liquidation de la mission a déjà été validée.");
			}
			List<Map<String, Object>> budgets = budgets(cnx, id);
			if (budgets.isEmpty()) {
				throw refus("La mission n'a pas de ligne budgétaire.");
			}
			DemanderLiquidationMissionActionResult resultat = new DemanderLiquidationMissionActionResult();
			BigDecimal avances = BigDecimal.ZERO;
			for (Map<String, Object> avance : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_AVANCES WHERE ID_MISSION = ? AND TEM_VALIDE = 'O'", id)) {
				Map<String, Object> dp = dpAvance(cnx, avance.get("ID_AVANCE"));
				if (dp != null && MissionResource.ETATS_DP_VALIDES.contains(dp.get("ETAT_DP"))) {
					avances = avances.add(montant(avance.get("MONTANT")));
				}
			}
			BigDecimal montant = montant(m.get("MONTANT_PAIEMENT")).subtract(avances);
			if (montant.signum() <= 0) {
				throw refus("Le montant à liquider, avances déduites (" + avances + "), est nul : aucune demande de paiement n'est créée.");
			}
			if (avances.signum() > 0) {
				resultat.ajouterAlertes(Collections.singletonList("Les avances liquidées (" + avances + ") sont déduites du montant à payer (" + montant + ")."));
			}
			creerDp(cnx, m, null, "MISSION " + m.get("NUMERO") + "/" + m.get("ID_EXERCICE"), montant, budgets, repartir(montant, budgets));
			return resultat;
		});
	}

	/** The authorising officer validates the DP: the mission is liquidated (etat TER, etatBudgetaire LIQ), its budget lines valid. */
	@PUT
	@Path("mission/{id}/liquidation")
	public ValiderLiquidationMissionActionResult liquidation(@PathParam("id") Long id) {
		return Requetes.transaction(base, cnx -> {
			Map<String, Object> m = mission(cnx, id);
			Map<String, Object> dp = dpAValider(cnx, id);
			etatDp(cnx, dp.get("ID_DEP_DP_LIGNE"), VALIDEE);
			// a permanent mission is reopened by the client after each liquidation
			if (!oui(m.get("TEM_PERMANENT"))) {
				etats(cnx, id, TER, LIQ);
				executer(cnx, "UPDATE GFC_MISSIONS.MIS_BUDGET SET TEM_VALIDE = 'O' WHERE ID_MISSION = ?", id);
			}
			ValiderLiquidationMissionActionResult resultat = new ValiderLiquidationMissionActionResult();
			for (Map<String, Object> avance : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_AVANCES WHERE ID_MISSION = ? AND TEM_VALIDE = 'O' ORDER BY ID_AVANCE", id)) {
				Map<String, Object> dpAvance = dpAvance(cnx, avance.get("ID_AVANCE"));
				if (dpAvance != null && A_VALIDER.equals(dpAvance.get("ETAT_DP"))) {
					resultat.ajouterAlertes(Collections.singletonList("La demande de paiement de l'avance de " + montant(avance.get("MONTANT"))
							+ " n'est pas encore validée : elle n'a pas été déduite."));
				}
			}
			return resultat;
		});
	}

	@PUT
	@Path("mission/{id}/rejet_liquidation")
	public void rejetLiquidation(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> {
			mission(cnx, id);
			etatDp(cnx, dpAValider(cnx, id).get("ID_DEP_DP_LIGNE"), TypeEtatEnum.REJETE_ORDONNATEUR.getCode());
			return null;
		});
	}

	/** Undoes the validation (or the accountant's rejection): the DP awaits validation again, the mission is back in ECO / SIG. */
	@PUT
	@Path("mission/{id}/annulation_liquidation")
	public void annulationLiquidation(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> {
			Map<String, Object> m = mission(cnx, id);
			Map<String, Object> dp = ligne(cnx, SQL_DP + " WHERE md.ID_MISSION = ? AND md.ID_AVANCE IS NULL ORDER BY md.ID_MIS_DEPENSE DESC", id);
			if (dp == null || !VALIDEE.equals(dp.get("ETAT_DP")) && !TypeEtatEnum.REJETE_AGENT_COMPTABLE.getCode().equals(dp.get("ETAT_DP"))) {
				throw refus("La liquidation de la mission n'a pas été validée : il n'y a rien à annuler.");
			}
			etatDp(cnx, dp.get("ID_DEP_DP_LIGNE"), A_VALIDER);
			if (!oui(m.get("TEM_PERMANENT"))) {
				etats(cnx, id, ECO, SIG);
			}
			return null;
		});
	}

	/** Cancels the mission for good: etat and etatBudgetaire ANN, its EJ deleted, its DPs not yet visaed cancelled. */
	@PUT
	@Path("mission/{id}/annulation")
	public void annulation(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> {
			Map<String, Object> m = mission(cnx, id);
			if (ANN.equals(m.get("CODE_ETAT"))) {
				throw refus("La mission est déjà annulée.");
			}
			List<Map<String, Object>> dps = lignes(cnx, SQL_DP + " WHERE md.ID_MISSION = ?", id);
			for (Map<String, Object> dp : dps) {
				if (dp.get("ID_AVANCE") == null && !ANNULEE.equals(dp.get("ETAT_DP"))
						&& !TypeEtatEnum.SAISIE_EN_COURS.getCode().equals(dp.get("ETAT_DP"))) {
					throw refus("La mission a une demande de paiement (" + dp.get("NUM_DP") + ", " + dp.get("ETAT_DP") + ") : elle ne peut pas être annulée.");
				}
			}
			for (Map<String, Object> dp : dps) {
				if (!MissionResource.ETATS_DP_APRES_VISA.contains(dp.get("ETAT_DP"))) {
					annulerDp(cnx, dp.get("ID_DEP_DP_LIGNE"));
				}
			}
			supprimerEj(cnx, id);
			etats(cnx, id, ANN, ANN);
			return null;
		});
	}

	/** The mission no longer pays nor charges a budget: no budget line, no EJ, amounts 0, etatBudgetaire ECO. */
	@PUT
	@Path("mission/{id}/sans_frais")
	public void sansFrais(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> {
			mission(cnx, id);
			String etatDp = etatDpMission(cnx, id);
			if (A_VALIDER.equals(etatDp) || MissionResource.ETATS_DP_VALIDES.contains(etatDp)) {
				throw refus("La mission a une demande de paiement en cours ou validée : elle ne peut pas passer sans frais.");
			}
			executer(cnx, "DELETE FROM GFC_MISSIONS.MIS_BUDGET WHERE ID_MISSION = ?", id);
			supprimerEj(cnx, id);
			executer(cnx, "UPDATE GFC_MISSIONS.MIS_MISSION SET MONTANT_TOTAL = 0, MONTANT_PAIEMENT = 0 WHERE ID_MISSION = ?", id);
			etats(cnx, id, null, ECO);
			return null;
		});
	}

	/** Deletes the mission's EJ; sets its states to the codes given, if any. */
	@PUT
	@Path("depense_ej_ext_suppression")
	public void suppressionEj(EjDpHolder holder) {
		if (holder == null || holder.getMission() == null || holder.getMission().getId() == null) {
			throw refus("Mission non précisée.");
		}
		Long id = holder.getMission().getId();
		Requetes.transaction(base, cnx -> {
			mission(cnx, id);
			supprimerEj(cnx, id);
			etats(cnx, id, holder.getNouveauEtatMission(), holder.getNouveauEtatBudMission());
			return null;
		});
	}

	// ---- advances

	@PUT
	@Path("avance_suppression")
	public void suppressionAvance(AvanceBean bean) {
		Requetes.transaction(base, cnx -> {
			Map<String, Object> dp = dpAvance(cnx, avance(cnx, bean).get("ID_AVANCE"));
			if (dp != null && (A_VALIDER.equals(dp.get("ETAT_DP")) || MissionResource.ETATS_DP_VALIDES.contains(dp.get("ETAT_DP")))) {
				throw refus("L'avance a une demande de paiement en cours ou validée : annulez-la avant de supprimer l'avance.");
			}
			executer(cnx, "UPDATE GFC_MISSIONS.MIS_AVANCES SET TEM_VALIDE = 'N' WHERE ID_AVANCE = ?", bean.getAvance().getId());
			return null;
		});
	}

	/** Creates the advance's DP (A VALIDER) on the mission's first budget line. */
	@PUT
	@Path("avance_creation_dp")
	public EnregistrerDemandePaiementPourAvanceActionResult creationDpAvance(AvanceBean bean) {
		return Requetes.transaction(base, cnx -> {
			Map<String, Object> avance = avance(cnx, bean);
			Map<String, Object> dp = dpAvance(cnx, avance.get("ID_AVANCE"));
			if (dp != null && !ANNULEE.equals(dp.get("ETAT_DP")) && !MissionResource.ETATS_DP_REJETES.contains(dp.get("ETAT_DP"))) {
				throw refus("L'avance a déjà une demande de paiement (" + dp.get("NUM_DP") + ", " + dp.get("ETAT_DP") + ").");
			}
			Map<String, Object> m = mission(cnx, avance.get("ID_MISSION"));
			List<Map<String, Object>> budgets = budgets(cnx, m.get("ID_MISSION"));
			if (budgets.isEmpty()) {
				throw refus("La mission n'a pas de ligne budgétaire : la demande de paiement de l'avance ne peut être imputée.");
			}
			BigDecimal montant = montant(avance.get("MONTANT"));
			if (montant.signum() <= 0) {
				throw refus("Le montant de l'avance est nul.");
			}
			Long idDp = creerDp(cnx, m, avance.get("ID_AVANCE"), "AVANCE Mission " + m.get("NUMERO") + "/" + m.get("ID_EXERCICE"), montant,
					budgets.subList(0, 1), Collections.singletonList(montant));
			return new EnregistrerDemandePaiementPourAvanceActionResult(Lecture.depDpLigne(cnx, idDp));
		});
	}

	/** The authorising officer validates the advance's DP: the advance is liquidated. */
	@PUT
	@Path("avance_validation_dp")
	public ValiderLiquidationMissionActionResult validationDpAvance(AvanceBean bean) {
		return Requetes.transaction(base, cnx -> {
			Map<String, Object> avance = avance(cnx, bean);
			etatDp(cnx, dpAvanceAValider(cnx, avance).get("ID_DEP_DP_LIGNE"), VALIDEE);
			ValiderLiquidationMissionActionResult resultat = new ValiderLiquidationMissionActionResult();
			BigDecimal liquidees = BigDecimal.ZERO;
			for (Map<String, Object> a : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_AVANCES WHERE ID_MISSION = ? AND TEM_VALIDE = 'O'", avance.get("ID_MISSION"))) {
				Map<String, Object> dp = dpAvance(cnx, a.get("ID_AVANCE"));
				if (dp != null && MissionResource.ETATS_DP_VALIDES.contains(dp.get("ETAT_DP"))) {
					liquidees = liquidees.add(montant(a.get("MONTANT")));
				}
			}
			BigDecimal total = montant(mission(cnx, avance.get("ID_MISSION")).get("MONTANT_TOTAL"));
			if (liquidees.compareTo(total) > 0) {
				resultat.ajouterAlertes(Collections.singletonList("Les avances liquidées (" + liquidees
						+ ") dépassent le montant budgétaire de la mission (" + total + ")."));
			}
			return resultat;
		});
	}

	@PUT
	@Path("avance_rejet_dp")
	public void rejetDpAvance(AvanceBean bean) {
		Requetes.transaction(base, cnx -> {
			etatDp(cnx, dpAvanceAValider(cnx, avance(cnx, bean)).get("ID_DEP_DP_LIGNE"), TypeEtatEnum.REJETE_ORDONNATEUR.getCode());
			return null;
		});
	}

	/** Cancels a DP line (ANNULEE, no distribution line left); its MIS_DEPENSES row stays, so the DP is still listed. */
	@PUT
	@Path("dep_dp_annulation")
	public void annulationDp(EjDpHolder holder) {
		if (holder == null || holder.getIdDpLigneASupprimer() == null) {
			throw refus("Demande de paiement non précisée.");
		}
		Requetes.transaction(base, cnx -> {
			Map<String, Object> dp = Lecture.parCle(cnx, "GFC_API.VAPI_DEP_DP_LIGNE", "ID_DEP_DP_LIGNE", holder.getIdDpLigneASupprimer());
			if (dp == null) {
				throw refus("Demande de paiement inconnue : " + holder.getIdDpLigneASupprimer());
			}
			if (MissionResource.ETATS_DP_APRES_VISA.contains(dp.get("ETAT_DP"))) {
				throw refus("La demande de paiement " + dp.get("NUM_DP") + " est " + dp.get("ETAT_DP") + " : elle ne peut plus être annulée.");
			}
			annulerDp(cnx, dp.get("ID_DEP_DP_LIGNE"));
			if (holder.getMission() != null && holder.getMission().getUtilisateurModification() != null) {
				Map<String, Object> utilisateur = ligne(cnx, "SELECT UTL_ORDRE FROM JEFY_ADMIN.UTILISATEUR WHERE PERS_ID = ?",
						holder.getMission().getUtilisateurModification().getPersId());
				if (utilisateur != null) {
					executer(cnx, "UPDATE GFC_MISSIONS.MIS_MISSION SET ID_UTILISATEUR_MODIFICATION = ? WHERE ID_MISSION = ?",
							utilisateur.get("UTL_ORDRE"), holder.getMission().getId());
				}
			}
			return null;
		});
	}

	// ---- reading and checks

	/** The mission's row with the codes of its states and its title's flags. */
	private static Map<String, Object> mission(Connection cnx, Object id) throws SQLException {
		Map<String, Object> m = id == null ? null : ligne(cnx, SQL_MISSION, id);
		if (m == null) {
			throw refus("Mission inconnue : " + id);
		}
		return m;
	}

	private static Map<String, Object> missionEnCours(Connection cnx, Object id) throws SQLException {
		Map<String, Object> m = mission(cnx, id);
		if (!oui(m.get("TEM_VALIDE")) || ANN.equals(m.get("CODE_ETAT"))) {
			throw refus("La mission est annulée.");
		}
		if (!ECO.equals(m.get("CODE_ETAT"))) {
			throw refus("La mission n'est plus en cours.");
		}
		return m;
	}

	/** Why the ordre de mission may not be issued, or null when it may. */
	private static String raisonNonEngageable(Connection cnx, Map<String, Object> m) throws SQLException {
		if (!oui(m.get("TEM_VALIDE")) || ANN.equals(m.get("CODE_ETAT"))) {
			return "La mission est annulée.";
		}
		if (!ECO.equals(m.get("CODE_ETAT"))) {
			return "La mission n'est plus en cours.";
		}
		Object etatBudgetaire = m.get("CODE_ETAT_BUDGETAIRE");
		if (!ECO.equals(etatBudgetaire) && !ORD.equals(etatBudgetaire) && !SIG.equals(etatBudgetaire)) {
			return "L'état budgétaire de la mission ne permet plus d'établir l'ordre de mission.";
		}
		String etatDp = etatDpMission(cnx, m.get("ID_MISSION"));
		if (A_VALIDER.equals(etatDp) || MissionResource.ETATS_DP_VALIDES.contains(etatDp) && !oui(m.get("TEM_PERMANENT"))) {
			return "La liquidation de la mission a déjà été demandée.";
		}
		if (!oui(m.get("TEM_PAIEMENT")) && !oui(m.get("TEM_SAISIE_LBUD"))) {
			return null;
		}
		List<Map<String, Object>> budgets = budgets(cnx, m.get("ID_MISSION"));
		if (budgets.isEmpty()) {
			return "La mission n'a pas de ligne budgétaire.";
		}
		BigDecimal quotites = BigDecimal.ZERO;
		for (Map<String, Object> budget : budgets) {
			if (budget.get("ID_EB") == null || budget.get("ID_DESTINATION") == null || budget.get("QUOTITE") == null) {
				return "Une ligne budgétaire n'a pas d'entité budgétaire, de destination ou de quotité.";
			}
			quotites = quotites.add(dec(budget.get("QUOTITE")));
		}
		if (quotites.compareTo(CENT) != 0) {
			return "Les quotités des lignes budgétaires totalisent " + quotites.stripTrailingZeros().toPlainString() + " % au lieu de 100 %.";
		}
		return null;
	}

	/** A warning when the balance of the line's imputation (EB x nature [x operation]) is below the amount committed on it. */
	private static String alerteSolde(Connection cnx, Map<String, Object> m, Map<String, Object> budget, BigDecimal montant) throws SQLException {
		Object operation = budget.get("ID_OPERATION");
		String sql = "SELECT * FROM GFC_API.VAPI_BUD_IMPUTATION WHERE EXE_ORDRE = ? AND ID_ADM_EB = ? AND ID_NATURE_DEPENSE = ?"
				+ (operation == null ? " AND ID_OPERATION IS NULL" : " AND ID_OPERATION = ?");
		Map<String, Object> imputation = operation == null ? ligne(cnx, sql, m.get("ID_EXERCICE"), budget.get("ID_EB"), budget.get("ID_NATURE_DEPENSE"))
				: ligne(cnx, sql, m.get("ID_EXERCICE"), budget.get("ID_EB"), budget.get("ID_NATURE_DEPENSE"), operation);
		if (imputation == null) {
			return null;
		}
		BigDecimal solde = dec(imputation.get("SOLDE_LIMITATIF") != null ? imputation.get("SOLDE_LIMITATIF") : imputation.get("SOLDE"));
		if (solde == null || solde.compareTo(montant) >= 0) {
			return null;
		}
		return "Solde insuffisant sur l'entité budgétaire " + Lecture.entiteBudgetaire(cnx, budget.get("ID_EB")).getUbCrSousCr() + " : " + solde
				+ " disponible pour " + montant + " engagé.";
	}

	private static List<Map<String, Object>> budgets(Connection cnx, Object idMission) throws SQLException {
		return lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_BUDGET WHERE ID_MISSION = ? ORDER BY ID_BUDGET", idMission);
	}

	/** State of the mission's latest own DP (not an advance's), or null. */
	private static String etatDpMission(Connection cnx, Object idMission) throws SQLException {
		Map<String, Object> dp = ligne(cnx, SQL_DP + " WHERE md.ID_MISSION = ? AND md.ID_AVANCE IS NULL ORDER BY md.ID_MIS_DEPENSE DESC", idMission);
		return dp == null ? null : txt(dp.get("ETAT_DP"));
	}

	private static Map<String, Object> dpAValider(Connection cnx, Object idMission) throws SQLException {
		Map<String, Object> dp = ligne(cnx, SQL_DP + " WHERE md.ID_MISSION = ? AND md.ID_AVANCE IS NULL ORDER BY md.ID_MIS_DEPENSE DESC", idMission);
		if (dp == null || !A_VALIDER.equals(dp.get("ETAT_DP"))) {
			throw refus("Aucune demande de paiement de la mission n'attend la validation de l'ordonnateur.");
		}
		return dp;
	}

	/** The advance's latest DP, or null. */
	private static Map<String, Object> dpAvance(Connection cnx, Object idAvance) throws SQLException {
		return ligne(cnx, SQL_DP + " WHERE md.ID_AVANCE = ? ORDER BY d.ID_DEP_DP_LIGNE DESC", idAvance);
	}

	private static Map<String, Object> dpAvanceAValider(Connection cnx, Map<String, Object> avance) throws SQLException {
		Map<String, Object> dp = dpAvance(cnx, avance.get("ID_AVANCE"));
		if (dp == null || !A_VALIDER.equals(dp.get("ETAT_DP"))) {
			throw refus("La demande de paiement de l'avance n'attend pas la validation de l'ordonnateur.");
		}
		return dp;
	}

	/** The valid advance of the bean. */
	private static Map<String, Object> avance(Connection cnx, AvanceBean bean) throws SQLException {
		Long id = bean == null || bean.getAvance() == null ? null : bean.getAvance().getId();
		Map<String, Object> avance = Lecture.parCle(cnx, "GFC_MISSIONS.MIS_AVANCES", "ID_AVANCE", id);
		if (avance == null || !oui(avance.get("TEM_VALIDE"))) {
			throw refus("Avance inconnue ou supprimée : " + id);
		}
		return avance;
	}

	// ---- writing

	/** Sets the mission's state and budgetary state to the MIS_ETAT of these codes (null: unchanged). */
	private static void etats(Connection cnx, Object idMission, String codeEtat, String codeEtatBudgetaire) throws SQLException {
		if (codeEtat != null) {
			executer(cnx, "UPDATE GFC_MISSIONS.MIS_MISSION SET ID_ETAT = ? WHERE ID_MISSION = ?", idEtat(cnx, codeEtat), idMission);
		}
		if (codeEtatBudgetaire != null) {
			executer(cnx, "UPDATE GFC_MISSIONS.MIS_MISSION SET ID_ETAT_BUDGETAIRE = ? WHERE ID_MISSION = ?", idEtat(cnx, codeEtatBudgetaire), idMission);
		}
	}

	private static Object idEtat(Connection cnx, String code) throws SQLException {
		Map<String, Object> etat = ligne(cnx, "SELECT ID_ETAT FROM GFC_MISSIONS.MIS_ETAT WHERE CODE = ?", code);
		if (etat == null) {
			throw refus("Etat inconnu : " + code);
		}
		return etat.get("ID_ETAT");
	}

	private static void etatDp(Connection cnx, Object idDp, String etat) throws SQLException {
		executer(cnx, "UPDATE GFC_API.VAPI_DEP_DP_LIGNE SET ETAT_DP = ? WHERE ID_DEP_DP_LIGNE = ?", etat, idDp);
	}

	private static void annulerDp(Connection cnx, Object idDp) throws SQLException {
		etatDp(cnx, idDp, ANNULEE);
		executer(cnx, "DELETE FROM GFC_API.VAPI_DEP_REPART_BUDGET WHERE ID_DEP_DP_LIGNE = ?", idDp);
	}

	/** Deletes the mission's EJ lines, their distribution and their MIS_DEPENSES links. */
	private static void supprimerEj(Connection cnx, Object idMission) throws SQLException {
		for (Map<String, Object> l : lignes(cnx, "SELECT ID_DEP_EJ_EXT_LIGNE FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_MISSION = ?"
				+ " AND ID_DEP_EJ_EXT_LIGNE IS NOT NULL", idMission)) {
			executer(cnx, "DELETE FROM GFC_API.VAPI_DEP_REPART_BUDGET WHERE ID_DEP_EJ_EXT_LIGNE = ?", l.get("ID_DEP_EJ_EXT_LIGNE"));
			executer(cnx, "DELETE FROM GFC_API.VAPI_DEP_EJ_EXT_LIGNE WHERE ID_DEP_EJ_EXTERNE_LIGNE = ?", l.get("ID_DEP_EJ_EXT_LIGNE"));
		}
		executer(cnx, "DELETE FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_MISSION = ? AND ID_DEP_EJ_EXT_LIGNE IS NOT NULL AND ID_DEP_DP_LIGNE IS NULL", idMission);
		executer(cnx, "UPDATE GFC_MISSIONS.MIS_DEPENSES SET ID_DEP_EJ_EXT_LIGNE = NULL WHERE ID_MISSION = ?", idMission);
	}

	/** A DP line awaiting validation, its distribution over the budget lines and its MIS_DEPENSES row; answers its id. */
	private static Long creerDp(Connection cnx, Map<String, Object> m, Object idAvance, String libelle, BigDecimal montant,
			List<Map<String, Object>> budgets, List<BigDecimal> parts) throws SQLException {
		Long idDp = cle(cnx, "GFC_API.VAPI_DEP_DP_LIGNE");
		executer(cnx, "INSERT INTO GFC_API.VAPI_DEP_DP_LIGNE (ID_DEP_DP_LIGNE, NUM_DP, LIBELLE_DP, ETAT_DP, DATE_CREATION_DP, MONTANT_DP)"
				+ " VALUES (?, ?, ?, ?, ?, ?)", idDp, numero(m, idDp), libelle, A_VALIDER, LocalDate.now().toString(), montant);
		for (int i = 0; i < budgets.size(); i++) {
			executer(cnx, "INSERT INTO GFC_API.VAPI_DEP_REPART_BUDGET (ID_DEP_REPART_BUDGET, ID_DEP_DP_LIGNE, ID_EB, MONTANT_TTC) VALUES (?, ?, ?, ?)",
					cle(cnx, "GFC_API.VAPI_DEP_REPART_BUDGET"), idDp, budgets.get(i).get("ID_EB"), parts.get(i));
		}
		executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_DEPENSES (ID_MIS_DEPENSE, ID_MISSION, ID_AVANCE, ID_DEP_DP_LIGNE) VALUES (?, ?, ?, ?)",
				cle(cnx, "GFC_MISSIONS.MIS_DEPENSES"), m.get("ID_MISSION"), idAvance, idDp);
		return idDp;
	}

	/** The amount shared by quotité, the last line taking what rounding left when the quotités total 100. */
	private static List<BigDecimal> repartir(BigDecimal montant, List<Map<String, Object>> budgets) {
		List<BigDecimal> parts = new ArrayList<>();
		BigDecimal reparti = BigDecimal.ZERO;
		BigDecimal quotites = BigDecimal.ZERO;
		for (Map<String, Object> budget : budgets) {
			quotites = quotites.add(montant(budget.get("QUOTITE")));
		}
		for (int i = 0; i < budgets.size(); i++) {
			BigDecimal part = i == budgets.size() - 1 && quotites.compareTo(CENT) == 0 ? montant.subtract(reparti)
					: montant.multiply(montant(budgets.get(i).get("QUOTITE"))).divide(CENT, 2, RoundingMode.HALF_UP);
			reparti = reparti.add(part);
			parts.add(part);
		}
		return parts;
	}

	/** Number of a new EJ or DP line: "<exercice>-<id>", e.g. 2026-1004. */
	private static String numero(Map<String, Object> m, Long id) {
		return m.get("ID_EXERCICE") + "-" + String.format("%04d", id);
	}

	private static BigDecimal montant(Object valeur) {
		BigDecimal montant = dec(valeur);
		return montant == null ? BigDecimal.ZERO : montant;
	}
}
