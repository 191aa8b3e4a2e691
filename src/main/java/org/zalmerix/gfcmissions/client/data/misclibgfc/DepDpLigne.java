/*
 * Holds one line with its amounts, VAT rate, type, state, dates kept as strings, the users
 * recorded for ordonnateur and accounting decisions, and its payment mode. The etat string drives
 * a set of boolean predicates, each comparing it with the code of one TypeEtat.TypeEtatEnum value.
 * getNomPrenomUtilisateurSelonEtat picks which recorded user to display and gives the accounting
 * user priority. Equality and hashing depend only on id.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.math.BigDecimal;
import java.util.Objects;

import org.zalmerix.gfcmissions.client.data.misclibref.Individu;

public class DepDpLigne {

	/**
	 * Each key equals the name of a property readable through a getter here; the name key matches
	 * the derived getNomPrenomUtilisateurSelonEtat rather than a stored field.
	 */
	public static final String ETAT_KEY = "etat";
    public static final String DATE_CREATION_KEY = "dateCreation";
    public static final String DATE_VISA_OU_REJET_COMPT_KEY = "dateVisaOuRejetComptable";
    public static final String NOM_PRENOM_UTILISATEUR_SELON_ETAT_KEY = "nomPrenomUtilisateurSelonEtat";
    public static final String MODE_PAIEMENT_KEY = "modePaiement";

    public static final String PREFIX_AVANCE = "AVANCE ";

    private Long idAttribution;
	private Long idCodeExercice;
	private Long idDepDp;
	private Long idDepFacture;

	private String numDepDp;

	private Long id;
	private String libelle;
    private BigDecimal montantHt;
	private BigDecimal quantite;
    private BigDecimal tauxTva;
    private Long idTva;
    private TypeApplication typeApplication;
	private String type;

	private Long persId;
	
	private Long version;

    private ModePaiement modePaiement;

	/**
	 * Dates are kept as strings, so this class neither parses nor orders them.
	 */
	private String dateCreation;
	private String dateValidOuRefusOrdo;
	private String dateVisaOuRejetComptable;
	/**
	 * Besides their accessors, only getNomPrenomUtilisateurSelonEtat reads these two users.
	 */
	private Utilisateur utilisateurValidOuRefusOrdo;
	private Utilisateur utilisateurVisaOuRejetComptable;

	/**
	 * Holds a state code that the is* predicates below compare against TypeEtat.TypeEtatEnum
	 * codes; it may be null.
	 */
	private String etat;


	public DepDpLigne() {}

	/**
	 * Only id is set, and that is all equals and hashCode look at.
	 */
	public DepDpLigne(Long id) {
		this.id = id;
	}

	public Long getIdAttribution() {
		return idAttribution;
	}

	public void setIdAttribution(Long idAttribution) {
		this.idAttribution = idAttribution;
	}

	public Long getIdCodeExercice() {
		return idCodeExercice;
	}

	public void setIdCodeExercice(Long idCodeExercice) {
		this.idCodeExercice = idCodeExercice;
	}

	public Long getIdDepDp() {
		return idDepDp;
	}

	public void setIdDepDp(Long idDepDp) {
		this.idDepDp = idDepDp;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public BigDecimal getMontantHt() {
		return montantHt;
	}

	public void setMontantHt(BigDecimal montantHt) {
		this.montantHt = montantHt;
	}

	public BigDecimal getQuantite() {
		return quantite;
	}

	public void setQuantite(BigDecimal quantite) {
		this.quantite = quantite;
	}

	public BigDecimal getTauxTva() {
		return tauxTva;
	}

	public void setTauxTva(BigDecimal tauxTva) {
		this.tauxTva = tauxTva;
	}

	public Long getIdTva() {
		return idTva;
	}

	public void setIdTva(Long idTva) {
		this.idTva = idTva;
	}

	public TypeApplication getTypeApplication() {
		return typeApplication;
	}

	public void setTypeApplication(TypeApplication typeApplication) {
		this.typeApplication = typeApplication;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DepDpLigne that = (DepDpLigne) o;
		// Compares id alone, so two instances with null ids are equal and the other fields never
		// matter.
		return Objects.equals(id, that.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	public String getNumDepDp() {
		return numDepDp;
	}

	public void setNumDepDp(String numDepDp) {
		this.numDepDp = numDepDp;
	}

	public Long getPersId() {
		return persId;
	}

	public void setPersId(Long persId) {
		this.persId = persId;
	}
	
	public Long getVersion() {
		return version;
	}
	
	public void setVersion(Long version) {
		this.version = version;
	}

	public ModePaiement getModePaiement() {
		return modePaiement;
	}

	public String getDateValidOuRefusOrdo() {
		return dateValidOuRefusOrdo;
	}

	public String getDateVisaOuRejetComptable() {
		return dateVisaOuRejetComptable;
	}

	public Utilisateur getUtilisateurValidOuRefusOrdo() {
		return utilisateurValidOuRefusOrdo;
	}

	public Utilisateur getUtilisateurVisaOuRejetComptable() {
		return utilisateurVisaOuRejetComptable;
	}

	public void setModePaiement(ModePaiement modePaiement) {
		this.modePaiement = modePaiement;
	}

	public void setDateValidOuRefusOrdo(String dateValidOuRefusOrdo) {
		this.dateValidOuRefusOrdo = dateValidOuRefusOrdo;
	}

	public void setDateVisaOuRejetComptable(String dateVisaOuRejetComptable) {
		this.dateVisaOuRejetComptable = dateVisaOuRejetComptable;
	}

	public void setUtilisateurValidOuRefusOrdo(Utilisateur utilisateurValidOuRefusOrdo) {
		this.utilisateurValidOuRefusOrdo = utilisateurValidOuRefusOrdo;
	}

	public void setUtilisateurVisaOuRejetComptable(Utilisateur utilisateurVisaOuRejetComptable) {
		this.utilisateurVisaOuRejetComptable = utilisateurVisaOuRejetComptable;
	}

	public String getEtat() {
		return etat;
	}

	public void setEtat(String etat) {
		this.etat = etat;
	}
	
	public Long getIdDepFacture() {
		return idDepFacture;
	}
	
	public void setIdDepFacture(Long idDepFacture) {
		this.idDepFacture = idDepFacture;
	}

    public String getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(String dateCreation) {
        this.dateCreation = dateCreation;
    }

    /**
     * The enum code is the receiver, so an unset etat is passed only as the argument and, by the
     * equals contract, gives false here and in each similar predicate below.
     */
    public boolean isAValider() {
		return TypeEtat.TypeEtatEnum.A_VALIDER.getCode().equals(etat);
	}

	public boolean isValide() {
		return TypeEtat.TypeEtatEnum.VALIDE.getCode().equals(etat);
	}

    public boolean isVisee() {
		return TypeEtat.TypeEtatEnum.VISE.getCode().equals(etat);
	}

    public boolean isPayee() {
		return TypeEtat.TypeEtatEnum.PAYE.getCode().equals(etat);
	}

	/**
	 * True whenever etat matches neither the VISE nor the PAYE code, so an unset etat also counts
	 * as before visa.
	 */
	public boolean isEtatAvantVisa() {
		return !isVisee() && !isPayee();
	}

    public boolean isRejetComptable() {
		return TypeEtat.TypeEtatEnum.REJETE_AGENT_COMPTABLE.getCode().equals(etat);
	}

    public boolean isRejet() {
		return TypeEtat.TypeEtatEnum.REJETE.getCode().equals(etat);
	}

    public boolean isRejetOrdonnateur() {
		return TypeEtat.TypeEtatEnum.REJETE_ORDONNATEUR.getCode().equals(etat);
	}

	/**
	 * Renvoi le nom/prenom de l'utilisateur associé:
	 * - s'il a déjà été visée ou rejeté comptable, alors on recherche cet utilisateur
	 * - s'il a été validé ou refusé par l'ordonnateur, alors on recherche son utilisateur
	 * - il est à blanc si pas trouvé/pertinent
	 */
	public String getNomPrenomUtilisateurSelonEtat() {
		String nomPrenom = "";
		String label = null;
		Individu unIndividu = null;
		// The accounting user is checked first, so when both users are set the visa one wins and
		// gets the " (Visa)" suffix.
		if (utilisateurVisaOuRejetComptable != null) {
			unIndividu = utilisateurVisaOuRejetComptable.getIndividu();
			label = " (Visa)";
		} else if (utilisateurValidOuRefusOrdo != null) {
			unIndividu = utilisateurValidOuRefusOrdo.getIndividu();
			label = " (Création)";
		}
		// label is non-null whenever unIndividu is, because both are set in the same branch; a
		// chosen user with no Individu leaves the result empty.
		if (unIndividu != null) {
			// String concatenation turns a null name part into the text "null". For example,
			// nomUsuel "NOM" and prenom "Prenom" from the accounting branch give "NOM Prenom
			// (Visa)".
			nomPrenom = unIndividu.getNomUsuel() + " " + unIndividu.getPrenom() + label;
		}
		// Returns an empty string, never null, when no user or no Individu is available.
		return nomPrenom;
	}

}
