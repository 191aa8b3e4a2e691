/*
 * Lets the connected user choose default values and stores them in one preferences row: a mission
 * title, a payer, a payment mode, an account, a spending destination, and whether trajet dates are
 * updated. open rebuilds every popup from current data and selects the stored choices. valider
 * reads the popups back, creates the row on first use, and saves. The helpers selection and
 * selectionner treat index 0 of each popup as the empty item, which maps to a null relationship
 * both ways.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;

import org.zalmerix.application.client.eof.EOPlanComptableExer;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.ModePaiementFinder;
import org.zalmerix.gfcmissions.client.gui.PreferencesPersoView;
import org.zalmerix.gfcmissions.client.metier.grhum.EODestinationDepense;
import org.zalmerix.gfcmissions.client.metier.mission.EOModePaiement;
import org.zalmerix.gfcmissions.client.metier.mission.EOPayeur;
import org.zalmerix.gfcmissions.client.metier.mission.EOPreferencesUtilisateur;
import org.zalmerix.gfcmissions.client.metier.mission.EOTitreMission;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Personal preferences of the connected user (EOPreferencesUtilisateur), read back by the mission
 * screens through ApplicationClient.getPreferences(). The empty item of a popup proposes nothing.
 */
public class PreferencesPersoCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(PreferencesPersoCtrl.class);

	private static PreferencesPersoCtrl sharedInstance;

	private PreferencesPersoView myView;

	public PreferencesPersoCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new PreferencesPersoView(new JFrame(), true);
		myView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	valider();	}
		});
		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	myView.setVisible(false);	}
		});
		// One renderer serves both the account and the destination popups because it tests the
		// type of each value.
		RenduCodeLibelle rendu = new RenduCodeLibelle();
		myView.getPopupPlanComptable().setRenderer(rendu);
		myView.getPopupDestinations().setRenderer(rendu);
	}

	public static PreferencesPersoCtrl getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new PreferencesPersoCtrl();
		}
		return sharedInstance;
	}

	/** Fills the popups with the current choices and the user's preferences, then shows the dialog. */
	public void open() {
		// The current exercice filters the payment modes and the accounts, so a preference saved
		// under another exercice may match nothing in these two lists.
		Integer exercice = getApp().getExerciceCourant();
		// Titles are limited to TEM_VALIDE "O" and sorted by label, while destinations are all
		// fetched and sorted by code; every list is rebuilt at each opening.
		CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupTitres(),
				EOTitreMission.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EOTitreMission.TEM_VALIDE_KEY, "O"),
						new NSArray<EOSortOrdering>(new EOSortOrdering(EOTitreMission.LIBELLE_KEY, EOSortOrdering.CompareAscending))), true);
		CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupPayeurs(), EOPayeur.findPayeuresValides(getEdc()), true);
		CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupModesPaiement(), ModePaiementFinder.findModesPaiements(getEdc(), exercice), true);
		CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupPlanComptable(),
				EOPlanComptableExer.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EOPlanComptableExer.EXE_ORDRE_KEY, exercice),
						new NSArray<EOSortOrdering>(new EOSortOrdering(EOPlanComptableExer.PCO_NUM_KEY, EOSortOrdering.CompareAscending))), true);
		CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupDestinations(),
				EODestinationDepense.fetchAll(getEdc(), new NSArray<EOSortOrdering>(new EOSortOrdering(EODestinationDepense.CODE_KEY, EOSortOrdering.CompareAscending))), true);

		// With no row yet for the user, every popup shows the empty item and the check box is
		// cleared.
		EOPreferencesUtilisateur preferences = EOPreferencesUtilisateur.rechercher(getEdc(), getUtilisateur());
		selectionner(myView.getPopupTitres(), preferences == null ? null : preferences.toTitreMission());
		selectionner(myView.getPopupPayeurs(), preferences == null ? null : preferences.toPayeur());
		selectionner(myView.getPopupModesPaiement(), preferences == null ? null : preferences.toModePaiement());
		selectionner(myView.getPopupPlanComptable(), preferences == null ? null : preferences.toPlanComptable());
		selectionner(myView.getPopupDestinations(), preferences == null ? null : preferences.toDestinationDepense());
		myView.getCheckUpdateDatesTrajet().setSelected(preferences != null && preferences.isUpdateDatesTrajet());

		myView.setVisible(true);
	}

	/** A value no longer offered (e.g. a payment mode of another exercice) leaves the popup empty. */
	private static void selectionner(JComboBox popup, Object valeur) {
		// Resetting to index 0 first matters: JComboBox.setSelectedItem leaves the selection
		// unchanged when a non-editable popup lacks the value, so the previous opening's choice
		// would otherwise remain.
		popup.setSelectedIndex(0);
		if (valeur != null) {
			popup.setSelectedItem(valeur);
		}
	}

	/** The selected object, null for the empty item. */
	private static Object selection(JComboBox popup) {
		// Index 0, the empty item, and -1, nothing selected, both give null, which clears the
		// relationship in valider.
		return popup.getSelectedIndex() > 0 ? popup.getSelectedItem() : null;
	}

	private void valider() {
		try {
			// The row is looked up again rather than kept from open, and is created on the first
			// save; each relationship is overwritten, so choosing the empty item removes that
			// preference.
			EOPreferencesUtilisateur preferences = EOPreferencesUtilisateur.rechercher(getEdc(), getUtilisateur());
			if (preferences == null) {
				preferences = EOPreferencesUtilisateur.creer(getEdc(), getUtilisateur());
			}
			// Each cast matches the entity the popup was filled with in open.
			preferences.setToTitreMissionRelationship((EOTitreMission) selection(myView.getPopupTitres()));
			preferences.setToPayeurRelationship((EOPayeur) selection(myView.getPopupPayeurs()));
			preferences.setToModePaiementRelationship((EOModePaiement) selection(myView.getPopupModesPaiement()));
			preferences.setToPlanComptableRelationship((EOPlanComptableExer) selection(myView.getPopupPlanComptable()));
			preferences.setToDestinationDepenseRelationship((EODestinationDepense) selection(myView.getPopupDestinations()));
			preferences.setUpdateDatesTrajet(myView.getCheckUpdateDatesTrajet().isSelected());
			// One save covers the created row and all six values; on failure the revert drops them
			// and the dialog stays open for another try.
			getEdc().saveChanges();
			myView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	/** Shows accounts and destinations as "code - libellé". */
	private static class RenduCodeLibelle extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// Any other value, such as the empty item, is passed on unchanged; a destination with
			// code "D1" and libelle "Formation" shows as "D1 - Formation".
			Object texte = value;
			if (value instanceof EOPlanComptableExer) {
				texte = ((EOPlanComptableExer) value).pcoNum() + " - " + ((EOPlanComptableExer) value).pcoLibelle();
			} else if (value instanceof EODestinationDepense) {
				texte = ((EODestinationDepense) value).code() + " - " + ((EODestinationDepense) value).libelle();
			}
			return super.getListCellRendererComponent(list, texte, index, isSelected, cellHasFocus);
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
	}
}
