/*
 * Checks that the mission header refuses bad entries without saving them and without replacing the
 * current mission, and that group duplication refuses missing agents, inverted dates and a
 * cancelled source. refus() clicks Valider answering up to two OK dialogs, requires the form to
 * still be in entry mode, then clicks Annuler so the next case starts again from the saved
 * mission. creation() fills a new header through MissionJobsTest's helpers and ends with refus(),
 * and the messages are compared in the order their dialogs opened.
 */
package org.zalmerix.gfcmissions.client.mission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.gui.DuplicationView;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;

/** The header's refusals (the entry stays open, nothing is saved) and the other mission jobs' refusals. */
class ReglesEnteteTest {

	private static EnteteMissionView vue() {
		return (EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete();
	}

	/** Valider, then Annuler: the messages shown, the entry being still open at Valider's end. */
	private static List<String> refus() {
		// Two OK answers cover the time error, which is shown twice.
		List<String> messages = Saisies.cliquer(vue().getBtnValider(), "OK", "OK");
		// Valider still visible means the header stayed in entry mode after the refusal.
		assertTrue(vue().getBtnValider().isVisible());
		Saisies.cliquer(vue().getBtnAnnuler());
		return messages;
	}

	/** Ajouter, the missionnaire DURAND chosen or not, the dates, a motif, the other entries; Valider refused. */
	private static List<String> creation(String debut, String fin, boolean missionnaire, Runnable autres) {
		Saisies.cliquer(vue().getBtnAjouter());
		// With missionnaire false no picker opens, which gives the missing-missionnaire case.
		if (missionnaire) {
			Saisies.cliquer(vue().getBtnGetMissionnaire(), MissionJobsTest.fournisseur("DURAND"));
		}
		Dialogues.pendant(() -> {
			MissionJobsTest.dates(debut, fin);
			vue().getTaMotif().setText("Refusée");
			// autres runs after the dates and motif are typed, so it can undo one of them, for
			// example clear the start time.
			autres.run();
		});
		return refus();
	}

	@Test
	void creationsRefusees() {
		EOMission courante = ClientDeTest.nouvelleMission(null, 3, "03/08/2026 08:00", "03/08/2026 18:00", "Courante");
		// After a refused creation the controller still holds the mission made before.
		assertEquals(List.of("Vous devez renseigner un missionnaire !"), creation("10/08/2026 08:00", "11/08/2026 18:00", false, () -> { }));
		assertSame(courante, ClientDeTest.ctrlMission().getMission());
		// An empty start time is reported twice with the same message.
		assertEquals(List.of("Erreur sur les heures de la mission.", "Erreur sur les heures de la mission."),
				creation("10/08/2026 08:00", "11/08/2026 18:00", true, () -> vue().getTfHeureDebut().setText("")));
		assertEquals(List.of("La date de fin de la mission doit être supérieure à la date de début !"), creation("12/08/2026 08:00", "10/08/2026 18:00", true, () -> { }));
		// A start in an exercice that does not exist yet is refused; only the start of the message
		// is fixed.
		assertTrue(creation("12/08/2030 08:00", "13/08/2030 18:00", true, () -> { }).get(0).startsWith("L'exercice de la mission n'est pas encore créé (2030)."));
		assertSame(courante, ClientDeTest.ctrlMission().getMission());
		assertEquals(courante.numero().toString(), vue().getTfNumero().getText());
	}

	@Test
	void modificationsRefusees() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "17/08/2026 08:00", "17/08/2026 18:00", "Inchangée");
		// Modifier is clicked and the start moved into an earlier exercice, which a modification
		// may not do.
		Dialogues.pendant(() -> {
			vue().getBtnModifier().doClick();
			MissionJobsTest.dates("28/12/2025 08:00", "17/08/2026 18:00");
		});
		List<String> messages = refus();
		assertTrue(messages.get(0).startsWith("Impossible de modifier la date de début sur un exercice différent."), messages.get(0));
		// An invalid time is refused when focus leaves the field, before any Valider.
		assertEquals(List.of("L'heure n'est pas valide !"), Dialogues.pendant(() -> {
			vue().getBtnModifier().doClick();
			vue().getTfHeureFin().setText("ab:cd");
			Dialogues.quitter(vue().getTfHeureFin());
		}, "OK"));
		Saisies.cliquer(vue().getBtnAnnuler());
		EOMission relue = MissionJobsTest.relue(mission);
		// After Annuler, both the stored start and the shown start keep their earlier values.
		assertEquals(java.sql.Timestamp.valueOf("2026-08-17 08:00:00").getTime(), relue.dateDebut().getTime());
		assertEquals("17/08/2026", vue().getTfDateDebut().getText());
	}

	@Test
	void duplicationsRefusees() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 3, "24/08/2026 08:00", "25/08/2026 18:00", "Source");
		List<String> messages = MissionJobsTest.menu("Mission", "Dupliquer pour un groupe", (Consumer<JDialog>) dialogue -> {
			DuplicationView duplication = (DuplicationView) dialogue;
			// The first Dupliquer, with no agent, gives the selection message; the second, with an
			// agent but an end before the start, gives the date message and then reports the agent
			// it could not duplicate for.
			duplication.getBtnDupliquer().doClick();
			duplication.getTfFiltreNom().setText("BERNARD");
			duplication.getBtnGetAgent().doClick();
			Dialogues.ligne(duplication.getMyEOTableAgents(), "BERNARD");
			duplication.getBtnSetAgent().doClick();
			duplication.getTfDateDebut().setText("31/08/2026");
			duplication.getTfDateFin().setText("30/08/2026");
			duplication.getBtnDupliquer().doClick();
		}, "OK", "OK", "OK");
		assertEquals("Veuillez sélectionner des agents pour lesquels dupliquer la mission.", messages.get(1));
		assertEquals("La date de fin de la mission doit être supérieure à la date de début !", messages.get(2));
		assertEquals("Cette mission n'a pu être dupliquée pour les agents :\n- Sophie BERNARD (La date de fin de la mission doit être supérieure à la date de début !)\n", messages.get(3));
		assertSame(mission, ClientDeTest.ctrlMission().getMission());

		// Once the mission is cancelled, the menu refuses duplication outright and the header
		// hides its editing buttons.
		Saisies.cliquer(vue().getBtnSupprimer(), "OUI");
		assertEquals(List.of("Vous ne pouvez pas dupliquer une mission ANNULEE."), MissionJobsTest.menu("Mission", "Dupliquer pour un groupe", "OK"));
		assertTrue(!vue().getBtnModifier().isVisible() && !vue().getBtnSupprimer().isVisible() && !vue().getBtnDupliquer().isVisible());
	}
}
