/*
 * Wraps one Avance with three extra flags and exposes its amount, liquidation flag and mission by
 * delegating to it; a static helper totals the amounts of the liquidated entries in a list. The
 * wrapped avance must be set before any delegating getter is called, or that getter throws
 * NullPointerException.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class AvanceBean {

	/**
	 * Dotted property paths rooted at the wrapped avance field.
	 */
	public final static String MONTANT_KEY = "avance.montant";
	public final static String LIQUIDEE_KEY = "avance.liquidee";
	public final static String DATE_PAIEMENT_KEY = "avance.datePaiement";
	public final static String MODE_PAIEMENT_KEY = "avance.modePaiement.code";

	private Avance avance;

	private boolean rejet;

	private boolean etatAvantVisaComptable;

	private boolean surExerciceCourant;

	public Avance getAvance() {
		return avance;
	}

	public void setAvance(Avance avance) {
		this.avance = avance;
	}

	public boolean isLiquidee() {
		return avance.isLiquidee();
	}

	public boolean isRejet() {
		return rejet;
	}

	public void setRejet(boolean rejet) {
		this.rejet = rejet;
	}

	public boolean isEtatAvantVisaComptable() {
		return etatAvantVisaComptable;
	}

	public void setEtatAvantVisaComptable(boolean etatAvantVisaComptable) {
		this.etatAvantVisaComptable = etatAvantVisaComptable;
	}

	public boolean isSurExerciceCourant() {
		return surExerciceCourant;
	}

	public void setSurExerciceCourant(boolean surExerciceCourant) {
		this.surExerciceCourant = surExerciceCourant;
	}

	public BigDecimal getMontant() {
		return avance.getMontant();
	}

	public Mission getMission() {
		return avance.getMission();
	}

	/**
	 * @param avances avances a totaliser
	 * @return somme des montants des avances liquidees
	 */
	public static BigDecimal montant(List<AvanceBean> avances) {
		// Starts from zero, so an empty list yields 0, and an entry that is not liquidated adds
		// nothing. Example: liquidated 120.50 and 30 plus a non-liquidated 99 gives 150.50. A null
		// list, a null element or a null amount on a liquidated element throws
		// NullPointerException.
		BigDecimal montantAvances = new BigDecimal(0);
		for(AvanceBean avance: avances) {
			if(avance.isLiquidee()) {
				montantAvances = montantAvances.add(avance.getMontant());
			}
		}
		return montantAvances;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AvanceBean that = (AvanceBean) o;
		return rejet == that.rejet && etatAvantVisaComptable == that.etatAvantVisaComptable && surExerciceCourant == that.surExerciceCourant && Objects.equals(avance, that.avance);
	}

	@Override
	public int hashCode() {
		return Objects.hash(avance, rejet, etatAvantVisaComptable, surExerciceCourant);
	}
}
