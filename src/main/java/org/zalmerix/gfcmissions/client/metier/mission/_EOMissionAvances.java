/*
 * Maps the MissionAvances entity onto its table: getters and setters read and write the creation
 * date, amount and flag by key, two to-one relationships link each record to an EOMission and an
 * EOModePaiement, and static helpers create and fetch instances through an editing context. The
 * relationship setters keep both ends in step through EOF, and every fetch helper ends in the
 * four-argument fetchAll.
 */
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
 * Base entity for the "MissionAvances" entity, backed by GFC_MISSIONS.MIS_AVANCES.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOMissionAvances extends EOGenericRecord {

	/**
	 * fetchAll uses this name for every fetch, so it must match the entity name in the model.
	 */
	public static final String ENTITY_NAME = "MissionAvances";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_AVANCES";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String D_CREATION_KEY = "dCreation";
	public static final String MONTANT_KEY = "montant";
	public static final String TEM_VALIDE_KEY = "temValide";

	/**
	 * No accessors are declared for these keys; the mission and payment mode are reached through
	 * toMission and toModePaiement.
	 */
	public static final String ID_KEY = "id";
	public static final String ID_MISSION_KEY = "idMission";
	public static final String ID_MODE_PAIEMENT_KEY = "idModePaiement";

	public static final String D_CREATION_COLKEY = "D_CREATION";
	public static final String MONTANT_COLKEY = "MONTANT";
	public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";

	/**
	 * The key "id" maps to ID_AVANCE, not to ID, so do not derive column names from keys.
	 */
	public static final String ID_COLKEY = "ID_AVANCE";
	public static final String ID_MISSION_COLKEY = "ID_MISSION";
	public static final String ID_MODE_PAIEMENT_COLKEY = "ID_MODE_PAIEMENT";

	// Relationships
	public static final String TO_MISSION_KEY = "toMission";
	public static final String TO_MODE_PAIEMENT_KEY = "toModePaiement";

	public _EOMissionAvances() {
		super();
	}

	public NSTimestamp dCreation() {
		return (NSTimestamp) storedValueForKey(D_CREATION_KEY);
	}

	public void setDCreation(NSTimestamp value) {
		takeStoredValueForKey(value, D_CREATION_KEY);
	}

	/**
	 * Null while unset; compare amounts with compareTo, since equals also weighs scale (5.0 is not
	 * equal to 5.00).
	 */
	public BigDecimal montant() {
		return (BigDecimal) storedValueForKey(MONTANT_KEY);
	}

	public void setMontant(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_KEY);
	}

	public String temValide() {
		return (String) storedValueForKey(TEM_VALIDE_KEY);
	}

	public void setTemValide(String value) {
		takeStoredValueForKey(value, TEM_VALIDE_KEY);
	}

	public EOMission toMission() {
		return (EOMission) storedValueForKey(TO_MISSION_KEY);
	}

	/**
	 * Null unlinks the current mission from both sides, or does nothing if none is linked. A
	 * non-null mission is linked both ways, so when the model defines an inverse relationship the
	 * mission side sees this record too.
	 */
	public void setToMissionRelationship(EOMission value) {
		if (value == null) {
			EOMission oldValue = toMission();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_MISSION_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_MISSION_KEY);
		}
	}

	public EOModePaiement toModePaiement() {
		return (EOModePaiement) storedValueForKey(TO_MODE_PAIEMENT_KEY);
	}

	/**
	 * Same pattern as setToMissionRelationship, applied to the payment mode key.
	 */
	public void setToModePaiementRelationship(EOModePaiement value) {
		if (value == null) {
			EOModePaiement oldValue = toModePaiement();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_MODE_PAIEMENT_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_MODE_PAIEMENT_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The entity name given is not checked against ENTITY_NAME; an unknown name makes the
		// lookup return null and the next line throws.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Without this insert the context would not track the object, and saveChanges would not
		// write it.
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOMissionAvances> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOMissionAvances> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOMissionAvances> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOMissionAvances> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep fetching also returns instances of any sub-entity in the model; distinct drops
		// duplicate rows.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOMissionAvances>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOMissionAvances fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Fetches all matches before counting them, so two matching rows make this throw even
		// though the first would do.
		NSArray<EOMissionAvances> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOMissionAvances fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOMissionAvances fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// With null sort orderings the first element is whatever the database returns first.
		NSArray<EOMissionAvances> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
