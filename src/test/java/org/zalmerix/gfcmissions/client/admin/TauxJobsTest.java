/*
 * Adds, changes and deletes meal, night, daily allowance, SNCF and chancery rates through the
 * Administration > Taux windows. Each change is then checked in the amounts of a mission created
 * after it. The meal, night and allowance windows share the class TauxZonesView, so taux tells
 * them apart by title. The saisie helper fills either of the two rate entry dialogs through the
 * same three fields, and surLeTaux picks a row by zone and start date before it clicks Modifier or
 * Supprimer. Each test deletes the rates it adds, so that the other tests keep the base's usual
 * rates.
 */
package org.zalmerix.gfcmissions.client.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.gui.SaisieTauxNuiteesView;
import org.zalmerix.gfcmissions.client.gui.SaisieTauxRepasView;
import org.zalmerix.gfcmissions.client.gui.SaisieTauxSncfView;
import org.zalmerix.gfcmissions.client.gui.TauxChancellerieView;
import org.zalmerix.gfcmissions.client.gui.TauxSncfView;
import org.zalmerix.gfcmissions.client.gui.TauxZonesView;
import org.zalmerix.gfcmissions.client.gui.TrajetSaisieView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;

/**
 * Jobs 10 to 14: Administration > Taux. The rates added apply from November 2026, where no other test goes, and are
 * removed once seen in a mission.
 */
class TauxJobsTest {

	/** The rates window of that menu item, opened. */
	private static TauxZonesView taux(String menu) {
		// The menu label must be at least ten characters long. Skipping "Taux " and keeping the
		// next five letters, "Taux Repas" gives "repas" and "Taux Nuitées" gives "nuité", and the
		// open window whose title contains them is returned.
		Ecrans.menu("Administration > Taux > " + menu);
		for (java.awt.Frame fenetre : java.awt.Frame.getFrames()) {
			if (fenetre instanceof TauxZonesView && fenetre.isShowing() && fenetre.getTitle().toLowerCase().contains(menu.substring(5).toLowerCase().substring(0, 5))) {
				return (TauxZonesView) fenetre;
			}
		}
		// No showing window of that kind has a matching title.
		throw new AssertionError(menu);
	}

	/** The rate entry dialog filled (zone by label, null keeps what is shown), then Valider. */
	private static Consumer<JDialog> saisie(String zone, String debut, String fin, String montant) {
		return dialogue -> {
			// The night dialog and the meal dialog have no common type here, so the dialog is cast
			// to whichever it is, and the other variable stays null.
			boolean nuitees = dialogue instanceof SaisieTauxNuiteesView;
			SaisieTauxNuiteesView n = nuitees ? (SaisieTauxNuiteesView) dialogue : null;
			SaisieTauxRepasView r = nuitees ? null : (SaisieTauxRepasView) dialogue;
			JComboBox<?> zones = nuitees ? n.getZones() : r.getZones();
			// The order of fields is start, end, amount, which matches textes below index by
			// index.
			JTextField[] champs = nuitees ? new JTextField[] {n.getTfDateDebut(), n.getTfDateFin(), n.getTfMontant()}
					: new JTextField[] {r.getTfDateDebut(), r.getTfDateFin(), r.getTfMontant()};
			if (zone != null) {
				Dialogues.choix(zones, zone);
			}
			String[] textes = {debut, fin, montant};
			for (int i = 0; i < textes.length; i++) {
				// A null leaves the field as it is, so a second call can change one value and keep
				// the others. An empty string clears the field, as "" does for the end date.
				if (textes[i] != null) {
					champs[i].setText(textes[i]);
				}
			}
			(nuitees ? n.getBtnValider() : r.getBtnValider()).doClick();
		};
	}

	/** A mission of November 2026 with one trajet in that zone, from the 16th at 8:00 to the 17th at 19:00. */
	private static EOTrajet trajetDeNovembre(String zone, String pays) {
		// A trajet from the 16th at 8:00 to the 17th at 19:00 gives one night and the meals that
		// the tests count.
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "16/11/2026 08:00", "17/11/2026 19:00", "Mission de novembre");
		Saisies.ajouterTrajet("16/11/2026 08:00", "17/11/2026 19:00", "Réunion", zone, pays);
		return mission.toTrajets().get(0);
	}

	/** Selects the rate of that zone and start date, then Modifier or Supprimer. */
	private static List<String> surLeTaux(TauxZonesView vue, String zone, String debut, JButton bouton, Object... reponses) {
		return Dialogues.pendant(() -> {
			JTable table = vue.getMyEOTable();
			for (int ligne = 0; ligne < table.getRowCount(); ligne++) {
				// Column 0 holds the zone and column 1 the start date in timestamp form, hence
				// "2026-11-01" rather than the "01/11/2026" that was typed. If several rows match,
				// the last one stays selected.
				if (zone.equals(String.valueOf(table.getValueAt(ligne, 0))) && String.valueOf(table.getValueAt(ligne, 1)).startsWith(debut)) {
					table.setRowSelectionInterval(ligne, ligne);
				}
			}
			bouton.doClick();
		}, reponses);
	}

	@Test
	void job12TauxDesRepasDeNovembre() {
		TauxZonesView vue = taux("Taux Repas");
		Saisies.cliquer(vue.getBtnAjouter(), saisie("Paris", "01/11/2026", "", "24,50"));
		Saisies.cliquer(vue.getBtnAjouter(), saisie("Province", "01/11/2026", "", "22"));
		// Row 0 is skipped. The two new rates sit next to the existing Paris and Province rows.
		assertEquals(List.of("Paris", "Paris", "Province", "Province"), Ecrans.colonne(vue.getMyEOTable(), 0).subList(1, 5));
		// Changes only the amount of the new Province rate, from 22 to 23.
		surLeTaux(vue, "Province", "2026-11-01", vue.getBtnModifier(), saisie(null, null, null, "23"));

		// 73.50 = 3 × 24.50, so the trajet counts three meals at the new Paris rate.
		assertEquals("73.50", trajetDeNovembre("Paris", null).toRepas().get(0).montant().toPlainString());
		// 69.00 = 3 × 23 rather than 3 × 22, so the changed rate is the one applied.
		assertEquals("69.00", trajetDeNovembre("Province", null).toRepas().get(0).montant().toPlainString());
		surLeTaux(vue, "Paris", "2026-11-01", vue.getBtnSupprimer(), "Oui");
		surLeTaux(vue, "Province", "2026-11-01", vue.getBtnSupprimer(), "Oui");
		// Once both November rates are deleted, only the three rows from before are left.
		assertEquals(List.of("Outre-mer", "Paris", "Province"), Ecrans.colonne(vue.getMyEOTable(), 0));
	}

	@Test
	void job13TauxDesNuiteesDeNovembre() {
		TauxZonesView vue = taux("Taux Nuitées");
		Saisies.cliquer(vue.getBtnAjouter(), saisie("Province", "01/11/2026", "", "95"));
		// One night at the new rate of 95. After the deletion the same trajet falls back to 90,
		// the rate in force before.
		assertEquals("95.00", trajetDeNovembre("Province", null).toNuits().get(0).montant().toPlainString());
		surLeTaux(vue, "Province", "2026-11-01", vue.getBtnSupprimer(), "Oui");
		assertEquals("90.00", trajetDeNovembre("Province", null).toNuits().get(0).montant().toPlainString());
	}

	@Test
	void job11IndemnitesJournalieresDeNovembre() {
		TauxZonesView vue = taux("Taux Indemnités");
		Saisies.cliquer(vue.getBtnAjouter(), saisie("Outre-mer", "01/11/2026", "", "150"));
		// The allowance is derived from the new 150 rate for the November trajet.
		assertEquals("176.25", trajetDeNovembre("Outre-mer", null).toIndemnites().get(0).montant().toPlainString());
		// Only the end date changes. The table then shows it in timestamp form.
		surLeTaux(vue, "Outre-mer", "2026-11-01", vue.getBtnModifier(), saisie(null, null, "30/11/2026", null));
		assertTrue(Ecrans.colonne(vue.getMyEOTable(), 2).contains("2026-11-30 00:00:00.0"));
		surLeTaux(vue, "Outre-mer", "2026-11-01", vue.getBtnSupprimer(), "Oui");
		// Back to the row count the window had before the rate was added.
		assertEquals(4, vue.getMyEOTable().getRowCount());
	}

	@Test
	void tauxSansMontantOuFinAvantDebutRefuse() {
		TauxZonesView vue = taux("Taux Repas");
		List<String> messages = Saisies.cliquer(vue.getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			// The first Valider has an empty amount and is refused.
			saisie("Paris", "01/12/2026", "", "").accept(dialogue);
			// The zone and start date are kept, with the end set to 01/11 before the 01/12 start,
			// so the second refusal concerns the dates alone.
			saisie(null, null, "01/11/2026", "30").accept(dialogue);
			Dialogues.bouton(dialogue, "Annuler").doClick();
		}, "OK", "OK");
		assertEquals(List.of("La zone, la date de début et le montant sont obligatoires.", "La date de fin doit être postérieure à la date de début."),
				messages.subList(1, 3));
		// Both refusals and the Annuler leave the three rows unchanged.
		assertEquals(3, vue.getMyEOTable().getRowCount());
	}

	@Test
	void job14TarifSncfChoisiDansLeTransport() {
		Ecrans.menu("Administration > Taux > Taux Sncf");
		TauxSncfView vue = Ecrans.fenetre(TauxSncfView.class);
		// The handler is refused first, with an end at 300 below the start at 301, and then
		// accepted once the end is 9999. Each of the two runs therefore needs one "OK", and each
		// adds a band of 301 to 9999 km at 0,18.
		Consumer<JDialog> tarif = dialogue -> {
			SaisieTauxSncfView saisie = (SaisieTauxSncfView) dialogue;
			saisie.getTfKmDebut().setText("301");
			saisie.getTfKmFin().setText("300");
			saisie.getTfDateDebut().setText("01/11/2026");
			saisie.getTfPrixKm().setText("0,18");
			saisie.getBtnValider().doClick();
			saisie.getTfKmFin().setText("9999");
			saisie.getBtnValider().doClick();
		};
		List<String> messages = Saisies.cliquer(vue.getBtnAjouter(), tarif, "OK");
		assertEquals("Le kilométrage de fin doit être supérieur à celui de début.", messages.get(1));
		Saisies.cliquer(vue.getBtnAjouter(), tarif, "OK");
		Dialogues.pendant(() -> {
			// Row 3 is taken as one of the two bands just added. Its price becomes 0,21, which
			// leaves one band at 0.18 and one at 0.21.
			vue.getMyEOTable().setRowSelectionInterval(3, 3);
			vue.getBtnModifier().doClick();
		}, (Consumer<JDialog>) dialogue -> {
			((SaisieTauxSncfView) dialogue).getTfPrixKm().setText("0,21");
			((SaisieTauxSncfView) dialogue).getBtnValider().doClick();
		});
		assertTrue(Ecrans.colonne(vue.getMyEOTable(), 4).containsAll(List.of("0.21", "0.18")));

		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "16/11/2026 08:00", "16/11/2026 19:00", "Aller-retour à Paris");
		Saisies.ajouterTrajet("16/11/2026 08:00", "16/11/2026 19:00", "Réunion", "Paris", null);
		List<String> tarifs = new ArrayList<String>();
		Saisies.ajouterTransport("Train SNCF", transport -> {
			transport.getTfKilometres().setText("680");
			// Collects the label of every price the transport dialog offers for 680 km. Only the
			// three bands starting at 301 km are expected.
			for (int i = 0; i < transport.getPopupClassesSncf().getItemCount(); i++) {
				tarifs.add(String.valueOf(transport.getPopupClassesSncf().getItemAt(i)));
			}
			Dialogues.choix(transport.getPopupClassesSncf(), "0.21");
		});
		assertEquals(List.of("0.15 € / km (301 - 9999 km)", "0.18 € / km (301 - 9999 km)", "0.21 € / km (301 - 9999 km)"), tarifs);
		EOTrajetTransports train = mission.toTrajets().get(0).toTransports().get(0);
		// 142.80 = 680 km × 0.21, the price chosen in the popup.
		assertEquals("142.80", train.montantPaiement().toPlainString());

		Dialogues.pendant(() -> {
			Dialogues.ligne(vue.getMyEOTable(), "0.18");
			vue.getBtnSupprimer().doClick();
		}, "Oui");
		// Deleting the 0.18 band leaves four rows.
		assertEquals(4, vue.getMyEOTable().getRowCount());
	}

	@Test
	void job10TauxDeChancellerieTelecharges() throws SQLException {
		// The US trajet is created before the download, so the download can report the existing
		// mission that the new USD rate affects.
		EOMission avant = ClientDeTest.nouvelleMission(null, 4, "13/04/2026 08:00", "15/04/2026 20:00", "Congrès à Boston");
		Saisies.ajouterTrajet("13/04/2026 08:00", "15/04/2026 20:00", "Congrès", "Etranger", "ETATS-UNIS");
		Ecrans.menu("Administration > Taux > Taux Chancellerie");
		TauxChancellerieView vue = Ecrans.fenetre(TauxChancellerieView.class);
		try {
			Saisies.cliquer(vue.getBtnTelecharger());
			assertEquals("2 taux au 01/03/2026 : GBP 0.8420, USD 1.0850 ; devises non gérées : CAD, CHF, JPY", vue.getTfObservations().getText());
			assertTrue(vue.getAreaInfos1().getText().contains("USD - Dollar des Etats-Unis : 1.0850 (depuis le 01/03/2026)"));
			// The report names the mission with the new rate beside its old one, 1.0850 instead of
			// 1.08.
			assertTrue(vue.getAreaInfos2().getText().contains("Mission " + avant.numero() + " / 2026 - BERNARD Sophie : USD 1.0850 au lieu de 1.08"));
			Saisies.cliquer(vue.getBtnTelecharger());
			// A second download of the same publication adds nothing, and it lists again the
			// currencies that are not handled.
			assertEquals("Aucun nouveau taux (publication du 01/03/2026) ; devises non gérées : CAD, CHF, JPY", vue.getTfObservations().getText());
			// The first row of the table carries the same text as the observations field.
			assertEquals(vue.getTfObservations().getText(), vue.getMyEOTable().getValueAt(0, 1));

			List<String> tauxPropose = new ArrayList<String>();
			// The trajet dialog is only used to read the rate it proposes for the United Kingdom.
			// Annuler then closes it, so no trajet is added.
			Saisies.cliquer(Saisies.trajets().getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
				TrajetSaisieView trajet = (TrajetSaisieView) dialogue;
				trajet.getTfDateDebut().setText("15/04/2026");
				trajet.getTfHeureDebut().setText("20:00");
				trajet.getTfDateFin().setText("17/04/2026");
				trajet.getTfHeureFin().setText("12:00");
				Dialogues.ligne(trajet.getMyEOTableRembZone(), "Etranger");
				Dialogues.ligne(trajet.getMyEOTableWebPays(), "ROYAUME-UNI");
				JTable taux = trajet.getMyEOTableWebTaux();
				for (int colonne = 0; colonne < taux.getColumnCount(); colonne++) {
					// Reads every column of the selected rate row. This requires the dialog to
					// have selected a row once the country is chosen.
					tauxPropose.add(String.valueOf(taux.getValueAt(taux.getSelectedRow(), colonne)));
				}
				trajet.getBtnAnnuler().doClick();
			});
			assertTrue(tauxPropose.contains("0.8420"), tauxPropose.toString());
		} finally {
			// the published rates would change the amounts of the other tests' trajets abroad
			try (Connection cnx = ClientDeTest.store().base().connexion(); Statement st = cnx.createStatement()) {
				// Both rates published for 2026-03-01 share this start date, so one delete removes
				// them.
				st.executeUpdate("DELETE FROM GFC_MISSIONS.MIS_TAUX WHERE DATE_DEBUT = DATE '2026-03-01'");
			}
		}
	}
}
