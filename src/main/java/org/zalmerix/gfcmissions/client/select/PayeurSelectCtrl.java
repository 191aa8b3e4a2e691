/*
 * Shows the list of valid payers and returns the one picked. getPayeur reloads the list on each
 * call, raises the application's glass pane while the view is up, and returns currentObject, which
 * the table listener updates on each selection change. annuler clears both the group's selection
 * and currentObject before closing.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.select.PayeurSelectView;
import org.zalmerix.gfcmissions.client.metier.mission.EOPayeur;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayeurSelectCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(PayeurSelectCtrl.class);

    private static PayeurSelectCtrl sharedInstance;
    
    /**
     * Shared with the view's table, which displays its objects.
     */
    public EODisplayGroup eod = new EODisplayGroup();
    private PayeurSelectView myView = new PayeurSelectView(new JFrame(), true, eod);
    
    /**
     * Last payer reported by the table's selection; only annuler resets it to null, so otherwise
     * it carries over between calls to getPayeur.
     */
    private EOPayeur currentObject;
    
    public PayeurSelectCtrl() {
    	super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

    	myView.getBtnAnnuler().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			annuler();
    		}
    	});

    	myView.getMyEOTable().addListener(new Listener());
    }

    public static PayeurSelectCtrl sharedInstance() {
    	if (sharedInstance == null) {
    		sharedInstance = new PayeurSelectCtrl ();
    	}
    	return sharedInstance;
    }

	/**
	 * Charge les payeurs valides, affiche la fenetre de selection (modale) et renvoie le payeur choisi.
	 * @return le payeur selectionne, ou null si aucun
	 */
    public EOPayeur getPayeur() {
    	// Refetches on each call, so the list reflects the current valid payers every time the
    	// view opens.
    	eod.setObjectArray(EOPayeur.findPayeuresValides(getEdc()));
    	myView.getMyEOTable().updateData();
    	
    	// Raised before showing the view and lowered once setVisible returns after the view is
    	// closed.
    	getApp().setGlassPane(true);
    	myView.setVisible(true);
    	getApp().setGlassPane(false);
    	
    	return currentObject;
    }

    
    public void annuler() {
    	eod.setSelectionIndexes(new NSArray());
    	currentObject = null;
    	myView.dispose();
    }

    private class Listener implements ZEOTable.ZEOTableListener	{
    	public void onDbClick() {
    		myView.dispose();
    	}
        public void onSelectionChanged() {
        	// Kept in step with the table, so a double-click, which closes without touching it,
        	// returns the clicked row.
        	currentObject = (EOPayeur) eod.selectedObject();
        }
    }

    /**
     * Recomputes the group's displayed objects and refreshes the table.
     */
    private void filter() {
        eod.updateDisplayedObjects();
        myView.getMyEOTable().updateData();
    }
    

    /**
     * Calls filter on every insert, removal or attribute change in a document it listens to.
     */
    private class ADocumentListener implements javax.swing.event.DocumentListener {
        public void changedUpdate(javax.swing.event.DocumentEvent e) {
        	filter();
        }
		public void insertUpdate(DocumentEvent e) {
        	filter();
		}
		public void removeUpdate(DocumentEvent e) {
        	filter();
		}
    }
    
	@Override
	protected void updateInterface() {
	}

	@Override
	protected void traitementsChangementDate() {
	}

}
