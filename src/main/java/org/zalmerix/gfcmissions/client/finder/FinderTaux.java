/*
 * Fetches EOTaux records for one currency, each query ANDing a currency match with an optional
 * bound on dateDebut. Results are ordered newest dateDebut first. The single-rate lookup takes the
 * head of that ordering, so it yields the rate with the latest start on or before the date. The
 * list lookup returns every match, and findDefaultWebTaux targets the currency whose code is EUR.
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
import org.zalmerix.gfcmissions.client.metier.mission.EOMonnaie;
import org.zalmerix.gfcmissions.client.metier.mission.EOTaux;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinderTaux extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(FinderTaux.class);

	public static NSArray<EOSortOrdering> getSortDateDesc() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering("dateDebut", EOSortOrdering.CompareDescending));
	}

	public static EOTaux rechercherPourMonnaieEtDate(EOEditingContext edc, EOMonnaie monnaie, NSTimestamp dateFin) {
		try {
			NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
			andQualifiers.addObject(getQualifierEqual("toMonnaie", monnaie));

			// With a null dateFin no date bound is added, so the latest-starting rate of the
			// currency is returned whatever its dates.
			if (dateFin != null) {
				andQualifiers.addObject(getQualifierBeforeEq("dateDebut", dateFin));
			}

			return EOTaux.fetchFirstByQualifier(edc, new EOAndQualifier(andQualifiers), getSortDateDesc());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Fetch errors are logged and reported as null, the same as no match, so callers must
			// handle null.
			return null;
		}
	}

	public static NSArray<EOTaux> rechercherPourMonnaieEtPeriode(EOEditingContext edc, EOMonnaie monnaie, NSTimestamp dateFin) {
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		andQualifiers.addObject(getQualifierEqual("toMonnaie", monnaie));

		if (dateFin != null) {
			// This bound is strict: a rate starting exactly on dateFin is left out here, though
			// rechercherPourMonnaieEtDate would pick it.
			andQualifiers.addObject(getQualifierBefore("dateDebut", dateFin));
		}

		return EOTaux.fetchAll(edc, new EOAndQualifier(andQualifiers), getSortDateDesc());
	}

	/**
	 * Permet de recuperer le taux Euro.
	 * @param edc
	 * @return
	 */
	public static EOTaux findDefaultWebTaux(EOEditingContext edc) {
		return EOTaux.fetchFirstByQualifier(edc, getQualifierEqual("toMonnaie.code", "EUR"));
	}

}
