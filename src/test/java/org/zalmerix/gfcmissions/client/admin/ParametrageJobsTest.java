/*
 * Sets the general, budget and time-slot parameters through the Administration menu, then reads
 * them back from the parameter finders or from the missions they affect. Parameters are shared by
 * every test of the session, so job19 restores the midday slot in a finally block, and
 * plagesMalSaisiesRefusees expects that restored start time.
 */
package org.zalmerix.gfcmissions.client.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametreType;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeLibelleEntite;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.gui.ParametrageBudgetaireView;
import org.zalmerix.gfcmissions.client.gui.PlagesHorairesView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.rest.BudgetParametreHelper;

/** Jobs 8, 9 and 19: Administration > Paramétrage > Général / Budgétaire, Administration > Plages Horaires. */
class ParametrageJobsTest {

	private static final String GENERAL = "Administration > Paramétrage > Général";

	private static boolean coche(JDialog vue, String texte) {
		// Finds the button by its text in the dialog and reports whether it is checked.
		return Dialogues.bouton(vue, texte).isSelected();
	}

	@Test
	void job08ParametresDUnExercice() {
		// The dialog is modal, so its actions run in the consumer that Ecrans.menu hands to
		// Dialogues; the "OK" answers the save confirmation.
		List<String> messages = Ecrans.menu(GENERAL, (Consumer<JDialog>) dialogue -> {
			ParametrageCtrl vue = (ParametrageCtrl) dialogue;
			// The exercice is chosen before toggling, so the changes are stored for the previous
			// exercice only.
			vue.getPopupExercices().setSelectedItem(2025);
			Dialogues.bouton(vue, "Gestion multi-lignes budgétaires").doClick();
			Dialogues.bouton(vue, "Modification du nombre de nuits").doClick();
			Dialogues.bouton(vue, "Etablissement").doClick();
			Dialogues.bouton(vue, "Ne pas bloquer le remboursement des nuitées au seuil de 60 €").doClick();
			vue.getButtonValidate().doClick();
		}, "OK");
		assertEquals(List.of("Paramétrage général", "Les paramètres ont bien été sauvegardés."), messages);
		assertEquals("O", ParametresFinder.getValue(ClientDeTest.edc(), 2025, "MULTI_LBUD"));
		assertEquals("ETAB", ParametresFinder.getValue(ClientDeTest.edc(), 2025, "ORDONNATEUR"));
		assertEquals("5", ParametresFinder.getValue(ClientDeTest.edc(), 2025, "NUMERATEUR_REMB"));
		assertEquals("N", ParametresFinder.getValue(ClientDeTest.edc(), 2025, "VERIF_SEUIL_NUITS"));
		// The current exercice keeps its own value, which shows the parameters are stored per
		// exercice.
		assertEquals("N", ParametresFinder.getValue(ClientDeTest.edc(), 2026, "MULTI_LBUD"));

		Ecrans.menu(GENERAL, (Consumer<JDialog>) dialogue -> {
			ParametrageCtrl vue = (ParametrageCtrl) dialogue;
			// On opening, the dialog shows the current exercice, still single-line and set to UB;
			// choosing the previous one must show the saved options.
			assertTrue(!coche(vue, "Gestion multi-lignes budgétaires") && coche(vue, "UB"));
			vue.getPopupExercices().setSelectedItem(2025);
			assertTrue(coche(vue, "Gestion multi-lignes budgétaires") && coche(vue, "Modification du nombre de nuits") && coche(vue, "Etablissement"));
			vue.getButtonCancel().doClick();
		});
	}

	@Test
	void job09ComptesParametresPourLesLignesBudgetaires() {
		Ecrans.menu("Administration > Paramétrage > Budgétaire");
		ParametrageBudgetaireView vue = Ecrans.fenetre(ParametrageBudgetaireView.class);
		Dialogues.pendant(() -> vue.getPopupTypes().setSelectedItem(BudgetParametreType.PLAN_COMPTABLE));
		assertEquals(List.of("6251", "6256", "6257"), Ecrans.colonne(vue.getTableElements(), 0));

		Dialogues.pendant(() -> {
			Dialogues.ligne(vue.getTableElements(), "6251");
			// Dialogues.ligne selects the first account, and adding row 2 extends the selection to
			// the third, so two accounts move together.
			vue.getTableElements().addRowSelectionInterval(2, 2);
			vue.getBtnAjouter().doClick();
		});
		assertEquals(List.of("6251", "6257"), Ecrans.colonne(vue.getTableParametres(), 0));
		assertEquals(List.of("6256"), Ecrans.colonne(vue.getTableElements(), 0));
		assertEquals(List.of("6251", "6257"), BudgetParametreHelper.getInstance().rechercherPlanComptablesParametres(2026).stream().map(CodeLibelleEntite::getCode).toList());

		Dialogues.pendant(() -> {
			// Selects both parameter rows at once; removing them empties both the table and the
			// stored parameters.
			vue.getTableParametres().setRowSelectionInterval(0, 1);
			vue.getBtnRetirer().doClick();
		});
		assertEquals(0, vue.getTableParametres().getRowCount());
		assertTrue(BudgetParametreHelper.getInstance().rechercherPlanComptablesParametres(2026).isEmpty());
	}

	/** The six times of the Plages Horaires dialog typed in turn (null keeps one), then Valider. */
	private static Consumer<JDialog> plages(String... heures) {
		return dialogue -> {
			PlagesHorairesView vue = (PlagesHorairesView) dialogue;
			// Order of the array fixes the order of the arguments: midday start and end, evening
			// start and end, night start and end.
			JTextField[] champs = {vue.getTfMidiDebut(), vue.getTfMidiFin(), vue.getTfSoirDebut(), vue.getTfSoirFin(), vue.getTfNuitDebut(), vue.getTfNuitFin()};
			// Fields beyond the given times keep their value, as do fields passed as null.
			for (int i = 0; i < heures.length; i++) {
				if (heures[i] != null) {
					champs[i].setText(heures[i]);
				}
			}
			vue.getBtnValider().doClick();
		};
	}

	private static EOTrajet trajetDeMidi(String jour) {
		// A morning trip ending at 13:30, inside the midday slot but before its default end.
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, jour + " 08:00", jour + " 13:30", "Réunion du matin");
		Saisies.ajouterTrajet(jour + " 08:00", jour + " 13:30", "Réunion", "Province", null);
		return mission.toTrajets().get(0);
	}

	@Test
	void job19PlageDeMidiChangeeDansLesRepasCalcules() {
		// With the default midday slot the trip gets no meal.
		assertEquals(0, trajetDeMidi("23/11/2026").toRepas().count());
		try {
			List<String> messages = Ecrans.menu("Administration > Plages Horaires", (Consumer<JDialog>) dialogue -> {
				// Keeps the start (11:00) and types 10:00 as the end, so the slot would end before
				// it starts and is refused; the second call then saves 11:30 to 13:30.
				plages(null, "10:00").accept(dialogue);
				plages("11:30", "13:30").accept(dialogue);
			}, "OK");
			assertEquals("Chaque plage horaire doit commencer avant de finir !", messages.get(1));
			assertEquals("13:30", ParametresFinder.getValue(ClientDeTest.edc(), "PLAGE_REPAS_MIDI_FIN"));

			EOTrajet trajet = trajetDeMidi("24/11/2026");
			// Now that the slot ends at 13:30, the same trip earns one meal, priced at 20.00.
			assertEquals(1, trajet.toRepas().get(0).repas().intValue());
			assertEquals("20.00", trajet.toRepas().get(0).montant().toPlainString());
		} finally {
			// Puts back the default 11:00 to 14:00 even when an assertion fails, since the other
			// tests rely on it.
			Ecrans.menu("Administration > Plages Horaires", plages("11:00", "14:00"));
		}
	}

	@Test
	void plagesMalSaisiesRefusees() {
		List<String> messages = Ecrans.menu("Administration > Plages Horaires", (Consumer<JDialog>) dialogue -> {
			// "midi" is not in HH:MM form; after the refusal, Annuler closes without saving, so
			// the start stays 11:00.
			plages("midi").accept(dialogue);
			Dialogues.bouton(dialogue, "Annuler").doClick();
		}, "OK");
		assertEquals("Les heures doivent être saisies au format HH:MM !", messages.get(1));
		assertEquals("11:00", ParametresFinder.getValue(ClientDeTest.edc(), "PLAGE_REPAS_MIDI_DEBUT"));
	}
}
