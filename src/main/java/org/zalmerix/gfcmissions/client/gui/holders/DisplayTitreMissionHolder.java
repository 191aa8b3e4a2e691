/*
 * Wraps a TitreMission for display, showing its getLibelle() text, or an empty string when no
 * TitreMission is held.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayTitreMissionHolder extends DisplayGenericHolder<TitreMission> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayTitreMissionHolder.class);

	public DisplayTitreMissionHolder(TitreMission data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data != null) {
			return data.getLibelle();
		}
		return "";
	}

}
