/*
 * Reads EOTrajetMotifs records, either all of them ordered by libelle or a single one found with a
 * like-qualifier on libelle through a hand-built fetch specification.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetMotifs;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinderTrajetMotifs extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(FinderTrajetMotifs.class);

	public static NSArray<EOTrajetMotifs> rechercherTous(EOEditingContext edc) {
		// Constitution d'un tableau de tri.
		NSMutableArray mySort = new NSMutableArray();
		mySort.addObject(new EOSortOrdering("libelle", EOSortOrdering.CompareAscending));
		// The null qualifier fetches every motif, and only the libelle sort applies.
		return EOTrajetMotifs.fetchAll(edc, null, mySort);
	}

	public static EOTrajetMotifs findMotifForLibelle(EOEditingContext ec, String libelle) {
		// Un qualifier pour selectionner le motif en fonction du libelle.
		EOQualifier myQualifier = getQualifierLike("libelle", libelle);
		// Creation d'une specification de recherche (Pour l'entite
		// TrajetMotifs).
		EOFetchSpecification fs = new EOFetchSpecification("TrajetMotifs", myQualifier, null);
		// Refetched rows overwrite objects already held in the editing context, so the returned
		// motif carries stored values rather than pending edits.
		fs.setRefreshesRefetchedObjects(true);
		try {
			// If several motifs match, the first in fetch order wins. With no match,
			// objectAtIndex(0) throws, and the catch turns that into a logged null.
			return (EOTrajetMotifs) ec.objectsWithFetchSpecification(fs).objectAtIndex(0);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

}
