/*
 * Selects EOIndemniteKm rates in three ways. The first uses zone, transport type, reference date
 * and vehicle power. The second uses zone among transport types flagged temPersonnel and temValide
 * "O". The third returns rates with no dateFin for such transport types in any valid zone sharing
 * the given zone's temDomTom and temEtranger values. Each method ANDs a list of qualifiers and
 * fetches unsorted, returning an empty array on any failure.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOIndemniteKm;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;
import org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport;
import org.zalmerix.gfcmissions.client.metier.mission.EOVehicule;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndemniteKmFinder extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(IndemniteKmFinder.class);

	public static NSArray<EOIndemniteKm> findIndemnitesForZoneAndVehicule(EOEditingContext edc, NSTimestamp dateRef, EORembZone zone, EOTypeTransport typeTransport, EOVehicule vehicule) {
		try {
			NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
			andQualifier.addObject(getQualifierEqual("toTypeTransport", typeTransport));
			andQualifier.addObject(getQualifierEqual("toRembZone", zone));
			// A rate applies from dateDebut inclusive. The OR below lets it be open-ended or end
			// on or after dateRef. For example, reference day 10 matches a rate starting day 1
			// that ends on day 10 or has no end, but not one ending on day 9.
			andQualifier.addObject(getQualifierBeforeEq("dateDebut", dateRef));

			// situation sans date fin ou avec une date fin posterieure ou egale a la date de reference
			NSMutableArray<EOQualifier> orQualifiers = new NSMutableArray<EOQualifier>();
			orQualifiers.addObject(getQualifierNullValue("dateFin"));
			orQualifiers.addObject(getQualifierAfterEq("dateFin", dateRef));
			andQualifier.addObject(new EOOrQualifier(orQualifiers));

			// Puissance vehicule mini
			andQualifier.addObject(getQualifierBeforeEq("pfMini", vehicule.puissance()));
			// Puissance vehicule maxi
			andQualifier.addObject(getQualifierAfterEq("pfMaxi", vehicule.puissance()));
			// The two power terms keep bands where pfMini ≤ power ≤ pfMaxi. For example, power 5
			// fits both a 3–5 and a 5–7 band. A null vehicule throws before this point and ends in
			// the catch.
			return EOIndemniteKm.fetchAll(edc, new EOAndQualifier(andQualifier), null);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return new NSArray<EOIndemniteKm>();
		}
	}

	public static NSArray<EOIndemniteKm> findIndemnitesForZoneAndVehiculePersonnel(EOEditingContext edc, EORembZone zone) {
		try {
			NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
			andQualifier.addObject(getQualifierEqual("toRembZone", zone));
			// No date or vehicle filter applies here, so every rate of the zone for such transport
			// types is returned, whatever its dates.
			andQualifier.addObject(getQualifierEqual("toTypeTransport.temPersonnel", "O"));
			andQualifier.addObject(getQualifierEqual("toTypeTransport.temValide", "O"));
			return EOIndemniteKm.fetchAll(edc, new EOAndQualifier(andQualifier), null);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return new NSArray<EOIndemniteKm>();
		}
	}

	public static NSArray<EOIndemniteKm> findAllActiveIndemnitesKmForTranportPersonnelBySameArea(EOEditingContext edc, EORembZone zone) {
		try {
			NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
			// Date Fin nulle
			andQualifier.addObject(getQualifierNullValue("dateFin"));
			// Transport doit être personnel
			andQualifier.addObject(getQualifierEqual("toTypeTransport.temPersonnel", "O"));
			// Type de transport doit être valide
			andQualifier.addObject(getQualifierEqual("toTypeTransport.temValide", "O"));
			// Zone de remboursement doit être valide
			andQualifier.addObject(getQualifierEqual("toRembZone.temValide", "O"));
			// On verifie que les zones soient dans la même region
			andQualifier.addObject(getQualifierEqual("toRembZone.temDomTom", zone.temDomTom()));
			// The zone is matched only through these two values, not by identity, so every valid
			// zone with the same pair contributes its rates.
			andQualifier.addObject(getQualifierEqual("toRembZone.temEtranger", zone.temEtranger()));
			return EOIndemniteKm.fetchAll(edc, new EOAndQualifier(andQualifier), null);
		} catch (Exception e) {
			// A null zone throws when building the qualifiers and lands here, returning an empty
			// array without logging.
			return new NSArray<EOIndemniteKm>();
		}
	}
}
