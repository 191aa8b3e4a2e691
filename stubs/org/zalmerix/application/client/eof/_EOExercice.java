/* Stand-in for the framework's _EOExercice (org.zalmerix.application.client.eof): the generated base of the
 * "ca_Exercice" entity, mapped on JEFY_ADMIN.EXERCICE by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ca_Exercice" entity, backed by JEFY_ADMIN.EXERCICE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOExercice extends EOGenericRecord {
  public static final String ENTITY_NAME = "ca_Exercice";
  public static final String ENTITY_TABLE_NAME = "JEFY_ADMIN.EXERCICE";
  public static final String ENTITY_PRIMARY_KEY = "exeOrdre";
  public static final String EXE_EXERCICE_KEY = "exeExercice";
  public static final String EXE_STAT_KEY = "exeStat";
  public static final String EXE_STAT_ENG_KEY = "exeStatEng";

  public static final String EXE_ORDRE_KEY = "exeOrdre";

  public static final String EXE_EXERCICE_COLKEY = "EXE_EXERCICE";
  public static final String EXE_STAT_COLKEY = "EXE_STAT";
  public static final String EXE_STAT_ENG_COLKEY = "EXE_STAT_ENG";

  public static final String EXE_ORDRE_COLKEY = "EXE_ORDRE";

  public Integer exeExercice() {
    return (Integer) storedValueForKey("exeExercice");
  }

  public String exeStat() {
    return (String) storedValueForKey("exeStat");
  }

  public String exeStatEng() {
    return (String) storedValueForKey("exeStatEng");
  }

  public static NSArray<EOExercice> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOExercice> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOExercice> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOExercice> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ca_Exercice", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOExercice fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOExercice eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOExercice)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOExercice fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOExercice fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOExercice eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOExercice)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
