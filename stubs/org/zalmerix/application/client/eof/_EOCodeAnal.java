/* Stand-in for the framework's _EOCodeAnal (org.zalmerix.application.client.eof): the generated base of the
 * "ca_CodeAnal" entity, mapped on JEFY_ADMIN.CODE_ANALYTIQUE by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ca_CodeAnal" entity, backed by JEFY_ADMIN.CODE_ANALYTIQUE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOCodeAnal extends EOGenericRecord {
  public static final String ENTITY_NAME = "ca_CodeAnal";
  public static final String ENTITY_TABLE_NAME = "JEFY_ADMIN.CODE_ANALYTIQUE";
  public static final String ENTITY_PRIMARY_KEY = "canId";
  public static final String CAN_CODE_KEY = "canCode";
  public static final String CAN_LIBELLE_KEY = "canLibelle";

  public static final String CAN_ID_KEY = "canId";

  public static final String CAN_CODE_COLKEY = "CAN_CODE";
  public static final String CAN_LIBELLE_COLKEY = "CAN_LIBELLE";

  public static final String CAN_ID_COLKEY = "CAN_ID";

  public String canCode() {
    return (String) storedValueForKey("canCode");
  }

  public String canLibelle() {
    return (String) storedValueForKey("canLibelle");
  }

  public static NSArray<EOCodeAnal> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOCodeAnal> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOCodeAnal> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOCodeAnal> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ca_CodeAnal", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOCodeAnal fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOCodeAnal eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOCodeAnal)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOCodeAnal fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOCodeAnal fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOCodeAnal eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOCodeAnal)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
