/*
 * Mutable bean for a budget entity, identified for equals and hashCode by id alone. Two methods
 * build path-like labels from the establishment, budget unit, responsibility centre and
 * sub-centre, skipping null parts. The two methods use different separators and handle a missing
 * leading part differently.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Objects;

public class EntiteBudgetaire {
	/**
	 * The values match the property names behind getUbCrSousCr, getUniteBudgetaire,
	 * getCentreResponsabilite and getSousCR.
	 */
	public static final String UB_CR_SOUSCR_KEY = "ubCrSousCr";
	public static final String UB_KEY = "uniteBudgetaire";
	public static final String CR_KEY = "centreResponsabilite";
	public static final String SOUS_CR_KEY = "sousCR";

	private Structure structure;
	private Long id;
	private boolean limitativeReglementaire;
	private Long idLogo;
	private Long idNatureBudgetaire;
	private String centreResponsabilite;
	private String idEtablissement;
	private String libelle;
	private Integer niveau;
	private Long idPere;
	private String sousCR;
	private String uniteBudgetaire;
	private String univ;
	private Long idTypeEntite;

	public EntiteBudgetaire() {
		// Constructeur vide
	}

	/**
	 * Sets only the id, which is all that equals and hashCode need.
	 */
	public EntiteBudgetaire(Long primaryKeyValue) {
		this.id = primaryKeyValue;
	}

	public Structure getStructure() {
		return structure;
	}

	public void setStructure(Structure structure) {
		this.structure = structure;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isLimitativeReglementaire() {
		return limitativeReglementaire;
	}

	public void setLimitativeReglementaire(boolean limitativeReglementaire) {
		this.limitativeReglementaire = limitativeReglementaire;
	}

	public Long getIdLogo() {
		return idLogo;
	}

	public void setIdLogo(Long idLogo) {
		this.idLogo = idLogo;
	}

	public Long getIdNatureBudgetaire() {
		return idNatureBudgetaire;
	}

	public void setIdNatureBudgetaire(Long idNatureBudgetaire) {
		this.idNatureBudgetaire = idNatureBudgetaire;
	}

	public String getCentreResponsabilite() {
		return centreResponsabilite;
	}

	public void setCentreResponsabilite(String centreResponsabilite) {
		this.centreResponsabilite = centreResponsabilite;
	}

	public String getIdEtablissement() {
		return idEtablissement;
	}

	public void setIdEtablissement(String idEtablissement) {
		this.idEtablissement = idEtablissement;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public Integer getNiveau() {
		return niveau;
	}

	public void setNiveau(Integer niveau) {
		this.niveau = niveau;
	}

	public Long getIdPere() {
		return idPere;
	}

	public void setIdPere(Long idPere) {
		this.idPere = idPere;
	}

	public String getSousCR() {
		return sousCR;
	}

	public void setSousCR(String sousCR) {
		this.sousCR = sousCR;
	}

	public String getUniteBudgetaire() {
		return uniteBudgetaire;
	}

	public void setUniteBudgetaire(String uniteBudgetaire) {
		this.uniteBudgetaire = uniteBudgetaire;
	}

	public String getUniv() {
		return univ;
	}

	public void setUniv(String univ) {
		this.univ = univ;
	}

	public Long getIdTypeEntite() {
		return idTypeEntite;
	}

	public void setIdTypeEntite(Long idTypeEntite) {
		this.idTypeEntite = idTypeEntite;
	}

	/**
	 * @return Chaîne formée de l'unité budgétaire, le CR et le sous CR (séparés par un slash) si elle sont non nulles
	 */
	public String getUbCrSousCr() {
		// Separators are spaced here: UB "900", CR "CR1" and a null sub-CR give "900 / CR1". The
		// CR separator is appended whether or not a UB came before it, so a null UB with CR "CR1"
		// gives " / CR1".
		final StringBuilder sb = new StringBuilder();
		if (uniteBudgetaire != null) {
			sb.append(uniteBudgetaire);
		}
		if (centreResponsabilite != null) {
			sb.append(" / ");
			sb.append(centreResponsabilite);
		}
		if (sousCR != null) {
			sb.append(" / ");
			sb.append(sousCR);
		}
		return sb.toString();
	}

	/**
	 * Joins the same parts with a bare "/" and prefixes idEtablissement. Only the UB step checks
	 * for earlier text. So etab "E1", a null UB and CR "CR1" give "E1/CR1", but a null etab and UB
	 * with CR "CR1" give "/CR1".
	 */
	public String getEtabUbCrSousCr() {
		final StringBuilder sb = new StringBuilder();
		if (idEtablissement != null) {
			sb.append(idEtablissement);
		}
		if (uniteBudgetaire != null) {
			// This length check keeps a leading slash off when no establishment was appended.
			if (sb.length() > 0) {
				sb.append("/");
			}
			sb.append(uniteBudgetaire);
		}
		if (centreResponsabilite != null) {
			sb.append("/");
			sb.append(centreResponsabilite);
		}
		if (sousCR != null) {
			sb.append("/");
			sb.append(sousCR);
		}
		return sb.toString();
	}

	/**
	 * Compares ids only, with an exact class check; two null ids count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		EntiteBudgetaire that = (EntiteBudgetaire) o;
		return Objects.equals(id, that.id);
	}

	/**
	 * Hashes only the id, so changing it while the instance sits in a hash-based collection makes
	 * the instance unfindable.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
