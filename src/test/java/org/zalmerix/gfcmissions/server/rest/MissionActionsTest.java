package org.zalmerix.gfcmissions.server.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.ws.rs.WebApplicationException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EjDpHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.rest.MissionDepRepartBudgetHelper;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.server.BaseDeDonnees;
import org.zalmerix.gfcmissions.server.ServeurDeTest;

/**
 * The actions of MissionHelper on missions 9101 (en cours, 200.00, no budget line yet) and 9102 (ordre de mission
 * issued, one budget line, advances of 50.00 and 30.00).
 */
class MissionActionsTest {

	private static final MissionHelper MISSIONS = MissionHelper.getInstance();
	private static final MissionDepRepartBudgetHelper DEPENSES = MissionDepRepartBudgetHelper.getInstance();
	private static BaseDeDonnees base;

	@BeforeAll
	static void demarrer() throws SQLException {
		base = ServeurDeTest.demarrer().base();
		try (Connection cnx = base.connexion()) {
			String sql = "INSERT INTO GFC_MISSIONS.MIS_MISSION (ID_MISSION, NUMERO, ID_EXERCICE, DATE_DEBUT, DATE_FIN, TEM_VALIDE, ID_ETAT,"
					+ " ID_ETAT_BUDGETAIRE, ID_INDIVIDU, ID_FOURNISSEUR, ID_TITRE_MISSION, ID_UTILISATEUR_CREATION, MONTANT_TOTAL, MONTANT_PAIEMENT)"
					+ " VALUES (?, ?, 2026, TIMESTAMP '2026-05-04 08:00:00', TIMESTAMP '2026-05-05 18:00:00', 'O', 1, ?, 2, 2, 1, 1, 200, 200)";
			Requetes.executer(cnx, sql, 9101, 911, 1);
			Requetes.executer(cnx, sql, 9102, 912, 2);
			ligneBudgetaire(cnx, 9102);
			Requetes.executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_AVANCES (ID_AVANCE, ID_MISSION, ID_MODE_PAIEMENT, MONTANT, TEM_VALIDE)"
					+ " VALUES (9101, 9102, 2, 50, 'O'), (9102, 9102, 2, 30, 'O')");
		}
	}

	private static void ligneBudgetaire(Connection cnx, long idMission) throws SQLException {
		Requetes.executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_BUDGET (ID_BUDGET, ID_MISSION, ID_EB, ID_DESTINATION, ID_NATURE_DEPENSE, QUOTITE,"
				+ " MONTANT_BUDGETAIRE, MONTANT_REMBOURSE, TEM_VALIDE) VALUES (?, ?, 1, 2, 1, 100, 200, 200, 'N')", idMission, idMission);
	}

	private static void refuse(String message, Executable action) {
		WebApplicationException e = assertThrows(WebApplicationException.class, action);
		assertEquals(400, e.getResponse().getStatus());
		assertTrue(e.getResponse().readEntity(String.class).contains(message));
	}

	private static String etats(long id) {
		Mission mission = MISSIONS.rechercherParId(id);
		return mission.getEtat().getCode() + "/" + mission.getEtatBudgetaire().getCode();
	}

	@Test
	void deLOrdreDeMissionALaLiquidation() throws SQLException {
		Mission mission = new Mission(9101L);
		assertFalse(MISSIONS.isMissionValidePourEngagerLaMission(mission));
		refuse("pas de ligne budgétaire", () -> MISSIONS.ordreDeMission(mission));
		refuse("ordre de mission", () -> MISSIONS.etatDeFrais(mission));
		try (Connection cnx = base.connexion()) {
			ligneBudgetaire(cnx, 9101);
		}
		assertTrue(MISSIONS.isMissionValidePourEngagerLaMission(mission));

		assertTrue(MISSIONS.ordreDeMission(mission).getAlertes().isEmpty());
		assertEquals("ECO/ORD", etats(9101));
		assertEquals(0, new BigDecimal(200).compareTo(DEPENSES.rechercherEjParMission(9101L).get(0).getReparts().get(0).getMontantTtc()));
		refuse("état de frais", () -> MISSIONS.demanderLiquidationMission(mission));
		refuse("Aucune demande de paiement", () -> MISSIONS.liquider(mission));

		MISSIONS.etatDeFrais(mission);
		assertEquals("ECO/SIG", etats(9101));
		assertTrue(MISSIONS.demanderLiquidationMission(mission).getAlertes().isEmpty());
		List<DepDpRepart> dps = DEPENSES.rechercherDpParMission(9101L);
		assertEquals(1, dps.size());
		assertTrue(dps.get(0).isAValider());
		refuse("attend déjà", () -> MISSIONS.demanderLiquidationMission(mission));

		assertTrue(MISSIONS.liquider(mission).getAlertes().isEmpty());
		assertEquals("TER/LIQ", etats(9101));
		assertEquals("VALIDEE", DEPENSES.rechercherDpParMission(9101L).get(0).getDepDpEtat());
		assertFalse(MISSIONS.isMissionValidePourEngagerLaMission(mission));
	}

	@Test
	void demandesDePaiementDesAvances() {
		List<AvanceBean> avances = MISSIONS.rechercherAvances(new Mission(9102L));
		assertEquals(2, avances.size());
		AvanceBean validee = avances.get(0);
		AvanceBean annulee = avances.get(1);

		assertTrue(MISSIONS.creerDepensePourAvance(validee).getAlertes().isEmpty());
		DepDpRepart dp = DEPENSES.rechercherParAvance(validee.getAvance()).get();
		assertTrue(dp.isAValider() && dp.isDpAvance());
		refuse("déjà une demande", () -> MISSIONS.creerDepensePourAvance(validee));
		assertTrue(MISSIONS.validerDemandePaimentPourAvance(validee).getAlertes().isEmpty());
		assertTrue(MISSIONS.rechercherAvances(new Mission(9102L)).get(0).getAvance().isLiquidee());

		MISSIONS.creerDepensePourAvance(annulee);
		EjDpHolder holder = new EjDpHolder();
		holder.setIdDpLigneASupprimer(DEPENSES.rechercherParAvance(annulee.getAvance()).get().getId());
		holder.setMission(new Mission(9102L));
		holder.setAvance(annulee.getAvance());
		MISSIONS.annulerDepDp(holder);
		dp = DEPENSES.rechercherParAvance(annulee.getAvance()).get();
		assertTrue(dp.isAnnulee() && dp.getReparts().isEmpty());
		refuse("n'attend pas", () -> MISSIONS.validerDemandePaimentPourAvance(annulee));
		assertFalse(MISSIONS.rechercherAvances(new Mission(9102L)).get(1).getAvance().isLiquidee());
	}
}
