/*
 * Builds a fixed-size form in which three right-aligned captions face a text field, a combo box
 * and a second text field, with an Annuler/Valider pair below. The constructor runs initComponents
 * once, which creates every component before the layout refers to it. Outside code then uses the
 * getters to reach those same instances, read what was typed and attach actions to the buttons.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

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
 * Modal dialog entering a reimbursement type: label, sign (filled by the controller) and
 * observations. Closing the window hides it, as Annuler does.
 */
public class SaisieRembTypeView extends JDialog {

	private JTextField tfLibelle;
	/**
	 * Created with the no-argument constructor, so it holds no items until some caller adds them.
	 * The String type parameter is what getPopupSigne hands back.
	 */
	private JComboBox<String> popupSigne;
	private JTextField tfObservations;
	private JButton btnValider;
	private JButton btnAnnuler;

	public SaisieRembTypeView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * The text sits at the right edge of the label's box. Combined with the fixed 100-pixel width
	 * in the layout, each caption ends right next to its control, however long the text is.
	 */
	private static JLabel libelle(String texte) {
		JLabel label = new JLabel(texte);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	private void initComponents() {
		JLabel lblLibelle = libelle("Libell\u00e9 :");
		JLabel lblSigne = libelle("Signe :");
		JLabel lblObservations = libelle("Observations :");
		tfLibelle = new JTextField();
		popupSigne = new JComboBox<String>();
		tfObservations = new JTextField();
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// Hiding keeps the instance and the text it holds. Calling setVisible(true) again on the
		// same object therefore shows the previous entry unless the caller clears the fields
		// first.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Saisie d'un type de remboursement");
		setResizable(false);

		btnValider.setText("Valider");
		btnValider.setToolTipText("Valider la saisie");
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setText("Annuler");
		btnAnnuler.setToolTipText("Annuler la saisie");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The outer TRAILING group lines the button row up on the right edge of the form rows.
		// Giving PREFERRED_SIZE as both minimum and maximum pins each caption at 100 pixels and
		// each field at 320 or 150, so none of them stretches.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(lblLibelle, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
							.add(lblSigne, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
							.add(lblObservations, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfLibelle, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
							.add(popupSigne, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.add(tfObservations, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// BASELINE groups align each caption's text with the text of its control. The controls
		// keep their preferred height, and a fixed 20-pixel gap separates the last field from the
		// buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblLibelle)
					.add(tfLibelle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblSigne)
					.add(popupSigne, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblObservations)
					.add(tfObservations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(20, 20, 20)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnValider)
					.add(btnAnnuler))
				.addContainerGap())
		);

		// There is no pack() call, so setBounds alone fixes the size at 470 by 200 and centres the
		// dialog on the toolkit's screen size. On a 1920 by 1080 screen, x = (1920-470)/2 = 725
		// and y = (1080-200)/2 = 440. Integer division drops any half pixel, and a screen narrower
		// than 470 gives a negative x.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-470)/2, (screenSize.height-200)/2, 470, 200);
	}

	/**
	 * Returns the component itself, so getText() on it gives whatever the user has typed so far.
	 */
	public JTextField getTfLibelle() {
		return tfLibelle;
	}

	public JComboBox<String> getPopupSigne() {
		return popupSigne;
	}

	public JTextField getTfObservations() {
		return tfObservations;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}
}
