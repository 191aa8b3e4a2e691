package org.zalmerix.gfcmissions.common.utilities;

import java.awt.Color;

/**
 * Couleurs et listes communes aux vues.
 */
public final class CocktailConstantes {

	/** Fond des tables des vues d'édition et de saisie. */
	public static final Color COLOR_BKG_TABLE_VIEW = new Color(240, 240, 230);
	/** Fond des tables de nomenclatures. */
	public static final Color COLOR_FOND_NOMENCLATURES = new Color(255, 255, 240);
	/** Fond de la ligne sélectionnée d'une table. */
	public static final Color COLOR_SELECTED_ROW = new Color(176, 196, 222);
	/** Fond de la ligne sélectionnée d'une table de nomenclature. */
	public static final Color COLOR_SELECT_NOMENCLATURES = new Color(255, 228, 181);

	/** Mois de l'année, de janvier (index 0) à décembre (index 11). */
	public static final String[] LISTE_MOIS = {"Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Août",
			"Septembre", "Octobre", "Novembre", "Décembre"};

	/**
	 * Constants only. LISTE_MOIS indexes match Calendar.MONTH, where January is 0 and December 11.
	 */
	private CocktailConstantes() {
	}
}
