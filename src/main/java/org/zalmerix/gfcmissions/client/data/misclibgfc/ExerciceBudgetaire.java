package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Budget year; id and exercice both hold the year (2026), callers use either as the year.
 * Identity is the id alone.
 */
public class ExerciceBudgetaire {

	private Integer id;
	/**
	 * Not compared in equals, so two years with the same id but different exercice values are
	 * equal.
	 */
	private Integer exercice;

	public ExerciceBudgetaire() {
	}

	public ExerciceBudgetaire(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getExercice() {
		return exercice;
	}

	public void setExercice(Integer exercice) {
		this.exercice = exercice;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ExerciceBudgetaire that = (ExerciceBudgetaire) o;
		// A null id on both sides counts as equal.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
