package org.zalmerix.gfcmissions.common.utilities;

/**
 * Opérations sur les chaînes de caractères.
 */
public final class StringCtrl {

	private StringCtrl() {
	}

	/** Vrai si la chaîne est nulle ou ne contient que des espaces. */
	public static boolean chaineVide(String chaine) {
		return chaine == null || chaine.trim().length() == 0;
	}

	/**
	 * Met en majuscule la première lettre de chaque mot (après un espace, un tiret ou une
	 * apostrophe) et le reste en minuscules : "JEAN-PIERRE" donne "Jean-Pierre". Une chaîne nulle
	 * donne "".
	 */
	public static String capitalizedString(String chaine) {
		if (chaine == null) {
			return "";
		}
		StringBuilder resultat = new StringBuilder(chaine.length());
		boolean debutMot = true;
		for (char c : chaine.toCharArray()) {
			resultat.append(debutMot ? Character.toUpperCase(c) : Character.toLowerCase(c));
			// The separator itself is copied as is, and the next character starts a word: "o'neil"
			// gives "O'Neil".
			debutMot = c == ' ' || c == '-' || c == '\'';
		}
		return resultat.toString();
	}

	/** Remplace toutes les occurrences littérales de recherche ; une chaîne nulle reste nulle. */
	public static String replace(String chaine, String recherche, String remplacement) {
		// An empty search string would match between every two characters, so the text is returned
		// unchanged.
		if (chaine == null || recherche == null || recherche.isEmpty()) {
			return chaine;
		}
		return chaine.replace(recherche, remplacement == null ? "" : remplacement);
	}
}
