/*
 * Totals kilometres per supplier individual over validated missions that start within the exercise
 * year, and saves those totals as a CSV file. actualiser runs the grouped query through
 * ServerProxy and loads the rows into eod. exporter walks eod.displayedObjects() to write a header
 * plus one NOM;PRENOM;KMS; line per person. The print button is hidden, so the export button is
 * the only output action this controller wires.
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

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.gui.EditionCumulKmsView;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.UtilitairesFichier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditionCumulKmsCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(EditionCumulKmsCtrl.class);

	private EODisplayGroup eod;
	private DroitsAcces droitsAcces = DroitsAcces.getInstance();
	private EditionCumulKmsView myView;
	
	private EditionsGfcMissionsCtrl ctrlParent;
	
	public EditionCumulKmsCtrl(EditionsGfcMissionsCtrl ctrlParent) {
		super(ctrlParent.getManager());
		
		this.ctrlParent=ctrlParent;
		
	    eod = new EODisplayGroup();
		myView = new EditionCumulKmsView(eod);
		
		myView.getBtnExporter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exporter();
			}
		});

		myView.getBtnImprimer().setVisible(false);
	}

	private Integer getExercice() {
		return ctrlParent.getExercice();
	}

	
	public JPanel getView() {
		return myView;
	}

	
	/**
	 * KMS adds the sums of the three tariff-band kilometre columns over all of a person's trip
	 * transports. The HAVING clause drops people whose total is not positive. The date bounds come
	 * from the exercise: exercise N gives TO_DATE('01/01/N') to TO_DATE('31/12/N').
	 */
	private String getQualifierRecherche() {
		String qualifierSelect = "";
		String qualifierFrom = "";
		String qualifierWhere = "";
		String qualifierGroupBy = "";
		String qualifierOrder = "";
		String qualifierHaving = "";

		qualifierSelect = "SELECT i.PERS_ID PERS_ID, i.NOM NOM, i.PRENOM PRENOM, SUM(t.KMS_TARIF_1)+SUM(t.KMS_TARIF_2)+SUM(t.KMS_TARIF_3) KMS\n";
				
		qualifierFrom = " FROM GRHUM.V_FOURNIS_INDIVIDU i, GFC_MISSIONS.MIS_MISSION m, GRHUM.FOURNIS_ULR f, " +
				"  GFC_MISSIONS.MIS_TRAJET st,  GFC_MISSIONS.MIS_TRAJET_TRANSPORTS t\n";

		qualifierWhere = " WHERE i.FOU_ORDRE = m.ID_FOURNISSEUR " +
						" AND m.ID_FOURNISSEUR = f.fou_ordre " +
						" AND m.ID_MISSION = st.ID_MISSION " +
						" AND st.ID_TRAJET = t.ID_TRAJET " +
						" AND m.TEM_VALIDE = 'O' " +
						" AND m.DATE_DEBUT >= TO_DATE('01/01/" + getExercice() + "','dd/mm/yyyy') " +
						" AND m." + "DATE_DEBUT" + " <= TO_DATE('31/12/" + getExercice() + "','dd/mm/yyyy')" +
						" AND m." + "ID_ETAT" + "<> 8";

		// A user who may only create personal missions gets only their own missions, matched on
		// noIndividu.
		if (droitsAcces.aUniquementDroitCreerMissionPersonnelle()) {
			qualifierWhere = qualifierWhere + " AND m.ID_INDIVIDU = " + getUtilisateur().noIndividu();			
		} 

		// The newlines only separate clauses; SQL treats them as whitespace.
		qualifierWhere = qualifierWhere + "\n";

		qualifierGroupBy = " GROUP BY i.PERS_ID, i.NOM, i.PRENOM\n";
		
		qualifierHaving = " HAVING SUM(t.KMS_TARIF_1)+SUM(t.KMS_TARIF_2)+SUM(t.KMS_TARIF_3) > 0\n";

		qualifierOrder = " ORDER BY i.NOM, i.PRENOM";

		return qualifierSelect + qualifierFrom + qualifierWhere + qualifierGroupBy + qualifierHaving + qualifierOrder;
	}

	public void actualiser() {
		NSArray retourRequete = ServerProxy.clientSideRequestSqlQuery(getEdc(), getQualifierRecherche());
		eod.setObjectArray(retourRequete);
		myView.getMyEOTable().updateData();
		filter();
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

	/**
	 * Each of the three document events runs filter() again.
	 */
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
	 * Permet d'exporter les cumuls kilometriques au format CSV
	 */
	private void exporter() {
		// Any exception while the text is built or saved is logged and swallowed, so this method
		// shows no error dialog.
		try {

			String texte = enteteExport();

			// The unchecked cast assumes the displayed objects are the NSDictionary rows returned
			// by the SQL query.
			for (NSDictionary myRecord : (NSArray<NSDictionary>)eod.displayedObjects()) {
				texte = texte + texteExportPourRecord(myRecord) + "\n";
			}

			// The base name "CUMULS_KMS_" plus the exercise is passed to saveFile, with the view
			// as parent component and "csv" as extension.
			String nomFichierExport = "CUMULS_KMS_" + getExercice();
			
			UtilitairesFichier.saveFile(myView, texte, nomFichierExport, "csv");
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	/**
	 * A null value becomes an empty field, so every row keeps three separators. For example, NOM
	 * "X", PRENOM null and KMS 120 give "X;;120;".
	 */
	private String ajouterChamp(String value) {
		if (value == null) {
			return ";";
		}
		return value + ";";
	}

	/**
	 * The header ends without a separator, while each data row ends with ";" from ajouterChamp, so
	 * data lines carry one more empty trailing field than the header.
	 */
	private String enteteExport() {
		String entete = "";
		
		entete = entete + "NOM";
		entete = entete + ";";
		
		entete = entete + "PRENOM";
		entete = entete + ";";
		
		entete = entete + "KMS";

		entete = entete + "\n";

		return entete;
	}

	private String texteExportPourRecord(NSDictionary dico) {
		String texte = "";
		
		texte = texte + ajouterChamp((String)dico.objectForKey("NOM"));
		texte = texte + ajouterChamp((String)dico.objectForKey("PRENOM"));
		// String.valueOf turns a null KMS into the text "null". ajouterChamp therefore sees a
		// non-null string and writes "null" rather than an empty field.
		texte = texte + ajouterChamp(String.valueOf(dico.objectForKey("KMS")));

		return texte;
	}

	@Override
	protected void updateInterface() {
		
	}

	@Override
	protected void traitementsChangementDate() {
		
	}


}
