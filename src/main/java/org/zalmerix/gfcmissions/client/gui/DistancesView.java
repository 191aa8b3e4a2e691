/*
 * Builds a fixed-size frame whose table shows three keys (origine, destination and distance) of
 * the objects held in the display group eod. The constructor runs initComponents, which creates
 * the widgets, the layout and the window bounds, and then initGui, which adds the icons and puts
 * the sortable table bound to eod into viewTable. initGui relies on viewTable and eod already
 * existing. The close button and the window close box both end in buttonCloseActionPerformed,
 * which disposes the frame. The filter fields and the add, update and delete buttons get no
 * listener here; they stay reachable through the protected fields.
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
 * Frame listing the known trajets (origine, destination, distance) with two filter fields above the
 * table and add, modify and delete buttons beside it. Its controller (admin.DistancesCtrl) extends
 * it and reaches the components through the protected fields.
 */
public class DistancesView extends JFrame {

	/** The table model is bound to this group: rows are loaded into it. */
	protected EODisplayGroup eod = new EODisplayGroup();

	/**
	 * initGui builds these three in order: the model reads eod, the sorter wraps the model, and
	 * the table displays the sorter.
	 */
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	protected JButton buttonAdd;
	protected JButton buttonUpdate;
	protected JButton buttonDelete;
	private JButton buttonClose;
	protected JTextField filtreDepart;
	protected JTextField filtreArrivee;
	/**
	 * Empty here; the bottom row gives it 150 pixels to the left of the close button.
	 */
	protected JLabel lblNbVehicules;
	private JLabel lblDepart;
	private JLabel lblArrivee;
	private JPanel viewTable;

	public DistancesView() {
		initComponents();
		initGui();
	}

	private void initComponents() {
		viewTable = new JPanel();
		buttonClose = new JButton();
		buttonAdd = new JButton();
		buttonUpdate = new JButton();
		buttonDelete = new JButton();
		filtreDepart = new JTextField();
		filtreArrivee = new JTextField();
		lblDepart = new JLabel();
		lblArrivee = new JLabel();
		lblNbVehicules = new JLabel();

		// The close box goes through the window listener added in initGui.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Gestion des trajets");
		// The table and the filter fields are laid out at fixed sizes, so the frame keeps the
		// exact arrangement computed here.
		setResizable(false);

		// initGui replaces this black line border with an empty 2-pixel border.
		viewTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		// BorderLayout is needed for the scroll pane that initGui adds at CENTER.
		viewTable.setLayout(new BorderLayout());

		buttonClose.setText("Fermer");
		buttonClose.setToolTipText("Fermer la fen\u00eatre");
		buttonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonCloseActionPerformed(evt);
			}
		});

		buttonAdd.setToolTipText("Ajouter un trajet");
		buttonUpdate.setToolTipText("Modifier le trajet s\u00e9lectionn\u00e9");
		buttonDelete.setToolTipText("Supprimer le trajet s\u00e9lectionn\u00e9");

		lblDepart.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDepart.setText("D\u00e9part :");
		lblArrivee.setHorizontalAlignment(SwingConstants.RIGHT);
		lblArrivee.setText("Arriv\u00e9e :");
		filtreDepart.setToolTipText("Filtre sur le lieu de d\u00e9part");
		filtreArrivee.setToolTipText("Filtre sur le lieu d'arriv\u00e9e");

		lblNbVehicules.setForeground(new Color(102, 102, 255));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The bottom row adds up to the table width, 150 + 336 + 94 = 580, so the close button
		// ends level with the right side of the 580-pixel table; the three 30-pixel buttons form a
		// column after the table.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(lblDepart, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(filtreDepart, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(lblArrivee, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(filtreArrivee, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
					.add(layout.createSequentialGroup()
						.add(viewTable, GroupLayout.PREFERRED_SIZE, 580, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(buttonDelete, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(buttonUpdate, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(buttonAdd, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.add(layout.createSequentialGroup()
						.add(lblNbVehicules, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
						.add(336, 336, 336)
						.add(buttonClose, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// The table is fixed at 420 pixels high, with the add, update and delete buttons stacked
		// at 24 pixels each from its top down.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblDepart)
					.add(filtreDepart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblArrivee)
					.add(filtreArrivee, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(buttonAdd, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(buttonUpdate, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(buttonDelete, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewTable, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblNbVehicules)
					.add(buttonClose))
				.addContainerGap())
		);

		// Centres the 650 by 560 frame: on a 1280 by 800 screen it lands at x = (1280 - 650) / 2 =
		// 315 and y = (800 - 560) / 2 = 120.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-650)/2, (screenSize.height-560)/2, 650, 560);
	}

	/**
	 * The event is never read, which lets windowClosing pass null; dispose releases the frame's
	 * window resources.
	 */
	private void buttonCloseActionPerformed(ActionEvent evt) {
		dispose();
	}

	private void initGui() {
		buttonClose.setIcon(CocktailIcones.ICON_CLOSE);
		buttonAdd.setIcon(CocktailIcones.ICON_ADD);
		buttonUpdate.setIcon(CocktailIcones.ICON_UPDATE);
		buttonDelete.setIcon(CocktailIcones.ICON_DELETE);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "origine", "D\u00e9part", 220);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "destination", "Arriv\u00e9e", 220);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "distance", "Kms", 60);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);

		// The columns and the model share the same eod, so the rows shown are whatever objects
		// that group holds.
		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		// Giving the sorter the table header lets a click on a column title sort the rows.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// At most one trajet can be selected at a time.
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// removeAll clears anything already in the panel, so the scroll pane is its only child.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);

		// Routes the close box to the same method as the Fermer button, so both paths end in
		// dispose.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				buttonCloseActionPerformed(null);
			}
		});
	}
}
