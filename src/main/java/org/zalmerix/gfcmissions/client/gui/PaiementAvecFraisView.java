/*
 * Builds a Swing panel with a sortable table of Budget rows on top. Below the table is a strip
 * showing one engagement's number, amount, date and available amount, next to a CAP checkbox, with
 * a red message line at the bottom. The constructor first runs initComponents, which creates every
 * widget and places it with the jdesktop GroupLayout. It then runs initGui, which sets the button
 * icons and replaces the content of viewTable with a scrolled BeanJTable. The panel attaches no
 * listeners of its own: callers reach the buttons, fields and table through the getters and load
 * rows with updateBudgetJTable.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panneau Paiement des dépenses
 * 
 */
public class PaiementAvecFraisView extends JPanel {

	/** Logger de la classe */
	private static final Logger LOGGER = LoggerFactory.getLogger(PaiementAvecFraisView.class);
	
	   /**
	    * Created in initGui rather than initComponents, so it stays null until the second step of
	    * the constructor has run.
	    */
	   private BeanJTable<Budget> budgetJTable;
	   private JButton btnDetailEngagement;
	   private JButton btnExercice;
	   private JButton btnModifier;
	   private JCheckBox checkChargeAPayer;
	   private JLabel jLabel10;
	   private JLabel jLabel5;
	   private JPanel jPanel1;
	   private JLabel lblDispo;
	   private JLabel lblMessage;
	   private JTextField tfEngDate;
	   private JTextField tfEngMontant;
	   private JTextField tfEngNumero;
	   /**
	    * Host panel for the budget table; the bevel border and layout given in initComponents are
	    * overwritten in initGui.
	    */
	   protected JPanel viewTable; 

	public PaiementAvecFraisView() {
		super();
		
		// The order is required: initGui sets icons on buttons and fills viewTable, and both are
		// only created here, so calling initGui first would throw a NullPointerException.
		initComponents();
		initGui();
	}
	
	
	   private void initComponents() {
		   
		 // Same preferred size, 780 by 449 pixels, as the panel without expenses.
		 setPreferredSize(new Dimension(780, 449));
		 
		 viewTable = new JPanel();
	     btnModifier = new JButton();
	     btnExercice = new JButton();
	     jPanel1 = new JPanel();
	     jLabel5 = new JLabel();
	     btnDetailEngagement = new JButton();
	     lblDispo = new JLabel();
	     jLabel10 = new JLabel();
	     tfEngNumero = new JTextField();
	     tfEngMontant = new JTextField();
	     tfEngDate = new JTextField();
	     checkChargeAPayer = new JCheckBox();
	     lblMessage = new JLabel();
	        
	        // Bevel type 0 is BevelBorder.RAISED; initGui later replaces this border with a 2
	        // pixel empty border.
	        viewTable.setBorder(BorderFactory.createBevelBorder(0));
	        viewTable.setLayout(new BorderLayout());

	        btnModifier.setToolTipText("Modification ligne budgétaire sélectionnée");

	        btnExercice.setToolTipText("Modification de l'exercice budgétaire");

	        // Alignment 4 is SwingConstants.RIGHT, so the label text sits against the field it
	        // introduces.
	        jLabel5.setHorizontalAlignment(4);
	        jLabel5.setText("EJ :");

	        btnDetailEngagement.setToolTipText("Détail Engagement / Dépenses");
	        // With focus disabled, a click on this button leaves keyboard focus where it was.
	        btnDetailEngagement.setFocusPainted(false);
	        btnDetailEngagement.setFocusable(false);
	        btnDetailEngagement.setRequestFocusEnabled(false);

	        // Font style 0 is Font.PLAIN; the text is blue-violet and is fixed here until a caller
	        // sets it through getLblDispo.
	        lblDispo.setFont(new Font("Arial", 0, 14));
	        lblDispo.setForeground(new Color(102, 102, 255));
	        lblDispo.setText("4 427,52 €");
	        lblDispo.setToolTipText("");

	        jLabel10.setHorizontalAlignment(4);
	        jLabel10.setText("Dispo :");

	        // Read-only display; the value shown comes from whoever sets it through
	        // getTfEngNumero.
	        tfEngNumero.setEditable(false);
	        // Font style 1 is Font.BOLD and alignment 0 is SwingConstants.CENTER; the amount and
	        // date fields use the same settings.
	        tfEngNumero.setFont(new Font("Arial", 1, 12));
	        tfEngNumero.setHorizontalAlignment(0);
	        tfEngNumero.setText("4761");

	        tfEngMontant.setEditable(false);
	        tfEngMontant.setFont(new Font("Arial", 1, 12));
	        tfEngMontant.setHorizontalAlignment(0);
	        tfEngMontant.setText("127.50 €");

	        tfEngDate.setEditable(false);
	        tfEngDate.setFont(new Font("Arial", 1, 12));
	        tfEngDate.setHorizontalAlignment(0);
	        tfEngDate.setText("07/03/2011");

	        // Horizontally the strip has a label column (EJ preferred 33 px), an 18 px gap, then
	        // number (157 px) and amount (150 px) side by side with lblDispo beneath them, then
	        // date (75 px) and the 45 px detail button.
	        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	        jPanel1.setLayout(jPanel1Layout);
	        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
	            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap()
	                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel5, GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE))
	                .add(18, 18, 18)
	                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(jPanel1Layout.createSequentialGroup()
	                        .add(tfEngNumero, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
	                        .addPreferredGap(LayoutStyle.RELATED)
	                        .add(tfEngMontant, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
	                    .add(lblDispo))
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(tfEngDate, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(btnDetailEngagement, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap())
	        );
	        // Vertically the EJ label and the three fields share a baseline, 10 px above the Dispo
	        // row, while the detail button spans both rows with a preferred height of 48.
	        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
	            .add(jPanel1Layout.createSequentialGroup()
	                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(btnDetailEngagement, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE)
	                    .add(jPanel1Layout.createSequentialGroup()
	                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
	                            .add(jLabel5)
	                            .add(tfEngNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                            .add(tfEngMontant, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                            .add(tfEngDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                        .add(10, 10, 10)
	                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
	                            .add(jLabel10)
	                            .add(lblDispo))))
	                .addContainerGap())
	        );

	        // Alignment 0 centers the box horizontally and 1 (SwingConstants.TOP) pins it to the
	        // top of its cell.
	        checkChargeAPayer.setFont(new Font("Tahoma", 0, 14));
	        checkChargeAPayer.setText("CAP");
	        checkChargeAPayer.setHorizontalAlignment(0);
	        checkChargeAPayer.setVerticalAlignment(1);

	        lblMessage.setFont(new Font("Tahoma", 0, 12));
	        // Red, centered text; it starts empty, so the line shows nothing until a caller sets a
	        // message.
	        lblMessage.setForeground(new Color(255, 51, 51));
	        lblMessage.setHorizontalAlignment(0);

	        // Horizontally a left column stacks the message, the table (preferred 742 px,
	        // growable) and the strip plus 72 px checkbox; a right column holds the two 22 px
	        // buttons.
	        GroupLayout layout = new GroupLayout(this);
	        this.setLayout(layout);
	        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
	            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
	                .add(layout.createParallelGroup(GroupLayout.TRAILING)
	                    .add(GroupLayout.LEADING, layout.createSequentialGroup().addContainerGap().add(lblMessage, GroupLayout.DEFAULT_SIZE, 732, Short.MAX_VALUE))
	                    .add(GroupLayout.LEADING, viewTable, GroupLayout.DEFAULT_SIZE, 742, Short.MAX_VALUE)
	                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
	                    		.addContainerGap()
	                    		.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                        .addPreferredGap(LayoutStyle.UNRELATED)
	                        .add(checkChargeAPayer, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
	                    .add(btnExercice, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
	                .addContainerGap())
	        );
	        // Vertically the table has min, preferred and max all 84 px, so it never stretches;
	        // the message line, with maximum Short.MAX_VALUE, takes any extra height instead.
	        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
	            .add(layout.createSequentialGroup()
	                .add(layout.createParallelGroup(GroupLayout.TRAILING)
	                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
	                        .addContainerGap()
	                        .add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
	                        .addPreferredGap(LayoutStyle.UNRELATED)
	                        .add(btnExercice, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
	                    .add(viewTable, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)) 
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(layout.createParallelGroup(GroupLayout.LEADING)
	                    .add(checkChargeAPayer)
	                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)) 
	                .addPreferredGap(LayoutStyle.RELATED)
	                .add(lblMessage, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
	                .addContainerGap())
	        );
		   
	   }
	
	
	private void initGui() {
		
		btnModifier.setIcon(CocktailIcones.ICON_MODIFIER_16);
		btnExercice.setIcon(CocktailIcones.ICON_CALENDAR);
		btnDetailEngagement.setIcon(CocktailIcones.ICON_LOUPE_16);
		
		// Each entry pairs a Budget property path with a header, an alignment and a width; the
		// last three amount and percentage columns also pass false and a number format and are
		// right-aligned.
		List<BeanTableModelColumnInfo> attributesToDisplay = Arrays.asList(
	              new BeanTableModelColumnInfo("entiteBudgetaire.ubCrSousCr",
	              			"EB", Integer.valueOf(SwingConstants.CENTER), Integer.valueOf(120)),
	              	
	              	
	              new BeanTableModelColumnInfo("operation.opeNumero",
	              			"Opé.", Integer.valueOf(SwingConstants.CENTER), Integer.valueOf(120)),
	              
	              new BeanTableModelColumnInfo("destinationDepense.codeDestinationDepense",
	              			"Dest.", Integer.valueOf(SwingConstants.CENTER), Integer.valueOf(80)),

	              new BeanTableModelColumnInfo("codeAnalytique.codeCodeAnalytique" ,
	              			"Code Ana.", Integer.valueOf(SwingConstants.CENTER), Integer.valueOf(80)),
	              		
	              new BeanTableModelColumnInfo("codeExercice.codemarche.code",
	              			"Code Achat", Integer.valueOf(SwingConstants.CENTER), Integer.valueOf(80)),

	              new BeanTableModelColumnInfo("modePaiement.code",
	              			"Mode Paiem.", Integer.valueOf(SwingConstants.CENTER), Integer.valueOf(80)),
	              		
	              new BeanTableModelColumnInfo("planComptable.num",
              			"Imput.", Integer.valueOf(SwingConstants.CENTER), Integer.valueOf(80)),

              	new BeanTableModelColumnInfo( "montantBudgetaire", 
              			"Mt Budg.", Integer.valueOf(SwingConstants.RIGHT), Integer.valueOf(90), false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE),
              	
              	new BeanTableModelColumnInfo( "montantRembourse", 
              			"Mt à Remb.", Integer.valueOf(SwingConstants.RIGHT), Integer.valueOf(90), false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE),
              	
              	new BeanTableModelColumnInfo( "quotite", 
              			"%", Integer.valueOf(SwingConstants.RIGHT), Integer.valueOf(65), false, CocktailFormats.FORMAT_DECIMAL)

		);

		    // The model starts on an empty list, so the table is blank until updateBudgetJTable is
		    // called; it is wrapped in a TableSorter before being handed to the table.
		    TableSorter tableModelTri = new TableSorter(new BeanTableModel<Budget>(Budget.class, new ArrayList<Budget>(), attributesToDisplay));
		    budgetJTable = new BeanJTable<Budget>(tableModelTri, viewTable);
		    
		    budgetJTable.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		    budgetJTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		    // Several separate ranges of rows may be selected at once.
		    budgetJTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		    // removeAll drops any children before the scroll pane is added, so viewTable holds
		    // exactly one component in its center.
		    viewTable.setLayout(new BorderLayout());
		    viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		    viewTable.removeAll();
		    // The scroll pane supplies the column header row and scroll bars when the rows exceed
		    // the 84 px height.
		    viewTable.add(new JScrollPane(budgetJTable), BorderLayout.CENTER);


	}


	
	
	   /**
	    * Callers attach their actions here; a setter, like the one below, only changes the field
	    * and not the button already placed in the layout.
	    */
	   public JButton getBtnDetailEngagement() {
		return btnDetailEngagement;
	}


	public void setBtnDetailEngagement(JButton btnDetailEngagement) {
		this.btnDetailEngagement = btnDetailEngagement;
	}


	public JCheckBox getCheckChargeAPayer() {
		return checkChargeAPayer;
	}


	public void setCheckChargeAPayer(JCheckBox checkChargeAPayer) {
		this.checkChargeAPayer = checkChargeAPayer;
	}




	public JButton getBtnExercice() {
		return btnExercice;
	}


	public void setBtnExercice(JButton btnExercice) {
		this.btnExercice = btnExercice;
	}


	public JButton getBtnModifier() {
		return btnModifier;
	}


	public void setBtnModifier(JButton btnModifier) {
		this.btnModifier = btnModifier;
	}


	public JLabel getLblDispo() {
		return lblDispo;
	}


	public void setLblDispo(JLabel lblDispo) {
		this.lblDispo = lblDispo;
	}


	public JTextField getTfEngDate() {
		return tfEngDate;
	}


	public void setTfEngDate(JTextField tfEngDate) {
		this.tfEngDate = tfEngDate;
	}


	public JTextField getTfEngMontant() {
		return tfEngMontant;
	}


	public void setTfEngMontant(JTextField tfEngMontant) {
		this.tfEngMontant = tfEngMontant;
	}


	public JTextField getTfEngNumero() {
		return tfEngNumero;
	}


	public void setTfEngNumero(JTextField tfEngNumero) {
		this.tfEngNumero = tfEngNumero;
	}
	
	
	/**
	 * Met à jour la table
	 * @param budgets
	 */
	public void updateBudgetJTable(List<Budget>  budgets)	{
		// A null argument clears the table by giving the model an empty list instead of null.
		if (budgets==null)
			budgetJTable.getBeanTableModel().setData(new ArrayList<Budget>());
		else {
			// The caller's list is passed straight to the model.
			budgetJTable.getBeanTableModel().setData(budgets);

			// Only a non-empty list triggers forceNewSelectionFirstObject; for a list of three
			// budgets it is called once, while an empty list leaves the table with no rows and
			// skips the call.
			if (!budgets.isEmpty()) {
				budgetJTable.forceNewSelectionFirstObject();
			}
		}
	}
	
	
	
	/**
	 * Exposes the table so callers can reach its model and selection.
	 */
	public BeanJTable<Budget>  getBudgetJTable()	{

		return budgetJTable;
	}


	/**
	 * The red message line created in initComponents; callers set its text.
	 */
	public JLabel getLblMessage() {
		return lblMessage;
	}


	public void setLblMessage(JLabel lblMessage) {
		this.lblMessage = lblMessage;
	}
	
	
	
	
}
