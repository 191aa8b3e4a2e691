/* Stand-in for WebObjects' EOTemporaryGlobalID (com.webobjects.eocontrol): the global ID of an
 * inserted object that has no key yet; equal only to itself. */
package com.webobjects.eocontrol;

import java.util.concurrent.atomic.AtomicLong;

public class EOTemporaryGlobalID extends EOGlobalID {

	private static final AtomicLong COMPTEUR = new AtomicLong();

	private final long numero = COMPTEUR.incrementAndGet();

	@Override
	public boolean isTemporary() {
		return true;
	}

	@Override
	public String toString() {
		return "EOTemporaryGlobalID[" + numero + "]";
	}
}
