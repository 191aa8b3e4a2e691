/*
 * Builds, in a given editing context, a copy of one trip attached to another mission, plus copies
 * of its nights, meals, transports and allowances when asked. dupliquerTrajet works out the time
 * gap between the two missions' start dates and shifts the trip dates by it. It creates the trip
 * through nouveau and each child through copier, which copies only the attribute keys it is given.
 * Nothing here saves the editing context.
 */
package org.zalmerix.gfcmissions.client.factory;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.foundation.NSTimestamp;

import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetIndemnites;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetNuits;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetRepas;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;
import org.zalmerix.gfcmissions.common.factory.Factory;

public class TrajetFactory {

	private static TrajetFactory sharedInstance;

	/**
	 * Creates the instance on the first call and reuses it afterwards; the class has no instance
	 * fields, so callers share no state through it.
	 */
	public static TrajetFactory sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TrajetFactory();
		}
		return sharedInstance;
	}

	/**
	 * Copie le trajet de la mission dupliquée sur la nouvelle mission, décalé d'autant que la
	 * nouvelle mission l'est de l'ancienne, avec, si demandé, ses nuits et repas, ses transports et
	 * ses indemnités. Tout est inséré dans l'editing context.
	 */
	public EOTrajet dupliquerTrajet(EOEditingContext edc, EOMission nouvelleMission, EOTrajet trajet, EOMission missionDupliquee,
			boolean avecNuits, boolean avecTransports, boolean avecIndemnites) {
		long decalage = 0;
		// If either start date is null the shift stays 0 and the dates are copied unchanged.
		// Example: a new mission starting 10 days after the old one gives a shift of 864000000 ms,
		// added to both trip dates.
		if (nouvelleMission.dateDebut() != null && missionDupliquee.dateDebut() != null) {
			decalage = nouvelleMission.dateDebut().getTime() - missionDupliquee.dateDebut().getTime();
		}

		EOTrajet copie = (EOTrajet) nouveau(edc, EOTrajet.ENTITY_NAME);
		copie.setDateDebut(decaler(trajet.dateDebut(), decalage));
		copie.setDateFin(decaler(trajet.dateFin(), decalage));
		copie.setMotif(trajet.motif());
		// Country, zone and rate are linked, not copied: the copy points at the same reference
		// objects as the source trip.
		copie.setToPaysRelationship(trajet.toPays());
		copie.setToRembZoneRelationship(trajet.toRembZone());
		copie.setToTauxRelationship(trajet.toTaux());
		copie.setToMissionRelationship(nouvelleMission);

		// One flag covers both nights and meals.
		if (avecNuits) {
			for (EOTrajetNuits nuits : trajet.toNuits()) {
				// Each child copy receives only the listed attributes and is then linked to the
				// new trip; its link to the old trip is not among those keys.
				EOTrajetNuits copieNuits = (EOTrajetNuits) copier(edc, nuits, EOTrajetNuits.NUITS_KEY, EOTrajetNuits.MONTANT_KEY);
				copieNuits.setToTrajetRelationship(copie);
			}
			for (EOTrajetRepas repas : trajet.toRepas()) {
				EOTrajetRepas copieRepas = (EOTrajetRepas) copier(edc, repas, EOTrajetRepas.REPAS_KEY, EOTrajetRepas.MONTANT_KEY);
				copieRepas.setToTrajetRelationship(copie);
			}
		}
		if (avecTransports) {
			for (EOTrajetTransports transport : trajet.toTransports()) {
				EOTrajetTransports copieTransport = (EOTrajetTransports) copier(edc, transport, EOTrajetTransports.DEPART_KEY,
						EOTrajetTransports.ARRIVEE_KEY, EOTrajetTransports.KMS_KEY, EOTrajetTransports.KMS_TARIF1_KEY,
						EOTrajetTransports.KMS_TARIF2_KEY, EOTrajetTransports.KMS_TARIF3_KEY, EOTrajetTransports.MONTANT_KEY,
						EOTrajetTransports.MONTANT_PAIEMENT_KEY, EOTrajetTransports.OBSERVATIONS_KEY, EOTrajetTransports.TEM_VALIDE_KEY);
				// Reference relationships are relinked by hand because copier copies plain
				// attributes only.
				copieTransport.setToTypeTransportRelationship(transport.toTypeTransport());
				copieTransport.setToVehiculeRelationship(transport.toVehicule());
				copieTransport.setToIndemniteKmRelationship(transport.toIndemniteKm());
				copieTransport.setToTarifSncfRelationship(transport.toTarifSncf());
				copieTransport.setToTauxRelationship(transport.toTaux());
				copieTransport.setToTrajetRelationship(copie);
			}
		}
		if (avecIndemnites) {
			for (EOTrajetIndemnites indemnites : trajet.toIndemnites()) {
				EOTrajetIndemnites copieIndemnites = (EOTrajetIndemnites) copier(edc, indemnites, EOTrajetIndemnites.JOURS_KEY,
						EOTrajetIndemnites.JOURS_AUTO_KEY, EOTrajetIndemnites.JOURS_GRATUITS_KEY, EOTrajetIndemnites.MONTANT_KEY,
						EOTrajetIndemnites.MONTANT_AUTO_KEY, EOTrajetIndemnites.MONTANT_SAISI_KEY, EOTrajetIndemnites.NUITS_KEY,
						EOTrajetIndemnites.NUITS_AUTO_KEY, EOTrajetIndemnites.NUITS_GRATUITES_KEY, EOTrajetIndemnites.REPAS_KEY,
						EOTrajetIndemnites.REPAS_AUTO_KEY, EOTrajetIndemnites.REPAS_GRATUITS_KEY, EOTrajetIndemnites.TEM_VALIDE_KEY);
				copieIndemnites.setToIndemniteJournaliereRelationship(indemnites.toIndemniteJournaliere());
				copieIndemnites.setToTrajetRelationship(copie);
			}
		}
		return copie;
	}

	/**
	 * Shifts by milliseconds and keeps null as null; for example, 1000 ms with a shift of 500
	 * gives 1500 ms.
	 */
	private static NSTimestamp decaler(NSTimestamp date, long decalage) {
		return date == null ? null : new NSTimestamp(date.getTime() + decalage);
	}

	private static EOGenericRecord nouveau(EOEditingContext edc, String entite) {
		EOGenericRecord objet = (EOGenericRecord) Factory.instanceForEntity(edc, entite);
		// Inserting registers the new object with the context, so it is written on that context's
		// next save.
		edc.insertObject(objet);
		return objet;
	}

	/** Un nouvel objet de la même entité, inséré, portant les mêmes valeurs pour ces attributs. */
	private static EOGenericRecord copier(EOEditingContext edc, EOGenericRecord source, String... attributs) {
		EOGenericRecord copie = nouveau(edc, source.entityName());
		for (String attribut : attributs) {
			// Each value is read and written with the stored-value key-value coding methods, one
			// key at a time; keys not listed keep the values a new object of the entity starts
			// with.
			copie.takeStoredValueForKey(source.storedValueForKey(attribut), attribut);
		}
		return copie;
	}
}
