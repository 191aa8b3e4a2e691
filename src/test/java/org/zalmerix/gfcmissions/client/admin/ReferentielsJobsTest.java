/*
 * Runs the Administration screens for mission titles, motifs, reimbursement groups and types,
 * payers, zones, vehicles and known routes, then checks that a mission only offers what stays
 * valid. Each test first checks an empty or incomplete entry is refused, then creates, modifies,
 * invalidates or deletes rows, and finally opens the mission side (header, trajet, transport) to
 * see what the pickers list. The helpers wrap a dialog action in a Consumer of JDialog so it runs
 * while the modal dialog is open, with "OK" or "OUI" answers for the alerts that follow.
 */
package org.zalmerix.gfcmissions.client.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.Saisies;
import org.zalmerix.gfcmissions.client.finder.RembGroupeFinder;
import org.zalmerix.gfcmissions.client.finder.RembTypeFinder;
import org.zalmerix.gfcmissions.client.gui.AdminBilletsView;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.gui.MotifsView;
import org.zalmerix.gfcmissions.client.gui.PayeurView;
import org.zalmerix.gfcmissions.client.gui.SaisieDistanceView;
import org.zalmerix.gfcmissions.client.gui.SaisieLibelleView;
import org.zalmerix.gfcmissions.client.gui.SaisiePayeurView;
import org.zalmerix.gfcmissions.client.gui.SaisieRembTypeView;
import org.zalmerix.gfcmissions.client.gui.SaisieTitreMissionView;
import org.zalmerix.gfcmissions.client.gui.SaisieVehiculeView;
import org.zalmerix.gfcmissions.client.gui.SaisieZoneView;
import org.zalmerix.gfcmissions.client.gui.TitreMissionView;
import org.zalmerix.gfcmissions.client.gui.TrajetSaisieView;
import org.zalmerix.gfcmissions.client.gui.TrajetsSelectView;
import org.zalmerix.gfcmissions.client.gui.VehiculesDetailView;
import org.zalmerix.gfcmissions.client.gui.VehiculesView;
import org.zalmerix.gfcmissions.client.gui.ZonesView;
import org.zalmerix.gfcmissions.client.gui.select.PayeurSelectView;
import org.zalmerix.gfcmissions.client.gui.select.TitreMissionSelectView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EORembGroupe;
import org.zalmerix.gfcmissions.client.metier.mission.EORembType;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;

/** Jobs 15 to 18 and 20 to 22: the lists the missions choose from, under Administration. */
class ReferentielsJobsTest {

	/** A one-field entry dialog (motif, group): the text typed, then Valider. */
	private static Consumer<JDialog> libelle(String texte) {
		// Calling it twice on the same dialog first submits an empty text for the refusal, then
		// the real label; the dialog stays open after a refusal.
		return dialogue -> {
			((SaisieLibelleView) dialogue).getTfLibelle().setText(texte);
			((SaisieLibelleView) dialogue).getBtnValider().doClick();
		};
	}

	/** Selects the row showing that text, then presses the button. */
	private static List<String> surLaLigne(JTable table, String texte, JButton bouton, Object... reponses) {
		// Selection and click run inside one pendant, so the dialogs the button opens are answered
		// in the order of reponses.
		return Dialogues.pendant(() -> {
			Dialogues.ligne(table, texte);
			bouton.doClick();
		}, reponses);
	}

	/** Header > Ajouter, the picker of that button: its rows, the one of that text chosen; then Annuler. */
	private static List<String> choixDansLEntete(JButton bouton, String texte) {
		// A new header is opened for the picker, so callers must call annulerEntete afterwards, in
		// a finally block.
		EnteteMissionView entete = (EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete();
		List<String> lignes = new ArrayList<String>();
		Dialogues.pendant(() -> {
			entete.getBtnAjouter().doClick();
			bouton.doClick();
		}, (Consumer<JDialog>) dialogue -> {
			// Only these two pickers are expected; any other dialog would fail on the cast.
			JTable table = dialogue instanceof PayeurSelectView ? ((PayeurSelectView) dialogue).getMyEOTable() : ((TitreMissionSelectView) dialogue).getMyEOTable();
			// The payer picker shows its label in column 1 and the title picker in column 0.
			lignes.addAll(Ecrans.colonne(table, dialogue instanceof PayeurSelectView ? 1 : 0));
			Dialogues.ligne(table, texte);
			// The row is selected before dispose, and the tests then read that choice from the
			// mission controller.
			dialogue.dispose();
		});
		return lignes;
	}

	private static void annulerEntete() {
		// Drops the header opened by choixDansLEntete so later tests start without it.
		Saisies.cliquer(((EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete()).getBtnAnnuler());
	}

	@Test
	void job15TitresDeMission() {
		Ecrans.menu("Administration > Mission > Titres de mission");
		TitreMissionView vue = Ecrans.fenetre(TitreMissionView.class);
		Consumer<JDialog> colloque = dialogue -> {
			SaisieTitreMissionView saisie = (SaisieTitreMissionView) dialogue;
			saisie.getBtnValider().doClick();
			saisie.getTfLibelle().setText("Colloque international");
			saisie.getBtnValider().doClick();
		};
		List<String> messages = Saisies.cliquer(vue.getButtonAjouter(), colloque, "OK");
		// The first Valider has an empty label and is refused; the second, once the label is
		// typed, creates the title.
		assertEquals("Le libellé du titre est obligatoire.", messages.get(1));
		Saisies.cliquer(vue.getButtonAjouter(), (Consumer<JDialog>) dialogue -> {
			SaisieTitreMissionView saisie = (SaisieTitreMissionView) dialogue;
			saisie.getTfLibelle().setText("Jury de thèse");
			// This title is created with the payment box cleared.
			saisie.getCheckPaiement().setSelected(false);
			saisie.getBtnValider().doClick();
		});
		surLaLigne(vue.getMyEOTable(), "Jury de thèse", vue.getButtonModifier(), (Consumer<JDialog>) dialogue -> {
			((SaisieTitreMissionView) dialogue).getTfLibelle().setText("Jury de thèse (invité)");
			((SaisieTitreMissionView) dialogue).getBtnValider().doClick();
		});
		// Invalidated titles stay listed in the administration table, with "N" in column 1.
		surLaLigne(vue.getMyEOTable(), "Jury de thèse (invité)", vue.getButtonInvalider());
		assertTrue(Ecrans.colonne(vue.getMyEOTable(), 0).containsAll(List.of("Colloque international", "Jury de thèse (invité)")));
		assertEquals("N", vue.getMyEOTable().getValueAt(Ecrans.colonne(vue.getMyEOTable(), 0).indexOf("Jury de thèse (invité)"), 1));

		List<String> proposes = choixDansLEntete(((EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete()).getBtnGetTitre(), "Colloque international");
		try {
			// The picker lists the valid title and leaves out the invalidated one, and the one
			// chosen becomes the mission's title.
			assertTrue(proposes.contains("Colloque international") && !proposes.contains("Jury de thèse (invité)"), proposes.toString());
			assertEquals("Colloque international", ClientDeTest.ctrlMission().getTitreMission().libelle());
		} finally {
			annulerEntete();
		}
	}

	@Test
	void job16MotifsProposesDansLeTrajet() {
		Ecrans.menu("Administration > Mission > Motifs");
		MotifsView vue = Ecrans.fenetre(MotifsView.class);
		List<String> messages = Saisies.cliquer(vue.getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			libelle("").accept(dialogue);
			// The refusal of the empty label is answered with "OK", then the second label is
			// saved.
			libelle("Soutenance de thèse").accept(dialogue);
		}, "OK");
		assertEquals("Le libellé du motif est obligatoire.", messages.get(1));
		Saisies.cliquer(vue.getBtnAjouter(), libelle("Visite de laboratoire"));
		surLaLigne(vue.getMyEOTable(), "Visite de laboratoire", vue.getBtnModifier(), libelle("Visite d'entreprise"));
		assertTrue(Ecrans.colonne(vue.getMyEOTable(), 0).containsAll(List.of("Soutenance de thèse", "Visite d'entreprise")));
		// Deleting a motif asks for confirmation, answered with OUI.
		surLaLigne(vue.getMyEOTable(), "Visite d'entreprise", vue.getBtnSupprimer(), "OUI");
		assertFalse(Ecrans.colonne(vue.getMyEOTable(), 0).contains("Visite d'entreprise"));

		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "07/09/2026 08:00", "07/09/2026 18:00", "Soutenance à Pau");
		List<String> proposes = new ArrayList<String>();
		Saisies.cliquer(Saisies.trajets().getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			TrajetSaisieView trajet = (TrajetSaisieView) dialogue;
			trajet.getTfDateDebut().setText("07/09/2026");
			trajet.getTfHeureDebut().setText("08:00");
			trajet.getTfDateFin().setText("07/09/2026");
			trajet.getTfHeureFin().setText("18:00");
			Dialogues.ligne(trajet.getMyEOTableRembZone(), "Province");
			// Opens the motif chooser; the second consumer below answers it, then Valider saves
			// the trajet with the chosen motif.
			trajet.getBtnGetMotif().doClick();
			trajet.getBtnValider().doClick();
		}, (Consumer<JDialog>) choix -> {
			// The chooser is a plain dialog, so its combo is found by searching the content pane.
			JComboBox<?> motifs = Ecrans.composant(choix.getContentPane(), JComboBox.class);
			for (int i = 0; i < motifs.getItemCount(); i++) {
				proposes.add(String.valueOf(motifs.getItemAt(i)));
			}
			motifs.setSelectedItem("Soutenance de thèse");
			Dialogues.bouton(choix, "OK").doClick();
		});
		// The deleted motif is no longer offered.
		assertTrue(proposes.contains("Soutenance de thèse") && !proposes.contains("Visite d'entreprise"), proposes.toString());
		assertEquals("Soutenance de thèse", mission.toTrajets().get(0).motif());
	}

	@Test
	void job17GroupesEtTypesDeRemboursement() {
		Ecrans.menu("Administration > Mission > Remboursements");
		AdminBilletsView vue = Ecrans.fenetre(AdminBilletsView.class);
		List<String> messages = Saisies.cliquer(vue.getBtnAjouterGroupe(), (Consumer<JDialog>) dialogue -> {
			libelle("").accept(dialogue);
			libelle("Frais d'hébergement").accept(dialogue);
		}, "OK");
		assertEquals("Le libellé du groupe est obligatoire.", messages.get(1));
		Saisies.cliquer(vue.getBtnAjouterGroupe(), libelle("Divers"));
		// Divers is invalidated so the group check below can show it is left out.
		surLaLigne(vue.getMyEOTableGroupes(), "Divers", vue.getBtnInvaliderGroupe());
		// Each type is added under the selected group; the loop selects the group again before
		// each click.
		for (String type : List.of("Hôtel hors forfait", "Petit déjeuner")) {
			surLaLigne(vue.getMyEOTableGroupes(), "Frais d'hébergement", vue.getBtnAjouterType(), (Consumer<JDialog>) dialogue -> {
				SaisieRembTypeView saisie = (SaisieRembTypeView) dialogue;
				saisie.getTfLibelle().setText(type);
				saisie.getTfObservations().setText("Sur facture");
				saisie.getBtnValider().doClick();
			});
		}
		surLaLigne(vue.getMyEOTableTypes(), "Petit déjeuner", vue.getBtnModifierType(), (Consumer<JDialog>) dialogue -> {
			((SaisieRembTypeView) dialogue).getPopupSigne().setSelectedItem("NEGATIF");
			((SaisieRembTypeView) dialogue).getBtnValider().doClick();
		});
		surLaLigne(vue.getMyEOTableTypes(), "Petit déjeuner", vue.getBtnInvaliderType());
		// Types are listed in the order added; columns 0, 1 and 3 hold label, sign and validity.
		assertEquals(List.of("Hôtel hors forfait|POSITIF|O", "Petit déjeuner|NEGATIF|N"), List.of(
				vue.getMyEOTableTypes().getValueAt(0, 0) + "|" + vue.getMyEOTableTypes().getValueAt(0, 1) + "|" + vue.getMyEOTableTypes().getValueAt(0, 3),
				vue.getMyEOTableTypes().getValueAt(1, 0) + "|" + vue.getMyEOTableTypes().getValueAt(1, 1) + "|" + vue.getMyEOTableTypes().getValueAt(1, 3)));

		// What the remboursement dialog proposes: the valid groups, then the valid types of the chosen group.
		List<EORembGroupe> groupes = RembGroupeFinder.rechercherGroupesValides(ClientDeTest.edc());
		List<String> libelles = groupes.stream().map(EORembGroupe::libelle).toList();
		assertTrue(libelles.contains("Frais d'hébergement") && !libelles.contains("Divers"), libelles.toString());
		EORembGroupe groupe = groupes.stream().filter(g -> g.libelle().equals("Frais d'hébergement")).findFirst().get();
		// The invalidated type is left out even though its group is valid.
		assertEquals(List.of("Hôtel hors forfait"), RembTypeFinder.rechercherTypesValidesPourGroupe(ClientDeTest.edc(), groupe).stream().map(EORembType::libelle).toList());
	}

	@Test
	void job18Payeurs() {
		Ecrans.menu("Administration > Mission > Payeurs");
		PayeurView vue = Ecrans.fenetre(PayeurView.class);
		List<String> messages = new ArrayList<String>();
		for (String[] payeur : new String[][] {{"PGE", "Paierie générale", "Paierie générale du Trésor"}, {"REG", "Régie", "Régie d'avances"}}) {
			messages.addAll(Saisies.cliquer(vue.getButtonAjouter(), (Consumer<JDialog>) dialogue -> {
				SaisiePayeurView saisie = (SaisiePayeurView) dialogue;
				saisie.getTfCode().setText(payeur[0]);
				// The first Valider has only the code, so it is refused; one "OK" per payer
				// answers it.
				saisie.getBtnValider().doClick();
				saisie.getTfLibelleCourt().setText(payeur[1]);
				saisie.getTfLibelleLong().setText(payeur[2]);
				saisie.getBtnValider().doClick();
			}, "OK"));
		}
		// messages gathers both payers' dialogs, so index 1 is the refusal for the first payer.
		assertEquals("Le code et le libellé court du payeur sont obligatoires.", messages.get(1));
		surLaLigne(vue.getMyEOTable(), "Régie d'avances", vue.getButtonModifier(), (Consumer<JDialog>) dialogue -> {
			((SaisiePayeurView) dialogue).getTfVille().setText("Albi");
			((SaisiePayeurView) dialogue).getBtnValider().doClick();
		});
		// The payer already used by missions cannot be deleted, only invalidated.
		assertEquals(List.of("Ce payeur est utilisé par des missions, il ne peut être qu'invalidé."),
				surLaLigne(vue.getMyEOTable(), "AC", vue.getButtonSupprimer(), "OK"));
		surLaLigne(vue.getMyEOTable(), "PGE", vue.getButtonInvalider());
		// Rows come ordered by code; column 6 holds validity, so PGE is the only one marked N.
		assertEquals(List.of("AC|O", "PGE|N", "REG|O"), List.of(0, 1, 2).stream().map(i -> vue.getMyEOTable().getValueAt(i, 0) + "|" + vue.getMyEOTable().getValueAt(i, 6)).toList());

		List<String> proposes = choixDansLEntete(((EnteteMissionView) ClientDeTest.ctrlMission().getViewEntete()).getBtnGetPayeur(), "Régie d'avances");
		try {
			// The picker shows long labels of valid payers only, so the invalidated PGE is absent.
			assertEquals(List.of("Agence comptable de l'université", "Régie d'avances"), proposes);
			assertEquals("Albi", ClientDeTest.ctrlMission().getPayeur().ville());
		} finally {
			annulerEntete();
		}
		// PGE is used by no mission, so after OUI it is deleted and no longer listed.
		surLaLigne(vue.getMyEOTable(), "PGE", vue.getButtonSupprimer(), "OUI");
		assertEquals(List.of("AC", "REG"), Ecrans.colonne(vue.getMyEOTable(), 0));
	}

	@Test
	void job20ZonesProposeesDansLeTrajet() {
		Ecrans.menu("Administration > Zones");
		ZonesView vue = Ecrans.fenetre(ZonesView.class);
		for (String[] zone : new String[][] {{"IDF", "Ile-de-France"}, {"UE", "Union européenne"}}) {
			List<String> messages = Saisies.cliquer(vue.getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
				SaisieZoneView saisie = (SaisieZoneView) dialogue;
				saisie.getTfLibelle().setText(zone[1]);
				saisie.getCheckEtranger().setSelected("UE".equals(zone[0]));
				// The first Valider lacks the code and is refused; the zone is saved once the code
				// is typed.
				saisie.getBtnValider().doClick();
				saisie.getTfCode().setText(zone[0]);
				saisie.getBtnValider().doClick();
			}, "OK");
			assertEquals("Le code est obligatoire.", messages.get(1));
		}
		surLaLigne(vue.getMyEOTable(), "Union européenne", vue.getBtnModifier(), (Consumer<JDialog>) dialogue -> {
			((SaisieZoneView) dialogue).getTfLibelle().setText("Europe");
			((SaisieZoneView) dialogue).getBtnValider().doClick();
		});
		surLaLigne(vue.getMyEOTable(), "Europe", vue.getBtnInvalider());
		// The count label is read after two additions and one invalidation.
		assertEquals("6 Zones", vue.getLblNbZones().getText());

		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "10/09/2026 08:00", "10/09/2026 19:00", "Visite à Versailles");
		List<String> zones = new ArrayList<String>();
		Saisies.ajouterTrajet("10/09/2026 08:00", "10/09/2026 19:00", "Visite", "Ile-de-France", null);
		Saisies.cliquer(Saisies.trajets().getBtnAjouter(), (Consumer<JDialog>) dialogue -> {
			// Reads the zone column of a new trajet dialog and cancels it, so the mission keeps
			// one trajet.
			zones.addAll(Ecrans.colonne(((TrajetSaisieView) dialogue).getMyEOTableRembZone(), 0));
			((TrajetSaisieView) dialogue).getBtnAnnuler().doClick();
		});
		assertEquals("Ile-de-France", mission.toTrajets().get(0).toRembZone().libelle());
		// The trajet used the new zone, and the invalidated zone is not offered.
		assertTrue(zones.contains("Ile-de-France") && !zones.contains("Europe"), zones.toString());
	}

	/** A vehicle of the mission's agent, entered from the transport dialog. */
	private static Consumer<JDialog> vehicule(String immatriculation, String puissance) {
		return dialogue -> {
			SaisieVehiculeView saisie = (SaisieVehiculeView) dialogue;
			saisie.getTfImmatriculation().setText(immatriculation);
			saisie.getTfPuissance().setText(puissance);
			saisie.getBtnValider().doClick();
		};
	}

	@Test
	void job21VehiculesDesMissions() {
		EOMission mission = ClientDeTest.nouvelleMission(null, 4, "14/09/2026 08:00", "14/09/2026 19:00", "Tournée des antennes");
		Saisies.ajouterTrajet("14/09/2026 08:00", "14/09/2026 19:00", "Tournée", "Province", null);
		Saisies.ajouterTransport("Véhicule personnel", transport -> {
			// Each click opens one vehicle dialog, answered in turn by the two vehicule consumers;
			// then the first vehicle is chosen for 100 km.
			transport.getBtnAddVehicule().doClick();
			transport.getBtnAddVehicule().doClick();
			Dialogues.ligne(transport.getMyEOTableVehicules(), "GH-789-IJ");
			transport.getTfKilometres().setText("100");
		}, vehicule("GH-789-IJ", "4"), vehicule("KL-012-MN", "8"));

		Ecrans.menu("Administration > Vehicules");
		VehiculesView vue = Ecrans.fenetre(VehiculesView.class);
		// The filter matches part of the plate, leaving one vehicle.
		Dialogues.pendant(() -> vue.getTfFiltre().setText("-789-"));
		assertEquals("1 Véhicules", vue.getLblNbVehicules().getText());
		surLaLigne(vue.getMyEOTable(), "GH-789-IJ", vue.getBtnDetail());
		VehiculesDetailView detail = Ecrans.fenetre(VehiculesDetailView.class);
		// The detail title counts the trajets that use this vehicle, here one.
		assertEquals("GH-789-IJ - BERNARD Sophie : 1 trajet(s)", detail.getTfTitre().getText());
		assertEquals(mission.numero(), detail.getMyEOTable().getValueAt(0, 1));

		List<String> messages = surLaLigne(vue.getMyEOTable(), "GH-789-IJ", vue.getBtnModifier(), (Consumer<JDialog>) dialogue -> {
			vehicule("GH-789-IJ", "").accept(dialogue);
			// An empty power is refused; 6 is then saved.
			vehicule("GH-789-IJ", "6").accept(dialogue);
		}, "OK");
		assertEquals("L'immatriculation et la puissance (nombre entier) du véhicule sont obligatoires !", messages.get(1));
		assertEquals(List.of("Ce véhicule est utilisé dans des missions, il ne peut pas être supprimé."),
				surLaLigne(vue.getMyEOTable(), "GH-789-IJ", vue.getBtnSupprimer(), "OK"));
		Dialogues.pendant(() -> vue.getTfFiltre().setText("BERNARD"));
		// The filter on the agent name brings back the second vehicle, which no trajet uses, so it
		// can be deleted.
		surLaLigne(vue.getMyEOTable(), "KL-012-MN", vue.getBtnSupprimer(), "OUI");
		// Column 2 holds the plate.
		assertEquals(List.of("GH-789-IJ"), Ecrans.colonne(vue.getMyEOTable(), 2));

		// Adds a second transport with the same vehicle, now at 6 CV.
		Saisies.ajouterTransport("Véhicule personnel", transport -> {
			Dialogues.ligne(transport.getMyEOTableVehicules(), "GH-789-IJ");
			transport.getTfKilometres().setText("100");
		});
		List<String> montants = new ArrayList<String>();
		for (EOTrajetTransports transport : mission.toTrajets().get(0).toTransports()) {
			montants.add(transport.toVehicule().puissance() + " CV : " + transport.montantPaiement());
		}
		// Both transports report the vehicle's new power of 6 CV, with amounts 32.00 and 41.00.
		assertTrue(montants.containsAll(List.of("6 CV : 32.00", "6 CV : 41.00")), montants.toString());
	}

	@Test
	void job22TrajetsConnusEtLeursDistances() {
		Ecrans.menu("Administration > Trajets");
		DistancesCtrl vue = Ecrans.fenetre(DistancesCtrl.class);
		// The screen has no getters for these components, so they are read by field name.
		JTable table = Ecrans.champ(vue, "myEOTable");
		JButton ajouter = Ecrans.champ(vue, "buttonAdd");
		List<String> messages = new ArrayList<String>();
		for (String[] trajet : new String[][] {{"Toulouse", "Montpellier", "243"}, {"Toulouse", "Lyon", "540"}}) {
			messages.addAll(Saisies.cliquer(ajouter, (Consumer<JDialog>) dialogue -> {
				SaisieDistanceView saisie = (SaisieDistanceView) dialogue;
				saisie.getTfOrigine().setText(trajet[0]);
				saisie.getTfDestination().setText(trajet[1]);
				// A distance of 0 is refused; the real distance is then typed and saved.
				saisie.getTfDistance().setText("0");
				saisie.getBtnValider().doClick();
				saisie.getTfDistance().setText(trajet[2]);
				saisie.getBtnValider().doClick();
			}, "OK"));
		}
		// Index 1 is the refusal from the first route's dialog, as messages gathers both loops.
		assertEquals("L'origine, la destination et la distance (nombre entier de kilomètres) sont obligatoires !", messages.get(1));
		surLaLigne(table, "Lyon", Ecrans.champ(vue, "buttonUpdate"), (Consumer<JDialog>) dialogue -> {
			((SaisieDistanceView) dialogue).getTfDistance().setText("537");
			((SaisieDistanceView) dialogue).getBtnValider().doClick();
		});
		surLaLigne(table, "Montpellier", Ecrans.champ(vue, "buttonDelete"), "OUI");
		// The lower-case "ly" filter on the arrival still keeps only the Lyon route.
		Dialogues.pendant(() -> ((JTextField) Ecrans.champ(vue, "filtreArrivee")).setText("ly"));
		assertEquals(List.of("Toulouse|Lyon|537"), List.of(table.getValueAt(0, 0) + "|" + table.getValueAt(0, 1) + "|" + table.getValueAt(0, 2)));
		assertEquals(1, table.getRowCount());
		// Clearing the filter restores the full list.
		Dialogues.pendant(() -> ((JTextField) Ecrans.champ(vue, "filtreArrivee")).setText(""));

		EOMission mission = ClientDeTest.nouvelleMission(null, 2, "15/09/2026 06:00", "15/09/2026 22:00", "Réunion à Lyon");
		Saisies.ajouterTrajet("15/09/2026 06:00", "15/09/2026 22:00", "Réunion", "Province", null);
		List<String> connus = new ArrayList<String>();
		Saisies.ajouterTransport("Véhicule personnel", transport -> {
			Dialogues.ligne(transport.getMyEOTableVehicules(), "AB-123-CD");
			// Opens the known-routes picker, answered by the second consumer, which picks Lyon.
			transport.getBtnGetTrajet().doClick();
		}, (Consumer<JDialog>) choix -> {
			TrajetsSelectView trajets = (TrajetsSelectView) choix;
			// Column 1 lists arrivals; the deleted Montpellier route must be absent.
			connus.addAll(Ecrans.colonne(trajets.getMyEOTable(), 1));
			Dialogues.ligne(trajets.getMyEOTable(), "Lyon");
			trajets.getBtnValider().doClick();
		});
		assertTrue(connus.contains("Lyon") && !connus.contains("Montpellier"), connus.toString());
		EOTrajetTransports voiture = mission.toTrajets().get(0).toTransports().get(0);
		// Picking the route fills departure, arrival and the 537 km set by the update.
		assertEquals("Toulouse - Lyon : 537", voiture.depart() + " - " + voiture.arrivee() + " : " + voiture.kms());
	}
}
