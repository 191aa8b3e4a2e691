/*
 * Maps the Mission entity onto its table for Enterprise Objects Framework. Typed getters and
 * setters read and write the record's stored values by key, and the to-one setters keep both ends
 * of each relationship in step. Static helpers create, insert and fetch instances through an
 * editing context. Every read and write passes a *_KEY string to the EOGenericRecord stored-value
 * methods, so a key that disagrees with the model fails only at run time. Each fetch helper ends
 * in the four-argument fetchAll, which builds a single fetch specification; fetchByQualifier and
 * fetchFirstByQualifier then pick from its result.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.math.BigDecimal;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.gfcmissions.client.metier.grhum.EOCorps;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.grhum.EORib;

/**
 * Base entity for the "Mission" entity, backed by GFC_MISSIONS.MIS_MISSION.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table.
 * The mission number is given at the first save (see EOMission.validateForInsert).
 */
public abstract class _EOMission extends EOGenericRecord {

	/**
	 * fetchAll builds its fetch specification from this name, so it must equal the entity name in
	 * the model; a mismatch shows up only when a fetch runs.
	 */
	public static final String ENTITY_NAME = "Mission";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_MISSION";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String DATE_DEBUT_KEY = "dateDebut";
	public static final String DATE_FIN_KEY = "dateFin";
	public static final String D_CREATION_KEY = "dCreation";
	public static final String DEN_QUOTIENT_REMB_KEY = "denQuotientRemb";
	public static final String ID_EXERCICE_KEY = "idExercice";
	public static final String MONTANT_PAIEMENT_KEY = "montantPaiement";
	public static final String MONTANT_TOTAL_KEY = "montantTotal";
	public static final String MOTIF_KEY = "motif";
	public static final String NUMERO_KEY = "numero";
	public static final String NUM_QUOTIENT_REMB_KEY = "numQuotientRemb";
	public static final String OBSERVATIONS_KEY = "observations";
	public static final String OBSERVATIONS_CORPS_KEY = "observationsCorps";
	public static final String RESIDENCE_KEY = "residence";
	public static final String TEM_CAP_KEY = "temCap";
	public static final String TEM_VALIDE_KEY = "temValide";

	/**
	 * Keys of the primary and foreign key attributes. No getter or setter is declared for them in
	 * this class, so linked rows are read and set through the to* relationship methods below.
	 */
	public static final String ID_KEY = "id";
	public static final String ID_CORPS_KEY = "idCorps";
	public static final String ID_ETAT_KEY = "idEtat";
	public static final String ID_ETAT_BUDGETAIRE_KEY = "idEtatBudgetaire";
	public static final String ID_FOURNISSEUR_KEY = "idFournisseur";
	public static final String ID_INDIVIDU_KEY = "idIndividu";
	public static final String ID_PAYEUR_KEY = "idPayeur";
	public static final String ID_RIB_KEY = "idRib";
	public static final String ID_TITRE_KEY = "idTitre";
	public static final String ID_UTILISATEUR_CREATION_KEY = "idUtilisateurCreation";
	public static final String ID_UTILISATEUR_MODIFICATION_KEY = "idUtilisateurModification";

	/**
	 * Column names pair with the attribute keys above by constant name, for example DATE_DEBUT_KEY
	 * with DATE_DEBUT_COLKEY.
	 */
	public static final String DATE_DEBUT_COLKEY = "DATE_DEBUT";
	public static final String DATE_FIN_COLKEY = "DATE_FIN";
	public static final String D_CREATION_COLKEY = "D_CREATION";
	public static final String DEN_QUOTIENT_REMB_COLKEY = "DEN_QUOTIENT_REMB";
	public static final String ID_EXERCICE_COLKEY = "ID_EXERCICE";
	public static final String MONTANT_PAIEMENT_COLKEY = "MONTANT_PAIEMENT";
	public static final String MONTANT_TOTAL_COLKEY = "MONTANT_TOTAL";
	public static final String MOTIF_COLKEY = "MOTIF";
	public static final String NUMERO_COLKEY = "NUMERO";
	public static final String NUM_QUOTIENT_REMB_COLKEY = "NUM_QUOTIENT_REMB";
	public static final String OBSERVATIONS_COLKEY = "OBSERVATIONS";
	public static final String OBSERVATIONS_CORPS_COLKEY = "OBSERVATIONS_CORPS";
	public static final String RESIDENCE_COLKEY = "RESIDENCE";
	public static final String TEM_CAP_COLKEY = "TEM_CAP";
	public static final String TEM_VALIDE_COLKEY = "TEM_VALIDE";

	/**
	 * The pairing is not a fixed spelling rule: ID_KEY "id" maps to ID_MISSION here and
	 * ID_TITRE_KEY to ID_TITRE_MISSION, so look a column up in these constants rather than
	 * deriving it from the key.
	 */
	public static final String ID_COLKEY = "ID_MISSION";
	public static final String ID_CORPS_COLKEY = "ID_CORPS";
	public static final String ID_ETAT_COLKEY = "ID_ETAT";
	public static final String ID_ETAT_BUDGETAIRE_COLKEY = "ID_ETAT_BUDGETAIRE";
	public static final String ID_FOURNISSEUR_COLKEY = "ID_FOURNISSEUR";
	public static final String ID_INDIVIDU_COLKEY = "ID_INDIVIDU";
	public static final String ID_PAYEUR_COLKEY = "ID_PAYEUR";
	public static final String ID_RIB_COLKEY = "ID_RIB";
	public static final String ID_TITRE_COLKEY = "ID_TITRE_MISSION";
	public static final String ID_UTILISATEUR_CREATION_COLKEY = "ID_UTILISATEUR_CREATION";
	public static final String ID_UTILISATEUR_MODIFICATION_COLKEY = "ID_UTILISATEUR_MODIFICATION";

	// Relationships
	public static final String TO_CORPS_KEY = "toCorps";
	public static final String TO_ETAT_KEY = "toEtat";
	/**
	 * Both toEtat and toEtatBudgetaire lead to EOEtat but use separate keys, so setting or
	 * clearing one leaves the other untouched.
	 */
	public static final String TO_ETAT_BUDGETAIRE_KEY = "toEtatBudgetaire";
	public static final String TO_FOURNISSEUR_KEY = "toFournisseur";
	public static final String TO_INDIVIDU_KEY = "toIndividu";
	public static final String TO_PAYEUR_KEY = "toPayeur";
	public static final String TO_RIB_KEY = "toRib";
	public static final String TO_TITRE_KEY = "toTitre";
	public static final String TO_UTILISATEUR_CREATION_KEY = "toUtilisateurCreation";
	public static final String TO_UTILISATEUR_MODIFICATION_KEY = "toUtilisateurModification";
	/**
	 * This is the one to-many key in the list; toTrajets reads it as an array.
	 */
	public static final String TO_TRAJETS_KEY = "toTrajets";

	/**
	 * Adds nothing to the superclass. An instance built this way belongs to no editing context
	 * until it is inserted, as createAndInsertInstance does.
	 */
	public _EOMission() {
		super();
	}

	/**
	 * Reads through the stored-value path of key-value coding. The cast throws ClassCastException
	 * if the model gives this attribute a class other than NSTimestamp.
	 */
	public NSTimestamp dateDebut() {
		return (NSTimestamp) storedValueForKey(DATE_DEBUT_KEY);
	}

	/**
	 * The value is stored as given, null included; nothing here checks it against dateFin or any
	 * other attribute.
	 */
	public void setDateDebut(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_DEBUT_KEY);
	}

	public NSTimestamp dateFin() {
		return (NSTimestamp) storedValueForKey(DATE_FIN_KEY);
	}

	public void setDateFin(NSTimestamp value) {
		takeStoredValueForKey(value, DATE_FIN_KEY);
	}

	public NSTimestamp dCreation() {
		return (NSTimestamp) storedValueForKey(D_CREATION_KEY);
	}

	public void setDCreation(NSTimestamp value) {
		takeStoredValueForKey(value, D_CREATION_KEY);
	}

	/**
	 * Returns an Integer rather than an int, so it is null while unset, and unboxing it into an
	 * int then throws NullPointerException.
	 */
	public Integer denQuotientRemb() {
		return (Integer) storedValueForKey(DEN_QUOTIENT_REMB_KEY);
	}

	public void setDenQuotientRemb(Integer value) {
		takeStoredValueForKey(value, DEN_QUOTIENT_REMB_KEY);
	}

	public Integer idExercice() {
		return (Integer) storedValueForKey(ID_EXERCICE_KEY);
	}

	public void setIdExercice(Integer value) {
		takeStoredValueForKey(value, ID_EXERCICE_KEY);
	}

	/**
	 * Compare amounts with compareTo, not equals: BigDecimal equals also weighs scale, so 10.0 and
	 * 10.00 are unequal by equals but compareTo gives 0.
	 */
	public BigDecimal montantPaiement() {
		return (BigDecimal) storedValueForKey(MONTANT_PAIEMENT_KEY);
	}

	public void setMontantPaiement(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_PAIEMENT_KEY);
	}

	public BigDecimal montantTotal() {
		return (BigDecimal) storedValueForKey(MONTANT_TOTAL_KEY);
	}

	public void setMontantTotal(BigDecimal value) {
		takeStoredValueForKey(value, MONTANT_TOTAL_KEY);
	}

	public String motif() {
		return (String) storedValueForKey(MOTIF_KEY);
	}

	public void setMotif(String value) {
		takeStoredValueForKey(value, MOTIF_KEY);
	}

	/**
	 * Null until a value is stored, for example on a new instance before it is saved.
	 */
	public Integer numero() {
		return (Integer) storedValueForKey(NUMERO_KEY);
	}

	public void setNumero(Integer value) {
		takeStoredValueForKey(value, NUMERO_KEY);
	}

	public Integer numQuotientRemb() {
		return (Integer) storedValueForKey(NUM_QUOTIENT_REMB_KEY);
	}

	public void setNumQuotientRemb(Integer value) {
		takeStoredValueForKey(value, NUM_QUOTIENT_REMB_KEY);
	}

	public String observations() {
		return (String) storedValueForKey(OBSERVATIONS_KEY);
	}

	public void setObservations(String value) {
		takeStoredValueForKey(value, OBSERVATIONS_KEY);
	}

	public String observationsCorps() {
		return (String) storedValueForKey(OBSERVATIONS_CORPS_KEY);
	}

	public void setObservationsCorps(String value) {
		takeStoredValueForKey(value, OBSERVATIONS_CORPS_KEY);
	}

	public String residence() {
		return (String) storedValueForKey(RESIDENCE_KEY);
	}

	public void setResidence(String value) {
		takeStoredValueForKey(value, RESIDENCE_KEY);
	}

	/**
	 * Both flag attributes are plain Strings, so test them with equals rather than ==.
	 */
	public String temCap() {
		return (String) storedValueForKey(TEM_CAP_KEY);
	}

	public void setTemCap(String value) {
		takeStoredValueForKey(value, TEM_CAP_KEY);
	}

	public String temValide() {
		return (String) storedValueForKey(TEM_VALIDE_KEY);
	}

	public void setTemValide(String value) {
		takeStoredValueForKey(value, TEM_VALIDE_KEY);
	}

	/**
	 * The object returned can be a fault that EOF fills from the database on first access, so
	 * reading its properties may run a query. Returns null when no row is linked.
	 */
	public EOCorps toCorps() {
		return (EOCorps) storedValueForKey(TO_CORPS_KEY);
	}

	/**
	 * A null argument unlinks the current object from both sides and does nothing if none is
	 * linked; a non-null one is linked through addObjectToBothSidesOfRelationshipWithKey, which
	 * also updates the inverse relationship when the model defines one. Example: linked to A, a
	 * call with null removes A, a second call with null finds toCorps() null and returns, and a
	 * call with B links B.
	 */
	public void setToCorpsRelationship(EOCorps value) {
		if (value == null) {
			EOCorps oldValue = toCorps();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_CORPS_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_CORPS_KEY);
		}
	}

	public EOEtat toEtat() {
		return (EOEtat) storedValueForKey(TO_ETAT_KEY);
	}

	/**
	 * Works like setToCorpsRelationship, but on the toEtat key only.
	 */
	public void setToEtatRelationship(EOEtat value) {
		if (value == null) {
			EOEtat oldValue = toEtat();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_ETAT_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_ETAT_KEY);
		}
	}

	public EOEtat toEtatBudgetaire() {
		return (EOEtat) storedValueForKey(TO_ETAT_BUDGETAIRE_KEY);
	}

	/**
	 * Touches only the budgetary key; toEtat keeps its value.
	 */
	public void setToEtatBudgetaireRelationship(EOEtat value) {
		if (value == null) {
			EOEtat oldValue = toEtatBudgetaire();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_ETAT_BUDGETAIRE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_ETAT_BUDGETAIRE_KEY);
		}
	}

	public EOFournis toFournisseur() {
		return (EOFournis) storedValueForKey(TO_FOURNISSEUR_KEY);
	}

	public void setToFournisseurRelationship(EOFournis value) {
		if (value == null) {
			EOFournis oldValue = toFournisseur();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_FOURNISSEUR_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_FOURNISSEUR_KEY);
		}
	}

	public EOIndividuUlr toIndividu() {
		return (EOIndividuUlr) storedValueForKey(TO_INDIVIDU_KEY);
	}

	public void setToIndividuRelationship(EOIndividuUlr value) {
		if (value == null) {
			EOIndividuUlr oldValue = toIndividu();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_INDIVIDU_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_INDIVIDU_KEY);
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

	public EORib toRib() {
		return (EORib) storedValueForKey(TO_RIB_KEY);
	}

	public void setToRibRelationship(EORib value) {
		if (value == null) {
			EORib oldValue = toRib();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_RIB_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_RIB_KEY);
		}
	}

	public EOTitreMission toTitre() {
		return (EOTitreMission) storedValueForKey(TO_TITRE_KEY);
	}

	public void setToTitreRelationship(EOTitreMission value) {
		if (value == null) {
			EOTitreMission oldValue = toTitre();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_TITRE_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_TITRE_KEY);
		}
	}

	public EOUtilisateur toUtilisateurCreation() {
		return (EOUtilisateur) storedValueForKey(TO_UTILISATEUR_CREATION_KEY);
	}

	/**
	 * The creation and modification users are separate relationships to EOUtilisateur, each with
	 * its own key, so setting one never changes the other.
	 */
	public void setToUtilisateurCreationRelationship(EOUtilisateur value) {
		if (value == null) {
			EOUtilisateur oldValue = toUtilisateurCreation();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_UTILISATEUR_CREATION_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_UTILISATEUR_CREATION_KEY);
		}
	}

	public EOUtilisateur toUtilisateurModification() {
		return (EOUtilisateur) storedValueForKey(TO_UTILISATEUR_MODIFICATION_KEY);
	}

	public void setToUtilisateurModificationRelationship(EOUtilisateur value) {
		if (value == null) {
			EOUtilisateur oldValue = toUtilisateurModification();
			if (oldValue != null) {
				removeObjectFromBothSidesOfRelationshipWithKey(oldValue, TO_UTILISATEUR_MODIFICATION_KEY);
			}
		} else {
			addObjectToBothSidesOfRelationshipWithKey(value, TO_UTILISATEUR_MODIFICATION_KEY);
		}
	}

	/**
	 * The cast is unchecked, so elements are not tested against EOTrajet until a caller uses them.
	 */
	@SuppressWarnings("unchecked")
	public NSArray<EOTrajet> toTrajets() {
		return (NSArray<EOTrajet>) storedValueForKey(TO_TRAJETS_KEY);
	}

	// Creation et recherche d'instances

	/**
	 * Creates an instance through the class description of entityName and inserts it into the
	 * editing context; it gets its key when the context is saved.
	 */
	public static EOEnterpriseObject createAndInsertInstance(EOEditingContext editingContext, String entityName) {
		// entityName is not checked against ENTITY_NAME, so this can create an instance of any
		// entity in the model; the caller casts the result.
		EOClassDescription classDescription = EOClassDescription.classDescriptionForEntityName(entityName);
		if (classDescription == null) {
			throw new IllegalArgumentException("Could not find EOClassDescription for entity name '" + entityName + "' !");
		}
		// The null global ID makes this a new object rather than one that stands for an existing
		// row.
		EOEnterpriseObject instance = classDescription.createInstanceWithEditingContext(editingContext, null);
		// Inserting registers the object with the context; without this step saveChanges would not
		// write it.
		editingContext.insertObject(instance);
		return instance;
	}

	public static NSArray<EOMission> fetchAll(EOEditingContext editingContext) {
		// A null qualifier matches every row, and null sort orderings leave the order to the
		// database.
		return fetchAll(editingContext, null, null, false);
	}

	public static NSArray<EOMission> fetchAll(EOEditingContext editingContext, NSArray sortOrderings) {
		return fetchAll(editingContext, null, sortOrderings, false);
	}

	public static NSArray<EOMission> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		return fetchAll(editingContext, qualifier, sortOrderings, false);
	}

	@SuppressWarnings("unchecked")
	public static NSArray<EOMission> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings, boolean distinct) {
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		// Deep fetching also returns instances of sub-entities of Mission in the model.
		fetchSpec.setIsDeep(true);
		fetchSpec.setUsesDistinct(distinct);
		// Rows already registered in the context come back as the same instances, so unsaved
		// changes on them are kept.
		return (NSArray<EOMission>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}

	/**
	 * Returns null when nothing matches, and throws IllegalStateException when more than one object
	 * matches.
	 */
	public static EOMission fetchByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// Loads every match before counting, so a loose qualifier fetches all of its rows only to
		// throw.
		NSArray<EOMission> eoObjects = fetchAll(editingContext, qualifier, null);
		if (eoObjects.count() > 1) {
			throw new IllegalStateException("Il y a plus d'un objet qui correspond au qualifier '" + qualifier + "'.");
		}
		// With 0 matches this returns null, with 1 it returns that object, and with 2 the check
		// above has already thrown.
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}

	public static EOMission fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier) {
		// With no sort order, which match comes first depends on the database and can differ
		// between calls.
		return fetchFirstByQualifier(editingContext, qualifier, null);
	}

	/**
	 * Returns the first match in the given order, or null when nothing matches.
	 */
	public static EOMission fetchFirstByQualifier(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		NSArray<EOMission> eoObjects = fetchAll(editingContext, qualifier, sortOrderings);
		return eoObjects.count() == 0 ? null : eoObjects.objectAtIndex(0);
	}
}
