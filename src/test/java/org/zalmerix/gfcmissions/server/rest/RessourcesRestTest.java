package org.zalmerix.gfcmissions.server.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.WebApplicationException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.client.budget.BudgetSauvegardeHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepenseCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EntiteBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionCritere;
import org.zalmerix.gfcmissions.client.rest.BudgetHelper;
import org.zalmerix.gfcmissions.client.rest.DepenseHelper;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;
import org.zalmerix.gfcmissions.server.ServeurDeTest;

class RessourcesRestTest {

	private static BaseDeDonnees base;

	/** Missions 9001 (n° 901, MARTIN, terminée) and 9002 (n° 902, BERNARD, en cours) of 2026, without budget. */
	@BeforeAll
	static void demarrer() throws SQLException {
		base = ServeurDeTest.demarrer().base();
		try (Connection cnx = base.connexion()) {
			String sql = "INSERT INTO GFC_MISSIONS.MIS_MISSION (ID_MISSION, NUMERO, ID_EXERCICE, DATE_DEBUT, DATE_FIN, TEM_VALIDE, ID_ETAT,"
					+ " ID_ETAT_BUDGETAIRE, ID_INDIVIDU, ID_TITRE_MISSION, ID_UTILISATEUR_CREATION) VALUES (?, ?, 2026, TIMESTAMP '2026-04-01 08:00:00',"
					+ " TIMESTAMP '2026-04-02 18:00:00', 'O', ?, 1, ?, 1, 1)";
			Requetes.executer(cnx, sql, 9001, 901, 7, 3);
			Requetes.executer(cnx, sql, 9002, 902, 1, 4);
		}
	}

	private static List<Long> ids(MissionCritere critere) {
		List<Long> ids = new ArrayList<>();
		for (Mission mission : MissionHelper.getInstance().rechercherParCriteres(critere)) {
			ids.add(mission.getId());
		}
		return ids;
	}

	@Test
	void rechercheParCriteres() {
		MissionCritere critere = new MissionCritere();
		critere.setNumeroMission(901L);
		assertEquals(Arrays.asList(9001L), ids(critere));

		critere = new MissionCritere();
		critere.setNomUsuelMissionnaire("mart");
		List<Long> ids = ids(critere);
		assertTrue(ids.contains(9001L));
		assertFalse(ids.contains(9002L) || ids.contains(1L));

		critere = new MissionCritere();
		critere.setIdExercice(2026);
		critere.setEtatsMission(Arrays.asList("TER"));
		ids = ids(critere);
		assertTrue(ids.contains(9001L));
		assertFalse(ids.contains(9002L) || ids.contains(1L));
	}

	private static Budget ligne(long idEb, int quotite) {
		Budget budget = new Budget();
		budget.setMission(new Mission(9002L));
		budget.setEntiteBudgetaire(new EntiteBudgetaire(idEb));
		budget.setDestinationDepense(new DestinationDepense(1L));
		budget.setQuotite(new BigDecimal(quotite));
		budget.setMontantBudgetaire(BigDecimal.ZERO);
		budget.setMontantRembourse(BigDecimal.ZERO);
		budget.setValide(true);
		return budget;
	}

	@Test
	void enregistrementDesLignesBudgetaires() {
		BudgetSauvegardeHolder holder = new BudgetSauvegardeHolder();
		holder.setBudgetsAEnregistrer(Arrays.asList(ligne(3L, 50)));
		assertThrows(WebApplicationException.class, () -> BudgetHelper.getInstance().enregistrer(holder));
		assertTrue(BudgetHelper.getInstance().rechercherParMission(9002L).isEmpty());

		holder.setBudgetsAEnregistrer(Arrays.asList(ligne(1L, 60), ligne(3L, 40)));
		assertEquals(2, BudgetHelper.getInstance().enregistrer(holder).getBudgetsAEnregistrer().size());
		List<Budget> budgets = BudgetHelper.getInstance().rechercherParMission(9002L);
		assertEquals(2, budgets.size());
		assertEquals(0, new BigDecimal(60).compareTo(budgets.get(0).getQuotite()));
		assertEquals(1L, budgets.get(0).getEntiteBudgetaire().getId());
		assertEquals(0, new BigDecimal(40).compareTo(budgets.get(1).getQuotite()));
		assertEquals("ECO", budgets.get(1).getMission().getEtat().getCode());
	}

	@Test
	void depensePrincipale() throws SQLException {
		DepenseCritere critere = new DepenseCritere();
		critere.setIdMission(9001L);
		critere.setDepDpSeulement(true);
		assertNull(DepenseHelper.getInstance().rechercherDepensePrincipale(critere));
		try (Connection cnx = base.connexion()) {
			Requetes.executer(cnx, "INSERT INTO GFC_API.VAPI_DEP_DP_LIGNE (ID_DEP_DP_LIGNE, NUM_DP, ETAT_DP, MONTANT_DP) VALUES (9001, '9001', 'A VALIDER', 10)");
			Requetes.executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_DEPENSES (ID_MIS_DEPENSE, ID_MISSION, ID_DEP_DP_LIGNE) VALUES (9001, 9001, 9001)");
		}
		assertTrue(DepenseHelper.getInstance().rechercherDepensePrincipale(critere).getDepDpLigne().isAValider());
	}
}
