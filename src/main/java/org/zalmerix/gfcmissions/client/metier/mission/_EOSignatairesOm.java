/*
 * Maps one signatories row to an enterprise object linking an EOEb to an EOIndividuUlr, with its
 * id and two foreign-key columns named by the constants. Reads go through storedValueForKey with
 * the TO_*_KEY names, and the relationship setters keep both sides of each link in step inside the
 * editing context. The static helpers build a fetch specification on ENTITY_NAME and run it in the
 * caller's editing context. Every fetch overload ends in the four-argument fetchAll, and the
 * single-object lookups then check how many objects came back.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.gfcmissions.client.metier.gfc.api.EOEb;

/**
 * Base entity for the "SignatairesOm" entity, backed by GFC_MISSIONS.MIS_SIGNATAIRES_OM.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 */
public abstract class _EOSignatairesOm extends EOGenericRecord {

	/**
	 * Every fetch specification below is built from this name, so it must match the entity name in
	 * the model.
	 */
	public static final String ENTITY_NAME = "SignatairesOm";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_SIGNATAIRES_OM";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes

	public static final String ID_KEY = "id";
	/**
	 * No accessors exist for the foreign-key attributes; the linked objects are read only through
	 * the toEb and toIndividu relationships below.
	 */
	public static final String ID_EB_KEY = "idEb";
	public static final String ID_INDIVIDU_KEY = "idIndividu";


	public static final String ID_COLKEY = "ID_SIGNATAIRE_OM";
	public static final String ID_EB_COLKEY = "ID_EB";
	public static final String ID_INDIVIDU_COLKEY = "ID_INDIVIDU";

	// Relationships
	public static final String TO_EB_KEY = "toEb";
	public static final String TO_INDIVIDU_KEY = "toIndividu";

	public _EOSignatairesOm() {
		super();
	}

	/**
	 * Returns null when no Eb is linked; the cast relies on the model mapping the toEb destination
	 * to EOEb.
	 */
	public EOEb toEb() {
		return (EOEb) storedValueForKey(TO_EB_KEY);
	}

	/**
	 * A null value unlinks the current Eb, if any, from both sides; a non-null value is added on
	 * both sides, so any modelled inverse relationship changes in the same call.
	 */
	public void setToEbRelationship(EOEb value) {
		if (value == null) {
			// The current value is read first because removal needs the object being unlinked;
			// with nothing linked, passing null does nothing.
			EOEb oldValue = toEb();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_EB_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_EB_KEY);
		}
	}

	public EOIndividuUlr toIndividu() {
		return (EOIndividuUlr) storedValueForKey(TO_INDIVIDU_KEY);
	}

	/**
	 * Same scheme as setToEbRelationship: null unlinks the present individual, anything else links
	 * the new one on both sides.
	 */
	public void setToIndividuRelationship(EOIndividuUlr value) {
		if (value == null) {
			EOIndividuUlr oldValue = toIndividu();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_INDIVIDU_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_INDIVIDU_KEY);
		}
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// The lookup uses the name passed in, not ENTITY_NAME, so this helper can create an
		// instance of any modelled entity; an unknown name gives null and the exception below.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// A null global ID marks a new object that has no database row yet.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Without this insertion the context would not track the object, and saving would write no
		// row for it.
		editingContext.insertObject(instance);
		return instance;
	}

	/**
	 * Null qualifier and null orderings fetch every row, in whatever order the database returns
	 * them.
	 */
	public static NSArray<EOSignatairesOm> fetchAll(EOEditingContext editingContext) {
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOSignatairesOm> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOSignatairesOm> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOSignatairesOm> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also returns instances of any sub-entities of SignatairesOm.
		fetchSpec.setIsDeep(true);
		// Only callers of this overload can ask for distinct rows; the three shorter overloads
		// always pass false.
		fetchSpec.setUsesDistinct(distinct);
		// The cast is unchecked, so elements are not verified as EOSignatairesOm until they are
		// used as such.
		return (NSArray<EOSignatairesOm>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOSignatairesOm fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// All matches are fetched before counting, and with a null qualifier any table holding two
		// or more rows makes this throw.
		NSArray<EOSignatairesOm> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		// Example: zero matches gives null; exactly one match gives that object.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOSignatairesOm fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOSignatairesOm fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// With null sortOrderings, as the two-argument overload passes, the first element is
		// whichever row the database returned first, so repeated calls may differ when several
		// rows match.
		NSArray<EOSignatairesOm> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
