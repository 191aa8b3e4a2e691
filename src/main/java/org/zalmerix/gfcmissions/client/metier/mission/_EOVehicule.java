/*
 * Maps one row of GFC_MISSIONS.MIS_VEHICULE to an EOF record. It has four String attributes, an
 * Integer puissance and a to-one toIndividu link to an EOIndividuUlr from the application package,
 * all read and written through stored-value access. The link changes only through
 * setToIndividuRelationship, which updates both sides. The static helpers run deep fetches on
 * ENTITY_NAME in the caller's editing context and return an array, one object or null.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOIndividuUlr;

/**
 * Base entity for the "Vehicule" entity, backed by GFC_MISSIONS.MIS_VEHICULE.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOVehicule extends EOGenericRecord {

	/**
	 * Fetches use this entity name, which has to match the model.
	 */
	public static final String ENTITY_NAME = "Vehicule";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_VEHICULE";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String COMPAGNIE_KEY = "compagnie";
	public static final String IMMATRICULATION_KEY = "immatriculation";
	public static final String MARQUE_KEY = "marque";
	public static final String POLICE_KEY = "police";
	public static final String PUISSANCE_KEY = "puissance";

	public static final String ID_KEY = "id";
	/**
	 * No accessor here reads idIndividu; the linked individual is reached through toIndividu.
	 */
	public static final String ID_INDIVIDU_KEY = "idIndividu";

	public static final String COMPAGNIE_COLKEY = "COMPAGNIE";
	public static final String IMMATRICULATION_COLKEY = "IMMATRICULATION";
	public static final String MARQUE_COLKEY = "MARQUE";
	public static final String POLICE_COLKEY = "POLICE";
	public static final String PUISSANCE_COLKEY = "PUISSANCE";

	public static final String ID_COLKEY = "ID_VEHICULE";
	/**
	 * ID_INDIVIDU is the column that ties this row to the individual returned by toIndividu.
	 */
	public static final String ID_INDIVIDU_COLKEY = "ID_INDIVIDU";

	// Relationships
	public static final String TO_INDIVIDU_KEY = "toIndividu";

	public _EOVehicule() {
		super();
	}

	/**
	 * Returns null when nothing is stored; the same holds for the other String getters in this
	 * class.
	 */
	public String compagnie() {
		return (String) storedValueForKey(COMPAGNIE_KEY);
	}

	public void setCompagnie(String value) {
		takeStoredValueForKey(value, COMPAGNIE_KEY);
	}

	public String immatriculation() {
		return (String) storedValueForKey(IMMATRICULATION_KEY);
	}

	public void setImmatriculation(String value) {
		takeStoredValueForKey(value, IMMATRICULATION_KEY);
	}

	public String marque() {
		return (String) storedValueForKey(MARQUE_KEY);
	}

	public void setMarque(String value) {
		takeStoredValueForKey(value, MARQUE_KEY);
	}

	public String police() {
		return (String) storedValueForKey(POLICE_KEY);
	}

	public void setPolice(String value) {
		takeStoredValueForKey(value, POLICE_KEY);
	}

	/**
	 * Returns a boxed Integer, so unboxing it into an int when puissance is unset throws
	 * NullPointerException.
	 */
	public Integer puissance() {
		return (Integer) storedValueForKey(PUISSANCE_KEY);
	}

	public void setPuissance(Integer value) {
		takeStoredValueForKey(value, PUISSANCE_KEY);
	}

	/**
	 * The cast assumes the model's toIndividu destination is mapped to EOIndividuUlr.
	 */
	public EOIndividuUlr toIndividu() {
		return (EOIndividuUlr) storedValueForKey(TO_INDIVIDU_KEY);
	}

	/**
	 * Null removes the current individual from both sides, or does nothing if none is set. A
	 * non-null individual is added on both sides, so the inverse key on EOIndividuUlr follows when
	 * the model declares one.
	 */
	public void setToIndividuRelationship(EOIndividuUlr value) {
		if (value == null) {
			EOIndividuUlr oldValue = toIndividu();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_INDIVIDU_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_INDIVIDU_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// Uses the entityName argument rather than ENTITY_NAME, so _EOVehicule can create any
		// model entity; an unknown name throws IllegalArgumentException.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// The null argument is the global ID; the context assigns one later.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Registering the object here is what makes saving the context write its row.
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOVehicule> fetchAll(EOEditingContext editingContext) {
		// Null qualifier and null ordering select every row, in database order.
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOVehicule> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOVehicule> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOVehicule> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep, so objects of any sub-entity of Vehicule are returned as well.
		fetchSpec.setIsDeep(true);
		// Only this four-argument form lets callers ask for distinct rows; every shorter overload
		// passes false.
		fetchSpec.setUsesDistinct(distinct);
		// Results are registered in editingContext, and ones already fetched there are reused.
		return (NSArray<EOVehicule>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOVehicule fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		NSArray<EOVehicule> eoObjects = fetchAll(editingContext, qualifier, null);
		// Every match is fetched to count them, and 2 or more throw instead of picking one.
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOVehicule fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Without an ordering, "first" is whichever row the database returns first.
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOVehicule fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Pass sortOrderings to make the chosen object predictable when several rows match.
		NSArray<EOVehicule> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
