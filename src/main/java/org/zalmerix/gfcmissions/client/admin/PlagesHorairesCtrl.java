/*
 * Edits six time values through one dialog: the start and end of the midday meal, evening meal and
 * night slots. open reads each key's row that has no exercice into its field and falls back to a
 * default. valider checks every field and checks that each start comes before its end. It then
 * creates the missing rows, updates the changed ones and saves them together. CLES, DEFAUTS,
 * COMMENTAIRES and champs are parallel arrays: index i names the same slot boundary in all four.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.PlagesHorairesView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionParametres;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.zalmerix.gfcmissions.common.utilities.TimeCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The meal and night time slots (the menu item needs PARAMS_APP). They are parameters of no
 * exercice (MIS_PARAMETRES rows whose ID_EXERCICE is null), valued "HH:MM"; the nights and meals
 * of a trajet are counted from them (trajets.NuitsRepasCtrl).
 */
public class PlagesHorairesCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(PlagesHorairesCtrl.class);

	/** Keys, in the order of the fields, each slot's start then its end. */
	private static final String[] CLES = {"PLAGE_REPAS_MIDI_DEBUT", "PLAGE_REPAS_MIDI_FIN", "PLAGE_REPAS_SOIR_DEBUT", "PLAGE_REPAS_SOIR_FIN",
			"PLAGE_NUIT_DEBUT", "PLAGE_NUIT_FIN"};
	/** The values used while a key has no row. */
	private static final String[] DEFAUTS = {"11:00", "14:00", "18:00", "21:00", "00:00", "05:00"};
	/**
	 * The comment is given to a row only when valider creates it for a missing key.
	 */
	private static final String[] COMMENTAIRES = {"Début de la plage horaire du repas de midi", "Fin de la plage horaire du repas de midi",
			"Début de la plage horaire du repas du soir", "Fin de la plage horaire du repas du soir", "Début de la plage horaire de la nuit",
			"Fin de la plage horaire de la nuit"};

	private static PlagesHorairesCtrl sharedInstance;

	private PlagesHorairesView myView;
	private JTextField[] champs;

	public PlagesHorairesCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new PlagesHorairesView(new JFrame(), true);
		// Same order as CLES, so field i shows and saves key i; each slot has its start at an even
		// index and its end at the next one.
		champs = new JTextField[] {myView.getTfMidiDebut(), myView.getTfMidiFin(), myView.getTfSoirDebut(), myView.getTfSoirFin(),
				myView.getTfNuitDebut(), myView.getTfNuitFin()};
		for (JTextField champ : champs) {
			setHeureListeners(champ);
		}
		myView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	valider();	}
		});
		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	myView.setVisible(false);	}
		});
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static PlagesHorairesCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new PlagesHorairesCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		for (int i = 0; i < CLES.length; i++) {
			EOMissionParametres parametre = findParametre(CLES[i]);
			// A missing row or a null value shows the default; with no PLAGE_NUIT_FIN row the
			// field shows "05:00", and nothing is stored until Valider is pressed.
			champs[i].setText(parametre == null || parametre.value() == null ? DEFAUTS[i] : parametre.value());
		}
		myView.setVisible(true);
	}

	private EOMissionParametres findParametre(String cle) {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		qualifiers.addObject(CocktailFinder.getQualifierNullValue(EOMissionParametres.ID_EXERCICE_KEY));
		qualifiers.addObject(CocktailFinder.getQualifierEqual(EOMissionParametres.PARAM_KEY_KEY, cle));
		// If several rows without an exercice share the key, only the first one fetched is read
		// and updated.
		return EOMissionParametres.fetchFirstByQualifier(getEdc(), new EOAndQualifier(qualifiers));
	}

	private void valider() {
		String[] heures = new String[CLES.length];
		for (int i = 0; i < CLES.length; i++) {
			heures[i] = TimeCtrl.timeCompletion(champs[i].getText());
			// An empty result from timeCompletion marks the field unusable and stops before
			// anything is written.
			if ("".equals(heures[i])) {
				MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Les heures doivent être saisies au format HH:MM !");
				return;
			}
		}
		for (int i = 0; i < CLES.length; i += 2) {
			// The comparison is on strings, which orders times correctly only while both are
			// two-digit HH:MM. Equal times are refused, and so is a slot over midnight: "22:00"
			// compares greater than "05:00".
			if (heures[i].compareTo(heures[i + 1]) >= 0) {
				MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Chaque plage horaire doit commencer avant de finir !");
				return;
			}
		}
		try {
			for (int i = 0; i < CLES.length; i++) {
				EOMissionParametres parametre = findParametre(CLES[i]);
				if (parametre == null) {
					parametre = (EOMissionParametres) EOMissionParametres.createAndInsertInstance(getEdc(), EOMissionParametres.ENTITY_NAME);
					parametre.setParamKey(CLES[i]);
					parametre.setCommentaire(COMMENTAIRES[i]);
				}
				// Only a changed value is set and dated, so untouched rows stay unmodified; a
				// newly created row has no value yet and is always set.
				if (!heures[i].equals(parametre.value())) {
					parametre.setValue(heures[i]);
					parametre.setDateModification(DateCtrl.now());
				}
			}
			// All six rows go in one save; on failure the revert drops both the new rows and the
			// changed values, and the dialog stays open.
			getEdc().saveChanges();
			myView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
	}
}
