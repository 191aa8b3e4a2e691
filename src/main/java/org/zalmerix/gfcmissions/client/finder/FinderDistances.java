/*
 * Fetches every distance record, with no filter, to list known origin and destination pairs.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import java.util.Arrays;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EODistances;

public class FinderDistances extends CocktailFinder {

	/**
	 * Tous les trajets connus, par origine puis destination.
	 */
	public static NSArray<EODistances> findTrajets(EOEditingContext edc) {
		// Origin is the first ordering, so destination only breaks ties: (A, C) comes before (B,
		// A), and (A, B) before (A, C).
		NSArray<EOSortOrdering> tri = new NSArray<EOSortOrdering>(Arrays.asList(
				new EOSortOrdering(EODistances.ORIGINE_KEY, EOSortOrdering.CompareAscending),
				new EOSortOrdering(EODistances.DESTINATION_KEY, EOSortOrdering.CompareAscending)));
		return EODistances.fetchAll(edc, tri);
	}
}
