package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Monnaie" entity, backed by GFC_MISSIONS.MIS_MONNAIE.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOMonnaie extends EOGenericRecord {

	public static final String ENTITY_NAME = "Monnaie";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_MONNAIE";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String CODE_KEY = "code";
	public static final String LIBELLE_KEY = "libelle";

	public static final String ID_KEY = "id";

	public static final String CODE_COLKEY = "CODE";
	public static final String LIBELLE_COLKEY = "LIBELLE";

	/**
	 * The key attribute is "id", but its column is ID_MONNAIE. _EOPays names its foreign key
	 * column ID_MONNAIE as well.
	 */
	public static final String ID_COLKEY = "ID_MONNAIE";

	public _EOMonnaie() {
		super();
	}

	public String code() {
		return (String) storedValueForKey(CODE_KEY);
	}

	public void setCode(String value) {
		takeStoredValueForKey(value, CODE_KEY);
	}

	public String libelle() {
		return (String) storedValueForKey(LIBELLE_KEY);
	}

	public void setLibelle(String value) {
		takeStoredValueForKey(value, LIBELLE_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The description is looked up from the entityName argument, not ENTITY_NAME. The instance
		// can therefore be of any modelled entity, and it comes back untyped.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			// An unknown or misspelled entity name stops here, before anything is inserted into
			// the editing context.
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOMonnaie> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOMonnaie> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOMonnaie> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOMonnaie> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also returns instances of any sub-entity of Monnaie.
		fetchSpec.setIsDeep(true);
		// When distinct is true, the query drops duplicate rows.
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOMonnaie>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOMonnaie fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		NSArray<EOMonnaie> eoObjects = fetchAll(editingContext, qualifier, null);
		// Every match is fetched before the count is checked, so a qualifier that is too broad
		// loads all its rows only to throw.
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOMonnaie fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOMonnaie fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EOMonnaie> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		// With the one-argument overload no sort orderings are passed, so which match comes first
		// is not fixed.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
