/*
 * Builds a small fixed-size dialog with one labelled text field and an Annuler and Valider pair,
 * and hands the field and both buttons out through getters. No title is set and no action is
 * attached here, so until a caller supplies them the title bar is empty and the buttons do
 * nothing.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Modal dialog entering a single label (a trajet motive, a reimbursement group). The controller
 * sets the title, and attaches Valider and Annuler through the getters.
 */
public class SaisieLibelleView extends JDialog {

	/**
	 * Holds the typed text as it is; nothing here trims or checks it.
	 */
	private JTextField tfLibelle;
	private JButton btnValider;
	private JButton btnAnnuler;
	private JLabel lblLibelle;

	public SaisieLibelleView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	public JTextField getTfLibelle() {
		return tfLibelle;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	private void initComponents() {
		lblLibelle = new JLabel();
		tfLibelle = new JTextField();
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// Closing the window only hides it, which the controller reads as Annuler.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setResizable(false);

		// The layout gives this caption 70 pixels, so a longer caption would be cut off.
		lblLibelle.setHorizontalAlignment(SwingConstants.RIGHT);
		lblLibelle.setText("Libell\u00e9 :");

		btnValider.setText("Valider");
		btnValider.setToolTipText("Valider la saisie");
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setText("Annuler");
		btnAnnuler.setToolTipText("Annuler la saisie");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The label (70 pixels) and the field (330 pixels) share one row, and the two 96-pixel
		// buttons align with that row's trailing edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(lblLibelle, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(tfLibelle, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// A fixed 20-pixel gap sits above the field and a 25-pixel gap between the field and the
		// buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.add(20, 20, 20)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblLibelle)
					.add(tfLibelle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(25, 25, 25)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnValider)
					.add(btnAnnuler))
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The window is 450 by 140, centred, so on a 1366 by 768 screen the corner is at (458,
		// 314).
		setBounds((screenSize.width-450)/2, (screenSize.height-140)/2, 450, 140);
	}
}
