/* Stand-in for WebObjects' NSMutableDictionary (com.webobjects.foundation): the modifiable
 * NSDictionary; a null value removes the key. */
package com.webobjects.foundation;

public class NSMutableDictionary<K, V> extends NSDictionary<K, V> {

	private static final long serialVersionUID = 1L;

	public NSMutableDictionary() {
		super();
	}

	public void setObjectForKey(V value, K key) {
		// WebObjects throws here instead.
		if (value == null) {
			remove(key);
		} else {
			put(key, value);
		}
	}
}
