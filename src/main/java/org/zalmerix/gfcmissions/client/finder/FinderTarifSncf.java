/*
 * Fetches the EOTarifSncf rows that cover a given distance and period, joining a distance-band
 * test and a period test in one AND qualifier. The matches come back sorted by prixKm ascending,
 * so the lowest per-kilometre price comes first.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinderTarifSncf extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(FinderTarifSncf.class);

	public static NSArray<EOSortOrdering> getSortPrixKm() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering("prixKm", EOSortOrdering.CompareAscending));
	}

	public static NSArray<EOTarifSncf> findTarifsForKilometres(EOEditingContext edc, Number kilometres, NSTimestamp debut, NSTimestamp fin) {
		NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
		// Requiring kmDebut at or below the distance and kmFin at or above it keeps only bands
		// containing it, ends included. For example, 150 km matches both a 100–150 band and a
		// 150–300 band.
		andQualifier.addObject(getQualifierBeforeEq("kmDebut", kilometres));
		andQualifier.addObject(getQualifierAfterEq("kmFin", kilometres));
		
		// The period test is built by the inherited helper from dateDebut/dateFin and the
		// debut/fin arguments.
		andQualifier.addObject(getQualifierForPeriode("dateDebut", debut, "dateFin", fin));
		return EOTarifSncf.fetchAll(edc, new EOAndQualifier(andQualifier), getSortPrixKm());
	}
	
}
