package org.zalmerix.gfcmissions;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JFrame;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTitreMission;
import org.zalmerix.gfcmissions.client.mission.EnteteMissionCtrl;
import org.zalmerix.gfcmissions.server.ServeurDeTest;
import org.zalmerix.gfcmissions.server.ServeurObjectStore;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOQualifier;

/**
 * The client as the launcher starts it, for the tests: the in-memory server of ServeurDeTest (one per test JVM),
 * then ApplicationClient signed in as {@code admin} (finishInitialization, which opens the main window), once
 * per JVM. Each call makes the test server's store the editing contexts' default again.
 */
public final class ClientDeTest {

	private static ApplicationClient app;

	private ClientDeTest() {
	}

	public static synchronized ApplicationClient app() {
		// Called on every access so that the test server's store becomes the default again, even
		// if another test changed it.
		ServeurDeTest.demarrer();
		if (app == null) {
			// The login must be set before the client is built and initialised.
			System.setProperty(ApplicationClient.PROPRIETE_LOGIN, "admin");
			// Built on the event thread because finishInitialization opens the main window.
			app = surEdt(() -> {
				ApplicationClient client = new ApplicationClient();
				client.finishInitialization();
				return client;
			});
		}
		return app;
	}

	public static ServeurObjectStore store() {
		app();
		// app() first makes sure the client exists; demarrer then gives back the test server's
		// store.
		return ServeurDeTest.demarrer();
	}

	public static EOEditingContext edc() {
		return app().getManager().getEdc();
	}

	public static JFrame fenetre() {
		return app().getMainWindow();
	}

	public static EnteteMissionCtrl ctrlMission() {
		return app().getCtrlMission();
	}

	/** The value computed on the event thread. */
	public static <T> T surEdt(Supplier<T> calcul) {
		AtomicReference<T> resultat = new AtomicReference<T>();
		// Goes through Dialogues so that modal dialogs opened by the computation are answered
		// instead of blocking the test.
		Dialogues.pendant(() -> resultat.set(calcul.get()));
		return resultat.get();
	}

	/**
	 * A new mission made in the header as the user does (Ajouter, the fields, Valider) with the default title
	 * or the one of that id, for the fournisseur of that FOU_ORDRE, dates "dd/MM/yyyy HH:mm"; it is then the
	 * current mission.
	 */
	public static EOMission nouvelleMission(Integer idTitre, int fouOrdre, String debut, String fin, String motif) {
		EnteteMissionCtrl ctrl = ctrlMission();
		EnteteMissionView vue = (EnteteMissionView) ctrl.getViewEntete();
		Dialogues.pendant(() -> {
			vue.getBtnAjouter().doClick();
			if (idTitre != null) {
				ctrl.setTitreMission(EOTitreMission.findById(edc(), idTitre));
			}
			EOFournis fournis = EOFournis.fetchFirstByQualifier(edc(), new EOKeyValueQualifier(EOFournis.FOU_ORDRE_KEY, EOQualifier.QualifierOperatorEqual, fouOrdre));
			ctrl.setFournis(fournis);
			ctrl.setIndividu(fournis.toIndividu());
			// Fixed positions in "dd/MM/yyyy HH:mm": characters 0 to 9 are the date and the time
			// starts at 11, so any other layout splits wrongly.
			vue.getTfDateDebut().setText(debut.substring(0, 10));
			vue.getTfHeureDebut().setText(debut.substring(11));
			vue.getTfDateFin().setText(fin.substring(0, 10));
			vue.getTfHeureFin().setText(fin.substring(11));
			vue.getTaMotif().setText(motif);
			vue.getBtnValider().doClick();
		});
		EOMission mission = ctrl.getMission();
		// A mission without a number was not saved by Valider.
		if (mission == null || mission.numero() == null) {
			throw new AssertionError("Mission non enregistrée");
		}
		return mission;
	}

	/** Waits until the events already posted to the event thread have run. */
	public static void attendreEdt() {
		try {
			// An empty task: by the time it runs, every event posted before it has run.
			EventQueue.invokeAndWait(() -> { });
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
