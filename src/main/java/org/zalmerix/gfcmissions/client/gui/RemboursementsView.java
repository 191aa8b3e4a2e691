/*
 * Builds a panel with a sortable, single-selection table of the display group's objects beside a
 * column of three icon buttons. The constructor stores the display group, then initComponents
 * creates the buttons and the table's container and lays them out, then initGui builds the columns
 * over eod and puts the table into that container. initGui must follow initComponents because it
 * adds into viewTable. Rows come from the display group, so other rows are shown by changing that
 * group rather than this panel. No actions are attached to the buttons here; callers reach them
 * through the getters.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Onglet Remboursements de la mission : la liste de ses remboursements (billets, forfaits,
 * déductions) et les boutons d'ajout, de modification et de suppression.
 */
public class RemboursementsView extends JPanel {

	/**
	 * Each table column reads a key path from the objects of this group.
	 */
	protected EODisplayGroup eod;
	/**
	 * Null until initGui builds it at the end of the constructor.
	 */
	protected ZEOTable myEOTable;

	private JButton btnAjouter;
	private JButton btnModifier;
	private JButton btnSupprimer;
	/**
	 * Its center holds the scrolled table. It is protected so subclasses can reach it.
	 */
	protected JPanel viewTable;

	public RemboursementsView(EODisplayGroup eod) {
		this.eod = eod;
		initComponents();
		initGui();
	}

	private void initComponents() {
		viewTable = new JPanel();
		btnAjouter = new JButton();
		btnModifier = new JButton();
		btnSupprimer = new JButton();

		// This is the size asked of the parent layout; the GroupLayout below lets the table take
		// up whatever room the buttons leave.
		setPreferredSize(new Dimension(780, 449));

		// initGui replaces this bevel with an empty 2-pixel border, so the raised look never shows
		// once the constructor returns.
		viewTable.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		viewTable.setLayout(new BorderLayout());

		btnAjouter.setToolTipText("Ajouter un remboursement");
		btnModifier.setToolTipText("Modifier le remboursement sélectionné");
		btnSupprimer.setToolTipText("Supprimer le remboursement sélectionné");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The table stretches to all free width (maximum Short.MAX_VALUE), while the buttons stay
		// 22 pixels wide on the right.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(viewTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		// The buttons stack at the top, 22 pixels high each, and the table beside them stretches
		// to the full height.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(layout.createSequentialGroup()
							.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.add(viewTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
		);
	}

	private void initGui() {
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// Key paths are resolved on each object of eod; this one follows toRembType, then
		// toRembGroupe, to reach the group's label.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "toRembType.toRembGroupe.libelle", "Type", 150);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "toRembType.libelle", "Détail", 200);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		// The amount is right-aligned and uses the monetary format without a currency sign.
		col = new ZEOTableModelColumn(eod, "montant", "Montant", 90);
		col.setAlignment(SwingConstants.RIGHT);
		col.setFormatDisplay(CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "motif", "Motif", 180);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "observations", "Observations", 200);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		// The sorter wraps the model, and giving it the table header lets a click on a column
		// header reorder the rows.
		TableSorter myTableSorter = new TableSorter(new ZEOTableModel(eod, myCols));
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Only one row at a time can be selected.
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// The container is emptied first so that it holds only the new scroll pane.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	public JButton getBtnAjouter() {
		return btnAjouter;
	}

	public JButton getBtnModifier() {
		return btnModifier;
	}

	public JButton getBtnSupprimer() {
		return btnSupprimer;
	}
}
