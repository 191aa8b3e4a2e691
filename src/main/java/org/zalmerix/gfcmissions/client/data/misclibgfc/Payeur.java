/*
 * Value object for a paying body, holding a Long id and its long label; it is compared and hashed
 * by id alone, so the label never affects set or map lookups.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Paying body of a mission; identity is the id alone.
 */
public class Payeur {

	private Long id;
	private String libelleLong;

	public Payeur() {
	}

	public Payeur(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLibelleLong() {
		return libelleLong;
	}

	public void setLibelleLong(String libelleLong) {
		this.libelleLong = libelleLong;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Payeur that = (Payeur) o;
		// Two instances whose ids are both null count as equal.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
