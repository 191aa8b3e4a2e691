/*
 * A Swing dialog for entering or editing a trip. It has fields for start and end date and time, a
 * reason, a departure and an arrival, and three tables bound to three EODisplayGroups: zones,
 * countries and rates. The constructor stores the groups, builds and lays out every widget in
 * initComponents, then wires the tables and icons in initGui. The dialog attaches no action
 * listeners to its own buttons or fields. Its getters hand those widgets to other code, which
 * reads the input and reacts to clicks.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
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
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A JDialog subclass that is only a view. Its state is just the widgets and the display groups
 * given at construction.
 */
public class TrajetSaisieView extends JDialog {

	/** Logger pour cette classe */
	private static final Logger LOGGER = LoggerFactory.getLogger(TrajetSaisieView.class);

	/**
	 * Display groups passed in by the caller. Each one becomes the row source of one table's model
	 * in initGui, so they must be set before initGui runs.
	 */
	protected EODisplayGroup eodRembZone;
	protected EODisplayGroup eodWebPays;
	protected EODisplayGroup eodWebTaux;

    /**
     * One table, model and sorter triple per display group, all created in initGui. Each table
     * reads its rows through its sorter, and the sorter wraps the model.
     */
    protected ZEOTable myEOTableRembZone;
    protected ZEOTable myEOTableWebPays;
    protected ZEOTable myEOTableWebTaux;
    protected ZEOTableModel myTableModelRembZone;
    protected ZEOTableModel myTableModelWebPays;
    protected ZEOTableModel myTableModelWebTaux;
    protected TableSorter myTableSorterRembZone;
    protected TableSorter myTableSorterWebPays;
    protected TableSorter myTableSorterWebTaux;

    /**
     * Widgets placed by initComponents. The numbered labels are static captions; only the buttons
     * and text fields have accessors.
     */
    private JButton btnAnnuler;
    private JButton btnGetDebut;
    private JButton btnGetFin;
    private JButton btnGetMotif;
    private JButton btnValider;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JTextField tfArrivee;
    private JTextField tfDateDebut;
    private JTextField tfDateFin;
    private JTextField tfDepart;
    private JTextField tfFiltrePays;
    private JTextField tfHeureDebut;
    private JTextField tfHeureFin;
    private JTextField tfMotif;
    private JPanel viewTableRembZone;
    private JPanel viewTableWebPays;
    private JPanel viewTableWebTaux;

    /**
     * Order matters here. The groups are stored first because initGui builds its columns from
     * them. initComponents runs before initGui because initGui sets icons on buttons and fills
     * panels that initComponents creates. A null group is only passed through to the table models,
     * and this class makes no check for it.
     */
    public TrajetSaisieView(Frame parent, boolean modal, EODisplayGroup dgRembZone, EODisplayGroup dgWebPays, EODisplayGroup dgWebTaux) {
        super(parent, modal);
        eodRembZone = dgRembZone;
        eodWebPays = dgWebPays;
        eodWebTaux = dgWebTaux;
        initComponents();
        initGui();
    }

    /**
     * Creates every widget, sets captions and fonts, and arranges them with a GroupLayout on the
     * content pane. The dialog then gets a fixed size and is centred on the screen.
     */
    private void initComponents() {

        viewTableWebTaux = new JPanel();
        btnValider = new JButton();
        btnAnnuler = new JButton();
        jLabel6 = new JLabel();
        tfDateDebut = new JTextField();
        btnGetDebut = new JButton();
        tfHeureDebut = new JTextField();
        tfHeureFin = new JTextField();
        tfDateFin = new JTextField();
        btnGetFin = new JButton();
        jLabel7 = new JLabel();
        tfMotif = new JTextField();
        jLabel8 = new JLabel();
        btnGetMotif = new JButton();
        jLabel9 = new JLabel();
        tfDepart = new JTextField();
        jLabel10 = new JLabel();
        tfArrivee = new JTextField();
        viewTableWebPays = new JPanel();
        viewTableRembZone = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        tfFiltrePays = new JTextField();
        jLabel4 = new JLabel();

        // The window's close box does nothing by itself. Closing has to come from code that calls
        // setVisible or dispose, or from a listener added by the caller.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Saisie / Modification d'un trajet");
        setResizable(false);

        // This etched border and the BorderLayout are replaced in initGui, where the panel gets an
        // empty 2-pixel border and a scroll pane.
        viewTableWebTaux.setBorder(BorderFactory.createEtchedBorder());
        viewTableWebTaux.setLayout(new BorderLayout());

        btnValider.setToolTipText("Valider la saisie du trajet");

        btnAnnuler.setToolTipText("Annuler la saisie");

        // Style 1 is Font.BOLD, so the Début, Fin and Motif captions are bold 11-point Tahoma. The
        // Départ and Arrivée captions keep the default font.
        jLabel6.setFont(new Font("Tahoma", 1, 11));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Début :");

        tfDateDebut.setHorizontalAlignment(SwingConstants.CENTER);

        tfHeureDebut.setHorizontalAlignment(SwingConstants.CENTER);

        tfHeureFin.setHorizontalAlignment(SwingConstants.CENTER);

        tfDateFin.setHorizontalAlignment(SwingConstants.CENTER);

        jLabel7.setFont(new Font("Tahoma", 1, 11));
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Fin :");

        tfMotif.setHorizontalAlignment(SwingConstants.LEFT);
        tfMotif.setAutoscrolls(false);

        jLabel8.setFont(new Font("Tahoma", 1, 11));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Motif :");

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Départ :");

        tfDepart.setHorizontalAlignment(SwingConstants.LEFT);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Arrivée :");

        tfArrivee.setHorizontalAlignment(SwingConstants.LEFT);

        viewTableWebPays.setBorder(BorderFactory.createEtchedBorder());
        viewTableWebPays.setLayout(new BorderLayout());

        viewTableRembZone.setBorder(BorderFactory.createEtchedBorder());
        viewTableRembZone.setLayout(new BorderLayout());

        // The three section headings share a bold 14-point Arial font in a light blue-violet
        // colour. One heading sits above each table.
        jLabel1.setFont(new Font("Arial", 1, 14));
        jLabel1.setForeground(new Color(153, 153, 255));
        jLabel1.setText("Trajet / Zone :");

        jLabel2.setFont(new Font("Arial", 1, 14));
        jLabel2.setForeground(new Color(153, 153, 255));
        jLabel2.setText("Devise :");

        jLabel3.setFont(new Font("Arial", 1, 14));
        jLabel3.setForeground(new Color(153, 153, 255));
        jLabel3.setText("Pays :");

        tfFiltrePays.setHorizontalAlignment(SwingConstants.LEFT);

        // The arrow points back at tfFiltrePays on its left. The layout puts this label
        // immediately after the country filter field.
        jLabel4.setText("<== Recherche");

        // The layout comes from the jdesktop GroupLayout library, which uses add and the
        // LEADING/TRAILING constants. It does not use the javax.swing GroupLayout methods.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the two date rows sit at the left. A stretchable gap with a preferred
        // width of 425 pushes the Valider/Annuler pair to the right edge. That pair is a
        // non-resizable parallel group, so both buttons get the same width. In the Motif/Départ
        // group, also non-resizable, tfMotif can shrink to 0 or stretch, so it takes whatever
        // width the Départ/Arrivée row needs. The three table panels default to 708 wide and may
        // grow to fill the dialog.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(jLabel6, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfDateDebut, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnGetDebut, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfHeureDebut, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
                        .add(layout.createSequentialGroup()
                                .add(jLabel7, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfDateFin, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnGetFin, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfHeureFin, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED, 425, Short.MAX_VALUE)
                            .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(GroupLayout.TRAILING, btnAnnuler, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                                .add(GroupLayout.TRAILING, btnValider, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)))
                    .add(jLabel1, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .add(6, 6, 6)
                        .add(tfFiltrePays, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfMotif, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnGetMotif, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                            .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(jLabel9, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfDepart, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel10, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfArrivee, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))).add(49, 49, 49))
                    .add(viewTableRembZone, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
                    .add(jLabel2, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                    .add(viewTableWebPays, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, viewTableWebTaux, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the two buttons stack beside the two date rows, which start one pixel lower.
        // The Motif row and the Départ/Arrivée row come next, then each heading above its table.
        // Only the zone table's panel may stretch beyond its 169-pixel preference. The country and
        // rate panels are fixed at 178 and 151 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(btnValider, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel6)
                            .add(tfDateDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(btnGetDebut, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(tfHeureDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel7)
                            .add(tfDateFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(btnGetFin, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(tfHeureFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel8)
                    .add(tfMotif, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnGetMotif, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(tfDepart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel10)
                    .add(tfArrivee, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewTableRembZone, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(tfFiltrePays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewTableWebPays, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewTableWebTaux, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is fixed at 744 by 780 and centred by halving the spare space. On a 1920×1080
        // screen, x = (1920-744)/2 = 588 and y = (1080-780)/2 = 150. On a screen shorter than 780
        // pixels, y becomes negative and the top of the dialog goes off screen.
        setBounds((screenSize.width-744)/2, (screenSize.height-780)/2, 744, 780);
    }

    /**
     * A standalone launcher. On the event thread it opens a modal TrajetsSelectView with a fresh
     * hidden JFrame as parent and null as its third argument. Closing that window ends the whole
     * JVM through System.exit(0).
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                TrajetsSelectView dialog = new TrajetsSelectView(new javax.swing.JFrame(), true, null);
                dialog.addWindowListener(new WindowAdapter() {

                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Wires the three tables to their display groups. It also sets the button icons, which
     * initComponents leaves without icons or text.
     */
    private void initGui() {

    	// The two calendar buttons sit next to the date fields, and the select icon sits next to
    	// the reason field.
    	btnValider.setIcon(CocktailIcones.ICON_VALID);
        btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

        btnGetDebut.setIcon(CocktailIcones.ICON_CALENDAR);
        btnGetFin.setIcon(CocktailIcones.ICON_CALENDAR);
        btnGetMotif.setIcon(CocktailIcones.ICON_SELECT_16);

        // Each table gets the same build sequence. A Vector of column descriptors is bound to the
        // group by key; here "libelle" is shown 460 pixels wide. The Vector is then wrapped in a
        // ZEOTableModel, a TableSorter and a ZEOTable.
        Vector myCols = new Vector();
        ZEOTableModelColumn col = new ZEOTableModelColumn(eodRembZone, "libelle", "TRAJET / ZONE", 460);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        myTableModelRembZone = new ZEOTableModel(eodRembZone, myCols);
        // The ZEOTable is built on the sorter, not directly on the model. The table therefore
        // shows the sorter's view of the model's rows.
        myTableSorterRembZone = new TableSorter(myTableModelRembZone);
        myEOTableRembZone= new ZEOTable(myTableSorterRembZone);
        // The sorter is given the header of the table it feeds. That is why it can only be
        // connected after the table exists.
        myTableSorterRembZone.setTableHeader(myEOTableRembZone.getTableHeader());
        myEOTableRembZone.setBackground(new Color(230,230,230));
        myEOTableRembZone.setSelectionBackground(new Color(127,155,165));
        myEOTableRembZone.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A fresh layout, an empty border in place of the etched one, and removeAll ensure the
        // panel holds exactly one scroll pane. This stays true even if the panel had children
        // before.
        viewTableRembZone.setLayout(new BorderLayout());
        viewTableRembZone.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        viewTableRembZone.removeAll();
        viewTableRembZone.add(new JScrollPane(myEOTableRembZone),BorderLayout.CENTER);

        myCols = new Vector();
        col = new ZEOTableModelColumn(eodWebPays, "libelle", "PAYS", 460);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        myTableModelWebPays = new ZEOTableModel(eodWebPays, myCols);
        myTableSorterWebPays = new TableSorter(myTableModelWebPays);
        myEOTableWebPays= new ZEOTable(myTableSorterWebPays);
        myTableSorterWebPays.setTableHeader(myEOTableWebPays.getTableHeader());
        myEOTableWebPays.setBackground(new Color(230,230,230));
        myEOTableWebPays.setSelectionBackground(new Color(127,155,165));
        myEOTableWebPays.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        viewTableWebPays.setLayout(new BorderLayout());
        viewTableWebPays.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        viewTableWebPays.removeAll();
        viewTableWebPays.add(new JScrollPane(myEOTableWebPays),BorderLayout.CENTER);

        // The rate table has three columns, built in the same order as the one above.
        myCols = new Vector();
        col = new ZEOTableModelColumn(eodWebTaux, "dateDebut", "Date", 90);
        col.setAlignment(SwingConstants.CENTER);
        // Start dates are shown as day/month/four-digit year, with two-digit day and month.
        col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy"));
        myCols.add(col);
        col = new ZEOTableModelColumn(eodWebTaux, "taux", "Taux", 90);
        col.setAlignment(SwingConstants.CENTER);
        myCols.add(col);
        // The dotted key reaches through the toMonnaie relationship of each rate row to show the
        // currency's libelle.
        col = new ZEOTableModelColumn(eodWebTaux, "toMonnaie.libelle", "Devise", 280);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        myTableModelWebTaux = new ZEOTableModel(eodWebTaux, myCols);
        myTableSorterWebTaux = new TableSorter(myTableModelWebTaux);
        myEOTableWebTaux= new ZEOTable(myTableSorterWebTaux);
        myTableSorterWebTaux.setTableHeader(myEOTableWebTaux.getTableHeader());
        myEOTableWebTaux.setBackground(new Color(230,230,230));
        myEOTableWebTaux.setSelectionBackground(new Color(127,155,165));
        // Unlike the zone and country tables, which allow one row at a time, this table lets the
        // user select several ranges of rate rows at once.
        myEOTableWebTaux.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        viewTableWebTaux.setLayout(new BorderLayout());
        viewTableWebTaux.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        viewTableWebTaux.removeAll();
        viewTableWebTaux.add(new JScrollPane(myEOTableWebTaux),BorderLayout.CENTER);

    }

	/**
	 * The accessors below return the widgets built in initComponents and initGui, so other code
	 * can read input and attach listeners.
	 */
	public ZEOTable getMyEOTableRembZone() {
		return myEOTableRembZone;
	}

	/**
	 * Each setter only replaces the field. The component already placed in the dialog's layout or
	 * panel stays where it is. A table set here is therefore not the one on screen unless the
	 * caller also places it.
	 */
	public void setMyEOTableRembZone(ZEOTable myEOTableRembZone) {
		this.myEOTableRembZone = myEOTableRembZone;
	}

	public ZEOTableModel getMyTableModelRembZone() {
		return myTableModelRembZone;
	}

	public void setMyTableModelRembZone(ZEOTableModel myTableModelRembZone) {
		this.myTableModelRembZone = myTableModelRembZone;
	}

	public ZEOTable getMyEOTableWebPays() {
		return myEOTableWebPays;
	}

	public void setMyEOTableWebPays(ZEOTable myEOTableWebPays) {
		this.myEOTableWebPays = myEOTableWebPays;
	}

	public ZEOTable getMyEOTableWebTaux() {
		return myEOTableWebTaux;
	}

	public void setMyEOTableWebTaux(ZEOTable myEOTableWebTaux) {
		this.myEOTableWebTaux = myEOTableWebTaux;
	}

	/**
	 * The two action buttons carry only icons and tooltips. Callers must add their own listeners
	 * to make them do anything.
	 */
	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public void setBtnAnnuler(JButton btnAnnuler) {
		this.btnAnnuler = btnAnnuler;
	}

	public JButton getBtnGetDebut() {
		return btnGetDebut;
	}

	public void setBtnGetDebut(JButton btnGetDebut) {
		this.btnGetDebut = btnGetDebut;
	}

	public JButton getBtnGetFin() {
		return btnGetFin;
	}

	public void setBtnGetFin(JButton btnGetFin) {
		this.btnGetFin = btnGetFin;
	}

	public JButton getBtnGetMotif() {
		return btnGetMotif;
	}

	public void setBtnGetMotif(JButton btnGetMotif) {
		this.btnGetMotif = btnGetMotif;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public void setBtnValider(JButton btnValider) {
		this.btnValider = btnValider;
	}

	/**
	 * Text fields for the start and end places. The dialog itself never reads or checks their
	 * contents.
	 */
	public JTextField getTfArrivee() {
		return tfArrivee;
	}

	public void setTfArrivee(JTextField tfArrivee) {
		this.tfArrivee = tfArrivee;
	}

	public JTextField getTfDateDebut() {
		return tfDateDebut;
	}

	public void setTfDateDebut(JTextField tfDateDebut) {
		this.tfDateDebut = tfDateDebut;
	}

	public JTextField getTfDateFin() {
		return tfDateFin;
	}

	public void setTfDateFin(JTextField tfDateFin) {
		this.tfDateFin = tfDateFin;
	}

	public JTextField getTfDepart() {
		return tfDepart;
	}

	public void setTfDepart(JTextField tfDepart) {
		this.tfDepart = tfDepart;
	}

	/**
	 * The country filter field. Nothing in this class links typing in it to the country table's
	 * display group.
	 */
	public JTextField getTfFiltrePays() {
		return tfFiltrePays;
	}

	public void setTfFiltrePays(JTextField tfFiltrePays) {
		this.tfFiltrePays = tfFiltrePays;
	}

	public JTextField getTfHeureDebut() {
		return tfHeureDebut;
	}

	public void setTfHeureDebut(JTextField tfHeureDebut) {
		this.tfHeureDebut = tfHeureDebut;
	}

	public JTextField getTfHeureFin() {
		return tfHeureFin;
	}

	public void setTfHeureFin(JTextField tfHeureFin) {
		this.tfHeureFin = tfHeureFin;
	}

	public JTextField getTfMotif() {
		return tfMotif;
	}

	/**
	 * Like the other setters, it changes only the reference held by the dialog, not the field
	 * shown in the layout.
	 */
	public void setTfMotif(JTextField tfMotif) {
		this.tfMotif = tfMotif;
	}
}
