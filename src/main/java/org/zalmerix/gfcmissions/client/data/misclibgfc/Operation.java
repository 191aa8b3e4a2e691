/*
 * Plain value object for an operation, holding a Long id and its number text; equals and hashCode
 * use the id only, never the number.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Operation (project) a budget line may be charged to; identity is the id alone.
 */
public class Operation {

	private Long id;
	private String opeNumero;

	public Operation() {
	}

	public Operation(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOpeNumero() {
		return opeNumero;
	}

	public void setOpeNumero(String opeNumero) {
		this.opeNumero = opeNumero;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Operation that = (Operation) o;
		// Objects.equals treats two null ids as matching, so two instances without an id are equal
		// and collide in a HashSet.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
