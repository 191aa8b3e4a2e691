/* Part of the stand-in for the missions server's REST resources: the expenses of the missions
 * (GFC_MISSIONS.MIS_DEPENSES) with their payment request (DP) and external commitment (EJ) lines and the
 * budget distribution of these (client.rest.DepenseHelper, MissionDepRepartBudgetHelper). */
package org.zalmerix.gfcmissions.server.rest;

import static org.zalmerix.gfcmissions.server.rest.Requetes.ligne;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lignes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepEjExtLigne;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepEjRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepLigneRepartBudget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Depense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepenseCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionDepRepartBudgetCritere;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class DepenseResource {

	@Inject
	private BaseDeDonnees base;

	@GET
	@Path("depenses")
	public List<Depense> toutes() {
		return Requetes.lire(base, cnx -> {
			List<Depense> depenses = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_DEPENSES ORDER BY ID_MIS_DEPENSE")) {
				depenses.add(Lecture.depense(cnx, l));
			}
			return depenses;
		});
	}

	@GET
	@Path("depense/{id}")
	public Depense parId(@PathParam("id") Long id) {
		Depense depense = Requetes.lire(base, cnx -> {
			Map<String, Object> l = Lecture.parCle(cnx, "GFC_MISSIONS.MIS_DEPENSES", "ID_MIS_DEPENSE", id);
			return l == null ? null : Lecture.depense(cnx, l);
		});
		if (depense == null) {
			throw new NotFoundException("Dépense " + id + " inconnue");
		}
		return depense;
	}

	/** Inserts (no id) or updates the links of the expense to its DP and EJ lines. */
	@PUT
	@Path("depense")
	public Depense enregistrer(Depense depense) {
		return Requetes.transaction(base, cnx -> {
			Long id = depense.getId();
			Object dp = depense.getDepDpLigne() == null ? null : depense.getDepDpLigne().getId();
			Object ej = depense.getDepEjExtLigne() == null ? null : depense.getDepEjExtLigne().getId();
			if (id == null) {
				id = Requetes.cle(cnx, "GFC_MISSIONS.MIS_DEPENSES");
				Requetes.executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_DEPENSES (ID_MIS_DEPENSE, ID_DEP_DP_LIGNE, ID_DEP_EJ_EXT_LIGNE) VALUES (?, ?, ?)", id, dp, ej);
			} else {
				Requetes.executer(cnx, "UPDATE GFC_MISSIONS.MIS_DEPENSES SET ID_DEP_DP_LIGNE = ?, ID_DEP_EJ_EXT_LIGNE = ? WHERE ID_MIS_DEPENSE = ?", dp, ej, id);
			}
			return Lecture.depense(cnx, Lecture.parCle(cnx, "GFC_MISSIONS.MIS_DEPENSES", "ID_MIS_DEPENSE", id));
		});
	}

	@DELETE
	@Path("depense/{id}")
	public void supprimer(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> Requetes.executer(cnx, "DELETE FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_MIS_DEPENSE = ?", id));
	}

	/** The mission's main expense (not an advance's), the latest one matching the criteria; none: 204. */
	@POST
	@Path("depense_mission")
	public Depense depensePrincipale(DepenseCritere critere) {
		StringBuilder sql = new StringBuilder("SELECT * FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_MISSION = ? AND ID_AVANCE IS NULL");
		if (Boolean.TRUE.equals(critere.getDepDpSeulement()) || Boolean.TRUE.equals(critere.getDepDpNonNull())) {
			sql.append(" AND ID_DEP_DP_LIGNE IS NOT NULL");
		}
		if (Boolean.TRUE.equals(critere.getDepEjExtNonNull())) {
			sql.append(" AND ID_DEP_EJ_EXT_LIGNE IS NOT NULL");
		}
		sql.append(" ORDER BY ID_MIS_DEPENSE DESC");
		return Requetes.lire(base, cnx -> {
			Map<String, Object> l = ligne(cnx, sql.toString(), critere.getIdMission());
			return l == null ? null : Lecture.depense(cnx, l);
		});
	}

	@GET
	@Path("mission/{idMission}/dep_dp_repart_budgets")
	public List<DepDpRepart> dpParMission(@PathParam("idMission") Long idMission) {
		return Requetes.lire(base, cnx -> {
			List<DepDpRepart> dps = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, "SELECT DISTINCT ID_DEP_DP_LIGNE FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_MISSION = ?"
					+ " AND ID_DEP_DP_LIGNE IS NOT NULL ORDER BY ID_DEP_DP_LIGNE", idMission)) {
				dps.add(Lecture.depDpRepart(cnx, l.get("ID_DEP_DP_LIGNE")));
			}
			return dps;
		});
	}

	@GET
	@Path("mission/{idMission}/dep_ej_repart_budgets")
	public List<DepEjRepart> ejParMission(@PathParam("idMission") Long idMission) {
		return Requetes.lire(base, cnx -> {
			List<DepEjRepart> ejs = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, "SELECT DISTINCT ID_DEP_EJ_EXT_LIGNE FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_MISSION = ?"
					+ " AND ID_DEP_EJ_EXT_LIGNE IS NOT NULL ORDER BY ID_DEP_EJ_EXT_LIGNE", idMission)) {
				DepEjRepart ej = new DepEjRepart(Requetes.lng(l.get("ID_DEP_EJ_EXT_LIGNE")));
				DepEjExtLigne ligneEj = Lecture.depEjExtLigne(cnx, ej.getId());
				List<DepLigneRepartBudget> reparts = new ArrayList<>();
				for (Map<String, Object> r : lignes(cnx, "SELECT * FROM GFC_API.VAPI_DEP_REPART_BUDGET WHERE ID_DEP_EJ_EXT_LIGNE = ?"
						+ " ORDER BY ID_DEP_REPART_BUDGET", ej.getId())) {
					DepLigneRepartBudget repart = Lecture.repart(cnx, r);
					repart.setDepEjExtLigne(ligneEj);
					reparts.add(repart);
				}
				ej.setReparts(reparts);
				ejs.add(ej);
			}
			return ejs;
		});
	}

	/** The latest DP of the advance; none: 204. */
	@PUT
	@Path("dep_repart_budgets_avance")
	public DepDpRepart dpParAvance(MissionDepRepartBudgetCritere critere) {
		return Requetes.lire(base, cnx -> {
			Map<String, Object> l = ligne(cnx, "SELECT MAX(ID_DEP_DP_LIGNE) ID FROM GFC_MISSIONS.MIS_DEPENSES WHERE ID_AVANCE = ?",
					critere.getAvance() == null ? null : critere.getAvance().getId());
			return Lecture.depDpRepart(cnx, l.get("ID"));
		});
	}
}
