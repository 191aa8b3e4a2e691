/*
 * Wraps a DestinationDepense so a list widget can show its codeEtAbreviation() text, and builds
 * holder lists from entity collections. Each list starts with a holder around null, rendered as an
 * empty string, so the widget offers a blank choice ahead of the real entries.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayDestinationDepenseHolder extends DisplayGenericHolder<DestinationDepense> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayDestinationDepenseHolder.class);

	public DisplayDestinationDepenseHolder(DestinationDepense data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data != null) {
			return data.codeEtAbreviation();
		}
		return "";
	}

	public static List<DisplayDestinationDepenseHolder> getHolderFromEntity(Collection<DestinationDepense> entities) {
		List<DisplayDestinationDepenseHolder> result = new ArrayList<DisplayDestinationDepenseHolder>();
		// The blank holder is always at index 0, so a collection of n entities yields n + 1
		// holders; an empty collection yields only the blank one.
		result.add(new DisplayDestinationDepenseHolder(null));
		for (DestinationDepense destinationDepense : entities) {
			result.add(new DisplayDestinationDepenseHolder(destinationDepense));
		}
		return result;
	}

}
