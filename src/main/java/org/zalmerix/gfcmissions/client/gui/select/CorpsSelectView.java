/*
 * Builds a Swing dialog showing the rows of an EODisplayGroup in a sortable four-column table that
 * allows several rows to be selected. Three small text fields sit above the table, and cancel and
 * select buttons sit below it. The constructor first runs initComponents, which creates the
 * widgets and lays them out at fixed sizes, then initGui, which sets icons and builds the model,
 * sorter and table on the shared display group. The select button's listener disposes the dialog,
 * while the text fields and the other button are reached through the getters or directly by
 * subclasses.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modality comes from the caller's flag, and the display group passed in is the only source of
 * table rows.
 */
public class CorpsSelectView extends JDialog {

	private static final Logger LOGGER = LoggerFactory.getLogger(CorpsSelectView.class);

	/**
	 * Shared by all four columns and the table model.
	 */
	protected EODisplayGroup eod;
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	private JButton btnAnnuler;
	private JButton btnSelectionner;
	/**
	 * Protected, unlike the buttons, so subclasses in the package tree can read the three filter
	 * fields directly.
	 */
	protected JTextField tfFiltreCode;
	protected JTextField tfFiltreLbelleCourt;
	protected JTextField tfFiltreLibelleLong;
	private JPanel viewTable;


	/**
	 * Order matters: initGui adds the table to viewTable and sets icons on buttons, all of which
	 * initComponents creates.
	 */
	public CorpsSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup dg) {
		super(parent, modal);
		this.eod = dg;
		this.initComponents();
		this.initGui();
	}


	private void initComponents() {

		viewTable = new JPanel();
		btnSelectionner = new JButton();
		btnAnnuler = new JButton();
		tfFiltreCode = new JTextField();
		tfFiltreLbelleCourt = new JTextField();
		tfFiltreLibelleLong = new JTextField();

		// The close box does nothing by default; only an added window listener reacts to it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Sélection d'un corps");
		setResizable(false);

		viewTable.setBorder(BorderFactory.createEtchedBorder());
		viewTable.setLayout(new java.awt.BorderLayout());

		btnSelectionner.setToolTipText("Valider la sélection");
		// The only listener set here; selecting disposes the dialog without reading the selection.
		btnSelectionner.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSelectionnerActionPerformed(evt);
			}
		});

		btnAnnuler.setToolTipText("Annuler");

		// Style 0 is Font.PLAIN, at size 10, matching the three filter fields.
		tfFiltreCode.setFont(new java.awt.Font("Tahoma", 0, 10));

		tfFiltreLbelleCourt.setFont(new java.awt.Font("Tahoma", 0, 10));

		tfFiltreLibelleLong.setFont(new java.awt.Font("Tahoma", 0, 10));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The filter fields sit in one row at 55, 130 and 318 wide; below it, the buttons and the
		// 585-wide table are aligned to the trailing edge, and the right-hand container gap may
		// grow.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(layout.createSequentialGroup()
							.add(tfFiltreCode, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfFiltreLbelleCourt, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfFiltreLibelleLong, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE))
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(layout.createSequentialGroup()
								.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(btnSelectionner, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
							.add(viewTable, GroupLayout.PREFERRED_SIZE, 585, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The gap above the table may stretch, so any extra height goes there; the table is fixed
		// at 514 high and a fixed 23-pixel gap ends the column.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(tfFiltreCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(tfFiltreLbelleCourt, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
						.add(tfFiltreLibelleLong, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(viewTable, GroupLayout.PREFERRED_SIZE, 514, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(btnSelectionner, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.add(23, 23, 23))
		);

		// Centers a fixed 613 by 615 dialog; on a 1280 by 1024 screen, x = 667 / 2 = 333 and y =
		// 409 / 2 = 204 after integer division.
		final java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setBounds( (screenSize.width - 613) / 2, (screenSize.height - 615) / 2, 613, 615);
	}

	/**
	 * Hides and releases the dialog; with a modal dialog this returns control to the code that
	 * showed it.
	 */
	private void btnSelectionnerActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}


	/**
	 * Shows the dialog alone on the event thread with a null display group and exits the JVM when
	 * the window closes.
	 */
	public static void main(String args[]) {

		java.awt.EventQueue.invokeLater(new Runnable() {
			@Override
            public void run() {
				final CorpsSelectView dialog = new CorpsSelectView(new javax.swing.JFrame(), true, null);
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
	 * @return the myEOTable
	 */
	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	/**
	 * @return the btnAnnuler
	 */
	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	/**
	 * @param btnAnnuler the btnAnnuler to set
	 */
	public void setBtnAnnuler(final JButton btnAnnuler) {
		this.btnAnnuler = btnAnnuler;
	}

	/**
	 * @return the tfFiltreCode
	 */
	public JTextField getTfFiltreCode() {
		return tfFiltreCode;
	}

	/**
	 * @param tfFiltreCode the tfFiltreCode to set
	 */
	public void setTfFiltreCode(final JTextField tfFiltreCode) {
		this.tfFiltreCode = tfFiltreCode;
	}

	/**
	 * @return the tfFiltreLbelleCourt
	 */
	public JTextField getTfFiltreLbelleCourt() {
		return tfFiltreLbelleCourt;
	}

	/**
	 * @param tfFiltreLbelleCourt the tfFiltreLbelleCourt to set
	 */
	public void setTfFiltreLbelleCourt(final JTextField tfFiltreLbelleCourt) {
		this.tfFiltreLbelleCourt = tfFiltreLbelleCourt;
	}

	/**
	 * @return the tfFiltreLibelleLong
	 */
	public JTextField getTfFiltreLibelleLong() {
		return tfFiltreLibelleLong;
	}

	/**
	 * @param tfFiltreLibelleLong the tfFiltreLibelleLong to set
	 */
	public void setTfFiltreLibelleLong(final JTextField tfFiltreLibelleLong) {
		this.tfFiltreLibelleLong = tfFiltreLibelleLong;
	}

	/**
	 * @return the btnSelectionner
	 */
	public JButton getBtnSelectionner() {
		return btnSelectionner;
	}

	/**
	 * @param btnSelectionner the btnSelectionner to set
	 */
	public void setBtnSelectionner(final JButton btnSelectionner) {
		this.btnSelectionner = btnSelectionner;
	}

	/**
	 * @param myEOTable the myEOTable to set
	 */
	public void setMyEOTable(final ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}


	/**
	 * Runs after initComponents, so viewTable and both buttons already exist and eod is already
	 * set by the constructor.
	 */
	private void initGui() {
		btnSelectionner.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		// The raw Vector holds the columns in display order: code, short label, long label, then
		// category.
		final java.util.Vector myCols = new java.util.Vector();

		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "cCorps", "Code", 50);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "lcCorps", "Libellé Court", 125);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "llCorps", "Libellé Long", 315);
		myCols.add(col);
		// Only the narrow category column is centered; the other three keep ZEOTableModelColumn's
		// default alignment.
		col = new ZEOTableModelColumn(eod, "cCategorie", "Cat", 30);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		// The model reads the display group, the sorter wraps the model, and the table shows the
		// sorter, so the on-screen row order can differ from the display group's order.
		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(new java.awt.Color(230,230,230));
		myEOTable.setSelectionBackground(new java.awt.Color(127,155,165));
		// Allows several separate ranges of rows to be selected at once.
		myEOTable.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(javax.swing.BorderFactory.createEmptyBorder(2,2,2,2));
		// Empties viewTable before adding, so it holds only the one scroll pane; the border set
		// just before replaces the etched one from initComponents.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}
}
