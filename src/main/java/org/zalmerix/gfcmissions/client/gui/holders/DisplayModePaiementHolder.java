/*
 * Wraps a ModePaiement for display, rendering its getCodeEtLibelle() text, or an empty string when
 * nothing is held.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayModePaiementHolder extends DisplayGenericHolder<ModePaiement> {
	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayModePaiementHolder.class);

	public DisplayModePaiementHolder(ModePaiement mp) {
		super(mp);
	}

	@Override
	public String toString() {
		// A null payload gives an empty string instead of a NullPointerException, so an empty
		// holder still shows as a blank row.
		if (data != null) {
			return data.getCodeEtLibelle();
		}
		return "";
	}

}
