/*
 * Supplies the shared zone-rate screen of TauxZonesCtrl with night rates: EORembJournalier rows
 * whose type is NuitsRepasCtrl.TYPE_NUITS, edited through a modal SaisieTauxNuiteesView and read
 * through their tarif attribute.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.foundation.NSArray;

import javax.swing.JFrame;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.gui.SaisieTauxNuiteesView;
import org.zalmerix.gfcmissions.client.metier.mission.EORembJournalier;
import org.zalmerix.gfcmissions.client.trajets.NuitsRepasCtrl;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Night rates per zone (EORembJournalier of type NUITS), read by the trajets' nights.
 */
public class TauxNuiteesCtrl extends TauxZonesCtrl {

	private static final Logger LOGGER = LoggerFactory.getLogger(TauxNuiteesCtrl.class);

	private static TauxNuiteesCtrl sharedInstance;

	/**
	 * Private, so sharedInstance is the only way to build it; the view's fields are passed to the
	 * base class, which runs the entry.
	 */
	private TauxNuiteesCtrl(SaisieTauxNuiteesView saisie) {
		super("Taux des nuit\u00e9es", EORembJournalier.TARIF_KEY, saisie, saisie.getZones(), saisie.getTfDateDebut(), saisie.getTfDateFin(),
				saisie.getTfMontant(), saisie.getBtnValider(), saisie.getBtAnnuler());
	}

	public static TauxNuiteesCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TauxNuiteesCtrl(new SaisieTauxNuiteesView(new JFrame(), true));
		}
		return sharedInstance;
	}

	@Override
	protected NSArray rechercher() {
		// Only rows of the night type are listed, since meals are kept in the same entity.
		return EORembJournalier.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EORembJournalier.TYPE_REMB_KEY, NuitsRepasCtrl.TYPE_NUITS), null);
	}

	@Override
	protected EOEnterpriseObject creer() {
		EORembJournalier taux = (EORembJournalier) Factory.instanceForEntity(getEdc(), EORembJournalier.ENTITY_NAME);
		// The type is set before insertion so the new row matches the rechercher qualifier and
		// appears among the night rates once saved.
		taux.setTypeRemb(NuitsRepasCtrl.TYPE_NUITS);
		getEdc().insertObject(taux);
		return taux;
	}
}
