/*
 * Maps a Pays row of GFC_MISSIONS.MIS_PAYS, holding a libelle attribute and two to-one links, one
 * to an EOMonnaie and one to an EORembZone. The link setters keep both sides of each relationship
 * in step through the editing context. The static fetch helpers follow the same pattern as the
 * other mission entities: each builds a single fetch specification on ENTITY_NAME and narrows its
 * result.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Pays" entity, backed by GFC_MISSIONS.MIS_PAYS.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOPays extends EOGenericRecord {

	public static final String ENTITY_NAME = "Pays";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_PAYS";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String LIBELLE_KEY = "libelle";

	public static final String ID_KEY = "id";
	/**
	 * These keys and their columns hold the raw foreign keys. ID_MONNAIE is the same name as the
	 * primary-key column of _EOMonnaie. No accessors are declared for them; the related rows are
	 * reached through toMonnaie and toRembZone.
	 */
	public static final String ID_MONNAIE_KEY = "idMonnaie";
	public static final String ID_REMB_ZONE_KEY = "idRembZone";

	public static final String LIBELLE_COLKEY = "LIBELLE";

	public static final String ID_COLKEY = "ID_PAYS";
	public static final String ID_MONNAIE_COLKEY = "ID_MONNAIE";
	public static final String ID_REMB_ZONE_COLKEY = "ID_REMB_ZONE";

	// Relationships
	public static final String TO_MONNAIE_KEY = "toMonnaie";
	public static final String TO_REMB_ZONE_KEY = "toRembZone";

	public _EOPays() {
		super();
	}

	public String libelle() {
		return (String) storedValueForKey(LIBELLE_KEY);
	}

	public void setLibelle(String value) {
		takeStoredValueForKey(value, LIBELLE_KEY);
	}

	public EOMonnaie toMonnaie() {
		return (EOMonnaie) storedValueForKey(TO_MONNAIE_KEY);
	}

	/**
	 * Null clears the link: the current EOMonnaie, if any, is removed from both sides, and nothing
	 * happens when none is set. A non-null value goes through
	 * addObjectToBothSidesOfRelationshipWithKey, which also updates the inverse relationship when
	 * the model declares one.
	 */
	public void setToMonnaieRelationship(EOMonnaie value) {
		if (value == null) {
			EOMonnaie oldValue = toMonnaie();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_MONNAIE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_MONNAIE_KEY);
		}
	}

	public EORembZone toRembZone() {
		return (EORembZone) storedValueForKey(TO_REMB_ZONE_KEY);
	}

	/**
	 * This follows the same null rule as setToMonnaieRelationship. Null removes the current
	 * EORembZone from both sides, and a non-null value is added to both sides.
	 */
	public void setToRembZoneRelationship(EORembZone value) {
		if (value == null) {
			EORembZone oldValue = toRembZone();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_REMB_ZONE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_REMB_ZONE_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// Fails with IllegalArgumentException when no model declares entityName, before any object
		// is created or inserted.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOPays> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOPays> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOPays> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOPays> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch includes sub-entities of Pays. The distinct flag removes duplicate rows
		// from the query result.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOPays>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOPays fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		NSArray<EOPays> eoObjects = fetchAll(editingContext, qualifier, null);
		// Uniqueness is checked in memory after every match has been fetched. Two Pays rows
		// matching the qualifier raise IllegalStateException rather than returning either one.
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOPays fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOPays fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// With null sort orderings, the first object is whichever one the fetch returns first.
		NSArray<EOPays> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
