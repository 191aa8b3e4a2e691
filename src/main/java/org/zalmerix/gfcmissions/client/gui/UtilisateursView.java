/*
 * Builds the user-rights window from three display groups. Users are on the left, the fonctions
 * held by the selected user in the middle and the fonctions still available on the right, with add
 * and remove buttons between the last two and a checkbox above. Only the close button gets an
 * action here, and it just hides the frame; the tables, checkbox and add and remove buttons are
 * exposed through getters for a caller to wire. One static helper builds all three tables the same
 * way, varying only the selection mode.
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
import javax.swing.JCheckBox;
import javax.swing.JFrame;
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
 * Frame of the application's users: the users, the fonctions (rights) the selected one holds and
 * the fonctions he may still be given, with the buttons moving fonctions between the last two
 * lists. The controller attaches the actions through the getters.
 */
public class UtilisateursView extends JFrame {

	/**
	 * Protected, so code in subclasses and in this package can reach them without the getters;
	 * each group feeds the table of the same suffix.
	 */
	protected EODisplayGroup eodUtilisateurs, eodFonctions, eodDisponibles;
	protected ZEOTable myEOTableUtilisateurs, myEOTableFonctions, myEOTableDisponibles;

	private JCheckBox checkTous;
	private JButton btnAjouter;
	private JButton btnRetirer;
	private JButton btnFermer;
	private JPanel viewUtilisateurs, viewFonctions, viewDisponibles;

	public UtilisateursView(EODisplayGroup eodUtilisateurs, EODisplayGroup eodFonctions, EODisplayGroup eodDisponibles) {
		this.eodUtilisateurs = eodUtilisateurs;
		this.eodFonctions = eodFonctions;
		this.eodDisponibles = eodDisponibles;
		initComponents();
		initGui();
	}

	public ZEOTable getMyEOTableUtilisateurs() {
		return myEOTableUtilisateurs;
	}

	public ZEOTable getMyEOTableFonctions() {
		return myEOTableFonctions;
	}

	public ZEOTable getMyEOTableDisponibles() {
		return myEOTableDisponibles;
	}

	public JCheckBox getCheckTous() {
		return checkTous;
	}

	public JButton getBtnAjouter() {
		return btnAjouter;
	}

	public JButton getBtnRetirer() {
		return btnRetirer;
	}

	private void initComponents() {
		checkTous = new JCheckBox();
		viewUtilisateurs = new JPanel();
		viewFonctions = new JPanel();
		viewDisponibles = new JPanel();
		btnAjouter = new JButton();
		btnRetirer = new JButton();
		btnFermer = new JButton();

		// Closing hides rather than disposes the frame, like the Fermer button, so it can be shown
		// again with its components intact.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Utilisateurs et fonctions");
		// Not resizable, so the fixed 260 x 350 panels and the 880 x 480 bounds set below stay as
		// laid out.
		setResizable(false);

		// This class only sets the text; reacting to the box is left to the code that gets it
		// through getCheckTous.
		checkTous.setText("Tous les utilisateurs (sinon ceux qui ont une fonction GFC-Missions)");

		// BorderLayout is needed because creerTable puts each scroll pane at CENTER.
		viewUtilisateurs.setLayout(new BorderLayout());
		viewFonctions.setLayout(new BorderLayout());
		viewDisponibles.setLayout(new BorderLayout());

		btnAjouter.setToolTipText("Attribuer les fonctions s\u00e9lectionn\u00e9es \u00e0 l'utilisateur");
		btnRetirer.setToolTipText("Retirer les fonctions s\u00e9lectionn\u00e9es \u00e0 l'utilisateur");

		btnFermer.setText("Fermer");
		btnFermer.setToolTipText("Fermer la fen\u00eatre");
		// The only action attached in this class: Fermer hides the frame, the same as the close
		// box.
		btnFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Three 260 px table panels sit side by side, with the 30 px button column between the
		// middle and right ones; the checkbox is left-aligned and Fermer right-aligned.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(GroupLayout.LEADING, checkTous)
					.add(layout.createSequentialGroup()
						.add(viewUtilisateurs, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(viewFonctions, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnRetirer, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(viewDisponibles, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
					.add(btnFermer, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// The add and remove buttons start 120 px below the top of the 350 px table row, and
		// Fermer sits under that row.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(checkTous)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(viewUtilisateurs, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
					.add(viewFonctions, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
					.add(layout.createSequentialGroup()
						.add(120, 120, 120)
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnRetirer, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewDisponibles, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(btnFermer)
				.addContainerGap())
		);

		// Centres the 880 x 480 frame; on a 1280 x 800 screen it is placed at x = 200, y = 160.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-880)/2, (screenSize.height-480)/2, 880, 480);
	}

	private void initGui() {
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnRetirer.setIcon(CocktailIcones.ICON_DELETE);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eodUtilisateurs, "individu.nomUsuel", "Nom", 130);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eodUtilisateurs, "individu.prenom", "Pr\u00e9nom", 120);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		// Users allow one selection only, while both fonction lists allow several ranges, so
		// several fonctions can be selected together for the add and remove buttons.
		myEOTableUtilisateurs = creerTable(eodUtilisateurs, myCols, viewUtilisateurs, ListSelectionModel.SINGLE_SELECTION);

		myCols = new Vector<ZEOTableModelColumn>();
		// Held fonctions are read through each row's fonction relation, while available ones
		// expose fonLibelle directly, so rows of the two groups are read by different key paths.
		col = new ZEOTableModelColumn(eodFonctions, "fonction.fonLibelle", "Fonctions attribu\u00e9es", 250);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		myEOTableFonctions = creerTable(eodFonctions, myCols, viewFonctions, ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		myCols = new Vector<ZEOTableModelColumn>();
		col = new ZEOTableModelColumn(eodDisponibles, "fonLibelle", "Fonctions disponibles", 250);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		myEOTableDisponibles = creerTable(eodDisponibles, myCols, viewDisponibles, ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/**
	 * Wraps a model for the group in a sorter, builds the table on it and then gives the table's
	 * header to the sorter, an order forced because the header exists only once the table does.
	 * The table goes into a new scroll pane at the panel's CENTER, so the panel must already use
	 * BorderLayout, and the table is returned for the caller to keep.
	 */
	private static ZEOTable creerTable(EODisplayGroup eod, Vector<ZEOTableModelColumn> cols, JPanel conteneur, int modeSelection) {
		TableSorter sorter = new TableSorter(new ZEOTableModel(eod, cols));
		ZEOTable table = new ZEOTable(sorter);
		sorter.setTableHeader(table.getTableHeader());
		// These tables use the nomenclature background colour rather than the table-view colour of
		// the route and transport panels.
		table.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		table.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		table.setSelectionMode(modeSelection);
		conteneur.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		conteneur.add(new JScrollPane(table), BorderLayout.CENTER);
		return table;
	}
}
