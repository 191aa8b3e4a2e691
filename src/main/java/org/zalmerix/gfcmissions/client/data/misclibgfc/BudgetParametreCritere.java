package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * Criteria of budget parameters: the year and the kind of element; null means not set.
 */
public class BudgetParametreCritere {

	/**
	 * Boxed types, so an unset criterion is null rather than 0.
	 */
	private Integer idExercice;
	private BudgetParametreType type;

	public BudgetParametreCritere() {
	}

	public Integer getIdExercice() {
		return idExercice;
	}

	public void setIdExercice(Integer idExercice) {
		this.idExercice = idExercice;
	}

	public BudgetParametreType getType() {
		return type;
	}

	public void setType(BudgetParametreType type) {
		this.type = type;
	}
}
