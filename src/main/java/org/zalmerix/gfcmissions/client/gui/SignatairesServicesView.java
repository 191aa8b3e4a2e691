/*
 * Builds a dialog that shows a structure tree on the left and a sortable two-column table of
 * signatories on the right, with add and delete buttons beside the table and an initialise button
 * and a close button along the bottom. The constructor stores the two display groups, then
 * initComponents creates the components and their layout, then initGui sets the icons and builds
 * the table from eodSignataires. That order matters because initGui puts icons on buttons and
 * fills the viewSignataires panel, both created in initComponents. Getters expose the buttons, the
 * tree view and the table so outside code can attach behaviour and supply content.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CRITreeView;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignatairesServicesView extends JDialog {
	private static final Logger LOGGER = LoggerFactory.getLogger(SignatairesServicesView.class);

	/**
	 * Display groups handed in by the caller; eodSignataires feeds both table columns and the
	 * table model, so its objects must answer the key paths used in initGui.
	 */
	protected EODisplayGroup eodSignataires, eodStructures;
	/**
	 * The table chain is model, then sorter, then table: the model reads eodSignataires, the
	 * sorter reorders the model's rows, and the table displays the sorter.
	 */
	protected ZEOTable myEOTableSignataires;
	protected ZEOTableModel myTableModelSignataires;
	protected TableSorter myTableSorterSignataires;

	protected JButton btnAddSign, btnDelSign;
	private JButton btnInit;
	private JButton buttonClose;
	private JPanel viewSignataires;
	private CRITreeView viewStructures;

	/**
	 * @param eodSignataires
	 * @param eodStructures
	 */
	public SignatairesServicesView(EODisplayGroup eodSignataires, EODisplayGroup eodStructures) {
		this.eodSignataires = eodSignataires;
		this.eodStructures = eodStructures;
		// initGui must run after initComponents, since it dereferences the buttons and
		// viewSignataires that initComponents creates.
		initComponents();
		initGui();
	}

	private void initComponents() {

		viewStructures = new CRITreeView();
		buttonClose = new JButton();
		viewSignataires = new JPanel();
		btnAddSign = new JButton();
		btnDelSign = new JButton();
		btnInit = new JButton();

		// The window's close box does not dispose the dialog; the dialog is disposed through the
		// Fermer button, whose handler calls dispose.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Signataires Services");

		viewStructures.setBorder(BorderFactory.createEtchedBorder());
		viewStructures.setLayout(new BorderLayout());

		buttonClose.setText("Fermer");
		buttonClose.setIconTextGap(2);
		buttonClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				buttonCloseActionPerformed(evt);
			}
		});

		viewSignataires.setBorder(BorderFactory.createEtchedBorder());
		viewSignataires.setLayout(new BorderLayout());

		btnInit.setText("Initialiser / Annuaire");
		btnInit.setIconTextGap(2);
		btnInit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnInitActionPerformed(evt);
			}
		});

		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally, the tree starts at 472 px and takes all spare width, the signatories panel
		// stays fixed at 314 px, and the add and delete buttons sit in a 30 px column; the bottom
		// row keeps btnInit at 203 px and the close button at 110 px, with a stretchable gap of at
		// least 505 px between them.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(viewStructures, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(viewSignataires, GroupLayout.PREFERRED_SIZE, 314, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(layout.createParallelGroup(GroupLayout.LEADING)
										.add(btnDelSign, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
										.add(btnAddSign, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
								.add(4, 4, 4)).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(btnInit, GroupLayout.PREFERRED_SIZE, 203,
										GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 505, Short.MAX_VALUE)
												.add(buttonClose, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
												.addContainerGap()))));

		// Vertically, the add and delete buttons start 29 px down and are 24 px tall each,
		// followed by a 495 px filler that gives their column a height close to that of the
		// panels; the bottom row makes btnInit and the close button share one height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING).add(
								layout.createSequentialGroup().add(29, 29, 29).add(btnAddSign, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(btnDelSign, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).add(495, 495, 495))
								.add(layout.createSequentialGroup()
										.addContainerGap()
										.add(layout.createParallelGroup(GroupLayout.LEADING)
												.add(viewStructures, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(viewSignataires, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED)))
						.add(layout.createParallelGroup(GroupLayout.LEADING, false)
								.add(btnInit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(buttonClose, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

		// The starting size is fixed at 854 x 649 px, and passing null centres the dialog on the
		// screen.
		setSize(new Dimension(854, 649));
		setLocationRelativeTo(null);
	}

	private void buttonCloseActionPerformed(ActionEvent evt) {
		dispose();
	}

	private void btnInitActionPerformed(ActionEvent evt) {

	}

	public EODisplayGroup getEodSignatires() {
		return eodSignataires;
	}

	public JButton getBtnAddSign() {
		return btnAddSign;
	}

	/**
	 * Each setter only replaces the field; the component already added to the layout stays on
	 * screen.
	 */
	public void setBtnAddSign(JButton btnAddSign) {
		this.btnAddSign = btnAddSign;
	}

	public JButton getBtnDelSign() {
		return btnDelSign;
	}

	public void setBtnDelSign(JButton btnDelSign) {
		this.btnDelSign = btnDelSign;
	}

	public JPanel getViewSignataires() {
		return viewSignataires;
	}

	public void setViewSignataires(JPanel viewSignataires) {
		this.viewSignataires = viewSignataires;
	}

	public CRITreeView getViewStructures() {
		return viewStructures;
	}

	public void setViewStructures(CRITreeView viewStructures) {
		this.viewStructures = viewStructures;
	}

	public JButton getBtnInit() {
		return btnInit;
	}

	public void setBtnInit(JButton btnInit) {
		this.btnInit = btnInit;
	}

	private void initGui() {
		btnAddSign.setIcon(CocktailIcones.ICON_ADD);
		btnDelSign.setIcon(CocktailIcones.ICON_DELETE);
		btnInit.setIcon(CocktailIcones.ICON_VALID);
		buttonClose.setIcon(CocktailIcones.ICON_CLOSE);

		// Column order in the vector is the display order: Nom, then Prénom, each 150 px wide and
		// left-aligned, both read through the toIndividu relationship of each signatory.
		Vector myCols = new Vector();

		ZEOTableModelColumn col = new ZEOTableModelColumn(eodSignataires, "toIndividu.nomUsuel", "Nom", 150);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eodSignataires, "toIndividu.prenom", "Prénom", 150);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		myTableModelSignataires = new ZEOTableModel(eodSignataires, myCols);
		// The table is built on the sorter rather than on the model, and the sorter is given the
		// table header so that header clicks reach it and reorder the rows.
		myTableSorterSignataires = new TableSorter(myTableModelSignataires);
		myEOTableSignataires = new ZEOTable(myTableSorterSignataires);
		myTableSorterSignataires.setTableHeader(myEOTableSignataires.getTableHeader());
		myEOTableSignataires.setBackground(new Color(230, 230, 230));
		myEOTableSignataires.setSelectionBackground(new Color(127, 155, 165));
		// Lets the user select several rows at once, including rows that are not next to each
		// other.
		myEOTableSignataires.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// initComponents gave this panel an etched border; it is replaced here by a 2 px empty
		// border, and removeAll clears any earlier children so that only one scroll pane holding
		// the table ends up in the centre.
		viewSignataires.setLayout(new BorderLayout());
		viewSignataires.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewSignataires.removeAll();
		viewSignataires.add(new JScrollPane(myEOTableSignataires), BorderLayout.CENTER);

	}

	public ZEOTable getMyEOTableSignataires() {
		return myEOTableSignataires;
	}

}
