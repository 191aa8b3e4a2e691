/*
 * Display modes that the generic budget entry dialog can be opened in.
 */
package org.zalmerix.gfcmissions.client.paiement;

public enum SaisieBudgetGeneriqueModeAffichage {
	MODE_RETOUR_PAYE,
	MODE_GFC_MISSIONS,
	MODE_PAYE
}
