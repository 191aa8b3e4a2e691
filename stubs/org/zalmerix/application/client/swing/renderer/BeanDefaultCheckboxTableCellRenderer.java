/*
 * Stand-in for the framework's BeanDefaultCheckboxTableCellRenderer
 * (org.zalmerix.application.client.swing.renderer): shows a boolean cell (or an "O"/"N" flag) of a
 * BeanJTable as a centred checkbox, disabled when the cell can't be edited.
 */
package org.zalmerix.application.client.swing.renderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class BeanDefaultCheckboxTableCellRenderer extends JCheckBox implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public BeanDefaultCheckboxTableCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setSelected(Boolean.TRUE.equals(value) || "O".equals(value));
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setEnabled(table.isCellEditable(row, column));
		return this;
	}
}
