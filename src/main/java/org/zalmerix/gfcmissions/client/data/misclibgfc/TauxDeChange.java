/*
 * Value object for an exchange rate, holding a Long id plus a BigDecimal rate; identity is keyed
 * on the id only.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Exchange rate applied to a leg abroad; identity is the id alone.
 */
public class TauxDeChange {

	private Long id;
	private BigDecimal taux;

	public TauxDeChange() {
	}

	public TauxDeChange(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getTaux() {
		return taux;
	}

	public void setTaux(BigDecimal taux) {
		this.taux = taux;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		TauxDeChange that = (TauxDeChange) o;
		// The rate is ignored, so two instances with the same id but rates such as 1.10 and 1.2
		// are still equal.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
