/*
 * Wraps a PlanComptableExercice for display as its number, " - " and its label, or an empty string
 * when nothing is held.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayPlanComptableHolder extends DisplayGenericHolder<PlanComptableExercice> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayPlanComptableHolder.class);

	public DisplayPlanComptableHolder(PlanComptableExercice data) {
		super(data);
	}

	@Override
	public String toString() {
		if (data != null) {
			// String concatenation prints a null number or label as the text "null" rather than
			// skipping that part.
			return data.getNum() + " - " + data.getLibelle();
		}
		return "";
	}

}
