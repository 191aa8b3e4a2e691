/*
 * Checks the Trajets tab's calculation rules: the night and meal counts of a time range, how
 * kilometres split into three bands, allowance days, and conversion of foreign amounts to euros.
 * Most checks call the controllers' static methods directly; only the currency test goes through
 * the views.
 */
package org.zalmerix.gfcmissions.client.trajets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

/** The rules of the Trajets tab: nights and meals from the trajet's dates, kilometric bands, allowances, currencies. */
class ReglesTrajetsTest {

	private static int[] nuitsEtRepas(String debut, String fin) {
		// Both counts use the same two times, parsed with the day/month/year hour:minute format.
		return new int[] { NuitsRepasCtrl.nombreNuits(ClientDeTest.edc(), DateCtrl.stringToDate(debut, "%d/%m/%Y %H:%M"), DateCtrl.stringToDate(fin, "%d/%m/%Y %H:%M")),
				NuitsRepasCtrl.nombreRepas(ClientDeTest.edc(), DateCtrl.stringToDate(debut, "%d/%m/%Y %H:%M"), DateCtrl.stringToDate(fin, "%d/%m/%Y %H:%M")) };
	}

	@Test
	void nuitsEtRepasSelonLesPlagesHorairesCouvertes() {
		assertArrayEquals(new int[] { 0, 1 }, nuitsEtRepas("02/03/2026 08:00", "02/03/2026 17:00"));
		// Starting at 11:30 instead of 08:00 on the same day drops the single meal; a range from
		// 11:00 to 21:00 counts two.
		assertArrayEquals(new int[] { 0, 0 }, nuitsEtRepas("02/03/2026 11:30", "02/03/2026 17:00"));
		assertArrayEquals(new int[] { 0, 2 }, nuitsEtRepas("02/03/2026 11:00", "02/03/2026 21:00"));
		assertArrayEquals(new int[] { 1, 3 }, nuitsEtRepas("02/03/2026 08:00", "03/03/2026 18:00"));
		// A range from 22:00 to 06:00 gives one night but no meal.
		assertArrayEquals(new int[] { 1, 0 }, nuitsEtRepas("02/03/2026 22:00", "03/03/2026 06:00"));
		assertArrayEquals(new int[] { 0, 0 }, nuitsEtRepas("03/03/2026 01:00", "03/03/2026 06:00"));
		assertArrayEquals(new int[] { 3, 7 }, nuitsEtRepas("02/03/2026 07:00", "05/03/2026 20:00"));
	}

	@Test
	void tranchesKilometriquesDeLExercice() {
		// repartirKms takes the kilometres already counted and the new kilometres. From 0, 245 km
		// stay in band 1. From 1500, 1000 km split 500/500, so band 1 ends at 2000. From 9500 they
		// split 500/500 between bands 2 and 3, so band 2 ends at 10000. From 12000, all of it is
		// in band 3.
		assertArrayEquals(new BigDecimal[] { new BigDecimal(245), BigDecimal.ZERO, BigDecimal.ZERO }, TransportsCtrl.repartirKms(BigDecimal.ZERO, new BigDecimal(245)));
		assertArrayEquals(new BigDecimal[] { new BigDecimal(500), new BigDecimal(500), BigDecimal.ZERO }, TransportsCtrl.repartirKms(new BigDecimal(1500), new BigDecimal(1000)));
		assertArrayEquals(new BigDecimal[] { BigDecimal.ZERO, new BigDecimal(500), new BigDecimal(500) }, TransportsCtrl.repartirKms(new BigDecimal(9500), new BigDecimal(1000)));
		assertArrayEquals(new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, new BigDecimal(100) }, TransportsCtrl.repartirKms(new BigDecimal(12000), new BigDecimal(100)));
	}

	@Test
	void indemniteJournaliereEnJoursDeNuitsEtDeRepas() {
		// Arguments are nights then meals; the results carry three decimals, and zero nights with
		// zero meals gives 0.000.
		assertEquals(new BigDecimal("1.000"), IndemnitesCtrl.jours(1, 2));
		assertEquals(new BigDecimal("2.175"), IndemnitesCtrl.jours(2, 5));
		assertEquals(new BigDecimal("0.000"), IndemnitesCtrl.jours(0, 0));
	}

	@Test
	void transportsPayesEnEurosAuTauxDuTrajet() {
		// The amounts are typed in the trajet's currency and paid in euros at its rate: 54 becomes
		// 50.00 and 17 becomes 20.00.
		EOMission mission = ClientDeTest.nouvelleMission(null, 1, "11/05/2026 07:00", "15/05/2026 20:00", "Tournée");
		Saisies.ajouterTrajet("11/05/2026 07:00", "13/05/2026 12:00", "New York", "Etranger", "ETATS-UNIS");
		Saisies.ajouterTransport("Taxi", vue -> vue.getTfMontant().setText("54"));
		Saisies.ajouterTrajet("13/05/2026 12:00", "15/05/2026 20:00", "Londres", "Etranger", "ROYAUME-UNI");
		Saisies.ajouterTransport("Taxi", vue -> vue.getTfMontant().setText("17"));

		// Sorting by start date makes index 0 the first trajet, whatever order the relation
		// returns.
		NSArray<EOTrajet> trajets = EOSortOrdering.sortedArrayUsingKeyOrderArray(mission.toTrajets(), EOTrajet.SORT_ARRAY_DEBUT_ASC);
		assertEquals("USD", trajets.get(0).toTaux().toMonnaie().code());
		assertEquals(new BigDecimal("50.00"), trajets.get(0).toTransports().get(0).montantPaiement());
		assertEquals(new BigDecimal("20.00"), trajets.get(1).toTransports().get(0).montantPaiement());
	}
}
