/* Stand-in for the missions server's sign-in (the framework's login check against the directory): the
 * remote method clientSideRequestConnexion looks the login given at launch up in GRHUM.COMPTE; a login
 * whose person is a JEFY_ADMIN.UTILISATEUR is signed in, added to the users connected to this process,
 * and answered with its PERS_ID; any other is refused with a message. */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnexionServeur {

	private static final Logger LOGGER = LoggerFactory.getLogger(ConnexionServeur.class);

	private final ServeurObjectStore store;

	ConnexionServeur(ServeurObjectStore store) {
		this.store = store;
	}

	/** {"login", "persId"} of the signed-in user, or {"message"} when the login is refused. */
	public NSDictionary clientSideRequestConnexion(EOEditingContext ec, String login) {
		NSMutableDictionary<String, Object> reponse = new NSMutableDictionary<>();
		if (login == null || login.trim().isEmpty()) {
			reponse.setObjectForKey("Aucun login donné : lancer l'application avec le login en premier argument (ou -Dlogin=...).", "message");
			return reponse;
		}
		List<Map<String, Object>> lignes = store.lignes("SELECT c.PERS_ID, i.NOM_USUEL, i.PRENOM FROM GRHUM.COMPTE c"
				+ " JOIN JEFY_ADMIN.UTILISATEUR u ON u.PERS_ID = c.PERS_ID"
				+ " LEFT JOIN GRHUM.INDIVIDU_ULR i ON i.NO_INDIVIDU = u.NO_INDIVIDU WHERE c.CPT_LOGIN = ?", Arrays.asList(login.trim()));
		if (lignes.isEmpty()) {
			LOGGER.warn("Connexion refusée : {}", login);
			reponse.setObjectForKey("Login inconnu : " + login + ".\nLa connexion est refusée.", "message");
			return reponse;
		}
		Map<String, Object> ligne = lignes.get(0);
		ServeurMissions.connecter(login.trim(), (String) ligne.get("NOM_USUEL"), (String) ligne.get("PRENOM"));
		LOGGER.info("Connexion de {}", login);
		reponse.setObjectForKey(login.trim(), "login");
		reponse.setObjectForKey(ligne.get("PERS_ID"), "persId");
		return reponse;
	}
}
