/*
 * Maps the MissionParametres entity onto its table: each row holds a text value under a key for an
 * exercice, with a comment and a modification date, read and written through typed getters and
 * setters. Static helpers create rows in an editing context and fetch them; each fetch helper ends
 * in the four-argument fetchAll. The class declares no relationships, so rows are found by
 * qualifiers on paramKey and idExercice.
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

/**
 * Base entity for the "MissionParametres" entity, backed by GFC_MISSIONS.MIS_PARAMETRES.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * One row per (exercice, paramKey); value holds the setting as text.
 */
public abstract class _EOMissionParametres extends EOGenericRecord {

	/**
	 * Every fetch here is built from this name, so it must match the entity name in the model.
	 */
	public static final String ENTITY_NAME = "MissionParametres";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_PARAMETRES";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String COMMENTAIRE_KEY = "commentaire";
	public static final String DATE_MODIFICATION_KEY = "dateModification";
	public static final String ID_EXERCICE_KEY = "idExercice";
	public static final String PARAM_KEY_KEY = "paramKey";
	public static final String VALUE_KEY = "value";

	public static final String ID_KEY = "id";

	/**
	 * Column names do not follow the key names: commentaire maps to PARAM_COMMENTAIRE and value to
	 * PARAM_VALUE, so take columns from these constants.
	 */
	public static final String COMMENTAIRE_COLKEY = "PARAM_COMMENTAIRE";
	public static final String DATE_MODIFICATION_COLKEY = "DATE_MODIFICATION";
	public static final String ID_EXERCICE_COLKEY = "ID_EXERCICE";
	public static final String PARAM_KEY_COLKEY = "PARAM_KEY";
	public static final String VALUE_COLKEY = "PARAM_VALUE";

	/**
	 * The key "id" is stored in ID_PARAMETRE.
	 */
	public static final String ID_COLKEY = "ID_PARAMETRE";

	public _EOMissionParametres() {
		super();
	}

	public String commentaire() {
		return (String) storedValueForKey(COMMENTAIRE_KEY);
	}

	public void setCommentaire(String value) {
		takeStoredValueForKey(value, COMMENTAIRE_KEY);
	}

	public NSTimestamp dateModification() {
		return (NSTimestamp) storedValueForKey(DATE_MODIFICATION_KEY);
	}

	public void setDateModification(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_MODIFICATION_KEY);
	}

	/**
	 * Null while unset, so unboxing it into an int then throws NullPointerException.
	 */
	public Integer idExercice() {
		return (Integer) storedValueForKey(ID_EXERCICE_KEY);
	}

	public void setIdExercice(Integer value) {
		takeStoredValueForKey(value, ID_EXERCICE_KEY);
	}

	public String paramKey() {
		return (String) storedValueForKey(PARAM_KEY_KEY);
	}

	public void setParamKey(String value) {
		takeStoredValueForKey(value, PARAM_KEY_KEY);
	}

	/**
	 * The setting is kept as text; a caller that needs a number must parse it, and
	 * Integer.parseInt throws NumberFormatException on text such as "abc".
	 */
	public String value() {
		return (String) storedValueForKey(VALUE_KEY);
	}

	/**
	 * The value is stored as given, null included; dateModification is not updated here, so a
	 * caller that relies on it must set it as well.
	 */
	public void setValue(String value) {
		takeStoredValueForKey(value, VALUE_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// An entity name unknown to the model gives a null class description, which the next check
		// turns into an IllegalArgumentException.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Registers the new row with the context so that saveChanges writes it.
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOMissionParametres> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOMissionParametres> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOMissionParametres> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOMissionParametres> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep fetching also returns instances of any sub-entity; distinct drops duplicate rows.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOMissionParametres>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOMissionParametres fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// If two rows share the same idExercice and paramKey, a qualifier on both makes this throw
		// IllegalStateException, while fetchFirstByQualifier returns one of them.
		NSArray<EOMissionParametres> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOMissionParametres fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOMissionParametres fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// With no sort orderings, which duplicate comes first depends on the database.
		NSArray<EOMissionParametres> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
