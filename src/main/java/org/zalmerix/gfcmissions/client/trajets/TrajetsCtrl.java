package org.zalmerix.gfcmissions.client.trajets;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.gfcmissions.client.finder.FinderTaux;
import org.zalmerix.gfcmissions.client.gui.TrajetsView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.mission.EnteteMissionCtrl;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Onglet Trajets de la mission courante : la liste de ses trajets (ajout, modification,
 * suppression) et, pour le trajet sélectionné, les sous-onglets des nuits et repas, des transports
 * et des indemnités. Chaque modification est enregistrée aussitôt, puis le paiement est recalculé.
 */
public class TrajetsCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(TrajetsCtrl.class);

	/** Index des sous-onglets, dans l'ordre où ils sont ajoutés. */
	public static final int ONGLET_NUITS_REPAS = 0;
	public static final int ONGLET_TRANSPORTS = 1;
	public static final int ONGLET_INDEMNITES = 2;

	private final EnteteMissionCtrl ctrlEntete;
	private final DroitsAcces droitsAcces = DroitsAcces.getInstance();
	private final EODisplayGroup eod = new EODisplayGroup();
	private final TrajetsView myView;

	private final NuitsRepasCtrl ctrlNuitsRepas;
	private final TransportsCtrl ctrlTransports;
	private final IndemnitesCtrl ctrlIndemnites;
	private TrajetSaisieCtrl ctrlSaisie;

	private EOTrajet currentTrajet;

	public TrajetsCtrl(EnteteMissionCtrl ctrlEntete) {
		super(ctrlEntete.getManager());
		this.ctrlEntete = ctrlEntete;

		myView = new TrajetsView(eod);
		ctrlNuitsRepas = new NuitsRepasCtrl(this);
		ctrlTransports = new TransportsCtrl(this);
		ctrlIndemnites = new IndemnitesCtrl(this);

		myView.getOnglets().addTab("Nuits / Repas", null, ctrlNuitsRepas.getView());
		myView.getOnglets().addTab("Transports", null, ctrlTransports.getView());
		myView.getOnglets().addTab("Indemnités", null, ctrlIndemnites.getView());

		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ajouter();
			}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modifier();
			}
		});
		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				supprimer();
			}
		});
		myView.getMyEOTable().addListener(new ListenerTrajet());

		// With no current trajet yet, the buttons that need a selection and all sub-tabs start
		// disabled.
		updateInterface();
	}

	public EOMission getMission() {
		return ctrlEntete.getMission();
	}

	public JPanel getView() {
		return myView;
	}

	public NuitsRepasCtrl getCtrlNuitsRepas() {
		return ctrlNuitsRepas;
	}

	public EOTrajet getCurrentTrajet() {
		return currentTrajet;
	}

	public void setSelectedOnglet(int index) {
		// A disabled tab is not selected, and the current one stays.
		if (myView.getOnglets().isEnabledAt(index)) {
			myView.getOnglets().setSelectedIndex(index);
		}
	}

	/**
	 * Recharge les trajets de la mission courante, par date de début ; la sélection reste sur le
	 * même trajet s'il est toujours là, sinon elle va au premier.
	 */
	public void updateDatas() {
		if (getMission() == null) {
			eod.setObjectArray(new NSArray<EOTrajet>());
		} else {
			eod.setObjectArray(EOSortOrdering.sortedArrayUsingKeyOrderArray(getMission().toTrajets(), EOTrajet.SORT_ARRAY_DEBUT_ASC));
		}
		if (eod.selectedObject() == null && eod.displayedObjects().count() > 0) {
			eod.setSelectionIndexes(new NSArray<Integer>(Integer.valueOf(0)));
		}
		myView.getMyEOTable().updateData();
		// The sub-controllers are brought up to date here, even if the table listener does not
		// fire.
		setCurrentTrajet((EOTrajet) eod.selectedObject());
	}

	private void setCurrentTrajet(EOTrajet trajet) {
		currentTrajet = trajet;
		ctrlNuitsRepas.setTrajet(trajet);
		ctrlTransports.setTrajet(trajet);
		ctrlIndemnites.setTrajet(trajet);
		updateInterface();
	}

	/**
	 * Les trajets d'une mission valide et en cours se modifient avec le droit de créer ou modifier
	 * des missions.
	 */
	public boolean peutModifier() {
		return getMission() != null && !getMission().isInvalide() && getMission().isEnCours()
				&& !droitsAcces.nePeutPasCreerModifierDupliquerAssocierSupprimer();
	}

	private TrajetSaisieCtrl getCtrlSaisie() {
		// The dialog is built on first use only and then reused.
		if (ctrlSaisie == null) {
			ctrlSaisie = new TrajetSaisieCtrl(this);
		}
		return ctrlSaisie;
	}

	/**
	 * Un nouveau trajet commence à la fin du dernier trajet (au début de la mission pour le
	 * premier), finit avec la mission et reprend la zone, le pays et le taux du dernier trajet ; à
	 * défaut, le taux de l'euro.
	 */
	private void ajouter() {
		int nbTrajets = eod.displayedObjects().count();
		// The trajets are sorted by start date, so this is the one that starts last.
		EOTrajet dernier = nbTrajets == 0 ? null : (EOTrajet) eod.displayedObjects().objectAtIndex(nbTrajets - 1);
		EOTrajet trajet = (EOTrajet) Factory.instanceForEntity(getEdc(), EOTrajet.ENTITY_NAME);
		// Inserted before the dialog opens, so a cancel can drop it with revert.
		getEdc().insertObject(trajet);
		trajet.setToMissionRelationship(getMission());
		trajet.setDateDebut(dernier == null ? getMission().dateDebut() : dernier.dateFin());
		trajet.setDateFin(getMission().dateFin());
		if (dernier != null) {
			trajet.setToRembZoneRelationship(dernier.toRembZone());
			trajet.setToPaysRelationship(dernier.toPays());
			trajet.setToTauxRelationship(dernier.toTaux());
		} else {
			trajet.setToTauxRelationship(FinderTaux.findDefaultWebTaux(getEdc()));
		}

		if (getCtrlSaisie().modifier(trajet)) {
			calculerDefauts(trajet);
			// The selection is cleared so the reload falls back to the first trajet; the new one
			// is selected only if the save succeeded.
			eod.setSelectionIndexes(new NSArray<Integer>());
			if (enregistrer()) {
				selectionner(trajet);
			}
		} else {
			getEdc().revert();
		}
	}

	/**
	 * Les nuits, repas et indemnités par défaut sont recalculés quand les dates ou la zone du trajet
	 * ont changé.
	 */
	private void modifier() {
		EOTrajet trajet = currentTrajet;
		NSTimestamp debut = trajet.dateDebut();
		NSTimestamp fin = trajet.dateFin();
		// Zones are compared by reference in the check below.
		Object zone = trajet.toRembZone();
		if (getCtrlSaisie().modifier(trajet)) {
			// The dates are not null here, because the dialog validates only with both dates set.
			if (!trajet.dateDebut().equals(debut) || !trajet.dateFin().equals(fin) || trajet.toRembZone() != zone) {
				calculerDefauts(trajet);
			}
			enregistrer();
		} else {
			getEdc().revert();
		}
	}

	private void supprimer() {
		if (!EODialogs.runConfirmOperationDialog("Attention", "Ce trajet sera supprimé avec ses nuits, repas, transports et indemnités.\nConfirmez vous cette suppression ?", "OUI", "NON")) {
			return;
		}
		EOTrajet trajet = currentTrajet;
		// The children are detached and deleted before the trajet, so none of them is left
		// pointing at a deleted trajet.
		supprimerObjets(getEdc(), trajet.toNuits());
		supprimerObjets(getEdc(), trajet.toRepas());
		supprimerObjets(getEdc(), trajet.toTransports());
		supprimerObjets(getEdc(), trajet.toIndemnites());
		trajet.setToMissionRelationship(null);
		getEdc().deleteObject(trajet);
		// Without a selection, the reload moves to the first remaining trajet.
		eod.setSelectionIndexes(new NSArray<Integer>());
		enregistrer();
	}

	/**
	 * Frais par défaut d'une mission avec paiement : en métropole (Paris, province) les nuits et les
	 * repas, ailleurs (outre-mer, étranger) les indemnités journalières ; les frais de l'autre sorte
	 * sont supprimés.
	 */
	void calculerDefauts(EOTrajet trajet) {
		// A mission without payment gets no default fees, and its existing ones are kept.
		if (!getMission().isMissionPaiement()) {
			return;
		}
		if (trajet.zoneParisProvince()) {
			supprimerObjets(getEdc(), trajet.toIndemnites());
			ctrlNuitsRepas.calculerDefaultNuits(trajet);
			ctrlNuitsRepas.calculerDefaultRepas(trajet);
		} else {
			supprimerObjets(getEdc(), trajet.toNuits());
			supprimerObjets(getEdc(), trajet.toRepas());
			ctrlIndemnites.calculerDefaultIndemnites(trajet);
		}
	}

	/**
	 * Détache chaque objet de son trajet puis le supprime de l'editing context.
	 */
	static void supprimerObjets(EOEditingContext edc, NSArray<? extends EOEnterpriseObject> objets) {
		// A copy is iterated, because detaching an object from its trajet changes the relationship
		// array being read.
		for (EOEnterpriseObject objet : new NSArray<EOEnterpriseObject>(objets)) {
			Object trajet = objet.storedValueForKey("toTrajet");
			// An object with no trajet attached is deleted without being detached.
			if (trajet instanceof EOEnterpriseObject) {
				objet.removeObjectFromBothSidesOfRelationshipWithKey((EOEnterpriseObject) trajet, "toTrajet");
			}
			edc.deleteObject(objet);
		}
	}

	/**
	 * Enregistre les modifications de l'onglet ; en cas d'erreur, elles sont annulées. Les trajets
	 * sont ensuite rechargés et le paiement recalculé.
	 */
	boolean enregistrer() {
		boolean ok = true;
		try {
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
			getEdc().revert();
			ok = false;
		}
		// The reload and the payment update run even after a failure, so the screen shows the
		// reverted state.
		updateDatas();
		ctrlEntete.getPaiementCtrl().actualiser();
		return ok;
	}

	private void selectionner(EOTrajet trajet) {
		int index = eod.displayedObjects().indexOf(trajet);
		if (index >= 0) {
			eod.setSelectionIndexes(new NSArray<Integer>(Integer.valueOf(index)));
			myView.getMyEOTable().updateData();
		}
	}

	private class ListenerTrajet implements ZEOTable.ZEOTableListener {
		public void onDbClick() {
			if (myView.getBtnModifier().isEnabled()) {
				modifier();
			}
		}

		public void onSelectionChanged() {
			// A selection that has not changed does not reload the sub-tabs again.
			if (eod.selectedObject() != currentTrajet) {
				setCurrentTrajet((EOTrajet) eod.selectedObject());
			}
		}
	}

	/**
	 * Nuits et repas pour un trajet en métropole, indemnités pour un trajet outre-mer ou à
	 * l'étranger, transports pour tout trajet ; un sous-onglet désactivé cède la place au premier
	 * actif.
	 */
	@Override
	protected void updateInterface() {
		myView.getBtnAjouter().setEnabled(peutModifier());
		myView.getBtnModifier().setEnabled(peutModifier() && currentTrajet != null);
		myView.getBtnSupprimer().setEnabled(peutModifier() && currentTrajet != null);

		JTabbedPane onglets = myView.getOnglets();
		onglets.setEnabledAt(ONGLET_NUITS_REPAS, currentTrajet != null && currentTrajet.zoneParisProvince());
		onglets.setEnabledAt(ONGLET_TRANSPORTS, currentTrajet != null);
		onglets.setEnabledAt(ONGLET_INDEMNITES, currentTrajet != null && !currentTrajet.zoneParisProvince());
		// If the selected sub-tab has just been disabled, the first enabled one is selected; if
		// none is enabled, the selection is left as it is.
		if (!onglets.isEnabledAt(onglets.getSelectedIndex())) {
			for (int i = 0; i < onglets.getTabCount(); i++) {
				if (onglets.isEnabledAt(i)) {
					onglets.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}
}
