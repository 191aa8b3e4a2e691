/*
 * Wraps a CodeExercice for display, showing the getCodeEtLibelle() text of its getCodeMarche()
 * value.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayCodeExerHolder extends DisplayGenericHolder<CodeExercice> {
	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayCodeExerHolder.class);

	public DisplayCodeExerHolder(CodeExercice ce) {
		super(ce);
	}

	@Override
	public String toString() {
		// Both the held object and its getCodeMarche() value may be null, and either case renders
		// as an empty string instead of throwing.
		if (data != null && data.getCodeMarche() != null) {
			return data.getCodeMarche().getCodeEtLibelle();
		}
		return "";
	}


}
