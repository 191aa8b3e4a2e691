/*
 * Lets the user search purchase order lines by number and label and pick one. The find button and
 * Enter in either text field run rechercher, which fetches matching lines into the display group
 * eod that the view's table also reads. getCommande shows the view and, once it returns, hands
 * back whatever eod has selected. Cancel clears that selection before closing, while a
 * double-click closes and keeps it, which is how the caller tells the two apart.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOOrQualifier;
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
import org.zalmerix.gfcmissions.client.gui.select.CommandeSelectView;
import org.zalmerix.gfcmissions.client.metier.gfc.api.EODepCommandeLigne;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandeSelectCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(CommandeSelectCtrl.class);

    /**
     * Created on the first call to sharedInstance and then reused, so the view, the last results
     * and the group's state persist between uses.
     */
    private static CommandeSelectCtrl sharedInstance;
    
    private EODisplayGroup eod = new EODisplayGroup();
    /**
     * Built around the same eod, with a fresh hidden JFrame as owner and the modal flag set, so
     * the table shows what rechercher loads.
     */
    private CommandeSelectView myView = new CommandeSelectView(new JFrame(), true, eod);
    
    public CommandeSelectCtrl() {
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
    	
    	myView.getTfNumero().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			rechercher();
    		}
    	});
    	
    	myView.getTfLibelle().addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			rechercher();
    		}
    	});

    	myView.getMyEOTable().addListener(new ListenerFournis());
    }

    public static CommandeSelectCtrl sharedInstance() {
    	if (sharedInstance == null) {
    		sharedInstance = new CommandeSelectCtrl ();
    	}
    	return sharedInstance;
    }

    
    /**
     * Affiche la fenetre de selection (modale) et renvoie la ligne de commande choisie.
     * @return la ligne selectionnee, ou null si aucune
     */
    public EODepCommandeLigne getCommande() {
    	// The view is modal, so the selection below is read after the user closes it; an empty
    	// selection, as annuler leaves it, yields null.
    	myView.setVisible(true);

    	if (eod.selectedObjects().count() > 0) {
    		return (EODepCommandeLigne) eod.selectedObject();
    	}
    	return null;
    }
    
    /**
     * Refuses to search when both fields are empty; otherwise it ANDs the conditions given. For
     * example, number "12" and label "papier" fetch lines whose numero is like "12" and whose
     * order label or line label is like "papier", sorted by label. A null from getTextFromField
     * counts as an empty field.
     */
    public void rechercher() {
    	getApp().setWaitCursor(myView);

    	if (CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfNumero()) == null && CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfLibelle()) == null) {
    		// The wait cursor set above is reset before the early return, or it would stay on the
    		// view while the message shows.
    		getApp().setDefaultCursor(myView);
    		JOptionPane.showMessageDialog(myView, "Veuillez saisir un libellé ou un numéro pour la recherche !", "Erreur", JOptionPane.ERROR_MESSAGE);
    		return;
    	}

    	NSMutableArray<EOQualifier> andQualifier = new NSMutableArray<EOQualifier>();
    	
    	if (CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfNumero()) != null) {
    		andQualifier.addObject(CocktailFinder.getQualifierLike("numero", CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfNumero())));
    	}

    	// The label may match either the order's label or the line's own label, hence an OR nested
    	// inside the AND.
    	if (CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfLibelle()) != null) {
        	NSMutableArray<EOQualifier> orQualifier = new NSMutableArray<EOQualifier>();
    		orQualifier.addObject(CocktailFinder.getQualifierLike("libelleCommande", CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfLibelle())));
    		orQualifier.addObject(CocktailFinder.getQualifierLike("libelleLigne", CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfLibelle())));
    	
    		andQualifier.addObject(new EOOrQualifier(orQualifier));
    	}

    	NSArray<EODepCommandeLigne> commandes = EODepCommandeLigne.fetchAll(getEdc(), new EOAndQualifier(andQualifier), EODepCommandeLigne.getSortLibelle());
    	eod.setObjectArray(commandes);
    	myView.getMyEOTable().updateData();

    	getApp().setDefaultCursor(myView);
    }
    
    public void annuler() {
    	// An empty selection makes getCommande return null once the view closes.
    	eod.setSelectionIndexes(new NSArray());
    	myView.dispose();
    }

    private class ListenerFournis implements ZEOTable.ZEOTableListener	{
    	public void onDbClick() {
    		// Closes without touching eod, so the current selection stays and getCommande returns
    		// it.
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
