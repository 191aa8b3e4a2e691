package org.zalmerix.gfcmissions.client.factory;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSTimestamp;

import java.math.BigDecimal;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.gfcmissions.client.finder.FinderEtat;
import org.zalmerix.gfcmissions.client.finder.FinderRibfour;
import org.zalmerix.gfcmissions.client.metier.grhum.EOCorps;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTitreMission;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Création, duplication et revalidation des missions. Une mission nouvelle n'a pas de numéro : elle
 * le reçoit à son enregistrement (EOMission.validateForInsert).
 */
public class MissionFactory {
	private static final Logger LOGGER = LoggerFactory.getLogger(MissionFactory.class);

	private static MissionFactory sharedInstance;

	public static MissionFactory getInstance() {
		// The instance is created on first call. revalider uses no instance state.
		if (sharedInstance == null) {
			sharedInstance = new MissionFactory();
		}
		return sharedInstance;
	}

	/**
	 * Une nouvelle mission de l'utilisateur (créateur et dernier à l'avoir modifiée), insérée dans
	 * l'editing context : valide, en cours (état et état budgétaire ECO), sans charge à payer, sans
	 * montant, au quotient de remboursement 1/1.
	 */
	public static EOMission creer(EOEditingContext edc, NSTimestamp dateDebut, NSTimestamp dateFin, EOTitreMission titre, EOUtilisateur utilisateur, Integer exercice, NSTimestamp dateCreation) {
		EOMission mission = nouvelleMission(edc, dateDebut, dateFin, exercice, dateCreation);
		mission.setToTitreRelationship(titre);
		mission.setToUtilisateurCreationRelationship(utilisateur);
		mission.setToUtilisateurModificationRelationship(utilisateur);
		// Both terms are set together. The copy in dupliquer takes both from its source the same
		// way.
		mission.setNumQuotientRemb(Integer.valueOf(1));
		mission.setDenQuotientRemb(Integer.valueOf(1));
		return mission;
	}

	/**
	 * Une copie de l'entête de la mission pour ce missionnaire (le même, ou un autre avec son
	 * fournisseur), insérée dans l'editing context, sur l'exercice de sa date de début. Elle reprend
	 * le titre, le motif, les observations, le payeur et le quotient de remboursement. La résidence
	 * est celle de la mission pour le même missionnaire, celle de son fournisseur pour un autre ; le
	 * corps est celui qu'il a aujourd'hui (à défaut, pour le même, celui de la mission) ; le RIB est
	 * le RIB valide du fournisseur. Elle repart en cours, sans montant ni charge à payer : rien de
	 * l'état du paiement n'est copié. Les trajets, remboursements et lignes budgétaires sont copiés
	 * à part (TrajetFactory, FactoryRemboursements, mission/DuplicationCtrl), les utilisateurs de
	 * création et de modification donnés par l'appelant.
	 */
	public static EOMission dupliquer(EOEditingContext edc, EOMission mission, NSTimestamp dateDebut, NSTimestamp dateFin, EOIndividuUlr individu, EOFournis fournis, NSTimestamp dateCreation) {
		// The copy's year is its start year. With no start date, it keeps the source mission's
		// year.
		Integer exercice = dateDebut == null ? mission.idExercice() : Integer.valueOf(DateCtrl.dateToString(dateDebut, "%Y"));
		EOMission copie = nouvelleMission(edc, dateDebut, dateFin, exercice, dateCreation);
		copie.setToTitreRelationship(mission.toTitre());
		copie.setMotif(mission.motif());
		copie.setObservations(mission.observations());
		copie.setToPayeurRelationship(mission.toPayeur());
		copie.setNumQuotientRemb(mission.numQuotientRemb());
		copie.setDenQuotientRemb(mission.denQuotientRemb());

		copie.setToIndividuRelationship(individu);
		copie.setToFournisseurRelationship(fournis);
		copie.setToRibRelationship(FinderRibfour.findRibValideForFournis(edc, fournis));
		// This compares instances, not values: the same individual fetched into another editing
		// context counts as another missionnaire.
		boolean memeMissionnaire = individu == mission.toIndividu();
		// Another missionnaire without a supplier gets no residence.
		copie.setResidence(memeMissionnaire ? mission.residence() : fournis == null ? null : fournis.residence());

		EOCorps corps = EOCorps.getCorpsFromMangue(edc, individu);
		// The fallback applies only to the same missionnaire. Another one without a current corps
		// gets none.
		if (corps == null && memeMissionnaire) {
			corps = mission.toCorps();
		}
		copie.setToCorpsRelationship(corps);
		// The source's corps notes are kept only when the corps is the very same instance.
		// Otherwise the corps label is used. Without a corps, the notes stay unset.
		if (corps != null && corps == mission.toCorps()) {
			copie.setObservationsCorps(mission.observationsCorps());
		} else if (corps != null) {
			copie.setObservationsCorps(corps.llCorps());
		}
		return copie;
	}

	/**
	 * Remet la mission en cours et valide, modifiée par l'utilisateur, et l'enregistre. Son état
	 * budgétaire est gardé (un engagement ou un paiement fait reste acquis), sauf celui d'une
	 * mission annulée, qui repart en cours. En cas d'échec, les changements sont abandonnés.
	 */
	public void revalider(EOEditingContext edc, EOMission mission, EOUtilisateur utilisateur) {
		// A null mission does nothing and shows no dialog.
		if (mission == null) {
			return;
		}
		try {
			mission.setToEtatRelationship(FinderEtat.getEtat(edc, EOMission.ETAT_EN_COURS));
			// A missing budget state is also reset to in progress, not left null.
			if (mission.toEtatBudgetaire() == null || EOMission.ETAT_ANNULEE.equals(mission.toEtatBudgetaire().code())) {
				mission.setToEtatBudgetaireRelationship(FinderEtat.getEtat(edc, EOMission.ETAT_EN_COURS));
			}
			mission.setTemValide("O");
			mission.setToUtilisateurModificationRelationship(utilisateur);
			// The save is inside the try, so a failed validation or write also ends in the revert
			// below.
			edc.saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// The revert drops every unsaved change in this editing context, not only this
			// mission's.
			edc.revert();
			EODialogs.runErrorDialog("ERREUR", "La mission n'a pas pu être revalidée.\n" + e.getMessage());
		}
	}

	private static EOMission nouvelleMission(EOEditingContext edc, NSTimestamp dateDebut, NSTimestamp dateFin, Integer exercice, NSTimestamp dateCreation) {
		EOMission mission = (EOMission) Factory.instanceForEntity(edc, EOMission.ENTITY_NAME);
		// The mission is inserted before its values and relationships are set, so they are made
		// inside this editing context.
		edc.insertObject(mission);
		mission.setDateDebut(dateDebut);
		mission.setDateFin(dateFin);
		mission.setDCreation(dateCreation);
		mission.setIdExercice(exercice);
		mission.setToEtatRelationship(FinderEtat.getEtat(edc, EOMission.ETAT_EN_COURS));
		mission.setToEtatBudgetaireRelationship(FinderEtat.getEtat(edc, EOMission.ETAT_EN_COURS));
		mission.setTemValide("O");
		mission.setTemCap("N");
		// Amounts start at zero, not null, so totals can be added to without a check.
		mission.setMontantTotal(BigDecimal.ZERO);
		mission.setMontantPaiement(BigDecimal.ZERO);
		return mission;
	}
}
