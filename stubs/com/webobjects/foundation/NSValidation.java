/* Stand-in for WebObjects' NSValidation (com.webobjects.foundation): only its nested, unchecked
 * ValidationException is used (enterprise objects inherit it as a member type). */
package com.webobjects.foundation;

public interface NSValidation {

	public static class ValidationException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public ValidationException(String message) {
			super(message);
		}
	}
}
