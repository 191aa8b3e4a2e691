/*
 * Builds a panel with two rows, nights and meals. Each row has a count field, an amount field, a
 * tariff label and two of the four icon buttons: modify and validate on the nights row,
 * recalculate and cancel on the meals row. Nothing here sets text, editability, enabled state or
 * listeners. The caller reads and writes the fields and wires the buttons through the getters.
 * Only the tariff labels stretch when the panel gets wider; every other column keeps a fixed
 * preferred width.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.zalmerix.gfcmissions.client.ApplicationIcones;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Sous-onglet Nuits / Repas d'un trajet : nombre et montant des nuits et des repas, avec le tarif
 * de la zone ; boutons de modification, de validation, d'annulation et de recalcul.
 */
public class NuitsRepasView extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * None of the four buttons gets an action here; the caller attaches them.
	 */
	private JButton btnAnnuler;
	private JButton btnModifier;
	private JButton btnRecalculer;
	private JButton btnValider;
	/**
	 * Empty at construction; the caller sets the text. These labels absorb any extra width of the
	 * panel.
	 */
	private JLabel lblTarifNuits;
	private JLabel lblTarifRepas;
	private JTextField tfMontantNuits;
	private JTextField tfMontantRepas;
	private JTextField tfNuits;
	private JTextField tfRepas;

	public NuitsRepasView() {
		initComponents();
	}

	private void initComponents() {
		// These four labels are locals, because no getter exposes them and their text never
		// changes.
		JLabel lblNuits = new JLabel("Nuits :");
		JLabel lblRepas = new JLabel("Repas :");
		JLabel lblMontantNuits = new JLabel("Montant :");
		JLabel lblMontantRepas = new JLabel("Montant :");
		tfNuits = new JTextField();
		tfRepas = new JTextField();
		tfMontantNuits = new JTextField();
		tfMontantRepas = new JTextField();
		lblTarifNuits = new JLabel();
		lblTarifRepas = new JLabel();
		btnModifier = new JButton();
		btnValider = new JButton();
		btnAnnuler = new JButton();
		btnRecalculer = new JButton();

		// Style 1 is Font.BOLD, so the two row headings stand out from the "Montant :" labels.
		lblNuits.setFont(new Font("Tahoma", 1, 11));
		lblNuits.setHorizontalAlignment(SwingConstants.RIGHT);
		lblRepas.setFont(new Font("Tahoma", 1, 11));
		lblRepas.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMontantNuits.setHorizontalAlignment(SwingConstants.RIGHT);
		lblMontantRepas.setHorizontalAlignment(SwingConstants.RIGHT);
		// Counts are centred and amounts right-aligned, so amounts of different lengths line up on
		// their last digit.
		tfNuits.setHorizontalAlignment(SwingConstants.CENTER);
		tfRepas.setHorizontalAlignment(SwingConstants.CENTER);
		tfMontantNuits.setHorizontalAlignment(SwingConstants.RIGHT);
		tfMontantRepas.setHorizontalAlignment(SwingConstants.RIGHT);

		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnModifier.setToolTipText("Modifier les nuits et les repas");
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnValider.setToolTipText("Valider la saisie");
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
		btnAnnuler.setToolTipText("Annuler la saisie");
		// The recalculate icon comes from ApplicationIcones; the other three come from
		// CocktailIcones.
		btnRecalculer.setIcon(ApplicationIcones.ICON_RELOAD);
		btnRecalculer.setToolTipText("Recalculer les nuits et les repas d'après les dates du trajet");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Seven columns run left to right: headings (70), counts (50), amount labels (70), amounts
		// (80), tariff labels (preferred 300, unbounded maximum), then two 22-wide button columns.
		// Because the tariff column alone has a flexible maximum, widening the panel moves the
		// buttons right and leaves the fields where they are.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(lblNuits, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
					.add(lblRepas, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(tfNuits, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
					.add(tfRepas, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(lblMontantNuits, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
					.add(lblMontantRepas, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(tfMontantNuits, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
					.add(tfMontantRepas, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(lblTarifNuits, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
					.add(lblTarifRepas, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnRecalculer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(btnValider, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// Each row is baseline-aligned, and the buttons are fixed at 22 high. The final gap is
		// elastic, so extra height collects below the second row instead of spreading the rows
		// apart.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblNuits)
					.add(tfNuits, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblMontantNuits)
					.add(tfMontantNuits, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblTarifNuits)
					.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnValider, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblRepas)
					.add(tfRepas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblMontantRepas)
					.add(tfMontantRepas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblTarifRepas)
					.add(btnRecalculer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public JButton getBtnModifier() {
		return btnModifier;
	}

	public JButton getBtnRecalculer() {
		return btnRecalculer;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	/**
	 * The tariff getters return labels, so the caller shows the tariffs with setText and the user
	 * cannot edit them.
	 */
	public JLabel getLblTarifNuits() {
		return lblTarifNuits;
	}

	public JLabel getLblTarifRepas() {
		return lblTarifRepas;
	}

	public JTextField getTfMontantNuits() {
		return tfMontantNuits;
	}

	public JTextField getTfMontantRepas() {
		return tfMontantRepas;
	}

	public JTextField getTfNuits() {
		return tfNuits;
	}

	public JTextField getTfRepas() {
		return tfRepas;
	}
}
