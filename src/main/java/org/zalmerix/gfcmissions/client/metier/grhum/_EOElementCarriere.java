/*
 * Maps career elements from MANGUE.ELEMENT_CARRIERE onto EOF: two date accessors and two to-one
 * relationships, toCorps and toIndividu, read through storedValueForKey, plus static fetch helpers
 * running in a caller's editing context. EOCorps.getCorpsFromMangue builds its qualifier from
 * TO_INDIVIDU_KEY, D_EFFET_ELEMENT_KEY and D_FIN_ELEMENT_KEY, then calls fetchFirstByQualifier
 * with a descending sort on effect date and reads toCorps from the result. The fetchAll overloads
 * all delegate to the four-argument form, defaulting to no qualifier, no ordering and no distinct.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import org.zalmerix.application.client.eof.EOIndividuUlr;

/**
 * Base entity for the "ElementCarriere" entity, backed by MANGUE.ELEMENT_CARRIERE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOElementCarriere extends EOGenericRecord {
  /**
   * Must stay equal to the "ElementCarriere" literal in the four-argument fetchAll, which does not
   * use this constant.
   */
  public static final String ENTITY_NAME = "ElementCarriere";
  public static final String ENTITY_TABLE_NAME = "MANGUE.ELEMENT_CARRIERE";
  public static final String ENTITY_PRIMARY_KEY = "id";
  public static final String D_EFFET_ELEMENT_KEY = "dEffetElement";
  /**
   * The end date may be absent; EOCorps treats a null dFinElement as an element with no end.
   */
  public static final String D_FIN_ELEMENT_KEY = "dFinElement";

  public static final String ID_KEY = "id";
  public static final String ID_CORPS_KEY = "idCorps";
  public static final String ID_INDIVIDU_KEY = "idIndividu";

  public static final String D_EFFET_ELEMENT_COLKEY = "D_EFFET_ELEMENT";
  public static final String D_FIN_ELEMENT_COLKEY = "D_FIN_ELEMENT";

  public static final String ID_COLKEY = "ID_ELEMENT_CARRIERE";
  public static final String ID_CORPS_COLKEY = "ID_CORPS";
  /**
   * The idIndividu key maps to column NO_INDIVIDU, not ID_INDIVIDU, so hand-written SQL must use
   * this constant.
   */
  public static final String ID_INDIVIDU_COLKEY = "NO_INDIVIDU";

  /**
   * Relationship keys used in qualifiers; EOCorps compares TO_INDIVIDU_KEY against an
   * EOIndividuUlr object rather than an id.
   */
  public static final String TO_CORPS_KEY = "toCorps";
  public static final String TO_INDIVIDU_KEY = "toIndividu";

  public NSTimestamp dEffetElement() {
    return (NSTimestamp) storedValueForKey("dEffetElement");
  }

  public NSTimestamp dFinElement() {
    return (NSTimestamp) storedValueForKey("dFinElement");
  }

  /**
   * EOCorps.getCorpsFromMangue returns this value as is once it has found an element.
   */
  public EOCorps toCorps() {
    return (EOCorps)storedValueForKey("toCorps");
  }

  public EOIndividuUlr toIndividu() {
    return (EOIndividuUlr)storedValueForKey("toIndividu");
  }

  public static NSArray<EOElementCarriere> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOElementCarriere> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOElementCarriere> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  /**
   * setIsDeep(true) also returns sub-entity objects, and the NSArray cast does not check that
   * elements are EOElementCarriere.
   */
  public static NSArray<EOElementCarriere> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ElementCarriere", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOElementCarriere fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOElementCarriere eoObject = null;
    // An individual usually has several career elements, so qualifying on toIndividu alone would
    // throw here; EOCorps uses fetchFirstByQualifier instead.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOElementCarriere)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  /**
   * No ordering here; only the three-argument form with a sort gives a defined first element.
   */
  public static EOElementCarriere fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOElementCarriere fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOElementCarriere eoObject = null;
    // Every matching element is loaded even though only the first, after sorting, is returned.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOElementCarriere)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
