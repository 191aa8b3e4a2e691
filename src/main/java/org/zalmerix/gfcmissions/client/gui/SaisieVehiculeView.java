/*
 * Builds a fixed-size form of five captioned text fields for a vehicle's registration, make,
 * power, insurer and policy, above a pair of buttons that carry only icons. The constructor runs
 * initComponents once, which creates every component, lays it out and centres the dialog. The
 * getters then expose those same instances so outside code can fill, read and act on them. The
 * title-bar close request does nothing by itself here, so closing goes through the buttons'
 * actions or through a window listener.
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
 * Saisie d'un véhicule personnel : immatriculation, marque, puissance fiscale, compagnie et police
 * d'assurance, Valider et Annuler.
 */
public class SaisieVehiculeView extends JDialog {

	/**
	 * JDialog is Serializable through Component. A fixed identifier keeps serialized instances
	 * compatible across recompilation for as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private JButton btnAnnuler;
	private JButton btnValider;
	private JTextField tfCompagnie;
	private JTextField tfImmatriculation;
	private JTextField tfMarque;
	private JTextField tfPolice;
	private JTextField tfPuissance;

	public SaisieVehiculeView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		JLabel lblImmatriculation = new JLabel("Immatriculation :");
		JLabel lblMarque = new JLabel("Marque :");
		JLabel lblPuissance = new JLabel("Puissance (CV) :");
		JLabel lblCompagnie = new JLabel("Compagnie :");
		JLabel lblPolice = new JLabel("Police :");
		tfImmatriculation = new JTextField();
		tfMarque = new JTextField();
		tfPuissance = new JTextField();
		tfCompagnie = new JTextField();
		tfPolice = new JTextField();
		// Neither button gets any text, only the icon and tooltip set below. The 50-pixel width
		// and 22-pixel height the layout gives them are sized for the icon alone.
		btnValider = new JButton();
		btnAnnuler = new JButton();

		// With DO_NOTHING_ON_CLOSE the window stays open when the user tries to close it, unless a
		// registered WindowListener reacts to windowClosing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Saisie d'un véhicule");
		setResizable(false);

		// Right-aligns all five captions in one pass, so each one ends against its field.
		for (JLabel label : new JLabel[] { lblImmatriculation, lblMarque, lblPuissance, lblCompagnie, lblPolice }) {
			label.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		// Only the power field aligns its text to the right. The other four keep the default
		// alignment.
		tfPuissance.setHorizontalAlignment(SwingConstants.RIGHT);
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnValider.setToolTipText("Valider le véhicule");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
		btnAnnuler.setToolTipText("Annuler");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Captions are fixed at 110 pixels, registration at 120 and power at 50. Make, insurer and
		// policy start at 200 and may grow up to Short.MAX_VALUE, so they stretch to fill the
		// width that the fixed 380-pixel window leaves in the field column.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
							.add(lblImmatriculation, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblMarque, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblPuissance, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblCompagnie, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.add(lblPolice, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfImmatriculation, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
							.add(tfMarque, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
							.add(tfPuissance, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
							.add(tfCompagnie, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
							.add(tfPolice, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
					.add(layout.createSequentialGroup()
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Each text field keeps its preferred height, and both buttons are forced to 22 pixels
		// high. An UNRELATED gap separates the buttons from the policy row.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblImmatriculation)
					.add(tfImmatriculation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblMarque)
					.add(tfMarque, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblPuissance)
					.add(tfPuissance, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblCompagnie)
					.add(tfCompagnie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblPolice)
					.add(tfPolice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnValider, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// The bounds are fixed at 380 by 250 and centred. On a 1920 by 1200 screen the origin is
		// ((1920-380)/2, (1200-250)/2) = (770, 475).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 380) / 2, (screenSize.height - 250) / 2, 380, 250);
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JTextField getTfCompagnie() {
		return tfCompagnie;
	}

	public JTextField getTfImmatriculation() {
		return tfImmatriculation;
	}

	public JTextField getTfMarque() {
		return tfMarque;
	}

	public JTextField getTfPolice() {
		return tfPolice;
	}

	public JTextField getTfPuissance() {
		return tfPuissance;
	}
}
