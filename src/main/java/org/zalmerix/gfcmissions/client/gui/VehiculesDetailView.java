/*
 * Shows, in a resizable window, a table of missions reached from the objects of a display group
 * handed in by the caller, under a coloured title bar and above a close button. The constructor
 * stores that group before building anything, lays out the components, then builds eight columns
 * whose keys all start with toMission, so each object in the group must reach a mission through
 * that key. The title field, table, model and sorter are open to outside code through accessors or
 * protected fields.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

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

public class VehiculesDetailView extends JFrame {
    
	private static final Logger LOGGER = LoggerFactory.getLogger(VehiculesDetailView.class);

	private static final long serialVersionUID = -9153041413019934103L;
	
	/**
	 * Holds the caller's own display group reference, so the rows shown follow that group's
	 * objects rather than a private copy.
	 */
	protected EODisplayGroup eod;
	
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;
	
    private JButton buttonClose;
    private JTextField tfTitre;
    private JPanel viewTable;
 
    
    public VehiculesDetailView(EODisplayGroup dg) {
    	super();
    	// Assigned before initGui runs because the columns and model are built over eod; moving it
    	// later would build them over a null group.
    	this.eod=dg;
        initComponents();
        initGui();
    }
    
    // getters et setters
    
	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	public void setMyEOTable(ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}

	/** This method is called from within the constructor to
     * initialize the form. */
    //GEN-BEGIN:initComponents
    private void initComponents() {

        viewTable = new JPanel();
        buttonClose = new JButton();
        tfTitre = new JTextField();

        // The title-bar close control does nothing with this setting, so the window closes only
        // through buttonClose, which calls dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Gestion des v\u00e9hicules");

        viewTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        viewTable.setLayout(new BorderLayout());

        buttonClose.setText("Fermer");
        buttonClose.setToolTipText("Fermer la fen\u00eatre");
        buttonClose.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {
    			buttonCloseActionPerformed(evt);
    		}
    	});

        // The title is a non-editable field styled as a banner, white 14-point Tahoma text centred
        // on a purple background; outside code reaches it through getTfTitre to change the text.
        tfTitre.setBackground(new Color(153, 102, 255));
        tfTitre.setEditable(false);
        tfTitre.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        tfTitre.setForeground(new Color(255, 255, 255));
        tfTitre.setHorizontalAlignment(JTextField.CENTER);
        tfTitre.setText("jTextField1");
        tfTitre.setBorder(BorderFactory.createEtchedBorder());
      
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally a flexible gap of at least 662 pixels pushes the 94-pixel close button to
        // the right edge, while the title field and table panel both start at 766 pixels and
        // stretch to the full width as the window grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap(662, Short.MAX_VALUE)
                .add(buttonClose, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(tfTitre, GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE)
            .add(viewTable, GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE)
        );
        // Vertically the title keeps its preferred height, the table panel starts at 375 pixels
        // and takes any extra height, and an 18-pixel gap separates it from the close button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(tfTitre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(buttonClose)
                .addContainerGap())
        );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 782 x 492 window with integer division: on a 1920 x 1080 screen x =
        // (1920-782)/2 = 569 and y = (1080-492)/2 = 294.
        setBounds((screenSize.width-782)/2, (screenSize.height-492)/2, 782, 492);
    }// </editor-fold>//GEN-END:initComponents

    private void buttonCloseActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void initGui() {
        
    	buttonClose.setIcon(CocktailIcones.ICON_CLOSE);
    	
        Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
        // Each key is a path walked from the group's object, so toMission.toIndividu.nomUsuel goes
        // to the mission, then its individual, then that individual's usual name; columns keep the
        // order they are added.
        ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "toMission.idExercice", "Ann\u00e9e", 40);
        col.setAlignment(SwingConstants.CENTER);
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "toMission.numero", "Num\u00e9ro", 50);
        col.setAlignment(SwingConstants.LEFT);
        // Declares BigDecimal as the class this column reports instead of the default.
        col.setColumnClass(BigDecimal.class);
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "toMission.toIndividu.nomUsuel", "Nom", 120);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "toMission.toIndividu.prenom", "Pr\u00e9nom", 110);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "toMission.toEtat.libelle", "Etat", 75);
        col.setAlignment(SwingConstants.CENTER);
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "toMission.dateDebut", "D\u00e9but", 100);
        col.setAlignment(SwingConstants.CENTER);
        // Start and end share the pattern day/month/four-digit year then 24-hour hours:minutes,
        // but only the start column also declares Date as its class.
        col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        col.setColumnClass(Date.class);
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "toMission.dateFin", "Fin", 100);
        col.setAlignment(SwingConstants.CENTER);
        col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "toMission.motif", "Motif", 250);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        // The table reads through the sorter, which reads the model built over eod and myCols; the
        // header is handed to the sorter only after the table exists because it comes from that
        // table.
        myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        viewTable.setLayout(new BorderLayout());
        viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // removeAll empties the panel first, so the scroll pane ends up as its only child, in the
        // centre.
        viewTable.removeAll();
        viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);

    }

	public JButton getButtonClose() {
		return buttonClose;
	}

	public void setButtonClose(JButton buttonClose) {
		this.buttonClose = buttonClose;
	}

	public JTextField getTfTitre() {
		return tfTitre;
	}

	public void setTfTitre(JTextField tfTitre) {
		this.tfTitre = tfTitre;
	}
    
    
}
