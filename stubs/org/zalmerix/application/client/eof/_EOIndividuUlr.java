/* Stand-in for the framework's _EOIndividuUlr (org.zalmerix.application.client.eof): the generated base of the
 * "ca_IndividuUlr" entity, mapped on GRHUM.INDIVIDU_ULR by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

/**
 * Base entity for the "ca_IndividuUlr" entity, backed by GRHUM.INDIVIDU_ULR.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOIndividuUlr extends EOGenericRecord {
  public static final String ENTITY_NAME = "ca_IndividuUlr";
  public static final String ENTITY_TABLE_NAME = "GRHUM.INDIVIDU_ULR";
  public static final String ENTITY_PRIMARY_KEY = "noIndividu";
  public static final String D_NAISSANCE_KEY = "dNaissance";
  public static final String IND_QUALITE_KEY = "indQualite";
  public static final String NOM_USUEL_KEY = "nomUsuel";
  public static final String PERS_ID_KEY = "persId";
  public static final String PRENOM_KEY = "prenom";

  public static final String NO_INDIVIDU_KEY = "noIndividu";

  public static final String D_NAISSANCE_COLKEY = "D_NAISSANCE";
  public static final String IND_QUALITE_COLKEY = "IND_QUALITE";
  public static final String NOM_USUEL_COLKEY = "NOM_USUEL";
  public static final String PERS_ID_COLKEY = "PERS_ID";
  public static final String PRENOM_COLKEY = "PRENOM";

  public static final String NO_INDIVIDU_COLKEY = "NO_INDIVIDU";

  public NSTimestamp dNaissance() {
    return (NSTimestamp) storedValueForKey("dNaissance");
  }

  public String indQualite() {
    return (String) storedValueForKey("indQualite");
  }

  public String nomUsuel() {
    return (String) storedValueForKey("nomUsuel");
  }

  public Integer persId() {
    return (Integer) storedValueForKey("persId");
  }

  public String prenom() {
    return (String) storedValueForKey("prenom");
  }

  public static NSArray<EOIndividuUlr> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOIndividuUlr> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOIndividuUlr> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOIndividuUlr> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ca_IndividuUlr", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOIndividuUlr fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOIndividuUlr eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOIndividuUlr)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOIndividuUlr fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOIndividuUlr fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOIndividuUlr eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOIndividuUlr)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
