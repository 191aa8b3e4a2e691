/*
 * Looks up an individual's current corps by fetching ElementCarriere rows through
 * EOElementCarriere and following the chosen element's toCorps relationship.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOCorps extends _EOCorps {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOCorps.class);

    /**
     * Corps of the individual's career element in force today (the HR base), the latest one
     * if several are; null when he has none.
     */
    public static EOCorps getCorpsFromMangue(EOEditingContext ec, EOIndividuUlr individu) {
        if (individu == null) {
            return null;
        }
        // Taken once so that the start and end comparisons below are made against the same
        // instant.
        NSTimestamp maintenant = new NSTimestamp();
        // Either alternative keeps an element that is still running: no end date at all
        // (open-ended) or an end date on or after now; an element that ended yesterday is dropped.
        NSMutableArray<EOQualifier> enCours = new NSMutableArray<EOQualifier>();
        enCours.addObject(CocktailFinder.getQualifierNullValue(EOElementCarriere.D_FIN_ELEMENT_KEY));
        enCours.addObject(CocktailFinder.getQualifierAfterEq(EOElementCarriere.D_FIN_ELEMENT_KEY, maintenant));
        NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
        andQualifier.addObject(CocktailFinder.getQualifierEqual(EOElementCarriere.TO_INDIVIDU_KEY, individu));
        // Excludes elements whose effect date is still in the future.
        andQualifier.addObject(CocktailFinder.getQualifierBeforeEq(EOElementCarriere.D_EFFET_ELEMENT_KEY, maintenant));
        andQualifier.addObject(new EOOrQualifier(enCours));
        // The descending sort on effect date is what makes the first row the most recently started
        // one; with two running elements, one effective since last year and one since last month,
        // last month's is returned.
        EOElementCarriere element = EOElementCarriere.fetchFirstByQualifier(ec, new EOAndQualifier(andQualifier),
                new NSArray<EOSortOrdering>(new EOSortOrdering(EOElementCarriere.D_EFFET_ELEMENT_KEY, EOSortOrdering.CompareDescending)));
        return element == null ? null : element.toCorps();
    }
}
