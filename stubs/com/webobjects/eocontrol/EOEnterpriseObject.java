/* Stand-in for WebObjects' EOEnterpriseObject (com.webobjects.eocontrol): an object managed by an
 * EOEditingContext, with stored values, relationships and validation. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSKeyValueCodingAdditions;
import com.webobjects.foundation.NSValidation;

/**
 * Declares fewer methods than the WebObjects interface, which also has ones such as awakeFromFetch
 * and clearProperties.
 */
public interface EOEnterpriseObject extends NSKeyValueCodingAdditions, NSValidation {

	EOEditingContext editingContext();

	EOClassDescription classDescription();

	String entityName();

	Object storedValueForKey(String key);

	void takeStoredValueForKey(Object value, String key);

	void addObjectToBothSidesOfRelationshipWithKey(EOEnterpriseObject object, String key);

	void removeObjectFromBothSidesOfRelationshipWithKey(EOEnterpriseObject object, String key);

	void awakeFromInsertion(EOEditingContext ec);

	void validateForInsert() throws ValidationException;

	void validateForUpdate() throws ValidationException;

	void validateForDelete() throws ValidationException;

	void validateForSave() throws ValidationException;
}
