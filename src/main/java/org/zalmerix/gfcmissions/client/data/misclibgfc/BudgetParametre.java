/*
 * Parameter entry whose active reference is the first non-null one among exercise code,
 * destination, payment mode, expense nature and accounting plan, exposed through the
 * CodeLibelleEntite code and label accessors. getType picks that reference, and getCode and
 * getLibelle switch on its result to read the code or label from it. exerciceBudgetaire never
 * influences the type. Equality is by id only.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.Date;
import java.util.Objects;

public class BudgetParametre implements CodeLibelleEntite {

	/**
	 * TYPE_KEY is a dotted path starting at the type property, which getType computes rather than
	 * reading a stored field.
	 */
	public static final String TYPE_KEY = "type.libelle";
	public static final String CODE_KEY = "code";
	public static final String LIBELLE_KEY = "libelle";

	private Date dateCreation;

	private Date dateModification;

	private Long id;

	private CodeExercice codeExercice;

	private DestinationDepense destinationDepense;

	private ExerciceBudgetaire exerciceBudgetaire;

	private ModePaiement modePaiement;

	private NatureDepense natureDepense;

	private PlanComptableExercice planComptable;

	public BudgetParametre() {
	}

	public BudgetParametre(Long primaryKeyValue) {
		id = primaryKeyValue;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public Date getDateModification() {
		return dateModification;
	}

	public void setDateModification(Date dateModification) {
		this.dateModification = dateModification;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CodeExercice getCodeExercice() {
		return codeExercice;
	}

	public void setCodeExercice(CodeExercice codeExercice) {
		this.codeExercice = codeExercice;
	}

	public DestinationDepense getDestinationDepense() {
		return destinationDepense;
	}

	public void setDestinationDepense(DestinationDepense destinationDepense) {
		this.destinationDepense = destinationDepense;
	}

	public ExerciceBudgetaire getExerciceBudgetaire() {
		return exerciceBudgetaire;
	}

	public void setExerciceBudgetaire(ExerciceBudgetaire exerciceBudgetaire) {
		this.exerciceBudgetaire = exerciceBudgetaire;
	}

	public ModePaiement getModePaiement() {
		return modePaiement;
	}

	public void setModePaiement(ModePaiement modePaiement) {
		this.modePaiement = modePaiement;
	}

	public NatureDepense getNatureDepense() {
		return natureDepense;
	}

	public void setNatureDepense(NatureDepense natureDepense) {
		this.natureDepense = natureDepense;
	}

	public PlanComptableExercice getPlanComptable() {
		return planComptable;
	}

	public void setPlanComptable(PlanComptableExercice planComptable) {
		this.planComptable = planComptable;
	}

	public BudgetParametreType getType() {
		// Checks in a fixed order and returns the type of the first non-null reference, so
		// precedence matters: with both codeExercice and modePaiement set the result is
		// CODE_MARCHE and modePaiement is ignored. Returns null when all five are null.
		if(getCodeExercice() != null) {
			return BudgetParametreType.CODE_MARCHE;
		} else if(getDestinationDepense() != null) {
			return BudgetParametreType.DESTINATION;
		} else if(getModePaiement() != null) {
			return BudgetParametreType.MODE_PAIEMENT;
		} else if(getNatureDepense() != null) {
			return BudgetParametreType.NATURE_DEPENSE;
		} else if(getPlanComptable() != null) {
			return BudgetParametreType.PLAN_COMPTABLE;
		}
		return null;
	}

	@Override
	public String getCode() {
		// Empty string, not null, when no reference is set; getType is recomputed on each call,
		// twice here.
		if(getType() == null) {
			return "";
		}

		switch (getType()) {
			case CODE_MARCHE: return getCodeExercice().getCode();
			case DESTINATION: return getDestinationDepense().getCode();
			case MODE_PAIEMENT: return getModePaiement().getCode();
			case NATURE_DEPENSE: return getNatureDepense().getCode();
			case PLAN_COMPTABLE: return getPlanComptable().getCode();
			// Reached only for a BudgetParametreType constant other than the five handled, and
			// then yields null rather than an empty string.
			default: return null;
		}
	}

	@Override
	public String getLibelle() {
		// Same precedence as getCode, so for an unchanged instance the label comes from the same
		// reference as the code.
		if(getType() == null) {
			return "";
		}

		switch (getType()) {
			case CODE_MARCHE: return getCodeExercice().getLibelle();
			case DESTINATION: return getDestinationDepense().getLibelle();
			case MODE_PAIEMENT: return getModePaiement().getLibelle();
			case NATURE_DEPENSE: return getNatureDepense().getLibelle();
			case PLAN_COMPTABLE: return getPlanComptable().getLibelle();
			default: return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BudgetParametre that = (BudgetParametre) o;
		// Id alone decides equality, so two entries with null ids are equal whatever they
		// reference.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
