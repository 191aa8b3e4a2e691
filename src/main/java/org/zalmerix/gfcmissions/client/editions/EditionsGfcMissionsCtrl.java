/*
 * Hosts four edition panels as tabs in one non-modal window, with a shared year combo that the
 * panels read through getExercice. Selecting a tab or changing the year calls actualiser on the
 * controller of the selected tab only. Other tabs reload when they are selected. One instance is
 * kept statically and built on first request from the application's manager and editing context.
 */
package org.zalmerix.gfcmissions.client.editions;

import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderExercice;
import org.zalmerix.gfcmissions.client.gui.EditionsGfcMissionsView;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CRICursor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contrôleur permettant de réaliser les éditions GFC Missions
 */
public class EditionsGfcMissionsCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(EditionsGfcMissionsCtrl.class);

	private static EditionsGfcMissionsCtrl sharedInstance;
	
	/**
	 * Passed to the view as its modal flag, so the window does not block the rest of the client.
	 */
	private static Boolean MODE_MODAL = Boolean.FALSE;
	 
    private DroitsAcces droitsAcces;
    
    private EditionsGfcMissionsView myView;
    
    private OngletChangeListener listenerOnglets = new OngletChangeListener();
    private PopupExerciceListener listenerExercice = new PopupExerciceListener();

    private EditionEtatBudgetaireCtrl ctrlEtatBudgetaire;
	private EditionCumulKmsCtrl ctrlKms;
	private EditionAvancesCtrl ctrlAvances;
	private EditionReversementsCtrl ctrlReversements;
	
	public EditionsGfcMissionsCtrl() {
		
		super(((ApplicationClient)ApplicationClient.sharedApplication()).getManager());

	    droitsAcces = DroitsAcces.getInstance();
		myView = new EditionsGfcMissionsView(new JFrame(), MODE_MODAL);

		// Each panel controller receives this controller so it can share its manager and read the
		// selected year.
		ctrlEtatBudgetaire = new EditionEtatBudgetaireCtrl(this);
		ctrlKms = new EditionCumulKmsCtrl(this);
		ctrlAvances = new EditionAvancesCtrl(this);
		ctrlReversements = new EditionReversementsCtrl(this);
		
		// The combo holds the exeExercice values of every exercice found, and the application's
		// current year is preselected.
		myView.setListeExercices((NSArray)FinderExercice.findExercices(getEdc()).valueForKey("exeExercice"));
		myView.getExercices().setSelectedItem(getApp().getExerciceCourant());
		
		// The order of addTab fixes the indexes 0 to 3 used by the switch in OngletChangeListener
		// and by setEnabledAt. Reordering these lines would send refreshes to the wrong
		// controller.
		myView.getOnglets().addTab("Cumul Kms", null, ctrlKms.getView());
		myView.getOnglets().addTab("Etat Budgétaire", null, ctrlEtatBudgetaire.getView());
		myView.getOnglets().addTab("Reversements", null, ctrlReversements.getView());
		myView.getOnglets().addTab("Avances", null, ctrlAvances.getView());
		
		// A user whose only right is creating personal missions cannot open the Etat Budgétaire
		// tab at index 1.
		if(droitsAcces.aUniquementDroitCreerMissionPersonnelle()) {
			myView.getOnglets().setEnabledAt(1, false);
		}
		
		//Onglet à venir
		myView.getOnglets().setEnabledAt(2, false);
		// Index 2 is the Reversements tab.
		myView.getOnglets().setToolTipTextAt(2, "En chantier");
		
		// Listeners are attached after the combo's initial selection, so that selection fires no
		// refresh. The refresh is done explicitly just below.
		myView.getOnglets().addChangeListener(listenerOnglets);
		myView.getExercices().addActionListener(listenerExercice);
		
		
		// The listener ignores its event argument, so null is enough to refresh the tab selected
		// at startup.
		listenerOnglets.stateChanged(null);
	}
	

	/**
	 * Casts the selected item, which works only if the combo holds Integer values.
	 */
	public Integer getExercice() {
		return (Integer)myView.getExercices().getSelectedItem();
	}
	
	
	private class OngletChangeListener implements ChangeListener {
		public OngletChangeListener() {
			super();
		}
		public void stateChanged(ChangeEvent e) {
			CRICursor.setWaitCursor(myView);
			// An index of -1, when no tab is selected, matches no case and reloads nothing.
			switch (myView.getOnglets().getSelectedIndex()) {
			case 0:ctrlKms.actualiser();break;
			case 1:
				ctrlEtatBudgetaire.actualiser();
				break;
			case 2:
				ctrlReversements.actualiser();
				break;
			case 3:
				ctrlAvances.actualiser();
				break;
			}
			CRICursor.setDefaultCursor(myView);
		}
	}
	
	
	
	public static EditionsGfcMissionsCtrl sharedInstance() {
		if (sharedInstance == null)
			sharedInstance = new EditionsGfcMissionsCtrl();
		return sharedInstance;
	}

	/**
	 * Reloads the Cumul Kms panel before showing the window, whichever tab is selected.
	 */
	public void open() {
		ctrlKms.actualiser();
		myView.setVisible(true);
	}
	private class PopupExerciceListener implements ActionListener
	{
		public PopupExerciceListener() {
			super();
		}

		/**
		 * A year change reloads just the visible tab. The others pick up the new year when they
		 * are next selected.
		 */
		public void actionPerformed(ActionEvent anAction) {
			listenerOnglets.stateChanged(null);
		}
	}

	protected void updateInterface() {
			
	}


	protected void traitementsChangementDate() {
	}
}
