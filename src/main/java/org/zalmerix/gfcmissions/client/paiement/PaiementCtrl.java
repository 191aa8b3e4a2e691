/*
 * Drives the payment tab of a mission: it turns the mission's trips and reimbursement lines into
 * rows for two display groups, totals them, writes the totals back to the mission and saves.
 * actualiser is the entry point and runs clean, then updateDatas, then updateInterface; this order
 * matters because every calcul method reads the rows the fill methods just built. Paying and
 * budgetary missions are handed to PaiementAvecFraisCtrl, others to PaiementSansFraisCtrl, and the
 * main expense's payment-request line decides which liquidation buttons appear. Each button action
 * calls MissionHelper or the editions proxy, then calls rafraichirMission to reload the mission.
 */
package org.zalmerix.gfcmissions.client.paiement;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.swing.JPanel;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DemanderLiquidationMissionActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Depense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EjDpHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ValiderLiquidationMissionActionResult;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ValiderOrdreMissionActionResultBean;
import org.zalmerix.gfcmissions.client.editions.CocktailEditions;
import org.zalmerix.gfcmissions.client.factory.FactorySignataires;
import org.zalmerix.gfcmissions.client.finder.BudgetFinder;
import org.zalmerix.gfcmissions.client.finder.FinderEtat;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.finder.RemboursementsFinder;
import org.zalmerix.gfcmissions.client.gui.PaiementView;
import org.zalmerix.gfcmissions.client.metier.grhum.EORib;
import org.zalmerix.gfcmissions.client.metier.mission.EOBudget;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EORembType;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;
import org.zalmerix.gfcmissions.client.metier.mission.EORemboursements;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetIndemnites;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetNuits;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetRepas;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;
import org.zalmerix.gfcmissions.client.mission.EnteteMissionCtrl;
import org.zalmerix.gfcmissions.client.remboursements.AvancesCtrl;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.client.select.RibSelectCtrl;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Constantes;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controleur de la vue de l'onglet Paiement de la mission
 */
public class PaiementCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(PaiementCtrl.class);

	/** La vue */
	private final PaiementView myView;

	/** Le DisplayGroup des trajets */
	private final EODisplayGroup eodDetailTrajet = new EODisplayGroup();
	/** Le DisplayGroup des remboursements */
	private final EODisplayGroup eodDetailRemb = new EODisplayGroup();

	/**
	 * Le controleur de l'entete de mission
	 */
	private final EnteteMissionCtrl ctrlEntete;

	/** Le RIB de l'utilisateur */
	private EORib rib;

	/**
	 * Only one sub-controller is used at a time: the with-costs one for paying or budgetary
	 * missions, and the without-costs one for all other missions.
	 */
	private final PaiementAvecFraisCtrl ctrlPaiementAvecFrais;
	private final PaiementSansFraisCtrl ctrlPaiementSansFrais;


	/**
	 * Constructeur de classe. 
	 * @param ctrlParent Controleur parent
	 */
	public PaiementCtrl(final EnteteMissionCtrl ctrlParent) {
		// The manager gives access to the editing context, the waiting frame and the editions
		// proxy used below.
		super(ctrlParent.getManager());

		this.ctrlEntete = ctrlParent;
		// The with-costs sub-controller receives this controller, whereas the without-costs one
		// gets the mission on each actualiser call.
		this.ctrlPaiementAvecFrais = new PaiementAvecFraisCtrl(this);
		this.ctrlPaiementSansFrais = new PaiementSansFraisCtrl();
		
		// The view's two tables are bound to these display groups, so every setObjectArray below
		// must be followed by updateData on the matching table to redraw it.
		myView = new PaiementView(eodDetailTrajet, eodDetailRemb);

		// Each listener only forwards the click to one private action method; all checks and
		// dialogs live in those methods.
		myView.getBtnGetRib().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				selectionnerRib();
			}
		});
		myView.getBtnDelRib().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				delRib();
			}
		});
		myView.getBtnOrdreDeMission().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				ordreDeMission();
			}
		});
		myView.getBtnEtatDeFrais().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				etatDeFrais();
			}
		});
		myView.getBtnLiquidation().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				demanderLiquidationMission();
			}
		});
		myView.getBtnPrintOm().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				imprimerOrdreDeMission();
			}
		});
		myView.getBtnPrintEtatFrais().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				imprimerEtatDeFrais();
			}
		});

		myView.getBtnRefuserLiquidation().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refuserLiquidation();
			}
		});

		myView.getBtnValiderLiquidation().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				validerLiquidation();
			}
		});

		myView.getBtnAnnulerLiquidation().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				annulerLiquidation();
			}
		});
		
	}

	/**
	 * Returns the RIB shown on screen, which updateDatas resets from the mission's toRib on each
	 * refresh.
	 */
	public EORib getCurrentRib() {
		return rib;
	}
	/**
	 * Changes only the field and the displayed text; the mission's RIB relationship is written by
	 * selectionnerRib and delRib.
	 */
	public void setCurrentRib(final EORib currentRib) {
		this.rib = currentRib;

		actualiserRib();
	}

	
	public EOMission getMission() {
		return ctrlEntete.getMission();
	}

	public JPanel view() {
		return myView;
	}



	/**
	 * Disables the main action buttons; the validate, refuse and cancel liquidation buttons keep
	 * whatever visibility updateInterface last gave them.
	 */
	public void setDisabled() {
		clean();
		myView.getBtnPrintEtatFrais().setEnabled(false);
		myView.getBtnPrintOm().setEnabled(false);
		myView.getBtnOrdreDeMission().setEnabled(false);
		myView.getBtnEtatDeFrais().setEnabled(false);
		myView.getBtnLiquidation().setEnabled(false);
		myView.getBtnDelRib().setEnabled(false);
		myView.getBtnGetRib().setEnabled(false);		
		ctrlPaiementAvecFrais.setDisabled();
	}


	
	// ACTIONS


	private void delRib() {
		// The save and interface refresh run even when there was no mission or RIB to clear; any
		// failure reverts the whole editing context, not just the RIB change.
		try {
			if (getMission() != null && rib != null) {
				getMission().setToRibRelationship(null);

				setCurrentRib(null);
				myView.getTfRib().setText("");
			}

			getEdc().saveChanges();
			updateInterface();

		} catch (Exception e) {
			getEdc().revert();
			LOGGER.error(e.getMessage(), e);
			EODialogs.runErrorDialog("ERREUR", "Erreur de suppression du RIB !!!");		
		}
	}

	/**
	 * Empties both row sets and the amount and RIB fields so a mission switch never shows the
	 * previous mission's rows or totals.
	 */
	private void clean() {
		eodDetailTrajet.setObjectArray(new NSArray());
		eodDetailRemb.setObjectArray(new NSArray());
		myView.getMyEOTableDetailTrajet().updateData();
		myView.getMyEOTableDetailRemb().updateData();
		myView.getTfBudgetaire().setText("");
		myView.getTfRembourse().setText("");
		myView.getTfRib().setText("");
		ctrlPaiementAvecFrais.clean();
		ctrlPaiementSansFrais.clean();
	}


	/**
	 * The swap panel holds the with-costs view only for a budgetary mission; a paying but
	 * non-budgetary mission still uses the with-costs controller in updateDatas, but its view is
	 * not added here.
	 */
	public void actualiser() {
		
		// Type de paiement ! 
		myView.getSwapViewPaiement().removeAll();
		if (getMission() != null && getMission().isBudgetaire()) {
			myView.getSwapViewPaiement().setVisible(true);
			myView.getSwapViewPaiement().add(ctrlPaiementAvecFrais.view());
		} else {
			myView.getSwapViewPaiement().setVisible(false);
		}
		
		// clean must run before updateDatas, otherwise stale rows would be summed into the new
		// totals.
		clean();
		updateDatas();
		updateInterface();
	}	

	/**
	 * Refreshes the sub-controller, rebuilds both row sets, computes the budget total and the
	 * amount to refund, and shows the RIB and the budgetary state; for some missions it also
	 * persists the amounts.
	 */
	protected void updateDatas() {
		if (getMission() != null) {
		
			if (getMission().isMissionPaiement() || getMission().isBudgetaire()) {
				ctrlPaiementAvecFrais.actualiser();
			}
			else {
				ctrlPaiementSansFrais.actualiser(getMission());
			}

			// Rows must be filled before calculTotal and calculRemb, which sum these display
			// groups.
			fillEodTrajets();
			myView.getMyEOTableDetailTrajet().updateData();
	
			fillRemboursements();
			myView.getMyEOTableDetailRemb().updateData();
	
			BigDecimal montantBudgetaire = calculTotal();
			BigDecimal montantARembourser = calculRemb();
	
			myView.getTfBudgetaire().setText(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(montantBudgetaire));
			myView.getTfRembourse().setText(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(montantARembourser));
	
			// Clearing first makes a mission without a RIB show an empty field instead of the
			// previous RIB.
			setCurrentRib(null);
	
			if (getMission() != null) {
	
				myView.getTfEtat().setText(getMission().toEtatBudgetaire().libelle());
	
				EORib rib = getMission().toRib();
	
				if (rib != null) {
					setCurrentRib(rib);
					actualiserRib();
				}
				
				// Recalculer automatiquement les montants !
	
				try {
					// Amounts are stored only for a mission in progress that is paying or
					// budgetary; any other non-paying mission is forced to zero; a paying mission
					// that is no longer in progress keeps its stored amounts.
					if (getMission().isEnCours() &&
							(getMission().isMissionPaiement() || getMission().isBudgetaire())) {
						getMission().setMontantTotal(montantBudgetaire);
						getMission().setMontantPaiement(montantARembourser);
						
						ctrlPaiementAvecFrais.updateMontants();
					}
					else if (!getMission().isMissionPaiement()) {
						getMission().setMontantTotal(BigDecimal.ZERO);
						getMission().setMontantPaiement(BigDecimal.ZERO);
					}
					 
					// A failed save is only logged: there is no revert and no dialog, so unsaved
					// changes stay in the editing context.
					getEdc().saveChanges();
					
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Builds one row per reimbursement record, keyed TYPE, LIBELLE, COMMANDE, SIGNE and MONTANT,
	 * then one row per liquidated advance; the calcul methods total these rows by SIGNE.
	 */
	private void fillRemboursements() {
		final NSMutableArray<NSMutableDictionary<String, Object>> arrayInfos = new NSMutableArray<>();
		final NSArray segments = RemboursementsFinder.rechercherPourMission(getEdc(), getMission());

		for (int s = 0; s < segments.count(); s++) {
			final EORemboursements segment = (EORemboursements) segments.objectAtIndex(s);

			final NSMutableDictionary<String, Object> dicoInfos = new NSMutableDictionary<>();
			dicoInfos.setObjectForKey(segment.toRembType().toRembGroupe().libelle(), "TYPE");
			dicoInfos.setObjectForKey(segment.toRembType().libelle(), "LIBELLE");
			dicoInfos.setObjectForKey("", "COMMANDE");
			dicoInfos.setObjectForKey(segment.toRembType().signe(), "SIGNE");
			dicoInfos.setObjectForKey(segment.montant(), "MONTANT");
			arrayInfos.addObject(dicoInfos);
		}

		// Ajout des avances liquidees sur le nombre / montant de remboursements
		final List<AvanceBean> avances = MissionHelper.getInstance().rechercherAvances(getMission().asEntity());
 
		for (AvanceBean avance : avances) {
			// Unliquidated advances get no row here; calculTotal and calculEngagement still count
			// every advance through their own lookup.
			if(!avance.getAvance().isLiquidee()) {
				continue;
			}
			
			final NSMutableDictionary<String, Object> dicoInfos = new NSMutableDictionary<>();
			dicoInfos.setObjectForKey("AVANCE", "TYPE");
			dicoInfos.setObjectForKey("AVANCE", "LIBELLE");
			String chaineCommande = "AVANCE";
			dicoInfos.setObjectForKey(chaineCommande, "COMMANDE");
			// The BUDGETAIRE sign makes calculRemb subtract the advance from the amount to refund;
			// calculTotal matches only FORFAIT, POSITIF and NEGATIF, so it ignores these rows.
			dicoInfos.setObjectForKey("BUDGETAIRE", "SIGNE");
			dicoInfos.setObjectForKey(avance.getAvance().getMontant(), "MONTANT");
			arrayInfos.addObject(dicoInfos);
		}

		eodDetailRemb.setObjectArray(arrayInfos);
	}

	/**
	 * For each trip segment, adds rows for nights, meals, transports and indemnities in that
	 * order, each with the segment motif (or empty), the zone label, a text summary in INFOS and
	 * an amount in MONTANT.
	 */
	private void fillEodTrajets() {

		final NSMutableArray<NSMutableDictionary<String, Object>> arrayTrajets = new NSMutableArray<>();

		// Récapitule les trajets
		final NSArray<EOTrajet> trajets = getMission().toTrajets();
		for (final EOTrajet segment : trajets) {

			// Infos d'un segment
			final EORembZone rembZone = segment.toRembZone();
			final NSArray<EOTrajetNuits> nuits = segment.toNuits();
			final NSArray<EOTrajetRepas> repas = segment.toRepas();
			final NSArray<EOTrajetIndemnites> indemnites = segment.toIndemnites();
			final NSArray<EOTrajetTransports> transports = segment.toTransports();

			// Every row type repeats the same TYPE_TRAJET and ZONE filling; only INFOS and MONTANT
			// differ.
			for (int i = 0; i < nuits.count(); i++) {
				final EOTrajetNuits nuit = nuits.get(i);
				final NSMutableDictionary<String, Object> dicoTrajets = new NSMutableDictionary<>();
				dicoTrajets.setObjectForKey("NUITS", "TYPE_REMB");
				if (segment.motif() != null) {
					dicoTrajets.setObjectForKey(segment.motif(), "TYPE_TRAJET");
				}
				else {
					dicoTrajets.setObjectForKey("", "TYPE_TRAJET");
				}
				dicoTrajets.setObjectForKey(rembZone.libelle(), "ZONE");

				// The night count is truncated to an int first, so 2 nights show as "2 Nuits" with
				// no decimals.
				final BigDecimal nbNuits = new BigDecimal(nuit.nuits().intValue());
				dicoTrajets.setObjectForKey(nbNuits + " Nuits", "INFOS");
				dicoTrajets.setObjectForKey(nuit.montant(), "MONTANT");
				arrayTrajets.addObject(dicoTrajets);
			}

			for (int i = 0; i < repas.count(); i++) {
				final EOTrajetRepas rep = repas.get(i);
				final NSMutableDictionary<String, Object> dicoTrajets = new NSMutableDictionary<>();
				dicoTrajets.setObjectForKey("REPAS", "TYPE_REMB");
				if (segment.motif() != null) {
					dicoTrajets.setObjectForKey(segment.motif(), "TYPE_TRAJET");
				}
				else {
					dicoTrajets.setObjectForKey("", "TYPE_TRAJET");
				}
				dicoTrajets.setObjectForKey(rembZone.libelle(), "ZONE");

				// The meal count is printed with its own BigDecimal scale, for example "3 Repas"
				// or "1.5 Repas".
				final BigDecimal nbRepas = rep.repas();
				dicoTrajets.setObjectForKey(nbRepas + " Repas", "INFOS");
				dicoTrajets.setObjectForKey(rep.montant(), "MONTANT");
				arrayTrajets.addObject(dicoTrajets);
			}

			for (int i = 0; i < transports.count(); i++) {
				final EOTrajetTransports transport = transports.get(i);
				final NSMutableDictionary<String, Object> dicoTrajets = new NSMutableDictionary<>();
				dicoTrajets.setObjectForKey("TRANSPORTS", "TYPE_REMB");
				if (segment.motif() != null) {
					dicoTrajets.setObjectForKey(segment.motif(), "TYPE_TRAJET");
				}
				else {
					dicoTrajets.setObjectForKey("", "TYPE_TRAJET");
				}
				dicoTrajets.setObjectForKey(rembZone.libelle(), "ZONE");
				// When the transport type has no label, the row has no INFOS key at all rather
				// than an empty string.
				if (transport.toTypeTransport().libelle() != null) {
					dicoTrajets.setObjectForKey(transport.toTypeTransport().libelle(), "INFOS");
				}

				// Transport rows use the amount to pay, not another amount of the transport.
				final BigDecimal montantPaiement = transport.montantPaiement();
				dicoTrajets.setObjectForKey(montantPaiement, "MONTANT");
				arrayTrajets.addObject(dicoTrajets);
			}

			for (int i = 0; i < indemnites.count(); i++) {
				final EOTrajetIndemnites indemnite = indemnites.get(i);
				final NSMutableDictionary<String, Object> dicoTrajets = new NSMutableDictionary<>();
				dicoTrajets.setObjectForKey("INDEMNITES", "TYPE_REMB");
				if (segment.motif() != null) {
					dicoTrajets.setObjectForKey(segment.motif(), "TYPE_TRAJET");
				}
				else {
					dicoTrajets.setObjectForKey("", "TYPE_TRAJET");
				}
				dicoTrajets.setObjectForKey(rembZone.libelle(), "ZONE");
				// Days use the three-decimal format, for example 2.5 days shown as "2,500 Jours"
				// or "2.500 Jours" depending on the format's locale.
				dicoTrajets.setObjectForKey(CocktailFormats.FORMAT_DECIMAL_3.format(indemnite.jours()) + " Jours", "INFOS");
				dicoTrajets.setObjectForKey(indemnite.montant(), "MONTANT");
				arrayTrajets.addObject(dicoTrajets);
			}
		}

		eodDetailTrajet.setObjectArray(arrayTrajets);
	}

	/**
	 * Decides visibility first from the state of the main payment request, then enabling from the
	 * mission's state; later blocks overwrite earlier setEnabled calls, so the last applicable
	 * rule wins.
	 */
	@Override
	protected void updateInterface() {

		Depense depensePrincipaleDp = ctrlPaiementAvecFrais.getDepensePrincipaleDp();
		// All three flags are false when there is no main expense or no payment-request line,
		// which shows the plain liquidation button.
		boolean demandePaiementAValider = depensePrincipaleDp != null
				&& depensePrincipaleDp.getDepDpLigne() != null
				&& depensePrincipaleDp.getDepDpLigne().isAValider();

		boolean demandePaiementValidee = depensePrincipaleDp != null
				&& depensePrincipaleDp.getDepDpLigne() != null
				&& depensePrincipaleDp.getDepDpLigne().isValide();

		boolean demandePaiementRejeteeComptable = depensePrincipaleDp != null
				&& depensePrincipaleDp.getDepDpLigne() != null
				&& depensePrincipaleDp.getDepDpLigne().isRejetComptable();

		// Cancelling is offered for a request either validated or rejected by the accountant, only
		// to users with the cancellation right.
		boolean afficherBtnAnnulerLiquidation = (demandePaiementValidee || demandePaiementRejeteeComptable)
				&& getApp().hasDroitsAnnulationValidationOrdonnateur();

		// Validate and refuse appear together for a request awaiting validation, only to users
		// with the validation right; others see the waiting label instead.
		myView.getBtnRefuserLiquidation().setVisible(demandePaiementAValider && (getApp().hasDroitsValidationOrdonnateur()));
		myView.getBtnValiderLiquidation().setVisible(demandePaiementAValider && (getApp().hasDroitsValidationOrdonnateur()));
		myView.getBtnAnnulerLiquidation().setVisible(afficherBtnAnnulerLiquidation);

		// Boutons de liquidation a afficher suivant les droits utilisateurs
		myView.getBtnLiquidation().setVisible(!demandePaiementAValider && !afficherBtnAnnulerLiquidation);
		myView.getEnAttenteValidation().setVisible(demandePaiementAValider && !(getApp().hasDroitsValidationOrdonnateur()));

		// These three settings survive only for a paying mission that is not invalid and not paid,
		// since every other case resets the same buttons below.
		myView.getBtnOrdreDeMission().setEnabled(!demandePaiementAValider && !demandePaiementRejeteeComptable && DroitsAcces.getInstance().peutGenererOrdreMission());
		myView.getBtnEtatDeFrais().setEnabled(!demandePaiementAValider && !demandePaiementRejeteeComptable);
		myView.getBtnLiquidation().setEnabled(getApp().hasFonction(Fonction.LIQUIDATION.getCode()) && !demandePaiementRejeteeComptable);

		if(getMission() != null) {

			if (getMission().isMissionPaiement() || getMission().isBudgetaire()) {
				ctrlPaiementAvecFrais.updateInterface();				
			}
			else {
				ctrlPaiementSansFrais.updateInterface();				
			}

			// Only the button text changes: for a non-paying mission the click still goes to
			// demanderLiquidationMission, which calls cloturerMission.
			if( ! getMission().isMissionPaiement()) {
				if(getMission().isPayee()) {
					myView.getBtnLiquidation().setText("Revalider Mission");
					myView.getBtnLiquidation().setToolTipText("Revalider la mission");
				} else {
					myView.getBtnLiquidation().setText("Cloture Mission");
					myView.getBtnLiquidation().setToolTipText("Clore la mission");
				}
			} else {
				myView.getBtnLiquidation().setText("Liquidation");
				myView.getBtnLiquidation().setToolTipText("Liquider la mission");
			}

		}

		// A missing or invalid mission, or a paying mission already paid, locks every action; the
		// prints stay available only once the mission is paid.
		if (getMission() == null
				|| getMission().isInvalide()
				|| (getMission().isPayee() && getMission().isMissionPaiement())) {

			myView.getBtnEtatDeFrais().setEnabled(false);
			myView.getBtnOrdreDeMission().setEnabled(false);
			myView.getBtnLiquidation().setEnabled(false);
			myView.getBtnGetRib().setEnabled(false);
			myView.getBtnDelRib().setEnabled(false);	
			myView.getBtnPrintOm().setEnabled(getMission() != null && getMission().isPayee());
			myView.getBtnPrintEtatFrais().setEnabled(getMission() != null && getMission().isPayee());
		}
		else {
			if( ! getMission().isMissionPaiement()) {

				myView.getBtnPrintEtatFrais().setEnabled(getMission().isBudgetaire());

				// Besides holders of the LIQUIDATION function, the user who created the mission
				// may close it while it is unpaid, matched by persId.
				myView.getBtnLiquidation().setEnabled(getApp().hasFonction(Fonction.LIQUIDATION.getCode()) || (!getMission().isPayee() && getMission().toUtilisateurCreation().individu().persId().intValue() == getUtilisateur().individu().persId().intValue()));
				myView.getBtnOrdreDeMission().setEnabled(! getMission().isPayee());
				myView.getBtnEtatDeFrais().setEnabled(false);
				myView.getBtnDelRib().setEnabled(rib != null);
				myView.getBtnGetRib().setEnabled(getMission().isBudgetaire());
				myView.getBtnPrintOm().setEnabled(getMission().observations() == null);

			} else {

				// Selection d'un RIB possible
				myView.getBtnGetRib().setEnabled(getMission() != null);

				// Suppression possible du RIB si mode paiement autre que VIREMENT
				Budget paiementEngage = ctrlPaiementAvecFrais.getFirstEngagement();
				// The RIB may be removed only when the first engagement's payment mode is not in
				// the VIREMENT domain, which matches the RIB requirement in
				// demanderLiquidationMission.
				myView.getBtnDelRib().setEnabled(paiementEngage != null
						&& paiementEngage.getModePaiement() != null
						&& !paiementEngage.getModePaiement().getDomaine().equals("VIREMENT")
						&& rib != null);

				// printOM et printEtatFrais actifs que si mission payee
				myView.getBtnPrintOm().setEnabled(getMission().observations() == null && getMission().isPayee());
				myView.getBtnPrintEtatFrais().setEnabled(getMission().observations() == null && getMission().isPayee());

				// While the budgetary state is in progress, the expense-statement, liquidation and
				// print buttons are all disabled; state code ORD disables only liquidation.
				if (getMission().isEtatBudgetaireEnCours()) {
					myView.getBtnEtatDeFrais().setEnabled(false);
					myView.getBtnLiquidation().setEnabled(false);
					myView.getBtnPrintOm().setEnabled(false);
					myView.getBtnPrintEtatFrais().setEnabled(false);

				} else if ("ORD".equals(getMission().toEtatBudgetaire().code())) {
					myView.getBtnLiquidation().setEnabled(false);
				}

			}
		}
	}

	/**
	 * Selectionner le RIB du missionnaire
	 */
	private void selectionnerRib() {
		try {
			final EORib rib = RibSelectCtrl.sharedInstance(getEdc())
					.getRib(getMission().toFournisseur());

			if (rib != null) {
				setCurrentRib(rib);
				getMission().setToRibRelationship(rib);
			}

			actualiserRib();
			getEdc().saveChanges();

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			EODialogs.runErrorDialog("ERREUR", "Erreur de modification du RIB !!!");		
		}
	}

	/**
	 * Shows an IBAN RIB as "IBAN : ... - BIC : ... - chaineRib : ...", leaving out any null BIC or
	 * holder; otherwise it shows the national fields joined by dashes.
	 */
	private void actualiserRib() {
		myView.getTfRib().setText("");
		if (rib != null) {
			if (rib.iban() != null) {
				final StringBuilder chaineRib = new StringBuilder();
				chaineRib.append("IBAN : ").append(rib.iban());

				if (rib.banque() != null && rib.banque().bic() != null) {
					chaineRib.append(" - BIC : ").append(rib.banque().bic());
				}
				if (rib.ribTitco() != null) {
					chaineRib.append(" - chaineRib : ").append(rib.ribTitco());
				}

				CocktailUtilities.setTextToField(myView.getTfRib(), chaineRib.toString());
			}
			else {
				CocktailUtilities.setTextToField(myView.getTfRib(),
						rib.ribEtab() + " - " + rib.ribGuich() + " - " + rib.ribNum() + " " + rib.ribCle() + " - " + rib.ribTitco());
			}
		}
	}

	private BigDecimal getMontantLiquidationsPartielles() {

		BigDecimal montant = new BigDecimal(0);

		return montant;
	}


	/**
	 * Affichage du montant total du budget
	 * 
	 * @return Montant du budget pour la mission
	 */
	private BigDecimal calculTotal() {
		BigDecimal total = new BigDecimal(0);
		BigDecimal totalForfait = new BigDecimal(0);
		BigDecimal totalPositif = new BigDecimal(0);
		BigDecimal totalNegatif = new BigDecimal(0);

		total = CocktailUtilities.computeSumForKey(eodDetailTrajet, "MONTANT");

		for (int i = 0; i < eodDetailRemb.allObjects().count(); i++) {
			final String signe = (String) ((NSDictionary) eodDetailRemb.allObjects().objectAtIndex(i)).objectForKey("SIGNE");
			final BigDecimal montantSegment = (BigDecimal) ((NSDictionary) eodDetailRemb.allObjects().objectAtIndex(i)).objectForKey("MONTANT");

			if (signe.equals("FORFAIT"))	totalForfait = totalForfait.add(montantSegment);
			if (signe.equals("POSITIF"))	totalPositif = totalPositif.add(montantSegment);
			if (signe.equals("NEGATIF"))	totalNegatif = totalNegatif.add(montantSegment);
		}

		total = total.add(totalPositif);

		// The parameter is read for the mission's exercise; any value other than "O" makes any
		// positive flat rate replace the total, even a larger one.
		final String paramCheckForfait = ParametresFinder.getValue(getEdc(), getMission().idExercice(), "CONTROLE_FORFAIT");
		if ("O".equals(paramCheckForfait)) {
			if (totalForfait.floatValue() > 0 && totalForfait.floatValue() < total.floatValue()) {
				total = totalForfait;
			}
		}
		else {
			if (totalForfait.floatValue() > 0) {
				total = totalForfait;
			}
		}

		total = total.subtract(totalNegatif);

		// A negative result is clamped to zero before the advance comparison.
		if (total.signum() == -1) {
			total = new BigDecimal(0);
		}

		// The whole advance list goes to AvancesCtrl.montant; the total becomes that amount when
		// it is larger, so the budget always covers the advances.
		final List<AvanceBean> avances = MissionHelper.getInstance().rechercherAvances(getMission().asEntity());
		final BigDecimal montantAvances = AvancesCtrl.montant(avances);

		if (montantAvances.floatValue() > total.floatValue()) {
			total = montantAvances;
		}

		return total.setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP);
	}


	/**
	 * Follows the same steps as calculTotal, but matches signs with the EORembType constants, sums
	 * each AvanceBean amount directly, and then subtracts getMontantLiquidationsPartielles before
	 * rounding.
	 */
	public BigDecimal calculEngagement() {
		BigDecimal total = new BigDecimal(0);
		BigDecimal totalForfait = new BigDecimal(0);
		BigDecimal totalPositif = new BigDecimal(0);
		BigDecimal totalNegatif = new BigDecimal(0);

		total = CocktailUtilities.computeSumForKey(eodDetailTrajet, "MONTANT");

		for (int i = 0; i < eodDetailRemb.allObjects().count(); i++) {
			final String signe = (String) ((NSDictionary) eodDetailRemb.allObjects().objectAtIndex(i)).objectForKey("SIGNE");
			final BigDecimal montantSegment = (BigDecimal) ((NSDictionary) eodDetailRemb.allObjects().objectAtIndex(i)).objectForKey("MONTANT");

			if (signe.equals(EORembType.SIGNE_FORFAIT))	totalForfait = totalForfait.add(montantSegment);
			if (signe.equals(EORembType.SIGNE_POSITIF))	totalPositif = totalPositif.add(montantSegment);
			if (signe.equals(EORembType.SIGNE_NEGATIF))	totalNegatif = totalNegatif.add(montantSegment);
		}

		total = total.add(totalPositif);

		final String paramCheckForfait = ParametresFinder.getValue(getEdc(), getMission().idExercice(), "CONTROLE_FORFAIT");
		if ("O".equals(paramCheckForfait)) {
			if (totalForfait.floatValue() > 0 && totalForfait.floatValue() < total.floatValue()) {
				total = totalForfait;
			}
		}
		else {
			if (totalForfait.floatValue() > 0) {
				total = totalForfait;
			}
		}

		total = total.subtract(totalNegatif);

		if (total.signum() == -1) {
			total = new BigDecimal(0);
		}

		List<AvanceBean> avances = MissionHelper.getInstance().rechercherAvances(getMission().asEntity());
		BigDecimal montantAvances = new BigDecimal(0);
		for (AvanceBean avance : avances) {
			montantAvances = montantAvances.add(avance.getMontant());
		}
		
		if (montantAvances.floatValue() > total.floatValue()) {
			total = montantAvances;
		}

		total = total.subtract(getMontantLiquidationsPartielles()); 

		return total.setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP);
	}

	/**
	 * Affichage du montant total du budget paiement des remboursements
	 */
	private BigDecimal calculRemb() {
		BigDecimal total = new BigDecimal(0);
		BigDecimal totalPositif = new BigDecimal(0);
		BigDecimal totalNegatif = new BigDecimal(0);
		BigDecimal totalForfait = new BigDecimal(0);

		total = CocktailUtilities.computeSumForKey(eodDetailTrajet, "MONTANT");

		for (int i = 0; i < eodDetailRemb.displayedObjects().count(); i++) {
			final NSDictionary segment = (NSDictionary) eodDetailRemb.allObjects().objectAtIndex(i);
			final BigDecimal montantSegment = (BigDecimal) segment.objectForKey("MONTANT");
			final String signe = (String) segment.objectForKey("SIGNE");

			if (signe.equals(EORembType.SIGNE_FORFAIT))	totalForfait = totalForfait.add(montantSegment);
			if (signe.equals(EORembType.SIGNE_POSITIF))	totalPositif = totalPositif.add(montantSegment);
			// Example: trips 200 and POSITIF 50 give 250; a liquidated advance of 300 on a
			// BUDGETAIRE row gives -50, which sends demanderLiquidationMission into its
			// zero-or-negative branch.
			if (signe.equals(EORembType.SIGNE_NEGATIF) || signe.equals("BUDGETAIRE")) totalNegatif = totalNegatif.add(montantSegment);
		}

		total = total.add(totalPositif);

		// This lookup uses no exercise, unlike the one in calculTotal.
		final String paramCheckForfait = ParametresFinder.getValue(getEdc(), "CONTROLE_FORFAIT");
		if ("O".equals(paramCheckForfait)) {
			if (totalForfait.floatValue() > 0 && totalForfait.floatValue() < total.floatValue()) {
				total = totalForfait;
			}
		}
		else {
			if (totalForfait.floatValue() > 0) {
				total = totalForfait;
			}
		}

		// Mission de type CAP et non payee : lecture du parametre MODE_CODE_CAP
		if (getMission().isCap() && !getMission().isPayee()) {
			ParametresFinder.getValue(getEdc(), "MODE_CODE_CAP");
		}

		total = total.subtract(totalNegatif);

		return total.setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP);
	}


	/**
	 * Refuses before the mission's end date; otherwise switches both states to TER, or back to ECO
	 * if already finished, each after a confirmation.
	 */
	private void cloturerMission() {

		if (DateCtrl.isAfter(getMission().dateFin(), getApp().nowAsTimestamp())) {
			MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "La clôture de cette mission ne sera possible seulement lorsque le missionnaire sera rentré (" + DateCtrl.dateToString(getMission().dateFin(), "%d/%m/%Y %H:%M") + ")");
			return;
		}

		try {
			BudgetFinder.findForMission(getEdc(), getMission());

			if (! getMission().isTerminee()) {
				if (EODialogs.runConfirmOperationDialog("Attention", "Confirmez-vous la clôture de cette mission ?", "OUI", "NON")) {
					getMission().setToEtatRelationship(FinderEtat.getEtat(getEdc(), "TER"));
					getMission().setToEtatBudgetaireRelationship(FinderEtat.getEtat(getEdc(), "TER"));
				}
			} else {
				if (EODialogs.runConfirmOperationDialog("Attention", "Souhaitez-vous réellement revalider cette mission ?", "OUI", "NON")) {
					getMission().setToEtatRelationship(FinderEtat.getEtat(getEdc(), "ECO"));
					getMission().setToEtatBudgetaireRelationship(FinderEtat.getEtat(getEdc(), "ECO"));
				}
			}

			// The save and the refresh also run when the user declined, and then change nothing; a
			// failure reverts the editing context and is only logged.
			getEdc().saveChanges();
			getApp().rafraichirMission();

		} catch (Exception e) {
			getEdc().revert();
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Demande la liquidation de la mission (ou la cloture pour une mission sans paiement)
	 */
	private void demanderLiquidationMission() {

		// Fetched before the non-paying branch, but used only by the RIB check.
		Budget paiementEngage = ctrlPaiementAvecFrais.getFirstEngagement();

		if (!getMission().isMissionPaiement()) {
			cloturerMission();
			return;
		}

		if(getMission().toFournisseur() == null || ! getMission().toFournisseur().estValide()) {
			MsgPanel.sharedInstance().runInformationDialog("ERREUR", "Le fournisseur n'est pas validé. Merci de le valider avant de poursuivre !");
			return;
		} 

		if ( ! getMission().isSignature()) {
			MsgPanel.sharedInstance().runInformationDialog("ERREUR", "Veuillez vérifier que l'ordre de mission ET l'état de frais ont bien été imprimés !");
			return;
		}

		final EORib rib = getMission().toRib();
		// paiementEngage is dereferenced here without a null check, so a payment mission needs a
		// first engagement with a payment mode. A RIB is required only for domaine "VIREMENT".
		if (rib == null && paiementEngage.getModePaiement().getDomaine().equals("VIREMENT") ) {
			MsgPanel.sharedInstance().runInformationDialog("ERREUR", "Veuillez associer un RIB pour liquider la mission !");	 		
			return;
		}


		if (rib != null) {
			// A RIB must carry validity flag "O" and belong to the traveller: its supplier's
			// persId must equal the mission individual's persId.
			if ( ! rib.ribValide().equals("O")) {
				EODialogs.runInformationDialog("ERREUR", "La liquidation de la mission ne pourra se faire que si le RIB du missionnaire est VALIDE !");		
				return;
			}
			else {
				if (rib.fournis().persId().intValue() != getMission().toIndividu().persId().intValue()) {
					EODialogs.runInformationDialog("ERREUR", "Le RIB sur lequel sera viré le montant à rembourser n'est pas celui du missionnaire !");		
					return;
				}
			}
		}

		// Uses the payment amount stored by updateDatas, so a zero or negative refund skips the
		// server request: the external expense is purged and the mission goes to TER and PAY.
		if (getMission().montantPaiement().compareTo(new BigDecimal(0)) <= 0) {
			
			// Nettoyage purge dépense si montant nul !
			final EjDpHolder ejSuppressionHolder = new EjDpHolder();
			ejSuppressionHolder.setMission(new Mission(Long.valueOf(getMission().getId().longValue())));
			MissionHelper.getInstance().supprimerDepenseEjExt(ejSuppressionHolder);
			
			// Passer terminé 
			getMission().setToEtatRelationship(FinderEtat.getEtat(getEdc(), "TER"));
			
			// Passer payé
			getMission().setToEtatBudgetaireRelationship(FinderEtat.getEtat(getEdc(), "PAY"));
			
			getEdc().saveChanges();
			
			MsgPanel.sharedInstance().runInformationDialog("LIQUIDATION OK", "La mission a un montant <= 0. Aucune DP générée.\n");
			getApp().rafraichirMission();
			return;
		}

		if (EODialogs.runConfirmOperationDialog("Attention", "Confirmez-vous la liquidation de la mission ?", "OUI", "NON")) {

			// The server request comes first; the alerts it returns are shown before any local
			// state change.
			DemanderLiquidationMissionActionResult result = MissionHelper.getInstance().demanderLiquidationMission(new Mission(Long.valueOf(getMission().getId().longValue())));
			
			showAlertesSiPresentes(result.getAlertes());

			// A permanent mission returns to ECO so it can be liquidated again; if the user also
			// confirms final closing, both states become PAY and each budget line is marked valid,
			// in the same save.
			if(getMission().isMissionPermanente()) {

				getMission().setToEtatRelationship(FinderEtat.getEtat(getEdc(), "ECO"));
				getMission().setToEtatBudgetaireRelationship(FinderEtat.getEtat(getEdc(), "ECO"));

				if (EODialogs.runConfirmOperationDialog(
						"Attention",
						"!! OM PERMANENT !!\nSouhaitez-vous cloturer définitivement cette mission permanente ?",
						"OUI", "NON")) {

					getMission().setToEtatRelationship(FinderEtat.getEtat(getEdc(), "PAY"));
					getMission().setToEtatBudgetaireRelationship(FinderEtat.getEtat(getEdc(), "PAY"));

					NSArray<EOBudget> paiements = BudgetFinder.findForMission(getEdc(), getMission());
					for (EOBudget budget : paiements) {
						budget.setEstValide(true);
					}
				}

				getEdc().saveChanges();
				MsgPanel.sharedInstance().runInformationDialog("LIQUIDATION OK", "La mission a bien été liquidée.\n");

			}
			else {
				MsgPanel.sharedInstance().runInformationDialog("LIQUIDATION OK", "La mission sera liquidée une fois validée par l'ordonnateur.");
			}
			
			getApp().rafraichirMission();
		}
	}

	/**
	 * Valider la demande de liquidation 
	 */
	private void validerLiquidation() {
		if (!EODialogs.runConfirmOperationDialog(
				"Attention",
				"Confirmez vous la validation de la liquidation ?",
				"OUI", "NON")) {
			return;
		}

		ValiderLiquidationMissionActionResult result = MissionHelper.getInstance().liquider(new Mission(Long.valueOf(getMission().getId().longValue())));
		showAlertesSiPresentes(result.getAlertes());
		getApp().rafraichirMission();
	}

	/**
	 * Refuser la demande de liquidation
	 */
	private void refuserLiquidation() {
		if (!EODialogs.runConfirmOperationDialog(
				"Attention",
				"Confirmez vous le rejet de la liquidation ?",
				"OUI", "NON")) {
			return;
		}

		MissionHelper.getInstance().rejetLiquidationMission(new Mission(Long.valueOf(getMission().getId().longValue())));
		getApp().rafraichirMission();
	}

	/**
	 * Annuler la validation de la liquidation
	 */
	private void annulerLiquidation() {
		if (!EODialogs.runConfirmOperationDialog(
				"Attention",
				"Confirmez vous l'annulation de la liquidation ?",
				"OUI", "NON")) {
			return;
		}

		try {
			MissionHelper.getInstance().annulerLiquidation(new Mission(Long.valueOf(getMission().getId().longValue())));
		} finally {
			getApp().rafraichirMission();
		}
	}

	/**
	 * Before the end date only permanent missions may proceed, and the mission order must already
	 * be issued; generation, refresh and printing then run behind the waiting frame.
	 */
	private void etatDeFrais(){
		if (!getMission().isMissionPermanente() && DateCtrl.isAfter(getMission().dateFin(), getApp().nowAsTimestamp())) {
			MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "L'édition de l'état de frais sera possible seulement lorsque le missionnaire sera rentré (" + DateCtrl.dateToString(getMission().dateFin(), "%d/%m/%Y %H:%M") + ")");
			return;
		}

		if (getMission().isEtatBudgetaireEnCours()) {
			MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "Veuillez d'abord sortir l'ordre de mission !");
			return;
		}

		getManager().getWaitingFrame().setVisible(true);
		getManager().getWaitingFrame().setMessages("Etat de frais", "Veuillez patienter ...");

		try {
			MissionHelper.getInstance().etatDeFrais(new Mission(Long.valueOf(getMission().getId().longValue())));
			getApp().rafraichirMission();
			printEtatFrais();
		} catch(Exception e) {
			getApp().rafraichirMission();
			// The mission is reloaded before rethrowing so the screen matches whatever the server
			// did; the finally block always hides the waiting frame.
			throw e;
		} finally {
			getManager().getWaitingFrame().setVisible(false);
		}
	}

	/**
	 * Prints without generating anything, unlike ordreDeMission.
	 */
	private void imprimerOrdreDeMission() {
		printOrdreMission();
	}

	/**
	 * Applies the same end-date rule as etatDeFrais but no budgetary-state check, and only prints.
	 */
	private void imprimerEtatDeFrais() {
		if (!getMission().isMissionPermanente() && DateCtrl.isAfter(getMission().dateFin(), getApp().nowAsTimestamp())) {
			MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "L'édition de l'état de frais sera possible seulement lorsque le missionnaire sera rentré (" + DateCtrl.dateToString(getMission().dateFin(), "%d/%m/%Y %H:%M") + ")");
			return;
		}

		printEtatFrais();
	}

	/**
	 * Engage et edite l'ordre de mission
	 */
	private void ordreDeMission(){

		if ( !MissionHelper.getInstance().isMissionValidePourEngagerLaMission(new Mission(Long.valueOf(getMission().getId().longValue())))) {
			return;
		}

		getManager().getWaitingFrame().setVisible(true);
		getManager().getWaitingFrame().setMessages("Ordre de mission", "Veuillez patienter ...");

		try {
			// On success, alerts are shown, the mission is reloaded and the order is printed;
			// errors are logged only, after reloading the mission.
			ValiderOrdreMissionActionResultBean result = MissionHelper.getInstance().ordreDeMission(new Mission(Long.valueOf(getMission().getId().longValue())));

			showAlertesSiPresentes(result.getAlertes());
			
			getApp().rafraichirMission();
			printOrdreMission();
		} catch(Exception e) {
			getApp().rafraichirMission();
			LOGGER.error(e.getMessage(), e);
		} finally {
			getManager().getWaitingFrame().setVisible(false);
		}
	}

	/**
	 * The list must not be null; all alerts appear in one large dialog, one per line.
	 */
	private void showAlertesSiPresentes(final List<String> alertes) {
		if(! alertes.isEmpty()) {
			MsgPanel.sharedInstance().runLargeInformationDialog("ATTENTION", String.join("\n", alertes));
		}
	}

	protected void traitementsChangementDate() {
	}
	
	/**
	 * Editer l'autorisation d'utilisation du véhicule 
	 */
	private void printAutorisationVehicule() {
		if (getMission() != null && getMission().toTrajets() != null) {
			NSArray<EOTrajet> segments = getMission().toTrajets();
			
			int index = 1;
			
			for (EOTrajet mySegment : segments) {
				NSArray<EOTrajetTransports> transports = mySegment.toTransports();
				for (EOTrajetTransports myTransport : transports) {
					if (myTransport.toVehicule() != null
							&& (myTransport.toTypeTransport().isVehiculePersonnel()
									|| myTransport.toTypeTransport().isVehiculeSncf())) {

						NSMutableDictionary<String, Integer> parametres = new NSMutableDictionary<String, Integer>();
						parametres.setObjectForKey(getMission().getId().intValue(), "MIS_ORDRE");
						parametres.setObjectForKey(myTransport.getId().intValue(), "TRA_ORDRE");

						NSDictionary<?,?> dico = getManager().getProxyEditions().imprimer("clientSideRequestImprimerAutorisationVehicule", parametres);

						CocktailEditions.manageDicoEdition( dico, "OM_"+getMission().idExercice() + "_" + getMission().numero() + "_Vehicule" + "_" + index);
						
						index++;
					}
				}
			}
		}
	}

	/**
	 * Vehicle authorisations print first, then the order itself, passing the mission id and the
	 * display labels of the CR and UB signatories to the edition request.
	 */
	public void printOrdreMission() {

		printAutorisationVehicule();

		NSMutableDictionary<String, Object> parametres = new NSMutableDictionary<String, Object>();
		parametres.setObjectForKey(getMission().getId().intValue(), "MIS_ORDRE");

		final NSArray<EOIndividuUlr> signatairesCr = FactorySignataires.getSignataireCRPourOrdreDeMission(getEdc(), getMission());
		final NSArray<EOIndividuUlr> signatairesUb = FactorySignataires.getSignataireOrdoOuDelegueParTypeSignImpression(getEdc(), getMission(), FactorySignataires.TypeSignataireImpression.OM);

		parametres.setObjectForKey(FactorySignataires.getLibelleAffichageSignataires(signatairesCr), "ORDONNATEURS_CR");
		parametres.setObjectForKey(FactorySignataires.getLibelleAffichageSignataires(signatairesUb), "ORDONNATEURS_UB");

		NSDictionary<?,?> dico = getManager().getProxyEditions().imprimer("clientSideRequestImprimerOrdreMission", parametres);
		CocktailEditions.manageDicoEdition(dico, "OM_"+getMission().idExercice() + "_" + getMission().numero());
	}

	/**
	 * Builds the same parameters as printOrdreMission, but with expense-statement signatories and
	 * no vehicle authorisations, and saves the result as ETAT_FRAIS_<exercise>_<number>.
	 */
	public void printEtatFrais() {
		NSMutableDictionary<String, Object> parametres = new NSMutableDictionary<String, Object>();
		parametres.setObjectForKey(getMission().getId().intValue(), "MIS_ORDRE");

		final NSArray<EOIndividuUlr> signatairesCr = FactorySignataires.getSignataireCRPourEtatDeFrais(getEdc(), getMission());
		final NSArray<EOIndividuUlr> signatairesUb = FactorySignataires.getSignataireOrdoOuDelegueParTypeSignImpression(getEdc(), getMission(), FactorySignataires.TypeSignataireImpression.ETAT_FRAIS);

		parametres.setObjectForKey(FactorySignataires.getLibelleAffichageSignataires(signatairesCr), "ORDONNATEURS_CR");
		parametres.setObjectForKey(FactorySignataires.getLibelleAffichageSignataires(signatairesUb), "ORDONNATEURS_UB");

		NSDictionary<?,?> dico = getManager().getProxyEditions().imprimer("clientSideRequestImprimerEtatFrais", parametres);
		CocktailEditions.manageDicoEdition(dico, "ETAT_FRAIS_"+getMission().idExercice() + "_" + getMission().numero());
	}

}
