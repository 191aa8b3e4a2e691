/*
 * Builds a fixed-size dialog with three labelled text fields (origin, destination, distance) and
 * Annuler and Valider icon buttons, and gives callers the fields and buttons through getters.
 * Every component is created and laid out once, in initComponents, called from the constructor.
 * Nothing is checked or converted here, so the distance is returned as raw text. The close button
 * does nothing by itself, so only code outside the dialog can take it off the screen.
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
 * Saisie d'un trajet connu de l'annuaire des distances : origine, destination et distance en
 * kilomètres, Valider et Annuler.
 */
public class SaisieDistanceView extends JDialog {

	/**
	 * A fixed serial version for the serializable dialog class.
	 */
	private static final long serialVersionUID = 1L;

	private JButton btnAnnuler;
	private JButton btnValider;
	private JTextField tfDestination;
	private JTextField tfDistance;
	private JTextField tfOrigine;

	public SaisieDistanceView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		// The labels stay local because callers only need the fields and the buttons.
		JLabel lblOrigine = new JLabel("Origine :");
		JLabel lblDestination = new JLabel("Destination :");
		JLabel lblDistance = new JLabel("Distance (Kms) :");
		tfOrigine = new JTextField();
		tfDestination = new JTextField();
		tfDistance = new JTextField();
		btnValider = new JButton();
		btnAnnuler = new JButton();

		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Saisie d'un trajet");
		setResizable(false);

		lblOrigine.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDestination.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDistance.setHorizontalAlignment(SwingConstants.RIGHT);
		// The distance is right-aligned like a number, but the field accepts any text.
		tfDistance.setHorizontalAlignment(SwingConstants.RIGHT);
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnValider.setToolTipText("Valider le trajet");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
		btnAnnuler.setToolTipText("Annuler");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The origin and destination fields start at 220 pixels and may stretch (maximum
		// Short.MAX_VALUE), so they fill whatever width the fixed 400-pixel window leaves. The
		// distance field stays at 60 pixels.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(lblOrigine, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblDestination, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblDistance, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfOrigine, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
							.add(tfDestination, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
							.add(tfDistance, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Each label shares a baseline with its field, and an UNRELATED gap sets the buttons apart
		// from the distance row.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblOrigine)
					.add(tfOrigine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblDestination)
					.add(tfDestination, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblDistance)
					.add(tfDistance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnValider, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The window is a fixed 400 by 190, centred, so on a 1920 by 1080 screen the corner lands
		// at (760, 445). There is no pack call, so the layout is fitted into this size instead of
		// the size being computed from the layout.
		setBounds((screenSize.width - 400) / 2, (screenSize.height - 190) / 2, 400, 190);
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JTextField getTfDestination() {
		return tfDestination;
	}

	public JTextField getTfDistance() {
		return tfDistance;
	}

	public JTextField getTfOrigine() {
		return tfOrigine;
	}
}
