package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Expense of a mission: its payment request line (DP) and its external legal commitment line (EJ),
 * either of which may be null. Identity is the id alone.
 */
public class Depense {

	private Long id;
	/**
	 * Either line may be null; callers must check each before use.
	 */
	private DepDpLigne depDpLigne;
	private DepEjExtLigne depEjExtLigne;

	public Depense() {
	}

	public Depense(Long id) {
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

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Depense that = (Depense) o;
		// Compared on id only; the two lines play no part.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
