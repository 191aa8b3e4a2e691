/*
 * Builds a fixed-size form with two captioned text fields and two check boxes, followed by Annuler
 * and Valider. The constructor runs initComponents once, which creates every component before the
 * layout refers to it. The getters hand out those instances so outside code can fill and read the
 * entries and attach the button actions. The boxes are not joined in a ButtonGroup, so both can be
 * checked at the same time.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Modal dialog entering a reimbursement zone: code, label, foreign and DOM-TOM flags. Closing the
 * window hides it, as Annuler does.
 */
public class SaisieZoneView extends JDialog {

	private JTextField tfCode;
	private JTextField tfLibelle;
	private JCheckBox checkEtranger;
	private JCheckBox checkDomTom;
	private JButton btnValider;
	private JButton btnAnnuler;

	public SaisieZoneView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Right-aligns the caption text inside its box. Paired with the fixed 70-pixel width in the
	 * layout, each caption ends next to its field.
	 */
	private static JLabel libelle(String texte) {
		JLabel label = new JLabel(texte);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	private void initComponents() {
		JLabel lblCode = libelle("Code :");
		JLabel lblLibelle = libelle("Libell\u00e9 :");
		tfCode = new JTextField();
		tfLibelle = new JTextField();
		checkEtranger = new JCheckBox("Zone \u00e9trang\u00e8re");
		checkDomTom = new JCheckBox("Zone DOM-TOM");
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// Because the dialog is only hidden, the code, label and box states survive, and reopening
		// the same instance shows them again unless they are cleared.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Saisie d'une zone de remboursement");
		setResizable(false);

		btnValider.setText("Valider");
		btnValider.setToolTipText("Valider la saisie");
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setText("Annuler");
		btnAnnuler.setToolTipText("Annuler la saisie");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The code field is pinned at 120 pixels and the label field at 300. The two check boxes
		// share the field column as a sequential pair 20 pixels apart, so they start under the
		// fields rather than under the captions.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(lblCode, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
							.add(lblLibelle, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfCode, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
							.add(tfLibelle, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
							.add(layout.createSequentialGroup()
								.add(checkEtranger)
								.add(20, 20, 20)
								.add(checkDomTom))))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Both check boxes sit on one baseline row, and a fixed 20-pixel gap separates them from
		// the buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblCode)
					.add(tfCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblLibelle)
					.add(tfLibelle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(checkEtranger)
					.add(checkDomTom))
				.add(20, 20, 20)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnValider)
					.add(btnAnnuler))
				.addContainerGap())
		);

		// The bounds are fixed at 430 by 200 and centred. On a 1600 by 900 screen the origin is
		// ((1600-430)/2, (900-200)/2) = (585, 350).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-430)/2, (screenSize.height-200)/2, 430, 200);
	}

	public JTextField getTfCode() {
		return tfCode;
	}

	public JTextField getTfLibelle() {
		return tfLibelle;
	}

	/**
	 * isSelected() on the returned box gives the flag as the user left it.
	 */
	public JCheckBox getCheckEtranger() {
		return checkEtranger;
	}

	public JCheckBox getCheckDomTom() {
		return checkDomTom;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}
}
