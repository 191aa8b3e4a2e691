package org.zalmerix.gfcmissions.client;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaire;
import org.zalmerix.gfcmissions.client.gui.PaiementAvecFraisView;
import org.zalmerix.gfcmissions.client.gui.PaiementView;
import org.zalmerix.gfcmissions.client.gui.RemboursementSelectView;
import org.zalmerix.gfcmissions.client.gui.RemboursementsView;
import org.zalmerix.gfcmissions.client.gui.SaisieBudgetGeneriqueView;
import org.zalmerix.gfcmissions.client.gui.TrajetSaisieView;
import org.zalmerix.gfcmissions.client.gui.TransportSelectView;
import org.zalmerix.gfcmissions.client.gui.TransportsView;
import org.zalmerix.gfcmissions.client.gui.select.SelectView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.gui.TrajetsView;

/** The mission screens' entries as the user makes them, for the job tests. */
public final class Saisies {

	private Saisies() {
	}

	/** A mission of April 2026 with one trajet in the province: a night (90.00) and three meals (60.00). */
	public static EOMission missionAvecFrais(int fouOrdre, String motif) {
		EOMission mission = ClientDeTest.nouvelleMission(null, fouOrdre, "06/04/2026 08:00", "07/04/2026 18:00", motif);
		// The trajet spans the same dates as the mission, in the Province zone, with the country
		// left as proposed.
		ajouterTrajet("06/04/2026 08:00", "07/04/2026 18:00", motif, "Province", null);
		return mission;
	}

	/** Presses the button on the event thread and gives back the messages shown, answered in turn. */
	public static List<String> cliquer(AbstractButton bouton, Object... reponses) {
		return Dialogues.pendant(bouton::doClick, reponses);
	}

	public static TrajetsView trajets() {
		return (TrajetsView) ClientDeTest.ctrlMission().getTrajetsCtrl().getView();
	}

	/** The sub-tab of the Trajets tab at that index (0 nights / meals, 1 transports, 2 allowances). */
	public static <T> T sousOnglet(int index, Class<T> type) {
		return type.cast(trajets().getOnglets().getComponentAt(index));
	}

	/**
	 * Trajets > Ajouter, the dialog filled ("dd/MM/yyyy HH:mm" dates, zone and country chosen by label, null for the
	 * one proposed) and validated (an empty motif is refused first, then "Réunion" is typed); the answers that follow go to the dialogs it opens. Gives back their messages.
	 */
	public static List<String> ajouterTrajet(String debut, String fin, String motif, String zone, String pays, Object... suite) {
		// Slot 0 answers the trajet dialog itself. The answers in suite follow, for the dialogs it
		// opens.
		Object[] reponses = new Object[suite.length + 1];
		reponses[0] = (Consumer<JDialog>) dialogue -> {
			TrajetSaisieView vue = (TrajetSaisieView) dialogue;
			// The text is split at fixed positions, so it must be exactly "dd/MM/yyyy HH:mm":
			// "06/04/2026 08:00" gives "06/04/2026" and "08:00".
			vue.getTfDateDebut().setText(debut.substring(0, 10));
			vue.getTfHeureDebut().setText(debut.substring(11));
			vue.getTfDateFin().setText(fin.substring(0, 10));
			vue.getTfHeureFin().setText(fin.substring(11));
			vue.getTfMotif().setText(motif);
			Dialogues.ligne(vue.getMyEOTableRembZone(), zone);
			if (pays != null) {
				Dialogues.ligne(vue.getMyEOTableWebPays(), pays);
			}
			vue.getBtnValider().doClick();
			// Still showing after Valider means the entry was refused. The motif is then replaced
			// by "Réunion" and Valider is pressed again.
			if (vue.isShowing()) {
				vue.getTfMotif().setText("Réunion");
				vue.getBtnValider().doClick();
			}
		};
		// The answers from suite keep their order, after slot 0.
		System.arraycopy(suite, 0, reponses, 1, suite.length);
		return Dialogues.pendant(() -> trajets().getBtnAjouter().doClick(), reponses);
	}

	/** Selects the trajet of that motif in the Trajets tab. */
	public static void choisirTrajet(String motif) {
		// This goes through Dialogues.pendant like the clicks, so any dialog the selection opens
		// is handled the same way.
		Dialogues.pendant(() -> Dialogues.ligne(trajets().getMyEOTable(), motif));
	}

	/**
	 * Transports > Ajouter on the selected trajet: the transport type chosen by label, the dialog filled by saisie,
	 * then Valider; the answers that follow go to the dialogs opened meanwhile. Gives back their messages.
	 */
	public static List<String> ajouterTransport(String type, Consumer<TransportSelectView> saisie, Object... suite) {
		Object[] reponses = new Object[suite.length + 1];
		reponses[0] = (Consumer<JDialog>) dialogue -> {
			TransportSelectView vue = (TransportSelectView) dialogue;
			Dialogues.ligne(vue.getMyEOTableTransports(), type);
			saisie.accept(vue);
			vue.getBtnValider().doClick();
		};
		System.arraycopy(suite, 0, reponses, 1, suite.length);
		// Index 1 is the transports sub-tab.
		return Dialogues.pendant(() -> sousOnglet(1, TransportsView.class).getBtnAjouter().doClick(), reponses);
	}

	public static PaiementView paiement() {
		return (PaiementView) ClientDeTest.ctrlMission().getPaiementCtrl().view();
	}

	public static PaiementAvecFraisView paiementAvecFrais() {
		// The cast holds only while the payment view with expenses is the swap view's first
		// component.
		return (PaiementAvecFraisView) paiement().getSwapViewPaiement().getComponent(0);
	}

	/**
	 * Remboursements > Ajouter: amount typed, group and type chosen, then Valider (first without the type when
	 * typeOublie: that is refused); gives back the messages shown.
	 */
	public static List<String> ajouterRemboursement(String groupe, String type, String montant, boolean typeOublie) {
		RemboursementsView liste = (RemboursementsView) ClientDeTest.ctrlMission().getRemboursementsCtrl().getView();
		return cliquer(liste.getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			RemboursementSelectView vue = (RemboursementSelectView) dialogue;
			vue.getTfMontant().setText(montant);
			// With typeOublie, Valider is pressed before the group and type are chosen. The
			// message of that refusal is answered by "OK".
			if (typeOublie) {
				vue.getBtnValider().doClick();
			}
			Dialogues.choix(vue.getPopupGroupe(), groupe);
			Dialogues.choix(vue.getPopupType(), type);
			vue.getBtnValider().doClick();
		}, "OK");
	}

	/**
	 * Paiement > Modifier (budget): for each line "UB / CR / SOUS CR=quotité", Ajouter, its imputation chosen,
	 * destination 150, that payment mode, account 6256 and the first market code, the quotité typed; then Valider.
	 * Gives back the messages shown (a refusal leaves the dialog, which is then closed).
	 */
	public static List<String> lignesBudgetaires(String mode, String... lignes) {
		// Slot 0 fills the budget dialog. Slot i + 1 answers the imputation chooser opened by the
		// i-th Ajouter.
		Object[] reponses = new Object[lignes.length + 1];
		reponses[0] = (Consumer<JDialog>) dialogue -> {
			SaisieBudgetGeneriqueView vue = (SaisieBudgetGeneriqueView) dialogue;
			for (String ligne : lignes) {
				vue.getBoutonAjouter().doClick();
				imputer(vue, mode);
				// The quotité is the text after '=': "A / B / C=100" gives "100".
				vue.getTfQuotite().setText(ligne.substring(ligne.indexOf('=') + 1));
				Dialogues.quitter(vue.getTfQuotite());
			}
			vue.getBtnValider().doClick();
		};
		for (int i = 0; i < lignes.length; i++) {
			// The line is copied to a local per iteration so the lambda can capture it. "A / B /
			// C=100" gives "A / B / C".
			String eb = lignes[i].substring(0, lignes[i].indexOf('='));
			reponses[i + 1] = (Consumer<JDialog>) dialogue -> {
				SelectView<?> vue = (SelectView<?>) dialogue;
				for (int ligne = 0; ligne < vue.getTableau().getRowCount(); ligne++) {
					ImputationBudgetaire imputation = (ImputationBudgetaire) vue.getTableau().getObjectForRow(ligne).getValue();
					// Only an imputation with no operation and an exactly matching UB / CR / SOUS
					// CR is taken, and the first match wins. With no match, Valider is pressed
					// with nothing selected.
					if (imputation.getOperation() == null && eb.equals(imputation.getEntiteBudgetaire().getUbCrSousCr())) {
						vue.getTableau().setRowSelectionInterval(ligne, ligne);
						break;
					}
				}
				vue.getBtnValider().doClick();
			};
		}
		return Dialogues.pendant(() -> paiementAvecFrais().getBtnModifier().doClick(), reponses);
	}

	/** In the budget dialog, the selected line gets destination 150, that payment mode, account 6256, the first market code. */
	public static void imputer(SaisieBudgetGeneriqueView vue, String mode) {
		choisir(vue.getPanelAutocompleteDestination(), "150");
		choisir(vue.getPanelAutocompleteModePaiement(), mode);
		choisir(vue.getPanelAutocompletePlanComptable(), "6256");
		choisir(vue.getPanelAutocompleteCodeMarche(), null);
		Dialogues.quitter(vue.getTfQuotite());
	}

	/** The item of the panel's list whose text starts with debut, or its first item when null. */
	private static void choisir(JPanel panel, String debut) {
		// The panel's first component must be the combo box.
		JComboBox<?> liste = (JComboBox<?>) panel.getComponent(0);
		if (debut == null) {
			// null picks index 1, never index 0, so the list needs at least two items.
			liste.setSelectedIndex(1);
		} else {
			liste.setSelectedItem(debut);
		}
	}
}
