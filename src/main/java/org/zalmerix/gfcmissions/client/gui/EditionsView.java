/*
 * Builds a dialog that lists exportable documents from an EODisplayGroup in a three-column
 * sortable table. Above the table it offers a period choice through month and exercise combo
 * boxes. Below it are an SQL text area with a save button, plus export and close buttons. The
 * constructor passes the owner and modality to JDialog, stores the display group, and then runs
 * initComponents followed by initGui. initComponents builds, lays out and centres the widgets;
 * initGui sets the icons and fills viewTable with the table. Callers replace the combo contents
 * through setListeMois and setListeExercices, and they use the getters to attach behaviour to the
 * export and save buttons. Here only the close button gets a listener.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.eof.EOExercice;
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

public class EditionsView extends JDialog {

	private static final Logger LOGGER = LoggerFactory.getLogger(EditionsView.class);


	/**
	 * The constructor overwrites this instance with its argument, which can be null, as it is in
	 * main.
	 */
	protected EODisplayGroup eod = new EODisplayGroup();
	
    protected ZEOTable myEOTable;
    protected ZEOTableModel myTableModel;
    protected TableSorter myTableSorter;
    
    /**
     * Holds the exeExercice() values added by setListeExercices, so setSelectedExercice must be
     * given a value of that same kind.
     */
    protected JComboBox<Integer> listeExercices;
    protected JComboBox listeMois;
    private JButton buttonClose;
    private JButton buttonExportXls;
    private JButton buttonSaveSql;
    private JTextArea consoleSql;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JPanel viewTable;


    public EditionsView(java.awt.Frame parent, boolean modal, EODisplayGroup eod) {
        super(parent, modal);
        this.eod = eod;
        initComponents();
        initGui();
    }

    private void initComponents() {

        // The field is a raw JComboBox, but its items are Strings, both the initial ones and those
        // from setListeMois.
        listeMois = new JComboBox<String>();
        listeExercices = new JComboBox<Integer>();
        jLabel1 = new JLabel();
        buttonClose = new JButton();
        buttonExportXls = new JButton();
        viewTable = new JPanel();
        jScrollPane1 = new JScrollPane();
        consoleSql = new JTextArea();
        buttonSaveSql = new JButton();

        // Closing the window only disposes of the dialog; the application keeps running unless a
        // listener such as the one in main exits it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("GFC MISSIONS - Editions");

        // setListeMois replaces these initial items.
        listeMois.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        listeMois.setFocusable(false);
        listeMois.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                listeMoisActionPerformed(evt);
            }
        });

        // setListeExercices(NSArray) replaces these initial items.
        listeExercices.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Période : ");

        buttonClose.setText("Fermer");
        buttonClose.setToolTipText("Fermer la fenêtre");
        buttonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCloseActionPerformed(evt);
            }
        });

        buttonExportXls.setText("Exporter");
        buttonExportXls.setToolTipText("Exproter au format Excel");

        viewTable.setLayout(new java.awt.BorderLayout());

        // The light green background sets the SQL console apart from the other widgets.
        consoleSql.setBackground(new java.awt.Color(204, 255, 204));
        consoleSql.setColumns(20);
        consoleSql.setRows(5);
        jScrollPane1.setViewportView(consoleSql);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The top row holds the label at 55 pixels, the month list at 156 and the exercise list at
        // 77. The export and close buttons are pushed right by a leading gap of at least 656
        // pixels. The table and the console start 20 pixels in. The table grows from 856 pixels,
        // and the console grows from 820, followed by the 27-pixel save button and a 13-pixel gap.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(jLabel1, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.RELATED).add(listeMois, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                        listeExercices, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).add(550, 550, 550)).add(
                GroupLayout.TRAILING,
                layout.createSequentialGroup().addContainerGap(656, Short.MAX_VALUE).add(buttonExportXls, GroupLayout.PREFERRED_SIZE, 111,
                        GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(buttonClose, GroupLayout.PREFERRED_SIZE, 103,
                        GroupLayout.PREFERRED_SIZE).addContainerGap()).add(
                layout.createSequentialGroup().add(20, 20, 20).add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                layout.createSequentialGroup().add(viewTable, GroupLayout.DEFAULT_SIZE, 856, Short.MAX_VALUE).addContainerGap()).add(
                                layout.createSequentialGroup().add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 820, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(buttonSaveSql,
                                        GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).add(13, 13, 13)))));
        // The period row is centre-aligned, followed by an 18-pixel gap. The table has a fixed
        // height of 173. The console grows from 269 pixels beside the 26-pixel save button. At the
        // bottom, the export and close buttons share a baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(GroupLayout.CENTER).add(jLabel1).add(listeMois, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE).add(listeExercices, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18,
                        18, 18).add(viewTable, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE).add(4, 4, 4).add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE).add(buttonSaveSql,
                                GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        layout.createParallelGroup(GroupLayout.BASELINE).add(buttonClose).add(buttonExportXls)).addContainerGap()));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 902 by 574 window on the screen. For example, a 1920 by 1080 screen gives x =
        // (1920 - 902) / 2 = 509 and y = (1080 - 574) / 2 = 253. A screen smaller than the window
        // gives negative coordinates.
        setBounds((screenSize.width - 902) / 2, (screenSize.height - 574) / 2, 902, 574);
    }

    private void listeMoisActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void buttonCloseActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the dialog on the Swing event thread with a fresh owner frame and a null display
        // group, then exits the JVM when the window is closed so the standalone run ends.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                EditionsView dialog = new EditionsView(new javax.swing.JFrame(), true, null);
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
     * Rebuilds the list in array order from index 0 to count() - 1. An empty array leaves the
     * combo box empty, and a null array fails at count().
     */
    public void setListeExercices(NSArray<EOExercice> exercices) {

        listeExercices.removeAllItems();
        for (int i =0;i<exercices.count();i++) {
            listeExercices.addItem(exercices.objectAtIndex(i).exeExercice());
        }
        
    }
    
    /**
     * On this non-editable combo box, a value that no item equals leaves the current selection
     * unchanged.
     */
    public void setSelectedExercice(Integer exercice) {
    	listeExercices.setSelectedItem(exercice);
    }

    public JButton getButtonExportXls() {
        return buttonExportXls;
    }

    public void setButtonExportXls(JButton buttonExportXls) {
        this.buttonExportXls = buttonExportXls;
    }

    public ZEOTable getMyEOTable() {
        return myEOTable;
    }

    public void setMyEOTable(ZEOTable myEOTable) {
        this.myEOTable = myEOTable;
    }

    /**
     * Item i of the array becomes item i of the combo box. A null array throws at liste.length.
     */
    public void setListeMois(String[] liste) {
        listeMois.removeAllItems();
        for (int i = 0; i < liste.length; i++) {
            listeMois.addItem(liste[i]);
        }
    }

    public JComboBox<Integer> getListeExercices() {
        return listeExercices;
    }

    public void setListeExercices(JComboBox<Integer> listeExercices) {
        this.listeExercices = listeExercices;
    }

    public JButton getButtonSaveSql() {
        return buttonSaveSql;
    }

    public void setButtonSaveSql(JButton buttonSaveSql) {
        this.buttonSaveSql = buttonSaveSql;
    }

    public JTextArea getConsoleSql() {
        return consoleSql;
    }

    public void setConsoleSql(JTextArea consoleSql) {
        this.consoleSql = consoleSql;
    }

    public JComboBox getListeMois() {
        return listeMois;
    }

    public void setListeMois(JComboBox listeMois) {
        this.listeMois = listeMois;
    }

    /**
     * Returns the same buttonExportXls as getButtonExportXls, so listeners added through either
     * getter land on one button.
     */
    public JButton getButtonPrintExportPapaye() {
        return buttonExportXls;
    }

    /**
     * Only the field changes; the button already placed in the layout stays displayed.
     */
    public void setButtonPrintExportPapaye(JButton buttonPrintExportPapaye) {
        this.buttonExportXls = buttonPrintExportPapaye;
    }

    private void initGui() {
        
        buttonClose.setIcon(CocktailIcones.ICON_CLOSE);        
        buttonExportXls.setIcon(CocktailIcones.ICON_EXCEL);
       
        // Each column binds a record key to a title and a width (100, 500 and 100). The order of
        // the adds gives the column order.
        Vector myCols = new Vector();
        
        ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "kedType", "Type", 100);      
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "kedCommentaire", "Document à exporter", 500);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "kedTemplate", "Template XLS",100);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        myTableModel = new ZEOTableModel(eod, myCols);
        myTableSorter = new TableSorter(myTableModel); 
        myEOTable = new ZEOTable(myTableSorter);
        // The sorter receives the table's header, because the table displays the sorter wrapping
        // the model.
        myTableSorter.setTableHeader(myEOTable.getTableHeader());
        myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
        myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
        myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        viewTable.setLayout(new BorderLayout());
        viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // removeAll ensures viewTable holds just this one scroll pane.
        viewTable.removeAll();
        viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
    }

    

}
