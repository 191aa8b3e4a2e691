/*
 * Builds a fixed-size form for a mission title: a label field on top, seven check boxes in two
 * columns beneath it, then Annuler and Valider. initComponents, called once from the constructor,
 * creates every component, builds the layout and centres the dialog. Outside code then reads the
 * label and the state of each box, and attaches the button actions, through the getters. Each box
 * is created unchecked, so a caller editing an existing title has to set the boxes itself.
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
 * Modal dialog entering a mission title: its label and the "O"/"N" flags shown as the columns of
 * TitreMissionView. Closing the window hides it, as Annuler does.
 */
public class SaisieTitreMissionView extends JDialog {

	/**
	 * Kept as a field although no getter exposes it; only initComponents uses it.
	 */
	private JLabel lblLibelle;
	private JTextField tfLibelle;
	private JCheckBox checkPaiement;
	private JCheckBox checkSaisieLbud;
	private JCheckBox checkCtrlDates;
	private JCheckBox checkCtrlPlanning;
	private JCheckBox checkCtrlConges;
	private JCheckBox checkPermanent;
	private JCheckBox checkDefaut;
	private JButton btnValider;
	private JButton btnAnnuler;

	public SaisieTitreMissionView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		lblLibelle = new JLabel();
		tfLibelle = new JTextField();
		checkPaiement = new JCheckBox("Paiement des frais");
		checkSaisieLbud = new JCheckBox("Saisie des lignes budg\u00e9taires");
		checkCtrlDates = new JCheckBox("Contr\u00f4le des dates");
		checkCtrlPlanning = new JCheckBox("Contr\u00f4le du planning");
		checkCtrlConges = new JCheckBox("Contr\u00f4le des cong\u00e9s");
		checkPermanent = new JCheckBox("Mission permanente");
		checkDefaut = new JCheckBox("Titre propos\u00e9 par d\u00e9faut");
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// Hiding keeps the typed label and the check box states. If the same instance is shown
		// again, it displays the previous entry unless the caller resets it.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Saisie d'un titre de mission");
		setResizable(false);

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
		// The left column holds the payment, budget-line entry, permanent and default boxes, and
		// the right column holds the three control boxes, with a fixed 20-pixel gap between the
		// columns. The caption is pinned at 70 pixels and the label field at 300.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(lblLibelle, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(tfLibelle, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(checkPaiement)
							.add(checkSaisieLbud)
							.add(checkPermanent)
							.add(checkDefaut))
						.add(20, 20, 20)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(checkCtrlDates)
							.add(checkCtrlPlanning)
							.add(checkCtrlConges)))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// The form starts with a fixed 20-pixel top gap instead of a container gap. Each check box
		// row shares one baseline, and no gaps are added between rows, so they stack tightly.
		// checkDefaut sits alone on the fourth row because the right column has only three boxes.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.add(20, 20, 20)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblLibelle)
					.add(tfLibelle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(checkPaiement)
					.add(checkCtrlDates))
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(checkSaisieLbud)
					.add(checkCtrlPlanning))
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(checkPermanent)
					.add(checkCtrlConges))
				.add(checkDefaut)
				.add(20, 20, 20)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnValider)
					.add(btnAnnuler))
				.addContainerGap())
		);

		// The bounds are fixed at 420 by 260 and centred. On a 1366 by 768 screen the origin is
		// ((1366-420)/2, (768-260)/2) = (473, 254).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-420)/2, (screenSize.height-260)/2, 420, 260);
	}

	public JTextField getTfLibelle() {
		return tfLibelle;
	}

	/**
	 * Each getter returns the box itself, so isSelected() on it gives the state the user has left
	 * it in.
	 */
	public JCheckBox getCheckPaiement() {
		return checkPaiement;
	}

	public JCheckBox getCheckSaisieLbud() {
		return checkSaisieLbud;
	}

	public JCheckBox getCheckCtrlDates() {
		return checkCtrlDates;
	}

	public JCheckBox getCheckCtrlPlanning() {
		return checkCtrlPlanning;
	}

	public JCheckBox getCheckCtrlConges() {
		return checkCtrlConges;
	}

	public JCheckBox getCheckPermanent() {
		return checkPermanent;
	}

	public JCheckBox getCheckDefaut() {
		return checkDefaut;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}
}
