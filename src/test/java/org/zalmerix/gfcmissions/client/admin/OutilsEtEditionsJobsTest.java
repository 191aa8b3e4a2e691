/*
 * Drives the Outils, Editions and "?" menus of the running test client through Ecrans and
 * Dialogues, then checks what the screens, the database, exported files and logs show. The tests
 * share one client session, so a mission built in one test can still be listed by another, and
 * assertions are written as "contains" or as before/after differences rather than exact totals.
 * Every action that may open a modal dialog runs inside Dialogues.pendant or Saisies.cliquer,
 * which answer the dialogs in the order given and return their messages.
 */
package org.zalmerix.gfcmissions.client.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.LogsApplication;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.gui.AvancesView;
import org.zalmerix.gfcmissions.client.gui.EditionAvancesView;
import org.zalmerix.gfcmissions.client.gui.EditionCumulKmsView;
import org.zalmerix.gfcmissions.client.gui.EditionEtatBudgetaireView;
import org.zalmerix.gfcmissions.client.gui.EditionsGfcMissionsView;
import org.zalmerix.gfcmissions.client.gui.EngagementsView;
import org.zalmerix.gfcmissions.client.gui.RelancesView;
import org.zalmerix.gfcmissions.client.gui.SaisieAvanceView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;

/** Jobs 27 and 28 (Outils), 29 to 31 (Editions > Editions / Statistiques), 32 and 33 (the "?" menu). */
class OutilsEtEditionsJobsTest {

	/** A mission of April 2026 (150.00) on EB 900 / MISS / DEPL with its ordre de mission issued. */
	private static EOMission missionEngagee(int fouOrdre, String motif) {
		// Each call creates a new mission carrying 150.00 of expenses for the given fournisseur,
		// so two calls give two distinct engagements.
		EOMission mission = Saisies.missionAvecFrais(fouOrdre, motif);
		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=100");
		// Issuing the ordre de mission is what moves the mission to its engaged state; it must
		// come after the budget line is set.
		Saisies.cliquer(Saisies.paiement().getBtnOrdreDeMission());
		// Fails here, rather than later in a list, when the ordre did not turn the mission into
		// state ORD.
		assertEquals("ORD", mission.toEtatBudgetaire().code());
		return mission;
	}

	/** Selects the rows whose first column shows one of these texts. */
	private static void lignes(JTable table, String... textes) {
		// Clearing first keeps rows selected by an earlier action out of the new selection; when
		// no row matches, the selection stays empty.
		table.clearSelection();
		for (int ligne = 0; ligne < table.getRowCount(); ligne++) {
			// Compares the displayed text of column 0 exactly, so every row with that number is
			// added to the selection, not only the first.
			if (List.of(textes).contains(String.valueOf(table.getValueAt(ligne, 0)))) {
				table.addRowSelectionInterval(ligne, ligne);
			}
		}
	}

	@Test
	void job27EngagementsSoldesEtMissionOuverte() {
		EOMission premiere = missionEngagee(2, "Conseil d'école");
		EOMission seconde = missionEngagee(3, "Conseil d'UFR");
		Ecrans.menu("Outils > Etat des engagements");
		EngagementsView vue = Ecrans.fenetre(EngagementsView.class);
		// Other tests may have engaged missions too, so the list is only required to contain both
		// numbers.
		List<String> numeros = Ecrans.colonne(vue.getMyEOTable(), 0);
		assertTrue(numeros.containsAll(List.of(premiere.numero().toString(), seconde.numero().toString())), numeros.toString());
		Dialogues.pendant(() -> vue.getTfFiltreMisNumero().setText(seconde.numero().toString()));
		// Filtering on the second number leaves a single row, whose column 9 holds the 150.00
		// engaged by missionEngagee.
		assertEquals("1 Engagements", vue.getLblNbVehicules().getText());
		assertEquals("150.00", vue.getMyEOTable().getValueAt(0, 9).toString());
		// Emptying the filter brings the whole list back before the rows are selected for Solder.
		Dialogues.pendant(() -> vue.getTfFiltreMisNumero().setText(""));

		Dialogues.pendant(() -> {
			lignes(vue.getMyEOTable(), seconde.numero().toString());
			vue.getButtonSolder().doClick();
		}, "NON");
		assertTrue(Ecrans.colonne(vue.getMyEOTable(), 0).contains(seconde.numero().toString()));
		Dialogues.pendant(() -> {
			lignes(vue.getMyEOTable(), seconde.numero().toString());
			vue.getButtonSolder().doClick();
		}, "OUI");
		assertFalse(Ecrans.colonne(vue.getMyEOTable(), 0).contains(seconde.numero().toString()));

		Dialogues.pendant(() -> {
			lignes(vue.getMyEOTable(), premiere.numero().toString());
			java.awt.Rectangle cellule = vue.getMyEOTable().getCellRect(vue.getMyEOTable().getSelectedRow(), 0, true);
			// A synthetic click with click count 2, one pixel inside the selected cell, stands in
			// for a double-click; it runs inside pendant so any dialog it opens is answered.
			vue.getMyEOTable().dispatchEvent(new java.awt.event.MouseEvent(vue.getMyEOTable(), java.awt.event.MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, cellule.x + 1, cellule.y + 1, 2, false, java.awt.event.MouseEvent.BUTTON1));
		});
		// The double-click loads that mission into the mission controller and closes the
		// engagements window.
		assertEquals(premiere, ClientDeTest.ctrlMission().getMission());
		assertFalse(vue.isShowing());
	}

	@Test
	void job28RelanceDesMissionsTermineesSansFrais() throws SQLException, IOException {
		// Only the first mission is expected under the "sans frais" filter; the two differ in the
		// first argument passed to nouvelleMission.
		EOMission sansFrais = ClientDeTest.nouvelleMission(2, 3, "02/02/2026 08:00", "02/02/2026 18:00", "Jury de concours");
		EOMission avecFrais = ClientDeTest.nouvelleMission(null, 3, "03/02/2026 08:00", "03/02/2026 18:00", "Réunion de service");
		Ecrans.menu("Outils > Relances Automatiques");
		RelancesView vue = Ecrans.fenetre(RelancesView.class);
		Dialogues.pendant(() -> vue.getCheckFraisSans().doClick());
		List<String> numeros = Ecrans.colonne(vue.getMyEOTable(), 0);
		assertTrue(numeros.contains(sansFrais.numero().toString()) && !numeros.contains(avecFrais.numero().toString()), numeros.toString());

		// Going back to "all" makes both missions selectable for the reminder.
		Dialogues.pendant(() -> vue.getCheckFraisAll().doClick());
		List<String> messages = Dialogues.pendant(() -> {
			lignes(vue.getMyEOTable(), sansFrais.numero().toString(), avecFrais.numero().toString());
			vue.getTfDestinataires().setText("sophie.bernard@univ.fr, pierre.martin@univ.fr");
			// The first send is made before any sender is typed, to provoke the refusal; its alert
			// and the confirmation are each answered with one "OK".
			vue.getBtnEnvoyer().doClick();
			// The sender field has no getter, so it is reached through Ecrans.champ by its field
			// name.
			Ecrans.<javax.swing.JTextField>champ(vue, "tfFrom").setText("missions@univ.fr");
			vue.getBtnEnvoyer().doClick();
		}, "OK", "OK");
		assertEquals(List.of("L'expéditeur et les destinataires du message sont obligatoires !", "Le message a été envoyé (2 mission(s))."), messages);
		String[] message = Ecrans.dernierMessage();
		// dernierMessage joins sender, recipients and subject with "|", so this single string
		// checks all three.
		assertEquals("missions@univ.fr|sophie.bernard@univ.fr, pierre.martin@univ.fr|Missions en cours à clôturer", message[0]);
		assertTrue(message[1].contains("Mission " + sansFrais.numero() + " du 02/02/2026 au 02/02/2026 - MARTIN Pierre - Jury de concours"), message[1]);
	}

	private static EditionsGfcMissionsView editions() {
		Ecrans.menu("Editions > Editions / Statistiques");
		return Ecrans.fenetre(EditionsGfcMissionsView.class);
	}

	/** The value of that column on the row whose first columns show that text, zero when there is none. */
	private static BigDecimal valeur(JTable table, String debut, int colonne) {
		// Rows are scanned in table order and the first whose opening columns match wins.
		for (int ligne = 0; ligne < table.getRowCount(); ligne++) {
			// Columns 0 to 2 are joined with single spaces, so "NOM Prénom" matches a row whose
			// columns 0 and 1 are NOM and Prénom, and "900 MISS DEPL" matches a budget-line row
			// split into three columns.
			if ((table.getValueAt(ligne, 0) + " " + table.getValueAt(ligne, 1) + " " + table.getValueAt(ligne, 2)).startsWith(debut)) {
				return new BigDecimal(table.getValueAt(ligne, colonne).toString());
			}
		}
		// Returning zero lets a test take a "before" value for a row that does not exist yet.
		return BigDecimal.ZERO;
	}

	@Test
	void job29CumulDesKilometresEtExportCsv() throws IOException {
		EditionsGfcMissionsView vue = editions();
		EditionCumulKmsView kms = (EditionCumulKmsView) vue.getOnglets().getComponentAt(0);
		Dialogues.pendant(() -> vue.getOnglets().setSelectedIndex(0));
		// The agent may already have mileage from other tests, so only the increase is checked:
		// 300 km before should give 450 after the 150 km trip.
		BigDecimal avant = valeur(kms.getMyEOTable(), "DURAND Marie", 2);
		ClientDeTest.nouvelleMission(null, 2, "21/09/2026 07:00", "21/09/2026 20:00", "Visite à Rodez");
		Saisies.ajouterTrajet("21/09/2026 07:00", "21/09/2026 20:00", "Visite", "Province", null);
		Saisies.ajouterTransport("Véhicule personnel", transport -> {
			Dialogues.ligne(transport.getMyEOTableVehicules(), "AB-123-CD");
			transport.getTfKilometres().setText("150");
		});

		// Reopening the screen through the menu reloads the data; the assertion reads the same kms
		// panel obtained before, so it relies on the menu bringing back that view.
		editions();
		assertEquals(avant.add(new BigDecimal(150)), valeur(kms.getMyEOTable(), "DURAND Marie", 2));
		File csv = new File(System.getProperty("java.io.tmpdir"), "cumul_kms_test.csv");
		// Deleting first means a file left by an earlier run cannot satisfy the checks below.
		csv.delete();
		Saisies.cliquer(kms.getBtnExporter(), (Consumer<JDialog>) dialogue -> {
			JFileChooser choix = Ecrans.composant(dialogue.getContentPane(), JFileChooser.class);
			// The chooser proposes a file name built from the selected exercice; the test then
			// redirects the export to the temporary directory.
			assertEquals("CUMULS_KMS_2026.csv", choix.getSelectedFile().getName());
			choix.setSelectedFile(csv);
			choix.approveSelection();
		});
		List<String> lignes = Files.readAllLines(csv.toPath());
		assertEquals("NOM;PRENOM;KMS", lignes.get(0));
		// Export rows are "NOM;PRENOM;KMS;" with a trailing separator, which the expected line
		// repeats.
		assertTrue(lignes.contains("DURAND;Marie;" + avant.add(new BigDecimal(150)) + ";"), lignes.toString());

		Dialogues.pendant(() -> vue.getExercices().setSelectedItem(2025));
		// The previous exercice holds no mileage for these missions, so switching to it empties
		// the table.
		assertEquals(0, kms.getMyEOTable().getRowCount());
		// Switching back leaves the screen on the exercice the other editions tests read.
		Dialogues.pendant(() -> vue.getExercices().setSelectedItem(2026));
	}

	@Test
	void job30EtatBudgetaireEtSonEdition() throws IOException {
		EditionsGfcMissionsView vue = editions();
		EditionEtatBudgetaireView etat = (EditionEtatBudgetaireView) vue.getOnglets().getComponentAt(1);
		Dialogues.pendant(() -> {
			vue.getOnglets().setSelectedIndex(1);
			// Index 1 of the states combo selects the missions in progress, matching the printed
			// title checked below.
			etat.getEtatsMission().setSelectedIndex(1);
		});
		BigDecimal avant = valeur(etat.getMyEOTable(), "900 MISS DEPL", 3);
		missionEngagee(4, "Ecole d'été");

		// Selecting the same state again makes the tab reload, so it includes the mission engaged
		// just before.
		Dialogues.pendant(() -> etat.getEtatsMission().setSelectedIndex(1));
		BigDecimal enCours = valeur(etat.getMyEOTable(), "900 MISS DEPL", 3);
		// The new mission adds exactly its 150.00 to the budget line: 1000.00 before gives
		// 1150.00.
		assertEquals(avant.add(new BigDecimal("150.00")), enCours);

		File pdf = new File(ClientDeTest.app().directoryImpression(), "Budget_Missions_en_cours.pdf");
		// The report is written to the print directory under a fixed name; deleting it first
		// proves this run produced it.
		pdf.delete();
		Dialogues.pendant(() -> {
			etat.getEtatsMission().setSelectedIndex(1);
			etat.getBtnImprimer().doClick();
		});
		try (PDDocument document = PDDocument.load(pdf)) {
			String texte = new PDFTextStripper().getText(document);
			assertTrue(texte.contains("SUIVI BUDGET MISSIONS EN COURS - EXERCICE 2026"), texte);
			// toPlainString keeps the scale with no exponent, matching how the PDF prints the
			// amount.
			assertTrue(texte.contains("EB : 900/MISS/DEPL   MONTANT : " + enCours.toPlainString()), texte);
		}
	}

	@Test
	void job31AvancesEtExport() throws IOException {
		EOMission mission = missionEngagee(4, "Colloque à Lyon");
		AvancesView avances = (AvancesView) ClientDeTest.ctrlMission().getAvancesCtrl().getView();
		List<String> messages = Saisies.cliquer(avances.getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			SaisieAvanceView saisie = (SaisieAvanceView) dialogue;
			// The first Valider, at 200, exceeds the mission's 150.00 and is refused; the second,
			// at 100, is accepted.
			saisie.getPopupModePaiement().setSelectedIndex(1);
			saisie.getTfMontant().setText("200");
			saisie.getBtnValider().doClick();
			saisie.getTfMontant().setText("100");
			saisie.getBtnValider().doClick();
		}, "OK");
		// Index 0 of the returned messages belongs to the entry dialog itself, so the refusal
		// answered with "OK" is at index 1.
		assertEquals("Le montant total des avances ne peut pas être supérieur au montant budgétaire de la mission", messages.get(1));
		// Creates the payment request for the advance; its two messages are each answered with
		// "OK".
		Saisies.cliquer(avances.getBtnAjouterDp(), "OK", "OK");

		EditionsGfcMissionsView vue = editions();
		EditionAvancesView edition = (EditionAvancesView) vue.getOnglets().getComponentAt(3);
		Dialogues.pendant(() -> vue.getOnglets().setSelectedIndex(3));
		String ligne = null;
		for (int i = 0; i < edition.getMyEOTable().getRowCount(); i++) {
			// The mission number is compared with the cell object, so column 0 must hold a String;
			// if several rows match, the last one wins.
			if (mission.numero().toString().equals(edition.getMyEOTable().getValueAt(i, 0))) {
				// Builds "name amount state" from columns 1, 7 and 9 so one assertion covers all
				// three.
				ligne = edition.getMyEOTable().getValueAt(i, 1) + " " + edition.getMyEOTable().getValueAt(i, 7) + " " + edition.getMyEOTable().getValueAt(i, 9);
			}
		}
		assertEquals("BERNARD 100 A VALIDER", ligne);
		File csv = new File(ClientDeTest.app().directoryImpression(), "Export_Avances_2026.csv");
		csv.delete();
		Saisies.cliquer(edition.getBtnExporter());
		// The export line holds number, name, first name, start and end, then the mission state.
		assertTrue(Files.readString(csv.toPath()).contains(mission.numero() + ";BERNARD;Sophie;06/04/2026 08:00;07/04/2026 18:00;En cours;"));
	}

	@Test
	void job32Et33PageDesTauxEtJournaux() {
		// Every message the menu item shows must contain the rates page address.
		for (String message : Ecrans.menu("? > MINEFI - Taux chancellerie", "OK")) {
			assertTrue(message.contains("http://www.economie.gouv.fr/dgfip/mission_taux_chancellerie/frais"), message);
		}
		// Capturing must start before the two log calls, or the logs window would not hold their
		// lines.
		LogsApplication.capturerJournal();
		LoggerFactory.getLogger(EngagementsCtrl.class).info("Ligne du client");
		// The logger name alone places this line in the server tab.
		LoggerFactory.getLogger("org.zalmerix.gfcmissions.server.Essai").info("Ligne du serveur");
		Ecrans.menu("? > Logs Client / Serveur");
		LogsApplication logs = Ecrans.fenetre(LogsApplication.class);
		JTabbedPane onglets = Ecrans.composant(logs.getContentPane(), JTabbedPane.class);
		// Tab 0 shows the client log and tab 1 the server log, each a text area inside a scroll
		// pane.
		String client = ((JTextArea) ((javax.swing.JScrollPane) onglets.getComponentAt(0)).getViewport().getView()).getText();
		String serveur = ((JTextArea) ((javax.swing.JScrollPane) onglets.getComponentAt(1)).getViewport().getView()).getText();
		assertTrue(client.contains("Ligne du client") && !client.contains("Ligne du serveur"), client);
		assertTrue(serveur.contains("Ligne du serveur") && !serveur.contains("Ligne du client"), serveur);
		// Fermer must close the logs window, which isShowing then confirms.
		Saisies.cliquer(Dialogues.bouton(logs, "Fermer"));
		assertFalse(logs.isShowing());
	}
}
