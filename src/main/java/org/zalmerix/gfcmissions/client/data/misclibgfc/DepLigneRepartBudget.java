/*
 * Links one budget distribution to the line it splits, a payment request line or an external
 * commitment line, with its budget entity and its amount including tax. Nothing here checks which
 * link is set or that the amounts add up; the fields hold what callers put in. Equality and hash
 * use the id alone.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Budget distribution of a payment request line or of a commitment line, with its amount
 * including tax. Identity is the id alone.
 */
public class DepLigneRepartBudget {

	private Long id;
	private DepDpLigne depDpLigne;
	private DepEjExtLigne depEjExtLigne;
	private EntiteBudgetaire entiteBudgetaire;
	/**
	 * Held as a BigDecimal, so the amount keeps its decimal scale. Compare amounts with compareTo,
	 * because equals treats 10.0 and 10.00 as different.
	 */
	private BigDecimal montantTtc;

	public DepLigneRepartBudget() {
	}

	public DepLigneRepartBudget(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public DepDpLigne getDepDpLigne() {
		return depDpLigne;
	}

	public void setDepDpLigne(DepDpLigne depDpLigne) {
		this.depDpLigne = depDpLigne;
	}

	public DepEjExtLigne getDepEjExtLigne() {
		return depEjExtLigne;
	}

	public void setDepEjExtLigne(DepEjExtLigne depEjExtLigne) {
		this.depEjExtLigne = depEjExtLigne;
	}

	public EntiteBudgetaire getEntiteBudgetaire() {
		return entiteBudgetaire;
	}

	public void setEntiteBudgetaire(EntiteBudgetaire entiteBudgetaire) {
		this.entiteBudgetaire = entiteBudgetaire;
	}

	public BigDecimal getMontantTtc() {
		return montantTtc;
	}

	public void setMontantTtc(BigDecimal montantTtc) {
		this.montantTtc = montantTtc;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DepLigneRepartBudget that = (DepLigneRepartBudget) o;
		// Two unsaved lines with null ids compare equal.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
