/* Stand-in for the framework's _EOPlanComptableExer (org.zalmerix.application.client.eof): the generated base of the
 * "ca_PlanComptableExer" entity, mapped on MARACUJA.PLAN_COMPTABLE_EXER by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

/**
 * Base entity for the "ca_PlanComptableExer" entity, backed by MARACUJA.PLAN_COMPTABLE_EXER.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOPlanComptableExer extends EOGenericRecord {
  public static final String ENTITY_NAME = "ca_PlanComptableExer";
  public static final String ENTITY_TABLE_NAME = "MARACUJA.PLAN_COMPTABLE_EXER";
  public static final String ENTITY_PRIMARY_KEY = "pcoeId";
  public static final String EXE_ORDRE_KEY = "exeOrdre";
  public static final String PCO_LIBELLE_KEY = "pcoLibelle";
  public static final String PCO_NUM_KEY = "pcoNum";

  public static final String PCOE_ID_KEY = "pcoeId";

  public static final String EXE_ORDRE_COLKEY = "EXE_ORDRE";
  public static final String PCO_LIBELLE_COLKEY = "PCO_LIBELLE";
  public static final String PCO_NUM_COLKEY = "PCO_NUM";

  public static final String PCOE_ID_COLKEY = "PCOE_ID";

  public Integer exeOrdre() {
    return (Integer) storedValueForKey("exeOrdre");
  }

  public String pcoLibelle() {
    return (String) storedValueForKey("pcoLibelle");
  }

  public String pcoNum() {
    return (String) storedValueForKey("pcoNum");
  }

  public static NSArray<EOPlanComptableExer> fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray<EOPlanComptableExer> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray<EOPlanComptableExer> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray<EOPlanComptableExer> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("ca_PlanComptableExer", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  /**
   * Returns null when nothing matches, and throws IllegalStateException when more than one object
   * matches.
   */
  public static EOPlanComptableExer fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOPlanComptableExer eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOPlanComptableExer)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOPlanComptableExer fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * All matching objects are fetched, and only the first is kept. An empty result returns null.
   */
  public static EOPlanComptableExer fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOPlanComptableExer eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOPlanComptableExer)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}
}
