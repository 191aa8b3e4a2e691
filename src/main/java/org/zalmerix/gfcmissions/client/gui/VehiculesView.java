/*
 * Builds a fixed-size window, centred on the screen, that shows vehicle rows from the given
 * display group in a sortable single-selection table, with a filter text field, a count label and
 * four buttons. The constructor stores the display group, initComponents creates and lays out the
 * widgets, and initGui then adds icons and builds the table inside viewTable. That order matters
 * because initGui fills components that only exist once initComponents has run. Only the close
 * button gets a listener here. The filter field, the three table buttons and the count label are
 * handed out through getters for other code to wire and fill.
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Frame listing the vehicles and their owners, with a filter field above the table, and buttons
 * showing the missions of the selected vehicle, modifying and deleting it.
 */
public class VehiculesView extends JFrame {

	/**
	 * Every column is built on this display group with a key path, so it must be assigned before
	 * initGui runs.
	 */
	protected EODisplayGroup eod;
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	private JTextField tfFiltre;
	private JButton btnDetail;
	private JButton btnModifier;
	private JButton btnSupprimer;
	private JButton btnFermer;
	private JLabel lblFiltre;
	private JLabel lblNbVehicules;
	private JPanel viewTable;

	public VehiculesView(EODisplayGroup eod) {
		this.eod = eod;
		initComponents();
		initGui();
	}

	private void initComponents() {
		viewTable = new JPanel();
		tfFiltre = new JTextField();
		lblFiltre = new JLabel();
		btnDetail = new JButton();
		btnModifier = new JButton();
		btnSupprimer = new JButton();
		btnFermer = new JButton();
		lblNbVehicules = new JLabel();

		// Closing the frame only hides it: the controller keeps it and shows it again.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Gestion des v\u00e9hicules");
		setResizable(false);

		viewTable.setLayout(new BorderLayout());

		lblFiltre.setHorizontalAlignment(SwingConstants.RIGHT);
		lblFiltre.setText("Nom / Immatriculation :");
		tfFiltre.setToolTipText("Filtre sur le nom du propri\u00e9taire ou l'immatriculation");

		btnDetail.setToolTipText("Missions utilisant le v\u00e9hicule s\u00e9lectionn\u00e9");
		btnModifier.setToolTipText("Modifier le v\u00e9hicule s\u00e9lectionn\u00e9");
		btnSupprimer.setToolTipText("Supprimer le v\u00e9hicule s\u00e9lectionn\u00e9");
		lblNbVehicules.setForeground(new Color(102, 102, 255));

		btnFermer.setText("Fermer");
		btnFermer.setToolTipText("Fermer la fen\u00eatre");
		// The close button hides the frame rather than disposing it, in line with the close
		// operation, so the same frame and its table can be shown again.
		btnFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The widths add up: 150 for the count label, a fixed 476 gap and 94 for the close button
		// make 720, the table width, so the close button's right edge lines up with the table's.
		// The three action buttons are 30 wide, which leaves room for an icon only, since they are
		// given no text.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(lblFiltre, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(tfFiltre, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
					.add(layout.createSequentialGroup()
						.add(viewTable, GroupLayout.PREFERRED_SIZE, 720, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnDetail, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnModifier, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.add(layout.createSequentialGroup()
						.add(lblNbVehicules, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
						.add(476, 476, 476)
						.add(btnFermer, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// From top to bottom the rows are the filter label and field on one text baseline, then
		// the 380-high table with the three 24-high buttons stacked beside its top, then the count
		// label and close button on one baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblFiltre)
					.add(tfFiltre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(btnDetail, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnModifier, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewTable, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblNbVehicules)
					.add(btnFermer))
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The frame is 790 by 510 and centred by integer division. On a 1920 by 1080 screen it is
		// placed at x = (1920 - 790) / 2 = 565 and y = (1080 - 510) / 2 = 285. A screen smaller
		// than the frame gives a negative origin.
		setBounds((screenSize.width-790)/2, (screenSize.height-510)/2, 790, 510);
	}

	private void initGui() {
		// These icons are the action buttons' only visible content; their tooltips, set in
		// initComponents, are their only text.
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnDetail.setIcon(CocktailIcones.ICON_LOUPE_16);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);

		// Seven columns, each built from a key path on eod, a header and a width in pixels. The
		// first two go through the toIndividu key to show the owner's names. The widths add to 700
		// (130 + 110 + 100 + 120 + 40 + 100 + 100), inside the 720-wide panel.
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "toIndividu.nomUsuel", "Nom", 130);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "toIndividu.prenom", "Pr\u00e9nom", 110);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "immatriculation", "Immatriculation", 100);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "marque", "Marque", 120);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "puissance", "CV", 40);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "compagnie", "Assurance", 100);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "police", "Police", 100);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		// Model, sorter and table are layered in that order. The header is read from the finished
		// table, so the table must exist before setTableHeader is called.
		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// At most one row can be selected, so the buttons acting on the selected vehicle see a
		// single row or none.
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// The scroll pane fills the centre of viewTable, whose size the group layout fixes at 720
		// by 380.
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	public JTextField getTfFiltre() {
		return tfFiltre;
	}

	public JButton getBtnDetail() {
		return btnDetail;
	}

	public JButton getBtnModifier() {
		return btnModifier;
	}

	public JButton getBtnSupprimer() {
		return btnSupprimer;
	}

	public JLabel getLblNbVehicules() {
		return lblNbVehicules;
	}
}
