/*
 * Serializable staff record reduced to its Integer file number, which alone drives equals and
 * hashCode.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.io.Serializable;
import java.util.Objects;

/**
 * Staff record of an Individu; identity is the file number alone.
 */
public class Personnel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible; changing it breaks reading
	 * earlier ones.
	 */
	private static final long serialVersionUID = 1820449536126348237L;

	private Integer noDossierPers;

	public Personnel() {
	}

	public Integer getNoDossierPers() {
		return noDossierPers;
	}

	public void setNoDossierPers(Integer noDossierPers) {
		this.noDossierPers = noDossierPers;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Personnel that = (Personnel) o;
		// A null file number on both sides counts as equal.
		return Objects.equals(noDossierPers, that.noDossierPers);
	}

	@Override
	public int hashCode() {
		return Objects.hash(noDossierPers);
	}
}
