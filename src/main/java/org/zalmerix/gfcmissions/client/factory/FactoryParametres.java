/*
 * Builds a new mission parameter row for a budget year and registers it in the editing context,
 * leaving its value for the caller to fill before saving.
 */
package org.zalmerix.gfcmissions.client.factory;

import com.webobjects.eocontrol.EOEditingContext;

import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionParametres;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;

public class FactoryParametres {

	/**
	 * Un nouveau paramètre de l'exercice (son année), inséré dans l'editing context, sans valeur :
	 * l'appelant la donne avant d'enregistrer.
	 */
	public static EOMissionParametres creerMissionParametre(EOEditingContext edc, EOExercice exercice, String key, String commentaire) {
		EOMissionParametres parametre = (EOMissionParametres) Factory.instanceForEntity(edc, EOMissionParametres.ENTITY_NAME);
		// The year number itself from exeExercice becomes idExercice, not a reference to the year
		// object.
		parametre.setIdExercice(exercice.exeExercice());
		parametre.setParamKey(key);
		parametre.setCommentaire(commentaire);
		parametre.setDateModification(DateCtrl.today());
		// Inserted only after its fields are set; nothing is saved here, so the caller's
		// saveChanges commits it.
		edc.insertObject(parametre);
		return parametre;
	}
}
