/*
 * Builds a fixed-size dialog with an amount field, a payment-mode combo box and two icon buttons,
 * and exposes all four through getters so a caller can fill the combo box, attach actions and read
 * the input. The constructor runs initComponents, then sets the button icons. The window ignores
 * its close button, so the dialog leaves the screen only when code outside it hides or disposes
 * it.
 */
package org.zalmerix.gfcmissions.client.gui;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Saisie d'une avance : montant et mode de paiement. La validation et l'annulation sont laissées
 * à l'appelant (getBtnValider, getBtnAnnuler).
 */
public class SaisieAvanceView extends JDialog {

	private JButton btnAnnuler;
	private JButton btnValider;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JComboBox popupModePaiement;
	/**
	 * This is a plain text field: nothing here parses or checks the amount, so a caller of
	 * getTfMontant reads the raw typed text.
	 */
	private JTextField tfMontant;

	public SaisieAvanceView(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// The buttons carry no text, so these icons and the tooltips are all the user sees on
		// them.
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
	}

	private void initComponents() {
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		tfMontant = new JTextField();
		popupModePaiement = new JComboBox();
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// With DO_NOTHING_ON_CLOSE, the window's close button has no effect unless a window
		// listener is added from outside.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Saisie d'une avance");
		setResizable(false);

		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText("Montant :");
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("Mode de paiement :");
		tfMontant.setHorizontalAlignment(SwingConstants.RIGHT);
		btnValider.setToolTipText("Valider");
		btnAnnuler.setToolTipText("Annuler");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Labels are 130 pixels wide, the amount field 90 and the combo box 250. The buttons, at
		// 51 and 48 pixels, line up on the trailing edge of the widest row.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.TRAILING)
						.add(layout.createSequentialGroup()
							.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(jLabel1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
								.add(jLabel2, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.RELATED)
							.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(tfMontant, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
								.add(popupModePaiement, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)))
						.add(layout.createSequentialGroup()
							.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnValider, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel1)
						.add(tfMontant, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel2)
						.add(popupModePaiement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(18, 18, 18)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		final java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// The size is set by hand rather than by pack, at 430 by 170 and centred, so on a 1280 by
		// 800 screen the corner sits at (425, 315). Widening anything in the layout means raising
		// these numbers too, or the widest row may be clipped.
		setBounds((screenSize.width - 430) / 2, (screenSize.height - 170) / 2, 430, 170);
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public JTextField getTfMontant() {
		return tfMontant;
	}

	public JComboBox getPopupModePaiement() {
		return popupModePaiement;
	}
}
