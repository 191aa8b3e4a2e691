/*
 * Lists the reimbursements of the mission held by the parent EnteteMissionCtrl and lets the user
 * add, edit or delete them. The display group eod holds the list: actualiser fills it from the
 * database, the table shows it, and its selection is the row that modifier and supprimer act on.
 * Each of the three actions ends in apresChangement, which reloads this list before the parent's
 * payment tab. updateInterface runs after every reload and every selection change, so the buttons
 * always follow the mission's state, the user's rights and whether a row is selected.
 */
package org.zalmerix.gfcmissions.client.remboursements;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.gfcmissions.client.finder.RemboursementsFinder;
import org.zalmerix.gfcmissions.client.gui.RemboursementsView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EORemboursements;
import org.zalmerix.gfcmissions.client.mission.EnteteMissionCtrl;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controleur de l'onglet Remboursements de la mission : liste de ses remboursements (billets,
 * forfaits, déductions), saisis dans RemboursementSaisieCtrl. Après chaque changement l'onglet
 * Paiement est actualisé, ce qui recalcule et enregistre les montants de la mission.
 */
public class RemboursementsCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(RemboursementsCtrl.class);

	private final EnteteMissionCtrl ctrlParent;
	/**
	 * Holds only EORemboursements, as set by actualiser; its selected object drives editing,
	 * deletion and the button states.
	 */
	private final EODisplayGroup eod = new EODisplayGroup();
	private final RemboursementsView myView;

	public RemboursementsCtrl(EnteteMissionCtrl ctrlParent) {
		super(ctrlParent.getManager());
		this.ctrlParent = ctrlParent;

		myView = new RemboursementsView(eod);

		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ajouter();
			}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modifier();
			}
		});
		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				supprimer();
			}
		});
		// A double click or a change of selection in the table is routed to ListenerRemboursement.
		myView.getMyEOTable().addListener(new ListenerRemboursement());
	}

	public EOMission getMission() {
		return ctrlParent.getMission();
	}

	public JPanel getView() {
		return myView;
	}

	/**
	 * Null when no row is selected; callers check for this before acting.
	 */
	private EORemboursements getRemboursement() {
		return (EORemboursements) eod.selectedObject();
	}

	/**
	 * Recharge les remboursements de la mission courante (aucun sans mission).
	 */
	public void actualiser() {
		if (getMission() == null) {
			eod.setObjectArray(new NSArray());
		} else {
			eod.setObjectArray(RemboursementsFinder.rechercherPourMission(getEdc(), getMission()));
		}
		// The table is refreshed after the array is replaced so that it shows the new rows;
		// updateInterface follows because the selection may have been lost.
		myView.getMyEOTable().updateData();
		updateInterface();
	}

	private void ajouter() {
		// The new object is inserted in the controller's editing context and linked to the mission
		// before the entry dialog opens, so the dialog edits a reimbursement that already belongs
		// to this mission.
		EORemboursements remboursement = (EORemboursements) EORemboursements.createAndInsertInstance(getEdc(), EORemboursements.ENTITY_NAME);
		remboursement.setToMissionRelationship(getMission());
		RemboursementSaisieCtrl.sharedInstance().modifier(remboursement);
		apresChangement();
	}

	private void modifier() {
		// With nothing selected this does nothing; updateInterface keeps the button disabled in
		// that case anyway.
		if (getRemboursement() != null) {
			RemboursementSaisieCtrl.sharedInstance().modifier(getRemboursement());
			apresChangement();
		}
	}

	private void supprimer() {
		EORemboursements remboursement = getRemboursement();
		// Returns without any change if no row is selected or the user answers NON.
		if (remboursement == null
				|| !EODialogs.runConfirmOperationDialog("Attention", "Confirmez-vous la suppression de ce remboursement ?", "OUI", "NON")) {
			return;
		}
		try {
			// The link to the mission is cleared, then the object is deleted and the whole editing
			// context is saved in one step.
			remboursement.setToMissionRelationship(null);
			getEdc().deleteObject(remboursement);
			getEdc().saveChanges();
		} catch (Exception e) {
			// revert drops every unsaved change in the editing context, including the cleared link
			// and the deletion, so the row stays as it was before the error is logged and shown.
			getEdc().revert();
			LOGGER.error(e.getMessage(), e);
			EODialogs.runErrorDialog("ERREUR", "Erreur de suppression du remboursement !\n" + CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		// Runs on success and on failure, so the list always shows what is really stored.
		apresChangement();
	}

	/**
	 * The saisie dialog is modal, so it has been validated or cancelled here.
	 */
	private void apresChangement() {
		actualiser();
		// This list is reloaded first, then the parent's payment tab.
		ctrlParent.getPaiementCtrl().actualiser();
	}

	/**
	 * Saisie possible sur une mission en cours, non payée, pour un utilisateur ayant les droits de
	 * modification des missions.
	 */
	@Override
	protected void updateInterface() {
		// Example: on a mission that is in progress, not yet paid, with a user who has
		// modification rights, Ajouter is enabled, and Modifier and Supprimer are also enabled
		// once a row is selected; on a paid mission all three are disabled.
		boolean saisiePossible = getMission() != null
				&& getMission().isEnCours()
				&& !getMission().isPayee()
				&& !DroitsAcces.getInstance().nePeutPasCreerModifierDupliquerAssocierSupprimer();
		myView.getBtnAjouter().setEnabled(saisiePossible);
		myView.getBtnModifier().setEnabled(saisiePossible && getRemboursement() != null);
		myView.getBtnSupprimer().setEnabled(saisiePossible && getRemboursement() != null);
	}

	/**
	 * A change of date has no effect on this tab.
	 */
	@Override
	protected void traitementsChangementDate() {
	}

	private class ListenerRemboursement implements ZEOTable.ZEOTableListener {
		public void onDbClick() {
			// The double click checks the Modifier button's state, so it obeys the same mission,
			// rights and selection rules as the button.
			if (myView.getBtnModifier().isEnabled()) {
				modifier();
			}
		}

		public void onSelectionChanged() {
			updateInterface();
		}
	}
}
