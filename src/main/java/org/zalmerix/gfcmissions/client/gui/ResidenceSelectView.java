/*
 * Overrides colonnes to give the ListeSelectView base two left-aligned columns read from the TYPE
 * and LIBELLE keys of the rows in eod, and passes its own title to the base constructor.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.util.Vector;

import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.client.gui.select.ListeSelectView;

/**
 * Sélection d'une résidence parmi les lignes (TYPE, LIBELLE) du display group donné.
 */
public class ResidenceSelectView extends ListeSelectView {

	public ResidenceSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup dg) {
		super(parent, modal, dg, "Sélection d'une résidence");
	}

	/**
	 * Column order is display order, Origine first, then Résidence; each call builds a new vector.
	 */
	protected Vector<ZEOTableModelColumn> colonnes() {
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "TYPE", "Origine", 250);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "LIBELLE", "Résidence", 170);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		return myCols;
	}
}
