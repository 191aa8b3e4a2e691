package org.zalmerix.gfcmissions.client;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;

import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.gui.TrajetSaisieView;
import org.zalmerix.gfcmissions.client.gui.TransportSelectView;
import org.zalmerix.gfcmissions.client.gui.TransportsView;
import org.zalmerix.gfcmissions.client.gui.TrajetsView;

/** The mission screens' entries as the user makes them, for the job tests. */
public final class Saisies {

	private Saisies() {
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
		Object[] reponses = new Object[suite.length + 1];
		reponses[0] = (Consumer<JDialog>) dialogue -> {
			TrajetSaisieView vue = (TrajetSaisieView) dialogue;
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
			if (vue.isShowing()) {
				vue.getTfMotif().setText("Réunion");
				vue.getBtnValider().doClick();
			}
		};
		System.arraycopy(suite, 0, reponses, 1, suite.length);
		return Dialogues.pendant(() -> trajets().getBtnAjouter().doClick(), reponses);
	}

	/** Selects the trajet that starts at that date ("dd/MM/yyyy HH:mm") in the Trajets tab. */
	public static void choisirTrajet(String debut) {
		Dialogues.pendant(() -> Dialogues.ligne(trajets().getMyEOTable(), debut));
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
		return Dialogues.pendant(() -> sousOnglet(1, TransportsView.class).getBtnAjouter().doClick(), reponses);
	}
}
