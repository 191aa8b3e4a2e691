/*
 * Plain holder of four nullable values: a year (annee) and the ids idEb, idOperation and
 * idNatureDep. Nothing is validated or defaulted, and each field stays null until it is set.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

public class ImputationBudgetaireCritere {
	private Integer annee;
	
	private Long idEb;
	
	private Long idOperation;
	
	private Long idNatureDep;

	public Integer getAnnee() {
		return annee;
	}

	public void setAnnee(Integer annee) {
		this.annee = annee;
	}

	public Long getIdEb() {
		return idEb;
	}

	public void setIdEb(Long idEb) {
		this.idEb = idEb;
	}

	public Long getIdNatureDep() {
		return idNatureDep;
	}

	public void setIdNatureDep(Long idNatureDep) {
		this.idNatureDep = idNatureDep;
	}

	public Long getIdOperation() {
		return idOperation;
	}

	public void setIdOperation(Long idOperation) {
		this.idOperation = idOperation;
	}	
}
