/*
 * Looks up EOModePaiement records for an exercice, always requiring validite VALIDE. The
 * single-code lookup and the general list also require a domaine equal to the INTERNE or VIREMENT
 * value of ModePaiementDomaine, through the OR qualifier from restreindreDomainePourGfcMission.
 * The list for advances skips that domain test. Lists are sorted by
 * EOModePaiement.SORT_ARRAY_CODE.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.metier.mission.EOModePaiement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModePaiementFinder extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(ModePaiementFinder.class);

	/**
	 * Permet de retourner à partir du code passe en parametre le mode de paiement correspondant et valide.
	 * 
	 * @param edc
	 * @param code
	 * @param exercice
	 * @return
	 */
	public static EOModePaiement rechercherPourCode(EOEditingContext edc, String code, Integer exercice) {
		try {
			NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
			// These terms apply the same filters as findModesPaiements plus the code, but are
			// built from format strings instead of the inherited helpers.
			andQualifier.addObject(EOQualifier.qualifierWithQualifierFormat("validite = %@", new NSArray("VALIDE")));
			andQualifier.addObject(EOQualifier.qualifierWithQualifierFormat("code = %@", new NSArray(code)));
			andQualifier.addObject(EOQualifier.qualifierWithQualifierFormat("idExercice = %@", new NSArray(exercice)));
			andQualifier.addObject(restreindreDomainePourGfcMission());
			// The first match is returned with no sort order. Any failure is logged and yields
			// null.
			return EOModePaiement.fetchFirstByQualifier(edc, new EOAndQualifier(andQualifier));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}


	/**
	 * Permet de retourner les modes de paiement valides pour un exercice.
	 * 
	 * @param edc
	 * @param exercice
	 * @return
	 */
	public static NSArray<EOModePaiement> findModesPaiements(EOEditingContext edc, Integer exercice) {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		qualifiers.addObject(getQualifierEqual("validite", "VALIDE"));
		qualifiers.addObject(getQualifierEqual("idExercice", exercice));
		qualifiers.addObject(restreindreDomainePourGfcMission());

		return EOModePaiement.fetchAll(edc, new EOAndQualifier(qualifiers), EOModePaiement.SORT_ARRAY_CODE);
	}

	/**
	 * Same filters as findModesPaiements minus the domaine restriction, so valid modes of every
	 * domaine for the exercice are returned.
	 */
	public static NSArray<EOModePaiement> findModesPaiementsPourAvance(EOEditingContext edc, Integer exercice) {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		qualifiers.addObject(getQualifierEqual("validite", "VALIDE"));
		qualifiers.addObject(getQualifierEqual("idExercice", exercice));

		return EOModePaiement.fetchAll(edc, new EOAndQualifier(qualifiers), EOModePaiement.SORT_ARRAY_CODE);
	}

	/**
	 * Permet de restreindre à des domaines de gfcmission.
	 * 
	 * @return EOQualifier
	 */
	private static EOQualifier restreindreDomainePourGfcMission() {
		// A new OR qualifier is built on each call, and a mode passes if its domaine equals either
		// value. Widening the allowed domains means adding one more term here, which affects both
		// methods that use it.
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		qualifiers.addObject(EOQualifier.qualifierWithQualifierFormat("domaine = %@", new NSArray(ModePaiement.ModePaiementDomaine.INTERNE.getDomaine())));
		qualifiers.addObject(EOQualifier.qualifierWithQualifierFormat("domaine = %@", new NSArray(ModePaiement.ModePaiementDomaine.VIREMENT.getDomaine())));
		return new EOOrQualifier(qualifiers);
	}

}
