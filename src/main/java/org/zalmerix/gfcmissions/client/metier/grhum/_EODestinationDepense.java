/*
 * Maps the DestinationDepense entity, read from GFC_API.VAPI_ADM_DESTINATION_DEPENSE rather than a
 * GRHUM table, onto EOF: code and libelle accessors read attributes through storedValueForKey, and
 * static helpers run fetches in a caller's editing context. All fetchAll overloads delegate to the
 * four-argument form, which builds the fetch specification on the entity name with null qualifier,
 * null orderings and distinct false as defaults. fetchByQualifier rejects more than one match with
 * an exception, whereas fetchFirstByQualifier returns the first row of the full result.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "DestinationDepense" entity, backed by GFC_API.VAPI_ADM_DESTINATION_DEPENSE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EODestinationDepense extends EOGenericRecord {
  /**
   * Must match the "DestinationDepense" literal used in the four-argument fetchAll, which does not
   * refer to this constant.
   */
  public static final String ENTITY_NAME = "DestinationDepense";
  public static final String ENTITY_TABLE_NAME = "GFC_API.VAPI_ADM_DESTINATION_DEPENSE";
  /**
   * The id attribute is stored in column ID_DESTINATION_DEPENSE, so SQL written by hand must use
   * ID_COLKEY.
   */
  public static final String ENTITY_PRIMARY_KEY = "id";
  public static final String CODE_KEY = "code";
  public static final String LIBELLE_KEY = "libelle";

  public static final String ID_KEY = "id";

  public static final String CODE_COLKEY = "CODE";
  public static final String LIBELLE_COLKEY = "LIBELLE";

  public static final String ID_COLKEY = "ID_DESTINATION_DEPENSE";

  /**
   * code and libelle are both read as Strings; a model mapping either to another type fails at
   * this cast.
   */
  public String code() {
    return (String) storedValueForKey("code");
  }

  public String libelle() {
    return (String) storedValueForKey("libelle");
  }

  public static NSArray<EODestinationDepense> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EODestinationDepense> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EODestinationDepense> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EODestinationDepense> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// setIsDeep(true) includes sub-entities of DestinationDepense, and setUsesDistinct passes
		// the distinct flag on to the generated SQL.
		EOFetchSpecification fetchSpec = new EOFetchSpecification("DestinationDepense", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EODestinationDepense fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EODestinationDepense eoObject = null;
    // A null qualifier fetches every destination, so this throws whenever more than one row is
    // present.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EODestinationDepense)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  /**
   * No ordering is supplied, so the first match is whichever row the database returns first.
   */
  public static EODestinationDepense fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EODestinationDepense fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EODestinationDepense eoObject = null;
    // The full match list is materialised before only its first element is kept.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EODestinationDepense)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
