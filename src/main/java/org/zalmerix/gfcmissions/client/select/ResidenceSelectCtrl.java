/*
 * Offers the user a list of candidate residence towns for a person and returns the one picked.
 * getResidence gathers up to five entries, each a dictionary holding a TYPE label and a LIBELLE
 * town, and puts them in the display group the view shows. It then shows the view. The table
 * listener and annuler set the shared currentObject field, which getResidence reads once
 * setVisible returns. A single instance is kept through sharedInstance.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderRepartPersonneAdresse;
import org.zalmerix.gfcmissions.client.finder.MissionFinder;
import org.zalmerix.gfcmissions.client.gui.ResidenceSelectView;
import org.zalmerix.gfcmissions.client.metier.grhum.EOGrhumParametres;
import org.zalmerix.gfcmissions.client.metier.grhum.EORepartPersonneAdresse;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResidenceSelectCtrl {
	private static final Logger LOGGER = LoggerFactory.getLogger(ResidenceSelectCtrl.class);

	/**
	 * Created on the first sharedInstance call; the editing context passed on later calls is
	 * ignored, so ec stays the one given first.
	 */
	private static ResidenceSelectCtrl sharedInstance;
	private EOEditingContext ec;

	public EODisplayGroup eod;

	private ResidenceSelectView myView;

	/**
	 * Row picked in the table, or null after annuler; it is not reset when getResidence starts, so
	 * it holds whatever the last selection event or cancel left.
	 */
	private NSDictionary currentObject;

	public ResidenceSelectCtrl(EOEditingContext editingContext) {
		ec = editingContext;

		eod = new EODisplayGroup();
		myView = new ResidenceSelectView(new JFrame(), true, eod);

		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				annuler();
			}
		});

		// The listener keeps currentObject in step with the display group selection and closes the
		// view on double-click.
		myView.getMyEOTable().addListener(new Listener());
	}

	public static ResidenceSelectCtrl sharedInstance(EOEditingContext editingContext) {
		if (sharedInstance == null) {
			sharedInstance = new ResidenceSelectCtrl(editingContext);
		}

		return sharedInstance;
	}

	/**
	 * Propose les résidences possibles de l'individu et renvoie celle choisie, ou null.
	 */
	public String getResidence(EOIndividuUlr individu, EOMission currentMission) {

		// Rows go in a fixed order: last mission, personal address, professional address, mission
		// payer, then the GRHUM_VILLE parameter. A source with no town is skipped, so with no
		// previous mission and no professional address the table shows at most three rows.
		NSMutableArray myResidences = new NSMutableArray();
		// This first dictionary is added only when a last mission has a residence; each later
		// source builds its own, so no two rows share one object.
		NSMutableDictionary myDico = new NSMutableDictionary();

		// Residence dernière mission
		EOMission lastMission = MissionFinder.findLastMissionForIndividu(ec, individu);
		if (lastMission != null && lastMission.residence() != null) {
			myDico.setObjectForKey("Résidence de la dernière mission", "TYPE");
            myDico.setObjectForKey(lastMission.residence(), "LIBELLE");
            myResidences.addObject(myDico);
		}

		// Adressse Personelle
		EORepartPersonneAdresse adressePerso = FinderRepartPersonneAdresse.findAdresse(ec, individu.persId(), "PERSO");
        if (adressePerso != null && adressePerso.toAdresse().ville() != null) {
			myDico = new NSMutableDictionary();
			myDico.setObjectForKey("Résidence de l'adresse Personnelle", "TYPE");
            myDico.setObjectForKey(adressePerso.toAdresse().ville(), "LIBELLE");
            myResidences.addObject(myDico);
		}

        // Adressse pro
        EORepartPersonneAdresse adressePro = FinderRepartPersonneAdresse.findAdresse(ec, individu.persId(), "PRO");
        if (adressePro != null && adressePro.toAdresse().ville() != null) {
			myDico = new NSMutableDictionary();
			myDico.setObjectForKey("Résidence de l'adresse Professionnelle", "TYPE");
            myDico.setObjectForKey(adressePro.toAdresse().ville(), "LIBELLE");
            myResidences.addObject(myDico);
		}

        // Résidence du payeur
        if (currentMission.toPayeur() != null && currentMission.toPayeur().ville() != null) {
			myDico = new NSMutableDictionary();
			myDico.setObjectForKey("Résidence associée au payeur de la mission", "TYPE");
            myDico.setObjectForKey(currentMission.toPayeur().ville(), "LIBELLE");
            myResidences.addObject(myDico);
		}

        // Ville du paramètre GRHUM_VILLE
		String paramVille = EOGrhumParametres.getValue(ec, "GRHUM_VILLE");
        if (paramVille != null) {
			myDico = new NSMutableDictionary();
			myDico.setObjectForKey("Paramètre GRHUM_VILLE", "TYPE");
            myDico.setObjectForKey(paramVille, "LIBELLE");
            myResidences.addObject(myDico);
		}

		// The table reads the display group, so updateData must follow setObjectArray for the new
		// rows to appear.
		eod.setObjectArray(myResidences);
		myView.getMyEOTable().updateData();

		((ApplicationClient) ApplicationClient.sharedApplication()).setGlassPane(true);
		myView.setVisible(true);
		((ApplicationClient) ApplicationClient.sharedApplication()).setGlassPane(false);

		// Returns the LIBELLE town of the chosen row, or null when nothing was chosen or the user
		// cancelled.
		if (currentObject != null) {
			return (String) currentObject.objectForKey("LIBELLE");
		}

		return null;
	}

	public void annuler() {
		// Clearing both the selection and currentObject before disposing makes getResidence return
		// null.
		eod.setSelectionIndexes(new NSArray());
		currentObject = null;
		myView.dispose();
	}

	private class Listener implements ZEOTable.ZEOTableListener {
		/**
		 * Closes the view without touching currentObject, so the row currently selected is the one
		 * returned.
		 */
		public void onDbClick() {
			myView.dispose();
		}

		public void onSelectionChanged() {
			currentObject = (NSDictionary) eod.selectedObject();
		}
	}

	public void windowClosing(WindowEvent e) {
	}
}
