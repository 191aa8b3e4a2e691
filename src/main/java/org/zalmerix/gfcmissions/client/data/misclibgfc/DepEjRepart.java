/*
 * Pairs a commitment id with its list of budget distribution lines; the list is stored and
 * returned as given, and no copy is made here. Equality and hash use the id alone, so the reparts
 * play no part in comparisons.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.List;
import java.util.Objects;

/**
 * Legal commitment (EJ) of a mission with its budget distribution lines. Identity is the id
 * alone.
 */
public class DepEjRepart {

	private Long id;
	/**
	 * Stays null until set, since no default list is created.
	 */
	private List<DepLigneRepartBudget> reparts;

	public DepEjRepart() {
	}

	public DepEjRepart(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<DepLigneRepartBudget> getReparts() {
		return reparts;
	}

	public void setReparts(List<DepLigneRepartBudget> reparts) {
		this.reparts = reparts;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DepEjRepart that = (DepEjRepart) o;
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
