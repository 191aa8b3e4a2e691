/*
 * Groups an exercise, a budget entity, a spending nature and an operation with four balance
 * amounts. equals and hashCode use only the four reference parts, so imputations that differ only
 * in their balances are equal. Equality relies on each part's own equals, which for
 * EntiteBudgetaire means comparing ids.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Objects;

public class ImputationBudgetaire {
	private ExerciceBudgetaire exercice;
	private EntiteBudgetaire entiteBudgetaire;
	private NatureDepense natureDepense;
	private Operation operation;
	/**
	 * None of the four balances takes part in equality, so a set of imputations keeps a single
	 * entry per combination even when the balances differ.
	 */
	private BigDecimal solde;
	private BigDecimal soldeLimitatif;
	private BigDecimal soldeMutualise;
	private BigDecimal soldeOperation;
	
	public ExerciceBudgetaire getExercice() {
		return exercice;
	}
	public void setExercice(ExerciceBudgetaire exercice) {
		this.exercice = exercice;
	}
	public EntiteBudgetaire getEntiteBudgetaire() {
		return entiteBudgetaire;
	}
	public void setEntiteBudgetaire(EntiteBudgetaire entiteBudgetaire) {
		this.entiteBudgetaire = entiteBudgetaire;
	}
	public NatureDepense getNatureDepense() {
		return natureDepense;
	}
	public void setNatureDepense(NatureDepense natureDepense) {
		this.natureDepense = natureDepense;
	}
	public Operation getOperation() {
		return operation;
	}
	public void setOperation(Operation operation) {
		this.operation = operation;
	}
	public BigDecimal getSolde() {
		return solde;
	}
	public void setSolde(BigDecimal solde) {
		this.solde = solde;
	}
	public BigDecimal getSoldeLimitatif() {
		return soldeLimitatif;
	}
	public void setSoldeLimitatif(BigDecimal soldeLimitatif) {
		this.soldeLimitatif = soldeLimitatif;
	}
	public BigDecimal getSoldeMutualise() {
		return soldeMutualise;
	}
	public void setSoldeMutualise(BigDecimal soldeMutualise) {
		this.soldeMutualise = soldeMutualise;
	}
	public BigDecimal getSoldeOperation() {
		return soldeOperation;
	}
	public void setSoldeOperation(BigDecimal soldeOperation) {
		this.soldeOperation = soldeOperation;
	}
	
	/**
	 * Compares each of the four parts with the null-safe Objects.equals, so a null part matches
	 * only another null part.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		ImputationBudgetaire that = (ImputationBudgetaire) o;
		return Objects.equals(exercice, that.exercice) && Objects.equals(
				entiteBudgetaire, that.entiteBudgetaire) && Objects
				.equals(natureDepense, that.natureDepense) && Objects.equals(
				operation, that.operation);
	}

	/**
	 * Hashes the same four parts as equals; reassigning one of them while the instance is in a
	 * hash-based collection loses it.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(exercice, entiteBudgetaire, natureDepense, operation);
	}
}
