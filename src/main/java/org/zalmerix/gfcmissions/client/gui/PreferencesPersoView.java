/*
 * Builds a fixed-size dialog with five labelled combo boxes and one check box above an Annuler and
 * Valider pair, and exposes every control through a getter so outside code can fill and read them.
 * The constructor runs initComponents once. That method creates the controls, lays them out with
 * GroupLayout, packs the window and centres it on the screen. Because initComponents is private
 * and runs only from the constructor, each getter returns the same instance for the dialog's whole
 * life. No listener is attached here, so the buttons do nothing until a caller adds actions.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Modal dialog of the user's personal preferences: the values proposed for a new mission (title,
 * payer) and for its budget lines (payment mode, account, destination), and whether changing the
 * mission's dates also moves its trajets. The controller fills the popups and attaches the actions.
 */
public class PreferencesPersoView extends JDialog {

	/**
	 * Created in initComponents with no items, so any choice list has to be supplied from outside
	 * before the dialog is useful.
	 */
	private JComboBox popupTitres, popupPayeurs, popupModesPaiement, popupPlanComptable, popupDestinations;
	private JCheckBox checkUpdateDatesTrajet;
	private JButton btnValider, btnAnnuler;

	/**
	 * The modal flag goes straight to JDialog; when it is true, setVisible(true) blocks the caller
	 * until the dialog is hidden.
	 */
	public PreferencesPersoView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	public JComboBox getPopupTitres() {
		return popupTitres;
	}

	public JComboBox getPopupPayeurs() {
		return popupPayeurs;
	}

	public JComboBox getPopupModesPaiement() {
		return popupModesPaiement;
	}

	public JComboBox getPopupPlanComptable() {
		return popupPlanComptable;
	}

	public JComboBox getPopupDestinations() {
		return popupDestinations;
	}

	public JCheckBox getCheckUpdateDatesTrajet() {
		return checkUpdateDatesTrajet;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	/**
	 * The layout gives every caption a 150-pixel width, and right alignment makes each caption end
	 * against the combo-box column whatever its length.
	 */
	private static JLabel libelle(String texte) {
		JLabel label = new JLabel(texte);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	/**
	 * Components must be added to the layout before pack and the centring at the end, because both
	 * read sizes that exist only once the layout is set.
	 */
	private void initComponents() {
		JLabel lblTitre = libelle("Titre de mission :");
		JLabel lblPayeur = libelle("Payeur :");
		JLabel lblMode = libelle("Mode de paiement :");
		JLabel lblPlanco = libelle("Imputation :");
		JLabel lblDestination = libelle("Destination :");
		popupTitres = new JComboBox();
		popupPayeurs = new JComboBox();
		popupModesPaiement = new JComboBox();
		popupPlanComptable = new JComboBox();
		popupDestinations = new JComboBox();
		checkUpdateDatesTrajet = new JCheckBox("Modifier les dates des trajets avec celles de la mission");
		btnValider = new JButton("Valider");
		btnAnnuler = new JButton("Annuler");

		// Closing the window only hides it, so the same instance can be shown again with its
		// current selections; nothing here disposes it.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Pr\u00e9f\u00e9rences personnelles");
		setResizable(false);
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		// Labels share one 150-pixel column and combo boxes a 320-pixel column, with the check box
		// in the combo column. The buttons form a second row on the trailing edge: Annuler, then
		// Valider, at 110 pixels each.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(lblTitre, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.add(lblPayeur, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.add(lblMode, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.add(lblPlanco, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.add(lblDestination, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(popupTitres, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(popupPayeurs, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(popupModesPaiement, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(popupPlanComptable, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(popupDestinations, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(checkUpdateDatesTrajet)))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Each label shares a baseline with its combo box. UNRELATED gaps set the payer apart from
		// the budget-line fields, and those fields apart from the check box. A fixed 18-pixel gap
		// comes before the buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblTitre).add(popupTitres, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblPayeur).add(popupPayeurs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblMode).add(popupModesPaiement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblPlanco).add(popupPlanComptable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblDestination).add(popupDestinations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(checkUpdateDatesTrajet)
				.add(18, 18, 18)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnValider).add(btnAnnuler))
				.addContainerGap())
		);

		// pack sizes the window from the layout's preferred sizes, so getWidth and getHeight below
		// return the final size.
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920 by 1080 screen, a 520 by 260 dialog lands at (700, 410). The position is
		// computed once, when the dialog is built, not each time it is shown.
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
	}
}
