/*
 * Maps a Payeur row of GFC_MISSIONS.MIS_PAYEUR to a key-value record. Each accessor pair reads or
 * writes one String attribute through storedValueForKey and takeStoredValueForKey, so the owning
 * editing context tracks changes until it is saved. All the static lookups end in the
 * four-argument fetchAll, which builds one fetch specification on ENTITY_NAME. fetchByQualifier
 * and fetchFirstByQualifier then reduce that result to a single object or null.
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
 * Base entity for the "Payeur" entity, backed by GFC_MISSIONS.MIS_PAYEUR.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOPayeur extends EOGenericRecord {

	/**
	 * ENTITY_NAME must match the entity name in the model, because fetchAll uses it to build every
	 * fetch specification in this class.
	 */
	public static final String ENTITY_NAME = "Payeur";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_PAYEUR";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String CODE_KEY = "code";
	public static final String LIBELLE_COURT_KEY = "libelleCourt";
	public static final String LIBELLE_IMPRIME_KEY = "libelleImprime";
	public static final String LIBELLE_LONG_KEY = "libelleLong";
	public static final String ORDONNATEUR_KEY = "ordonnateur";
	public static final String TEM_VALIDE_KEY = "temValide";
	public static final String VILLE_KEY = "ville";

	public static final String ID_KEY = "id";

	public static final String CODE_COLKEY = "CODE";
	public static final String LIBELLE_COURT_COLKEY = "LIBELLE_COURT";
	public static final String LIBELLE_IMPRIME_COLKEY = "LIBELLE_IMPRIME";
	public static final String LIBELLE_LONG_COLKEY = "LIBELLE_LONG";
	public static final String ORDONNATEUR_COLKEY = "ORDONNATEUR";
	public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";
	public static final String VILLE_COLKEY = "VILLE";

	/**
	 * The same column name, ID_PAYEUR, is the payer column that _EOPreferencesUtilisateur declares
	 * for its link to this entity.
	 */
	public static final String ID_COLKEY = "ID_PAYEUR";

	public _EOPayeur() {
		super();
	}

	/**
	 * Each getter casts the stored value to String, so any other type stored under the key raises
	 * ClassCastException. A key with no value yields null.
	 */
	public String code() {
		return (String) storedValueForKey(CODE_KEY);
	}

	public void setCode(String value) {
		takeStoredValueForKey(value, CODE_KEY);
	}

	public String libelleCourt() {
		return (String) storedValueForKey(LIBELLE_COURT_KEY);
	}

	public void setLibelleCourt(String value) {
		takeStoredValueForKey(value, LIBELLE_COURT_KEY);
	}

	public String libelleImprime() {
		return (String) storedValueForKey(LIBELLE_IMPRIME_KEY);
	}

	public void setLibelleImprime(String value) {
		takeStoredValueForKey(value, LIBELLE_IMPRIME_KEY);
	}

	public String libelleLong() {
		return (String) storedValueForKey(LIBELLE_LONG_KEY);
	}

	public void setLibelleLong(String value) {
		takeStoredValueForKey(value, LIBELLE_LONG_KEY);
	}

	public String ordonnateur() {
		return (String) storedValueForKey(ORDONNATEUR_KEY);
	}

	public void setOrdonnateur(String value) {
		takeStoredValueForKey(value, ORDONNATEUR_KEY);
	}

	public String temValide() {
		return (String) storedValueForKey(TEM_VALIDE_KEY);
	}

	public void setTemValide(String value) {
		takeStoredValueForKey(value, TEM_VALIDE_KEY);
	}

	public String ville() {
		return (String) storedValueForKey(VILLE_KEY);
	}

	public void setVille(String value) {
		takeStoredValueForKey(value, VILLE_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// A null class description means no loaded model declares entityName. Throwing here stops
		// the null from reaching createInstanceWithEditingContext.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// The object is inserted before it is returned, so the context writes it on its next save.
		// The result is typed EOEnterpriseObject because entityName may name any entity, and
		// callers cast it.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	/**
	 * A null qualifier fetches every row, and null sort orderings leave the order to the data
	 * source.
	 */
	public static NSArray<EOPayeur> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOPayeur> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOPayeur> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOPayeur> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also returns objects of any sub-entities of Payeur. The distinct flag asks
		// the query to drop duplicate rows.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		// The cast is unchecked: the array holds whatever classes the model maps to this entity.
		return (NSArray<EOPayeur>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOPayeur fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		NSArray<EOPayeur> eoObjects = fetchAll(editingContext, qualifier, null);
		// Every match is fetched before counting, so a qualifier that matches many rows loads them
		// all before the exception is thrown.
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	/**
	 * With no sort orderings, the match that comes first is simply the first one the fetch
	 * returns.
	 */
	public static EOPayeur fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOPayeur fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EOPayeur> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
