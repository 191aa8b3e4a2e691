/*
 * A Swing window for writing a reminder about missions. It shows a sortable table of missions
 * drawn from a display group, a row of filters (months since the mission ended, and a three-way
 * choice on mission expenses), then fields for recipients, sender, subject and body, and
 * Envoyer/Fermer buttons. The constructor stores the display group first, because initGui builds
 * the table columns on it. initComponents then creates and lays out every widget, and initGui adds
 * icons, the month choices and the table. Envoyer gets no listener here: outside code reaches the
 * widgets through the getters and wires up the sending.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.client.ApplicationIcones;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A top-level frame rather than a dialog, so it does not block the code that opens it.
 */
public class RelancesView extends javax.swing.JFrame {
	private static final Logger LOGGER = LoggerFactory.getLogger(RelancesView.class);

    /**
     * Source of the table rows. Every column built in initGui reads its values from the objects of
     * this group, so the constructor must set it before initGui runs.
     */
    protected EODisplayGroup eod;
    
    /**
     * The table shows the sorter, the sorter wraps the model, and the model reads the display
     * group. All three are created together in initGui and stay null until then.
     */
    protected ZEOTable myEOTable;
    protected ZEOTableModel myTableModel;
    protected TableSorter myTableSorter;
    
    /**
     * Protected and given no action listener in this class. Callers fetch it with getBtnEnvoyer
     * and attach the send behaviour themselves.
     */
    protected JButton btnEnvoyer;
    private JButton btnFermer;
    private ButtonGroup buttonGroup1;
    private JRadioButton checkFraisAll;
    private JRadioButton checkFraisAvec;
    private JRadioButton checkFraisSans;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * After initGui it holds Integer month counts, so getSelectedItem on it yields an Integer
     * rather than a String.
     */
    private JComboBox popupDuree;
    private JTextArea tfDestinataires;
    private JTextArea tfMessage;
    private JTextField tfObjet;
    private JPanel viewTable;
    private JTextField tfFrom;
    
    /**
     * The order matters: the group is stored before either init method, and initComponents must
     * run before initGui, because initGui sets icons on buttons and items in a combo that
     * initComponents creates.
     */
    public RelancesView(EODisplayGroup dg) {
    	this.eod = dg;
        initComponents();
        initGui();
    }

    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        viewTable = new JPanel();
        btnFermer = new JButton();
        btnEnvoyer = new JButton();
        jLabel4 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tfMessage = new JTextArea();
        jScrollPane2 = new JScrollPane();
        tfDestinataires = new JTextArea();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel8 = new JLabel();
        checkFraisAll = new JRadioButton();
        checkFraisAvec = new JRadioButton();
        checkFraisSans = new JRadioButton();
        popupDuree = new JComboBox<>();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel7 = new JLabel();
        tfObjet = new JTextField();
        jLabel11 = new JLabel();
        tfFrom = new JTextField();
        
        // The close box does nothing by itself. The window listener added in initGui turns a close
        // request into the same dispose call the Fermer button makes.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Gestion des anciennes missions");

        viewTable.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        viewTable.setLayout(new java.awt.BorderLayout());

        btnFermer.setText("Fermer");
        btnFermer.setToolTipText("Fermer la fenêtre");
        btnFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFermerActionPerformed(evt);
            }
        });

        btnEnvoyer.setText("Envoyer");
        btnEnvoyer.setToolTipText("Envoi du message de relance");

        jLabel4.setText("Missions");

        tfMessage.setColumns(20);
        tfMessage.setRows(5);
        jScrollPane1.setViewportView(tfMessage);

        tfDestinataires.setColumns(20);
        tfDestinataires.setLineWrap(true);
        tfDestinataires.setRows(5);
        jScrollPane2.setViewportView(tfDestinataires);

        jLabel5.setText("Destinataires");

        jLabel6.setText("Message");

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Frais Missions :");

        // Putting the three radio buttons in one group makes them mutually exclusive, and the "*"
        // choice starts selected.
        buttonGroup1.add(checkFraisAll);

        checkFraisAll.setSelected(true);
        checkFraisAll.setText("*");
        checkFraisAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkFraisAllActionPerformed(evt);
            }
        });

        buttonGroup1.add(checkFraisAvec);
        checkFraisAvec.setText("AVEC");
        checkFraisAvec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkFraisAvecActionPerformed(evt);
            }
        });

        buttonGroup1.add(checkFraisSans);
        checkFraisSans.setText("SANS");

        // These four strings only last until initGui, which clears them with removeAllItems.
        popupDuree.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Terminées depuis");

        jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel10.setText("mois");

        jLabel7.setText("Objet");

        tfObjet.setText("jTextField1");

        jLabel11.setText("From");

        tfFrom.setText("jTextField1");

        // GroupLayout from the swing-layout library. Horizontally, the table, the text fields and
        // the labels all share one column 877 pixels wide that can grow to fill the window, while
        // the filter row and the button pair are laid out as sequences inside it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(viewTable, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(jLabel9, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(popupDuree, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel10, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jLabel8, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(checkFraisAll, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(checkFraisAvec)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(checkFraisSans, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
                    .add(jLabel4, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(btnEnvoyer, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnFermer, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, jLabel7, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(jLabel6, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
                        .add(441, 441, 441))
                    .add(tfObjet, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                    .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                    .add(jLabel5, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jLabel11, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                    .add(tfFrom, GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: the filter row aligned on baseline, the Missions label, the table, then
        // recipients, From, Objet, Message, and the buttons. The table is the only part that can
        // stretch vertically. Recipients (49) and the message area (84) keep fixed heights, so a
        // taller window gives all its extra room to the table.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(popupDuree, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel9)
                    .add(jLabel10)
                    .add(jLabel8)
                    .add(checkFraisAll)
                    .add(checkFraisAvec)
                    .add(checkFraisSans))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel4)
                .add(5, 5, 5)
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel5)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .add(12, 12, 12)
                .add(jLabel11)
                .add(2, 2, 2)
                .add(tfFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel7)
                .add(2, 2, 2)
                .add(tfObjet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnFermer)
                    .add(btnEnvoyer, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Centres a 913 x 639 window with integer division. On a 1920 x 1080 screen, x =
        // (1920-913)/2 = 503 and y = (1080-639)/2 = 220. On a screen smaller than the window the
        // offsets come out negative.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-913)/2, (screenSize.height-639)/2, 913, 639);
    }

    /**
     * Called both by the Fermer button and by the window-closing listener. The event argument is
     * never read, so the listener can pass null.
     */
    private void btnFermerActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void checkFraisAllActionPerformed(ActionEvent evt) {

    }

    private void checkFraisAvecActionPerformed(ActionEvent evt) {

    }

	/**
	 * Finishes the window once initComponents has built it: icons, month values, the table bound
	 * to eod, and close handling.
	 */
	private void initGui() {
    	
    	btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
    	btnEnvoyer.setIcon(ApplicationIcones.ICON_MAIL_32);
    	
		// Clearing first removes the strings set in initComponents. Because the model is empty and
		// has no selection, the first Integer added, 1, becomes the selected item.
		popupDuree.removeAllItems();
		popupDuree.addItem(Integer.valueOf(1));
		popupDuree.addItem(Integer.valueOf(2));
		popupDuree.addItem(Integer.valueOf(4));
		popupDuree.addItem(Integer.valueOf(6));
		popupDuree.addItem(Integer.valueOf(8));
		popupDuree.addItem(Integer.valueOf(10));
		popupDuree.addItem(Integer.valueOf(12));
		
        //Colonnes de la table
        Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();

        // Each column reads its key from every object in the display group through key-value
        // coding. A dotted key such as toEtat.libelle goes through a related object to read that
        // object's libelle.
        ZEOTableModelColumn col = new ZEOTableModelColumn(eod,"numero","No",40);
        col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

        col = new ZEOTableModelColumn(eod,"dateDebut","Début",75);
        col.setAlignment(SwingConstants.CENTER);
        // Shows a date as day/month/year with 24-hour hours and minutes; the same pattern is used
        // for the end date below.
        col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        col.setColumnClass(Date.class);
		myCols.add(col);

        col = new ZEOTableModelColumn(eod,"dateFin","Fin",75);
        col.setAlignment(SwingConstants.CENTER);
        col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        col.setColumnClass(Date.class);
		myCols.add(col);

        col = new ZEOTableModelColumn(eod,"toEtat.libelle","Etat",75);
        col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		
        col = new ZEOTableModelColumn(eod,"toTitre.libelle","Type",125);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
		
        col = new ZEOTableModelColumn(eod,"identiteCreateur","Créateur",75);
        col.setAlignment(SwingConstants.LEFT);
        myCols.add(col);
        
        // Builds the model on the same display group as the columns. Giving the sorter the table's
        // header lets it react to clicks on column titles.
        myTableModel = new ZEOTableModel(eod, myCols);
        myTableSorter = new TableSorter(myTableModel);
        myEOTable = new ZEOTable(myTableSorter);
        myTableSorter.setTableHeader(myEOTable.getTableHeader());
        myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
        myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
        // Lets the user select several missions at once, either as separate rows or as ranges.
        myEOTable.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
		// Replaces the line border set in initComponents with a 2-pixel empty border. removeAll
		// ensures the panel holds exactly one scroll pane around the table, even if something was
		// added earlier.
		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
		
		// Needed because of DO_NOTHING_ON_CLOSE: without this listener, clicking the close box
		// would leave the window open.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
		    public void windowClosing(WindowEvent e) {
		    	btnFermerActionPerformed(null);
		    }
		});

	}

	/**
	 * Each getter hands out the live component, so callers can read or change what is on screen
	 * through it.
	 */
	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	/**
	 * Replaces only the field. The component already placed in the layout stays where it is, so a
	 * table set here is not shown and is not the one the user sees. The other setters behave the
	 * same way.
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

	public JButton getBtnEnvoyer() {
		return btnEnvoyer;
	}

	public void setBtnEnvoyer(JButton btnEnvoyer) {
		this.btnEnvoyer = btnEnvoyer;
	}

	public JButton getBtnFermer() {
		return btnFermer;
	}

	public void setBtnFermer(JButton btnFermer) {
		this.btnFermer = btnFermer;
	}

	public JTextArea getTfDestinataires() {
		return tfDestinataires;
	}

	public void setTfDestinataires(JTextArea tfDestinataires) {
		this.tfDestinataires = tfDestinataires;
	}

	public JTextArea getTfMessage() {
		return tfMessage;
	}

	public void setTfMessage(JTextArea tfMessage) {
		this.tfMessage = tfMessage;
	}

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

	public JComboBox getPopupDuree() {
		return popupDuree;
	}

	public void setPopupDuree(JComboBox popupDuree) {
		this.popupDuree = popupDuree;
	}

	public JTextField getTfObjet() {
		return tfObjet;
	}

	public void setTfObjet(JTextField tfObjet) {
		this.tfObjet = tfObjet;
	}

	public JTextField getTfFrom() {
		return tfFrom;
	}

	public void setTfFrom(JTextField tfFrom) {
		this.tfFrom = tfFrom;
	}

}
