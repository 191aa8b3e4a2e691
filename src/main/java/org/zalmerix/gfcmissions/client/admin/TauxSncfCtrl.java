/*
 * Lists the SNCF fares (EOTarifSncf) and lets users with PARAMS_APP add, modify and delete them.
 * Add and modify both go through saisir, which fills a modal entry dialog from the fare and blocks
 * until it closes. validerSaisie checks the fields, copies them into tarifEnSaisie and saves, and
 * saisieValidee tells saisir whether to revert. Each change ends with actualiser, which re-fetches
 * all fares and updates the buttons.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.swing.JFrame;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.SaisieTauxSncfView;
import org.zalmerix.gfcmissions.client.gui.TauxSncfView;
import org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SNCF fares per kilometre band and validity period (EOTarifSncf), read by the trajets' train
 * transports (FinderTarifSncf).
 */
public class TauxSncfCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(TauxSncfCtrl.class);

	/**
	 * Fares grouped by starting kilometre, with the most recent start date first within one band.
	 */
	private static final NSArray<EOSortOrdering> SORT_KM_DATE = new NSArray<EOSortOrdering>(Arrays.asList(
			new EOSortOrdering(EOTarifSncf.KM_DEBUT_KEY, EOSortOrdering.CompareAscending),
			new EOSortOrdering(EOTarifSncf.DATE_DEBUT_KEY, EOSortOrdering.CompareDescending)));

	private static TauxSncfCtrl sharedInstance;

	private EODisplayGroup eod = new EODisplayGroup();
	private TauxSncfView myView;
	/**
	 * One modal dialog, built with the controller and reused for every add and modify.
	 */
	private SaisieTauxSncfView mySaisieView;
	/**
	 * The fare the open dialog edits; set by saisir and read by validerSaisie.
	 */
	private EOTarifSncf tarifEnSaisie;
	private boolean saisieValidee;

	public TauxSncfCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new TauxSncfView(eod);
		mySaisieView = new SaisieTauxSncfView(new JFrame(), true);
		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	modifier();	}
		});
		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer();	}
		});
		mySaisieView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerSaisie();	}
		});
		mySaisieView.getBtAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	mySaisieView.setVisible(false);	}
		});
		// Both date fields get the base class's date listeners.
		setDateListeners(mySaisieView.getTfDateDebut());
		setDateListeners(mySaisieView.getTfDateFin());

		// Without PARAMS_APP the three buttons are hidden; the double-click listener checks the
		// same right on its own.
		boolean droits = getApp().hasFonction(Fonction.PARAMS_APP.getCode());
		myView.getBtnAjouter().setVisible(droits);
		myView.getBtnModifier().setVisible(droits);
		myView.getBtnSupprimer().setVisible(droits);

		myView.getMyEOTable().addListener(new ListenerTarif());
	}

	public static TauxSncfCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TauxSncfCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EOTarifSncf getTarif() {
		return (EOTarifSncf) eod.selectedObject();
	}

	private void actualiser() {
		eod.setObjectArray(EOTarifSncf.fetchAll(getEdc(), SORT_KM_DATE));
		myView.getMyEOTable().updateData();
		updateInterface();
	}

	private void ajouter() {
		// Inserted before the dialog opens so validerSaisie can fill it like an existing fare; a
		// cancel reverts it away.
		EOTarifSncf tarif = (EOTarifSncf) Factory.instanceForEntity(getEdc(), EOTarifSncf.ENTITY_NAME);
		getEdc().insertObject(tarif);
		if (saisir(tarif)) {
			actualiser();
		}
	}

	private void modifier() {
		// Relies on a selected fare: the Modifier button is enabled only when one is selected.
		if (saisir(getTarif())) {
			actualiser();
		}
	}

	private void supprimer() {
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Attention", "Supprimer le tarif s\u00e9lectionn\u00e9 ?")) {
			return;
		}
		try {
			// Deletes one fare at a time; a failed save is reverted so the deletion is not retried
			// on a later save.
			getEdc().deleteObject(getTarif());
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiser();
	}

	/**
	 * Shows the entry dialog (modal) on the fare; true once saved. Otherwise the editing context is
	 * reverted, which also forgets a fare just inserted.
	 */
	private boolean saisir(EOTarifSncf tarif) {
		tarifEnSaisie = tarif;
		saisieValidee = false;
		// A new fare has null numbers, so its fields start empty.
		CocktailUtilities.setTextToField(mySaisieView.getTfKmDebut(), tarif.kmDebut() == null ? "" : tarif.kmDebut().toString());
		CocktailUtilities.setTextToField(mySaisieView.getTfKmFin(), tarif.kmFin() == null ? "" : tarif.kmFin().toString());
		CocktailUtilities.setTextToField(mySaisieView.getTfDateDebut(), DateCtrl.dateToString(tarif.dateDebut()));
		CocktailUtilities.setTextToField(mySaisieView.getTfDateFin(), DateCtrl.dateToString(tarif.dateFin()));
		CocktailUtilities.setTextToField(mySaisieView.getTfPrixKm(), tarif.prixKm() == null ? "" : tarif.prixKm().toPlainString());
		// Blocks until the dialog is hidden, either by a successful validerSaisie or by Annuler.
		mySaisieView.setVisible(true);
		if (!saisieValidee) {
			getEdc().revert();
		}
		return saisieValidee;
	}

	private void validerSaisie() {
		Integer kmDebut = CocktailUtilities.getIntegerFromField(mySaisieView.getTfKmDebut());
		Integer kmFin = CocktailUtilities.getIntegerFromField(mySaisieView.getTfKmFin());
		NSTimestamp debut = DateCtrl.stringToDate(CocktailUtilities.getTextFromField(mySaisieView.getTfDateDebut()), DateCtrl.FORMAT_DATE);
		NSTimestamp fin = DateCtrl.stringToDate(CocktailUtilities.getTextFromField(mySaisieView.getTfDateFin()), DateCtrl.FORMAT_DATE);
		BigDecimal prixKm = CocktailUtilities.getBigDecimalFromField(mySaisieView.getTfPrixKm());
		// Any of these being null blocks the save and keeps the dialog open; only the end date may
		// be null.
		if (kmDebut == null || kmFin == null || debut == null || prixKm == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Les kilom\u00e8tres, la date de d\u00e9but et le prix au km sont obligatoires.");
			return;
		}
		// Equal kilometres pass: a band from 100 to 100 is accepted, while 100 to 99 is refused.
		if (kmFin.intValue() < kmDebut.intValue()) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le kilom\u00e9trage de fin doit \u00eatre sup\u00e9rieur \u00e0 celui de d\u00e9but.");
			return;
		}
		// An end on or before the start is refused: an end on the same day as the start fails, and
		// the next day passes.
		if (fin != null && DateCtrl.isBeforeEq(fin, debut)) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "La date de fin doit \u00eatre post\u00e9rieure \u00e0 la date de d\u00e9but.");
			return;
		}
		try {
			tarifEnSaisie.setKmDebut(kmDebut);
			tarifEnSaisie.setKmFin(kmFin);
			tarifEnSaisie.setDateDebut(debut);
			tarifEnSaisie.setDateFin(fin);
			tarifEnSaisie.setPrixKm(prixKm);
			// All five fields are set before one save. If it fails, the dialog stays open with the
			// values pending until a retry, or until a cancel makes saisir revert them.
			getEdc().saveChanges();
			saisieValidee = true;
			mySaisieView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	private class ListenerTarif implements ZEOTable.ZEOTableListener {
		public void onDbClick() {
			// A double-click edits only with PARAMS_APP, matching the hidden buttons.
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
		// Modifying and deleting both need a selected fare.
		myView.getBtnModifier().setEnabled(getTarif() != null);
		myView.getBtnSupprimer().setEnabled(getTarif() != null);
	}
}
