/*
 * Builds the client's Swing menu bar and decides what each of its items does when chosen. The
 * constructor creates the items, nests them into the Application, Administration, Mission, Outils
 * and Editions menus plus a help menu, and leaves out items whose function code the current user
 * lacks. MenuAction instances all share one handler that compares the event source with the item
 * fields to pick the screen or command to run, most often a controller's open() wrapped in a wait
 * cursor. The application, its manager and the editing context are all reached through the client
 * application's shared instance, so that instance and its manager must exist before the bar is
 * built.
 */
package org.zalmerix.gfcmissions.client.menus;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOEditingContext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.zalmerix.application.client.tools.CocktailIcones;
import org.zalmerix.application.client.tools.ConnectedUsersCtrl;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.Superviseur;
import org.zalmerix.gfcmissions.client.admin.AdminBilletsCtrl;
import org.zalmerix.gfcmissions.client.admin.DistancesCtrl;
import org.zalmerix.gfcmissions.client.admin.EngagementsCtrl;
import org.zalmerix.gfcmissions.client.admin.MotifsCtrl;
import org.zalmerix.gfcmissions.client.admin.ParametrageBudgetaireCtrl;
import org.zalmerix.gfcmissions.client.admin.ParametrageCtrl;
import org.zalmerix.gfcmissions.client.admin.PayeursCtrl;
import org.zalmerix.gfcmissions.client.admin.PlagesHorairesCtrl;
import org.zalmerix.gfcmissions.client.admin.PreferencesPersoCtrl;
import org.zalmerix.gfcmissions.client.admin.RelancesCtrl;
import org.zalmerix.gfcmissions.client.admin.SignatairesCtrl;
import org.zalmerix.gfcmissions.client.admin.SignatairesServicesCtrl;
import org.zalmerix.gfcmissions.client.admin.TauxChancellerieCtrl;
import org.zalmerix.gfcmissions.client.admin.TauxIndemnitesCtrl;
import org.zalmerix.gfcmissions.client.admin.TauxNuiteesCtrl;
import org.zalmerix.gfcmissions.client.admin.TauxRepasCtrl;
import org.zalmerix.gfcmissions.client.admin.TauxSncfCtrl;
import org.zalmerix.gfcmissions.client.admin.TitreMissionCtrl;
import org.zalmerix.gfcmissions.client.admin.UtilisateursCtrl;
import org.zalmerix.gfcmissions.client.admin.VehiculesCtrl;
import org.zalmerix.gfcmissions.client.admin.ZonesCtrl;
import org.zalmerix.gfcmissions.client.editions.EditionsGfcMissionsCtrl;
import org.zalmerix.gfcmissions.client.editions.ExportsExcel;
import org.zalmerix.gfcmissions.client.factory.MissionFactory;
import org.zalmerix.gfcmissions.client.mission.DuplicationCtrl;
import org.zalmerix.gfcmissions.client.mission.MissionDetailCtrl;
import org.zalmerix.gfcmissions.client.mission.NumerotationCtrl;
import org.zalmerix.gfcmissions.client.templates.Manager;
import org.zalmerix.gfcmissions.common.Fonction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainMenu extends JMenuBar {
	private static final Logger LOGGER = LoggerFactory.getLogger(MainMenu.class);

	/**
	 * Holds the bar built lazily by sharedInstance(); it stays null until the first call.
	 */
	public static MainMenu sharedInstance;

	// JMenu
	JMenu menuApplication, menuEditions, menuAdministration, menuOutils, menuMission, menuAide;
	/**
	 * These three submenus are created with the fields, before the constructor body runs, and end
	 * up nested inside Administration rather than on the bar itself.
	 */
	JMenu menuTaux = new JMenu("Taux"), menuParametrage = new JMenu("Paramétrage"), sousMenuMission = new JMenu("Mission");
			
	// JMenuItem
	JMenuItem miParamRepas, miParamNuitees, miParamIndemnites,miEngagements,
	miDupliquer, miZones, miRafraichir, miNumerotation, miValidation, miPref,  miDetail, miQuitter, miSignataires, 
	miSignatairesServices,
	miBillets, miRelances, miMotifsCtrl,miUtilisateurs, miUtilisateursConnectes,miParametrage, miParamBudgetaire, miDupliquerGroupe, miCumulKm, miTauxChancellerie,
	miTauxSncf,miApropos,
	miEditions,miTitres,miTrajets, miPlagesHoraires, miPayeurs, miVehicules, miExportsExcel, miRefresh;


	/**
	 * User rights are read once here through getApp().hasFonction, so an item left out for lack of
	 * a function stays out of this bar even if rights change later.
	 */
	public MainMenu() {
		menuApplication = new JMenu("Application");
		menuAdministration = new JMenu("Administration");
		menuMission = new JMenu("Mission");
		menuOutils = new JMenu("Outils");
		menuEditions = new JMenu("Editions");
		menuAide = new JMenu("Aide");

		//Menu Application
		miUtilisateurs = new JMenuItem(new MenuAction("Utilisateurs"));
		miUtilisateursConnectes = new JMenuItem(new MenuAction("Utilisateurs Connectés"));
		miSignataires = new JMenuItem(new MenuAction("Signataires"));
		
		MenuAction signatairesService = new MenuAction("Signataires Services");
		miSignatairesServices = new JMenuItem(signatairesService);		
		miEditions = new JMenuItem(new MenuAction("Editions / Statistiques"));
		miExportsExcel = new JMenuItem(new MenuAction("Exports Excels"));
		miVehicules =  new JMenuItem(new MenuAction("Vehicules")); 
		miDupliquerGroupe = new JMenuItem(new MenuAction("Dupliquer pour un groupe"));

		//Menu Mission
		miRafraichir = new JMenuItem(new MenuAction("Rafraichir la mission"));
		miNumerotation = new JMenuItem(new MenuAction("Renuméroter la mission"));
		miValidation = new JMenuItem(new MenuAction("Revalider la mission"));
		miDetail = new JMenuItem(new MenuAction("Détail de la mission"));

		//Menu taux
		miParamRepas = new JMenuItem(new MenuAction("Taux Repas"));
		miParamNuitees = new JMenuItem(new MenuAction("Taux Nuitées"));
		miParamIndemnites = new JMenuItem(new MenuAction("Taux Indemnités"));
		miPlagesHoraires =  new JMenuItem(new MenuAction("Plages Horaires")); 
		miPayeurs = new JMenuItem(new MenuAction("Payeurs")); 

		miBillets = new JMenuItem(new MenuAction("Remboursements"));
		miTitres = new JMenuItem(new MenuAction("Titres de mission"));				
		miZones = new JMenuItem(new MenuAction("Zones"));  
		miMotifsCtrl = new JMenuItem(new MenuAction("Motifs"));
		miTauxChancellerie = new JMenuItem(new MenuAction("Taux Chancellerie"));		
		miTauxSncf = new JMenuItem(new MenuAction("Taux Sncf"));		

		
		// Quitter is the only item built on ActionQuitter, which also gives it the exit icon;
		// every other item here uses MenuAction.
		miQuitter = new JMenuItem(new ActionQuitter("Quitter"));
		miPref = new JMenuItem(new MenuAction("Préférences Personnelles"));		
		miTrajets =  new JMenuItem(new MenuAction("Trajets ")); 		
		miCumulKm = new JMenuItem(new MenuAction("Cumul Kilométrique..."));
		miEngagements = new JMenuItem(new MenuAction("Etat des engagements"));
		miRelances = new JMenuItem(new MenuAction("Relances Automatiques"));
		miApropos = new JMenuItem(new MenuAction("A Propos"));

		menuApplication.add(miUtilisateursConnectes);		
		menuApplication.add(miUtilisateurs);
		menuApplication.add(miSignataires);
		menuApplication.add(miSignatairesServices);
		menuApplication.add(miPref);
		menuApplication.addSeparator();
		menuApplication.add(miQuitter);							


		// Général and Budgétaire both go into the Paramétrage submenu and share the tools icon.
		miParametrage = new JMenuItem(new MenuAction("Général"));
		miParamBudgetaire = new JMenuItem(new MenuAction("Budgétaire"));	
		
		miParamBudgetaire.setIcon(CocktailIcones.ICON_OUTILS_16);
		miParametrage.setIcon(CocktailIcones.ICON_OUTILS_16);
		
		menuParametrage.add(miParametrage);
		menuParametrage.add(miParamBudgetaire);


		menuTaux.add(miTauxChancellerie);
		menuTaux.add(miParamIndemnites);	
		menuTaux.add(miParamRepas);
		menuTaux.add(miParamNuitees);
		menuTaux.add(miTauxSncf);

		sousMenuMission.add(miTitres);
		sousMenuMission.add(miMotifsCtrl);
		sousMenuMission.add(miBillets);
		sousMenuMission.add(miPayeurs);		

		// Nesting the three submenus gives Administration > Paramétrage, Taux and Mission, which
		// appear whatever the user's rights.
		menuAdministration.add(menuParametrage);
		menuAdministration.add(menuTaux);
		menuAdministration.add(sousMenuMission);

		// Each of the next four items needs PARAMS_APP; a user without it sees Administration with
		// only the three submenus, one with it also gets Plages Horaires, Zones, Vehicules and
		// Trajets in that order.
		if (getApp().hasFonction(Fonction.PARAMS_APP.getCode()))
			menuAdministration.add(miPlagesHoraires);

		if (getApp().hasFonction(Fonction.PARAMS_APP.getCode()))
			menuAdministration.add(miZones);

		if (getApp().hasFonction(Fonction.PARAMS_APP.getCode()))
			menuAdministration.add(miVehicules);
		
		if (getApp().hasFonction(Fonction.PARAMS_APP.getCode()))
			menuAdministration.add(miTrajets);

		menuEditions.add(miEditions);


		menuMission.add(miRafraichir);
		menuMission.add(miDupliquerGroupe);
		menuMission.add(miDetail);

		// Revalider is offered only to holders of REVALIDATION, after Rafraichir, Dupliquer and
		// Détail.
		if (getApp().hasFonction(Fonction.REVALIDATION.getCode()))
			menuMission.add(miValidation);

		
		// Outils gets Etat des engagements with SOLDE_ENG and Relances with LIQUIDATION; a user
		// holding neither sees only Rafraichir les données, which is always added.
		if (getApp().hasFonction(Fonction.SOLDE_ENG.getCode()))
			menuOutils.add(miEngagements);

		if (getApp().hasFonction(Fonction.LIQUIDATION.getCode()))
			menuOutils.add(miRelances);

		miRefresh = new JMenuItem(new MenuAction("Rafraichir les données"));
		menuOutils.add(miRefresh);
		menuAide.addSeparator();
		menuAide.add(miApropos);

		menuApplication.setIcon(CocktailIcones.ICON_APP_LOGO);
		menuAdministration.setIcon(CocktailIcones.ICON_OUTILS_16);
		menuEditions.setIcon(CocktailIcones.ICON_PRINTER_16);
		
		// The order of these add calls fixes the left-to-right order of menus on the bar.
		add(menuApplication);

		add(menuAdministration);
		add(menuMission);
		add(menuOutils);
		add(menuEditions);
		// The help menu is a separate MenuAide titled "?" that receives the application so its
		// actions can use it.
		add(new MenuAide(getApp(), "?"));

	}

	/**
	 * The first call builds the bar, and with it takes the rights of the user at that moment;
	 * later calls return the same object. There is no locking, so it relies on being called from
	 * one thread.
	 */
	public static MainMenu sharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new MainMenu();
		return sharedInstance;
	}

	/**
	 * This editing context is the one passed to the controllers whose sharedInstance takes it and
	 * to the revalidation and refresh commands.
	 */
	public EOEditingContext getEdc() {
		return this.getManager().getEdc();
	}

	public ApplicationClient getApp() {
		return this.getManager().getApp();
	}

	public Manager getManager() {
		// Casts the shared application to ApplicationClient; a shared application of another type
		// would throw ClassCastException.
		return ((ApplicationClient)ApplicationClient.sharedApplication()).getManager();
	}

	////// ACTIONS /////////////////////

	private class ActionQuitter extends AbstractAction {
		public ActionQuitter(String text) {
			putValue(AbstractAction.NAME, text);	
			putValue(AbstractAction.SMALL_ICON, CocktailIcones.ICON_EXIT_16);
		}
		/**
		 * Quits through the application object, the same call MenuAction makes for miQuitter.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			getApp().quit();
		}
	}

	/**
	 * One action class serves almost every item; its only state is the label, so behaviour comes
	 * entirely from the identity check in actionPerformed.
	 */
	public class MenuAction extends AbstractAction   {
		public MenuAction(String intitule) {
			putValue(AbstractAction.NAME, intitule);		
		}
		/**
		 * The source is compared by reference with each item field in a chain of independent ifs;
		 * since every item is a distinct object at most one branch runs, and an item with no
		 * branch does nothing.
		 */
		public void actionPerformed(ActionEvent e) {

			//quitter
			if (e.getSource()==miQuitter)
				  getApp().quit();
			
			// Les préférences de l'utilisateur
			if (e.getSource()==miPref) {  
				// Sets the wait cursor on the main window before opening the screen and puts the
				// default cursor back once open() returns; most branches below repeat this
				// pattern.
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				PreferencesPersoCtrl.getInstance().open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}
			
			// Tableau de parametrage des taux de repas
			if (e.getSource()==miParamRepas) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				TauxRepasCtrl.sharedInstance().open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Tableau de parametrage des taux de nuitees
			if (e.getSource()==miParamNuitees) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				TauxNuiteesCtrl.sharedInstance().open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Plages horaires
			if (e.getSource()==miPlagesHoraires) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				// Controllers whose sharedInstance takes getEdc() receive the menu's shared
				// editing context, so their edits live in the same context as the rest of the
				// client.
				PlagesHorairesCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Vehicules
			if (e.getSource()==miVehicules) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				VehiculesCtrl.sharedInstance().open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Motifs
			if (e.getSource()==miMotifsCtrl) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				MotifsCtrl.sharedInstance().open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Zones
			if (e.getSource()==miZones) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				ZonesCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Trajets
			if (e.getSource()==miTrajets) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				DistancesCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}
			
			// Relances
			if (e.getSource()==miRelances) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				RelancesCtrl.sharedInstance().open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Payeurs
			if (e.getSource()==miPayeurs) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				PayeursCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Billets
			if (e.getSource()==miBillets) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				AdminBilletsCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Titres de missions
			if (e.getSource()==miTitres) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				TitreMissionCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}
			// Tableau de parametrage des indemnites
			if (e.getSource()==miParamIndemnites) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				TauxIndemnitesCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Tableau de parametrage des taux chancellerie
			if (e.getSource()==miTauxChancellerie) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				TauxChancellerieCtrl.sharedInstance(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			// Tableau de parametrage des taux sncf
			if (e.getSource()==miTauxSncf) {  
				// Unlike the neighbouring branches, this one opens its screen without touching the
				// cursor.
				TauxSncfCtrl.sharedInstance().open();
			}

			// Duplication d'une mission pour un groupe de personnes
			if (e.getSource()==miDupliquerGroupe) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				DuplicationCtrl.getInstance().open();
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}


			// Rafraichir la mission en cours
			if (e.getSource()==miRafraichir) {  
				// Delegates to the application, which refreshes the mission currently in use.
				getApp().rafraichirMission();
			}

			// Renuméroter la mission
			if (e.getSource()==miNumerotation) {  
				NumerotationCtrl.sharedInstance().open();
			}

			// Détail de la mission
			if (e.getSource()==miDetail) {  
				MissionDetailCtrl.sharedInstance().open();
			}

			// Forcer la revalidation de la mission
			if (e.getSource()==miValidation) {  
				// Revalidates the current mission for the current user in the shared editing
				// context, then refreshes the mission screen with true so it shows the state
				// revalidation produced; swapping the two calls would display the old state.
				MissionFactory.getInstance().revalider(getEdc(),getApp().getMission(),getApp().getUtilisateur());
				getApp().getCtrlMission().rafraichirMission(true);
			}

			if (e.getSource()==miParametrage) {
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				// A new ParametrageCtrl is made on each click instead of a shared instance, so
				// each opening starts from a fresh controller.
				new ParametrageCtrl(getEdc()).open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}
			if (e.getSource()==miParamBudgetaire) {
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				ParametrageBudgetaireCtrl.sharedInstance().open(); 
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			if (e.getSource()==miEditions) {  
				EditionsGfcMissionsCtrl.sharedInstance().open();
			}
			if (e.getSource()==miExportsExcel) {  
				ExportsExcel.sharedInstance().open();
			}

			if (e.getSource()==miEngagements) {  
				EngagementsCtrl.sharedInstance().open();
			}

			// Rafraichir les données
			if (e.getSource()==miRefresh) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				// invalidateAllObjects drops the cached values of every object in the shared
				// editing context, so each is fetched again on next access; every screen using
				// this context sees the reloaded data.
				getEdc().invalidateAllObjects();
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			if (e.getSource()==miUtilisateurs) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				UtilisateursCtrl.sharedInstance(getEdc()).open();
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}
			
			if (e.getSource()==miSignataires) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				SignatairesCtrl.sharedInstance().open();
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}
			
			if (e.getSource()==miSignatairesServices) {  
				getApp().setWaitCursor(getApp().getMainWindow(), true);
				SignatairesServicesCtrl.sharedInstance(getEdc()).open();
				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}

			if (e.getSource()==miUtilisateursConnectes) {  

				getApp().setWaitCursor(getApp().getMainWindow(), true);

				// A new connected-users controller is created on each click and opened on the
				// supervisor's main frame.
				ConnectedUsersCtrl win = new ConnectedUsersCtrl(getEdc());
				try {
					win.openDialog(Superviseur.sharedInstance().mainFrame(), true);
				} catch (Exception e1) {
					// Any exception from opening the dialog is logged and shown in an error dialog
					// instead of propagating, so the cursor reset below still runs.
					LOGGER.error(e1.getMessage(), e1);
					EODialogs.runErrorDialog("ERREUR", e1.getMessage());
				}

				getApp().setDefaultCursor(getApp().getMainWindow(), false);
			}
		}
	}

}
