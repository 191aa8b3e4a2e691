/*
 * Builds a fixed-size dialog with three rows of start and end text fields (midday meal, evening
 * meal, night) and Annuler/Valider buttons, and exposes each field and button through a getter. No
 * listener is attached here, not even to Annuler, so the caller must fill and read the fields and
 * handle both buttons. The fields accept any text, and nothing here checks a time format. Closing
 * by the window hides the dialog, so typed values remain when it is shown again.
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
 * Modal dialog of the time slots (HH:MM) that give a meal (midday, evening) or a night. Closing
 * the window hides it, as Annuler does.
 */
public class PlagesHorairesView extends JDialog {

	private JTextField tfMidiDebut;
	private JTextField tfMidiFin;
	private JTextField tfSoirDebut;
	private JTextField tfSoirFin;
	private JTextField tfNuitDebut;
	private JTextField tfNuitFin;
	private JButton btnValider;
	private JButton btnAnnuler;

	public PlagesHorairesView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Right alignment puts the label text against the field that follows, inside the 130 px or 25
	 * px width the layout gives it.
	 */
	private static JLabel libelle(String texte) {
		JLabel label = new JLabel(texte);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	/**
	 * The time is centred inside its 60 px field.
	 */
	private static JTextField heure() {
		JTextField champ = new JTextField();
		champ.setHorizontalAlignment(SwingConstants.CENTER);
		return champ;
	}

	private void initComponents() {
		JLabel lblMidi = libelle("Repas de midi, de :");
		JLabel lblSoir = libelle("Repas du soir, de :");
		JLabel lblNuit = libelle("Nuit, de :");
		JLabel lblMidiA = libelle("\u00e0 :");
		JLabel lblSoirA = libelle("\u00e0 :");
		JLabel lblNuitA = libelle("\u00e0 :");
		tfMidiDebut = heure();
		tfMidiFin = heure();
		tfSoirDebut = heure();
		tfSoirFin = heure();
		tfNuitDebut = heure();
		tfNuitFin = heure();
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// Hiding instead of disposing keeps the typed values for the next display.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Plages horaires des repas et des nuits");
		setResizable(false);

		btnValider.setText("Valider");
		btnValider.setToolTipText("Enregistrer les plages horaires");
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setText("Annuler");
		btnAnnuler.setToolTipText("Fermer sans enregistrer");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The layout has four columns: 130 px labels, 60 px start fields, 25 px "à :" labels and
		// 60 px end fields. Below them the two 96 px buttons sit at the right, Annuler first.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(lblMidi, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
							.add(lblSoir, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
							.add(lblNuit, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfMidiDebut, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
							.add(tfSoirDebut, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
							.add(tfNuitDebut, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(lblMidiA, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.add(lblSoirA, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.add(lblNuitA, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfMidiFin, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
							.add(tfSoirFin, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
							.add(tfNuitFin, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// The three rows are baseline-aligned, with a fixed 20 px space before the button row.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblMidi)
					.add(tfMidiDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblMidiA)
					.add(tfMidiFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblSoir)
					.add(tfSoirDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblSoirA)
					.add(tfSoirFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblNuit)
					.add(tfNuitDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblNuitA)
					.add(tfNuitFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(20, 20, 20)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnValider)
					.add(btnAnnuler))
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Fixed bounds are used instead of pack, centred on screen. On a 1920 by 1080 screen, x =
		// (1920 - 360) / 2 = 780 and y = (1080 - 200) / 2 = 440.
		setBounds((screenSize.width-360)/2, (screenSize.height-200)/2, 360, 200);
	}

	/**
	 * Each getter returns the live field, so its text is whatever the user last typed or the
	 * caller last set.
	 */
	public JTextField getTfMidiDebut() {
		return tfMidiDebut;
	}

	public JTextField getTfMidiFin() {
		return tfMidiFin;
	}

	public JTextField getTfSoirDebut() {
		return tfSoirDebut;
	}

	public JTextField getTfSoirFin() {
		return tfSoirFin;
	}

	public JTextField getTfNuitDebut() {
		return tfNuitDebut;
	}

	public JTextField getTfNuitFin() {
		return tfNuitFin;
	}

	/**
	 * The returned buttons have no listener until the caller adds one.
	 */
	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}
}
