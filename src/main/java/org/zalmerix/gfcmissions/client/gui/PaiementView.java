/*
 * Builds the payment tab, top to bottom. It holds two side-by-side tables for trip fee detail and
 * reimbursement detail, each over its own display group, then a row of three read-only amount and
 * state fields, and a RIB row with select and delete buttons. Below these come a 170-high empty
 * panel that the controller fills, a row of eight action buttons, and a red warning label. The
 * constructor stores the display groups, then lays out the components, then builds the tables.
 * This order matters, because initGui fills panels that initComponents creates and reads both
 * display-group fields. No listeners, values or visibility are set here; the caller does all of
 * that through the getters.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.eointerface.EODisplayGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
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
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Onglet Paiement de la mission : le détail des frais des trajets et des remboursements, les
 * montants, l'état budgétaire, le RIB, la zone où le contrôleur place le panneau de paiement, et
 * les boutons de l'ordre de mission, de l'état de frais et de la liquidation.
 */
public class PaiementView extends JPanel {

	/**
	 * Supplied by the caller, each display group feeds one table model in initGui.
	 */
	protected EODisplayGroup eodDetailTrajet;
	protected EODisplayGroup eodDetailRemb;
	/**
	 * Both tables are assigned in initGui and are therefore non-null once the constructor returns.
	 */
	protected ZEOTable myEOTableDetailTrajet;
	protected ZEOTable myEOTableDetailRemb;

	private JButton btnAnnulerLiquidation;
	private JButton btnDelRib;
	private JButton btnEtatDeFrais;
	private JButton btnGetRib;
	private JButton btnLiquidation;
	private JButton btnOrdreDeMission;
	private JButton btnPrintEtatFrais;
	private JButton btnPrintOm;
	private JButton btnRefuserLiquidation;
	private JButton btnValiderLiquidation;
	/**
	 * Created with fixed text and left visible; whether it shows is up to the caller.
	 */
	private JLabel enAttenteValidation;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	/**
	 * Empty at construction.
	 */
	private JPanel swapViewPaiement;
	private JTextField tfBudgetaire;
	private JTextField tfEtat;
	private JTextField tfRembourse;
	private JTextField tfRib;
	private JPanel viewTableTrajets;
	private JPanel viewTableRemb;

	public PaiementView(EODisplayGroup eodDetailTrajet, EODisplayGroup eodDetailRemb) {
		// Both must be assigned before initGui, which passes them to the table models.
		this.eodDetailTrajet = eodDetailTrajet;
		this.eodDetailRemb = eodDetailRemb;
		initComponents();
		initGui();
	}

	private void initComponents() {
		viewTableTrajets = new JPanel();
		viewTableRemb = new JPanel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		tfBudgetaire = new JTextField();
		tfRembourse = new JTextField();
		tfEtat = new JTextField();
		tfRib = new JTextField();
		btnGetRib = new JButton();
		btnDelRib = new JButton();
		swapViewPaiement = new JPanel();
		btnOrdreDeMission = new JButton();
		btnPrintOm = new JButton();
		btnEtatDeFrais = new JButton();
		btnPrintEtatFrais = new JButton();
		btnLiquidation = new JButton();
		btnValiderLiquidation = new JButton();
		btnRefuserLiquidation = new JButton();
		btnAnnulerLiquidation = new JButton();
		enAttenteValidation = new JLabel();

		viewTableTrajets.setLayout(new BorderLayout());
		viewTableRemb.setLayout(new BorderLayout());
		// The controller puts the payment panel in here with add(component), so BorderLayout
		// centres it.
		swapViewPaiement.setLayout(new BorderLayout());

		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText("Montant budgétaire :");
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("Montant à rembourser :");
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText("Etat budgétaire :");
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText("RIB :");

		// All four fields are display-only, in bold 12-point Arial, so the caller fills them with
		// setText.
		for (JTextField tf : new JTextField[] {tfBudgetaire, tfRembourse, tfEtat, tfRib}) {
			tf.setEditable(false);
			tf.setFont(new Font("Arial", Font.BOLD, 12));
		}
		// Amounts are right-aligned and the state is centred; tfRib keeps the default left
		// alignment.
		tfBudgetaire.setHorizontalAlignment(SwingConstants.RIGHT);
		tfRembourse.setHorizontalAlignment(SwingConstants.RIGHT);
		tfEtat.setHorizontalAlignment(SwingConstants.CENTER);

		btnGetRib.setToolTipText("Sélectionner le RIB du missionnaire");
		btnDelRib.setToolTipText("Supprimer le RIB de la mission");
		// The four 22-wide buttons (RIB select and delete, and the two reprints) get no text, only
		// icons in initGui. btnLiquidation and btnAnnulerLiquidation get text and no icon.
		btnOrdreDeMission.setText("Ordre de mission");
		btnOrdreDeMission.setToolTipText("Engager la mission et éditer l'ordre de mission");
		btnPrintOm.setToolTipText("Réimprimer l'ordre de mission");
		btnEtatDeFrais.setText("Etat de frais");
		btnEtatDeFrais.setToolTipText("Etablir et éditer l'état de frais");
		btnPrintEtatFrais.setToolTipText("Réimprimer l'état de frais");
		btnLiquidation.setText("Liquidation");
		btnLiquidation.setToolTipText("Liquider la mission");
		btnValiderLiquidation.setText("Valider");
		btnValiderLiquidation.setToolTipText("Valider la demande de liquidation");
		btnRefuserLiquidation.setText("Refuser");
		btnRefuserLiquidation.setToolTipText("Rejeter la demande de liquidation");
		btnAnnulerLiquidation.setText("Annuler liquidation");
		btnAnnulerLiquidation.setToolTipText("Annuler la validation de la liquidation");

		enAttenteValidation.setFont(new Font("Arial", Font.BOLD, 12));
		// RGB 255,51,51 gives the warning its red colour.
		enAttenteValidation.setForeground(new Color(255, 51, 51));
		enAttenteValidation.setText("Liquidation en attente de validation par l'ordonnateur");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The two tables share one row (preferred 500 and 450) and both stretch. tfRib and the
		// payment panel (preferred 956) also stretch, while the amount fields keep 110 and 150.
		// The action buttons take their natural widths, except the two 22-wide reprint buttons.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(layout.createSequentialGroup()
							.add(viewTableTrajets, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(viewTableRemb, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE))
						.add(layout.createSequentialGroup()
							.add(jLabel1)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfBudgetaire, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(jLabel2)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfRembourse, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(jLabel3)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfEtat, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
						.add(layout.createSequentialGroup()
							.add(jLabel4)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfRib, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnGetRib, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnDelRib, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.add(swapViewPaiement, GroupLayout.DEFAULT_SIZE, 956, Short.MAX_VALUE)
						.add(layout.createSequentialGroup()
							.add(btnOrdreDeMission)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnPrintOm, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(btnEtatDeFrais)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnPrintEtatFrais, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(btnLiquidation)
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(btnValiderLiquidation)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnRefuserLiquidation)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnAnnulerLiquidation))
						.add(enAttenteValidation))
					.addContainerGap())
		);
		// Both tables prefer 150 high and have no upper bound, while the payment panel is fixed at
		// 170. Extra height therefore goes to the tables. In the button row, the 22-high icon
		// buttons are centred against the 24-high text buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(viewTableTrajets, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
						.add(viewTableRemb, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel1)
						.add(tfBudgetaire, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(jLabel2)
						.add(tfRembourse, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(jLabel3)
						.add(tfEtat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.CENTER)
						.add(jLabel4)
						.add(tfRib, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(btnGetRib, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.add(btnDelRib, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(swapViewPaiement, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.CENTER)
						.add(btnOrdreDeMission, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.add(btnPrintOm, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.add(btnEtatDeFrais, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.add(btnPrintEtatFrais, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.add(btnLiquidation, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.add(btnValiderLiquidation, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.add(btnRefuserLiquidation, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.add(btnAnnulerLiquidation, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(enAttenteValidation)
					.addContainerGap())
		);
	}

	/**
	 * Sets the icons first, then builds the two tables into the panels created by initComponents.
	 */
	private void initGui() {
		btnGetRib.setIcon(CocktailIcones.ICON_LOUPE_16);
		btnDelRib.setIcon(CocktailIcones.ICON_DELETE);
		btnPrintOm.setIcon(CocktailIcones.ICON_PRINTER_16);
		btnPrintEtatFrais.setIcon(CocktailIcones.ICON_PRINTER_16);
		btnValiderLiquidation.setIcon(CocktailIcones.ICON_COCHE);
		btnRefuserLiquidation.setIcon(CocktailIcones.ICON_CANCEL);

		// Rows are the dictionaries built by the controller; MONTANT holds BigDecimal amounts.
		Vector<ZEOTableModelColumn> colsTrajets = new Vector<ZEOTableModelColumn>();
		// Each key must match a key of the controller's row dictionaries. The widths sum to
		// 80+130+100+110+80 = 500, the preferred width of viewTableTrajets.
		colsTrajets.add(colonne(eodDetailTrajet, "TYPE_REMB", "Type", 80, SwingConstants.LEFT));
		colsTrajets.add(colonne(eodDetailTrajet, "TYPE_TRAJET", "Motif", 130, SwingConstants.LEFT));
		colsTrajets.add(colonne(eodDetailTrajet, "ZONE", "Zone", 100, SwingConstants.LEFT));
		colsTrajets.add(colonne(eodDetailTrajet, "INFOS", "Détail", 110, SwingConstants.LEFT));
		ZEOTableModelColumn col = colonne(eodDetailTrajet, "MONTANT", "Montant", 80, SwingConstants.RIGHT);
		// Only the amount columns get a display format; the other columns show their values as
		// given.
		col.setFormatDisplay(CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE);
		colsTrajets.add(col);
		myEOTableDetailTrajet = table(eodDetailTrajet, colsTrajets, viewTableTrajets);

		Vector<ZEOTableModelColumn> colsRemb = new Vector<ZEOTableModelColumn>();
		// These widths sum to 130+170+80+80 = 460, against the 450 preferred width of
		// viewTableRemb.
		colsRemb.add(colonne(eodDetailRemb, "TYPE", "Type", 130, SwingConstants.LEFT));
		colsRemb.add(colonne(eodDetailRemb, "LIBELLE", "Libellé", 170, SwingConstants.LEFT));
		colsRemb.add(colonne(eodDetailRemb, "SIGNE", "Signe", 80, SwingConstants.CENTER));
		col = colonne(eodDetailRemb, "MONTANT", "Montant", 80, SwingConstants.RIGHT);
		col.setFormatDisplay(CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE);
		colsRemb.add(col);
		myEOTableDetailRemb = table(eodDetailRemb, colsRemb, viewTableRemb);
	}

	/**
	 * Builds one column bound to key cle of the display group's rows, with the given title, width
	 * and alignment.
	 */
	private static ZEOTableModelColumn colonne(EODisplayGroup eod, String cle, String titre, int largeur, int alignement) {
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod, cle, titre, largeur);
		col.setAlignment(alignement);
		return col;
	}

	/**
	 * Builds a sortable, single-selection table over the display group and puts it, inside a
	 * scroll pane, in the centre of conteneur. It returns the table so the caller can keep it.
	 */
	private static ZEOTable table(EODisplayGroup eod, Vector<ZEOTableModelColumn> colonnes, JPanel conteneur) {
		TableSorter sorter = new TableSorter(new ZEOTableModel(eod, colonnes));
		ZEOTable table = new ZEOTable(sorter);
		// The sorter can only take the header once the table exists, which is why these lines come
		// in this order.
		sorter.setTableHeader(table.getTableHeader());
		// Uses COLOR_BKG_TABLE_VIEW, where ListeGestionView uses COLOR_FOND_NOMENCLATURES for its
		// tables.
		table.setBackground(CocktailConstantes.COLOR_BKG_TABLE_VIEW);
		table.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		conteneur.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Emptying the container first means a second call on the same panel replaces the table
		// instead of adding another scroll pane.
		conteneur.removeAll();
		conteneur.add(new JScrollPane(table), BorderLayout.CENTER);
		return table;
	}

	public ZEOTable getMyEOTableDetailTrajet() {
		return myEOTableDetailTrajet;
	}

	public ZEOTable getMyEOTableDetailRemb() {
		return myEOTableDetailRemb;
	}

	public JTextField getTfBudgetaire() {
		return tfBudgetaire;
	}

	public JTextField getTfRembourse() {
		return tfRembourse;
	}

	public JTextField getTfEtat() {
		return tfEtat;
	}

	public JTextField getTfRib() {
		return tfRib;
	}

	public JButton getBtnGetRib() {
		return btnGetRib;
	}

	public JButton getBtnDelRib() {
		return btnDelRib;
	}

	public JPanel getSwapViewPaiement() {
		return swapViewPaiement;
	}

	public JButton getBtnOrdreDeMission() {
		return btnOrdreDeMission;
	}

	public JButton getBtnPrintOm() {
		return btnPrintOm;
	}

	public JButton getBtnEtatDeFrais() {
		return btnEtatDeFrais;
	}

	public JButton getBtnPrintEtatFrais() {
		return btnPrintEtatFrais;
	}

	public JButton getBtnLiquidation() {
		return btnLiquidation;
	}

	public JButton getBtnValiderLiquidation() {
		return btnValiderLiquidation;
	}

	public JButton getBtnRefuserLiquidation() {
		return btnRefuserLiquidation;
	}

	public JButton getBtnAnnulerLiquidation() {
		return btnAnnulerLiquidation;
	}

	public JLabel getEnAttenteValidation() {
		return enAttenteValidation;
	}
}
