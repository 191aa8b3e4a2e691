/*
 * Shows the rows of a supplied EODisplayGroup in a sortable nine-column table, with an export
 * button placed below it. The constructor stores the display group and renderer, then calls
 * initComponents and initGui in that order. initComponents creates an empty container and the
 * button and lays them out. initGui then puts a ZEOTable inside that container; the table sits
 * over a TableSorter, which wraps a ZEOTableModel. Getters expose the table, the model and the
 * button so other code can attach actions and read the selection.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableCellRenderer;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditionReversementsView extends JPanel {
	private static final Logger LOGGER = LoggerFactory.getLogger(EditionReversementsView.class);

	private static final long serialVersionUID = -7770031412248058797L;
	private EODisplayGroup eod;
	ZEOTableCellRenderer myRenderer;
	private ZEOTable myEOTable;
    protected ZEOTableModel myTableModel;
    protected TableSorter myTableSorter;
    
    private JButton btnExporter;
    protected JPanel viewTable;

	/**
	 * initComponents must run first, because initGui uses viewTable and btnExporter, which are
	 * created there; calling initGui first would throw a NullPointerException.
	 */
	public EditionReversementsView(EODisplayGroup eod, ZEOTableCellRenderer myRenderer) {
		
		this.eod = eod;
		this.myRenderer = myRenderer;
		initComponents();
		initGui();
	}    
  
    private void initComponents() {

        viewTable = new JPanel();
        btnExporter = new JButton();

        viewTable.setLayout(new java.awt.BorderLayout());

        // With no content area painted, the button shows only the Excel icon that initGui gives
        // it.
        btnExporter.setContentAreaFilled(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Across the panel, viewTable starts at 830 pixels and can widen without limit. The button
        // sits at the trailing edge with a fixed width of 40 and an 18-pixel gap after it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(viewTable, GroupLayout.DEFAULT_SIZE, 830, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(btnExporter, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)))));
        // Down the panel, there is a 38-pixel top gap, then the table, which grows from 343
        // pixels, then an unrelated-size gap, then the button at a fixed height of 22.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(38, 38, 38)
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(btnExporter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }
    
    private void initGui() {
    	    	 
        btnExporter.setIcon(CocktailIcones.ICON_EXCEL);
        
        Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
        
        // Each column binds a record key of the display group to a header title and a width. The
        // order of the adds sets the left-to-right column order.
        ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "LIBELLE_ENG", "Mission", 75);  
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "NOM_USUEL","Nom",75);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "PRENOM","Prénom",75);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
		col = new ZEOTableModelColumn(eod, "TTC", "Montant", 75);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);
		
        col = new ZEOTableModelColumn(eod, "UB","UB",50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		
        col = new ZEOTableModelColumn(eod, "CR","CR",50);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "SOUS_CR", "SOUS CR", 50);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "MAN_NUMERO", "Mandat", 50);      
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        col = new ZEOTableModelColumn(eod, "UTL_DEPENSE", "Utilisateur", 50);      
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
                
        // The model and every column use the same eod, so all of them read rows from one display
        // group.
        myTableModel = new ZEOTableModel(eod, myCols);

        myTableSorter = new TableSorter(myTableModel); 
        myEOTable = new ZEOTable(myTableSorter);
               
        // The sorter gets the table's own header, because the table shows the sorter rather than
        // the model directly.
        myTableSorter.setTableHeader(myEOTable.getTableHeader());
        myEOTable.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
        myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
        myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        viewTable.setLayout(new BorderLayout());
        viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // removeAll leaves exactly one scroll pane in viewTable even if this code runs again on
        // the same panel.
        viewTable.removeAll();
        viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);         
       
    }    
    
    public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	/**
	 * Only the field is replaced here. The table already added to viewTable stays on screen, and
	 * the same holds for the other setters.
	 */
	public void setMyEOTable(ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}

	public ZEOTableModel getMyTableModel() {
		return myTableModel;
	}

	public void setMyTableModel(ZEOTableModel myTableModel) {
		this.myTableModel = myTableModel;
	}
	
	public JButton getBtnExporter() {
		return btnExporter;
	}
	
	public void setBtnExporter(JButton btnExporter) {
		this.btnExporter = btnExporter;
	}


    
}
