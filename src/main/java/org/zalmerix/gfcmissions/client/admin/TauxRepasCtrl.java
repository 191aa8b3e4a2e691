/*
 * Supplies the shared zone-rate screen of TauxZonesCtrl with meal rates: EORembJournalier rows
 * typed NuitsRepasCtrl.TYPE_REPAS, entered in a modal SaisieTauxRepasView and shown by their tarif
 * attribute.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.foundation.NSArray;

import javax.swing.JFrame;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.gui.SaisieTauxRepasView;
import org.zalmerix.gfcmissions.client.metier.mission.EORembJournalier;
import org.zalmerix.gfcmissions.client.trajets.NuitsRepasCtrl;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Meal rates per zone (EORembJournalier of type REPAS), read by the trajets' meals.
 */
public class TauxRepasCtrl extends TauxZonesCtrl {

	private static final Logger LOGGER = LoggerFactory.getLogger(TauxRepasCtrl.class);

	private static TauxRepasCtrl sharedInstance;

	/**
	 * Only sharedInstance calls this private constructor; the base class gets the title, the tarif
	 * key and the view's zone, date, amount and button fields.
	 */
	private TauxRepasCtrl(SaisieTauxRepasView saisie) {
		super("Taux des repas", EORembJournalier.TARIF_KEY, saisie, saisie.getZones(), saisie.getTfDateDebut(), saisie.getTfDateFin(),
				saisie.getTfMontant(), saisie.getBtnValider(), saisie.getBtAnnuler());
	}

	public static TauxRepasCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TauxRepasCtrl(new SaisieTauxRepasView(new JFrame(), true));
		}
		return sharedInstance;
	}

	@Override
	protected NSArray rechercher() {
		// Filters the shared entity down to the meal type, leaving out the night rows.
		return EORembJournalier.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EORembJournalier.TYPE_REMB_KEY, NuitsRepasCtrl.TYPE_REPAS), null);
	}

	@Override
	protected EOEnterpriseObject creer() {
		EORembJournalier taux = (EORembJournalier) Factory.instanceForEntity(getEdc(), EORembJournalier.ENTITY_NAME);
		// Setting the meal type before insertion keeps the new row inside the list that rechercher
		// returns.
		taux.setTypeRemb(NuitsRepasCtrl.TYPE_REPAS);
		getEdc().insertObject(taux);
		return taux;
	}
}
