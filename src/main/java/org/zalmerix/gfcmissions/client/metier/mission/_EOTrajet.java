/*
 * Maps one row of GFC_MISSIONS.MIS_TRAJET to an EOF record. Its dates, motif, four to-one links
 * and four to-many arrays are all read and written through storedValueForKey and
 * takeStoredValueForKey under the *_KEY names. The to-one setters go through the both-sides
 * relationship calls, so the inverse key on the related object changes in the same step when the
 * model declares one. The static helpers all end in the four-argument fetchAll, which runs a deep
 * fetch on ENTITY_NAME in the caller's editing context. fetchByQualifier and fetchFirstByQualifier
 * only look at the size of that result.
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
 * Base entity for the "Trajet" entity, backed by GFC_MISSIONS.MIS_TRAJET.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOTrajet extends EOGenericRecord {

	/**
	 * Every fetch specification in this class is built on this name, so it has to match the entity
	 * name in the EOF model, not the Java class name.
	 */
	public static final String ENTITY_NAME = "Trajet";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TRAJET";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String DATE_DEBUT_KEY = "dateDebut";
	public static final String DATE_FIN_KEY = "dateFin";
	public static final String MOTIF_KEY = "motif";

	/**
	 * No getter or setter in this class uses the ID_* keys; they only name the key and column, for
	 * example in qualifiers.
	 */
	public static final String ID_KEY = "id";
	public static final String ID_MISSION_KEY = "idMission";
	public static final String ID_PAYS_KEY = "idPays";
	public static final String ID_REMB_ZONE_KEY = "idRembZone";
	public static final String ID_TAUX_KEY = "idTaux";

	public static final String DATE_DEBUT_COLKEY = "DATE_DEBUT";
	public static final String DATE_FIN_COLKEY = "DATE_FIN";
	public static final String MOTIF_COLKEY = "MOTIF";

	public static final String ID_COLKEY = "ID_TRAJET";
	public static final String ID_MISSION_COLKEY = "ID_MISSION";
	public static final String ID_PAYS_COLKEY = "ID_PAYS";
	public static final String ID_REMB_ZONE_COLKEY = "ID_REMB_ZONE";
	public static final String ID_TAUX_COLKEY = "ID_TAUX";

	// Relationships
	public static final String TO_MISSION_KEY = "toMission";
	public static final String TO_PAYS_KEY = "toPays";
	public static final String TO_REMB_ZONE_KEY = "toRembZone";
	public static final String TO_TAUX_KEY = "toTaux";
	public static final String TO_INDEMNITES_KEY = "toIndemnites";
	public static final String TO_NUITS_KEY = "toNuits";
	public static final String TO_REPAS_KEY = "toRepas";
	public static final String TO_TRANSPORTS_KEY = "toTransports";

	public _EOTrajet() {
		super();
	}

	/**
	 * Returns null when no start date is stored; the cast assumes the model types this attribute
	 * as NSTimestamp, and any other type throws ClassCastException.
	 */
	public NSTimestamp dateDebut() {
		return (NSTimestamp) storedValueForKey(DATE_DEBUT_KEY);
	}

	public void setDateDebut(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_DEBUT_KEY);
	}

	public NSTimestamp dateFin() {
		return (NSTimestamp) storedValueForKey(DATE_FIN_KEY);
	}

	public void setDateFin(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_FIN_KEY);
	}

	public String motif() {
		return (String) storedValueForKey(MOTIF_KEY);
	}

	public void setMotif(String value) {
		takeStoredValueForKey(value, MOTIF_KEY);
	}

	public EOMission toMission() {
		return (EOMission) storedValueForKey(TO_MISSION_KEY);
	}

	/**
	 * A null value detaches the current mission from both sides and does nothing when none is set;
	 * a non-null value is added on both sides. Writing TO_MISSION_KEY with takeStoredValueForKey
	 * instead would change only this object's side.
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

	public EOPays toPays() {
		return (EOPays) storedValueForKey(TO_PAYS_KEY);
	}

	/**
	 * Same null and non-null handling as setToMissionRelationship, applied to toPays.
	 */
	public void setToPaysRelationship(EOPays value) {
		if (value == null) {
			EOPays oldValue = toPays();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_PAYS_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_PAYS_KEY);
		}
	}

	public EORembZone toRembZone() {
		return (EORembZone) storedValueForKey(TO_REMB_ZONE_KEY);
	}

	public void setToRembZoneRelationship(EORembZone value) {
		if (value == null) {
			EORembZone oldValue = toRembZone();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_REMB_ZONE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_REMB_ZONE_KEY);
		}
	}

	public EOTaux toTaux() {
		return (EOTaux) storedValueForKey(TO_TAUX_KEY);
	}

	/**
	 * Same pattern again for toTaux; setToRembZoneRelationship above works the same way.
	 */
	public void setToTauxRelationship(EOTaux value) {
		if (value == null) {
			EOTaux oldValue = toTaux();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TAUX_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TAUX_KEY);
		}
	}

	/**
	 * storedValueForKey returns Object, hence the unchecked cast. This class has no setter or add
	 * and remove helpers for these to-many arrays.
	 */
	@SuppressWarnings("unchecked")
	public NSArray<EOTrajetIndemnites> toIndemnites() {
		return (NSArray<EOTrajetIndemnites>) storedValueForKey(TO_INDEMNITES_KEY);
	}

	@SuppressWarnings("unchecked")
	public NSArray<EOTrajetNuits> toNuits() {
		return (NSArray<EOTrajetNuits>) storedValueForKey(TO_NUITS_KEY);
	}

	@SuppressWarnings("unchecked")
	public NSArray<EOTrajetRepas> toRepas() {
		return (NSArray<EOTrajetRepas>) storedValueForKey(TO_REPAS_KEY);
	}

	@SuppressWarnings("unchecked")
	public NSArray<EOTrajetTransports> toTransports() {
		return (NSArray<EOTrajetTransports>) storedValueForKey(TO_TRANSPORTS_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// Looks up the class description by the entityName argument, not by ENTITY_NAME, so
		// _EOTrajet.createAndInsertInstance(ec, "Vehicule") builds a Vehicule, and the caller
		// casts the result. An unknown name yields null here and the IllegalArgumentException
		// below.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Without this insert the new object is not tracked by the editing context, and saving the
		// context would not write it.
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOTrajet> fetchAll(EOEditingContext editingContext) {
		// A null qualifier matches every row, and a null ordering leaves the order to the
		// database.
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOTrajet> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOTrajet> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOTrajet> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep fetching also returns objects of any sub-entity of Trajet that the model defines.
		fetchSpec.setIsDeep(true);
		// When distinct is true the fetch asks for distinct rows; every shorter overload passes
		// false.
		fetchSpec.setUsesDistinct(distinct);
		// Results are registered in editingContext, so an object already fetched there comes back
		// as that same instance.
		return (NSArray<EOTrajet>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOTrajet fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Fetches every match just to count them: 0 matches give null, 1 gives that object, 3
		// throw.
		NSArray<EOTrajet> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOTrajet fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// With no ordering, the first object is whichever row the database returns first, so with
		// several matches repeated calls may return different objects.
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOTrajet fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EOTrajet> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
