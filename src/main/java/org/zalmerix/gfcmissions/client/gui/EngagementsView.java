/*
 * Builds a Swing window that lists engagement rows from an EODisplayGroup in a sortable table that
 * allows multiple selections. Above the table sit five filter text fields and a budget-year combo
 * box; below it are a Solder button, a coloured count label and a close button. The constructor
 * stores the display group and then runs initComponents, which creates and lays out the widgets.
 * It then runs initGui, which adds icons, builds the table columns on the display group and places
 * the table in the central panel. The class attaches no listener to the filter fields or to
 * Solder, and its combo-box handler is empty. Closing through the button or through the window's
 * close box both dispose the frame.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interface de gestion des engagements
 *
 */
@SuppressWarnings("serial")
public class EngagementsView extends javax.swing.JFrame {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(EngagementsView.class);
	
	/**
	 * Every column built in initGui reads from this display group, so it must be assigned before
	 * initGui runs.
	 */
	protected EODisplayGroup eod;
	/**
	 * The table shows myTableSorter, which wraps myTableModel, which reads eod; these three are
	 * built together in initGui and must stay in that order.
	 */
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;
	
	private JButton buttonClose;
	protected JButton buttonSolder;
	/**
	 * Holds four placeholder strings from initComponents until setExercices(NSArray) replaces them
	 * with years.
	 */
	protected JComboBox exercices;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel7;
	/**
	 * This class only colours and places this label and never sets its text.
	 */
	protected JLabel lblNbVehicules;
	protected JTextField tfFiltreEtatBudgetaire;
	protected JTextField tfFiltreEtatMission;
	protected JTextField tfFiltreMisNumero;
	protected JTextField tfFiltreMissionnaire;
	protected JTextField tfFiltreNoEngagement;
	private JPanel viewTable;
	

    /** Creates new form EngagementsView */
    public EngagementsView(EODisplayGroup eod) {
    	// This assignment must come before initGui, because each ZEOTableModelColumn is
    	// constructed with eod.
    	this.eod = eod;
        // initComponents must run before initGui, because initGui sets icons on buttons and fills
        // viewTable, and those objects only exist after this call.
        initComponents();
        initGui();
    }


	public ZEOTable getMyEOTable() {
		return myEOTable;
	}


	/**
	 * Only the field is replaced; the table already inside viewTable's scroll pane stays on
	 * screen.
	 */
	public void setMyEOTable(ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}
	
	
	
    private void initComponents() {
        viewTable = new JPanel();
        buttonClose = new JButton();
        tfFiltreMisNumero = new JTextField();
        tfFiltreMissionnaire = new JTextField();
        buttonSolder = new JButton();
        lblNbVehicules = new JLabel();
        jLabel7 = new JLabel();
        exercices = new JComboBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        tfFiltreNoEngagement = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        tfFiltreEtatMission = new JTextField();
        jLabel5 = new JLabel();
        tfFiltreEtatBudgetaire = new JTextField();

        // The frame is not hidden automatically; instead, the windowClosing listener added in
        // initGui sends the close box to the same dispose path as the Fermer button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Gestion des engagements");
        
        // The line border and layout set here are replaced by initGui with a 2-pixel empty border
        // and a new BorderLayout.
        viewTable.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        viewTable.setLayout(new java.awt.BorderLayout());

        buttonClose.setText("Fermer");
        buttonClose.setToolTipText("Fermer la fenêtre");
        buttonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCloseActionPerformed(evt);
            }
        });

        tfFiltreMisNumero.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N

        tfFiltreMissionnaire.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N

        buttonSolder.setText("Solder");
        buttonSolder.setToolTipText("Solde des engagements s\u00e9lectionn\u00e9s");

        lblNbVehicules.setForeground(new java.awt.Color(102, 102, 255));

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Exercice :");

        // These items are placeholders that setExercices(NSArray) clears.
        exercices.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        exercices.setToolTipText("Exercices budgétaires");
        // The handler this calls has an empty body, so picking a year does nothing inside this
        // class.
        exercices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exercicesActionPerformed(evt);
            }
        });

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("No Mission ?");

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Missionnaire  ?");

        tfFiltreNoEngagement.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("No EJX ?");

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Etat mission :");

        tfFiltreEtatMission.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Etat budg\u00e9taire :");

        tfFiltreEtatBudgetaire.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Three stacked rows share the width. The bottom row is Solder at 100, a stretchable gap
        // starting at 266, the label at 111, a fixed 456 gap and Fermer at 94. viewTable stretches
        // from a preferred 1027 with no maximum. In the filter row, the stretchable 41 gap pushes
        // the year label and combo to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(layout.createSequentialGroup()
                        .add(buttonSolder, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 266, Short.MAX_VALUE)
                        .add(lblNbVehicules, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .add(456, 456, 456)
                        .add(buttonClose, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.LEADING, viewTable, GroupLayout.DEFAULT_SIZE, 1027, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfFiltreMisNumero, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfFiltreMissionnaire, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfFiltreNoEngagement, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfFiltreEtatMission, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel5, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfFiltreEtatBudgetaire, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 41, Short.MAX_VALUE)
                        .add(jLabel7, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(exercices, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The filter widgets line up on a shared baseline, and the table takes all remaining
        // height from a preferred 635. The bottom buttons and label are aligned on their leading
        // (top) edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(exercices, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7)
                    .add(jLabel1)
                    .add(tfFiltreMisNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2)
                    .add(tfFiltreMissionnaire, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3)
                    .add(tfFiltreNoEngagement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4)
                    .add(tfFiltreEtatMission, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5)
                    .add(tfFiltreEtatBudgetaire, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 635, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(buttonClose)
                    .add(lblNbVehicules, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .add(buttonSolder, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The frame is centred at 1063 by 752. On a 1920 by 1080 screen, x is (1920-1063)/2 = 428
        // after integer division, and y is (1080-752)/2 = 164. On a screen smaller than the frame,
        // these offsets go negative.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-1063)/2, (screenSize.height-752)/2, 1063, 752);
    }

    private void buttonCloseActionPerformed(ActionEvent evt) {
    	// Shared by the Fermer button and the windowClosing listener; the event argument is
    	// ignored, so passing null is fine.
    	dispose();
    }

    private void exercicesActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Clears the box, then appends the years in array order; an empty array leaves the box empty.
     * A null argument throws at liste.count() after the old items have already been removed.
     */
    public void setExercices(NSArray<Integer> liste) {
    	exercices.removeAllItems();
    	for (int i = 0, sz = liste.count(); i < sz; i++)
    		exercices.addItem(liste.objectAtIndex(i));
    }

	private void initGui() {
		
		buttonClose.setIcon(CocktailIcones.ICON_CLOSE);
		buttonSolder.setIcon(CocktailIcones.ICON_DELETE);
		
		// Table
		Vector myCols = new Vector();
		
        // Ten columns are appended to the Vector, and its order fixes the column order of the
        // model. Only NUMERO, NUMERO_EJ and MONTANT_EJ declare a column class.
        ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "NUMERO", "No", 40);
        col.setAlignment(SwingUtilities.LEFT);
        col.setColumnClass(Integer.class);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "DEBUT", "Début", 75);
        col.setAlignment(SwingUtilities.CENTER);
        myCols.add(col);

        col = new ZEOTableModelColumn(eod, "FIN", "Fin", 75);
        col.setAlignment(SwingUtilities.CENTER);
        myCols.add(col);

        col = new ZEOTableModelColumn(eod, "NOM", "NOM", 100);
        col.setAlignment(SwingUtilities.LEFT);
        myCols.add(col);

		col = new ZEOTableModelColumn(eod, "PRENOM", "PRENOM", 80);
		col.setAlignment(SwingUtilities.LEFT);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod, "ETAT_MISSION", "Etat", 50);
		col.setAlignment(SwingUtilities.LEFT);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod, "ETAT_BUDGETAIRE", "Etat Bud", 60);
		col.setAlignment(SwingUtilities.LEFT);
		myCols.add(col);

        col = new ZEOTableModelColumn(eod, "MONTANT_PAIEMENT", "Cout Mission", 50);
        col.setAlignment(SwingUtilities.RIGHT);
        myCols.add(col);

        col = new ZEOTableModelColumn(eod, "NUMERO_EJ", "Eng", 90);
        col.setAlignment(SwingUtilities.RIGHT);
        col.setColumnClass(Integer.class);
        myCols.add(col);

        col = new ZEOTableModelColumn(eod, "MONTANT_EJ", "Montant", 45);
        col.setAlignment(SwingUtilities.RIGHT);
        col.setColumnClass(BigDecimal.class);
        myCols.add(col);

        
        
        // The model takes both eod and the column list, and the sorter then wraps the model, so
        // the table sees rows in the sorter's order.
        myTableModel = new ZEOTableModel(eod, myCols);
        myTableSorter = new TableSorter(myTableModel);
        myEOTable = new ZEOTable(myTableSorter) ;
        // The header is passed to the sorter only after the table exists, because getTableHeader
        // belongs to the constructed table.
        myTableSorter.setTableHeader(myEOTable.getTableHeader());
        myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
        myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
        // Several rows can be selected at once, including non-adjacent ranges.
        myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// removeAll empties the panel before the scroll pane goes in, so the scroll-wrapped table
		// is its only child, in the centre.
		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
		

		// Because DO_NOTHING_ON_CLOSE is set, this listener is what makes the close box dispose
		// the frame.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                buttonCloseActionPerformed(null);
            }
        });

	}
	

	public JTextField getTfFiltreMisNumero() {
		return tfFiltreMisNumero;
	}


	/**
	 * Like the other setters below, this only reassigns the field; the component placed in the
	 * layout by initComponents stays on screen.
	 */
	public void setTfFiltreMisNumero(JTextField tfFiltreMisNumero) {
		this.tfFiltreMisNumero = tfFiltreMisNumero;
	}


	public JTextField getTfFiltreMissionnaire() {
		return tfFiltreMissionnaire;
	}


	public void setTfFiltreMissionnaire(JTextField tfFiltreMissionnaire) {
		this.tfFiltreMissionnaire = tfFiltreMissionnaire;
	}


	public JTextField getTfFiltreNoEngagement() {
		return tfFiltreNoEngagement;
	}


	public void setTfFiltreNoEngagement(JTextField tfFiltreNoEngagement) {
		this.tfFiltreNoEngagement = tfFiltreNoEngagement;
	}
	
    public JButton getButtonClose() {
		return buttonClose;
	}


	/**
	 * The original Fermer button keeps its icon, its place and its dispose listener; the new
	 * button receives none of these.
	 */
	public void setButtonClose(JButton buttonClose) {
		this.buttonClose = buttonClose;
	}


	public JButton getButtonSolder() {
		return buttonSolder;
	}


	/**
	 * The replacement gets neither the delete icon nor a place in the layout; those were applied
	 * to the original button.
	 */
	public void setButtonSolder(JButton buttonSolder) {
		this.buttonSolder = buttonSolder;
	}


	public JComboBox getExercices() {
		return exercices;
	}

	
	/**
	 * Overloads setExercices(NSArray) by parameter type. After this call, setExercices(NSArray)
	 * fills the new box instead of the one on screen.
	 */
	public void setExercices(JComboBox exercices) {
		this.exercices = exercices;
	}


	public JLabel getLblNbVehicules() {
		return lblNbVehicules;
	}


	/**
	 * Reassigns the field only; the label shown at the bottom of the window stays the original.
	 */
	public void setLblNbVehicules(JLabel lblNbVehicules) {
		this.lblNbVehicules = lblNbVehicules;
	}


	public JTextField getTfFiltreEtatMission() {
		return tfFiltreEtatMission;
	}


	public void setTfFiltreEtatMission(JTextField tfFiltreEtatMission) {
		this.tfFiltreEtatMission = tfFiltreEtatMission;
	}


	public JTextField getTfFiltreEtatBudgetaire() {
		return tfFiltreEtatBudgetaire;
	}


	/**
	 * Reassigns the field only; the original field keeps its Tahoma 10 font and its place in the
	 * filter row.
	 */
	public void setTfFiltreEtatBudgetaire(JTextField tfFiltreEtatBudgetaire) {
		this.tfFiltreEtatBudgetaire = tfFiltreEtatBudgetaire;
	}

}
