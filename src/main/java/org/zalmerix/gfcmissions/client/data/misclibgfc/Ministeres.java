/*
 * Serializable bean for a ministry record. Unlike the id-based entities beside it, its equals and
 * hashCode compare every field, including both dates and temVisible. As a result, two instances
 * with the same id but a different label or visibility flag are not equal.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class Ministeres implements Serializable{

	/**
	 * A fixed serialVersionUID keeps Java serialization from rejecting streams written before
	 * compatible changes to the class.
	 */
	private static final long serialVersionUID = -1583363417782256553L;

	private Long id;
	private Date dateOuverture;
	private Date dateFermeture;
	private String codeMinistere;
	private String lcMinistere;
	private String llMinistere;
	private String temVisible;

	public Ministeres() {
	}

	/**
	 * Takes a primitive long that is boxed into the Long id, so this constructor can never leave
	 * the id null, while the no-argument constructor does.
	 */
	public Ministeres(long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getDateOuverture() {
		return dateOuverture;
	}

	public void setDateOuverture(Date dateOuverture) {
		this.dateOuverture = dateOuverture;
	}

	public Date getDateFermeture() {
		return dateFermeture;
	}

	public void setDateFermeture(Date dateFermeture) {
		this.dateFermeture = dateFermeture;
	}

	public String getCodeMinistere() {
		return codeMinistere;
	}

	public void setCodeMinistere(String codeMinistere) {
		this.codeMinistere = codeMinistere;
	}

	public String getLcMinistere() {
		return lcMinistere;
	}

	public void setLcMinistere(String lcMinistere) {
		this.lcMinistere = lcMinistere;
	}

	public String getLlMinistere() {
		return llMinistere;
	}

	public void setLlMinistere(String llMinistere) {
		this.llMinistere = llMinistere;
	}

	public String getTemVisible() {
		return temVisible;
	}

	public void setTemVisible(String temVisible) {
		this.temVisible = temVisible;
	}
	/**
	 * Compares all seven fields; Date values are equal when they hold the same millisecond
	 * instant.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Ministeres that = (Ministeres) o;
		return Objects.equals(id, that.id) && Objects.equals(dateOuverture, that.dateOuverture) && Objects.equals(dateFermeture, that.dateFermeture) && Objects.equals(codeMinistere, that.codeMinistere) && Objects.equals(lcMinistere, that.lcMinistere) && Objects.equals(llMinistere, that.llMinistere) && Objects.equals(temVisible, that.temVisible);
	}

	/**
	 * Hashes the same seven mutable fields, so changing any of them on an instance held in a
	 * hash-based collection makes it unfindable.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id, dateOuverture, dateFermeture, codeMinistere, lcMinistere, llMinistere, temVisible);
	}

}
