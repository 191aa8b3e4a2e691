/*
 * Contract between the budget input screen and its data: read the mission's budget lines, fetch
 * the choice list and default for each field, and save edits and deletions together.
 * SaisieBudgetController implements it with parameter lookups and REST fallbacks.
 */
package org.zalmerix.gfcmissions.client.budget;

import java.util.List;

import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;

public interface ISaisieBudgetCtrl {
    
    public List<BudgetDisplay> getListeBudgets();
    
    public List<ModePaiement> getListeModePaiement();
    
    public List<DestinationDepense> getListeDestinationDepense();

    public List<PlanComptableExercice> getListePlanComptable();

    public List<CodeExercice> getListeCodeExercice();
    
    /**
     * In the implementation, lines that carry an id must come from the latest getListeBudgets
     * call, because they are matched against that result.
     */
    public void enregistrerBudgets(List<BudgetDisplay> budgets, List<BudgetDisplay> budgetsSupprimes);

    public Long getIdUtilisateurConnecte();

    public PlanComptableExercice getPlanComptableParDefaut();

    public ModePaiement getModePaiementParDefaut();

    public DestinationDepense getDestinationDepenseParDefaut();

    public String getCodeNatureDepenseAUtiliser();
}
