/*
 * Checks rights against chosen fonctions by swapping the shared application. avecFonctions makes a
 * client whose hasFonction answers only from the given codes, runs a probe, then puts the admin
 * client back by reflection. Each probe turns what it reads into a string or a list: droits gives
 * seven O/- flags from DroitsAcces and the client, itemsSelonDroits gives the rights-dependent
 * items of a fresh MainMenu, and boutonsEntete gives the enabled state of a fresh header's four
 * buttons. Probes build new objects, so what they show reflects the rights in force when those
 * objects are made.
 */
package org.zalmerix.gfcmissions.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.menus.MainMenu;
import org.zalmerix.gfcmissions.client.templates.Manager;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;

import com.webobjects.eoapplication.EOApplication;

/**
 * The rights derived from the fonctions the connected user holds: DroitsAcces, the menu items built for them and
 * the header's buttons. Meanwhile the shared application is a client holding only the given fonctions.
 */
class ReglesDroitsTest {

	private static <T> T avecFonctions(Supplier<T> calcul, Fonction... fonctions) {
		ApplicationClient admin = ClientDeTest.app();
		Set<String> codes = Arrays.stream(fonctions).map(Fonction::getCode).collect(Collectors.toSet());
		return ClientDeTest.surEdt(() -> {
			// The instance is not kept: building it is what makes it the shared application that
			// probes read through EOApplication.sharedApplication(). The whole swap runs on the
			// event thread.
			new ApplicationClient() {
				@Override
				public boolean hasFonction(String code) {
					return codes.contains(code);
				}

				@Override
				public Manager getManager() {
					// A fresh Manager on the admin's editing context, so probes reach the same
					// data as the admin client while asking this client for rights.
					return new Manager(this, admin.getManager().getEdc());
				}
			};
			try {
				return calcul.get();
			} finally {
				// In finally, so the admin client is back for later tests even when the probe
				// throws.
				partager(admin);
			}
		});
	}

	private static void partager(ApplicationClient app) {
		try {
			// The static field is private, so it is set by reflection, with null as the target
			// because it is static; a reflection failure becomes an IllegalStateException.
			Field partagee = EOApplication.class.getDeclaredField("sharedApplication");
			partagee.setAccessible(true);
			partagee.set(null, app);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** perso, uniquementPerso, premission, tout agent, dp avance, ordre de mission, validation ordonnateur. */
	private static String droits() {
		DroitsAcces droits = DroitsAcces.getInstance();
		ApplicationClient app = (ApplicationClient) EOApplication.sharedApplication();
		// Two columns combine methods: the fifth needs peutCreerAnnulerDpAvance and not
		// nePeutPasCreerAnnulerDpAvance, and the seventh needs both ordonnateur validation and its
		// cancellation. The fourth negates nePeutPasCreerModifierDupliquerAssocierSupprimer, so O
		// means allowed.
		boolean[] valeurs = { droits.peutCreerMissionPersonnelle(), droits.aUniquementDroitCreerMissionPersonnelle(), droits.peutCreerUnePreMission(),
				!droits.nePeutPasCreerModifierDupliquerAssocierSupprimer(), droits.peutCreerAnnulerDpAvance() && !droits.nePeutPasCreerAnnulerDpAvance(),
				droits.peutGenererOrdreMission(), app.hasDroitsValidationOrdonnateur() && app.hasDroitsAnnulationValidationOrdonnateur() };
		StringBuilder texte = new StringBuilder();
		for (boolean valeur : valeurs) {
			texte.append(valeur ? 'O' : '-');
		}
		return texte.toString();
	}

	@Test
	void droitsDeduitsDesFonctions() {
		assertEquals("-------", avecFonctions(ReglesDroitsTest::droits));
		// MISSION_PERSO alone gives personal missions, only personal ones, and the ordre de
		// mission, so O in columns 1, 2 and 6. Adding PREMISSION or CREATION clears column 2.
		assertEquals("OO---O-", avecFonctions(ReglesDroitsTest::droits, Fonction.MISSION_PERSO));
		assertEquals("OO--OOO", avecFonctions(ReglesDroitsTest::droits, Fonction.MISSION_PERSO, Fonction.LIQUIDATION));
		assertEquals("O-O--O-", avecFonctions(ReglesDroitsTest::droits, Fonction.MISSION_PERSO, Fonction.PREMISSION));
		assertEquals("O--O-O-", avecFonctions(ReglesDroitsTest::droits, Fonction.MISSION_PERSO, Fonction.CREATION));
		assertEquals("--O----", avecFonctions(ReglesDroitsTest::droits, Fonction.PREMISSION));
		assertEquals("---O-O-", avecFonctions(ReglesDroitsTest::droits, Fonction.CREATION));
		// Without avecFonctions the admin client answers; it holds every fonction and gets every
		// flag except uniquementPerso.
		assertEquals("O-OOOOO", ClientDeTest.surEdt(ReglesDroitsTest::droits));
	}

	/** The items of a new menu bar, "Menu > item", those the rights decide only. */
	private static List<String> itemsSelonDroits() {
		List<String> items = new ArrayList<String>();
		MainMenu barre = new MainMenu();
		for (int i = 0; i < barre.getMenuCount(); i++) {
			JMenu menu = barre.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				JMenuItem item = menu.getItem(j);
				// Only these seven labels are kept, trimmed, so items shown whatever the rights
				// don't change the lists compared below.
				if (item != null && Arrays.asList("Plages Horaires", "Zones", "Vehicules", "Trajets", "Revalider la mission", "Etat des engagements", "Relances Automatiques")
						.contains(item.getText().trim())) {
					items.add(menu.getText() + " > " + item.getText().trim());
				}
			}
		}
		return items;
	}

	@Test
	void menuSelonLesDroits() {
		assertEquals(List.of(), avecFonctions(ReglesDroitsTest::itemsSelonDroits, Fonction.MISSION_PERSO, Fonction.CREATION, Fonction.PREMISSION));
		assertEquals(List.of("Administration > Plages Horaires", "Administration > Zones", "Administration > Vehicules", "Administration > Trajets"),
				avecFonctions(ReglesDroitsTest::itemsSelonDroits, Fonction.PARAMS_APP));
		assertEquals(List.of("Mission > Revalider la mission"), avecFonctions(ReglesDroitsTest::itemsSelonDroits, Fonction.REVALIDATION));
		assertEquals(List.of("Outils > Etat des engagements", "Outils > Relances Automatiques"),
				avecFonctions(ReglesDroitsTest::itemsSelonDroits, Fonction.SOLDE_ENG, Fonction.LIQUIDATION));
		// The admin gets all seven.
		assertEquals(7, ClientDeTest.surEdt(ReglesDroitsTest::itemsSelonDroits).size());
	}

	/** Ajouter, Modifier, Supprimer, Dupliquer of a new header: O enabled, - disabled. */
	private static String boutonsEntete() {
		EnteteMissionView vue = new EnteteMissionView();
		StringBuilder texte = new StringBuilder();
		for (javax.swing.JButton bouton : new javax.swing.JButton[] { vue.getBtnAjouter(), vue.getBtnModifier(), vue.getBtnSupprimer(), vue.getBtnDupliquer() }) {
			texte.append(bouton.isEnabled() ? 'O' : '-');
		}
		return texte.toString();
	}

	@Test
	void boutonsDeLEnteteSelonLesDroits() {
		// LIQUIDATION alone enables none of the four buttons; MISSION_PERSO or PREMISSION enables
		// only Ajouter; CREATION enables all four.
		assertEquals("----", avecFonctions(ReglesDroitsTest::boutonsEntete, Fonction.LIQUIDATION));
		assertEquals("O---", avecFonctions(ReglesDroitsTest::boutonsEntete, Fonction.MISSION_PERSO));
		assertEquals("O---", avecFonctions(ReglesDroitsTest::boutonsEntete, Fonction.PREMISSION));
		assertEquals("OOOO", avecFonctions(ReglesDroitsTest::boutonsEntete, Fonction.CREATION));
	}
}
