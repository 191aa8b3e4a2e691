/*
 * Maps one mission-title row to an enterprise object holding a label and eight String flag
 * columns, each read and written by key through EOF's stored values. Setters change the object in
 * its editing context only, and the row is written when that context is saved. The static helpers
 * create new instances and run fetches on ENTITY_NAME in the caller's editing context. Every fetch
 * overload funnels into the four-argument fetchAll, and the lookups for a single title add a null
 * result for no match and either an exception or the first object when several match.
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
 * Base entity for the "TitreMission" entity, backed by GFC_MISSIONS.MIS_TITRE_MISSION.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * temDefaut marks the title proposed by default for a new mission.
 */
public abstract class _EOTitreMission extends EOGenericRecord {

	/**
	 * Every fetch specification below is built from this name, so it must equal the entity name in
	 * the model.
	 */
	public static final String ENTITY_NAME = "TitreMission";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TITRE_MISSION";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String LIBELLE_KEY = "libelle";
	/**
	 * The eight TEM_ keys each map a flag column held as a String, not a Boolean, so callers test
	 * flags by comparing strings and must allow for null.
	 */
	public static final String TEM_CTRL_CONGES_KEY = "temCtrlConges";
	public static final String TEM_CTRL_DATES_KEY = "temCtrlDates";
	public static final String TEM_CTRL_PLANNING_KEY = "temCtrlPlanning";
	public static final String TEM_DEFAUT_KEY = "temDefaut";
	public static final String TEM_PAIEMENT_KEY = "temPaiement";
	public static final String TEM_PERMANENT_KEY = "temPermanent";
	public static final String TEM_SAISIE_LBUD_KEY = "temSaisieLbud";
	public static final String TEM_VALIDE_KEY = "temValide";

	public static final String ID_KEY = "id";

	public static final String LIBELLE_COLKEY = "LIBELLE";
	public static final String TEM_CTRL_CONGES_COLKEY = "TEM_CTRL_CONGES";
	public static final String TEM_CTRL_DATES_COLKEY = "TEM_CTRL_DATES";
	public static final String TEM_CTRL_PLANNING_COLKEY = "TEM_CTRL_PLANNING";
	public static final String TEM_DEFAUT_COLKEY = "TEM_DEFAUT";
	public static final String TEM_PAIEMENT_COLKEY = "TEM_PAIEMENT";
	public static final String TEM_PERMANENT_COLKEY = "TEM_PERMANENT";
	public static final String TEM_SAISIE_LBUD_COLKEY = "TEM_SAISIE_LBUD";
	public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";

	/**
	 * The primary key column is ID_TITRE_MISSION even though the attribute key is id.
	 */
	public static final String ID_COLKEY = "ID_TITRE_MISSION";

	public _EOTitreMission() {
		super();
	}

	/**
	 * Returns null when no label is stored.
	 */
	public String libelle() {
		return (String) storedValueForKey(LIBELLE_KEY);
	}

	/**
	 * Stores the label as given, with no check on length or emptiness.
	 */
	public void setLibelle(String value) {
		takeStoredValueForKey(value, LIBELLE_KEY);
	}

	/**
	 * Each flag getter returns the raw String from the stored values, or null when the column is
	 * empty; no default is applied here.
	 */
	public String temCtrlConges() {
		return (String) storedValueForKey(TEM_CTRL_CONGES_KEY);
	}

	/**
	 * Each flag setter stores the String as given, with no check against a fixed set of values.
	 */
	public void setTemCtrlConges(String value) {
		takeStoredValueForKey(value, TEM_CTRL_CONGES_KEY);
	}

	public String temCtrlDates() {
		return (String) storedValueForKey(TEM_CTRL_DATES_KEY);
	}

	public void setTemCtrlDates(String value) {
		takeStoredValueForKey(value, TEM_CTRL_DATES_KEY);
	}

	public String temCtrlPlanning() {
		return (String) storedValueForKey(TEM_CTRL_PLANNING_KEY);
	}

	public void setTemCtrlPlanning(String value) {
		takeStoredValueForKey(value, TEM_CTRL_PLANNING_KEY);
	}

	/**
	 * Nothing here keeps temDefaut set on a single title, so several rows may carry the same
	 * value.
	 */
	public String temDefaut() {
		return (String) storedValueForKey(TEM_DEFAUT_KEY);
	}

	/**
	 * Setting the default flag on one title leaves every other title unchanged.
	 */
	public void setTemDefaut(String value) {
		takeStoredValueForKey(value, TEM_DEFAUT_KEY);
	}

	public String temPaiement() {
		return (String) storedValueForKey(TEM_PAIEMENT_KEY);
	}

	public void setTemPaiement(String value) {
		takeStoredValueForKey(value, TEM_PAIEMENT_KEY);
	}

	public String temPermanent() {
		return (String) storedValueForKey(TEM_PERMANENT_KEY);
	}

	public void setTemPermanent(String value) {
		takeStoredValueForKey(value, TEM_PERMANENT_KEY);
	}

	public String temSaisieLbud() {
		return (String) storedValueForKey(TEM_SAISIE_LBUD_KEY);
	}

	public void setTemSaisieLbud(String value) {
		takeStoredValueForKey(value, TEM_SAISIE_LBUD_KEY);
	}

	/**
	 * A flag on the title itself; fetches below do not filter on it, so callers wanting only
	 * titles flagged this way must add that to their qualifier.
	 */
	public String temValide() {
		return (String) storedValueForKey(TEM_VALIDE_KEY);
	}

	public void setTemValide(String value) {
		takeStoredValueForKey(value, TEM_VALIDE_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The class description is found from the name argument, not ENTITY_NAME, so any modelled
		// entity can be created here; an unknown name gives null and the exception below.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// A null global ID creates the title as a new object with no database row yet.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Insertion makes the context track the new title; without it, saving the context writes
		// nothing for it.
		editingContext.insertObject(instance);
		return instance;
	}

	/**
	 * No qualifier and no orderings return every title, including ones with any flag value, in the
	 * database's own order.
	 */
	public static NSArray<EOTitreMission> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOTitreMission> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOTitreMission> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOTitreMission> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also returns instances of any sub-entities of TitreMission.
		fetchSpec.setIsDeep(true);
		// Duplicate rows are removed only when distinct is true; the shorter overloads always pass
		// false.
		fetchSpec.setUsesDistinct(distinct);
		// The cast is unchecked, so elements are not checked as EOTitreMission until read as such.
		return (NSArray<EOTitreMission>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOTitreMission fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// All matches are loaded before counting; a qualifier on temDefaut that finds two flagged
		// titles, or a null qualifier with two or more rows, makes this throw.
		NSArray<EOTitreMission> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		// Example: zero matches return null; exactly one returns that title.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOTitreMission fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOTitreMission fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Without sortOrderings the first element is whichever row the database returned first, so
		// when several titles match, the title chosen can change between calls.
		NSArray<EOTitreMission> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
