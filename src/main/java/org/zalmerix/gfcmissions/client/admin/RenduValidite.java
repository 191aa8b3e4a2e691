package org.zalmerix.gfcmissions.client.admin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import org.zalmerix.application.client.swing.ZEOTableCellRenderer;

/**
 * Cell renderer of the administration lists whose last column is the "O"/"N" validity flag: the
 * rows of invalid objects are drawn in grey (when not selected).
 */
public class RenduValidite extends ZEOTableCellRenderer {

	/**
	 * Renderer instances are serializable through the Swing component hierarchy, so a fixed
	 * serialVersionUID is declared.
	 */
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component composant = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The flag is read from the model's last column, using the view row as the model row. Any
		// value other than "N", null included, keeps the table's normal colour.
		Object valide = table.getModel().getValueAt(row, table.getModel().getColumnCount() - 1);
		// Selected rows keep the selection colours set by the parent renderer.
		if (!isSelected) {
			composant.setForeground("N".equals(valide) ? Color.GRAY : table.getForeground());
		}
		return composant;
	}
}
