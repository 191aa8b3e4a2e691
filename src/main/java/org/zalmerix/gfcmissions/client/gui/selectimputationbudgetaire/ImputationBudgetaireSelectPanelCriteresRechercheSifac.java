/*
 * Lays out a single row: a label and three text fields, all in Arial 15 and aligned on a common
 * baseline. The fields are exposed through getters, and the operation-number getter has no field
 * behind it.
 */
package org.zalmerix.gfcmissions.client.gui.selectimputationbudgetaire;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Panel des critères de recherche de l'imputation budgétaire en mode Sifac : C.F., C.C. et
 * opération (sous-CR). Il n'y a pas de numéro d'opération dans ce mode : getTfNoOperation renvoie
 * null.
 */
public class ImputationBudgetaireSelectPanelCriteresRechercheSifac extends JPanel implements ImputationBudgetaireSelectPanelCriteres {

	private JLabel jLabel4;
	private JTextField tfCR;
	private JTextField tfSousCR;
	private JTextField tfUB;

	public ImputationBudgetaireSelectPanelCriteresRechercheSifac() {
		initComponents();
	}

	private void initComponents() {

		jLabel4 = new JLabel();
		// The fields follow the label's order from left to right: tfUB, then tfCR, then tfSousCR.
		tfUB = new JTextField();
		tfCR = new JTextField();
		tfSousCR = new JTextField();

		jLabel4.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N
		jLabel4.setText("C.F. / C.C. / Opération :");

		tfUB.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N
		tfCR.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N
		tfSousCR.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The field widths are 91, 135 and 144. The trailing gap is at least 60 and takes any
		// extra width, so the fields stay packed to the left when the panel grows.
		layout.setHorizontalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(layout.createSequentialGroup()
		            .addContainerGap()
		            .addComponent(jLabel4)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(tfUB, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(tfCR, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addComponent(tfSousCR, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
		            .addContainerGap(60, Short.MAX_VALUE))
		);
		// A single baseline-aligned row with no vertical container gaps, so the panel is only as
		// tall as its tallest component.
		layout.setVerticalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		            .addComponent(jLabel4)
		            .addComponent(tfUB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		            .addComponent(tfCR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		            .addComponent(tfSousCR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
	}

	public JTextField getTfCR() {
		return tfCR;
	}

	/** Pas de numéro d'opération en mode Sifac. */
	public JTextField getTfNoOperation() {
		// Any code reading criteria through the shared interface must handle a null field from
		// this panel.
		return null;
	}

	public JTextField getTfSousCR() {
		return tfSousCR;
	}

	public JTextField getTfUB() {
		return tfUB;
	}
}
