/*
 * Stand-in for the framework's ZEOTableModel (org.zalmerix.application.client.swing): a Swing
 * TableModel whose rows are the objects displayed by an EODisplayGroup and whose cells are read by
 * its ZEOTableModelColumns (each from its own display group, at the same row).
 */
package org.zalmerix.application.client.swing;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.webobjects.eointerface.EODisplayGroup;

public class ZEOTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private final EODisplayGroup eod;
	private final Vector<ZEOTableModelColumn> colonnes;

	public ZEOTableModel(EODisplayGroup eod, Vector<ZEOTableModelColumn> colonnes) {
		this.eod = eod;
		this.colonnes = colonnes;
	}

	public EODisplayGroup getDisplayGroup() {
		return eod;
	}

	public ZEOTableModelColumn getColonne(int column) {
		return colonnes.get(column);
	}

	public int getRowCount() {
		return eod == null ? 0 : eod.displayedObjects().count();
	}

	public int getColumnCount() {
		return colonnes.size();
	}

	@Override
	public String getColumnName(int column) {
		return getColonne(column).getTitre();
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return getColonne(column).getColumnClass();
	}

	public Object getValueAt(int row, int column) {
		return getColonne(column).getValueAtRow(row);
	}
}
