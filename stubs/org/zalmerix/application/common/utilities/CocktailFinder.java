/*
 * Stand-in for the framework's CocktailFinder (org.zalmerix.application.common.utilities): builders
 * of the usual EOQualifiers ("key operator value", key being a key path); the project's finders
 * extend it and call them unqualified.
 */
package org.zalmerix.application.common.utilities;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

public class CocktailFinder {

	/** cle = valeur */
	public static EOQualifier getQualifierEqual(String cle, Object valeur) {
		return new EOKeyValueQualifier(cle, EOQualifier.QualifierOperatorEqual, valeur);
	}

	/** cle <> valeur */
	public static EOQualifier getQualifierNotEqual(String cle, Object valeur) {
		return new EOKeyValueQualifier(cle, EOQualifier.QualifierOperatorNotEqual, valeur);
	}

	/** cle vide */
	public static EOQualifier getQualifierNullValue(String cle) {
		return getQualifierEqual(cle, null);
	}

	/** cle renseignée */
	public static EOQualifier getQualifierNotNull(String cle) {
		return getQualifierNotEqual(cle, null);
	}

	/** cle < valeur */
	public static EOQualifier getQualifierBefore(String cle, Object valeur) {
		return new EOKeyValueQualifier(cle, EOQualifier.QualifierOperatorLessThan, valeur);
	}

	/** cle <= valeur */
	public static EOQualifier getQualifierBeforeEq(String cle, Object valeur) {
		return new EOKeyValueQualifier(cle, EOQualifier.QualifierOperatorLessThanOrEqualTo, valeur);
	}

	/** cle >= valeur */
	public static EOQualifier getQualifierAfterEq(String cle, Object valeur) {
		return new EOKeyValueQualifier(cle, EOQualifier.QualifierOperatorGreaterThanOrEqualTo, valeur);
	}

	/** cle contient texte, la casse ignorée (cle caseInsensitiveLike "*texte*"). */
	public static EOQualifier getQualifierLike(String cle, String texte) {
		return new EOKeyValueQualifier(cle, EOQualifier.QualifierOperatorCaseInsensitiveLike, "*" + texte + "*");
	}

	/** cle égale à l'une des valeurs. */
	public static EOQualifier getOrQualifierEqual(String cle, NSArray<?> valeurs) {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		for (Object valeur : valeurs) {
			qualifiers.addObject(getQualifierEqual(cle, valeur));
		}
		return new EOOrQualifier(qualifiers);
	}

	/**
	 * Les objets dont la période [cleDebut, cleFin] (cleFin vide : sans fin) chevauche [debut, fin],
	 * bornes comprises ; une borne nulle n'est pas testée.
	 */
	public static EOQualifier getQualifierForPeriode(String cleDebut, NSTimestamp debut, String cleFin, NSTimestamp fin) {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		if (fin != null) {
			qualifiers.addObject(getQualifierBeforeEq(cleDebut, fin));
		}
		if (debut != null) {
			NSMutableArray<EOQualifier> finApresDebut = new NSMutableArray<EOQualifier>();
			finApresDebut.addObject(getQualifierNullValue(cleFin));
			finApresDebut.addObject(getQualifierAfterEq(cleFin, debut));
			qualifiers.addObject(new EOOrQualifier(finApresDebut));
		}
		return new EOAndQualifier(qualifiers);
	}
}
