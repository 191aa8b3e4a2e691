/*
 * Stand-in for the framework's TableSorter (org.zalmerix.application.client.swing): a TableModel
 * that shows the rows of another model in the order chosen by clicking a column header (a second
 * click on the same header reverses the order). Own code written from the callers.
 */
package org.zalmerix.application.client.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class TableSorter extends AbstractTableModel implements TableModelListener {

	private static final long serialVersionUID = 1L;

	private final TableModel tableModel;
	private final Collator collator;
	private int colonneTri = -1;
	private boolean ascendant = true;
	// index dans le modèle de chaque ligne affichée ; null quand il faut le recalculer
	private int[] vueVersModele;

	public TableSorter(TableModel tableModel) {
		this.tableModel = tableModel;
		tableModel.addTableModelListener(this);
		collator = Collator.getInstance(Locale.FRENCH);
		collator.setStrength(Collator.SECONDARY);
	}

	/** Le modèle trié. */
	public TableModel getTableModel() {
		return tableModel;
	}

	/** Un clic sur un titre de colonne trie les lignes selon cette colonne. */
	public void setTableHeader(final JTableHeader header) {
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (!SwingUtilities.isLeftMouseButton(e)) {
					return;
				}
				int colonneVue = header.columnAtPoint(e.getPoint());
				if (colonneVue >= 0) {
					trier(header.getTable(), header.getColumnModel().getColumn(colonneVue).getModelIndex());
				}
			}
		});
	}

	/** Index dans le modèle de la ligne affichée au rang viewRow. */
	public int modelIndex(int viewRow) {
		return correspondance()[viewRow];
	}

	/** Rang d'affichage de la ligne modelRow du modèle, -1 si elle n'existe pas. */
	public int viewIndex(int modelRow) {
		int[] lignes = correspondance();
		for (int i = 0; i < lignes.length; i++) {
			if (lignes[i] == modelRow) {
				return i;
			}
		}
		return -1;
	}

	private void trier(JTable table, int colonne) {
		ascendant = colonne != colonneTri || !ascendant;
		colonneTri = colonne;
		// la sélection suit ses lignes
		List<Integer> selection = new ArrayList<Integer>();
		if (table != null) {
			for (int ligne : table.getSelectedRows()) {
				selection.add(modelIndex(ligne));
			}
		}
		vueVersModele = null;
		if (getRowCount() > 0) {
			fireTableRowsUpdated(0, getRowCount() - 1);
		}
		if (table != null && !selection.isEmpty()) {
			ListSelectionModel modeleSelection = table.getSelectionModel();
			modeleSelection.setValueIsAdjusting(true);
			modeleSelection.clearSelection();
			for (Integer ligne : selection) {
				int vue = viewIndex(ligne);
				modeleSelection.addSelectionInterval(vue, vue);
			}
			modeleSelection.setValueIsAdjusting(false);
		}
	}

	private int[] correspondance() {
		int nb = tableModel.getRowCount();
		if (vueVersModele == null || vueVersModele.length != nb) {
			Integer[] lignes = new Integer[nb];
			for (int i = 0; i < nb; i++) {
				lignes[i] = i;
			}
			if (colonneTri >= 0 && colonneTri < tableModel.getColumnCount()) {
				final Class<?> classe = tableModel.getColumnClass(colonneTri);
				Arrays.sort(lignes, (a, b) -> {
					int c = comparer(tableModel.getValueAt(a, colonneTri), tableModel.getValueAt(b, colonneTri), classe);
					return ascendant ? c : -c;
				});
			}
			vueVersModele = new int[nb];
			for (int i = 0; i < nb; i++) {
				vueVersModele[i] = lignes[i];
			}
		}
		return vueVersModele;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int comparer(Object a, Object b, Class<?> classe) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		// une colonne déclarée numérique compare des nombres, même si les valeurs sont du texte
		if ((classe != null && Number.class.isAssignableFrom(classe)) || (a instanceof Number && b instanceof Number)) {
			BigDecimal x = enNombre(a);
			BigDecimal y = enNombre(b);
			if (x != null && y != null) {
				return x.compareTo(y);
			}
		}
		if (a instanceof Date && b instanceof Date) {
			return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
		}
		if (!(a instanceof String) && a.getClass() == b.getClass() && a instanceof Comparable) {
			return ((Comparable) a).compareTo(b);
		}
		return collator.compare(a.toString(), b.toString());
	}

	private static BigDecimal enNombre(Object valeur) {
		try {
			return new BigDecimal(valeur.toString().trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void tableChanged(TableModelEvent e) {
		if (colonneTri < 0) {
			vueVersModele = null;
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		} else if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() != TableModelEvent.HEADER_ROW
				&& e.getLastRow() < tableModel.getRowCount()) {
			// lignes modifiées sur place : l'ordre est gardé jusqu'au prochain tri
			for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
				int vue = viewIndex(i);
				if (vue >= 0) {
					fireTableRowsUpdated(vue, vue);
				}
			}
		} else {
			vueVersModele = null;
			if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
				fireTableStructureChanged();
			} else {
				fireTableDataChanged();
			}
		}
	}

	public int getRowCount() {
		return tableModel.getRowCount();
	}

	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(modelIndex(row), column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		tableModel.setValueAt(value, modelIndex(row), column);
	}
}
