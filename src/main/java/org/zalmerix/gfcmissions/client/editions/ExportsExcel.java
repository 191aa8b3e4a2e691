/*
 * Shows a window listing the stored export documents read through FinderExportsExcel. Selecting a
 * row puts that document's SQL in an editable console, and saveSql writes the console text back to
 * the same document. The year and month combos keep currentExercice and currentMois up to date,
 * and replaceParametres substitutes those values into a document's SQL. The window is reached
 * through one lazily created shared instance.
 */
package org.zalmerix.gfcmissions.client.editions;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JFrame;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.fwkcktlwebapp.common.util.StringCtrl;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.finder.FinderExercice;
import org.zalmerix.gfcmissions.client.finder.FinderExportsExcel;
import org.zalmerix.gfcmissions.client.gui.EditionsView;
import org.zalmerix.gfcmissions.client.metier.mission.EOExportsExcel;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CRICursor;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportsExcel extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(ExportsExcel.class);
	
	private static ExportsExcel sharedInstance;

	private EditionsView myView;
	private PopupPeriodeListener listenerPeriode = new PopupPeriodeListener();

	private EODisplayGroup eod = new EODisplayGroup();

	/**
	 * Holds the selected year and a one-based month, from 1 for January to 12.
	 */
	private Integer 	currentExercice;
	/**
	 * This is the row selected in the document table, or null when none is selected.
	 */
	private EOExportsExcel currentDocument;
	private Integer 	currentMois;

	public ExportsExcel()	{
		super(((ApplicationClient)ApplicationClient.sharedApplication()).getManager());

		myView = new EditionsView(new JFrame(), false, eod);

		myView.setListeExercices((NSArray)FinderExercice.findExercices(getEdc()).valueForKey("exeExercice"));
		myView.setListeMois(CocktailConstantes.LISTE_MOIS);
		// The combo index is zero-based, so index 0 (January) gives 1.
		currentMois = new Integer(myView.getListeMois().getSelectedIndex() + 1);
		currentExercice = getApp().getExerciceCourant();
		myView.setSelectedExercice(currentExercice);

		// Listeners are added after the initial selection, so setting the year above does not fire
		// them.
		myView.getListeExercices().addActionListener(listenerPeriode);
		myView.getListeMois().addActionListener(listenerPeriode);

		myView.getButtonExportXls().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					exportXls();
				}
			});
		myView.getButtonSaveSql().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					saveSql();
					}
			});

		myView.getMyEOTable().addListener(new ListenerDocuments());
	}
	
	public static ExportsExcel sharedInstance()	{
		if (sharedInstance == null)
			sharedInstance = new ExportsExcel();
		return sharedInstance;
	}
	
	
	/**
	 * The documents are reloaded from the database each time the window is opened.
	 */
	private void actualiserDocuments()	{
		eod.setObjectArray(FinderExportsExcel.findDocuments(getEdc()));
		myView.getMyEOTable().updateData();		
	}
	
	
	public void open()	{
		actualiserDocuments();
		myView.setVisible(true);
	}
	
	private class PopupPeriodeListener implements ActionListener
	{
		public PopupPeriodeListener() {
			super();
		}

		/**
		 * Either combo changing rereads both combos, so year and month always come from the
		 * current screen.
		 */
		public void actionPerformed(ActionEvent anAction) {
			CRICursor.setWaitCursor(myView);
			currentExercice = (Integer)myView.getListeExercices().getSelectedItem();
			currentMois = new Integer(myView.getListeMois().getSelectedIndex() + 1);
			CRICursor.setDefaultCursor(myView);
		}
	}

	
	/**
	 * Remplace les paramètres $P{EXER}, $P{MOIS} et $P{MOISCODE} de la requête.
	 */
	private String replaceParametres(String sql)	{
		// Plain textual replacement. The closing brace in $P{MOIS} keeps it from matching inside
		// $P{MOISCODE}, so the order of the replacements does not matter.
		String retour = sql;
		retour = StringCtrl.replace(retour, "$P{EXER}", currentExercice.toString());
		retour = StringCtrl.replace(retour, "$P{MOIS}", currentMois.toString());
		String moisCode = currentExercice.toString();
		// Pads the month to two digits: month 3 appends 03 and month 11 appends 11, giving the
		// exercice followed by exactly two digits.
		if (currentMois < new Integer(10))
			moisCode = moisCode + "0" + currentMois.toString();
		else
			moisCode = moisCode + currentMois.toString();

		retour = StringCtrl.replace(retour, "$P{MOISCODE}", moisCode);
		return retour;
	}

	
	private void exportXls()	 {
		replaceParametres(currentDocument.kedSql());
		String template = currentDocument.kedTemplate()+".xls";
		String resultat = template+ returnTempStringName() + ".xls";
	}

	
	/**
	 * The console text replaces the selected document's SQL and the editing context is saved.
	 */
	private void saveSql()	{
		try {
			currentDocument.setKedSql(myView.getConsoleSql().getText());
			getEdc().saveChanges();
		} 
		catch (Exception ex) {
			// On failure the whole editing context is reverted, which also drops any other unsaved
			// changes held in it.
			LOGGER.error(ex.getMessage(), ex);
			getEdc().revert();
		}
	}

	private String returnTempStringName()	{
		Calendar currentTime = Calendar.getInstance();
		// Calendar.MONTH is zero-based and no field is padded. At 9:07:03 on 5 March this gives
		// -5.2.<year>-9h7m3.
		String lastModif = "-" + currentTime.get(Calendar.DATE) + "." + currentTime.get(Calendar.MONTH) + "." + currentTime.get(Calendar.YEAR) + "-" +currentTime.get(Calendar.HOUR_OF_DAY) + "h" + currentTime.get(Calendar.MINUTE) + "m" + currentTime.get(Calendar.SECOND);
		return lastModif;
	}

	
	private class ListenerDocuments implements ZEOTable.ZEOTableListener	{
		public void onDbClick()		{}

		public void onSelectionChanged()		{
			// Clearing first leaves the console empty when the selection becomes null.
			myView.getConsoleSql().setText("");
			currentDocument = (EOExportsExcel)eod.selectedObject();
			if (currentDocument != null)
				myView.getConsoleSql().setText(currentDocument.kedSql());
		}
	}
	
	public void exporterBordereauLiquidatif(String templateName, String sql)
	{
		String	template=templateName;
		String resultat = template+ returnTempStringName() + ".xls";
	}

	public void exporterLiquidations(String templateName, String sql)
	{
		String	template=templateName;
		String resultat = template+ returnTempStringName() + ".xls";
	}


	protected void updateInterface() {
		
	}


	protected void traitementsChangementDate() {
		
	}
	
}
