/*
 * Entity class that adds an ascending sort on code for the fetchers and a toString of the form
 * code then label.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOModePaiement extends _EOModePaiement {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOModePaiement.class);

	public static final EOSortOrdering SORT_CODE = new EOSortOrdering(CODE_KEY, EOSortOrdering.CompareAscending);
	/**
	 * Passed to the fetchAll overloads that take sortOrderings.
	 */
	public static final NSArray<EOSortOrdering> SORT_ARRAY_CODE = new NSArray<EOSortOrdering>(SORT_CODE);

	public EOModePaiement() {
		super();
	}

	public String toString() {
		// A null part prints as "null", for example "01 - null".
		return code() + " - " + libelle();
	}

}
