/* Stand-in for the missions server's session (its clientSideRequest* remote methods, reached through
 * EODistributedObjectStore.invokeRemoteMethod): raw SQL on the database, primary keys, revert, mission
 * numbering, the planning server's occupations and the users signed in to this process. */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SessionServeur {

	private final ServeurObjectStore store;

	SessionServeur(ServeurObjectStore store) {
		this.store = store;
	}

	/** Rows of the SELECT, keyed by upper-case column labels; SQL NULL is left out. */
	public NSArray clientSideRequestSqlQuery(EOEditingContext ec, String sql) {
		NSMutableArray<NSDictionary> resultat = new NSMutableArray<>();
		for (Map<String, Object> ligne : store.lignes(SqlOracle.versH2(sql), List.of())) {
			NSMutableDictionary<String, Object> dico = new NSMutableDictionary<>();
			for (Map.Entry<String, Object> colonne : ligne.entrySet()) {
				Object valeur = colonne.getValue();
				if (valeur instanceof java.util.Date) {
					valeur = new NSTimestamp((java.util.Date) valeur);
				} else if (valeur instanceof Number && !(valeur instanceof BigDecimal)) {
					valeur = new BigDecimal(valeur.toString());
				}
				if (valeur != null) {
					dico.setObjectForKey(valeur, colonne.getKey());
				}
			}
			resultat.addObject(dico);
		}
		return resultat;
	}

	/** The primary key of a saved object, keyed by its attribute name; numbers as Long. */
	public NSDictionary clientSideRequestPrimaryKeyForObject(EOEditingContext ec, EOEnterpriseObject eo) {
		NSMutableDictionary<String, Object> dico = new NSMutableDictionary<>();
		Object cle = ServeurObjectStore.cleEnregistree(eo);
		if (cle != null) {
			dico.setObjectForKey(cle instanceof Number ? Long.valueOf(((Number) cle).longValue()) : cle, ModeleEntite.pour(eo.classDescription()).clePrimaire);
		}
		return dico;
	}

	public void clientSideRequestRevert(EOEditingContext ec) {
		ec.revert();
	}

	/** Gives the mission ("EOMission") the number ("numero") in the database. */
	public void clientSideRequestNumerotationMission(EOEditingContext ec, NSDictionary parametres) {
		EOEnterpriseObject mission = (EOEnterpriseObject) parametres.objectForKey("EOMission");
		ModeleEntite modele = ModeleEntite.pour(mission.classDescription());
		try (Connection cnx = store.base().connexion()) {
			ServeurObjectStore.executer(cnx, "UPDATE " + modele.table + " SET " + modele.colonnes.get("numero") + " = ? WHERE " + modele.colonnePrimaire() + " = ?",
					Arrays.asList(parametres.objectForKey("numero"), ServeurObjectStore.cleEnregistree(mission)));
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Occupations of the individu ("EOIndividuUlr") overlapping "dateDebut" - "dateFin". */
	public NSArray clientSideRequestServeurDePlanning(EOEditingContext ec, NSDictionary parametres) {
		NSMutableArray<NSDictionary> occupations = new NSMutableArray<>();
		Object individu = ServeurObjectStore.cleEnregistree((EOEnterpriseObject) parametres.objectForKey("EOIndividuUlr"));
		List<Map<String, Object>> lignes = store.lignes("SELECT TYPE_TEMPS, DATE_DEBUT, DATE_FIN, DETAILS_TEMPS FROM PLANNING.OCCUPATION"
				+ " WHERE NO_INDIVIDU = ? AND DATE_DEBUT < ? AND DATE_FIN > ? ORDER BY DATE_DEBUT",
				Arrays.asList(individu, parametres.objectForKey("dateFin"), parametres.objectForKey("dateDebut")));
		for (Map<String, Object> ligne : lignes) {
			NSMutableDictionary<String, Object> occupation = new NSMutableDictionary<>();
			occupation.setObjectForKey(ligne.get("TYPE_TEMPS"), "typeTemps");
			occupation.setObjectForKey(new NSTimestamp((java.util.Date) ligne.get("DATE_DEBUT")), "dateDebut");
			occupation.setObjectForKey(new NSTimestamp((java.util.Date) ligne.get("DATE_FIN")), "dateFin");
			if (ligne.get("DETAILS_TEMPS") != null) {
				occupation.setObjectForKey(ligne.get("DETAILS_TEMPS"), "detailsTemps");
			}
			occupations.addObject(occupation);
		}
		return occupations;
	}

	/** login, nom, prenom, dateConnexion of the users signed in to this process. */
	public NSArray clientSideRequestConnectedUsers(EOEditingContext ec) {
		return ServeurMissions.utilisateursConnectes();
	}
}
