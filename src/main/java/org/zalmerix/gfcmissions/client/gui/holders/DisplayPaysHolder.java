/*
 * Wraps a Pays for display, showing its getLibelle() text, or an empty string when no Pays is
 * held.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Pays;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayPaysHolder extends DisplayGenericHolder<Pays> {
	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayPaysHolder.class);


	public DisplayPaysHolder(Pays data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data == null) {
			return "";
		}
		return data.getLibelle();
	}

}
