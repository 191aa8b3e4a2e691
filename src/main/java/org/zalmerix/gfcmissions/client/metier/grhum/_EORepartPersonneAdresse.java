/*
 * Maps rows of a person–address link table to generic records and fetches them. The three readers
 * cast stored values for the person id, the address-type code and the related EOAdresse. Every
 * fetcher ends in the four-argument fetchAll, which builds one EOFetchSpecification on the entity
 * and runs it through the caller's editing context. fetchByQualifier and fetchFirstByQualifier
 * then choose from the returned array, and the class keeps no state beyond what EOF holds for each
 * object.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "RepartPersonneAdresse" entity, backed by GRHUM.REPART_PERSONNE_ADRESSE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EORepartPersonneAdresse extends EOGenericRecord {
  public static final String ENTITY_NAME = "RepartPersonneAdresse";
  public static final String ENTITY_TABLE_NAME = "GRHUM.REPART_PERSONNE_ADRESSE";
  public static final String ENTITY_PRIMARY_KEY = "rpaOrdre";
  public static final String PERS_ID_KEY = "persId";
  public static final String TADR_CODE_KEY = "tadrCode";

  public static final String RPA_ORDRE_KEY = "rpaOrdre";
  public static final String ID_ADRESSE_KEY = "idAdresse";

  public static final String PERS_ID_COLKEY = "PERS_ID";
  public static final String TADR_CODE_COLKEY = "TADR_CODE";

  public static final String RPA_ORDRE_COLKEY = "RPA_ORDRE";
  /**
   * The key idAdresse and its column ADR_ORDRE have different names, so this attribute must be
   * looked up in the model by the column.
   */
  public static final String ID_ADRESSE_COLKEY = "ADR_ORDRE";

  public static final String TO_ADRESSE_KEY = "toAdresse";

  public Integer persId() {
    return (Integer) storedValueForKey("persId");
  }

  public String tadrCode() {
    return (String) storedValueForKey("tadrCode");
  }

  public EOAdresse toAdresse() {
    return (EOAdresse)storedValueForKey("toAdresse");
  }

  public static NSArray<EORepartPersonneAdresse> fetchAll(EOEditingContext editingContext) {
    // A null qualifier restricts nothing, so this returns every row, in no set order.
    return fetchAll(editingContext, null);
  }

  public static NSArray<EORepartPersonneAdresse> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EORepartPersonneAdresse> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EORepartPersonneAdresse> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// The entity name is written out here and must stay equal to ENTITY_NAME.
		EOFetchSpecification fetchSpec = new EOFetchSpecification("RepartPersonneAdresse", qualifier, sortOrderings);
    // Deep fetch: objects of subentities of this entity are returned as well.
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		// The raw array is returned under the unchecked element type of the method signature.
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EORepartPersonneAdresse fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EORepartPersonneAdresse eoObject = null;
    // Nothing is sorted here. All matches are loaded before counting, so a qualifier that hits
    // many rows is still read in full before the exception is thrown.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EORepartPersonneAdresse)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EORepartPersonneAdresse fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    // Without sort orderings, which match counts as first depends on the order the fetch returns.
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EORepartPersonneAdresse fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EORepartPersonneAdresse eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EORepartPersonneAdresse)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
