/*
 * Drives the mission window of the running test client through its Swing components: header
 * buttons through Saisies.cliquer, menu items through menu(), and modal dialogs answered by
 * Dialogues, with strings or Consumer<JDialog> handlers taken in the order the dialogs open. Each
 * test starts from a mission made in the header, by filling the form or through
 * ClientDeTest.nouvelleMission, then checks both what the view shows and what relue() reads in a
 * fresh editing context. ReglesEnteteTest reuses relue, menu, fournisseur and dates, so changing
 * them affects both classes. Two tests save a change to a mission from another editing context to
 * check that the refresh menus load it.
 */
package org.zalmerix.gfcmissions.client.mission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.gui.DuplicationView;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.gui.MissionDetailView;
import org.zalmerix.gfcmissions.client.gui.MissionSelectView;
import org.zalmerix.gfcmissions.client.gui.select.FournisseurSelectView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;

import com.webobjects.eocontrol.EOEditingContext;

/** Jobs 23-26 (menu Mission) and 34-39 (the header), on missions made in the header. */
public class MissionJobsTest {

	private static EnteteMissionView vue() {
		// The header view belongs to the shared mission controller, so each call sees the state
		// that the previous click left.
		return (EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete();
	}

	/** The mission as the database holds it, read in a new editing context. */
	static EOMission relue(EOMission mission) {
		// Fetched by id in a new editing context, so the values are those stored in the database,
		// not those held by the view.
		return EOMission.fetchFirstByQualifier(new EOEditingContext(), CocktailFinder.getQualifierEqual("id", mission.getId()));
	}

	/**
	 * Searches every menu of the window's bar; the inner loop runs only for the menu with the
	 * given text, and the first item with the given text is clicked while reponses answer the
	 * dialogs it opens; no match fails with the path in the message.
	 */
	static List<String> menu(String menu, String item, Object... reponses) {
		JMenuBar barre = ClientDeTest.fenetre().getJMenuBar();
		for (int i = 0; i < barre.getMenuCount(); i++) {
			JMenu courant = barre.getMenu(i);
			// JMenuBar.getMenu returns null for a component that is not a JMenu, so courant is
			// checked before getText.
			for (int j = 0; courant != null && courant.getText().equals(menu) && j < courant.getItemCount(); j++) {
				JMenuItem element = courant.getItem(j);
				// getItem returns null for a separator, hence the check.
				if (element != null && element.getText().equals(item)) {
					return Dialogues.pendant(element::doClick, reponses);
				}
			}
		}
		throw new AssertionError("Pas de menu " + menu + " > " + item);
	}

	/** A picker's answer: the row of that text is chosen, the dialog closed. */
	static Consumer<JDialog> choisir(String texte) {
		// Only a row is selected and no button is pressed, so the picker has to close on the
		// selection itself.
		return dialogue -> Dialogues.ligne(Dialogues.premier(dialogue.getContentPane(), JTable.class), texte);
	}

	/** The supplier picker's answer: the name searched, its row chosen, Sélectionner. */
	public static Consumer<JDialog> fournisseur(String nom) {
		// The name is typed and Find clicked first, so that the table holds the search result when
		// the row of that name is chosen.
		return dialogue -> {
			FournisseurSelectView selection = (FournisseurSelectView) dialogue;
			selection.getTfNom().setText(nom);
			selection.getButtonFind().doClick();
			Dialogues.ligne(selection.getMyEOTable(), nom);
			Dialogues.bouton(dialogue, "Sélectionner").doClick();
		};
	}

	/**
	 * Each argument is "dd/mm/yyyy hh:mm": the first ten characters go to the date field and
	 * whatever follows the space at index 10 to the time field, so a value ending in "08:00" puts
	 * "08:00" in the time field.
	 */
	static void dates(String debut, String fin) {
		vue().getTfDateDebut().setText(debut.substring(0, 10));
		vue().getTfHeureDebut().setText(debut.substring(11));
		vue().getTfDateFin().setText(fin.substring(0, 10));
		vue().getTfHeureFin().setText(fin.substring(11));
	}

	@Test
	void job36CreerUneMissionAvecLesSelecteurs() {
		EnteteMissionView vue = vue();
		// Ajouter opens an empty header; each selector button then opens a picker answered by the
		// given handler.
		Saisies.cliquer(vue.getBtnAjouter());
		Saisies.cliquer(vue.getBtnGetTitre(), choisir("Formation"));
		Saisies.cliquer(vue.getBtnGetMissionnaire(), fournisseur("MARTIN"));
		Saisies.cliquer(vue.getBtnGetPayeur(), choisir("AC"));
		Dialogues.pendant(() -> {
			dates("04/05/2026 08:00", "06/05/2026 18:00");
			vue.getTaMotif().setText("Colloque de chimie à Lyon");
			vue.getTfResidence().setText("Albi");
		});
		// An empty list means Valider raised no dialog.
		assertEquals(List.of(), Saisies.cliquer(vue.getBtnValider()));

		EOMission mission = relue(ClientDeTest.ctrlMission().getMission());
		assertEquals(mission.numero().toString(), vue.getTfNumero().getText());
		assertEquals("Formation", mission.toTitre().libelle());
		assertEquals("MARTIN", mission.toIndividu().nomUsuel());
		// The corps is not entered in the form; it comes with the chosen missionnaire.
		assertEquals("IGE", mission.toCorps().lcCorps());
		assertEquals("AC", mission.toPayeur().code());
		assertEquals("Colloque de chimie à Lyon", mission.motif());
		// A new mission starts in state ECO, with the logged-in user as creator.
		assertEquals("ECO", mission.toEtat().code());
		assertEquals("ADMIN", mission.toUtilisateurCreation().individu().nomUsuel());
		// Once saved, the header leaves entry mode: Modifier and Supprimer show and Valider hides.
		assertTrue(vue.getBtnModifier().isVisible() && vue.getBtnSupprimer().isVisible() && !vue.getBtnValider().isVisible());
	}

	@Test
	void job37ModifierLEntete() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "11/05/2026 08:00", "12/05/2026 18:00", "Jury");
		Saisies.cliquer(vue().getBtnModifier());
		// The last mission of MARTIN, this one, has no residence: the picker offers only the others.
		List<String> origines = new ArrayList<String>();
		// Column 0 of every row is collected before a row is chosen, because choosing closes the
		// picker.
		Saisies.cliquer(vue().getBtnGetResidence(), (Consumer<JDialog>) dialogue -> {
			JTable table = Dialogues.premier(dialogue.getContentPane(), JTable.class);
			for (int ligne = 0; ligne < table.getRowCount(); ligne++) {
				origines.add(String.valueOf(table.getValueAt(ligne, 0)));
			}
			Dialogues.ligne(table, "Paramètre GRHUM_VILLE");
		});
		// origines is passed as the message, so a failure lists the choices offered.
		assertFalse(origines.contains("Résidence de la dernière mission"), origines.toString());
		// The GRHUM_VILLE choice fills the residence with the city that parameter holds.
		assertEquals("Toulouse", vue().getTfResidence().getText());
		Dialogues.pendant(() -> {
			dates("11/05/2026 08:00", "13/05/2026 12:00");
			vue().getTaMotif().setText("Jury de thèse");
		});
		assertEquals(List.of(), Saisies.cliquer(vue().getBtnValider()));
		EOMission relue = relue(mission);
		assertEquals("Jury de thèse", relue.motif());
		assertEquals("13/05/2026 12:00", vue().getTfDateFin().getText() + " " + vue().getTfHeureFin().getText());
		// The stored end must match the edited end to the millisecond; Timestamp.valueOf reads the
		// text in the JVM's default time zone.
		assertEquals(java.sql.Timestamp.valueOf("2026-05-13 12:00:00").getTime(), relue.dateFin().getTime());
	}

	@Test
	void job38AnnulerUneMission() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "18/05/2026 08:00", "18/05/2026 18:00", "Séminaire");
		// Answering NON to the confirmation shows one message and leaves the state ECO.
		assertEquals(1, Saisies.cliquer(vue().getBtnSupprimer(), "NON").size());
		assertEquals("ECO", relue(mission).toEtat().code());
		// With OUI the state becomes ANN, the header shows "Annulée", and Modifier and Dupliquer
		// hide.
		List<String> messages = Saisies.cliquer(vue().getBtnSupprimer(), "OUI");
		assertTrue(messages.get(0).startsWith("Cette mission sera définitivement ANNULEE !"));
		assertEquals("ANN", relue(mission).toEtat().code());
		assertEquals("Annulée", vue().getTfEtatMission().getText());
		assertFalse(vue().getBtnModifier().isVisible() || vue().getBtnDupliquer().isVisible());
	}

	@Test
	void job39DupliquerLaMissionCourante() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "01/06/2026 08:00", "02/06/2026 18:00", "Audit à Rodez");
		// Dupliquer empties the number: the copy is a new mission until Valider saves it with its
		// own number.
		Saisies.cliquer(vue().getBtnDupliquer());
		assertEquals("", vue().getTfNumero().getText());
		// Only the dates change; motif and missionnaire carry over from the source.
		Dialogues.pendant(() -> dates("08/06/2026 08:00", "09/06/2026 18:00"));
		assertEquals(List.of(), Saisies.cliquer(vue().getBtnValider()));
		EOMission copie = relue(ClientDeTest.ctrlMission().getMission());
		assertNotEquals(mission.numero(), copie.numero());
		assertEquals("Audit à Rodez", copie.motif());
		assertEquals("MARTIN", copie.toIndividu().nomUsuel());
		assertEquals(java.sql.Timestamp.valueOf("2026-06-08 08:00:00").getTime(), copie.dateDebut().getTime());
	}

	@Test
	void job34RechercherPuisOuvrirUneMission() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "15/06/2026 08:00", "15/06/2026 18:00", "Visite du chantier");
		EOMission autre = ClientDeTest.nouvelleMission(null, 3, "16/06/2026 08:00", "16/06/2026 18:00", "Autre mission");
		// Filtering by number leaves exactly one mission in the list; its row is selected and
		// Sélectionner opens it in the header.
		Saisies.cliquer(vue().getBtnRechercher(), (Consumer<JDialog>) dialogue -> {
			MissionSelectView recherche = (MissionSelectView) dialogue;
			recherche.getTfNumeroMission().setText(mission.numero().toString());
			recherche.getBtnRechercher().doClick();
			assertEquals("1 Mission", recherche.getTfMessageClient().getText());
			Dialogues.ligne(recherche.getMissionJTable(), "Visite du chantier");
			recherche.getBtnSelectionner().doClick();
		});
		assertEquals(mission.numero().toString(), vue().getTfNumero().getText());
		assertEquals("BERNARD Sophie", vue().getTfMissionnaire().getText());

		// A row selected, then Annuler: the current mission stays.
		Saisies.cliquer(vue().getBtnRechercher(), (Consumer<JDialog>) dialogue -> {
			MissionSelectView recherche = (MissionSelectView) dialogue;
			recherche.getTfNumeroMission().setText(autre.numero().toString());
			recherche.getBtnRechercher().doClick();
			Dialogues.ligne(recherche.getMissionJTable(), "Autre mission");
			recherche.getBtnAnnuler().doClick();
		});
		// The header still shows the first mission.
		assertEquals(mission.numero().toString(), vue().getTfNumero().getText());
	}

	@Test
	void job35ExporterLesResultats(@TempDir Path dossier) throws Exception {
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "22/06/2026 08:00", "23/06/2026 18:00", "Export des missions");
		File fichier = dossier.resolve("missions.csv").toFile();
		// Two handlers in opening order: the search dialog, whose Exporter opens a file chooser,
		// then that chooser, which gets the temporary file.
		Saisies.cliquer(vue().getBtnRechercher(), (Consumer<JDialog>) dialogue -> {
			MissionSelectView recherche = (MissionSelectView) dialogue;
			recherche.getTfNumeroMission().setText(mission.numero().toString());
			recherche.getBtnRechercher().doClick();
			recherche.getBtnExporter().doClick();
			recherche.getBtnAnnuler().doClick();
		}, (Consumer<JDialog>) dialogue -> {
			JFileChooser selecteur = Dialogues.premier(dialogue.getContentPane(), JFileChooser.class);
			selecteur.setSelectedFile(fichier);
			selecteur.approveSelection();
		});
		// One header line plus one line for the single listed mission, read as UTF-8.
		List<String> lignes = Files.readAllLines(fichier.toPath(), StandardCharsets.UTF_8);
		assertEquals(2, lignes.size());
		assertTrue(lignes.get(0).startsWith("No;NOM;PRENOM;DEBUT;FIN;TITRE;MOTIF;"));
		assertTrue(lignes.get(1).startsWith(mission.numero() + ";BERNARD;Sophie;22/06/2026 08:00;23/06/2026 18:00;Mission;"), lignes.get(1));
		// The export also leaves ExportMissions.csv in the client's print directory.
		assertTrue(new File(ClientDeTest.app().directoryImpression(), "ExportMissions.csv").exists());
	}

	/** A new mission of motif "Avant" that another editing context then changes and saves. */
	private static EOMission missionChangeeAilleurs(String jour) {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, jour + " 08:00", jour + " 18:00", "Avant");
		// The other context's save changes the database only; the view keeps its own object, so it
		// still shows "Avant" until a refresh.
		EOMission ailleurs = relue(mission);
		ailleurs.setMotif("Changé par un autre poste");
		ailleurs.editingContext().saveChanges();
		return mission;
	}

	@Test
	void job23RafraichirLaMissionChangeeAilleurs() {
		missionChangeeAilleurs("29/06/2026");
		assertEquals("Avant", vue().getTaMotif().getText());
		// The Mission menu refresh reloads the current mission into the header.
		menu("Mission", "Rafraichir la mission");
		assertEquals("Changé par un autre poste", vue().getTaMotif().getText());
	}

	@Test
	void rafraichirLesDonneesChangeesAilleurs() {
		EOMission mission = missionChangeeAilleurs("30/06/2026");
		// The Outils refresh updates objects already held, so the test's own mission object sees
		// the new motif without a new fetch.
		menu("Outils", "Rafraichir les données");
		assertEquals("Changé par un autre poste", mission.motif());
	}

	@Test
	void job24DupliquerPourUnGroupe() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "06/07/2026 08:00", "07/07/2026 18:00", "Formation sécurité");
		// A single trajet spanning the whole mission, so a copy's trajet has to move with both the
		// new start and the new end.
		Saisies.ajouterTrajet("06/07/2026 08:00", "07/07/2026 18:00", "Formation sécurité", "Province", null);
		List<String> messages = menu("Mission", "Dupliquer pour un groupe", (Consumer<JDialog>) dialogue -> {
			DuplicationView duplication = (DuplicationView) dialogue;
			// Each agent is searched by name, its row chosen, and added to the list of agents to
			// duplicate for.
			for (String nom : new String[] { "BERNARD", "DURAND" }) {
				duplication.getTfFiltreNom().setText(nom);
				duplication.getBtnGetAgent().doClick();
				Dialogues.ligne(duplication.getMyEOTableAgents(), nom);
				duplication.getBtnSetAgent().doClick();
			}
			// No start time is typed, so the copies keep the source's 08:00 start while the end
			// time becomes 17:30.
			duplication.getTfDateDebut().setText("13/07/2026");
			duplication.getTfDateFin().setText("14/07/2026");
			duplication.getTfHeureFin().setText("17:30");
			duplication.getBtnDupliquer().doClick();
		}, "OK");
		// The second message names each agent with the number of that agent's copy.
		assertTrue(messages.get(1).startsWith("La mission No " + mission.numero() + " a bien été dupliquée pour les agents suivants :\n- Sophie BERNARD (Mission No "), messages.get(1));
		assertTrue(messages.get(1).contains("- Marie DURAND (Mission No "));
		// The header stays on the source mission.
		assertEquals(mission.numero().toString(), vue().getTfNumero().getText());
		// The single trajet copied takes both the new start and the new end.
		java.util.regex.Matcher copie = java.util.regex.Pattern.compile("\\(Mission No (\\d+)\\)").matcher(messages.get(1));
		for (int copies = 0; copies < 2; copies++) {
			assertTrue(copie.find());
			EOMission dupliquee = EOMission.fetchFirstByQualifier(new EOEditingContext(), CocktailFinder.getQualifierEqual(EOMission.NUMERO_KEY, Integer.valueOf(copie.group(1))));
			assertEquals("13/07/2026 08:00 14/07/2026 17:30", DateCtrl.dateToString(dupliquee.toTrajets().get(0).dateDebut(), "%d/%m/%Y %H:%M")
					+ " " + DateCtrl.dateToString(dupliquee.toTrajets().get(0).dateFin(), "%d/%m/%Y %H:%M"));
		}
	}

	@Test
	void job25DetailDeLaMission() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "20/07/2026 08:30", "21/07/2026 17:00", "Congrès");
		menu("Mission", "Détail de la mission", (Consumer<JDialog>) dialogue -> {
			MissionDetailView detail = (MissionDetailView) dialogue;
			assertEquals("DETAIL MISSION No " + mission.numero(), detail.getTitle());
			assertEquals("Sophie BERNARD", detail.getTfMissionnaire().getText());
			assertEquals("20/07/2026 08:30", detail.getTfDebut().getText());
			assertEquals("21/07/2026 17:00", detail.getTfFin().getText());
			// Only the creator part of the creation line is compared.
			assertTrue(detail.getTfCreation().getText().endsWith("par Administrateur ADMIN"));
			assertEquals("Congrès", detail.getTaMotif().getText());
			detail.getBtnFermer().doClick();
		});
	}

	@Test
	void job26RevaliderUneMissionAnnulee() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "27/07/2026 08:00", "27/07/2026 18:00", "Annulée par erreur");
		// Cancelled first; Revalider then brings both the state and the budget state back to ECO
		// and shows Modifier again.
		Saisies.cliquer(vue().getBtnSupprimer(), "OUI");
		menu("Mission", "Revalider la mission");
		EOMission relue = relue(mission);
		assertEquals("ECO", relue.toEtat().code());
		assertEquals("ECO", relue.toEtatBudgetaire().code());
		assertEquals("En cours", vue().getTfEtatMission().getText());
		assertTrue(vue().getBtnModifier().isVisible());
	}
}
