/*
 * Lists the validated advances on missions the current user may see and exports the displayed rows
 * as semicolon-separated text. actualiser sends one raw SQL query through ServerProxy, loads the
 * returned dictionaries into the display group eod, then calls filter() to refresh the table.
 * exporter reads eod.displayedObjects(), so it reflects only what the last actualiser fetched. The
 * exercise in the export file name comes from the parent controller.
 */
package org.zalmerix.gfcmissions.client.editions;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JPanel;

import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.gui.EditionAvancesView;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditionAvancesCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(EditionAvancesCtrl.class);

	/**
	 * Separates columns in both the header line and every data row of the export text.
	 */
	private final static String SEPARATEUR = ";";
	
	private EODisplayGroup eod;
	private DroitsAcces droitsAcces = DroitsAcces.getInstance();
	private EditionAvancesView myView;
	
	private EditionsGfcMissionsCtrl ctrlParent;
	
	/**
	 * Creates one display group and hands it to the view, so the table and the export read the
	 * same rows. The export button is the only action wired here.
	 */
	public EditionAvancesCtrl(EditionsGfcMissionsCtrl ctrlParent) {
		super(ctrlParent.getManager());
		this.ctrlParent = ctrlParent;
	    eod = new EODisplayGroup();
		myView = new EditionAvancesView(eod, null);
		
		myView.getBtnExporter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exporter();
			}
		});
	}

	private Integer getExercice() {
		return ctrlParent.getExercice();
	}

	
	public JPanel getView() {
		return myView;
	}

	
	/**
	 * Builds the query by string concatenation. The column aliases (NUMERO, NOM, PRENOM, DEBUT,
	 * FIN, ETAT_MISSION, DATE_CREATION_DP, MONTANT_DP, NUM_DP, ETAT_DP) are the keys that
	 * texteExportPourAvance reads, so renaming one changes what the export finds. DP dates keep
	 * their first ten characters, parse them as yyyy-mm-dd and print them as dd/mm/yyyy.
	 */
	private String getQualifierRecherche() {
		String selectQualifier = "";
		String fromQualifier = "";
		String whereQualifier = "";
		String orderQualifier = "";

		selectQualifier = " SELECT\tma.id_avance, m.id_mission, to_char(m.numero) NUMERO, i.nom_usuel NOM, i.prenom PRENOM,  "
						 + "to_char(m.date_debut, 'dd/mm/yyyy HH24:MI') DEBUT,  to_char( m.date_fin, 'dd/mm/yyyy HH24:MI') FIN,  me.libelle ETAT_MISSION, "
						 + " NVL(NUM_DP, ' ') NUM_DP, "
						 + " NVL(ETAT_DP, ' ') ETAT_DP , "
						 + " DECODE(DATE_CREATION_DP, null, ' ', to_char(to_date(substr(date_creation_dp, 1, 10), 'yyyy-mm-dd'), 'dd/mm/yyyy'))  DATE_CREATION_DP, "
						 + " DECODE(DATE_PAIEMENT_DP, null, ' ', to_char(to_date(substr(date_paiement_DP, 1, 10), 'yyyy-mm-dd'), 'dd/mm/yyyy')) DATE_PAIEMENT, "
						 + " MONTANT_DP  MONTANT_DP, "						 
						 + " NVL(eb.org_ub, '') ORG_UB, "
						 + " NVL(eb.org_cr, '') ORG_CR, "
						 + " NVL(eb.org_souscr , '') ORG_SOUS_CR ";
						
		fromQualifier = " FROM gfc_missions.mis_mission m, grhum.individu_ulr i, gfc_missions.mis_etat me, "
		                + " gfc_missions.mis_avances ma, gfc_missions.mis_depenses md, gfc_api.vapi_dep_dp_ligne dpl, "
		                + " gfc_api.vapi_dep_repart_budget rb, gfc_api.vapi_adm_eb eb, gfc_api.VAPI_ADM_UTILISATEUR_EB ueb ";

		// The (+) markers make the joins to the expense, payment-line and budget-split tables
		// outer joins. The join through ueb limits rows to budget entities linked to the current
		// user's utlOrdre.
		whereQualifier = " WHERE m.id_individu = i.no_individu  AND m.id_etat = me.id_etat " + " AND ma.tem_valide = 'O' "
						 + " AND m.id_mission = ma.id_mission " + " AND ma.id_avance = md.id_avance (+) " + " AND rb.id_eb = eb.id_adm_eb (+) "
						 + " AND eb.id_adm_eb = ueb.id_adm_eb " + " AND ueb.utl_ordre = " + getUtilisateur().utlOrdre() + " AND md.ID_DEP_DP_LIGNE = dpl.id_dep_dp_ligne (+) "
						 + " AND dpl.ID_DEP_DP_LIGNE = rb.id_dep_dp_ligne (+) ";

		// A user who may only create personal missions gets only rows whose mission individual is
		// their own noIndividu.
		if (droitsAcces.aUniquementDroitCreerMissionPersonnelle()) {
			whereQualifier = whereQualifier + " AND m.id_individu = " + getUtilisateur().noIndividu();			
		} 

		orderQualifier = " ORDER BY DATE_DEBUT desc ";

		return selectQualifier + fromQualifier + whereQualifier + orderQualifier;
	}

	/**
	 * The object array is replaced first. filter() then resets the qualifier and recomputes the
	 * displayed objects that texteExport reads, and fires a table-model change so the view
	 * repaints.
	 */
	public void actualiser() {
		NSArray retourRequete = ServerProxy.clientSideRequestSqlQuery(getEdc(), getQualifierRecherche());
		eod.setObjectArray(retourRequete);
		myView.getMyEOTable().updateData();
		filter();
	}

	public void refresh() {

	}

	/**
	 * Wraps an empty list in an AND qualifier, so this method adds no field condition.
	 */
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

	/**
	 * Permet d'exporter la liste des avances sous Excel
	 */
	private void exporter() {

		// The file base name is "Export_Avances_" followed by the exercise number taken from the
		// parent controller.
		getApp().exportExcel(texteExport(), "Export_Avances_" + getExercice());

	}

	/**
	 * The header has ten columns in the same order that texteExportPourAvance writes them. Every
	 * row, including the last, ends with "\n". For example, two displayed advances produce three
	 * lines.
	 */
	private String texteExport() {
		String texte = "N°" + SEPARATEUR + "NOM" + SEPARATEUR + "PRENOM" + SEPARATEUR + "DEBUT" + SEPARATEUR  + "FIN" + SEPARATEUR + "ETAT_MISSION"+ SEPARATEUR + "DATE_CREATION_DP" + SEPARATEUR + "MONTANT_DP" + SEPARATEUR + "NUM DP" +SEPARATEUR + "ETAT DP" +"\n";
		Enumeration<NSDictionary> e = eod.displayedObjects().objectEnumerator();
		while (e.hasMoreElements()) {		
			NSDictionary dico = e.nextElement();
				texte = texte + texteExportPourAvance(dico);
				texte = texte + "\n";
		}
		return texte;
	}
	
	
	/**
	 * NUMERO is dereferenced with toString(), so a row without it throws a NullPointerException.
	 * The other values go through string concatenation, so a missing one is written as "null".
	 */
	private String texteExportPourAvance(NSDictionary dico) {
		String texte = "";
		
		texte = texte + dico.objectForKey("NUMERO").toString();
		texte = texte + SEPARATEUR;

		texte = texte + dico.objectForKey("NOM");
		texte = texte + SEPARATEUR;

		texte = texte + dico.objectForKey("PRENOM");
		texte = texte + SEPARATEUR;

		texte = texte + dico.objectForKey("DEBUT");
		texte = texte + SEPARATEUR;

		texte = texte + dico.objectForKey("FIN");
		texte = texte + SEPARATEUR;
		
		texte = texte + dico.objectForKey("ETAT_MISSION");
		texte = texte + SEPARATEUR;
		
		texte = texte + dico.objectForKey("DATE_CREATION_DP");
		texte = texte + SEPARATEUR;

		texte = texte + dico.objectForKey("MONTANT_DP");
		texte = texte + SEPARATEUR;
	
		texte = texte + dico.objectForKey("NUM_DP");
		texte = texte + SEPARATEUR;
	
		texte = texte + dico.objectForKey("ETAT_DP");

		return texte;
	}

	@Override
	protected void updateInterface() {
		
	}

	@Override
	protected void traitementsChangementDate() {
		
	}


}
