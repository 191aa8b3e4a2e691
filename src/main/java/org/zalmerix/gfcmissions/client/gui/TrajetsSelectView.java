/*
 * Builds a dialog, modal when asked, for picking one known route. A search field sits above a
 * sortable, single-selection table of origin, destination and distance read from the supplied
 * display group, with Annuler and Valider below. The constructor creates and lays out the widgets
 * first and only then fills the table panel, since that second step needs the panel and buttons
 * the first creates. No listeners are attached here; the caller reaches the table, field and
 * buttons through the getters and wires search, validation and closing itself.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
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
 * Choix d'un trajet connu (origine, destination, distance) : la table des trajets de l'annuaire
 * des distances, un champ de recherche, Valider et Annuler. Les lignes viennent du display group
 * donné.
 */
public class TrajetsSelectView extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Rows of the table come from this group; each column reads one key from its objects.
	 */
	private EODisplayGroup eod;
	private ZEOTable myEOTable;

	private JButton btnAnnuler;
	private JButton btnValider;
	private JTextField tfFiltre;
	private JPanel viewTable;

	/**
	 * modal is passed straight to JDialog, so when it is true, setVisible(true) blocks the caller
	 * until the dialog is hidden.
	 */
	public TrajetsSelectView(Frame parent, boolean modal, EODisplayGroup eod) {
		super(parent, modal);
		this.eod = eod;
		initComponents();
		initGui();
	}

	private void initComponents() {
		JLabel lblFiltre = new JLabel("Recherche :");
		tfFiltre = new JTextField();
		viewTable = new JPanel();
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// The window's close box does nothing, so the dialog goes away only when code hides or
		// disposes it, and the caller has to provide that path through the buttons.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Sélection d'un trajet connu");

		lblFiltre.setHorizontalAlignment(SwingConstants.RIGHT);
		viewTable.setLayout(new BorderLayout());
		btnValider.setToolTipText("Valider le trajet sélectionné");
		btnAnnuler.setToolTipText("Annuler");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally the table stretches with the window from 420 px, while the 80 px label, the
		// 200 px field and the two 50 px buttons keep fixed widths, with the buttons
		// right-aligned.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(lblFiltre, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(tfFiltre, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
					.add(viewTable, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
					.add(GroupLayout.TRAILING, layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblFiltre)
					.add(tfFiltre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(viewTable, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnValider, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// Centres the 460 x 420 dialog on the screen; on a 1920 x 1080 screen it lands at x = 730,
		// y = 330.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 460) / 2, (screenSize.height - 420) / 2, 460, 420);
	}

	private void initGui() {
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "origine", "Origine", 160);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "destination", "Destination", 160);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "distance", "Kms", 60);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);

		// The table shows the sorter rather than the model directly, so sorting sits between the
		// display group's data and the view.
		ZEOTableModel myTableModel = new ZEOTableModel(eod, myCols);
		TableSorter myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		// The header exists only once the table is built, hence this call after the ZEOTable
		// constructor.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Single selection: at most one route can be chosen at a time.
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// The panel is empty the first time; clearing it keeps a single scroll pane if this method
		// ever runs again.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JTextField getTfFiltre() {
		return tfFiltre;
	}
}
