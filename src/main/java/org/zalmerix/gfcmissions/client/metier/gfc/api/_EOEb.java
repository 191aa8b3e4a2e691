/*
 * Maps each Eb object to three string getters that read stored values by key, and to static
 * fetches through an editing context. Each shorter fetchAll overload supplies a null qualifier,
 * null orderings or false for distinct and delegates down to the four-argument version, which
 * builds and runs the fetch specification. fetchByQualifier insists on at most one match;
 * fetchFirstByQualifier keeps the first of any number of matches.
 */
package org.zalmerix.gfcmissions.client.metier.gfc.api;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Eb" entity, backed by GFC_API.VAPI_ADM_EB.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOEb extends EOGenericRecord {
  public static final String ENTITY_NAME = "Eb";
  public static final String ENTITY_TABLE_NAME = "GFC_API.VAPI_ADM_EB";
  /**
   * The primary key is the id attribute, held in column ID_ADM_EB.
   */
  public static final String ENTITY_PRIMARY_KEY = "id";
  public static final String ORG_CR_KEY = "orgCr";
  public static final String ORG_SOUSCR_KEY = "orgSouscr";
  public static final String ORG_UB_KEY = "orgUb";

  public static final String ID_KEY = "id";

  public static final String ORG_CR_COLKEY = "ORG_CR";
  public static final String ORG_SOUSCR_COLKEY = "ORG_SOUSCR";
  public static final String ORG_UB_COLKEY = "ORG_UB";

  public static final String ID_COLKEY = "ID_ADM_EB";

  /**
   * Each getter repeats its *_KEY constant as a literal, so a renamed key must be changed in both
   * places.
   */
  public String orgCr() {
    return (String) storedValueForKey("orgCr");
  }

  public String orgSouscr() {
    return (String) storedValueForKey("orgSouscr");
  }

  public String orgUb() {
    return (String) storedValueForKey("orgUb");
  }

  /**
   * A null qualifier fetches every Eb object, in no requested order.
   */
  public static NSArray<EOEb> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOEb> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOEb> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOEb> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// The literal "Eb" must stay equal to ENTITY_NAME for the fetch to target this entity.
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Eb", qualifier, sortOrderings);
    // A deep fetch includes objects of any sub-entities of Eb.
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		// The result is cast to a raw NSArray and returned under the generic type without checking
		// its elements.
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOEb fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOEb eoObject = null;
    // Sorting is skipped because the result is only counted and, for one match, read once.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOEb)eoObjects.objectAtIndex(0);
  	} else {
		  // Two or more matches, for example three objects sharing a qualifier value, end here
		  // instead of returning one of them.
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOEb fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOEb fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOEb eoObject = null;
    // Every match is loaded even though only the first is kept. Without sort orderings, that first
    // object is whichever the fetch returns first.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOEb)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
