/*
 * Maps each order line to getters that read stored values by key, and to static fetches through an
 * editing context. Each shorter fetchAll overload fills in a null qualifier, null sort orderings
 * or false for distinct and delegates down to the four-argument version, which alone builds the
 * fetch specification. fetchByQualifier and fetchFirstByQualifier both go through fetchAll and
 * then reduce the array to at most one object.
 */
package org.zalmerix.gfcmissions.client.metier.gfc.api;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import java.math.BigDecimal;

/**
 * Base entity for the "DepCommandeLigne" entity, backed by GFC_API.VAPI_DEP_COMMANDE_LIGNE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EODepCommandeLigne extends EOGenericRecord {
  public static final String ENTITY_NAME = "DepCommandeLigne";
  public static final String ENTITY_TABLE_NAME = "GFC_API.VAPI_DEP_COMMANDE_LIGNE";
  /**
   * The primary key is the id attribute, stored in column ID_DEP_COMMANDE_LIGNE.
   */
  public static final String ENTITY_PRIMARY_KEY = "id";
  public static final String LIBELLE_COMMANDE_KEY = "libelleCommande";
  public static final String LIBELLE_LIGNE_KEY = "libelleLigne";
  public static final String MONTANT_KEY = "montant";
  public static final String NUMERO_KEY = "numero";

  public static final String ID_KEY = "id";

  public static final String LIBELLE_COMMANDE_COLKEY = "LIBELLE_COMMANDE";
  public static final String LIBELLE_LIGNE_COLKEY = "LIBELLE_LIGNE";
  public static final String MONTANT_COLKEY = "MONTANT";
  public static final String NUMERO_COLKEY = "NUMERO";

  public static final String ID_COLKEY = "ID_DEP_COMMANDE_LIGNE";

  /**
   * The getters pass literal keys equal to the *_KEY constants, so renaming an attribute means
   * changing both.
   */
  public String libelleCommande() {
    return (String) storedValueForKey("libelleCommande");
  }

  public String libelleLigne() {
    return (String) storedValueForKey("libelleLigne");
  }

  /**
   * The cast throws ClassCastException if the stored value is not a BigDecimal.
   */
  public BigDecimal montant() {
    return (BigDecimal) storedValueForKey("montant");
  }

  public String numero() {
    return (String) storedValueForKey("numero");
  }

  /**
   * With a null qualifier every DepCommandeLigne object is fetched, in no requested order.
   */
  public static NSArray<EODepCommandeLigne> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EODepCommandeLigne> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EODepCommandeLigne> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EODepCommandeLigne> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// The entity name is written out here rather than taken from ENTITY_NAME, so the two must
		// stay equal.
		EOFetchSpecification fetchSpec = new EOFetchSpecification("DepCommandeLigne", qualifier, sortOrderings);
    // A deep fetch also returns objects of any sub-entities of DepCommandeLigne.
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		// The raw NSArray goes out as NSArray<EODepCommandeLigne> through an unchecked conversion,
		// so its elements are not type-checked here.
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EODepCommandeLigne fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EODepCommandeLigne eoObject = null;
    // No sort orderings are passed, since only the count and, for a single match, that one element
    // matter.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EODepCommandeLigne)eoObjects.objectAtIndex(0);
  	} else {
		  // For example, two matching lines give a count of 2 and this exception rather than the
		  // first line.
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EODepCommandeLigne fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EODepCommandeLigne fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EODepCommandeLigne eoObject = null;
    // Without sort orderings, the object kept as first is whichever the fetch returns first.
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EODepCommandeLigne)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
