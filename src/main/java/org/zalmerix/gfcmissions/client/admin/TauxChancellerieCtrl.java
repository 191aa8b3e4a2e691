package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderTaux;
import org.zalmerix.gfcmissions.client.gui.TauxChancellerieView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMonnaie;
import org.zalmerix.gfcmissions.client.metier.mission.EOTaux;
import org.zalmerix.gfcmissions.client.metier.mission.EOTelechargementTaux;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chancellery rates: the history of the downloads, a manual download (done by the server), the
 * rates in force and the missions in progress whose trajets use a rate that is no longer the one in
 * force at their date.
 */
public class TauxChancellerieCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(TauxChancellerieCtrl.class);

	/** Remote method of the server: downloads the published rates, records the download, returns its observations. */
	private static final String METHODE_TELECHARGEMENT = "clientSideRequestTelechargementTauxChancellerie";

	private static final NSArray<EOSortOrdering> SORT_DATE_DESC = new NSArray<EOSortOrdering>(new EOSortOrdering(EOTelechargementTaux.D_CREATION_KEY, EOSortOrdering.CompareDescending));
	private static final NSArray<EOSortOrdering> SORT_CODE = new NSArray<EOSortOrdering>(new EOSortOrdering(EOMonnaie.CODE_KEY, EOSortOrdering.CompareAscending));

	private static TauxChancellerieCtrl sharedInstance;

	private EODisplayGroup eod = new EODisplayGroup();
	private TauxChancellerieView myView;

	public TauxChancellerieCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		// The view is not modal, so open returns at once.
		myView = new TauxChancellerieView(new JFrame(), false, eod);
		myView.getBtnTelecharger().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	telecharger();	}
		});
		// Without PARAMS_APP the download button stays visible but disabled.
		myView.getBtnTelecharger().setEnabled(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static TauxChancellerieCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new TauxChancellerieCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private void actualiser() {
		// With a null qualifier, every download is listed, most recent first.
		eod.setObjectArray(EOTelechargementTaux.fetchAll(getEdc(), null, SORT_DATE_DESC));
		myView.getMyEOTable().updateData();
		myView.getAreaInfos1().setText(tauxEnVigueur());
		myView.getAreaInfos2().setText(missionsAVerifier());
	}

	/** The server downloads the published rates and records the download. */
	private void telecharger() {
		try {
			// The remote call blocks until the server answers. The finally block restores the
			// cursor whatever the outcome.
			getApp().setWaitCursor(myView);
			// The call goes to the session, with no parameters. The returned text is shown as the
			// download's observations.
			myView.getTfObservations().setText((String) getEdc().rootObjectStore().invokeRemoteMethod(getEdc(), "session", METHODE_TELECHARGEMENT, new Class[0], new Object[0]));
			// Reloading only after success shows the new download and the rates it brought.
			actualiser();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		} finally {
			getApp().setDefaultCursor(myView);
		}
	}

	/** One line per currency: its latest rate and the date it applies from. */
	private String tauxEnVigueur() {
		StringBuilder texte = new StringBuilder();
		for (EOMonnaie monnaie : EOMonnaie.fetchAll(getEdc(), SORT_CODE)) {
			EOTaux taux = FinderTaux.rechercherPourMonnaieEtDate(getEdc(), monnaie, null);
			// Currencies with no rate are left out of the text.
			if (taux != null) {
				texte.append(monnaie.code()).append(" - ").append(monnaie.libelle()).append(" : ").append(taux.taux().toPlainString())
						.append(" (depuis le ").append(DateCtrl.dateToString(taux.dateDebut())).append(")\n");
			}
		}
		return texte.toString();
	}

	/** The missions in progress having a trajet whose rate is not the one in force at its start. */
	private String missionsAVerifier() {
		StringBuilder texte = new StringBuilder();
		// Trajets are selected by their mission's state code "ECO". Each of them costs its own
		// rate lookup below.
		for (EOTrajet trajet : EOTrajet.fetchAll(getEdc(), CocktailFinder.getQualifierEqual("toMission.toEtat.code", "ECO"), null)) {
			EOTaux taux = trajet.toTaux();
			// A trajet without a rate has nothing to compare.
			if (taux == null) {
				continue;
			}
			EOTaux enVigueur = FinderTaux.rechercherPourMonnaieEtDate(getEdc(), taux.toMonnaie(), trajet.dateDebut());
			// Comparing by identity works because both rates come from the same editing context,
			// which holds one object per row. If no rate is found for the trajet's date, nothing
			// is reported.
			if (enVigueur != null && enVigueur != taux) {
				// A mission with several such trajets is listed once per trajet.
				texte.append("Mission ").append(trajet.toMission().numero()).append(" / ").append(trajet.toMission().idExercice());
				if (trajet.toMission().toIndividu() != null) {
					texte.append(" - ").append(trajet.toMission().toIndividu().nomUsuel()).append(" ").append(trajet.toMission().toIndividu().prenom());
				}
				texte.append(" : ").append(taux.toMonnaie().code()).append(" ").append(enVigueur.taux().toPlainString())
						.append(" au lieu de ").append(taux.taux().toPlainString()).append("\n");
			}
		}
		return texte.toString();
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
	}
}
