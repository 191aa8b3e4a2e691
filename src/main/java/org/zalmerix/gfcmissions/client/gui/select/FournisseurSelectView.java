/*
 * Builds a dialog for picking suppliers from the rows of an EODisplayGroup. It has a name and code
 * search row on top, a sortable table in the middle, and Annuler and Sélectionner buttons below.
 * The constructor stores the display group, lays out the Swing components, then builds the table
 * columns on that group. The search fields and buttons are handed out through getters. Within this
 * class only Sélectionner acts, by disposing the dialog.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import com.webobjects.eoapplication.client.EOClientResourceBundle;
import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FournisseurSelectView extends javax.swing.JDialog {

	private static final Logger LOGGER = LoggerFactory.getLogger(FournisseurSelectView.class);

    /**
     * Source of the table rows; every column built in initGui reads its values from this group by
     * key.
     */
    protected EODisplayGroup eod;
	protected ZEOTable	myEOTable;
	protected ZEOTableModel	myTableModel;	
	/**
	 * Sits between the model and the table, so myEOTable shows rows in the sorter's order rather
	 * than directly in the model's.
	 */
	protected TableSorter	myTableSorter;
    private JButton buttonAnnuler;
    private JButton buttonFind;
    private JButton buttonSelectionner;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField tfCode;
    private JTextField tfNom;
    private JPanel viewTable;
    
    /**
     * eod is assigned before initComponents and initGui run, because initGui passes it to each
     * column and to the table model.
     */
    public FournisseurSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup eod) {
        super(parent, modal);
        this.eod = eod;
        initComponents();
        initGui();
    }
    
    private void initComponents() {

        viewTable = new JPanel();
        buttonSelectionner = new JButton();
        buttonAnnuler = new JButton();
        tfCode = new JTextField();
        tfNom = new JTextField();
        buttonFind = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        // The frame's close button does nothing by itself; only a WindowListener, such as the one
        // main adds, or the Sélectionner button closes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Sélection d'un fournisseur");
        setResizable(false);

        viewTable.setBorder(BorderFactory.createEtchedBorder());
        viewTable.setLayout(new BorderLayout());

        buttonSelectionner.setText("Sélectionner");
        buttonSelectionner.setToolTipText("Valider la sélection");
        buttonSelectionner.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSelectionnerActionPerformed(evt);
            }
        });

        // No listener is attached to Annuler here; it is reached through getButtonAnnuler.
        buttonAnnuler.setText("Annuler");
        buttonAnnuler.setToolTipText("Annuler la sélection");

        tfCode.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        buttonFind.setToolTipText("Rechercher un fournisseur");
        buttonFind.setPreferredSize(new Dimension(0, 0));

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Code ?");

        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Nom ?");

        // Puts the search row on top, the table panel in the middle taking the spare width and
        // height, and the two buttons right-aligned at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(viewTable, GroupLayout.DEFAULT_SIZE, 855, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(jLabel2)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfNom, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                        .add(12, 12, 12)
                        .add(jLabel1)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tfCode, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonFind, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(buttonAnnuler, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonSelectionner, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(tfNom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tfCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel1)
                    .add(buttonFind, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 567, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(buttonSelectionner, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(buttonAnnuler, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

		// Centres the fixed 891 by 687 dialog on the screen using integer halves; on a 1920 by
		// 1080 screen it lands at x 514, y 196.
		java.awt.Dimension screenSize =	Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-891)/2, (screenSize.height-687)/2, 891, 687);
    }

    /**
     * Only disposes the dialog; it reads no selection itself.
     */
    private void buttonSelectionnerActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Runs the dialog on its own on the event thread, with a throwaway frame and no display
        // group; closing the window ends the JVM through the listener added here.
        java.awt.EventQueue.invokeLater(new Runnable() {

        	@Override
			public void run() {
                FournisseurSelectView dialog = new FournisseurSelectView(new javax.swing.JFrame(), true, null);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	/**
	 * Replaces only the field; the table already inside viewTable's scroll pane is not swapped.
	 */
	public void setMyEOTable(ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}

	public JButton getButtonAnnuler() {
		return buttonAnnuler;
	}

	/**
	 * Like the other component setters, only the field changes; the button already placed by the
	 * layout stays on screen.
	 */
	public void setButtonAnnuler(JButton buttonAnnuler) {
		this.buttonAnnuler = buttonAnnuler;
	}

	public JTextField getTfCode() {
		return tfCode;
	}

	public void setTfCode(JTextField tfCode) {
		this.tfCode = tfCode;
	}

	public JTextField getTfNom() {
		return tfNom;
	}

	public void setTfNom(JTextField tfNom) {
		this.tfNom = tfNom;
	}

	public JButton getButtonFind() {
		return buttonFind;
	}

	public void setButtonFind(JButton buttonFind) {
		this.buttonFind = buttonFind;
	}
	
	/**
	 * Loads the button icons, builds seven columns on the display group, chains model, sorter and
	 * table, and mounts the table in viewTable. It relies on eod and viewTable already being set.
	 */
	private void initGui() {
		// Each icon is looked up by key in the client resource bundle and cast to ImageIcon, so a
		// key mapped to another type would fail at the cast.
		EOClientResourceBundle bundle = new EOClientResourceBundle();
		buttonSelectionner.setIcon((ImageIcon)bundle.getObject("cktl_valid_16"));
		buttonAnnuler.setIcon((ImageIcon)bundle.getObject("cktl_cancel_16"));
		buttonFind.setIcon((ImageIcon)bundle.getObject("cktl_loupe_16"));

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// Each column takes the display group, a key on its objects, a header title and a width;
		// keys starting with toIndividu. follow a relationship to an attribute of the related
		// object.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "fouCode", "Code", 80);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod, "nom", "Nom", 140);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod, "prenom", "Prénom", 120);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod, "toIndividu.indQualite", "Qualité", 175);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod, "residence", "Ville", 100);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod, "ribExistant", "RIB", 50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod, "toIndividu.dNaissance", "Date Naiss.", 80);
		// This is the only column given a display format.
		col.setFormatDisplay(CocktailFormats.FORMAT_DATE_DDMMYYYY);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		

		myTableModel = new ZEOTableModel(eod, myCols);
		// The sorter wraps the model and is then given the table's header, which lets header
		// clicks reorder the rows.
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());

		myEOTable.setBackground(new Color(230,230,230));
		myEOTable.setSelectionBackground(new Color(127,155,165));
		// Several rows, including non-contiguous ones, can be selected at once.
		myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// The layout is set again and the etched border from initComponents is replaced by a
		// 2-pixel empty border. removeAll clears any earlier content, so only the scroll pane
		// holding the table remains.
		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
		
	}

}
