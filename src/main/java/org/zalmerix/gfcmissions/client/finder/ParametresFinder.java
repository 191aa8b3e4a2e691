package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionParametres;

/**
 * Paramètres de l'application (GFC_MISSIONS.MIS_PARAMETRES), un par clé et par exercice. Une clé
 * absente donne null : chaque appelant applique alors sa valeur par défaut.
 */
public class ParametresFinder extends CocktailFinder {

	/**
	 * Le paramètre de cette clé pour cet exercice, null s'il n'est pas encore défini.
	 */
	public static EOMissionParametres findParametre(EOEditingContext edc, Integer exercice, String key) {
		// Both the exercise and the key must match.
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		andQualifiers.addObject(getQualifierEqual(EOMissionParametres.ID_EXERCICE_KEY, exercice));
		andQualifiers.addObject(getQualifierEqual(EOMissionParametres.PARAM_KEY_KEY, key));
		return EOMissionParametres.fetchFirstByQualifier(edc, new EOAndQualifier(andQualifiers));
	}

	/**
	 * La valeur de la clé pour cet exercice, null si elle n'y est pas définie. Sans exercice, la
	 * valeur de l'exercice le plus récent qui la définit.
	 */
	public static String getValue(EOEditingContext edc, Integer exercice, String key) {
		// Without an exercise, the value falls back to the latest exercise that defines the key
		// rather than failing.
		if (exercice == null) {
			return getValue(edc, key);
		}
		// With an exercise given, there is no fallback to other exercises: a key defined only for
		// exercise N-1 gives null for N.
		EOMissionParametres parametre = findParametre(edc, exercice, key);
		return parametre == null ? null : parametre.value();
	}

	/**
	 * La valeur de la clé sur l'exercice le plus récent qui la définit, null si aucun ne la définit.
	 */
	public static String getValue(EOEditingContext edc, String key) {
		// The descending exercise sort makes the first match the highest exercise that defines the
		// key. A key set for N-1 and N returns the N value.
		EOMissionParametres parametre = EOMissionParametres.fetchFirstByQualifier(edc, getQualifierEqual(EOMissionParametres.PARAM_KEY_KEY, key),
				new NSArray<EOSortOrdering>(new EOSortOrdering(EOMissionParametres.ID_EXERCICE_KEY, EOSortOrdering.CompareDescending)));
		return parametre == null ? null : parametre.value();
	}
}
