/*
 * Finds a supplier's RIB records whose RIB_VALIDE_KEY is "O", either as a list or as the first
 * record of that list.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.grhum.EORib;

public class FinderRibfour extends CocktailFinder {

	/**
	 * Les RIB valides (ribValide "O") du fournisseur ; aucun sans fournisseur.
	 */
	public static NSArray<EORib> findRibsValidesForFournis(EOEditingContext edc, EOFournis fournis) {
		// A null supplier yields an empty array rather than null, so findRibValideForFournis can
		// call isEmpty without a null check.
		if (fournis == null) {
			return new NSArray<EORib>();
		}
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		andQualifiers.addObject(getQualifierEqual(EORib.TO_FOURNIS_KEY, fournis));
		andQualifiers.addObject(getQualifierEqual(EORib.RIB_VALIDE_KEY, "O"));
		// No sort ordering is given, so no order among several valid RIBs is requested.
		return EORib.fetchAll(edc, new EOAndQualifier(andQualifiers), null);
	}

	/**
	 * Le premier RIB valide du fournisseur, null s'il n'en a pas.
	 */
	public static EORib findRibValideForFournis(EOEditingContext edc, EOFournis fournis) {
		NSArray<EORib> ribs = findRibsValidesForFournis(edc, fournis);
		// With several valid RIBs, this is the one the fetch returned first; with none, the result
		// is null.
		return ribs.isEmpty() ? null : ribs.get(0);
	}
}
