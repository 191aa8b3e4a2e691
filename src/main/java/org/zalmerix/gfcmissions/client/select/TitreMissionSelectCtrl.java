/*
 * A modal dialog lists the valid mission titles, sorted by label, in the display group eod.
 * getTitreMission fetches them again on each call and blocks while the dialog is open. A double
 * click closes the dialog and keeps the selected title, while annuler clears the selection, so the
 * method returns either the chosen title or null.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.gui.select.TitreMissionSelectView;
import org.zalmerix.gfcmissions.client.metier.mission.EOTitreMission;

/**
 * Choix d'un titre de mission valide dans une fenêtre modale.
 */
public class TitreMissionSelectCtrl {

	/**
	 * Created by the first call to sharedInstance and reused after that, along with its editing
	 * context.
	 */
	private static TitreMissionSelectCtrl sharedInstance;
	private EOEditingContext ec;

	private EODisplayGroup eod = new EODisplayGroup();
	private TitreMissionSelectView myView;

	public TitreMissionSelectCtrl(EOEditingContext editingContext) {
		ec = editingContext;
		// The view is modal, so setVisible(true) returns only once dispose has been called.
		myView = new TitreMissionSelectView(new JFrame(), true, eod);

		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				annuler();
			}
		});
		myView.getMyEOTable().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				// Closing without changing the selection lets getTitreMission return the
				// double-clicked row.
				myView.dispose();
			}
			public void onSelectionChanged() {
			}
		});
	}

	/**
	 * Only the first editing context is kept; later calls get the existing instance.
	 */
	public static TitreMissionSelectCtrl sharedInstance(EOEditingContext editingContext) {
		if (sharedInstance == null) {
			sharedInstance = new TitreMissionSelectCtrl(editingContext);
		}
		return sharedInstance;
	}

	/**
	 * Propose les titres de mission valides, par libellé, et renvoie celui choisi, ou null.
	 */
	public EOTitreMission getTitreMission() {
		// Only titles whose valid flag equals "O" are fetched, in ascending order of label.
		eod.setObjectArray(EOTitreMission.fetchAll(ec, CocktailFinder.getQualifierEqual(EOTitreMission.TEM_VALIDE_KEY, "O"),
				new NSArray(new EOSortOrdering(EOTitreMission.LIBELLE_KEY, EOSortOrdering.CompareAscending))));
		myView.getMyEOTable().updateData();

		myView.setVisible(true);

		return (EOTitreMission) eod.selectedObject();
	}

	public void annuler() {
		// An empty selection before dispose makes getTitreMission return null.
		eod.setSelectionIndexes(new NSArray());
		myView.dispose();
	}
}
