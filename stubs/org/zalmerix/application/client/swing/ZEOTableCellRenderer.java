/*
 * Stand-in for the framework's ZEOTableCellRenderer (org.zalmerix.application.client.swing): the
 * cell renderer type a ZEOTableModelColumn accepts; plain text rendering, meant to be subclassed by
 * controllers that colour their rows.
 */
package org.zalmerix.application.client.swing;

import javax.swing.table.DefaultTableCellRenderer;

public class ZEOTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
}
