package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.application.common.utilities.CocktailFinder;

public class FinderExercice extends CocktailFinder {

	/**
	 * Tous les exercices, du plus récent au plus ancien.
	 */
	public static NSArray<EOExercice> findExercices(EOEditingContext edc) {
		// Sorted descending on the year, so the first element is the most recent exercise.
		return EOExercice.fetchAll(edc, new NSArray<EOSortOrdering>(new EOSortOrdering(EOExercice.EXE_EXERCICE_KEY, EOSortOrdering.CompareDescending)));
	}

	/**
	 * L'exercice de cette année, null s'il n'est pas créé.
	 */
	public static EOExercice findExercice(EOEditingContext edc, Integer exercice) {
		// Exact match on the year. Gives null when no exercise row exists for it.
		return EOExercice.fetchFirstByQualifier(edc, getQualifierEqual(EOExercice.EXE_EXERCICE_KEY, exercice));
	}
}
