/*
 * Builds a panel that shows the rows of a display group, passed in by its creator, as a sortable
 * table with three columns read by the keys NOM, PRENOM and KMS. The constructor stores eod, then
 * runs initComponents for the table panel and the two buttons, then initGui. initGui binds the
 * columns to eod, so eod must be set first. Neither button gets a listener here; the table, its
 * model and both buttons are handed out through getters.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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
 * Panel of the "Cumul Kms" tab: one row per missionary (NOM, PRENOM, KMS of the SQL rows in the
 * display group), with print and export buttons under the table.
 */
public class EditionCumulKmsView extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared with the caller; the table shows whatever rows this group holds.
	 */
	private EODisplayGroup eod;
	private ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	private JButton btnImprimer;
	private JButton btnExporter;
	protected JPanel viewTable;

	public EditionCumulKmsView(EODisplayGroup eod) {
		this.eod = eod;
		initComponents();
		initGui();
	}

	private void initComponents() {

		viewTable = new JPanel();
		btnImprimer = new JButton();
		btnExporter = new JButton();

		viewTable.setLayout(new BorderLayout());

		// The buttons draw no background, only the icons set in initGui.
		btnImprimer.setContentAreaFilled(false);
		btnImprimer.setToolTipText("Imprimer");
		btnExporter.setContentAreaFilled(false);
		btnExporter.setToolTipText("Exporter au format CSV");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The table grows from 830 pixels wide. The two 40-pixel buttons, separated by a related
		// gap, sit at the trailing edge with 18 pixels after them.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(viewTable, GroupLayout.DEFAULT_SIZE, 830, Short.MAX_VALUE)
						.addContainerGap())
					.add(GroupLayout.TRAILING, layout.createSequentialGroup()
						.add(btnImprimer, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnExporter, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)))));
		// The table starts at 343 pixels high and takes any extra height; the two 22-pixel buttons
		// share a baseline below it.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.add(viewTable, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnImprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnExporter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap()));
	}

	private void initGui() {

		btnImprimer.setIcon(CocktailIcones.ICON_PRINTER_16);
		btnExporter.setIcon(CocktailIcones.ICON_EXCEL);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();

		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "NOM", "Nom", 200);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod, "PRENOM", "Prénom", 200);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		// KMS is right-aligned as a number; with the two 200-pixel name columns, the preferred
		// widths total 475 pixels.
		col = new ZEOTableModelColumn(eod, "KMS", "Kms", 75);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);

		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		// Linking the header to the sorter lets a click on a column title sort the rows.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Several rows, in separate ranges too, can be selected at once.
		myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	public ZEOTableModel getMyTableModel() {
		return myTableModel;
	}

	public JButton getBtnImprimer() {
		return btnImprimer;
	}

	public JButton getBtnExporter() {
		return btnExporter;
	}
}
