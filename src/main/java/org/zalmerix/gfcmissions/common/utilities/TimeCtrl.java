/*
 * Turns a typed time of day into HH:MM. The text is split into hours and minutes by a separator or
 * by its length, each part must be one or two digits, and the range is checked before zero-padded
 * formatting.
 */
package org.zalmerix.gfcmissions.common.utilities;

/**
 * Saisie des heures.
 */
public final class TimeCtrl {

	private TimeCtrl() {
	}

	/**
	 * Complète une heure saisie au format HH:MM : "9" donne "09:00", "930" "09:30", "1745"
	 * "17:45", "9h5" ou "9:5" "09:05". Renvoie "" si le texte n'est pas une heure valide (00:00 à
	 * 23:59).
	 */
	public static String timeCompletion(String saisie) {
		if (saisie == null) {
			return "";
		}
		// h, H and . all become colons, so "9h5" and "9.5" take the separator branch.
		String texte = saisie.trim().replace('h', ':').replace('H', ':').replace('.', ':');
		String heures;
		String minutes;
		int separateur = texte.indexOf(':');
		if (separateur >= 0) {
			heures = texte.substring(0, separateur);
			minutes = texte.substring(separateur + 1);
			if (minutes.isEmpty()) {
				minutes = "0";
			}
		} else if (texte.length() <= 2) {
			heures = texte;
			minutes = "0";
		} else if (texte.length() <= 4) {
			// With three or four digits the last two are minutes: "930" gives hours "9" and
			// minutes "30".
			heures = texte.substring(0, texte.length() - 2);
			minutes = texte.substring(texte.length() - 2);
		} else {
			return "";
		}
		// This also rejects signs and extra colons: "12:3:4" leaves "3:4" as minutes.
		if (!estNombre(heures, 2) || !estNombre(minutes, 2)) {
			return "";
		}
		int h = Integer.parseInt(heures);
		int m = Integer.parseInt(minutes);
		if (h > 23 || m > 59) {
			return "";
		}
		return String.format("%02d:%02d", h, m);
	}

	private static boolean estNombre(String texte, int longueurMax) {
		if (texte.isEmpty() || texte.length() > longueurMax) {
			return false;
		}
		for (char c : texte.toCharArray()) {
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}
}
