/*
 * Holds one line of an external commitment: its number, its total price including tax and its
 * creation date, with no logic beyond getters and setters. Equality and hash use the id alone, so
 * the same line loaded twice compares equal.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * Line of an external legal commitment (EJ); identity is the id alone.
 */
public class DepEjExtLigne {

	private Long id;
	private String numeroEj;
	private BigDecimal prixTotalTtc;
	private Date dateCreation;

	public DepEjExtLigne() {
	}

	/**
	 * Builds a reference carrying only the id, which is enough for equals and hashCode; the other
	 * fields stay null.
	 */
	public DepEjExtLigne(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumeroEj() {
		return numeroEj;
	}

	public void setNumeroEj(String numeroEj) {
		this.numeroEj = numeroEj;
	}

	public BigDecimal getPrixTotalTtc() {
		return prixTotalTtc;
	}

	public void setPrixTotalTtc(BigDecimal prixTotalTtc) {
		this.prixTotalTtc = prixTotalTtc;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DepEjExtLigne that = (DepEjExtLigne) o;
		// Null ids compare equal, so two unsaved lines match each other.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
