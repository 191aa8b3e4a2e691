package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOObjectStore;

/**
 * The in-memory server of the tests that call the REST resources: started once per test JVM, because the
 * client keeps the first base URL it works out (GfcMissionsClientRest); each call makes its store the
 * editing contexts' default again.
 */
public final class ServeurDeTest {

	private static ServeurObjectStore store;
	private static EOObjectStore parent;

	private ServeurDeTest() {
	}

	public static synchronized ServeurObjectStore demarrer() {
		// Only the first call starts the server. The method is synchronized, so concurrent tests
		// cannot start two servers.
		if (store == null) {
			store = ServeurMissions.demarrer(true);
			// Starting the server sets the default parent store. It is kept here so that later
			// calls can restore it after other tests have replaced it.
			parent = EOEditingContext.defaultParentObjectStore();
		}
		EOEditingContext.setDefaultParentObjectStore(parent);
		return store;
	}
}
