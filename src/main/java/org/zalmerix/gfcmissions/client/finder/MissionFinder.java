package org.zalmerix.gfcmissions.client.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOVehicule;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MissionFinder extends CocktailFinder {

	private static final Logger LOGGER = LoggerFactory.getLogger(MissionFinder.class);

	public static NSArray<EOSortOrdering> getSortArrayDebut() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering("dateDebut", EOSortOrdering.CompareAscending));
	}

	public static NSArray<EOSortOrdering> getSortArrayDebutDesc() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering("dateDebut", EOSortOrdering.CompareDescending));
	}

	public static NSArray<EOSortOrdering> getSortArrayFin() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering("dateFin", EOSortOrdering.CompareAscending));
	}

	public static NSArray<EOSortOrdering> getSortArrayFinDesc() {
		return new NSArray<EOSortOrdering>(new EOSortOrdering("dateFin", EOSortOrdering.CompareDescending));
	}

	/**
	 * Finds other valid missions of the same individual whose dates overlap debut–fin, limited to
	 * titles with date control. Both bounds are inclusive, so a mission from the 1st to the 5th
	 * overlaps a period starting on the 5th.
	 */
	public static NSArray<EOMission> rechercherPourIndividuEtPeriode(EOEditingContext edc, EOIndividuUlr individu, NSTimestamp debut, NSTimestamp fin, EOMission missionToExclude) {
		try {
			NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
			// Excluding by numero keeps the mission being checked from being reported as
			// overlapping itself. With a null missionToExclude nothing is excluded.
			if (missionToExclude != null) {
				andQualifier.addObject(getQualifierNotEqual("numero", missionToExclude.numero()));
			}

			// On ne prend que les missions qui ont un type de titre avec le
			// controle des dates
			andQualifier.addObject(getQualifierEqual("toTitre.temCtrlDates", "O"));
			// Mission valides uniquement
			andQualifier.addObject(getQualifierEqual("temValide", "O"));
			// Individu de la mission à tester
			andQualifier.addObject(getQualifierEqual("toIndividu", individu));
			// La date debut et date fin de la mission à tester doit avoir une
			// intersection avec la periode de validite de la mission en cours.
			andQualifier.addObject(getQualifierBeforeEq("dateDebut", fin));
			andQualifier.addObject(getQualifierAfterEq("dateFin", debut));

			// Failures are logged and give an empty array, the same result as no overlap.
			return EOMission.fetchAll(edc, new EOAndQualifier(andQualifier), null);
		} catch (Exception e) {

			LOGGER.error(e.getMessage(), e);
			return new NSArray<EOMission>();
		}
	}

	public static EOMission findForKey(EOEditingContext edc, Integer key) {
		try {
			return EOMission.fetchFirstByQualifier(edc, getQualifierEqual("id", key));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	public static EOMission findLastMissionForIndividu(EOEditingContext edc, EOIndividuUlr individu) {
		try {
			// Sorted by dateFin descending, so the mission ending latest is returned, not the one
			// created last.
			return EOMission.fetchFirstByQualifier(edc, getQualifierEqual("toIndividu", individu), getSortArrayFinDesc());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	public static EOMission findMissionForRefresh(EOEditingContext edc, EOMission mission) {
		try {
			// Refetches the mission by its id. A null mission throws, and the method returns null.
			return EOMission.fetchFirstByQualifier(edc, getQualifierEqual("id", mission.getId()));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Permet de selectionner des missions valides et validees (Etat==ECO) dont la date de fin est anterieure ou egale a la date indiquee.
	 * 
	 * @param edc
	 * @param dateReference
	 * @return NSArray de EOMissions.
	 */
	public static NSArray<EOMission> findMissionsValidesBeforeDate(EOEditingContext edc, NSTimestamp dateReference) {
		NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
		andQualifier.addObject(getQualifierEqual("temValide", "O"));
		andQualifier.addObject(getQualifierEqual("toEtat.code", "ECO"));
		// The test is inclusive, so a mission ending exactly on dateReference is kept. Results run
		// from the latest start date to the earliest.
		andQualifier.addObject(getQualifierBeforeEq("dateFin", dateReference));
		return EOMission.fetchAll(edc, new EOAndQualifier(andQualifier), getSortArrayDebutDesc());
	}

	/**
	 * Permet de retourner l'ensemble des missions ECO et valide et avec un vehicule personnel et un individu donne
	 * 
	 * @param edc
	 * @param individu
	 * @return
	 */
	public static NSArray<EOMission> findMissionsValidesForFournisAvecVP(EOEditingContext edc, EOIndividuUlr individu) {
		try {
			NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
			andQualifier.addObject(getQualifierEqual("temValide", "O"));
			andQualifier.addObject(getQualifierEqual("toEtat.code", "ECO"));
			andQualifier.addObject(getQualifierEqual("toIndividu", individu));
			// Mission avec vehicule personnel
			andQualifier.addObject(getQualifierEqual("toTrajets.toTransports.toTypeTransport.code",
					"VP"));

			// The VP test goes through the to-many path toTrajets.toTransports, so a mission
			// qualifies if any one of its transports is of type VP.
			return EOMission.fetchAll(edc, new EOAndQualifier(andQualifier), null, true);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return new NSArray<EOMission>();
		}
	}

	/**
	 * Permet de retourner toutes les missions qui utilisent un vehicule. Seulement les missions valides sont retournees
	 * 
	 * @param edc
	 * @param vehicule
	 * @return
	 */
	public static NSArray<EOMission> rechercherPourVehicule(EOEditingContext edc, EOVehicule vehicule) {

		NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
		// A mission qualifies when any of its transports uses this vehicle.
		andQualifier.addObject(getQualifierEqual("toTrajets.toTransports.toVehicule", vehicule));
		andQualifier.addObject(getQualifierEqual("temValide", "O"));
		return EOMission.fetchAll(edc, new EOAndQualifier(andQualifier), null);

	}
}
