/*
 * Builds the transport panel for one route from one display group. It holds a sortable,
 * single-selection table of transports, with add, modify and delete buttons stacked to its right.
 * Components are created and laid out before the table is built into its panel, which depends on
 * them. The amount appears both as entered, next to its currency code, and as the payment amount.
 * The class wires no actions and leaves that to callers, who reach the widgets through the
 * getters.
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
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Sous-onglet Transports d'un trajet : ses moyens de transport, avec les boutons d'ajout, de
 * modification et de suppression.
 */
public class TransportsView extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the table's rows; every column reads one key or key path from its objects.
	 */
	private EODisplayGroup eod;
	private ZEOTable myEOTable;

	private JButton btnAjouter;
	private JButton btnModifier;
	private JButton btnSupprimer;
	private JPanel viewTable;

	public TransportsView(EODisplayGroup eod) {
		this.eod = eod;
		initComponents();
		initGui();
	}

	private void initComponents() {
		viewTable = new JPanel();
		btnAjouter = new JButton();
		btnModifier = new JButton();
		btnSupprimer = new JButton();

		// BorderLayout is set here because initGui adds the scroll pane at CENTER.
		viewTable.setLayout(new BorderLayout());

		btnAjouter.setToolTipText("Ajouter un transport");
		btnModifier.setToolTipText("Modifier le transport sélectionné");
		btnSupprimer.setToolTipText("Supprimer le transport sélectionné");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally the table fills everything left of the 22 px button column, starting from
		// 660 px.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(viewTable, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// Vertically the table grows from 200 px while the three buttons stay fixed at the top of
		// its right side.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(viewTable, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
					.add(layout.createSequentialGroup()
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
	}

	private void initGui() {
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);

		Vector<ZEOTableModelColumn> myCols = new Vector<ZEOTableModelColumn>();
		// The transport type's label is read through the related type object by key path.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, "toTypeTransport.libelle", "Transport", 140);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "depart", "Départ", 110);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "arrivee", "Arrivée", 110);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "kms", "Kms", 50);
		col.setAlignment(SwingConstants.RIGHT);
		myCols.add(col);
		// The entered amount uses the plain decimal format and pairs with the currency column
		// beside it.
		col = new ZEOTableModelColumn(eod, "montant", "Montant", 70);
		col.setAlignment(SwingConstants.RIGHT);
		col.setFormatDisplay(CocktailFormats.FORMAT_DECIMAL);
		myCols.add(col);
		col = new ZEOTableModelColumn(eod, "toTaux.toMonnaie.code", "Devise", 50);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);
		// montantPaiement, headed Montant Euros, is formatted with FORMAT_MONETAIRE_AVEC_DEVISE
		// rather than the decimal format used for montant.
		col = new ZEOTableModelColumn(eod, "montantPaiement", "Montant Euros", 90);
		col.setAlignment(SwingConstants.RIGHT);
		col.setFormatDisplay(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE);
		myCols.add(col);
		// The eight preferred widths add up to 770 px, more than the table panel's 660 px default
		// width.
		col = new ZEOTableModelColumn(eod, "observations", "Observations", 150);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);

		ZEOTableModel myTableModel = new ZEOTableModel(eod, myCols);
		// The sorter wraps the model and the table wraps the sorter, so the header can be passed
		// to the sorter only after the table exists.
		TableSorter myTableSorter = new TableSorter(myTableModel);
		myEOTable = new ZEOTable(myTableSorter);
		myTableSorter.setTableHeader(myEOTable.getTableHeader());
		myEOTable.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Only one transport can be selected at a time.
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Clearing first leaves exactly one scroll pane in the panel.
		viewTable.removeAll();
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	public ZEOTable getMyEOTable() {
		return myEOTable;
	}

	public JButton getBtnAjouter() {
		return btnAjouter;
	}

	public JButton getBtnModifier() {
		return btnModifier;
	}

	public JButton getBtnSupprimer() {
		return btnSupprimer;
	}
}
