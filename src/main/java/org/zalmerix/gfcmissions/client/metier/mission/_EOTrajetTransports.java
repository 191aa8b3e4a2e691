/*
 * Backs a persisted record of a trip segment with its endpoints, kilometre and amount figures,
 * validity flag, remarks and six to-one links, all kept in the record's key-value storage. Each
 * attribute getter and setter reads or writes that storage under its key constant. Relationship
 * setters keep both ends of a link consistent. The static factory first inserts a new instance
 * into an editing context and then fills its required values. The local-instance helpers move an
 * object from one editing context to another by its global ID. Every fetch helper ends in one of
 * two methods that build a deep fetch specification, and the single-result helpers apply their own
 * rules for zero, one or many matches.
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

import java.util.NoSuchElementException;

public abstract class _EOTrajetTransports extends EOGenericRecord
{
	/**
	 * Entity name used to look up the class description in createAndInsertInstance and to build
	 * every fetch specification below.
	 */
	public static final String ENTITY_NAME = "TrajetTransports";

	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TRAJET_TRANSPORTS";

	public static final String ENTITY_PRIMARY_KEY = "id";

	/**
	 * Attribute keys, passed to storedValueForKey and takeStoredValueForKey by the accessors and
	 * usable as key names in fetchAll(editingContext, keyName, value, sortOrderings) and
	 * fetchByKeyValue.
	 */
	public static final String ARRIVEE_KEY = "arrivee";
	public static final String DEPART_KEY = "depart";
	public static final String KMS_KEY = "kms";
	public static final String KMS_TARIF1_KEY = "kmsTarif1";
	public static final String KMS_TARIF2_KEY = "kmsTarif2";
	public static final String KMS_TARIF3_KEY = "kmsTarif3";
	public static final String MONTANT_KEY = "montant";
	public static final String MONTANT_PAIEMENT_KEY = "montantPaiement";
	public static final String OBSERVATIONS_KEY = "observations";
	public static final String TEM_VALIDE_KEY = "temValide";
	public static final String ID_KEY = "id";
	public static final String ID_INDEMNITE_KMS_KEY = "idIndemniteKms";
	public static final String ID_TARIF_SNCF_KEY = "idTarifSncf";
	public static final String ID_TAUX_KEY = "idTaux";
	public static final String ID_TRAJET_KEY = "idTrajet";
	public static final String ID_TYPE_TRANSPORT_KEY = "idTypeTransport";
	public static final String ID_VEHICULE_KEY = "idVehicule";
	/**
	 * Column names matching the attribute keys above, in the table named by ENTITY_TABLE_NAME; for
	 * example ID_KEY "id" maps to ID_TRAJET_TRANSPORT.
	 */
	public static final String ARRIVEE_COLKEY = "ARRIVEE";
	public static final String DEPART_COLKEY = "DEPART";
	public static final String KMS_COLKEY = "KMS";
	public static final String KMS_TARIF1_COLKEY = "KMS_TARIF_1";
	public static final String KMS_TARIF2_COLKEY = "KMS_TARIF_2";
	public static final String KMS_TARIF3_COLKEY = "KMS_TARIF_3";
	public static final String MONTANT_COLKEY = "MONTANT";
	public static final String MONTANT_PAIEMENT_COLKEY = "MONTANT_PAIEMENT";
	public static final String OBSERVATIONS_COLKEY = "observations";
	public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";
	public static final String ID_COLKEY = "ID_TRAJET_TRANSPORT";
	public static final String ID_INDEMNITE_KMS_COLKEY = "ID_INDEMNITE_KM";
	public static final String ID_TARIF_SNCF_COLKEY = "ID_TARIF_SNCF";
	public static final String ID_TAUX_COLKEY = "ID_TAUX";
	public static final String ID_TRAJET_COLKEY = "ID_TRAJET";
	public static final String ID_TYPE_TRANSPORT_COLKEY = "ID_TYPE_TRANSPORT";
	public static final String ID_VEHICULE_COLKEY = "ID_VEHICULE";



	// Relationships
	public static final String TO_INDEMNITE_KM_KEY = "toIndemniteKm";
	public static final String TO_TARIF_SNCF_KEY = "toTarifSncf";
	public static final String TO_TAUX_KEY = "toTaux";
	public static final String TO_TRAJET_KEY = "toTrajet";
	public static final String TO_TYPE_TRANSPORT_KEY = "toTypeTransport";
	public static final String TO_VEHICULE_KEY = "toVehicule";


	// Accessors methods
	public String arrivee() {
		// Returns null when no value is stored; a stored value that is not a String makes the cast
		// throw ClassCastException.
		return (String) storedValueForKey(ARRIVEE_KEY);
	}

	public void setArrivee(String value) {
		takeStoredValueForKey(value, ARRIVEE_KEY);
	}

	public String depart() {
		return (String) storedValueForKey(DEPART_KEY);
	}

	public void setDepart(String value) {
		takeStoredValueForKey(value, DEPART_KEY);
	}

	/**
	 * Returns the stored BigDecimal as is, with no rounding or scale change, or null if unset; the
	 * same holds for the other amount getters below.
	 */
	public java.math.BigDecimal kms() {
		return (java.math.BigDecimal) storedValueForKey(KMS_KEY);
	}

	public void setKms(java.math.BigDecimal value) {
		takeStoredValueForKey(value, KMS_KEY);
	}

	public java.math.BigDecimal kmsTarif1() {
		return (java.math.BigDecimal) storedValueForKey(KMS_TARIF1_KEY);
	}

	public void setKmsTarif1(java.math.BigDecimal value) {
		takeStoredValueForKey(value, KMS_TARIF1_KEY);
	}

	public java.math.BigDecimal kmsTarif2() {
		return (java.math.BigDecimal) storedValueForKey(KMS_TARIF2_KEY);
	}

	public void setKmsTarif2(java.math.BigDecimal value) {
		takeStoredValueForKey(value, KMS_TARIF2_KEY);
	}

	public java.math.BigDecimal kmsTarif3() {
		return (java.math.BigDecimal) storedValueForKey(KMS_TARIF3_KEY);
	}

	public void setKmsTarif3(java.math.BigDecimal value) {
		takeStoredValueForKey(value, KMS_TARIF3_KEY);
	}

	public java.math.BigDecimal montant() {
		return (java.math.BigDecimal) storedValueForKey(MONTANT_KEY);
	}

	public void setMontant(java.math.BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_KEY);
	}

	public java.math.BigDecimal montantPaiement() {
		return (java.math.BigDecimal) storedValueForKey(MONTANT_PAIEMENT_KEY);
	}

	public void setMontantPaiement(java.math.BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_PAIEMENT_KEY);
	}

	public String observations() {
		return (String) storedValueForKey(OBSERVATIONS_KEY);
	}

	public void setObservations(String value) {
		takeStoredValueForKey(value, OBSERVATIONS_KEY);
	}

	public String temValide() {
		return (String) storedValueForKey(TEM_VALIDE_KEY);
	}

	public void setTemValide(String value) {
		takeStoredValueForKey(value, TEM_VALIDE_KEY);
	}

	// Accessors methods for Relationships
	public org.zalmerix.gfcmissions.client.metier.mission.EOIndemniteKm toIndemniteKm() {
		// Reads the current destination without changing it; returns null when the link is empty.
		return (org.zalmerix.gfcmissions.client.metier.mission.EOIndemniteKm) storedValueForKey(TO_INDEMNITE_KM_KEY);
	}

	/**
	 * A null value removes the current destination from both sides, and does nothing if no link
	 * exists; any other value goes through addObjectToBothSidesOfRelationshipWithKey, which also
	 * updates the inverse relationship if the model defines one. The other five relationship
	 * setters below follow the same pattern.
	 */
	public void setToIndemniteKmRelationship(org.zalmerix.gfcmissions.client.metier.mission.EOIndemniteKm value) {
		if (value == null) {
			org.zalmerix.gfcmissions.client.metier.mission.EOIndemniteKm oldValue = toIndemniteKm();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_INDEMNITE_KM_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_INDEMNITE_KM_KEY);
		}
	}

	public org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf toTarifSncf() {
		return (org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf) storedValueForKey(TO_TARIF_SNCF_KEY);
	}

	public void setToTarifSncfRelationship(org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf value) {
		if (value == null) {
			org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf oldValue = toTarifSncf();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TARIF_SNCF_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TARIF_SNCF_KEY);
		}
	}

	public org.zalmerix.gfcmissions.client.metier.mission.EOTaux toTaux() {
		return (org.zalmerix.gfcmissions.client.metier.mission.EOTaux) storedValueForKey(TO_TAUX_KEY);
	}

	public void setToTauxRelationship(org.zalmerix.gfcmissions.client.metier.mission.EOTaux value) {
		if (value == null) {
			org.zalmerix.gfcmissions.client.metier.mission.EOTaux oldValue = toTaux();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TAUX_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TAUX_KEY);
		}
	}

	public org.zalmerix.gfcmissions.client.metier.mission.EOTrajet toTrajet() {
		return (org.zalmerix.gfcmissions.client.metier.mission.EOTrajet) storedValueForKey(TO_TRAJET_KEY);
	}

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

	public org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport toTypeTransport() {
		return (org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport) storedValueForKey(TO_TYPE_TRANSPORT_KEY);
	}

	public void setToTypeTransportRelationship(org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport value) {
		if (value == null) {
			org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport oldValue = toTypeTransport();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TYPE_TRANSPORT_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TYPE_TRANSPORT_KEY);
		}
	}

	public org.zalmerix.gfcmissions.client.metier.mission.EOVehicule toVehicule() {
		return (org.zalmerix.gfcmissions.client.metier.mission.EOVehicule) storedValueForKey(TO_VEHICULE_KEY);
	}

	public void setToVehiculeRelationship(org.zalmerix.gfcmissions.client.metier.mission.EOVehicule value) {
		if (value == null) {
			org.zalmerix.gfcmissions.client.metier.mission.EOVehicule oldValue = toVehicule();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_VEHICULE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_VEHICULE_KEY);
		}
	}


  /**
   * Only kmsTarif2, kmsTarif3, montant, montantPaiement and the trajet and transport-type links
   * are set here; all other attributes keep the values they had when the instance was created. A
   * null toTrajet or toTypeTransport leaves that link empty, because the setter's null branch
   * finds nothing to remove.
   */
  public static EOTrajetTransports createTrajetTransports(EOEditingContext editingContext, java.math.BigDecimal kmsTarif2
, java.math.BigDecimal kmsTarif3
, java.math.BigDecimal montant
, java.math.BigDecimal montantPaiement
, org.zalmerix.gfcmissions.client.metier.mission.EOTrajet toTrajet, org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport toTypeTransport) {
    // The object is inserted before any setter runs, so the link setters already work on an
    // instance registered in editingContext; the cast assumes the model binds the entity to
    // EOTrajetTransports.
    EOTrajetTransports eo = (EOTrajetTransports) createAndInsertInstance(editingContext, _EOTrajetTransports.ENTITY_NAME);    
		eo.setKmsTarif2(kmsTarif2);
		eo.setKmsTarif3(kmsTarif3);
		eo.setMontant(montant);
		eo.setMontantPaiement(montantPaiement);
    eo.setToTrajetRelationship(toTrajet);
    eo.setToTypeTransportRelationship(toTypeTransport);
    return eo;
  }

  
	  public EOTrajetTransports localInstanceIn(EOEditingContext editingContext) {
	  		// Returns this same object when it already belongs to editingContext; otherwise
	  		// returns the object that editingContext resolves from this object's global ID.
	  		return (EOTrajetTransports)localInstanceOfObject(editingContext, this);
	  }

	  public static EOTrajetTransports localInstanceIn(EOEditingContext editingContext, EOTrajetTransports eo) {
	    // A null eo gives null without a lookup; an eo that has no editing context makes
	    // localInstanceOfObject throw IllegalArgumentException before the check below.
	    EOTrajetTransports localInstance = (eo == null) ? null : (EOTrajetTransports) localInstanceOfObject(editingContext, eo);
	    // Fails only when a non-null eo could not be resolved in the target context.
	    if (localInstance == null && eo != null) {
	      throw new IllegalStateException("You attempted to localInstance " + eo + ", which has not yet committed.");
	    }
	    return localInstance;
	  }

		public static EOTrajetTransports localInstanceOf(EOEditingContext editingContext, EOTrajetTransports eo) {
			// Same result and exceptions as localInstanceIn(editingContext, eo), which it calls
			// directly.
			return EOTrajetTransports.localInstanceIn(editingContext, eo);
		}

		public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
			// Passes null for the specificites array.
			return createAndInsertInstance(editingContext, entityName, null);
	  }

	/**
	 * The specificites argument is not read in this method body.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName, NSArray specificites) {
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			// Thrown when no class description is registered for entityName, so no instance is
			// created.
			throw new java.lang.IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}

		// The class description chooses the concrete class to instantiate; the null global ID
		// leaves the new object without an identity at this point.
		EOEnterpriseObject eo = classDescription.createInstanceWithEditingContext(editingContext, null);

	    // After insertion the editing context tracks the object, so its next save writes it as a
	    // new row.
	    editingContext.insertObject(eo);

		return eo;

	}
	
	public static EOEnterpriseObject localInstanceOfObject(EOEditingContext ec, EOEnterpriseObject eo) {
		if (eo == null) {
			return null;
		}
		EOEditingContext localContext = eo.editingContext();
		if (localContext == null) {
			throw new IllegalArgumentException("The EOEnterpriseObject " + eo + " is not in an EOEditingContext.");
		}
		// Equality of contexts is checked first, so an object already in ec comes back unchanged
		// and no global-ID lookup takes place.
		if (localContext.equals(ec)) {
			return eo;
		}

		EOGlobalID globalID = localContext.globalIDForObject(eo);
		// Uses the global ID from the object's own context; ec returns the object for that ID, as
		// a fault whose data is loaded on first access when ec does not already hold it.
		return ec.faultForGlobalID(globalID, ec);
	}
	
	
	  public static NSArray fetchAll(EOEditingContext editingContext) {
	    // A null qualifier places no restriction, so every row of the entity is fetched.
	    return _EOTrajetTransports.fetchAll(editingContext, null);
	  }

	  public static NSArray fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
	    return _EOTrajetTransports.fetchAll(editingContext, null, sortOrderings);
	  }

	  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
	    return _EOTrajetTransports.fetchAll(editingContext, qualifier, sortOrderings, false);
	  }

		  public static NSArray fetchAll(EOEditingContext editingContext, String keyName, Object value, NSArray sortOrderings) {
		    // Builds an equality test on keyName; a null value is passed to the qualifier as it
		    // is.
		    return _EOTrajetTransports.fetchAll(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value), sortOrderings, false);
		  }

	  /**
	   * Deep fetching also returns rows of sub-entities; distinct asks the database to drop
	   * duplicate rows; null sortOrderings leaves the order to the database.
	   */
	  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
	    NSArray eoObjects = null;
	    EOFetchSpecification fetchSpec = new EOFetchSpecification(_EOTrajetTransports.ENTITY_NAME, qualifier, sortOrderings);
	    fetchSpec.setIsDeep(true);
	    fetchSpec.setUsesDistinct(distinct);
	    eoObjects = editingContext.objectsWithFetchSpecification(fetchSpec);
	    return eoObjects;
	  }

	  public static NSArray fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, NSArray prefetchs) {
	    return _EOTrajetTransports.fetchAll(editingContext, qualifier, sortOrderings, false, prefetchs);
	  }
	
	  /**
	   * Prefetch key paths load the named relationships in the same fetch operation, so following
	   * them later does not fire a fault for each object; a null list skips prefetching.
	   */
	  public static NSArray<EOTrajetTransports> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct, NSArray prefetchs) {
	    NSArray<EOTrajetTransports> eoObjects = null;
	    EOFetchSpecification fetchSpec = new EOFetchSpecification(_EOTrajetTransports.ENTITY_NAME, qualifier, sortOrderings);
	    fetchSpec.setIsDeep(true);
	    fetchSpec.setUsesDistinct(distinct);
	    if (prefetchs != null)
	    	fetchSpec.setPrefetchingRelationshipKeyPaths(prefetchs);
	    eoObjects = editingContext.objectsWithFetchSpecification(fetchSpec);
	    return eoObjects;
	  }
	
	  public static EOTrajetTransports fetchByKeyValue(EOEditingContext editingContext, String keyName, Object value) {
	    return _EOTrajetTransports.fetchByQualifier(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
	  }

	  /**
	   * Returns the only match, or null when none matches; two or more matches throw
	   * IllegalStateException, so a qualifier matching 3 rows fails after all 3 are fetched into
	   * the context.
	   */
	  public static EOTrajetTransports fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
	    EOTrajetTransports eoObject = null;
	    NSArray eoObjects = _EOTrajetTransports.fetchAll(editingContext, qualifier, null);
	    int count = eoObjects.count();
	    if (count == 0) {
	      eoObject = null;
	    }
	    else if (count == 1) {
	      eoObject = (EOTrajetTransports) eoObjects.objectAtIndex(0);
	    }
	    else {
	      throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
	    }
	    return eoObject;
	  }

	  public static EOTrajetTransports fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
	    return _EOTrajetTransports.fetchFirstByQualifier(editingContext, qualifier, null);
	  }

	  /**
	   * The result is the object at index 0 after sorting; with null sortOrderings which match
	   * comes first depends on the order the database returns.
	   */
	  public static EOTrajetTransports fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
	    EOTrajetTransports eoObject = null;
	    NSArray eoObjects = _EOTrajetTransports.fetchAll(editingContext, qualifier, sortOrderings);
	    int count = eoObjects.count();
	    if (count == 0) {
	      eoObject = null;
	    }
	    else {
	      eoObject = (EOTrajetTransports) eoObjects.objectAtIndex(0);
	    }
	    return eoObject;
	  }

	  /**
	   * Unlike fetchByQualifier, several matches are not an error and the first is returned; an
	   * empty result throws NoSuchElementException instead of returning null.
	   */
	  public static EOTrajetTransports fetchFirstRequiredByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
	    EOTrajetTransports eoObject = _EOTrajetTransports.fetchFirstByQualifier(editingContext, qualifier);
	    if (eoObject == null) {
	      throw new NoSuchElementException("Aucun objet EOTrajetTransports ne correspond au qualifier '" + qualifier + "'.");
	    }
	    return eoObject;
	  }

	  public static EOTrajetTransports fetchRequiredByKeyValue(EOEditingContext editingContext, String keyName, Object value) {
	    // Same as fetchByKeyValue, except that no match throws and several matches return the
	    // first instead of throwing.
	    return _EOTrajetTransports.fetchFirstRequiredByQualifier(editingContext, new EOKeyValueQualifier(keyName, EOQualifier.QualifierOperatorEqual, value));
	  }


}
