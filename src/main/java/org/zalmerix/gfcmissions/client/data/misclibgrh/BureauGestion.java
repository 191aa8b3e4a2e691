/*
 * Serializable management-office value holding a code and a long label; it is equal and hashed on
 * the code alone.
 */
package org.zalmerix.gfcmissions.client.data.misclibgrh;

import java.io.Serializable;
import java.util.Objects;

/**
 * Management office of a Corps; identity is the code alone.
 */
public class BureauGestion implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible; changing it breaks reading
	 * earlier ones.
	 */
	private static final long serialVersionUID = 3318790345620159802L;

	private String code;
	private String libelleLong;

	public BureauGestion() {
	}

	public BureauGestion(String code) {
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
		BureauGestion that = (BureauGestion) o;
		// Offices are equal whenever their codes match, including when both codes are null,
		// whatever their labels.
		return Objects.equals(code, that.code);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code);
	}
}
