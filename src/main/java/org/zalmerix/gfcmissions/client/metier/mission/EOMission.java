package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.eocontrol.EOKeyGlobalID;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOMission extends _EOMission {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOMission.class);

	/**
	 * Codes of the Etat entity (GFC_MISSIONS.MIS_ETAT) that a mission's two states take.
	 */
	public static final String ETAT_EN_COURS = "ECO";
	public static final String ETAT_ORDRE = "ORD";
	public static final String ETAT_SIGNATURE = "SIG";
	public static final String ETAT_VISEE = "VIS";
	public static final String ETAT_LIQUIDEE = "LIQ";
	public static final String ETAT_PAYEE = "PAY";
	public static final String ETAT_TERMINEE = "TER";
	public static final String ETAT_ANNULEE = "ANN";

	public EOMission() {
		super();
	}

	/**
	 * The primary key of a saved mission, null while it is not saved.
	 */
	public Number getId() {
		// Uses the mission's own editing context, and gives null before the mission is registered
		// in any.
		return getId(editingContext());
	}

	/**
	 * The key is read from the global ID under which the mission is registered in its own editing
	 * context (ec is used only for a mission that belongs to none). An inserted, not yet saved
	 * mission has a temporary global ID and gives null.
	 */
	public Number getId(EOEditingContext ec) {
		EOEditingContext edc = editingContext() != null ? editingContext() : ec;
		EOGlobalID gid = edc == null ? null : edc.globalIDForObject(this);
		// Only a saved object has an EOKeyGlobalID. Only keyValues()[0] is read, so this relies on
		// a one-column primary key.
		if (gid instanceof EOKeyGlobalID) {
			return (Number) ((EOKeyGlobalID) gid).keyValues()[0];
		}
		return null;
	}

	/**
	 * The mission as the REST bean, with its own values; related objects are left out except what
	 * the resources read through the id.
	 */
	public Mission asEntity() {
		Number id = getId();
		// A mission not yet saved gives a bean with a null id.
		Mission mission = new Mission(id == null ? null : Long.valueOf(id.longValue()));
		mission.setNumero(numero() == null ? null : Long.valueOf(numero().longValue()));
		mission.setDateDebut(toLocalDateTime(dateDebut()));
		mission.setDateFin(toLocalDateTime(dateFin()));
		mission.setDateCreation(toLocalDateTime(dCreation()));
		mission.setMotif(motif());
		mission.setObservations(observations());
		mission.setResidence(residence());
		mission.setComplementCorps(observationsCorps());
		mission.setMontantTotal(montantTotal());
		mission.setMontantPaiement(montantPaiement());
		// The numerator goes through intValue() before it becomes a BigDecimal; the denominator is
		// passed as it is.
		mission.setNumerateurQuotientRemboursement(numQuotientRemb() == null ? null : new BigDecimal(numQuotientRemb().intValue()));
		mission.setDenominateurQuotientRemboursement(denQuotientRemb());
		mission.setChargeAPayer(isCap());
		// Only "O" counts as valid; null or any other value gives false.
		mission.setValide("O".equals(temValide()));
		return mission;
	}

	private static LocalDateTime toLocalDateTime(NSTimestamp date) {
		// The conversion uses the JVM's default zone, so the same timestamp reads differently on
		// servers set to other zones.
		return date == null ? null : LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
	}

	/**
	 * True when every trajet starts no earlier and ends no later than the mission.
	 */
	public boolean controleDatesTrajets() {
		for (EOTrajet trajet : toTrajets()) {
			// A null date on either side skips that check, so a trajet without dates never fails,
			// and a mission with no trajets gives true.
			if (trajet.dateDebut() != null && dateDebut() != null && DateCtrl.isBefore(trajet.dateDebut(), dateDebut())) {
				return false;
			}
			if (trajet.dateFin() != null && dateFin() != null && DateCtrl.isAfter(trajet.dateFin(), dateFin())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Créateur de la mission (prénom nom), shown in the reminders list.
	 */
	public String identiteCreateur() {
		// Returns an empty string rather than null when the creator or its individual is missing.
		if (toUtilisateurCreation() == null || toUtilisateurCreation().individu() == null) {
			return "";
		}
		return toUtilisateurCreation().individu().identitePrenomFirst();
	}

	// Etats

	private static boolean aLeCode(EOEtat etat, String... codes) {
		// A mission without a state matches no code, so every state test below is false for it.
		if (etat == null) {
			return false;
		}
		for (String code : codes) {
			if (code.equals(etat.code())) {
				return true;
			}
		}
		return false;
	}

	public boolean isEnCours() {
		return aLeCode(toEtat(), ETAT_EN_COURS);
	}

	public boolean isTerminee() {
		return aLeCode(toEtat(), ETAT_TERMINEE);
	}

	/**
	 * A mission is invalid once it is cancelled (temValide "N" or state ANN).
	 */
	public boolean isInvalide() {
		// A null temValide alone does not make the mission invalid.
		return "N".equals(temValide()) || aLeCode(toEtat(), ETAT_ANNULEE);
	}

	/**
	 * Paid, or closed: the budgetary state is PAY, or TER for a mission closed without payment.
	 */
	public boolean isPayee() {
		return aLeCode(toEtatBudgetaire(), ETAT_PAYEE, ETAT_TERMINEE);
	}

	/**
	 * The expense statement has been produced: the budgetary state is SIG, or VIS once visaed.
	 */
	public boolean isSignature() {
		return aLeCode(toEtatBudgetaire(), ETAT_SIGNATURE, ETAT_VISEE);
	}

	public boolean isEtatBudgetaireEnCours() {
		return aLeCode(toEtatBudgetaire(), ETAT_EN_COURS);
	}

	public boolean isEtatBudgetaireOrdre() {
		return aLeCode(toEtatBudgetaire(), ETAT_ORDRE);
	}

	public boolean isEtatBudgetaireSignature() {
		return aLeCode(toEtatBudgetaire(), ETAT_SIGNATURE);
	}

	// Titre de la mission

	public boolean isMissionPaiement() {
		return toTitre() != null && toTitre().isPaiement();
	}

	public boolean isBudgetaire() {
		return toTitre() != null && toTitre().isBudgetaire();
	}

	public boolean isMissionPermanente() {
		return toTitre() != null && toTitre().isPermanent();
	}

	/**
	 * Charge à payer.
	 */
	public boolean isCap() {
		return "O".equals(temCap());
	}

	/**
	 * A new mission gets its number here, during saveChanges, so numero() is set when the save
	 * returns: one more than the highest number of the missions of its exercice, those saved and
	 * those inserted in the same editing context.
	 */
	@Override
	public void validateForInsert() throws ValidationException {
		// A number that is already set is kept.
		if (numero() == null) {
			// Example: saved missions of the exercice go up to 12 and two new ones are saved
			// together. The first one validated gets 13, and the second sees 13 among the inserted
			// objects and gets 14.
			setNumero(Integer.valueOf(dernierNumero() + 1));
		}
		// The number is set before the inherited validation runs.
		super.validateForInsert();
	}

	/**
	 * The missionnaire and both dates are mandatory (the screens read them on every saved mission),
	 * and the mission may not end before it starts.
	 */
	@Override
	public void validateForSave() throws ValidationException {
		if (toIndividu() == null) {
			throw new ValidationException("Vous devez renseigner un missionnaire !");
		}
		// Null dates are rejected first, so the comparison below never receives null.
		if (dateDebut() == null || dateFin() == null) {
			throw new ValidationException("Vous devez saisir une date de début ET une date de fin !");
		}
		if (DateCtrl.isBefore(dateFin(), dateDebut())) {
			throw new ValidationException("La date de fin de la mission doit être supérieure à la date de début !");
		}
		super.validateForSave();
	}

	private int dernierNumero() {
		NSMutableArray<EOQualifier> andQualifiers = new NSMutableArray<EOQualifier>();
		andQualifiers.addObject(CocktailFinder.getQualifierEqual(ID_EXERCICE_KEY, idExercice()));
		int dernier = 0;
		// A mission with no number counts as 0, so an exercice with no numbered mission starts at
		// 1.
		for (EOMission mission : fetchAll(editingContext(), new EOAndQualifier(andQualifiers), null)) {
			dernier = Math.max(dernier, mission.numero() == null ? 0 : mission.numero().intValue());
		}
		// The fetch reads only saved rows, so new missions in this context are scanned too. This
		// one is skipped because its own number is being set.
		for (Object object : editingContext().insertedObjects()) {
			if (object instanceof EOMission && object != this) {
				EOMission mission = (EOMission) object;
				// A null exercice matches only other missions whose exercice is also null.
				if (mission.numero() != null && (idExercice() == null ? mission.idExercice() == null : idExercice().equals(mission.idExercice()))) {
					dernier = Math.max(dernier, mission.numero().intValue());
				}
			}
		}
		LOGGER.debug("Dernier numéro de mission de l'exercice {} : {}", idExercice(), dernier);
		return dernier;
	}

}
