/* Stand-in for WebObjects' EOAndQualifier (com.webobjects.eocontrol): holds when all its
 * qualifiers hold (always, when it has none). */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

public class EOAndQualifier extends EOQualifier {

	private final NSArray<EOQualifier> qualifiers;

	public EOAndQualifier(NSArray qualifiers) {
		this.qualifiers = new NSArray<EOQualifier>(qualifiers);
	}

	public NSArray qualifiers() {
		return qualifiers;
	}

	@Override
	public boolean evaluateWithObject(Object object) {
		for (EOQualifier q : qualifiers) {
			if (q != null && !q.evaluateWithObject(object)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "(" + String.join(" and ", qualifiers.stream().map(String::valueOf).toArray(String[]::new)) + ")";
	}
}
