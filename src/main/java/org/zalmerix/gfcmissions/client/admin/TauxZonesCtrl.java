/*
 * Lists rates by zone and period and edits them in a dialog that a concrete subclass supplies. The
 * subclass also supplies the fetch (rechercher) and the creation of a new rate (creer). Add and
 * modify both go through saisir, which fills the dialog from the rate, waits while it is shown,
 * and reverts the shared editing context unless validerSaisie saved. tauxEnSaisie and
 * saisieValidee carry the rate and the outcome between those two calls. A successful entry, and
 * every delete attempt, ends with actualiser, which refetches, sorts and resets the buttons.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderRembZone;
import org.zalmerix.gfcmissions.client.gui.TauxZonesView;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rates per reimbursement zone and validity period (meals, nights, daily allowances): the list, and
 * their entry in a dialog holding a zone popup, the period and the amount. The rates hold their zone
 * under "toRembZone", their period under "dateDebut" / "dateFin", their amount under the key given.
 */
public abstract class TauxZonesCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(TauxZonesCtrl.class);

	private static final String TO_REMB_ZONE_KEY = "toRembZone";
	private static final String DATE_DEBUT_KEY = "dateDebut";
	private static final String DATE_FIN_KEY = "dateFin";
	/**
	 * Zone label ascending, then start date descending, so within one zone a period that starts
	 * later is listed before an earlier one.
	 */
	private static final NSArray<EOSortOrdering> SORT_ZONE_DATE = new NSArray<EOSortOrdering>(Arrays.asList(
			new EOSortOrdering("toRembZone.libelle", EOSortOrdering.CompareAscending),
			new EOSortOrdering(DATE_DEBUT_KEY, EOSortOrdering.CompareDescending)));

	private EODisplayGroup eod = new EODisplayGroup();
	private TauxZonesView myView;
	/**
	 * Key under which the amount is read and written on each rate, as the subclass gives it; it is
	 * also passed to the view.
	 */
	private final String cleMontant;
	private final JDialog saisie;
	private final JComboBox zones;
	private final JTextField tfDateDebut, tfDateFin, tfMontant;
	/**
	 * The rate the dialog is editing; saisir sets it before the dialog opens and validerSaisie
	 * writes into it.
	 */
	private EOEnterpriseObject tauxEnSaisie;
	/**
	 * validerSaisie sets this to true only after saveChanges succeeds; saisir reads it once the
	 * dialog is hidden to choose between keeping and reverting.
	 */
	private boolean saisieValidee;

	protected TauxZonesCtrl(String titre, String cleMontant, JDialog saisie, JComboBox zones, JTextField tfDateDebut, JTextField tfDateFin,
			JTextField tfMontant, JButton btnValider, JButton btnAnnuler) {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		this.cleMontant = cleMontant;
		this.saisie = saisie;
		this.zones = zones;
		this.tfDateDebut = tfDateDebut;
		this.tfDateFin = tfDateFin;
		this.tfMontant = tfMontant;

		myView = new TauxZonesView(eod, titre, cleMontant);
		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	modifier();	}
		});
		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer();	}
		});
		btnValider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerSaisie();	}
		});
		btnAnnuler.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	saisie.setVisible(false);	}
		});
		setDateListeners(tfDateDebut);
		setDateListeners(tfDateFin);

		// Without PARAMS_APP the three edit buttons are hidden; the double-click edit in
		// ListenerTaux checks the same right.
		boolean droits = getApp().hasFonction(Fonction.PARAMS_APP.getCode());
		myView.getBtnAjouter().setVisible(droits);
		myView.getBtnModifier().setVisible(droits);
		myView.getBtnSupprimer().setVisible(droits);

		myView.getMyEOTable().addListener(new ListenerTaux());
	}

	/** The rates listed. */
	protected abstract NSArray rechercher();

	/** A new rate, inserted into the editing context. */
	protected abstract EOEnterpriseObject creer();

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EOEnterpriseObject getTaux() {
		return (EOEnterpriseObject) eod.selectedObject();
	}

	private void actualiser() {
		// The list is sorted here in memory with SORT_ZONE_DATE, whatever order rechercher
		// returns.
		eod.setObjectArray(EOSortOrdering.sortedArrayUsingKeyOrderArray(rechercher(), SORT_ZONE_DATE));
		myView.getMyEOTable().updateData();
		updateInterface();
	}

	private void ajouter() {
		// creer inserts the new rate before the dialog opens; if the entry is cancelled, the
		// revert in saisir removes it again.
		if (saisir(creer())) {
			actualiser();
		}
	}

	private void modifier() {
		if (saisir(getTaux())) {
			actualiser();
		}
	}

	private void supprimer() {
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Attention", "Supprimer le taux s\u00e9lectionn\u00e9 ?")) {
			return;
		}
		try {
			// The delete and the save go together: if saving fails, revert restores the deleted
			// rate in the editing context before the error is shown.
			getEdc().deleteObject(getTaux());
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		// Runs whether or not the delete succeeded, so the list matches what is stored.
		actualiser();
	}

	/**
	 * Shows the entry dialog (modal) on the rate; true once saved. Otherwise the editing context is
	 * reverted, which also forgets a rate just inserted.
	 */
	private boolean saisir(EOEnterpriseObject taux) {
		tauxEnSaisie = taux;
		saisieValidee = false;
		// The zone popup is refilled from the database each time the dialog opens and then set to
		// the rate's zone; a new rate has no zone, so the popup keeps what initPopupAvecListe
		// selected.
		CocktailUtilitiesExtensionMission.initPopupAvecListe(zones, FinderRembZone.findZones(getEdc()), false);
		if (taux.storedValueForKey(TO_REMB_ZONE_KEY) != null) {
			zones.setSelectedItem(taux.storedValueForKey(TO_REMB_ZONE_KEY));
		}
		CocktailUtilities.setTextToField(tfDateDebut, DateCtrl.dateToString((NSTimestamp) taux.storedValueForKey(DATE_DEBUT_KEY)));
		CocktailUtilities.setTextToField(tfDateFin, DateCtrl.dateToString((NSTimestamp) taux.storedValueForKey(DATE_FIN_KEY)));
		BigDecimal montant = (BigDecimal) taux.storedValueForKey(cleMontant);
		// A null amount shows as an empty field rather than as a formatted number.
		CocktailUtilities.setTextToField(tfMontant, montant == null ? "" : CocktailFormats.FORMAT_DECIMAL.format(montant));
		// The dialog is modal, so this returns only once the dialog is hidden, by Valider after a
		// save or by Annuler; saisieValidee then tells which.
		saisie.setVisible(true);
		if (!saisieValidee) {
			// Revert drops every uncommitted change in the shared editing context, including the
			// edits of a failed save and a rate that creer inserted.
			getEdc().revert();
		}
		return saisieValidee;
	}

	private void validerSaisie() {
		NSTimestamp debut = DateCtrl.stringToDate(CocktailUtilities.getTextFromField(tfDateDebut), DateCtrl.FORMAT_DATE);
		NSTimestamp fin = DateCtrl.stringToDate(CocktailUtilities.getTextFromField(tfDateFin), DateCtrl.FORMAT_DATE);
		BigDecimal montant = CocktailUtilities.getBigDecimalFromField(tfMontant);
		// Zone, start date and amount are required; an end date left empty is stored as null.
		if (zones.getSelectedItem() == null || debut == null || montant == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "La zone, la date de d\u00e9but et le montant sont obligatoires.");
			return;
		}
		// An end date, when given, must pass this check against the start date, or nothing is
		// written.
		if (fin != null && DateCtrl.isBeforeEq(fin, debut)) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "La date de fin doit \u00eatre post\u00e9rieure \u00e0 la date de d\u00e9but.");
			return;
		}
		try {
			// All four values are written before the save; if saveChanges throws, they stay in the
			// editing context and the dialog stays open, so the user can correct them and retry,
			// or cancel and let saisir revert.
			tauxEnSaisie.addObjectToBothSidesOfRelationshipWithKey((EORembZone) zones.getSelectedItem(), TO_REMB_ZONE_KEY);
			tauxEnSaisie.takeStoredValueForKey(debut, DATE_DEBUT_KEY);
			tauxEnSaisie.takeStoredValueForKey(fin, DATE_FIN_KEY);
			tauxEnSaisie.takeStoredValueForKey(montant, cleMontant);
			getEdc().saveChanges();
			// Set before the dialog is hidden, because hiding it lets saisir resume and read the
			// flag.
			saisieValidee = true;
			saisie.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	private class ListenerTaux implements ZEOTable.ZEOTableListener {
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
		myView.getBtnModifier().setEnabled(getTaux() != null);
		myView.getBtnSupprimer().setEnabled(getTaux() != null);
	}
}
