/*
 * Builds a Swing panel for avances and their demandes de paiement. It holds a sortable table of
 * AvanceBean rows with add, delete and print buttons, a total label and a payment-request state
 * label. Below these sit a table of DepDpRepart rows with add and cancel buttons, and validate and
 * refuse buttons. The constructor first creates and lays out every widget in initComponents, then
 * initGui sets the icons and builds both bean tables into panels that initComponents made. Access
 * rights are read once at build time to disable buttons, and other code reaches the widgets and
 * fills the tables and labels through the getters.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.application.client.swing.renderer.BeanDefaultCheckboxTableCellRenderer;
import org.zalmerix.application.client.swing.renderer.BeanDefaultTexteTableCellRenderer;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Affichage des avances et des demandes de paiement.
 */
public class AvancesView extends JPanel {

	private static final Logger LOGGER = LoggerFactory.getLogger(AvancesView.class);
	/**
	 * Assigned during field initialisation, which Java runs before the constructor body, so
	 * initComponents can already consult it; rights are read only while building, so the enabled
	 * state of the buttons does not follow later changes.
	 */
	private DroitsAcces droitsAcces = DroitsAcces.getInstance();
	
	private org.zalmerix.application.client.swing.jtable.BeanJTable<DepDpRepart> dpJTable;
	private org.zalmerix.application.client.swing.jtable.BeanJTable<AvanceBean> avanceJTable;
	
	private JButton btnAjouter;
	private JButton btnAjouterDp;
	private JButton btnImprimerDav;
	private JButton btnRefuserOrdo;
	private JButton btnSupprimer;
	private JButton btnAnnulerDp;
	private JButton btnValiderOrdo;
	private JLabel demandePaiementLabel;
	private JLabel demandePaiementEtatLabel;
	private JPanel demandePaiementPanel;
	private JLabel jLabel1;
	private JLabel montant;
	protected JPanel viewTableAvances;
	
	public AvancesView() {
		// initComponents must run first: initGui sets icons on the buttons and puts tables into
		// viewTableAvances and demandePaiementPanel, which are all still null before it.
		initComponents();
		initGui();
	}

	private void initComponents() {
		viewTableAvances = new JPanel();
		btnSupprimer = new JButton();
		btnAjouter = new JButton();
		demandePaiementPanel = new JPanel();
		btnAjouterDp = new JButton();
		btnAnnulerDp = new JButton();
		btnImprimerDav = new JButton();
		demandePaiementLabel = new JLabel();
		demandePaiementEtatLabel = new JLabel();
		btnValiderOrdo = new JButton();
		btnRefuserOrdo = new JButton();
		jLabel1 = new JLabel();
		montant = new JLabel();

		setPreferredSize(new Dimension(780, 449));

		viewTableAvances.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		viewTableAvances.setLayout(new BorderLayout());

		btnSupprimer.setToolTipText("Supprimer l'avance");

		btnAjouter.setToolTipText("Ajouter une avance");
		// When this rights check returns true, the add and delete avance buttons start disabled;
		// nothing in this class enables them again.
		if (droitsAcces.nePeutPasCreerModifierDupliquerAssocierSupprimer()) {
			btnAjouter.setEnabled(false);
			btnSupprimer.setEnabled(false);
		}

		demandePaiementPanel.setBackground(new Color(246, 242, 242));
		demandePaiementPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

		GroupLayout demandePaiementPanelLayout = new GroupLayout(demandePaiementPanel);
		demandePaiementPanel.setLayout(demandePaiementPanelLayout);
		// The panel gets no child components here; the empty gaps give it no preferred width and a
		// preferred height of 203 px that can stretch to any size.
		demandePaiementPanelLayout.setHorizontalGroup(
			demandePaiementPanelLayout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 0, Short.MAX_VALUE)
		);
		demandePaiementPanelLayout.setVerticalGroup(
			demandePaiementPanelLayout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 203, Short.MAX_VALUE)
		);

		// Called only after btnAjouterDp has been created above, since it sets the tooltip on that
		// instance.
		initialiseTooltipBtnAjouterDp();

		btnAnnulerDp.setToolTipText("Annuler la demande de paiement");
		btnAnnulerDp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnAnnulerDpActionPerformed(evt);
			}
		});
		// A separate right governs the two payment-request buttons, independent of the avance
		// add/delete right checked above.
		if (droitsAcces.nePeutPasCreerAnnulerDpAvance()) {
			btnAjouterDp.setEnabled(false);
			btnAnnulerDp.setEnabled(false);
		}

		btnImprimerDav.setToolTipText("Impression de la demande d'avance");

		// Font style 0 is Font.PLAIN and 1, used for the value labels below, is Font.BOLD, so the
		// state and the amount stand out from their captions.
		demandePaiementLabel.setFont(new Font("Arial", 0, 15));
		demandePaiementLabel.setText("Demande de paiement :");

		// No text is set in this class; it stays empty until filled through
		// getDemandePaiementEtatLabel.
		demandePaiementEtatLabel.setFont(new Font("Arial", 1, 15));

		btnValiderOrdo.setText("Valider");
		btnValiderOrdo.setToolTipText("Valider une demande de paiement");

		btnRefuserOrdo.setText("Refuser");
		btnRefuserOrdo.setToolTipText("Rejeter une demande de paiement");

		jLabel1.setFont(new Font("Arial", 0, 15));
		jLabel1.setText("Total des avances validées par l'ordonnateur :");

		montant.setFont(new Font("Arial", 1, 15));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, the avance table and the payment-request panel share one stretching
		// column, with a column of 22 px icon buttons to their right. The two caption rows sit
		// below, followed by a gap preferring 465 px. Validate and refuse are 100 px wide each,
		// right-aligned, with a fixed 38 px margin after them.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(GroupLayout.TRAILING, layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(GroupLayout.LEADING, viewTableAvances, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(GroupLayout.LEADING, demandePaiementPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(GroupLayout.TRAILING, btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.TRAILING, btnAjouterDp, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.TRAILING, btnAnnulerDp, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.TRAILING, btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.add(GroupLayout.TRAILING, btnImprimerDav, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.addContainerGap())
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(layout.createSequentialGroup()
								.add(demandePaiementLabel)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(demandePaiementEtatLabel))
							.add(layout.createSequentialGroup()
								.add(jLabel1)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(montant)))
						.add(0, 465, Short.MAX_VALUE))))
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(btnValiderOrdo, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(btnRefuserOrdo, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
				.add(38, 38, 38))
		);
		// Vertically, add, delete and print are stacked beside the avance table, which is fixed at
		// 107 px. The total row and the payment-request state row follow, then add and cancel
		// payment request beside the payment-request panel, which absorbs any extra height. A
		// fixed 18 px gap leads to the validate/refuse row.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnImprimerDav, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
					.add(viewTableAvances, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(jLabel1)
					.add(montant))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(demandePaiementLabel)
					.add(demandePaiementEtatLabel))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(btnAjouterDp, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnAnnulerDp, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
					.add(demandePaiementPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.add(18, 18, 18)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnValiderOrdo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(btnRefuserOrdo))
				.addContainerGap())
		);
	}

	private void btnAnnulerDpActionPerformed(ActionEvent evt) { }

	private void initGui() {
		// The avance and payment-request add buttons share the same icon, as do the two delete
		// buttons; only their position and tooltip tell them apart.
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);
		btnImprimerDav.setIcon(CocktailIcones.ICON_PRINTER_16);
		btnAjouterDp.setIcon(CocktailIcones.ICON_ADD);
		btnAnnulerDp.setIcon(CocktailIcones.ICON_DELETE);
		btnRefuserOrdo.setIcon(CocktailIcones.ICON_CANCEL);
		btnValiderOrdo.setIcon(CocktailIcones.ICON_COCHE);

		// Each column gives a dotted property path read from the row bean, such as
		// avance.modePaiement.code, a header, an optional format and its own renderer instance.
		// The first three columns use TableauAvanceStringColRenderer so flagged rows turn red, and
		// the last shows the liquidee flag as a checkbox.
		List<BeanTableModelColumnInfo> colonnesAvances = Arrays.asList(
				new BeanTableModelColumnInfo("avance.montant", "Montant", 0, 200, false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE, new TableauAvanceStringColRenderer()),
				new BeanTableModelColumnInfo("avance.datePaiement", "Date théorique de paiement", 0, 200, false, new SimpleDateFormat("dd/MM/yyyy"), new TableauAvanceStringColRenderer()),
				new BeanTableModelColumnInfo("avance.modePaiement.code", "Mode de paiement", 0, 200, false, null , new TableauAvanceStringColRenderer()),
				new BeanTableModelColumnInfo("avance.liquidee", "Validation Ordo.", 0, 30, false, null, new BeanDefaultCheckboxTableCellRenderer())
				);
		// Assemblage du TableSorter :
		TableSorter tableSorterAvances = new TableSorter(new BeanTableModel(AvanceBean.class, colonnesAvances));
		// Creation de la JTable :
		avanceJTable = new org.zalmerix.application.client.swing.jtable.BeanJTable<>(tableSorterAvances, viewTableAvances);
		
		// Replaces the raised bevel set in initComponents with a 2 px empty border. removeAll
		// empties the panel before the table, wrapped in a scroll pane, is added, so the panel
		// ends with that one child in its center.
		viewTableAvances.setLayout(new BorderLayout());
        viewTableAvances.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        viewTableAvances.removeAll();
        viewTableAvances.add(new JScrollPane(avanceJTable), BorderLayout.CENTER);
        
		// DP
        TableSorter tableSorter = new TableSorter(new BeanTableModel(DepDpRepart.class, new ArrayList<>(), DetailEngagementsView.getColonnesDpLight()));
		// The payment-request table starts from an empty list and reuses the light column set from
		// DetailEngagementsView; unlike the avance table, it is not wrapped in a scroll pane here
		// and is only handed demandePaiementPanel.
		dpJTable = new org.zalmerix.application.client.swing.jtable.BeanJTable<>(tableSorter, demandePaiementPanel);
	}

	// Methodes :
	/**
	 * Initialise le tooltip du bouton "Ajouter une demande de paiement".
	 */
	public void initialiseTooltipBtnAjouterDp() {
		// Being public, it can also be called after construction to set the tooltip back to this
		// text; initComponents calls it once.
		btnAjouterDp.setToolTipText("Ajouter une demande de paiement");
	}
	/**
	 * Renderer des colonnes du tableau des avances.
	 */
	public static class TableauAvanceStringColRenderer extends BeanDefaultTexteTableCellRenderer {
		/**
		 * Starts from the parent's text rendering, then turns the text red for rows whose avance
		 * is rejected, or is not on the current exercice while still in a state before the
		 * accounting visa. The table must be a BeanJTable of AvanceBean, or the cast throws
		 * ClassCastException.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // le rendu textuel standard qu'on va transformer
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            @SuppressWarnings("unchecked")
			AvanceBean avance = ((BeanJTable<AvanceBean>) table).getObjectForRow(row);
            // For example, isRejet false, isSurExerciceCourant false and isEtatAvantVisaComptable
            // true gives red, while the same row with isSurExerciceCourant true keeps the colour
            // the parent set.
            if (avance.isRejet() || (
            		!avance.isSurExerciceCourant()
                    && avance.isEtatAvantVisaComptable()) ) {
                comp.setForeground(Color.RED);             
            }

            return comp;
		}
		
		
	}

	// Accesseurs :
	/**
	 * @return the btnAjouter
	 */
	public JButton getBtnAjouter() {
		// No listener is attached to this button in this class, so any action has to be added
		// through this getter.
		return btnAjouter;
	}
	/**
	 * @param btnAjouter the btnAjouter to set
	 */
	public void setBtnAjouter(JButton btnAjouter) {
		// Only the field is replaced: the button shown in the layout stays the one built in
		// initComponents, and the rights-based disabling applied there is not applied to the new
		// button.
		this.btnAjouter = btnAjouter;
	}
	/**
	 * @return the btnSupprimer
	 */
	public JButton getBtnSupprimer() {
		return btnSupprimer;
	}
	/**
	 * @param btnSupprimer the btnSupprimer to set
	 */
	public void setBtnSupprimer(JButton btnSupprimer) {
		this.btnSupprimer = btnSupprimer;
	}
	/**
	 * @return the dpJTable
	 */
	public BeanJTable<DepDpRepart> getDpJTable() {
		// Non-null once the constructor has returned, since initGui creates it.
		return dpJTable;
	}
	/**
	 * @return the btnAjouterDp
	 */
	public JButton getBtnAjouterDp() {
		return btnAjouterDp;
	}
	/**
	 * @return the btnAnnulerDp
	 */
	public JButton getBtnAnnulerDp() {
		// This button already carries the listener added in initComponents; listeners added
		// through this getter are notified alongside it.
		return btnAnnulerDp;
	}
	/**
	 * @return the btnImprimerDav
	 */
	public JButton getBtnImprimerDav() {
		return btnImprimerDav;
	}
	/**
	 * @return the demandePaiementLabel
	 */
	public JLabel getDemandePaiementLabel() {
		return demandePaiementLabel;
	}
	/**
	 * @return the demandePaiementEtatLabel
	 */
	public JLabel getDemandePaiementEtatLabel() {
		return demandePaiementEtatLabel;
	}
	/**
	 * @return the btnRefuserOrdo
	 */
	public JButton getBtnRefuserOrdo() {
		// Unlike the add and cancel buttons, no access right disables this button in this class.
		return btnRefuserOrdo;
	}
	/**
	 * @return the btnValiderOrdo
	 */
	public JButton getBtnValiderOrdo() {
		return btnValiderOrdo;
	}
	/**
	 * @return the avanceJTable
	 */
	public BeanJTable<AvanceBean> getAvanceJTable() {
		return avanceJTable;
	}
	/**
	 * @return the montant
	 */
	public JLabel getMontant() {
		// Value label beside the caption for the total of avances validated by the ordonnateur;
		// its text is empty until set through this getter.
		return montant;
	}

}
