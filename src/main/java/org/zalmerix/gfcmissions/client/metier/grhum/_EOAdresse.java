/*
 * Maps the Adresse entity onto EOF for reading: the accessor reads its attribute through
 * storedValueForKey, and the static helpers build an EOFetchSpecification on the entity name and
 * run it in the caller's editing context. The fetchAll overloads all end in the four-argument
 * form, filling in a null qualifier (no filter), null sort orderings and distinct set to false.
 * fetchByQualifier and fetchFirstByQualifier both load the full match list through fetchAll and
 * differ only in how they treat more than one match.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Adresse" entity, backed by GRHUM.ADRESSE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOAdresse extends EOGenericRecord {
  /**
   * Must stay equal to the entity name literal in the four-argument fetchAll, which repeats the
   * string instead of using this constant.
   */
  public static final String ENTITY_NAME = "Adresse";
  public static final String ENTITY_TABLE_NAME = "GRHUM.ADRESSE";
  public static final String ENTITY_PRIMARY_KEY = "adrOrdre";
  public static final String VILLE_KEY = "ville";

  public static final String ADR_ORDRE_KEY = "adrOrdre";

  public static final String VILLE_COLKEY = "VILLE";

  public static final String ADR_ORDRE_COLKEY = "ADR_ORDRE";

  /**
   * The cast requires the model to map ville to a String attribute; any other type fails here with
   * a ClassCastException.
   */
  public String ville() {
    return (String) storedValueForKey("ville");
  }

  public static NSArray<EOAdresse> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOAdresse> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOAdresse> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  /**
   * setIsDeep(true) also returns objects of any sub-entities of Adresse; the cast to NSArray is
   * unchecked, so the element type is not verified.
   */
  public static NSArray<EOAdresse> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Adresse", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOAdresse fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOAdresse eoObject = null;
    // A null qualifier fetches every row, so this throws as soon as the table holds two addresses.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOAdresse)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOAdresse fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOAdresse fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOAdresse eoObject = null;
    // The whole match list is loaded even though only index 0 is kept, so a broad qualifier still
    // reads every matching row.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOAdresse)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
