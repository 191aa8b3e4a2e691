/*
 * Copies the reimbursements of one mission onto another inside an editing context, through a
 * shared instance created on first use. Each row that RemboursementsFinder returns for the source
 * mission yields one inserted copy carrying its type, amount, reason and notes, attached to the
 * new mission. Nothing is saved, and the source rows are only read.
 */
package org.zalmerix.gfcmissions.client.factory;

import com.webobjects.eocontrol.EOEditingContext;

import org.zalmerix.gfcmissions.client.finder.RemboursementsFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EORemboursements;
import org.zalmerix.gfcmissions.common.factory.Factory;

public class FactoryRemboursements {

	private static FactoryRemboursements sharedInstance;

	public static FactoryRemboursements sharedInstance() {
		// Built on the first call; later calls return the same object.
		if (sharedInstance == null) {
			sharedInstance = new FactoryRemboursements();
		}
		return sharedInstance;
	}

	/**
	 * Copie sur la nouvelle mission chaque remboursement de la mission dupliquée (type, montant,
	 * motif, observations), inséré dans l'editing context.
	 */
	public void dupliquer(EOEditingContext edc, EOMission nouvelleMission, EOMission missionDupliquee) {
		for (EORemboursements remboursement : RemboursementsFinder.rechercherPourMission(edc, missionDupliquee)) {
			EORemboursements copie = (EORemboursements) Factory.instanceForEntity(edc, EORemboursements.ENTITY_NAME);
			// The copy is inserted before its relationships are set, so the relationship setters
			// act on an object the context already tracks.
			edc.insertObject(copie);
			copie.setToRembTypeRelationship(remboursement.toRembType());
			copie.setMontant(remboursement.montant());
			copie.setMotif(remboursement.motif());
			copie.setObservations(remboursement.observations());
			// The link to the new mission is set last; the duplicated mission's own rows keep
			// their original mission.
			copie.setToMissionRelationship(nouvelleMission);
		}
	}
}
