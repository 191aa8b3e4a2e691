package org.zalmerix.gfcmissions.common;

/**
 * Constantes communes de l'application.
 */
public final class Constantes {

	/** Nombre de décimales des montants calculés. */
	public static final int USED_DECIMALES = 2;

	/**
	 * Holds constants only, so the class cannot be instantiated.
	 */
	private Constantes() {
	}
}
