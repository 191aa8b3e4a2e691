/* Stand-in for WebObjects' EOSortOrdering (com.webobjects.eocontrol): a key path and a direction;
 * sorts arrays in memory (empty values first when ascending). Also holds the value comparison used
 * by the qualifiers (numbers by value, dates by instant). */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSSelector;

import java.math.BigDecimal;
import java.util.Date;

public class EOSortOrdering {

	/**
	 * Only these two selectors exist here; WebObjects also has CompareCaseInsensitiveAscending and
	 * CompareCaseInsensitiveDescending.
	 */
	public static final NSSelector CompareAscending = new NSSelector("compareAscending");
	public static final NSSelector CompareDescending = new NSSelector("compareDescending");

	private final String key;
	private final NSSelector selector;

	public EOSortOrdering(String key, NSSelector selector) {
		this.key = key;
		this.selector = selector;
	}

	public String key() {
		return key;
	}

	public NSSelector selector() {
		return selector;
	}

	/** A sorted copy of array (stable: equal elements keep their order). */
	public static NSArray sortedArrayUsingKeyOrderArray(NSArray array, NSArray sortOrderings) {
		NSMutableArray<Object> res = new NSMutableArray<Object>(array);
		if (sortOrderings != null && !sortOrderings.isEmpty()) {
			res.sort((a, b) -> {
				for (Object o : sortOrderings) {
					EOSortOrdering so = (EOSortOrdering) o;
					int c = compareValues(NSKeyValueCodingAdditions.Utility.valueForKeyPath(a, so.key),
							NSKeyValueCodingAdditions.Utility.valueForKeyPath(b, so.key));
					if (c != 0) {
						return CompareDescending.equals(so.selector) ? -c : c;
					}
				}
				return 0;
			});
		}
		return res;
	}

	/** Orders two values: null first, numbers by value, dates by instant, else natural order. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static int compareValues(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
		}
		if (a instanceof Date && b instanceof Date) {
			return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
		}
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareTo(b.toString());
	}

	static boolean sameValue(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		if (a instanceof Number && b instanceof Number || a instanceof Date && b instanceof Date) {
			return compareValues(a, b) == 0;
		}
		return a.equals(b);
	}

	@Override
	public String toString() {
		return "(" + key + " " + selector.name() + ")";
	}
}
