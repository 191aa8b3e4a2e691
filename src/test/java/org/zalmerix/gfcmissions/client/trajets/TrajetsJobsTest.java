/*
 * Drives the Trajets tab and its sub-tabs for nights and meals, transports and allowances, then
 * checks the computed amounts and the mission total after each entry, change or deletion. Trajets
 * are added and chosen through Saisies, and dialogs are answered through Dialogues handlers taken
 * in the order the dialogs open. trajets sorts the mission's trajets by start date so that indexes
 * are stable, and assertMontant compares amounts at two decimals. vehicule builds the handler for
 * the vehicle entry dialog.
 */
package org.zalmerix.gfcmissions.client.trajets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import java.util.function.Consumer;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.gui.IndemnitesView;
import org.zalmerix.gfcmissions.client.gui.NuitsRepasView;
import org.zalmerix.gfcmissions.client.gui.SaisieVehiculeView;
import org.zalmerix.gfcmissions.client.gui.TrajetSaisieView;
import org.zalmerix.gfcmissions.client.gui.TrajetsSelectView;
import org.zalmerix.gfcmissions.client.gui.TransportsView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetIndemnites;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

/** Jobs 40-43 of the Trajets tab, on missions made in the header. */
class TrajetsJobsTest {

	private static NSArray<EOTrajet> trajets(EOMission mission) {
		return EOSortOrdering.sortedArrayUsingKeyOrderArray(mission.toTrajets(), EOTrajet.SORT_ARRAY_DEBUT_ASC);
	}

	private static void assertMontant(String attendu, BigDecimal montant) {
		// BigDecimal.equals also compares scale, so the amount is set to two decimals first;
		// setScale throws ArithmeticException if that would need rounding.
		assertEquals(new BigDecimal(attendu), montant.setScale(2));
	}

	@Test
	void job40DeuxTrajetsAvecLeursNuitsEtRepas() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "02/03/2026 08:00", "04/03/2026 19:00", "Colloque à Paris");
		// An empty motif is refused, and the second message holds the refusal.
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
		// 280.00 = 110 + 40 for the first trajet plus 90 for the second trajet's night and 40 for
		// its meals.
		assertMontant("280.00", mission.montantTotal());

		Saisies.choisirTrajet("Retour par Orléans");
		Saisies.cliquer(Saisies.trajets().getBtnModifier(), (Consumer<JDialog>) dialogue -> {
			((TrajetSaisieView) dialogue).getTfHeureFin().setText("21:00");
			((TrajetSaisieView) dialogue).getBtnValider().doClick();
		});
		// The array read earlier holds the same trajet objects, so they show the change; ending at
		// 21:00 raises that trajet's meals from 40.00 to 60.00.
		assertMontant("60.00", trajets.get(1).toRepas().get(0).montant());
		Saisies.choisirTrajet("Réunion");
		Saisies.cliquer(Saisies.trajets().getBtnSupprimer(), "OUI");
		assertEquals(1, mission.toTrajets().count());
		// Only the second trajet remains: 90 + 60 = 150.
		assertMontant("150.00", mission.montantTotal());
	}

	@Test
	void job41NuitsEtRepasModifiesPuisRecalcules() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 2, "09/03/2026 07:00", "10/03/2026 20:00", "Jury à Albi");
		Saisies.ajouterTrajet("09/03/2026 07:00", "10/03/2026 20:00", "Jury", "Province", null);
		EOTrajet trajet = mission.toTrajets().get(0);
		// From 07:00 on the first day to 20:00 on the next, the trajet counts three meals.
		assertEquals(3, trajet.toRepas().get(0).repas().intValue());
		NuitsRepasView vue = Saisies.sousOnglet(0, NuitsRepasView.class);

		String refus = Dialogues.message(() -> {
			vue.getBtnModifier().doClick();
			vue.getTfMontantNuits().setText("150");
			vue.getBtnValider().doClick();
		}, "OK");
		// 150 is above the nights cap of 90, so it is refused.
		assertTrue(refus.startsWith("Le montant des nuits ne peut dépasser 90"), refus);
		Dialogues.pendant(() -> {
			vue.getTfMontantNuits().setText("75,50");
			vue.getBtnValider().doClick();
		});
		assertMontant("75.50", trajet.toNuits().get(0).montant());
		// 75.50 for the night plus the 60.00 of meals makes 135.50.
		assertMontant("135.50", mission.montantTotal());

		// Recalculer replaces the entered amount with the computed 90.00.
		Dialogues.pendant(() -> vue.getBtnRecalculer().doClick());
		assertMontant("90.00", trajet.toNuits().get(0).montant());
		assertEquals("90,00", vue.getTfMontantNuits().getText());
	}

	/** Typed in the vehicle dialog, then Valider, with each power in turn while the dialog stays open. */
	private static Consumer<JDialog> vehicule(String immatriculation, String... puissances) {
		return dialogue -> {
			SaisieVehiculeView vue = (SaisieVehiculeView) dialogue;
			vue.getTfImmatriculation().setText(immatriculation);
			// The loop stops as soon as the dialog closes, so the powers after the accepted one
			// are never typed.
			for (int i = 0; i < puissances.length && vue.isShowing(); i++) {
				vue.getTfPuissance().setText(puissances[i]);
				vue.getBtnValider().doClick();
			}
		};
	}

	@Test
	void job42VehiculePersonnelEtTarifSncf() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "16/03/2026 06:00", "18/03/2026 22:00", "Visite des antennes");
		Saisies.ajouterTrajet("16/03/2026 06:00", "17/03/2026 12:00", "Bordeaux", "Province", null);
		Saisies.ajouterTrajet("17/03/2026 12:00", "18/03/2026 22:00", "Paris", "Paris", null);
		Saisies.choisirTrajet("Bordeaux");
		// The handlers follow the order the dialogs open: the vehicle dialog, where an empty power
		// is refused and 5 accepted, then OK for the refusal notice, then the trajet picker.
		List<String> messages = Saisies.ajouterTransport("Véhicule personnel", vue -> {
			vue.getBtnAddVehicule().doClick();
			vue.getBtnGetTrajet().doClick();
		}, vehicule("EF-456-GH", "", "5"), "OK", (Consumer<JDialog>) choix -> {
			Dialogues.ligne(((TrajetsSelectView) choix).getMyEOTable(), "Bordeaux");
			((TrajetsSelectView) choix).getBtnValider().doClick();
		});
		assertTrue(messages.get(2).startsWith("L'immatriculation et la puissance"), messages.toString());
		EOTrajetTransports voiture = mission.toTrajets().get(0).toTransports().get(0);
		assertEquals("Toulouse", voiture.depart());
		assertMontant("78.40", voiture.montantPaiement());

		Saisies.choisirTrajet("Paris");
		Saisies.ajouterTransport("Train SNCF", vue -> vue.getTfKilometres().setText("680"));
		Saisies.ajouterTransport("Véhicule personnel", vue -> {
			Dialogues.ligne(vue.getMyEOTableVehicules(), "EF-456-GH");
			vue.getTfKilometres().setText("1900");
		});
		NSArray<EOTrajetTransports> transports = trajets(mission).get(1).toTransports();
		assertMontant("102.00", transports.get(0).montantPaiement());
		// If band 1 ends at 2000 km, as tranchesKilometriquesDeLExercice shows, then 1755 + 145
		// means 245 km were already counted for this vehicle.
		assertEquals(1755, transports.get(1).kmsTarif1().intValue());
		assertEquals(145, transports.get(1).kmsTarif2().intValue());
		assertMontant("619.60", transports.get(1).montantPaiement());
		// The mission total includes 102.00 for the train ticket.
		assertMontant("1100.00", mission.montantTotal());

		Dialogues.pendant(() -> Dialogues.ligne(Saisies.sousOnglet(1, TransportsView.class).getMyEOTable(), "Train SNCF"));
		Saisies.cliquer(Saisies.sousOnglet(1, TransportsView.class).getBtnSupprimer(), "Oui");
		assertEquals(1, trajets(mission).get(1).toTransports().count());
		// Deleting the train ticket lowers the total by its 102.00: 1100.00 − 102.00 = 998.00.
		assertMontant("998.00", mission.montantTotal());
	}

	@Test
	void job43IndemnitesALEtranger() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "10/06/2026 08:00", "12/06/2026 20:00", "Congrès à Boston");
		Saisies.ajouterTrajet("10/06/2026 08:00", "12/06/2026 20:00", "Congrès", "Etranger", "ETATS-UNIS");
		EOTrajetIndemnites indemnite = mission.toTrajets().get(0).toIndemnites().get(0);
		// 348.00 over 2.175 days is 160 a day.
		assertEquals(new BigDecimal("2.175"), indemnite.jours());
		assertMontant("348.00", indemnite.montant());
		IndemnitesView vue = Saisies.sousOnglet(2, IndemnitesView.class);

		// The first edit, with -1, is refused with OK; the second gives 1 and 0 as the free nights
		// and meals, which lowers the days to 1.525 and the amount to 1.525 × 160 = 244.00.
		List<String> messages = Dialogues.pendant(() -> {
			vue.getBtnModifier().doClick();
			vue.getBtnModifier().doClick();
		}, Dialogues.saisir("OK", "-1", "0"), "OK", Dialogues.saisir("OK", "1", "0"));
		assertEquals("Les nuits et les repas gratuits sont des nombres entiers positifs ou nuls !", messages.get(1));
		assertEquals(new BigDecimal("1.525"), indemnite.jours());
		assertMontant("244.00", indemnite.montant());

		// An amount entered by hand replaces the computed one in the mission total, while
		// montantAuto keeps the computed 348.00.
		Dialogues.pendant(() -> vue.getBtnSasie().doClick(), Dialogues.saisir("OK", "200"));
		assertMontant("200.00", indemnite.montant());
		assertMontant("348.00", indemnite.montantAuto());
		assertMontant("200.00", mission.montantTotal());
	}
}
