/*
 * Builds a small, centred dialog for renumbering a mission. A non-editable field shows the
 * mission, an editable field takes the new number, and a validate button sits at the end of that
 * row. The caller fills tfMission, reads tfNumero and attaches the button's action through the
 * getters, since no listener is added here. The window's close box disposes of the dialog, unlike
 * MissionDetailView, which only hides.
 */
package org.zalmerix.gfcmissions.client.gui;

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
 * Changement du numéro de la mission courante : la mission (lecture seule) et le nouveau numéro.
 * La fenêtre se ferme par sa case de fermeture ; la validation est laissée à l'appelant.
 */
public class NumerotationView extends JDialog {

	private JButton buttonValidate;
	private JLabel jLabel1;
	private JTextField tfMission;
	private JTextField tfNumero;

	public NumerotationView(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Set after initComponents, because the button is created there.
		buttonValidate.setIcon(CocktailIcones.ICON_VALID);
	}

	private void initComponents() {
		tfMission = new JTextField();
		jLabel1 = new JLabel();
		tfNumero = new JTextField();
		buttonValidate = new JButton();

		// Disposing releases the dialog's resources when it is closed, instead of keeping it
		// hidden for reuse.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Numérotation de la mission");
		setResizable(false);

		// Only tfNumero stays editable, so the new number is the one value the user can type.
		tfMission.setEditable(false);
		tfMission.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText("Nouveau numéro :");
		tfNumero.setHorizontalAlignment(SwingConstants.CENTER);
		buttonValidate.setToolTipText("Valider le nouveau numéro");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The mission field is 360 wide. Under it, the 150-wide label and the 80-wide number field
		// are followed by a flexible gap, which pushes the 48-wide button to the right edge of the
		// row.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(tfMission, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
						.add(layout.createSequentialGroup()
							.add(jLabel1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(tfNumero, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(buttonValidate, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(tfMission, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel1)
						.add(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(buttonValidate, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		final java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 1280×1024 screen places the 400×130 dialog at x = 440 and y = 447.
		setBounds((screenSize.width - 400) / 2, (screenSize.height - 130) / 2, 400, 130);
	}

	public JButton getButtonValidate() {
		return buttonValidate;
	}

	public JTextField getTfMission() {
		return tfMission;
	}

	public JTextField getTfNumero() {
		return tfNumero;
	}
}
