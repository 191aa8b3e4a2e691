package org.zalmerix.gfcmissions.client.factory;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import java.math.BigDecimal;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.finder.ModePaiementFinder;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionAvances;
import org.zalmerix.gfcmissions.client.metier.mission.EOModePaiement;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;

public class AvancesFactory {

	/** Mode de paiement des avances quand MODE_CODE_AVANCE n'est pas paramétré (admin/ParametrageCtrl). */
	private static final String MODE_CODE_AVANCE_DEFAUT = "30";

	/**
	 * Une nouvelle avance valide de la mission, insérée dans l'editing context, payée par le mode
	 * paramétré pour les avances sur l'exercice de la mission (MODE_CODE_AVANCE).
	 */
	public static EOMissionAvances creer(EOEditingContext edc, EOMission mission, BigDecimal montant) {
		EOMissionAvances avance = (EOMissionAvances) Factory.instanceForEntity(edc, EOMissionAvances.ENTITY_NAME);
		// The advance is inserted before its relationships are set, so they are made inside this
		// editing context.
		edc.insertObject(avance);
		avance.setToMissionRelationship(mission);
		avance.setMontant(montant);
		avance.setTemValide("O");
		avance.setDCreation(DateCtrl.now());

		// The parameter is read for the mission's own year, so missions on different years may get
		// different payment modes.
		String code = ParametresFinder.getValue(edc, mission.idExercice(), "MODE_CODE_AVANCE");
		EOQualifier qualifierCode = CocktailFinder.getQualifierEqual(EOModePaiement.CODE_KEY, code == null ? MODE_CODE_AVANCE_DEFAUT : code);
		NSArray<EOModePaiement> modes = EOQualifier.filteredArrayWithQualifier(ModePaiementFinder.findModesPaiementsPourAvance(edc, mission.idExercice()), qualifierCode);
		// Only the first mode with that code is used. If none of the year's advance modes has it,
		// the advance keeps no payment mode.
		if (!modes.isEmpty()) {
			avance.setToModePaiementRelationship(modes.get(0));
		}
		return avance;
	}
}
