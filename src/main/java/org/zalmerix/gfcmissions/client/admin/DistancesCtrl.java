/*
 * Swing controller for the list of journeys and their distances (EODistances), built on the
 * buttons, table, filter fields and display group `eod` inherited from DistancesView. The
 * constructor wires the add, edit and delete buttons, the table listener and the two filter
 * fields. `actualiser` loads every journey through FinderDistances, then `filter` narrows the
 * displayed rows by origin and destination. A table selection sets `currentTrajet`, which edit and
 * delete act on. Every change goes through the one editing context `ec` given at construction, and
 * each change is either saved or reverted.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderDistances;
import org.zalmerix.gfcmissions.client.gui.DistancesView;
import org.zalmerix.gfcmissions.client.metier.mission.EODistances;
import org.zalmerix.gfcmissions.client.trajets.SaisieDistanceCtrl;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.zalmerix.gfcmissions.common.utilities.StringCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DistancesCtrl extends DistancesView {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DistancesCtrl.class);
	/**
	 * Built on the first call to sharedInstance(edc); later calls return the same instance and
	 * ignore their edc argument.
	 */
	private static DistancesCtrl sharedInstance;

	private ApplicationClient NSApp = (ApplicationClient) ApplicationClient.sharedApplication();
	private EOEditingContext ec;
	/**
	 * Set in onSelectionChanged and null when no row is selected; updateUI disables edit and
	 * delete while it is null.
	 */
	private EODistances currentTrajet;
	
	/** Constructeur 
	 * @param edc editing context */
	public DistancesCtrl(EOEditingContext edc) {
		super();
		ec = edc;

		buttonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		buttonUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	modifier();	}
		});
		buttonDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer();	}
		});

		// The three buttons are shown only to users holding PARAMS_APP; the double-click path in
		// ListenerTrajet checks the same right before editing.
		buttonAdd.setVisible(NSApp.hasFonction(Fonction.PARAMS_APP.getCode()));
		buttonUpdate.setVisible(NSApp.hasFonction(Fonction.PARAMS_APP.getCode()));
		buttonDelete.setVisible(NSApp.hasFonction(Fonction.PARAMS_APP.getCode()));

		myEOTable.addListener(new ListenerTrajet());
		
		// Both fields share one listener type, so every insert or removal in either field re-runs
		// filter and the table narrows as the user types.
		filtreDepart.getDocument().addDocumentListener(new ADocumentListener());
		filtreArrivee.getDocument().addDocumentListener(new ADocumentListener());

	}
	
	public static DistancesCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new DistancesCtrl(edc);
		}
		return sharedInstance;
	}

	public void getTrajet() {
		actualiser();
		show();
		return;
	}
	
	private void actualiser() {
		// filter runs right after loading so that the text already in the filter fields is applied
		// again to the fresh data.
		eod.setObjectArray(FinderDistances.findTrajets(ec));
		filter();
		return;
	}
	
	public void open() {
		actualiser();
		show();
		return;
	}

	private void ajouter() {
		try {
			// The input dialog belongs to SaisieDistanceCtrl; if it throws, an error dialog with
			// the exception details is shown and logged, and the list is reloaded in both cases.
			SaisieDistanceCtrl.sharedInstance(ec).ajouter();
			actualiser();
		} catch (Exception e) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Erreur de sauvegarde du trajet \n" + CocktailUtilitiesExtensionMission.getErrorDialog(e));
			LOGGER.error(e.getMessage(), e);
		}
		actualiser();
		return;	
	}
	
	private void modifier() {
		try {
			// A true result from the editor saves the edits in `ec` and refreshes the table; a
			// false result reverts `ec`, which drops every unsaved change in it.
			if (SaisieDistanceCtrl.sharedInstance(ec).modifier(currentTrajet)) {
				ec.saveChanges();
				myEOTable.updateData();
			} else {
				ec.revert();
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
			MsgPanel.sharedInstance().runInformationDialog("ERREUR", "Erreur d'enregistrement du trajet !");
			// Revert after a failed save so the rejected edits do not stay pending in the shared
			// editing context and get saved by a later operation.
			ec.revert();
		}
		return;
	}

	private void supprimer() {
		// Answering NON returns without touching the context.
		if (!EODialogs.runConfirmOperationDialog("Attention","Ce trajet va être supprimé de la liste et ne sera plus proposé dans les prochaines missions.\nConfirmez vous cette suppression ?","OUI","NON"))
			return;
		try {
			// Delete and save together; if the save fails, revert puts the deleted object back
			// into the context and the list is left unchanged.
			ec.deleteObject(currentTrajet);
			ec.saveChanges();
			actualiser();
		}
		catch (Exception ex) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR",CocktailUtilitiesExtensionMission.getErrorDialog(ex));
			ec.revert();
		}
		return;
	}

	private class ListenerTrajet implements ZEOTable.ZEOTableListener {

		public void onDbClick() {
			// Users without PARAMS_APP can still select rows, but a double-click does nothing for
			// them.
			if (NSApp.hasFonction(Fonction.PARAMS_APP.getCode()))
				modifier();
			return;
		}

		public void onSelectionChanged() {
			currentTrajet = (EODistances) eod.selectedObject();
			updateUI();
			return;
		}
	}

	private class ADocumentListener implements DocumentListener {
		
		public void changedUpdate(DocumentEvent e) {
			filter();
		}

		public void insertUpdate(DocumentEvent e) {
			filter();
		}

		public void removeUpdate(DocumentEvent e) {
			filter();
		}
	}
	
	/** Permet de filtrer la table selon l'origine et la destination du trajet */
	private void filter() {
		NSMutableArray mesQualifiers = new NSMutableArray();
		
		// Each non-empty field adds a case-insensitive "contains" match: typing "lyo" in
		// filtreDepart gives the pattern "*lyo*", which matches an origine of "Lyon".
		if (!StringCtrl.chaineVide(filtreDepart.getText()))
			mesQualifiers.addObject(EOQualifier.qualifierWithQualifierFormat("origine caseInsensitiveLike %@",  new NSArray("*" + filtreDepart.getText() +  "*")));
		
		if (!StringCtrl.chaineVide(filtreArrivee.getText()))
			mesQualifiers.addObject(EOQualifier.qualifierWithQualifierFormat("destination caseInsensitiveLike %@",  new NSArray("*" + filtreArrivee.getText() +  "*")));

		// The qualifiers are combined with AND, so when both fields are filled a row must match
		// both origin and destination.
		eod.setQualifier(new EOAndQualifier(mesQualifiers));
		eod.updateDisplayedObjects();
		myEOTable.updateData();
		
		// The label shows the count after filtering, e.g. "12 Trajets" when 12 rows pass the
		// filters.
		lblNbVehicules.setText(eod.displayedObjects().count() + " Trajets");
	}

	private class PopupTypeTransportListener implements ActionListener {
		public PopupTypeTransportListener() {super();}
		public void actionPerformed(ActionEvent anAction) {
			filter();
		}
	}

	public void updateUI() {
		// Edit and delete are enabled only while a journey is selected.
		buttonUpdate.setEnabled(currentTrajet != null);
		buttonDelete.setEnabled(currentTrajet != null);
	}


}
