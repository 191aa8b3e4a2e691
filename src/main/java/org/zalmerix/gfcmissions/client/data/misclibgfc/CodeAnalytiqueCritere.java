/*
 * Carries the optional criteria for an analytic code search: an EB id, an exercise and a validity
 * window. Each field starts null and is stored as given, and nothing here relates the two dates to
 * each other.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Date;

public class CodeAnalytiqueCritere {

	private Long idEb;
	private Integer idExercice;
	private Date debutValidite;
	private Date finValidite;

	public Long getIdEb() {
		return idEb;
	}

	public Integer getIdExercice() {
		return idExercice;
	}

	public Date getDebutValidite() {
		return debutValidite;
	}

	public Date getFinValidite() {
		return finValidite;
	}

	public void setIdEb(Long idEb) {
		this.idEb = idEb;
	}

	public void setIdExercice(Integer idExercice) {
		this.idExercice = idExercice;
	}

	public void setDebutValidite(Date debutValidite) {
		this.debutValidite = debutValidite;
	}

	public void setFinValidite(Date finValidite) {
		this.finValidite = finValidite;
	}

}
