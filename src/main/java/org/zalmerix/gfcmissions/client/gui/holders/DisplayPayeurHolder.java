/*
 * Wraps a Payeur for display, showing its getLibelleLong() text, or an empty string when no Payeur
 * is held.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Payeur;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayPayeurHolder extends DisplayGenericHolder<Payeur> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayPayeurHolder.class);

	public DisplayPayeurHolder(Payeur data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data != null) {
			return data.getLibelleLong();
		}
		return "";
	}

}
