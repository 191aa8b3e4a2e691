/*
 * Stand-in for the framework's ZEOTableModelColumn (org.zalmerix.application.client.swing): one
 * column of a ZEOTable, reading a key path (key-value coding) from the objects its display group
 * shows, with its title, starting width, alignment and optional display format, class and renderer.
 */
package org.zalmerix.application.client.swing;

import java.text.Format;

import javax.swing.table.TableCellRenderer;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCodingAdditions;

public class ZEOTableModelColumn {

	private final EODisplayGroup eod;
	private final String keyPath;
	private final String titre;
	private final int largeur;
	private int alignment = -1;
	private Format formatDisplay;
	private Class<?> columnClass = Object.class;
	private TableCellRenderer tableCellRenderer;

	public ZEOTableModelColumn(EODisplayGroup eod, String keyPath, String titre, int largeur) {
		this.eod = eod;
		this.keyPath = keyPath;
		this.titre = titre;
		this.largeur = largeur;
	}

	/** Valeur de la colonne pour la ligne row des objets affichés par son display group. */
	public Object getValueAtRow(int row) {
		if (eod == null) {
			return null;
		}
		NSArray<?> objets = eod.displayedObjects();
		if (row < 0 || row >= objets.count()) {
			return null;
		}
		Object objet = objets.objectAtIndex(row);
		return objet == null ? null : NSKeyValueCodingAdditions.Utility.valueForKeyPath(objet, keyPath);
	}

	public String getKeyPath() {
		return keyPath;
	}

	public String getTitre() {
		return titre;
	}

	public int getLargeur() {
		return largeur;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public Format getFormatDisplay() {
		return formatDisplay;
	}

	public void setFormatDisplay(Format formatDisplay) {
		this.formatDisplay = formatDisplay;
	}

	public Class<?> getColumnClass() {
		return columnClass;
	}

	public void setColumnClass(Class<?> columnClass) {
		this.columnClass = columnClass;
	}

	public TableCellRenderer getTableCellRenderer() {
		return tableCellRenderer;
	}

	public void setTableCellRenderer(TableCellRenderer tableCellRenderer) {
		this.tableCellRenderer = tableCellRenderer;
	}
}
