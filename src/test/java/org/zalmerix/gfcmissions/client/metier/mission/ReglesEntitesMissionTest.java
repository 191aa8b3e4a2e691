/*
 * Exercises the validation and derived-state rules of the mission entities on the database that
 * ServeurDeTest.demarrer starts before each test. The helpers build objects as the client screens
 * do: mission() makes an unsaved mission tied to supplier 4 and its individual, trajet() attaches
 * a complete trajet to it, and transport() attaches a valid transport to a trajet. refus()
 * requires saveChanges to throw ValidationException and returns its message, while relue() reads a
 * saved mission in a new editing context so that checks see the stored rows. Each object is
 * inserted in its editing context before any relationship is set.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.factory.MissionFactory;
import org.zalmerix.gfcmissions.client.finder.FinderEtat;
import org.zalmerix.gfcmissions.client.finder.FinderTaux;
import org.zalmerix.gfcmissions.client.finder.MissionFinder;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.server.ServeurDeTest;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSValidation.ValidationException;

/**
 * The entities' own rules, on the in-memory database: the refusals at save of a trajet, a daily rate and a
 * reimbursement, a mission's trajet and transports read back through the relationships, and the mission's
 * states and title flags. Each test makes its missions (BERNARD Sophie, October 2026) in its own editing context.
 */
class ReglesEntitesMissionTest {

	/**
	 * Day/month/year and 24-hour time; every date string given to date() is in this form.
	 */
	private static final String FORMAT = "%d/%m/%Y %H:%M";

	@BeforeEach
	void base() {
		ServeurDeTest.demarrer();
	}

	private static NSTimestamp date(String texte) {
		return DateCtrl.stringToDate(texte, FORMAT);
	}

	/** A new mission of 05/10/2026 08:00 - 07/10/2026 18:00, inserted in the editing context, not saved. */
	private static EOMission mission(EOEditingContext ec) {
		// The mission dates set the window that trajet dates are checked against; the mission is
		// inserted but not saved, so the caller's saveChanges writes it together with whatever was
		// attached to it.
		EOMission mission = MissionFactory.creer(ec, date("05/10/2026 08:00"), date("07/10/2026 18:00"), EOTitreMission.findById(ec, 1), null, 2026, DateCtrl.now());
		EOFournis fournis = EOFournis.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EOFournis.FOU_ORDRE_KEY, 4));
		mission.setToFournisseurRelationship(fournis);
		// The individual is taken from the supplier, so the mission's supplier and individual
		// always match.
		mission.setToIndividuRelationship(fournis.toIndividu());
		return mission;
	}

	/** A complete trajet of the mission, in the province (France, euro), as TrajetsCtrl and TrajetSaisieCtrl make it. */
	private static EOTrajet trajet(EOMission mission, String debut, String fin) {
		EOEditingContext ec = mission.editingContext();
		// Created by entity name and inserted first, so the relationships set below link objects
		// of the same editing context.
		EOTrajet trajet = (EOTrajet) Factory.instanceForEntity(ec, EOTrajet.ENTITY_NAME);
		ec.insertObject(trajet);
		trajet.setToMissionRelationship(mission);
		trajet.setDateDebut(date(debut));
		trajet.setDateFin(date(fin));
		trajet.setMotif("Réunion");
		// Zone 2, the country and the default web rate fill the relationships the trajet rules
		// require; the read-back test expects this zone's code and the rate's currency code.
		trajet.setToRembZoneRelationship(EORembZone.findById(ec, 2));
		trajet.setToPaysRelationship(EOPays.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EOPays.LIBELLE_KEY, "FRANCE")));
		trajet.setToTauxRelationship(FinderTaux.findDefaultWebTaux(ec));
		return trajet;
	}

	private static void transport(EOTrajet trajet, String type, String depart, String arrivee, String montant) {
		EOEditingContext ec = trajet.editingContext();
		EOTrajetTransports transport = (EOTrajetTransports) Factory.instanceForEntity(ec, EOTrajetTransports.ENTITY_NAME);
		ec.insertObject(transport);
		transport.setToTrajetRelationship(trajet);
		transport.setToTypeTransportRelationship(EOTypeTransport.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EOTypeTransport.CODE_KEY, type)));
		transport.setDepart(depart);
		transport.setArrivee(arrivee);
		transport.setMontant(new BigDecimal(montant));
		// The payment amount repeats the entered amount, the rate is the trajet's own, and 'O'
		// marks the transport valid.
		transport.setMontantPaiement(new BigDecimal(montant));
		transport.setToTauxRelationship(trajet.toTaux());
		transport.setTemValide("O");
	}

	/** The message of the refusal of the save. */
	private static String refus(EOEditingContext ec) {
		// If the save succeeds, assertThrows fails the test; after a refusal the context keeps its
		// pending changes, so a test can set one field and call refus again.
		return assertThrows(ValidationException.class, ec::saveChanges).getMessage();
	}

	/** The saved mission, read in a fresh editing context. */
	private static EOMission relue(EOMission mission) {
		// A new editing context does not reuse the objects of the caller's context, so the mission
		// and its relationships are fetched from the database.
		return MissionFinder.findForKey(new EOEditingContext(), mission.getId().intValue());
	}

	@Test
	void trajetIncompletRefuse() {
		// LinkedHashMap keeps insertion order, so the cases run in a fixed order; each one removes
		// a single field from an otherwise complete trajet.
		Map<String, Consumer<EOTrajet>> manques = new LinkedHashMap<String, Consumer<EOTrajet>>();
		manques.put("Vous devez renseigner une zone !", trajet -> trajet.setToRembZoneRelationship(null));
		manques.put("Vous devez renseigner un pays !", trajet -> trajet.setToPaysRelationship(null));
		manques.put("Vous devez renseigner un taux !", trajet -> trajet.setToTauxRelationship(null));
		manques.put("Vous devez renseigner un motif !", trajet -> trajet.setMotif(null));
		// Clearing only the end date is enough to get the message about both dates.
		manques.put("Vous devez saisir une date de début ET une date de fin !", trajet -> trajet.setDateFin(null));
		manques.forEach((message, manque) -> {
			// A new context per case keeps the objects refused in the previous case out of this
			// save.
			EOEditingContext ec = new EOEditingContext();
			manque.accept(trajet(mission(ec), "05/10/2026 08:00", "07/10/2026 18:00"));
			assertEquals(message, refus(ec));
		});
	}

	@Test
	void trajetsHorsDeLaMissionSignalesSansBloquerLEnregistrement() {
		EOEditingContext ec = new EOEditingContext();
		EOMission mission = mission(ec);
		// Three trajets, each breaking one date rule: zero length, end after the mission's end,
		// start before the mission's start.
		trajet(mission, "06/10/2026 10:00", "06/10/2026 10:00");
		trajet(mission, "06/10/2026 10:00", "07/10/2026 19:00");
		trajet(mission, "05/10/2026 07:00", "06/10/2026 10:00");

		// The rules only raise dialogs; pendant answers them OK in order, returns their messages,
		// and the save still goes through.
		List<String> messages = Dialogues.pendant(ec::saveChanges, "OK", "OK", "OK");

		assertEquals(List.of("La date de fin du trajet doit être supérieure à la date de début !",
				"La date de fin du trajet ne peut être supérieure à la date de fin de la mission  !",
				"La date de début du trajet ne peut être antérieure à la date de début de la mission !"), messages);
		// All three trajets were stored despite the warnings.
		assertEquals(3, relue(mission).toTrajets().count());
	}

	@Test
	void missionRelueAvecSonTrajetEtSesTransports() {
		EOEditingContext ec = new EOEditingContext();
		EOMission mission = mission(ec);
		EOTrajet trajet = trajet(mission, "05/10/2026 08:00", "07/10/2026 18:00");
		// Two transports with different departures, so the sort below yields a fixed order.
		transport(trajet, "SNCF", "Toulouse", "Paris", "54.00");
		transport(trajet, "TAXI", "Gare", "Hôtel", "17.50");
		ec.saveChanges();

		EOMission relue = relue(mission);
		assertEquals(1, relue.toTrajets().count());
		EOTrajet trajetRelu = relue.toTrajets().get(0);
		assertSame(relue, trajetRelu.toMission());
		assertEquals(List.of(date("05/10/2026 08:00"), date("07/10/2026 18:00")), List.of(trajetRelu.dateDebut(), trajetRelu.dateFin()));
		assertEquals("Réunion PROVINCE FRANCE EUR",
				trajetRelu.motif() + " " + trajetRelu.toRembZone().code() + " " + trajetRelu.toPays().libelle() + " " + trajetRelu.toTaux().toMonnaie().code());
		// toTransports has no set order; sorting on depart ascending puts the transport leaving
		// from 'Gare' first.
		NSArray<EOTrajetTransports> transports = EOSortOrdering.sortedArrayUsingKeyOrderArray(trajetRelu.toTransports(),
				new NSArray<EOSortOrdering>(new EOSortOrdering("depart", EOSortOrdering.CompareAscending)));
		List<String> lus = new ArrayList<String>();
		for (EOTrajetTransports transport : transports) {
			// Every transport points back to the same trajet object, since both sides are resolved
			// in the one context.
			assertSame(trajetRelu, transport.toTrajet());
			// toPlainString keeps the scale given at creation, so "17.50" is read back as "17.50"
			// and "54.00" as "54.00".
			lus.add(transport.toTypeTransport().code() + " " + transport.depart() + "-" + transport.arrivee() + " " + transport.montant().toPlainString());
		}
		assertEquals(List.of("TAXI Gare-Hôtel 17.50", "SNCF Toulouse-Paris 54.00"), lus);
	}

	@Test
	void tauxJournalierRefusePuisDateDeModificationALaMiseAJour() {
		EOEditingContext ec = new EOEditingContext();
		// Zone and type are set but the start date is missing, and that is the first refusal.
		EORembJournalier taux = (EORembJournalier) Factory.instanceForEntity(ec, EORembJournalier.ENTITY_NAME);
		ec.insertObject(taux);
		taux.setToRembZoneRelationship(EORembZone.findById(ec, 2));
		taux.setTypeRemb("NUITS");
		assertEquals("Veuillez renseigner une date de début de validité !", refus(ec));
		// Equal start and end are refused, so the end must be strictly later than the start.
		taux.setDateDebut(date("01/01/2099 00:00"));
		taux.setDateFin(date("01/01/2099 00:00"));
		assertEquals("La date de fin (01/01/2099) doit être supérieure à la date de début (01/01/2099) !", refus(ec));
		// A null end date passes the date rule, leaving only the missing tarif.
		taux.setDateFin(null);
		assertEquals("Veuillez renseigner un tarif !", refus(ec));

		taux.setTarif(new BigDecimal("95"));
		// The first save inserts the rate and leaves dateModification null; the save after the
		// tarif change sets it.
		ec.saveChanges();
		assertNull(taux.dateModification());
		taux.setTarif(new BigDecimal("96"));
		ec.saveChanges();
		EORembJournalier relu = EORembJournalier.fetchFirstByQualifier(new EOEditingContext(), CocktailFinder.getQualifierEqual(EORembJournalier.DATE_DEBUT_KEY, date("01/01/2099 00:00")));
		assertNotNull(relu.dateModification());
		// Deleting and saving removes the rate from the database before the test ends.
		ec.deleteObject(taux);
		ec.saveChanges();
	}

	@Test
	void remboursementSansMontantRefuse() {
		EOEditingContext ec = new EOEditingContext();
		EORemboursements remboursement = (EORemboursements) Factory.instanceForEntity(ec, EORemboursements.ENTITY_NAME);
		ec.insertObject(remboursement);
		remboursement.setToMissionRelationship(mission(ec));
		remboursement.setToRembTypeRelationship(EORembType.fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(EORembType.LIBELLE_KEY, "Parking")));
		// Mission and the Parking type are set; the missing amount is the only refusal.
		assertEquals("Vous devez saisir un montant !", refus(ec));
	}

	@Test
	void etatsEtTitreDeLaMission() {
		EOEditingContext ec = new EOEditingContext();
		EOMission mission = mission(ec);
		// Eight state predicates, in insertion order.
		Map<String, Predicate<EOMission>> regles = new LinkedHashMap<String, Predicate<EOMission>>();
		regles.put("enCours", EOMission::isEnCours);
		regles.put("terminee", EOMission::isTerminee);
		regles.put("invalide", EOMission::isInvalide);
		regles.put("payee", EOMission::isPayee);
		regles.put("signature", EOMission::isSignature);
		regles.put("budgetaireEnCours", EOMission::isEtatBudgetaireEnCours);
		regles.put("budgetaireOrdre", EOMission::isEtatBudgetaireOrdre);
		regles.put("budgetaireSignature", EOMission::isEtatBudgetaireSignature);
		Map<String, List<String>> vraies = new LinkedHashMap<String, List<String>>();
		// Each state, in code order, is set as both the mission state and the budget state, and
		// every predicate that holds appends that code, so vraies maps each predicate to the
		// states where it is true.
		for (EOEtat etat : EOEtat.fetchAll(ec, new NSArray<EOSortOrdering>(new EOSortOrdering(EOEtat.CODE_KEY, EOSortOrdering.CompareAscending)))) {
			mission.setToEtatRelationship(etat);
			mission.setToEtatBudgetaireRelationship(etat);
			regles.forEach((nom, regle) -> {
				if (regle.test(mission)) {
					vraies.computeIfAbsent(nom, cle -> new ArrayList<String>()).add(etat.code());
				}
			});
		}
		// Each list follows the sorted code order; for example isPayee holds for PAY and then TER,
		// and signature for SIG and then VIS.
		assertEquals(Map.of("enCours", List.of("ECO"), "terminee", List.of("TER"), "invalide", List.of("ANN"), "payee", List.of("PAY", "TER"),
				"signature", List.of("SIG", "VIS"), "budgetaireEnCours", List.of("ECO"), "budgetaireOrdre", List.of("ORD"),
				"budgetaireSignature", List.of("SIG")), vraies);

		mission.setToEtatRelationship(FinderEtat.getEtat(ec, EOMission.ETAT_EN_COURS));
		// temValide 'N' makes the mission invalid without changing its state, so it is both en
		// cours and invalide.
		mission.setTemValide("N");
		assertEquals(List.of(true, true), List.of(mission.isEnCours(), mission.isInvalide()));

		// An unsaved title with its three flags; the mission's paiement, budgétaire and permanente
		// tests read them through the title.
		EOTitreMission titre = (EOTitreMission) Factory.instanceForEntity(ec, EOTitreMission.ENTITY_NAME);
		ec.insertObject(titre);
		titre.setTemPaiement("N");
		titre.setTemSaisieLbud("O");
		titre.setTemPermanent("O");
		mission.setToTitreRelationship(titre);
		assertEquals(List.of(false, true, true), List.of(mission.isMissionPaiement(), mission.isBudgetaire(), mission.isMissionPermanente()));
		// With no title, each of the three tests returns false instead of failing.
		mission.setToTitreRelationship(null);
		assertEquals(List.of(false, false, false), List.of(mission.isMissionPaiement(), mission.isBudgetaire(), mission.isMissionPermanente()));
	}
}
