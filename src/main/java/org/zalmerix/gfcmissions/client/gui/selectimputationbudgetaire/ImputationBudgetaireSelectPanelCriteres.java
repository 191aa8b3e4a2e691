package org.zalmerix.gfcmissions.client.gui.selectimputationbudgetaire;

import javax.swing.JTextField;

/**
 * Interface représentant les controles de recherche d'un {@link ImputationBudgetaireSelectPanel} 
 *
 */
public interface ImputationBudgetaireSelectPanelCriteres {

	/**
	 * Each getter returns the live field, so a caller reads and writes the on-screen text through
	 * it.
	 */
	JTextField getTfCR();
	JTextField getTfNoOperation();
	JTextField getTfSousCR();
	JTextField getTfUB();
}
