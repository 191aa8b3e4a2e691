/*
 * Lists motives in a 400-wide table, which makes a 470-wide frame, with one left-aligned column of
 * 380.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.util.Vector;

import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.ZEOTableModelColumn;

/**
 * Frame listing the trajet motives of the display group.
 */
public class MotifsView extends ListeGestionView {

	public MotifsView(EODisplayGroup eod) {
		super(eod, "Motifs des trajets", "motif", 400);
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "libelle", "Motif", 380);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		// This call must follow super(...), because the panel it fills is created in the parent
		// constructor.
		initTable(myCols);
	}
}
