/*
 * Sets up the SNCF fare list on the shared list-management base. It builds five columns from the
 * given display group: kilometre band, validity dates and price per kilometre. The columns are
 * then handed to the base class's initTable.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.application.common.utilities.CocktailFormats;

/**
 * Frame listing the SNCF fares per kilometre band and validity period.
 */
public class TauxSncfView extends ListeGestionView {

	public TauxSncfView(EODisplayGroup eod) {
		super(eod, "Tarifs SNCF", "tarif", 500);
		// The order of this vector is the left-to-right order on screen; kilometres and price are
		// right-aligned and dates centred, and initTable is called only once every column has been
		// added.
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "kmDebut", "De (km)", 80);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "kmFin", "A (km)", 80);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "dateDebut", "Du", 90);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "dateFin", "Au", 90);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "prixKm", "Prix / km", 90);
		// The per-kilometre price uses FORMAT_DECIMAL_3, whereas the amount column of
		// TauxZonesView uses FORMAT_DECIMAL.
		col.setFormatDisplay(CocktailFormats.FORMAT_DECIMAL_3);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);
		initTable(myCols);
	}
}
