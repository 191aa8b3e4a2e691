package org.zalmerix.gfcmissions.common.utilities;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Arbre (des structures, par exemple) dont le contrôleur fournit le modèle ; vide à sa création.
 */
public class CRITreeView extends JTree {

	private static final long serialVersionUID = 1L;

	public CRITreeView() {
		// A null root gives an empty tree until the controller sets a real model.
		super(new DefaultTreeModel(null));
	}
}
