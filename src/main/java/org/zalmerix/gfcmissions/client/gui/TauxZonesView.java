package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.application.common.utilities.CocktailFormats;

/**
 * Frame listing rates per reimbursement zone (meals, nights, daily allowances): zone, validity
 * period and amount, read from the display group with the amount under the key given.
 */
public class TauxZonesView extends ListeGestionView {

	/**
	 * cleMontant names the amount attribute, so this one class can list meals, nights or
	 * allowances. It must be a key that the display group's objects answer to.
	 */
	public TauxZonesView(EODisplayGroup eod, String titre, String cleMontant) {
		super(eod, titre, "taux", 500);
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// Key path through the toRembZone relationship to the zone's label.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "toRembZone.libelle", "Zone", 200);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "dateDebut", "Du", 90);
		// Each date column gets its own SimpleDateFormat, which is not shared between columns.
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "dateFin", "Au", 90);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, cleMontant, "Montant", 90);
		col.setFormatDisplay(CocktailFormats.FORMAT_DECIMAL);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);
		initTable(myCols);
	}
}
