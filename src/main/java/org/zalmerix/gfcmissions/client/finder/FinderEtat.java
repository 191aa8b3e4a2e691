package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOEditingContext;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOEtat;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;

public class FinderEtat extends CocktailFinder {

	/**
	 * L'état de ce code (EOMission.ETAT_*), null s'il n'existe pas.
	 */
	public static EOEtat getEtat(EOEditingContext edc, String code) {
		// Matches on code only. If several states share a code, the first one fetched is returned.
		return EOEtat.fetchFirstByQualifier(edc, getQualifierEqual(EOEtat.CODE_KEY, code));
	}

	/**
	 * Libellé de l'état "en cours", celui d'une mission qui vient d'être créée.
	 */
	public static String getLibelleEtatEnCours(EOEditingContext edc) {
		// Gives null when that state is missing, so callers must accept a null label.
		EOEtat etat = getEtat(edc, EOMission.ETAT_EN_COURS);
		return etat == null ? null : etat.libelle();
	}
}
