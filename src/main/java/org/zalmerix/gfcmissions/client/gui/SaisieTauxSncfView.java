/*
 * Builds a fixed-size form of five centred text fields, each beside a right-aligned caption: a
 * start and an end kilometre, a start and an end of validity, and a price per kilometre, followed
 * by Annuler and Valider. The constructor calls initComponents once, which creates every component
 * before the layout refers to it. The getters expose those same instances so outside code can fill
 * and read the fields and wire the buttons. Every input is a plain JTextField, so this class does
 * not check whether the kilometres, dates or price are well formed.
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
 * Dialog for entering an SNCF fare: the kilometre band, the validity period and the price per
 * kilometre. The controller reads the fields and attaches its listeners through the getters.
 */
public class SaisieTauxSncfView extends JDialog {

	/**
	 * Each of these is created through champ(), so all five centre their text. They are null until
	 * initComponents has run.
	 */
	private JTextField tfKmDebut, tfKmFin, tfDateDebut, tfDateFin, tfPrixKm;
	/**
	 * The cancel button is btAnnuler, not btnAnnuler, and callers reach it through getBtAnnuler.
	 */
	private JButton btnValider, btAnnuler;

	public SaisieTauxSncfView(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	public JTextField getTfKmDebut() {
		return tfKmDebut;
	}

	public JTextField getTfKmFin() {
		return tfKmFin;
	}

	public JTextField getTfDateDebut() {
		return tfDateDebut;
	}

	public JTextField getTfDateFin() {
		return tfDateFin;
	}

	public JTextField getTfPrixKm() {
		return tfPrixKm;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JButton getBtAnnuler() {
		return btAnnuler;
	}

	private static JLabel libelle(String texte) {
		JLabel label = new JLabel(texte);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	/**
	 * Shared factory for the five inputs. Any field added to this form should come from here so
	 * that it centres its text like the others.
	 */
	private static JTextField champ() {
		JTextField champ = new JTextField();
		champ.setHorizontalAlignment(SwingConstants.CENTER);
		return champ;
	}

	private void initComponents() {
		JLabel lblKmDebut = libelle("De (km) :");
		JLabel lblKmFin = libelle("A (km) :");
		JLabel lblDateDebut = libelle("Validit\u00e9 \u00e0 partir du :");
		JLabel lblDateFin = libelle("Au :");
		JLabel lblPrixKm = libelle("Prix au km :");
		tfKmDebut = champ();
		tfKmFin = champ();
		tfDateDebut = champ();
		tfDateFin = champ();
		tfPrixKm = champ();
		btnValider = new JButton("Valider");
		btAnnuler = new JButton("Annuler");

		// DISPOSE_ON_CLOSE releases the dialog's native window resources when the user closes it
		// from the title bar. The Java object and the text in its fields stay reachable through
		// any reference the caller holds.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Saisie / Modification d'un tarif SNCF");
		setResizable(false);
		// The captions come from the JButton constructors above; this step only adds icons, and
		// neither button gets a tooltip.
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Captions are pinned at 149 pixels and fields at 103. The captions sit in a LEADING group
		// but still end on the right, because they right-align within their 149-pixel boxes. The
		// fixed 58-pixel gap after the fields widens the form row, and the outer TRAILING group
		// aligns the two 110-pixel buttons to that wider right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(lblKmDebut, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
							.add(lblKmFin, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
							.add(lblDateDebut, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
							.add(lblDateFin, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
							.add(lblPrixKm, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(tfKmDebut, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
							.add(tfKmFin, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
							.add(tfDateDebut, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
							.add(tfDateFin, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
							.add(tfPrixKm, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
						.add(58, 58, 58))
					.add(layout.createSequentialGroup()
						.add(btAnnuler, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// RELATED gaps separate the two lines within a pair, and UNRELATED gaps separate the
		// pairs. The kilometre band, the validity dates and the price therefore read as three
		// blocks, and a fixed 30-pixel gap comes before the buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblKmDebut).add(tfKmDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblKmFin).add(tfKmFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblDateDebut).add(tfDateDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblDateFin).add(tfDateFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblPrixKm).add(tfPrixKm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(30, 30, 30)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnValider).add(btAnnuler))
				.addContainerGap())
		);

		// The bounds are fixed at 433 by 300 and centred. On a 1280 by 1024 screen the origin is
		// ((1280-433)/2, (1024-300)/2) = (423, 362), with integer division discarding the half
		// pixel.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-433)/2, (screenSize.height-300)/2, 433, 300);
	}
}
