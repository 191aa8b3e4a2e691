/*
 * Groups what one save request sends: the Budgets to create or update, the Budgets to delete, and
 * a validation flag that starts true. SaisieBudgetController fills both lists and passes the
 * holder to BudgetHelper.enregistrer.
 */
package org.zalmerix.gfcmissions.client.budget;

import java.util.List;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;

/**
 * Technique : permet de recuperer les budgets modifies/ajoutes/supprimes.
 */
public class BudgetSauvegardeHolder {

    /**
     * Starts true; the shown controller never calls the setter, so its saves always carry true.
     */
    private boolean effectuerValidation = true;

    /**
     * Both lists stay null until their setters are called.
     */
    private List<Budget> budgetsAEnregistrer;
    private List<Budget> budgetsASupprimer;

    public List<Budget> getBudgetsAEnregistrer() {
        return budgetsAEnregistrer;
    }

    public List<Budget> getBudgetsASupprimer() {
        return budgetsASupprimer;
    }

    public void setBudgetsAEnregistrer(List<Budget> budgetsAEnregistrer) {
        this.budgetsAEnregistrer = budgetsAEnregistrer;
    }

    public void setBudgetsASupprimer(List<Budget> budgetsASupprimer) {
        this.budgetsASupprimer = budgetsASupprimer;
    }
    
    public boolean isEffectuerValidation() {
        return effectuerValidation;
    }
    
    public void setEffectuerValidation(boolean effectuerValidation) {
        this.effectuerValidation = effectuerValidation;
    }
}
