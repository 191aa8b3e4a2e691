/*
 * Stand-in for the framework's CocktailFormats (org.zalmerix.application.common.utilities): the
 * display formats of amounts, decimals and dates (French conventions: comma decimal separator,
 * space between thousands).
 */
package org.zalmerix.application.common.utilities;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CocktailFormats {

	public static final NumberFormat FORMAT_MONETAIRE_AVEC_DEVISE = format("#,##0.00 \u20ac");
	public static final NumberFormat FORMAT_MONETAIRE_SANS_DEVISE = format("#,##0.00");
	public static final NumberFormat FORMAT_DECIMAL = format("0.00");
	public static final NumberFormat FORMAT_DECIMAL_3 = format("0.000");
	public static final SimpleDateFormat FORMAT_DATE_DDMMYYYY = new SimpleDateFormat("dd/MM/yyyy");

	private static NumberFormat format(String modele) {
		DecimalFormatSymbols symboles = DecimalFormatSymbols.getInstance(Locale.FRANCE);
		symboles.setGroupingSeparator(' ');
		return new DecimalFormat(modele, symboles);
	}
}
