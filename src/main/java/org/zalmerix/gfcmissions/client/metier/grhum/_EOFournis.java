/*
 * Maps suppliers from GRHUM.FOURNIS_ULR onto EOF: typed accessors read supplier attributes, the
 * to-one toIndividu and the to-many ribs through storedValueForKey, and static helpers fetch
 * suppliers into a caller's editing context. EOFournis builds on these, with estValide testing
 * fouValide against "O" and ribExistant scanning ribs() for a RIB whose ribValide is "O". The
 * fetchAll overloads all funnel into the four-argument form with no qualifier, no ordering and no
 * distinct by default; the single-object helpers differ only when several suppliers match, one
 * throwing and the other keeping the first.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOIndividuUlr;

/**
 * Base entity for the "Fournis" entity, backed by GRHUM.FOURNIS_ULR.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOFournis extends EOGenericRecord {
  /**
   * Must match the "Fournis" literal in the four-argument fetchAll, which repeats the string
   * rather than using this constant.
   */
  public static final String ENTITY_NAME = "Fournis";
  public static final String ENTITY_TABLE_NAME = "GRHUM.FOURNIS_ULR";
  public static final String ENTITY_PRIMARY_KEY = "fouOrdre";
  public static final String FOU_CODE_KEY = "fouCode";
  public static final String FOU_VALIDE_KEY = "fouValide";
  public static final String NOM_KEY = "nom";
  public static final String PERS_ID_KEY = "persId";
  public static final String PRENOM_KEY = "prenom";
  public static final String RESIDENCE_KEY = "residence";

  public static final String FOU_ORDRE_KEY = "fouOrdre";
  public static final String ID_INDIVIDU_KEY = "idIndividu";

  public static final String FOU_CODE_COLKEY = "FOU_CODE";
  public static final String FOU_VALIDE_COLKEY = "FOU_VALIDE";
  public static final String NOM_COLKEY = "NOM";
  public static final String PERS_ID_COLKEY = "PERS_ID";
  public static final String PRENOM_COLKEY = "PRENOM";
  public static final String RESIDENCE_COLKEY = "RESIDENCE";

  public static final String FOU_ORDRE_COLKEY = "FOU_ORDRE";
  /**
   * The idIndividu key maps to column NO_INDIVIDU, the same column name ElementCarriere uses for
   * its individual.
   */
  public static final String ID_INDIVIDU_COLKEY = "NO_INDIVIDU";

  public static final String TO_INDIVIDU_KEY = "toIndividu";
  /**
   * Its value "ribs" is the key that ribs() reads, not a to-prefixed name like TO_INDIVIDU_KEY.
   */
  public static final String TO_RIBS_KEY = "ribs";

  public String fouCode() {
    return (String) storedValueForKey("fouCode");
  }

  /**
   * EOFournis.estValide treats only the exact string "O" as valid, so null or any other value
   * counts as not valid.
   */
  public String fouValide() {
    return (String) storedValueForKey("fouValide");
  }

  public String nom() {
    return (String) storedValueForKey("nom");
  }

  /**
   * persId is cast to Integer, unlike the other attributes which are Strings.
   */
  public Integer persId() {
    return (Integer) storedValueForKey("persId");
  }

  public String prenom() {
    return (String) storedValueForKey("prenom");
  }

  public String residence() {
    return (String) storedValueForKey("residence");
  }

  public EOIndividuUlr toIndividu() {
    return (EOIndividuUlr)storedValueForKey("toIndividu");
  }

  /**
   * The to-many array is cast without checking, and EOFournis.ribExistant iterates it directly, so
   * this must return an array rather than null for that loop to run.
   */
  public NSArray<EORib> ribs() {
    return (NSArray<EORib>)storedValueForKey("ribs");
  }

  public static NSArray<EOFournis> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOFournis> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOFournis> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  /**
   * setIsDeep(true) includes sub-entities of Fournis; distinct is passed straight to the fetch
   * specification.
   */
  public static NSArray<EOFournis> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Fournis", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOFournis fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOFournis eoObject = null;
    // A null qualifier fetches every supplier, so this throws as soon as two suppliers exist.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOFournis)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  /**
   * No ordering, so with several matches the supplier returned depends on database row order.
   */
  public static EOFournis fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOFournis fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOFournis eoObject = null;
    // The whole match list is fetched before only its first element is kept.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOFournis)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
