/*
 * Variant of the Pays holder whose empty holder renders as "*" rather than an empty string;
 * holders with a Pays show its label as before.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Pays;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayPaysHolderAvecEtoile extends DisplayPaysHolder {
	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayPaysHolderAvecEtoile.class);

	public DisplayPaysHolderAvecEtoile(Pays data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data == null) {
			// Only the null case differs from the parent, so a list using this class shows "*" for
			// its empty entry.
			return "*";
		}
		return super.toString();
	}

}
