/*
 * Checks the Remboursements tab's totals and the Avances tab's whole cycle: entering advances
 * within the mission's budget amount, deleting them, creating a DP for an advance, refusing,
 * validating or cancelling that DP, and printing the advance request. missionEngagee gives every
 * Avances test a 150.00 mission with its ordre de mission issued, which entering an advance
 * requires. ajouterAvance and etatDp read through avances(), the view of the shared mission
 * controller, so they see the mission the client currently shows.
 */
package org.zalmerix.gfcmissions.client.remboursements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.finder.ModePaiementFinder;
import org.zalmerix.gfcmissions.client.finder.RemboursementsFinder;
import org.zalmerix.gfcmissions.client.gui.AvancesView;
import org.zalmerix.gfcmissions.client.gui.SaisieAvanceView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionAvances;

import com.webobjects.eocontrol.EOEditingContext;

/** Job 44 (Remboursements tab) and jobs 59-64 (Avances tab), on missions made in the header. */
class RemboursementsJobsTest {

	private static AvancesView avances() {
		return (AvancesView) ClientDeTest.ctrlMission().getAvancesCtrl().getView();
	}

	private static List<AvanceBean> lignes() {
		return avances().getAvanceJTable().getBeanTableModel().getData();
	}

	/** The mission with costs (150.00), one budget line and its ordre de mission issued. */
	private static EOMission missionEngagee(int fouOrdre, String motif) {
		EOMission mission = Saisies.missionAvecFrais(fouOrdre, motif);
		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=100");
		Saisies.cliquer(Saisies.paiement().getBtnOrdreDeMission());
		return mission;
	}

	/** Avances > Ajouter: the amount proposed is kept in propose, then each amount typed in turn while refused. */
	private static List<String> ajouterAvance(List<String> propose, String... montants) {
		// The loop stops as soon as the dialog closes, that is, once an amount is accepted; each
		// refusal is answered with OK and the next amount is tried.
		return Saisies.cliquer(avances().getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			SaisieAvanceView vue = (SaisieAvanceView) dialogue;
			propose.add(vue.getTfMontant().getText());
			for (int i = 0; i < montants.length && vue.isShowing(); i++) {
				vue.getTfMontant().setText(montants[i]);
				vue.getBtnValider().doClick();
			}
		}, "OK");
	}

	private static String etatDp() {
		return avances().getDpJTable().getBeanTableModel().getData().get(0).getDepDpEtat();
	}

	@Test
	void job44DeuxRemboursementsDontUneDeduction() {
		EOMission mission = Saisies.missionAvecFrais(4, "Colloque");
		// With the last argument true, the first attempt is refused for lack of a type, and the
		// second message holds that refusal.
		List<String> messages = Saisies.ajouterRemboursement("Frais de transport", "Péage", "18,40", true);
		assertEquals("Vous devez sélectionner un type de remboursement !", messages.get(1));
		Saisies.ajouterRemboursement("Déductions", "Repas pris en charge", "20", false);

		assertEquals(2, RemboursementsFinder.rechercherPourMission(ClientDeTest.edc(), mission).count());
		// 150.00 + 18.40 for the toll − 20.00 for the deduction = 148.40.
		assertEquals(new BigDecimal("148.40"), mission.montantTotal());
		assertEquals("148,40 €", Saisies.paiement().getTfRembourse().getText());
	}

	@Test
	void job59Et60DeuxAvancesEnregistreesPuisUneSupprimee() {
		EOMission mission = missionEngagee(2, "Jury");
		List<String> propose = new ArrayList<String>();
		// 200 is more than the 150.00 budget amount, so it is refused and 100 is then accepted.
		List<String> messages = ajouterAvance(propose, "200", "100");
		assertEquals("Le montant total des avances ne peut pas être supérieur au montant budgétaire de la mission", messages.get(1));
		// 100 + 30 = 130 stays within 150.00, so this amount is accepted at the first try.
		ajouterAvance(propose, "30");
		assertEquals(List.of("113", "0"), propose);
		assertEquals(2, lignes().size());
		assertEquals(new BigDecimal("100.00"), lignes().get(0).getMontant().setScale(2));
		assertEquals("30", lignes().get(1).getAvance().getModePaiement().getCode());

		// Deletion removes the selected first row, the 100.00 advance; the mission total does not
		// change, because advances are not part of it.
		Saisies.cliquer(avances().getBtnSupprimer(), "OUI");
		assertEquals(1, lignes().size());
		assertEquals(new BigDecimal("30.00"), lignes().get(0).getMontant().setScale(2));
		assertEquals(new BigDecimal("150.00"), mission.montantTotal());
	}

	@Test
	void job61Et63DpDAvanceCreeeRefuseePuisValidee() {
		missionEngagee(3, "Soutenance");
		ajouterAvance(new ArrayList<String>(), "90");
		AvancesView vue = avances();
		Saisies.cliquer(vue.getBtnAjouterDp());
		assertEquals("A VALIDER", etatDp());
		assertTrue(vue.getBtnValiderOrdo().isVisible() && vue.getBtnRefuserOrdo().isVisible());

		// After a refusal the DP is REJETEE ORDONNATEUR and a new one can be created, which is
		// then validated.
		Saisies.cliquer(vue.getBtnRefuserOrdo(), "OUI");
		assertEquals("REJETEE ORDONNATEUR", etatDp());
		assertTrue(vue.getBtnAjouterDp().isEnabled());
		Saisies.cliquer(vue.getBtnAjouterDp());
		Saisies.cliquer(vue.getBtnValiderOrdo(), "OUI");
		assertEquals("VALIDEE", etatDp());
		// A validated DP marks the advance as liquidée and shows its 90.00 as the amount.
		assertTrue(lignes().get(0).getAvance().isLiquidee());
		assertEquals("90,00 €", vue.getMontant().getText());
	}

	@Test
	void job62DpDAvanceDUnExercicePrecedentAnnulee() {
		missionEngagee(4, "Réunion de rentrée");
		ajouterAvance(new ArrayList<String>(), "80");
		AvancesView vue = avances();
		Saisies.cliquer(vue.getBtnAjouterDp());
		// A DP on the current exercice cannot be cancelled.
		assertFalse(vue.getBtnAnnulerDp().isEnabled());
		// the advance was paid on the 2025 mode of payment: its DP now belongs to a closed exercice
		EOEditingContext edc = new EOEditingContext();
		// The advance is reloaded and changed in a separate editing context, saved, and the
		// mission is then refreshed so that the view rereads it.
		EOMissionAvances avance = EOMissionAvances.fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual(EOMissionAvances.ID_KEY, lignes().get(0).getAvance().getId()));
		avance.setToModePaiementRelationship(ModePaiementFinder.findModesPaiementsPourAvance(edc, 2025).get(1));
		edc.saveChanges();
		Dialogues.pendant(() -> ClientDeTest.app().rafraichirMission());
		assertTrue(vue.getDemandePaiementLabel().getText().endsWith("Elle doit être annulée puis recréée sur l'exercice en cours :"));

		// Once the DP belongs to a closed exercice it can be cancelled, and both its state and its
		// label show it.
		Saisies.cliquer(vue.getBtnAnnulerDp(), "OUI");
		assertEquals("ANNULEE", etatDp());
		assertEquals("annulée", vue.getDemandePaiementEtatLabel().getText());
	}

	@Test
	void job64DemandeDAvanceImprimee() {
		EOMission mission = missionEngagee(2, "Congrès");
		ajouterAvance(new ArrayList<String>(), "50");
		File fichier = new File(ClientDeTest.app().directoryImpression(), "AVANCE_2026_" + mission.numero() + ".pdf");
		// The expected PDF is deleted first, so the isFile check proves this click printed it.
		fichier.delete();
		Saisies.cliquer(avances().getBtnImprimerDav());
		assertTrue(fichier.isFile());
	}
}
