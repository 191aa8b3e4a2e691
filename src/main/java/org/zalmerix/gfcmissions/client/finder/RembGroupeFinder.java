/*
 * Fetches the reimbursement groups whose TEM_VALIDE_KEY is "O", ordered by libelle ascending.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EORembGroupe;

public class RembGroupeFinder extends CocktailFinder {

	/**
	 * Les groupes de remboursement valides, par libellé.
	 */
	public static NSArray<EORembGroupe> rechercherGroupesValides(EOEditingContext edc) {
		// A group with any other flag value, null included, is left out; the ordering array is
		// built anew on each call.
		return EORembGroupe.fetchAll(edc, getQualifierEqual(EORembGroupe.TEM_VALIDE_KEY, "O"),
				new NSArray<EOSortOrdering>(new EOSortOrdering(EORembGroupe.LIBELLE_KEY, EOSortOrdering.CompareAscending)));
	}
}
