/*
 * Mission record that bundles links to reference entities (individual, payer, bank details, budget
 * year), two separate Etat states, amounts, dates and audit users, plus its lists of trips and
 * budgets. Apart from the accessors, only equality and the two state tests hold logic. Identity
 * rests on id alone. estLiquidee and estTerminee compare the code of the main etat with the code
 * of an Etat.EtatEnum constant. MissionTrajet keeps a back-reference to a Mission and reads its
 * dateDebut and dateFin during its own validation, so those dates must be set before trips are
 * validated.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import org.zalmerix.gfcmissions.client.data.misclibgrh.Corps;
import org.zalmerix.gfcmissions.client.data.misclibref.Fournisseur;
import org.zalmerix.gfcmissions.client.data.misclibref.Individu;
import org.zalmerix.gfcmissions.client.data.misclibref.Rib;

public class Mission {
	public static final String NUMERO_KEY = "numero";
	public static final String INDIVIDU_KEY = "individu";
	public static final String ETAT_KEY = "etat";
	public static final String ETAT_BUDGETAIRE_KEY = "etatBudgetaire";
	public static final String DATE_DEBUT_KEY = "datedebut";
	public static final String DATE_FIN_KEY = "datefin";
	public static final String MOTIF_KEY = "motif";

	//Liens à d'autres Entités
	private Corps corps;
	private ExerciceBudgetaire exerciceBudgetaire;
	private Fournisseur fournisseur;
	private Individu individu;
	private Payeur payeur;
	private Rib rib;
	private TitreMission titreMission;

	//Lien vers les états
	private Etat etat;
	/**
	 * etatBudgetaire is a second Etat kept apart from etat; estLiquidee and estTerminee look only
	 * at etat, never at this one.
	 */
	private Etat etatBudgetaire;

	//Attributs
	private Long id;
	/**
	 * numero is separate from id, and equals and hashCode ignore it, so two objects with the same
	 * numero but different ids are not equal.
	 */
	private Long numero;
	private BigDecimal montantPaiement;
	private BigDecimal montantTotal;
	private String motif;
	private String observations;
	private String residence;
	private String complementCorps;
	private String complementPayeur;
	/**
	 * Numerator and denominator are stored as two fields of different types (BigDecimal and
	 * Integer). Nothing in this class divides them, so a zero or null denominator raises no error
	 * here.
	 */
	private BigDecimal numerateurQuotientRemboursement;
	private Integer denominateurQuotientRemboursement;
	/**
	 * Primitive flags default to false on a new Mission, so an unset flag cannot be told apart
	 * from an explicit false.
	 */
	private boolean chargeAPayer;
	private boolean valide;

	//Gestion des utilisateurs et dates
	private Utilisateur utilisateurCreation;
	private Utilisateur utilisateurModification;
	private LocalDateTime dateDebut;
	private LocalDateTime dateFin;
	private LocalDateTime dateCreation;
	private LocalDateTime dateModification;

	// Les différents trajets et budgets de la mission
	private List<MissionTrajet> trajets;

	private List<Budget> budgets;

	/**
	 * Leaves every field null or false, including id, which matters for equals below.
	 */
	public Mission() {
	}

	/**
	 * Sets only id; such an object equals a fully loaded Mission with the same id, since equality
	 * reads nothing else.
	 */
	public Mission(Long id) {
		this.id = id;
	}

	public Corps getCorps() {
		return corps;
	}

	public void setCorps(Corps corps) {
		this.corps = corps;
	}

	public String getComplementCorps() {
		return complementCorps;
	}

	public void setComplementCorps(String complementCorps) {
		this.complementCorps = complementCorps;
	}

	public String getComplementPayeur() {
		return complementPayeur;
	}

	public void setComplementPayeur(String complementPayeur) {
		this.complementPayeur = complementPayeur;
	}

	public LocalDateTime getDateDebut() {
		return dateDebut;
	}

	public void setDateDebut(LocalDateTime dateDebut) {
		this.dateDebut = dateDebut;
	}

	public LocalDateTime getDateFin() {
		return dateFin;
	}

	public void setDateFin(LocalDateTime dateFin) {
		this.dateFin = dateFin;
	}

	public LocalDateTime getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(LocalDateTime dateCreation) {
		this.dateCreation = dateCreation;
	}

	public Integer getDenominateurQuotientRemboursement() {
		return denominateurQuotientRemboursement;
	}

	public void setDenominateurQuotientRemboursement(Integer denominateurQuotientRemboursement) {
		this.denominateurQuotientRemboursement = denominateurQuotientRemboursement;
	}

	public LocalDateTime getDateModification() {
		return dateModification;
	}

	public void setDateModification(LocalDateTime dateModification) {
		this.dateModification = dateModification;
	}

	public Etat getEtat() {
		return etat;
	}

	public void setEtat(Etat etat) {
		this.etat = etat;
	}

	public Etat getEtatBudgetaire() {
		return etatBudgetaire;
	}

	public void setEtatBudgetaire(Etat etatBudgetaire) {
		this.etatBudgetaire = etatBudgetaire;
	}

	public ExerciceBudgetaire getExerciceBudgetaire() {
		return exerciceBudgetaire;
	}

	public void setExerciceBudgetaire(ExerciceBudgetaire exerciceBudgetaire) {
		this.exerciceBudgetaire = exerciceBudgetaire;
	}

	public Fournisseur getFournisseur() {
		return fournisseur;
	}

	public void setFournisseur(Fournisseur fournisseur) {
		this.fournisseur = fournisseur;
	}

	public Individu getIndividu() {
		return individu;
	}

	public void setIndividu(Individu individu) {
		this.individu = individu;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Payeur getPayeur() {
		return payeur;
	}

	public void setPayeur(Payeur payeur) {
		this.payeur = payeur;
	}

	public Rib getRib() {
		return rib;
	}

	public void setRib(Rib rib) {
		this.rib = rib;
	}

	public TitreMission getTitreMission() {
		return titreMission;
	}

	public void setTitreMission(TitreMission titreMission) {
		this.titreMission = titreMission;
	}

	public BigDecimal getMontantPaiement() {
		return montantPaiement;
	}

	public void setMontantPaiement(BigDecimal montantPaiement) {
		this.montantPaiement = montantPaiement;
	}

	public BigDecimal getMontantTotal() {
		return montantTotal;
	}

	public void setMontantTotal(BigDecimal montantTotal) {
		this.montantTotal = montantTotal;
	}

	public String getMotif() {
		return motif;
	}

	public void setMotif(String motif) {
		this.motif = motif;
	}

	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
	}

	public BigDecimal getNumerateurQuotientRemboursement() {
		return numerateurQuotientRemboursement;
	}

	public void setNumerateurQuotientRemboursement(BigDecimal numerateurQuotientRemboursement) {
		this.numerateurQuotientRemboursement = numerateurQuotientRemboursement;
	}

	public String getObservations() {
		return observations;
	}

	public void setObservations(String observations) {
		this.observations = observations;
	}

	public String getResidence() {
		return residence;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public boolean isChargeAPayer() {
		return chargeAPayer;
	}

	public void setChargeAPayer(boolean chargeAPayer) {
		this.chargeAPayer = chargeAPayer;
	}

	public boolean isValide() {
		return valide;
	}

	public void setValide(boolean valide) {
		this.valide = valide;
	}

	public Utilisateur getUtilisateurCreation() {
		return utilisateurCreation;
	}

	public void setUtilisateurCreation(Utilisateur utilisateurCreation) {
		this.utilisateurCreation = utilisateurCreation;
	}

	public Utilisateur getUtilisateurModification() {
		return utilisateurModification;
	}

	public void setUtilisateurModification(Utilisateur utilisateurModification) {
		this.utilisateurModification = utilisateurModification;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it are seen by this
	 * mission; it is null until setTrajets is called.
	 */
	public List<MissionTrajet> getTrajets() {
		return trajets;
	}

	public void setTrajets(List<MissionTrajet> trajets) {
		this.trajets = trajets;
	}

	public List<Budget> getBudgets() {
		return budgets;
	}

	public void setBudgets(List<Budget> budgets) {
		this.budgets = budgets;
	}

	/**
	 * Equality uses only id and requires the exact same class, so a subclass instance never equals
	 * a plain Mission. Two missions whose ids are both null are equal, because Objects.equals
	 * treats two nulls as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Mission mission = (Mission) o;
		return Objects.equals(id, mission.id);
	}

	/**
	 * Hashes the same single field as equals, keeping the two consistent; a mission held in a
	 * HashSet must not have its id changed afterwards, or it can no longer be found there.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * Needs a non-null etat whose code is non-null, because both are dereferenced directly; the
	 * result is true only when that code equals the code of EtatEnum.LIQUIDEE.
	 */
	public boolean estLiquidee() {
		return getEtat().getCode().equals(Etat.EtatEnum.LIQUIDEE.getCode());
	}

	/**
	 * Same test as estLiquidee, made against EtatEnum.TERMINEE, with the same need for a non-null
	 * etat and code.
	 */
	public boolean estTerminee() {
		return getEtat().getCode().equals(Etat.EtatEnum.TERMINEE.getCode());
	}

	// Aucune validation n'est effectuée ici
	public void validationPremission() {
	}
}
