/*
 * Mutable record tying amounts, a quotite and an observation to a mission or avance and to a set
 * of budget references: entity, destination, payment mode, accounting plan, nature, analytic code,
 * exercise code, operation and reimputation. Accessors store and return values as given with no
 * checks. Identity rests on id alone, so equals and hashCode ignore every other field. estLiquide
 * asks the linked mission, so the mission must be set before it is called.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class Budget {

	/**
	 * Each key constant below matches the name of the field it points at, so renaming a field
	 * means updating its constant too.
	 */
	public final static String ENTITE_BUDGETAIRE_KEY = "entiteBudgetaire";

	public final static String DESTINATION_DEPENSE_KEY = "destinationDepense";

	public final static String MODE_PAIEMENT_KEY = "modePaiement";

	public final static String PLAN_COMPTABLE_KEY = "planComptable";

	public final static String NATURE_DEPENSE_KEY = "natureDepense";

	public final static String CODE_ANALYTIQUE_KEY = "codeAnalytique";

	public final static String CODE_EXER_KEY = "codeExercice";

	public final static String OPERATION_KEY = "operation";

	public final static String REIMPUTATION_KEY = "reimputation";

	public final static String MONTANT_BUDGETAIRE_KEY = "montantBudgetaire";
	public final static String MONTANT_REMBOURSE_KEY = "montantRembourse";
	public final static String QUOTITE_KEY = "quotite";

	private Date dateCreation;

	private Date dateModification;

	private Avance avance;

	/**
	 * Sole input to equality and hashing; the keyed constructor sets it.
	 */
	private Long id;

	private CodeAnalytique codeAnalytique;

	private CodeExercice codeExercice;

	private DestinationDepense destinationDepense;

	private EntiteBudgetaire entiteBudgetaire;

	private Mission mission;

	private ModePaiement modePaiement;

	private NatureDepense natureDepense;

	private Operation operation;

	private PlanComptableExercice planComptable;

	private Reimputation reimputation;

	/**
	 * Amounts are stored as given, null until set, and no relation between the budgeted and
	 * reimbursed amounts is enforced here.
	 */
	private BigDecimal montantBudgetaire;

	private BigDecimal montantRembourse;

	private String observation;

	private BigDecimal quotite;

	/**
	 * Primitive, so false until set and never null.
	 */
	private boolean valide;

	public Budget() {
	}

	public Budget(Long primaryKeyValue) {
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

	public Avance getAvance() {
		return avance;
	}

	public void setAvance(Avance avance) {
		this.avance = avance;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CodeAnalytique getCodeAnalytique() {
		return codeAnalytique;
	}

	public void setCodeAnalytique(CodeAnalytique codeAnalytique) {
		this.codeAnalytique = codeAnalytique;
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

	public EntiteBudgetaire getEntiteBudgetaire() {
		return entiteBudgetaire;
	}

	public void setEntiteBudgetaire(EntiteBudgetaire entiteBudgetaire) {
		this.entiteBudgetaire = entiteBudgetaire;
	}

	public Mission getMission() {
		return mission;
	}

	public void setMission(Mission mission) {
		this.mission = mission;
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

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public PlanComptableExercice getPlanComptable() {
		return planComptable;
	}

	public void setPlanComptable(PlanComptableExercice planComptable) {
		this.planComptable = planComptable;
	}

	public BigDecimal getMontantBudgetaire() {
		return montantBudgetaire;
	}

	public void setMontantBudgetaire(BigDecimal montantBudgetaire) {
		this.montantBudgetaire = montantBudgetaire;
	}

	public BigDecimal getMontantRembourse() {
		return montantRembourse;
	}

	public void setMontantRembourse(BigDecimal montantRembourse) {
		this.montantRembourse = montantRembourse;
	}

	public String getObservation() {
		return observation;
	}

	public void setObservation(String observation) {
		this.observation = observation;
	}

	public BigDecimal getQuotite() {
		return quotite;
	}

	public void setQuotite(BigDecimal quotite) {
		this.quotite = quotite;
	}

	public boolean isValide() {
		return valide;
	}

	public void setValide(boolean valide) {
		this.valide = valide;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Budget budget = (Budget) o;
		// Two budgets with null ids compare equal, so unsaved instances collapse into one entry in
		// a HashSet; two with id 7 are equal even if their amounts differ.
		return Objects.equals(id, budget.id);
	}

	@Override
	public int hashCode() {
		// Hashes id alone to match equals; reassigning id on an instance already stored in a
		// hashed collection strands it under its old hash.
		return Objects.hash(id);
	}

	public Reimputation getReimputation() {
		return reimputation;
	}

	public void setReimputation(Reimputation reimputation) {
		this.reimputation = reimputation;
	}

	public boolean estLiquide() {
		// Delegates to the mission, not to the avance field; a null mission throws
		// NullPointerException.
		return getMission().estLiquidee();
	}
}
