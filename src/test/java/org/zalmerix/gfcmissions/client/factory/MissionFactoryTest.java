/*
 * Tests mission creation, duplication and revalidation directly on the factories, against the
 * in-memory base. Before each test the server is started with true, a new editing context is made,
 * and mission 1 is loaded as the seed. Duplication follows the same order as a screen would: the
 * mission, then each trajet, then the refunds, then one save. Saved results are read back in a
 * second editing context, so the checks see what reached the base.
 */
package org.zalmerix.gfcmissions.client.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.finder.FinderEtat;
import org.zalmerix.gfcmissions.client.finder.MissionFinder;
import org.zalmerix.gfcmissions.client.finder.RemboursementsFinder;
import org.zalmerix.gfcmissions.client.finder.TitreMissionFinder;
import org.zalmerix.gfcmissions.client.finder.TrajetFinder;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EORembType;
import org.zalmerix.gfcmissions.client.metier.mission.EORemboursements;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.server.ServeurMissions;

/**
 * Création et duplication des missions sur la base en mémoire (mission 1 des données : 2026, DURAND
 * Marie, état ECO, état budgétaire ORD, un trajet en véhicule personnel avec une nuit).
 */
class MissionFactoryTest {

	/**
	 * The pattern used to parse "dd/mm/yyyy hh:mm" strings such as "06/04/2026 08:00".
	 */
	private static final String FORMAT = "%d/%m/%Y %H:%M";

	private EOEditingContext ec;
	private EOMission missionSeed;

	@BeforeEach
	void base() {
		// Both the creation test and the duplication test expect the next mission number to be 2,
		// so every test must start from base data with no mission numbered 2.
		ServeurMissions.demarrer(true);
		ec = new EOEditingContext();
		missionSeed = MissionFinder.findForKey(ec, 1);
	}

	@Test
	void creerDonneUneMissionEnCoursAvecSesValeursParDefaut() {
		EOUtilisateur admin = missionSeed.toUtilisateurCreation();
		NSTimestamp maintenant = DateCtrl.now();
		// Creation starts and ends at the same moment, with the default title, the seed's creator
		// as user, and exercise 2026.
		EOMission mission = MissionFactory.creer(ec, maintenant, maintenant, TitreMissionFinder.getDefault(ec), admin, 2026, maintenant);

		assertTrue(ec.insertedObjects().contains(mission));
		assertEquals("ECO", mission.toEtat().code());
		assertEquals("ECO", mission.toEtatBudgetaire().code());
		assertTrue(mission.isEnCours() && mission.isEtatBudgetaireEnCours() && !mission.isInvalide() && !mission.isCap());
		assertEquals("Mission", mission.toTitre().libelle());
		assertSame(admin, mission.toUtilisateurCreation());
		assertSame(admin, mission.toUtilisateurModification());
		assertEquals(Integer.valueOf(2026), mission.idExercice());
		assertEquals(Integer.valueOf(1), mission.numQuotientRemb());
		assertEquals(Integer.valueOf(1), mission.denQuotientRemb());
		// compareTo is used so that a zero of any scale passes.
		assertEquals(0, BigDecimal.ZERO.compareTo(mission.montantTotal()));
		// The number is given on save: null before, and 2 after, the number after the seed mission
		// 1.
		assertNull(mission.numero());

		mission.setToIndividuRelationship(missionSeed.toIndividu());
		mission.setToFournisseurRelationship(missionSeed.toFournisseur());
		ec.saveChanges();
		assertEquals(Integer.valueOf(2), mission.numero());
	}

	@Test
	void dupliquerCopieLesTrajetsEtLeursDetailsMaisPasLEtatDuPaiement() {
		// A 12.50 Parking refund is saved on the seed first, so that the refund duplication has
		// something to copy.
		EORemboursements remboursement = (EORemboursements) Factory.instanceForEntity(ec, EORemboursements.ENTITY_NAME);
		ec.insertObject(remboursement);
		remboursement.setToRembTypeRelationship(EORembType.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EORembType.LIBELLE_KEY, "Parking")));
		remboursement.setMontant(new BigDecimal("12.50"));
		remboursement.setToMissionRelationship(missionSeed);
		ec.saveChanges();

		// comme mission/DuplicationCtrl, pour MARTIN Pierre, cinq semaines plus tard
		EOFournis martin = EOFournis.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EOFournis.FOU_ORDRE_KEY, 3));
		NSTimestamp debut = DateCtrl.stringToDate("06/04/2026 08:00", FORMAT);
		NSTimestamp fin = DateCtrl.stringToDate("07/04/2026 18:00", FORMAT);
		// The copy is made for the supplier with FOU_ORDRE 3 and his person, on new dates. The
		// test then sets the creator and the ECO state itself before duplicating the trajets.
		EOMission copie = MissionFactory.dupliquer(ec, missionSeed, debut, fin, martin.toIndividu(), martin, DateCtrl.now());
		copie.setToUtilisateurCreationRelationship(missionSeed.toUtilisateurCreation());
		copie.setToEtatRelationship(FinderEtat.getEtat(ec, "ECO"));
		for (EOTrajet trajet : TrajetFinder.rechercherPourMission(ec, missionSeed)) {
			// Each trajet of the seed is copied onto the copy, with all three boolean options set
			// to true.
			TrajetFactory.sharedInstance().dupliquerTrajet(ec, copie, trajet, missionSeed, true, true, true);
		}
		FactoryRemboursements.sharedInstance().dupliquer(ec, copie, missionSeed);
		ec.saveChanges();
		// The id is read after the save so the copy can be fetched again in another context.
		Number id = copie.getId();

		EOEditingContext autre = new EOEditingContext();
		EOMission relue = MissionFinder.findForKey(autre, id.intValue());
		assertEquals(Integer.valueOf(2), relue.numero());
		assertEquals("ECO", relue.toEtat().code());
		assertEquals("ECO", relue.toEtatBudgetaire().code());
		// The copy is saved with no payment amount, although it carries a trajet and a refund.
		assertEquals(0, BigDecimal.ZERO.compareTo(relue.montantPaiement()));
		assertEquals("MARTIN", relue.toIndividu().nomUsuel());
		// The RIB follows the new supplier, not the seed.
		assertEquals("MARTIN Pierre", relue.toRib().ribTitco());
		assertEquals("Albi", relue.residence());
		assertEquals(missionSeed.motif(), relue.motif());

		NSArray<EOTrajet> trajets = TrajetFinder.rechercherPourMission(autre, relue);
		assertEquals(1, trajets.size());
		EOTrajet trajet = trajets.get(0);
		// The copied trajet takes the new dates of the copy instead of the seed's.
		assertEquals(debut, trajet.dateDebut());
		assertEquals(fin, trajet.dateFin());
		assertEquals("Réunion", trajet.motif());
		assertEquals(1, trajet.toNuits().size());
		// The night, the personal vehicle with its plate and the 120 km are copied as they were.
		assertEquals(0, new BigDecimal("90").compareTo(trajet.toNuits().get(0).montant()));
		assertEquals(1, trajet.toTransports().size());
		EOTrajetTransports transport = trajet.toTransports().get(0);
		assertEquals("VP", transport.toTypeTransport().code());
		assertEquals("AB-123-CD", transport.toVehicule().immatriculation());
		assertEquals(0, new BigDecimal("120").compareTo(transport.kms()));
		NSArray<EORemboursements> remboursements = RemboursementsFinder.rechercherPourMission(autre, relue);
		assertEquals(1, remboursements.size());
		assertEquals(0, new BigDecimal("12.50").compareTo(remboursements.get(0).montant()));

		// la mission dupliquée est inchangée
		EOMission source = MissionFinder.findForKey(autre, 1);
		// The source keeps its ORD budget state and its single trajet.
		assertEquals("ORD", source.toEtatBudgetaire().code());
		assertEquals(1, TrajetFinder.rechercherPourMission(autre, source).size());
	}

	@Test
	void revaliderRemetLaMissionEnCours() {
		// The seed is saved in the TER state first, so that revalider has a state to change back.
		missionSeed.setToEtatRelationship(FinderEtat.getEtat(ec, "TER"));
		ec.saveChanges();

		MissionFactory.getInstance().revalider(ec, missionSeed, missionSeed.toUtilisateurCreation());

		// No save follows revalider, so reading ECO in a fresh context shows that revalider stores
		// its own change. The budget state stays ORD.
		EOMission relue = MissionFinder.findForKey(new EOEditingContext(), 1);
		assertEquals("ECO", relue.toEtat().code());
		assertEquals("ORD", relue.toEtatBudgetaire().code());
		assertNotNull(relue.toUtilisateurModification());
	}
}
