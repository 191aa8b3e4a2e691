/*
 * Maps bank-account rows to generic records. It has string readers for the IBAN, the account parts
 * and a validity string, plus readers for the related EOBanque and EOFournis. Each fetcher funnels
 * into the four-argument fetchAll, which runs one deep EOFetchSpecification through the caller's
 * editing context. fetchByQualifier allows at most one match, while fetchFirstByQualifier takes
 * the head of the array, and the class holds no state of its own.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "Rib" entity, backed by GRHUM.RIBFOUR_ULR.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EORib extends EOGenericRecord {
  public static final String ENTITY_NAME = "Rib";
  public static final String ENTITY_TABLE_NAME = "GRHUM.RIBFOUR_ULR";
  public static final String ENTITY_PRIMARY_KEY = "ribOrdre";
  public static final String IBAN_KEY = "iban";
  public static final String RIB_CLE_KEY = "ribCle";
  public static final String RIB_ETAB_KEY = "ribEtab";
  public static final String RIB_GUICH_KEY = "ribGuich";
  public static final String RIB_NUM_KEY = "ribNum";
  public static final String RIB_TITCO_KEY = "ribTitco";
  public static final String RIB_VALIDE_KEY = "ribValide";

  public static final String RIB_ORDRE_KEY = "ribOrdre";
  public static final String ID_BANQUE_KEY = "idBanque";
  public static final String ID_FOURNIS_KEY = "idFournis";

  public static final String IBAN_COLKEY = "IBAN";
  public static final String RIB_CLE_COLKEY = "RIB_CLE";
  public static final String RIB_ETAB_COLKEY = "RIB_ETAB";
  public static final String RIB_GUICH_COLKEY = "RIB_GUICH";
  public static final String RIB_NUM_COLKEY = "RIB_NUM";
  public static final String RIB_TITCO_COLKEY = "RIB_TITCO";
  public static final String RIB_VALIDE_COLKEY = "RIB_VALIDE";

  public static final String RIB_ORDRE_COLKEY = "RIB_ORDRE";
  /**
   * The id keys are not named after their columns: idBanque is stored in BANQ_ORDRE, and idFournis
   * below is stored in FOU_ORDRE.
   */
  public static final String ID_BANQUE_COLKEY = "BANQ_ORDRE";
  public static final String ID_FOURNIS_COLKEY = "FOU_ORDRE";

  /**
   * These relationship names break the to* pattern of the constant names: the stored keys are
   * plain banque and fournis, as the readers below use them.
   */
  public static final String TO_BANQUE_KEY = "banque";
  public static final String TO_FOURNIS_KEY = "fournis";

  public String iban() {
    return (String) storedValueForKey("iban");
  }

  public String ribCle() {
    return (String) storedValueForKey("ribCle");
  }

  public String ribEtab() {
    return (String) storedValueForKey("ribEtab");
  }

  public String ribGuich() {
    return (String) storedValueForKey("ribGuich");
  }

  public String ribNum() {
    return (String) storedValueForKey("ribNum");
  }

  public String ribTitco() {
    return (String) storedValueForKey("ribTitco");
  }

  /**
   * Returned as the raw stored string, with no boolean conversion done here.
   */
  public String ribValide() {
    return (String) storedValueForKey("ribValide");
  }

  /**
   * Null when the relationship is empty; the cast throws ClassCastException if the stored object
   * is not an EOBanque.
   */
  public EOBanque banque() {
    return (EOBanque)storedValueForKey("banque");
  }

  public EOFournis fournis() {
    return (EOFournis)storedValueForKey("fournis");
  }

  public static NSArray<EORib> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  /**
   * A null qualifier fetches every Rib row, ordered by sortOrderings.
   */
  public static NSArray<EORib> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EORib> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EORib> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		// Literal entity name, which must be kept in step with ENTITY_NAME.
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Rib", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    // The shorter overloads pass false, so by default the fetch is built without DISTINCT.
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EORib fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EORib eoObject = null;
    // No sort is passed because only the count matters. With two or more matches the whole array
    // is still fetched before the throw.
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EORib)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EORib fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    // Null sort orderings leave the choice of first match to the fetch order.
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EORib fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EORib eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      // Example: three matches sorted ascending by ribOrdre return the one with the smallest
      // ribOrdre, and the other two are dropped silently.
      eoObject = (EORib)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
