/*
 * Drives the budget panel of a mission's payment screen. It loads the mission's budget lines into
 * a table, shows the main commitment (EJ) expense, and shows the available balance of the selected
 * line. Data comes from the owning PaiementCtrl's mission and goes through BudgetHelper,
 * DepenseHelper and a direct REST call into the view. updateEngagement fills
 * depensePrincipaleEj/Dp, and updateInterface and the double-click handler later read them to
 * block budget edits while a payment request awaits validation. updateMontants spreads the
 * mission's global amounts over the non-liquidated lines by their percentage, and saves only when
 * an amount changed.
 */
package org.zalmerix.gfcmissions.client.paiement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JPanel;
import javax.ws.rs.client.Entity;

import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.budget.BudgetSauvegardeHolder;
import org.zalmerix.gfcmissions.client.budget.SaisieBudgetController;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Depense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepenseCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaireCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.gui.PaiementAvecFraisView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.rest.BudgetHelper;
import org.zalmerix.gfcmissions.client.rest.DepenseHelper;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.client.select.ExerciceSelectCtrl;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Constantes;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaiementAvecFraisCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(PaiementAvecFraisCtrl.class);
	private static final String WARNING_EXERCICE_STATUS_RESTREINT_ENGAGEMENTS = "Attention : la période est passée en statut \"Restreint\" pour la saisie des engagements. "
		+ "Des droits spécifiques sont nécessaires pour la saisie de certaines opérations.";
	private static PaiementAvecFraisCtrl sharedInstance;

	/**
	 * Owning payment controller; it supplies the mission shown here and the global commitment
	 * amount used by updateMontants.
	 */
	private PaiementCtrl ctrlPaiement;
	private PaiementAvecFraisView myView;

	private DroitsAcces droitsAcces = DroitsAcces.getInstance();
	
	/**
	 * Row selected in the budget table, or null when nothing is selected; updateDisponible
	 * dereferences it, so it must be non-null there.
	 */
	private Budget currentBudget;
	
	/**
	 * Main expense carrying an external commitment line, reloaded by each updateEngagement call;
	 * it is null when the lookup finds none.
	 */
	private Depense depensePrincipaleEj;
	/**
	 * Main expense carrying a payment request line; when that line is awaiting validation, budget
	 * editing is hidden and double-click is ignored.
	 */
	private Depense depensePrincipaleDp;

	private boolean multiLignesBudgetaires = false;
	
	public PaiementAvecFraisCtrl(PaiementCtrl aPayer) {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		myView = new PaiementAvecFraisView();
		ctrlPaiement = aPayer;
		
		myView.getBtnExercice().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {updateExercice();}
		});

		// Users who have the pre-mission function or may create personal missions, but who lack
		// the creation function, get the modify and commitment-detail buttons disabled.
		if ((getApp().hasFonction(Fonction.PREMISSION.getCode()) || droitsAcces.peutCreerMissionPersonnelle()) && 
				!getApp().hasFonction(Fonction.CREATION.getCode())) {
			myView.getBtnModifier().setEnabled(false);
			myView.getBtnDetailEngagement().setEnabled(false);
		}
		
		myView.getBudgetJTable().addListener(new ListenerBudget());
		myView.getCheckChargeAPayer().addItemListener(new CAPItemListener());
		
        // Reloading and recomputing run right after the dialog is opened; the close listener added
        // in callSaisieBudgetCtrl reloads the data again when the dialog window closes.
        myView.getBtnModifier().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
            callSaisieBudgetCtrl();
            updateDatas();
            updateMontants();
        }});
        
		myView.getBtnDetailEngagement().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {afficherDetailEngagement();}
		});
	}
	

	private EOMission getMission() {
		return ctrlPaiement.getMission();
	}

	private void afficherDetailEngagement() {
		Number idMission = getMission().getId();
  		new DetailEngagementsCtrl().open(MissionHelper.getInstance().rechercherParId(idMission.longValue()));

	}

	/**
	 * Fetches the mission again as a REST Mission by its id, then opens the generic budget entry
	 * dialog in the missions display mode for the current budget year.
	 */
	private void callSaisieBudgetCtrl() {
   		Number idMission = getMission().getId();
   		Mission mission = MissionHelper.getInstance().rechercherParId(idMission.longValue());
   		SaisieBudgetController saisieBudgetController = new SaisieBudgetController(getManager(), mission, getApp().getExerciceBudgetaireCourant());

		SaisieBudgetGeneriqueCtrl generiqueController = new SaisieBudgetGeneriqueCtrl(saisieBudgetController, 
				new GfcMissionsClientRest(), false, getApp().getExerciceBudgetaireCourant().getExercice());
		generiqueController.setModeAffichage(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS);
		generiqueController.open();
		
		// The listener is attached after open(), and on windowClosed it reloads the table and
		// commitment fields so edits made in the dialog show up here.
		generiqueController.getView().addWindowListener(new PaiementAvecFraisCtrl.WindowCloseListener() {
			public void windowClosed(WindowEvent e) {
				updateDatas();
			}
		});
	}
	
    /**
     * A missing MULTI_LBUD parameter is treated as "N", so only the exact value "O" turns multiple
     * budget lines on.
     */
    public void setParametrages(Integer exercice) {
    	String paramMultiLbud = ParametresFinder.getValue(getEdc(), exercice, "MULTI_LBUD");
    	if (paramMultiLbud == null)
    		paramMultiLbud = "N";

		multiLignesBudgetaires = (paramMultiLbud.equals("O"));
    }
    
	public JPanel view() {
		return myView;
	}

	public BigDecimal getTotalPourcentage() {
		return CocktailUtilitiesExtensionMission.calculerSommeBigDecimal(getBudgetsFromTable(), "quotite");
	}

	/**
	 * Returns the first table row, or null when the table is empty.
	 */
	public Budget getFirstEngagement() {
		if (getBudgetsFromTable().size() > 0)
			return getBudgetsFromTable().get(0);
		return null;
	}

	public void setDisabled() {
		cleanDonneesBudgetaires();		
		myView.getBtnModifier().setVisible(false);
	}

	public Depense getDepensePrincipaleEj() {
		return depensePrincipaleEj;
	}

	public Depense getDepensePrincipaleDp() {
		return depensePrincipaleDp;
	}

	private void cleanDonneesBudgetaires() {
		myView.getTfEngNumero().setText("");
		myView.getTfEngMontant().setText("");
		myView.getTfEngDate().setText("");
		myView.getLblDispo().setText("");
	}

	public void clean() {
		myView.updateBudgetJTable(null);
	}

	/**
	 * Parameters for the mission's year are read first, then the table is emptied, then everything
	 * is reloaded from the server.
	 */
	public void actualiser() {
		setParametrages(getMission().idExercice());
		clean();
		updateDatas();
	}

	/**
	 * Clears the commitment fields, syncs the charge-to-pay checkbox with the mission's temCap
	 * ("O" means checked), and reloads the budget lines by mission id. It then refreshes the
	 * commitment and the buttons. If setSelected changes the checkbox state, Swing fires
	 * CAPItemListener, which writes the same flag back and saves the editing context.
	 */
	private void updateDatas() {
		cleanDonneesBudgetaires();
		myView.getCheckChargeAPayer().setSelected(getMission().temCap().equals("O"));
		
		List<Budget> budgets = BudgetHelper.getInstance().rechercherParMission(getMission().getId().longValue());
		myView.updateBudgetJTable(budgets);		
		updateEngagement();
		updateInterface();
	}

	@Override
	protected void updateInterface() {
		
		// Any exception is only logged, so a failure leaves the buttons in their previous state.
		try {
			boolean isPayee = getMission().isPayee(); 

			// The checkbox is editable only for a user with the liquidation function, on an
			// unpaid, non-permanent mission.
			myView.getCheckChargeAPayer().setEnabled(getMission() != null && getApp().hasFonction(Fonction.LIQUIDATION.getCode()) && 
					!isPayee && !getMission().isMissionPermanente());
			// Pas la possibilité de modifier ce paramètre lorsque l'on a une demande de paiement en cours de validation
			boolean demandePaiementAValider = (depensePrincipaleDp != null && depensePrincipaleDp.getDepDpLigne() != null && 
					depensePrincipaleDp.getDepDpLigne().isAValider());
			// Budget modification is offered only on an unpaid payment mission with no payment
			// request awaiting validation.
			myView.getBtnModifier().setVisible(getMission() != null && !isPayee && !demandePaiementAValider && getMission().isMissionPaiement());
			myView.getBtnExercice().setVisible(false);			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	private List<Budget> getBudgetsFromTable() {
		return myView.getBudgetJTable().getBeanTableModel().getData();
	}

	/**
	 * Reacts to the budget table. A double-click opens budget entry only on an in-progress mission
	 * with no pending payment request. A selection change refreshes the balance, commitment and
	 * buttons.
	 */
	private class ListenerBudget implements BeanJTable.BeanTableListener {
		public void onDbClick() {
			boolean demandePaiementAValider = (depensePrincipaleDp != null && depensePrincipaleDp.getDepDpLigne() != null && 
					depensePrincipaleDp.getDepDpLigne().isAValider());
			if (getMission().isEnCours() && !demandePaiementAValider ) {
				callSaisieBudgetCtrl();
			}
		}
		public void onSelectionChanged() {
			cleanDonneesBudgetaires();
			currentBudget = myView.getBudgetJTable().getSelectedObject();				
			
			if (currentBudget != null) 
				updateDisponible();
			updateEngagement();
			updateInterface();
		}
	}

	/**
	 * Two lookups share one criteria object. The EJ filter is reset to null before the DP lookup;
	 * otherwise the second search would require both an EJ and a DP. Only the EJ result fills the
	 * fields, which otherwise stay as cleaned by the caller.
	 */
	private void updateEngagement() {
		// depense principale E.J
		DepenseCritere criteres = new DepenseCritere();
		criteres.setIdMission(getMission().getId().longValue());
		criteres.setDepEjExtNonNull(true);
		depensePrincipaleEj = DepenseHelper.getInstance().rechercherDepensePrincipale(criteres);
		// Même topo pour la dépense principale D.P
		criteres.setDepEjExtNonNull(null);
		criteres.setDepDpNonNull(true);
		depensePrincipaleDp = DepenseHelper.getInstance().rechercherDepensePrincipale(criteres);

		if (depensePrincipaleEj != null && depensePrincipaleEj.getDepEjExtLigne() != null) {
			CocktailUtilities.setTextToField(myView.getTfEngNumero(), depensePrincipaleEj.getDepEjExtLigne().getNumeroEj() );
			CocktailUtilities.setTextToField(myView.getTfEngMontant(), CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(depensePrincipaleEj.getDepEjExtLigne().getPrixTotalTtc()) );
			CocktailUtilitiesExtensionMission.setDateToField(myView.getTfEngDate(), depensePrincipaleEj.getDepEjExtLigne().getDateCreation());					
		}
	}

	/**
	 * Shows zero first and replaces it with the line's limitative balance only when exactly one
	 * imputation matches. No match or several matches leave zero. The year comes from the
	 * application's current year, not from the mission.
	 */
	public void updateDisponible() {		
		CocktailUtilities.setTextToLabel(myView.getLblDispo(), CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(BigDecimal.ZERO));
		if (currentBudget.getEntiteBudgetaire() != null) {
			ImputationBudgetaireCritere critere = new ImputationBudgetaireCritere();
			critere.setAnnee(getApp().getExerciceCourant());
			critere.setIdEb(currentBudget.getEntiteBudgetaire().getId());
			critere.setIdNatureDep(currentBudget.getNatureDepense().getId());
			if (currentBudget.getOperation() != null)
				critere.setIdOperation(currentBudget.getOperation().getId());
			
			List<ImputationBudgetaire> imputations = rechercherPourCritere(new GfcMissionsClientRest(), critere); 
			if (imputations != null && imputations.size() == 1) {
				CocktailUtilities.setTextToLabel(myView.getLblDispo(), CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(imputations.get(0).getSoldeLimitatif()) );
			}
		}		
	}
	
	
	/**
	 * POSTs the criteria serialized as JSON to /gfc_api/imputation_budgetaires and reads the
	 * response back as a list of ImputationBudgetaire.
	 */
	public List<ImputationBudgetaire> rechercherPourCritere(GfcMissionsClientRest client, ImputationBudgetaireCritere criteres) {
		JavaObjectMapper mapper = client.getGfcMissionsObjectMapper();
		
		return client
				.getHttpClientHolder()
				.getWebTarget()
				.path("/gfc_api/imputation_budgetaires")
				.request("application/json")
				.post(Entity.json(mapper.writeValueAsString(criteres)), client.getGenericListType(ImputationBudgetaire.class)); 
	}

	/**
	 * Asks the year selector for an open year and refreshes the mission when one is returned. On
	 * any error it reverts the editing context, logs, and shows an error dialog.
	 */
	public void updateExercice() {
		try {
			EOExercice exercice = ExerciceSelectCtrl.sharedInstance(getEdc()).getExerciceOuvert();
			if (exercice != null) {
				getApp().rafraichirMission();
			}					
		} catch (Exception ex) {
			getEdc().revert();
			LOGGER.error(ex.getMessage(), ex);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Erreur de mise a jour de l'exercice budgétaire ! \n" +
					CocktailUtilitiesExtensionMission.getErrorDialog(ex));
		}
	}
	
	/**
	 * Spreads the mission's global budgetary and paid amounts across the non-liquidated rows by
	 * quotite. When quotites total 100, the last row takes the remainder so the rows add up
	 * exactly. Example with 2 decimals, a total of 10.00 and quotites 33.33, 33.33 and 33.34: the
	 * first two rows get 3.33 each and the last gets 10.00 - 6.66 = 3.34. Direct rounding would
	 * give 3.33, a total of 9.99.
	 */
	public void updateMontants() {
		BigDecimal montantEngagementGlobal = ctrlPaiement.calculEngagement();
		BigDecimal montantBudgetaireGlobal = getMission().montantTotal();
		BigDecimal montantPaiementGlobal = getMission().montantPaiement();

		BigDecimal montantEngagementPartiel = new BigDecimal(0);
		BigDecimal montantBudgetairePartiel = new BigDecimal(0);
		BigDecimal montantPaiementPartiel = new BigDecimal(0);

		BigDecimal totalPourcentages = getTotalPourcentage();

		boolean lancerSauvegarde = false;

		// One-based position; it also advances on liquidated rows, so a liquidated last row gets
		// no remainder.
		int index = 1;
		for (Budget paiementEngage : getBudgetsFromTable()) {
			if (!paiementEngage.estLiquide()) {
				BigDecimal montantBudgetaire = new BigDecimal(0);
				BigDecimal montantRembourse = new BigDecimal(0);
				
				// Quotite becomes a fraction with 4 decimals, half-up: 33.33 gives 0.3333.
				BigDecimal pourcentage = paiementEngage.getQuotite().divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP);
				// si on est sur le dernier engagement on fait la différence pour tout avoir
				if (index == getBudgetsFromTable().size() && totalPourcentages.intValue() == 100) {
					montantBudgetaire = montantBudgetaireGlobal.subtract(montantBudgetairePartiel);
					montantRembourse = montantPaiementGlobal.subtract(montantPaiementPartiel);

				}
				else {
					BigDecimal montantEngagementIsole = montantEngagementGlobal.multiply(pourcentage).setScale(Constantes.USED_DECIMALES, BigDecimal.ROUND_HALF_UP);
					BigDecimal montantBudgetaireIsole = montantBudgetaireGlobal.multiply(pourcentage).setScale(Constantes.USED_DECIMALES, BigDecimal.ROUND_HALF_UP);
					BigDecimal montantPaiementIsole = montantPaiementGlobal.multiply(pourcentage).setScale(Constantes.USED_DECIMALES, BigDecimal.ROUND_HALF_UP);

					montantEngagementPartiel = montantEngagementPartiel.add(montantEngagementIsole);
					montantBudgetairePartiel = montantBudgetairePartiel.add(montantBudgetaireIsole);
					montantPaiementPartiel = montantPaiementPartiel.add(montantPaiementIsole);

					montantBudgetaire = montantBudgetaireIsole;
					montantRembourse = montantPaiementIsole;
				}
				// compareTo ignores scale, so 10.0 versus 10.00 is not treated as a change and
				// triggers no save.
				if (paiementEngage.getMontantBudgetaire().compareTo(montantBudgetaire) != 0) {
					paiementEngage.setMontantBudgetaire(montantBudgetaire);
					lancerSauvegarde = true;
				}
				if (paiementEngage.getMontantRembourse().compareTo(montantRembourse) != 0) {
					paiementEngage.setMontantRembourse(montantRembourse);
					lancerSauvegarde = true;
				}
			}		
			index++;
		}
		// All rows of the table are sent together, without validation, and only when at least one
		// amount changed.
		if (lancerSauvegarde) {
			BudgetSauvegardeHolder holder = new BudgetSauvegardeHolder();
			holder.setBudgetsAEnregistrer(getBudgetsFromTable());
			holder.setEffectuerValidation(false);
			
			BudgetHelper.getInstance().enregistrer(holder);
		}
       	// The new amounts were set directly on the row beans, so the table only needs repainting.
       	myView.getBudgetJTable().updateUI();
	}		

	/**
	 * Stores "O" or "N" on the mission from the checkbox, lets the parent controller refresh, then
	 * saves. On failure the editing context is reverted.
	 */
	public class CAPItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			try {
				getMission().setTemCap( (myView.getCheckChargeAPayer().isSelected()) ?  "O" :  "N");
				ctrlPaiement.updateInterface();
				getEdc().saveChanges();
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage(), ex);
				getEdc().revert();
			}
		}
	}

	@Override
	protected void traitementsChangementDate() {

	}
	

	
	/**
	 * Adapter that leaves only windowClosed to implement; every other window event is ignored.
	 */
	public abstract class WindowCloseListener implements WindowListener {
		public void windowOpened(WindowEvent e) {}
		public void windowClosing(WindowEvent e) {}
		public abstract void windowClosed(WindowEvent e);
		public void windowIconified(WindowEvent e) {}
		public void windowDeiconified(WindowEvent e) {}
		public void windowActivated(WindowEvent e) {}
		public void windowDeactivated(WindowEvent e) {}
	}

}
