/*
 * Sums budgeted and reimbursed mission amounts per budget entity (UB/CR/sub-CR) for the current
 * exercise, and prints that summary as a PDF built on the server. The mission-state combo drives
 * both uses: changing it reruns actualiser at once, and imprimer rebuilds the query for the
 * current selection and sends it as REQUETE_SQL with a matching title. The export button is
 * hidden. The server's answer goes to CocktailEditions.manageDicoEdition.
 */
package org.zalmerix.gfcmissions.client.editions;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.gui.EditionEtatBudgetaireView;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CRICursor;

public class EditionEtatBudgetaireCtrl extends ModelePageCommon {

	private final EODisplayGroup eod;
	private final EditionEtatBudgetaireView myView;
	private final EditionsGfcMissionsCtrl ctrlParent;

	public EditionEtatBudgetaireCtrl(EditionsGfcMissionsCtrl ctrlParent) {
		// Takes the manager from the shared application, which must be an ApplicationClient for
		// this cast to succeed.
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		this.ctrlParent = ctrlParent;
	    eod = new EODisplayGroup();
		myView = new EditionEtatBudgetaireView(eod);
		myView.getBtnImprimer().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				imprimer();
			}
		});

		myView.getBtnExporter().setVisible(false);
		// Selecting a mission state reruns the query at once, with the wait cursor shown while
		// actualiser runs.
		myView.getEtatsMission().addActionListener(new PopupEtatistener());
	}

	private Integer getExercice() {
		return ctrlParent.getExercice();
	}

	public JPanel getView() {
		return myView;
	}

    private class PopupEtatistener implements ActionListener {
        public PopupEtatistener() {
            super();
        }
        @Override
		public void actionPerformed(ActionEvent anAction) {
            CRICursor.setWaitCursor(myView);
            actualiser();
            CRICursor.setDefaultCursor(myView);
        }
    }

	/**
	 * Only missions of the exercise count, each joined to its budget lines and to the entity view
	 * row for the same exercise that is linked to the current user's utlOrdre. EB joins the three
	 * codes: UB "U1", CR "C1" and sub-CR "S1" give "U1/C1/S1".
	 */
	private String getQualifierRecherche() {
		String selectQualifier = " SELECT "
									+ "eb.ORG_UB UB, "
									+ "eb.ORG_CR CR, "
									+ "eb.ORG_SOUSCR SOUS_CR, "
									+ "concat(eb.ORG_UB, concat('/', concat(eb.ORG_CR, concat('/',ORG_SOUSCR))))  EB, "
									+ "sum(mb.MONTANT_BUDGETAIRE) MONTANT, "
									+ "sum(mb.MONTANT_REMBOURSE) MONTANT_REMB ";

		String fromQualifier = " FROM GFC_MISSIONS.MIS_MISSION m, gfc_api.vapi_adm_eb_exer eb, gfc_api.vapi_adm_UTILISATEUR_EB ueb," +
		"GFC_MISSIONS.MIS_BUDGET mb, GFC_MISSIONS.MIS_ETAT me ";

		String whereQualifier = " WHERE m." + "ID_EXERCICE" + " = " + getExercice() +
				" and " + "m." + "ID_MISSION" + " = " + "mb." + "ID_MISSION" +
				" and " + "eb." + "EXE_ORDRE" + " = " + getExercice() +
						" and " + "eb." + "ID_ADM_EB" + " = " + "ueb." + "ID_ADM_EB" +
	                    " and " + "ueb." + "UTL_ORDRE" + " =" + getUtilisateur().utlOrdre() + 
	                    " and " + "mb." + "ID_EB" + " = " + "eb." + "ID_ADM_EB" + 
	                    "  " + "and " + "m." + "ID_ETAT" + " = me." + "ID_ETAT";

		// Index 0 keeps states ECO and TER, 1 keeps only ECO and 2 keeps only TER. Any other index
		// adds no state condition. imprimer relies on the same index order for its titles.
		switch (myView.getEtatsMission().getSelectedIndex()) {
			case 0: 
				whereQualifier = whereQualifier + " and me.CODE in ('ECO', 'TER') ";
				break;
			case 1: 
				whereQualifier = whereQualifier + " and me.CODE in ('ECO') ";
				break;
			case 2: 
				whereQualifier = whereQualifier + " and me.CODE in ('TER') ";
				break;
			default:
				break;
		}

		// Keeps an entity when either total is positive: a budget of 0 with 50 reimbursed still
		// appears. The clause is appended to the WHERE text ahead of GROUP BY.
		whereQualifier = whereQualifier + " HAVING sum(mb.MONTANT_REMBOURSE) > 0 or sum(mb.MONTANT_BUDGETAIRE) > 0";
		whereQualifier = whereQualifier + " group by eb.ORG_UB,eb.ORG_CR, eb.ORG_SOUSCR ";
		String orderQualifier = " order by eb.ORG_UB,eb.ORG_CR, eb.ORG_SOUSCR ";

		return selectQualifier + fromQualifier + whereQualifier + orderQualifier;
	}

	public void actualiser() {
		NSArray retourRequete = ServerProxy.clientSideRequestSqlQuery(getEdc(), getQualifierRecherche());
		eod.setObjectArray(retourRequete);
		myView.getMyEOTable().updateData();
	}

	public void refresh() {

	}

	private EOQualifier filterQualifier() {
		NSMutableArray mesQualifiers = new NSMutableArray();
		return new EOAndQualifier(mesQualifiers);
	}

	
    private void filter() {
        eod.setQualifier(filterQualifier());
		eod.updateDisplayedObjects();
		myView.getMyEOTable().updateData();
		myView.getMyTableModel().fireTableDataChanged();
    }

	private class ADocumentListener implements DocumentListener {
		@Override
		public void changedUpdate(DocumentEvent e) {
			filter();
		}
		@Override
		public void insertUpdate(DocumentEvent e) {
			filter();
		}
		@Override
		public void removeUpdate(DocumentEvent e) {
			filter();
		}
	}


	
	/**
	 * Rebuilds the query from the combo's current selection, so the printed summary follows that
	 * selection. Index 2, for example, gives the file name "Budget_Missions_liquidees" and the
	 * title "SUIVI BUDGET MISSIONS LIQUIDEES". Any other index leaves TITRE unset and keeps the
	 * base name.
	 */
	private void imprimer() {

		NSMutableDictionary<String, Object> parametres = new NSMutableDictionary<String, Object>();
		parametres.setObjectForKey(getExercice(), "EXERCICE");

		String titreEdition = "Budget_Missions";
		String typeEdition="";

		parametres.setObjectForKey(getQualifierRecherche(), "REQUETE_SQL");
		typeEdition = "clientSideRequestImprimerMissionBudget";
		switch (myView.getEtatsMission().getSelectedIndex()) {
			case 0: 
				parametres.setObjectForKey("SUIVI BUDGET MISSIONS", "TITRE");
				break;
			case 1: 
				titreEdition = titreEdition + "_en_cours";
				parametres.setObjectForKey("SUIVI BUDGET MISSIONS EN COURS", "TITRE");
				break;
			case 2: 
				titreEdition = titreEdition + "_liquidees";
				parametres.setObjectForKey("SUIVI BUDGET MISSIONS LIQUIDEES", "TITRE");
				break;
			default:
				break;
		}
	    // The server is asked for the clientSideRequestImprimerMissionBudget report. A missing
	    // "data" entry in its answer shows an error dialog instead of a PDF.
	    NSDictionary dico = this.getManager().getProxyEditions().imprimer(typeEdition, parametres);

		CocktailEditions.manageDicoEdition(dico, titreEdition);
	}

	@Override
	protected void updateInterface() {
	}

	@Override
	protected void traitementsChangementDate() {
	}


}
