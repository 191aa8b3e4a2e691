/*
 * Stand-in for the framework's BeanDefaultTexteTableCellRenderer
 * (org.zalmerix.application.client.swing.renderer): text cell renderer of a BeanJTable; every call
 * starts again from the table's colours and font, so a subclass may change them for one row only.
 */
package org.zalmerix.application.client.swing.renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BeanDefaultTexteTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// oublie les couleurs posées pour la ligne précédente : celles de la table s'appliquent
		setForeground(null);
		setBackground(null);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
