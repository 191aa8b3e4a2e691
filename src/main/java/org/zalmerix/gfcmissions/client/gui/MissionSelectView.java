/*
 * Builds a Swing dialog that collects mission search filters and shows the matching Mission rows
 * in a table below them. The constructor runs initComponents, which creates and places every
 * widget, and then initGui, which adds icons, starting selections, the result table and two
 * autocomplete combos inside panels created earlier. After construction, a caller fills the choice
 * lists through the init and reload methods, reads the filters through the getters, and pushes
 * results in with reloadMissionJTable. No listener is attached here to the search, select, cancel
 * or export buttons; they are exposed so another object can react to them.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.foundation.NSArray;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.application.client.swing.listener.jcombobox.AutoCompleteComboBox;
import org.zalmerix.gfcmissions.client.ApplicationIcones;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TypeEtat;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayHolderTransform;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayTitreMissionHolderAvecEtoile;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The dialog keeps all of its state in its widgets. Filter values live in the fields, combos and
 * buttons declared at the end of the class, and results live in the model behind missionJTable.
 * The getters return these widgets themselves, so callers read and change them directly.
 */
public class MissionSelectView extends javax.swing.JDialog {

	private static final Logger LOGGER = LoggerFactory.getLogger(MissionSelectView.class);
	
	/**
	 * Assigned in initGui, not in initComponents, so it is null until the constructor has
	 * finished. reloadMissionJTable, getMissions and getMissionJTable all depend on it being set.
	 */
	private BeanJTable<Mission> missionJTable;
	/**
	 * Autocomplete for the Titre filter, drawn inside panelAutoCompleteTitre. reloadTitresMission
	 * replaces its values and puts a holder wrapping null in first place.
	 */
	private AutoCompleteComboBox<DisplayTitreMissionHolderAvecEtoile> autocompleteTitreMission;
	/**
	 * Autocomplete for the Pays filter, drawn inside panelAutocompletePays. reloadPays puts "*" at
	 * the front of the country list it receives before handing the list over.
	 */
	private AutoCompleteComboBox<String> autocompletePays;
	/**
	 * The Début and Fin columns share this formatter through toFormat, which adapts it to
	 * java.text.Format. The pattern prints the day and month as two digits, the year as four
	 * digits and the time on a 24-hour clock, so a start at five past nine in the morning shows
	 * 09:05. The locale is read once, when the class is loaded.
	 */
	private static final DateTimeFormatter FORMAT_DATE_DDMMYYYY_HHMM_MISSION = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault());
	
	/**
	 * parent and modal are passed straight to JDialog. When modal is true, setVisible(true) blocks
	 * the caller until the dialog is hidden. initComponents must run before initGui, because
	 * initGui sets icons on buttons and hands viewTable and the two autocomplete panels to new
	 * components. In the reverse order the first setIcon call would throw a NullPointerException.
	 */
	public MissionSelectView(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initGui();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The two ButtonGroups make radio buttons exclusive: buttonGroup1 covers the Frais
        // Missions row and buttonGroup2 the Etat Mission row. The Etat Bugétaire options are
        // JCheckBoxes and belong to no group.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        tfTitreEngagements = new javax.swing.JTextField();
        btnRechercher = new javax.swing.JButton();
        tfTitreDepenses = new javax.swing.JTextField();
        viewTable = new javax.swing.JPanel();
        btnExporter = new javax.swing.JButton();
        btnAnnuler = new javax.swing.JButton();
        btnSelectionner = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        // Each JComboBox created here gets a four-entry model further down. initExercices,
        // initZones, initTransports, initRemboursements, initDetailsRemboursements and initEtatDp
        // each clear one combo and refill it.
        exercices = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        tfNumeroMission = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        tfMissionnaire = new javax.swing.JTextField();
        tfCreateur = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        btnGetMissionnaire = new javax.swing.JButton();
        btnDelDateDebut = new javax.swing.JButton();
        btnDelDateFin = new javax.swing.JButton();
        btnGetDateDebut = new javax.swing.JButton();
        btnGetDateFin = new javax.swing.JButton();
        tfDateDebut = new javax.swing.JTextField();
        tfDateFin = new javax.swing.JTextField();
        jLabelDates = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        checkFraisAll = new javax.swing.JRadioButton();
        checkFraisAvec = new javax.swing.JRadioButton();
        checkFraisSans = new javax.swing.JRadioButton();
        checkEtatValide = new javax.swing.JRadioButton();
        jLabel8 = new javax.swing.JLabel();
        checkEtatAll = new javax.swing.JRadioButton();
        checkEtatAnnulee = new javax.swing.JRadioButton();
        checkEtatTerminee = new javax.swing.JRadioButton();
        jLabel9 = new javax.swing.JLabel();
        checkBudgetAll = new javax.swing.JCheckBox();
        checkBudgetValide = new javax.swing.JCheckBox();
        checkBudgetOrdre = new javax.swing.JCheckBox();
        checkBudgetSignature = new javax.swing.JCheckBox();
        checkBudgetLiquidee = new javax.swing.JCheckBox();
        checkBudgetPayee = new javax.swing.JCheckBox();
        jLabel10 = new javax.swing.JLabel();
        zones = new javax.swing.JComboBox<>();
        typesTransport = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        remboursements = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        btnGetEBOperation = new javax.swing.JButton();
        btnDelEBOperation = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        tfEBOperation = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        checkMesMissions = new javax.swing.JCheckBox();
        tfMessageClient = new javax.swing.JLabel();
        checkChargeAPayer = new javax.swing.JCheckBox();
        jLabel18 = new javax.swing.JLabel();
        tfCompte = new javax.swing.JTextField();
        btnGetCompte = new javax.swing.JButton();
        btnDelCompte = new javax.swing.JButton();
        jLabel19 = new javax.swing.JLabel();
        tfMotif = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        popupDetailRemb = new javax.swing.JComboBox<>();
        panelAutocompletePays = new javax.swing.JPanel();
        panelAutoCompleteTitre = new javax.swing.JPanel();
        checkBudgetVisee = new javax.swing.JCheckBox();
        jLabel15 = new javax.swing.JLabel();
        etatDp = new javax.swing.JComboBox<>();
        jLabel16 = new javax.swing.JLabel();
        etatDpAvance = new javax.swing.JComboBox<>();

        // With this setting the window's close box neither hides nor disposes the dialog. Closing
        // it therefore has to go through a WindowListener or a button handler that the dialog's
        // owner attaches.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("MISSION - Recherche Avancée");

        // Both title fields are read-only and share one background color, so they act as banner
        // rows above the filters and above the results. getTfTitreEngagements and
        // getTfTitreDepenses let callers change their text.
        tfTitreEngagements.setEditable(false);
        tfTitreEngagements.setBackground(new java.awt.Color(188, 170, 194));
        tfTitreEngagements.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        tfTitreEngagements.setText("Filtres de recherche");

        btnRechercher.setText("Rechercher");
        btnRechercher.setToolTipText("Lancer la recherche");

        tfTitreDepenses.setEditable(false);
        tfTitreDepenses.setBackground(new java.awt.Color(188, 170, 194));
        tfTitreDepenses.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        tfTitreDepenses.setText("Résultat de la recherche");

        // viewTable gets a thin black line border and a BorderLayout. initGui then passes it to
        // BeanJTable as the panel that hosts the result table.
        viewTable.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        viewTable.setLayout(new java.awt.BorderLayout());

        btnExporter.setText("Exporter Résultat");
        btnExporter.setToolTipText("Exporter Résultat (Excel)");

        btnAnnuler.setText("Annuler");
        btnAnnuler.setToolTipText("Fermer la fenêtre");

        btnSelectionner.setText("Sélectionner");
        btnSelectionner.setToolTipText("Afficher la mission sélectionnée");

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Exercice :");

        // initExercices replaces this model. Until it runs, the combo shows these four strings.
        exercices.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("N° :");

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Missionnaire :");

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Créateur :");

        // Only the alignment of the date fields is set here. Their text is read and written
        // through getTfDateDebut and getTfDateFin.
        tfDateDebut.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        tfDateFin.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        jLabelDates.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelDates.setText("Dates :");

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Frais Missions :");

        // Adding the three Frais radio buttons to buttonGroup1 keeps at most one of them selected.
        // None is selected until initGui selects checkFraisAll.
        buttonGroup1.add(checkFraisAll);
        checkFraisAll.setText("*");
        checkFraisAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkFraisAllActionPerformed(evt);
            }
        });

        buttonGroup1.add(checkFraisAvec);
        checkFraisAvec.setText("AVEC");

        buttonGroup1.add(checkFraisSans);
        checkFraisSans.setText("SANS");

        // The preferred size of 95 by 24 matches the width the horizontal layout gives both
        // checkEtatValide and checkBudgetValide. The two share one parallel column, so the EN
        // COURS entries of the Etat Mission and Etat Bugétaire rows line up.
        buttonGroup2.add(checkEtatValide);
        checkEtatValide.setText("EN COURS");
        checkEtatValide.setPreferredSize(new java.awt.Dimension(95, 24));
        checkEtatValide.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkEtatValideActionPerformed(evt);
            }
        });

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Etat Mission :");

        // Joining buttonGroup2 makes the four Etat Mission choices exclusive. initGui starts the
        // row on EN COURS, not on *.
        buttonGroup2.add(checkEtatAll);
        checkEtatAll.setText("*");
        checkEtatAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkEtatAllActionPerformed(evt);
            }
        });

        buttonGroup2.add(checkEtatAnnulee);
        checkEtatAnnulee.setText("ANNULEE");

        buttonGroup2.add(checkEtatTerminee);
        checkEtatTerminee.setText("TERMINEE");

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Etat Bugétaire :");

        // The Etat Bugétaire options are plain check boxes with no group. *, EN COURS, ORDRE,
        // SIGNATURE, LIQUIDEE, VISEE and PAYEE can therefore be ticked in any combination, and
        // selecting one never changes another by itself.
        checkBudgetAll.setText("*");
        checkBudgetAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBudgetAllActionPerformed(evt);
            }
        });

        checkBudgetValide.setText("EN COURS");
        checkBudgetValide.setPreferredSize(new java.awt.Dimension(95, 24));
        checkBudgetValide.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBudgetValideActionPerformed(evt);
            }
        });

        checkBudgetOrdre.setText("ORDRE");
        checkBudgetOrdre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBudgetOrdreActionPerformed(evt);
            }
        });

        checkBudgetSignature.setText("SIGNATURE");
        checkBudgetSignature.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBudgetSignatureActionPerformed(evt);
            }
        });

        checkBudgetLiquidee.setText("LIQUIDEE");
        checkBudgetLiquidee.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBudgetLiquideeActionPerformed(evt);
            }
        });

        checkBudgetPayee.setText("PAYEE");
        checkBudgetPayee.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBudgetPayeeActionPerformed(evt);
            }
        });

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Zone :");

        zones.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        typesTransport.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Transport :");

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Pays :");

        remboursements.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Remboursements :");

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("EB / Opération :");

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Titre :");

        // MES MISSIONS and Charges A Payer are independent check boxes stacked under the
        // Rechercher button in the vertical layout. Callers reach them through getCheckMesMissions
        // and getCheckChargeAPayer.
        checkMesMissions.setText("MES MISSIONS");
        checkMesMissions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkMesMissionsActionPerformed(evt);
            }
        });

        // The message label sits at the start of the bottom button row and is given a fixed width
        // of 123 pixels. It starts with a single dot as its text, and callers reach it through
        // getTfMessageClient.
        tfMessageClient.setFont(new java.awt.Font("Tahoma", 0, 12));
        tfMessageClient.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        tfMessageClient.setText(".");

        checkChargeAPayer.setText("Charges A Payer");
        checkChargeAPayer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkChargeAPayerActionPerformed(evt);
            }
        });

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Compte :");

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Motif / Observation :");

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Détail rembst :");

        popupDetailRemb.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // The Pays panel holds no component at this point. Its layout only reserves 350 by 24
        // pixels, growable up to Short.MAX_VALUE. initGui places the autocomplete combo inside it
        // and calls setLargeur(350), which is the same width.
        GroupLayout panelAutocompletePaysLayout = new GroupLayout(panelAutocompletePays);
        panelAutocompletePays.setLayout(panelAutocompletePaysLayout);
        panelAutocompletePaysLayout.setHorizontalGroup(
            panelAutocompletePaysLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 350, Short.MAX_VALUE)
        );
        panelAutocompletePaysLayout.setVerticalGroup(
            panelAutocompletePaysLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 24, Short.MAX_VALUE)
        );

        // The Titre panel asks for 403 by 20 pixels, but its own layout reserves a height of 27,
        // and the main vertical layout also gives it 27. The width of 403 is the value initGui
        // passes to setLargeur for the Titre autocomplete.
        panelAutoCompleteTitre.setPreferredSize(new java.awt.Dimension(403, 20));

        GroupLayout panelAutoCompleteTitreLayout = new GroupLayout(panelAutoCompleteTitre);
        panelAutoCompleteTitre.setLayout(panelAutoCompleteTitreLayout);
        panelAutoCompleteTitreLayout.setHorizontalGroup(
            panelAutoCompleteTitreLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 403, Short.MAX_VALUE)
        );
        panelAutoCompleteTitreLayout.setVerticalGroup(
            panelAutoCompleteTitreLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 27, Short.MAX_VALUE)
        );

        checkBudgetVisee.setText("VISEE");
        checkBudgetVisee.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBudgetViseeActionPerformed(evt);
            }
        });

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Etat DP Mission :");

        // etatDp and etatDpAvance receive the same list of states, because initEtatDp runs
        // initEtat on each of them.
        etatDp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Etat DP Avance :");

        etatDpAvance.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // This parallel group fixes only the horizontal placement of each band of widgets; the
        // vertical group below decides their order from top to bottom. The bands are: the filter
        // banner; the bottom button row, pushed right by a gap of at least 470; the main filter
        // block, indented 124 pixels, with Rechercher and the two check boxes at its right after a
        // gap of at least 40; the results banner; the label column with the DP state row; the
        // Zone, Transport, Motif and EB / Opération block with Pays, Remboursements, Compte and
        // Détail rembst beside it; and the result panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(tfTitreEngagements, GroupLayout.DEFAULT_SIZE, 1081, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .addContainerGap(470, Short.MAX_VALUE)
                .add(tfMessageClient, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnExporter, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                .add(50, 50, 50)
                .add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSelectionner, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(layout.createSequentialGroup()
                .add(124, 124, 124)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(checkFraisAll, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkFraisAvec, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                            .add(layout.createSequentialGroup()
                                .add(checkEtatAll, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(checkBudgetValide, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                    .add(checkEtatValide, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)))
                            .add(checkBudgetAll))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(checkFraisSans, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(layout.createSequentialGroup()
                                        .add(checkBudgetOrdre, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(checkBudgetSignature))
                                    .add(layout.createSequentialGroup()
                                        .add(checkEtatTerminee)
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(checkEtatAnnulee, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(checkBudgetLiquidee, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .add(4, 4, 4)
                                .add(checkBudgetVisee, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(checkBudgetPayee, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))))
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(layout.createSequentialGroup()
                                .add(exercices, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfNumeroMission, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfMissionnaire, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                            .add(panelAutoCompleteTitre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(4, 4, 4)
                                .add(btnGetMissionnaire, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel4, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(47, 47, 47)
                                .add(jLabelDates, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(tfDateDebut, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnGetDateDebut, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnDelDateDebut, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(tfDateFin, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnGetDateFin, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnDelDateFin, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                            .add(tfCreateur, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED, 40, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(checkChargeAPayer)
                    .add(checkMesMissions)
                    .add(btnRechercher, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10))
            .add(tfTitreDepenses, GroupLayout.DEFAULT_SIZE, 1081, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(30, 30, 30)
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel7, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel8, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel9, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel5, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                    .add(layout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(jLabel15, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(etatDp, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel16)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(etatDpAvance, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(427, 427, 427)
                        .add(btnGetEBOperation, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnDelEBOperation, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(561, Short.MAX_VALUE))
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jLabel10, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel11)
                    .add(jLabel19, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel14, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(typesTransport, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
                    .add(zones, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(tfMotif)
                        .add(tfEBOperation, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)))
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(GroupLayout.TRAILING, jLabel12, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, jLabel18, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, jLabel20, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(20, 20, 20)
                        .add(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelAutocompletePays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(remboursements, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
                    .add(popupDetailRemb, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(tfCompte, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnGetCompte, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnDelCompte, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(192, Short.MAX_VALUE))
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 1071, Short.MAX_VALUE))
        );
        // From top to bottom the vertical layout holds: the filter banner; the first filter block
        // beside the Rechercher column, where Rechercher is 45 pixels tall and MES MISSIONS and
        // Charges A Payer sit below it; the DP state row; Zone with Pays; Transport with
        // Remboursements; EB / Opération with Compte; Motif with Détail rembst; the results
        // banner; the table; and the button row. viewTable has a preferred height of 330 and no
        // upper bound, so it can absorb extra window height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(tfTitreEngagements, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel1)
                            .add(exercices, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel2)
                            .add(tfNumeroMission, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel3)
                            .add(tfMissionnaire, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(btnGetMissionnaire, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel4)
                            .add(tfCreateur, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(jLabel5)
                                    .add(tfDateDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(tfDateFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(jLabelDates)
                                    .add(panelAutoCompleteTitre, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(jLabel7)
                                    .add(checkFraisAll)
                                    .add(checkFraisAvec)
                                    .add(checkFraisSans))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(layout.createSequentialGroup()
                                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                            .add(jLabel8)
                                            .add(checkEtatAll)
                                            .add(checkEtatValide, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .add(checkEtatAnnulee)
                                            .add(checkEtatTerminee))
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                            .add(jLabel9)
                                            .add(checkBudgetAll)
                                            .add(checkBudgetValide, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .add(checkBudgetOrdre)
                                            .add(checkBudgetSignature)))
                                    .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(checkBudgetLiquidee)
                                        .add(checkBudgetPayee)
                                        .add(checkBudgetVisee))))
                            .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(btnGetDateDebut, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .add(btnDelDateDebut, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .add(btnGetDateFin, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .add(btnDelDateFin, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))))
                    .add(layout.createSequentialGroup()
                        .add(btnRechercher, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(checkMesMissions)
                        .add(8, 8, 8)
                        .add(checkChargeAPayer, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel15)
                    .add(etatDp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel16)
                    .add(etatDpAvance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(7, 7, 7)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(zones)
                        .add(jLabel10, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                        .add(GroupLayout.TRAILING, jLabel12, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                    .add(panelAutocompletePays, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jLabel11, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, jLabel13, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(typesTransport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(remboursements, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(tfEBOperation)
                            .add(jLabel14))
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(tfCompte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel18))
                        .add(btnGetCompte, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(btnDelCompte, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(btnGetEBOperation, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(btnDelEBOperation, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel19)
                    .add(tfMotif, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel20)
                    .add(popupDetailRemb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(tfTitreDepenses, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(tfMessageClient)
                    .add(btnSelectionner, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(btnExporter, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Centers the dialog, at its fixed size of 1097 by 747 pixels, on the default screen. On a
        // 1920 by 1080 screen the origin is ((1920-1097)/2, (1080-747)/2), which integer division
        // makes (411, 166). A screen smaller than the dialog gives negative coordinates and puts
        // the top-left corner off screen.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-1097)/2, (screenSize.height-747)/2, 1097, 747);
    }// </editor-fold>//GEN-END:initComponents

private void checkFraisAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkFraisAllActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkFraisAllActionPerformed

private void checkEtatAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkEtatAllActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkEtatAllActionPerformed

private void checkEtatValideActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkEtatValideActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkEtatValideActionPerformed

private void checkBudgetAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBudgetAllActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkBudgetAllActionPerformed

private void checkBudgetValideActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBudgetValideActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkBudgetValideActionPerformed

private void checkBudgetOrdreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBudgetOrdreActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkBudgetOrdreActionPerformed

private void checkBudgetSignatureActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBudgetSignatureActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkBudgetSignatureActionPerformed

private void checkBudgetLiquideeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBudgetLiquideeActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkBudgetLiquideeActionPerformed

private void checkBudgetPayeeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBudgetPayeeActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkBudgetPayeeActionPerformed

    private void checkMesMissionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkMesMissionsActionPerformed
// TODO add your handling code here:
    }//GEN-LAST:event_checkMesMissionsActionPerformed

    private void checkChargeAPayerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkChargeAPayerActionPerformed
// TODO add your handling code here:
    }//GEN-LAST:event_checkChargeAPayerActionPerformed

private void checkBudgetViseeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBudgetViseeActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_checkBudgetViseeActionPerformed

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                TrajetsSelectView dialog = new TrajetsSelectView(new javax.swing.JFrame(), true, null);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
    /**
     * Refills the Exercice combo with "*" first and then each element of liste in array order,
     * using NSArray's count and objectAtIndex. An empty array leaves only "*", and a null array
     * throws a NullPointerException at liste.count(). The combo is raw, so it holds whatever
     * objects the array contains and shows them through toString. A reader of getExercices must
     * test for the "*" String before casting.
     */
    public void initExercices(NSArray liste) {
        exercices.removeAllItems();
		exercices.addItem("*");        
        for (int i=0; i<liste.count(); i++) {
            exercices.addItem(liste.objectAtIndex(i));
        }
    }
    
    
    /**
     * Clears the given combo and fills it with "*" followed by seven TypeEtat.TypeEtatEnum
     * constants in a fixed order, from A_VALIDER to PAYE. Adding the first item to an empty
     * default model selects it, so the combo ends up on "*". The items mix a String with enum
     * values, so code reading the selection has to check for "*" before treating it as an enum
     * constant.
     */
    private void initEtat(JComboBox comboBox) {
        comboBox.removeAllItems();
        comboBox.addItem("*");
        comboBox.addItem(TypeEtat.TypeEtatEnum.A_VALIDER);
        comboBox.addItem(TypeEtat.TypeEtatEnum.VALIDE);
        comboBox.addItem(TypeEtat.TypeEtatEnum.REJETE_AGENT_COMPTABLE);
        comboBox.addItem(TypeEtat.TypeEtatEnum.REJETE_ORDONNATEUR);
        comboBox.addItem(TypeEtat.TypeEtatEnum.VISE);
        comboBox.addItem(TypeEtat.TypeEtatEnum.PAYE_PARTIELLEMENT);
        comboBox.addItem(TypeEtat.TypeEtatEnum.PAYE);                
    }

    /**
     * Gives etatDp and etatDpAvance identical contents. Each one starts on "*", because initEtat
     * rebuilds it from empty.
     */
    public void initEtatDp() {
        initEtat(etatDp);
        initEtat(etatDpAvance);
    }
    
    /**
     * Works like initExercices, for the Zone combo: "*" first, then the array's elements in order.
     * Calling it again discards the previous entries and the previous selection.
     */
    public void initZones(NSArray liste) {
        zones.removeAllItems();        
        zones.addItem("*");
        for (int i=0; i<liste.count(); i++) {
            zones.addItem(liste.objectAtIndex(i));
        }
    }    

    /**
     * Rebuilds the Transport combo with "*" first, then each array element in order. An empty
     * array leaves only "*".
     */
    public void initTransports(NSArray liste) {
        typesTransport.removeAllItems();
        typesTransport.addItem("*");
        for (int i=0; i<liste.count(); i++) {
            typesTransport.addItem(liste.objectAtIndex(i));
        }        
    }
  
    /**
     * Rebuilds the Remboursements combo from empty, with "*" ahead of the array's elements. A null
     * array fails at liste.count(), after the old items have already been removed.
     */
    public void initRemboursements(NSArray liste) {
        remboursements.removeAllItems();        
        remboursements.addItem("*");
        for (int i=0; i<liste.count(); i++) {
            remboursements.addItem(liste.objectAtIndex(i));
        }        
    }
    
    /**
     * Rebuilds the Détail rembst combo (popupDetailRemb) the same way. Its first entry is "*"
     * after every call, and later entries keep the array's order.
     */
    public void initDetailsRemboursements(NSArray liste) {
        popupDetailRemb.removeAllItems();        
        popupDetailRemb.addItem("*");
        for (int i=0; i<liste.count(); i++) {
            popupDetailRemb.addItem(liste.objectAtIndex(i));
        }          
    }
    
	/**
	 * Wraps each TitreMission in a DisplayTitreMissionHolderAvecEtoile through
	 * DisplayHolderTransform, then inserts a holder wrapping null at index 0. Three titles
	 * therefore give four autocomplete values, with the null holder first. The insert only works
	 * if the returned list accepts add. The values go to the combo built in initGui, so this
	 * method cannot run before construction has finished.
	 */
	public void reloadTitresMission(List<TitreMission> titresMission) {
		List<DisplayTitreMissionHolderAvecEtoile> holders = DisplayHolderTransform.transformIntoHolders(titresMission, DisplayTitreMissionHolderAvecEtoile.class);
		// ajout du null
		holders.add(0, new DisplayTitreMissionHolderAvecEtoile(null));
		autocompleteTitreMission.actualizeAutoCompleteValues(holders);
	}
	
	/**
	 * Inserts "*" at index 0 of the caller's own list before passing it on, so the list changes in
	 * place: a caller that passes [Chili, Japon] then holds [*, Chili, Japon]. The list must be
	 * modifiable, since an immutable one such as List.of throws UnsupportedOperationException.
	 * Passing the same list twice adds a second "*".
	 */
	public void reloadPays(List<String> pays) {
		// ajout du *
		pays.add(0, "*");
		autocompletePays.actualizeAutoCompleteValues(pays);
	}
	
    /**
     * Runs once, from the constructor, after initComponents. It sets the button icons, chooses the
     * starting radio buttons, builds the result table and the two autocomplete combos, and limits
     * the N° field to numeric input.
     */
    private void initGui() {
		btnRechercher.setIcon(ApplicationIcones.ICON_LOUPE_32);
		btnSelectionner.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
		btnExporter.setIcon(CocktailIcones.ICON_EXCEL);
		
		// The small buttons beside Missionnaire, EB / Opération, the two dates and Compte get only
		// an icon. initComponents gives them no text, and the layout sizes most of them at 20
		// pixels.
		btnGetMissionnaire.setIcon(CocktailIcones.ICON_SELECT_16);
		btnGetEBOperation.setIcon(CocktailIcones.ICON_SELECT_16);
		btnGetDateDebut.setIcon(CocktailIcones.ICON_CALENDAR);
		btnGetDateFin.setIcon(CocktailIcones.ICON_CALENDAR);
		btnGetCompte.setIcon(CocktailIcones.ICON_LOUPE_16);
		
		btnDelCompte.setIcon(CocktailIcones.ICON_DELETE);
		
		
		btnDelEBOperation.setIcon(CocktailIcones.ICON_DELETE);
		btnDelDateDebut.setIcon(CocktailIcones.ICON_DELETE);
		btnDelDateFin.setIcon(CocktailIcones.ICON_DELETE);
		
		// These are the starting choices: * for Frais Missions and EN COURS for Etat Mission.
		// setSelected on a grouped radio button deselects the other members of its group, so each
		// row then has exactly one choice.
		checkFraisAll.setSelected(true);
		checkEtatValide.setSelected(true);
		
		// Eight columns, each with a Mission property path such as individu.nomUsuel, a header
		// text and further settings. Only Début and Fin carry a Format, taken from toFormat on the
		// shared formatter; the other columns pass null.
		List<BeanTableModelColumnInfo> attributesToDisplay = Arrays.asList(
				new BeanTableModelColumnInfo[] {
						new BeanTableModelColumnInfo("numero", "Num.", Integer.valueOf(2), Integer.valueOf(20), false, null),
						new BeanTableModelColumnInfo("individu.nomUsuel", "Nom", Integer.valueOf(2), Integer.valueOf(120), false, null),
						new BeanTableModelColumnInfo("individu.prenom", "Prénom", Integer.valueOf(2), Integer.valueOf(110), false, null),
						new BeanTableModelColumnInfo("etat.libelle", "Etat Mission", Integer.valueOf(2), Integer.valueOf(75), false, null),
						new BeanTableModelColumnInfo("etatBudgetaire.libelle", "Etat Budgétaire", Integer.valueOf(2), Integer.valueOf(75), false, null),
						new BeanTableModelColumnInfo("datedebut", "Début", Integer.valueOf(0), Integer.valueOf(100), false, FORMAT_DATE_DDMMYYYY_HHMM_MISSION.toFormat()),
						new BeanTableModelColumnInfo("datefin", "Fin", Integer.valueOf(0), Integer.valueOf(100), false, FORMAT_DATE_DDMMYYYY_HHMM_MISSION.toFormat()),
						new BeanTableModelColumnInfo("motif", "Motif / Observation", Integer.valueOf(2), Integer.valueOf(250), false, null)
						});
		// The BeanTableModel starts with an empty ArrayList of Mission, so the table has no rows
		// until reloadMissionJTable supplies data. The model is wrapped in a TableSorter before it
		// reaches BeanJTable.
		TableSorter tableModelTri = new TableSorter(new BeanTableModel<>(Mission.class, new ArrayList<Mission>(), attributesToDisplay));
		// viewTable, which initComponents gave a BorderLayout, is handed to BeanJTable as the
		// panel that hosts the table.
		missionJTable = new BeanJTable<>(tableModelTri, viewTable);
		
		// Each autocomplete combo receives the panel reserved for it in initComponents and a width
		// equal to that panel's reserved width: 350 for Pays and 403 for Titre. reloadPays and
		// reloadTitresMission supply their values.
		autocompletePays = new AutoCompleteComboBox<>(null, panelAutocompletePays);
		autocompletePays.setLargeur(350);
		autocompleteTitreMission = new AutoCompleteComboBox<DisplayTitreMissionHolderAvecEtoile>(null, panelAutoCompleteTitre);
		autocompleteTitreMission.setLargeur(403);
		
		// Restricts the N° field to numeric input through CocktailUtilitiesExtensionMission, with
		// 38 as the second argument.
		CocktailUtilitiesExtensionMission.restreindreTextfieldSaisieNumerique(tfNumeroMission, 38);
		
	}
	
	/**
	 * These getters return the widget itself, so a caller can add listeners or read its state
	 * directly. A setter only replaces the reference held in the field; the component that
	 * initComponents placed in the layout stays on screen.
	 */
	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public void setBtnAnnuler(JButton btnAnnuler) {
		this.btnAnnuler = btnAnnuler;
	}

	/**
	 * The two date delete buttons have getters only. initGui gives each of them the delete icon.
	 */
	public JButton getBtnDelDateDebut() {
		return btnDelDateDebut;
	}

	public JButton getBtnDelDateFin() {
		return btnDelDateFin;
	}

	/**
	 * Charges A Payer check box. It belongs to no group and starts unchecked.
	 */
	public JCheckBox getCheckChargeAPayer() {
		return checkChargeAPayer;
	}

	public void setCheckChargeAPayer(JCheckBox checkChargeAPayer) {
		this.checkChargeAPayer = checkChargeAPayer;
	}

	public void setBtnDelDateDebut(JButton btnDelDateDebut) {
		this.btnDelDateDebut = btnDelDateDebut;
	}

	public void setBtnDelDateFin(JButton btnDelDateFin) {
		this.btnDelDateFin = btnDelDateFin;
	}

	/**
	 * Export button; its tooltip names an Excel export. No listener is attached to it in this
	 * class.
	 */
	public JButton getBtnExporter() {
		return btnExporter;
	}

	public void setBtnExporter(JButton btnExporter) {
		this.btnExporter = btnExporter;
	}

	/**
	 * The two calendar buttons next to the date fields. They get CocktailIcones.ICON_CALENDAR in
	 * initGui.
	 */
	public JButton getBtnGetDateDebut() {
		return btnGetDateDebut;
	}
	
	public JButton getBtnGetDateFin() {
		return btnGetDateFin;
	}

	/**
	 * Replaces only the btnGetDateDebut reference. btnGetDateFin has no setter.
	 */
	public void setBtnGetDate(JButton btnGetDate) {
		this.btnGetDateDebut = btnGetDate;
	}

	/**
	 * The button to the right of the Missionnaire field. It is 20 pixels wide and gets the select
	 * icon in initGui.
	 */
	public JButton getBtnGetMissionnaire() {
		return btnGetMissionnaire;
	}

	public void setBtnGetMissionnaire(JButton btnGetMissionnaire) {
		this.btnGetMissionnaire = btnGetMissionnaire;
	}

	/**
	 * Rechercher, at the right of the first filter block and 45 pixels tall. No listener is
	 * attached to it in this class.
	 */
	public JButton getBtnRechercher() {
		return btnRechercher;
	}

	public void setBtnRechercher(JButton btnRechercher) {
		this.btnRechercher = btnRechercher;
	}

	/**
	 * Sélectionner, at the right end of the bottom row. The mission it refers to is read through
	 * getMissionJTable.
	 */
	public JButton getBtnSelectionner() {
		return btnSelectionner;
	}

	public void setBtnSelectionner(JButton btnSelectionner) {
		this.btnSelectionner = btnSelectionner;
	}

	/**
	 * Check boxes of the Etat Bugétaire row. None of them is in a ButtonGroup, so each getter
	 * reports its own box, whatever the state of the others.
	 */
	public JCheckBox getCheckBudgetAll() {
		return checkBudgetAll;
	}

	public void setCheckBudgetAll(JCheckBox checkBudgetAll) {
		this.checkBudgetAll = checkBudgetAll;
	}

	public JCheckBox getCheckBudgetLiquidee() {
		return checkBudgetLiquidee;
	}

	public void setCheckBudgetLiquidee(JCheckBox checkBudgetLiquidee) {
		this.checkBudgetLiquidee = checkBudgetLiquidee;
	}

	public JCheckBox getCheckBudgetOrdre() {
		return checkBudgetOrdre;
	}

	public void setCheckBudgetOrdre(JCheckBox checkBudgetOrdre) {
		this.checkBudgetOrdre = checkBudgetOrdre;
	}

	public JCheckBox getCheckBudgetPayee() {
		return checkBudgetPayee;
	}

	public void setCheckBudgetPayee(JCheckBox checkBudgetPayee) {
		this.checkBudgetPayee = checkBudgetPayee;
	}

	public JCheckBox getCheckBudgetSignature() {
		return checkBudgetSignature;
	}

	public void setCheckBudgetSignature(JCheckBox checkBudgetSignature) {
		this.checkBudgetSignature = checkBudgetSignature;
	}

	public JCheckBox getCheckBudgetValide() {
		return checkBudgetValide;
	}

	public void setCheckBudgetValide(JCheckBox checkBudgetValide) {
		this.checkBudgetValide = checkBudgetValide;
	}

	/**
	 * Radio buttons of the Etat Mission row, all in buttonGroup2. initGui selects EN COURS, and
	 * the group keeps the four choices exclusive. A button passed to one of these setters is not
	 * added to buttonGroup2.
	 */
	public JRadioButton getCheckEtatAll() {
		return checkEtatAll;
	}

	public void setCheckEtatAll(JRadioButton checkEtatAll) {
		this.checkEtatAll = checkEtatAll;
	}

	public JRadioButton getCheckEtatAnnulee() {
		return checkEtatAnnulee;
	}

	public void setCheckEtatAnnulee(JRadioButton checkEtatAnnulee) {
		this.checkEtatAnnulee = checkEtatAnnulee;
	}

	public JRadioButton getCheckEtatTerminee() {
		return checkEtatTerminee;
	}

	public void setCheckEtatTerminee(JRadioButton checkEtatTerminee) {
		this.checkEtatTerminee = checkEtatTerminee;
	}

	public JRadioButton getCheckEtatValide() {
		return checkEtatValide;
	}

	public void setCheckEtatValide(JRadioButton checkEtatValide) {
		this.checkEtatValide = checkEtatValide;
	}

	/**
	 * Frais Missions radio buttons, all in buttonGroup1. * is selected at the start; AVEC and SANS
	 * are the other choices. A button passed to one of these setters does not join the group.
	 */
	public JRadioButton getCheckFraisAll() {
		return checkFraisAll;
	}

	public void setCheckFraisAll(JRadioButton checkFraisAll) {
		this.checkFraisAll = checkFraisAll;
	}

	public JRadioButton getCheckFraisAvec() {
		return checkFraisAvec;
	}

	public void setCheckFraisAvec(JRadioButton checkFraisAvec) {
		this.checkFraisAvec = checkFraisAvec;
	}

	public JRadioButton getCheckFraisSans() {
		return checkFraisSans;
	}

	public void setCheckFraisSans(JRadioButton checkFraisSans) {
		this.checkFraisSans = checkFraisSans;
	}

	/**
	 * MES MISSIONS check box. It is independent of the other boxes and starts unchecked.
	 */
	public JCheckBox getCheckMesMissions() {
		return checkMesMissions;
	}

	public void setCheckMesMissions(JCheckBox checkMesMissions) {
		this.checkMesMissions = checkMesMissions;
	}
	
	/**
	 * Raw JComboBox filled by initExercices. Its selected item is either the "*" String or one of
	 * the objects from the NSArray it was given.
	 */
	public JComboBox getExercices() {
		return exercices;
	}	
	
	public void setExercices(JComboBox exercices) {
		this.exercices = exercices;
	}
	
	/**
	 * Remboursements combo filled by initRemboursements. Its first entry is "*", followed by the
	 * array's objects.
	 */
	public JComboBox getRemboursements() {
		return remboursements;
	}
	
	public void setRemboursements(JComboBox remboursements) {
		this.remboursements = remboursements;
	}

	/**
	 * Créateur text field, 242 pixels wide below the date fields. No input restriction is set on
	 * it here.
	 */
	public JTextField getTfCreateur() {
		return tfCreateur;
	}

	public void setTfCreateur(JTextField tfCreateur) {
		this.tfCreateur = tfCreateur;
	}

	/**
	 * No formatter or filter is attached to the date fields in this class, so their text is free
	 * text.
	 */
	public JTextField getTfDateDebut() {
		return tfDateDebut;
	}
	
	public JTextField getTfDateFin() {
		return tfDateFin;
	}

	/**
	 * Replaces only the tfDateDebut reference. tfDateFin has no setter.
	 */
	public void setTfDate(JTextField tfDate) {
		this.tfDateDebut = tfDate;
	}

	/**
	 * Returns the JLabel at the start of the bottom button row. Its initial text is ".".
	 */
	public JLabel getTfMessageClient() {
		return tfMessageClient;
	}

	public void setTfMessageClient(JLabel tfMessageClient) {
		this.tfMessageClient = tfMessageClient;
	}

	public JTextField getTfMissionnaire() {
		return tfMissionnaire;
	}

	public void setTfMissionnaire(JTextField tfMissionnaire) {
		this.tfMissionnaire = tfMissionnaire;
	}

	/**
	 * N° field. initGui limits it to numeric input through CocktailUtilitiesExtensionMission.
	 */
	public JTextField getTfNumeroMission() {
		return tfNumeroMission;
	}

	public void setTfNumeroMission(JTextField tfNumeroMission) {
		this.tfNumeroMission = tfNumeroMission;
	}

	/**
	 * Banner above the result table. It is read-only and set in initComponents to "Résultat de la
	 * recherche".
	 */
	public JTextField getTfTitreDepenses() {
		return tfTitreDepenses;
	}

	public void setTfTitreDepenses(JTextField tfTitreDepenses) {
		this.tfTitreDepenses = tfTitreDepenses;
	}

	/**
	 * Banner above the filters. It is read-only and set in initComponents to "Filtres de
	 * recherche".
	 */
	public JTextField getTfTitreEngagements() {
		return tfTitreEngagements;
	}

	public void setTfTitreEngagements(JTextField tfTitreEngagements) {
		this.tfTitreEngagements = tfTitreEngagements;
	}

	/**
	 * Transport combo filled by initTransports. Its first entry is "*".
	 */
	public JComboBox getTypesTransport() {
		return typesTransport;
	}
	
	public void setTypesTransport(JComboBox typesTransport) {
		this.typesTransport = typesTransport;
	}

	/**
	 * Zone combo filled by initZones. Its first entry is "*", followed by the array's objects.
	 */
	public JComboBox getZones() {
		return zones;
	}

	public void setZones(JComboBox zones) {
		this.zones = zones;
	}

	/**
	 * Compte buttons, placed right after the 71-pixel tfCompte field. The delete button gets the
	 * delete icon and the other gets a magnifier icon in initGui.
	 */
	public JButton getBtnDelCompte() {
		return btnDelCompte;
	}

	public JButton getBtnGetCompte() {
		return btnGetCompte;
	}

	/**
	 * Compte text field. No input restriction is set on it here.
	 */
	public JTextField getTfCompte() {
		return tfCompte;
	}

	/**
	 * Motif / Observation field. It shares a column with the EB / Opération field in the
	 * horizontal layout.
	 */
	public JTextField getTfMotif() {
		return tfMotif;
	}

	public void setTfMotif(JTextField tfMotif) {
		this.tfMotif = tfMotif;
	}

	public void setTfCompte(JTextField tfCompte) {
		this.tfCompte = tfCompte;
	}

	/**
	 * Détail rembst combo filled by initDetailsRemboursements. Its first entry is "*".
	 */
	public JComboBox getPopupDetailRemb() {
		return popupDetailRemb;
	}

	public void setPopupDetailRemb(JComboBox popupDetailRemb) {
		this.popupDetailRemb = popupDetailRemb;
	}

	/**
	 * EB / Opération buttons, offset 427 pixels from the left edge so that they sit beside
	 * tfEBOperation. The delete button gets the delete icon and the other gets the select icon.
	 */
	public JButton getBtnDelEBOperation() {
		return btnDelEBOperation;
	}

	public JButton getBtnGetEBOperation() {
		return btnGetEBOperation;
	}
	
	/**
	 * These panels only host the autocomplete combos. The chosen values are read through
	 * getAutocompleteTitreMission and getAutocompletePays.
	 */
	public JPanel getPanelAutoCompleteTitre() {
		return panelAutoCompleteTitre;
	}

	public JPanel getPanelAutocompletePays() {
		return panelAutocompletePays;
	}

	/**
	 * EB / Opération text field, 288 pixels wide. No input restriction is set on it here.
	 */
	public JTextField getTfEBOperation() {
		return tfEBOperation;
	}

	/**
	 * Table created in initGui over the TableSorter-wrapped bean model. It is the way to reach the
	 * chosen row.
	 */
	public BeanJTable<Mission> getMissionJTable() {
		return missionJTable;
	}

	/**
	 * Passes the list to the table's BeanTableModel through setData, which replaces the rows
	 * shown. Like other Swing component updates, it belongs on the event dispatch thread.
	 */
	public void reloadMissionJTable(List<Mission> missions) {
		missionJTable.getBeanTableModel().setData(missions);
	}

	/**
	 * Returns the rows the BeanTableModel holds. Before any reload, that model was built on an
	 * empty ArrayList.
	 */
	public List<Mission> getMissions() {
		return missionJTable.getBeanTableModel().getData();
	}

	/**
	 * After reloadTitresMission, the first value of this combo is the holder wrapping null.
	 */
	public AutoCompleteComboBox<DisplayTitreMissionHolderAvecEtoile> getAutocompleteTitreMission() {
		return autocompleteTitreMission;
	}

	/**
	 * After reloadPays, the first value of this combo is "*".
	 */
	public AutoCompleteComboBox<String> getAutocompletePays() {
		return autocompletePays;
	}

	/**
	 * VISEE check box, on the second line of the Etat Bugétaire row between LIQUIDEE and PAYEE. It
	 * belongs to no group.
	 */
	public JCheckBox getCheckBudgetVisee() {
		return checkBudgetVisee;
	}

	/**
	 * After initEtatDp, this combo holds "*" followed by seven TypeEtatEnum values, so its
	 * selection needs a "*" check before any cast.
	 */
	public JComboBox getEtatDp() {
		return etatDp;
	}
	
	/**
	 * Filled by the same initEtat call sequence as etatDp, so its entries and starting selection
	 * match that combo.
	 */
	public JComboBox getEtatDpAvance() {
		return etatDpAvance;
	}
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAnnuler;
    private javax.swing.JButton btnDelCompte;
    private javax.swing.JButton btnDelDateDebut;
    private javax.swing.JButton btnDelDateFin;
    private javax.swing.JButton btnDelEBOperation;
    private javax.swing.JButton btnExporter;
    private javax.swing.JButton btnGetCompte;
    private javax.swing.JButton btnGetDateDebut;
    private javax.swing.JButton btnGetDateFin;
    private javax.swing.JButton btnGetEBOperation;
    private javax.swing.JButton btnGetMissionnaire;
    private javax.swing.JButton btnRechercher;
    private javax.swing.JButton btnSelectionner;
    /**
     * Groups checkFraisAll, checkFraisAvec and checkFraisSans.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Groups checkEtatAll, checkEtatValide, checkEtatAnnulee and checkEtatTerminee.
     */
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JCheckBox checkBudgetAll;
    private javax.swing.JCheckBox checkBudgetLiquidee;
    private javax.swing.JCheckBox checkBudgetOrdre;
    private javax.swing.JCheckBox checkBudgetPayee;
    private javax.swing.JCheckBox checkBudgetSignature;
    private javax.swing.JCheckBox checkBudgetValide;
    private javax.swing.JCheckBox checkBudgetVisee;
    private javax.swing.JCheckBox checkChargeAPayer;
    private javax.swing.JRadioButton checkEtatAll;
    private javax.swing.JRadioButton checkEtatAnnulee;
    private javax.swing.JRadioButton checkEtatTerminee;
    private javax.swing.JRadioButton checkEtatValide;
    private javax.swing.JRadioButton checkFraisAll;
    private javax.swing.JRadioButton checkFraisAvec;
    private javax.swing.JRadioButton checkFraisSans;
    private javax.swing.JCheckBox checkMesMissions;
    /**
     * Filled by initEtatDp with "*" and seven TypeEtatEnum values.
     */
    private javax.swing.JComboBox etatDp;
    private javax.swing.JComboBox etatDpAvance;
    /**
     * Filled by initExercices with "*" followed by the NSArray's elements.
     */
    private javax.swing.JComboBox exercices;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabelDates;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    /**
     * Empty hosts whose reserved sizes (403 and 350 wide) match the setLargeur values used in
     * initGui.
     */
    private javax.swing.JPanel panelAutoCompleteTitre;
    private javax.swing.JPanel panelAutocompletePays;
    private javax.swing.JComboBox popupDetailRemb;
    private javax.swing.JComboBox remboursements;
    private javax.swing.JTextField tfCompte;
    private javax.swing.JTextField tfCreateur;
    private javax.swing.JTextField tfDateDebut;
    private javax.swing.JTextField tfDateFin;
    private javax.swing.JTextField tfEBOperation;
    /**
     * A JLabel at the start of the bottom button row, 123 pixels wide.
     */
    private javax.swing.JLabel tfMessageClient;
    private javax.swing.JTextField tfMissionnaire;
    private javax.swing.JTextField tfMotif;
    private javax.swing.JTextField tfNumeroMission;
    private javax.swing.JTextField tfTitreDepenses;
    private javax.swing.JTextField tfTitreEngagements;
    private javax.swing.JComboBox typesTransport;
    /**
     * Host panel for the result table, with a BorderLayout and a line border.
     */
    private javax.swing.JPanel viewTable;
    private javax.swing.JComboBox zones;
    // End of variables declaration//GEN-END:variables
   
}
