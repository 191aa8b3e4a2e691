/*
 * Stand-in for the framework's BooleanUtils (org.zalmerix.core.utils): a boolean written as a
 * stored flag, "O" for true and "N" for false.
 */
package org.zalmerix.core.utils;

import org.zalmerix.core.constants.BooleanConstants;

public class BooleanUtils {

	public static String toString(boolean valeur) {
		return (valeur ? BooleanConstants.VRAI : BooleanConstants.FAUX).getValue();
	}
}
