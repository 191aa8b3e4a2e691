/*
 * Maps one row of GFC_MISSIONS.MIS_TRAJET_NUITS to an EOF record. It holds a BigDecimal montant,
 * an Integer nuits and a to-one toTrajet link to an EOTrajet, all kept through stored-value access
 * under the *_KEY names. The link is changed only through setToTrajetRelationship, which updates
 * both sides. The static helpers build a deep fetch on ENTITY_NAME in the caller's editing context
 * and reduce its result to an array, one object or null.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import java.math.BigDecimal;

/**
 * Base entity for the "TrajetNuits" entity, backed by GFC_MISSIONS.MIS_TRAJET_NUITS.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOTrajetNuits extends EOGenericRecord {

	/**
	 * Fetch specifications use this entity name, which must match the model.
	 */
	public static final String ENTITY_NAME = "TrajetNuits";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TRAJET_NUITS";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String MONTANT_KEY = "montant";
	public static final String NUITS_KEY = "nuits";

	public static final String ID_KEY = "id";
	public static final String ID_TRAJET_KEY = "idTrajet";

	public static final String MONTANT_COLKEY = "MONTANT";
	public static final String NUITS_COLKEY = "NUITS";

	public static final String ID_COLKEY = "ID_TRAJET_NUITS";
	/**
	 * ID_TRAJET is also the ID_COLKEY of _EOTrajet, so this column holds the key of the trip row
	 * that toTrajet resolves to.
	 */
	public static final String ID_TRAJET_COLKEY = "ID_TRAJET";

	// Relationships
	public static final String TO_TRAJET_KEY = "toTrajet";

	public _EOTrajetNuits() {
		super();
	}

	/**
	 * Returns null when no amount is stored. Compare amounts with compareTo, since BigDecimal
	 * equals treats 10.0 and 10.00 as different.
	 */
	public BigDecimal montant() {
		return (BigDecimal) storedValueForKey(MONTANT_KEY);
	}

	public void setMontant(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_KEY);
	}

	/**
	 * Returns a boxed Integer, so unboxing it into an int when no value is stored throws
	 * NullPointerException.
	 */
	public Integer nuits() {
		return (Integer) storedValueForKey(NUITS_KEY);
	}

	public void setNuits(Integer value) {
		takeStoredValueForKey(value, NUITS_KEY);
	}

	public EOTrajet toTrajet() {
		return (EOTrajet) storedValueForKey(TO_TRAJET_KEY);
	}

	/**
	 * Null removes the current trip from both sides, or does nothing if there is none. A non-null
	 * trip is added on both sides, so the inverse key on EOTrajet follows when the model defines
	 * it.
	 */
	public void setToTrajetRelationship(EOTrajet value) {
		if (value == null) {
			EOTrajet oldValue = toTrajet();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TRAJET_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TRAJET_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The lookup uses the entityName argument, not ENTITY_NAME, so any model entity can be
		// created here; the result must be cast by the caller.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// The null argument is the global ID, so the object starts without one.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOTrajetNuits> fetchAll(EOEditingContext editingContext) {
		// Null qualifier and null ordering: every row, in database order, not distinct.
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOTrajetNuits> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOTrajetNuits> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOTrajetNuits> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Includes objects of sub-entities of TrajetNuits, where the model has any.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		// Objects come back registered in editingContext, and ones already there are reused.
		return (NSArray<EOTrajetNuits>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOTrajetNuits fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		NSArray<EOTrajetNuits> eoObjects = fetchAll(editingContext, qualifier, null);
		// Every match is fetched to count them; two or more throw instead of choosing one.
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOTrajetNuits fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// A null ordering makes "first" the first row the database returns.
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOTrajetNuits fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EOTrajetNuits> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
