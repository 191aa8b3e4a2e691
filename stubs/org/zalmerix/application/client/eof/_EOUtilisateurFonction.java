/* Stand-in for the framework's _EOUtilisateurFonction (org.zalmerix.application.client.eof): the generated base of the
 * "ca_UtilisateurFonction" entity, mapped on JEFY_ADMIN.UTILISATEUR_FONCT by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ca_UtilisateurFonction" entity, backed by JEFY_ADMIN.UTILISATEUR_FONCT.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOUtilisateurFonction extends EOGenericRecord {
  public static final String ENTITY_NAME = "ca_UtilisateurFonction";
  public static final String ENTITY_TABLE_NAME = "JEFY_ADMIN.UTILISATEUR_FONCT";
  public static final String ENTITY_PRIMARY_KEY = "ufOrdre";

  public static final String UF_ORDRE_KEY = "ufOrdre";
  public static final String ID_FONCTION_KEY = "fonOrdre";
  public static final String ID_UTILISATEUR_KEY = "utlOrdre";

  public static final String UF_ORDRE_COLKEY = "UF_ORDRE";
  public static final String ID_FONCTION_COLKEY = "FON_ORDRE";
  public static final String ID_UTILISATEUR_COLKEY = "UTL_ORDRE";

  public static final String TO_FONCTION_KEY = "fonction";
  public static final String TO_UTILISATEUR_KEY = "utilisateur";

  public EOFonction fonction() {
    return (EOFonction)storedValueForKey("fonction");
  }

  public EOUtilisateur utilisateur() {
    return (EOUtilisateur)storedValueForKey("utilisateur");
  }

  public static NSArray<EOUtilisateurFonction> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOUtilisateurFonction> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOUtilisateurFonction> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOUtilisateurFonction> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ca_UtilisateurFonction", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOUtilisateurFonction fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOUtilisateurFonction eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOUtilisateurFonction)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOUtilisateurFonction fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOUtilisateurFonction fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOUtilisateurFonction eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOUtilisateurFonction)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
