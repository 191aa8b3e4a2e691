/*
 * Maps one row of the train-fare table to an enterprise object holding a date range, a kilometre
 * range and a price per kilometre, each read and written by key through EOF's stored values. The
 * setters change only the object in its editing context; nothing reaches the database until that
 * context is saved. The static helpers create instances and build fetch specifications on
 * ENTITY_NAME, with every fetch overload ending in the four-argument fetchAll. The single-object
 * lookups return null, one object, or the first object, or throw when exactly one was required and
 * several matched.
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
 * Base entity for the "TarifSncf" entity, backed by GFC_MISSIONS.MIS_TARIF_SNCF.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOTarifSncf extends EOGenericRecord {

	/**
	 * Every fetch specification below is built from this name, so it must match the model's entity
	 * name.
	 */
	public static final String ENTITY_NAME = "TarifSncf";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TARIF_SNCF";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String DATE_DEBUT_KEY = "dateDebut";
	public static final String DATE_FIN_KEY = "dateFin";
	/**
	 * The kilometre bounds are plain attributes; nothing in this class checks that kmDebut stays
	 * at or below kmFin, nor that the date bounds are ordered.
	 */
	public static final String KM_DEBUT_KEY = "kmDebut";
	public static final String KM_FIN_KEY = "kmFin";
	public static final String PRIX_KM_KEY = "prixKm";

	public static final String ID_KEY = "id";

	public static final String DATE_DEBUT_COLKEY = "DATE_DEBUT";
	public static final String DATE_FIN_COLKEY = "DATE_FIN";
	public static final String KM_DEBUT_COLKEY = "KM_DEBUT";
	public static final String KM_FIN_COLKEY = "KM_FIN";
	public static final String PRIX_KM_COLKEY = "PRIX_KM";

	public static final String ID_COLKEY = "ID_TARIF_SNCF";

	public _EOTarifSncf() {
		super();
	}

	/**
	 * Returns null when the column holds no value, so callers comparing dates must test for null
	 * first.
	 */
	public NSTimestamp dateDebut() {
		return (NSTimestamp) storedValueForKey(DATE_DEBUT_KEY);
	}

	/**
	 * Writes the value under DATE_DEBUT_KEY in the editing context; the row changes only when that
	 * context is saved.
	 */
	public void setDateDebut(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_DEBUT_KEY);
	}

	public NSTimestamp dateFin() {
		return (NSTimestamp) storedValueForKey(DATE_FIN_KEY);
	}

	public void setDateFin(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_FIN_KEY);
	}

	/**
	 * The value is a boxed Integer, so a missing bound comes back as null and unboxing it in
	 * arithmetic would throw NullPointerException.
	 */
	public Integer kmDebut() {
		return (Integer) storedValueForKey(KM_DEBUT_KEY);
	}

	public void setKmDebut(Integer value) {
		takeStoredValueForKey(value, KM_DEBUT_KEY);
	}

	public Integer kmFin() {
		return (Integer) storedValueForKey(KM_FIN_KEY);
	}

	public void setKmFin(Integer value) {
		takeStoredValueForKey(value, KM_FIN_KEY);
	}

	/**
	 * BigDecimal keeps the price per kilometre as an exact decimal; computing with it goes through
	 * BigDecimal methods, and a null here means no price was stored.
	 */
	public BigDecimal prixKm() {
		return (BigDecimal) storedValueForKey(PRIX_KM_KEY);
	}

	/**
	 * Stores the price as given, with no check on sign or scale.
	 */
	public void setPrixKm(BigDecimal value) {
		takeStoredValueForKey(value, PRIX_KM_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The entity is looked up by the name argument rather than ENTITY_NAME, so this can create
		// any modelled entity; an unknown name gives null and the exception below.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// A null global ID creates the object as new, with no database row yet.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Insertion makes the context track the object; skipped, a save would not write it.
		editingContext.insertObject(instance);
		return instance;
	}

	/**
	 * Null qualifier and orderings return every fare row, in the database's own order.
	 */
	public static NSArray<EOTarifSncf> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOTarifSncf> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOTarifSncf> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOTarifSncf> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also includes instances of any sub-entities of TarifSncf.
		fetchSpec.setIsDeep(true);
		// Only this overload lets callers request distinct rows; the others pass false.
		fetchSpec.setUsesDistinct(distinct);
		// The unchecked cast means elements are not verified as EOTarifSncf until used.
		return (NSArray<EOTarifSncf>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOTarifSncf fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// All matches are fetched before counting; a qualifier that leaves two overlapping fare
		// rows, or a null qualifier on a table with two or more rows, makes this throw.
		NSArray<EOTarifSncf> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		// Example: no match gives null; a single match gives that row.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOTarifSncf fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOTarifSncf fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Without sortOrderings the first element is the first row the database returned, so with
		// several matching fares the one picked is not fixed; sorting, for instance on dateDebut,
		// makes it repeatable.
		NSArray<EOTarifSncf> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
