/*
 * Builds a fixed-size Swing window that shows the records of a display group in a sortable table,
 * with a column of action buttons beside it and a close button below. The constructor stores the
 * display group, then initComponents creates the panel and buttons and lays them out, and initGui
 * adds icons and builds the table model, sorter and table inside the panel. Only the close button
 * gets a listener here; the other buttons are exposed through getters so that other code can
 * attach their actions. Closing from the frame's title bar goes through the same dispose path as
 * the close button.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableCellRenderer;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Window for managing payers; the table and buttons are protected so that subclasses can reach
 * them directly as well as through the accessors.
 */
public class PayeurView extends JFrame {
	private static final Logger LOGGER = LoggerFactory.getLogger(PayeurView.class);


	protected ZEOTableCellRenderer myRenderer;	
	/**
	 * Source for every column of the table model; it must be set before initGui runs, which is why
	 * the constructor assigns it first.
	 */
	protected EODisplayGroup eod;
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;

	/**
	 * The table is built on this sorter rather than directly on the model, so rows are displayed
	 * in the sorter's order.
	 */
	protected TableSorter myTableSorter;

	protected JButton buttonAjouter;
	private JButton buttonClose;
	protected JButton buttonInvalider;
	protected JButton buttonModifier;
	protected JButton buttonSupprimer;
	private JPanel viewTable;

	/** Creates the payer management window */
	public PayeurView(EODisplayGroup eod, ZEOTableCellRenderer tableRenderer) {
		this.eod = eod;
		this.myRenderer = tableRenderer;
		// initComponents must run first, because initGui sets icons on the buttons and fills
		// viewTable, and both are created there; in the reverse order those fields would still be
		// null.
		initComponents();
		initGui();
	}

	public ZEOTable getMyEOTable() {
		return this.myEOTable;
	}
	
	/**
	 * Only replaces the reference; the table already placed in viewTable by initGui stays on
	 * screen.
	 */
	public void setMyEOTable(ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		viewTable = new JPanel();
		buttonClose = new JButton();
		buttonAjouter = new JButton();
		buttonModifier = new JButton();
		buttonInvalider = new JButton();
		buttonSupprimer = new JButton();

		// The frame ignores the close control by itself; the windowClosing listener added in
		// initGui is what actually disposes the window.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Gestion des Payeurs");
		setResizable(false);
		viewTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		viewTable.setLayout(new BorderLayout());

		buttonClose.setText("Fermer");
		buttonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonCloseActionPerformed(evt);
			}
		});

		buttonInvalider.setToolTipText("Invalider le payeur sélectionné");

		buttonSupprimer.setToolTipText("Supprimer le payeur sélectionné");

		// Horizontally the table starts at 640 and takes all spare width, the four action buttons
		// share a 30-wide column on its right, and the 94-wide close button is right-aligned
		// beneath them.
		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(buttonClose, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
								.add(layout.createSequentialGroup()
										.add(viewTable, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(layout.createParallelGroup(GroupLayout.TRAILING)
												.add(layout.createParallelGroup(GroupLayout.LEADING)
														.add(buttonInvalider, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
														.add(buttonModifier, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
														.add(buttonAjouter, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
														.add(buttonSupprimer, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))))
														.addContainerGap())
		);
		// Vertically the action buttons are stacked at 24 high, with a fixed 4 gap before the
		// delete button, and the close button sits 18 below the table area.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(viewTable, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
								.add(layout.createSequentialGroup()
										.add(buttonAjouter, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(buttonModifier, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(buttonInvalider, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
										.add(4, 4, 4)
										.add(buttonSupprimer, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
										.add(18, 18, 18)
										.add(buttonClose)
										.addContainerGap())
		);

		// Center the window on the screen
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the fixed 712 by 391 window: on a 1920 by 1080 screen, x is (1920-712)/2 = 604
		// and y is (1080-391)/2 = 344.
		setBounds((screenSize.width-712)/2, (screenSize.height-391)/2, 712, 391);
	}

	/** Closes the window */
	private void buttonCloseActionPerformed(ActionEvent evt) {
		dispose();
	}

	private void initGui() {
		buttonClose.setIcon(CocktailIcones.ICON_CLOSE);
		buttonAjouter.setIcon(CocktailIcones.ICON_ADD);
		buttonModifier.setIcon(CocktailIcones.ICON_UPDATE);
		buttonInvalider.setIcon(CocktailIcones.ICON_CANCEL);
		buttonSupprimer.setIcon(CocktailIcones.ICON_DELETE);

		// Each column is bound to a key of the display group's objects and given a header title;
		// the order of insertion into the vector sets the left-to-right column order.
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "code", "Code", 50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "libelleLong", "Libellé Long", 150);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "libelleCourt", "Libellé Court", 100);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "libelleImprime", "Libellé Imprimé", 150);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "ordonnateur", "Ordonnateur", 150);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "ville", "Ville", 100);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "temValide", "Val", 30);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		// Gives the sorter the table's header so that it can respond to clicks on the column
		// headers.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Several rows can be selected at once, so actions on the selected payer may receive more
		// than one row.
		myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Replaces the black line border set in initComponents with a 2-pixel empty border, and
		// removeAll clears the panel before the scroll pane is added.
		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable),BorderLayout.CENTER);

		// Routes a title-bar close to the close handler; passing null is harmless because that
		// handler never reads its event.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				buttonCloseActionPerformed(null);
			}
		});
	}

	/**
	 * None of the action buttons gets a listener in this class, so these getters are how the add,
	 * modify, invalidate and delete actions are attached.
	 */
	public JButton getButtonAjouter() {
		return buttonAjouter;
	}

	/**
	 * Setting a new button only changes the field; the button already placed in the layout stays
	 * on screen and keeps its icon and tooltip.
	 */
	public void setButtonAjouter(JButton buttonAjouter) {
		this.buttonAjouter = buttonAjouter;
	}

	public JButton getButtonClose() {
		return buttonClose;
	}

	public void setButtonClose(JButton buttonClose) {
		this.buttonClose = buttonClose;
	}

	public JButton getButtonSupprimer() {
		return buttonSupprimer;
	}

	public void setButtonSupprimer(JButton buttonSupprimer) {
		this.buttonSupprimer = buttonSupprimer;
	}

	public JButton getButtonInvalider() {
		return buttonInvalider;
	}

	public void setButtonInvalider(JButton buttonInvalider) {
		this.buttonInvalider = buttonInvalider;
	}

	public JButton getButtonModifier() {
		return buttonModifier;
	}

	public void setButtonModifier(JButton buttonModifier) {
		this.buttonModifier = buttonModifier;
	}

}
