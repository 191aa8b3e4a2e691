/*
 * Drives the Application menu screens of the running admin client that other tests share.
 * Ecrans.menu opens an item, Dialogues.pendant runs a step on the event thread and answers any
 * dialog it opens, and Saisies.cliquer does the same for a button while collecting the messages
 * shown. Screens opened as windows are hidden in finally, so the next test starts from the main
 * window.
 */
package org.zalmerix.gfcmissions.client.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;
import org.zalmerix.application.client.eof.EOUtilisateurFonction;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.finder.FinderUtilisateur;
import org.zalmerix.gfcmissions.client.finder.FinderUtilisateurFonction;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.gui.PreferencesPersoView;
import org.zalmerix.gfcmissions.client.gui.SignatairesServicesView;
import org.zalmerix.gfcmissions.client.gui.SignatairesView;
import org.zalmerix.gfcmissions.client.gui.UtilisateursView;
import org.zalmerix.gfcmissions.client.mission.MissionJobsTest;
import org.zalmerix.gfcmissions.common.Fonction;

import com.webobjects.eocontrol.EOEditingContext;

/** Jobs 1-6 of the menu Application, signed in as admin (job 7, Quitter, and other logins: DemarrageTest). */
class ApplicationJobsTest {

	@Test
	void job1AdminConnecteAvecTousLesMenus() {
		// The client is signed in as admin, who holds every Fonction code. The bar then has six
		// menus, and their item counts are checked in order.
		assertEquals("ADMIN", ClientDeTest.app().getUtilisateur().individu().nomUsuel());
		for (Fonction fonction : Fonction.values()) {
			assertTrue(ClientDeTest.app().hasFonction(fonction.getCode()), fonction.getCode());
		}
		List<String> menus = new ArrayList<String>();
		JMenuBar barre = ClientDeTest.fenetre().getJMenuBar();
		for (int i = 0; i < barre.getMenuCount(); i++) {
			JMenu menu = barre.getMenu(i);
			menus.add(menu.getText() + ":" + menu.getItemCount());
		}
		assertEquals(List.of("Application:7", "Administration:7", "Mission:4", "Outils:3", "Editions:1", "?:2"), menus);
		assertEquals(Integer.valueOf(2026), ClientDeTest.app().getExerciceCourant());
		// Exercices are listed newest first, and the current one is 2026.
		assertEquals(List.of(2026, 2025), ClientDeTest.app().getListeExercices());
		EnteteMissionView entete = (EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete();
		assertTrue(entete.getBtnAjouter().isEnabled() && entete.getBtnRechercher().isVisible());
	}

	@Test
	void job2UtilisateursConnectes() {
		Ecrans.menu("Application > Utilisateurs Connectés", (Consumer<JDialog>) dialogue -> {
			assertEquals("Utilisateurs connectés", dialogue.getTitle());
			JTable table = Dialogues.premier(dialogue.getContentPane(), JTable.class);
			// Column 0 holds logins and column 1 surnames, so the admin shows up in both.
			assertTrue(Ecrans.colonne(table, 0).contains("admin"));
			assertTrue(Ecrans.colonne(table, 1).contains("ADMIN"));
			Dialogues.bouton(dialogue, "Fermer").doClick();
		});
	}

	private static List<String> fonctionsDeDurand() {
		// A new editing context reads the fonctions as stored, apart from the screen's own
		// context. persId 2 is the user listed as DURAND in job3, and the codes come back as
		// fonIdInterne values.
		EOEditingContext ec = new EOEditingContext();
		List<String> codes = new ArrayList<String>();
		for (EOUtilisateurFonction fonction : FinderUtilisateurFonction.findFonctionsForUtilisateur(ec, FinderUtilisateur.findUtilisateurForPersId(ec, 2))) {
			codes.add(fonction.fonction().fonIdInterne());
		}
		return codes;
	}

	@Test
	void job3DonnerPuisRetirerUneFonction() {
		Ecrans.menu("Application > Utilisateurs");
		UtilisateursView vue = Ecrans.fenetre(UtilisateursView.class);
		try {
			Dialogues.pendant(() -> Dialogues.ligne(vue.getMyEOTableUtilisateurs(), "DURAND"));
			assertEquals(List.of("Création de ses missions personnelles"), Ecrans.colonne(vue.getMyEOTableFonctions(), 0));
			// Six of the fonctions DURAND lacks are offered; giving him one leaves five.
			assertEquals(6, vue.getMyEOTableDisponibles().getRowCount());
			Dialogues.pendant(() -> Dialogues.ligne(vue.getMyEOTableDisponibles(), "Création de pré-missions"));
			Saisies.cliquer(vue.getBtnAjouter());
			assertEquals(List.of("MISSION_PERSO", "PREMISSION"), fonctionsDeDurand());
			assertEquals(5, vue.getMyEOTableDisponibles().getRowCount());

			Dialogues.pendant(() -> Dialogues.ligne(vue.getMyEOTableFonctions(), "Création de pré-missions"));
			Saisies.cliquer(vue.getBtnRetirer());
			// Removing it leaves DURAND with only the fonction he had at the start.
			assertEquals(List.of("MISSION_PERSO"), fonctionsDeDurand());
		} finally {
			// Hiding the window on the event thread, even after a failed assertion, keeps it from
			// lingering into the next test.
			Dialogues.pendant(() -> vue.setVisible(false));
		}
	}

	@Test
	void job4SignatairesDUneEntiteBudgetaire() {
		Ecrans.menu("Application > Signataires");
		SignatairesView vue = Ecrans.fenetre(SignatairesView.class);
		try {
			Dialogues.pendant(() -> Dialogues.ligne(vue.getMyEOTableEbs(), "LABO1"));
			// The only message while adding is the supplier selection dialog, answered with
			// MARTIN. A second add of MARTIN shows that dialog and then the refusal, which OK
			// closes, so the refusal is at index 1.
			assertEquals(List.of("Sélection d'un fournisseur"), Saisies.cliquer(vue.getBtnAddOm(), MissionJobsTest.fournisseur("MARTIN")));
			assertTrue(Ecrans.colonne(vue.getMyEOTableSignatairesOm(), 0).contains("MARTIN"));
			List<String> messages = Saisies.cliquer(vue.getBtnAddOm(), MissionJobsTest.fournisseur("MARTIN"), "OK");
			assertEquals("MARTIN Pierre est déjà signataire pour cette entité budgétaire.", messages.get(1));

			Saisies.cliquer(vue.getBtnAddEtatFrais(), MissionJobsTest.fournisseur("BERNARD"));
			Dialogues.pendant(() -> Dialogues.ligne(vue.getMyEOTableSignatairesEtatFrais(), "BERNARD"));
			// Deletion asks for confirmation, which is answered Oui; BERNARD is then gone from the
			// état de frais column.
			assertEquals(List.of("Supprimer les signataires sélectionnés ?"), Saisies.cliquer(vue.getBtnDelEtatFrais(), "Oui"));
			assertFalse(Ecrans.colonne(vue.getMyEOTableSignatairesEtatFrais(), 0).contains("BERNARD"));
		} finally {
			Dialogues.pendant(() -> vue.setVisible(false));
		}
	}

	@Test
	void job5SignatairesDesServices() {
		Ecrans.menu("Application > Signataires Services");
		SignatairesServicesView vue = Ecrans.fenetre(SignatairesServicesView.class);
		try {
			JTree arbre = Dialogues.premier(vue.getViewStructures(), JTree.class);
			Dialogues.pendant(() -> {
				// Every row is scanned, so the last row labelled Services centraux is the one left
				// selected.
				for (int ligne = 0; ligne < arbre.getRowCount(); ligne++) {
					if ("Services centraux".equals(arbre.getPathForRow(ligne).getLastPathComponent().toString())) {
						arbre.setSelectionRow(ligne);
					}
				}
			});
			Saisies.cliquer(vue.getBtnAddSign(), MissionJobsTest.fournisseur("DURAND"));
			assertTrue(Ecrans.colonne(vue.getMyEOTableSignataires(), 0).contains("DURAND"));
			assertEquals("DURAND Marie est déjà signataire de ce service.", Saisies.cliquer(vue.getBtnAddSign(), MissionJobsTest.fournisseur("DURAND"), "OK").get(1));

			List<String> messages = Saisies.cliquer(vue.getBtnInit(), "Oui", "OK");
			// Init first asks for Oui, then reports how many were added. The count depends on the
			// directory data, so any number matches.
			assertTrue(messages.get(1).matches("\\d+ signataire\\(s\\) ajouté\\(s\\) depuis l'annuaire\\."), messages.get(1));
		} finally {
			Dialogues.pendant(() -> vue.setVisible(false));
		}
	}

	@Test
	void job6PreferencesPersonnellesProposeesALaCreation() {
		EnteteMissionView entete = (EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete();
		try {
			Ecrans.menu("Application > Préférences Personnelles", (Consumer<JDialog>) dialogue -> {
				PreferencesPersoView vue = (PreferencesPersoView) dialogue;
				Dialogues.choix(vue.getPopupTitres(), "Formation");
				// Index 1 of the payers list is the one whose label the new header shows, Agence
				// comptable.
				vue.getPopupPayeurs().setSelectedIndex(1);
				vue.getCheckUpdateDatesTrajet().setSelected(true);
				vue.getBtnValider().doClick();
			});
			assertEquals("Formation", ClientDeTest.app().getPreferences().getTitreMission().getLibelle());
			assertTrue(ClientDeTest.app().getPreferences().isUpdateDatesTrajet());

			// Ajouter on the header fills a new mission with these preferences; Annuler then drops
			// it, so no mission is left open.
			Saisies.cliquer(entete.getBtnAjouter());
			assertEquals("Formation", entete.getTfTitre().getText());
			assertEquals("Agence comptable", entete.getTfPayeur().getText());
			Saisies.cliquer(entete.getBtnAnnuler());
		} finally {
			Ecrans.menu("Application > Préférences Personnelles", (Consumer<JDialog>) dialogue -> {
				PreferencesPersoView vue = (PreferencesPersoView) dialogue;
				// Index 0 on both lists and an unchecked box restore the preferences; the final
				// check shows that index 0 of the titles means no title.
				vue.getPopupTitres().setSelectedIndex(0);
				vue.getPopupPayeurs().setSelectedIndex(0);
				vue.getCheckUpdateDatesTrajet().setSelected(false);
				vue.getBtnValider().doClick();
			});
		}
		assertEquals(null, ClientDeTest.app().getPreferences().getTitreMission());
	}
}
