/*
 * Builds a Swing dialog for duplicating a mission. It shows a read-only motif and current dates,
 * fields for a new start and end date and time, a strip of checkboxes choosing which elements to
 * copy, and two agent tables side by side. The constructor stores the two EODisplayGroups first,
 * then initComponents creates, wires and lays out every widget, then initGui adds icons and builds
 * each table on its display group inside the placeholder panels. Button and checkbox clicks are
 * forwarded to private handler methods. Public getters and setters at the end hand the widgets to
 * code outside the class.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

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
 * Whether the dialog is modal is chosen by the constructor argument. The two agent tables are not
 * part of the generated layout: initGui adds them later into the panels viewTable and
 * viewTableSelection.
 */
public class DuplicationView extends javax.swing.JDialog {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DuplicationView.class);
	
	/**
	 * Display group whose objects fill the left "Liste Agents" table. It is set once by the
	 * constructor and must be in place before initGui runs.
	 */
	protected EODisplayGroup eodAgents;
	/**
	 * Display group behind the right "Liste Duplication" table, used the same way as eodAgents.
	 */
	protected EODisplayGroup eodSelection;

	/**
	 * Tables, models and sorters come in pairs, one for each display group. Each chain is model,
	 * then a sorter wrapping the model, then a table showing the sorter.
	 */
	protected ZEOTable myEOTableAgents;
	protected ZEOTable myEOTableSelection;

	protected ZEOTableModel myTableModelAgents;
	protected ZEOTableModel myTableModelSelection;

	protected TableSorter myTableSorterAgents;
	protected TableSorter myTableSorterSelection;

    /**
     * Widgets below are all created in initComponents. Several are exposed through the accessors
     * at the end of the class.
     */
    private JButton btnDelAgent;
    private JButton btnDupliquer;
    private JButton btnFermer;
    private JButton btnGetAgent;
    private JButton btnSetAgent;
    private JCheckBox checkBudget;
    private JCheckBox checkIndemnites;
    private JCheckBox checkNuits;
    private JCheckBox checkRemboursements;
    private JCheckBox checkTrajets;
    private JCheckBox checkTransports;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JLabel lblDates;
    private JTextArea taMotif;
    private JTextField tfDateDebut;
    private JTextField tfDateFin;
    private JTextField tfFiltreNom;
    private JTextField tfHeureDebut;
    private JTextField tfHeureFin;
    private JTextField tfTitre;
    private JPanel viewTable;
    private JPanel viewTableSelection;

    
    /**
     * With modal true, setVisible(true) blocks its caller until the dialog is hidden, as for any
     * JDialog.
     */
    public DuplicationView(Frame parent, boolean modal, EODisplayGroup dgAgents, EODisplayGroup dgSelection) {
        super(parent, modal);
        
        // These fields must be assigned before initComponents and initGui run, because initGui
        // builds the table models from them.
        eodAgents = dgAgents;
        eodSelection = dgSelection;
        
        // initGui reads viewTable, viewTableSelection and the buttons, so it has to run after
        // initComponents has created them.
        initComponents();
        initGui();
    }

                        

    /**
     * Creates each widget and attaches action listeners that forward to the private handler
     * methods. It sets texts, fonts and colors, then builds two GroupLayouts: jPanel1 for the
     * checkbox strip and the content pane for everything else. Finally it gives the dialog a fixed
     * size and centers it on screen.
     */
    private void initComponents() {

        viewTable = new JPanel();
        btnDupliquer = new JButton();
        jLabel6 = new JLabel();
        tfTitre = new JTextField();
        btnFermer = new JButton();
        jLabel7 = new JLabel();
        viewTableSelection = new JPanel();
        btnSetAgent = new JButton();
        btnDelAgent = new JButton();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        lblDates = new JLabel();
        jSeparator1 = new JSeparator();
        tfFiltreNom = new JTextField();
        btnGetAgent = new JButton();
        jSeparator2 = new JSeparator();
        jLabel4 = new JLabel();
        tfDateDebut = new JTextField();
        tfHeureDebut = new JTextField();
        jLabel5 = new JLabel();
        tfDateFin = new JTextField();
        tfHeureFin = new JTextField();
        jLabel8 = new JLabel();
        jScrollPane1 = new JScrollPane();
        taMotif = new JTextArea();
        jPanel1 = new JPanel();
        checkBudget = new JCheckBox();
        jLabel1 = new JLabel();
        checkTransports = new JCheckBox();
        checkTrajets = new JCheckBox();
        checkRemboursements = new JCheckBox();
        checkIndemnites = new JCheckBox();
        checkNuits = new JCheckBox();

        // The title-bar close button alone neither hides nor disposes the dialog. Closing depends
        // on a window listener, such as the one main adds.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Duplication d'une mission");

        // This etched border and BorderLayout are reset in initGui, which swaps in a 2-pixel empty
        // border before adding the table.
        viewTable.setBorder(BorderFactory.createEtchedBorder());
        viewTable.setLayout(new BorderLayout());

        btnDupliquer.setText("Dupliquer");
        btnDupliquer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDupliquerActionPerformed(evt);
            }
        });

        // Font style 1 is Font.BOLD. The same bold light-blue heading style is repeated for
        // jLabel7 over the right table.
        jLabel6.setFont(new Font("Tahoma", 1, 12));
        jLabel6.setForeground(new Color(153, 153, 255));
        jLabel6.setText("Liste Agents");

        // tfTitre is a non-editable text field used as a colored banner across the top; style 3 is
        // bold plus italic.
        tfTitre.setBackground(new Color(153, 153, 255));
        tfTitre.setEditable(false);
        tfTitre.setFont(new Font("Tahoma", 3, 14));
        tfTitre.setForeground(new Color(255, 255, 255));
        tfTitre.setHorizontalAlignment(SwingConstants.CENTER);
        tfTitre.setText("Duplication d'une Mission");
        tfTitre.setBorder(BorderFactory.createEtchedBorder());

        btnFermer.setText("Fermer");
        btnFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFermerActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Tahoma", 1, 12));
        jLabel7.setForeground(new Color(153, 153, 255));
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Liste Duplication");

        viewTableSelection.setBorder(BorderFactory.createEtchedBorder());
        viewTableSelection.setLayout(new BorderLayout());

        // btnSetAgent, btnDelAgent and btnGetAgent get no text here. Their icons are set in
        // initGui, so on screen they show only images.
        btnSetAgent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSetAgentActionPerformed(evt);
            }
        });

        btnDelAgent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDelAgentActionPerformed(evt);
            }
        });

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Motif :");

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Dates :");

        lblDates.setText("jLabel1");

        tfFiltreNom.setHorizontalAlignment(JTextField.CENTER);

        btnGetAgent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGetAgentActionPerformed(evt);
            }
        });

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Début :");

        tfDateDebut.setHorizontalAlignment(JTextField.CENTER);
        // A JTextField fires its ActionListener when Enter is pressed in it, not on each
        // keystroke.
        tfDateDebut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfDateDebutActionPerformed(evt);
            }
        });

        tfHeureDebut.setHorizontalAlignment(JTextField.CENTER);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Fin :");

        tfDateFin.setHorizontalAlignment(JTextField.CENTER);

        tfHeureFin.setHorizontalAlignment(JTextField.CENTER);

        jLabel8.setText("Nouvelles dates de mission : ");

        // Rows and columns only shape the preferred size. The vertical layout fixes the scroll
        // pane at 64 pixels high, so a longer motif scrolls.
        taMotif.setColumns(20);
        // The motif is displayed, not edited, so its text can only come from setText calls in
        // code.
        taMotif.setEditable(false);
        taMotif.setFont(new Font("Tahoma", 0, 11));
        taMotif.setRows(5);
        jScrollPane1.setViewportView(taMotif);

        checkBudget.setText("Budget");

        jLabel1.setText("Eléments à Dupliquer  :  ");

        checkTransports.setText("Transports");
        // A checkbox ActionListener fires once per click, after the selected state has already
        // toggled, so isSelected() inside the handler gives the new state.
        checkTransports.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkTransportsActionPerformed(evt);
            }
        });

        checkTrajets.setText("Trajets");
        checkTrajets.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkTrajetsActionPerformed(evt);
            }
        });

        checkRemboursements.setText("Remboursements");
        checkRemboursements.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkRemboursementsActionPerformed(evt);
            }
        });

        checkIndemnites.setText("Indemnités");
        checkIndemnites.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkIndemnitesActionPerformed(evt);
            }
        });

        checkNuits.setText("Nuits/Repas");
        checkNuits.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkNuitsActionPerformed(evt);
            }
        });

        // One horizontal row: the label, then the six checkboxes at fixed preferred widths from 80
        // to 127 pixels. RELATED gaps separate them, with a wider UNRELATED gap before Budget.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkTrajets, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkNuits, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkTransports, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkIndemnites, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(checkRemboursements, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(checkBudget, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))
        );
        // BASELINE alignment keeps the label text and every checkbox text on one line. The
        // container gaps give the strip its top and bottom margins.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(checkTrajets)
                    .add(checkNuits)
                    .add(checkTransports)
                    .add(checkIndemnites)
                    .add(checkRemboursements)
                    .add(checkBudget))
                .addContainerGap())
        );

        // The content-pane layout nests sequential groups, which place widgets side by side,
        // inside parallel groups, which stack those rows. Every widget added in initComponents
        // must appear in both the horizontal and the vertical group, or GroupLayout cannot
        // position it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Widths: the banner, separators and table areas can stretch up to Short.MAX_VALUE.
        // Labels, date fields and buttons keep fixed preferred widths. The agents table starts at
        // 407 pixels and the selection table at 371, with the 57-pixel add and delete buttons
        // between them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(634, Short.MAX_VALUE))
            .add(2, layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .add(tfTitre, GroupLayout.DEFAULT_SIZE, 851, Short.MAX_VALUE))
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(32, 32, 32)
                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(tfDateDebut, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfHeureDebut, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel5, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(tfDateFin, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfHeureFin, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 851, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(btnFermer, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnDupliquer, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                        .add(jLabel6, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED, 163, Short.MAX_VALUE)
                                        .add(tfFiltreNom, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(btnGetAgent, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                                    .add(2, viewTable, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(btnSetAgent, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                                    .add(btnDelAgent, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel7, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                    .add(viewTableSelection, GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE)))
                            .add(layout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lblDates, GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE))
                            .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 783, Short.MAX_VALUE))
                            .add(jSeparator2, GroupLayout.DEFAULT_SIZE, 851, Short.MAX_VALUE))))
                .addContainerGap())
        );

        // Top to bottom: banner, current dates, motif, separator, the "new dates" label, the date
        // and hour fields, separator, the checkbox strip, the two tables with the filter row above
        // the left one, and the Fermer and Dupliquer buttons. The add and delete buttons are
        // pushed 71 pixels below the top of the table area.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(tfTitre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(lblDates))
                .add(11, 11, 11)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(tfDateDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tfHeureDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5)
                    .add(tfDateFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tfHeureFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(21, 21, 21)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(jLabel6)
                                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(btnGetAgent, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                        .add(tfFiltreNom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(viewTable, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE))
                            .add(layout.createSequentialGroup()
                                .add(11, 11, 11)
                                .add(jLabel7)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(viewTableSelection, GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(btnDupliquer, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(btnFermer, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                    .add(layout.createSequentialGroup()
                        .add(71, 71, 71)
                        .add(btnSetAgent, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnDelAgent, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Centering example: on a 1920x1080 screen, x = (1920-887)/2 = 516 and y = (1080-711)/2 =
        // 184 with integer division. A screen smaller than 887x711 gives a negative origin, so
        // part of the dialog lies off screen.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The fixed 887x711 bounds set the size directly, without pack().
        setBounds((screenSize.width-887)/2, (screenSize.height-711)/2, 887, 711);
    }

    /**
     * Called by the listener attached to btnDupliquer in initComponents, once per click.
     */
    private void btnDupliquerActionPerformed(ActionEvent evt) {

    }

    /**
     * Called by btnFermer's listener. Because of DO_NOTHING_ON_CLOSE, the title-bar close button
     * does not reach this method.
     */
    private void btnFermerActionPerformed(ActionEvent evt) {

    }

    /**
     * Called by btnSetAgent's listener. The button sits between the two tables and shows the add
     * icon.
     */
    private void btnSetAgentActionPerformed(ActionEvent evt) {

    }

    /**
     * Called by btnDelAgent's listener. The button sits just below btnSetAgent and shows the
     * delete icon.
     */
    private void btnDelAgentActionPerformed(ActionEvent evt) {

    }

    /**
     * Called after the Trajets checkbox toggles.
     */
    private void checkTrajetsActionPerformed(ActionEvent evt) {

    }

    /**
     * Called by btnGetAgent, the magnifier button right of tfFiltreNom above the agents table.
     */
    private void btnGetAgentActionPerformed(ActionEvent evt) {

    }

    /**
     * Called after the Nuits/Repas checkbox toggles.
     */
    private void checkNuitsActionPerformed(ActionEvent evt) {

    }

    /**
     * Called after the Transports checkbox toggles.
     */
    private void checkTransportsActionPerformed(ActionEvent evt) {

    }

    /**
     * Called after the Indemnités checkbox toggles.
     */
    private void checkIndemnitesActionPerformed(ActionEvent evt) {

    }

    /**
     * Called when Enter is pressed in tfDateDebut; the other date and hour fields have no listener
     * here.
     */
    private void tfDateDebutActionPerformed(ActionEvent evt) {

    }
    /**
     * Called after the Remboursements checkbox toggles. The Budget checkbox has no listener, so
     * its state is only read, never reacted to.
     */
    private void checkRemboursementsActionPerformed(ActionEvent evt) {

    }

                           

    /**
     * Standalone launcher. It builds the dialog with a throwaway JFrame parent and null display
     * groups, and ends the JVM when the window is closed.
     */
    public static void main(String args[]) {
        // Swing components are meant to be created and shown on the event dispatch thread, hence
        // invokeLater rather than building them on the main thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                DuplicationView dialog = new DuplicationView(new JFrame(), true, null, null);
                // With DO_NOTHING_ON_CLOSE set, this listener is what makes the title-bar close
                // button act; it exits the whole process.
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                // As the dialog is modal, this call blocks inside the Runnable until the dialog is
                // hidden, while Swing keeps dispatching events.
                dialog.setVisible(true);
            }
        });
    }
                    
    
    // Button icons and the two agent tables (available agents, agents selected for duplication)
    private void initGui()	{
    	// Icons come from shared constants in CocktailIcones. The three text-less buttons, add,
    	// delete and search, show nothing but these icons.
    	btnDupliquer.setIcon(CocktailIcones.ICON_DUPLICATE);
    	btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
    	btnSetAgent.setIcon(CocktailIcones.ICON_ADD);
    	btnDelAgent.setIcon(CocktailIcones.ICON_DELETE);
    	btnGetAgent.setIcon(CocktailIcones.ICON_LOUPE_16);

    	// Left table: two left-aligned columns, each given eodAgents, a key ("nom" or "prenom"), a
    	// heading ("Nom" or "Prénom") and 100 as the last argument.
    	Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
    	ZEOTableModelColumn col = new ZEOTableModelColumn(eodAgents,"nom", "Nom", 100);
    	col.setAlignment(SwingConstants.LEFT);
    	myCols.add(col);
    	col = new ZEOTableModelColumn(eodAgents,"prenom","Prénom", 100);
    	col.setAlignment(SwingConstants.LEFT);
    	myCols.add(col);
    	// Order matters here. The model is built from the display group and columns, the sorter
    	// wraps the model, and the table is built on the sorter. The table header exists only once
    	// the table is created, so it is handed to the sorter last.
    	myTableModelAgents = new ZEOTableModel(eodAgents, myCols);
    	myTableSorterAgents = new TableSorter(myTableModelAgents);
    	myEOTableAgents = new ZEOTable(myTableSorterAgents);
    	myTableSorterAgents.setTableHeader(myEOTableAgents.getTableHeader());
    	// Light grey background with a blue-grey selection color. The right table below uses the
    	// same pair so both lists look alike.
    	myEOTableAgents.setBackground(new Color(230,230,230));
    	myEOTableAgents.setSelectionBackground(new Color(127,155,165));
    	// MULTIPLE_INTERVAL_SELECTION lets the user pick several agents at once, including
    	// non-adjacent rows, e.g. rows 1, 4 and 7 with Ctrl-click.
    	myEOTableAgents.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    	viewTable.setLayout(new BorderLayout());
    	viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    	// removeAll clears the panel, so it ends up holding a single scroll pane. Placing it in
    	// CENTER of the BorderLayout makes the table fill the panel.
    	viewTable.removeAll();
    	viewTable.add(new JScrollPane(myEOTableAgents), BorderLayout.CENTER);

    	// The right table is built the same way from eodSelection, starting from a fresh column
    	// list.
    	myCols = new Vector<ZEOTableModelColumn>();
    	col = new ZEOTableModelColumn(eodSelection,"nom", "Nom", 100);
    	col.setAlignment(SwingConstants.LEFT);
    	myCols.add(col);
    	col = new ZEOTableModelColumn(eodSelection,"prenom","Prénom", 100);
    	col.setAlignment(SwingConstants.LEFT);
    	myCols.add(col);
    	myTableModelSelection = new ZEOTableModel(eodSelection, myCols);
    	myTableSorterSelection = new TableSorter(myTableModelSelection);
    	myEOTableSelection = new ZEOTable(myTableSorterSelection);
    	myTableSorterSelection.setTableHeader(myEOTableSelection.getTableHeader());
    	myEOTableSelection.setBackground(new Color(230,230,230));
    	myEOTableSelection.setSelectionBackground(new Color(127,155,165));
    	// SINGLE_INTERVAL_SELECTION allows only one contiguous block, e.g. rows 2 to 5 but not
    	// rows 2 and 5 alone.
    	myEOTableSelection.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

    	viewTableSelection.setLayout(new BorderLayout());
    	viewTableSelection.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    	viewTableSelection.removeAll();
    	// The scroll pane supplies the column headers and scrolling, as it did for the agents
    	// table.
    	viewTableSelection.add(new JScrollPane(myEOTableSelection), BorderLayout.CENTER);
    }


	/**
	 * Returns the agents table created in initGui; it is set by the time the constructor returns.
	 */
	public ZEOTable getMyEOTableAgents() {
		return myEOTableAgents;
	}


	/**
	 * Only reassigns the field. The table already inside viewTable stays on screen, so a
	 * replacement is seen only if it is also added to viewTable.
	 */
	public void setMyEOTableAgents(ZEOTable myEOTableAgents) {
		this.myEOTableAgents = myEOTableAgents;
	}


	/**
	 * Returns the selection table created in initGui, which is shown inside viewTableSelection.
	 */
	public ZEOTable getMyEOTableSelection() {
		return myEOTableSelection;
	}


	/**
	 * Like setMyEOTableAgents, this changes the reference only, not what viewTableSelection
	 * displays.
	 */
	public void setMyEOTableSelection(ZEOTable myEOTableSelection) {
		this.myEOTableSelection = myEOTableSelection;
	}


	/**
	 * Returns the delete button. Its listener and icon were attached in initComponents and
	 * initGui.
	 */
	public JButton getBtnDelAgent() {
		return btnDelAgent;
	}


	/**
	 * A button given here is not in the layout and carries none of the listeners or icons set
	 * earlier. Those stay on the button already on screen.
	 */
	public void setBtnDelAgent(JButton btnDelAgent) {
		this.btnDelAgent = btnDelAgent;
	}


	/**
	 * Returns the Dupliquer button, placed bottom right next to Fermer.
	 */
	public JButton getBtnDupliquer() {
		return btnDupliquer;
	}


	/**
	 * Same rule as the other setters: the button on screen and its listener are unaffected.
	 */
	public void setBtnDupliquer(JButton btnDupliquer) {
		this.btnDupliquer = btnDupliquer;
	}


	/**
	 * Returns the Fermer button, whose listener calls btnFermerActionPerformed.
	 */
	public JButton getBtnFermer() {
		return btnFermer;
	}


	public void setBtnFermer(JButton btnFermer) {
		this.btnFermer = btnFermer;
	}


	/**
	 * Returns the add button between the two tables.
	 */
	public JButton getBtnSetAgent() {
		return btnSetAgent;
	}


	public void setBtnSetAgent(JButton btnSetAgent) {
		this.btnSetAgent = btnSetAgent;
	}


	/**
	 * Returns the Budget checkbox. Its selection is never changed by code in this class, only by
	 * the user.
	 */
	public JCheckBox getCheckBudget() {
		return checkBudget;
	}


	public void setCheckBudget(JCheckBox checkBudget) {
		this.checkBudget = checkBudget;
	}


	/**
	 * Returns the Remboursements checkbox from the jPanel1 strip.
	 */
	public JCheckBox getCheckRemboursements() {
		return checkRemboursements;
	}


	/**
	 * Returns the magnifier button next to the name filter field.
	 */
	public JButton getBtnGetAgent() {
		return btnGetAgent;
	}


	public void setBtnGetAgent(JButton btnGetAgent) {
		this.btnGetAgent = btnGetAgent;
	}


	public void setCheckRemboursements(JCheckBox checkRemboursements) {
		this.checkRemboursements = checkRemboursements;
	}


	/**
	 * Returns the Trajets checkbox, the first of the six in the strip.
	 */
	public JCheckBox getCheckTrajets() {
		return checkTrajets;
	}


	public JCheckBox getCheckIndemnites() {
		return checkIndemnites;
	}


	/**
	 * The start date and start hour live in separate fields, so building the new start needs both
	 * getTfDateDebut and getTfHeureDebut.
	 */
	public JTextField getTfDateDebut() {
		return tfDateDebut;
	}


	public void setTfDateDebut(JTextField tfDateDebut) {
		this.tfDateDebut = tfDateDebut;
	}


	/**
	 * Returns the end date field. The end hour is held separately in tfHeureFin.
	 */
	public JTextField getTfDateFin() {
		return tfDateFin;
	}


	public void setTfDateFin(JTextField tfDateFin) {
		this.tfDateFin = tfDateFin;
	}


	/**
	 * Returns the start hour field, laid out at a fixed 44 pixels wide right after tfDateDebut.
	 */
	public JTextField getTfHeureDebut() {
		return tfHeureDebut;
	}


	public void setTfHeureDebut(JTextField tfHeureDebut) {
		this.tfHeureDebut = tfHeureDebut;
	}


	/**
	 * Returns the end hour field, the last widget in the new-dates row.
	 */
	public JTextField getTfHeureFin() {
		return tfHeureFin;
	}


	public void setTfHeureFin(JTextField tfHeureFin) {
		this.tfHeureFin = tfHeureFin;
	}


	public void setCheckIndemnites(JCheckBox checkIndemnites) {
		this.checkIndemnites = checkIndemnites;
	}


	/**
	 * Returns the Nuits/Repas checkbox.
	 */
	public JCheckBox getCheckNuits() {
		return checkNuits;
	}


	public void setCheckNuits(JCheckBox checkNuits) {
		this.checkNuits = checkNuits;
	}


	/**
	 * Returns the Transports checkbox.
	 */
	public JCheckBox getCheckTransports() {
		return checkTransports;
	}


	public void setCheckTransports(JCheckBox checkTransports) {
		this.checkTransports = checkTransports;
	}


	public void setCheckTrajets(JCheckBox checkTrajets) {
		this.checkTrajets = checkTrajets;
	}


	/**
	 * Returns the label right of "Dates :" near the top; it can stretch across almost the whole
	 * dialog width.
	 */
	public JLabel getLblDates() {
		return lblDates;
	}


	public void setLblDates(JLabel lblDates) {
		this.lblDates = lblDates;
	}


	/**
	 * Returns the name filter field, centered text, placed left of btnGetAgent above the agents
	 * table.
	 */
	public JTextField getTfFiltreNom() {
		return tfFiltreNom;
	}


	public void setTfFiltreNom(JTextField tfFiltreNom) {
		this.tfFiltreNom = tfFiltreNom;
	}


	/**
	 * Returns the non-editable banner at the top; setText on it changes the heading shown.
	 */
	public JTextField getTfTitre() {
		return tfTitre;
	}


	public void setTfTitre(JTextField tfTitre) {
		this.tfTitre = tfTitre;
	}


	/**
	 * Returns the read-only motif area inside its 64-pixel-high scroll pane.
	 */
	public JTextArea getTaMotif() {
		return taMotif;
	}


	public void setTaMotif(JTextArea taMotif) {
		this.taMotif = taMotif;
	}

}
