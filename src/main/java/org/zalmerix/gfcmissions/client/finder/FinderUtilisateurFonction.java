/*
 * Lists one user's function assignments, keeping only those whose function has the tyapId held in
 * the class constant, in no set order.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.client.eof.EOUtilisateurFonction;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FinderUtilisateurFonction extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(FinderUtilisateurFonction.class);
	/**
	 * This tyapId is compared with fonction.tyapId in the query, so assignments to functions of
	 * any other application type are never returned.
	 */
	private static Number TYAP_ID_GFC_MISSIONS = new Integer(170);
	
	public static NSArray<EOUtilisateurFonction> findFonctionsForUtilisateur(EOEditingContext edc, EOUtilisateur utilisateur) {

		NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
		andQualifier.addObject(getQualifierEqual("utilisateur", utilisateur));
		// The filter follows the fonction relationship, so the user may hold more assignments than
		// this method returns.
		andQualifier.addObject(getQualifierEqual("fonction.tyapId", TYAP_ID_GFC_MISSIONS));
		return EOUtilisateurFonction.fetchAll(edc, new EOAndQualifier(andQualifier), null);
	}
	
}
