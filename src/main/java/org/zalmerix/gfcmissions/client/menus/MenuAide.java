/*
 * Builds the "?" help menu with two items: one asks the application to open a fixed web page about
 * chancery rates, the other opens the client/server log viewer.
 */
package org.zalmerix.gfcmissions.client.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.LogsApplication;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuAide extends JMenu {
	private static final Logger LOGGER = LoggerFactory.getLogger(MenuAide.class);

	public ApplicationClient NSApp;
   
    protected JMenuItem itemVersion, itemForums, itemSiteWeb, itemLogs, itemSiteMinefe;
    
    public MenuAide(ApplicationClient app, String titre) {
        super(titre);
        // Stored before initObject because ActionMinefe reads this field when clicked.
        NSApp=app;
		initObject();
    }

    public void initObject() {
    	
    	itemSiteMinefe = new JMenuItem(new ActionMinefe("MINEFI - Taux chancellerie"));
    	
    	itemLogs = new JMenuItem(new ActionLogs("Logs Client / Serveur"));
    	
    	this.add(itemSiteMinefe);
    	this.add(itemLogs);
    }

    @SuppressWarnings("serial")
	public class ActionMinefe extends AbstractAction   {

		public ActionMinefe(String intitule) {
			putValue(AbstractAction.NAME, intitule);		
		}
		
		public void actionPerformed (ActionEvent anAction) {
			// Opens the page through the application passed to the constructor, so that argument
			// must not be null.
			NSApp.openURL("http://www.economie.gouv.fr/dgfip/mission_taux_chancellerie/frais");

		}
	}
    
    @SuppressWarnings("serial")
	public class ActionLogs extends AbstractAction   {

		public ActionLogs(String intitule) {
			putValue(AbstractAction.NAME, intitule);		
		}
		
		public void actionPerformed (ActionEvent anAction) {
			// Constructing the viewer is all this does; its manager comes from the shared
			// application, not from NSApp, and no reference is kept.
			new LogsApplication( ((ApplicationClient)ApplicationClient.sharedApplication()).getManager());
		}
	}

}
