/*
 * Builds a fixed-size window, centred on the screen, that lists zone rows from the given display
 * group in a sortable single-selection table, with add, modify and invalidate buttons beside it, a
 * count label and a close button. The constructor stores the display group and lays out the
 * widgets, then builds the columns from a small array of key, header and width. Only the close
 * button is wired here; the other buttons, the table and the count label are exposed through
 * getters.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.TableCellRenderer;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Frame listing the reimbursement zones, with add, modify and invalidate buttons beside the table.
 * The renderer is set on every column; the validity flag is the last one.
 */
public class ZonesView extends JFrame {

	protected EODisplayGroup eod;
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	private JButton btnAjouter;
	private JButton btnModifier;
	private JButton btnInvalider;
	private JButton btnFermer;
	private JLabel lblNbZones;
	private JPanel viewTable;

	public ZonesView(EODisplayGroup eod, TableCellRenderer renderer) {
		this.eod = eod;
		initComponents();
		// initGui sets icons on the buttons and fills viewTable, all created by initComponents, so
		// these two calls cannot be swapped.
		initGui(renderer);
	}

	private void initComponents() {
		viewTable = new JPanel();
		btnAjouter = new JButton();
		btnModifier = new JButton();
		btnInvalider = new JButton();
		btnFermer = new JButton();
		lblNbZones = new JLabel();

		// Closing the frame only hides it: the controller keeps it and shows it again.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Gestion des zones de remboursement");
		setResizable(false);

		viewTable.setLayout(new BorderLayout());

		btnAjouter.setToolTipText("Ajouter une zone");
		btnModifier.setToolTipText("Modifier la zone s\u00e9lectionn\u00e9e");
		btnInvalider.setToolTipText("Invalider (ou revalider) la zone s\u00e9lectionn\u00e9e");
		lblNbZones.setForeground(new Color(102, 102, 255));

		btnFermer.setText("Fermer");
		btnFermer.setToolTipText("Fermer la fen\u00eatre");
		// Hides rather than disposes, matching the close operation, so the frame keeps its table
		// and can be shown again.
		btnFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The table width of 560 equals 150 + 316 + 94, the count label, the fixed gap and the
		// close button, so the close button ends flush with the table.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(viewTable, GroupLayout.PREFERRED_SIZE, 560, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnModifier, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnInvalider, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.add(layout.createSequentialGroup()
						.add(lblNbZones, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
						.add(316, 316, 316)
						.add(btnFermer, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// The table is 350 high, and the three 24-high buttons stack beside its top.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnModifier, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnInvalider, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewTable, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblNbZones)
					.add(btnFermer))
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The frame is 630 by 450 and centred: on a 1280 by 1024 screen its origin is ((1280 -
		// 630) / 2, (1024 - 450) / 2) = (325, 287).
		setBounds((screenSize.width-630)/2, (screenSize.height-450)/2, 630, 450);
	}

	private void initGui(TableCellRenderer renderer) {
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnInvalider.setIcon(CocktailIcones.ICON_DELETE);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// Each entry holds the key, the header and the width as text. The width is parsed with
		// Integer.parseInt, so a non-numeric entry throws NumberFormatException while the view is
		// being built. The widths add to 530, inside the 560-wide panel.
		String[][] colonnes = {{"code", "Code", "100"}, {"libelle", "Libell\u00e9", "260"}, {"temEtranger", "Etranger", "60"},
				{"temDomTom", "DOM-TOM", "60"}, {"temValide", "Valide", "50"}};
		for (String[] colonne : colonnes) {
			ZEOTableModelColumn col = new ZEOTableModelColumn(eod, colonne[0], colonne[1], Integer.parseInt(colonne[2]));
			// Keys starting with tem are centred: temEtranger, temDomTom and temValide. The keys
			// code and libelle are left-aligned. A new flag column is centred only if its key
			// keeps that prefix.
			col.setAlignment(colonne[0].startsWith("tem") ? SwingConstants.CENTER : SwingConstants.LEFT);
			col.setTableCellRenderer(renderer);
			myCols.add(col);
		}

		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		// The header is taken from the finished table, so the table must be built before the
		// sorter is given it.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// At most one row can be selected, so the modify and invalidate buttons face a single zone
		// or none.
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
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

	public JButton getBtnInvalider() {
		return btnInvalider;
	}

	public JLabel getLblNbZones() {
		return lblNbZones;
	}
}
