/*
 * Drives the Paiement tab's Swing views and checks what each step leaves behind: totals, saved
 * budget lines, the RIB, printed PDFs, engagements and the mission's two state codes. Each test
 * creates its mission through ClientDeTest or Saisies and then presses buttons with
 * Saisies.cliquer, which returns the texts of the dialogs it answers. The Saisies view getters
 * take no mission argument, so each step acts on the mission the client shows at that moment.
 * missionSignee issues the ordre de mission before the état de frais. edition deletes an expected
 * PDF first, so a later isFile check can only pass if the click printed it.
 */
package org.zalmerix.gfcmissions.client.paiement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.gui.DetailEngagementsView;
import org.zalmerix.gfcmissions.client.gui.PaiementView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.rest.BudgetHelper;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOQualifier;

/** Jobs 45-58 of the Paiement tab, on missions made in the header. */
class PaiementJobsTest {

	/** The mission with costs, one budget line (mode 10) and its ordre de mission issued, then its état de frais. */
	private static EOMission missionSignee(int fouOrdre, String motif) {
		// The mission's costs come to 150.00, as the total of 162.50 in job45 shows once a 12.50
		// parking fee is added.
		EOMission mission = Saisies.missionAvecFrais(fouOrdre, motif);
		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=100");
		// The ordre de mission has to come first: chaqueActionAttendSonEtat shows the état de
		// frais button is disabled until it is issued.
		Saisies.cliquer(Saisies.paiement().getBtnOrdreDeMission());
		Saisies.cliquer(Saisies.paiement().getBtnEtatDeFrais());
		return mission;
	}

	private static String etats(EOMission mission) {
		// Gives the state code and the budget state code as one string, such as ECO/SIG after
		// missionSignee, so a test checks both in a single assertion.
		return mission.toEtat().code() + "/" + mission.toEtatBudgetaire().code();
	}

	/** The report printed in the printing directory under that name, removed first. */
	private static File edition(String nom) {
		File fichier = new File(ClientDeTest.app().directoryImpression(), nom + ".pdf");
		// The delete result is ignored, because no file may exist yet; without the delete, a PDF
		// left by an earlier run would satisfy isFile.
		fichier.delete();
		return fichier;
	}

	/** Paiement > RIB: Sophie BERNARD's RIB chosen in the picker. */
	private static void choisirRibDeBernard(PaiementView vue) {
		// The consumer runs while the RIB picker is open: it selects the table row that shows the
		// expected IBAN, then presses Sélectionner, which closes the picker.
		Saisies.cliquer(vue.getBtnGetRib(), (Consumer<JDialog>) dialogue -> {
			Dialogues.ligne((JTable) Dialogues.premier(dialogue.getContentPane(), JTable.class), "FR7611306000301234567890116");
			Dialogues.bouton(dialogue, "Sélectionner").doClick();
		});
	}

	private static List<Budget> lignes(EOMission mission) {
		// Reads the budget lines saved for the mission's id, so the assertions check what was
		// stored rather than what the view shows.
		return BudgetHelper.getInstance().rechercherParMission(mission.getId().longValue());
	}

	@Test
	void job45CoutsTotauxEtLignesBudgetaires() {
		EOMission mission = Saisies.missionAvecFrais(2, "Séminaire");
		Saisies.ajouterRemboursement("Frais de transport", "Parking", "12,50", false);
		// With 162.50 in total, the 60/40 split gives 162.50 × 0.60 = 97.50 on the first line and
		// 162.50 × 0.40 = 65.00 on the second, as the assertions below check.
		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=60", "910 / SCIENCES / LABO1=40");
		PaiementView vue = Saisies.paiement();
		// The tab is refreshed so that the parking fee added above shows in the tables and the
		// amount fields.
		Dialogues.pendant(() -> ClientDeTest.ctrlMission().getPaiementCtrl().actualiser());

		assertEquals(2, vue.getMyEOTableDetailTrajet().getRowCount());
		assertEquals(1, vue.getMyEOTableDetailRemb().getRowCount());
		assertEquals("162,50 €", vue.getTfBudgetaire().getText());
		assertEquals("162,50 €", vue.getTfRembourse().getText());
		assertEquals(new BigDecimal("162.50"), mission.montantTotal());
		List<Budget> lignes = lignes(mission);
		assertEquals(new BigDecimal("97.50"), lignes.get(0).getMontantBudgetaire().setScale(2));
		assertEquals(new BigDecimal("65.00"), lignes.get(1).getMontantRembourse().setScale(2));
		// Only the end of the label is checked, so the wording before the available amount is free
		// to change.
		assertTrue(Saisies.paiementAvecFrais().getLblDispo().getText().endsWith("850,00 €"));
	}

	@Test
	void job56DeuxLignesBudgetairesApresUneQuotiteFausse() {
		EOMission mission = Saisies.missionAvecFrais(3, "Jury de thèse");
		// The quotités add up to 60 + 30 = 90, so the entry is refused; the fourth message gives
		// that sum.
		List<String> messages = Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=60", "920 / DRH=30");
		assertEquals("La somme des quotités doit être égale à 100 % (elle est de 90 %).", messages.get(3));
		// A refused entry saves no line at all, not even the valid first one.
		assertEquals(0, lignes(mission).size());

		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=60", "920 / DRH=40");
		List<Budget> lignes = lignes(mission);
		assertEquals(2, lignes.size());
		assertEquals("920 / DRH", lignes.get(1).getEntiteBudgetaire().getUbCrSousCr());
		assertEquals(new BigDecimal("40.00"), lignes.get(1).getQuotite().setScale(2));
		assertEquals("6256", lignes.get(0).getPlanComptable().getNum());
		// The second line carries 40 % of the 150.00 mission, so 60.00.
		assertEquals(new BigDecimal("60.00"), lignes.get(1).getMontantBudgetaire().setScale(2));
	}

	@Test
	void job46RibRetirePuisChoisi() {
		EOMission mission = Saisies.missionAvecFrais(4, "Formation CNRS");
		Saisies.lignesBudgetaires("60", "920 / DRH=100");
		Dialogues.pendant(() -> ClientDeTest.app().rafraichirMission());
		PaiementView vue = Saisies.paiement();
		assertTrue(vue.getTfRib().getText().startsWith("IBAN : FR7611306000301234567890116"), vue.getTfRib().getText());

		// Removing the RIB clears both the mission's relation and the text field.
		Saisies.cliquer(vue.getBtnDelRib());
		assertEquals(null, mission.toRib());
		assertEquals("", vue.getTfRib().getText());
		choisirRibDeBernard(vue);
		assertEquals("BERNARD Sophie", mission.toRib().ribTitco());
		assertTrue(vue.getTfRib().getText().contains("BIC : CEPAFRPP313"), vue.getTfRib().getText());
	}

	@Test
	void job47OrdreDeMissionEngageEtImprimeAvecLAutorisationDuVehicule() {
		EOMission mission = Saisies.missionAvecFrais(2, "Conseil de laboratoire");
		Saisies.ajouterTransport("Véhicule personnel", vue -> {
			Dialogues.ligne(vue.getMyEOTableVehicules(), "AB-123-CD");
			vue.getTfKilometres().setText("77");
		});
		// With no budget line yet, the click shows no message but changes neither state, so the
		// mission stays ECO/ECO until the line added below exists.
		assertEquals(List.of(), Saisies.cliquer(Saisies.paiement().getBtnOrdreDeMission()));
		assertEquals("ECO/ECO", etats(mission));

		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=100");
		File om = edition("OM_2026_" + mission.numero());
		// The vehicle authorisation is printed as a second PDF next to the ordre de mission, with
		// a suffix after the mission number.
		File vehicule = edition("OM_2026_" + mission.numero() + "_Vehicule_1");
		Saisies.cliquer(Saisies.paiement().getBtnOrdreDeMission());
		assertEquals("ECO/ORD", etats(mission));
		assertEquals("181,57 €", Saisies.paiementAvecFrais().getTfEngMontant().getText());
		assertTrue(om.isFile() && vehicule.isFile());
	}

	@Test
	void job48Et50ReimpressionsDUneMissionPayeeSansMontant() {
		// null as the first argument gives a mission with no costs; this is the zero-amount case
		// the liquidation message below refers to.
		EOMission mission = ClientDeTest.nouvelleMission(null, 2, "13/04/2026 09:00", "13/04/2026 17:00", "Réunion sur place");
		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=100");
		PaiementView vue = Saisies.paiement();
		Saisies.cliquer(vue.getBtnOrdreDeMission());
		Saisies.cliquer(vue.getBtnEtatDeFrais());
		// A zero-amount liquidation creates no DP and goes straight to TER/PAY with no validation
		// step.
		assertEquals(List.of("La mission a un montant <= 0. Aucune DP générée.\n"), Saisies.cliquer(vue.getBtnLiquidation(), "OK"));
		assertEquals("TER/PAY", etats(mission));

		File om = edition("OM_2026_" + mission.numero());
		File etatFrais = edition("ETAT_FRAIS_2026_" + mission.numero());
		// Both documents can still be printed after the mission is paid.
		Saisies.cliquer(vue.getBtnPrintOm());
		Saisies.cliquer(vue.getBtnPrintEtatFrais());
		assertTrue(om.isFile() && etatFrais.isFile());
	}

	@Test
	void job49EtatDeFraisProduitEtImprime() {
		EOMission mission = Saisies.missionAvecFrais(3, "Journée d'étude");
		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=100");
		Saisies.cliquer(Saisies.paiement().getBtnOrdreDeMission());
		File etatFrais = edition("ETAT_FRAIS_2026_" + mission.numero());
		Saisies.cliquer(Saisies.paiement().getBtnEtatDeFrais());
		assertEquals("ECO/SIG", etats(mission));
		assertTrue(etatFrais.isFile());
	}

	@Test
	void job51Et53LiquidationDemandeeRefuseePuisValidee() {
		EOMission mission = missionSignee(4, "Comité de pilotage");
		PaiementView vue = Saisies.paiement();
		// Paid by transfer (mode 10, VIREMENT): no liquidation without a RIB.
		mission.setToRibRelationship(null);
		// The removal is saved before the refresh so that the reloaded mission really has no RIB.
		ClientDeTest.edc().saveChanges();
		Dialogues.pendant(() -> ClientDeTest.app().rafraichirMission());
		// The refusal leaves both states unchanged.
		assertEquals(List.of("Veuillez associer un RIB pour liquider la mission !"), Saisies.cliquer(vue.getBtnLiquidation(), "OK"));
		assertEquals("ECO/SIG", etats(mission));
		choisirRibDeBernard(vue);
		// Asking for liquidation needs two answers, OUI to confirm and OK to the notice; the
		// mission then waits for the ordonnateur, which is why the validate and refuse buttons
		// appear.
		assertEquals(List.of("Confirmez-vous la liquidation de la mission ?", "La mission sera liquidée une fois validée par l'ordonnateur."),
				Saisies.cliquer(vue.getBtnLiquidation(), "OUI", "OK"));
		assertTrue(vue.getBtnValiderLiquidation().isVisible() && vue.getBtnRefuserLiquidation().isVisible());

		// A refusal returns the mission to ECO/SIG and brings back the liquidation button, so it
		// can be requested again below.
		Saisies.cliquer(vue.getBtnRefuserLiquidation(), "OUI");
		assertEquals("ECO/SIG", etats(mission));
		assertTrue(vue.getBtnLiquidation().isVisible());
		Saisies.cliquer(vue.getBtnLiquidation(), "OUI", "OK");
		Saisies.cliquer(vue.getBtnValiderLiquidation(), "OUI");
		assertEquals("TER/LIQ", etats(mission));
		assertTrue(vue.getBtnAnnulerLiquidation().isVisible());
	}

	@Test
	void job52ClotureEtRevalidationDUneMissionSansFrais() {
		// A mission with no costs shows the button as Cloture Mission instead of a liquidation.
		EOMission future = ClientDeTest.nouvelleMission(2, 3, "28/12/2026 09:00", "28/12/2026 12:00", "Rendez-vous");
		PaiementView vue = Saisies.paiement();
		assertEquals("Cloture Mission", vue.getBtnLiquidation().getText());
		// Closing is refused while the mission has not yet happened, and the states stay ECO/ECO.
		assertTrue(Saisies.cliquer(vue.getBtnLiquidation(), "OK").get(0).startsWith("La clôture de cette mission ne sera possible"));
		assertEquals("ECO/ECO", etats(future));

		EOMission mission = ClientDeTest.nouvelleMission(2, 3, "20/04/2026 09:00", "20/04/2026 12:00", "Rendez-vous");
		// Closing a past mission without costs sets both codes to TER and turns the button into
		// Revalider Mission, which puts the mission back to ECO/ECO.
		Saisies.cliquer(vue.getBtnLiquidation(), "OUI");
		assertEquals("TER/TER", etats(mission));
		assertEquals("Revalider Mission", vue.getBtnLiquidation().getText());
		Saisies.cliquer(vue.getBtnLiquidation(), "OUI");
		assertEquals("ECO/ECO", etats(mission));
	}

	@Test
	void job54AnnulationDUneLiquidationValidee() {
		EOMission mission = missionSignee(2, "Visite de chantier");
		PaiementView vue = Saisies.paiement();
		Saisies.cliquer(vue.getBtnLiquidation(), "OUI", "OK");
		Saisies.cliquer(vue.getBtnValiderLiquidation(), "OUI");
		assertEquals("TER/LIQ", etats(mission));

		// Cancelling a validated liquidation returns the mission to ECO/SIG and brings back the
		// ordonnateur's validate button.
		Saisies.cliquer(vue.getBtnAnnulerLiquidation(), "OUI");
		assertEquals("ECO/SIG", etats(mission));
		assertTrue(vue.getBtnValiderLiquidation().isVisible());
	}

	@Test
	void job55ChargeAPayer() {
		EOMission mission = Saisies.missionAvecFrais(3, "Atelier");
		JCheckBox cap = Saisies.paiementAvecFrais().getCheckChargeAPayer();
		Saisies.cliquer(cap);
		assertEquals("O", mission.temCap());
		// Fetching through a fresh editing context proves that the flag was saved, not just set in
		// the shared context.
		assertEquals("O", EOMission.fetchFirstByQualifier(new EOEditingContext(), new EOKeyValueQualifier("id", EOQualifier.QualifierOperatorEqual, mission.getId())).temCap());
		// A second click clears the charge à payer flag again.
		Saisies.cliquer(cap);
		assertEquals("N", mission.temCap());
	}

	@Test
	void job57DetailDesEngagementsEtSuppressionDeLEj() {
		EOMission mission = Saisies.missionAvecFrais(4, "Audition");
		Saisies.lignesBudgetaires("10", "900 / MISS / DEPL=60", "920 / DRH=40");
		Saisies.cliquer(Saisies.paiement().getBtnOrdreDeMission());
		assertEquals("ECO/ORD", etats(mission));

		// The consumer works inside the detail dialog; the localised Swing yes label then confirms
		// the EJ deletion, and OK closes the notice that follows.
		List<String> messages = Saisies.cliquer(Saisies.paiementAvecFrais().getBtnDetailEngagement(), (Consumer<JDialog>) dialogue -> {
			DetailEngagementsView vue = (DetailEngagementsView) dialogue;
			assertEquals(2, vue.getEjJTable().getRowCount());
			// Row 1 holds the DRH line: 40 % of 150.00 is 60.00.
			assertEquals(new BigDecimal("60.00"), vue.getEjJTable().getBeanTableModel().getData().get(1).getMontantTtc().setScale(2));
			// No DP exists yet, so the DP total is zero and the EJ can still be deleted.
			assertEquals("0,00 €", vue.getLblTotalDP().getText());
			vue.getBtnSupprimerEJ().doClick();
			vue.getBtnFermer().doClick();
		}, UIManager.getString("OptionPane.yesButtonText"), "OK");
		assertTrue(messages.get(2).startsWith("L'engagement juridique n°"), messages.toString());
		// Deleting the EJ undoes the ordre de mission's engagement, so the states go back to
		// ECO/ECO and the engagement amount is emptied.
		assertEquals("ECO/ECO", etats(mission));
		assertEquals("", Saisies.paiementAvecFrais().getTfEngMontant().getText());
	}

	/** The DP listed in the detail, whose number opens the web pilot (the desktop's browser: not launched here). */
	@Test
	void job58DemandeDePaiementListeeDansLeDetail() {
		missionSignee(3, "Expertise");
		// The liquidation is requested but not validated, so the DP stays A VALIDER.
		Saisies.cliquer(Saisies.paiement().getBtnLiquidation(), "OUI", "OK");
		// Values read inside the dialog are gathered here and asserted after it closes.
		List<String> lu = new ArrayList<String>();
		Saisies.cliquer(Saisies.paiementAvecFrais().getBtnDetailEngagement(), (Consumer<JDialog>) dialogue -> {
			DetailEngagementsView vue = (DetailEngagementsView) dialogue;
			DepDpRepart dp = vue.getDpJTable().getBeanTableModel().getData().get(0);
			// The last item shows whether EJ deletion is still allowed once a DP exists.
			lu.add(dp.getDepDpNumero() + " " + dp.getDepDpEtat() + " " + vue.getLblTotalDP().getText() + " " + vue.getBtnSupprimerEJ().isEnabled());
			vue.getBtnFermer().doClick();
		});
		// The DP number is matched by pattern because it is generated; 150,00 € is the whole
		// mission amount, and the EJ button is disabled.
		assertTrue(lu.get(0).matches("2026-\\d+ A VALIDER 150,00 € false"), lu.get(0));
	}
}
