/*
 * Lists GFC-Missions expense rows for the year picked in the parent editions controller.
 * actualiser builds a complete SQL string and runs it on the server through ServerProxy with the
 * inherited editing context. It loads the result into a display group and then reapplies the
 * filter to redraw the table. The parent owns the year combo, so each reload uses whatever year is
 * selected at that moment.
 */
package org.zalmerix.gfcmissions.client.editions;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.gui.EditionReversementsView;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dépenses GFC-Missions de montant négatif sur l'exercice sélectionné
 */
public class EditionReversementsCtrl extends ModelePageCommon {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(EditionReversementsCtrl.class);

    private EODisplayGroup eod;
    private EditionReversementsView myView;
    private EditionsGfcMissionsCtrl ctrlParent;
    
	/**
	 * Shares the parent's manager and keeps the parent only to read its selected year.
	 */
	public EditionReversementsCtrl(EditionsGfcMissionsCtrl ctrlParent) {
		super(ctrlParent.getManager());
		this.ctrlParent = ctrlParent;
		eod = new EODisplayGroup();	
        myView = new EditionReversementsView(eod, null);
        myView.getBtnExporter().addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		exporter();
        	}
        });
        myView.getBtnExporter().setEnabled(false);
	}

	/**
	 * This is read again on every query, not cached. A null selection would be concatenated as the
	 * text null in the WHERE clause.
	 */
	private Integer getExercice() {
		return ctrlParent.getExercice();
	}
	
	public JPanel getView() {
		return myView;
	}

	private String getQualifierRecherche() {

		String qualifierSelect = "";
		String qualifierFrom = "";
		String qualifierWhere = "";
		String qualifierOrder = "";
		
		// The aliases, such as LIBELLE_ENG and MAN_NUMERO, name the result columns the table
		// receives.
		qualifierSelect = "SELECT  eng_libelle LIBELLE_ENG, i.nom_usuel NOM_USUEL, i.prenom PRENOM,  dep_ttc_saisie TTC, org_ub UB , org_cr CR, org_souscr SOUS_CR, "+
				" m.man_numero MAN_NUMERO, dpp_date_saisie DATE_DEPENSE, "+
					" i2.nom_usuel UTL_DEPENSE ";
		
		// individu_ulr is joined twice. Alias i is the supplier's person and alias i2 is the user
		// who entered the expense.
		qualifierFrom = " FROM  jefy_depense.depense_papier dpp, jefy_depense.depense_budget dep, "+
						" jefy_depense.engage_budget e, jefy_admin.type_application t, "+
						" jefy_depense.depense_ctrl_planco dcp, maracuja.mandat m, jefy_admin.organ o, "+
						" grhum.fournis_ulr f, grhum.individu_ulr i, grhum.individu_ulr i2, "+
						" jefy_admin.utilisateur u ";
		
		// The Oracle (+) makes the mandat join an outer join, so an expense with no mandat is
		// still listed and has an empty MAN_NUMERO. The year is spliced in as a number, and only
		// amounts below zero pass.
		qualifierWhere = " WHERE "+
						" dpp.dpp_id = dep.dpp_id "+
						" and dep.eng_id = e.eng_id and e.tyap_id = t.tyap_id "+
						" and e.org_id = o.org_id and dep.Dep_id = dcp.Dep_id and dcp.man_id = m.man_id(+) "+
						" and e.fou_ordre = f.fou_ordre and f.pers_id = i.pers_id "+
						" and tyap_libelle = 'GFC-MISSIONS' "+
						" and dep.utl_ordre = u.utl_ordre and u.no_individu = i2.no_individu "+
						" and e.exe_ordre = "+ getExercice() + " and dep.dep_ttc_saisie < 0 ";
				
		// Amounts are all negative, so descending order lists the smallest refunds first: -5 comes
		// before -120.
		qualifierOrder = " ORDER BY dep_ttc_saisie desc ";
		
		// Each fragment starts with a space, so joining them never runs two tokens together.
		return qualifierSelect+qualifierFrom+qualifierWhere+qualifierOrder;
	}
	
	/**
	 * The filter is reapplied after loading, so the displayed rows follow the display group's
	 * qualifier.
	 */
	public void actualiser() {
		
		NSArray		myArray = ServerProxy.clientSideRequestSqlQuery(getEdc(), getQualifierRecherche() );
		
		eod.setObjectArray(myArray);
		
		myView.getMyEOTable().updateData();
		filter();
	}

	public void refresh() {
	}

	private EOQualifier filterQualifier()	{

		NSMutableArray 	mesQualifiers = new NSMutableArray();

		return new EOAndQualifier(mesQualifiers);
	}


	private void filter() {
		eod.setQualifier(filterQualifier());
		eod.updateDisplayedObjects();
		myView.getMyEOTable().updateData();
		myView.getMyTableModel().fireTableDataChanged();
	}

	
	public void exporter() {

	}

	protected void updateInterface() {
		
	}

	protected void traitementsChangementDate() {
		
	}

	
}
