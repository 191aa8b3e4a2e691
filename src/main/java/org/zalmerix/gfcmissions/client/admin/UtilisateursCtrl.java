/*
 * Shows users in one table and, for the selected user, two tables of rights. One holds the
 * GFC-Missions fonctions he has, as user-fonction links; the other holds the fonctions of that
 * application type he does not have. Selecting a user recomputes both right tables. Adding creates
 * one link for each selected available fonction, and removing deletes the selected links. Each
 * batch goes out in one save that is reverted as a whole on failure, and both right tables are
 * then rebuilt from the store.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.zalmerix.application.client.eof.EOFonction;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.client.eof.EOUtilisateurFonction;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderUtilisateur;
import org.zalmerix.gfcmissions.client.finder.FinderUtilisateurFonction;
import org.zalmerix.gfcmissions.client.finder.FonctionFinder;
import org.zalmerix.gfcmissions.client.gui.UtilisateursView;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Users of the application and their fonctions (rights) of the GFC-Missions application type. A
 * change of rights shows in the menus of that user at his next start.
 */
public class UtilisateursCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(UtilisateursCtrl.class);

	/** Application type of GFC-Missions (JEFY_ADMIN.TYPE_APPLICATION). */
	private static final Integer TYAP_ID_GFC_MISSIONS = Integer.valueOf(170);
	/**
	 * Sorted by the individual's usual name; the list is sorted in memory after either fetch.
	 */
	private static final NSArray<EOSortOrdering> SORT_NOM = new NSArray<EOSortOrdering>(new EOSortOrdering("individu.nomUsuel", EOSortOrdering.CompareAscending));

	/**
	 * Built on the first sharedInstance call and reused afterwards.
	 */
	private static UtilisateursCtrl sharedInstance;

	/**
	 * Three display groups: the users, the links the selected user holds, and the fonctions he
	 * could still be given.
	 */
	private EODisplayGroup eodUtilisateurs = new EODisplayGroup();
	private EODisplayGroup eodFonctions = new EODisplayGroup();
	private EODisplayGroup eodDisponibles = new EODisplayGroup();
	private UtilisateursView myView;

	public UtilisateursCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new UtilisateursView(eodUtilisateurs, eodFonctions, eodDisponibles);
		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getBtnRetirer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	retirer();	}
		});
		myView.getCheckTous().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	actualiser();	}
		});

		// Add and remove are hidden without PARAMS_APP.
		myView.getBtnAjouter().setVisible(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));
		myView.getBtnRetirer().setVisible(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));

		myView.getMyEOTableUtilisateurs().addListener(new ListenerUtilisateur());
		myView.getMyEOTableFonctions().addListener(new ListenerFonction());
		// Both right tables use the same listener type, so a selection in either one only resets
		// the buttons.
		myView.getMyEOTableDisponibles().addListener(new ListenerFonction());
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static UtilisateursCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new UtilisateursCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EOUtilisateur getUtilisateurSelectionne() {
		return (EOUtilisateur) eodUtilisateurs.selectedObject();
	}

	/** The users holding a GFC-Missions fonction, or every user when the box is ticked. */
	private void actualiser() {
		// Ticking the box widens the list to every user, so rights can go to a user who holds none
		// yet.
		NSArray utilisateurs = myView.getCheckTous().isSelected() ? EOUtilisateur.fetchAll(getEdc())
				: FinderUtilisateur.findUtilisateursForApplication(getEdc(), TYAP_ID_GFC_MISSIONS);
		eodUtilisateurs.setObjectArray(EOSortOrdering.sortedArrayUsingKeyOrderArray(utilisateurs, SORT_NOM));
		myView.getMyEOTableUtilisateurs().updateData();
		// The right tables follow the selected user, so they are rebuilt after the user list
		// changes.
		actualiserFonctions();
	}

	/** The fonctions the selected user holds, and those of the application he does not hold. */
	private void actualiserFonctions() {
		NSMutableArray<EOUtilisateurFonction> attribuees = new NSMutableArray<EOUtilisateurFonction>();
		NSMutableArray<EOFonction> disponibles = new NSMutableArray<EOFonction>();
		// With no user selected, both right tables are emptied.
		if (getUtilisateurSelectionne() != null) {
			attribuees.addAll(FinderUtilisateurFonction.findFonctionsForUtilisateur(getEdc(), getUtilisateurSelectionne()));
			// Key-value coding on the array gives the fonction of each held link. For example,
			// links to B and D give [B, D]; if the application has A, B, C and D, only A and C
			// become available.
			NSArray fonctionsAttribuees = (NSArray) attribuees.valueForKey(EOUtilisateurFonction.TO_FONCTION_KEY);
			for (EOFonction fonction : FonctionFinder.rechercherPourTypeApplication(getEdc(), TYAP_ID_GFC_MISSIONS)) {
				if (!fonctionsAttribuees.containsObject(fonction)) {
					disponibles.addObject(fonction);
				}
			}
		}
		eodFonctions.setObjectArray(attribuees);
		eodDisponibles.setObjectArray(disponibles);
		myView.getMyEOTableFonctions().updateData();
		myView.getMyEOTableDisponibles().updateData();
		updateInterface();
	}

	/** Gives the selected user the selected available fonctions. */
	private void ajouter() {
		try {
			for (Object objet : eodDisponibles.selectedObjects()) {
				// One new link for each selected fonction, tied to the selected user and to that
				// fonction on both sides of each relationship before it is inserted.
				EOUtilisateurFonction utilisateurFonction = (EOUtilisateurFonction) Factory.instanceForEntity(getEdc(), EOUtilisateurFonction.ENTITY_NAME);
				utilisateurFonction.addObjectToBothSidesOfRelationshipWithKey(getUtilisateurSelectionne(), EOUtilisateurFonction.TO_UTILISATEUR_KEY);
				utilisateurFonction.addObjectToBothSidesOfRelationshipWithKey((EOFonction) objet, EOUtilisateurFonction.TO_FONCTION_KEY);
				getEdc().insertObject(utilisateurFonction);
			}
			// A single save for the whole batch; if it fails, the revert undoes every link the
			// loop created.
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		// Runs after success and after failure alike, so both tables show what is stored and a
		// granted fonction moves to the held table.
		actualiserFonctions();
	}

	/** Takes the selected fonctions away from the selected user. */
	private void retirer() {
		try {
			for (Object objet : eodFonctions.selectedObjects()) {
				EOUtilisateurFonction utilisateurFonction = (EOUtilisateurFonction) objet;
				// The link is first detached from the user's side, so the user's relationship
				// stops listing it, and is then deleted.
				utilisateurFonction.removeObjectFromBothSidesOfRelationshipWithKey(getUtilisateurSelectionne(), EOUtilisateurFonction.TO_UTILISATEUR_KEY);
				getEdc().deleteObject(utilisateurFonction);
			}
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiserFonctions();
	}

	private class ListenerUtilisateur implements ZEOTable.ZEOTableListener {
		public void onDbClick() {}
		public void onSelectionChanged() {
			// A new user selection rebuilds both right tables.
			actualiserFonctions();
		}
	}

	private class ListenerFonction implements ZEOTable.ZEOTableListener {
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
		// Add needs a user and at least one available fonction selected; remove needs a user and
		// at least one held link selected.
		myView.getBtnAjouter().setEnabled(getUtilisateurSelectionne() != null && eodDisponibles.selectedObjects().count() > 0);
		myView.getBtnRetirer().setEnabled(getUtilisateurSelectionne() != null && eodFonctions.selectedObjects().count() > 0);
	}
}
