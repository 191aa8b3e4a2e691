/*
 * Administers mission titles: a list sorted by label, an entry dialog to add or change a title,
 * and a validity toggle for the selected titles. ajouter and modifier both hand a title to saisir.
 * saisir fills the dialog from that title and, once the dialog is hidden, reverts the manager's
 * editing context unless validerSaisie saved. titreEnSaisie and saisieValidee carry the title and
 * the outcome between those two methods. Saving a title marked as default clears the default flag
 * of every other title in the same save.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.SaisieTitreMissionView;
import org.zalmerix.gfcmissions.client.gui.TitreMissionView;
import org.zalmerix.gfcmissions.client.metier.mission.EOTitreMission;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Administration of the mission titles: list, add, modify, and invalidate (or validate again).
 */
public class TitreMissionCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(TitreMissionCtrl.class);

	/**
	 * Labels ascending; the fetch in actualiser uses this order.
	 */
	private static final NSArray<EOSortOrdering> SORT_LIBELLE = new NSArray<EOSortOrdering>(new EOSortOrdering(EOTitreMission.LIBELLE_KEY, EOSortOrdering.CompareAscending));

	/**
	 * Built on the first sharedInstance call and reused afterwards, so the views and their
	 * listeners are created once.
	 */
	private static TitreMissionCtrl sharedInstance;

	private EODisplayGroup eod;
	private TitreMissionView myView;
	private SaisieTitreMissionView mySaisieView;
	private EOTitreMission titreEnSaisie;
	private boolean saisieValidee;

	public TitreMissionCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		eod = new EODisplayGroup();
		myView = new TitreMissionView(eod, new RenduValidite());
		mySaisieView = new SaisieTitreMissionView(myView, true);

		myView.getButtonAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getButtonModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	modifier();	}
		});
		myView.getButtonInvalider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	invalider();	}
		});
		myView.getButtonInvalider().setToolTipText("Invalider (ou revalider) les titres s\u00e9lectionn\u00e9s");
		mySaisieView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerSaisie();	}
		});
		mySaisieView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	mySaisieView.setVisible(false);	}
		});

		// Without PARAMS_APP the add, modify and invalidate buttons are hidden; the double-click
		// edit checks the same right.
		boolean droits = getApp().hasFonction(Fonction.PARAMS_APP.getCode());
		myView.getButtonAjouter().setVisible(droits);
		myView.getButtonModifier().setVisible(droits);
		myView.getButtonInvalider().setVisible(droits);

		myView.getMyEOTable().addListener(new ListenerTitre());
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static TitreMissionCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new TitreMissionCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EOTitreMission getTitre() {
		return (EOTitreMission) eod.selectedObject();
	}

	private void actualiser() {
		eod.setObjectArray(EOTitreMission.fetchAll(getEdc(), SORT_LIBELLE));
		myView.getMyEOTable().updateData();
		// The count is that of the displayed titles, for example "12 Titres" after twelve titles
		// are fetched.
		myView.getLblNbVehicules().setText(eod.displayedObjects().count() + " Titres");
		updateInterface();
	}

	private void ajouter() {
		// A new title starts with payment, budget-line entry and date check set to "O", with
		// planning check, leave check, permanent and default set to "N", and as valid.
		EOTitreMission titre = (EOTitreMission) EOTitreMission.createAndInsertInstance(getEdc(), EOTitreMission.ENTITY_NAME);
		titre.setTemPaiement("O");
		titre.setTemSaisieLbud("O");
		titre.setTemCtrlDates("O");
		titre.setTemCtrlPlanning("N");
		titre.setTemCtrlConges("N");
		titre.setTemPermanent("N");
		titre.setTemDefaut("N");
		titre.setEstValide(true);
		// If the entry is cancelled, the revert in saisir removes the inserted title, so the list
		// is reloaded only after a save.
		if (saisir(titre)) {
			actualiser();
		}
	}

	private void modifier() {
		if (saisir(getTitre())) {
			// Only the table is redrawn, because the same objects now hold the saved values.
			myView.getMyEOTable().updateData();
		}
	}

	/**
	 * Shows the entry dialog on the title; true once saved. Otherwise the editing context is
	 * reverted, which also forgets a title just inserted.
	 */
	private boolean saisir(EOTitreMission titre) {
		titreEnSaisie = titre;
		saisieValidee = false;
		CocktailUtilities.setTextToField(mySaisieView.getTfLibelle(), titre.libelle());
		// Each flag holds "O" or "N"; only "O" ticks its box, so a null flag shows unticked.
		mySaisieView.getCheckPaiement().setSelected("O".equals(titre.temPaiement()));
		mySaisieView.getCheckSaisieLbud().setSelected("O".equals(titre.temSaisieLbud()));
		mySaisieView.getCheckCtrlDates().setSelected("O".equals(titre.temCtrlDates()));
		mySaisieView.getCheckCtrlPlanning().setSelected("O".equals(titre.temCtrlPlanning()));
		mySaisieView.getCheckCtrlConges().setSelected("O".equals(titre.temCtrlConges()));
		mySaisieView.getCheckPermanent().setSelected("O".equals(titre.temPermanent()));
		mySaisieView.getCheckDefaut().setSelected("O".equals(titre.temDefaut()));
		// The flag test below relies on this call returning only once the dialog is hidden, either
		// by Valider after a save or by Annuler.
		mySaisieView.setVisible(true);
		if (!saisieValidee) {
			// Revert drops every uncommitted change in the manager's editing context, including
			// the edits of a failed save and a title that ajouter inserted.
			getEdc().revert();
		}
		return saisieValidee;
	}

	private static String temoin(JCheckBox check) {
		// A ticked box gives "O" and an unticked one "N", the two values the flags take.
		return check.isSelected() ? "O" : "N";
	}

	private void validerSaisie() {
		String libelle = CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfLibelle());
		// The label is the only required field; every flag gets a value from its box.
		if (libelle == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le libellé du titre est obligatoire.");
			return;
		}
		try {
			titreEnSaisie.setLibelle(libelle);
			titreEnSaisie.setTemPaiement(temoin(mySaisieView.getCheckPaiement()));
			titreEnSaisie.setTemSaisieLbud(temoin(mySaisieView.getCheckSaisieLbud()));
			titreEnSaisie.setTemCtrlDates(temoin(mySaisieView.getCheckCtrlDates()));
			titreEnSaisie.setTemCtrlPlanning(temoin(mySaisieView.getCheckCtrlPlanning()));
			titreEnSaisie.setTemCtrlConges(temoin(mySaisieView.getCheckCtrlConges()));
			titreEnSaisie.setTemPermanent(temoin(mySaisieView.getCheckPermanent()));
			titreEnSaisie.setTemDefaut(temoin(mySaisieView.getCheckDefaut()));
			// Only one title is proposed by default.
			if (mySaisieView.getCheckDefaut().isSelected()) {
				// The fetch goes through the same editing context, so the title being saved is in
				// the result and is skipped by identity. For example, if title A was the default
				// and B is saved as default, A is set to "N" and both changes go out in one
				// saveChanges.
				for (EOTitreMission autre : EOTitreMission.fetchAll(getEdc())) {
					if (autre != titreEnSaisie && "O".equals(autre.temDefaut())) {
						autre.setTemDefaut("N");
					}
				}
			}
			getEdc().saveChanges();
			// Set before the dialog is hidden, because hiding it lets saisir resume and read the
			// flag.
			saisieValidee = true;
			mySaisieView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	/** A valid selected title becomes invalid, an invalid one valid again. */
	private void invalider() {
		try {
			// Each selected title flips on its own: with one valid and one invalid title selected,
			// the first becomes invalid and the second valid, in a single save.
			for (Object objet : eod.selectedObjects()) {
				EOTitreMission titre = (EOTitreMission) objet;
				titre.setEstValide(!titre.isValide());
			}
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// A failed save reverts every flip, so no title is left half changed.
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		myView.getMyEOTable().updateData();
	}

	private class ListenerTitre implements ZEOTable.ZEOTableListener {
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
		// Modify needs exactly one selected title; invalidate needs at least one.
		myView.getButtonModifier().setEnabled(eod.selectedObjects().count() == 1);
		myView.getButtonInvalider().setEnabled(eod.selectedObjects().count() > 0);
	}
}
