/*
 * Builds a fixed-size list frame with a bordered panel for the table on the left, a column of
 * three icon buttons beside it, and a close button under both. The constructor does only the
 * layout. The table exists only once a subclass calls initTable with its columns, so getMyEOTable
 * returns null before that. Only the close button gets an action here: it hides the frame, the
 * same as the window's close box, so the frame and its table survive to be shown again.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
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
 * Frame listing the rows of a display group, in the columns its subclass gives, with add, modify and
 * delete buttons beside the table. The controller attaches the actions through the getters.
 */
public abstract class ListeGestionView extends JFrame {

	/**
	 * Kept for initTable, which hands it to the table model; it is assigned before initComponents
	 * runs.
	 */
	protected EODisplayGroup eod;
	/**
	 * Null until initTable has run.
	 */
	protected ZEOTable myEOTable;

	private JButton btnAjouter;
	private JButton btnModifier;
	private JButton btnSupprimer;
	/**
	 * Has no getter, because its only action is set in initComponents.
	 */
	private JButton btnFermer;
	private JPanel viewTable;

	/** objet names one row in the buttons' tooltips ("tarif", "taux"...); the frame is 70 wider than the table. */
	protected ListeGestionView(EODisplayGroup eod, String titre, String objet, int largeurTable) {
		// Must be stored here, because a subclass calls initTable right after this constructor
		// returns and the model reads this field.
		this.eod = eod;
		initComponents(titre, objet, largeurTable);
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

	public JButton getBtnSupprimer() {
		return btnSupprimer;
	}

	private void initComponents(String titre, String objet, int largeurTable) {
		viewTable = new JPanel();
		btnAjouter = new JButton();
		btnModifier = new JButton();
		btnSupprimer = new JButton();
		btnFermer = new JButton();

		// Hiding keeps the frame for reuse; setVisible(true) brings it back with its table intact.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle(titre);
		setResizable(false);

		viewTable.setLayout(new BorderLayout());

		// For example, objet "motif" gives "Ajouter un motif" and "Modifier le motif sélectionné".
		btnAjouter.setToolTipText("Ajouter un " + objet);
		btnModifier.setToolTipText("Modifier le " + objet + " s\u00e9lectionn\u00e9");
		btnSupprimer.setToolTipText("Supprimer le " + objet + " s\u00e9lectionn\u00e9");

		btnFermer.setText("Fermer");
		btnFermer.setToolTipText("Fermer la fen\u00eatre");
		btnFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The table is exactly largeurTable wide and each icon button is 30 wide. The close
		// button, 110 wide, sits in a trailing group, so it lines up with the right edge of the
		// button column.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(viewTable, GroupLayout.PREFERRED_SIZE, largeurTable, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnModifier, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.add(btnFermer, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// The table is fixed at 350 high. The three 24-high buttons stack from the top beside it,
		// and the close button comes after the taller of the two.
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
						.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewTable, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(btnFermer)
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The extra 70 pixels hold the button column, its gap and the container margins. For
		// example, largeurTable 400 on a 1280×1024 screen gives a 470×450 frame at x =
		// (1280−470)/2 = 405 and y = (1024−450)/2 = 287.
		setBounds((screenSize.width-largeurTable-70)/2, (screenSize.height-450)/2, largeurTable+70, 450);
	}

	/** Builds the table on the given columns; the subclass calls it once its constructor has them. */
	protected void initTable(Vector<ZEOTableModelColumn> myCols) {
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);

		// The sorter sits between the display-group model and the table. It can only be given the
		// header after the table exists, which is why these three lines come in this order.
		TableSorter myTableSorter = new TableSorter(new ZEOTableModel(eod, myCols));
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Single selection fits the modify and delete tooltips, which speak of one selected row.
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// The scroll pane fills the centre of the 350-high panel, so rows beyond that height
		// scroll.
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}
}
