package org.zalmerix.gfcmissions.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;
import org.zalmerix.gfcmissions.server.ServeurMissions;
import org.zalmerix.gfcmissions.server.ServeurObjectStore;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

class ServerProxyTest {

	private ServeurObjectStore store;
	private EOEditingContext ec;

	@BeforeEach
	void demarrer() {
		store = ServeurMissions.demarrer(true);
		ec = new EOEditingContext();
	}

	private void executer(String sql, Object... valeurs) throws SQLException {
		try (Connection cnx = store.base().connexion(); PreparedStatement st = cnx.prepareStatement(sql)) {
			for (int i = 0; i < valeurs.length; i++) {
				st.setObject(i + 1, valeurs[i]);
			}
			st.execute();
		}
	}

	private EOEnterpriseObject premier(String entite, String cle, Object valeur) {
		return (EOEnterpriseObject) ec.objectsWithFetchSpecification(new EOFetchSpecification(entite, new EOKeyValueQualifier(cle, EOQualifier.QualifierOperatorEqual, valeur), null)).get(0);
	}

	@Test
	void requeteSqlAvecJointureExterneOracle() throws SQLException {
		executer("INSERT INTO MARACUJA.MANDAT (MAN_ID, MAN_NUMERO) VALUES (?, ?)", 901, 77);
		executer("INSERT INTO JEFY_DEPENSE.DEPENSE_CTRL_PLANCO (DPCO_ID, DEP_ID, MAN_ID) VALUES (?, ?, ?), (?, ?, NULL)", 901, 901, 901, 902, 902);
		NSArray<NSDictionary> lignes = ServerProxy.clientSideRequestSqlQuery(ec, "SELECT dcp.dep_id DEP_ID, m.man_numero MAN_NUMERO"
				+ " FROM jefy_depense.depense_ctrl_planco dcp, maracuja.mandat m WHERE dcp.man_id = m.man_id(+) and dcp.dep_id > 900 ORDER BY dcp.dep_id");
		assertEquals(2, lignes.count());
		assertEquals(new BigDecimal(77), lignes.get(0).objectForKey("MAN_NUMERO"));
		// the expense without a mandate is kept, its MAN_NUMERO absent
		assertEquals(new BigDecimal(902), lignes.get(1).objectForKey("DEP_ID"));
		assertFalse(lignes.get(1).containsKey("MAN_NUMERO"));
		// HAVING written before GROUP BY
		assertEquals(2, ServerProxy.clientSideRequestSqlQuery(ec, "SELECT dep_id FROM jefy_depense.depense_ctrl_planco WHERE dep_id > 900"
				+ " HAVING count(*) > 0 GROUP BY dep_id").count());
	}

	@Test
	void clePrimaire() {
		assertEquals(Long.valueOf(1), ((EORembZone) premier("RembZone", "id", 1)).getId());
		assertEquals(1, ((Number) ServerProxy.clientSideRequestPrimaryKeyForObject(ec, premier("ca_Utilisateur", "utlOrdre", 1)).objectForKey("utlOrdre")).intValue());
	}

	@Test
	void numerotation() {
		EOMission mission = (EOMission) premier("Mission", "id", 1);
		NSMutableDictionary<String, Object> parametres = new NSMutableDictionary<>();
		parametres.setObjectForKey(mission, "EOMission");
		parametres.setObjectForKey(42, "numero");
		ServerProxy.clientSideRequestNumerotationMission(ec, parametres);
		ec.invalidateObjectsWithGlobalIDs(new NSArray<>(ec.globalIDForObject(mission)));
		assertEquals(42, mission.numero().intValue());
	}

	@Test
	void serveurDePlanning() throws SQLException {
		EOMission mission = (EOMission) premier("Mission", "id", 1);
		executer("INSERT INTO PLANNING.OCCUPATION (ID_OCCUPATION, NO_INDIVIDU, TYPE_TEMPS, DATE_DEBUT, DATE_FIN, DETAILS_TEMPS) VALUES (?, ?, ?, ?, ?, ?)",
				1, mission.valueForKey("idIndividu"), "ABS", new NSTimestamp(mission.dateDebut().getTime() - 86400000L), new NSTimestamp(mission.dateDebut().getTime() + 3600000L), "Congé");
		NSMutableDictionary<String, Object> parametres = new NSMutableDictionary<>();
		parametres.setObjectForKey(mission.dateDebut(), "dateDebut");
		parametres.setObjectForKey(mission.dateFin(), "dateFin");
		parametres.setObjectForKey(mission.toIndividu(), "EOIndividuUlr");
		NSArray occupations = ServerProxy.clientSideRequestServeurDePlanning(ec, parametres);
		assertEquals(1, occupations.count());
		assertEquals("ABS", ((NSDictionary) occupations.get(0)).objectForKey("typeTemps"));
		parametres.setObjectForKey(new NSTimestamp(mission.dateFin().getTime() + 86400000L), "dateDebut");
		parametres.setObjectForKey(new NSTimestamp(mission.dateFin().getTime() + 2 * 86400000L), "dateFin");
		assertTrue(ServerProxy.clientSideRequestServeurDePlanning(ec, parametres).isEmpty());
	}

	@Test
	void revert() {
		EOMission mission = (EOMission) premier("Mission", "id", 1);
		String motif = mission.motif();
		mission.setMotif("Autre motif");
		EOMission nouvelle = new EOMission();
		ec.insertObject(nouvelle);
		ServerProxy.clientSideRequestRevert(ec);
		assertEquals(motif, mission.motif());
		assertNull(ec.globalIDForObject(nouvelle));
		assertFalse(ec.hasChanges());
	}
}
