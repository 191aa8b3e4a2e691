/*
 * Stand-in for the framework's BeanJTable (org.zalmerix.application.client.swing.jtable): a JTable
 * over a TableSorter wrapping a BeanTableModel, placed (in a scroll pane) in the panel given to its
 * constructor. Selected beans are read in the sorter's row order; listeners hear of selection
 * changes, double-clicks and single clicks.
 */
package org.zalmerix.application.client.swing.jtable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.zalmerix.application.client.swing.TableSorter;

public class BeanJTable<T> extends JTable {

	private static final long serialVersionUID = 1L;

	/** Ecouteur des actions de l'utilisateur sur la table. */
	public interface BeanTableListener {
		void onDbClick();

		void onSelectionChanged();

		/** Simple clic sur une ligne ; columnIndex : la colonne du modèle, 0 pour la première. */
		default void onSClickWithColumn(Integer columnIndex) {
		}
	}

	private final TableSorter sorter;
	private final List<BeanTableListener> listeners = new ArrayList<BeanTableListener>();
	private boolean selectionForcee = false;
	private boolean deselectionAutoLigneSelectionne = false;

	public BeanJTable(TableSorter sorter, JPanel conteneur) {
		super(sorter);
		this.sorter = sorter;
		List<BeanTableModelColumnInfo> colonnes = getBeanTableModel().getColonnes();
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			TableColumn colonneTable = getColumnModel().getColumn(i);
			BeanTableModelColumnInfo colonne = colonnes.get(colonneTable.getModelIndex());
			if (colonne.getLargeur() != null) {
				colonneTable.setPreferredWidth(colonne.getLargeur());
			}
			BeanTableModelColumnDimension dimension = colonne.getDimension();
			if (dimension != null && dimension.getLargeurMin() != null) {
				colonneTable.setMinWidth(dimension.getLargeurMin());
			}
			if (dimension != null && dimension.getLargeurMax() != null) {
				colonneTable.setMaxWidth(dimension.getLargeurMax());
			}
			colonneTable.setCellRenderer(new RenduColonne(colonne));
		}
		getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && !selectionForcee) {
				selectionModifiee();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (!SwingUtilities.isLeftMouseButton(e) || rowAtPoint(e.getPoint()) < 0) {
					return;
				}
				for (BeanTableListener listener : new ArrayList<BeanTableListener>(listeners)) {
					if (e.getClickCount() == 2) {
						listener.onDbClick();
					} else if (e.getClickCount() == 1) {
						listener.onSClickWithColumn(convertColumnIndexToModel(columnAtPoint(e.getPoint())));
					}
				}
			}
		});
		if (conteneur != null) {
			conteneur.setLayout(new BorderLayout());
			conteneur.removeAll();
			conteneur.add(new JScrollPane(this), BorderLayout.CENTER);
			conteneur.revalidate();
		}
	}

	public void addListener(BeanTableListener listener) {
		listeners.add(listener);
	}

	@SuppressWarnings("unchecked")
	public BeanTableModel<T> getBeanTableModel() {
		return (BeanTableModel<T>) sorter.getTableModel();
	}

	/** Le bean affiché à la ligne viewRow de la table. */
	public T getObjectForRow(int viewRow) {
		return getBeanTableModel().getObjet(sorter.modelIndex(viewRow));
	}

	/** Le premier bean sélectionné, null si aucun. */
	public T getSelectedObject() {
		int ligne = getSelectedRow();
		return ligne < 0 || ligne >= sorter.getRowCount() ? null : getObjectForRow(ligne);
	}

	/** Les beans sélectionnés, dans l'ordre affiché (liste vide si aucun). */
	public List<T> getSelectedObjects() {
		List<T> selection = new ArrayList<T>();
		for (int ligne : getSelectedRows()) {
			if (ligne < sorter.getRowCount()) {
				selection.add(getObjectForRow(ligne));
			}
		}
		return selection;
	}

	public boolean isMultipleSelectedItems() {
		return getSelectedRowCount() > 1;
	}

	/** Redessine la ligne du bean après une modification de ses valeurs. */
	public void fireTableRowUpdated(T objet) {
		int ligne = getBeanTableModel().indexOf(objet);
		if (ligne >= 0) {
			getBeanTableModel().fireTableRowsUpdated(ligne, ligne);
		}
	}

	public void insertRowAtLastPosition(T objet) {
		getBeanTableModel().ajouterLigne(objet);
	}

	public void removeRow(T objet) {
		getBeanTableModel().supprimerLigne(objet);
	}

	/** Sélectionne exactement ces beans, puis prévient les écouteurs. */
	public void forceNewSelectionOfObjects(List<T> objets) {
		selectionForcee = true;
		try {
			clearSelection();
			if (objets != null) {
				for (T objet : objets) {
					int ligneModele = getBeanTableModel().indexOf(objet);
					int ligne = ligneModele < 0 ? -1 : sorter.viewIndex(ligneModele);
					if (ligne >= 0) {
						addRowSelectionInterval(ligne, ligne);
					}
				}
			}
			montrerSelection();
		} finally {
			selectionForcee = false;
		}
		selectionModifiee();
	}

	public void forceNewSelectionOfObject(T objet) {
		forceNewSelectionOfObjects(Collections.singletonList(objet));
	}

	/** Sélectionne la première ligne (aucune si la table est vide), puis prévient les écouteurs. */
	public void forceNewSelectionFirstObject() {
		selectionForcee = true;
		try {
			clearSelection();
			if (getRowCount() > 0) {
				setRowSelectionInterval(0, 0);
				montrerSelection();
			}
		} finally {
			selectionForcee = false;
		}
		selectionModifiee();
	}

	/** Avec true, un clic sur une ligne déjà sélectionnée la désélectionne. */
	public void setDeselectionAutoLigneSelectionne(boolean deselectionAutoLigneSelectionne) {
		this.deselectionAutoLigneSelectionne = deselectionAutoLigneSelectionne;
	}

	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		if (deselectionAutoLigneSelectionne && !toggle && !extend && isRowSelected(rowIndex)) {
			toggle = true;
		}
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
	}

	private void montrerSelection() {
		int ligne = getSelectedRow();
		if (ligne >= 0) {
			scrollRectToVisible(getCellRect(ligne, 0, true));
		}
	}

	private void selectionModifiee() {
		for (BeanTableListener listener : new ArrayList<BeanTableListener>(listeners)) {
			listener.onSelectionChanged();
		}
	}

	/** Rendu d'une colonne : format d'affichage, renderer de la colonne (texte par défaut), alignement. */
	private static class RenduColonne implements TableCellRenderer {
		private final BeanTableModelColumnInfo colonne;
		private final DefaultTableCellRenderer defaut = new DefaultTableCellRenderer();

		RenduColonne(BeanTableModelColumnInfo colonne) {
			this.colonne = colonne;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Object affiche = value;
			if (value != null && colonne.getFormat() != null) {
				try {
					affiche = colonne.getFormat().format(value);
				} catch (RuntimeException e) {
					affiche = value.toString();
				}
			}
			TableCellRenderer rendu = colonne.getRenderer() != null ? colonne.getRenderer() : defaut;
			Component composant = rendu.getTableCellRendererComponent(table, affiche, isSelected, hasFocus, row, column);
			if (colonne.getAlignement() != null && composant instanceof JLabel) {
				((JLabel) composant).setHorizontalAlignment(colonne.getAlignement());
			}
			return composant;
		}
	}
}
