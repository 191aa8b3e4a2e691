package org.zalmerix.gfcmissions.client.factory;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.finder.BudgetFinder;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.metier.gfc.api.EOEb;
import org.zalmerix.gfcmissions.client.metier.mission.EOBudget;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOSignatairesEtatFrais;
import org.zalmerix.gfcmissions.client.metier.mission.EOSignatairesOm;
import org.zalmerix.gfcmissions.client.metier.mission.EOSignatairesService;

/**
 * Signataires imprimés sur l'ordre de mission et l'état de frais, lus dans les signataires que
 * l'application gère (par entité budgétaire, et par service pour l'établissement), selon les
 * paramètres de l'exercice de la mission : ORDONNATEUR (UB ou ETAB) et le nombre de signataires
 * à afficher, NB_SIGNATAIRES_OM / NB_SIGNATAIRES_ETAT_FRAIS (0, 1 ou N ; 1 par défaut).
 */
public class FactorySignataires {

	/**
	 * Each document is tied to the entity holding its signers and to the parameter limiting how
	 * many are printed.
	 */
	public enum TypeSignataireImpression {
		OM(EOSignatairesOm.ENTITY_NAME, "NB_SIGNATAIRES_OM"),
		ETAT_FRAIS(EOSignatairesEtatFrais.ENTITY_NAME, "NB_SIGNATAIRES_ETAT_FRAIS");

		private final String entite;
		private final String parametreNombre;

		TypeSignataireImpression(String entite, String parametreNombre) {
			this.entite = entite;
			this.parametreNombre = parametreNombre;
		}
	}

	/**
	 * Les signataires de l'ordre de mission pour les CR des lignes budgétaires de la mission.
	 */
	public static NSArray<EOIndividuUlr> getSignataireCRPourOrdreDeMission(EOEditingContext edc, EOMission mission) {
		return getSignatairesCR(edc, mission, TypeSignataireImpression.OM);
	}

	/**
	 * Les signataires de l'état de frais pour les CR des lignes budgétaires de la mission.
	 */
	public static NSArray<EOIndividuUlr> getSignataireCRPourEtatDeFrais(EOEditingContext edc, EOMission mission) {
		return getSignatairesCR(edc, mission, TypeSignataireImpression.ETAT_FRAIS);
	}

	/**
	 * L'ordonnateur ou son délégué : avec ORDONNATEUR "ETAB", les signataires du service de
	 * l'établissement (la structure sans structure mère) ; sinon (UB, par défaut), les signataires
	 * du document inscrits sur l'entité budgétaire de l'UB (sans CR) des lignes de la mission.
	 */
	public static NSArray<EOIndividuUlr> getSignataireOrdoOuDelegueParTypeSignImpression(EOEditingContext edc, EOMission mission, TypeSignataireImpression type) {
		NSArray<? extends EOGenericRecord> signataires;
		// Any other value, including an unset one, takes the UB branch.
		if ("ETAB".equals(ParametresFinder.getValue(edc, mission.idExercice(), "ORDONNATEUR"))) {
			// This does not depend on the mission's lines: every service signer whose structure
			// has no parent is taken.
			signataires = EOSignatairesService.fetchAll(edc, CocktailFinder.getQualifierNullValue(EOSignatairesService.TO_STRUCTURE_KEY + ".toStructurePere"), null);
		} else {
			NSMutableArray<EOQualifier> ubs = new NSMutableArray<EOQualifier>();
			for (EOEb eb : ebsDeLaMission(edc, mission)) {
				NSMutableArray<EOQualifier> niveauUb = new NSMutableArray<EOQualifier>();
				// There is one condition per distinct entity: the UB-level record has the same UB
				// and no CR.
				niveauUb.addObject(CocktailFinder.getQualifierEqual("toEb.orgUb", eb.orgUb()));
				niveauUb.addObject(CocktailFinder.getQualifierNullValue("toEb.orgCr"));
				ubs.addObject(new EOAndQualifier(niveauUb));
			}
			// A mission without budget entities gives no conditions, hence no signers and no
			// fetch.
			signataires = signataires(edc, type, ubs);
		}
		return limiter(edc, mission, type, individus(signataires));
	}

	/**
	 * "Prénom NOM" de chaque signataire, séparés par des virgules ; "" s'il n'y en a pas.
	 */
	public static String getLibelleAffichageSignataires(NSArray<EOIndividuUlr> signataires) {
		StringBuilder libelle = new StringBuilder();
		for (EOIndividuUlr individu : signataires) {
			// The separator goes only between names, so two signers give "A, B".
			if (libelle.length() > 0) {
				libelle.append(", ");
			}
			libelle.append(individu.identitePrenomFirst());
		}
		return libelle.toString();
	}

	/**
	 * Les signataires inscrits sur l'entité budgétaire d'une ligne de la mission ou sur son CR (même
	 * UB et CR, sans sous-CR).
	 */
	private static NSArray<EOIndividuUlr> getSignatairesCR(EOEditingContext edc, EOMission mission, TypeSignataireImpression type) {
		NSMutableArray<EOQualifier> crs = new NSMutableArray<EOQualifier>();
		for (EOEb eb : ebsDeLaMission(edc, mission)) {
			// An entity matches its own signers and those of its CR. Example: UB1/CR2/SCR3 also
			// takes signers on UB1/CR2 with no sub-CR.
			crs.addObject(CocktailFinder.getQualifierEqual("toEb", eb));
			NSMutableArray<EOQualifier> niveauCr = new NSMutableArray<EOQualifier>();
			niveauCr.addObject(CocktailFinder.getQualifierEqual("toEb.orgUb", eb.orgUb()));
			niveauCr.addObject(CocktailFinder.getQualifierEqual("toEb.orgCr", eb.orgCr()));
			niveauCr.addObject(CocktailFinder.getQualifierNullValue("toEb.orgSouscr"));
			crs.addObject(new EOAndQualifier(niveauCr));
		}
		return limiter(edc, mission, type, individus(signataires(edc, type, crs)));
	}

	private static NSArray<EOEb> ebsDeLaMission(EOEditingContext edc, EOMission mission) {
		NSMutableArray<EOEb> ebs = new NSMutableArray<EOEb>();
		for (EOBudget budget : BudgetFinder.findForMission(edc, mission)) {
			// Null entities and repeats are skipped, so each entity adds its conditions once.
			if (budget.toEb() != null && !ebs.containsObject(budget.toEb())) {
				ebs.addObject(budget.toEb());
			}
		}
		return ebs;
	}

	/** Les signataires du document qui vérifient l'une des conditions ; aucun sans condition. */
	@SuppressWarnings("unchecked")
	private static NSArray<EOGenericRecord> signataires(EOEditingContext edc, TypeSignataireImpression type, NSArray<EOQualifier> conditions) {
		// With no condition, no fetch is made and the result is empty.
		if (conditions.isEmpty()) {
			return new NSArray<EOGenericRecord>();
		}
		// No sort order is given, so the signers come in the order the fetch returns them.
		return edc.objectsWithFetchSpecification(new EOFetchSpecification(type.entite, new EOOrQualifier(conditions), null));
	}

	private static NSArray<EOIndividuUlr> individus(NSArray<? extends EOGenericRecord> signataires) {
		NSMutableArray<EOIndividuUlr> individus = new NSMutableArray<EOIndividuUlr>();
		for (EOGenericRecord signataire : signataires) {
			EOIndividuUlr individu = (EOIndividuUlr) signataire.storedValueForKey("toIndividu");
			// Records without an individual are dropped. An individual found on several records is
			// kept once, at its first position.
			if (individu != null && !individus.containsObject(individu)) {
				individus.addObject(individu);
			}
		}
		return individus;
	}

	/** Aucun signataire si le paramètre vaut "0", le premier s'il vaut "1" (par défaut), tous sinon. */
	private static NSArray<EOIndividuUlr> limiter(EOEditingContext edc, EOMission mission, TypeSignataireImpression type, NSArray<EOIndividuUlr> individus) {
		String nombre = ParametresFinder.getValue(edc, mission.idExercice(), type.parametreNombre);
		// A value of "0" prints no signer even when some are found.
		if ("0".equals(nombre)) {
			return new NSArray<EOIndividuUlr>();
		}
		// Only an unset value or "1" trims the list. Any other value returns everyone: with "2",
		// three signers all stay.
		if ((nombre == null || "1".equals(nombre)) && individus.size() > 1) {
			// The first signer kept follows fetch order, since no sort is applied.
			return new NSArray<EOIndividuUlr>(individus.get(0));
		}
		return individus;
	}
}
