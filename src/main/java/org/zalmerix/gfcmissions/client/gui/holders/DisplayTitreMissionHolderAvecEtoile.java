/*
 * Variant of the TitreMission holder whose empty holder renders as "*" instead of an empty string;
 * filled holders show the label as before.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayTitreMissionHolderAvecEtoile extends DisplayTitreMissionHolder {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayTitreMissionHolderAvecEtoile.class);

	public DisplayTitreMissionHolderAvecEtoile(TitreMission data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data == null) {
			return "*";
		}
		return super.toString();
	}

}
