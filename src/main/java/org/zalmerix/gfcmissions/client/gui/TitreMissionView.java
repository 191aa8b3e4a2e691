/*
 * Builds a fixed-size Swing window that lists mission-title records from an EOF display group in a
 * sortable table, with add, modify and invalidate buttons beside it and a close button below. The
 * constructor stores the display group and a cell renderer, then initComponents creates and lays
 * out the widgets, and initGui adds icons and builds the table. That order is required because
 * initGui fills the panel and decorates the buttons that initComponents creates. The add, modify
 * and invalidate buttons get no listeners here; getters hand them, the count label and the table
 * to outside code.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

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

public class TitreMissionView extends JFrame {
	private static final Logger LOGGER = LoggerFactory.getLogger(TitreMissionView.class);

	/**
	 * Renderer applied to every one of the eight columns built in initGui, so it must be set
	 * before initGui runs.
	 */
	protected ZEOTableCellRenderer myRenderer;

	/**
	 * Source of the table rows; each column reads one key from its objects and the table model
	 * wraps it.
	 */
	protected EODisplayGroup eod;
	protected ZEOTable	myEOTable;
	protected ZEOTableModel	myTableModel;
	/**
	 * Sits between the model and the table, so the table shows the model's rows in the sorter's
	 * order.
	 */
	protected TableSorter myTableSorter;
	protected JButton buttonAjouter;
	private JButton buttonClose;
	protected JButton buttonInvalider;
	protected JButton buttonModifier;
	/**
	 * Left empty here; outside code fills its text through getLblNbVehicules.
	 */
	protected JLabel lblNbVehicules;

	private JPanel viewTable;

	/**
	 * eod and myRenderer are assigned before initComponents and initGui because initGui reads both
	 * when it builds the columns.
	 */
	public TitreMissionView(EODisplayGroup eod, ZEOTableCellRenderer MyRenderer) {
		this.eod = eod;
		this.myRenderer = MyRenderer;

		this.initComponents();
		this.initGui();
	}

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	/**
	 * Replaces the field only; the table already placed in the scroll pane stays on screen.
	 */
	public void setMyEOTable(ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}

	private void initComponents() {
        viewTable = new JPanel();
        buttonClose = new JButton();
        buttonAjouter = new JButton();
        buttonModifier = new JButton();
        buttonInvalider = new JButton();
        lblNbVehicules = new JLabel();

        // The close box does nothing by itself; initGui adds a window listener that sends it to
        // the same dispose path as the Fermer button.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Gestion des titres de mission");
        setResizable(false);

        // Both this border and this layout are set again in initGui, which swaps the line border
        // for a 2-pixel empty one.
        viewTable.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        viewTable.setLayout(new BorderLayout());

        buttonClose.setText("Fermer");
        buttonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCloseActionPerformed(evt);
            }
        });

        lblNbVehicules.setForeground(new Color(102, 102, 255));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the table is fixed at 837 px with the three 30 px buttons in a column to
        // its right, then a fixed 120 px gap; the lower row is the 111 px label, a 456 px gap and
        // the 94 px close button.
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
                    .add(viewTable, GroupLayout.PREFERRED_SIZE, 837, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                        .add(buttonInvalider, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .add(buttonModifier, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .add(buttonAjouter, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))).add(120, 120, 120))
        );
        // Vertically the three buttons are stacked at 24 px each beside the table, which starts at
        // 468 px and may grow; below them the label sits 30 px lower than the top of the close
        // button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(buttonAjouter, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(buttonModifier, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(buttonInvalider, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 468, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED)
            .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(30, 30, 30)
                    .add(lblNbVehicules, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .add(buttonClose))
            .addContainerGap())
        );

        // Centres the 918 by 579 window: on a 1920 by 1080 screen x = (1920-918)/2 = 501 and y =
        // (1080-579)/2 = 250, integer division dropping the half pixel.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-918)/2, (screenSize.height-579)/2, 918, 579);
    }

	public JButton getButtonAjouter() {
		return buttonAjouter;
	}

	public void setButtonAjouter(JButton buttonAjouter) {
		this.buttonAjouter = buttonAjouter;
	}

	public JButton getButtonClose() {
		return buttonClose;
	}

	/**
	 * Replaces the field only; the button already in the layout keeps its listener and stays
	 * displayed.
	 */
	public void setButtonClose(JButton buttonClose) {
		this.buttonClose = buttonClose;
	}

	public JButton getButtonInvalider() {
		return buttonInvalider;
	}

	public void setButtonInvalider(JButton buttonInvalider) {
		this.buttonInvalider = buttonInvalider;
	}

	public JButton getButtonModifier() {
		return buttonModifier;
	}


	public void setButtonModifier(JButton buttonModifier) {
		this.buttonModifier = buttonModifier;
	}

	public JLabel getLblNbVehicules() {
		return lblNbVehicules;
	}

	public void setLblNbVehicules(JLabel lblNbVehicules) {
		this.lblNbVehicules = lblNbVehicules;
	}

    /**
     * Reached from both the Fermer button and the window close box; the event is never read, which
     * is why the window listener can pass null.
     */
    private void buttonCloseActionPerformed(ActionEvent evt) {
    	this.dispose();
    }


    private void initGui() {
    	buttonClose.setIcon(CocktailIcones.ICON_CLOSE);
    	buttonAjouter.setIcon(CocktailIcones.ICON_ADD);
    	buttonModifier.setIcon(CocktailIcones.ICON_UPDATE);
    	buttonInvalider.setIcon(CocktailIcones.ICON_DELETE);

		// Each column binds a key of the display group's objects to a header title and a width in
		// pixels; only the libelle column is left-aligned, the seven flag columns are centred.
		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod,"libelle", "LIBELLE",250);
		col.setAlignment(SwingConstants.LEFT);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod,"temPaiement", "Paiement",75);
		col.setAlignment(SwingConstants.CENTER);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod,"temCtrlDates", "Ctrl Dates",75);
		col.setAlignment(SwingConstants.CENTER);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod,"temCtrlPlanning", "Ctrl Planning",75);
		col.setAlignment(SwingConstants.CENTER);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod,"temCtrlConges", "Ctrl Congés",75);
		col.setAlignment(SwingConstants.CENTER);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);

		col = new ZEOTableModelColumn(eod,"temSaisieLbud", "Saisie Budget",90);
		col.setAlignment(SwingConstants.CENTER);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);


		col = new ZEOTableModelColumn(eod,"temPermanent", "Permanent",75);
		col.setAlignment(SwingConstants.CENTER);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);


		col = new ZEOTableModelColumn(eod,"temValide", "Valide",40);
		col.setAlignment(SwingConstants.CENTER);
		col.setTableCellRenderer(myRenderer);
		myCols.add(col);

		// The model reads rows from eod through the column list; the sorter wraps it so sorting
		// reorders only the view, not the display group.
		myTableModel = new ZEOTableModel(eod,myCols);
		myTableSorter = new TableSorter(myTableModel);

		myEOTable = new ZEOTable(myTableSorter);
		// Handing the table header to the sorter is what lets header clicks change the sort order.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Several separate row ranges can be selected at once, so code acting on the selection
		// must handle more than one row.
		myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		this.viewTable.setLayout(new BorderLayout());
		this.viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Clearing the panel first leaves the scroll pane as its only child in the centre.
		this.viewTable.removeAll();
		this.viewTable.add(new JScrollPane(myEOTable),BorderLayout.CENTER);

		// Gives the close box, which initComponents disabled, the same effect as the Fermer
		// button.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { buttonCloseActionPerformed(null); }});

    }


}
