/* Part of the stand-in for the missions server's REST resources: reading missions (one, a search by
 * MissionCritere, the export), a mission's advances, and the lists of countries and mission titles
 * (client.rest.MissionHelper, PaysHelper, TitreMissionHelper). */
package org.zalmerix.gfcmissions.server.rest;

import static org.zalmerix.gfcmissions.server.rest.Requetes.condition;
import static org.zalmerix.gfcmissions.server.rest.Requetes.dec;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lignes;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lng;
import static org.zalmerix.gfcmissions.server.rest.Requetes.parmi;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Avance;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TypeEtat.TypeEtatEnum;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class MissionResource {

	/** DP states reached once the authorising officer has validated it. */
	static final List<String> ETATS_DP_VALIDES = codes(TypeEtatEnum.VALIDE, TypeEtatEnum.VISE, TypeEtatEnum.PAYE_PARTIELLEMENT, TypeEtatEnum.PAYE);
	static final List<String> ETATS_DP_REJETES = codes(TypeEtatEnum.REJETE, TypeEtatEnum.REJETE_ORDONNATEUR, TypeEtatEnum.REJETE_AGENT_COMPTABLE);
	static final List<String> ETATS_DP_APRES_VISA = codes(TypeEtatEnum.VISE, TypeEtatEnum.PAYE_PARTIELLEMENT, TypeEtatEnum.PAYE, TypeEtatEnum.ANNULE);

	@Inject
	private BaseDeDonnees base;

	private static List<String> codes(TypeEtatEnum... etats) {
		List<String> codes = new ArrayList<>();
		for (TypeEtatEnum etat : etats) {
			codes.add(etat.getCode());
		}
		return codes;
	}

	@GET
	@Path("mission/{id}")
	public Mission mission(@PathParam("id") Long id) {
		Mission mission = Requetes.lire(base, cnx -> Lecture.mission(cnx, id, true));
		if (mission == null) {
			throw new NotFoundException("Mission " + id + " inconnue");
		}
		return mission;
	}

	@POST
	@Path("missions_export")
	public List<Mission> missionsExport(List<Long> ids) {
		return Requetes.lire(base, cnx -> {
			List<Mission> missions = new ArrayList<>();
			for (Long id : ids) {
				Mission mission = Lecture.mission(cnx, id, true);
				if (mission != null) {
					missions.add(mission);
				}
			}
			return missions;
		});
	}

	@POST
	@Path("missions_criteres")
	public List<Mission> missionsCriteres(MissionCritere c) {
		StringBuilder sql = new StringBuilder("SELECT m.* FROM GFC_MISSIONS.MIS_MISSION m"
				+ " LEFT JOIN GFC_MISSIONS.MIS_ETAT e ON e.ID_ETAT = m.ID_ETAT"
				+ " LEFT JOIN GFC_MISSIONS.MIS_ETAT eb ON eb.ID_ETAT = m.ID_ETAT_BUDGETAIRE"
				+ " LEFT JOIN GFC_MISSIONS.MIS_TITRE_MISSION t ON t.ID_TITRE_MISSION = m.ID_TITRE_MISSION"
				+ " LEFT JOIN GRHUM.INDIVIDU_ULR i ON i.NO_INDIVIDU = m.ID_INDIVIDU WHERE 1 = 1");
		List<Object> p = new ArrayList<>();
		condition(sql, p, " AND m.ID_EXERCICE = ?", c.getIdExercice());
		condition(sql, p, " AND m.NUMERO = ?", c.getNumeroMission());
		condition(sql, p, " AND UPPER(i.NOM_USUEL) LIKE ?", motif(c.getNomUsuelMissionnaire()));
		String createur = motif(c.getNomUsuelCreateurOuModificateur());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM JEFY_ADMIN.UTILISATEUR u JOIN GRHUM.INDIVIDU_ULR ui ON ui.NO_INDIVIDU = u.NO_INDIVIDU"
				+ " WHERE u.UTL_ORDRE IN (m.ID_UTILISATEUR_CREATION, m.ID_UTILISATEUR_MODIFICATION) AND UPPER(ui.NOM_USUEL) LIKE ?)", createur);
		condition(sql, p, " AND m.ID_TITRE_MISSION = ?", c.getTitreMission() == null ? null : c.getTitreMission().getId());
		condition(sql, p, " AND m.DATE_FIN >= ?", c.getDateDebutMission());
		condition(sql, p, " AND m.DATE_DEBUT < ?", c.getDateFinMission() == null ? null
				: new Timestamp(c.getDateFinMission().getTime()).toLocalDateTime().toLocalDate().plusDays(1).atStartOfDay());
		condition(sql, p, " AND t.TEM_PAIEMENT = ?", c.getTemPaiementFrais() == null ? null : Requetes.on(c.getTemPaiementFrais()));
		condition(sql, p, " AND m.TEM_VALIDE = ?", c.getTemValide() == null ? null : Requetes.on(c.getTemValide()));
		parmi(sql, p, "e.CODE", c.getEtatsMission());
		parmi(sql, p, "eb.CODE", c.getEtatsBudgetaireMission());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_TRAJET tr WHERE tr.ID_MISSION = m.ID_MISSION AND tr.ID_REMB_ZONE = ?)", c.getIdZone());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_TRAJET tr JOIN GFC_MISSIONS.MIS_PAYS pa ON pa.ID_PAYS = tr.ID_PAYS"
				+ " WHERE tr.ID_MISSION = m.ID_MISSION AND pa.LIBELLE = ?)", c.getPays());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_TRAJET tr JOIN GFC_MISSIONS.MIS_TRAJET_TRANSPORTS tt ON tt.ID_TRAJET = tr.ID_TRAJET"
				+ " WHERE tr.ID_MISSION = m.ID_MISSION AND tt.ID_TYPE_TRANSPORT = ?)", c.getIdTransport());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_REMBOURSEMENTS r JOIN GFC_MISSIONS.MIS_REMB_TYPE rt ON rt.ID_REMB_TYPE = r.ID_REMB_TYPE"
				+ " WHERE r.ID_MISSION = m.ID_MISSION AND rt.ID_REMB_GROUPE = ?)", c.getIdRemboursement());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_REMBOURSEMENTS r WHERE r.ID_MISSION = m.ID_MISSION AND r.ID_REMB_TYPE = ?)",
				c.getIdDetailRemboursement());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_BUDGET b WHERE b.ID_MISSION = m.ID_MISSION AND b.ID_EB = ?)",
				c.getEntiteBudgetaire() == null ? null : c.getEntiteBudgetaire().getId());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_BUDGET b WHERE b.ID_MISSION = m.ID_MISSION AND b.ID_OPERATION = ?)",
				c.getOperation() == null ? null : c.getOperation().getId());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_BUDGET b WHERE b.ID_MISSION = m.ID_MISSION AND b.ID_PLAN_COMPTABLE = ?)",
				c.getPlanComptable() == null ? null : c.getPlanComptable().getId());
		String motifObservation = motif(c.getMotifObservation());
		condition(sql, p, " AND (UPPER(m.MOTIF) LIKE ? OR UPPER(m.OBSERVATIONS) LIKE ?)", motifObservation, motifObservation);
		condition(sql, p, " AND m.TEM_CAP = ?", Boolean.TRUE.equals(c.getChargesAPayer()) ? "O" : null);
		condition(sql, p, " AND m.ID_UTILISATEUR_CREATION = ?", Boolean.TRUE.equals(c.getSeulementMesMissions()) ? c.getIdUtilisateurConnecte() : null);
		condition(sql, p, " AND (SELECT d.ETAT_DP FROM GFC_MISSIONS.MIS_DEPENSES md JOIN GFC_API.VAPI_DEP_DP_LIGNE d ON d.ID_DEP_DP_LIGNE = md.ID_DEP_DP_LIGNE"
				+ " WHERE md.ID_MISSION = m.ID_MISSION AND md.ID_AVANCE IS NULL ORDER BY md.ID_MIS_DEPENSE DESC FETCH FIRST 1 ROWS ONLY) = ?",
				c.getEtatDpMission() == null ? null : c.getEtatDpMission().getCode());
		condition(sql, p, " AND EXISTS (SELECT 1 FROM GFC_MISSIONS.MIS_DEPENSES md JOIN GFC_API.VAPI_DEP_DP_LIGNE d ON d.ID_DEP_DP_LIGNE = md.ID_DEP_DP_LIGNE"
				+ " JOIN GFC_MISSIONS.MIS_AVANCES a ON a.ID_AVANCE = md.ID_AVANCE WHERE md.ID_MISSION = m.ID_MISSION AND a.TEM_VALIDE = 'O' AND d.ETAT_DP = ?)",
				c.getEtatDpAvance() == null ? null : c.getEtatDpAvance().getCode());
		sql.append(" ORDER BY m.NUMERO DESC, m.ID_MISSION DESC");
		return Requetes.lire(base, cnx -> {
			List<Mission> missions = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
				missions.add(Lecture.mission(cnx, l, false));
			}
			return missions;
		});
	}

	/** Pattern of a case-insensitive "contains" (the user's * stands for any text). */
	private static String motif(String texte) {
		return texte == null || texte.trim().isEmpty() ? null : "%" + texte.trim().toUpperCase().replace('*', '%') + "%";
	}

	@GET
	@Path("mission/{id}/avances")
	public List<AvanceBean> avances(@PathParam("id") Long idMission) {
		return Requetes.lire(base, cnx -> {
			Integer exerciceCourant = Lecture.exerciceCourant(cnx);
			Mission legere = Lecture.mission(cnx, idMission, false);
			List<AvanceBean> avances = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_AVANCES WHERE ID_MISSION = ? AND TEM_VALIDE = 'O' ORDER BY ID_AVANCE", idMission)) {
				avances.add(avance(cnx, l, legere, exerciceCourant));
			}
			return avances;
		});
	}

	/** An advance with what its DPs (latest first) tell of it. */
	static AvanceBean avance(Connection cnx, Map<String, Object> l, Mission legere, Integer exerciceCourant) throws SQLException {
		Avance avance = new Avance(lng(l.get("ID_AVANCE")));
		avance.setMission(legere);
		avance.setMontant(dec(l.get("MONTANT")));
		avance.setModePaiement(Lecture.modePaiement(cnx, l.get("ID_MODE_PAIEMENT")));
		List<Map<String, Object>> dps = lignes(cnx, "SELECT d.* FROM GFC_MISSIONS.MIS_DEPENSES md JOIN GFC_API.VAPI_DEP_DP_LIGNE d"
				+ " ON d.ID_DEP_DP_LIGNE = md.ID_DEP_DP_LIGNE WHERE md.ID_AVANCE = ? ORDER BY d.ID_DEP_DP_LIGNE DESC", avance.getId());
		AvanceBean bean = new AvanceBean();
		bean.setAvance(avance);
		if (!dps.isEmpty()) {
			String etat = (String) dps.get(0).get("ETAT_DP");
			avance.setLiquidee(ETATS_DP_VALIDES.contains(etat));
			avance.setDatePaiement(Requetes.date(dps.get(0).get("DATE_PAIEMENT_DP")));
			bean.setRejet(ETATS_DP_REJETES.contains(etat));
		}
		for (Map<String, Object> dp : dps) {
			bean.setEtatAvantVisaComptable(bean.isEtatAvantVisaComptable() || !ETATS_DP_APRES_VISA.contains(dp.get("ETAT_DP")));
		}
		bean.setSurExerciceCourant(avance.getModePaiement() != null && exerciceCourant != null
				&& exerciceCourant.equals(avance.getModePaiement().getIdExercice()));
		return bean;
	}

	@GET
	@Path("pays/libelles")
	public List<String> libellesPays() {
		return Requetes.lire(base, cnx -> {
			List<String> libelles = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, "SELECT DISTINCT LIBELLE FROM GFC_MISSIONS.MIS_PAYS WHERE LIBELLE IS NOT NULL ORDER BY LIBELLE")) {
				libelles.add((String) l.get("LIBELLE"));
			}
			return libelles;
		});
	}

	@GET
	@Path("titre_missions/valides")
	public List<TitreMission> titresValides() {
		return Requetes.lire(base, cnx -> {
			List<TitreMission> titres = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_TITRE_MISSION WHERE TEM_VALIDE = 'O' ORDER BY LIBELLE")) {
				titres.add(Lecture.titre(l));
			}
			return titres;
		});
	}
}
