/*
 * Stand-in for the framework's StringCtrl (org.zalmerix.fwkcktlwebapp.common.util): string helpers.
 */
package org.zalmerix.fwkcktlwebapp.common.util;

public class StringCtrl {

	/** Le texte où chaque occurrence de recherche est remplacée par remplacement (null reste null). */
	public static String replace(String texte, String recherche, String remplacement) {
		if (texte == null || recherche == null || recherche.isEmpty()) {
			return texte;
		}
		return texte.replace(recherche, remplacement == null ? "" : remplacement);
	}
}
