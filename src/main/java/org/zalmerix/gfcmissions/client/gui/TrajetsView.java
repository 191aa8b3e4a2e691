/*
 * Builds the mission's route panel from one display group. A sortable, single-selection table of
 * routes has add, modify and delete buttons to its right and an empty tabbed pane below for the
 * selected route's details. Widgets are created and laid out first, then the table is built into
 * the panel they provide. The class attaches no actions and adds no tabs; callers fetch the table,
 * buttons and tabbed pane through the getters to do so.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Onglet Trajets de la mission : la liste des trajets, les boutons d'ajout, de modification et de
 * suppression, et les sous-onglets (nuits et repas, transports, indemnités) du trajet sélectionné.
 */
public class TrajetsView extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Rows of the table come from this group; each column reads one key, sometimes a key path
	 * through related objects.
	 */
	private EODisplayGroup eod;
	private ZEOTable myEOTable;

	private JButton btnAjouter;
	private JButton btnModifier;
	private JButton btnSupprimer;
	private JPanel viewTable;
	private JTabbedPane onglets;

	public TrajetsView(EODisplayGroup eod) {
		this.eod = eod;
		initComponents();
		initGui();
	}

	private void initComponents() {
		viewTable = new JPanel();
		btnAjouter = new JButton();
		btnModifier = new JButton();
		btnSupprimer = new JButton();
		// Created empty; tabs are added from outside through getOnglets.
		onglets = new JTabbedPane();

		// This etched border is replaced by an empty 2 px border in initGui, so it no longer shows
		// once construction ends.
		viewTable.setBorder(BorderFactory.createEtchedBorder());
		viewTable.setLayout(new BorderLayout());

		btnAjouter.setToolTipText("Ajouter un trajet");
		btnModifier.setToolTipText("Modifier le trajet sélectionné");
		btnSupprimer.setToolTipText("Supprimer le trajet sélectionné");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The table takes all extra width beside the three 22 px buttons, and the tabbed pane
		// spans the full width below both.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(viewTable, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
					.add(onglets, GroupLayout.DEFAULT_SIZE, 728, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Vertically the table is held at 130 px with the three buttons stacked beside it, and
		// only the tabbed pane, from 380 px, grows with the panel.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(viewTable, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
					.add(layout.createSequentialGroup()
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(onglets, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
				.addContainerGap())
		);
	}

	private void initGui() {
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// Start and end are shown down to the minute, unlike the date-only columns of the rate
		// lists, and each column gets its own SimpleDateFormat instance.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "dateDebut", "Début", 110);
		col.setAlignment(SwingConstants.CENTER);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "dateFin", "Fin", 110);
		col.setAlignment(SwingConstants.CENTER);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "zonePays", "Zone / Pays", 230);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "motif", "Motif", 180);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		// The currency code is reached through a key path: the route's rate, then its currency,
		// then that currency's code.
		col = new ZEOTableModelColumn(eod, "toTaux.toMonnaie.code", "Devise", 60);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		ZEOTableModel myTableModel = new ZEOTableModel(eod, myCols);
		// The table is built on the sorter, not the model, and the sorter is given the table's
		// header, which exists only after the table is constructed.
		TableSorter myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Clearing before adding keeps a single scroll pane in the panel even if this runs more
		// than once.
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

	public JTabbedPane getOnglets() {
		return onglets;
	}
}
