/*
 * Modal dialog listing exercices from a display group supplied by the caller, in a three-column
 * table wrapped in a TableSorter, with select and cancel buttons. The constructor stores the group
 * before initComponents and initGui run, because initGui binds each column and the table model to
 * it. initComponents creates the buttons and the empty table panel and sizes and centres the
 * window; initGui then adds icons and puts the table into that panel. The select button only
 * disposes the dialog, leaving the chosen rows in the group for the caller to read.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eoapplication.client.EOClientResourceBundle;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExerciceSelectView extends javax.swing.JDialog {
	private static final Logger LOGGER = LoggerFactory.getLogger(ExerciceSelectView.class);


	/**
	 * Shared with the caller, which supplies the objects shown and reads the selection after the
	 * dialog closes.
	 */
	protected EODisplayGroup eod;

	/**
	 * The table displays the sorter, which wraps the model; the sorter is hooked to the table
	 * header in initGui.
	 */
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	private javax.swing.JPanel viewTable;
	private javax.swing.JButton buttonAnnuler;
	private javax.swing.JButton buttonSelectionner;
	
	/**
	 * Creates new form ExerciceSelectView
	 * @param parent
	 * @param modal
	 */
	public ExerciceSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup eod) {
		// With modal set, setVisible blocks the caller until the dialog is disposed.
		super(parent, modal);

		// Assigned before initGui, which builds every column and the table model on eod.
		this.eod = eod;
		
		initComponents();

		initGui();
	}
	
	private void initComponents() {

        viewTable = new javax.swing.JPanel();
        buttonSelectionner = new javax.swing.JButton();
        buttonAnnuler = new javax.swing.JButton();

        // The window's close control does nothing by itself; the dialog goes away only through
        // dispose, as the select button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Sélection Exercice");
        setResizable(false);
        
        viewTable.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        viewTable.setLayout(new java.awt.BorderLayout());

        buttonSelectionner.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSelectionnerActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the buttons start 134 pixels in, cancel 51 wide and select 48 wide with a
        // related gap between them, in the same column as the 236-wide table panel.
        layout.setHorizontalGroup(
        	layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(134, 134, 134)
                        .add(buttonAnnuler, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 51, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(buttonSelectionner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(viewTable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 236, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the table panel is 211 high, with both 20-high buttons on one baseline below
        // it.
        layout.setVerticalGroup(
        	layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(viewTable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 211, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(buttonSelectionner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(buttonAnnuler, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    	java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 267 by 293 window: on a 1920 by 1080 screen it lands at x (1920-267)/2 = 826
        // and y (1080-293)/2 = 393, the integer division dropping the half pixel.
        setBounds((screenSize.width-267)/2, (screenSize.height-293)/2, 267, 293);
   	    }

	private void buttonSelectionnerActionPerformed(java.awt.event.ActionEvent evt) {
		// Disposing ends the modal setVisible call and leaves the selection in eod.
		dispose();
    }

	/**
	 * Opens the dialog on its own with no display group, and ends the JVM when the window's
	 * closing event fires.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				ExerciceSelectView dialog = new ExerciceSelectView(new javax.swing.JFrame(), true, null);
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
	 * Only changes the field; viewTable still holds the table added in initGui.
	 */
	public void setMyEOTable(ZEOTable table) {
		myEOTable = table;
	}
	public JButton getButtonAnnuler() {
		return buttonAnnuler;
	}
	public void setButtonAnnuler(JButton button) {
		buttonAnnuler = button;
	}
	private void initGui() {
		// Icons are looked up by key in the client resource bundle, and the casts require each key
		// to map to an ImageIcon.
		EOClientResourceBundle leBundle = new EOClientResourceBundle();

		buttonSelectionner.setIcon((ImageIcon)leBundle.getObject("cktl_valid_16"));
		buttonAnnuler.setIcon((ImageIcon)leBundle.getObject("cktl_cancel_16"));

		// Columns read the key paths exeExercice, exeStat and exeStatEng from objects in eod, at
		// widths 175, 50 and 50, each centred.
		Vector<ZEOTableModelColumn> myCols = new Vector();

		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "exeExercice", "Exercice", 175);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod, "exeStat", "Etat", 50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod, "exeStatEng", "Eng", 50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);

		
		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		// Linking the header lets the sorter react to header clicks.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());

		myEOTable.setBackground(new Color(230, 230, 230));
		myEOTable.setSelectionBackground(new Color(127,155,165));
		// Several rows, contiguous or not, may be selected at once.
		myEOTable.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// Replaces the etched border set in initComponents with a 2-pixel empty one.
		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		// removeAll drops anything placed in the panel before, so only the scroll pane holding the
		// table remains.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}


}
