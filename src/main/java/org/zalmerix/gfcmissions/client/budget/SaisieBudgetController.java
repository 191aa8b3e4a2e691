/*
 * Implements the budget input contract for one mission and one fiscal year. getListeBudgets
 * fetches the mission's Budget records, keeps them in budgetsDerniereRecherche and maps each one
 * to a BudgetDisplay. enregistrerBudgets maps displays back, reusing the kept Budget for any
 * display that has an id, so getListeBudgets must run before lines with ids are saved. Each choice
 * list first asks BudgetParametreHelper for values configured for the year; if that gives null or
 * empty, it queries the REST API through a new GfcMissionsClientRest. Defaults come from the
 * application preferences reached through the Manager.
 */
package org.zalmerix.gfcmissions.client.budget;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

import org.apache.commons.collections4.CollectionUtils;
import org.zalmerix.core.constants.BooleanConstants;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExerciceCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ExerciceBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExerciceCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExerciceCritereMission;
import org.zalmerix.gfcmissions.client.rest.BudgetHelper;
import org.zalmerix.gfcmissions.client.rest.BudgetParametreHelper;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.zalmerix.gfcmissions.client.templates.Manager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaisieBudgetController implements ISaisieBudgetCtrl {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(SaisieBudgetController.class);
	
    private Mission mission;
    private ExerciceBudgetaire exercice;
    /**
     * Budgets from the latest getListeBudgets call; edits to existing lines are written into these
     * objects. It is null until that first call, so saving a line with an id before then throws
     * NullPointerException in the lookup loop.
     */
    private List<Budget> budgetsDerniereRecherche;
    private Manager manager;
    
    public SaisieBudgetController(Manager manager, Mission mission, ExerciceBudgetaire exercice) {
        this.exercice = exercice;
        this.mission = mission;
        this.manager = manager;
    }
    
    @Override
    public List<BudgetDisplay> getListeBudgets() {
    	// Each call replaces the cache, so later saves only match ids present in this newest
    	// result.
    	budgetsDerniereRecherche = BudgetHelper.getInstance().rechercherParMission(mission.getId());
    	return transformerBudgetsConcretEnAbstraits(budgetsDerniereRecherche);
    }
    
    @Override
    public void enregistrerBudgets(List<BudgetDisplay> budgets, List<BudgetDisplay> budgetsSupprimes) {
        // Both lists go through the same conversion; a null display becomes a null entry in the
        // Budget list.
        List<Budget> budgetsConcrets = new ArrayList<Budget>();
        
        for (BudgetDisplay budgetDisplay : budgets) {
            budgetsConcrets.add(transformerBudgetAbstraitEnConcret(budgetDisplay));
        }
        
        List<Budget> budgetsConcretsASupprimer = new ArrayList<Budget>();
        
        for (BudgetDisplay budgetDisplay : budgetsSupprimes) {
            budgetsConcretsASupprimer.add(transformerBudgetAbstraitEnConcret(budgetDisplay));
        }

        // The holder keeps effectuerValidation at its default true.
        BudgetSauvegardeHolder holder = new BudgetSauvegardeHolder();
        holder.setBudgetsAEnregistrer(budgetsConcrets);
        holder.setBudgetsASupprimer(budgetsConcretsASupprimer);
        BudgetHelper.getInstance().enregistrer(holder);
    }
    
    private List<BudgetDisplay> transformerBudgetsConcretEnAbstraits(List<Budget> budgets) {
    	List<BudgetDisplay> budgetsDisplay = new ArrayList<BudgetDisplay>();
        for (Budget budget : budgets) {
        	BudgetDisplay budgetDisplay = transformerBudgetConcretEnAbstrait(budget);
        	budgetsDisplay.add(budgetDisplay);
        }
        return budgetsDisplay;
    }
    
    /**
     * Null in gives null out. A fetched Budget with no id throws NullPointerException when its id
     * is copied below.
     */
    private BudgetDisplay transformerBudgetConcretEnAbstrait(Budget budget) {
        if (budget == null) {
        	return null;
        }
        BudgetDisplay budgetDisplay = new BudgetDisplay();
        budgetDisplay.setCodeAnalytique(budget.getCodeAnalytique());
        budgetDisplay.setDestinationDepense(budget.getDestinationDepense());
        budgetDisplay.setEntiteBudgetaire(budget.getEntiteBudgetaire());
        budgetDisplay.setId(budget.getId().longValue());
        budgetDisplay.setOperation(budget.getOperation());
        budgetDisplay.setQuotite(budget.getQuotite());
        budgetDisplay.setCodeExercice(budget.getCodeExercice());
        budgetDisplay.setPlanComptable(budget.getPlanComptable());
        budgetDisplay.setModePaiement(budget.getModePaiement());
        return budgetDisplay;
    }
    
    private Budget transformerBudgetAbstraitEnConcret(BudgetDisplay budgetDisplay) {
    	if (budgetDisplay == null) {
    		return null;
    	}
    	Budget budget = null;
        // An existing line is matched by id against the last search. The kept Budget keeps its
        // mission, nature, amounts and validity, and only the selected fields below are
        // overwritten.
        if (budgetDisplay.getId() != null) {
        	// Budget existant : on le reprend dans la derniere recherche
        	for (Budget currentBudget : budgetsDerniereRecherche) {
        		if (budgetDisplay.getId().equals(currentBudget.getId())) {
        			budget = currentBudget;
        			break;
        		}
        	}
        } else {
        	// A new line is attached to this mission, gets the nature configured for the exercise,
        	// is marked valid and starts with both amounts at zero.
        	budget = new Budget();
            budget.setMission(mission);
            // Uses exercice.getExercice(), whereas the list lookups below use exercice.getId().
            budget.setNatureDepense(BudgetParametreHelper.getInstance().rechercherNatureDepenseParametre(exercice.getExercice()));
            budget.setValide(true);
            budget.setMontantBudgetaire(new BigDecimal(0));
            budget.setMontantRembourse(new BigDecimal(0));
        }
        // Applied to both new and reused budgets. If no kept Budget matched the id, budget is
        // still null here and this call throws NullPointerException.
        budget.setEntiteBudgetaire(budgetDisplay.getEntiteBudgetaire());
        budget.setCodeAnalytique(budgetDisplay.getCodeAnalytique());
        budget.setDestinationDepense(budgetDisplay.getDestinationDepense());
        budget.setOperation(budgetDisplay.getOperation());
        budget.setPlanComptable(budgetDisplay.getPlanComptable());
        budget.setModePaiement(budgetDisplay.getModePaiement());
        budget.setCodeExercice(budgetDisplay.getCodeExercice());
        budget.setQuotite(budgetDisplay.getQuotite());
        return budget;
    }

    @Override
    public Long getIdUtilisateurConnecte() {
        // The individual number of the connected user, taken from the Manager's user info.
        return manager.getUserInfo().noIndividu().longValue();
    }

    @Override
    public List<ModePaiement> getListeModePaiement() {

        // Payment modes configured for the year; a null or empty result triggers the REST
        // fallback.
        List<ModePaiement> modesPaiement = BudgetParametreHelper.getInstance().rechercherModesPaiementParametres(exercice.getId());


        if (CollectionUtils.isEmpty(modesPaiement)) {
            modesPaiement = rechercherTousValides(new GfcMissionsClientRest(), exercice.getId());
        }

        return modesPaiement;
    }

    /**
     * GET on /gfc_api/mode_paiements with the valide flag and the year id as query parameters,
     * decoded from JSON into a list of ModePaiement. The client is passed in by the caller.
     */
    public List<ModePaiement> rechercherTousValides(GfcMissionsClientRest gfcMissionsClientRest, int idExercice) {
        return gfcMissionsClientRest.getHttpClientHolder().getWebTarget().path("/gfc_api/mode_paiements")
                .queryParam("valide", BooleanConstants.VRAI.getValue())
                .queryParam("idExercice", idExercice)
                .request(MediaType.APPLICATION_JSON)
                .get(gfcMissionsClientRest.getGenericListType(ModePaiement.class));
    }

    @Override
    public List<PlanComptableExercice> getListePlanComptable() {
        // The same year id feeds both the parameter lookup and the annee criterion of the fallback
        // search.
        Integer annee = exercice.getId();

        List<PlanComptableExercice> plansComptable = BudgetParametreHelper.getInstance().rechercherPlanComptablesParametres(annee);

        if (CollectionUtils.isEmpty(plansComptable)) {
            PlanComptableExerciceCritereMission critereRecherche = new PlanComptableExerciceCritereMission();
            critereRecherche.setAnnee(annee);
            plansComptable = rechercherPourCritere(new GfcMissionsClientRest(), critereRecherche);
        }

        return plansComptable;
    }

    /**
     * POSTs the criteria, serialised to JSON by the client's object mapper, and decodes the JSON
     * reply into a list. It accepts any PlanComptableExerciceCritere; the caller above passes the
     * mission subtype.
     */
    public List<PlanComptableExercice> rechercherPourCritere(GfcMissionsClientRest gfcMissionsClientRest,
                                                                PlanComptableExerciceCritere criteres) {
        JavaObjectMapper mapper = gfcMissionsClientRest.getGfcMissionsObjectMapper();
        return gfcMissionsClientRest.getHttpClientHolder().getWebTarget()
                .path("/gfc_api/plan_comptable_exercices")
                .request(MediaType.APPLICATION_JSON)
                .post(Entity.json(mapper.writeValueAsString(criteres)), gfcMissionsClientRest.getGenericListType(PlanComptableExercice.class));
    }

    @Override
    public List<CodeExercice> getListeCodeExercice() {
        // Lookup in three steps: configured codes for the year; then active codes of level 2 or
        // more for the year with codeMarcheDebut set to "XA"; then, if still empty, the same
        // search without that filter.
        List<CodeExercice> codesExercice = BudgetParametreHelper.getInstance().rechercherCodeExerParametres(exercice.getId());

        if (CollectionUtils.isEmpty(codesExercice)) {
            CodeExerciceCritere critere = new CodeExerciceCritere();
            critere.setActif(true);
            critere.setCodeMarcheDebut("XA");
            critere.setNiveauMin(2L);
            critere.setExercice(exercice.getId());
            codesExercice = rechercherSelonCritere(new GfcMissionsClientRest(), critere);


            if (CollectionUtils.isEmpty(codesExercice)) {
                // Reuses the same criteria object, so only the codeMarcheDebut filter is lifted
                // and the active, level and year filters still apply.
                critere.setCodeMarcheDebut(null);
                codesExercice = rechercherSelonCritere(new GfcMissionsClientRest(), critere);
            }
        }

        return codesExercice;
    }


    /**
     * Same POST-with-JSON-criteria pattern as the plan comptable search, aimed at
     * /gfc_api/code_exercices.
     */
    public List<CodeExercice> rechercherSelonCritere(GfcMissionsClientRest gfcMissionsClientRest,
                                                        CodeExerciceCritere criteres) {
        JavaObjectMapper mapper = gfcMissionsClientRest.getGfcMissionsObjectMapper();
        return gfcMissionsClientRest.getHttpClientHolder().getWebTarget()
                .path("/gfc_api/code_exercices")
                .request(MediaType.APPLICATION_JSON)
                .post(Entity.json(mapper.writeValueAsString(criteres)),
                        gfcMissionsClientRest.getGenericListType(CodeExercice.class));
    }

    @Override
    public List<DestinationDepense> getListeDestinationDepense() {
        // Falls back to the leaf destinations of the year when no destination is configured for
        // it.
        List<DestinationDepense> destinationDepense = BudgetParametreHelper.getInstance().rechercherDestinationDepParametres(exercice.getId());

        if (CollectionUtils.isEmpty(destinationDepense)) {
            destinationDepense = rechercherFeuillesParExercice(new GfcMissionsClientRest(), exercice.getId());
        }

        return destinationDepense;
    }

    public List<DestinationDepense> rechercherFeuillesParExercice(GfcMissionsClientRest gfcMissionsClientRest, Integer exercice) {
        // A null year returns an empty mutable list without calling the API.
        if (exercice == null) {
            return new ArrayList<>();
        }

        // For example, year 5 gives the request path
        // /gfc_api/exercice/5/destination_depenses_feuille.
        String path = "/exercice/" + exercice.toString() + "/destination_depenses_feuille";

        List<DestinationDepense> destinationDepenses = gfcMissionsClientRest.getHttpClientHolder().getWebTarget()
                .path("/gfc_api" + path)
                .request(MediaType.APPLICATION_JSON)
                .get(gfcMissionsClientRest.getGenericListType(DestinationDepense.class));

        // On ne garde que les destinations dont l'etat est renseigne et different de 2
        List<DestinationDepense> destinationDepensesValides = new ArrayList<>();
        for (DestinationDepense destinationDepense : destinationDepenses) {
            // Null entries and entries with no state are dropped before the state value is
            // compared, so equals is never called on null.
            if (destinationDepense != null && destinationDepense.getIdTypeEtat() != null && !destinationDepense.getIdTypeEtat().equals(new Long(2))) {
                destinationDepensesValides.add(destinationDepense);
            }
        }

        // Always a new list, which is empty when no entry passes the filter. A null response body
        // throws NullPointerException in the loop above.
        return destinationDepensesValides;
    }

    @Override
    public PlanComptableExercice getPlanComptableParDefaut() {
        // Read from the preferences on each call; these defaults are not cached here.
        return this.manager.getApp().getPreferences().getPlanComptable();
    }

    @Override
    public ModePaiement getModePaiementParDefaut() {
        return this.manager.getApp().getPreferences().getModePaiement();
    }

    @Override
    public DestinationDepense getDestinationDepenseParDefaut() {
        return this.manager.getApp().getPreferences().getDestinationDepense();
    }

    @Override
    public String getCodeNatureDepenseAUtiliser() {
        // Uses the same parameter lookup as new-budget creation and returns its code. A null
        // lookup result throws NullPointerException.
        return BudgetParametreHelper.getInstance().rechercherNatureDepenseParametre(exercice.getExercice()).getCode();
    }
}
