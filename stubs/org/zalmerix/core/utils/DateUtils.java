/*
 * Stand-in for the framework's DateUtils (org.zalmerix.core.utils): null-safe date comparisons.
 */
package org.zalmerix.core.utils;

import java.util.Date;

public class DateUtils {

	/** true si les deux dates sont données et que la première est strictement après la seconde. */
	public static boolean isAfter(Date date, Date reference) {
		return date != null && reference != null && date.getTime() > reference.getTime();
	}
}
