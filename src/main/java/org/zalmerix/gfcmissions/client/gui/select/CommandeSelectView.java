/*
 * Builds a Swing dialog that lists the rows of an EODisplayGroup in a sortable four-column table.
 * Above the table sit a number field, a label field and a search button, and cancel and select
 * buttons sit below it. The constructor runs initComponents to create and place the widgets with a
 * GroupLayout, then initGui to replace the title, set icons and build the model, sorter and table
 * on the display group. Only the select button gets a listener here, and it closes the dialog. The
 * other buttons and the text fields are reached through the getters.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import com.webobjects.eoapplication.client.EOClientResourceBundle;
import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modality comes from the caller's flag, and the display group passed in supplies every row of the
 * table.
 */
public class CommandeSelectView extends JDialog {

	private static final Logger LOGGER = LoggerFactory.getLogger(CommandeSelectView.class);

	/**
	 * Shared by every column and by the table model, so all four columns read the same list of
	 * objects.
	 */
	protected EODisplayGroup eod;
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	private JButton buttonAnnuler;
	private JButton buttonFind;
	private JButton buttonSelectionner;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JTextField tfLibelle;
	private JTextField tfNumero;
	private JPanel viewTable;

	/**
	 * initComponents must run first, because initGui puts the table into viewTable and sets icons
	 * on buttons that initComponents creates.
	 */
	public CommandeSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup dg) {
		super(parent, modal);
		this.eod = dg;
		initComponents();
		initGui();
	}

	private void initComponents() {

		viewTable = new JPanel();
		buttonSelectionner = new JButton();
		buttonAnnuler = new JButton();
		tfLibelle = new JTextField();
		tfNumero = new JTextField();
		buttonFind = new JButton();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();

		// Clicking the window's close box does nothing by itself; only added window listeners,
		// such as the one in main, react to it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		// This title lasts only until initGui, which runs next and sets a different one.
		setTitle("Sélection d'un fournisseur");
		setResizable(false);

		viewTable.setBorder(BorderFactory.createEtchedBorder());
		viewTable.setLayout(new java.awt.BorderLayout());

		buttonSelectionner.setText("Sélectionner");
		buttonSelectionner.setToolTipText("Valider la sélection");
		// The only action listener attached in this class, so selecting just disposes the dialog
		// and leaves reading the table selection to whoever holds it.
		buttonSelectionner.addActionListener(new java.awt.event.ActionListener() {
			@Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
				buttonSelectionnerActionPerformed(evt);
			}
		});

		buttonAnnuler.setText("Annuler");
		buttonAnnuler.setToolTipText("Annuler la sélection");

		buttonFind.setToolTipText("Rechercher une commande");

		// The zero preferred size has no effect on layout, because the GroupLayout below gives
		// this button fixed sizes of 43 wide and 22 high.
		buttonFind.setPreferredSize(new java.awt.Dimension(0, 0));

		// Style 1 is Font.BOLD.
		jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel1.setText("Libellé ?");

		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
		jLabel2.setText("Numéro ?");

		// The horizontal group stacks three rows in one column: the table stretching from 855, the
		// search row of fixed-width fields, and the two bottom buttons aligned to the trailing
		// edge.
		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(viewTable, GroupLayout.DEFAULT_SIZE, 855, Short.MAX_VALUE)
						.add(layout.createSequentialGroup()
							.add(jLabel2)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfNumero, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
							.add(12, 12, 12)
							.add(jLabel1)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfLibelle, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(buttonFind, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
						.add(GroupLayout.TRAILING, layout.createSequentialGroup()
							.add(buttonAnnuler, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(buttonSelectionner, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		// Vertically, the search row shares one baseline, the table takes the flexible height
		// starting at 567, and the two 20-pixel buttons share the bottom baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel2)
						.add(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(tfLibelle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(jLabel1)
						.add(buttonFind, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(viewTable, GroupLayout.DEFAULT_SIZE, 567, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(buttonSelectionner, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.add(buttonAnnuler, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);

		// The dialog is centered at a fixed 891 by 687; on a 1280 by 1024 screen, integer division
		// gives x = 389 / 2 = 194 and y = 337 / 2 = 168.
		final java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setBounds( (screenSize.width - 891) / 2, (screenSize.height - 687) / 2, 891, 687);
	}

	private void buttonSelectionnerActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}

	/**
	 * Opens the dialog by itself on the event thread with a null display group, and ends the JVM
	 * when its window is closed.
	 */
	public static void main(String args[]) {

		java.awt.EventQueue.invokeLater(new Runnable() {
			@Override
            public void run() {
				final CommandeSelectView dialog = new CommandeSelectView(new javax.swing.JFrame(), true, null);
				dialog.addWindowListener(new java.awt.event.WindowAdapter() {
					@Override
                    public void windowClosing(final java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}

	/**
	 * Uses the display group set in the constructor, so eod must already be assigned when this
	 * runs.
	 */
	private void initGui()	{
		final EOClientResourceBundle ressourceBundle = new EOClientResourceBundle();

		setTitle("Sélection d'une commande GFC");

		buttonSelectionner.setIcon( (ImageIcon) ressourceBundle.getObject("cktl_valid_16"));
		buttonAnnuler.setIcon( (ImageIcon) ressourceBundle.getObject("cktl_cancel_16"));
		buttonFind.setIcon( (ImageIcon) ressourceBundle.getObject("cktl_loupe_16"));

		// Each column binds a key of the display group's objects to a header and a starting width;
		// the order they are added is the on-screen column order.
		final java.util.Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();

		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "libelleCommande", "Libellé Comm", 140);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "libelleLigne", "Libellé Ligne", 140);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "numero", "Numéro", 60);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "montant", "Montant", 75);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		// The chain is model, then sorter wrapping the model, then table showing the sorter, so
		// the table's row order can differ from the display group's order.
		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		// Ties the sorter to this table's header.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(new java.awt.Color(230,230,230));
		myEOTable.setSelectionBackground(new java.awt.Color(127,155,165));
		// At most one row can be selected at a time.
		myEOTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(javax.swing.BorderFactory.createEmptyBorder(2,2,2,2));
		// Clears anything placed in viewTable before adding the scroll pane, so the panel holds
		// exactly one child; this also replaces the etched border with a 2-pixel empty one.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	/**
	 * @return the myEOTable
	 */
	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	/**
	 * @param myEOTable the myEOTable to set
	 */
	public void setMyEOTable(final ZEOTable myEOTable) {
		// Only the field changes; the scroll pane in viewTable keeps showing the table built in
		// initGui.
		this.myEOTable = myEOTable;
	}

	/**
	 * @return the buttonAnnuler
	 */
	public JButton getButtonAnnuler() {
		return buttonAnnuler;
	}

	/**
	 * @param buttonAnnuler the buttonAnnuler to set
	 */
	public void setButtonAnnuler(final JButton buttonAnnuler) {
		this.buttonAnnuler = buttonAnnuler;
	}

	/**
	 * @return the buttonFind
	 */
	public JButton getButtonFind() {
		return buttonFind;
	}

	/**
	 * @param buttonFind the buttonFind to set
	 */
	public void setButtonFind(final JButton buttonFind) {
		this.buttonFind = buttonFind;
	}

	/**
	 * @return the buttonSelectionner
	 */
	public JButton getButtonSelectionner() {
		return buttonSelectionner;
	}

	/**
	 * @param buttonSelectionner the buttonSelectionner to set
	 */
	public void setButtonSelectionner(final JButton buttonSelectionner) {
		this.buttonSelectionner = buttonSelectionner;
	}

	/**
	 * @return the tfLibelle
	 */
	public JTextField getTfLibelle() {
		return tfLibelle;
	}

	/**
	 * @param tfLibelle the tfLibelle to set
	 */
	public void setTfLibelle(final JTextField tfLibelle) {
		this.tfLibelle = tfLibelle;
	}

	/**
	 * @return the tfNumero
	 */
	public JTextField getTfNumero() {
		return tfNumero;
	}

	/**
	 * @param tfNumero the tfNumero to set
	 */
	public void setTfNumero(final JTextField tfNumero) {
		this.tfNumero = tfNumero;
	}
}
