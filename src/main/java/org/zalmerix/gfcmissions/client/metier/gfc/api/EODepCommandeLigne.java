/*
 * Adds a reusable two-key sort ordering to the order-line entity.
 */
package org.zalmerix.gfcmissions.client.metier.gfc.api;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EODepCommandeLigne extends _EODepCommandeLigne {
    private static final Logger LOGGER = LoggerFactory.getLogger(EODepCommandeLigne.class);

    /**
     * Order lines sorted by order label, then line label.
     */
    public static NSArray<EOSortOrdering> getSortLibelle() {
        // A new array is built on each call, so a caller may change it without affecting others.
        // With CompareAscending the labels are compared case-sensitively; lines with equal order
        // labels are then ordered by their line label.
        NSMutableArray<EOSortOrdering> sorts = new NSMutableArray<EOSortOrdering>();
        sorts.addObject(new EOSortOrdering(LIBELLE_COMMANDE_KEY, EOSortOrdering.CompareAscending));
        sorts.addObject(new EOSortOrdering(LIBELLE_LIGNE_KEY, EOSortOrdering.CompareAscending));
        return sorts;
    }
}
