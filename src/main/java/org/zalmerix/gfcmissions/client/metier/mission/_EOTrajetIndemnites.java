/*
 * Models one TrajetIndemnites record as an EOGenericRecord and provides static helpers to create,
 * relocate and fetch such records in an EOEditingContext. Every accessor reads or writes through
 * storedValueForKey and takeStoredValueForKey, so no Java field holds attribute state. The factory
 * inserts a fresh instance into the context before setting its values and relationships. Every
 * fetch helper ends in one of two fetchAll variants that build a deep EOFetchSpecification on
 * ENTITY_NAME. The single-result helpers differ only in how they treat zero or several matches.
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

/**
 * Abstract, so instances come from the EOTrajetIndemnites subclass; the factory and fetch helpers
 * cast their results to that subclass, which throws ClassCastException if the entity's class
 * description names another class.
 */
public abstract class _EOTrajetIndemnites extends EOGenericRecord {
	
	/**
	 * Used both to look up the EOClassDescription when creating instances and as the entity of
	 * every fetch specification built here.
	 */
	public static final String ENTITY_NAME = "TrajetIndemnites";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TRAJET_INDEMNITES";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String JOURS_KEY = "jours";
	public static final String JOURS_AUTO_KEY = "joursAuto";
	public static final String JOURS_GRATUITS_KEY = "joursGratuits";
	public static final String MONTANT_KEY = "montant";
	public static final String MONTANT_AUTO_KEY = "montantAuto";
	public static final String MONTANT_SAISI_KEY = "montantSaisi";
	public static final String NUITS_KEY = "nuits";
	public static final String NUITS_AUTO_KEY = "nuitsAuto";
	public static final String NUITS_GRATUITES_KEY = "nuitsGratuites";
	public static final String REPAS_KEY = "repas";
	public static final String REPAS_AUTO_KEY = "repasAuto";
	public static final String REPAS_GRATUITS_KEY = "repasGratuits";
	public static final String TEM_VALIDE_KEY = "temValide";

	/**
	 * These key names are what qualifiers built by fetchAll(keyName, value) or fetchByKeyValue
	 * expect; the *_COLKEY constants below hold the matching column names instead.
	 */
	public static final String ID_KEY = "id";
	public static final String ID_INDEMNITE_JOURNALIERE_KEY = "idIndemniteJournaliere";
	public static final String ID_TRAJET_KEY = "idTrajet";

	public static final String JOURS_COLKEY = "JOURS";
	public static final String JOURS_AUTO_COLKEY = "JOURS_AUTO";
	public static final String JOURS_GRATUITS_COLKEY = "JOURS_GRATUITS";
	public static final String MONTANT_COLKEY = "MONTANT";
	public static final String MONTANT_AUTO_COLKEY = "MONTANT_AUTO";
	public static final String MONTANT_SAISI_COLKEY = "MONTANT_SAISI";
	public static final String NUITS_COLKEY = "NUITS";
	public static final String NUITS_AUTO_COLKEY = "NUITS_AUTO";
	public static final String NUITS_GRATUITES_COLKEY = "NUITS_GRATUITES";
	public static final String REPAS_COLKEY = "REPAS";
	public static final String REPAS_AUTO_COLKEY = "REPAS_AUTO";
	public static final String REPAS_GRATUITS_COLKEY = "REPAS_GRATUITS";
	public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";

	/**
	 * The column name for the id key is not derived from the key itself, so code that maps keys to
	 * columns must use these constants rather than upper-casing key names.
	 */
	public static final String ID_COLKEY = "ID_TRAJET_INDEMNITES";
	public static final String ID_INDEMNITE_JOURNALIERE_COLKEY = "ID_INDEMNITE";
	public static final String ID_TRAJET_COLKEY = "ID_TRAJET";


	// Relationships
	public static final String TO_INDEMNITE_JOURNALIERE_KEY = "toIndemniteJournaliere";
	/**
	 * Relationship keys are passed to the both-sides add and remove calls below, so the inverse
	 * side is updated along with this record.
	 */
	public static final String TO_TRAJET_KEY = "toTrajet";


    public _EOTrajetIndemnites() {
        super();
    }

	/**
	 * The cast lets a null stored value pass through as null; a stored value of another type would
	 * throw ClassCastException here.
	 */
	public BigDecimal jours() {
		return (BigDecimal) storedValueForKey(JOURS_KEY);
	}

	public void setJours(BigDecimal value) {
		takeStoredValueForKey(value, JOURS_KEY);
	}

	public BigDecimal joursAuto() {
		return (BigDecimal) storedValueForKey(JOURS_AUTO_KEY);
	}

	public void setJoursAuto(BigDecimal value) {
		takeStoredValueForKey(value, JOURS_AUTO_KEY);
	}

	public BigDecimal joursGratuits() {
		return (BigDecimal) storedValueForKey(JOURS_GRATUITS_KEY);
	}

	public void setJoursGratuits(BigDecimal value) {
		takeStoredValueForKey(value, JOURS_GRATUITS_KEY);
	}

	public BigDecimal montant() {
		return (BigDecimal) storedValueForKey(MONTANT_KEY);
	}

	public void setMontant(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_KEY);
	}

	public BigDecimal montantAuto() {
		return (BigDecimal) storedValueForKey(MONTANT_AUTO_KEY);
	}

	public void setMontantAuto(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_AUTO_KEY);
	}

	public BigDecimal montantSaisi() {
		return (BigDecimal) storedValueForKey(MONTANT_SAISI_KEY);
	}

	public void setMontantSaisi(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_SAISI_KEY);
	}

	/**
	 * The nuits and repas counts are typed as Integer, while jours and the montant values use
	 * BigDecimal, so callers must supply the matching wrapper type.
	 */
	public Integer nuits() {
		return (Integer) storedValueForKey(NUITS_KEY);
	}

	public void setNuits(Integer value) {
		takeStoredValueForKey(value, NUITS_KEY);
	}

	public Integer nuitsAuto() {
		return (Integer) storedValueForKey(NUITS_AUTO_KEY);
	}

	public void setNuitsAuto(Integer value) {
		takeStoredValueForKey(value, NUITS_AUTO_KEY);
	}

	public Integer nuitsGratuites() {
		return (Integer) storedValueForKey(NUITS_GRATUITES_KEY);
	}

	public void setNuitsGratuites(Integer value) {
		takeStoredValueForKey(value, NUITS_GRATUITES_KEY);
	}

	public Integer repas() {
		return (Integer) storedValueForKey(REPAS_KEY);
	}

	public void setRepas(Integer value) {
		takeStoredValueForKey(value, REPAS_KEY);
	}

	public Integer repasAuto() {
		return (Integer) storedValueForKey(REPAS_AUTO_KEY);
	}

	public void setRepasAuto(Integer value) {
		takeStoredValueForKey(value, REPAS_AUTO_KEY);
	}

	public Integer repasGratuits() {
		return (Integer) storedValueForKey(REPAS_GRATUITS_KEY);
	}

	public void setRepasGratuits(Integer value) {
		takeStoredValueForKey(value, REPAS_GRATUITS_KEY);
	}

	public String temValide() {
		return (String) storedValueForKey(TEM_VALIDE_KEY);
	}

	public void setTemValide(String value) {
		takeStoredValueForKey(value, TEM_VALIDE_KEY);
	}

	public org.zalmerix.gfcmissions.client.metier.mission.EOIndemnitesJournalieres toIndemniteJournaliere() {
		return (org.zalmerix.gfcmissions.client.metier.mission.EOIndemnitesJournalieres)storedValueForKey(TO_INDEMNITE_JOURNALIERE_KEY);
	}

	/**
	 * A null argument unlinks the current target from both sides and does nothing if no target is
	 * set; a non-null argument links the new target on both sides rather than only storing the
	 * key.
	 */
	public void setToIndemniteJournaliereRelationship(org.zalmerix.gfcmissions.client.metier.mission.EOIndemnitesJournalieres value) {
		if (value == null) {
			org.zalmerix.gfcmissions.client.metier.mission.EOIndemnitesJournalieres oldValue = toIndemniteJournaliere();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_INDEMNITE_JOURNALIERE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_INDEMNITE_JOURNALIERE_KEY);
		}
	}

	public org.zalmerix.gfcmissions.client.metier.mission.EOTrajet toTrajet() {
		return (org.zalmerix.gfcmissions.client.metier.mission.EOTrajet)storedValueForKey(TO_TRAJET_KEY);
	}

	/**
	 * Same null and non-null handling as setToIndemniteJournaliereRelationship, applied to the
	 * trajet relationship.
	 */
	public void setToTrajetRelationship(org.zalmerix.gfcmissions.client.metier.mission.EOTrajet value) {
		if (value == null) {
			org.zalmerix.gfcmissions.client.metier.mission.EOTrajet oldValue = toTrajet();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TRAJET_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TRAJET_KEY);
		}
	}

  /**
   * Every attribute except montantSaisi is a parameter, so montantSaisi is left unset by this
   * factory and must be set separately if needed.
   */
  public static EOTrajetIndemnites createTrajetIndemnites(EOEditingContext editingContext, BigDecimal jours
, BigDecimal joursAuto
, BigDecimal joursGratuits
, BigDecimal montant
, BigDecimal montantAuto
, Integer nuits
, Integer nuitsAuto
, Integer nuitsGratuites
, Integer repas
, Integer repasAuto
, Integer repasGratuits
, String temValide
, org.zalmerix.gfcmissions.client.metier.mission.EOIndemnitesJournalieres toIndemniteJournaliere, org.zalmerix.gfcmissions.client.metier.mission.EOTrajet toTrajet) {
  	// Insertion happens first, so all setters below run on an object already registered in
  	// editingContext.
  	EOTrajetIndemnites eo = (EOTrajetIndemnites) createAndInsertInstance(editingContext, _EOTrajetIndemnites.ENTITY_NAME);    
		eo.setJours(jours);
		eo.setJoursAuto(joursAuto);
		eo.setJoursGratuits(joursGratuits);
		eo.setMontant(montant);
		eo.setMontantAuto(montantAuto);
		eo.setNuits(nuits);
		eo.setNuitsAuto(nuitsAuto);
		eo.setNuitsGratuites(nuitsGratuites);
		eo.setRepas(repas);
		eo.setRepasAuto(repasAuto);
		eo.setRepasGratuits(repasGratuits);
		eo.setTemValide(temValide);
    // The relationships are set last, through the both-sides setters; passing null for either one
    // leaves that relationship empty.
    eo.setToIndemniteJournaliereRelationship(toIndemniteJournaliere);
    eo.setToTrajetRelationship(toTrajet);
    return eo;
  }

	
	  /**
	   * Returns this record as seen from editingContext: the same object if it already lives
	   * there, otherwise a fault obtained through its global ID.
	   */
	  public EOTrajetIndemnites localInstanceIn(EOEditingContext editingContext) {
	  	return (EOTrajetIndemnites)localInstanceOfObject(editingContext, this);
	  }
	  
	  public static EOTrajetIndemnites localInstanceIn(EOEditingContext editingContext, EOTrajetIndemnites eo) {
		  // A null eo short-circuits to null without looking up any context.
		  EOTrajetIndemnites localInstance = (eo == null) ? null : (EOTrajetIndemnites)localInstanceOfObject(editingContext, eo);
		  if (localInstance == null && eo != null) {
			  // Reached only when a non-null eo yields no local instance.
			  throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
		  }
		  return localInstance;
	  }

  /**
   * Alias of the static localInstanceIn with identical behavior.
   */
  public static EOTrajetIndemnites localInstanceOf(EOEditingContext editingContext, EOTrajetIndemnites eo) {
		return EOTrajetIndemnites.localInstanceIn(editingContext, eo);
  }
  
  // Creation et recherche d'instances
	
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
	  // Delegates with a null key-value array.
	  return createAndInsertInstance(editingContext, entityName, null);
	}
	
  public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName, NSArray keyValuePairs) {
    // The class description is resolved from the entity name at each call; an unknown name fails
    // fast with IllegalArgumentException instead of a null instance.
    EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
    if (classDescription == null) {
      throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
    }
    // Creates the object without a global ID, then registers it as newly inserted in
    // editingContext.
    EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
    editingContext.insertObject(instance);
    return instance;
  }
  
  public static EOEnterpriseObject localInstanceOfObject(EOEditingContext editingContext, EOEnterpriseObject object) {
    if (object == null) {
      return null;
    } else  {
      // An object outside any editing context has no global ID to relocate, hence the exception.
      EOEditingContext objectContext = object.editingContext();
      if (objectContext == null) {
        throw new IllegalArgumentException("The EOEnterpriseObject " + object + " is not in an EOEditingContext.");
      }
      // place object into parameterized editing context
      if (objectContext.equals(editingContext)) {
        return object;
      } else {
	      // Different context: the object's global ID, read from its own context, is used to get a
	      // fault for the same record in the target context.
	      EOGlobalID globalID = objectContext.globalIDForObject(object);
	      return editingContext.faultForGlobalID(globalID, editingContext);
      }
    }
  }
  /**
   * Chain of overloads: a missing qualifier means no filter and fetches every row of the entity, a
   * missing sort ordering leaves order unspecified, and distinct defaults to false.
   */
  public static NSArray fetchAll(EOEditingContext editingContext) {
	return _EOTrajetIndemnites.fetchAll(editingContext, null);
  }

  public static NSArray fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
	return _EOTrajetIndemnites.fetchAll(editingContext, null, sortOrderings);
  }

  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
	return _EOTrajetIndemnites.fetchAll(editingContext, qualifier, sortOrderings, false);
  }
  /**
   * Builds an equality qualifier, for example keyName "nuits" with value 2 matches records whose
   * nuits equals 2.
   */
  public static NSArray fetchAll(EOEditingContext editingContext, String keyName, Object value, NSArray sortOrderings) {
		return _EOTrajetIndemnites.fetchAll(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value), sortOrderings, false);
  }

  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
    EOFetchSpecification fetchSpec = new EOFetchSpecification(_EOTrajetIndemnites.ENTITY_NAME, qualifier, sortOrderings);
    // A deep fetch also returns records of sub-entities of TrajetIndemnites.
    fetchSpec.setIsDeep(true);
	fetchSpec.setUsesDistinct(distinct);
    NSArray eoObjects = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
    return eoObjects;
  }

  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, NSArray prefetchs) {
		return _EOTrajetIndemnites.fetchAll(editingContext, qualifier, sortOrderings, false, prefetchs);
  }

  
  public static NSArray<EOTrajetIndemnites> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct, NSArray prefetchs) {
    EOFetchSpecification fetchSpec = new EOFetchSpecification(_EOTrajetIndemnites.ENTITY_NAME, qualifier, sortOrderings);
    fetchSpec.setIsDeep(true);
	fetchSpec.setUsesDistinct(distinct);
	// Prefetching is configured only when key paths are given; a null array keeps the
	// specification's default.
	if (prefetchs != null) 
		  fetchSpec.setPrefetchingRelationshipKeyPaths(prefetchs);
      NSArray eoObjects = (NSArray)editingContext.objectsWithFetchSpecification(fetchSpec);
      return eoObjects;
    }

  public static EOTrajetIndemnites fetchByKeyValue(EOEditingContext editingContext, String keyName, Object value) {
	return _EOTrajetIndemnites.fetchByQualifier(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

  public static EOTrajetIndemnites fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOTrajetIndemnites eoObject;
    NSArray eoObjects = _EOTrajetIndemnites.fetchAll(editingContext, qualifier, null);
    // Count decides the outcome: 0 gives null, 1 gives that record, and 2 or more throws
    // IllegalStateException, so callers expecting at most one match get a hard failure on
    // duplicates.
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    } else if (count == 1) {
      eoObject = (EOTrajetIndemnites)eoObjects.objectAtIndex(0);
    } else {
      throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  public static EOTrajetIndemnites fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    return _EOTrajetIndemnites.fetchFirstByQualifier(editingContext, qualifier, null);
  }
  

  /**
   * Returns the first record in the fetched order; with null sort orderings which matching record
   * comes first is not defined.
   */
  public static EOTrajetIndemnites fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
    EOTrajetIndemnites eoObject;
    NSArray eoObjects = _EOTrajetIndemnites.fetchAll(editingContext, qualifier, sortOrderings);
    int count = eoObjects.count();
    if (count == 0) {
      eoObject = null;
    } else {
      eoObject = (EOTrajetIndemnites)eoObjects.objectAtIndex(0);
    }
    return eoObject;
  }

  
  /**
   * Calls fetchFirstByQualifier with no sort orderings, so several matches never raise an error
   * here; only zero matches throws NoSuchElementException.
   */
  public static EOTrajetIndemnites fetchFirstRequiredByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
    EOTrajetIndemnites eoObject = _EOTrajetIndemnites.fetchFirstByQualifier(editingContext, qualifier);
    if (eoObject == null) {
      throw new NoSuchElementException("Aucun objet EOTrajetIndemnites ne correspond au qualifier '" + qualifier + "'.");
    }
    return eoObject;
  }

  /**
   * Unlike fetchByKeyValue, several matching records do not throw; the first fetched one is
   * returned, and only no match throws.
   */
  public static EOTrajetIndemnites fetchRequiredByKeyValue(EOEditingContext editingContext, String keyName, Object value) {
	return _EOTrajetIndemnites.fetchFirstRequiredByQualifier(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
  }

}
