/* Part of the stand-in for the missions server's REST resources: builds the client's beans
 * (org.zalmerix.gfcmissions.client.data.*) from the rows of the H2 database. A mission nested in another
 * bean is "light" (no budgets nor trajets), so the JSON has no cycle. */
package org.zalmerix.gfcmissions.server.rest;

import static org.zalmerix.gfcmissions.server.rest.Requetes.dec;
import static org.zalmerix.gfcmissions.server.rest.Requetes.ent;
import static org.zalmerix.gfcmissions.server.rest.Requetes.ldt;
import static org.zalmerix.gfcmissions.server.rest.Requetes.ligne;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lignes;
import static org.zalmerix.gfcmissions.server.rest.Requetes.lng;
import static org.zalmerix.gfcmissions.server.rest.Requetes.oui;
import static org.zalmerix.gfcmissions.server.rest.Requetes.txt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeAnalytique;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeMarche;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpLigne;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepEjExtLigne;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepLigneRepartBudget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Depense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EntiteBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Etat;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ExerciceBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionRemboursementZone;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionTrajet;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.NatureDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Operation;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Payeur;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Pays;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Utilisateur;
import org.zalmerix.gfcmissions.client.data.misclibref.Fournisseur;
import org.zalmerix.gfcmissions.client.data.misclibref.Individu;

public final class Lecture {

	public static final String SQL_CODE_EXERCICE = "SELECT ce.*, cm.CODE, cm.LIBELLE, cm.NIVEAU FROM GFC_API.VAPI_ADM_CODE_EXER ce"
			+ " JOIN GFC_API.VAPI_ADM_CODE_MARCHE cm ON cm.ID_CODE_MARCHE = ce.ID_CODE_MARCHE";
	public static final String SQL_PLAN_COMPTABLE = "SELECT p.*, LENGTH(p.PCO_NUM) NIVEAU FROM MARACUJA.PLAN_COMPTABLE_EXER p";

	private Lecture() {
	}

	/** The row of that key in the table, or null (a null key gives null). */
	public static Map<String, Object> parCle(Connection cnx, String table, String colonneCle, Object cle) throws SQLException {
		return cle == null ? null : ligne(cnx, "SELECT * FROM " + table + " WHERE " + colonneCle + " = ?", cle);
	}

	/** The current exercice: the latest open one. */
	public static Integer exerciceCourant(Connection cnx) throws SQLException {
		return ent(ligne(cnx, "SELECT MAX(EXE_EXERCICE) EXE FROM JEFY_ADMIN.EXERCICE WHERE EXE_STAT = 'O'").get("EXE"));
	}

	public static ExerciceBudgetaire exercice(Object annee) {
		if (annee == null) {
			return null;
		}
		ExerciceBudgetaire exercice = new ExerciceBudgetaire(ent(annee));
		exercice.setExercice(ent(annee));
		return exercice;
	}

	public static Etat etat(Connection cnx, Object idEtat) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GFC_MISSIONS.MIS_ETAT", "ID_ETAT", idEtat);
		if (l == null) {
			return null;
		}
		Etat etat = new Etat(lng(l.get("ID_ETAT")));
		etat.setCode(txt(l.get("CODE")));
		etat.setLibelle(txt(l.get("LIBELLE")));
		return etat;
	}

	public static TitreMission titre(Map<String, Object> l) {
		TitreMission titre = new TitreMission(lng(l.get("ID_TITRE_MISSION")));
		titre.setLibelle(txt(l.get("LIBELLE")));
		titre.setBesoinPaiement(oui(l.get("TEM_PAIEMENT")));
		titre.setSaisieImputtationBudgetaire(oui(l.get("TEM_SAISIE_LBUD")));
		return titre;
	}

	public static Individu individu(Connection cnx, Object noIndividu) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GRHUM.INDIVIDU_ULR", "NO_INDIVIDU", noIndividu);
		if (l == null) {
			return null;
		}
		Individu individu = new Individu(ent(l.get("NO_INDIVIDU")));
		individu.setPersId(lng(l.get("PERS_ID")));
		individu.setNomUsuel(txt(l.get("NOM_USUEL")));
		individu.setPrenom(txt(l.get("PRENOM")));
		return individu;
	}

	public static Utilisateur utilisateur(Connection cnx, Object utlOrdre) throws SQLException {
		Map<String, Object> l = parCle(cnx, "JEFY_ADMIN.UTILISATEUR", "UTL_ORDRE", utlOrdre);
		if (l == null) {
			return null;
		}
		Utilisateur utilisateur = new Utilisateur(lng(l.get("UTL_ORDRE")));
		utilisateur.setPersId(lng(l.get("PERS_ID")));
		utilisateur.setIndividu(individu(cnx, l.get("NO_INDIVIDU")));
		return utilisateur;
	}

	public static Fournisseur fournisseur(Connection cnx, Object fouOrdre) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GRHUM.FOURNIS_ULR", "FOU_ORDRE", fouOrdre);
		if (l == null) {
			return null;
		}
		Fournisseur fournisseur = new Fournisseur(lng(l.get("FOU_ORDRE")));
		fournisseur.setPersId(lng(l.get("PERS_ID")));
		fournisseur.setCode(txt(l.get("FOU_CODE")));
		fournisseur.setValide(txt(l.get("FOU_VALIDE")));
		fournisseur.setIndividu(individu(cnx, l.get("NO_INDIVIDU")));
		return fournisseur;
	}

	public static EntiteBudgetaire entiteBudgetaire(Connection cnx, Object id) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GFC_API.VAPI_ADM_EB", "ID_ADM_EB", id);
		if (l == null) {
			return null;
		}
		EntiteBudgetaire eb = new EntiteBudgetaire(lng(l.get("ID_ADM_EB")));
		eb.setUniteBudgetaire(txt(l.get("ORG_UB")));
		eb.setCentreResponsabilite(txt(l.get("ORG_CR")));
		eb.setSousCR(txt(l.get("ORG_SOUSCR")));
		return eb;
	}

	public static Operation operation(Connection cnx, Object id) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GFC_API.VAPI_OPE_OPERATION", "ID_OPERATION", id);
		if (l == null) {
			return null;
		}
		Operation operation = new Operation(lng(l.get("ID_OPERATION")));
		operation.setOpeNumero(txt(l.get("OPE_NUMERO")));
		return operation;
	}

	public static NatureDepense natureDepense(Map<String, Object> l) {
		if (l == null) {
			return null;
		}
		NatureDepense nature = new NatureDepense(lng(l.get("ID_NATURE_DEPENSE")));
		nature.setCode(txt(l.get("CODE")));
		nature.setLibelle(txt(l.get("LIBELLE")));
		return nature;
	}

	public static ModePaiement modePaiement(Map<String, Object> l) {
		if (l == null) {
			return null;
		}
		ModePaiement mode = new ModePaiement(lng(l.get("ID_MODE_PAIEMENT")));
		mode.setIdExercice(ent(l.get("ID_EXERCICE")));
		mode.setCode(txt(l.get("CODE")));
		mode.setLibelle(txt(l.get("LIBELLE")));
		mode.setDomaine(txt(l.get("DOMAINE")));
		mode.setValidite(txt(l.get("VALIDITE")));
		return mode;
	}

	/** A row of SQL_PLAN_COMPTABLE. */
	public static PlanComptableExercice planComptable(Map<String, Object> l) {
		if (l == null) {
			return null;
		}
		PlanComptableExercice plan = new PlanComptableExercice(lng(l.get("PCOE_ID")));
		plan.setNum(txt(l.get("PCO_NUM")));
		plan.setLibelle(txt(l.get("PCO_LIBELLE")));
		plan.setNiveau(ent(l.get("NIVEAU")));
		plan.setIdExercice(ent(l.get("EXE_ORDRE")));
		return plan;
	}

	public static DestinationDepense destination(Map<String, Object> l) {
		if (l == null) {
			return null;
		}
		DestinationDepense destination = new DestinationDepense(lng(l.get("ID_DESTINATION_DEPENSE")));
		destination.setCodeDestinationDepense(txt(l.get("CODE")));
		destination.setLibelleDestinationDepense(txt(l.get("LIBELLE")));
		destination.setAbreviationDestinationDepense(txt(l.get("ABREVIATION")));
		destination.setNiveauDestinationDepense(lng(l.get("NIVEAU")));
		destination.setIdPereDestinationDepense(lng(l.get("ID_PERE")));
		destination.setIdTypeEtat(lng(l.get("TYET_ID")));
		destination.setDateOuvertureDestinationDepense(Requetes.date(l.get("DATE_OUVERTURE")));
		destination.setDateFermetureDestinationDepense(Requetes.date(l.get("DATE_FERMETURE")));
		return destination;
	}

	public static CodeAnalytique codeAnalytique(Map<String, Object> l) {
		if (l == null) {
			return null;
		}
		CodeAnalytique code = new CodeAnalytique(lng(l.get("CAN_ID")));
		code.setCodeCodeAnalytique(txt(l.get("CAN_CODE")));
		code.setLibelleCodeAnalytique(txt(l.get("CAN_LIBELLE")));
		code.setNiveauCodeAnalytique(lng(l.get("CAN_NIVEAU")));
		code.setIdPereCodeAnalytique(lng(l.get("CAN_ID_PERE")));
		code.setPublicCodeAnalytique(lng(l.get("CAN_PUBLIC")));
		code.setUtilisableCodeAnalytique(lng(l.get("CAN_UTILISABLE")));
		code.setIdTypeEtat(lng(l.get("TYET_ID")));
		code.setMontantLimitatifCodeAnalytique(dec(l.get("CAN_MONTANT")));
		code.setDateOuvertureCodeAnalytique(Requetes.date(l.get("CAN_OUVERTURE")));
		code.setDateFermetureCodeAnalytique(Requetes.date(l.get("CAN_FERMETURE")));
		return code;
	}

	/** A row of SQL_CODE_EXERCICE. */
	public static CodeExercice codeExercice(Map<String, Object> l) {
		if (l == null) {
			return null;
		}
		CodeExercice code = new CodeExercice(lng(l.get("ID_CODE_EXER")));
		code.setIdExercice(ent(l.get("ID_EXERCICE")));
		code.setActif(oui(l.get("TEM_ACTIF")));
		CodeMarche marche = new CodeMarche(lng(l.get("ID_CODE_MARCHE")));
		marche.setCode(txt(l.get("CODE")));
		marche.setLibelle(txt(l.get("LIBELLE")));
		code.setCodeMarche(marche);
		return code;
	}

	public static NatureDepense natureDepense(Connection cnx, Object id) throws SQLException {
		return natureDepense(parCle(cnx, "GFC_API.VAPI_ADM_NATURE_DEPENSE", "ID_NATURE_DEPENSE", id));
	}

	public static ModePaiement modePaiement(Connection cnx, Object id) throws SQLException {
		return modePaiement(parCle(cnx, "GFC_API.VAPI_ADM_MODE_PAIEMENT", "ID_MODE_PAIEMENT", id));
	}

	public static PlanComptableExercice planComptable(Connection cnx, Object id) throws SQLException {
		return id == null ? null : planComptable(ligne(cnx, SQL_PLAN_COMPTABLE + " WHERE p.PCOE_ID = ?", id));
	}

	public static DestinationDepense destination(Connection cnx, Object id) throws SQLException {
		return destination(parCle(cnx, "GFC_API.VAPI_ADM_DESTINATION_DEPENSE", "ID_DESTINATION_DEPENSE", id));
	}

	public static CodeAnalytique codeAnalytique(Connection cnx, Object id) throws SQLException {
		return codeAnalytique(parCle(cnx, "JEFY_ADMIN.CODE_ANALYTIQUE", "CAN_ID", id));
	}

	public static CodeExercice codeExercice(Connection cnx, Object id) throws SQLException {
		return id == null ? null : codeExercice(ligne(cnx, SQL_CODE_EXERCICE + " WHERE ce.ID_CODE_EXER = ?", id));
	}

	// ---- missions

	public static Mission mission(Connection cnx, Object id, boolean complete) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GFC_MISSIONS.MIS_MISSION", "ID_MISSION", id);
		return l == null ? null : mission(cnx, l, complete);
	}

	/**
	 * The mission of a MIS_MISSION row: its own values, states, title and missionary; when complete, also
	 * its supplier, payer, users, trajets and budget lines (these two carrying the light mission).
	 */
	public static Mission mission(Connection cnx, Map<String, Object> l, boolean complete) throws SQLException {
		Mission mission = new Mission(lng(l.get("ID_MISSION")));
		mission.setNumero(lng(l.get("NUMERO")));
		mission.setExerciceBudgetaire(exercice(l.get("ID_EXERCICE")));
		mission.setEtat(etat(cnx, l.get("ID_ETAT")));
		mission.setEtatBudgetaire(etat(cnx, l.get("ID_ETAT_BUDGETAIRE")));
		Map<String, Object> titre = parCle(cnx, "GFC_MISSIONS.MIS_TITRE_MISSION", "ID_TITRE_MISSION", l.get("ID_TITRE_MISSION"));
		mission.setTitreMission(titre == null ? null : titre(titre));
		mission.setIndividu(individu(cnx, l.get("ID_INDIVIDU")));
		mission.setDateDebut(ldt(l.get("DATE_DEBUT")));
		mission.setDateFin(ldt(l.get("DATE_FIN")));
		mission.setDateCreation(ldt(l.get("D_CREATION")));
		mission.setMotif(txt(l.get("MOTIF")));
		mission.setObservations(txt(l.get("OBSERVATIONS")));
		mission.setComplementCorps(txt(l.get("OBSERVATIONS_CORPS")));
		mission.setResidence(txt(l.get("RESIDENCE")));
		mission.setMontantTotal(dec(l.get("MONTANT_TOTAL")));
		mission.setMontantPaiement(dec(l.get("MONTANT_PAIEMENT")));
		mission.setNumerateurQuotientRemboursement(dec(l.get("NUM_QUOTIENT_REMB")));
		mission.setDenominateurQuotientRemboursement(ent(l.get("DEN_QUOTIENT_REMB")));
		mission.setChargeAPayer(oui(l.get("TEM_CAP")));
		mission.setValide(oui(l.get("TEM_VALIDE")));
		if (complete) {
			mission.setFournisseur(fournisseur(cnx, l.get("ID_FOURNISSEUR")));
			Map<String, Object> payeur = parCle(cnx, "GFC_MISSIONS.MIS_PAYEUR", "ID_PAYEUR", l.get("ID_PAYEUR"));
			if (payeur != null) {
				mission.setPayeur(new Payeur(lng(payeur.get("ID_PAYEUR"))));
				mission.getPayeur().setLibelleLong(txt(payeur.get("LIBELLE_LONG")));
			}
			mission.setUtilisateurCreation(utilisateur(cnx, l.get("ID_UTILISATEUR_CREATION")));
			mission.setUtilisateurModification(utilisateur(cnx, l.get("ID_UTILISATEUR_MODIFICATION")));
			Mission legere = mission(cnx, l, false);
			List<MissionTrajet> trajets = new ArrayList<>();
			for (Map<String, Object> t : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_TRAJET WHERE ID_MISSION = ? ORDER BY DATE_DEBUT, ID_TRAJET", mission.getId())) {
				trajets.add(trajet(cnx, t, legere));
			}
			mission.setTrajets(trajets);
			mission.setBudgets(budgets(cnx, mission.getId(), legere));
		}
		return mission;
	}

	public static MissionTrajet trajet(Connection cnx, Map<String, Object> l, Mission legere) throws SQLException {
		MissionTrajet trajet = new MissionTrajet(lng(l.get("ID_TRAJET")));
		trajet.setMission(legere);
		trajet.setDebut(ldt(l.get("DATE_DEBUT")));
		trajet.setFin(ldt(l.get("DATE_FIN")));
		trajet.setMotif(txt(l.get("MOTIF")));
		trajet.setValide(true);
		Map<String, Object> zone = parCle(cnx, "GFC_MISSIONS.MIS_REMB_ZONE", "ID_REMB_ZONE", l.get("ID_REMB_ZONE"));
		if (zone != null) {
			trajet.setRembZone(new MissionRemboursementZone(lng(zone.get("ID_REMB_ZONE"))));
			trajet.getRembZone().setLibelle(txt(zone.get("LIBELLE")));
			trajet.getRembZone().setEtranger(oui(zone.get("TEM_ETRANGER")));
		}
		Map<String, Object> pays = parCle(cnx, "GFC_MISSIONS.MIS_PAYS", "ID_PAYS", l.get("ID_PAYS"));
		if (pays != null) {
			trajet.setPays(new Pays(txt(pays.get("ID_PAYS"))));
			trajet.getPays().setLibelle(txt(pays.get("LIBELLE")));
			trajet.getPays().setIdRembZone(lng(pays.get("ID_REMB_ZONE")));
		}
		return trajet;
	}

	// ---- budget lines

	/** The budget lines of the mission, by id, each with the light mission (read once if null). */
	public static List<Budget> budgets(Connection cnx, Object idMission, Mission legere) throws SQLException {
		if (legere == null) {
			legere = mission(cnx, idMission, false);
		}
		List<Budget> budgets = new ArrayList<>();
		for (Map<String, Object> l : lignes(cnx, "SELECT * FROM GFC_MISSIONS.MIS_BUDGET WHERE ID_MISSION = ? ORDER BY ID_BUDGET", idMission)) {
			budgets.add(budget(cnx, l, legere));
		}
		return budgets;
	}

	public static Budget budget(Connection cnx, Object id) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GFC_MISSIONS.MIS_BUDGET", "ID_BUDGET", id);
		return l == null ? null : budget(cnx, l, mission(cnx, l.get("ID_MISSION"), false));
	}

	public static Budget budget(Connection cnx, Map<String, Object> l, Mission legere) throws SQLException {
		Budget budget = new Budget(lng(l.get("ID_BUDGET")));
		budget.setMission(legere);
		budget.setEntiteBudgetaire(entiteBudgetaire(cnx, l.get("ID_EB")));
		budget.setOperation(operation(cnx, l.get("ID_OPERATION")));
		budget.setDestinationDepense(destination(cnx, l.get("ID_DESTINATION")));
		budget.setCodeAnalytique(codeAnalytique(cnx, l.get("ID_CODE_ANALYTIQUE")));
		budget.setCodeExercice(codeExercice(cnx, l.get("ID_CODE_EXER")));
		budget.setModePaiement(modePaiement(cnx, l.get("ID_MODE_PAIEMENT")));
		budget.setPlanComptable(planComptable(cnx, l.get("ID_PLAN_COMPTABLE")));
		budget.setNatureDepense(natureDepense(cnx, l.get("ID_NATURE_DEPENSE")));
		budget.setQuotite(dec(l.get("QUOTITE")));
		budget.setMontantBudgetaire(dec(l.get("MONTANT_BUDGETAIRE")));
		budget.setMontantRembourse(dec(l.get("MONTANT_REMBOURSE")));
		budget.setObservation(txt(l.get("OBSERVATIONS")));
		budget.setValide(oui(l.get("TEM_VALIDE")));
		return budget;
	}

	// ---- expenses: MIS_DEPENSES, their DP and EJ lines and the budget distribution of these

	public static Depense depense(Connection cnx, Map<String, Object> l) throws SQLException {
		Depense depense = new Depense(lng(l.get("ID_MIS_DEPENSE")));
		depense.setDepDpLigne(depDpLigne(cnx, l.get("ID_DEP_DP_LIGNE")));
		depense.setDepEjExtLigne(depEjExtLigne(cnx, l.get("ID_DEP_EJ_EXT_LIGNE")));
		return depense;
	}

	public static DepDpLigne depDpLigne(Connection cnx, Object id) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GFC_API.VAPI_DEP_DP_LIGNE", "ID_DEP_DP_LIGNE", id);
		if (l == null) {
			return null;
		}
		DepDpLigne ligneDp = new DepDpLigne(lng(l.get("ID_DEP_DP_LIGNE")));
		ligneDp.setNumDepDp(txt(l.get("NUM_DP")));
		ligneDp.setEtat(txt(l.get("ETAT_DP")));
		ligneDp.setLibelle(txt(l.get("LIBELLE_DP")));
		ligneDp.setDateCreation(txt(l.get("DATE_CREATION_DP")));
		ligneDp.setMontantHt(dec(l.get("MONTANT_DP")));
		return ligneDp;
	}

	public static DepEjExtLigne depEjExtLigne(Connection cnx, Object id) throws SQLException {
		Map<String, Object> l = parCle(cnx, "GFC_API.VAPI_DEP_EJ_EXT_LIGNE", "ID_DEP_EJ_EXTERNE_LIGNE", id);
		if (l == null) {
			return null;
		}
		DepEjExtLigne ligneEj = new DepEjExtLigne(lng(l.get("ID_DEP_EJ_EXTERNE_LIGNE")));
		ligneEj.setNumeroEj(txt(l.get("NUMERO_EJ")));
		ligneEj.setPrixTotalTtc(dec(l.get("MONTANT_TTC")));
		ligneEj.setDateCreation(Requetes.date(l.get("DATE_CREATION")));
		return ligneEj;
	}

	/** The payment request of that DP line with its budget distribution lines. */
	public static DepDpRepart depDpRepart(Connection cnx, Object idDpLigne) throws SQLException {
		DepDpLigne ligneDp = depDpLigne(cnx, idDpLigne);
		if (ligneDp == null) {
			return null;
		}
		DepDpRepart repart = new DepDpRepart(ligneDp.getId());
		repart.setDepDpNumero(ligneDp.getNumDepDp());
		repart.setDepDpLibelle(ligneDp.getLibelle());
		repart.setDepDpEtat(ligneDp.getEtat());
		List<DepLigneRepartBudget> reparts = new ArrayList<>();
		for (Map<String, Object> l : lignes(cnx, "SELECT * FROM GFC_API.VAPI_DEP_REPART_BUDGET WHERE ID_DEP_DP_LIGNE = ? ORDER BY ID_DEP_REPART_BUDGET", idDpLigne)) {
			DepLigneRepartBudget ligneRepart = repart(cnx, l);
			ligneRepart.setDepDpLigne(ligneDp);
			reparts.add(ligneRepart);
		}
		repart.setReparts(reparts);
		return repart;
	}

	public static DepLigneRepartBudget repart(Connection cnx, Map<String, Object> l) throws SQLException {
		DepLigneRepartBudget repart = new DepLigneRepartBudget(lng(l.get("ID_DEP_REPART_BUDGET")));
		repart.setEntiteBudgetaire(entiteBudgetaire(cnx, l.get("ID_EB")));
		repart.setMontantTtc(dec(l.get("MONTANT_TTC")));
		return repart;
	}
}
