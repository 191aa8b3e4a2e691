/*
 * Reads integer settings stored as text for each exercice and key. The two halves of the
 * reimbursement quotient are exposed as public getters, and both go through getValeurEntiere,
 * which fetches the first matching row, parses its value and falls back to 1 on any gap.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOMissionParametres extends _EOMissionParametres {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOMissionParametres.class);

	public static final String NUMERATEUR_REMB = "NUMERATEUR_REMB";
	public static final String DENOMINATEUR_REMB = "DENOMINATEUR_REMB";

	public EOMissionParametres() {
		super();
	}

	/**
	 * Numerator of the reimbursement quotient (5 in "5/3") of the exercice; 1 when not set.
	 */
	public static Integer getNumerateurRemb(EOEditingContext edc, Integer exercice) {
		return getValeurEntiere(edc, exercice, NUMERATEUR_REMB);
	}

	/**
	 * Denominator of the reimbursement quotient (3 in "5/3") of the exercice; 1 when not set.
	 */
	public static Integer getDenominateurRemb(EOEditingContext edc, Integer exercice) {
		return getValeurEntiere(edc, exercice, DENOMINATEUR_REMB);
	}

	private static Integer getValeurEntiere(EOEditingContext edc, Integer exercice, String cle) {
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		andQualifiers.addObject(CocktailFinder.getQualifierEqual(ID_EXERCICE_KEY, exercice));
		andQualifiers.addObject(CocktailFinder.getQualifierEqual(PARAM_KEY_KEY, cle));
		// Several rows for one exercice and key raise no error, and the first one fetched is used.
		EOMissionParametres parametre = fetchFirstByQualifier(edc, new EOAndQualifier(andQualifiers));
		if (parametre == null || parametre.value() == null) {
			// A missing row or a null value gives 1, so when both halves are unset the quotient is
			// 1/1.
			return Integer.valueOf(1);
		}
		try {
			// Surrounding spaces are trimmed, so " 5 " gives 5, while "5/3", "" or "2.5" throw
			// NumberFormatException.
			return Integer.valueOf(parametre.value().trim());
		} catch (NumberFormatException e) {
			// The bad value is logged and then treated the same as an unset one.
			LOGGER.warn("Paramètre {} de l'exercice {} non numérique : {}", cle, exercice, parametre.value());
			return Integer.valueOf(1);
		}
	}

}
