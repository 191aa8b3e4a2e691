/*
 * Checks two lookups against the in-memory database that ServeurMissions.demarrer(true) starts
 * before each test: a parameter value by exercice through ParametresFinder, and a supplier's valid
 * RIBs through FinderRibfour. The parameter test also creates and saves a row through
 * FactoryParametres, then reads it in a second editing context so that the lookups see the stored
 * rows. The RIB test changes the RIB table directly over JDBC before any fetch, so the finders
 * read rows that never went through an editing context.
 */
package org.zalmerix.gfcmissions.client.finder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.factory.FactoryParametres;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.grhum.EORib;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionParametres;
import org.zalmerix.gfcmissions.server.ServeurMissions;
import org.zalmerix.gfcmissions.server.ServeurObjectStore;

/**
 * Paramètres par exercice et RIB valides, sur la base en mémoire (paramètres de 2026, seuls
 * NUMERATEUR_REMB et DENOMINATEUR_REMB en 2025 ; un RIB valide par fournisseur).
 */
class ParametresEtRibsFinderTest {

	private ServeurObjectStore store;
	private EOEditingContext ec;

	@BeforeEach
	void base() {
		// The returned store is kept only for its base(), which gives the JDBC connection the RIB
		// test writes through.
		store = ServeurMissions.demarrer(true);
		// A fresh editing context per test, so objects fetched or created in one test are not held
		// for the next.
		ec = new EOEditingContext();
	}

	@Test
	void unParametreSeLitParExerciceEtManqueSansValeur() {
		assertEquals("30", ParametresFinder.getValue(ec, 2026, "MODE_CODE_AVANCE"));
		assertEquals("5", ParametresFinder.getValue(ec, 2025, "NUMERATEUR_REMB"));
		// absent de 2025 : null, l'appelant prend sa valeur par défaut
		assertNull(ParametresFinder.getValue(ec, 2025, "MULTI_LBUD"));
		// findParametre returns the row itself and is null in the same case where getValue is
		// null.
		assertNull(ParametresFinder.findParametre(ec, 2025, "MULTI_LBUD"));
		assertNull(ParametresFinder.getValue(ec, 2026, "CLOTURE_AUTO"));
		// sans exercice : l'exercice le plus récent qui le définit
		assertEquals("UB", ParametresFinder.getValue(ec, "ORDONNATEUR"));
		// A null exercice behaves like the overload without one.
		assertEquals("UB", ParametresFinder.getValue(ec, null, "ORDONNATEUR"));

		// admin/ParametrageCtrl.valider : créé pour 2025 s'il manque
		EOExercice exercice2025 = FinderExercice.findExercice(ec, 2025);
		// The new row carries only its key and label until setValue, and another editing context
		// sees it only after saveChanges.
		EOMissionParametres parametre = FactoryParametres.creerMissionParametre(ec, exercice2025, "ORDONNATEUR", "Ordonnateur. Niveau UB ou ETAB ?");
		parametre.setValue("ETAB");
		ec.saveChanges();

		// Read in a separate context: the earlier exercice now gets its own value, while the later
		// exercice and the lookup without exercice keep the later row's value, because the most
		// recent defining exercice still wins.
		EOEditingContext autre = new EOEditingContext();
		assertEquals("ETAB", ParametresFinder.getValue(autre, 2025, "ORDONNATEUR"));
		assertEquals("UB", ParametresFinder.getValue(autre, 2026, "ORDONNATEUR"));
		assertEquals("UB", ParametresFinder.getValue(autre, "ORDONNATEUR"));
	}

	@Test
	void seulsLesRibsValidesSontRendus() throws Exception {
		// Both statements share one connection and are closed before the editing context fetches;
		// supplier 3 gains a second, invalid RIB ('N'), and every RIB of supplier 4 is set to 'N'.
		try (Connection cnx = store.base().connexion();
				PreparedStatement ajout = cnx.prepareStatement("INSERT INTO GRHUM.RIBFOUR_ULR (RIB_ORDRE, FOU_ORDRE, RIB_TITCO, RIB_VALIDE) VALUES (?, ?, ?, ?)");
				PreparedStatement invalidation = cnx.prepareStatement("UPDATE GRHUM.RIBFOUR_ULR SET RIB_VALIDE = ? WHERE FOU_ORDRE = ?")) {
			ajout.setInt(1, 50);
			ajout.setInt(2, 3);
			ajout.setString(3, "MARTIN Pierre (ancien)");
			ajout.setString(4, "N");
			ajout.executeUpdate();
			invalidation.setString(1, "N");
			invalidation.setInt(2, 4);
			invalidation.executeUpdate();
		}
		EOFournis martin = EOFournis.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EOFournis.FOU_ORDRE_KEY, 3));
		EOFournis bernard = EOFournis.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EOFournis.FOU_ORDRE_KEY, 4));

		// Supplier 3 now has two RIBs, one valid; only that one is listed, and the single-RIB
		// finder picks the same row.
		NSArray<EORib> ribs = FinderRibfour.findRibsValidesForFournis(ec, martin);
		assertEquals(1, ribs.size());
		assertEquals("MARTIN Pierre", ribs.get(0).ribTitco());
		assertEquals("MARTIN Pierre", FinderRibfour.findRibValideForFournis(ec, martin).ribTitco());

		// Supplier 4 has no valid RIB left, so the list is empty and the single finder gives null,
		// as it does for a null supplier.
		assertTrue(FinderRibfour.findRibsValidesForFournis(ec, bernard).isEmpty());
		assertNull(FinderRibfour.findRibValideForFournis(ec, bernard));
		assertNull(FinderRibfour.findRibValideForFournis(ec, null));
	}
}
