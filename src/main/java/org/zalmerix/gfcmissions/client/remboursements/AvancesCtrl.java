/*
 * Drives a mission's advances page by wiring an AvancesView's buttons and two tables to server
 * calls through MissionHelper and MissionDepRepartBudgetHelper. Selecting a row in the advances
 * table stores it in the avance field and reloads the payment-request table for that advance.
 * Selecting a row in the payment-request table stores it in depDpRepart. Each action (add, delete,
 * validate, refuse, create or cancel a payment request) ends by reloading both tables.
 * updateInterface then recomputes which buttons are enabled or visible from the mission state, the
 * two selections and the user's access rights.
 */
package org.zalmerix.gfcmissions.client.remboursements;

import com.google.common.collect.Lists;
import com.webobjects.eoapplication.EODialogs;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AlertesSupplier;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepLigneRepartBudget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EjDpHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TypeEtat;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Utilisateur;
import org.zalmerix.gfcmissions.client.editions.CocktailEditions;
import org.zalmerix.gfcmissions.client.factory.AvancesFactory;
import org.zalmerix.gfcmissions.client.gui.AvancesView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionAvances;
import org.zalmerix.gfcmissions.client.mission.EnteteMissionCtrl;
import org.zalmerix.gfcmissions.client.rest.MissionDepRepartBudgetHelper;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;

public class AvancesCtrl extends ModelePageCommon {
	/**
	 * Share of the mission total proposed for the first advance: a 1000 total gives 750.
	 */
	private static final BigDecimal TAUX_AVANCE = new BigDecimal("0.75");
	
	private final AvancesView myView;
	/**
	 * Advance selected in the advances table, set through setAvance by AvanceListener; null when
	 * no row is selected, and read by every action on an advance.
	 */
	private AvanceBean avance;
	private final EnteteMissionCtrl ctrlParent;
	/**
	 * Payment request selected in the payment-request table; it is assigned only by DpListener and
	 * decides whether the validate and refuse buttons are shown.
	 */
	private DepDpRepart depDpRepart;

	public AvancesCtrl(EnteteMissionCtrl ctrlParent) {
		super(ctrlParent.getManager());

		this.ctrlParent = ctrlParent;

		myView = new AvancesView();

		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ajouterAvance();
			}
		});

		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				supprimerAvance();
			}
		});

		myView.getBtnAjouterDp().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ajouterDepDp();
			}
		});
		myView.getBtnAnnulerDp().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				annulerDp();
			}
		});
		myView.getBtnImprimerDav().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				imprimer();
			}
		});
		myView.getBtnRefuserOrdo().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refuserAvance();
			}
		});
		myView.getBtnValiderOrdo().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				validerAvance();
			}
		});

		// Selecting an advance reloads the payment-request table, whose own listener then tracks
		// the selected request.
		myView.getAvanceJTable().addListener(new AvanceListener());
		myView.getDpJTable().addListener(new DpListener());
	}

	public EOMission getMission() {
		return ctrlParent.getMission();
	}

	public AvanceBean getAvanceBean() {
		return avance;
	}

	public void setAvance(AvanceBean avance) {
		this.avance = avance;
		updateDatas();
	}

	public void updateDatas() {
		clearDatas();
		updateInterface();
	}

	public JPanel getView() {
		return myView;
	}

	public void clearDatas() {
	}

	/**
	 * Reloads the advances from the server and shows the total of the liquidated ones. The
	 * previous selection is restored by matching advance ids, because the reloaded beans are new
	 * objects; if no id still matches, the first row is selected.
	 */
	public void actualiserAvances() {
		List<AvanceBean> avances = MissionHelper.getInstance().rechercherAvances(getMission().asEntity());
		BigDecimal montant = montant(avances);

		myView.getMontant().setText(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(montant));

		// Retrouve dans la nouvelle liste les avances qui etaient selectionnees, pour conserver la selection
		List<AvanceBean> selectedObjects = myView.getAvanceJTable().getSelectedObjects().stream()
				.map(ancienneAvance -> avances.stream()
						.filter(nouvelleAvance -> nouvelleAvance.getAvance().getId().equals(ancienneAvance.getAvance().getId()))
						.findFirst().orElse(null))
				.filter(Objects::nonNull)
				.collect(Collectors.toList());

		myView.getAvanceJTable().getBeanTableModel().setData(avances);
		if(!selectedObjects.isEmpty()) {
			myView.getAvanceJTable().forceNewSelectionOfObjects(selectedObjects);
		}else {
			myView.getAvanceJTable().forceNewSelectionFirstObject();
	}
		updateInterface();
	}

	/**
	 * rechercherParAvance returns an Optional, so the table holds zero or one request for the
	 * selected advance; with no advance selected it is emptied and the label is reset.
	 */
	public void actualiserDp() {
		Optional<DepDpRepart> depDpRepart = Optional.empty();
		List<DepDpRepart> depDpReparts = Lists.newArrayList();
		if (getAvanceBean() != null) {
			depDpRepart = MissionDepRepartBudgetHelper.getInstance()
					.rechercherParAvance(getAvanceBean().getAvance());
			depDpRepart.ifPresent(depDpReparts::add);
		}
		myView.getDpJTable().getBeanTableModel().setData(depDpReparts);
		myView.getDpJTable().forceNewSelectionFirstObject();
		updateLibelleDPAvance(depDpRepart);
		updateInterface();
	}

	/**
	 * Foregrounds are reset first so that a red warning from a previous advance does not persist.
	 */
	private void updateLibelleDPAvance(Optional<DepDpRepart> depDpRepart) {
		myView.getDemandePaiementLabel().setForeground(null);
		myView.getDemandePaiementEtatLabel().setForeground(null);
		String libelle = "Demande de paiement ";
		String libelleEtat = "";
		// A request with budget lines shows "Demande de paiement <num> :", plus a red warning when
		// it must be cancelled; a request without lines in the cancelled state shows "<num> est"
		// followed by "annulée"; otherwise only the prefix remains.
		if (depDpRepart.isPresent()) { 
			List<DepLigneRepartBudget> reparts = depDpRepart.get().getReparts();
			if (!reparts.isEmpty()) {
				libelle = libelle + depDpRepart.get().getDepDpNumero();
				if (mustDeleteDpAvance()) {
					libelle += " est d'un exercice précédent. Elle doit être annulée puis recréée sur l'exercice en cours";
					myView.getDemandePaiementLabel().setForeground(Color.RED);
				}
				libelle += " :";
				
			} else {
				if (TypeEtat.TypeEtatEnum.ANNULE.getCode().equals(depDpRepart.get().getDepDpEtat())) {
					libelle = libelle + depDpRepart.get().getDepDpNumero()+" est";
					libelleEtat="annulée";
				}
			}
		}

		myView.getDemandePaiementLabel().setText(libelle);
		myView.getDemandePaiementEtatLabel().setText(libelleEtat);
	}

	/**
	 * Only the first advance gets a proposed amount: 75% of the mission total rounded to a whole
	 * unit, e.g. 1234.50 × 0.75 = 925.875 → 926. Later advances start at 0. The entry screen
	 * receives the existing advances, and the table is reloaded afterwards.
	 */
	private void ajouterAvance() {
		boolean missionEtatOrdre = getMission() != null && getMission().isEtatBudgetaireOrdre();
		// Blocks entry unless the mission is in the budgetary "ordre" state; a null mission counts
		// as not ready.
		if (!missionEtatOrdre) {
			JOptionPane.showMessageDialog(myView,
					"L'ordre de mission doit avoit été établi pour saisir l'avance (Etat EN COURS / ORDRE) !", "Erreur",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		final List<AvanceBean> avancesExistantes = myView.getAvanceJTable().getBeanTableModel().getData();
		ctrlParent.getPaiementCtrl().actualiser();

		BigDecimal montant = new BigDecimal(0);
		if (avancesExistantes.isEmpty()) {
			montant = getMission().montantTotal().multiply(TAUX_AVANCE).setScale(0, RoundingMode.HALF_UP);
		}
		EOMissionAvances missionAvance = AvancesFactory.creer(getEdc(), getMission(), montant);
		SaisieAvanceCtrl.sharedInstance().modifier(missionAvance, avancesExistantes, true);
		actualiserAvances();
	}

	private void supprimerAvance() {
		if (getAvanceBean() == null) {
			EODialogs.runErrorDialog("Attention", "Sélectionnez une avance à supprimer !");
			return;
		}

		if (!EODialogs.runConfirmOperationDialog("Attention", "Confirmez vous la suppression de cette avance ?", "OUI",
				"NON")) {
			return;
		}
		// After deletion both tables are reloaded, because the removed advance may have had a
		// payment request.
		MissionHelper.getInstance().supprimerAvance(getAvanceBean());
		actualiserAvances();
		actualiserDp();
	}

	private void refuserAvance() {
		if (!EODialogs.runConfirmOperationDialog("Attention", "Confirmez vous le rejet de cette demande d'avance ?",
				"OUI", "NON")) {
			return;
		}
		// Acts on the advance currently selected in the table.
		MissionHelper.getInstance().rejeterDemandePaimentPourAvance(avance
		);
		actualiserAvances();
		actualiserDp();
	
	}

	private void validerAvance() {
		if (!EODialogs.runConfirmOperationDialog("Attention",
				"Confirmez vous la validation de cette demande d'avance ?", "OUI", "NON")) {
			return;
		}

		doActionWithAvance(avance -> MissionHelper.getInstance().validerDemandePaimentPourAvance(avance));
	}

	private void ajouterDepDp() {
		doActionWithAvance(avance -> MissionHelper.getInstance().creerDepensePourAvance(avance));
	}

	/**
	 * Checks that the selected advance's amount plus the liquidated advances in the table stays
	 * within the mission total. For example, with a 1000 total, 600 liquidated and 500 selected,
	 * the sum is 1100 and the action is refused. Otherwise it runs the action, reloads both tables
	 * and shows any alerts the action returned.
	 */
	private void doActionWithAvance(Function<AvanceBean, AlertesSupplier> avanceAction) {
		BigDecimal montantAvances = avance.getMontant();
		List<AvanceBean> avances = myView.getAvanceJTable().getBeanTableModel().getData();
		montantAvances = montantAvances.add(montant(avances));

		if (montantAvances.compareTo(getMission().montantTotal()) > 0) {
			EODialogs.runErrorDialog("ERREUR",
					"Le montant total des avances ne peut pas être supérieur au montant budgétaire de la mission");
			return;
		}

		AlertesSupplier alertesSupplier = avanceAction.apply(avance);
		actualiserAvances();
		actualiserDp();
		showAlertesSiPresentes(alertesSupplier.getAlertes());
	}

	/**
	 * The dialog opens only when there are alerts, with one alert per line.
	 */
	private void showAlertesSiPresentes(List<String> alertes) {
		if (!alertes.isEmpty()) {
			MsgPanel.sharedInstance().runLargeInformationDialog("ATTENTION", String.join("\n", alertes));
		}
	}

	private void annulerDp() {
		if (!EODialogs.runConfirmOperationDialog("Attention",
				"Confirmez-vous l'annulation de cette/ces dépenses ?", "OUI", "NON")) {
			return;
		}

		annulerDpSansConfirmation();
	}

	/**
	 * Cancels without asking. It uses the first budget line of the table's first (and only)
	 * request. It does nothing when the table is empty or the line id is null.
	 */
	private void annulerDpSansConfirmation() {
		List<DepDpRepart> data = myView.getDpJTable().getBeanTableModel().getData();
		
		if (data == null || data.isEmpty()) {
			return;
		}
		Long idDepDpLigne = data.get(0).getPremierDepLigneRepartBudget().getDepDpLigne().getId();

		if (idDepDpLigne != null) {
			EjDpHolder holder = new EjDpHolder();
			holder.setIdDpLigneASupprimer(idDepDpLigne);
			
			Mission mission = getMission().asEntity();
			holder.setMission(mission);
			holder.setAvance(avance.getAvance());
			
			// The modifying user is set on the mission entity from the connected user's persId
			// before the holder is sent to the server.
			Utilisateur utilisateurMod = new Utilisateur();
			utilisateurMod.setPersId(getUtilisateur().persId().longValue());
			mission.setUtilisateurModification(utilisateurMod);

			MissionHelper.getInstance().annulerDepDp(holder);
			actualiserAvances();
			actualiserDp();
		}
	}

	/**
	 * The print button is enabled only when an advance is selected. The report receives the
	 * mission and advance ids as ints under MIS_ORDRE and MAV_ORDRE, and the file name is
	 * AVANCE_<exercice>_<numero>.
	 */
	public void imprimer() {
		if (getAvanceBean().getAvance() == null || getAvanceBean().getAvance().getId() == null) {
			return;
		}
		NSMutableDictionary<String, Object> parametres = new NSMutableDictionary<String, Object>();
		parametres.setObjectForKey(getMission().getId().intValue(), "MIS_ORDRE");
		parametres.setObjectForKey(getAvanceBean().getAvance().getId().intValue(), "MAV_ORDRE");

		NSDictionary dico = getManager().getProxyEditions()
				.imprimer("clientSideRequestImprimerDemandeAvance", parametres);

		CocktailEditions.manageDicoEdition(dico, "AVANCE_" + getMission().idExercice() + "_" + getMission().numero());
	}

	/**
	 * setAvance already refreshes the buttons; actualiserDp then reloads the request for the new
	 * advance.
	 */
	private class AvanceListener implements BeanJTable.BeanTableListener {
		public void onDbClick() {
		}

		public void onSelectionChanged() {
			setAvance(myView.getAvanceJTable().getSelectedObject());
			actualiserDp();
		}
	}

	private class DpListener implements BeanJTable.BeanTableListener {
		public void onDbClick() {
		}

		public void onSelectionChanged() {
			depDpRepart = myView.getDpJTable().getSelectedObject();
			updateInterface();
		}
	}

	/**
	 * Add needs a payable, unpaid mission; delete also needs a selected advance. Creating or
	 * cancelling a request also requires the matching access right. Validate and refuse are hidden
	 * rather than disabled.
	 */
	@Override
	protected void updateInterface() {
		myView.getBtnAjouter()
				.setEnabled(isEtatMissionOrdreDePaiement() );
		myView.getBtnSupprimer()
				.setEnabled(canDeleteAvance() );
		myView.getBtnAjouterDp()
				.setEnabled(canAddDPAvance() && DroitsAcces.getInstance().peutCreerAnnulerDpAvance());
		myView.getBtnAnnulerDp()
				.setEnabled(mustDeleteDpAvance() && DroitsAcces.getInstance().peutCreerAnnulerDpAvance());
		myView.getBtnImprimerDav().setEnabled(getAvanceBean() != null);
		
		myView.getBtnRefuserOrdo().setVisible(isDPAvanceAValider());
		myView.getBtnValiderOrdo().setVisible(isDPAvanceAValider());
		
}

	/**
	 * Only a request awaiting validation, on a payable mission, for a user with ordonnateur
	 * validation rights.
	 */
	private boolean isDPAvanceAValider() {
		return depDpRepart != null
				&& depDpRepart.isAValider()
				&& isEtatMissionOrdreDePaiement()
				&& getApp().hasDroitsValidationOrdonnateur();
		 
	}

	private boolean canDeleteAvance() {
		return getAvanceBean() != null && isEtatMissionOrdreDePaiement();
	}

	/**
	 * True for an advance still before the accounting visa but not on the current exercise: its
	 * request must be cancelled and recreated. The same test turns the label red.
	 */
	private boolean mustDeleteDpAvance() {
		return getAvanceBean() != null
				&& isEtatMissionOrdreDePaiement()
				&& getAvanceBean().isEtatAvantVisaComptable()
				&& !getAvanceBean().isSurExerciceCourant();
		
	}

	/**
	 * The advance's payment mode must belong to the current exercise, the mission must be payable,
	 * and the advance must have no request row or have been rejected. This also sets the button's
	 * tooltip, so calling it from updateInterface keeps the tooltip current.
	 */
	private boolean canAddDPAvance() {
		boolean avanceExerciceCourant = getAvanceBean() != null 
				&& getAvanceBean().getAvance().getModePaiement().getIdExercice().equals(getApp().getExerciceCourant());
		
		boolean canAddDPAvance = avanceExerciceCourant
				&& isEtatMissionOrdreDePaiement()
				&& ((avanceHasNoDP()) || (getAvanceBean().isRejet()));
		 
		if (!avanceExerciceCourant) {
			myView.getBtnAjouterDp().setToolTipText("L'avance ayant été créée sur l'exercice budgétaire précédent qui est clos, merci de la recréer sur l'exercice en cours pour générer une nouvelle DP");
		}
		else {
			myView.initialiseTooltipBtnAjouterDp();
		}
			
		return canAddDPAvance;
		
	}

	private boolean isEtatMissionOrdreDePaiement() {
		return getMission() != null && !getMission().isPayee() && getMission().isMissionPaiement();
	}

	/**
	 * Reads the table, so it reflects the last actualiserDp, not the server.
	 */
	private boolean avanceHasNoDP() {
		return myView.getDpJTable().getBeanTableModel().getData().isEmpty();
	}

	@Override
	protected void traitementsChangementDate() {
	}

	/** Calcule le montant des avances liquidees passees en parametre
	 */
	public static BigDecimal montant(List<AvanceBean> avances) {
		// An empty list gives 0.
		BigDecimal montantAvances = new BigDecimal(0);
		
		for (AvanceBean avance : avances) {
			// Non-liquidated advances are skipped: 300 liquidated plus 200 not liquidated gives
			// 300.
			if(avance.getAvance().isLiquidee())
				montantAvances = montantAvances.add(avance.getMontant());
		}
		
		return montantAvances;
	}

}
