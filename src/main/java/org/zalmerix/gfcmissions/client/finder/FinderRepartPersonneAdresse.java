/*
 * Looks up a person's address link by person id and address type code, with the two conditions
 * combined by AND.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.grhum.EORepartPersonneAdresse;

public class FinderRepartPersonneAdresse extends CocktailFinder {

	/**
	 * L'adresse de la personne de ce type ("PERSO" ou "PRO"), null si elle n'en a pas.
	 */
	public static EORepartPersonneAdresse findAdresse(EOEditingContext edc, Number persId, String typeAdresse) {
		// Without a person id, no query is run.
		if (persId == null) {
			return null;
		}
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		// Any Number is turned into an Integer before the comparison; for example, a Long 42 is
		// matched as Integer 42.
		andQualifiers.addObject(getQualifierEqual(EORepartPersonneAdresse.PERS_ID_KEY, Integer.valueOf(persId.intValue())));
		andQualifiers.addObject(getQualifierEqual(EORepartPersonneAdresse.TADR_CODE_KEY, typeAdresse));
		// If several rows match, only the first one fetched is returned.
		return EORepartPersonneAdresse.fetchFirstByQualifier(edc, new EOAndQualifier(andQualifiers));
	}
}
