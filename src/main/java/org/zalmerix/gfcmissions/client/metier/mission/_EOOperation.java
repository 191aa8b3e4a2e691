package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Operation" entity, backed by GFC_API.VAPI_OPE_OPERATION.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOOperation extends EOGenericRecord {

	public static final String ENTITY_NAME = "Operation";
	public static final String ENTITY_TABLE_NAME = "GFC_API.VAPI_OPE_OPERATION";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String LIBELLE_KEY = "libelle";
	/**
	 * opeNumero is held as a String, so sorting on it is textual: "10" sorts before "9".
	 */
	public static final String OPE_NUMERO_KEY = "opeNumero";

	public static final String ID_KEY = "id";

	public static final String LIBELLE_COLKEY = "LIBELLE";
	public static final String OPE_NUMERO_COLKEY = "OPE_NUMERO";

	public static final String ID_COLKEY = "ID_OPERATION";

	public _EOOperation() {
		super();
	}

	public String libelle() {
		return (String) storedValueForKey(LIBELLE_KEY);
	}

	public void setLibelle(String value) {
		takeStoredValueForKey(value, LIBELLE_KEY);
	}

	public String opeNumero() {
		return (String) storedValueForKey(OPE_NUMERO_KEY);
	}

	public void setOpeNumero(String value) {
		takeStoredValueForKey(value, OPE_NUMERO_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The entityName argument chooses the entity, so this can insert an object that is not an
		// Operation.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			// A null class description means the name is not modelled. The exception carries the
			// name as given.
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOOperation> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOOperation> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOOperation> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOOperation> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep fetch: instances of sub-entities of Operation are returned too.
		fetchSpec.setIsDeep(true);
		// Distinct asks the database to drop duplicate rows. It is off in every shorter overload.
		fetchSpec.setUsesDistinct(distinct);
		// Unchecked cast of the raw result array. Every element is expected to be an EOOperation.
		return (NSArray<EOOperation>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOOperation fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		NSArray<EOOperation> eoObjects = fetchAll(editingContext, qualifier, null);
		// The uniqueness check runs after all matching rows are fetched. It throws rather than
		// choosing one.
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOOperation fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOOperation fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EOOperation> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		// The first element follows sortOrderings. With null orderings, the first match is
		// whichever the fetch returns first.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
