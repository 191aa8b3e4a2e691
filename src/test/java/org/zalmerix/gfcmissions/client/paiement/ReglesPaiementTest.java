/*
 * Checks the rules behind the Paiement and Avances tabs: how the budget entry dialog validates
 * quotités, how a flat fee replaces actual costs, and which actions are refused until the mission
 * reaches the state they need.
 */
package org.zalmerix.gfcmissions.client.paiement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.gui.AvancesView;
import org.zalmerix.gfcmissions.client.gui.PaiementView;
import org.zalmerix.gfcmissions.client.gui.SaisieBudgetGeneriqueView;
import org.zalmerix.gfcmissions.client.gui.select.SelectView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;

/** The rules of the Paiement and Avances tabs: quotités, totals with a flat fee, and the states each action needs. */
class ReglesPaiementTest {

	@Test
	void quotitesDesLignesBudgetairesEnSaisie() {
		Saisies.missionAvecFrais(1, "Mission d'expertise");
		List<String> infos = new ArrayList<String>();
		// The first consumer fills in the budget entry dialog; the second answers the selection
		// dialog that Saisies.imputer opens, by taking its first row.
		Saisies.cliquer(Saisies.paiementAvecFrais().getBtnModifier(), (Consumer<JDialog>) dialogue -> {
			SaisieBudgetGeneriqueView vue = (SaisieBudgetGeneriqueView) dialogue;
			vue.getBoutonAjouter().doClick();
			Saisies.imputer(vue, "10");
			// A single line is given the whole quotité, 100,00.
			infos.add(vue.getTfQuotite().getText());
			// The duplicate starts with a quotité of 0, which is refused.
			vue.getBoutonDupliquer().doClick();
			infos.add(vue.getLabelInformationSaisie().getText());
			// With 100 on the first line and 30 on the copy the sum is 130, so the message asks
			// for 100 %.
			vue.getTfQuotite().setText("30");
			Dialogues.quitter(vue.getTfQuotite());
			infos.add(vue.getLabelInformationSaisie().getText());
			vue.getBudgetJTable().setRowSelectionInterval(0, 0);
			// Changing the first line to 70 makes 70 + 30 = 100, and the message clears.
			vue.getTfQuotite().setText("70");
			Dialogues.quitter(vue.getTfQuotite());
			infos.add(vue.getLabelInformationSaisie().getText());
			// Annuler closes the dialog, so none of these lines is saved.
			vue.getBtnAnnuler().doClick();
		}, (Consumer<JDialog>) choix -> {
			((SelectView<?>) choix).getTableau().setRowSelectionInterval(0, 0);
			((SelectView<?>) choix).getBtnValider().doClick();
		});
		assertEquals("100,00", infos.get(0));
		assertEquals("La quotité ne peut pas être égale à 0 pour l'imputation budgétaire 900 / MISS / DEPL", infos.get(1));
		assertEquals("La quotité cumulée des lignes budgétaires n'est pas égale à 100%", infos.get(2));
		assertEquals("", infos.get(3));
	}

	@Test
	void unForfaitRemplaceLesFraisReels() {
		EOMission mission = Saisies.missionAvecFrais(1, "Séjour au forfait");
		// The flat fee of 100 replaces the mission's 150.00 of actual costs instead of adding to
		// them.
		Saisies.ajouterRemboursement("Forfaits", "Forfait séjour", "100", false);
		assertEquals(new BigDecimal("100.00"), mission.montantTotal());
		assertEquals("100,00 €", Saisies.paiement().getTfBudgetaire().getText());
	}

	@Test
	void chaqueActionAttendSonEtat() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 1, "28/12/2026 08:00", "29/12/2026 18:00", "Mission à venir");
		PaiementView vue = Saisies.paiement();
		AvancesView avances = (AvancesView) ClientDeTest.ctrlMission().getAvancesCtrl().getView();
		// An advance can only be entered once the ordre de mission exists.
		assertEquals(List.of("L'ordre de mission doit avoit été établi pour saisir l'avance (Etat EN COURS / ORDRE) !"),
				Saisies.cliquer(avances.getBtnAjouter(), "OK"));
		assertFalse(vue.getBtnEtatDeFrais().isEnabled() || vue.getBtnLiquidation().isEnabled());

		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=100");
		Saisies.cliquer(vue.getBtnOrdreDeMission());
		assertTrue(vue.getBtnEtatDeFrais().isEnabled() && !vue.getBtnLiquidation().isEnabled());
		// The état de frais is refused until the mission's end time has passed, and the budget
		// state stays ORD.
		assertEquals(List.of("L'édition de l'état de frais sera possible seulement lorsque le missionnaire sera rentré (29/12/2026 18:00)"),
				Saisies.cliquer(vue.getBtnEtatDeFrais(), "OK"));
		assertEquals("ORD", mission.toEtatBudgetaire().code());

		EOMission close = ClientDeTest.nouvelleMission(2, 1, "21/04/2026 09:00", "21/04/2026 12:00", "Visite");
		// Closing a past mission without costs sets TER; after that, no new trajet can be added.
		Saisies.cliquer(vue.getBtnLiquidation(), "OUI");
		assertEquals("TER", close.toEtat().code());
		assertFalse(Saisies.trajets().getBtnAjouter().isEnabled());
	}
}
