/*
 * Maps a PreferencesUtilisateur row of GFC_MISSIONS.MIS_PREFERENCES_UTILISATEUR: one String
 * attribute plus six to-one links, to EOUtilisateur, EOTitreMission, EOPayeur, EOModePaiement,
 * EOPlanComptableExer and EODestinationDepense. Each link has a getter that reads the stored
 * related object and a setter that keeps both sides of the relationship in step. Lookups go
 * through the four-argument fetchAll, and fetchFirstByQualifier reduces its result to the first
 * match or null.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import org.zalmerix.application.client.eof.EOPlanComptableExer;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.gfcmissions.client.metier.grhum.EODestinationDepense;

/**
 * Base entity for the "PreferencesUtilisateur" entity, backed by GFC_MISSIONS.MIS_PREFERENCES_UTILISATEUR.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table. One row per user: the values proposed for a new mission and its
 * budget lines.
 */
public abstract class _EOPreferencesUtilisateur extends EOGenericRecord {

	public static final String ENTITY_NAME = "PreferencesUtilisateur";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_PREFERENCES_UTILISATEUR";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String TEM_UPDATE_DATES_TRAJET_KEY = "temUpdateDatesTrajet";

	public static final String ID_KEY = "id";
	/**
	 * The key string utlOrdre differs from the constant name. Key-value coding uses the string, so
	 * lookups must use this constant or that exact text.
	 */
	public static final String ID_UTILISATEUR_KEY = "utlOrdre";
	public static final String ID_TITRE_MISSION_KEY = "idTitreMission";
	public static final String ID_PAYEUR_KEY = "idPayeur";
	public static final String ID_MODE_PAIEMENT_KEY = "idModePaiement";
	public static final String ID_PLAN_COMPTABLE_KEY = "idPlanComptable";
	/**
	 * The key is idDestination while the column is ID_DESTINATION. ID_PAYEUR among these columns
	 * is the same name as the primary-key column of _EOPayeur.
	 */
	public static final String ID_DESTINATION_DEPENSE_KEY = "idDestination";

	public static final String TEM_UPDATE_DATES_TRAJET_COLKEY = "TEM_UPDATE_DATES_TRAJET";

	public static final String ID_COLKEY = "ID_PREFERENCE";
	public static final String ID_UTILISATEUR_COLKEY = "UTL_ORDRE";
	public static final String ID_TITRE_MISSION_COLKEY = "ID_TITRE_MISSION";
	public static final String ID_PAYEUR_COLKEY = "ID_PAYEUR";
	public static final String ID_MODE_PAIEMENT_COLKEY = "ID_MODE_PAIEMENT";
	public static final String ID_PLAN_COMPTABLE_COLKEY = "ID_PLAN_COMPTABLE";
	public static final String ID_DESTINATION_DEPENSE_COLKEY = "ID_DESTINATION";

	// Relationships
	public static final String TO_UTILISATEUR_KEY = "toUtilisateur";
	public static final String TO_TITRE_MISSION_KEY = "toTitreMission";
	public static final String TO_PAYEUR_KEY = "toPayeur";
	public static final String TO_MODE_PAIEMENT_KEY = "toModePaiement";
	public static final String TO_PLAN_COMPTABLE_KEY = "toPlanComptable";
	public static final String TO_DESTINATION_DEPENSE_KEY = "toDestinationDepense";

	public _EOPreferencesUtilisateur() {
		super();
	}

	/**
	 * The value is returned as stored text, not converted to a boolean, and it is null when the
	 * row has none.
	 */
	public String temUpdateDatesTrajet() {
		return (String) storedValueForKey(TEM_UPDATE_DATES_TRAJET_KEY);
	}

	public void setTemUpdateDatesTrajet(String value) {
		takeStoredValueForKey(value, TEM_UPDATE_DATES_TRAJET_KEY);
	}

	public EOUtilisateur toUtilisateur() {
		return (EOUtilisateur) storedValueForKey(TO_UTILISATEUR_KEY);
	}

	/**
	 * Null removes the current EOUtilisateur from both sides of the link, and does nothing if none
	 * is set. A non-null value is added to both sides, so any inverse relationship declared in the
	 * model is updated too.
	 */
	public void setToUtilisateurRelationship(EOUtilisateur value) {
		if (value == null) {
			EOUtilisateur oldValue = toUtilisateur();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_UTILISATEUR_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_UTILISATEUR_KEY);
		}
	}

	public EOTitreMission toTitreMission() {
		return (EOTitreMission) storedValueForKey(TO_TITRE_MISSION_KEY);
	}

	/**
	 * This uses the same pattern as setToUtilisateurRelationship. Each of the six relationship
	 * setters treats null as clearing the link and never passes null to the both-sides calls.
	 */
	public void setToTitreMissionRelationship(EOTitreMission value) {
		if (value == null) {
			EOTitreMission oldValue = toTitreMission();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TITRE_MISSION_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TITRE_MISSION_KEY);
		}
	}

	public EOPayeur toPayeur() {
		return (EOPayeur) storedValueForKey(TO_PAYEUR_KEY);
	}

	public void setToPayeurRelationship(EOPayeur value) {
		if (value == null) {
			EOPayeur oldValue = toPayeur();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_PAYEUR_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_PAYEUR_KEY);
		}
	}

	public EOModePaiement toModePaiement() {
		return (EOModePaiement) storedValueForKey(TO_MODE_PAIEMENT_KEY);
	}

	public void setToModePaiementRelationship(EOModePaiement value) {
		if (value == null) {
			EOModePaiement oldValue = toModePaiement();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_MODE_PAIEMENT_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_MODE_PAIEMENT_KEY);
		}
	}

	/**
	 * The getter casts to EOPlanComptableExer even though the key is toPlanComptable. The cast
	 * fails if the model maps another class to this relationship.
	 */
	public EOPlanComptableExer toPlanComptable() {
		return (EOPlanComptableExer) storedValueForKey(TO_PLAN_COMPTABLE_KEY);
	}

	public void setToPlanComptableRelationship(EOPlanComptableExer value) {
		if (value == null) {
			EOPlanComptableExer oldValue = toPlanComptable();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_PLAN_COMPTABLE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_PLAN_COMPTABLE_KEY);
		}
	}

	public EODestinationDepense toDestinationDepense() {
		return (EODestinationDepense) storedValueForKey(TO_DESTINATION_DEPENSE_KEY);
	}

	public void setToDestinationDepenseRelationship(EODestinationDepense value) {
		if (value == null) {
			EODestinationDepense oldValue = toDestinationDepense();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_DESTINATION_DEPENSE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_DESTINATION_DEPENSE_KEY);
		}
	}

	// Creation et recherche d'instances

	public static NSArray<EOPreferencesUtilisateur> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Delegates with distinct set to false, so duplicate rows from the query are kept.
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOPreferencesUtilisateur> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// A deep fetch also returns objects of any sub-entities of PreferencesUtilisateur.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		return (NSArray<EOPreferencesUtilisateur>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns the first match, or null when nothing matches.
	 */
	public static EOPreferencesUtilisateur fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// No sort orderings are passed, so when several rows match, the one returned depends on
		// the fetch order. Unlike fetchByQualifier in the other entities, more than one match
		// raises no exception here.
		NSArray<EOPreferencesUtilisateur> eoObjects = fetchAll(editingContext, qualifier, null);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
