package org.zalmerix.gfcmissions.client.trajets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

/** Jobs 40-43 of the Trajets tab, on missions made in the header. */
class TrajetsJobsTest {

	private static NSArray<EOTrajet> trajets(EOMission mission) {
		return EOSortOrdering.sortedArrayUsingKeyOrderArray(mission.toTrajets(), EOTrajet.SORT_ARRAY_DEBUT_ASC);
	}

	private static void assertMontant(String attendu, BigDecimal montant) {
		assertEquals(new BigDecimal(attendu), montant.setScale(2));
	}

	@Test
	void job40DeuxTrajetsAvecLeursNuitsEtRepas() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "02/03/2026 08:00", "04/03/2026 19:00", "Colloque à Paris");
		List<String> messages = Saisies.ajouterTrajet("02/03/2026 08:00", "03/03/2026 12:00", "", "Paris", null, "OK");
		assertEquals("Vous devez renseigner un motif !", messages.get(1));
		Saisies.ajouterTrajet("03/03/2026 12:00", "04/03/2026 19:00", "Retour par Orléans", "Province", "FRANCE");

		NSArray<EOTrajet> trajets = trajets(mission);
		assertEquals(2, trajets.count());
		assertEquals("Réunion", trajets.get(0).motif());
		assertEquals("FRANCE", trajets.get(1).toPays().libelle());
		assertEquals(1, trajets.get(0).toNuits().get(0).nuits().intValue());
		assertMontant("110.00", trajets.get(0).toNuits().get(0).montant());
		assertMontant("40.00", trajets.get(0).toRepas().get(0).montant());
		assertMontant("90.00", trajets.get(1).toNuits().get(0).montant());
		assertMontant("280.00", mission.montantTotal());
	}
}
