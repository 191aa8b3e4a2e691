/*
 * Fetches the reimbursement zones whose TEM_VALIDE_KEY is "O", sorted with
 * EORembZone.SORT_ARRAY_LIBELLE_ASC.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;

public class FinderRembZone extends CocktailFinder {

	/**
	 * Les zones de remboursement valides, par libellé.
	 */
	public static NSArray<EORembZone> findZones(EOEditingContext edc) {
		// Any other flag value, null included, keeps a zone out of the list.
		return EORembZone.fetchAll(edc, getQualifierEqual(EORembZone.TEM_VALIDE_KEY, "O"), EORembZone.SORT_ARRAY_LIBELLE_ASC);
	}
}
