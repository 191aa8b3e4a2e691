/*
 * Builds the general-parameters dialog: an exercice row above two columns of titled panels
 * (general and reimbursement options on the left, signatories and payment modes on the right),
 * with Annuler and Valider at the bottom right. The helpers colonne and ligne build the panels by
 * stacking components vertically or horizontally. The radio buttons are put into five
 * ButtonGroups, so at most one per group is selected. Every popup starts empty. setExercices,
 * setModesAvance, setModesChargesAPayer and setQuotientRemboursement each clear and refill their
 * popups, so they can be called again. No listener is attached in this class, including on Valider
 * and Annuler. Most components are protected fields, so only subclasses and same-package code
 * reach them without a getter.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.foundation.NSArray;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

import org.zalmerix.gfcmissions.client.metier.mission.EOModePaiement;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog of the general parameters of an exercice (EOMissionParametres), extended by its controller
 * admin.ParametrageCtrl, which reads and writes the protected components directly.
 */
public class ParametrageView extends JDialog {

	/** Values offered for the numerator and the denominator of the reimbursement quotient. */
	private static final int QUOTIENT_MAX = 10;

	/**
	 * Protected fields are all created in initComponents; only popupExercices and four check boxes
	 * also have public getters.
	 */
	protected JComboBox popupExercices;
	/**
	 * Every check box starts unchecked; nothing here sets its state from data.
	 */
	protected JCheckBox checkTelechargement, checkClotureAutomatique, checkDateCreationMission, checkSaisieMissionDate;
	protected JCheckBox temCheckSaisieMotifs, checkMultiLbud, temRestrictionLbuds, temAllConventions;
	protected JCheckBox checkProrata, temCheckForfait, checkNombreNuits, checkNombreRepas, checkMontantRepas,
			checkMontantIndemnites, checkPlafondNuits, checkPlafondRepas, checkCtrlAvances;
	/**
	 * Both popups are empty until setQuotientRemboursement puts the Integers 1 to 10 into them.
	 */
	protected JComboBox numerateurRemb, denominateurRemb;
	/**
	 * Each line of radio buttons forms one ButtonGroup in initComponents, and no button starts
	 * selected.
	 */
	protected JRadioButton temSignatairesGFC, temSignatairesGfcMissions;
	protected JRadioButton temSansSignataireOm, temSignataireUniqueOm, temTousSignatairesOm;
	protected JRadioButton temRespFinancier, temRespService;
	protected JRadioButton temSansSignatairesEtatFrais, temSignataireUniqueEtatFrais, temTousSignatairesEtatFrais;
	protected JRadioButton temOrdonnateurUb, temOrdonnateurEtab;
	/**
	 * These hold EOModePaiement objects, which the default combo renderer displays through
	 * toString.
	 */
	protected JComboBox modesAvance, modesChargesAPayer;
	/**
	 * These buttons are private and reached only through their getters.
	 */
	private JButton buttonValidate, buttonCancel;

	public ParametrageView(Frame parent, boolean modal) {
		// The modal flag goes to JDialog, so with true a call to setVisible(true) blocks the
		// caller until the dialog closes.
		super(parent, modal);
		initComponents();
	}

	public JComboBox getPopupExercices() {
		return popupExercices;
	}

	public JButton getButtonValidate() {
		return buttonValidate;
	}

	public JButton getButtonCancel() {
		return buttonCancel;
	}

	public JCheckBox getCheckDateCreationMission() {
		return checkDateCreationMission;
	}

	public JCheckBox getCheckSaisieMissionDate() {
		return checkSaisieMissionDate;
	}

	public JCheckBox getCheckClotureAutomatique() {
		return checkClotureAutomatique;
	}

	public JCheckBox getCheckCtrlAvances() {
		return checkCtrlAvances;
	}

	/** The exercices of the popup (Integer years). */
	public void setExercices(NSArray<Integer> exercices) {
		// Clearing first makes a repeated call replace the list instead of appending to it; an
		// empty array leaves the popup with no items.
		popupExercices.removeAllItems();
		for (Integer exercice : exercices) {
			popupExercices.addItem(exercice);
		}
	}

	public void setModesAvance(NSArray<EOModePaiement> modes) {
		// The fill is the same as for modesChargesAPayer, through the shared remplir helper.
		remplir(modesAvance, modes);
	}

	public void setModesChargesAPayer(NSArray<EOModePaiement> modes) {
		remplir(modesChargesAPayer, modes);
	}

	/** The numerator and the denominator of the quotient are chosen among 1 to QUOTIENT_MAX. */
	public void setQuotientRemboursement() {
		// Clearing both popups first means a second call still leaves exactly ten items in each.
		numerateurRemb.removeAllItems();
		denominateurRemb.removeAllItems();
		// The values run from 1 to QUOTIENT_MAX inclusive, so 0 is never offered, which keeps the
		// denominator popup free of zero.
		for (int i = 1; i <= QUOTIENT_MAX; i++) {
			numerateurRemb.addItem(Integer.valueOf(i));
			denominateurRemb.addItem(Integer.valueOf(i));
		}
	}

	/**
	 * Shared refill for both payment-mode popups: it empties the popup, then adds the modes in
	 * array order.
	 */
	private static void remplir(JComboBox popup, NSArray<EOModePaiement> modes) {
		popup.removeAllItems();
		for (EOModePaiement mode : modes) {
			popup.addItem(mode);
		}
	}

	private void initComponents() {
		popupExercices = new JComboBox();
		checkTelechargement = new JCheckBox("T\u00e9l\u00e9chargement automatique des taux de chancellerie au lancement du serveur");
		checkClotureAutomatique = new JCheckBox("Cl\u00f4ture automatique des missions");
		checkDateCreationMission = new JCheckBox("Date de cr\u00e9ation de la mission modifiable");
		checkSaisieMissionDate = new JCheckBox("Saisie de missions ant\u00e9rieures \u00e0 la date du jour");
		temCheckSaisieMotifs = new JCheckBox("Autoriser la saisie des motifs des trajets");
		checkMultiLbud = new JCheckBox("Gestion multi-lignes budg\u00e9taires");
		temRestrictionLbuds = new JCheckBox("Restreindre la recherche des missions aux lignes budg\u00e9taires de l'utilisateur");
		temAllConventions = new JCheckBox("Proposer toutes les conventions (limitatives et non limitatives)");
		checkProrata = new JCheckBox("Paiements au quotient autoris\u00e9s (personnalit\u00e9s ext\u00e9rieures)");
		numerateurRemb = new JComboBox();
		denominateurRemb = new JComboBox();
		temCheckForfait = new JCheckBox("Prise en compte du forfait s'il est inf\u00e9rieur au montant r\u00e9el des remboursements");
		checkNombreNuits = new JCheckBox("Modification du nombre de nuits");
		checkNombreRepas = new JCheckBox("Modification du nombre de repas");
		checkMontantRepas = new JCheckBox("Modification du montant des repas");
		checkMontantIndemnites = new JCheckBox("Modification du montant des indemnit\u00e9s");
		// The amounts in this label and the next two are fixed text and are not read from any
		// value.
		checkPlafondNuits = new JCheckBox("Ne pas bloquer le remboursement des nuit\u00e9es au seuil de 60 \u20ac");
		checkPlafondRepas = new JCheckBox("Ne pas bloquer le remboursement des repas au seuil de 15,25 \u20ac");
		checkCtrlAvances = new JCheckBox("Bloquer la saisie de l'avance \u00e0 75 % de la mission");
		temSignatairesGFC = new JRadioButton("GFC");
		temSignatairesGfcMissions = new JRadioButton("GFC Missions");
		temSansSignataireOm = new JRadioButton("Aucun");
		temSignataireUniqueOm = new JRadioButton("Un seul");
		temTousSignatairesOm = new JRadioButton("Tous");
		temRespFinancier = new JRadioButton("Responsable financier");
		temRespService = new JRadioButton("Responsable du service");
		temSansSignatairesEtatFrais = new JRadioButton("Aucun");
		temSignataireUniqueEtatFrais = new JRadioButton("Un seul");
		temTousSignatairesEtatFrais = new JRadioButton("Tous");
		temOrdonnateurUb = new JRadioButton("UB");
		temOrdonnateurEtab = new JRadioButton("Etablissement");
		modesAvance = new JComboBox();
		modesChargesAPayer = new JComboBox();
		buttonValidate = new JButton("Valider");
		buttonCancel = new JButton("Annuler");

		// Each group object is not stored: every button's model keeps a reference to its group,
		// and that is enough to keep the selection exclusive.
		groupe(temSignatairesGFC, temSignatairesGfcMissions);
		groupe(temSansSignataireOm, temSignataireUniqueOm, temTousSignatairesOm);
		groupe(temRespFinancier, temRespService);
		groupe(temSansSignatairesEtatFrais, temSignataireUniqueEtatFrais, temTousSignatairesEtatFrais);
		groupe(temOrdonnateurUb, temOrdonnateurEtab);

		// Unlike the other views, closing the window disposes this dialog rather than hiding it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Param\u00e9trage g\u00e9n\u00e9ral");
		setResizable(false);
		buttonValidate.setIcon(CocktailIcones.ICON_VALID);
		buttonCancel.setIcon(CocktailIcones.ICON_CANCEL);

		// Each column panel is titled; here eight option check boxes are stacked one below the
		// other.
		JPanel general = colonne("G\u00e9n\u00e9ral", checkTelechargement, checkClotureAutomatique, checkDateCreationMission,
				checkSaisieMissionDate, temCheckSaisieMotifs, checkMultiLbud, temRestrictionLbuds, temAllConventions);
		// The quotient row is placed directly under checkProrata, the option it belongs to.
		JPanel remboursements = colonne("Remboursements", checkProrata,
				ligne(new JLabel("Quotient :"), numerateurRemb, new JLabel("/"), denominateurRemb),
				temCheckForfait, checkNombreNuits, checkNombreRepas, checkMontantRepas, checkMontantIndemnites,
				checkPlafondNuits, checkPlafondRepas, checkCtrlAvances);
		// Each of these five rows is a label followed by the buttons of one group.
		JPanel signataires = colonne("Signataires",
				ligne(new JLabel("Gestion des signataires :"), temSignatairesGFC, temSignatairesGfcMissions),
				ligne(new JLabel("Signataires de l'ordre de mission :"), temSansSignataireOm, temSignataireUniqueOm, temTousSignatairesOm),
				ligne(new JLabel("Signataire de l'ordre de mission :"), temRespFinancier, temRespService),
				ligne(new JLabel("Signataires de l'\u00e9tat de frais :"), temSansSignatairesEtatFrais, temSignataireUniqueEtatFrais, temTousSignatairesEtatFrais),
				ligne(new JLabel("Ordonnateur :"), temOrdonnateurUb, temOrdonnateurEtab));
		JPanel modes = colonne("Modes de paiement",
				ligne(new JLabel("Avances :"), modesAvance),
				ligne(new JLabel("Charges \u00e0 payer :"), modesChargesAPayer));
		// The exercice row has no border, unlike the titled columns.
		JPanel exercice = ligne(new JLabel("Exercice :"), popupExercices);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Each column is a non-resizable parallel group, and its panels have an unbounded maximum.
		// Both panels of a column therefore stretch to the width of the wider one. The TRAILING
		// group right-aligns the two 110 px buttons, Annuler first.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(GroupLayout.LEADING, exercice)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING, false)
							.add(general, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(remboursements, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING, false)
							.add(signataires, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(modes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.add(layout.createSequentialGroup()
						.add(buttonCancel, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(buttonValidate, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Each column stacks its two panels at their preferred heights, and the button row follows
		// below the taller column, baseline-aligned.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(exercice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(general, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(remboursements, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(layout.createSequentialGroup()
						.add(signataires, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(modes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(buttonValidate)
					.add(buttonCancel))
				.addContainerGap())
		);

		// pack must run first: it sizes the dialog from the layout, so the centring below uses
		// real values instead of zero. With a packed width of 900 on a 1920 px screen, x = (1920 -
		// 900) / 2 = 510.
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
	}

	/**
	 * Every button passed in goes into one new ButtonGroup.
	 */
	private static void groupe(AbstractButton... boutons) {
		ButtonGroup groupe = new ButtonGroup();
		for (AbstractButton bouton : boutons) {
			groupe.add(bouton);
		}
	}

	/** A titled panel holding the components one below the other. */
	private static JPanel colonne(String titre, JComponent... composants) {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(titre));
		// Components are left-aligned and kept at their preferred height. No gap is added between
		// rows, and only the horizontal sides get container gaps.
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
		for (JComponent composant : composants) {
			horizontal.add(composant);
			vertical.add(composant, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
		}
		// The horizontal group is wrapped between two container gaps; the vertical side gets no
		// container gap, only the titled border's insets.
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().add(horizontal).addContainerGap());
		layout.setVerticalGroup(vertical);
		return panel;
	}

	/** A panel holding the components side by side. */
	private static JPanel ligne(JComponent... composants) {
		JPanel panel = new JPanel();
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
		// BASELINE aligns the text of the labels with that of the combos and radio buttons.
		GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.BASELINE);
		for (JComponent composant : composants) {
			// This identity test against the first element skips the gap before the first
			// component. With no components the loop body never runs, so composants[0] is never
			// read.
			if (composant != composants[0]) {
				horizontal.addPreferredGap(LayoutStyle.RELATED);
			}
			// Each component is held at its preferred width, so the row does not stretch.
			horizontal.add(composant, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			vertical.add(composant);
		}
		layout.setHorizontalGroup(horizontal);
		layout.setVerticalGroup(vertical);
		return panel;
	}
}
