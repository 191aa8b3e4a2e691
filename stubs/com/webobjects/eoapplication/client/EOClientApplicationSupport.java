/* Stand-in for WebObjects' Java Client launcher (com.webobjects.eoapplication.client): starts, in this
 * process, the missions server's replacement (ServeurMissions: file database, object store, REST
 * resources on a loopback port, and the distribution channel whose applicationURL is that port, set as
 * the editing contexts' default parent store), then creates the client application and finishes its
 * initialisation, which signs the user in. The login comes from the command line: the first argument,
 * or -Dlogin=... */
package com.webobjects.eoapplication.client;

import java.awt.EventQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.LogsApplication;
import org.zalmerix.gfcmissions.server.ServeurMissions;

public class EOClientApplicationSupport {

	private static final Logger LOGGER = LoggerFactory.getLogger(EOClientApplicationSupport.class);

	public static void main(String[] args) throws Exception {
		LogsApplication.capturerJournal();
		if (args.length > 0) {
			System.setProperty(ApplicationClient.PROPRIETE_LOGIN, args[0]);
		}
		ServeurMissions.demarrer(false);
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
