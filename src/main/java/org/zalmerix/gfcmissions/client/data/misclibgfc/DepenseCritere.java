package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * Criteria of the main expense of a mission: depDpSeulement and depDpNonNull keep an expense with a
 * payment request line, depEjExtNonNull one with an external commitment line; null means not set.
 */
public class DepenseCritere {

	private Long idMission;
	/**
	 * Boolean rather than boolean, so null leaves a criterion out instead of meaning false.
	 */
	private Boolean depDpSeulement;
	private Boolean depEjExtNonNull;
	/**
	 * Can be set together with depEjExtNonNull; each is read on its own.
	 */
	private Boolean depDpNonNull;

	public DepenseCritere() {
	}

	public Long getIdMission() {
		return idMission;
	}

	public void setIdMission(Long idMission) {
		this.idMission = idMission;
	}

	public Boolean getDepDpSeulement() {
		return depDpSeulement;
	}

	public void setDepDpSeulement(Boolean depDpSeulement) {
		this.depDpSeulement = depDpSeulement;
	}

	public Boolean getDepEjExtNonNull() {
		return depEjExtNonNull;
	}

	public void setDepEjExtNonNull(Boolean depEjExtNonNull) {
		this.depEjExtNonNull = depEjExtNonNull;
	}

	public Boolean getDepDpNonNull() {
		return depDpNonNull;
	}

	public void setDepDpNonNull(Boolean depDpNonNull) {
		this.depDpNonNull = depDpNonNull;
	}
}
