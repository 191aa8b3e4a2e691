/*
 * A modal dialog edits one entry of the distance directory: origin, destination and a whole number
 * of kilometres. modifier fills the fields from the entity and clears the valide flag. It then
 * blocks on setVisible(true) until valider or a cancel hides the dialog, and copies the fields
 * back only when valider has set the flag. ajouter creates and inserts a new entity and reverts
 * the editing context if the entry is cancelled. Otherwise it saves, reverting and rethrowing if
 * the save fails.
 */
package org.zalmerix.gfcmissions.client.trajets;

import com.webobjects.eocontrol.EOEditingContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.gui.SaisieDistanceView;
import org.zalmerix.gfcmissions.client.metier.mission.EODistances;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;

/**
 * Saisie d'un trajet connu de l'annuaire des distances (origine, destination, distance), pour
 * l'administration des trajets.
 */
public class SaisieDistanceCtrl {

	/**
	 * One controller is created by the first sharedInstance call; every later call gets that same
	 * object.
	 */
	private static SaisieDistanceCtrl sharedInstance;

	private final EOEditingContext ec;
	private final SaisieDistanceView myView;
	/**
	 * Set to true only by valider and read by modifier once the modal dialog has closed.
	 */
	private boolean valide;

	public SaisieDistanceCtrl(EOEditingContext ec) {
		this.ec = ec;
		// The dialog is modal, so setVisible(true) in modifier does not return until the dialog is
		// hidden.
		myView = new SaisieDistanceView(new JFrame(), true);
		myView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valider();
			}
		});
		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancelling only hides the dialog and leaves valide false, so modifier copies
				// nothing back.
				myView.setVisible(false);
			}
		});
		myView.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				myView.setVisible(false);
			}
		});
	}

	/**
	 * Later calls ignore their ec argument and keep the editing context given the first time.
	 */
	public static SaisieDistanceCtrl sharedInstance(EOEditingContext ec) {
		if (sharedInstance == null) {
			sharedInstance = new SaisieDistanceCtrl(ec);
		}
		return sharedInstance;
	}

	/**
	 * Saisie d'un nouveau trajet, enregistré s'il est validé ; une erreur d'enregistrement annule
	 * la saisie et remonte à l'appelant.
	 */
	public void ajouter() {
		EODistances distance = (EODistances) Factory.instanceForEntity(ec, EODistances.ENTITY_NAME);
		ec.insertObject(distance);
		if (!modifier(distance)) {
			// revert drops the inserted entity along with every other unsaved change in this
			// editing context.
			ec.revert();
			return;
		}
		try {
			ec.saveChanges();
		} catch (RuntimeException e) {
			ec.revert();
			throw e;
		}
	}

	/**
	 * Ouvre la saisie (modale) sur le trajet ; vrai si elle a été validée et recopiée dans le
	 * trajet, que l'appelant enregistre.
	 */
	public boolean modifier(EODistances distance) {
		CocktailUtilities.setTextToField(myView.getTfOrigine(), distance.origine());
		CocktailUtilities.setTextToField(myView.getTfDestination(), distance.destination());
		CocktailUtilities.setNumberToField(myView.getTfDistance(), distance.distance());
		// Reset before each opening, so closing the window leaves the previous session's true
		// value from carrying over.
		valide = false;
		myView.setVisible(true);
		if (valide) {
			distance.setOrigine(CocktailUtilities.getTextFromField(myView.getTfOrigine()));
			distance.setDestination(CocktailUtilities.getTextFromField(myView.getTfDestination()));
			distance.setDistance(CocktailUtilities.getIntegerFromField(myView.getTfDistance()));
		}
		return valide;
	}

	private void valider() {
		Integer kms = CocktailUtilities.getIntegerFromField(myView.getTfDistance());
		// A distance of 0, a negative number, or text that getIntegerFromField returns as null is
		// refused. The dialog stays open, and valide stays false.
		if (CocktailUtilities.getTextFromField(myView.getTfOrigine()) == null || CocktailUtilities.getTextFromField(myView.getTfDestination()) == null || kms == null || kms.intValue() <= 0) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "L'origine, la destination et la distance (nombre entier de kilomètres) sont obligatoires !");
			return;
		}
		valide = true;
		myView.setVisible(false);
	}
}
