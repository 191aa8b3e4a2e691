package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ModePaiement" entity, backed by GFC_API.VAPI_ADM_MODE_PAIEMENT.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * validite is "VALIDE" for a usable mode; domaine is one of ModePaiement.ModePaiementDomaine.
 */
public abstract class _EOModePaiement extends EOGenericRecord {

	/**
	 * Every fetch in this class uses this name, so it must match the model.
	 */
	public static final String ENTITY_NAME = "ModePaiement";
	public static final String ENTITY_TABLE_NAME = "GFC_API.VAPI_ADM_MODE_PAIEMENT";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String CODE_KEY = "code";
	/**
	 * A plain String; nothing in this class checks it against ModePaiement.ModePaiementDomaine.
	 */
	public static final String DOMAINE_KEY = "domaine";
	/**
	 * A plain Integer, not a relationship; a qualifier on ID_EXERCICE_KEY limits modes to one
	 * exercice.
	 */
	public static final String ID_EXERCICE_KEY = "idExercice";
	public static final String LIBELLE_KEY = "libelle";
	/**
	 * Compared as a plain String: this class applies no trimming or case change.
	 */
	public static final String VALIDITE_KEY = "validite";

	public static final String ID_KEY = "id";

	public static final String CODE_COLKEY = "CODE";
	public static final String DOMAINE_COLKEY = "DOMAINE";
	public static final String ID_EXERCICE_COLKEY = "ID_EXERCICE";
	public static final String LIBELLE_COLKEY = "LIBELLE";
	public static final String VALIDITE_COLKEY = "VALIDITE";

	/**
	 * Same column name as _EOMissionAvances.ID_MODE_PAIEMENT_COLKEY.
	 */
	public static final String ID_COLKEY = "ID_MODE_PAIEMENT";

	public _EOModePaiement() {
		super();
	}

	public String code() {
		return (String) storedValueForKey(CODE_KEY);
	}

	public void setCode(String value) {
		takeStoredValueForKey(value, CODE_KEY);
	}

	public String domaine() {
		return (String) storedValueForKey(DOMAINE_KEY);
	}

	public void setDomaine(String value) {
		takeStoredValueForKey(value, DOMAINE_KEY);
	}

	public Integer idExercice() {
		return (Integer) storedValueForKey(ID_EXERCICE_KEY);
	}

	public void setIdExercice(Integer value) {
		takeStoredValueForKey(value, ID_EXERCICE_KEY);
	}

	public String libelle() {
		return (String) storedValueForKey(LIBELLE_KEY);
	}

	public void setLibelle(String value) {
		takeStoredValueForKey(value, LIBELLE_KEY);
	}

	public String validite() {
		return (String) storedValueForKey(VALIDITE_KEY);
	}

	public void setValidite(String value) {
		takeStoredValueForKey(value, VALIDITE_KEY);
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
		// The null global ID creates a new object; insertObject below makes the context save it.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOModePaiement> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOModePaiement> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOModePaiement> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOModePaiement> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// A null qualifier returns every mode, whatever its validite or exercice.
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also includes sub-entities, when the model defines any.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOModePaiement>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOModePaiement fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Every match is fetched before the count is checked, so a loose qualifier loads all
		// matches before throwing.
		NSArray<EOModePaiement> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOModePaiement fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOModePaiement fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Without sort orderings, the first row is whatever the database returns first.
		NSArray<EOModePaiement> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
