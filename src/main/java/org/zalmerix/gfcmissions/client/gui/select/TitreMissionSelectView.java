/*
 * Supplies the base selection dialog with a title column, two centred flag columns and a fixed
 * dialog title.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import com.webobjects.eointerface.EODisplayGroup;

import java.util.Vector;

import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.ZEOTableModelColumn;

/**
 * Sélection d'un titre de mission dans la liste du display group donné.
 */
public class TitreMissionSelectView extends ListeSelectView {

	public TitreMissionSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup dg) {
		super(parent, modal, dg, "Sélection d'un titre de mission");
	}

	/**
	 * Runs during the base constructor and reads only eod. The widths 300 + 60 + 60 = 420 fit
	 * inside the 450-wide table panel.
	 */
	protected Vector<ZEOTableModelColumn> colonnes() {
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "libelle", "Titre", 300);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "temPaiement", "Paiement", 60);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "temPermanent", "Permanent", 60);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		return myCols;
	}
}
