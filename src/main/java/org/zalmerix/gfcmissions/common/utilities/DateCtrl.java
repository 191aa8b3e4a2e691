package org.zalmerix.gfcmissions.common.utilities;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.webobjects.foundation.NSTimestamp;

/**
 * Dates : mise en forme et lecture selon des formats à la strftime (%d/%m/%Y %H:%M), comparaisons.
 * Directives reconnues : %d jour, %m mois, %Y année sur 4 chiffres, %y sur 2, %H heure (0-23),
 * %M minutes, %S secondes, %% le caractère %. Toutes les méthodes acceptent des dates nulles.
 */
public final class DateCtrl {

	public static final String FORMAT_DATE = "%d/%m/%Y";

	private DateCtrl() {
	}

	/** Date du jour à minuit. */
	public static NSTimestamp today() {
		// Uses the machine's time zone; only the time fields are reset, the date is kept.
		Calendar calendrier = Calendar.getInstance();
		calendrier.set(Calendar.HOUR_OF_DAY, 0);
		calendrier.set(Calendar.MINUTE, 0);
		calendrier.set(Calendar.SECOND, 0);
		calendrier.set(Calendar.MILLISECOND, 0);
		return new NSTimestamp(calendrier.getTime());
	}

	/** Date et heure courantes. */
	public static NSTimestamp now() {
		return new NSTimestamp(new Date());
	}

	/** La date au format jour/mois/année ; "" pour une date nulle. */
	public static String dateToString(Date date) {
		return dateToString(date, FORMAT_DATE);
	}

	/** La date au format donné (%d/%m/%Y %H:%M...) ; "" pour une date nulle. */
	public static String dateToString(Date date, String format) {
		if (date == null) {
			return "";
		}
		// A new formatter on each call, as SimpleDateFormat instances are not thread-safe.
		return new SimpleDateFormat(formatJava(format)).format(date);
	}

	/**
	 * Lit une date selon le format donné (%d/%m/%Y %H:%M...). Renvoie null si le texte est nul ou ne
	 * suit pas le format, ou si la date n'existe pas (31/02...).
	 */
	public static NSTimestamp stringToDate(String texte, String format) {
		if (texte == null) {
			return null;
		}
		SimpleDateFormat formateur = new SimpleDateFormat(formatJava(format));
		// Strict parsing makes an impossible day such as 31 February give null instead of rolling
		// over into March.
		formateur.setLenient(false);
		String chaine = texte.trim();
		ParsePosition position = new ParsePosition(0);
		Date date = formateur.parse(chaine, position);
		// parse stops before any extra characters, so a date followed by other text is refused as
		// a whole.
		if (date == null || position.getIndex() != chaine.length()) {
			return null;
		}
		return new NSTimestamp(date);
	}

	/** Vrai si date1 est strictement antérieure à date2 ; faux si l'une est nulle. */
	public static boolean isBefore(Date date1, Date date2) {
		return date1 != null && date2 != null && date1.getTime() < date2.getTime();
	}

	/** Vrai si date1 est antérieure ou égale à date2 ; faux si l'une est nulle. */
	public static boolean isBeforeEq(Date date1, Date date2) {
		return date1 != null && date2 != null && date1.getTime() <= date2.getTime();
	}

	/** Vrai si date1 est strictement postérieure à date2 ; faux si l'une est nulle. */
	public static boolean isAfter(Date date1, Date date2) {
		return date1 != null && date2 != null && date1.getTime() > date2.getTime();
	}

	/** Traduit un format %d/%m/%Y en motif SimpleDateFormat, le texte littéral entre apostrophes. */
	private static String formatJava(String format) {
		StringBuilder motif = new StringBuilder();
		StringBuilder litteral = new StringBuilder();
		// Example: "%d/%m/%Y %H:%M" becomes dd'/'MM'/'yyyy' 'HH':'mm, every literal run quoted.
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			if (c != '%') {
				litteral.append(c);
				continue;
			}
			// A lone % at the end has no directive and is refused.
			if (++i >= format.length()) {
				throw new IllegalArgumentException("Format de date incomplet : " + format);
			}
			char directive = format.charAt(i);
			// %% is plain text and joins the current literal run.
			if (directive == '%') {
				litteral.append('%');
				continue;
			}
			ajouterLitteral(motif, litteral);
			switch (directive) {
				case 'd': motif.append("dd"); break;
				case 'm': motif.append("MM"); break;
				case 'Y': motif.append("yyyy"); break;
				case 'y': motif.append("yy"); break;
				case 'H': motif.append("HH"); break;
				case 'M': motif.append("mm"); break;
				case 'S': motif.append("ss"); break;
				default: throw new IllegalArgumentException("Directive de date inconnue %" + directive + " dans " + format);
			}
		}
		ajouterLitteral(motif, litteral);
		return motif.toString();
	}

	private static void ajouterLitteral(StringBuilder motif, StringBuilder litteral) {
		if (litteral.length() > 0) {
			// An apostrophe inside quotes is written twice, which SimpleDateFormat reads back as
			// one.
			motif.append('\'').append(litteral.toString().replace("'", "''")).append('\'');
			litteral.setLength(0);
		}
	}
}
