/*
 * Maps the Budget entity, stored in GFC_MISSIONS.MIS_BUDGET, to typed accessors on top of
 * EOGenericRecord. Scalar attributes are read and written straight through storedValueForKey and
 * takeStoredValueForKey. Each to-one relationship is changed through a set…Relationship method
 * that updates both sides of the link. Static helpers create and insert new budgets, move an
 * object into another editing context, and fetch budgets by qualifier. Every fetch variant ends in
 * one of two full fetchAll overloads that build a deep EOFetchSpecification on "Budget", and the
 * single-result helpers differ only in how they treat zero or several matches.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import java.math.BigDecimal;
import java.util.NoSuchElementException;

import org.zalmerix.application.client.eof.EOCodeAnal;
import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.application.client.eof.EOPlanComptableExer;
import org.zalmerix.gfcmissions.client.metier.gfc.api.EOEb;
import org.zalmerix.gfcmissions.client.metier.grhum.EODestinationDepense;

/**
 * Abstract, so the objects handled here are EOBudget instances; the class description registered
 * for "Budget" must create that class, or the casts in createBudget and the fetch helpers fail
 * with ClassCastException.
 */
public abstract class _EOBudget extends EOGenericRecord {
  /**
   * Methods below pass the literal "Budget" rather than this constant, so renaming the entity
   * means changing those literals too.
   */
  public static final String ENTITY_NAME = "Budget";
  public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_BUDGET";
  public static final String ENTITY_PRIMARY_KEY = "id";
  /**
   * Key-value names of the scalar attributes, usable in qualifiers and sort orderings; the
   * accessors below repeat the same strings as literals.
   */
  public static final String MONTANT_BUDGETAIRE_KEY = "montantBudgetaire";
  public static final String MONTANT_REMBOURSE_KEY = "montantRembourse";
  public static final String OBSERVATIONS_KEY = "observations";
  public static final String QUOTITE_KEY = "quotite";
  public static final String TEM_VALIDE_KEY = "temValide";

  /**
   * Keys of the primary-key and foreign-key attributes; no accessor in this class reads or writes
   * them.
   */
  public static final String ID_KEY = "id";
  public static final String ID_CODE_ANALYTIQUE_KEY = "idCodeAnalytique";
  public static final String ID_CODE_EXER_KEY = "idCodeExer";
  public static final String ID_DESTINATION_KEY = "idDestination";
  public static final String ID_EB_KEY = "idEb";
  public static final String ID_MISSION_KEY = "idMission";
  public static final String ID_MODE_PAIEMENT_KEY = "idModePaiement";
  public static final String ID_NATURE_DEPENSE_KEY = "idNatureDepense";
  public static final String ID_OPERATION_KEY = "idOperation";
  public static final String ID_PLAN_COMPTABLE_KEY = "idPlanComptable";

  /**
   * Column names in the table named by ENTITY_TABLE_NAME, matching the attribute keys above one
   * for one.
   */
  public static final String MONTANT_BUDGETAIRE_COLKEY = "MONTANT_BUDGETAIRE";
  public static final String MONTANT_REMBOURSE_COLKEY = "MONTANT_REMBOURSE";
  public static final String OBSERVATIONS_COLKEY = "OBSERVATIONS";
  public static final String QUOTITE_COLKEY = "QUOTITE";
  public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";

  /**
   * The primary key column is ID_BUDGET even though its attribute key is just "id".
   */
  public static final String ID_COLKEY = "ID_BUDGET";
  public static final String ID_CODE_ANALYTIQUE_COLKEY = "ID_CODE_ANALYTIQUE";
  public static final String ID_CODE_EXER_COLKEY = "ID_CODE_EXER";
  public static final String ID_DESTINATION_COLKEY = "ID_DESTINATION";
  public static final String ID_EB_COLKEY = "ID_EB";
  public static final String ID_MISSION_COLKEY = "ID_MISSION";
  public static final String ID_MODE_PAIEMENT_COLKEY = "ID_MODE_PAIEMENT";
  public static final String ID_NATURE_DEPENSE_COLKEY = "ID_NATURE_DEPENSE";
  public static final String ID_OPERATION_COLKEY = "ID_OPERATION";
  public static final String ID_PLAN_COMPTABLE_COLKEY = "ID_PLAN_COMPTABLE";

  /**
   * Relationship keys, each paired below with a getter and a set…Relationship method using the
   * same string.
   */
  public static final String TO_CODE_ANALYTIQUE_KEY = "toCodeAnalytique";
  public static final String TO_CODE_EXER_KEY = "toCodeExer";
  public static final String TO_DESTINATION_KEY = "toDestination";
  public static final String TO_EB_KEY = "toEb";
  public static final String TO_MISSION_KEY = "toMission";
  public static final String TO_MODE_PAIEMENT_KEY = "toModePaiement";
  public static final String TO_NATURE_DEPENSE_KEY = "toNatureDepense";
  public static final String TO_OPERATION_KEY = "toOperation";
  public static final String TO_PLAN_COMPTABLE_KEY = "toPlanComptable";

  /**
   * Reads the value held by this object directly, without calling any custom accessor; the result
   * is null until the attribute is set or fetched.
   */
  public BigDecimal montantBudgetaire() {
    return (BigDecimal) storedValueForKey("montantBudgetaire");
  }

  /**
   * Stores the value as given, with no validation or rounding; validation, if any, happens at save
   * time in the editing context.
   */
  public void setMontantBudgetaire(BigDecimal value) {
    takeStoredValueForKey(value, "montantBudgetaire");
  }

  public BigDecimal montantRembourse() {
    return (BigDecimal) storedValueForKey("montantRembourse");
  }

  public void setMontantRembourse(BigDecimal value) {
    takeStoredValueForKey(value, "montantRembourse");
  }

  public String observations() {
    return (String) storedValueForKey("observations");
  }

  public void setObservations(String value) {
    takeStoredValueForKey(value, "observations");
  }

  public BigDecimal quotite() {
    return (BigDecimal) storedValueForKey("quotite");
  }

  public void setQuotite(BigDecimal value) {
    takeStoredValueForKey(value, "quotite");
  }

  /**
   * Stored as a string flag; this class does not restrict which values are allowed.
   */
  public String temValide() {
    return (String) storedValueForKey("temValide");
  }

  public void setTemValide(String value) {
    takeStoredValueForKey(value, "temValide");
  }

  /**
   * May return a fault that loads the related code when it is first used, or null when no code is
   * linked.
   */
  public EOCodeAnal toCodeAnalytique() {
    return (EOCodeAnal)storedValueForKey("toCodeAnalytique");
  }

  /**
   * Passing null removes the current code from both sides, so its inverse relationship, if
   * modeled, no longer points here; null when nothing is linked does nothing. A non-null value
   * replaces any existing link and updates the inverse side.
   */
  public void setToCodeAnalytiqueRelationship(EOCodeAnal value) {
    if (value == null) {
    	EOCodeAnal oldValue = toCodeAnalytique();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toCodeAnalytique");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toCodeAnalytique");
    }
  }
  
  public EOExercice toCodeExer() {
    return (EOExercice)storedValueForKey("toCodeExer");
  }

  /**
   * Same clear-or-replace rule as setToCodeAnalytiqueRelationship, applied to the exercise link.
   */
  public void setToCodeExerRelationship(EOExercice value) {
    if (value == null) {
    	EOExercice oldValue = toCodeExer();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toCodeExer");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toCodeExer");
    }
  }
  
  public EODestinationDepense toDestination() {
    return (EODestinationDepense)storedValueForKey("toDestination");
  }

  /**
   * Clearing fetches the current destination first, because
   * removeObjectFromBothSidesOfRelationshipWithKey needs the object being unlinked.
   */
  public void setToDestinationRelationship(EODestinationDepense value) {
    if (value == null) {
    	EODestinationDepense oldValue = toDestination();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toDestination");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toDestination");
    }
  }
  
  public EOEb toEb() {
    return (EOEb)storedValueForKey("toEb");
  }

  /**
   * Null removes the current EOEb link if there is one; any other value replaces it on both sides.
   */
  public void setToEbRelationship(EOEb value) {
    if (value == null) {
    	EOEb oldValue = toEb();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toEb");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toEb");
    }
  }
  
  public EOMission toMission() {
    return (EOMission)storedValueForKey("toMission");
  }

  /**
   * createBudget relies on this method, so a null mission passed there leaves a new budget with no
   * mission, because the null branch only removes an existing link.
   */
  public void setToMissionRelationship(EOMission value) {
    if (value == null) {
    	EOMission oldValue = toMission();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toMission");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toMission");
    }
  }
  
  public EOModePaiement toModePaiement() {
    return (EOModePaiement)storedValueForKey("toModePaiement");
  }

  /**
   * Same pattern for the payment mode; both-sides updating keeps any inverse to-many list of
   * budgets in step.
   */
  public void setToModePaiementRelationship(EOModePaiement value) {
    if (value == null) {
    	EOModePaiement oldValue = toModePaiement();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toModePaiement");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toModePaiement");
    }
  }
  
  public EONatureDepense toNatureDepense() {
    return (EONatureDepense)storedValueForKey("toNatureDepense");
  }

  /**
   * Same clear-or-replace rule for the expense nature link.
   */
  public void setToNatureDepenseRelationship(EONatureDepense value) {
    if (value == null) {
    	EONatureDepense oldValue = toNatureDepense();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toNatureDepense");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toNatureDepense");
    }
  }
  
  public EOOperation toOperation() {
    return (EOOperation)storedValueForKey("toOperation");
  }

  /**
   * Same clear-or-replace rule for the operation link.
   */
  public void setToOperationRelationship(EOOperation value) {
    if (value == null) {
    	EOOperation oldValue = toOperation();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toOperation");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toOperation");
    }
  }
  
  public EOPlanComptableExer toPlanComptable() {
    return (EOPlanComptableExer)storedValueForKey("toPlanComptable");
  }

  /**
   * Null unlinks the current account-plan entry; a non-null value links it on both sides.
   */
  public void setToPlanComptableRelationship(EOPlanComptableExer value) {
    if (value == null) {
    	EOPlanComptableExer oldValue = toPlanComptable();
    	if (oldValue != null) {
    		removeObjectFromBothSidesOfRelationshipWithKey(oldValue,"toPlanComptable");
  		}
    } else {
    	addObjectToBothSidesOfRelationshipWithKey(value, "toPlanComptable");
    }
  }

  /**
   * Créer une instance de EOBudget avec les attributs requis.
   * @param editingContext Un EOEditingContext déjà initialisé.
   */
  public static EOBudget createBudget(EOEditingContext editingContext, BigDecimal montantBudgetaire
, BigDecimal montantRembourse
, BigDecimal quotite
, String temValide
, org.zalmerix.gfcmissions.client.metier.mission.EOMission toMission) {
    // The new object is inserted into editingContext before any setter runs, so the attribute
    // values and the mission link are recorded as part of its pending insert and saved with it.
    EOBudget eo = (EOBudget) createAndInsertInstance(editingContext, "Budget");    
		eo.setMontantBudgetaire(montantBudgetaire);
		eo.setMontantRembourse(montantRembourse);
		eo.setQuotite(quotite);
		eo.setTemValide(temValide);
    eo.setToMissionRelationship(toMission);
    return eo;
  }

  /**
   * Returns this object as seen from editingContext, or throws as localInstanceOfObject does;
   * unlike the static form it never adds its own null check.
   */
  public EOBudget localInstanceIn(EOEditingContext editingContext) {
    return (EOBudget) localInstanceOfObject(editingContext, this);
  }

  /**
   * A null eo gives null. A non-null eo whose lookup yields null is reported as an
   * IllegalStateException instead of being returned as null.
   */
  public static EOBudget localInstanceIn(EOEditingContext editingContext, EOBudget eo) {
    EOBudget localInstance = (eo == null) ? null : (EOBudget) localInstanceOfObject(editingContext, eo);
    if (localInstance == null && eo != null)
      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed."); 
    return localInstance;
  }

  /**
   * Alias that keeps the same null and exception rules as localInstanceIn.
   */
  public static EOBudget localInstanceOf(EOEditingContext editingContext, EOBudget eo) {
    return EOBudget.localInstanceIn(editingContext, eo);
  }

  public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
    return createAndInsertInstance(editingContext, entityName, null);
  }

  /**
   * Throws IllegalArgumentException when no class description is registered for entityName, before
   * any object is created or inserted.
   */
  public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName, NSArray specificites) {
    EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
    if (classDescription == null)
      throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !"); 
    // A null global ID asks for a brand-new object rather than one matching an existing row.
    EOEnterpriseObject enterpriseObject = classDescription.createInstanceWithEditingContext(editingContext, null);
    editingContext.insertObject(enterpriseObject);
    return enterpriseObject;
  }

  /**
   * Three cases: null input returns null; an object with no editing context throws
   * IllegalArgumentException; otherwise the object is matched by its global ID.
   */
  public static EOEnterpriseObject localInstanceOfObject(EOEditingContext editingContext, EOEnterpriseObject enterpriseObject) {
    if (enterpriseObject == null)
      return null; 
    EOEditingContext otherEditingContext = enterpriseObject.editingContext();
    if (otherEditingContext == null)
      throw new IllegalArgumentException("The EOEnterpriseObject " + enterpriseObject + " is not in an EOEditingContext."); 
    // Already in the target context, so the same instance is returned and no fault is made.
    if (otherEditingContext.equals(editingContext))
      return enterpriseObject; 
    EOGlobalID globalId = otherEditingContext.globalIDForObject(enterpriseObject);
    // The fault refers to the same row and loads its data from the target context when first used.
    return editingContext.faultForGlobalID(globalId, editingContext);
  }

  /**
   * A null qualifier fetches every Budget row, and null sort orderings leave the order
   * unspecified.
   */
  public static NSArray fetchAll(EOEditingContext editingContext) {
    return fetchAll(editingContext, null);
  }

  public static NSArray fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
    return fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  /**
   * Builds an equality test, e.g. keyName "temValide" and a value v yields the qualifier temValide
   * = v, then fetches with no distinct.
   */
  public static NSArray fetchAll(EOEditingContext editingContext, String keyName, Object value, NSArray sortOrderings) {
    EOQualifier qualifier = new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value);
    return fetchAll(editingContext, qualifier, sortOrderings, false);
  }

  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Budget", qualifier, sortOrderings);
    // Deep fetching also returns objects of any sub-entities of Budget.
    fetchSpec.setIsDeep(true);
    // When distinct is true, the generated SQL asks for distinct rows.
    fetchSpec.setUsesDistinct(distinct);
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, NSArray prefetchs) {
    return fetchAll(editingContext, qualifier, sortOrderings, false, prefetchs);
  }

  public static NSArray<EOBudget> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct, NSArray prefetchs) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification("Budget", qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
    fetchSpec.setUsesDistinct(distinct);
    // Prefetch key paths load the named relationships in the same fetch; null leaves them to load
    // on first use.
    if (prefetchs != null)
      fetchSpec.setPrefetchingRelationshipKeyPaths(prefetchs); 
		NSArray eoObjects  = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  public static EOBudget fetchByKeyValue(EOEditingContext editingContext, String keyName, Object value) {
    return fetchByQualifier(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  /**
   * Expects at most one match: zero rows give null, one row gives that budget, and two or more
   * throw IllegalStateException naming the qualifier.
   */
  public static EOBudget fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOBudget eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, null);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else if (count == 1) {
      eoObject = (EOBudget)eoObjects.objectAtIndex(0);
  	} else {
		  throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
    return eoObject;
	}

  public static EOBudget fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return fetchFirstByQualifier(editingContext, qualifier, null);
	}

  /**
   * Returns the first match and ignores the rest; without sortOrderings, which row comes first is
   * not defined.
   */
  public static EOBudget fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOBudget eoObject = null;
    NSArray eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
		if (count == 0) {
      eoObject = null;
		} else {
      eoObject = (EOBudget)eoObjects.objectAtIndex(0);
    }
    return eoObject;
	}

  /**
   * No match throws NoSuchElementException, while several matches return the first without error,
   * unlike fetchByQualifier.
   */
  public static EOBudget fetchFirstRequiredByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOBudget eoObject = fetchFirstByQualifier(editingContext, qualifier);
    if (eoObject == null) {
		  throw new NoSuchElementException("Aucun objet EOBudget ne correspond au qualifier '" + qualifier + "'.");
    }    
    return eoObject;
	}

  /**
   * Uses first-match rules, so duplicates on keyName are not reported here, whereas
   * fetchByKeyValue throws on them.
   */
  public static EOBudget fetchRequiredByKeyValue(EOEditingContext editingContext, String keyName, Object value) {
    return fetchFirstRequiredByQualifier(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
	}
}
