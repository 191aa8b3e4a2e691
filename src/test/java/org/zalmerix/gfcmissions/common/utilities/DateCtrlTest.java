/*
 * Checks how DateCtrl parses and formats dates with %-patterns, how its comparisons treat nulls,
 * and what today() returns. The expected values are built from local calendar fields, so they are
 * in the JVM's default time zone.
 */
package org.zalmerix.gfcmissions.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import com.webobjects.foundation.NSTimestamp;

class DateCtrlTest {

	private static final String FORMAT = "%d/%m/%Y %H:%M";

	/**
	 * GregorianCalendar counts months from 0, hence mois - 1: date(2024, 2, 29, 23, 59) uses month
	 * index 1, which is 29 February. Seconds and milliseconds stay zero, so equality with a parsed
	 * value holds only if parsing also leaves them at zero.
	 */
	private static NSTimestamp date(int annee, int mois, int jour, int heure, int minute) {
		return new NSTimestamp(new GregorianCalendar(annee, mois - 1, jour, heure, minute).getTime());
	}

	@Test
	void lectureDesDatesSaisies() {
		assertEquals(date(2024, 1, 31, 0, 0), DateCtrl.stringToDate("31/01/2024 00:00", FORMAT));
		assertEquals(date(2024, 2, 29, 23, 59), DateCtrl.stringToDate("29/02/2024 23:59", FORMAT));
		assertEquals(date(2024, 12, 31, 0, 0), DateCtrl.stringToDate("31/12/2024", "%d/%m/%Y"));
		// date inexistante, texte incomplet ou en trop, heure hors bornes, texte nul
		assertNull(DateCtrl.stringToDate("29/02/2023 10:00", FORMAT));
		// 31 April does not exist. Like 29/02/2023, it gives null instead of rolling over into the
		// next month.
		assertNull(DateCtrl.stringToDate("31/04/2024 10:00", FORMAT));
		assertNull(DateCtrl.stringToDate("31/01/2024", FORMAT));
		assertNull(DateCtrl.stringToDate("31/01/2024 10:00x", FORMAT));
		// Hours must run from 0 to 23, so 24:30 gives null instead of being read as 00:30 on the
		// next day.
		assertNull(DateCtrl.stringToDate("31/01/2024 24:30", FORMAT));
		assertNull(DateCtrl.stringToDate(null, FORMAT));
	}

	@Test
	void miseEnForme() {
		NSTimestamp finDeMois = date(2024, 4, 30, 23, 5);
		assertEquals("30/04/2024 23:05", DateCtrl.dateToString(finDeMois, FORMAT));
		assertEquals("30/04/2024", DateCtrl.dateToString(finDeMois));
		assertEquals("23", DateCtrl.dateToString(finDeMois, "%H"));
		assertEquals("05", DateCtrl.dateToString(finDeMois, "%M"));
		assertEquals("2024", DateCtrl.dateToString(finDeMois, "%Y"));
		assertEquals("00:00", DateCtrl.dateToString(date(2025, 1, 1, 0, 0), "%H:%M"));
		// %y gives a two-digit year (2025 becomes 25), and %% gives a single literal percent sign.
		assertEquals("le 01/01/25 à 100%", DateCtrl.dateToString(date(2025, 1, 1, 0, 0), "le %d/%m/%y à 100%%"));
		// A null date formats as an empty string, not an exception.
		assertEquals("", DateCtrl.dateToString(null, FORMAT));
		// aller-retour
		assertEquals("31/12/2024 23:59", DateCtrl.dateToString(DateCtrl.stringToDate("31/12/2024 23:59", FORMAT), FORMAT));
	}

	@Test
	void comparaisons() {
		NSTimestamp minuit = date(2024, 3, 1, 0, 0);
		NSTimestamp veilleAuSoir = date(2024, 2, 29, 23, 59);
		NSTimestamp memeMinuit = date(2024, 3, 1, 0, 0);

		assertTrue(DateCtrl.isBefore(veilleAuSoir, minuit));
		// isBefore and isAfter are strict, so equal instants give false; isBeforeEq accepts them.
		assertFalse(DateCtrl.isBefore(minuit, memeMinuit));
		assertTrue(DateCtrl.isBeforeEq(minuit, memeMinuit));
		assertFalse(DateCtrl.isBeforeEq(minuit, veilleAuSoir));
		assertTrue(DateCtrl.isAfter(minuit, veilleAuSoir));
		assertFalse(DateCtrl.isAfter(minuit, memeMinuit));

		// A null operand on either side makes every comparison false.
		assertFalse(DateCtrl.isBefore(null, minuit));
		assertFalse(DateCtrl.isBeforeEq(minuit, null));
		assertFalse(DateCtrl.isAfter(null, null));
	}

	@Test
	void aujourdhuiEstAMinuit() {
		Calendar calendrier = Calendar.getInstance();
		calendrier.setTime(DateCtrl.today());
		// None of these fields can be negative, so a zero sum proves they are all zero.
		assertEquals(0, calendrier.get(Calendar.HOUR_OF_DAY) + calendrier.get(Calendar.MINUTE)
				+ calendrier.get(Calendar.SECOND) + calendrier.get(Calendar.MILLISECOND));
		assertTrue(DateCtrl.isBeforeEq(DateCtrl.today(), DateCtrl.now()));
	}
}
