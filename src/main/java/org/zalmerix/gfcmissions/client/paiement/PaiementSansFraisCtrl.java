/*
 * Manages the panel that shows a mission's analytic code and convention (an operation) when the
 * mission has no expenses. actualiser clears the panel, keeps the mission, loads its budget lines
 * and, when any exist, fills both fields from the first line. updateInterface then enables the
 * buttons from the mission's state. A single instance is shared through sharedInstance.
 */
package org.zalmerix.gfcmissions.client.paiement;

import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.zalmerix.application.client.eof.EOCodeAnal;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.serveur.eof.EOConvention;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.BudgetFinder;
import org.zalmerix.gfcmissions.client.gui.PaiementSansFraisView;
import org.zalmerix.gfcmissions.client.metier.mission.EOBudget;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOOperation;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaiementSansFraisCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(PaiementSansFraisCtrl.class);

	private static PaiementSansFraisCtrl sharedInstance;

	private PaiementSansFraisView myView;

	/**
	 * Set by actualiser; updateInterface dereferences it, so actualiser must run before any
	 * interface refresh.
	 */
	private EOMission currentMission;
	private EOBudget currentPaiementEngage;
	private EOCodeAnal currentCanal;
	private EOOperation currentConvention;
	
	public PaiementSansFraisCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		myView = new PaiementSansFraisView();
		
		myView.getBtnGetCodeAnalytique().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {selectCodeAnalytique();}
		});

		myView.getBtnGetConvention().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {getConvention();}
		});

		myView.getBtnDelCodeAnlaytique().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {delCodeAnalytique();}
		});

		myView.getBtnDelConvention().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {delConvention();}
		});
		
		CocktailUtilities.initTextField(myView.getTfCodeAnalytique(), false, false);
		CocktailUtilities.initTextField(myView.getTfConvention(), false, false);
	}


	/**
	 * Creates the instance on first call and returns that same instance afterwards.
	 */
	public static PaiementSansFraisCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new PaiementSansFraisCtrl();
		}
		return sharedInstance;
	}

	public JPanel view() {
		return myView;
	}

	public EOCodeAnal codeAnalytique() {
		return currentCanal;
	}
	
	public EOOperation convention() {
		return currentConvention;		
	}
	
	private void selectCodeAnalytique() {
	}
	private void delCodeAnalytique() {
	}
	public void setConvention(EOConvention convention) {
	}

	private void getConvention() {
	}
	
	private void delConvention() {
	}
	
	/**
	 * Resets both selections and both text fields; the mission and budget line are kept.
	 */
	public void clean() {
		currentCanal = null;
		currentConvention = null;
		myView.getTfCodeAnalytique().setText("");				
		myView.getTfConvention().setText("");
	}
	
	/**
	 * Only the two select buttons are disabled; the delete buttons keep whatever the last
	 * updateInterface set.
	 */
	public void setDisabled() {
		clean();
		myView.getBtnGetCodeAnalytique().setEnabled(false);
		myView.getBtnGetConvention().setEnabled(false);
	}
	
	
	public void actualiser(EOMission mission) {
		clean();
		currentMission = mission;
		NSArray<EOBudget> budgets = BudgetFinder.findForMission(getEdc(), currentMission);

		// With no budget line the fields stay empty, and currentPaiementEngage keeps any line from
		// an earlier mission.
		if (budgets.size() > 0 ) {
			currentPaiementEngage = budgets.get(0);
			updateData();
		}
		updateInterface();
	}

	
	/**
	 * Precondition: currentPaiementEngage is set. The analytic code and convention fields are filled here.
	 */
	public void updateData() {
		// Either reference may be null, and a null one leaves its text field as clean() emptied
		// it.
		currentConvention = currentPaiementEngage.toOperation();
		currentCanal = currentPaiementEngage.toCodeAnalytique();
				
		if (currentCanal != null) 		
			CocktailUtilities.setTextToField(myView.getTfCodeAnalytique(), currentCanal.canCode()+" - " + currentCanal.canLibelle());

		if (currentConvention != null)
			CocktailUtilities.setTextToField(myView.getTfConvention(), currentConvention.opeNumero()+" - " + currentConvention.libelle());
	}

	@Override
	protected void updateInterface() {
		// The delete buttons also require a value to remove, for example a convention is removable
		// only on an in-progress mission that has one.
		myView.getBtnGetCodeAnalytique().setEnabled(currentMission.isEnCours());
		myView.getBtnGetConvention().setEnabled(currentMission.isEnCours());
		myView.getBtnDelConvention().setEnabled(currentMission.isEnCours() && currentConvention != null);
		myView.getBtnDelCodeAnlaytique().setEnabled(currentMission.isEnCours() && currentCanal != null);		
	}

	@Override
	protected void traitementsChangementDate() {

	}
	
}
