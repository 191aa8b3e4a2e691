/*
 * Provides a printable and exportable panel whose table shows rows from a server-side SQL query
 * held in an EODisplayGroup. Choosing an entry in the mission-state popup calls actualiser, which
 * reloads the rows while the wait cursor is shown. One shared controller is kept in a static field
 * and is built with the editing context given on the first call. That editing context is then used
 * for every query.
 */
package org.zalmerix.gfcmissions.client.editions;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.gui.EditionEtatBudgetaireView;
import org.zalmerix.gfcmissions.common.utilities.CRICursor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditionNuiteesCtrl {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(EditionNuiteesCtrl.class);

	/**
	 * Once this is set, sharedInstance returns it and ignores the editing context passed to any
	 * later call.
	 */
	private static EditionNuiteesCtrl sharedInstance;

    private EOEditingContext ec;
    private EODisplayGroup eod;
    private EditionEtatBudgetaireView myView;
    
	private EOExercice	currentExercice;
	
	public EditionNuiteesCtrl(EOEditingContext editingContext) {
		ec = editingContext;
		eod = new EODisplayGroup();
		
        myView = new EditionEtatBudgetaireView(eod);
        
        myView.getBtnImprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				imprimer();
			}
        });
        myView.getBtnExporter().addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		exporter();
        	}
        });
       
        // Export starts disabled, and no code in this class enables it again.
        myView.getBtnExporter().setEnabled(false);
        
        // Each action on the state popup reloads the whole table through actualiser.
        myView.getEtatsMission().addActionListener(new PopupEtatistener());

	}
	
	/**
	 * Lazy creation without synchronization expects all callers to run on one thread, such as the
	 * Swing event thread.
	 */
	public static EditionNuiteesCtrl sharedInstance(EOEditingContext editingContext)	{
		if (sharedInstance == null)
			sharedInstance = new EditionNuiteesCtrl(editingContext);
		return sharedInstance;
	}
	
	public JPanel getView() {
		return myView;
	}
	
	private class PopupEtatistener implements ActionListener	{
		public PopupEtatistener()	{super();}
		public void actionPerformed(ActionEvent anAction) {
			CRICursor.setWaitCursor(myView);			
			actualiser();
			CRICursor.setDefaultCursor(myView);
		}
	}
	
	private String getQualifierRecherche() {
		String qualifier = "";

		return qualifier;
	}
	
	/**
	 * Sends the search string to the server with this controller's editing context and replaces
	 * the display group's contents with the returned array. It then tells the table to reread
	 * them, so the display group must be filled before updateData runs.
	 */
	public void actualiser() {
		NSArray		myArray = ServerProxy.clientSideRequestSqlQuery(ec,getQualifierRecherche());
		eod.setObjectArray(myArray);
		myView.getMyEOTable().updateData();
	}
	
	public void refresh()	{
	}
	
	private EOQualifier filterQualifier()	{
		
		NSMutableArray 	mesQualifiers = new NSMutableArray();

		return new EOAndQualifier(mesQualifiers);
	}

	/**
	 * The qualifier is set first and updateDisplayedObjects then recomputes the visible subset
	 * from it. The table and its model are refreshed only after that, so they read the filtered
	 * list.
	 */
	private void filter() {

		eod.setQualifier(filterQualifier());

		eod.updateDisplayedObjects();
		myView.getMyEOTable().updateData();
		myView.getMyTableModel().fireTableDataChanged();
	}

	private class ADocumentListener implements DocumentListener
	{
		public ADocumentListener()	{super();}
		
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
	public void setParametres(EOExercice exercice) {
		currentExercice = exercice;
	}

	public void exporter() {
		
	}
	private void imprimer() {
	}

	 
    private void updateUI()	{
    	}
    
}
