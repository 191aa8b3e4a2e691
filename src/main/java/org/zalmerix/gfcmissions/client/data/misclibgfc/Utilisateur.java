/*
 * Value object for an application user, holding its own Long id, a separate persId and a linked
 * Individu; equals and hashCode use the id alone.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

import org.zalmerix.gfcmissions.client.data.misclibref.Individu;

/**
 * Application user; id is its utlOrdre. Identity is the id alone.
 */
public class Utilisateur {

	private Long id;
	private Long persId;
	/**
	 * Held by reference and ignored by equality, like persId, so two users with the same id but
	 * different Individu objects are equal.
	 */
	private Individu individu;

	public Utilisateur() {
	}

	public Utilisateur(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPersId() {
		return persId;
	}

	public void setPersId(Long persId) {
		this.persId = persId;
	}

	public Individu getIndividu() {
		return individu;
	}

	public void setIndividu(Individu individu) {
		this.individu = individu;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Utilisateur that = (Utilisateur) o;
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
