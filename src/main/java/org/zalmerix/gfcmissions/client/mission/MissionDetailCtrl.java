/*
 * Shows a read-only window with the details of the mission currently held by the application. open
 * refuses with an error dialog when no mission is selected or when the mission has no number yet.
 * Otherwise it clears every field, refills it from the mission and shows the window. One instance,
 * created on the first call to sharedInstance, keeps the window for reuse between openings, and
 * closing only hides it.
 */
package org.zalmerix.gfcmissions.client.mission;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.MissionDetailView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page de gestion du detail d'une mission
 *
 */
public class MissionDetailCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(MissionDetailCtrl.class);

	private static final long serialVersionUID = 2078920612L;
	
	/**
	 * Created lazily by sharedInstance and then reused, so the view and its listeners are built
	 * only once.
	 */
	private static MissionDetailCtrl sharedInstance;
	
	private MissionDetailView myView;

	public MissionDetailCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		// The close button only hides the window, so the same window is shown again at the next
		// open.
		myView = new MissionDetailView(new JFrame(), true);
		myView.getBtnFermer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				myView.setVisible(false);
			}
		});
		
		CocktailUtilities.initTextField(myView.getTfNumero(), false, false);
		CocktailUtilities.initTextField(myView.getTfMissionnaire(), false, false);
		CocktailUtilities.initTextField(myView.getTfDebut(), false, false);
		CocktailUtilities.initTextField(myView.getTfFin(), false, false);
		CocktailUtilities.initTextArea(myView.getTaMotif(), false, false);
		
	}
	
	public static MissionDetailCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new MissionDetailCtrl();
		}
		return sharedInstance;
	}

	/**
	 * @return Renvoie l'mission rattachee (selectionnee normalement)
	 */
	public EOMission getMission() {
		return getApp().getMission();
	}
	
	/**
	 * Blanks every field, the two labels included, so no value from a previously shown mission
	 * remains.
	 */
	private void clearTextFields() {
		myView.getTfNumero().setText("");
		myView.getTfMissionnaire().setText("");
		myView.getTfCreation().setText("");
		myView.getTfModification().setText("");
		myView.getTfDebut().setText("");
		myView.getTfFin().setText("");
		myView.getTaMotif().setText("");
	}
	
	public void open() {
		if (getMission() == null) {
			JOptionPane.showMessageDialog(myView, "Menu inactif. Aucune mission n'est sélectionnée", "ERREUR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (getMission().numero() == null) {
			JOptionPane.showMessageDialog(myView, "Menu inactif. Vous êtes en cours de création d'une mission", "ERREUR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// on montre la fenetre
		updateData();
		myView.setVisible(true);
	}

	/**
	 * Fills the view from the current mission, so callers must first check that the mission exists
	 * and has a number, as open does. The creation label shows a date and the creator, while the
	 * modification label shows only the modifier's name.
	 */
	private void updateData() {
		clearTextFields();
		
		myView.setTitle("DETAIL MISSION No " + getMission().numero());
		CocktailUtilities.setNumberToField(myView.getTfNumero(), getMission().numero());
		
		EOUtilisateur createur = getMission().toUtilisateurCreation();
		EOUtilisateur modificateur = getMission().toUtilisateurModification();
		
		CocktailUtilities.setTextToLabel(myView.getTfCreation(), "Créée le " + DateCtrl.dateToString(getMission().dCreation()) + " par " + createur.individu().identitePrenomFirst());
		CocktailUtilities.setTextToLabel(myView.getTfModification(), "Modifiée par " + modificateur.individu().identitePrenomFirst());
		
		CocktailUtilities.setTextToField(myView.getTfMissionnaire(), getMission().toIndividu().identitePrenomFirst());
		
		// Start and end are each shown as day/month/year followed by hour:minute, joined by a
		// space.
		String dateDebut = DateCtrl.dateToString(getMission().dateDebut(),"%d/%m/%Y");
		String dateFin = DateCtrl.dateToString(getMission().dateFin(),"%d/%m/%Y");
		String heureDebut = DateCtrl.dateToString(getMission().dateDebut(),"%H:%M");
		String heureFin = DateCtrl.dateToString(getMission().dateFin(),"%H:%M");
		
		CocktailUtilities.setTextToField(myView.getTfDebut(), dateDebut + " " + heureDebut);
		CocktailUtilities.setTextToField(myView.getTfFin(), dateFin + " " + heureFin);
				
		CocktailUtilities.setTextToArea(myView.getTaMotif(), getMission().motif());
				
	}
	
	/**
	 * Both hooks do nothing for this window.
	 */
	@Override
	protected void updateInterface() {
	}
	
	@Override
	protected void traitementsChangementDate() {
	}	

}
