/*
 * Builds a fixed-size administration frame with two tables over the display groups it is given,
 * and exposes its tables and action buttons through getters. The constructor stores the groups.
 * initComponents creates the labels, buttons, panels and the GroupLayout. initGui then adds the
 * icons and builds each table, bound to its display group through a ZEOTableModel wrapped in a
 * TableSorter. No listener for the six action buttons and no link between the two tables is set
 * here; closing is the only behaviour handled.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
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
 * Frame of the reimbursement groups (upper table) and of the types of the selected group (lower
 * table), each with add, modify and invalidate buttons. The renderer is set on every column.
 */
public class AdminBilletsView extends JFrame {

	/**
	 * Display groups supplied by the caller; the view reads rows from them and fetches nothing
	 * itself.
	 */
	protected EODisplayGroup eodGroupes;
	protected EODisplayGroup eodTypes;
	/**
	 * Built in initGui and returned by the getters, so a controller can read their selection.
	 */
	protected ZEOTable myEOTableGroupes;
	protected ZEOTable myEOTableTypes;

	/**
	 * The six action buttons get only icons and tooltips, no text, which lets them fit in a
	 * 30-wide column of the layout.
	 */
	private JButton btnAjouterGroupe;
	private JButton btnModifierGroupe;
	private JButton btnInvaliderGroupe;
	private JButton btnAjouterType;
	private JButton btnModifierType;
	private JButton btnInvaliderType;
	private JButton btnFermer;
	private JLabel lblGroupes;
	private JLabel lblTypes;
	private JPanel viewTableGroupes;
	private JPanel viewTableTypes;

	/**
	 * initComponents must run before initGui, because initGui sets icons on the buttons and puts
	 * the tables into panels that initComponents creates; in the other order those fields would
	 * still be null.
	 */
	public AdminBilletsView(EODisplayGroup eodGroupes, EODisplayGroup eodTypes, TableCellRenderer renderer) {
		this.eodGroupes = eodGroupes;
		this.eodTypes = eodTypes;
		initComponents();
		initGui(renderer);
	}

	private void initComponents() {
		viewTableGroupes = new JPanel();
		viewTableTypes = new JPanel();
		lblGroupes = new JLabel("Groupes de remboursement");
		lblTypes = new JLabel("Types de remboursement du groupe s\u00e9lectionn\u00e9");
		btnAjouterGroupe = new JButton();
		btnModifierGroupe = new JButton();
		btnInvaliderGroupe = new JButton();
		btnAjouterType = new JButton();
		btnModifierType = new JButton();
		btnInvaliderType = new JButton();
		btnFermer = new JButton();

		// Closing the frame only hides it: the controller keeps it and shows it again.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Gestion des remboursements");
		// The size is fixed: the layout uses fixed preferred sizes and setBounds sets exactly 710
		// by 560.
		setResizable(false);

		// BorderLayout lets the scroll pane that table() adds at the center fill the whole panel.
		viewTableGroupes.setLayout(new BorderLayout());
		viewTableTypes.setLayout(new BorderLayout());

		btnAjouterGroupe.setToolTipText("Ajouter un groupe");
		btnModifierGroupe.setToolTipText("Modifier le groupe s\u00e9lectionn\u00e9");
		btnInvaliderGroupe.setToolTipText("Invalider (ou revalider) le groupe s\u00e9lectionn\u00e9");
		btnAjouterType.setToolTipText("Ajouter un type au groupe s\u00e9lectionn\u00e9");
		btnModifierType.setToolTipText("Modifier le type s\u00e9lectionn\u00e9");
		btnInvaliderType.setToolTipText("Invalider (ou revalider) le type s\u00e9lectionn\u00e9");

		btnFermer.setText("Fermer");
		btnFermer.setToolTipText("Fermer la fen\u00eatre");
		btnFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// This hides the frame rather than disposing of it, matching the close operation
				// set above.
				setVisible(false);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally, each table is 640 wide with its three 30-wide buttons to its right; the
		// labels align on the leading edge and the 94-wide close button on the trailing edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(GroupLayout.LEADING, lblGroupes, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
					.add(layout.createSequentialGroup()
						.add(viewTableGroupes, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAjouterGroupe, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnModifierGroupe, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnInvaliderGroupe, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.add(GroupLayout.LEADING, lblTypes, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
					.add(layout.createSequentialGroup()
						.add(viewTableTypes, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAjouterType, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnModifierType, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnInvaliderType, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.add(btnFermer, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// Vertically: a label, then the groups table 170 high beside three stacked 24-high
		// buttons, then the types label and the types table 230 high with its buttons, then the
		// close button at the bottom.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(lblGroupes)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(btnAjouterGroupe, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnModifierGroupe, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnInvaliderGroupe, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewTableGroupes, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(lblTypes)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(btnAjouterType, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnModifierType, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnInvaliderType, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewTableTypes, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(btnFermer)
				.addContainerGap())
		);

		// Centres the frame on the screen size the toolkit reports. On 1920 by 1080 it lands at x
		// = (1920-710)/2 = 605 and y = (1080-560)/2 = 260; on a screen smaller than the frame, the
		// coordinates become negative.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-710)/2, (screenSize.height-560)/2, 710, 560);
	}

	/**
	 * Binds a column to the key cle of the display group's objects, with header titre, width
	 * largeur and alignement given as a SwingConstants value.
	 */
	private static ZEOTableModelColumn colonne(EODisplayGroup eod, String cle, String titre, int largeur, int alignement, TableCellRenderer renderer) {
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, cle, titre, largeur);
		col.setAlignment(alignement);
		col.setTableCellRenderer(renderer);
		return col;
	}

	/**
	 * Wraps the display-group model in a TableSorter. The table is built on the sorter, and then
	 * the table's header is handed back to the sorter, which needs the table to exist first.
	 */
	private static ZEOTable table(EODisplayGroup eod, Vector<ZEOTableModelColumn> myCols, JPanel conteneur) {
		TableSorter sorter = new TableSorter(new ZEOTableModel(eod, myCols));
		ZEOTable table = new ZEOTable(sorter);
		sorter.setTableHeader(table.getTableHeader());
		table.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		table.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Single selection keeps "the selected" group or type, which the tooltips refer to, down
		// to one row.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		conteneur.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		conteneur.add(new JScrollPane(table), BorderLayout.CENTER);
		return table;
	}

	private void initGui(TableCellRenderer renderer) {
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnAjouterGroupe.setIcon(CocktailIcones.ICON_ADD);
		btnModifierGroupe.setIcon(CocktailIcones.ICON_UPDATE);
		btnInvaliderGroupe.setIcon(CocktailIcones.ICON_DELETE);
		btnAjouterType.setIcon(CocktailIcones.ICON_ADD);
		btnModifierType.setIcon(CocktailIcones.ICON_UPDATE);
		btnInvaliderType.setIcon(CocktailIcones.ICON_DELETE);

		// The validity flag stays the last column of each table.
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// Widths 560 + 60 = 620 fit inside the 640-wide panel set in the layout.
		myCols.add(colonne(eodGroupes, "libelle", "Groupe", 560, SwingConstants.LEFT, renderer));
		myCols.add(colonne(eodGroupes, "temValide", "Valide", 60, SwingConstants.CENTER, renderer));
		myEOTableGroupes = table(eodGroupes, myCols, viewTableGroupes);

		myCols = new Vector<ZEOTableModelColumn>();
		// Type column widths 200 + 80 + 280 + 60 = 620, again within the 640-wide panel.
		myCols.add(colonne(eodTypes, "libelle", "Type", 200, SwingConstants.LEFT, renderer));
		myCols.add(colonne(eodTypes, "signe", "Signe", 80, SwingConstants.CENTER, renderer));
		myCols.add(colonne(eodTypes, "observations", "Observations", 280, SwingConstants.LEFT, renderer));
		myCols.add(colonne(eodTypes, "temValide", "Valide", 60, SwingConstants.CENTER, renderer));
		myEOTableTypes = table(eodTypes, myCols, viewTableTypes);
	}

	/**
	 * The tables exist once the constructor has returned, since it calls initGui.
	 */
	public ZEOTable getMyEOTableGroupes() {
		return myEOTableGroupes;
	}

	public ZEOTable getMyEOTableTypes() {
		return myEOTableTypes;
	}

	/**
	 * The add, modify and invalidate buttons are exposed so a controller can attach its own
	 * listeners; this class attaches none to them.
	 */
	public JButton getBtnAjouterGroupe() {
		return btnAjouterGroupe;
	}

	public JButton getBtnModifierGroupe() {
		return btnModifierGroupe;
	}

	public JButton getBtnInvaliderGroupe() {
		return btnInvaliderGroupe;
	}

	public JButton getBtnAjouterType() {
		return btnAjouterType;
	}

	public JButton getBtnModifierType() {
		return btnModifierType;
	}

	public JButton getBtnInvaliderType() {
		return btnInvaliderType;
	}
}
