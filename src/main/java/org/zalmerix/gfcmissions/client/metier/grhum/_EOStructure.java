/*
 * Maps structure rows to generic records with a short and a long label, a to-one link to another
 * Structure and a to-one link to an EOIndividuUlr. The parent link returns this same class, so
 * following it step by step climbs a tree of structures held in one table. Fetchers all end in the
 * four-argument fetchAll, which runs a deep fetch specification in the caller's editing context,
 * and the by-qualifier variants pick from its result array.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOIndividuUlr;

/**
 * Base entity for the "Structure" entity, backed by GRHUM.STRUCTURE_ULR.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOStructure extends EOGenericRecord {
  public static final String ENTITY_NAME = "Structure";
  public static final String ENTITY_TABLE_NAME = "GRHUM.STRUCTURE_ULR";
  public static final String ENTITY_PRIMARY_KEY = "cStructure";
  public static final String LC_STRUCTURE_KEY = "lcStructure";
  public static final String LL_STRUCTURE_KEY = "llStructure";

  public static final String C_STRUCTURE_KEY = "cStructure";
  /**
   * The id keys keep the spellings cStructurePere and grpResponsable, which differ from the
   * constant names.
   */
  public static final String ID_STRUCTURE_PERE_KEY = "cStructurePere";
  public static final String ID_RESPONSABLE_KEY = "grpResponsable";

  public static final String LC_STRUCTURE_COLKEY = "LC_STRUCTURE";
  public static final String LL_STRUCTURE_COLKEY = "LL_STRUCTURE";

  public static final String C_STRUCTURE_COLKEY = "C_STRUCTURE";
  public static final String ID_STRUCTURE_PERE_COLKEY = "C_STRUCTURE_PERE";
  public static final String ID_RESPONSABLE_COLKEY = "GRP_RESPONSABLE";

  public static final String TO_STRUCTURE_PERE_KEY = "toStructurePere";
  public static final String TO_RESPONSABLE_KEY = "toResponsable";

  public String lcStructure() {
    return (String) storedValueForKey("lcStructure");
  }

  public String llStructure() {
    return (String) storedValueForKey("llStructure");
  }

  /**
   * Goes up one level per call. A loop that climbs the chain must stop when this gives null, at a
   * structure whose parent is not set.
   */
  public EOStructure toStructurePere() {
    return (EOStructure)storedValueForKey("toStructurePere");
  }

  /** Head of the structure, as the directory holds it. */
  public EOIndividuUlr toResponsable() {
    return (EOIndividuUlr)storedValueForKey("toResponsable");
  }

  public static NSArray<EOStructure> fetchAll(EOEditingContext editingContext) {
    // With no qualifier this returns every structure, unsorted.
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOStructure> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOStructure> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOStructure> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// Entity literal, which must match ENTITY_NAME for the fetch to target this entity.
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Structure", qualifier, sortOrderings);
    // Deep: rows of subentities are returned along with Structure rows.
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOStructure fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOStructure eoObject = null;
    // No sort is needed, since the outcome depends only on how many objects match.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOStructure)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOStructure fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    // With null sort orderings, the first match is whichever object the fetch returns first.
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOStructure fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOStructure eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      // Extra matches are dropped without any warning, unlike in fetchByQualifier.
      eoObject = (EOStructure)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
