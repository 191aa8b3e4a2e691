/*
 * Wraps a MissionRemboursementZone for display, showing its getLibelle() text, or an empty string
 * when nothing is held.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionRemboursementZone;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayRemboursementZoneHolder extends DisplayGenericHolder<MissionRemboursementZone> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayRemboursementZoneHolder.class);

	public DisplayRemboursementZoneHolder(MissionRemboursementZone data) {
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
