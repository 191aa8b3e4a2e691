/*
 * Base dialog for picking one row. The constructor stores the display group and lays out the
 * widgets under the given title. It then builds a sortable single-selection table whose columns
 * come from the subclass through colonnes(). The table and the cancel button are exposed through
 * getters; the select button is not, and its only action is set here.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Sélection d'une ligne du display group donné, dans les colonnes que donne la sous-classe. Le bouton
 * de sélection ferme la fenêtre ; l'annulation est laissée à l'appelant.
 */
public abstract class ListeSelectView extends JDialog {

	protected EODisplayGroup eod;
	protected ZEOTable myEOTable;
	protected ZEOTableModel myTableModel;
	protected TableSorter myTableSorter;

	private JButton btnAnnuler;
	private JButton btnSelectionner;
	private JPanel viewTable;

	/**
	 * eod is assigned before initGui because initGui calls colonnes(), which builds columns on
	 * eod. colonnes() runs inside this constructor, before any subclass field initialisers, so an
	 * override may rely only on what this constructor has already set.
	 */
	protected ListeSelectView(java.awt.Frame parent, boolean modal, EODisplayGroup dg, String titre) {
		super(parent, modal);
		this.eod = dg;
		initComponents(titre);
		initGui();
	}

	/** Les colonnes du tableau, sur le display group eod. */
	protected abstract Vector<ZEOTableModelColumn> colonnes();

	private void initComponents(String titre) {
		viewTable = new JPanel();
		btnSelectionner = new JButton();
		btnAnnuler = new JButton();

		// The window's close box does nothing; in this class the dialog closes only through
		// dispose, which the select button calls.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle(titre);
		setResizable(false);

		viewTable.setBorder(BorderFactory.createEtchedBorder());
		viewTable.setLayout(new BorderLayout());

		btnSelectionner.setToolTipText("Valider la sélection");
		btnSelectionner.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Disposing closes the dialog. For a modal dialog this lets the setVisible(true)
				// call that opened it return to its caller.
				dispose();
			}
		});
		btnAnnuler.setToolTipText("Annuler");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The TRAILING group aligns the two buttons with the right edge of the 450-wide table.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.TRAILING)
						.add(layout.createSequentialGroup()
							.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnSelectionner, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
						.add(viewTable, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(viewTable, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(btnSelectionner, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		final java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// The dialog is 480 by 335, centred on the screen by integer division.
		setBounds((screenSize.width - 480) / 2, (screenSize.height - 335) / 2, 480, 335);
	}

	private void initGui() {
		btnSelectionner.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		myTableModel = new ZEOTableModel(eod, colonnes());
		myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(new Color(230, 230, 230));
		myEOTable.setSelectionBackground(new Color(127, 155, 165));
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// The layout and border are set again here. The empty 2-pixel border replaces the etched
		// border from initComponents, and removeAll leaves the scroll pane as the panel's only
		// child.
		viewTable.setLayout(new BorderLayout());
		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}
}
