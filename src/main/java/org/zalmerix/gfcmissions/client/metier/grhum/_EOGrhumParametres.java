/*
 * Maps rows of GRHUM.GRHUM_PARAMETRES, key and value pairs, onto EOF, with String accessors for
 * paramKey and paramValue and static fetch helpers running in a caller's editing context.
 * EOGrhumParametres.getValue qualifies on PARAM_KEY_KEY and calls fetchFirstByQualifier, then
 * returns paramValue of the row found. The fetchAll overloads all delegate to the four-argument
 * form with no qualifier, no ordering and no distinct as defaults; fetchByQualifier throws on more
 * than one match, fetchFirstByQualifier keeps the first.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "GrhumParametres" entity, backed by GRHUM.GRHUM_PARAMETRES.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOGrhumParametres extends EOGenericRecord {
  /**
   * Must stay equal to the "GrhumParametres" literal in the four-argument fetchAll, which does not
   * use this constant.
   */
  public static final String ENTITY_NAME = "GrhumParametres";
  public static final String ENTITY_TABLE_NAME = "GRHUM.GRHUM_PARAMETRES";
  public static final String ENTITY_PRIMARY_KEY = "paramOrdre";
  /**
   * The key EOGrhumParametres.getValue qualifies on to find a parameter by name.
   */
  public static final String PARAM_KEY_KEY = "paramKey";
  public static final String PARAM_VALUE_KEY = "paramValue";

  public static final String PARAM_ORDRE_KEY = "paramOrdre";

  public static final String PARAM_KEY_COLKEY = "PARAM_KEY";
  public static final String PARAM_VALUE_COLKEY = "PARAM_VALUE";

  public static final String PARAM_ORDRE_COLKEY = "PARAM_ORDRE";

  public String paramKey() {
    return (String) storedValueForKey("paramKey");
  }

  /**
   * getValue returns this unchanged, so a row whose value is null and a missing row both give the
   * caller null.
   */
  public String paramValue() {
    return (String) storedValueForKey("paramValue");
  }

  public static NSArray<EOGrhumParametres> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOGrhumParametres> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOGrhumParametres> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  /**
   * setIsDeep(true) includes sub-entities, and the returned NSArray is cast without checking its
   * elements.
   */
  public static NSArray<EOGrhumParametres> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("GrhumParametres", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOGrhumParametres fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOGrhumParametres eoObject = null;
    // Looking up a parameter by key here would throw if that key appears in two rows, which is why
    // getValue uses the first-match form.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOGrhumParametres)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  /**
   * With a key duplicated across rows and no ordering, which value comes back depends on database
   * row order.
   */
  public static EOGrhumParametres fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOGrhumParametres fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOGrhumParametres eoObject = null;
    // All matching rows are loaded before index 0 is taken.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOGrhumParametres)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
