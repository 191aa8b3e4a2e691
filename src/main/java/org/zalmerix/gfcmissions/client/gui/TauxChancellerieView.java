/*
 * Builds a non-resizable dialog for refreshing rates: a top row holding a download button and a
 * read-only observations field, a sortable table listing past downloads from the given display
 * group, two read-only information areas side by side, and a close button at the bottom. The
 * constructor passes the parent and modality to JDialog, stores the display group, then calls
 * initComponents to create and lay out the components, and finally initGui to set the icons, build
 * the table and hook window closing to the close handler. initGui must come second because it
 * fills viewTable and sets icons on buttons that initComponents creates. Outside code reaches the
 * download button, the text areas, the observation field and the table through the getters.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TauxChancellerieView extends JDialog {
	private static final Logger LOGGER = LoggerFactory.getLogger(TauxChancellerieView.class);

	/**
	 * Display group whose objects are the download history entries; the table reads their
	 * dCreation and observations keys.
	 */
	protected EODisplayGroup eod;
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;
	private JTextArea areaInfos1;
	private JTextArea areaInfos2;
	private JButton btnFermer;
	private JButton btnTelecharger;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	protected JTextField tfObservations;
	private JPanel viewTable;

	/**
	 * @param parent
	 * @param modal
	 * @param traiterMissionsDodl
	 */
	public TauxChancellerieView(Frame parent, boolean modal, EODisplayGroup traiterMissionsDodl) {
		// When modal is true, setVisible(true) blocks the caller until the dialog is disposed.
		super(parent, modal);
		eod = traiterMissionsDodl;
		initComponents();
		initGui();

	}

	private void initComponents() {

		viewTable = new JPanel();
		btnFermer = new JButton();
		btnTelecharger = new JButton();
		tfObservations = new JTextField();
		jScrollPane1 = new JScrollPane();
		areaInfos1 = new JTextArea();
		jScrollPane2 = new JScrollPane();
		areaInfos2 = new JTextArea();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();

		// The close box does nothing by itself; initGui adds a window listener that routes it to
		// the same handler as the close button.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Actualisation des taux en vigueur");
		// Not resizable, so the dialog keeps the 727 x 705 size set at the end of initComponents.
		setResizable(false);

		viewTable.setBorder(BorderFactory.createEtchedBorder());
		viewTable.setLayout(new BorderLayout());

		// btnFermer gets no text, only the close icon set in initGui, which fits its fixed 51 px
		// width.
		btnFermer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnFermerActionPerformed(evt);
			}
		});

		btnTelecharger.setText("Lancer le Téléchargement");
		btnTelecharger.setToolTipText("Lancer le téléchargement Minefi");

		// Shown read-only; its text is set from outside through getTfObservations.
		tfObservations.setEditable(false);

		// Both information areas are grey and read-only, with a preferred size of 5 rows by 20
		// columns, each wrapped in its own scroll pane.
		areaInfos1.setBackground(new Color(204, 204, 204));
		areaInfos1.setColumns(20);
		areaInfos1.setEditable(false);
		areaInfos1.setRows(5);
		jScrollPane1.setViewportView(areaInfos1);

		areaInfos2.setBackground(new Color(204, 204, 204));
		areaInfos2.setColumns(20);
		areaInfos2.setEditable(false);
		areaInfos2.setRows(5);
		jScrollPane2.setViewportView(areaInfos2);

		// Style 1 is Font.BOLD; the four section titles share this bold 12 pt font and pale blue
		// colour.
		jLabel4.setFont(new Font("Tahoma", 1, 12));
		jLabel4.setForeground(new Color(153, 153, 255));
		jLabel4.setText("Téléchargement manuel");

		jLabel5.setFont(new Font("Tahoma", 1, 12));
		jLabel5.setForeground(new Color(153, 153, 255));
		jLabel5.setText("Historique des téléchargements");

		jLabel6.setFont(new Font("Tahoma", 1, 12));
		jLabel6.setForeground(new Color(153, 153, 255));
		jLabel6.setText("Informations ");

		jLabel7.setFont(new Font("Tahoma", 1, 12));
		jLabel7.setForeground(new Color(153, 153, 255));
		jLabel7.setText("Missions à vérifier");

		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally, the history table starts at 691 px and fills the width; the information
		// area (440 px) and the missions area (245 px) share one row and both stretch; the
		// download button is fixed at 205 px after a 35 px indent, and the observations field
		// takes the rest of that row.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(layout.createSequentialGroup()
										.add(viewTable, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
										.addContainerGap())
								.add(GroupLayout.TRAILING, layout.createSequentialGroup()
										.add(btnFermer, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
								.add(GroupLayout.TRAILING, layout.createSequentialGroup()
										.add(layout.createParallelGroup(GroupLayout.LEADING)
												.add(layout.createSequentialGroup()
														.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
														.addPreferredGap(LayoutStyle.RELATED))
												.add(layout.createSequentialGroup()
														.add(jLabel6, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
														.add(249, 249, 249)))
										.add(layout.createParallelGroup(GroupLayout.LEADING)
												.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
												.add(jLabel7, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE))
										.addContainerGap())
								.add(layout.createSequentialGroup()
										.add(layout.createParallelGroup(GroupLayout.LEADING)
												.add(jLabel4, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
												.add(layout.createSequentialGroup()
														.add(35, 35, 35)
														.add(btnTelecharger, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(tfObservations, GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)))
										.addContainerGap())
								.add(layout.createSequentialGroup()
										.add(jLabel5, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(433, Short.MAX_VALUE)))));
		// Vertical order: download title, then the button and field aligned on their baseline, an
		// 18 px gap, the history title, the table at a fixed 221 px, the two area titles, the two
		// areas starting at 288 px and taking spare height, and finally the 20 px close button.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(jLabel4)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.BASELINE)
								.add(btnTelecharger, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
								.add(tfObservations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.add(18, 18, 18)
						.add(jLabel5)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(viewTable, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(layout.createParallelGroup(GroupLayout.BASELINE)
								.add(jLabel6)
								.add(jLabel7))
						.add(4, 4, 4)
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
								.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnFermer, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog; on a 1920 x 1080 screen, x = (1920 - 727) / 2 = 596 and y = (1080 -
		// 705) / 2 = 187.
		setBounds((screenSize.width - 727) / 2, (screenSize.height - 705) / 2, 727, 705);
	}

	private void btnFermerActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {

		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				final TrajetsSelectView dialog = new TrajetsSelectView(new JFrame(), true, null);
				dialog.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(final WindowEvent e) {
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
	 * The setters only replace the field reference; components already placed in the layout stay
	 * on screen.
	 */
	public void setMyEOTable(final ZEOTable myEOTable) {
		this.myEOTable = myEOTable;
	}

	public JTextArea getAreaInfos1() {
		return areaInfos1;
	}

	public void setAreaInfos1(final JTextArea areaInfos1) {
		this.areaInfos1 = areaInfos1;
	}

	public JTextArea getAreaInfos2() {
		return areaInfos2;
	}

	public void setAreaInfos2(final JTextArea areaInfos2) {
		this.areaInfos2 = areaInfos2;
	}

	public JButton getBtnTelecharger() {
		return btnTelecharger;
	}

	public void setBtnTelecharger(JButton btnTelecharger) {
		this.btnTelecharger = btnTelecharger;
	}

	public JTextField getTfObservations() {
		return tfObservations;
	}

	public void setTfObservations(final JTextField tfObservations) {
		this.tfObservations = tfObservations;
	}

	private void initGui() {
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnTelecharger.setIcon(CocktailIcones.ICON_UPDATE);

		final Vector myCols = new Vector();
		// Widths of 50 and 250 px are starting widths. The date column shows day/month/four-digit
		// year and 24-hour time, centred, while observations are left-aligned.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "dCreation", "Date Traitement", 50);
		col.setFormatDisplay(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "observations", "Informations", 250);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		myTableModel = new ZEOTableModel(eod, myCols);
		myTableSorter = new TableSorter(myTableModel);
		// The table is built on the sorter, and the sorter is given the table header so that
		// header clicks reorder the history rows.
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(new Color(230, 230, 230));
		myEOTable.setSelectionBackground(new Color(127, 155, 165));
		myEOTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// removeAll clears any earlier children so the panel holds only the scroll pane with the
		// table, and the empty 2 px border replaces the etched one set in initComponents.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);

		// Closing the window behaves like the close button
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// The close handler ignores its event argument, so null is passed.
				btnFermerActionPerformed(null);
			}
		});

	}

}
