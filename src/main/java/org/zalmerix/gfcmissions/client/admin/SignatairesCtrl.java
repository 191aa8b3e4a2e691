/*
 * Lists the budget entities and, for the one selected, its two signatory lists: mission orders
 * (EOSignatairesOm) and expense reports (EOSignatairesEtatFrais). Each add or delete is saved at
 * once in the manager's editing context and reverted on failure; actualiserSignataires then
 * re-fetches both lists for the selected entity. Selecting an entity drives that refresh, while
 * selecting signatories only re-enables buttons through updateInterface. The buttons that change
 * data are shown only to users holding PARAMS_APP.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.SignatairesView;
import org.zalmerix.gfcmissions.client.metier.gfc.api.EOEb;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.mission.EOSignatairesEtatFrais;
import org.zalmerix.gfcmissions.client.metier.mission.EOSignatairesOm;
import org.zalmerix.gfcmissions.client.select.FournisseurSelectCtrl;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Signatories of the mission orders and of the expense reports, per budget entity. A signatory is
 * chosen among the suppliers (the person behind the supplier signs).
 */
public class SignatairesCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(SignatairesCtrl.class);

	/**
	 * Entities ordered by UB, then CR, then sub-CR, all ascending.
	 */
	private static final NSArray<EOSortOrdering> SORT_EB = new NSArray<EOSortOrdering>(Arrays.asList(
			new EOSortOrdering(EOEb.ORG_UB_KEY, EOSortOrdering.CompareAscending),
			new EOSortOrdering(EOEb.ORG_CR_KEY, EOSortOrdering.CompareAscending),
			new EOSortOrdering(EOEb.ORG_SOUSCR_KEY, EOSortOrdering.CompareAscending)));
	/**
	 * Signatories ordered by the usual name of their person, through the toIndividu path.
	 */
	private static final NSArray<EOSortOrdering> SORT_NOM = new NSArray<EOSortOrdering>(new EOSortOrdering("toIndividu.nomUsuel", EOSortOrdering.CompareAscending));

	private static SignatairesCtrl sharedInstance;

	/**
	 * The three display groups are handed to the view, which shows their contents; this class
	 * replaces their arrays and then asks each table to updateData.
	 */
	private EODisplayGroup eodEbs = new EODisplayGroup();
	private EODisplayGroup eodSignatairesOm = new EODisplayGroup();
	private EODisplayGroup eodSignatairesEtatFrais = new EODisplayGroup();
	private SignatairesView myView;

	public SignatairesCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new SignatairesView(eodEbs, eodSignatairesOm, eodSignatairesEtatFrais);
		myView.getBtnAddOm().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter(true);	}
		});
		myView.getBtnAddEtatFrais().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter(false);	}
		});
		myView.getBtnDelOm().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer(eodSignatairesOm);	}
		});
		myView.getBtnDelEtatFrais().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer(eodSignatairesEtatFrais);	}
		});

		// Without the right the buttons are hidden, not just disabled; updateInterface later only
		// toggles their enabled state.
		boolean droits = getApp().hasFonction(Fonction.PARAMS_APP.getCode());
		myView.getBtnAddOm().setVisible(droits);
		myView.getBtnDelOm().setVisible(droits);
		myView.getBtnAddEtatFrais().setVisible(droits);
		myView.getBtnDelEtatFrais().setVisible(droits);

		myView.getMyEOTableEbs().addListener(new ListenerEb());
		// One listener serves both signatory tables, since each of them only needs the buttons
		// refreshed.
		ListenerSignataire listenerSignataire = new ListenerSignataire();
		myView.getMyEOTableSignatairesOm().addListener(listenerSignataire);
		myView.getMyEOTableSignatairesEtatFrais().addListener(listenerSignataire);
	}

	public static SignatairesCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new SignatairesCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		// Re-fetched on each opening, so entities added elsewhere appear; the signatory lists
		// follow whatever selection the table then holds.
		eodEbs.setObjectArray(EOEb.fetchAll(getEdc(), SORT_EB));
		myView.getMyEOTableEbs().updateData();
		actualiserSignataires();
		myView.setVisible(true);
	}

	private EOEb getEb() {
		return (EOEb) eodEbs.selectedObject();
	}

	private void actualiserSignataires() {
		// With no entity selected both lists are emptied, so no signatory of a previous entity
		// stays visible.
		if (getEb() == null) {
			eodSignatairesOm.setObjectArray(new NSArray());
			eodSignatairesEtatFrais.setObjectArray(new NSArray());
		} else {
			eodSignatairesOm.setObjectArray(EOSignatairesOm.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EOSignatairesOm.TO_EB_KEY, getEb()), SORT_NOM));
			eodSignatairesEtatFrais.setObjectArray(EOSignatairesEtatFrais.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EOSignatairesEtatFrais.TO_EB_KEY, getEb()), SORT_NOM));
		}
		myView.getMyEOTableSignatairesOm().updateData();
		myView.getMyEOTableSignatairesEtatFrais().updateData();
		updateInterface();
	}

	/** Adds the person chosen among the suppliers as a signatory of the selected entity. */
	private void ajouter(boolean ordreMission) {
		// The supplier picker returns the chosen supplier; null, or a supplier with no person
		// behind it, ends here with nothing changed.
		EOFournis fournisseur = FournisseurSelectCtrl.sharedInstance().getFournisseur();
		if (fournisseur == null || fournisseur.toIndividu() == null) {
			return;
		}
		EOIndividuUlr individu = fournisseur.toIndividu();
		EODisplayGroup eod = ordreMission ? eodSignatairesOm : eodSignatairesEtatFrais;
		// The duplicate check covers only the list being added to, which holds the selected
		// entity's signatories, so one person may sign for several entities and may sign both
		// orders and reports of one entity.
		if (((NSArray) eod.displayedObjects().valueForKey("toIndividu")).containsObject(individu)) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", individu.nomUsuel() + " " + individu.prenom() + " est d\u00e9j\u00e0 signataire pour cette entit\u00e9 budg\u00e9taire.");
			return;
		}
		try {
			if (ordreMission) {
				EOSignatairesOm.creer(getEdc(), individu, getEb());
			} else {
				EOSignatairesEtatFrais.creer(getEdc(), individu, getEb());
			}
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Reverting discards the insert that failed to save, so it is not sent again with a
			// later save.
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		// Runs after success and failure alike, so the lists show what the database holds.
		actualiserSignataires();
	}

	private void supprimer(EODisplayGroup eod) {
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Attention", "Supprimer les signataires s\u00e9lectionn\u00e9s ?")) {
			return;
		}
		try {
			// Deletes from a copy of the selection, so the loop does not depend on the display
			// group's selection while objects are removed.
			for (Object signataire : new NSMutableArray<Object>(eod.selectedObjects())) {
				getEdc().deleteObject((EOEnterpriseObject) signataire);
			}
			// All selected signatories go in one save; if it fails, the revert restores every one
			// of them.
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiserSignataires();
	}

	private class ListenerEb implements ZEOTable.ZEOTableListener {
		public void onDbClick() {}
		public void onSelectionChanged() {
			actualiserSignataires();
		}
	}

	private class ListenerSignataire implements ZEOTable.ZEOTableListener {
		public void onDbClick() {}
		public void onSelectionChanged() {
			updateInterface();
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Adding needs a selected entity; each delete button needs at least one selected row in
		// its own list. Buttons hidden for lack of the right stay hidden whatever is enabled here.
		myView.getBtnAddOm().setEnabled(getEb() != null);
		myView.getBtnAddEtatFrais().setEnabled(getEb() != null);
		myView.getBtnDelOm().setEnabled(eodSignatairesOm.selectedObjects().count() > 0);
		myView.getBtnDelEtatFrais().setEnabled(eodSignatairesEtatFrais.selectedObjects().count() > 0);
	}
}
