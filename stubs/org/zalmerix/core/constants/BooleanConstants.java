/*
 * Stand-in for the framework's BooleanConstants (org.zalmerix.core.constants): the two values of a
 * boolean flag as the applications store and exchange it ("O" / "N").
 */
package org.zalmerix.core.constants;

public enum BooleanConstants {
	VRAI("O"),
	FAUX("N");

	private final String value;

	BooleanConstants(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
