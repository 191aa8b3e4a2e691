/*
 * A modal dialog shows every corps, sorted by long label, in the display group eod. Typing in any
 * of the three filter fields rebuilds an AND of like conditions on eod, so the table always shows
 * what matches the current text. getCorps blocks while the dialog is open. A double click closes
 * the dialog and keeps the selection, while annuler clears the selection first, so the value
 * returned is the chosen corps or null.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.gui.select.CorpsSelectView;
import org.zalmerix.gfcmissions.client.metier.grhum.EOCorps;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;

/**
 * Choix d'un corps dans une fenêtre modale ; les trois champs au-dessus de la liste la filtrent
 * sur le code, le libellé court et le libellé long.
 */
public class CorpsSelectCtrl {

	/**
	 * Created by the first call to sharedInstance and reused after that, together with its view
	 * and editing context.
	 */
	private static CorpsSelectCtrl sharedInstance;
	private EOEditingContext ec;

	/**
	 * Holds all the fetched corps; its qualifier limits which of them are shown.
	 */
	private EODisplayGroup eod = new EODisplayGroup();
	private CorpsSelectView myView;

	public CorpsSelectCtrl(EOEditingContext editingContext) {
		ec = editingContext;
		// The dialog is modal, so setVisible(true) in getCorps returns only once the dialog is
		// disposed.
		myView = new CorpsSelectView(new JFrame(), true, eod);

		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				annuler();
			}
		});
		myView.getMyEOTable().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				// Closing without touching the selection lets getCorps return the row that was
				// double-clicked.
				myView.dispose();
			}
			public void onSelectionChanged() {
			}
		});

		// One listener serves all three fields, so any insertion, removal or change in any of them
		// filters the list again.
		DocumentListener filtreListener = new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				filtrer();
			}
			public void insertUpdate(DocumentEvent e) {
				filtrer();
			}
			public void removeUpdate(DocumentEvent e) {
				filtrer();
			}
		};
		myView.getTfFiltreCode().getDocument().addDocumentListener(filtreListener);
		myView.getTfFiltreLbelleCourt().getDocument().addDocumentListener(filtreListener);
		myView.getTfFiltreLibelleLong().getDocument().addDocumentListener(filtreListener);
	}

	/**
	 * Only the first editing context is kept; later calls get the existing instance.
	 */
	public static CorpsSelectCtrl sharedInstance(EOEditingContext editingContext) {
		if (sharedInstance == null) {
			sharedInstance = new CorpsSelectCtrl(editingContext);
		}
		return sharedInstance;
	}

	/**
	 * Affiche la liste des corps et renvoie celui choisi, ou null si la sélection est annulée.
	 */
	public EOCorps getCorps() {
		eod.setObjectArray(EOCorps.fetchAll(ec, new NSArray(new EOSortOrdering(EOCorps.LL_CORPS_KEY, EOSortOrdering.CompareAscending))));
		// The filter is applied again to the new data, so text left in the fields from an earlier
		// opening still applies.
		filtrer();

		myView.setVisible(true);

		return (EOCorps) eod.selectedObject();
	}

	public void annuler() {
		// An empty selection before dispose makes getCorps return null.
		eod.setSelectionIndexes(new NSArray());
		myView.dispose();
	}

	private void filtrer() {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		ajouterFiltre(qualifiers, EOCorps.C_CORPS_KEY, myView.getTfFiltreCode());
		ajouterFiltre(qualifiers, EOCorps.LC_CORPS_KEY, myView.getTfFiltreLbelleCourt());
		ajouterFiltre(qualifiers, EOCorps.LL_CORPS_KEY, myView.getTfFiltreLibelleLong());
		// Example: code "A" with both label fields empty gives a single like condition on the
		// code; each filled field adds one more condition, and a row must match all of them.
		eod.setQualifier(new EOAndQualifier(qualifiers));
		// The displayed objects are recomputed from the new qualifier before the table is redrawn.
		eod.updateDisplayedObjects();
		myView.getMyEOTable().updateData();
	}

	private static void ajouterFiltre(NSMutableArray<EOQualifier> qualifiers, String cle, JTextField champ) {
		String texte = CocktailUtilitiesExtensionMission.getTextFromField(champ);
		// A field for which getTextFromField returns null adds no condition.
		if (texte != null) {
			qualifiers.addObject(CocktailFinder.getQualifierLike(cle, texte));
		}
	}
}
