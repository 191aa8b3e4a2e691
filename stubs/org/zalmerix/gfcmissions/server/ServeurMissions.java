/* Stand-in for the missions application server (the WebObjects application the client connects to):
 * starts the in-process replacement (database + object store) and makes it the editing contexts'
 * default store, through an EODistributedObjectStore; keeps the users signed in to this process. */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.eodistribution.client.EODistributionChannel;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

public final class ServeurMissions {

	/** System property: the application URL given to the client's distribution channel. */
	public static final String PROPRIETE_URL = "gfcmissions.applicationURL";

	private static final NSMutableArray<NSDictionary> CONNECTES = new NSMutableArray<>();

	private ServeurMissions() {
	}

	/**
	 * Opens the database (in memory, or the file database), and sets the store over it as the default
	 * parent store of new editing contexts.
	 */
	public static ServeurObjectStore demarrer(boolean enMemoire) {
		ServeurObjectStore store = new ServeurObjectStore(BaseDeDonnees.ouvrir(enMemoire));
		NSMutableDictionary<String, Object> connexion = new NSMutableDictionary<>();
		connexion.setObjectForKey(System.getProperty(PROPRIETE_URL, org.zalmerix.gfcmissions.server.rest.ServeurHttp.demarrer(store.base(), 0).toString()), "applicationURL");
		EOEditingContext.setDefaultParentObjectStore(new EODistributedObjectStore(new EODistributionChannel(connexion), store));
		return store;
	}

	/** Records a user signed in to this process. */
	public static synchronized void connecter(String login, String nom, String prenom) {
		NSMutableDictionary<String, Object> utilisateur = new NSMutableDictionary<>();
		utilisateur.setObjectForKey(login, "login");
		utilisateur.setObjectForKey(nom, "nom");
		utilisateur.setObjectForKey(prenom, "prenom");
		utilisateur.setObjectForKey(new NSTimestamp(), "dateConnexion");
		CONNECTES.addObject(utilisateur);
	}

	static synchronized NSArray<NSDictionary> utilisateursConnectes() {
		return new NSArray<>(CONNECTES);
	}
}
