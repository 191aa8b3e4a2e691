package org.zalmerix.gfcmissions.common.rest;

import java.util.ArrayList;
import java.util.List;

import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametre;

/**
 * Enveloppe JSON d'une liste de paramètres budgétaires, envoyée et reçue par les ressources qui
 * traitent plusieurs paramètres à la fois.
 */
public class BudgetParametreList {

	/**
	 * Starts empty so that a list read from JSON without this field is not null; the setter can
	 * still store null.
	 */
	private List<BudgetParametre> budgetParametres = new ArrayList<BudgetParametre>();

	public BudgetParametreList() {
	}

	public BudgetParametreList(List<BudgetParametre> budgetParametres) {
		// Keeps the caller's list itself, so later changes to that list show here too.
		this.budgetParametres = budgetParametres;
	}

	public List<BudgetParametre> getBudgetParametres() {
		return budgetParametres;
	}

	public void setBudgetParametres(List<BudgetParametre> budgetParametres) {
		this.budgetParametres = budgetParametres;
	}
}
