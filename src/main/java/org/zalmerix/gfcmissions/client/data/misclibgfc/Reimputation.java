/*
 * Value object wrapping only a Long id, which equals and hashCode use; the Long constructor gives
 * a comparable instance from an id alone.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Re-imputation of a budget line; identity is the id alone.
 */
public class Reimputation {

	private Long id;

	public Reimputation() {
	}

	public Reimputation(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Reimputation that = (Reimputation) o;
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
