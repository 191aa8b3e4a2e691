/*
 * Drives the administration and tools windows through their Swing menus and checks the rules they
 * keep. Each test opens a window with Ecrans, then acts on it through Dialogues or Saisies, which
 * answer the dialogs that open, either with a handler for an entry dialog or with button labels.
 * The tests check four things: that marking a mission title as default moves the default, that a
 * zone needs a label, which SNCF price band covers a given distance, and that a reminder sent with
 * no row selected covers every listed mission. They also check the tabs of the reports window.
 */
package org.zalmerix.gfcmissions.client.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.finder.FinderTarifSncf;
import org.zalmerix.gfcmissions.client.finder.TitreMissionFinder;
import org.zalmerix.gfcmissions.client.gui.EditionsGfcMissionsView;
import org.zalmerix.gfcmissions.client.gui.RelancesView;
import org.zalmerix.gfcmissions.client.gui.SaisieTitreMissionView;
import org.zalmerix.gfcmissions.client.gui.SaisieZoneView;
import org.zalmerix.gfcmissions.client.gui.TitreMissionView;
import org.zalmerix.gfcmissions.client.gui.ZonesView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf;

import com.webobjects.foundation.NSTimestamp;

/** The rules and refusals the administration jobs rest on. */
class ReglesAdminTest {

	/**
	 * Builds the answer for the title entry dialog: it sets the default checkbox to the given
	 * value and validates, so the same handler serves both for making a title the default and for
	 * restoring it.
	 */
	private static Consumer<JDialog> parDefaut(boolean defaut) {
		return dialogue -> {
			((SaisieTitreMissionView) dialogue).getCheckDefaut().setSelected(defaut);
			((SaisieTitreMissionView) dialogue).getBtnValider().doClick();
		};
	}

	@Test
	void unSeulTitreParDefaut() {
		// The finally block always puts "Mission" back as the default, because MissionFactoryTest
		// expects the default title to be "Mission" when it creates a mission.
		Ecrans.menu("Administration > Mission > Titres de mission");
		TitreMissionView vue = Ecrans.fenetre(TitreMissionView.class);
		try {
			Dialogues.pendant(() -> {
				Dialogues.ligne(vue.getMyEOTable(), "Formation");
				vue.getButtonModifier().doClick();
			}, parDefaut(true));
			assertEquals("Formation", TitreMissionFinder.getDefault(ClientDeTest.edc()).libelle());
		} finally {
			Dialogues.pendant(() -> {
				Dialogues.ligne(vue.getMyEOTable(), "Mission");
				vue.getButtonModifier().doClick();
			}, parDefaut(true));
		}
		// Reading "Mission" back after "Formation" had been the default shows that marking one
		// title moves the default rather than adding a second one.
		assertEquals("Mission", TitreMissionFinder.getDefault(ClientDeTest.edc()).libelle());
	}

	@Test
	void zoneSansLibelleRefusee() {
		Ecrans.menu("Administration > Zones");
		ZonesView vue = Ecrans.fenetre(ZonesView.class);
		int zones = vue.getMyEOTable().getRowCount();
		// Only the code is typed, so Valider is refused. The refusal is answered with "OK", and
		// Annuler then closes the dialog without saving.
		List<String> messages = Saisies.cliquer(vue.getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			((SaisieZoneView) dialogue).getTfCode().setText("SUD");
			((SaisieZoneView) dialogue).getBtnValider().doClick();
			((SaisieZoneView) dialogue).getBtnAnnuler().doClick();
		}, "OK");
		// The second message collected during the click is taken to be the refusal text.
		assertEquals("Le libellé est obligatoire.", messages.get(1));
		// An unchanged row count shows that the refused zone was never added.
		assertEquals(zones, vue.getMyEOTable().getRowCount());
	}

	@Test
	void tarifsSncfDontLaTrancheContientLesKilometres() {
		NSTimestamp debut = new NSTimestamp(java.sql.Timestamp.valueOf("2026-04-01 08:00:00"));
		// The boundary decides the band: 100 km still falls in the band priced 0.25 and 101 km
		// falls in the next one, while 5000 km falls in the band priced 0.15.
		assertEquals("0.25", prix(FinderTarifSncf.findTarifsForKilometres(ClientDeTest.edc(), 100, debut, debut)));
		assertEquals("0.20", prix(FinderTarifSncf.findTarifsForKilometres(ClientDeTest.edc(), 101, debut, debut)));
		assertEquals("0.15", prix(FinderTarifSncf.findTarifsForKilometres(ClientDeTest.edc(), 5000, debut, debut)));
	}

	/**
	 * Fails unless exactly one band contains the distance, then returns its price per km as a
	 * plain string, so the scale is compared as well ("0.20" and not "0.2").
	 */
	private static String prix(List<EOTarifSncf> tarifs) {
		assertEquals(1, tarifs.size());
		return tarifs.get(0).prixKm().toPlainString();
	}

	@Test
	void relanceSansChoixPourToutesLesMissionsListees() throws SQLException {
		// The mission is created before the reminders window opens, so that it appears among the
		// listed rows.
		EOMission mission = ClientDeTest.nouvelleMission(null, 2, "09/02/2026 08:00", "09/02/2026 18:00", "Réunion de rentrée");
		Ecrans.menu("Outils > Relances Automatiques");
		RelancesView vue = Ecrans.fenetre(RelancesView.class);
		List<String> messages = Dialogues.pendant(() -> {
			vue.getCheckFraisAll().doClick();
			// With no row selected, the send covers every listed mission, so the confirmation must
			// give the full row count and the mail body must name each mission.
			vue.getMyEOTable().clearSelection();
			Ecrans.<javax.swing.JTextField>champ(vue, "tfFrom").setText("missions@univ.fr");
			vue.getTfDestinataires().setText("marie.durand@univ.fr");
			vue.getBtnEnvoyer().doClick();
		}, "OK");
		List<String> numeros = Ecrans.colonne(vue.getMyEOTable(), 0);
		assertTrue(numeros.contains(mission.numero().toString()), numeros.toString());
		assertEquals(List.of("Le message a été envoyé (" + numeros.size() + " mission(s))."), messages);
		// The second element of the last message sent is taken as its body.
		String corps = Ecrans.dernierMessage()[1];
		for (String numero : numeros) {
			assertTrue(corps.contains("Mission " + numero + " du "), numero + " : " + corps);
		}
	}

	@Test
	void ongletsDesEditions() {
		Ecrans.menu("Editions > Editions / Statistiques");
		EditionsGfcMissionsView vue = Ecrans.fenetre(EditionsGfcMissionsView.class);
		assertEquals(List.of("Cumul Kms", "Etat Budgétaire", "Reversements", "Avances"),
				List.of(0, 1, 2, 3).stream().map(i -> vue.getOnglets().getTitleAt(i)).toList());
		// The third tab, "Reversements", must be disabled.
		assertFalse(vue.getOnglets().isEnabledAt(2));
		// The literal 2026 is boxed to an Integer, so the selected item must be an Integer equal
		// to 2026 for this check to pass.
		assertEquals(2026, vue.getExercices().getSelectedItem());
	}
}
