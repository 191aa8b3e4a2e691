/*
 * Swing panel for viewing mission indemnities, built around three display groups: the indemnity
 * lines, the automatic-calculation result, and the indemnity tariff zone for the trip. The
 * constructor stores the groups, then initComponents creates the widgets and the GroupLayout, then
 * initGui sets the button icons and builds each table as column list, ZEOTableModel, TableSorter,
 * ZEOTable and scroll pane inside its holder panel. No listeners are attached here: buttons and
 * tables are exposed through getters so another class can wire the actions and read the
 * selections. The access-rights singleton is read once, while the widgets are built.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.ApplicationIcones;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class IndemnitesView extends JPanel {

	private static final Logger LOGGER = LoggerFactory.getLogger(IndemnitesView.class);;

	/**
	 * Read during initComponents to decide whether the add, modify and delete buttons start
	 * disabled.
	 */
	private DroitsAcces droitsAcces = DroitsAcces.getInstance();
	
	// EOF
	protected EODisplayGroup eodIndemnite, eodCalculAuto, eodTarif;
	/**
	 * Each table displays its model through its sorter, so a row index read from the table is in
	 * sorted order and can differ from the model's row order.
	 */
	protected ZEOTable myEOTableIndemnite, myEOTableCalculAuto, myEOTableTarif;
	/**
	 * Each model is built in initGui from one display group and a list of columns; it stays null
	 * until initGui has run.
	 */
	protected ZEOTableModel myTableModelIndemnite, myTableModelCalculAuto, myTableModelTarif;
	protected TableSorter myTableSorterIndemnite, myTableSorterCalculAuto, myTableSorterTarif;
	
	/**
	 * Only the button objects live here; their actions are attached elsewhere through the getters
	 * below.
	 */
	private JButton btnAjouter;
	private JButton btnModifier;
	private JButton btnRecalculer;
	private JButton btnSasie;
	private JButton btnSupprimer;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	/**
	 * Holder panels that initComponents places in the layout and initGui fills with a scroll pane
	 * around the matching table.
	 */
	protected JPanel viewTableCalculAuto;
	protected JPanel viewTableIndemnites;
	protected JPanel viewTableTarif;

	public IndemnitesView(EODisplayGroup dgIndemnite, EODisplayGroup dgCalculAuto, EODisplayGroup dgTarif) {
		this.eodIndemnite = dgIndemnite;
		this.eodCalculAuto = dgCalculAuto;
		this.eodTarif = dgTarif;

		// The order matters: initGui sets icons on the buttons and fills the holder panels, so
		// these must already exist or it throws a NullPointerException.
		initComponents();
		initGui();
	}

	/**
	 * Creates every widget, gives the buttons their tooltips, applies the access rights, and
	 * arranges everything with a GroupLayout; icons and tables are added afterwards by initGui.
	 */
	private void initComponents() {
		viewTableIndemnites = new JPanel();
		viewTableCalculAuto = new JPanel();
		btnModifier = new JButton();
		btnRecalculer = new JButton();
		btnSupprimer = new JButton();
		btnSasie = new JButton();
		jLabel3 = new JLabel();
		viewTableTarif = new JPanel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		btnAjouter = new JButton();
		
		// This raised bevel border and the BorderLayout are replaced in initGui by a 2-pixel empty
		// border, so only the later setting is visible.
		viewTableIndemnites.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		viewTableIndemnites.setLayout(new BorderLayout());

		viewTableCalculAuto.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		viewTableCalculAuto.setLayout(new BorderLayout());

		btnModifier.setToolTipText("Modifier l'indemnité");

		btnRecalculer.setToolTipText("Recalculer les indemnités par défaut");

		btnSupprimer.setToolTipText("Supprimer l'indemnité");

		btnSasie.setToolTipText("Effectuer une saisie manuelle du montant");

		// Style 0 is Font.PLAIN; the two section titles share this font and colour, while the
		// reminder label uses a grey colour.
		jLabel3.setFont(new Font("Arial", 0, 12));
		jLabel3.setForeground(new Color(153, 153, 255));
		jLabel3.setText("Résultat du calcul automatique");

		viewTableTarif.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		viewTableTarif.setLayout(new BorderLayout());

		jLabel4.setFont(new Font("Arial", 0, 12));
		jLabel4.setForeground(new Color(153, 153, 255));
		jLabel4.setText("Zone indemnité pour ce trajet");

		jLabel5.setFont(new Font("Arial", 0, 12));
		jLabel5.setForeground(new Color(153, 153, 153));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		// Fixed reminder text shown on the right of the calculation title row; it has no link to
		// any computed value.
		jLabel5.setText("Rappel : 1 Nuit = 65% d'une indemnité   1 Repas = 17,5%");
		
		btnAjouter.setToolTipText("Ajouter une indemnité");
		// Only add, modify and delete are disabled; recalculate and manual entry stay enabled
		// whatever the rights.
		if (droitsAcces.nePeutPasCreerModifierDupliquerAssocierSupprimer()) {
			btnAjouter.setEnabled(false);
			btnModifier.setEnabled(false);
			btnSupprimer.setEnabled(false);
		}

		// GroupLayout must be defined on both axes, and each component has to appear in both the
		// horizontal and the vertical group or the layout fails at display time.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, the indemnity table (preferred width 657, unbounded maximum) takes the
		// spare width, and a button block sits to its right. In that block Modifier and Recalculer
		// share the left column, Sasie and Supprimer the right one, and Ajouter is aligned with
		// the left column. The calculation and tariff tables stretch across the full width. In the
		// title row the 78-pixel gap may grow, which pushes the reminder label to the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
						.add(viewTableIndemnites, GroupLayout.DEFAULT_SIZE, 657, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(layout.createSequentialGroup()
								.add(layout.createParallelGroup(GroupLayout.LEADING, false)
									.add(btnRecalculer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
									.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
								)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(layout.createParallelGroup(GroupLayout.LEADING)
									.add(btnSasie, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
									.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
								)
							)
							.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						)
					)
					.add(viewTableCalculAuto, GroupLayout.DEFAULT_SIZE, 713, Short.MAX_VALUE)
					.add(layout.createSequentialGroup()
						.add(jLabel3, GroupLayout.PREFERRED_SIZE, 293, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED, 78, Short.MAX_VALUE)
						.add(jLabel5, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
					)
					.add(jLabel4, GroupLayout.PREFERRED_SIZE, 709, GroupLayout.PREFERRED_SIZE)
					.add(viewTableTarif, GroupLayout.DEFAULT_SIZE, 713, Short.MAX_VALUE)
				)
				.addContainerGap()
			)
		);
		// Vertically, the 2x2 button block is bottom-aligned (TRAILING) with the indemnity table,
		// which is fixed at 75 pixels. Modifier and Supprimer form the upper row and Recalculer
		// and Sasie the lower one, while Ajouter is placed at the top of the button area. The
		// calculation and tariff tables are fixed at 43 and 50 pixels. The closing gap with
		// Short.MAX_VALUE absorbs any extra height, so the tables never grow taller when the panel
		// is resized.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(layout.createSequentialGroup()
								.add(layout.createParallelGroup(GroupLayout.BASELINE)
									.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
									.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
								)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(layout.createParallelGroup(GroupLayout.BASELINE)
									.add(btnRecalculer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
									.add(btnSasie, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
								)
							)
							.add(viewTableIndemnites, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
						)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.BASELINE)
							.add(jLabel3)
							.add(jLabel5)
						)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(viewTableCalculAuto, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jLabel4)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(viewTableTarif, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
					)
					.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
				)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			)
		);	
	}
	/**
	 * Sets the button icons and builds the three tables in the same way. For each table it creates
	 * a list of columns, wraps the model in a sorter and the sorter in a ZEOTable, and then
	 * replaces the contents of the holder panel with a scroll pane around that table.
	 */
	private void initGui() {

		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);
		btnRecalculer.setIcon(ApplicationIcones.ICON_RELOAD);
		btnSasie.setIcon(CocktailIcones.ICON_WIZARD_16);

		// table Indemnite
		ZEOTableModelColumn col;
		// A raw Vector, reused for each table by assigning a new instance; each model receives its
		// own list.
		Vector myCols = new Vector();

		// Each column reads the given key from the objects of a display group. The header text and
		// preferred width follow the key, and optional alignment and display format are set on the
		// column before it is added.
		col = new ZEOTableModelColumn(eodIndemnite, "jours", "Indemnités", 110);
		col.setAlignment(SwingConstants.CENTER);
		col.setFormatDisplay(CocktailFormats.FORMAT_DECIMAL_3);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnite, "nuits", "Nuits", 85);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnite, "repas", "Repas", 85);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnite, "nuitsGratuites", "Nuits Gratuites", 85);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnite, "repasGratuits", "Repas Gratuits", 85);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnite, "stringTarifIndemnite", "Tarif Indemnité", 130);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnite, "montant", "Montant", 75);
		col.setFormatDisplay(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);

		// Model, then sorter, then table: the table sees rows through the sorter, so the sorter
		// must wrap the model before the table is created.
		myTableModelIndemnite = new ZEOTableModel(eodIndemnite, myCols);
		myTableSorterIndemnite = new TableSorter(myTableModelIndemnite);
		myEOTableIndemnite = new ZEOTable(myTableSorterIndemnite);
		// Handing the sorter the table's header lets clicks on a column header change the sort
		// order.
		myTableSorterIndemnite.setTableHeader(myEOTableIndemnite.getTableHeader());
		myEOTableIndemnite.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTableIndemnite.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Several rows can be selected at once, so code that reads the selection has to handle
		// more than one selected object.
		myEOTableIndemnite.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Overrides the raised bevel set in initComponents with a thin empty margin around the
		// scroll pane.
		viewTableIndemnites.setLayout(new BorderLayout());
		viewTableIndemnites.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Clears the panel before adding, so that calling initGui again leaves a single scroll
		// pane instead of piling them up.
		viewTableIndemnites.removeAll();
		viewTableIndemnites.add(new JScrollPane(myEOTableIndemnite), BorderLayout.CENTER);

		// table Calcul Auto

		myCols = new Vector();

		col = new ZEOTableModelColumn(eodCalculAuto, "joursAuto", "Indemnités", 110);
		col.setFormatDisplay(CocktailFormats.FORMAT_DECIMAL_3);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodCalculAuto, "nuitsAuto", "Nuits", 85);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodCalculAuto, "repasAuto", "Repas", 130);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodCalculAuto, "montantAuto", "Montant Auto", 75);
		col.setAlignment(SwingConstants.RIGHT);
		col.setFormatDisplay(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnite, "montantSaisi", "Montant Saisi", 75);
		col.setAlignment(SwingConstants.RIGHT);
		col.setFormatDisplay(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE);
		myCols.add(col);

		// Like the indemnity table, this one has no editing rights check of its own; its buttons
		// above are the only controls the rights affect.
		myTableModelCalculAuto = new ZEOTableModel(eodCalculAuto, myCols);
		myTableSorterCalculAuto = new TableSorter(myTableModelCalculAuto);
		myEOTableCalculAuto = new ZEOTable(myTableSorterCalculAuto);
		myTableSorterCalculAuto.setTableHeader(myEOTableCalculAuto.getTableHeader());
		myEOTableCalculAuto.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTableCalculAuto.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		myEOTableCalculAuto.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		viewTableCalculAuto.setLayout(new BorderLayout());
		viewTableCalculAuto.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTableCalculAuto.removeAll();
		viewTableCalculAuto.add(new JScrollPane(myEOTableCalculAuto), BorderLayout.CENTER);

		// table Tarif
		myCols = new Vector();

		col = new ZEOTableModelColumn(eodTarif, "montant", "Montant", 110);
		col.setFormatDisplay(CocktailFormats.FORMAT_DECIMAL);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodTarif, "dateDebut", "Début", 90);
		// Each date column creates its own SimpleDateFormat instance, so the two columns share no
		// formatter object.
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));
		myCols.add(col);
		// Setting the alignment after adding still takes effect, because the list holds a
		// reference to the same column object.
		col.setAlignment(SwingConstants.CENTER);

		col = new ZEOTableModelColumn(eodTarif, "dateFin", "Fin", 90);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		// The dotted key follows the tariff's currency relationship to show that currency's label.
		col = new ZEOTableModelColumn(eodTarif, "toMonnaie.libelle", "Devise", 200);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);

		myTableModelTarif = new ZEOTableModel(eodTarif, myCols);
		myTableSorterTarif = new TableSorter(myTableModelTarif);
		myEOTableTarif = new ZEOTable(myTableSorterTarif);
		myTableSorterTarif.setTableHeader(myEOTableTarif.getTableHeader());
		myEOTableTarif.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTableTarif.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		myEOTableTarif.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		viewTableTarif.setLayout(new BorderLayout());
		viewTableTarif.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTableTarif.removeAll();
		viewTableTarif.add(new JScrollPane(myEOTableTarif), BorderLayout.CENTER);
	}
	/**
	 * Returns the model built in initGui, or null if read before the constructor has finished.
	 */
	public ZEOTableModel getMyTableModelTarif() {
		return myTableModelTarif;
	}
	/**
	 * This setter and the other setters below only replace the field; the table, model or button
	 * already placed in the panel is left as it is.
	 */
	public void setMyTableModelTarif(ZEOTableModel myTableModelTarif) {
		this.myTableModelTarif = myTableModelTarif;
	}
	public ZEOTableModel getMyTableModelCalculAuto() {
		return myTableModelCalculAuto;
	}
	public void setMyTableModelCalculAuto(ZEOTableModel myTableModelCalculAuto) {
		this.myTableModelCalculAuto = myTableModelCalculAuto;
	}
	public ZEOTableModel getMyTableModelIndemnite() {
		return myTableModelIndemnite;
	}
	public void setMyTableModelIndemnite(ZEOTableModel myTableModelIndemnite) {
		this.myTableModelIndemnite = myTableModelIndemnite;
	}
	public ZEOTable getMyEOTableIndemnite() {
		return myEOTableIndemnite;
	}
	public void setMyEOTableIndemnite(ZEOTable myEOTableIndemnite) {
		this.myEOTableIndemnite = myEOTableIndemnite;
	}
	public ZEOTable getMyEOTableCalculAuto() {
		return myEOTableCalculAuto;
	}
	public void setMyEOTableCalculAuto(ZEOTable myEOTableCalculAuto) {
		this.myEOTableCalculAuto = myEOTableCalculAuto;
	}
	public ZEOTable getMyEOTableTarif() {
		return myEOTableTarif;
	}
	public void setMyEOTableTarif(ZEOTable myEOTableTarif) {
		this.myEOTableTarif = myEOTableTarif;
	}
	/**
	 * The controller uses these button getters to attach its actions; the buttons already carry
	 * their tooltips, icons and any rights-based disabling.
	 */
	public JButton getBtnAjouter() {
		return btnAjouter;
	}
	public void setBtnAjouter(JButton btnAjouter) {
		this.btnAjouter = btnAjouter;
	}
	public JButton getBtnModifier() {
		return btnModifier;
	}
	public void setBtnModifier(JButton btnModifier) {
		this.btnModifier = btnModifier;
	}
	public JButton getBtnRecalculer() {
		return btnRecalculer;
	}
	public void setBtnRecalculer(JButton btnRecalculer) {
		this.btnRecalculer = btnRecalculer;
	}
	public JButton getBtnSasie() {
		return btnSasie;
	}
	public void setBtnSasie(JButton btnSasie) {
		this.btnSasie = btnSasie;
	}
	public JButton getBtnSupprimer() {
		return btnSupprimer;
	}
	public void setBtnSupprimer(JButton btnSupprimer) {
		this.btnSupprimer = btnSupprimer;
	}
}
