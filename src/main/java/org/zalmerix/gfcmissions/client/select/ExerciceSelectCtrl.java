/*
 * A modal dialog offers the open exercices, highest exercice first, from the display group eod.
 * getExerciceOuvert blocks until the dialog is disposed, either by a double click that keeps the
 * selection or by annuler that clears it, and then returns the selected exercice or null.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.common.utilities.CocktailFinder;

/**
 * Choix d'un exercice ouvert dans une fenêtre modale.
 */
public class ExerciceSelectCtrl {

	/**
	 * Created by the first call to sharedInstance and reused after that.
	 */
	private static ExerciceSelectCtrl sharedInstance;
	private EOEditingContext ec;

	private EODisplayGroup eod = new EODisplayGroup();
	private ExerciceSelectView myView;

	public ExerciceSelectCtrl(EOEditingContext editingContext) {
		ec = editingContext;
		// Modal view, so setVisible(true) blocks the caller until the dialog is disposed.
		myView = new ExerciceSelectView(new JFrame(), true, eod);

		myView.getButtonAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				annuler();
			}
		});
		myView.getMyEOTable().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				// The selection is kept, so the double-clicked exercice is the one returned.
				myView.dispose();
			}
			public void onSelectionChanged() {
			}
		});
	}

	/**
	 * Only the first editing context is kept; later calls get the existing instance.
	 */
	public static ExerciceSelectCtrl sharedInstance(EOEditingContext editingContext) {
		if (sharedInstance == null) {
			sharedInstance = new ExerciceSelectCtrl(editingContext);
		}
		return sharedInstance;
	}

	/**
	 * Propose les exercices ouverts (exeStat "O") et renvoie celui choisi, ou null.
	 */
	public EOExercice getExerciceOuvert() {
		// Fetched again on each opening and sorted in descending order of exercice.
		eod.setObjectArray(EOExercice.fetchAll(ec, CocktailFinder.getQualifierEqual(EOExercice.EXE_STAT_KEY, "O"),
				new NSArray(new EOSortOrdering(EOExercice.EXE_EXERCICE_KEY, EOSortOrdering.CompareDescending))));
		myView.getMyEOTable().updateData();

		myView.setVisible(true);

		return (EOExercice) eod.selectedObject();
	}

	public void annuler() {
		// Clearing the selection first makes getExerciceOuvert return null.
		eod.setSelectionIndexes(new NSArray());
		myView.dispose();
	}
}
