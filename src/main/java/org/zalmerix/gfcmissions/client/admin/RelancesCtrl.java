/*
 * Lists the missions MissionFinder returns for a cut-off date set a chosen number of months back,
 * and filters them by whether their title carries costs. It then sends one message covering them
 * through a remote method of the server session. Any change to the duration popup or to the three
 * cost check boxes refetches the list, and the send button is enabled only while the list shows
 * something. The sender, subject and message fields are filled once, when the shared instance is
 * built, so edits survive between openings.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.MissionFinder;
import org.zalmerix.gfcmissions.client.gui.RelancesView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reminders (Outils > Relances Automatiques, needs LIQUIDATION): the valid missions still in
 * progress that ended at least the chosen number of months ago, with or without costs, and a
 * message about them sent through the server's mail service.
 */
public class RelancesCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(RelancesCtrl.class);

	/** The server's remote method that sends (and records) a message: from, to, subject, body. */
	private static final String METHODE_ENVOI = "clientSideRequestEnvoyerMail";

	private static RelancesCtrl sharedInstance;

	private EODisplayGroup eod;
	private RelancesView myView;

	public RelancesCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		eod = new EODisplayGroup();
		myView = new RelancesView(eod);

		// One listener serves the popup and the three check boxes, and any of them rebuilds the
		// list from scratch.
		ActionListener actualisation = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	actualiser();	}
		};
		myView.getPopupDuree().addActionListener(actualisation);
		myView.getCheckFraisAll().addActionListener(actualisation);
		myView.getCheckFraisAvec().addActionListener(actualisation);
		myView.getCheckFraisSans().addActionListener(actualisation);
		myView.getBtnEnvoyer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	envoyer();	}
		});

		myView.getTfFrom().setText("");
		myView.getTfObjet().setText("Missions en cours à clôturer");
		myView.getTfMessage().setText("Bonjour,\n\nLes missions ci-dessous sont terminées mais ne sont pas encore clôturées. "
				+ "Merci de transmettre leurs états de frais.\n");
	}

	public static RelancesCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new RelancesCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	/** The missions ended before today less the chosen number of months. */
	private void actualiser() {
		Integer duree = (Integer) myView.getPopupDuree().getSelectedItem();
		// A null duration counts as one month; minusMonths clamps to the last valid day, so on 31
		// March one month back gives 28 or 29 February, whose start of day in the system zone
		// becomes the reference timestamp.
		LocalDate limite = LocalDate.now().minusMonths(duree == null ? 1 : duree.intValue());
		NSTimestamp dateReference = new NSTimestamp(Date.from(limite.atStartOfDay(ZoneId.systemDefault()).toInstant()));
		// The cost filter is a display-group qualifier on the fetched missions, not part of the
		// fetch. With "all" checked it is cleared; otherwise the title's temPaiement must be "O"
		// when "avec" is checked and "N" in every other case.
		if (myView.getCheckFraisAll().isSelected()) {
			eod.setQualifier(null);
		} else {
			eod.setQualifier(EOQualifier.qualifierWithQualifierFormat("toTitre.temPaiement = %@",
					new NSArray(myView.getCheckFraisAvec().isSelected() ? "O" : "N")));
		}
		eod.setObjectArray(MissionFinder.findMissionsValidesBeforeDate(getEdc(), dateReference));
		myView.getMyEOTable().updateData();
		updateInterface();
	}

	/**
	 * Sends the message, followed by the list of the selected missions (of every listed mission
	 * when none is selected).
	 */
	private void envoyer() {
		String expediteur = CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfFrom());
		String destinataires = CocktailUtilitiesExtensionMission.getTextFromArea(myView.getTfDestinataires());
		// Sender and recipients are required; the subject is not checked and is passed on as read.
		if (expediteur == null || destinataires == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "L'expéditeur et les destinataires du message sont obligatoires !");
			return;
		}
		// With no selection every displayed mission is used, meaning the list after the cost
		// filter; the button's enabling rule keeps that list non-empty when it is clicked.
		NSArray missions = eod.selectedObjects().count() > 0 ? eod.selectedObjects() : eod.displayedObjects();
		StringBuilder corps = new StringBuilder();
		String message = CocktailUtilitiesExtensionMission.getTextFromArea(myView.getTfMessage());
		if (message != null) {
			corps.append(message).append("\n\n");
		}
		// Each mission adds one line, "Mission numero du début au fin". It is followed by " - nom
		// prénom" when there is an individual and by " - motif" when there is a reason.
		for (Object objet : missions) {
			EOMission mission = (EOMission) objet;
			corps.append("Mission ").append(mission.numero()).append(" du ").append(DateCtrl.dateToString(mission.dateDebut()))
					.append(" au ").append(DateCtrl.dateToString(mission.dateFin()));
			if (mission.toIndividu() != null) {
				corps.append(" - ").append(mission.toIndividu().nomUsuel()).append(" ").append(mission.toIndividu().prenom());
			}
			if (mission.motif() != null) {
				corps.append(" - ").append(mission.motif());
			}
			corps.append("\n");
		}
		try {
			// The call targets the session object on the server with four String arguments:
			// sender, recipients, subject, body. Nothing in the editing context changes, so a
			// failure needs no revert.
			getEdc().rootObjectStore().invokeRemoteMethod(getEdc(), "session", METHODE_ENVOI,
					new Class[] {String.class, String.class, String.class, String.class},
					new Object[] {expediteur, destinataires, CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfObjet()), corps.toString()});
			MsgPanel.sharedInstance().runInformationDialog("RELANCE", "Le message a été envoyé (" + missions.count() + " mission(s)).");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Displayed rather than selected missions are counted, because envoyer falls back to the
		// whole list when nothing is selected.
		myView.getBtnEnvoyer().setEnabled(eod.displayedObjects().count() > 0);
	}
}
