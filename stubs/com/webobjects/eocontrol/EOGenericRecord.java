/* Stand-in for WebObjects' EOGenericRecord (com.webobjects.eocontrol): an enterprise object whose
 * stored values live in a map. A fault is filled by the root object store on first access; a
 * to-many never loaded on a saved object is fetched from the store on first access. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class EOGenericRecord extends EOCustomObject {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	boolean fault;

	public EOGenericRecord() {
		super();
	}

	private void willRead() {
		if (fault && editingContext != null) {
			editingContext.initializeFault(this);
		}
	}

	public Object storedValueForKey(String key) {
		willRead();
		if (!values.containsKey(key) && editingContext != null) {
			EOGlobalID gid = editingContext.globalIDForObject(this);
			EOClassDescription cd = classDescription();
			if (gid instanceof EOKeyGlobalID && cd != null && cd.toManyRelationshipKeys().contains(key)) {
				NSArray found = editingContext.rootObjectStore().objectsForSourceGlobalID(gid, key, editingContext);
				NSMutableArray<Object> array = new NSMutableArray<Object>(found);
				values.put(key, array);
				editingContext.recordSnapshotValue(this, key, array);
			}
		}
		return values.get(key);
	}

	public void takeStoredValueForKey(Object value, String key) {
		willRead();
		values.put(key, value);
	}

	/** Copy of the stored values (to-many arrays copied). */
	NSDictionary<String, Object> snapshot() {
		NSDictionary<String, Object> res = new NSDictionary<String, Object>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			res.put(e.getKey(), copyValue(e.getValue()));
		}
		return res;
	}

	static Object copyValue(Object value) {
		return value instanceof List ? new NSArray<Object>((List<?>) value) : value;
	}

	void restoreSnapshot(Map<String, Object> snapshot) {
		values.clear();
		for (Map.Entry<String, Object> e : snapshot.entrySet()) {
			Object v = e.getValue();
			values.put(e.getKey(), v instanceof List ? new NSMutableArray<Object>((List<?>) v) : v);
		}
	}

	boolean differsFrom(Map<String, Object> snapshot) {
		Set<String> keys = new HashSet<String>(values.keySet());
		keys.addAll(snapshot.keySet());
		for (String k : keys) {
			Object a = values.get(k);
			Object b = snapshot.get(k);
			boolean same = a instanceof BigDecimal && b instanceof BigDecimal ? ((BigDecimal) a).compareTo((BigDecimal) b) == 0 : Objects.equals(a, b);
			if (!same) {
				return true;
			}
		}
		return false;
	}

	void turnIntoFault() {
		values.clear();
		fault = true;
	}

	void initialiseToManyKeys() {
		EOClassDescription cd = classDescription();
		if (cd != null) {
			for (String key : cd.toManyRelationshipKeys()) {
				if (values.get(key) == null) {
					values.put(key, new NSMutableArray<Object>());
				}
			}
		}
	}
}
