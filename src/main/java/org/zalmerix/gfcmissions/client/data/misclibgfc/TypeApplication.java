/*
 * Value object for an application type, holding a Long id and a code string; equality and hash use
 * the id alone.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

/**
 * Application that created an expense line (GFC-MISSIONS...); identity is the id alone.
 */
public class TypeApplication {

	private Long id;
	private String code;

	public TypeApplication() {
	}

	public TypeApplication(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		TypeApplication that = (TypeApplication) o;
		// The code is not compared, so two instances that share a code but have different ids are
		// unequal, while a null id on both sides is equal.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
