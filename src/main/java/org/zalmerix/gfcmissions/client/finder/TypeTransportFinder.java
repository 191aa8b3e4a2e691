/*
 * Fetches the transport types whose TEM_VALIDE_KEY is "O", ordered by libelle ascending.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport;

public class TypeTransportFinder extends CocktailFinder {

	/**
	 * Les types de transport valides, par libellé.
	 */
	public static NSArray<EOTypeTransport> findTypesTransportValides(EOEditingContext edc) {
		// Types with any other flag value, null included, are left out; a new ordering array is
		// built on each call.
		return EOTypeTransport.fetchAll(edc, getQualifierEqual(EOTypeTransport.TEM_VALIDE_KEY, "O"),
				new NSArray<EOSortOrdering>(new EOSortOrdering(EOTypeTransport.LIBELLE_KEY, EOSortOrdering.CompareAscending)));
	}
}
