package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Distances" entity, backed by GFC_MISSIONS.MIS_DISTANCES.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * distance is the known distance in km between origine and destination.
 */
public abstract class _EODistances extends EOGenericRecord {

	/**
	 * Used both to build fetch specifications and to look up the class description on creation.
	 */
	public static final String ENTITY_NAME = "Distances";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_DISTANCES";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String DESTINATION_KEY = "destination";
	public static final String DISTANCE_KEY = "distance";
	public static final String ORIGINE_KEY = "origine";

	public static final String ID_KEY = "id";

	public static final String DESTINATION_COLKEY = "DESTINATION";
	public static final String DISTANCE_COLKEY = "DISTANCE";
	public static final String ORIGINE_COLKEY = "ORIGINE";

	public static final String ID_COLKEY = "ID_DISTANCE";

	public _EODistances() {
		super();
	}

	public String destination() {
		return (String) storedValueForKey(DESTINATION_KEY);
	}

	public void setDestination(String value) {
		takeStoredValueForKey(value, DESTINATION_KEY);
	}

	/**
	 * Null when no distance is stored; callers must check before unboxing.
	 */
	public Integer distance() {
		return (Integer) storedValueForKey(DISTANCE_KEY);
	}

	public void setDistance(Integer value) {
		takeStoredValueForKey(value, DISTANCE_KEY);
	}

	public String origine() {
		return (String) storedValueForKey(ORIGINE_KEY);
	}

	public void setOrigine(String value) {
		takeStoredValueForKey(value, ORIGINE_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// Null when no loaded model declares entityName; failing here beats a later null
		// dereference.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// A null global ID makes a brand-new object instead of faulting an existing row.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Without this insert the object is not tracked, and saveChanges would never write it.
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EODistances> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EODistances> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EODistances> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EODistances> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// A null qualifier fetches every row; null sortOrderings leaves the order to the database.
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep, so rows of any sub-entity of Distances come back as well.
		fetchSpec.setIsDeep(true);
		// Only this overload can ask for DISTINCT; the shorter ones always pass false.
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EODistances>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EODistances fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// All matches are fetched just to count them, so a loose qualifier loads every row before
		// throwing.
		NSArray<EODistances> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EODistances fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EODistances fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EODistances> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		// With null sortOrderings, the first row is whichever one the database returns first.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
