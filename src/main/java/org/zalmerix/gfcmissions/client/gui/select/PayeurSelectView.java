/*
 * Supplies the base selection dialog with three columns (code, long label and town) and a fixed
 * title.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import com.webobjects.eointerface.EODisplayGroup;

import java.util.Vector;

import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.ZEOTableModelColumn;

/**
 * Sélection d'un payeur dans la liste du display group donné.
 */
public class PayeurSelectView extends ListeSelectView {

	public PayeurSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup dg) {
		super(parent, modal, dg, "Sélection d'un payeur");
	}

	/**
	 * Runs during the base constructor, so it uses only eod. The widths 50 + 250 + 120 = 420 fit
	 * inside the 450-wide table panel.
	 */
	protected Vector<ZEOTableModelColumn> colonnes() {
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "code", "Code", 50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "libelleLong", "Libellé", 250);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "ville", "Ville", 120);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		return myCols;
	}
}
