/*
 * Maps the Corps entity onto EOF for reading: four String accessors read the corps attributes
 * through storedValueForKey, and static helpers fetch Corps objects into a caller-supplied editing
 * context. EOCorps objects are also reached through the toCorps relationship of ElementCarriere,
 * which EOCorps.getCorpsFromMangue follows. The fetchAll overloads funnel into the four-argument
 * form with null qualifier, null orderings and distinct false as defaults; the two single-object
 * helpers both call fetchAll and differ only on several matches, where one throws and the other
 * returns the first.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Corps" entity, backed by GRHUM.CORPS.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOCorps extends EOGenericRecord {
  public static final String ENTITY_NAME = "Corps";
  public static final String ENTITY_TABLE_NAME = "GRHUM.CORPS";
  /**
   * The primary key attribute is called id in EOF but lives in column ID_CORPS, so raw SQL must
   * use ID_COLKEY rather than the key name.
   */
  public static final String ENTITY_PRIMARY_KEY = "id";
  public static final String C_CATEGORIE_KEY = "cCategorie";
  public static final String C_CORPS_KEY = "cCorps";
  public static final String LC_CORPS_KEY = "lcCorps";
  public static final String LL_CORPS_KEY = "llCorps";

  public static final String ID_KEY = "id";

  public static final String C_CATEGORIE_COLKEY = "C_CATEGORIE";
  public static final String C_CORPS_COLKEY = "C_CORPS";
  public static final String LC_CORPS_COLKEY = "LC_CORPS";
  public static final String LL_CORPS_COLKEY = "LL_CORPS";

  public static final String ID_COLKEY = "ID_CORPS";

  /**
   * Each of the four accessors casts to String, so the model must map these attributes as Strings.
   */
  public String cCategorie() {
    return (String) storedValueForKey("cCategorie");
  }

  public String cCorps() {
    return (String) storedValueForKey("cCorps");
  }

  public String lcCorps() {
    return (String) storedValueForKey("lcCorps");
  }

  public String llCorps() {
    return (String) storedValueForKey("llCorps");
  }

  public static NSArray<EOCorps> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOCorps> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOCorps> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  /**
   * setIsDeep(true) returns objects of sub-entities of Corps too, and the returned NSArray is cast
   * without checking its element type.
   */
  public static NSArray<EOCorps> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Corps", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOCorps fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOCorps eoObject = null;
    // Passing a null qualifier fetches every corps, which throws here whenever more than one
    // exists.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOCorps)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  /**
   * No ordering: with several matches the returned corps depends on database row order.
   */
  public static EOCorps fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOCorps fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOCorps eoObject = null;
    // All matches are fetched before index 0 is taken, so cost grows with the number of matching
    // rows.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOCorps)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
