/*
 * Entity class with two finders, one by id and one for the valid rows sorted by long label, and a
 * toString that gives the short label.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOPayeur extends _EOPayeur {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOPayeur.class);

	public static final NSArray<EOSortOrdering> SORT_ARRAY_LIBELLE_LONG = new NSArray<EOSortOrdering>(new EOSortOrdering(LIBELLE_LONG_KEY, EOSortOrdering.CompareAscending));

	public EOPayeur() {
		super();
	}

	public static EOPayeur findById(EOEditingContext edc, Number key) {
		// Returns the first match, or null when no row has this id.
		return fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual(ID_KEY, key));
	}

	public static NSArray<EOPayeur> findPayeuresValides(EOEditingContext edc) {
		// Keeps only rows whose temValide is exactly "O", in ascending libelleLong order.
		return fetchAll(edc, CocktailFinder.getQualifierEqual(TEM_VALIDE_KEY, "O"), SORT_ARRAY_LIBELLE_LONG);
	}

	public String toString() {
		return libelleCourt();
	}

}
