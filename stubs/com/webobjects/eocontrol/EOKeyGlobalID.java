/* Stand-in for WebObjects' EOKeyGlobalID (com.webobjects.eocontrol): the global ID of a stored row,
 * made of its entity name and primary key values. Numbers compare by value (1 = 1L = 1.0). */
package com.webobjects.eocontrol;

import java.math.BigDecimal;
import java.util.Arrays;

public class EOKeyGlobalID extends EOGlobalID {

	private final String entityName;
	private final Object[] keyValues;

	/**
	 * Built here with a public constructor, whereas in WebObjects the class is abstract and
	 * instances come from EOKeyGlobalID.globalIDWithEntityName.
	 */
	public EOKeyGlobalID(String entityName, Object[] keyValues) {
		this.entityName = entityName;
		this.keyValues = keyValues.clone();
	}

	public String entityName() {
		return entityName;
	}

	public Object[] keyValues() {
		return keyValues.clone();
	}

	private static Object normalise(Object value) {
		if (value instanceof Number) {
			BigDecimal d = new BigDecimal(value.toString()).stripTrailingZeros();
			return d.signum() == 0 ? BigDecimal.ZERO : d;
		}
		return value;
	}

	private Object[] normalisedKeys() {
		Object[] res = new Object[keyValues.length];
		for (int i = 0; i < res.length; i++) {
			res[i] = normalise(keyValues[i]);
		}
		return res;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof EOKeyGlobalID)) {
			return false;
		}
		EOKeyGlobalID other = (EOKeyGlobalID) o;
		return entityName.equals(other.entityName) && Arrays.equals(normalisedKeys(), other.normalisedKeys());
	}

	@Override
	public int hashCode() {
		return entityName.hashCode() * 31 + Arrays.hashCode(normalisedKeys());
	}

	@Override
	public String toString() {
		return entityName + Arrays.toString(keyValues);
	}
}
