/*
 * Maps the Banque entity onto EOF for reading: two String accessors read attributes through
 * storedValueForKey, and the static helpers build an EOFetchSpecification on the entity name and
 * run it in the given editing context. The fetchAll overloads chain down to the four-argument
 * form, supplying a null qualifier (every row), null orderings and no distinct. The single-object
 * helpers both go through fetchAll; fetchByQualifier insists on at most one match, while
 * fetchFirstByQualifier accepts several and keeps the first.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Banque" entity, backed by GRHUM.BANQUE.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOBanque extends EOGenericRecord {
  /**
   * Kept in step with the "Banque" literal in the four-argument fetchAll; renaming only one of
   * them makes fetches target a different entity than this constant names.
   */
  public static final String ENTITY_NAME = "Banque";
  public static final String ENTITY_TABLE_NAME = "GRHUM.BANQUE";
  public static final String ENTITY_PRIMARY_KEY = "banqOrdre";
  public static final String BIC_KEY = "bic";
  public static final String DOMICILIATION_KEY = "domiciliation";

  public static final String BANQ_ORDRE_KEY = "banqOrdre";

  public static final String BIC_COLKEY = "BIC";
  public static final String DOMICILIATION_COLKEY = "DOMICILIATION";

  public static final String BANQ_ORDRE_COLKEY = "BANQ_ORDRE";

  /**
   * bic and domiciliation are both cast to String, so the model must map them as String
   * attributes.
   */
  public String bic() {
    return (String) storedValueForKey("bic");
  }

  public String domiciliation() {
    return (String) storedValueForKey("domiciliation");
  }

  public static NSArray<EOBanque> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOBanque> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOBanque> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  /**
   * setIsDeep(true) includes sub-entities of Banque in the result; distinct asks the database to
   * drop duplicate rows.
   */
  public static NSArray<EOBanque> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Banque", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOBanque fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOBanque eoObject = null;
    // No ordering is passed because a second match throws anyway, so the order cannot change the
    // result.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOBanque)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  /**
   * Without sort orderings, which match comes first is left to the database's row order.
   */
  public static EOBanque fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOBanque fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOBanque eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOBanque)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
