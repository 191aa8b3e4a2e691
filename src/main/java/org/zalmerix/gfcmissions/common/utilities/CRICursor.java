/*
 * Switches a component's mouse cursor between the platform wait cursor and the default cursor
 * through one private setter, which skips a null component so callers need no check.
 */
package org.zalmerix.gfcmissions.common.utilities;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Curseur d'attente ou par défaut d'un composant (vue, fenêtre).
 */
public final class CRICursor {

	private CRICursor() {
	}

	public static void setWaitCursor(Component composant) {
		setCursor(composant, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void setDefaultCursor(Component composant) {
		setCursor(composant, Cursor.getDefaultCursor());
	}

	private static void setCursor(Component composant, Cursor curseur) {
		if (composant != null) {
			composant.setCursor(curseur);
		}
	}
}
