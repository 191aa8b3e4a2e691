/*
 * Builds a dialog with two read-only bean tables: DepLigneRepartBudget rows for the EJ, with a
 * delete button beside them, and DepDpRepart rows for the DP, with a total label underneath. The
 * constructor runs initComponents, which creates and lays out every widget, and then initGui,
 * which sets the icons and builds the tables inside the panels just made. Swapping the two calls
 * would hand initGui null panels. Both tables start empty and no listener is attached here, so
 * filling rows, reacting to the buttons and writing the total all go through the getters.
 * getColonnesDpLight is static and returns a new list on each call, which initGui copies and
 * extends.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepLigneRepartBudget;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Détail des engagements d'une mission : les lignes budgétaires de son engagement juridique (EJ),
 * avec le bouton de suppression de la répartition de l'EJ, puis ses demandes de paiement (DP) et
 * leur total.
 */
public class DetailEngagementsView extends JDialog {

	/**
	 * Its columns are dotted property paths on DepLigneRepartBudget; for example,
	 * depEjExtLigne.numeroEj gives the EJ number.
	 */
	private BeanJTable<DepLigneRepartBudget> ejJTable;
	/**
	 * Uses the four columns of getColonnesDpLight plus an EB column; the amount and the EB are
	 * both read through premierDepLigneRepartBudget.
	 */
	private BeanJTable<DepDpRepart> dpJTable;
	private JButton btnFermer;
	private JButton btnSupprimerEJ;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	/**
	 * Left empty here; it sits in bold under the DP table, 120 pixels wide, to the right of its
	 * caption.
	 */
	private JLabel lblTotalDP;
	private JPanel panelTableEJ;
	private JPanel panelTableDP;

	public DetailEngagementsView(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		initGui();
	}

	/**
	 * Colonnes d'une demande de paiement : le numéro en premier (un clic sur cette colonne ouvre
	 * la DP dans le pilote des dépenses), puis le libellé, l'état et le montant de sa première
	 * ligne budgétaire.
	 */
	public static List<BeanTableModelColumnInfo> getColonnesDpLight() {
		return Arrays.asList(
				new BeanTableModelColumnInfo("depDpNumero", "N° DP", SwingConstants.CENTER, 90, false, null),
				new BeanTableModelColumnInfo("depDpLibelle", "Libellé", SwingConstants.LEFT, 250, false, null),
				new BeanTableModelColumnInfo("depDpEtat", "Etat", SwingConstants.CENTER, 150, false, null),
				new BeanTableModelColumnInfo("premierDepLigneRepartBudget.montantTtc", "Montant", SwingConstants.RIGHT, 100, false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE));
	}

	private void initComponents() {
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		panelTableEJ = new JPanel();
		panelTableDP = new JPanel();
		btnSupprimerEJ = new JButton();
		btnFermer = new JButton();
		lblTotalDP = new JLabel();

		// Hiding rather than disposing keeps the dialog and its tables alive, so the same instance
		// can be shown again after the close box is used.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Détail Engagement / Dépenses");

		jLabel1.setFont(new Font("Arial", Font.PLAIN, 14));
		jLabel1.setText("Engagement juridique :");
		jLabel2.setFont(new Font("Arial", Font.PLAIN, 14));
		jLabel2.setText("Demandes de paiement :");
		jLabel3.setFont(new Font("Arial", Font.PLAIN, 14));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText("Total des demandes de paiement :");
		lblTotalDP.setFont(new Font("Arial", Font.BOLD, 14));

		panelTableEJ.setBorder(BorderFactory.createEtchedBorder());
		panelTableDP.setBorder(BorderFactory.createEtchedBorder());

		btnSupprimerEJ.setToolTipText("Supprimer la répartition budgétaire de l'engagement juridique");
		btnFermer.setToolTipText("Fermer");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Both table panels stretch from 620 pixels. The DP panel and the total row end with a
		// fixed 28-pixel gap, so their right edge stays about level with the EJ panel, whose row
		// also holds the 22-pixel delete button after a related gap.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(jLabel1)
						.add(layout.createSequentialGroup()
							.add(panelTableEJ, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnSupprimerEJ, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.add(jLabel2)
						.add(layout.createSequentialGroup()
							.add(panelTableDP, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
							.add(28, 28, 28))
						.add(GroupLayout.TRAILING, layout.createSequentialGroup()
							.add(jLabel3)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(lblTotalDP, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
							.add(28, 28, 28))
						.add(GroupLayout.TRAILING, btnFermer, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		// The EJ panel is fixed at 110 pixels high beside the delete button, while the DP panel
		// starts at 160 pixels and takes all extra height when the dialog is enlarged.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(jLabel1)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(panelTableEJ, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
						.add(btnSupprimerEJ, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(jLabel2)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelTableDP, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel3)
						.add(lblTotalDP))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(btnFermer, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);

		// Centres the 700 by 420 dialog: on a 1920 by 1080 screen, x = (1920 - 700) / 2 = 610 and
		// y = (1080 - 420) / 2 = 330.
		final java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 700) / 2, (screenSize.height - 420) / 2, 700, 420);
	}

	/**
	 * Each BeanJTable puts itself, in a scroll pane, into the panel it is given.
	 */
	private void initGui() {
		btnSupprimerEJ.setIcon(CocktailIcones.ICON_DELETE);
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);

		// The last argument gives the display format: dates as dd/MM/yyyy and amounts in the
		// monetary format without currency.
		List<BeanTableModelColumnInfo> colonnesEj = Arrays.asList(
				new BeanTableModelColumnInfo("depEjExtLigne.numeroEj", "N° EJ", SwingConstants.CENTER, 100, false, null),
				new BeanTableModelColumnInfo("depEjExtLigne.dateCreation", "Date", SwingConstants.CENTER, 90, false, new SimpleDateFormat("dd/MM/yyyy")),
				new BeanTableModelColumnInfo("entiteBudgetaire.ubCrSousCr", "EB", SwingConstants.LEFT, 250, false, null),
				new BeanTableModelColumnInfo("montantTtc", "Montant", SwingConstants.RIGHT, 100, false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE));
		// The JTable shows rows through the TableSorter, which wraps the BeanTableModel; the model
		// starts with an empty ArrayList.
		ejJTable = new BeanJTable<DepLigneRepartBudget>(new TableSorter(new BeanTableModel<DepLigneRepartBudget>(DepLigneRepartBudget.class, new ArrayList<DepLigneRepartBudget>(), colonnesEj)), panelTableEJ);

		// Arrays.asList in getColonnesDpLight returns a fixed-size list, so it is copied into an
		// ArrayList before the EB column is appended; adding to it directly would throw
		// UnsupportedOperationException.
		List<BeanTableModelColumnInfo> colonnesDp = new ArrayList<BeanTableModelColumnInfo>(getColonnesDpLight());
		// Like the amount column, the EB of a DP comes from its first budget line; it is 200
		// pixels wide here against 250 in the EJ table.
		colonnesDp.add(new BeanTableModelColumnInfo("premierDepLigneRepartBudget.entiteBudgetaire.ubCrSousCr", "EB", SwingConstants.LEFT, 200, false, null));
		dpJTable = new BeanJTable<DepDpRepart>(new TableSorter(new BeanTableModel<DepDpRepart>(DepDpRepart.class, new ArrayList<DepDpRepart>(), colonnesDp)), panelTableDP);
	}

	/**
	 * The getters hand the tables, both buttons, the EJ panel and the total label to the code that
	 * fills and drives the dialog; the DP panel and the captions stay private.
	 */
	public BeanJTable<DepLigneRepartBudget> getEjJTable() {
		return ejJTable;
	}

	public BeanJTable<DepDpRepart> getDpJTable() {
		return dpJTable;
	}

	public JButton getBtnFermer() {
		return btnFermer;
	}

	public JButton getBtnSupprimerEJ() {
		return btnSupprimerEJ;
	}

	public JPanel getPanelTableEJ() {
		return panelTableEJ;
	}

	public JLabel getLblTotalDP() {
		return lblTotalDP;
	}
}
