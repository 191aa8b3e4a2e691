package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Comparator;

/**
 * Orderings of accounts of the chart of accounts.
 */
public class PlanComptableExerciceSort {

	/**
	 * By level, then by number; null values come last.
	 */
	public static final Comparator<PlanComptableExercice> ORDERING_PAR_NIVEAU_ASC_PUIS_NUM_ASC = Comparator
			.comparing(PlanComptableExercice::getNiveau, Comparator.nullsLast(Comparator.<Integer>naturalOrder()))
			.thenComparing(PlanComptableExercice::getNum, Comparator.nullsLast(Comparator.<String>naturalOrder()));

	/**
	 * This class holds only the comparator and is never instantiated. Example: levels 1, 2, null
	 * sort in that order.
	 */
	private PlanComptableExerciceSort() {
	}
}
