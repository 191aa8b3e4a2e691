/*
 * Mutable holder for one budget line as edited on screen: budgetary entity, operation, spending
 * destination, analytic code, share (quotite), payment mode, accounting plan, fiscal-year code and
 * the id of the stored Budget. SaisieBudgetController builds one from each fetched Budget and
 * turns each back into a Budget when saving. A null id marks a line that has no stored Budget yet.
 * The fields only hold references, so a display and the Budget it was built from share the same
 * field objects.
 */
package org.zalmerix.gfcmissions.client.budget;

import java.math.BigDecimal;

import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeAnalytique;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EntiteBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Operation;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BudgetDisplay {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(BudgetDisplay.class);
	
    /**
     * String keys spelling the names of five of the fields below; nothing in this class reads
     * them.
     */
    public static final String EB_KEY = "entiteBudgetaire";
    public static final String OPE_KEY = "operation";
    public static final String DEST_KEY = "destinationDepense";
    public static final String CA_KEY = "codeAnalytique";
    public static final String QUOTITE_KEY = "quotite";
    private EntiteBudgetaire entiteBudgetaire;
    private Operation operation;
    private DestinationDepense destinationDepense;
    private CodeAnalytique codeAnalytique;
    private BigDecimal quotite;
    /**
     * Null means the line is new: on save the controller builds a fresh Budget instead of reusing
     * one from its last search.
     */
    private Long id;
    private ModePaiement modePaiement;
    private PlanComptableExercice planComptable;
    private CodeExercice codeExer;
    
    public BudgetDisplay() {
        super();
    }
    
    /**
     * Shallow copy: every field except id is copied by reference, so the copy counts as a new line
     * on save and still shares its objects with the source. A null argument throws
     * NullPointerException.
     */
    public BudgetDisplay(BudgetDisplay budgetDisplay) {
    	this.entiteBudgetaire = budgetDisplay.entiteBudgetaire;
    	this.operation = budgetDisplay.operation;
    	this.destinationDepense = budgetDisplay.destinationDepense;
    	this.codeAnalytique = budgetDisplay.codeAnalytique;
    	this.modePaiement = budgetDisplay.modePaiement;
    	this.planComptable = budgetDisplay.planComptable;
    	this.codeExer = budgetDisplay.codeExer;
    	this.quotite = budgetDisplay.quotite;
    }

    public EntiteBudgetaire getEntiteBudgetaire() {
        return entiteBudgetaire;
    }

    public DestinationDepense getDestinationDepense() {
        return destinationDepense;
    }

    public CodeAnalytique getCodeAnalytique() {
        return codeAnalytique;
    }
    
    public BigDecimal getQuotite() {
    	return quotite;
    }
    
    public void setEntiteBudgetaire(EntiteBudgetaire entiteBudgetaire) {
        this.entiteBudgetaire = entiteBudgetaire;
    }

    public void setDestinationDepense(DestinationDepense destinationDepense) {
        this.destinationDepense = destinationDepense;
    }

    public void setCodeAnalytique(CodeAnalytique codeAnalytique) {
        this.codeAnalytique = codeAnalytique;
    }

    public void setQuotite(BigDecimal quotite) {
        this.quotite = quotite;
    }

    public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public ModePaiement getModePaiement() {
        return modePaiement;
    }
	
	public PlanComptableExercice getPlanComptable() {
		return planComptable;
	}
	
	/**
	 * Exposes the codeExer field under the name the controller uses when copying to and from
	 * Budget.
	 */
	public CodeExercice getCodeExercice() {
		return codeExer;
	}
	
	public void setModePaiement(ModePaiement mp) {
        this.modePaiement = mp;
    }

	public void setPlanComptable(PlanComptableExercice planComptable) {
		this.planComptable = planComptable;
	}
	
	public void setCodeExercice(CodeExercice codeExercice) {
		this.codeExer = codeExercice;
	}
}
