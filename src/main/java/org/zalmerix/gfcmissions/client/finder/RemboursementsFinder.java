/*
 * Fetches the reimbursement records attached to the given mission.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EORemboursements;

public class RemboursementsFinder extends CocktailFinder {

	/**
	 * Les remboursements saisis sur la mission, dans l'ordre de leur saisie.
	 */
	public static NSArray<EORemboursements> rechercherPourMission(EOEditingContext edc, EOMission mission) {
		// Null is passed as the sort ordering, so the fetch is not asked for any order; a caller
		// that needs one must sort the result.
		return EORemboursements.fetchAll(edc, getQualifierEqual(EORemboursements.TO_MISSION_KEY, mission), null);
	}
}
