/*
 * Builds a non-resizable frame with three sortable tables: budget entities on the left and, on the
 * right, two signatory lists, each with a pair of icon buttons beside it, plus a Fermer button at
 * the bottom. The constructor stores the three display groups first, because initGui binds the
 * table columns to them. initComponents must then run before initGui, which puts each table into a
 * panel that initComponents created. Fermer and the window's close box both only hide the frame,
 * so the tables, groups and listeners stay in place when it is shown again.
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

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Frame of the signatories per budget entity: the entities, then the signatories of the mission
 * orders and those of the expense reports of the selected one, each list with its add and delete
 * buttons. The controller attaches the actions through the getters.
 */
public class SignatairesView extends JFrame {

	/**
	 * These are protected, so subclasses can reach the display groups and tables directly as well
	 * as through the getters. The groups come from the constructor and are not replaced in this
	 * class.
	 */
	protected EODisplayGroup eodEbs, eodSignatairesOm, eodSignatairesEtatFrais;
	protected ZEOTable myEOTableEbs, myEOTableSignatairesOm, myEOTableSignatairesEtatFrais;

	/**
	 * Only btnFermer gets a listener in this class. The four add and delete buttons do nothing
	 * until a listener is attached through their getters, and btnFermer has no getter.
	 */
	private JButton btnAddOm, btnDelOm, btnAddEtatFrais, btnDelEtatFrais;
	private JButton btnFermer;
	private JLabel lblOm, lblEtatFrais;
	/**
	 * These start as empty BorderLayout panels that creerTable later fills with a scrolling table.
	 * The group layout sizes these panels, not the tables themselves.
	 */
	private JPanel viewEbs, viewSignatairesOm, viewSignatairesEtatFrais;

	public SignatairesView(EODisplayGroup eodEbs, EODisplayGroup eodSignatairesOm, EODisplayGroup eodSignatairesEtatFrais) {
		this.eodEbs = eodEbs;
		this.eodSignatairesOm = eodSignatairesOm;
		this.eodSignatairesEtatFrais = eodSignatairesEtatFrais;
		initComponents();
		initGui();
	}

	public ZEOTable getMyEOTableEbs() {
		return myEOTableEbs;
	}

	public ZEOTable getMyEOTableSignatairesOm() {
		return myEOTableSignatairesOm;
	}

	public ZEOTable getMyEOTableSignatairesEtatFrais() {
		return myEOTableSignatairesEtatFrais;
	}

	public JButton getBtnAddOm() {
		return btnAddOm;
	}

	public JButton getBtnDelOm() {
		return btnDelOm;
	}

	public JButton getBtnAddEtatFrais() {
		return btnAddEtatFrais;
	}

	public JButton getBtnDelEtatFrais() {
		return btnDelEtatFrais;
	}

	private void initComponents() {
		viewEbs = new JPanel();
		viewSignatairesOm = new JPanel();
		viewSignatairesEtatFrais = new JPanel();
		lblOm = new JLabel();
		lblEtatFrais = new JLabel();
		btnAddOm = new JButton();
		btnDelOm = new JButton();
		btnAddEtatFrais = new JButton();
		btnDelEtatFrais = new JButton();
		btnFermer = new JButton();

		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Signataires par entit\u00e9 budg\u00e9taire");
		setResizable(false);

		viewEbs.setLayout(new BorderLayout());
		viewSignatairesOm.setLayout(new BorderLayout());
		viewSignatairesEtatFrais.setLayout(new BorderLayout());

		lblOm.setText("Signataires des ordres de mission");
		lblEtatFrais.setText("Signataires des \u00e9tats de frais");

		btnAddOm.setToolTipText("Ajouter un signataire des ordres de mission");
		btnDelOm.setToolTipText("Supprimer les signataires s\u00e9lectionn\u00e9s");
		btnAddEtatFrais.setToolTipText("Ajouter un signataire des \u00e9tats de frais");
		btnDelEtatFrais.setToolTipText("Supprimer les signataires s\u00e9lectionn\u00e9s");

		btnFermer.setText("Fermer");
		btnFermer.setToolTipText("Fermer la fen\u00eatre");
		// Hiding rather than disposing matches HIDE_ON_CLOSE above, so both ways of closing leave
		// the frame ready to be shown again as it was.
		btnFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The entity panel is 320 pixels wide. After an UNRELATED gap come the captions and the
		// two 300-pixel signatory panels, then a 30-pixel column of buttons. The outer TRAILING
		// group pushes the 110-pixel Fermer button to the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(viewEbs, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(lblOm)
							.add(viewSignatairesOm, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
							.add(lblEtatFrais)
							.add(viewSignatairesEtatFrais, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAddOm, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnDelOm, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnAddEtatFrais, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnDelEtatFrais, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.add(btnFermer, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// The entity panel is 390 pixels high beside the right column. There, each 160-pixel
		// signatory panel has its add and delete buttons, 24 pixels high each, stacked from its
		// top edge. Fermer comes below the taller of the two columns.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(viewEbs, GroupLayout.PREFERRED_SIZE, 390, GroupLayout.PREFERRED_SIZE)
					.add(layout.createSequentialGroup()
						.add(lblOm)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(viewSignatairesOm, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
							.add(layout.createSequentialGroup()
								.add(btnAddOm, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(btnDelOm, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(lblEtatFrais)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(viewSignatairesEtatFrais, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
							.add(layout.createSequentialGroup()
								.add(btnAddEtatFrais, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(btnDelEtatFrais, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(btnFermer)
				.addContainerGap())
		);

		// The bounds are fixed at 740 by 490 and centred. On a 1920 by 1080 screen the origin is
		// ((1920-740)/2, (1080-490)/2) = (590, 295).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-740)/2, (screenSize.height-490)/2, 740, 490);
	}

	/**
	 * Relies on the panels that initComponents created and on the groups from the constructor. It
	 * sets the button icons, then builds the three tables and keeps each one in its field for the
	 * getters.
	 */
	private void initGui() {
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnAddOm.setIcon(CocktailIcones.ICON_ADD);
		btnDelOm.setIcon(CocktailIcones.ICON_DELETE);
		btnAddEtatFrais.setIcon(CocktailIcones.ICON_ADD);
		btnDelEtatFrais.setIcon(CocktailIcones.ICON_DELETE);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// Each column binds a key of the entity group's objects to a header title. The numeric
		// arguments 60, 120 and 120 add up to 300, within the 320 pixels the layout gives viewEbs.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eodEbs, "orgUb", "UB", 60);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eodEbs, "orgCr", "CR", 120);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eodEbs, "orgSouscr", "Sous CR", 120);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		// Only one entity row can be selected at a time.
		myEOTableEbs = creerTable(eodEbs, myCols, viewEbs, ListSelectionModel.SINGLE_SELECTION);

		// Both signatory tables get their name columns from colonnesIndividu, each bound to its
		// own group. MULTIPLE_INTERVAL_SELECTION allows several rows, including rows that are not
		// adjacent, to be selected at once for the delete buttons, whose tooltips refer to the
		// selected signatories.
		myEOTableSignatairesOm = creerTable(eodSignatairesOm, colonnesIndividu(eodSignatairesOm), viewSignatairesOm, ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		myEOTableSignatairesEtatFrais = creerTable(eodSignatairesEtatFrais, colonnesIndividu(eodSignatairesEtatFrais), viewSignatairesEtatFrais, ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * Builds a new column list on every call, because each column is tied to the group it was
	 * given. Sharing one list between the two tables would bind both tables to the same group.
	 */
	private static Vector<ZEOTableModelColumn> colonnesIndividu(EODisplayGroup eod) {
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "toIndividu.nomUsuel", "Nom", 150);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "toIndividu.prenom", "Pr\u00e9nom", 140);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		return myCols;
	}

	/**
	 * Wraps a ZEOTableModel of the group in a TableSorter and builds the table on the sorter. It
	 * puts the table in a scroll pane at the CENTER of the given panel, inside a 2-pixel empty
	 * border, and returns the table so the caller keeps a reference to it.
	 */
	private static ZEOTable creerTable(EODisplayGroup eod, Vector<ZEOTableModelColumn> cols, JPanel conteneur, int modeSelection) {
		TableSorter sorter = new TableSorter(new ZEOTableModel(eod, cols));
		ZEOTable table = new ZEOTable(sorter);
		// The header exists only once the table has been built, so the sorter receives it after
		// the ZEOTable constructor has run.
		sorter.setTableHeader(table.getTableHeader());
		table.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		table.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		table.setSelectionMode(modeSelection);
		conteneur.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// BorderLayout holds one component per position, so a second call on the same panel would
		// replace this scroll pane rather than add another one.
		conteneur.add(new JScrollPane(table), BorderLayout.CENTER);
		return table;
	}
}
