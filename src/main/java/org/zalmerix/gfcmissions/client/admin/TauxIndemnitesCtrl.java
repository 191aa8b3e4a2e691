package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.foundation.NSArray;

import javax.swing.JFrame;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.gui.SaisieTauxRepasView;
import org.zalmerix.gfcmissions.client.metier.mission.EOIndemnitesJournalieres;
import org.zalmerix.gfcmissions.client.metier.mission.EOMonnaie;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Daily allowance rates per zone (EOIndemnitesJournalieres), read by the trajets' allowances. A new
 * rate is in euros; one in another currency keeps it.
 */
public class TauxIndemnitesCtrl extends TauxZonesCtrl {

	private static final Logger LOGGER = LoggerFactory.getLogger(TauxIndemnitesCtrl.class);

	private static TauxIndemnitesCtrl sharedInstance;

	private TauxIndemnitesCtrl(SaisieTauxRepasView saisie) {
		// The amount is stored under MONTANT_KEY and entered through the view's montant field.
		super("Taux des indemnit\u00e9s journali\u00e8res", EOIndemnitesJournalieres.MONTANT_KEY, saisie, saisie.getZones(), saisie.getTfDateDebut(),
				saisie.getTfDateFin(), saisie.getTfMontant(), saisie.getBtnValider(), saisie.getBtAnnuler());
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static TauxIndemnitesCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			// the entry of an allowance rate holds the same fields as that of a meal rate
			SaisieTauxRepasView saisie = new SaisieTauxRepasView(new JFrame(), true);
			saisie.setTitle("Saisie / Modification du taux des indemnit\u00e9s");
			sharedInstance = new TauxIndemnitesCtrl(saisie);
		}
		return sharedInstance;
	}

	@Override
	protected NSArray rechercher() {
		// No filter is needed, because this entity holds only allowance rates.
		return EOIndemnitesJournalieres.fetchAll(getEdc());
	}

	@Override
	protected EOEnterpriseObject creer() {
		EOIndemnitesJournalieres taux = (EOIndemnitesJournalieres) Factory.instanceForEntity(getEdc(), EOIndemnitesJournalieres.ENTITY_NAME);
		// The currency is set only on creation. An existing rate's currency is never touched here.
		taux.setToMonnaieRelationship(EOMonnaie.fetchFirstByQualifier(getEdc(), CocktailFinder.getQualifierEqual(EOMonnaie.CODE_KEY, "EUR")));
		getEdc().insertObject(taux);
		return taux;
	}
}
