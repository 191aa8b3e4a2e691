/*
 * Builds the Swing panel holding the search criteria fields and exposes each field through the
 * criteria interface. The constructor creates the labels and text fields, gives them the same
 * font, and places them with a GroupLayout. The first row pairs one label with the UB, CR and Sous
 * CR fields side by side, and the second row pairs another label with the operation number field.
 * The getters return these same field instances, so callers read or fill the panel's live inputs.
 */
package org.zalmerix.gfcmissions.client.gui.selectimputationbudgetaire;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel des critères de recherche de l'{@link ImputationBudgetaireSelectPanel}
 */
public class ImputationBudgetaireSelectPanelCriteresRecherche extends JPanel implements ImputationBudgetaireSelectPanelCriteres {
	private static final Logger LOGGER = LoggerFactory.getLogger(ImputationBudgetaireSelectPanelCriteresRecherche.class);

	private JLabel jLabel4;
	private JLabel jLabel5;
	private JTextField tfCR;
	private JTextField tfNoOperation;
	private JTextField tfSousCR;
	private JTextField tfUB;

	/**
	 * Constructeur
	 */
	public ImputationBudgetaireSelectPanelCriteresRecherche() {
		// This must run in the constructor, because the getters return the fields this method
		// creates and would return null before it runs.
		initComponents();
	}

	private void initComponents() {

		jLabel4 = new JLabel();
		tfUB = new JTextField();
		tfCR = new JTextField();
		jLabel5 = new JLabel();
		tfSousCR = new JTextField();
		tfNoOperation = new JTextField();

		// The labels and all four fields use plain Arial at size 15.
		jLabel4.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N
		jLabel4.setText("UB / CR / Sous CR :");

		tfUB.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N

		tfCR.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N

		jLabel5.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N
		jLabel5.setText("Numéro opération :");

		tfSousCR.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N

		tfNoOperation.setFont(new Font("Arial", Font.PLAIN, 15)); // NOI18N

		// The layout is built on this panel and set as its own layout, since a GroupLayout only
		// lays out the container it was created for.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The labels share one column aligned on their trailing edge. The field group is created
		// with resizable set to false, so tfNoOperation is sized to the width of the row above: 91
		// + 135 + 144 plus two related gaps. The closing container gap is at least 60 and can grow
		// up to Short.MAX_VALUE, so it takes any extra width.
		layout.setHorizontalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(layout.createSequentialGroup()
		            .addContainerGap()
		            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
		                .addComponent(jLabel5)
		                .addComponent(jLabel4))
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
		                .addGroup(layout.createSequentialGroup()
		                    .addComponent(tfUB, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(tfCR, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(tfSousCR, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
		                .addComponent(tfNoOperation))
		            .addContainerGap(60, Short.MAX_VALUE))
		);
		// Each row aligns on the text baseline, and the fields are held at their preferred height.
		layout.setVerticalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(layout.createSequentialGroup()
		            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                .addComponent(jLabel4)
		                .addComponent(tfUB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                .addComponent(tfCR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                .addComponent(tfSousCR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                .addComponent(jLabel5)
		                .addComponent(tfNoOperation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		            )
		);
	}

	public JTextField getTfCR() {
		return tfCR;
	}

	public JTextField getTfNoOperation() {
		return tfNoOperation;
	}

	public JTextField getTfSousCR() {
		return tfSousCR;
	}

	public JTextField getTfUB() {
		return tfUB;
	}
}
