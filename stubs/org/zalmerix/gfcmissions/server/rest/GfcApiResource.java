/* Part of the stand-in for the missions server's REST resources: the lists of the budget and accounting
 * system (the /gfc_api resources): budget imputations with their balances, analytic codes, chart of
 * accounts, payment modes, market codes of the exercice and expense destinations. */
package org.zalmerix.gfcmissions.server.rest;

import static org.zalmerix.gfcmissions.server.rest.Requetes.condition;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lignes;

import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.zalmerix.core.constants.BooleanConstants;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeAnalytique;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeAnalytiqueCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExerciceCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaireCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExerciceCritere;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;

@Path("gfc_api")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class GfcApiResource {

	private static final String SQL_IMPUTATION = "SELECT im.* FROM GFC_API.VAPI_BUD_IMPUTATION im"
			+ " JOIN GFC_API.VAPI_ADM_NATURE_DEPENSE n ON n.ID_NATURE_DEPENSE = im.ID_NATURE_DEPENSE WHERE im.EXE_ORDRE = ?";

	@Inject
	private BaseDeDonnees base;

	@POST
	@Path("imputation_budgetaires")
	public List<ImputationBudgetaire> imputations(ImputationBudgetaireCritere c) {
		StringBuilder sql = new StringBuilder(SQL_IMPUTATION);
		List<Object> p = new ArrayList<>();
		p.add(c.getAnnee());
		condition(sql, p, " AND im.ID_ADM_EB = ?", c.getIdEb());
		condition(sql, p, " AND im.ID_NATURE_DEPENSE = ?", c.getIdNatureDep());
		condition(sql, p, " AND im.ID_OPERATION = ?", c.getIdOperation());
		return imputations(sql, p);
	}

	@GET
	@Path("exercice/{exer}/imputation_budgetaires")
	public List<ImputationBudgetaire> imputationsNature(@PathParam("exer") Integer exercice, @QueryParam("natureDepenseCode") String code) {
		return imputationsNature(exercice, null, code);
	}

	@GET
	@Path("exercice/{exer}/utilisateur/{noIndividu}/imputation_budgetaires")
	public List<ImputationBudgetaire> imputationsNature(@PathParam("exer") Integer exercice, @PathParam("noIndividu") Long noIndividu,
			@QueryParam("natureDepenseCode") String code) {
		StringBuilder sql = new StringBuilder(SQL_IMPUTATION);
		List<Object> p = new ArrayList<>();
		p.add(exercice);
		condition(sql, p, " AND n.CODE = ?", code);
		condition(sql, p, " AND im.ID_ADM_EB IN (SELECT ueb.ID_ADM_EB FROM GFC_API.VAPI_ADM_UTILISATEUR_EB ueb JOIN JEFY_ADMIN.UTILISATEUR u"
				+ " ON u.UTL_ORDRE = ueb.UTL_ORDRE WHERE u.NO_INDIVIDU = ?)", noIndividu);
		return imputations(sql, p);
	}

	private List<ImputationBudgetaire> imputations(StringBuilder sql, List<Object> p) {
		sql.append(" ORDER BY im.ID_ADM_EB, im.ID_NATURE_DEPENSE, im.ID_OPERATION NULLS FIRST");
		return Requetes.lire(base, cnx -> {
			List<ImputationBudgetaire> imputations = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
				ImputationBudgetaire imputation = new ImputationBudgetaire();
				imputation.setExercice(Lecture.exercice(l.get("EXE_ORDRE")));
				imputation.setEntiteBudgetaire(Lecture.entiteBudgetaire(cnx, l.get("ID_ADM_EB")));
				imputation.setNatureDepense(Lecture.natureDepense(cnx, l.get("ID_NATURE_DEPENSE")));
				imputation.setOperation(Lecture.operation(cnx, l.get("ID_OPERATION")));
				imputation.setSolde(Requetes.dec(l.get("SOLDE")));
				imputation.setSoldeLimitatif(Requetes.dec(l.get("SOLDE_LIMITATIF")));
				imputation.setSoldeMutualise(Requetes.dec(l.get("SOLDE_MUTUALISE")));
				imputation.setSoldeOperation(Requetes.dec(l.get("SOLDE_OPERATION")));
				imputations.add(imputation);
			}
			return imputations;
		});
	}

	/** Usable, not cancelled codes open during the year, public or open to that EB, valid over the period. */
	@POST
	@Path("code_analytiques")
	public List<CodeAnalytique> codesAnalytiques(CodeAnalytiqueCritere c) {
		StringBuilder sql = new StringBuilder("SELECT c.* FROM JEFY_ADMIN.CODE_ANALYTIQUE c WHERE c.CAN_UTILISABLE = 1 AND NVL(c.TYET_ID, 1) <> 2");
		List<Object> p = new ArrayList<>();
		ouvert(sql, p, "c.CAN_OUVERTURE", "c.CAN_FERMETURE", c.getIdExercice());
		condition(sql, p, " AND (c.CAN_PUBLIC = 1 OR EXISTS (SELECT 1 FROM JEFY_ADMIN.CODE_ANALYTIQUE_ORGAN co"
				+ " WHERE co.CAN_ID = c.CAN_ID AND co.ORG_ID = ?))", c.getIdEb());
		condition(sql, p, " AND (c.CAN_OUVERTURE IS NULL OR c.CAN_OUVERTURE <= ?)", c.getDebutValidite());
		condition(sql, p, " AND (c.CAN_FERMETURE IS NULL OR c.CAN_FERMETURE >= ?)", c.getFinValidite());
		sql.append(" ORDER BY c.CAN_CODE");
		return Requetes.lire(base, cnx -> {
			List<CodeAnalytique> codes = new ArrayList<>();
			for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
				codes.add(Lecture.codeAnalytique(l));
			}
			return codes;
		});
	}

	/** Restricts to what is open during the year (null dates: always open). */
	private static void ouvert(StringBuilder sql, List<Object> p, String ouverture, String fermeture, Integer annee) {
		if (annee != null) {
			Date debut = Requetes.date(LocalDate.of(annee, 1, 1));
			Date fin = Requetes.date(LocalDate.of(annee + 1, 1, 1));
			sql.append(" AND (").append(ouverture).append(" IS NULL OR ").append(ouverture).append(" < ?) AND (")
					.append(fermeture).append(" IS NULL OR ").append(fermeture).append(" >= ?)");
			p.add(fin);
			p.add(debut);
		}
	}

	@POST
	@Path("plan_comptable_exercices")
	public List<PlanComptableExercice> plansComptables(PlanComptableExerciceCritere c) {
		return Requetes.lire(base, cnx -> plansComptables(cnx, c.getAnnee(), c.getNumDebut()));
	}

	static List<PlanComptableExercice> plansComptables(Connection cnx, Integer annee, String numDebut) throws SQLException {
		StringBuilder sql = new StringBuilder(Lecture.SQL_PLAN_COMPTABLE + " WHERE 1 = 1");
		List<Object> p = new ArrayList<>();
		condition(sql, p, " AND p.EXE_ORDRE = ?", annee);
		condition(sql, p, " AND p.PCO_NUM LIKE ?", numDebut == null ? null : numDebut + "%");
		sql.append(" ORDER BY p.PCO_NUM");
		List<PlanComptableExercice> plans = new ArrayList<>();
		for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
			plans.add(Lecture.planComptable(l));
		}
		return plans;
	}

	@GET
	@Path("mode_paiements")
	public List<ModePaiement> modesPaiement(@QueryParam("valide") String valide, @QueryParam("idExercice") Integer idExercice) {
		return Requetes.lire(base, cnx -> modesPaiement(cnx, idExercice, BooleanConstants.VRAI.getValue().equals(valide)));
	}

	static List<ModePaiement> modesPaiement(Connection cnx, Integer idExercice, boolean valides) throws SQLException {
		StringBuilder sql = new StringBuilder("SELECT * FROM GFC_API.VAPI_ADM_MODE_PAIEMENT WHERE 1 = 1");
		List<Object> p = new ArrayList<>();
		condition(sql, p, " AND ID_EXERCICE = ?", idExercice);
		condition(sql, p, " AND VALIDITE = ?", valides ? "VALIDE" : null);
		sql.append(" ORDER BY CODE");
		List<ModePaiement> modes = new ArrayList<>();
		for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
			modes.add(Lecture.modePaiement(l));
		}
		return modes;
	}

	@POST
	@Path("code_exercices")
	public List<CodeExercice> codesExercice(CodeExerciceCritere c) {
		return Requetes.lire(base, cnx -> codesExercice(cnx, c));
	}

	static List<CodeExercice> codesExercice(Connection cnx, CodeExerciceCritere c) throws SQLException {
		StringBuilder sql = new StringBuilder(Lecture.SQL_CODE_EXERCICE + " WHERE 1 = 1");
		List<Object> p = new ArrayList<>();
		condition(sql, p, " AND ce.ID_EXERCICE = ?", c.getExercice());
		condition(sql, p, " AND ce.TEM_ACTIF = ?", c.isActif() ? "O" : null);
		condition(sql, p, " AND cm.CODE LIKE ?", c.getCodeMarcheDebut() == null ? null : c.getCodeMarcheDebut() + "%");
		condition(sql, p, " AND cm.NIVEAU >= ?", c.getNiveauMin());
		condition(sql, p, " AND cm.CODE = ?", c.getCodeMarche());
		condition(sql, p, " AND cm.CODE = ?", c.getCode());
		condition(sql, p, " AND UPPER(cm.LIBELLE) LIKE ?", c.getLibelle() == null ? null : "%" + c.getLibelle().toUpperCase() + "%");
		if (c.getIdsAExclure() != null && !c.getIdsAExclure().isEmpty()) {
			Requetes.parmi(sql.append(" AND NOT (1 = 1"), p, "ce.ID_CODE_EXER", c.getIdsAExclure());
			sql.append(")");
		}
		sql.append(" ORDER BY cm.CODE");
		List<CodeExercice> codes = new ArrayList<>();
		for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
			codes.add(Lecture.codeExercice(l));
		}
		return codes;
	}

	@GET
	@Path("exercice/{exer}/destination_depenses_feuille")
	public List<DestinationDepense> destinationsFeuilles(@PathParam("exer") Integer exercice) {
		return Requetes.lire(base, cnx -> destinationsFeuilles(cnx, exercice));
	}

	/** The destinations open during the year that have no child. */
	static List<DestinationDepense> destinationsFeuilles(Connection cnx, Integer exercice) throws SQLException {
		StringBuilder sql = new StringBuilder("SELECT d.* FROM GFC_API.VAPI_ADM_DESTINATION_DEPENSE d WHERE NOT EXISTS"
				+ " (SELECT 1 FROM GFC_API.VAPI_ADM_DESTINATION_DEPENSE f WHERE f.ID_PERE = d.ID_DESTINATION_DEPENSE)");
		List<Object> p = new ArrayList<>();
		ouvert(sql, p, "d.DATE_OUVERTURE", "d.DATE_FERMETURE", exercice);
		sql.append(" ORDER BY d.CODE");
		List<DestinationDepense> destinations = new ArrayList<>();
		for (Map<String, Object> l : lignes(cnx, sql.toString(), p.toArray())) {
			destinations.add(Lecture.destination(l));
		}
		return destinations;
	}
}
