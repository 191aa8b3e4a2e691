/*
 * Wraps a CodeAnalytique so a list widget can show it as its code, then " - " and its label. It
 * also builds holder lists from entity collections, each starting with a holder around null that
 * renders as an empty string, giving a blank first choice.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeAnalytique;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayCodeAnalytiqueHolder extends DisplayGenericHolder<CodeAnalytique> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayCodeAnalytiqueHolder.class);

	public DisplayCodeAnalytiqueHolder(CodeAnalytique data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data != null) {
			StringBuilder sb = new StringBuilder();
			// Either part may be missing: a code alone gives just the code, and a label alone
			// gives " - " followed by the label.
			if (data.getCodeCodeAnalytique() != null) {
				sb.append(data.getCodeCodeAnalytique());
			}
			if (data.getLibelleCodeAnalytique() != null) {
				sb.append(" - ").append(data.getLibelleCodeAnalytique());
			}
			return sb.toString();
		}
		return "";
	}

	public static List<DisplayCodeAnalytiqueHolder> getHolderFromEntity(Collection<CodeAnalytique> entities) {
		List<DisplayCodeAnalytiqueHolder> result = new ArrayList<DisplayCodeAnalytiqueHolder>();
		result.add(new DisplayCodeAnalytiqueHolder(null));
		// Holders keep the collection's iteration order after the blank entry; a null collection
		// throws NullPointerException in this loop.
		for (CodeAnalytique codeAnalytique : entities) {
			result.add(new DisplayCodeAnalytiqueHolder(codeAnalytique));
		}
		return result;
	}

}
