/* Stand-in for WebObjects' Java Client launcher (com.webobjects.eoapplication.client): starts, in this
 * process, the missions server's replacement (file database, object store, REST resources on a loopback
 * port), links the client's editing contexts to it through a distribution channel whose applicationURL is
 * that port, then creates the client application and finishes its initialisation (which signs the user
 * in). The login comes from the command line: the first argument, or -Dlogin=... */
package com.webobjects.eoapplication.client;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.eodistribution.client.EODistributionChannel;
import com.webobjects.foundation.NSMutableDictionary;

import java.awt.EventQueue;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.LogsApplication;
import org.zalmerix.gfcmissions.server.ServeurMissions;
import org.zalmerix.gfcmissions.server.ServeurObjectStore;
import org.zalmerix.gfcmissions.server.rest.ServeurHttp;

public class EOClientApplicationSupport {

	private static final Logger LOGGER = LoggerFactory.getLogger(EOClientApplicationSupport.class);

	/** System property: the loopback port of the REST resources (default 0: any free port). */
	public static final String PROPRIETE_PORT = "gfcmissions.port";

	public static void main(String[] args) throws Exception {
		LogsApplication.capturerJournal();
		if (args.length > 0) {
			System.setProperty(ApplicationClient.PROPRIETE_LOGIN, args[0]);
		}

		ServeurObjectStore store = ServeurMissions.demarrer(false);
		URI uri = ServeurHttp.demarrer(store.base(), Integer.getInteger(PROPRIETE_PORT, 0));
		NSMutableDictionary<String, Object> connexion = new NSMutableDictionary<>();
		connexion.setObjectForKey(uri.toString(), "applicationURL");
		EOEditingContext.setDefaultParentObjectStore(new EODistributedObjectStore(new EODistributionChannel(connexion), store));

		EventQueue.invokeAndWait(() -> {
			try {
				new ApplicationClient().finishInitialization();
			} catch (RuntimeException e) {
				LOGGER.error("Démarrage impossible : " + e.getMessage(), e);
				System.exit(1);
			}
		});
	}
}
