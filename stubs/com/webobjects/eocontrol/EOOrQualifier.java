/* Stand-in for WebObjects' EOOrQualifier (com.webobjects.eocontrol): holds when one of its
 * qualifiers holds (never, when it has none). */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

public class EOOrQualifier extends EOQualifier {

	private final NSArray<EOQualifier> qualifiers;

	public EOOrQualifier(NSArray qualifiers) {
		this.qualifiers = new NSArray<EOQualifier>(qualifiers);
	}

	public NSArray qualifiers() {
		return qualifiers;
	}

	@Override
	public boolean evaluateWithObject(Object object) {
		for (EOQualifier q : qualifiers) {
			if (q != null && q.evaluateWithObject(object)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "(" + String.join(" or ", qualifiers.stream().map(String::valueOf).toArray(String[]::new)) + ")";
	}
}
