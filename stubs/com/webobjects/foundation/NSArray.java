/* Stand-in for WebObjects' NSArray (com.webobjects.foundation): an ordered list that is also a
 * java.util.List; valueForKey on an array gives the array of its elements' values. */
package com.webobjects.foundation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * Unlike WebObjects' immutable NSArray, this stub accepts add and null elements.
 */
public class NSArray<E> extends ArrayList<E> implements NSKeyValueCoding {

	private static final long serialVersionUID = 1L;

	public NSArray() {
		super();
	}

	public NSArray(E object) {
		super(1);
		add(object);
	}

	public NSArray(Collection<? extends E> objects) {
		super(objects == null ? Collections.<E>emptyList() : objects);
	}

	public static NSArray<String> componentsSeparatedByString(String string, String separator) {
		NSArray<String> res = new NSArray<String>();
		if (string == null) {
			return res;
		}
		Collections.addAll(res, string.split(Pattern.quote(separator), -1));
		return res;
	}

	public int count() {
		return size();
	}

	public E objectAtIndex(int index) {
		return get(index);
	}

	public boolean containsObject(Object object) {
		return contains(object);
	}

	public Enumeration<E> objectEnumerator() {
		return Collections.enumeration(new ArrayList<E>(this));
	}

	public NSArray<E> immutableClone() {
		return new NSArray<E>(this);
	}

	/** The array of the values of key for each element (null elements give null). */
	public Object valueForKey(String key) {
		NSMutableArray<Object> res = new NSMutableArray<Object>();
		for (E e : this) {
			// WebObjects stores NSKeyValueCoding.NullValue for null values.
			res.add(NSKeyValueCoding.Utility.valueForKey(e, key));
		}
		return res;
	}

	public void takeValueForKey(Object value, String key) {
		for (E e : this) {
			NSKeyValueCoding.Utility.takeValueForKey(e, value, key);
		}
	}
}
