package org.zalmerix.gfcmissions.client;

import com.webobjects.eoapplication.EOApplication;
import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.client.eof.EOUtilisateurFonction;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ExerciceBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PreferencesUtilisateur;
import org.zalmerix.gfcmissions.client.finder.FinderUtilisateur;
import org.zalmerix.gfcmissions.client.finder.FinderUtilisateurFonction;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOPreferencesUtilisateur;
import org.zalmerix.gfcmissions.client.mission.EnteteMissionCtrl;
import org.zalmerix.gfcmissions.client.templates.Manager;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CRICursor;
import org.zalmerix.gfcmissions.common.utilities.UtilitairesFichier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * L'application cliente : connexion de l'utilisateur, ses fonctions (droits), les exercices, le
 * Manager partage par les controleurs et la fenetre principale (Superviseur).
 */
public class ApplicationClient extends EOApplication {
	/**
	 * Each comment line below goes above the numbered line.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ApplicationClient.class);

	/** Propriete systeme portant le login de l'utilisateur, donne au lancement. */
	public static final String PROPRIETE_LOGIN = "login";
	private static final String STATUT_EXERCICE_OUVERT = "O";

	private Manager manager;
	private EOUtilisateur utilisateur;
	/**
	 * Empty until finishInitialization has run, so hasFonction answers false before login instead
	 * of failing.
	 */
	private NSArray<String> fonctions = new NSArray<String>();
	private NSArray<Integer> listeExercices = new NSArray<Integer>();
	private Integer exerciceCourant;
	private EnteteMissionCtrl ctrlMission;
	private JFrame mainWindow;

	public ApplicationClient() {
		super();
	}

	/**
	 * Connecte l'utilisateur dont le login a ete donne au lancement (un login refuse arrete
	 * l'application), charge ses fonctions et les exercices, puis ouvre la fenetre principale.
	 */
	public void finishInitialization() {
		// One editing context for the session; it is handed to the Manager built below.
		EOEditingContext edc = new EOEditingContext();

		String login = System.getProperty(PROPRIETE_LOGIN);
		// The server decides on the login. A missing persId, or one matching no user, counts as a
		// refusal, and the server's message is shown when it sends one.
		NSDictionary connexion = (NSDictionary) edc.rootObjectStore().invokeRemoteMethod(edc, "session", "clientSideRequestConnexion",
				new Class[] { String.class }, new Object[] { login });
		Number persId = (Number) connexion.objectForKey("persId");
		if (persId != null) {
			utilisateur = FinderUtilisateur.findUtilisateurForPersId(edc, persId);
		}
		if (utilisateur == null) {
			String message = connexion.objectForKey("message") != null ? (String) connexion.objectForKey("message") : "Utilisateur inconnu : " + login;
			LOGGER.error(message);
			EODialogs.runErrorDialog("Connexion refusée", message);
			// The return keeps the rest of the setup from running with a null user.
			quit();
			return;
		}
		LOGGER.info("Utilisateur connecté : {} (UTL_ORDRE {})", login, utilisateur.utlOrdre());

		NSMutableArray<String> codes = new NSMutableArray<String>();
		// Only the internal codes are kept; hasFonction compares against them.
		for (EOUtilisateurFonction utilisateurFonction : FinderUtilisateurFonction.findFonctionsForUtilisateur(edc, utilisateur)) {
			codes.addObject(utilisateurFonction.fonction().fonIdInterne());
		}
		fonctions = codes;

		NSMutableArray<Integer> exercices = new NSMutableArray<Integer>();
		// Fetched in descending order, so the first open exercice met is the latest open one and
		// index 0 is the latest overall. Example: 2025 closed, 2024 open, 2023 open gives 2024.
		for (EOExercice exercice : EOExercice.fetchAll(edc, new NSArray<EOSortOrdering>(new EOSortOrdering(EOExercice.EXE_EXERCICE_KEY, EOSortOrdering.CompareDescending)))) {
			exercices.addObject(exercice.exeExercice());
			// le plus recent des exercices ouverts, a defaut le plus recent
			if (exerciceCourant == null && STATUT_EXERCICE_OUVERT.equals(exercice.exeStat())) {
				exerciceCourant = exercice.exeExercice();
			}
		}
		listeExercices = exercices;
		// No open exercice: the latest is taken. Example: 2022 and 2021, both closed, gives 2022.
		// It stays null only when no exercice exists.
		if (exerciceCourant == null && exercices.count() > 0) {
			exerciceCourant = exercices.objectAtIndex(0);
		}

		// Order matters: the Superviseur constructor reads getCtrlMission, so ctrlMission must
		// exist before the first sharedInstance call.
		manager = new Manager(this, edc);
		ctrlMission = new EnteteMissionCtrl();
		Superviseur superviseur = Superviseur.sharedInstance();
		mainWindow = superviseur.mainFrame();
		// vitre posee sur la fenetre pendant les traitements et les dialogues (setGlassPane)
		JPanel vitre = new JPanel();
		vitre.setOpaque(false);
		vitre.addMouseListener(new MouseAdapter() { });
		mainWindow.setGlassPane(vitre);
		// missionHasChanged ignores its argument and reads the controller's mission.
		superviseur.missionHasChanged(null);
		mainWindow.setVisible(true);
	}

	public Manager getManager() {
		return manager;
	}

	public JFrame getMainWindow() {
		return mainWindow;
	}

	public void setWaitCursor() {
		setWaitCursor(mainWindow);
	}

	public void setWaitCursor(Component composant) {
		CRICursor.setWaitCursor(composant);
	}

	/** Curseur d'attente sur le composant ; avecVitre bloque aussi la fenetre principale. */
	public void setWaitCursor(Component composant, boolean avecVitre) {
		setWaitCursor(composant);
		setGlassPane(avecVitre);
	}

	public void setDefaultCursor() {
		setDefaultCursor(mainWindow);
	}

	public void setDefaultCursor(Component composant) {
		CRICursor.setDefaultCursor(composant);
	}

	/** Curseur par defaut sur le composant ; avecVitre laisse la fenetre principale bloquee. */
	public void setDefaultCursor(Component composant, boolean avecVitre) {
		setDefaultCursor(composant);
		setGlassPane(avecVitre);
	}

	/** Bloque (true) ou libere la fenetre principale, pendant qu'un dialogue est ouvert. */
	public void setGlassPane(boolean actif) {
		// Does nothing before the main window exists, for instance after a refused login.
		if (mainWindow != null) {
			mainWindow.getGlassPane().setVisible(actif);
		}
	}

	public boolean hasFonction(String code) {
		return fonctions.containsObject(code);
	}

	/** Validation (ou refus) des demandes de paiement par l'ordonnateur : droit de liquidation. */
	public boolean hasDroitsValidationOrdonnateur() {
		return hasFonction(Fonction.LIQUIDATION.getCode());
	}

	/**
	 * Cancelling a validation needs the same liquidation right as validating.
	 */
	public boolean hasDroitsAnnulationValidationOrdonnateur() {
		return hasDroitsValidationOrdonnateur();
	}

	public EOUtilisateur getUtilisateur() {
		return utilisateur;
	}

	/** Relues a chaque appel : un enregistrement des preferences se voit aussitot. */
	public PreferencesUtilisateur getPreferences() {
		// Needs the manager, so it is only usable after finishInitialization.
		return EOPreferencesUtilisateur.preferencesPour(manager.getEdc(), utilisateur);
	}

	public EnteteMissionCtrl getCtrlMission() {
		return ctrlMission;
	}

	public EOMission getMission() {
		return ctrlMission.getMission();
	}

	/** Relit la mission courante (modifiee par le serveur ou un autre contexte). */
	public void rafraichirMission() {
		ctrlMission.rafraichirMission(true);
	}

	public Integer getExerciceCourant() {
		return exerciceCourant;
	}

	public NSArray<Integer> getListeExercices() {
		return listeExercices;
	}

	/** L'exercice budgetaire des services REST : son id et son exercice sont l'annee. */
	public ExerciceBudgetaire getExerciceBudgetaireCourant() {
		ExerciceBudgetaire exercice = new ExerciceBudgetaire(exerciceCourant);
		exercice.setExercice(exerciceCourant);
		return exercice;
	}

	public NSTimestamp nowAsTimestamp() {
		return new NSTimestamp();
	}

	/** Repertoire ou les editions et exports sont ecrits avant d'etre ouverts. */
	public String directoryImpression() {
		// One directory per application name under the system temporary directory.
		return System.getProperty("java.io.tmpdir") + File.separator + applicationName();
	}

	/** Ecrit le texte (CSV, ';') dans nomFichier.csv du repertoire d'impression et l'ouvre. */
	public void exportExcel(String texte, String nomFichier) {
		// Encoded as UTF-8 whatever the platform default charset is.
		UtilitairesFichier.afficherFichier(new NSData(texte.getBytes(StandardCharsets.UTF_8)), directoryImpression(), nomFichier, "csv", true);
	}

	public void openURL(String url) {
		try {
			// BROWSE is checked on its own, since Desktop can be supported without a browser
			// action. Otherwise the address is shown so it can be copied.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else {
				EODialogs.runInformationDialog("Navigateur", "Aucun navigateur n'est disponible sur ce poste. Adresse :\n" + url);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			EODialogs.runErrorDialog("ERREUR", "Impossible d'ouvrir l'adresse " + url);
		}
	}
}
