/*
 * Stand-in for the framework's GfcException (org.zalmerix.fwkcktlgfcbridgegfcbase.common): the
 * unchecked exception of the GFC business rules; its message is a message key or a text.
 */
package org.zalmerix.fwkcktlgfcbridgegfcbase.common;

public class GfcException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public GfcException(String message) {
		super(message);
	}
}
