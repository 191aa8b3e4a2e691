/*
 * Looks up the EOFournis record tied to a persId.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FournisseurFinder extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(FournisseurFinder.class);

	/**
	 * Name-ascending ordering offered to callers; rechercherPourPersId passes no sort.
	 */
	public static NSArray<EOSortOrdering> getSortNom() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering("nom", EOSortOrdering.CompareAscending));
	}

	public static EOFournis rechercherPourPersId(EOEditingContext edc, Number persId) {
		try {
			// With no sort, which record comes back is not fixed when several share the persId. A
			// fetch error is logged and yields null, the same as no match.
			return EOFournis.fetchFirstByQualifier(edc, getQualifierEqual("persId", persId), null);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

}
