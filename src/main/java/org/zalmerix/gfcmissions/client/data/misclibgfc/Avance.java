/*
 * Value object for an advance on a mission: amount, payment date, payment mode and the liquidee
 * flag, held as set with no checks. equals and hashCode use the id alone, so two instances with
 * the same id match whatever their other fields hold.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * Advance paid to the missionary before the mission is settled; liquidee is true once the authorising
 * officer has validated its payment request. Identity is the id alone.
 */
public class Avance {

	private Long id;
	private Mission mission;
	private BigDecimal montant;
	private Date datePaiement;
	private ModePaiement modePaiement;
	private boolean liquidee;

	public Avance() {
	}

	public Avance(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Mission getMission() {
		return mission;
	}

	public void setMission(Mission mission) {
		this.mission = mission;
	}

	public BigDecimal getMontant() {
		return montant;
	}

	public void setMontant(BigDecimal montant) {
		this.montant = montant;
	}

	public Date getDatePaiement() {
		return datePaiement;
	}

	public void setDatePaiement(Date datePaiement) {
		this.datePaiement = datePaiement;
	}

	public ModePaiement getModePaiement() {
		return modePaiement;
	}

	public void setModePaiement(ModePaiement modePaiement) {
		this.modePaiement = modePaiement;
	}

	public boolean isLiquidee() {
		return liquidee;
	}

	public void setLiquidee(boolean liquidee) {
		this.liquidee = liquidee;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass instead of using instanceof means an instance of a subclass never
		// equals an Avance.
		if (o == null || getClass() != o.getClass()) return false;
		Avance that = (Avance) o;
		// Two unsaved advances whose ids are both null compare equal, since Objects.equals(null,
		// null) is true.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
