/*
 * Stand-in for the framework's CocktailExports (org.zalmerix.application.common.utilities): builds
 * the fields of a CSV line for a spreadsheet (";" after each field, decimals with a comma; a text
 * holding ";", a quote or a line break is quoted).
 */
package org.zalmerix.application.common.utilities;

import java.math.BigDecimal;

public class CocktailExports {

	private static final String SEPARATEUR = ";";

	public static String ajouterChamp(String texte) {
		if (texte == null) {
			return SEPARATEUR;
		}
		if (texte.contains(SEPARATEUR) || texte.contains("\"") || texte.contains("\n")) {
			return "\"" + texte.replace("\"", "\"\"") + "\"" + SEPARATEUR;
		}
		return texte + SEPARATEUR;
	}

	public static String ajouterChampNumber(Number nombre) {
		return (nombre == null ? "" : nombre.toString()) + SEPARATEUR;
	}

	public static String ajouterChampDecimal(BigDecimal nombre) {
		return (nombre == null ? "" : nombre.toPlainString().replace('.', ',')) + SEPARATEUR;
	}

	/** nb champs vides. */
	public static String ajouterChampVide(int nb) {
		StringBuilder champs = new StringBuilder();
		for (int i = 0; i < nb; i++) {
			champs.append(SEPARATEUR);
		}
		return champs.toString();
	}
}
