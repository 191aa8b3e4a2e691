/*
 * Lists every payer in a table and lets a user holding PARAMS_APP create, edit, toggle the
 * validity of, or delete them, each action saving at once in the controller's editing context.
 * Adding and modifying both go through saisir, which loads the payer into a separate entry dialog
 * and waits for it to close. It then keeps or reverts the changes according to a flag that
 * validerSaisie raises only after a successful save. The payer being edited and that flag are
 * instance state shared by those two methods, so saisir sets both before showing the dialog.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.EODisplayGroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.PayeurView;
import org.zalmerix.gfcmissions.client.gui.SaisiePayeurView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOPayeur;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Administration of the payers: list, add, modify, invalidate (or validate again), and delete a
 * payer no mission uses.
 */
public class PayeursCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(PayeursCtrl.class);

	private static PayeursCtrl sharedInstance;

	private EODisplayGroup eod;
	private PayeurView myView;
	private SaisiePayeurView mySaisieView;
	/**
	 * payeurEnSaisie and saisieValidee carry one edit from saisir to validerSaisie; the flag stays
	 * false unless saveChanges succeeded.
	 */
	private EOPayeur payeurEnSaisie;
	private boolean saisieValidee;

	public PayeursCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		eod = new EODisplayGroup();
		myView = new PayeurView(eod, new RenduValidite());
		mySaisieView = new SaisiePayeurView(myView, true);

		myView.getButtonAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getButtonModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	modifier();	}
		});
		myView.getButtonInvalider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	invalider();	}
		});
		myView.getButtonSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer();	}
		});
		mySaisieView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerSaisie();	}
		});
		mySaisieView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	mySaisieView.setVisible(false);	}
		});

		// Without PARAMS_APP the four action buttons are hidden and the list is read-only; the
		// double-click listener checks the same function again because it reaches modifier without
		// any button.
		boolean droits = getApp().hasFonction(Fonction.PARAMS_APP.getCode());
		myView.getButtonAjouter().setVisible(droits);
		myView.getButtonModifier().setVisible(droits);
		myView.getButtonInvalider().setVisible(droits);
		myView.getButtonSupprimer().setVisible(droits);

		myView.getMyEOTable().addListener(new ListenerPayeur());
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static PayeursCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new PayeursCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EOPayeur getPayeur() {
		return (EOPayeur) eod.selectedObject();
	}

	private void actualiser() {
		// Refetches every payer sorted by long label, so a payer just added appears in its place;
		// the table and the button states are then refreshed from the new array.
		eod.setObjectArray(EOPayeur.fetchAll(getEdc(), EOPayeur.SORT_ARRAY_LIBELLE_LONG));
		myView.getMyEOTable().updateData();
		updateInterface();
	}

	private void ajouter() {
		// The new payer is already inserted in the editing context and marked valid; if the entry
		// is cancelled, the revert in saisir removes the insertion again.
		EOPayeur payeur = (EOPayeur) EOPayeur.createAndInsertInstance(getEdc(), EOPayeur.ENTITY_NAME);
		payeur.setTemValide("O");
		if (saisir(payeur)) {
			actualiser();
		}
	}

	private void modifier() {
		// An edited payer is the same object already in the array, so only the table is redrawn,
		// with no refetch.
		if (saisir(getPayeur())) {
			myView.getMyEOTable().updateData();
		}
	}

	/**
	 * Shows the entry dialog on the payer; true once saved. Otherwise the editing context is
	 * reverted, which also forgets a payer just inserted.
	 */
	private boolean saisir(EOPayeur payeur) {
		payeurEnSaisie = payeur;
		saisieValidee = false;
		CocktailUtilities.setTextToField(mySaisieView.getTfCode(), payeur.code());
		CocktailUtilities.setTextToField(mySaisieView.getTfLibelleCourt(), payeur.libelleCourt());
		CocktailUtilities.setTextToField(mySaisieView.getTfLibelleLong(), payeur.libelleLong());
		CocktailUtilities.setTextToField(mySaisieView.getTfLibelleImprime(), payeur.libelleImprime());
		CocktailUtilities.setTextToField(mySaisieView.getTfOrdonnateur(), payeur.ordonnateur());
		CocktailUtilities.setTextToField(mySaisieView.getTfVille(), payeur.ville());
		// The flag is read once setVisible returns, so this relies on the dialog keeping control
		// until Valider or Annuler hides it.
		mySaisieView.setVisible(true);
		if (!saisieValidee) {
			// revert discards every unsaved change of the editing context, not only this payer's,
			// and for a freshly inserted payer it also drops the insertion.
			getEdc().revert();
		}
		return saisieValidee;
	}

	private void validerSaisie() {
		String code = CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfCode());
		String libelleCourt = CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfLibelleCourt());
		// A null code or short label leaves the dialog open with the fields as typed, and nothing
		// has been written to the payer yet.
		if (code == null || libelleCourt == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le code et le libellé court du payeur sont obligatoires.");
			return;
		}
		try {
			payeurEnSaisie.setCode(code);
			payeurEnSaisie.setLibelleCourt(libelleCourt);
			payeurEnSaisie.setLibelleLong(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfLibelleLong()));
			payeurEnSaisie.setLibelleImprime(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfLibelleImprime()));
			payeurEnSaisie.setOrdonnateur(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfOrdonnateur()));
			payeurEnSaisie.setVille(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfVille()));
			// On a failed save the dialog stays open and the flag stays false, so a later Annuler
			// makes saisir revert the values already copied into the payer.
			getEdc().saveChanges();
			saisieValidee = true;
			mySaisieView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	/** A valid selected payer becomes invalid, an invalid one valid again. */
	private void invalider() {
		try {
			for (Object objet : eod.selectedObjects()) {
				EOPayeur payeur = (EOPayeur) objet;
				// "O" becomes "N" and any other value, null included, becomes "O"; with one valid
				// and one invalid payer selected both are swapped, and a single saveChanges covers
				// the whole selection, so a failure reverts every toggle.
				payeur.setTemValide("O".equals(payeur.temValide()) ? "N" : "O");
			}
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		myView.getMyEOTable().updateData();
	}

	/** Deletes the selected payer, unless a mission uses it: that one can only be invalidated. */
	private void supprimer() {
		EOPayeur payeur = getPayeur();
		// Deletion is refused when at least one mission has this payer as its payer relationship;
		// the button is enabled only with exactly one row selected, so getPayeur returns that row.
		if (EOMission.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EOMission.TO_PAYEUR_KEY, payeur), null).count() > 0) {
			MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "Ce payeur est utilisé par des missions, il ne peut être qu'invalidé.");
			return;
		}
		if (!EODialogs.runConfirmOperationDialog("Attention", "Confirmez-vous la suppression du payeur " + payeur.libelleCourt() + " ?", "OUI", "NON")) {
			return;
		}
		try {
			getEdc().deleteObject(payeur);
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		// The list is refetched after a deletion, whether the save succeeded or was reverted; the
		// two early returns skip this because nothing changed.
		actualiser();
	}

	private class ListenerPayeur implements ZEOTable.ZEOTableListener {
		public void onDbClick() {
			if (getApp().hasFonction(Fonction.PARAMS_APP.getCode())) {
				modifier();
			}
		}

		public void onSelectionChanged() {
			updateInterface();
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Modifier and Supprimer act on getPayeur and so need exactly one selected row; Invalider
		// loops over the selection and works with one or more.
		myView.getButtonModifier().setEnabled(eod.selectedObjects().count() == 1);
		myView.getButtonSupprimer().setEnabled(eod.selectedObjects().count() == 1);
		myView.getButtonInvalider().setEnabled(eod.selectedObjects().count() > 0);
	}
}
