/* Stand-in for the framework's _EOUtilisateur (org.zalmerix.application.client.eof): the generated base of the
 * "ca_Utilisateur" entity, mapped on JEFY_ADMIN.UTILISATEUR by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ca_Utilisateur" entity, backed by JEFY_ADMIN.UTILISATEUR.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOUtilisateur extends EOGenericRecord {
  public static final String ENTITY_NAME = "ca_Utilisateur";
  public static final String ENTITY_TABLE_NAME = "JEFY_ADMIN.UTILISATEUR";
  public static final String ENTITY_PRIMARY_KEY = "utlOrdre";
  public static final String PERS_ID_KEY = "persId";

  public static final String UTL_ORDRE_KEY = "utlOrdre";
  public static final String ID_INDIVIDU_KEY = "noIndividu";

  public static final String PERS_ID_COLKEY = "PERS_ID";

  public static final String UTL_ORDRE_COLKEY = "UTL_ORDRE";
  public static final String ID_INDIVIDU_COLKEY = "NO_INDIVIDU";

  public static final String TO_INDIVIDU_KEY = "individu";
  public static final String TO_UTILISATEUR_FONCTIONS_KEY = "utilisateurFonctions";

  public Integer utlOrdre() {
    return (Integer) storedValueForKey("utlOrdre");
  }

  public Integer persId() {
    return (Integer) storedValueForKey("persId");
  }

  public Integer noIndividu() {
    return (Integer) storedValueForKey("noIndividu");
  }

  public EOIndividuUlr individu() {
    return (EOIndividuUlr)storedValueForKey("individu");
  }

  public NSArray<EOUtilisateurFonction> utilisateurFonctions() {
    return (NSArray<EOUtilisateurFonction>)storedValueForKey("utilisateurFonctions");
  }

  public static NSArray<EOUtilisateur> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOUtilisateur> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOUtilisateur> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOUtilisateur> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ca_Utilisateur", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOUtilisateur fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOUtilisateur eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOUtilisateur)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOUtilisateur fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOUtilisateur fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOUtilisateur eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOUtilisateur)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
