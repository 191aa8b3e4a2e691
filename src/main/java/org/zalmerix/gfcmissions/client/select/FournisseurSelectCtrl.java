/*
 * Lets the user search suppliers by name and code and pick one. The find button and Enter in
 * either field run rechercher, which loads matching valid suppliers into the display group eod
 * shared with the view's table. getFournisseur shows the view and then returns the selected
 * supplier, or null when the selection is empty, as annuler leaves it. A double-click closes the
 * view and keeps the selection.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.select.FournisseurSelectView;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FournisseurSelectCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(FournisseurSelectCtrl.class);

    /**
     * Created on the first call to sharedInstance and then reused, so results and selection
     * persist between uses.
     */
    private static FournisseurSelectCtrl sharedInstance;
    
    private EODisplayGroup eod = new EODisplayGroup();
    /**
     * Built around the same eod, with a fresh hidden JFrame as owner and the modal flag set.
     */
    private FournisseurSelectView myView = new FournisseurSelectView(new JFrame(), true, eod);
    
    public FournisseurSelectCtrl() {
    	super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

    	myView.getButtonAnnuler().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			annuler();
    		}
    	});

    	myView.getButtonFind().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			rechercher();
    		}
    	});
    	
    	myView.getTfCode().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			rechercher();
    		}
    	});
    	
    	myView.getTfNom().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			rechercher();
    		}
    	});

    	myView.getMyEOTable().addListener(new ListenerFournis());
    }

    public static FournisseurSelectCtrl sharedInstance() {
    	if (sharedInstance == null) {
    		sharedInstance = new FournisseurSelectCtrl ();
    	}
    	return sharedInstance;
    }

    
    /**
     * Affiche la fenetre de selection (modale) et renvoie le fournisseur choisi.
     * @return le fournisseur selectionne, ou null si aucun
     */
    public EOFournis getFournisseur() {
    	myView.setVisible(true);

    	// The view is modal, so this check runs after the user closes it.
    	if (eod.selectedObjects().count() > 0) {
    		return (EOFournis) eod.selectedObject();
    	}
    	return null;
    }
    
    /**
     * Needs a name or a code; every fetch is limited to fouValide equal to "O". For example, name
     * "dupont" and code "ab12" give fouValide = "O" AND nom like "dupont" AND fouCode = "AB12",
     * with no ordering passed, so results come back unsorted.
     */
    public void rechercher() {
    	getApp().setWaitCursor(myView);

    	if (CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfNom()) == null && CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfCode()) == null) {
    		getApp().setDefaultCursor(myView);
    		JOptionPane.showMessageDialog(myView, "Veuillez saisir un nom ou un code !", "Erreur", JOptionPane.ERROR_MESSAGE);
    		return;
    	}

    	NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
    	andQualifier.addObject(CocktailFinder.getQualifierEqual("fouValide", "O"));
    	
    	if (CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfNom()) != null) {
    		andQualifier.addObject(CocktailFinder.getQualifierLike("nom", CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfNom())));
    	}

    	if (CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfCode()) != null) {
    		// The code is upper-cased and matched exactly, while the name uses a like match.
    		andQualifier.addObject(CocktailFinder.getQualifierEqual("fouCode", CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfCode()).toUpperCase()));
    	}

    	eod.setObjectArray(EOFournis.fetchAll(getEdc(), new EOAndQualifier(andQualifier), null));
    	myView.getMyEOTable().updateData();

    	getApp().setDefaultCursor(myView);
    }
    
    public void annuler() {
    	// An empty selection makes getFournisseur return null.
    	eod.setSelectionIndexes(new NSArray());
    	myView.dispose();
    }

    private class ListenerFournis implements ZEOTable.ZEOTableListener	{
    	public void onDbClick() {
    		// Closes without touching eod, so the selection stays and is returned.
    		myView.dispose();
    	}
        public void onSelectionChanged() {}
    }


	@Override
	protected void updateInterface() {
	}
	
	@Override
	protected void traitementsChangementDate() {
	}
}
