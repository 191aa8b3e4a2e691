/* Part of the stand-in for the missions server's REST resources: the budget lines of the missions
 * (GFC_MISSIONS.MIS_BUDGET), read, saved one by one or as a set checked like the budget screen expects
 * (client.rest.BudgetHelper). */
package org.zalmerix.gfcmissions.server.rest;

import static org.zalmerix.gfcmissions.server.rest.Requetes.lignes;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.zalmerix.gfcmissions.client.budget.BudgetSauvegardeHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class BudgetResource {

	private static final BigDecimal CENT = new BigDecimal(100);

	@Inject
	private BaseDeDonnees base;

	@GET
	@Path("missions/budgets")
	public List<Budget> tous() {
		return Requetes.lire(base, cnx -> {
			List<Budget> budgets = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, "SELECT ID_BUDGET FROM GFC_MISSIONS.MIS_BUDGET ORDER BY ID_BUDGET")) {
				budgets.add(Lecture.budget(cnx, l.get("ID_BUDGET")));
			}
			return budgets;
		});
	}

	@GET
	@Path("mission/{idMission}/budgets")
	public List<Budget> parMission(@PathParam("idMission") Long idMission) {
		return Requetes.lire(base, cnx -> Lecture.budgets(cnx, idMission, null));
	}

	@GET
	@Path("budget/{id}")
	public Budget parId(@PathParam("id") Long id) {
		Budget budget = Requetes.lire(base, cnx -> Lecture.budget(cnx, id));
		if (budget == null) {
			throw new NotFoundException("Ligne budgétaire " + id + " inconnue");
		}
		return budget;
	}

	@PUT
	@Path("budget")
	public Budget enregistrer(Budget budget) {
		return Requetes.transaction(base, cnx -> Lecture.budget(cnx, ecrire(cnx, budget)));
	}

	@DELETE
	@Path("budget/{id}")
	public void supprimer(@PathParam("id") Long id) {
		Requetes.transaction(base, cnx -> Requetes.executer(cnx, "DELETE FROM GFC_MISSIONS.MIS_BUDGET WHERE ID_BUDGET = ?", id));
	}

	/**
	 * Saves and deletes the lines in one transaction; with effectuerValidation, the budget lines of each
	 * mission concerned must then be complete and their quotités total 100, else nothing is saved.
	 */
	@PUT
	@Path("budget_holder")
	public BudgetSauvegardeHolder enregistrer(BudgetSauvegardeHolder holder) {
		return Requetes.transaction(base, cnx -> {
			Set<Object> missions = new LinkedHashSet<>();
			if (holder.getBudgetsASupprimer() != null) {
				for (Budget budget : holder.getBudgetsASupprimer()) {
					if (budget != null && budget.getId() != null) {
						for (Map<String, Object> l : lignes(cnx, "SELECT ID_MISSION FROM GFC_MISSIONS.MIS_BUDGET WHERE ID_BUDGET = ?", budget.getId())) {
							missions.add(Requetes.lng(l.get("ID_MISSION")));
						}
						Requetes.executer(cnx, "DELETE FROM GFC_MISSIONS.MIS_BUDGET WHERE ID_BUDGET = ?", budget.getId());
					}
				}
			}
			List<Budget> enregistres = new ArrayList<>();
			if (holder.getBudgetsAEnregistrer() != null) {
				for (Budget budget : holder.getBudgetsAEnregistrer()) {
					Long id = ecrire(cnx, budget);
					Budget enregistre = Lecture.budget(cnx, id);
					missions.add(enregistre.getMission() == null ? null : enregistre.getMission().getId());
					enregistres.add(enregistre);
				}
			}
			if (holder.isEffectuerValidation()) {
				for (Object idMission : missions) {
					if (idMission != null) {
						valider(cnx, idMission);
					}
				}
			}
			holder.setBudgetsAEnregistrer(enregistres);
			return holder;
		});
	}

	private static void valider(Connection cnx, Object idMission) throws SQLException {
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, Object> l : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_BUDGET WHERE ID_MISSION = ?", idMission)) {
			if (l.get("ID_EB") == null || l.get("ID_DESTINATION") == null || l.get("QUOTITE") == null) {
				throw ServeurHttp.refus("Chaque ligne budgétaire doit avoir une entité budgétaire, une destination et une quotité.");
			}
			total = total.add(Requetes.dec(l.get("QUOTITE")));
		}
		if (total.compareTo(CENT) != 0) {
			throw ServeurHttp.refus("La somme des quotités doit être égale à 100 % (elle est de " + total.stripTrailingZeros().toPlainString() + " %).");
		}
	}

	/** Inserts (no id; mission.id gives the mission) or updates the line; answers its id. */
	static Long ecrire(Connection cnx, Budget b) throws SQLException {
		Long id = b.getId();
		Object[] valeurs = { b.getMission() == null ? null : b.getMission().getId(),
				b.getEntiteBudgetaire() == null ? null : b.getEntiteBudgetaire().getId(),
				b.getCodeAnalytique() == null ? null : b.getCodeAnalytique().getIdCodeAnalytique(),
				b.getCodeExercice() == null ? null : b.getCodeExercice().getId(),
				b.getDestinationDepense() == null ? null : b.getDestinationDepense().getIdDestinationDepense(),
				b.getModePaiement() == null ? null : b.getModePaiement().getId(),
				b.getNatureDepense() == null ? null : b.getNatureDepense().getId(),
				b.getOperation() == null ? null : b.getOperation().getId(),
				b.getPlanComptable() == null ? null : b.getPlanComptable().getId(),
				b.getMontantBudgetaire(), b.getMontantRembourse(), b.getObservation(), b.getQuotite(), Requetes.on(b.isValide()), null };
		if (id == null) {
			id = Requetes.cle(cnx, "GFC_MISSIONS.MIS_BUDGET");
			valeurs[valeurs.length - 1] = id;
			Requetes.executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_BUDGET (ID_MISSION, ID_EB, ID_CODE_ANALYTIQUE, ID_CODE_EXER, ID_DESTINATION,"
					+ " ID_MODE_PAIEMENT, ID_NATURE_DEPENSE, ID_OPERATION, ID_PLAN_COMPTABLE, MONTANT_BUDGETAIRE, MONTANT_REMBOURSE, OBSERVATIONS,"
					+ " QUOTITE, TEM_VALIDE, ID_BUDGET) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", valeurs);
		} else {
			valeurs[valeurs.length - 1] = id;
			if (Requetes.executer(cnx, "UPDATE GFC_MISSIONS.MIS_BUDGET SET ID_MISSION = NVL(?, ID_MISSION), ID_EB = ?, ID_CODE_ANALYTIQUE = ?,"
					+ " ID_CODE_EXER = ?, ID_DESTINATION = ?, ID_MODE_PAIEMENT = ?, ID_NATURE_DEPENSE = ?, ID_OPERATION = ?, ID_PLAN_COMPTABLE = ?,"
					+ " MONTANT_BUDGETAIRE = ?, MONTANT_REMBOURSE = ?, OBSERVATIONS = ?, QUOTITE = ?, TEM_VALIDE = ? WHERE ID_BUDGET = ?", valeurs) == 0) {
				throw new NotFoundException("Ligne budgétaire " + id + " inconnue");
			}
		}
		return id;
	}
}
