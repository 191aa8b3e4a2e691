/* Stand-in for WebObjects' EOQualifier (com.webobjects.eocontrol): a condition on objects,
 * evaluated in memory with key-value coding over key paths (through a to-many step, the condition
 * holds if it holds for any element). Holds the operator selectors and the format parser for the
 * "key operator %@" forms. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSSelector;

import java.util.Collection;
import java.util.List;

public abstract class EOQualifier {

	public static final NSSelector QualifierOperatorEqual = new NSSelector("=");
	public static final NSSelector QualifierOperatorNotEqual = new NSSelector("<>");
	public static final NSSelector QualifierOperatorLessThan = new NSSelector("<");
	public static final NSSelector QualifierOperatorLessThanOrEqualTo = new NSSelector("<=");
	public static final NSSelector QualifierOperatorGreaterThan = new NSSelector(">");
	public static final NSSelector QualifierOperatorGreaterThanOrEqualTo = new NSSelector(">=");
	public static final NSSelector QualifierOperatorLike = new NSSelector("like");
	public static final NSSelector QualifierOperatorCaseInsensitiveLike = new NSSelector("caseInsensitiveLike");

	private static final NSSelector[] OPERATEURS = {QualifierOperatorEqual, QualifierOperatorNotEqual, QualifierOperatorLessThan,
			QualifierOperatorLessThanOrEqualTo, QualifierOperatorGreaterThan, QualifierOperatorGreaterThanOrEqualTo,
			QualifierOperatorLike, QualifierOperatorCaseInsensitiveLike};

	public abstract boolean evaluateWithObject(Object object);

	/** The selector written as op ("=", "==", "<>", "!=", "<", "<=", ">", ">=", "like",
	 * "caseInsensitiveLike"), or null. */
	public static NSSelector operatorSelectorForString(String op) {
		if ("==".equals(op)) {
			return QualifierOperatorEqual;
		}
		if ("!=".equals(op)) {
			return QualifierOperatorNotEqual;
		}
		for (NSSelector s : OPERATEURS) {
			if (s.name().equalsIgnoreCase(op)) {
				return s;
			}
		}
		return null;
	}

	/** "=", "<>", "<", "<=", ">", ">=", "like" or "caseInsensitiveLike". */
	public static String stringForOperatorSelector(NSSelector selector) {
		return selector.name();
	}

	/** Parses "key operator %@" (key may be a path), the value being the next argument. */
	public static EOQualifier qualifierWithQualifierFormat(String format, NSArray arguments) {
		// Only a single "key operator %@" is parsed; WebObjects' parser also takes and, or, not
		// and parentheses.
		String[] mots = format.trim().split("\\s+");
		NSSelector selector = mots.length == 3 ? operatorSelectorForString(mots[1]) : null;
		if (selector == null || !"%@".equals(mots[2]) || arguments == null || arguments.isEmpty()) {
			throw new IllegalArgumentException("Format de qualifier non reconnu : " + format);
		}
		return new EOKeyValueQualifier(mots[0], selector, arguments.get(0));
	}

	/** The elements of array that satisfy qualifier (all of them for a null qualifier), in order. */
	public static NSArray filteredArrayWithQualifier(NSArray array, EOQualifier qualifier) {
		NSMutableArray<Object> res = new NSMutableArray<Object>();
		if (array != null) {
			for (Object o : array) {
				if (qualifier == null || qualifier.evaluateWithObject(o)) {
					res.add(o);
				}
			}
		}
		return res;
	}

	/** Collects into values the values at the end of keyPath from object (through a to-many step,
	 * those of every element). */
	static void valuesForKeyPath(Object object, String keyPath, List<Object> values) {
		collecter(object, keyPath.split("\\."), 0, values);
	}

	private static void collecter(Object object, String[] cles, int i, List<Object> values) {
		if (object instanceof Collection) {
			for (Object o : (Collection<?>) object) {
				collecter(o, cles, i, values);
			}
		} else if (i == cles.length || object == null) {
			values.add(object);
		} else {
			collecter(NSKeyValueCoding.Utility.valueForKey(object, cles[i]), cles, i + 1, values);
		}
	}
}
