/*
 * Fetches, in no set order, every EOFonction whose tyapId equals the given id. An unknown id gives
 * an empty array.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOFonction;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FonctionFinder extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(FonctionFinder.class);

	
	public static NSArray<EOFonction> rechercherPourTypeApplication(EOEditingContext ec, Integer idTypeApplication) {
		
		return EOFonction.fetchAll(ec, getQualifierEqual("tyapId", idTypeApplication), null);
	}
	
}
