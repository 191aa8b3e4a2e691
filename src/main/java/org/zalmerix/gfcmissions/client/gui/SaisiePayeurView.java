/*
 * Builds a fixed-size dialog of six right-labelled text fields (code, short, long and printed
 * labels, ordonnateur, city) above an Annuler and Valider pair, and exposes each field and button
 * through its own getter. The constructor runs initComponents once, which creates everything, lays
 * it out in a label column and a field column, and centres a 480 by 300 window. Nothing here
 * limits lengths, checks the code or converts values, so each field holds exactly what was typed.
 * No actions are attached to the buttons here.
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
 * Modal dialog entering a payer: the fields shown as the columns of PayeurView. Closing the window
 * hides it, as Annuler does.
 */
public class SaisiePayeurView extends JDialog {

	/**
	 * Each field is created in initComponents and returned as is by its getter, so a caller can
	 * fill it before showing the dialog and read it afterwards.
	 */
	private JTextField tfCode;
	private JTextField tfLibelleCourt;
	private JTextField tfLibelleLong;
	private JTextField tfLibelleImprime;
	private JTextField tfOrdonnateur;
	private JTextField tfVille;
	private JButton btnValider;
	private JButton btnAnnuler;

	public SaisiePayeurView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Right alignment makes every caption, whatever its length, end against the field column at
	 * the 110-pixel label width.
	 */
	private static JLabel libelle(String texte) {
		JLabel label = new JLabel(texte);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	private void initComponents() {
		JLabel lblCode = libelle("Code :");
		JLabel lblLibelleCourt = libelle("Libell\u00e9 court :");
		JLabel lblLibelleLong = libelle("Libell\u00e9 long :");
		JLabel lblLibelleImprime = libelle("Libell\u00e9 imprim\u00e9 :");
		JLabel lblOrdonnateur = libelle("Ordonnateur :");
		JLabel lblVille = libelle("Ville :");
		tfCode = new JTextField();
		tfLibelleCourt = new JTextField();
		tfLibelleLong = new JTextField();
		tfLibelleImprime = new JTextField();
		tfOrdonnateur = new JTextField();
		tfVille = new JTextField();
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// Because the instance is only hidden, any text typed before closing is still in the
		// fields when the dialog is shown again.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Saisie d'un payeur");
		setResizable(false);

		btnValider.setText("Valider");
		btnValider.setToolTipText("Valider la saisie");
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setText("Annuler");
		btnAnnuler.setToolTipText("Annuler la saisie");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		GroupLayout layout = new GroupLayout(getContentPane());
		// Field widths vary: the code is 100 pixels, the short label and city 200, and the long
		// label, printed label and ordonnateur 320. Every label is 110.
		getContentPane().setLayout(layout);
		// Labels 110 wide on the left, fields 320 wide on the right.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(lblCode, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblLibelleCourt, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblLibelleLong, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblLibelleImprime, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblOrdonnateur, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblVille, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfCode, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
							.add(tfLibelleCourt, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
							.add(tfLibelleLong, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(tfLibelleImprime, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(tfOrdonnateur, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(tfVille, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Rows stack with RELATED gaps, each label on its field's baseline, and a fixed 20-pixel
		// gap comes before the buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblCode)
					.add(tfCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblLibelleCourt)
					.add(tfLibelleCourt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblLibelleLong)
					.add(tfLibelleLong, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblLibelleImprime)
					.add(tfLibelleImprime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblOrdonnateur)
					.add(tfOrdonnateur, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblVille)
					.add(tfVille, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(20, 20, 20)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnValider)
					.add(btnAnnuler))
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The window is a fixed 480 by 300, centred, so on a 1920 by 1080 screen the corner is at
		// (720, 390). The width has to hold the 110-pixel label column, the 320-pixel field column
		// and the gaps, so widening a field without enlarging this may clip it.
		setBounds((screenSize.width-480)/2, (screenSize.height-300)/2, 480, 300);
	}

	public JTextField getTfCode() {
		return tfCode;
	}

	public JTextField getTfLibelleCourt() {
		return tfLibelleCourt;
	}

	public JTextField getTfLibelleLong() {
		return tfLibelleLong;
	}

	public JTextField getTfLibelleImprime() {
		return tfLibelleImprime;
	}

	public JTextField getTfOrdonnateur() {
		return tfOrdonnateur;
	}

	public JTextField getTfVille() {
		return tfVille;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}
}
