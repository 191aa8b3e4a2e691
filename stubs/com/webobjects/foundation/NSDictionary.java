/* Stand-in for WebObjects' NSDictionary (com.webobjects.foundation): a java.util.Map (insertion
 * ordered) whose key-value coding reads its entries. */
package com.webobjects.foundation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike WebObjects' NSDictionary, this stub is modifiable.
 */
public class NSDictionary<K, V> extends LinkedHashMap<K, V> implements NSKeyValueCoding {

	private static final long serialVersionUID = 1L;

	public NSDictionary() {
		super();
	}

	public NSDictionary(Map<? extends K, ? extends V> map) {
		super(map);
	}

	public V objectForKey(Object key) {
		return get(key);
	}

	public Object valueForKey(String key) {
		return get(key);
	}

	@SuppressWarnings("unchecked")
	public void takeValueForKey(Object value, String key) {
		if (value == null) {
			remove(key);
		} else {
			put((K) key, (V) value);
		}
	}
}
