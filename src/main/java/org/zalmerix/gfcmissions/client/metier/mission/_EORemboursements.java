/*
 * Maps one row of GFC_MISSIONS.MIS_REMBOURSEMENTS to an EOF record holding a BigDecimal montant, a
 * motif and observations, linked by to-one relationships to an EOMission and an EORembType. Both
 * relationship setters follow one rule: null unlinks whatever is linked, and an object is linked
 * on both sides. The static helpers create an inserted instance or fetch rows through the
 * four-argument fetchAll, which every other finder calls.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import java.math.BigDecimal;

/**
 * Base entity for the "Remboursements" entity, backed by GFC_MISSIONS.MIS_REMBOURSEMENTS.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EORemboursements extends EOGenericRecord {

	public static final String ENTITY_NAME = "Remboursements";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_REMBOURSEMENTS";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String MONTANT_KEY = "montant";
	public static final String MOTIF_KEY = "motif";
	public static final String OBSERVATIONS_KEY = "observations";

	public static final String ID_KEY = "id";
	/**
	 * Foreign keys to the mission and the type, with no accessors here; they follow the objects
	 * set through the two relationship setters rather than being written directly.
	 */
	public static final String ID_MISSION_KEY = "idMission";
	public static final String ID_REMB_TYPE_KEY = "idRembType";

	public static final String MONTANT_COLKEY = "MONTANT";
	public static final String MOTIF_COLKEY = "MOTIF";
	public static final String OBSERVATIONS_COLKEY = "OBSERVATIONS";

	public static final String ID_COLKEY = "ID_REMBOURSEMENT";
	public static final String ID_MISSION_COLKEY = "ID_MISSION";
	public static final String ID_REMB_TYPE_COLKEY = "ID_REMB_TYPE";

	// Relationships
	public static final String TO_MISSION_KEY = "toMission";
	public static final String TO_REMB_TYPE_KEY = "toRembType";

	public _EORemboursements() {
		super();
	}

	/**
	 * Exact decimal amount, null until set; summing lines needs a null check, after which new
	 * BigDecimal("10.50").add(new BigDecimal("2.25")) gives exactly 12.75.
	 */
	public BigDecimal montant() {
		return (BigDecimal) storedValueForKey(MONTANT_KEY);
	}

	public void setMontant(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_KEY);
	}

	public String motif() {
		return (String) storedValueForKey(MOTIF_KEY);
	}

	public void setMotif(String value) {
		takeStoredValueForKey(value, MOTIF_KEY);
	}

	public String observations() {
		return (String) storedValueForKey(OBSERVATIONS_KEY);
	}

	public void setObservations(String value) {
		takeStoredValueForKey(value, OBSERVATIONS_KEY);
	}

	public EOMission toMission() {
		return (EOMission) storedValueForKey(TO_MISSION_KEY);
	}

	/**
	 * Null with no mission linked does nothing, and null with one linked also removes this row
	 * from that mission's side; a mission links the row on both sides at once.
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

	public EORembType toRembType() {
		return (EORembType) storedValueForKey(TO_REMB_TYPE_KEY);
	}

	/**
	 * Same rule as the mission link, applied to the type; the two links are independent, so
	 * setting one leaves the other as it was.
	 */
	public void setToRembTypeRelationship(EORembType value) {
		if (value == null) {
			EORembType oldValue = toRembType();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_REMB_TYPE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_REMB_TYPE_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The name comes from the caller, so passing ENTITY_NAME gives a new row to cast to the
		// concrete class; a name with no class description throws before anything is inserted.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// Inserting is what makes the context track and later save the object; created but not
		// inserted, it would not be written.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EORemboursements> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	/**
	 * Delegates with no qualifier, so every row of the table is loaded, ordered by the given
	 * EOSortOrdering objects.
	 */
	public static NSArray<EORemboursements> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EORemboursements> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EORemboursements> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// setIsDeep(true) includes sub-entity rows; distinct true asks for DISTINCT, false keeps
		// any duplicates the query produces.
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EORemboursements>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EORemboursements fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// All matches are fetched, then counted: zero gives null, one gives the row, more throws
		// with the qualifier in the message.
		NSArray<EORemboursements> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	/**
	 * Delegates with null orderings, so with several matches the one returned is up to the
	 * database.
	 */
	public static EORemboursements fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EORemboursements fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EORemboursements> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
