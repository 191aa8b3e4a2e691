/*
 * Administration screen for trip reasons (EOTrajetMotifs). `actualiser` loads every reason into
 * the display group shown in MotifsView. Add creates a new reason in the editing context and opens
 * SaisieMotifTrajetCtrl on it; edit opens the same editor on the selected reason. Delete asks for
 * confirmation, then deletes and saves, and reverts if saving fails. The three buttons are visible
 * only to users holding PARAMS_APP, and edit and delete are enabled only while a reason is
 * selected.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eointerface.EODisplayGroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderTrajetMotifs;
import org.zalmerix.gfcmissions.client.gui.MotifsView;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetMotifs;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotifsCtrl extends ModelePageCommon {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(MotifsCtrl.class);
	
	private static MotifsCtrl sharedInstance;
	/**
	 * Created in the constructor before MotifsView, which is built on it, so the view's table
	 * shows this group's rows.
	 */
	private EODisplayGroup eod;
	private MotifsView myView;

	public MotifsCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		
		eod = new EODisplayGroup();
		
		myView = new MotifsView(eod);
		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	modifier();	}
		});
		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer();	}
		});

		myView.getBtnAjouter().setVisible(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));
		myView.getBtnModifier().setVisible(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));
		myView.getBtnSupprimer().setVisible(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));

		myView.getMyEOTable().addListener(new ListenerMotif());

	}

	public static MotifsCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new MotifsCtrl();
		}                                             
		return sharedInstance;
	}

	/**
	 * The selected reason, or null when none is selected; modifier, supprimer and updateInterface
	 * all act on it.
	 */
	public EOTrajetMotifs getMotif() {return (EOTrajetMotifs)eod.selectedObject();}

	private void actualiser() {
		eod.setObjectArray(FinderTrajetMotifs.rechercherTous(getEdc()));
		myView.getMyEOTable().updateData();
		// The selection can change on reload, so the buttons are refreshed afterwards.
		updateInterface();
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	public void ajouter() {
		// The new reason exists in the editing context before the editor opens; the second
		// argument is true here and false in modifier. The list is then reloaded from the finder.
		EOTrajetMotifs nouveauMotif = EOTrajetMotifs.creer(getEdc());
		SaisieMotifTrajetCtrl.sharedInstance().modifier(nouveauMotif,true);
		actualiser();
	}

	public void modifier() {
		SaisieMotifTrajetCtrl.sharedInstance().modifier(getMotif(),false);
		// Only repaints the table without reloading, since the edited object is already in the
		// display group.
		myView.getMyEOTable().updateUI();
	}
	
	private void supprimer() {
		if (!EODialogs.runConfirmOperationDialog("Attention","Ce motif va être supprimé de la liste et ne sera plus proposé dans les prochaines missions.\nConfirmez vous cette suppression ?","OUI","NON"))
			return;
		try {
			// If the save fails, revert restores the object in the context before the error dialog
			// is shown.
			getEdc().deleteObject(getMotif());
			getEdc().saveChanges();
			actualiser();
		}
		catch (Exception ex) {
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR",CocktailUtilitiesExtensionMission.getErrorDialog(ex));
		}
		return;
	}
	private class ListenerMotif implements ZEOTable.ZEOTableListener {
		/**
		 * A double-click does nothing on this screen.
		 */
		public void onDbClick() {}
		public void onSelectionChanged() {
			updateInterface();
		}
	}

	@Override
	protected void traitementsChangementDate() {
		
	}

	/** Methode de mise a jour de l'interface */
	@Override
	protected void updateInterface() {
		// Edit and delete are enabled only while a reason is selected.
		myView.getBtnModifier().setEnabled(getMotif() != null);
		myView.getBtnSupprimer().setEnabled(getMotif() != null);
		
	}
}
