/*
 * Fetches every Excel export document record, with no filter, sorted ascending on KED_TYPE_KEY.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOExportsExcel;

public class FinderExportsExcel extends CocktailFinder {

	/**
	 * Les documents d'export Excel, par type.
	 */
	public static NSArray<EOExportsExcel> findDocuments(EOEditingContext edc) {
		// Records with the same type come out next to each other; their order among themselves is
		// not requested here.
		return EOExportsExcel.fetchAll(edc, new NSArray<EOSortOrdering>(new EOSortOrdering(EOExportsExcel.KED_TYPE_KEY, EOSortOrdering.CompareAscending)));
	}
}
