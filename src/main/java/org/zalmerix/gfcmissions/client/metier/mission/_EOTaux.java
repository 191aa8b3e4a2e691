package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.math.BigDecimal;

/**
 * Base entity for the "Taux" entity, backed by GFC_MISSIONS.MIS_TAUX.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * taux is the value of one euro in the currency, from dateDebut on.
 */
public abstract class _EOTaux extends EOGenericRecord {

	/**
	 * ENTITY_NAME must match the model's entity name, because every fetch in this class is built
	 * from it.
	 */
	public static final String ENTITY_NAME = "Taux";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TAUX";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String DATE_DEBUT_KEY = "dateDebut";
	/**
	 * With taux 1.10, 100 euros are worth 110 in the currency, and 110 in the currency divide back
	 * to 100 euros.
	 */
	public static final String TAUX_KEY = "taux";

	public static final String ID_KEY = "id";
	/**
	 * idMonnaie has no typed accessor; the currency is reached through toMonnaie.
	 */
	public static final String ID_MONNAIE_KEY = "idMonnaie";

	public static final String DATE_DEBUT_COLKEY = "DATE_DEBUT";
	public static final String TAUX_COLKEY = "TAUX";

	public static final String ID_COLKEY = "ID_TAUX";
	public static final String ID_MONNAIE_COLKEY = "ID_MONNAIE";

	// Relationships
	public static final String TO_MONNAIE_KEY = "toMonnaie";

	public _EOTaux() {
		super();
	}

	public NSTimestamp dateDebut() {
		return (NSTimestamp) storedValueForKey(DATE_DEBUT_KEY);
	}

	public void setDateDebut(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_DEBUT_KEY);
	}

	public BigDecimal taux() {
		return (BigDecimal) storedValueForKey(TAUX_KEY);
	}

	public void setTaux(BigDecimal value) {
		takeStoredValueForKey(value, TAUX_KEY);
	}

	public EOMonnaie toMonnaie() {
		return (EOMonnaie) storedValueForKey(TO_MONNAIE_KEY);
	}

	/**
	 * Null unlinks the current currency from both sides, and does nothing when none is set. A
	 * non-null value is linked on both sides so any inverse relationship stays consistent.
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

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// entityName is not compared with ENTITY_NAME, so any modelled entity can be created here.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOTaux> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOTaux> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOTaux> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	/**
	 * Deep fetch includes sub-entities. A null qualifier returns every rate, and the shorter
	 * overloads never ask for distinct.
	 */
	@SuppressWarnings("unchecked")
	public static NSArray<EOTaux> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOTaux>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOTaux fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Every match is loaded before the count check, so a broad qualifier is expensive even
		// when it fails.
		NSArray<EOTaux> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOTaux fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOTaux fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Without sort orderings, the first rate is whatever the database returns first. Pass an
		// ordering on dateDebut if the earliest or latest rate is wanted.
		NSArray<EOTaux> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
