/*
 * Lets the user give a new number to the mission currently selected in the application. The lazily
 * created shared instance keeps one view, and that view is reused on every opening. open first
 * runs actualiser, which checks the mission and fills the fields, and shows the view only if that
 * check passes. The validate button then runs valider. It asks for confirmation, sends the mission
 * and the typed number to the server, and either refreshes the mission and closes the view or
 * reverts the editing context and reports the error.
 */
package org.zalmerix.gfcmissions.client.mission;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.foundation.NSMutableDictionary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.gui.NumerotationView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumerotationCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(NumerotationCtrl.class);

	private static NumerotationCtrl sharedInstance;
	/**
	 * The view and its owner frame are created once with the controller, so every later opening
	 * shows this same window again.
	 */
	private NumerotationView myView = new NumerotationView(new JFrame(), true);

	public NumerotationCtrl() {
		super(((ApplicationClient)ApplicationClient.sharedApplication()).getManager());
		// This listener, attached once here, is the only path into valider.
		myView.getButtonValidate().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				valider();
			}
		});
	}

	/** retourne une instance */
	public static NumerotationCtrl sharedInstance() {
		// The first call builds the controller and its view, and each later call returns that same
		// object.
		if (sharedInstance == null) {
			sharedInstance = new NumerotationCtrl();
		}
		return sharedInstance;
	}

	private EOMission getMission() {
		return getApp().getMission();
	}

	public void open() {
		// When actualiser returns false it has already shown its error, so nothing is opened.
		if (actualiser()) {
			myView.setVisible(true);
		}
	}

	/** Fills the fields for the current mission; false, after an error, when there is none or it is cancelled. */
	private boolean actualiser() {
		if (getMission() == null) {
			// pas de mission
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Veuillez sélectionner une mission !");
			return false;
		}
		if (getMission().isInvalide()) {
			// mission invalidée
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Vous ne pouvez pas modifier l'exercice d'une mission ANNULEE !");
			return false;
		}

		// The header reads, for example, "Mission No 12 - du <start> au <end>", with both dates
		// formatted by DateCtrl.
		myView.getTfMission().setText("Mission No " + getMission().numero() + " - du " + DateCtrl.dateToString(getMission().dateDebut()) + " au "
				+ DateCtrl.dateToString(getMission().dateFin()));
		// Clearing the number field makes each opening start blank, even though the same view is
		// reused.
		myView.getTfNumero().setText("");
		return true;
	}

	private void valider() {
		// Answering NON returns before anything is sent to the server.
		if (!EODialogs.runConfirmOperationDialog("Attention", "Confirmez vous le changement de numéro de cette mission ?", "OUI", "NON")) {
			return;
		}
		try {
			NSMutableDictionary parametres = new NSMutableDictionary();
			parametres.setObjectForKey(getMission(), "EOMission");
			// Blank or non-numeric text makes the Integer constructor throw NumberFormatException
			// before the server call, so it ends in the catch block below.
			parametres.setObjectForKey(new Integer(myView.getTfNumero().getText()), "numero");
			ServerProxy.clientSideRequestNumerotationMission(getEdc(), parametres);

			// confirmer
			MsgPanel.sharedInstance().runConfirmationDialog("OK", "Le changement de numérotation a bien été enregistré !");
			// The mission is refreshed only after the server request has returned without an
			// exception.
			getApp().rafraichirMission();
			myView.dispose();
		} catch (Exception ex) {
			// Reverting discards the editing context's pending changes, so a failed request leaves
			// no local edits behind.
			getEdc().revert();
			LOGGER.error(ex.getMessage(), ex);
			EODialogs.runErrorDialog("ERREUR", "Erreur de modification du paramètre !\n" + CocktailUtilitiesExtensionMission.getErrorDialog(ex));
		}
	}

	@Override
	protected void updateInterface() {

	}

	@Override
	protected void traitementsChangementDate() {

	}

}
