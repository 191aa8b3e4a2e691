/*
 * Lists all vehicles with a live text filter, shows the trajets that used the selected vehicle,
 * edits a vehicle's data in a dialog, and deletes a vehicle only when no trajet refers to it.
 * actualiser fetches the full set, and filtrer narrows it in memory through the display group's
 * qualifier, so typing never refetches. Editing fills the dialog from the selected vehicle. Once
 * the dialog is hidden, the manager's editing context is reverted unless validerSaisie saved;
 * saisieValidee carries that outcome.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.SaisieVehiculeView;
import org.zalmerix.gfcmissions.client.gui.VehiculesDetailView;
import org.zalmerix.gfcmissions.client.gui.VehiculesView;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOVehicule;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.zalmerix.gfcmissions.common.utilities.StringCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Administration of the vehicles (the menu item needs PARAMS_APP): the list, filtered on the
 * owner's name or the registration, the missions (trajets) that used a vehicle, the change of a
 * vehicle's data, and deletion of a vehicle no trajet uses.
 */
public class VehiculesCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(VehiculesCtrl.class);

	/**
	 * Built on the first sharedInstance call and reused afterwards.
	 */
	private static VehiculesCtrl sharedInstance;

	private EODisplayGroup eod;
	private EODisplayGroup eodDetail;
	private VehiculesView myView;
	private VehiculesDetailView myDetailView;
	private SaisieVehiculeView mySaisieView;
	/**
	 * validerSaisie sets this to true only after a successful save; modifier reads it once the
	 * dialog is hidden.
	 */
	private boolean saisieValidee;

	public VehiculesCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		eod = new EODisplayGroup();
		eodDetail = new EODisplayGroup();
		myView = new VehiculesView(eod);
		myDetailView = new VehiculesDetailView(eodDetail);
		mySaisieView = new SaisieVehiculeView(myView, true);

		myView.getBtnDetail().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	afficherDetail();	}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	modifier();	}
		});
		mySaisieView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerSaisie();	}
		});
		mySaisieView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	mySaisieView.setVisible(false);	}
		});
		mySaisieView.addWindowListener(new WindowAdapter() {
			// Closing the window hides it the same way as Annuler, which leaves saisieValidee
			// false, so modifier reverts.
			public void windowClosing(WindowEvent e) {	mySaisieView.setVisible(false);	}
		});
		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer();	}
		});
		// Every insertion, removal or attribute change in the filter field applies the filter
		// again.
		myView.getTfFiltre().getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {	filtrer();	}
			public void insertUpdate(DocumentEvent e) {	filtrer();	}
			public void removeUpdate(DocumentEvent e) {	filtrer();	}
		});
		myView.getMyEOTable().addListener(new ZEOTable.ZEOTableListener() {
			// A double-click opens the trajet detail, not the editor.
			public void onDbClick() {
				afficherDetail();
			}

			public void onSelectionChanged() {
				updateInterface();
			}
		});
	}

	public static VehiculesCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new VehiculesCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EOVehicule getVehicule() {
		return (EOVehicule) eod.selectedObject();
	}

	private void actualiser() {
		// All vehicles are fetched; the filter narrows what is shown.
		eod.setObjectArray(EOVehicule.fetchAll(getEdc()));
		filtrer();
	}

	private void filtrer() {
		String filtre = myView.getTfFiltre().getText();
		// An empty filter clears the qualifier, so every fetched vehicle shows.
		if (StringCtrl.chaineVide(filtre)) {
			eod.setQualifier(null);
		} else {
			NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
			// The text is wrapped in wildcards and matched without regard to case on the owner's
			// usual name or on the registration, and either match is enough. For example, typing
			// "ab" shows a vehicle registered "XAB-12" as well as one whose owner's name contains
			// "Ab".
			qualifiers.addObject(EOQualifier.qualifierWithQualifierFormat("toIndividu.nomUsuel caseInsensitiveLike %@", new NSArray("*" + filtre + "*")));
			qualifiers.addObject(EOQualifier.qualifierWithQualifierFormat("immatriculation caseInsensitiveLike %@", new NSArray("*" + filtre + "*")));
			eod.setQualifier(new EOOrQualifier(qualifiers));
		}
		// The display group filters the objects it already holds with the qualifier, in memory,
		// with no new fetch.
		eod.updateDisplayedObjects();
		myView.getMyEOTable().updateData();
		// The count follows the filter, for example "3 Véhicules" when three of the fetched
		// vehicles match.
		myView.getLblNbVehicules().setText(eod.displayedObjects().count() + " V\u00e9hicules");
		updateInterface();
	}

	/** The trajets, and so the missions, that used the selected vehicle. */
	private void afficherDetail() {
		EOVehicule vehicule = getVehicule();
		if (vehicule == null) {
			return;
		}
		eodDetail.setObjectArray(EOTrajet.findForVehicule(getEdc(), vehicule));
		myDetailView.getMyEOTable().updateData();
		// The owner and brand parts are left out when absent. The title then reads "<registration>
		// <brand> - <name> <first name> : 2 trajet(s)", or just "<registration> : 0 trajet(s)" for
		// a vehicle with neither.
		String proprietaire = vehicule.toIndividu() == null ? "" : " - " + vehicule.toIndividu().nomUsuel() + " " + vehicule.toIndividu().prenom();
		String marque = vehicule.marque() == null ? "" : " " + vehicule.marque();
		myDetailView.getTfTitre().setText(vehicule.immatriculation() + marque + proprietaire
				+ " : " + eodDetail.displayedObjects().count() + " trajet(s)");
		myDetailView.setVisible(true);
	}

	/** Entry dialog on the selected vehicle; the editing context is reverted unless it is saved. */
	private void modifier() {
		EOVehicule vehicule = getVehicule();
		// The fields are filled from the selected vehicle each time the dialog opens.
		CocktailUtilities.setTextToField(mySaisieView.getTfImmatriculation(), vehicule.immatriculation());
		CocktailUtilities.setTextToField(mySaisieView.getTfMarque(), vehicule.marque());
		CocktailUtilities.setNumberToField(mySaisieView.getTfPuissance(), vehicule.puissance());
		CocktailUtilities.setTextToField(mySaisieView.getTfCompagnie(), vehicule.compagnie());
		CocktailUtilities.setTextToField(mySaisieView.getTfPolice(), vehicule.police());
		saisieValidee = false;
		// The flag test below relies on this call returning only once the dialog is hidden, by
		// Valider after a save, by Annuler, or by closing the window.
		mySaisieView.setVisible(true);
		if (!saisieValidee) {
			// Revert drops the edits of a failed save that the editing context still holds.
			getEdc().revert();
		}
		// Redraws the row with the saved or reverted values.
		myView.getMyEOTable().updateData();
	}

	private void validerSaisie() {
		EOVehicule vehicule = getVehicule();
		String immatriculation = CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfImmatriculation());
		Integer puissance = CocktailUtilities.getIntegerFromField(mySaisieView.getTfPuissance());
		// Registration and power are required, and the power field must yield an Integer; brand,
		// company and policy may be empty.
		if (immatriculation == null || puissance == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "L'immatriculation et la puissance (nombre entier) du véhicule sont obligatoires !");
			return;
		}
		try {
			vehicule.setImmatriculation(immatriculation);
			vehicule.setMarque(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfMarque()));
			vehicule.setPuissance(puissance);
			vehicule.setCompagnie(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfCompagnie()));
			vehicule.setPolice(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieView.getTfPolice()));
			getEdc().saveChanges();
			// Set before the dialog is hidden, because hiding it lets modifier resume and read the
			// flag.
			saisieValidee = true;
			mySaisieView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	private void supprimer() {
		EOVehicule vehicule = getVehicule();
		// Checked before asking for confirmation, so a vehicle that any trajet uses is refused at
		// once.
		if (EOTrajet.findForVehicule(getEdc(), vehicule).count() > 0) {
			MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "Ce véhicule est utilisé dans des missions, il ne peut pas être supprimé.");
			return;
		}
		if (!EODialogs.runConfirmOperationDialog("Attention", "Confirmez-vous la suppression du véhicule " + vehicule.immatriculation() + " ?", "OUI", "NON")) {
			return;
		}
		try {
			getEdc().deleteObject(vehicule);
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// A failed save restores the deleted vehicle in the editing context.
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		// Refetches in every case and applies the current filter again.
		actualiser();
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Detail, modify and delete all need a selected vehicle.
		myView.getBtnDetail().setEnabled(getVehicule() != null);
		myView.getBtnModifier().setEnabled(getVehicule() != null);
		myView.getBtnSupprimer().setEnabled(getVehicule() != null);
	}
}
