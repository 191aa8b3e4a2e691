/* Stand-in for WebObjects' EOCustomObject (com.webobjects.eocontrol): the base of enterprise
 * objects; key-value coding (accessor methods first, else stored values), relationships kept in
 * step on both sides through the class description's inverse, validation hooks. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSMutableArray;

import java.util.Collection;

public abstract class EOCustomObject implements EOEnterpriseObject {

	EOEditingContext editingContext;

	public EOCustomObject() {
	}

	public EOEditingContext editingContext() {
		return editingContext;
	}

	public EOClassDescription classDescription() {
		return EOClassDescription.classDescriptionForClass(getClass());
	}

	public String entityName() {
		EOClassDescription cd = classDescription();
		return cd == null ? getClass().getSimpleName() : cd.entityName();
	}

	public Object valueForKey(String key) {
		try {
			return NSKeyValueCoding.DefaultImplementation.valueForKey(this, key);
		} catch (NSKeyValueCoding.UnknownKeyException e) {
			return storedValueForKey(key);
		}
	}

	public void takeValueForKey(Object value, String key) {
		try {
			NSKeyValueCoding.DefaultImplementation.takeValueForKey(this, value, key);
		} catch (NSKeyValueCoding.UnknownKeyException e) {
			takeStoredValueForKey(value, key);
		}
	}

	public Object valueForKeyPath(String keyPath) {
		return NSKeyValueCodingAdditions.Utility.valueForKeyPath(this, keyPath);
	}

	public void takeValueForKeyPath(Object value, String keyPath) {
		NSKeyValueCodingAdditions.Utility.takeValueForKeyPath(this, value, keyPath);
	}

	private boolean isToMany(String key) {
		EOClassDescription cd = classDescription();
		return cd != null && cd.toManyRelationshipKeys().contains(key);
	}

	private String inverse(String key) {
		EOClassDescription cd = classDescription();
		return cd == null ? null : cd.inverseForRelationshipKey(key);
	}

	/** Sets a to-one, or adds to a to-many (a new array, the old one is left as it was). */
	void addObjectToPropertyWithKey(Object object, String key) {
		if (isToMany(key)) {
			Collection<?> current = (Collection<?>) storedValueForKey(key);
			NSMutableArray<Object> array = new NSMutableArray<Object>(current);
			if (indexOfIdentical(array, object) < 0) {
				array.add(object);
				takeStoredValueForKey(array, key);
			}
		} else {
			takeStoredValueForKey(object, key);
		}
	}

	/** Clears a to-one that holds object, or removes object from a to-many. */
	void removeObjectFromPropertyWithKey(Object object, String key) {
		if (isToMany(key)) {
			Collection<?> current = (Collection<?>) storedValueForKey(key);
			NSMutableArray<Object> array = new NSMutableArray<Object>(current);
			int i = indexOfIdentical(array, object);
			if (i >= 0) {
				array.remove(i);
				takeStoredValueForKey(array, key);
			}
		} else if (storedValueForKey(key) == object) {
			takeStoredValueForKey(null, key);
		}
	}

	private static int indexOfIdentical(NSMutableArray<Object> array, Object object) {
		for (int i = 0; i < array.size(); i++) {
			if (array.get(i) == object) {
				return i;
			}
		}
		return -1;
	}

	public void addObjectToBothSidesOfRelationshipWithKey(EOEnterpriseObject object, String key) {
		String inverse = inverse(key);
		if (inverse != null) {
			if (isToMany(key)) {
				// object leaves the to-many of its former owner
				Object oldOwner = object.storedValueForKey(inverse);
				if (oldOwner instanceof EOCustomObject && oldOwner != this) {
					((EOCustomObject) oldOwner).removeObjectFromPropertyWithKey(object, key);
				}
			} else {
				// this leaves the inverse to-many of its former destination
				Object old = storedValueForKey(key);
				if (old instanceof EOCustomObject && old != object) {
					((EOCustomObject) old).removeObjectFromPropertyWithKey(this, inverse);
				}
			}
		}
		addObjectToPropertyWithKey(object, key);
		if (inverse != null && object instanceof EOCustomObject) {
			((EOCustomObject) object).addObjectToPropertyWithKey(this, inverse);
		}
	}

	public void removeObjectFromBothSidesOfRelationshipWithKey(EOEnterpriseObject object, String key) {
		removeObjectFromPropertyWithKey(object, key);
		String inverse = inverse(key);
		if (inverse != null && object instanceof EOCustomObject) {
			((EOCustomObject) object).removeObjectFromPropertyWithKey(this, inverse);
		}
	}

	public void awakeFromInsertion(EOEditingContext ec) {
	}

	public void validateForInsert() throws ValidationException {
		validateForSave();
	}

	public void validateForUpdate() throws ValidationException {
		validateForSave();
	}

	/**
	 * This is empty in this stub, so a deletion is never refused here. In WebObjects, the method
	 * asks the class description to validate the object for deletion.
	 */
	public void validateForDelete() throws ValidationException {
	}

	/**
	 * This is empty in this stub, so validateForInsert and validateForUpdate check nothing. In
	 * WebObjects, the method has the class description validate the object and then validates each
	 * property's value, throwing a ValidationException when one fails.
	 */
	public void validateForSave() throws ValidationException {
	}

	@Override
	public String toString() {
		EOGlobalID gid = editingContext == null ? null : editingContext.globalIDForObject(this);
		return getClass().getSimpleName() + "(" + (gid == null ? "" : gid) + ")";
	}
}
