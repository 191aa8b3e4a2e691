/*
 * Edits the label of one trajet motive in a modal dialog built once per shared instance. modifier
 * loads the label into the field and blocks on setVisible(true) until the dialog is hidden.
 * valider hides it only after a successful save and sets saisieValidee, so modifier can tell a
 * save from a cancel and revert the editing context in the second case.
 */
package org.zalmerix.gfcmissions.client.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.SaisieLibelleView;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetMotifs;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modal entry of a trajet motive, opened by MotifsCtrl: the motive is saved on Valider; on Annuler
 * the editing context is reverted, which also forgets a motive just inserted.
 */
public class SaisieMotifTrajetCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(SaisieMotifTrajetCtrl.class);

	/**
	 * Created lazily by sharedInstance, so the dialog and its listeners are built once and reused
	 * across calls.
	 */
	private static SaisieMotifTrajetCtrl sharedInstance;

	private SaisieLibelleView myView;
	private EOTrajetMotifs motif;
	/**
	 * Reset to false by each modifier call and set only after saveChanges succeeds; it decides
	 * whether modifier reverts.
	 */
	private boolean saisieValidee;

	public SaisieMotifTrajetCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new SaisieLibelleView(new JFrame(), true);
		myView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	valider();	}
		});
		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			// Hides the dialog without saving; saisieValidee stays false, so modifier reverts the
			// pending change.
			public void actionPerformed(ActionEvent evt) {	myView.setVisible(false);	}
		});
	}

	public static SaisieMotifTrajetCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new SaisieMotifTrajetCtrl();
		}
		return sharedInstance;
	}

	/**
	 * Shows the dialog on the motive (nouveau: just inserted by the caller) and returns once it is
	 * closed.
	 */
	public void modifier(EOTrajetMotifs motif, boolean nouveau) {
		this.motif = motif;
		saisieValidee = false;
		myView.setTitle(nouveau ? "Nouveau motif de trajet" : "Modification du motif de trajet");
		CocktailUtilities.setTextToField(myView.getTfLibelle(), motif.libelle());
		myView.setVisible(true);
		// Reached when the dialog closes. A failed save keeps the dialog open, so a pending change
		// is reverted here only once the user gives up with Annuler.
		if (!saisieValidee) {
			getEdc().revert();
		}
	}

	private void valider() {
		String libelle = CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfLibelle());
		// A null label is refused before the motive is touched, and the dialog stays open.
		if (libelle == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le libellé du motif est obligatoire.");
			return;
		}
		try {
			motif.setLibelle(libelle);
			getEdc().saveChanges();
			saisieValidee = true;
			myView.setVisible(false);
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
	}
}
