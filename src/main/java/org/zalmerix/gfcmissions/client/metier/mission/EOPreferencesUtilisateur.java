/*
 * Stores one user's defaults for the mission screens and turns them into the REST
 * PreferencesUtilisateur bean. rechercher fetches the row, creer inserts a fresh one with the
 * trajet-date flag off, and preferencesPour copies a found row into a bean. It copies the flag,
 * plus the id and labels of the mission title, payer, payment mode, account and spending
 * destination whenever each is set. The O/N flag is wrapped as a boolean by isUpdateDatesTrajet
 * and setUpdateDatesTrajet, and cle turns each related object's stored key into a Long.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;

import org.zalmerix.application.client.eof.EOPlanComptableExer;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Payeur;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PreferencesUtilisateur;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.zalmerix.gfcmissions.client.metier.grhum.EODestinationDepense;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOPreferencesUtilisateur extends _EOPreferencesUtilisateur {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOPreferencesUtilisateur.class);

	public EOPreferencesUtilisateur() {
		super();
	}

	/** The user's row, or null when the user never saved preferences. */
	public static EOPreferencesUtilisateur rechercher(EOEditingContext edc, EOUtilisateur utilisateur) {
		// If several rows point at the same user, the first one fetched wins without error.
		return fetchFirstByQualifier(edc, CocktailFinder.getQualifierEqual(TO_UTILISATEUR_KEY, utilisateur));
	}

	/** A new row for the user, inserted into edc, proposing nothing. */
	public static EOPreferencesUtilisateur creer(EOEditingContext edc, EOUtilisateur utilisateur) {
		EOPreferencesUtilisateur preferences = (EOPreferencesUtilisateur) Factory.instanceForEntity(edc, ENTITY_NAME);
		preferences.setToUtilisateurRelationship(utilisateur);
		// Set explicitly so the new row holds "N" rather than a null flag.
		preferences.setUpdateDatesTrajet(false);
		// Nothing is saved here: the row reaches the database only when the caller saves edc.
		edc.insertObject(preferences);
		return preferences;
	}

	public boolean isUpdateDatesTrajet() {
		// Any value other than "O", null included, reads as false.
		return "O".equals(temUpdateDatesTrajet());
	}

	public void setUpdateDatesTrajet(boolean value) {
		setTemUpdateDatesTrajet(value ? "O" : "N");
	}

	/**
	 * The user's preferences as the mission screens read them (ApplicationClient.getPreferences): a new
	 * bean at each call, every value null (and no update of the trajets' dates) when the user has no row.
	 */
	public static PreferencesUtilisateur preferencesPour(EOEditingContext edc, EOUtilisateur utilisateur) {
		PreferencesUtilisateur bean = new PreferencesUtilisateur();
		// A null user skips the fetch and yields the empty bean.
		EOPreferencesUtilisateur preferences = utilisateur == null ? null : rechercher(edc, utilisateur);
		if (preferences == null) {
			return bean;
		}
		bean.setUpdateDatesTrajet(preferences.isUpdateDatesTrajet());
		// Each relation is copied only when it is set; an unset one leaves the matching bean field
		// null.
		if (preferences.toTitreMission() != null) {
			// The key is read by its attribute name from the stored values and handed to the bean
			// constructor as a Long.
			TitreMission titre = new TitreMission(cle(preferences.toTitreMission(), EOTitreMission.ENTITY_PRIMARY_KEY));
			titre.setLibelle(preferences.toTitreMission().libelle());
			bean.setTitreMission(titre);
		}
		if (preferences.toPayeur() != null) {
			Payeur payeur = new Payeur(cle(preferences.toPayeur(), EOPayeur.ENTITY_PRIMARY_KEY));
			payeur.setLibelleLong(preferences.toPayeur().libelleLong());
			bean.setPayeur(payeur);
		}
		if (preferences.toModePaiement() != null) {
			ModePaiement mode = new ModePaiement(cle(preferences.toModePaiement(), EOModePaiement.ENTITY_PRIMARY_KEY));
			mode.setCode(preferences.toModePaiement().code());
			mode.setLibelle(preferences.toModePaiement().libelle());
			// The payment mode's exercice is copied too, not only its code and label.
			mode.setIdExercice(preferences.toModePaiement().idExercice());
			bean.setModePaiement(mode);
		}
		if (preferences.toPlanComptable() != null) {
			PlanComptableExercice compte = new PlanComptableExercice(cle(preferences.toPlanComptable(), EOPlanComptableExer.ENTITY_PRIMARY_KEY));
			compte.setNum(preferences.toPlanComptable().pcoNum());
			compte.setLibelle(preferences.toPlanComptable().pcoLibelle());
			compte.setIdExercice(preferences.toPlanComptable().exeOrdre());
			bean.setPlanComptable(compte);
		}
		if (preferences.toDestinationDepense() != null) {
			DestinationDepense destination = new DestinationDepense(cle(preferences.toDestinationDepense(), EODestinationDepense.ENTITY_PRIMARY_KEY));
			destination.setCodeDestinationDepense(preferences.toDestinationDepense().code());
			destination.setLibelleDestinationDepense(preferences.toDestinationDepense().libelle());
			bean.setDestinationDepense(destination);
		}
		return bean;
	}

	/** The primary key of a saved object, as the REST beans hold it. */
	private static Long cle(EOEnterpriseObject eo, String clePrimaire) {
		// Null stays null, and any other Number is widened, for example Integer 42 becomes 42L; a
		// stored value that is not a Number would make this cast throw.
		Number cle = (Number) eo.storedValueForKey(clePrimaire);
		return cle == null ? null : Long.valueOf(cle.longValue());
	}

}
