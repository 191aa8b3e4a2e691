/*
 * Drives the zone administration window: the list view shows the EORembZone rows loaded by
 * actualiser, and its buttons and double-click open an entry view or flip a zone's validity.
 * saisir and validerSaisie share zoneEnSaisie and the saisieValidee flag: saisir fills the fields
 * and shows the entry view, validerSaisie copies them back and saves, and if the view closes
 * without a successful save saisir reverts the editing context. Each path that changes data ends
 * in actualiser, which reloads the list and recomputes the button states.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.EODisplayGroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.SaisieZoneView;
import org.zalmerix.gfcmissions.client.gui.ZonesView;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Administration of the reimbursement zones (the menu item needs PARAMS_APP): add, modify,
 * invalidate (or validate again).
 */
public class ZonesCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(ZonesCtrl.class);

	/**
	 * Created on the first call to sharedInstance and reused afterwards, so the views and
	 * listeners are built once.
	 */
	private static ZonesCtrl sharedInstance;

	private EODisplayGroup eod;
	private ZonesView myView;
	private SaisieZoneView mySaisieView;
	/**
	 * Zone edited in the entry view; saisir sets it and validerSaisie writes into it. After
	 * Ajouter it is a new, unsaved zone.
	 */
	private EORembZone zoneEnSaisie;
	/**
	 * Set to false by saisir before the view opens, and to true only after saveChanges succeeds;
	 * saisir reads it to decide whether to revert.
	 */
	private boolean saisieValidee;

	public ZonesCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		eod = new EODisplayGroup();
		myView = new ZonesView(eod, new RenduValidite());
		mySaisieView = new SaisieZoneView(myView, true);

		myView.getBtnAjouter().addActionListener(new ActionListener() {
			// creer puts a new zone into the editing context at once; if the entry is cancelled,
			// the revert in saisir removes it.
			public void actionPerformed(ActionEvent evt) {	saisir(EORembZone.creer(getEdc()));	}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	saisir(getZone());	}
		});
		myView.getBtnInvalider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	invalider();	}
		});
		mySaisieView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerSaisie();	}
		});
		mySaisieView.getBtnAnnuler().addActionListener(new ActionListener() {
			// Hiding the view without saving leaves saisieValidee false, so saisir reverts the
			// pending edits.
			public void actionPerformed(ActionEvent evt) {	mySaisieView.setVisible(false);	}
		});

		myView.getMyEOTable().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				saisir(getZone());
			}

			public void onSelectionChanged() {
				updateInterface();
			}
		});
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static ZonesCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new ZonesCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EORembZone getZone() {
		return (EORembZone) eod.selectedObject();
	}

	private void actualiser() {
		eod.setObjectArray(EORembZone.find(getEdc()));
		myView.getMyEOTable().updateData();
		// Counts the displayed objects; for example, 12 zones loaded gives the label "12 Zones".
		myView.getLblNbZones().setText(eod.displayedObjects().count() + " Zones");
		// Reloading replaces the array and can change the selection, so the button states are
		// recomputed.
		updateInterface();
	}

	/** Entry dialog on the zone; the editing context is reverted unless it is saved. */
	private void saisir(EORembZone zone) {
		zoneEnSaisie = zone;
		saisieValidee = false;
		CocktailUtilities.setTextToField(mySaisieView.getTfCode(), zone.code());
		CocktailUtilities.setTextToField(mySaisieView.getTfLibelle(), zone.libelle());
		mySaisieView.getCheckEtranger().setSelected(zone.estEtranger());
		mySaisieView.getCheckDomTom().setSelected(zone.estDomTom());
		mySaisieView.setVisible(true);
		// This check relies on setVisible(true) returning only once the entry view is closed, by
		// Valider after a save or by Annuler.
		if (!saisieValidee) {
			// Discards the field changes and any zone created by Ajouter, so an abandoned entry is
			// not saved by a later saveChanges, such as the one in invalider.
			getEdc().revert();
		}
		actualiser();
	}

	private void validerSaisie() {
		try {
			zoneEnSaisie.setCode(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfCode()));
			zoneEnSaisie.setLibelle(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfLibelle()));
			zoneEnSaisie.setEstEtranger(mySaisieView.getCheckEtranger().isSelected());
			zoneEnSaisie.setEstDomTom(mySaisieView.getCheckDomTom().isSelected());
			// EORembZone refuses a zone without code or libelle.
			getEdc().saveChanges();
			// Reached only when the save succeeds. On an exception the view stays open with the
			// typed values, so the user can correct them.
			saisieValidee = true;
			mySaisieView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	/** A valid zone becomes invalid, an invalid one valid again. */
	private void invalider() {
		try {
			// The button is enabled only while a row is selected, and the flag is negated, so a
			// valid zone becomes invalid and an invalid one valid.
			getZone().setEstValide(!getZone().estValide());
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Drops the toggled flag so that the zone in memory matches the database again before
			// the list reloads.
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiser();
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Both actions work on the selected zone, so they are enabled only while one is selected.
		myView.getBtnModifier().setEnabled(getZone() != null);
		myView.getBtnInvalider().setEnabled(getZone() != null);
	}
}
