/*
 * Maps one row of GFC_MISSIONS.MIS_REMB_TYPE to an EOF record with libelle, observations, signe
 * and temValide strings, plus a to-one link to a RembGroupe. Accessors read and write stored
 * values by key. The static helpers create an inserted instance or fetch through the four-argument
 * fetchAll, which every other finder reaches.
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
 * Base entity for the "RembType" entity, backed by GFC_MISSIONS.MIS_REMB_TYPE.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EORembType extends EOGenericRecord {

	public static final String ENTITY_NAME = "RembType";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_REMB_TYPE";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String LIBELLE_KEY = "libelle";
	public static final String OBSERVATIONS_KEY = "observations";
	public static final String SIGNE_KEY = "signe";
	public static final String TEM_VALIDE_KEY = "temValide";

	public static final String ID_KEY = "id";
	/**
	 * Foreign key to the group, with no accessor here; the group is read through toRembGroupe and
	 * changed through setToRembGroupeRelationship.
	 */
	public static final String ID_REMB_GROUPE_KEY = "idRembGroupe";

	public static final String LIBELLE_COLKEY = "LIBELLE";
	public static final String OBSERVATIONS_COLKEY = "OBSERVATIONS";
	public static final String SIGNE_COLKEY = "SIGNE";
	public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";

	public static final String ID_COLKEY = "ID_REMB_TYPE";
	public static final String ID_REMB_GROUPE_COLKEY = "ID_REMB_GROUPE";

	// Relationships
	public static final String TO_REMB_GROUPE_KEY = "toRembGroupe";

	public _EORembType() {
		super();
	}

	/**
	 * Read-only here: no setter is offered, so the key is never written through this class.
	 */
	public Long id() {
		return (Long) storedValueForKey(ID_KEY);
	}

	public String libelle() {
		return (String) storedValueForKey(LIBELLE_KEY);
	}

	public void setLibelle(String value) {
		takeStoredValueForKey(value, LIBELLE_KEY);
	}

	public String observations() {
		return (String) storedValueForKey(OBSERVATIONS_KEY);
	}

	public void setObservations(String value) {
		takeStoredValueForKey(value, OBSERVATIONS_KEY);
	}

	/**
	 * Stored as a plain String; nothing here checks its content.
	 */
	public String signe() {
		return (String) storedValueForKey(SIGNE_KEY);
	}

	public void setSigne(String value) {
		takeStoredValueForKey(value, SIGNE_KEY);
	}

	/**
	 * A String flag rather than a boolean; nothing here restricts which values are stored.
	 */
	public String temValide() {
		return (String) storedValueForKey(TEM_VALIDE_KEY);
	}

	public void setTemValide(String value) {
		takeStoredValueForKey(value, TEM_VALIDE_KEY);
	}

	public EORembGroupe toRembGroupe() {
		return (EORembGroupe) storedValueForKey(TO_REMB_GROUPE_KEY);
	}

	/**
	 * Null with no group linked does nothing; null with one linked removes this type from both
	 * sides, and a group adds it to both, so the two objects agree in memory before any save.
	 */
	public void setToRembGroupeRelationship(EORembGroupe value) {
		if (value == null) {
			EORembGroupe oldValue = toRembGroupe();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_REMB_GROUPE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_REMB_GROUPE_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// Nothing sets attributes here, so a caller fills the values the model requires, such as
		// libelle if it is mandatory, before the context saves.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EORembType> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	/**
	 * The sortOrderings array holds EOSortOrdering objects; the first decides the order and later
	 * ones only break ties.
	 */
	public static NSArray<EORembType> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EORembType> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EORembType> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// objectsWithFetchSpecification returns objects registered in this editing context, so a
		// row already loaded comes back as the same instance, not a copy.
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EORembType>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EORembType fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Fetched unsorted, since only the count and the single row matter; the exception text
		// includes the qualifier, which shows which lookup was ambiguous.
		NSArray<EORembType> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	/**
	 * Delegates with null orderings, so it fits only when any match will do.
	 */
	public static EORembType fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EORembType fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Takes index 0 after sorting: ordered by libelle ascending, matches B and A give A.
		NSArray<EORembType> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
