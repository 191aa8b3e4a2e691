package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * Criteria of accounts of the chart of accounts: the year, and the start of the account number
 * (null means any account).
 */
public class PlanComptableExerciceCritere {

	private Integer annee;
	/**
	 * This is a start of the number: "6" covers "6", "60" and "625".
	 */
	private String numDebut;

	public Integer getAnnee() {
		return annee;
	}

	public void setAnnee(Integer annee) {
		this.annee = annee;
	}

	public String getNumDebut() {
		return numDebut;
	}

	public void setNumDebut(String numDebut) {
		this.numDebut = numDebut;
	}
}
