/*
 * Maps one row of the IndemniteKm table onto a generic record: every attribute accessor reads or
 * writes one key through the record's stored values, casting to the column's Java type, and the
 * two relationship setters keep both ends of toRembZone and toTypeTransport in step. The static
 * helpers create and insert new instances or fetch existing ones through an EOFetchSpecification
 * on ENTITY_NAME. Every fetchAll overload ends in the four-argument one, fetchByQualifier allows
 * at most one match, and fetchFirstByQualifier takes the first element of the fetched array.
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
 * Base entity for the "IndemniteKm" entity, backed by GFC_MISSIONS.MIS_INDEMNITE_KM.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * tarif1, tarif2 and tarif3 are the rates per km of the three mileage bands, for the fiscal
 * horsepower range pfMini..pfMaxi; a null dateFin means still in force.
 */
public abstract class _EOIndemniteKm extends EOGenericRecord {

	/**
	 * Entity name that every fetch in this class is built on.
	 */
	public static final String ENTITY_NAME = "IndemniteKm";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_INDEMNITE_KM";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String DATE_DEBUT_KEY = "dateDebut";
	public static final String DATE_FIN_KEY = "dateFin";
	public static final String PF_MAXI_KEY = "pfMaxi";
	public static final String PF_MINI_KEY = "pfMini";
	public static final String TARIF1_KEY = "tarif1";
	public static final String TARIF2_KEY = "tarif2";
	public static final String TARIF3_KEY = "tarif3";

	public static final String ID_KEY = "id";
	/**
	 * Raw foreign-key attribute names; the accessors here work through the relationship keys below
	 * instead.
	 */
	public static final String ID_REMB_ZONE_KEY = "idRembZone";
	public static final String ID_TYPE_TRANSPORT_KEY = "idTypeTransport";

	public static final String DATE_DEBUT_COLKEY = "DATE_DEBUT";
	public static final String DATE_FIN_COLKEY = "DATE_FIN";
	public static final String PF_MAXI_COLKEY = "PF_MAXI";
	public static final String PF_MINI_COLKEY = "PF_MINI";
	public static final String TARIF1_COLKEY = "TARIF_1";
	public static final String TARIF2_COLKEY = "TARIF_2";
	public static final String TARIF3_COLKEY = "TARIF_3";

	public static final String ID_COLKEY = "ID_INDEMNITE_KM";
	public static final String ID_REMB_ZONE_COLKEY = "ID_REMB_ZONE";
	public static final String ID_TYPE_TRANSPORT_COLKEY = "ID_TYPE_TRANSPORT";

	// Relationships
	public static final String TO_REMB_ZONE_KEY = "toRembZone";
	/**
	 * Relationship keys used by both the getters and the both-sides setters below.
	 */
	public static final String TO_TYPE_TRANSPORT_KEY = "toTypeTransport";

	public _EOIndemniteKm() {
		super();
	}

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

	/**
	 * Fiscal horsepower bounds come back as Integer and can be null when no value is stored, so
	 * callers comparing them must guard against null.
	 */
	public Integer pfMaxi() {
		return (Integer) storedValueForKey(PF_MAXI_KEY);
	}

	public void setPfMaxi(Integer value) {
		takeStoredValueForKey(value, PF_MAXI_KEY);
	}

	public Integer pfMini() {
		return (Integer) storedValueForKey(PF_MINI_KEY);
	}

	public void setPfMini(Integer value) {
		takeStoredValueForKey(value, PF_MINI_KEY);
	}

	/**
	 * Rates are BigDecimal, so band amounts keep their exact decimal scale for money arithmetic.
	 */
	public BigDecimal tarif1() {
		return (BigDecimal) storedValueForKey(TARIF1_KEY);
	}

	public void setTarif1(BigDecimal value) {
		takeStoredValueForKey(value, TARIF1_KEY);
	}

	public BigDecimal tarif2() {
		return (BigDecimal) storedValueForKey(TARIF2_KEY);
	}

	public void setTarif2(BigDecimal value) {
		takeStoredValueForKey(value, TARIF2_KEY);
	}

	public BigDecimal tarif3() {
		return (BigDecimal) storedValueForKey(TARIF3_KEY);
	}

	public void setTarif3(BigDecimal value) {
		takeStoredValueForKey(value, TARIF3_KEY);
	}

	public EORembZone toRembZone() {
		return (EORembZone) storedValueForKey(TO_REMB_ZONE_KEY);
	}

	/**
	 * Passing null unlinks the current zone from both sides, and does nothing if none is linked; a
	 * non-null zone is linked on both sides, so the inverse relationship, where the model defines
	 * one, is updated too.
	 */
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

	public EOTypeTransport toTypeTransport() {
		return (EOTypeTransport) storedValueForKey(TO_TYPE_TRANSPORT_KEY);
	}

	/**
	 * Same null and non-null rule as setToRembZoneRelationship, applied to the transport type.
	 */
	public void setToTypeTransportRelationship(EOTypeTransport value) {
		if (value == null) {
			EOTypeTransport oldValue = toTypeTransport();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TYPE_TRANSPORT_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TYPE_TRANSPORT_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// An entity name unknown to the model yields no class description, which becomes
		// IllegalArgumentException before anything is created.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// The null global ID makes this a brand-new object rather than one standing for an
		// existing row.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Insertion is what registers the object with the context for its next save.
		editingContext.insertObject(instance);
		return instance;
	}

	/**
	 * No qualifier and no ordering: every row, in whatever order the fetch returns them.
	 */
	public static NSArray<EOIndemniteKm> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOIndemniteKm> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOIndemniteKm> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOIndemniteKm> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also returns rows of any sub-entities of IndemniteKm.
		fetchSpec.setIsDeep(true);
		// Only the four-argument form lets a caller ask for DISTINCT; the shorter overloads pass
		// false.
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOIndemniteKm>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOIndemniteKm fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		NSArray<EOIndemniteKm> eoObjects = fetchAll(editingContext, qualifier, null);
		// More than one match is treated as an error; e.g. two rows for the same qualifier throw,
		// zero rows give null, exactly one row gives that row.
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOIndemniteKm fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOIndemniteKm fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// With the null sortOrderings the shorter overload passes, this code does not fix which
		// matching row comes first.
		NSArray<EOIndemniteKm> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
