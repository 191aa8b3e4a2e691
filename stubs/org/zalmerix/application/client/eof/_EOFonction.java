/* Stand-in for the framework's _EOFonction (org.zalmerix.application.client.eof): the generated base of the
 * "ca_Fonction" entity, mapped on JEFY_ADMIN.FONCTION by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ca_Fonction" entity, backed by JEFY_ADMIN.FONCTION.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOFonction extends EOGenericRecord {
  public static final String ENTITY_NAME = "ca_Fonction";
  public static final String ENTITY_TABLE_NAME = "JEFY_ADMIN.FONCTION";
  public static final String ENTITY_PRIMARY_KEY = "fonOrdre";
  public static final String FON_ID_INTERNE_KEY = "fonIdInterne";
  public static final String FON_LIBELLE_KEY = "fonLibelle";
  public static final String TYAP_ID_KEY = "tyapId";

  public static final String FON_ORDRE_KEY = "fonOrdre";

  public static final String FON_ID_INTERNE_COLKEY = "FON_ID_INTERNE";
  public static final String FON_LIBELLE_COLKEY = "FON_LIBELLE";
  public static final String TYAP_ID_COLKEY = "TYAP_ID";

  public static final String FON_ORDRE_COLKEY = "FON_ORDRE";

  public String fonIdInterne() {
    return (String) storedValueForKey("fonIdInterne");
  }

  public String fonLibelle() {
    return (String) storedValueForKey("fonLibelle");
  }

  public Integer tyapId() {
    return (Integer) storedValueForKey("tyapId");
  }

  public static NSArray<EOFonction> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOFonction> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOFonction> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOFonction> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ca_Fonction", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOFonction fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOFonction eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOFonction)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOFonction fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOFonction fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOFonction eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOFonction)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
