/*
 * Builds a Swing dialog where a user picks a means of transport and enters trip details:
 * departure, arrival, kilometres, amount, SNCF class and remarks. It also shows vehicle and
 * allowance tables, all filled from three EOF display groups handed in by the caller. The
 * constructor stores the groups, then initComponents creates every widget and lays it out with
 * nested GroupLayouts. After that, initGui adds icons and puts a sortable table, bound to one of
 * the groups, into each of three holder panels. That order matters because initGui fills panels
 * that initComponents creates. The buttons and text fields get no listeners here; getters expose
 * them so another class can wire behaviour and read input.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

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
 * A JDialog that cannot be resized and centres itself on the screen; whether it blocks its caller
 * depends on the modal flag given to the constructor.
 */
public class TransportSelectView extends JDialog {
	private static final Logger LOGGER =LoggerFactory.getLogger(TransportSelectView.class);

	/**
	 * Supplied by the caller and kept as is; initGui passes each one to both its table model and
	 * every column of that model.
	 */
	protected EODisplayGroup eodTransports,eodVehicules,eodIndemnites;
	/**
	 * Each table is built over a TableSorter that wraps a ZEOTableModel, so the three fields of
	 * each kind form one chain per data set: model, sorter, table.
	 */
	protected ZEOTable myEOTableTransports,myEOTableVehicules,myEOTableIndemnites;
	protected ZEOTableModel myTableModelTransports,myTableModelVehicules,myTableModelIndemnites;
	protected TableSorter myTableSorterTransports,myTableSorterVehicules,myTableSorterIndemnites;

	/**
	 * Created in initComponents and given icons in initGui; none has an ActionListener here, so
	 * clicks do nothing until outside code adds one through the getters.
	 */
	private JButton btnAddVehicule,btnAnnuler,btnGetTrajet;
	private JButton btnUpdateVehicule,btnDeleteVehicule,btnValider;
	private JLabel jLabel10,jLabel11,jLabel2,jLabel6,jLabel7,jLabel8,jLabel9;
	private JPanel jPanel1;
	private JLabel lblDevise;
	/**
	 * Sub-panels grouped by purpose: distances holds the route fields, montant the amount and
	 * currency label, sncf the class chooser, vehicules the vehicle and allowance tables with
	 * their buttons.
	 */
	private JPanel panelDistances,panelMontant,panelSncf,panelVehicules;
	private JComboBox popupClassesSncf;
	/**
	 * Plain text fields with no formatter or validation here; any parsing of kilometres or amounts
	 * must happen in the code that reads them.
	 */
	private JTextField tfArrivee,tfDepart,tfKilometres,tfMontant;
	private JTextField tfRemarques;
	/**
	 * Empty holders sized by the layouts in initComponents; initGui later replaces their content
	 * with scrolling tables.
	 */
	private JPanel viewTableIndemnites,viewTableTransports,viewTableVehicules;

	/**
	 * The parent and modal flag go straight to JDialog; with modal true, setVisible(true) blocks
	 * the caller until the dialog is hidden. The groups are stored before the two init calls
	 * because initGui reads them, and a null group is passed along without any check.
	 */
	public TransportSelectView(Frame parent, boolean modal,EODisplayGroup dgTransports,EODisplayGroup dgVehicules,EODisplayGroup dgIndemnites) {
		super(parent, modal);
		eodTransports = dgTransports;
		eodVehicules = dgVehicules;
		eodIndemnites = dgIndemnites;

		initComponents();
		initGui();
	}

	/**
	 * All widgets are created first and only then configured. Each GroupLayout is bound to the
	 * container it arranges, and a component placed in one layout must belong to that layout's
	 * container. The dialog size is fixed at the end.
	 */
	private void initComponents() {
		jLabel2 = new JLabel();
		viewTableTransports = new JPanel();
		panelVehicules = new JPanel();
		viewTableVehicules = new JPanel();
		viewTableIndemnites = new JPanel();
		btnAddVehicule = new JButton();
		btnUpdateVehicule = new JButton();
		btnDeleteVehicule = new JButton();
		btnAnnuler = new JButton();
		btnValider = new JButton();
		jPanel1 = new JPanel();
		jLabel11 = new JLabel();
		tfRemarques = new JTextField();
		panelSncf = new JPanel();
		jLabel7 = new JLabel();
		popupClassesSncf = new JComboBox<>();
		panelDistances = new JPanel();
		jLabel9 = new JLabel();
		tfArrivee = new JTextField();
		jLabel8 = new JLabel();
		btnGetTrajet = new JButton();
		jLabel10 = new JLabel();
		tfDepart = new JTextField();
		tfKilometres = new JTextField();
		panelMontant = new JPanel();
		tfMontant = new JTextField();
		jLabel6 = new JLabel();
		lblDevise = new JLabel();

		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("Classe SNCF : ");

		// The window's close button has no effect by itself; the dialog only goes away when code
		// hides or disposes it, for example from a listener on Annuler or a WindowListener added
		// elsewhere.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		// Accented letters are written as Unicode escapes so the text stays correct whatever
		// encoding the source is read with.
		setTitle("S\u00e9lection d'un moyen de transport");
		setResizable(false);

		// This raised bevel and the black line borders below are replaced by empty two-pixel
		// borders in initGui, so they are only seen if initGui is skipped.
		viewTableTransports.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		viewTableTransports.setFocusable(false);
		viewTableTransports.setLayout(new BorderLayout());

		viewTableVehicules.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		viewTableVehicules.setLayout(new BorderLayout());

		viewTableIndemnites.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		viewTableIndemnites.setLayout(new BorderLayout());

		btnAddVehicule.setToolTipText("Ajouter un v\u00e9hicule");
		btnUpdateVehicule.setToolTipText("Modifier les infos du v\u00e9hicule s\u00e9lectionn\u00e9");
		btnDeleteVehicule.setToolTipText("Annuler le v\u00e9hicule s\u00e9lectionn\u00e9");

		// Horizontally, the allowance table spans the full width (preferred 562) and the vehicle
		// table (preferred 536) shares a row with a column of three 20-pixel buttons on its right.
		// Both tables may grow without limit.
		GroupLayout panelVehiculesLayout = new GroupLayout(panelVehicules);
		panelVehicules.setLayout(panelVehiculesLayout);
		panelVehiculesLayout.setHorizontalGroup(
				panelVehiculesLayout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, panelVehiculesLayout.createSequentialGroup()
						.addContainerGap()
						.add(panelVehiculesLayout.createParallelGroup(GroupLayout.TRAILING)
								.add(GroupLayout.LEADING, viewTableIndemnites, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE)
								.add(panelVehiculesLayout.createSequentialGroup()
										.add(viewTableVehicules, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(panelVehiculesLayout.createParallelGroup(GroupLayout.TRAILING)
												.add(btnAddVehicule, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
												.add(btnUpdateVehicule, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
												.add(btnDeleteVehicule, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
														)
														.addContainerGap())
				);
		// Vertically, the three buttons are stacked with related gaps beside the 133-pixel-high
		// vehicle table, and the 72-pixel allowance table sits below. A bottom gap of preferred 63
		// pixels may grow to absorb extra height.
		panelVehiculesLayout.setVerticalGroup(
				panelVehiculesLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelVehiculesLayout.createSequentialGroup()
						.addContainerGap()
						.add(panelVehiculesLayout.createParallelGroup(GroupLayout.LEADING)
								.add(panelVehiculesLayout.createSequentialGroup()
										.add(btnAddVehicule, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(btnUpdateVehicule, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(btnDeleteVehicule, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
										.add(viewTableVehicules, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(viewTableIndemnites, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(63, Short.MAX_VALUE))
				);

		// Annuler and Valider carry text as well as the icons set in initGui, so they stay
		// readable even if an icon is missing.
		btnAnnuler.setText("Annuler");
		btnAnnuler.setToolTipText("Annuler");

		btnValider.setText("Valider");
		btnValider.setToolTipText("Valider le transport");

		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setText("Observations :");

		tfRemarques.setHorizontalAlignment(SwingConstants.LEFT);

		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setText("Classe SNCF :");

		popupClassesSncf.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		popupClassesSncf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				popupClassesSncfActionPerformed(evt);
			}
		});

		// Label 137 pixels and combo box 222 pixels wide, followed by a trailing gap of preferred
		// 191 that can grow. The BASELINE group in the vertical layout keeps the label text level
		// with the combo text.
		GroupLayout panelSncfLayout = new GroupLayout(panelSncf);
		panelSncf.setLayout(panelSncfLayout);
		panelSncfLayout.setHorizontalGroup(
				panelSncfLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelSncfLayout.createSequentialGroup()
						.addContainerGap()
						.add(jLabel7, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(popupClassesSncf, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(191, Short.MAX_VALUE))
				);
		panelSncfLayout.setVerticalGroup(
				panelSncfLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelSncfLayout.createSequentialGroup()
						.addContainerGap()
						.add(panelSncfLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(jLabel7)
								.add(popupClassesSncf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
				);

		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setText("Arriv\u00e9e :");

		tfArrivee.setHorizontalAlignment(SwingConstants.LEFT);

		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setText("D\u00e9part :");

		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setText("Kms :");

		tfDepart.setHorizontalAlignment(SwingConstants.LEFT);

		tfKilometres.setHorizontalAlignment(SwingConstants.RIGHT);

		// Horizontally, the labels Départ and Kms share one column (Kms preferred 141, can grow).
		// An unrelated gap follows, then the route row: departure field 138, Arrivée label 69,
		// arrival field 152, a fixed 6-pixel gap and the 20-pixel route button. The 64-pixel
		// kilometre field sits beneath them.
		GroupLayout panelDistancesLayout = new GroupLayout(panelDistances);
		panelDistances.setLayout(panelDistancesLayout);
		panelDistancesLayout.setHorizontalGroup(
				panelDistancesLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelDistancesLayout.createSequentialGroup()
						.addContainerGap()
						.add(panelDistancesLayout.createParallelGroup(GroupLayout.LEADING)
								.add(GroupLayout.TRAILING, jLabel8)
								.add(jLabel10, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(panelDistancesLayout.createParallelGroup(GroupLayout.LEADING)
										.add(panelDistancesLayout.createSequentialGroup()
												.add(tfDepart, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(jLabel9, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(tfArrivee, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
												.add(6, 6, 6)
												.add(btnGetTrajet, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
												.add(tfKilometres, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
														.addContainerGap())
				);
		// Vertically, the departure row and the kilometre row form a sequence, each
		// baseline-aligned. The arrival field and route button are in a parallel top-aligned
		// branch, so they line up with the first row only.
		panelDistancesLayout.setVerticalGroup(
				panelDistancesLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelDistancesLayout.createSequentialGroup()
						.addContainerGap()
						.add(panelDistancesLayout.createParallelGroup(GroupLayout.LEADING)
								.add(panelDistancesLayout.createSequentialGroup()
										.add(panelDistancesLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(tfDepart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.add(jLabel9)
												.add(jLabel8))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(panelDistancesLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(jLabel10)
														.add(tfKilometres, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
														.add(panelDistancesLayout.createParallelGroup(GroupLayout.BASELINE)
																.add(btnGetTrajet, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
																.add(tfArrivee, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																.addContainerGap())
				);

		// Right alignment keeps typed amounts flush to the right edge of the 64-pixel field,
		// matching tfKilometres.
		tfMontant.setHorizontalAlignment(SwingConstants.RIGHT);

		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setText("Montant Frais :");

		lblDevise.setText("jLabel1");

		// Label 147 and amount field 64 pixels wide; the currency label takes the rest of the row,
		// preferred 325, and can grow.
		GroupLayout panelMontantLayout = new GroupLayout(panelMontant);
		panelMontant.setLayout(panelMontantLayout);
		panelMontantLayout.setHorizontalGroup(
				panelMontantLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelMontantLayout.createSequentialGroup()
						.addContainerGap()
						.add(jLabel6, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(tfMontant, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(lblDevise, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
						.addContainerGap())
				);
		panelMontantLayout.setVerticalGroup(
				panelMontantLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelMontantLayout.createSequentialGroup()
						.addContainerGap()
						.add(panelMontantLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(jLabel6)
								.add(tfMontant, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(lblDevise))
								.addContainerGap())
				);

		// Horizontally, the SNCF, distance and amount panels may all stretch to the panel width.
		// The remarks row is fixed at 146 pixels of label plus 356 of field.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
								.add(panelSncf, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(jPanel1Layout.createSequentialGroup()
										.add(jLabel11, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(tfRemarques, GroupLayout.PREFERRED_SIZE, 356, GroupLayout.PREFERRED_SIZE))
										.add(panelDistances, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(panelMontant, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap())
				);
		// Distances, amount and SNCF are stacked top to bottom with fixed 8- and 7-pixel gaps. The
		// last group is non-resizable (false), so the label, which may grow, is stretched to the
		// remarks field's own height.
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.add(panelDistances, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelMontant, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(8, 8, 8)
						.add(panelSncf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(7, 7, 7)
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
								.add(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(tfRemarques))
								.addContainerGap())
				);

		// Horizontally, the transports table sits on the left (preferred 216, can grow) and the
		// right column holds jPanel1 above panelVehicules. Annuler and Valider are in a separate
		// trailing row that starts after a fixed 591-pixel gap, which keeps them at the right
		// under that column.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(viewTableTransports, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(panelVehicules, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(22, Short.MAX_VALUE))
								.add(GroupLayout.TRAILING, layout.createSequentialGroup()
										.add(591, 591, 591)
										.add(btnAnnuler, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(btnValider, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
										.addContainerGap())
				);
		// Vertically, the transports table is fixed at 440 pixels plus a 52-pixel gap, 492 in all.
		// The right column stacks jPanel1, an unrelated gap, the vehicle panel, a related gap and
		// the two buttons side by side.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(layout.createSequentialGroup()
										.add(viewTableTransports, GroupLayout.PREFERRED_SIZE, 440, GroupLayout.PREFERRED_SIZE)
										.add(52, 52, 52))
										.add(layout.createSequentialGroup()
												.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.UNRELATED)
												.add(panelVehicules, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(layout.createParallelGroup(GroupLayout.BASELINE)
														.add(btnValider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(btnAnnuler, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
														.addContainerGap())))
				);

		// Centres the fixed 854 by 542 window. On a 1920 by 1080 screen: x = (1920 - 854) / 2 =
		// 533 and y = (1080 - 542) / 2 = 269. On a screen smaller than the window the values go
		// negative and the window starts off-screen.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-854)/2, (screenSize.height-542)/2, 854, 542);
	}

	private void popupClassesSncfActionPerformed(ActionEvent evt) {
	}

	/**
	 * Builds a dialog on the Swing event thread, with a fresh JFrame as parent, modal true and
	 * null as third argument. It registers a listener that ends the JVM when the window is closed,
	 * then shows the dialog.
	 */
	public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				TrajetsSelectView dialog = new TrajetsSelectView(new JFrame(), true, null);
				dialog.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}

	/**
	 * Runs once, right after initComponents, and relies on every button and holder panel already
	 * existing. It builds one model, sorter and table per display group and puts each table in a
	 * scroll pane inside its holder.
	 */
	private void initGui() {
		// Icons come from static constants of CocktailIcones; btnGetTrajet gets the 16-pixel
		// select icon to fit its 20-pixel layout slot.
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
		btnAddVehicule.setIcon(CocktailIcones.ICON_ADD);
		btnUpdateVehicule.setIcon(CocktailIcones.ICON_UPDATE);
		btnDeleteVehicule.setIcon(CocktailIcones.ICON_DELETE);
		btnGetTrajet.setIcon(CocktailIcones.ICON_SELECT_16);

		// table transports
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// A single column, 180 wide and left-aligned, showing the libelle key of each object in
		// eodTransports.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eodTransports,"libelle","Libelle",180);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		// The sorter wraps the model and the table displays the sorter, so row indexes seen by the
		// table can differ from those in the model. The header can only be given to the sorter
		// after the table exists, because it comes from the table.
		myTableModelTransports = new ZEOTableModel(eodTransports, myCols);
		myTableSorterTransports = new TableSorter(myTableModelTransports);
		myEOTableTransports = new ZEOTable(myTableSorterTransports);
		myTableSorterTransports.setTableHeader(myEOTableTransports.getTableHeader());
		// All three tables use the same light grey background and blue-grey selection colour;
		// change them together to keep the look consistent.
		myEOTableTransports.setBackground(new Color(230, 230, 230));
		myEOTableTransports.setSelectionBackground(new Color(127, 155, 165));
		// Lets the user select several rows, contiguous or not, with Shift and Ctrl; code reading
		// the selection must therefore handle more than one row.
		myEOTableTransports.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Replaces the layout and border set in initComponents. removeAll ensures the holder
		// contains only the new scroll pane, and the scroll pane is also what displays the table's
		// column header.
		viewTableTransports.setLayout(new BorderLayout());
		viewTableTransports.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTableTransports.removeAll();
		viewTableTransports.add(new JScrollPane(myEOTableTransports), BorderLayout.CENTER);

		// table véhicules
		myCols = new Vector<ZEOTableModelColumn>();
		// Five vehicle columns: registration 90, make 110, power 65 (centred), insurer 75 and
		// policy 90, about 430 pixels in total.
		col = new ZEOTableModelColumn(eodVehicules,"immatriculation","Immatriculation",90);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodVehicules,"marque","Marque",110);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodVehicules,"puissance","Puissance",65);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodVehicules,"compagnie","Compagnie",75);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodVehicules,"police","Police",90);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		// Same model, sorter, table chain as for transports, with the same colours and selection
		// mode.
		myTableModelVehicules = new ZEOTableModel(eodVehicules, myCols);
		myTableSorterVehicules = new TableSorter(myTableModelVehicules);
		myEOTableVehicules = new ZEOTable(myTableSorterVehicules);
		myTableSorterVehicules.setTableHeader(myEOTableVehicules.getTableHeader());
		myEOTableVehicules.setBackground(new Color(230, 230, 230));
		myEOTableVehicules.setSelectionBackground(new Color(127, 155, 165));
		myEOTableVehicules.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Same holder reset as for the transports table, here inside panelVehicules next to the
		// three vehicle buttons.
		viewTableVehicules.setLayout(new BorderLayout());
		viewTableVehicules.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTableVehicules.removeAll();
		viewTableVehicules.add(new JScrollPane(myEOTableVehicules), BorderLayout.CENTER);

		// table indemnités
		myCols = new Vector<ZEOTableModelColumn>();
		// Start and end dates are shown as a two-digit day, two-digit month and four-digit year
		// separated by slashes; each column gets its own SimpleDateFormat instance.
		col = new ZEOTableModelColumn(eodIndemnites,"dateDebut","Date Début",90);
		col.setAlignment(SwingConstants.CENTER);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));		
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnites,"dateFin","Date Fin",90);
		col.setAlignment(SwingConstants.CENTER);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));		
		myCols.add(col);

		// The bounds and the three tariff columns are each 50 wide and centred. With the two
		// 90-wide date columns, the table totals 90 + 90 + 5 × 50 = 430 pixels.
		col = new ZEOTableModelColumn(eodIndemnites,"pfMini","Pf min",50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnites,"pfMaxi","Pf max",50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnites,"tarif1","T1",50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnites,"tarif2","T2",50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eodIndemnites,"tarif3","T3",50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		// Third chain, for the allowance table, built the same way as the two above.
		myTableModelIndemnites = new ZEOTableModel(eodIndemnites, myCols);
		myTableSorterIndemnites = new TableSorter(myTableModelIndemnites);
		myEOTableIndemnites = new ZEOTable(myTableSorterIndemnites);
		myTableSorterIndemnites.setTableHeader(myEOTableIndemnites.getTableHeader());
		myEOTableIndemnites.setBackground(new Color(230, 230, 230));
		myEOTableIndemnites.setSelectionBackground(new Color(127, 155, 165));
		myEOTableIndemnites.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// The allowance holder has the 72-pixel height set in panelVehiculesLayout, so only a few
		// rows show before scrolling.
		viewTableIndemnites.setLayout(new BorderLayout());
		viewTableIndemnites.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTableIndemnites.removeAll();
		viewTableIndemnites.add(new JScrollPane(myEOTableIndemnites), BorderLayout.CENTER);


	}

	/**
	 * The accessors let a controller wire listeners and read the widgets. A setter only changes
	 * the field: the component already placed in a layout stays on screen, and later calls to the
	 * getter return the new one instead.
	 */
	public ZEOTable getMyEOTableTransports() {
		return myEOTableTransports;
	}

	/**
	 * Replacing the table here does not touch the sorter or the scroll pane, which still show the
	 * table built in initGui.
	 */
	public void setMyEOTableTransports(ZEOTable myEOTableTransports) {
		this.myEOTableTransports = myEOTableTransports;
	}

	public ZEOTable getMyEOTableVehicules() {
		return myEOTableVehicules;
	}

	public void setMyEOTableVehicules(ZEOTable myEOTableVehicules) {
		this.myEOTableVehicules = myEOTableVehicules;
	}

	public ZEOTable getMyEOTableIndemnites() {
		return myEOTableIndemnites;
	}

	/**
	 * Returns the model built in initGui over eodIndemnites; the table shows it through
	 * myTableSorterIndemnites.
	 */
	public ZEOTableModel getMyTableModelIndemnites() {
		return myTableModelIndemnites;
	}

	public void setMyTableModelIndemnites(ZEOTableModel myTableModelIndemnites) {
		this.myTableModelIndemnites = myTableModelIndemnites;
	}

	/**
	 * Returns the SNCF class chooser; callers can give it a new model through this reference,
	 * which does change what the dialog shows.
	 */
	public JComboBox getPopupClassesSncf() {
		return popupClassesSncf;
	}

	public void setPopupClassesSncf(JComboBox popupClassesSncf) {
		this.popupClassesSncf = popupClassesSncf;
	}

	/**
	 * Returns the holder panel, which after initGui contains only the scroll pane around the
	 * allowance table.
	 */
	public JPanel getViewTableIndemnites() {
		return viewTableIndemnites;
	}

	public void setViewTableIndemnites(JPanel viewTableIndemnites) {
		this.viewTableIndemnites = viewTableIndemnites;
	}

	public void setMyEOTableIndemnites(ZEOTable myEOTableIndemnites) {
		this.myEOTableIndemnites = myEOTableIndemnites;
	}

	public JButton getBtnAddVehicule() {
		return btnAddVehicule;
	}

	public void setBtnAddVehicule(JButton btnAddVehicule) {
		this.btnAddVehicule = btnAddVehicule;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public void setBtnAnnuler(JButton btnAnnuler) {
		this.btnAnnuler = btnAnnuler;
	}

	/**
	 * The small button placed right of the arrival field; it has an icon but no action listener
	 * here.
	 */
	public JButton getBtnGetTrajet() {
		return btnGetTrajet;
	}

	public void setBtnGetTrajet(JButton btnGetTrajet) {
		this.btnGetTrajet = btnGetTrajet;
	}

	public JButton getBtnUpdateVehicule() {
		return btnUpdateVehicule;
	}

	public void setBtnUpdateVehicule(JButton btnUpdateVehicule) {
		this.btnUpdateVehicule = btnUpdateVehicule;
	}

	public JButton getBtnDeleteVehicule() {
		return btnDeleteVehicule;
	}

	public void setBtnDeleteVehicule(JButton btnDeleteVehicule) {
		this.btnDeleteVehicule = btnDeleteVehicule;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public void setBtnValider(JButton btnValider) {
		this.btnValider = btnValider;
	}

	public JPanel getPanelVehicules() {
		return panelVehicules;
	}

	public void setPanelVehicules(JPanel panelVehicules) {
		this.panelVehicules = panelVehicules;
	}

	/**
	 * Arrival text field, left-aligned; its contents are read only by outside code.
	 */
	public JTextField getTfArrivee() {
		return tfArrivee;
	}

	public void setTfArrivee(JTextField tfArrivee) {
		this.tfArrivee = tfArrivee;
	}

	public JTextField getTfDepart() {
		return tfDepart;
	}

	public void setTfDepart(JTextField tfDepart) {
		this.tfDepart = tfDepart;
	}

	/**
	 * Kilometre field; the dialog does no parsing, so callers receive raw text that may be empty
	 * or not numeric.
	 */
	public JTextField getTfKilometres() {
		return tfKilometres;
	}

	public void setTfKilometres(JTextField tfKilometres) {
		this.tfKilometres = tfKilometres;
	}

	/**
	 * Amount field; like tfKilometres it holds unchecked text.
	 */
	public JTextField getTfMontant() {
		return tfMontant;
	}

	public void setTfMontant(JTextField tfMontant) {
		this.tfMontant = tfMontant;
	}

	public JTextField getTfRemarques() {
		return tfRemarques;
	}

	public void setTfRemarques(JTextField tfRemarques) {
		this.tfRemarques = tfRemarques;
	}

	public JPanel getPanelSncf() {
		return panelSncf;
	}

	public void setPanelSncf(JPanel panelSncf) {
		this.panelSncf = panelSncf;
	}

	public JPanel getPanelDistances() {
		return panelDistances;
	}

	public void setPanelDistances(JPanel panelDistances) {
		this.panelDistances = panelDistances;
	}

	public JPanel getPanelMontant() {
		return panelMontant;
	}

	public void setPanelMontant(JPanel panelMontant) {
		this.panelMontant = panelMontant;
	}

	/**
	 * The currency label to the right of the amount field; its text is meant to be set by outside
	 * code through this reference.
	 */
	public JLabel getLblDevise() {
		return lblDevise;
	}

	public void setLblDevise(JLabel lblDevise) {
		this.lblDevise = lblDevise;
	}
}
