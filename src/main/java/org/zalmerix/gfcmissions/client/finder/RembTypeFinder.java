/*
 * Provides a libelle sort order and fetches the valid reimbursement types of one group using that
 * order.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EORembGroupe;
import org.zalmerix.gfcmissions.client.metier.mission.EORembType;

public class RembTypeFinder extends CocktailFinder {

	/**
	 * Builds a new one-element array on each call, ascending on libelle.
	 */
	public static NSArray<EOSortOrdering> getSortLibelle() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering(EORembType.LIBELLE_KEY, EOSortOrdering.CompareAscending));
	}

	/**
	 * Les types de remboursement valides du groupe, par libellé.
	 */
	public static NSArray<EORembType> rechercherTypesValidesPourGroupe(EOEditingContext edc, EORembGroupe groupe) {
		// Both conditions must hold: the type belongs to the given group and its flag is "O". A
		// valid type of another group, or an invalid type of this group, is excluded.
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		andQualifiers.addObject(getQualifierEqual(EORembType.TO_REMB_GROUPE_KEY, groupe));
		andQualifiers.addObject(getQualifierEqual(EORembType.TEM_VALIDE_KEY, "O"));
		return EORembType.fetchAll(edc, new EOAndQualifier(andQualifiers), getSortLibelle());
	}
}
