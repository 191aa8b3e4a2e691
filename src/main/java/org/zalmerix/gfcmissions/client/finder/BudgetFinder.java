/*
 * Fetches the budget lines whose mission relationship equals the given mission.
 */
package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOBudget;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;

public class BudgetFinder extends CocktailFinder {

	/**
	 * Lignes budgétaires de la mission (aucune pour une mission pas encore enregistrée).
	 */
	public static NSArray<EOBudget> findForMission(EOEditingContext edc, EOMission mission) {
		// A null sort ordering is passed, so no order is requested from the fetch and callers get
		// rows in whatever order it returns.
		return EOBudget.fetchAll(edc, getQualifierEqual(EOBudget.TO_MISSION_KEY, mission), null);
	}
}
