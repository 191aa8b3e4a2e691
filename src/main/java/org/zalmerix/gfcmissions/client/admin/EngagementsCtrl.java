/*
 * Screen listing the legal commitments (EJ) attached to mission expenses for one chosen year, and
 * settling them. `actualiser` builds an SQL query from the year selected in the combo box and runs
 * it through ServerProxy. Each result row is an NSDictionary keyed by the query's column aliases
 * and is placed in the display group `eod`. `filter` then narrows these rows with like-qualifiers
 * built from five text fields. `solder` removes the external EJ expense of each selected row's
 * mission through MissionHelper and reloads. A double-click opens the row's mission in the
 * application's mission controller and hides this view.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EjDpHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.finder.MissionFinder;
import org.zalmerix.gfcmissions.client.gui.EngagementsView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.StringCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EngagementsCtrl extends ModelePageCommon {	

	private static final Logger LOGGER = LoggerFactory.getLogger(EngagementsCtrl.class);
	private static EngagementsCtrl sharedInstance;

	/**
	 * Holds plain dictionaries rather than enterprise objects, so every key used on a row is an
	 * SQL alias such as NUMERO or ID_MISSION.
	 */
	private EODisplayGroup eod = new EODisplayGroup();
	private EngagementsView myView = new EngagementsView(eod);

	/** Constructeur du controller de la gestion des EJ/DP des missions */
	public EngagementsCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView.getButtonSolder().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	solder();	}
		});

		// The year list and current year are set before PopupExerciceListener is attached, so this
		// first selection does not trigger a query; open() does the first load.
		myView.setExercices(getApp().getListeExercices());
		myView.getExercices().setSelectedItem(getApp().getExerciceCourant());
		myView.getExercices().addActionListener(new PopupExerciceListener());


		myView.getMyEOTable().addListener(new ListenerEngagement());

		// Each of the five filter fields re-runs filter on every edit.
		myView.getTfFiltreMisNumero().getDocument().addDocumentListener(new ADocumentListener());

		myView.getTfFiltreNoEngagement().getDocument().addDocumentListener(new ADocumentListener());
		myView.getTfFiltreMissionnaire().getDocument().addDocumentListener(new ADocumentListener());
		myView.getTfFiltreEtatMission().getDocument().addDocumentListener(new ADocumentListener());
		myView.getTfFiltreEtatBudgetaire().getDocument().addDocumentListener(new ADocumentListener());
	}

	public static EngagementsCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new EngagementsCtrl();
		}                                             
		return sharedInstance;
	}
	
	private Integer getExercice() {
		// Cast to Integer: the combo box is filled from getListeExercices, and getSqlQualifier
		// writes this value into the WHERE clause.
		return (Integer) myView.getExercices().getSelectedItem();
	}

	/**
	 * Ids and the mission number are converted with to_char so each row carries them as strings;
	 * solder and onDbClick rely on this when they parse ID_MISSION with Long.valueOf and
	 * Integer.valueOf. Dates come back as dd/mm/yyyy text.
	 */
	private String getSqlQualifier() {
		String selectQualifier = " SELECT " + 
				" to_char(m.id_mission) ID_MISSION, " +
				" to_char(md.id_mis_depense) ID_MIS_DEPENSE, " + 				
				" md.id_dep_dp_ligne ID_DEP_DP_LIGNE, " +				
				" ej.id_dep_ej_externe_ligne ID_EJ_LIGNE, " +

				" et.libelle ETAT_MISSION, " +
				" etb.libelle ETAT_BUDGETAIRE, " +
				" nom_usuel NOM, " +
				" PRENOM, " +

				" to_char(m.numero) NUMERO, " + 				

				" MONTANT_PAIEMENT, " +
				
				" t.libelle TITRE_MISSION, " +

				" to_char(m.date_debut, 'dd/mm/yyyy') DEBUT, " +
				" to_char(m.date_fin, 'dd/mm/yyyy') FIN, " +

				" NUMERO_EJ," +
				" ej.date_creation DATE_EJ, " +
				" ej.montant_ttc MONTANT_EJ, " +
				" te.tyet_libelle ETAT_EJ " +
				
				"";

		// Every join is an inner join, so a mission appears only if it has a state, a budget
		// state, a person, a title and an expense linked to an external EJ line; the result has
		// one row per such expense line.
		String fromQualifier = " FROM " + 
				" gfc_missions.mis_mission m " +				
				"inner join  gfc_missions.mis_etat et on m.id_etat = et.id_etat" +
				"	inner join gfc_missions.mis_etat etb on m.id_etat_budgetaire = etb.id_etat" +
				"	inner join grhum.individu_ulr i on i.no_individu = m.id_individu" +
				"	inner join gfc_missions.mis_titre_mission t on t.id_titre_mission = m.id_titre_mission " +
				"	inner join gfc_missions.mis_depenses md on md.id_mission = m.id_mission  " +
				"	inner join gfc_api.vapi_dep_ej_ext_ligne ej on md.id_dep_ej_ext_ligne = ej.id_dep_ej_externe_ligne" +
				"	inner join gfc_api.vapi_adm_type_etat te on ej.tyet_id = te.tyet_id "	+				
				"";

		// The selected year is appended as a number literal, giving for example "WHERE
		// ej.id_exercice = " followed by that year.
		String whereQualifier = "WHERE " +
				" ej.id_exercice = " + getExercice() +
				"";

		// The full query is logged at info level on every reload.
		LOGGER.info("EngagementsCtrl.getSqlQualifier() " + selectQualifier + fromQualifier + whereQualifier);
		return (selectQualifier + fromQualifier + whereQualifier);		
	}

	private void actualiser() {

		NSArray<NSDictionary> retourRequete = ServerProxy.clientSideRequestSqlQuery(getEdc(), getSqlQualifier());
		eod.setObjectArray(retourRequete);
		// Filtering again after the reload keeps whatever the user has typed in the filter fields.
		filter();

	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}
	
	private void solder() {
		if (!EODialogs.runConfirmOperationDialog("Attention","Souhaitez-vous solder les engagements juridiques sélectionnés ?","OUI","NON"))
			return;		

		try {
			// Pour chaque engagement sélectionné
			for (NSDictionary<String, String> dico : (NSArray<NSDictionary<String, String>>) eod.selectedObjects())
			{
				// Suppression de la dépense EJ externe de la mission
				EjDpHolder ejSuppressionHolder = new EjDpHolder();
				ejSuppressionHolder.setMission(new Mission(Long.valueOf((String) dico.valueForKey("ID_MISSION"))));
				// The first exception ends the loop: rows handled before it have had their EJ
				// expense removed and later rows are not processed. The error dialog shows the
				// exception message.
				MissionHelper.getInstance().supprimerDepenseEjExt(ejSuppressionHolder);
			}
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			EODialogs.runErrorDialog("ERREUR", "Le solde des engagements sélectionnés n'a pas pu être terminé : " + e.getMessage());
		}

		// The reload runs after both success and failure, so the table shows what was actually
		// removed.
		actualiser();

	}

	private class PopupExerciceListener implements ActionListener {
		public PopupExerciceListener () {
			super();
		}

		public void actionPerformed(ActionEvent anAction) {
			// Changing the year reruns the SQL query for the newly selected year.
			actualiser();
		}
	}

	private class ADocumentListener implements DocumentListener {

		public void changedUpdate(DocumentEvent e) {
			filter();
		}

		public void insertUpdate(DocumentEvent e) {
			filter();
		}

		public void removeUpdate(DocumentEvent e) {
			filter();
		}
	}

	/** Permet de filtrer la table selon les informations de filtre */
	private void filter() {
		// Each non-empty field adds one like-qualifier on its column. The qualifiers are AND-ed,
		// so a row must match every filled field.
		NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();

		if (!StringCtrl.chaineVide(myView.getTfFiltreMisNumero().getText()))
			andQualifier.addObject(CocktailFinder.getQualifierLike("NUMERO", CocktailUtilities.getTextFromField(myView.getTfFiltreMisNumero())));

		if (!StringCtrl.chaineVide(myView.getTfFiltreNoEngagement().getText()))
			andQualifier.addObject(CocktailFinder.getQualifierLike("NUMERO_EJ", CocktailUtilities.getTextFromField(myView.getTfFiltreNoEngagement())));

		if (!StringCtrl.chaineVide(myView.getTfFiltreMissionnaire().getText()))
			andQualifier.addObject(CocktailFinder.getQualifierLike("NOM", CocktailUtilities.getTextFromField(myView.getTfFiltreMissionnaire())));

		if (!StringCtrl.chaineVide(myView.getTfFiltreEtatMission().getText()))
			andQualifier.addObject(CocktailFinder.getQualifierLike("ETAT_MISSION", CocktailUtilities.getTextFromField(myView.getTfFiltreEtatMission())));

		if (!StringCtrl.chaineVide(myView.getTfFiltreEtatBudgetaire().getText()))
			andQualifier.addObject(CocktailFinder.getQualifierLike("ETAT_BUDGETAIRE", CocktailUtilities.getTextFromField(myView.getTfFiltreEtatBudgetaire())));

		eod.setQualifier(new EOAndQualifier(andQualifier));
		eod.updateDisplayedObjects();
		myView.getMyEOTable().updateData();

		// The label shows how many rows remain after filtering, followed by " Engagements".
		myView.getLblNbVehicules().setText(eod.displayedObjects().count() + " Engagements");
	}



	private class ListenerEngagement implements ZEOTable.ZEOTableListener {

		public void onDbClick() {
			
			NSDictionary<String, String> dico = (NSDictionary<String, String>) eod.selectedObject();
			
			// ID_MISSION arrives as a string from the query's to_char and is parsed to the Integer
			// key used to fetch the mission.
			EOMission selectedMission = MissionFinder.findForKey(getEdc(), Integer.valueOf(dico.objectForKey("ID_MISSION")));

			// The mission controller is given the mission and reloaded on it, then this view is
			// hidden so the user lands on that mission.
			getApp().getCtrlMission().setMission(selectedMission);
			getApp().getCtrlMission().reload(selectedMission, true);

			myView.setVisible(false);

		}

		public void onSelectionChanged() {
			updateInterface();
		}
	}


	@Override
	protected void traitementsChangementDate() {
		
	}

	/** Methode de mise a jour de l'interface */
	@Override
	protected void updateInterface() {
		// Solder is enabled only while at least one row is selected, because solder acts on
		// eod.selectedObjects().
		myView.getButtonSolder().setEnabled(eod.selectedObjects().size() > 0);
	}
}
