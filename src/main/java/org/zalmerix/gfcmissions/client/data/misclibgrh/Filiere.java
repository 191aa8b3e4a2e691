/*
 * Serializable branch value holding a code and a long label; it is compared and hashed by code
 * alone.
 */
package org.zalmerix.gfcmissions.client.data.misclibgrh;

import java.io.Serializable;
import java.util.Objects;

/**
 * Branch of a Corps; identity is the code alone.
 */
public class Filiere implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible; changing it breaks reading
	 * earlier ones.
	 */
	private static final long serialVersionUID = 5964217398201354776L;

	private String code;
	private String libelleLong;

	public Filiere() {
	}

	public Filiere(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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
		Filiere that = (Filiere) o;
		// Equal whenever the codes match, including when both are null, whatever the labels.
		return Objects.equals(code, that.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}
}
