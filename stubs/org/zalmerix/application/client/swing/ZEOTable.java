/*
 * Stand-in for the framework's ZEOTable (org.zalmerix.application.client.swing): a JTable over a
 * TableSorter wrapping a ZEOTableModel. Its selection is copied into the model's display group, in
 * the sorter's row order, before the listeners run; a double-click on a row calls onDbClick.
 */
package org.zalmerix.application.client.swing;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

public class ZEOTable extends JTable {

	private static final long serialVersionUID = 1L;

	/** Ecouteur des actions de l'utilisateur sur la table. */
	public interface ZEOTableListener {
		void onDbClick();

		void onSelectionChanged();
	}

	private final TableSorter sorter;
	private final List<ZEOTableListener> listeners = new ArrayList<ZEOTableListener>();
	private boolean miseAJourEnCours = false;

	public ZEOTable(TableSorter sorter) {
		super(sorter);
		this.sorter = sorter;
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			TableColumn colonneTable = getColumnModel().getColumn(i);
			ZEOTableModelColumn colonne = getModele().getColonne(colonneTable.getModelIndex());
			colonneTable.setPreferredWidth(colonne.getLargeur());
			colonneTable.setCellRenderer(new RenduColonne(colonne));
		}
		getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && !miseAJourEnCours) {
				selectionModifiee();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && rowAtPoint(e.getPoint()) >= 0) {
					copierSelection();
					for (ZEOTableListener listener : new ArrayList<ZEOTableListener>(listeners)) {
						listener.onDbClick();
					}
				}
			}
		});
	}

	public void addListener(ZEOTableListener listener) {
		listeners.add(listener);
	}

	/**
	 * Recharge les lignes depuis les objets affichés par le display group ; les objets sélectionnés
	 * qui sont encore affichés le restent.
	 */
	public void updateData() {
		EODisplayGroup eod = getModele().getDisplayGroup();
		NSArray<?> selection = eod == null ? null : eod.selectedObjects();
		miseAJourEnCours = true;
		try {
			getModele().fireTableDataChanged();
			if (selection != null) {
				NSArray<?> affiches = eod.displayedObjects();
				for (int ligneModele = 0; ligneModele < affiches.count(); ligneModele++) {
					if (contientIdentique(selection, affiches.objectAtIndex(ligneModele))) {
						int ligne = sorter.viewIndex(ligneModele);
						addRowSelectionInterval(ligne, ligne);
					}
				}
			}
		} finally {
			miseAJourEnCours = false;
		}
		selectionModifiee();
	}

	private static boolean contientIdentique(List<?> objets, Object objet) {
		for (Object o : objets) {
			if (o == objet) {
				return true;
			}
		}
		return false;
	}

	private ZEOTableModel getModele() {
		return (ZEOTableModel) sorter.getTableModel();
	}

	private void selectionModifiee() {
		copierSelection();
		for (ZEOTableListener listener : new ArrayList<ZEOTableListener>(listeners)) {
			listener.onSelectionChanged();
		}
	}

	/** Copie la sélection de la table dans le display group (index du modèle, dans l'ordre affiché). */
	private void copierSelection() {
		EODisplayGroup eod = getModele().getDisplayGroup();
		if (eod == null) {
			return;
		}
		NSMutableArray<Integer> indexes = new NSMutableArray<Integer>();
		for (int ligne : getSelectedRows()) {
			if (ligne < sorter.getRowCount()) {
				indexes.addObject(Integer.valueOf(sorter.modelIndex(ligne)));
			}
		}
		eod.setSelectionIndexes(indexes);
	}

	/** Rendu d'une colonne : format d'affichage, alignement, puis le renderer de la colonne s'il y en a un. */
	private static class RenduColonne implements TableCellRenderer {
		private final ZEOTableModelColumn colonne;
		private final DefaultTableCellRenderer defaut = new DefaultTableCellRenderer();

		RenduColonne(ZEOTableModelColumn colonne) {
			this.colonne = colonne;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Object affiche = value;
			if (value != null && colonne.getFormatDisplay() != null) {
				try {
					affiche = colonne.getFormatDisplay().format(value);
				} catch (RuntimeException e) {
					affiche = value.toString();
				}
			}
			TableCellRenderer rendu = colonne.getTableCellRenderer() != null ? colonne.getTableCellRenderer() : defaut;
			Component composant = rendu.getTableCellRendererComponent(table, affiche, isSelected, hasFocus, row, column);
			if (colonne.getAlignment() >= 0 && composant instanceof JLabel) {
				((JLabel) composant).setHorizontalAlignment(colonne.getAlignment());
			}
			return composant;
		}
	}
}
