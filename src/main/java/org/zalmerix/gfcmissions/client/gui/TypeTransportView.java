/*
 * Builds a fixed-size window that lists transport types in a table with add, update, delete and
 * close buttons. The constructor first creates and lays out the bare components, then initGui adds
 * the button icons and fills the table panel with a scroll pane over a table whose rows come from
 * the eod display group. The display group starts empty here and, like the table, model, sorter
 * and action buttons, is a protected field that other code can reach. Only the close button gets a
 * listener in this class.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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

public class TypeTransportView extends JFrame {

	private static final Logger LOGGER = LoggerFactory.getLogger(TypeTransportView.class);

	/**
	 * Created once and never replaced in this class, so the table model built in initGui stays
	 * bound to this same instance.
	 */
	protected EODisplayGroup eod = new EODisplayGroup();

	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;
	
    protected JButton buttonAdd;
    private JButton buttonClose;
	protected JButton buttonDelete;
	protected JButton buttonUpdate;
    protected JLabel lblNbVehicules;
    private JPanel viewTable;

    /**
     * Order matters: initGui sets icons on the buttons and fills viewTable, and initComponents
     * creates both, so swapping these calls would hit null fields.
     */
    public TypeTransportView() {
        initComponents();
        initGui();
    }
    
    // getters et setters
    
	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	/**
	 * Only swaps the field; the table already placed inside viewTable's scroll pane stays on
	 * screen.
	 */
	public void setMyEOTable(ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}

	/** This method is called from within the constructor to
     * initialize the form. */
    //GEN-BEGIN:initComponents
    private void initComponents() {

        viewTable = new JPanel();
        buttonClose = new JButton();
        buttonAdd = new JButton();
        buttonUpdate = new JButton();
        buttonDelete = new JButton();
        lblNbVehicules = new JLabel();

        // With this setting the title-bar close control does nothing, and the window goes away
        // only through buttonClose, which calls dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Gestion des types de transport");
        setResizable(false);

        // This line border and layout last only until initGui, which resets the layout and swaps
        // in a 2-pixel empty border.
        viewTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        viewTable.setLayout(new BorderLayout());

        buttonClose.setText("Fermer");
        buttonClose.setToolTipText("Fermer la fen\u00eatre");
        buttonClose.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {
    			buttonCloseActionPerformed(evt);
    		}
    	});

        // The three action buttons get only tooltips here and icons in initGui, and no listener is
        // attached to them in this class.
        buttonAdd.setToolTipText("Ajouter un v\u00e9hicule");
        
        buttonUpdate.setToolTipText("Modifier le v\u00e9hicule s\u00e9lectionn\u00e9");

        buttonDelete.setToolTipText("Annuler le v\u00e9hicule s\u00e9lectionn\u00e9");
        
        lblNbVehicules.setForeground(new Color(102, 102, 255));
      
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the bottom row is label 111 + fixed gap 456 + close button 94 = 661 pixels,
        // while the row above holds the 625-pixel table panel, a related gap and a 30-pixel column
        // for the three action buttons, then a 21-pixel right margin.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(layout.createSequentialGroup()
                        .add(lblNbVehicules, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .add(456, 456, 456)
                        .add(buttonClose, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(viewTable, GroupLayout.PREFERRED_SIZE, 625, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(buttonDelete, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                            .add(buttonUpdate, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                            .add(buttonAdd, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))))
                .add(21, 21, 21))
        );
        // Vertically the three 24-pixel buttons stack beside the 533-pixel table panel; below them
        // the count label sits 31 pixels down, the close button follows an unrelated gap, and 22
        // pixels close the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(buttonAdd, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)

                        .add(buttonUpdate, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonDelete, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                    .add(viewTable, GroupLayout.PREFERRED_SIZE, 533, GroupLayout.PREFERRED_SIZE))
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(31, 31, 31)
                        .add(lblNbVehicules, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(buttonClose)))
                .add(22, 22, 22))
        );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 700 x 629 window with integer division: on a 1920 x 1080 screen x =
        // (1920-700)/2 = 610 and y = (1080-629)/2 = 225; a screen smaller than the window gives
        // negative coordinates.
        setBounds((screenSize.width-700)/2, (screenSize.height-629)/2, 700, 629);
    }// </editor-fold>//GEN-END:initComponents

    private void buttonCloseActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void initGui() {
        
    	buttonClose.setIcon(CocktailIcones.ICON_CLOSE);
    	buttonAdd.setIcon(CocktailIcones.ICON_ADD);
    	buttonUpdate.setIcon(CocktailIcones.ICON_UPDATE);
    	buttonDelete.setIcon(CocktailIcones.ICON_DELETE);
    	
        Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
        // Two left-aligned columns over the same eod, libelle under the header Libellé and code
        // under Code, kept in the order they are added to myCols.
        ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "libelle", "Libell\u00e9", 150);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        col = new ZEOTableModelColumn(eod, "code", "Code", 50);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        // Chained in this order: the table reads through the sorter, which reads the model built
        // over eod and myCols, and the sorter is handed the header only after the table exists
        // because the header comes from that table.
        myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        viewTable.setLayout(new BorderLayout());
        viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // removeAll clears whatever the panel held before, so the scroll pane ends up as its only
        // child, in the centre.
        viewTable.removeAll();
        viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);

    }
    
}
