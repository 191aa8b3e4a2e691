/*
 * Picks the default mission title in up to two queries: first among valid titles marked as
 * default, then, if none is found, among all valid titles.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOTitreMission;

public class TitreMissionFinder extends CocktailFinder {

	/**
	 * Le titre valide marqué par défaut (temDefaut "O") ; à défaut, le premier titre valide par
	 * libellé.
	 */
	public static EOTitreMission getDefault(EOEditingContext edc) {
		// Both queries share the same libelle ordering, so among several matches the
		// alphabetically first libelle wins, e.g. "Colloque" before "Stage".
		NSArray<EOSortOrdering> tri = new NSArray<EOSortOrdering>(new EOSortOrdering(EOTitreMission.LIBELLE_KEY, EOSortOrdering.CompareAscending));
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		andQualifiers.addObject(getQualifierEqual(EOTitreMission.TEM_VALIDE_KEY, "O"));
		andQualifiers.addObject(getQualifierEqual(EOTitreMission.TEM_DEFAUT_KEY, "O"));
		EOTitreMission titre = EOTitreMission.fetchFirstByQualifier(edc, new EOAndQualifier(andQualifiers), tri);
		// The fallback runs only when no valid title is marked as default; its result is returned
		// without a further check.
		if (titre == null) {
			titre = EOTitreMission.fetchFirstByQualifier(edc, getQualifierEqual(EOTitreMission.TEM_VALIDE_KEY, "O"), tri);
		}
		return titre;
	}
}
