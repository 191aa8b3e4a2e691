package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;

public class TrajetFinder extends CocktailFinder {

	/**
	 * Les trajets de la mission dans l'ordre chronologique : le premier est celui qui part le
	 * premier.
	 */
	public static NSArray<EOTrajet> rechercherPourMission(EOEditingContext edc, EOMission mission) {
		// The order comes from EOTrajet.SORT_ARRAY_DEBUT_ASC. Callers that take the first element
		// as the first departure depend on it.
		return EOTrajet.fetchAll(edc, getQualifierEqual(EOTrajet.TO_MISSION_KEY, mission), EOTrajet.SORT_ARRAY_DEBUT_ASC);
	}
}
