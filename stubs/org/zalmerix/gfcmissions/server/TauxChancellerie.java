/* Stand-in for the chancellery rates the missions server downloads from the Minefi: a small table of
 * published rates (value of one euro in each currency, from the publication date), and the download
 * that brings the new ones into GFC_MISSIONS.MIS_TAUX and records itself in
 * GFC_MISSIONS.MIS_TELECHARGEMENT_TAUX with its observations. Reached as the session's remote method
 * clientSideRequestTelechargementTauxChancellerie(), and run at the server's start when the parameter
 * TELECHARGEMENT_AUTO of the current exercice is "O". */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOEditingContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TauxChancellerie {

	/** Date from which the published rates apply. */
	static final LocalDate DATE_PUBLICATION = LocalDate.of(2026, 3, 1);

	/** Published rates: currency code (ISO 4217) -> value of one euro. */
	static final Map<String, BigDecimal> TAUX_PUBLIES = new TreeMap<String, BigDecimal>();
	static {
		TAUX_PUBLIES.put("CAD", new BigDecimal("1.4710"));
		TAUX_PUBLIES.put("CHF", new BigDecimal("0.9380"));
		TAUX_PUBLIES.put("GBP", new BigDecimal("0.8420"));
		TAUX_PUBLIES.put("JPY", new BigDecimal("161.2500"));
		TAUX_PUBLIES.put("USD", new BigDecimal("1.0850"));
	}

	private final ServeurObjectStore store;

	public TauxChancellerie(ServeurObjectStore store) {
		this.store = store;
		// the store is built once, when the server starts
		try (Connection cnx = store.base().connexion()) {
			if ("O".equals(premier(cnx, "SELECT PARAM_VALUE FROM GFC_MISSIONS.MIS_PARAMETRES WHERE PARAM_KEY = 'TELECHARGEMENT_AUTO' AND ID_EXERCICE = ?",
					Integer.valueOf(LocalDate.now().getYear())))) {
				clientSideRequestTelechargementTauxChancellerie(null);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Adds a rate from the publication date for each currency of MIS_MONNAIE whose latest rate is older
	 * and different; records the download and returns its observations.
	 */
	public String clientSideRequestTelechargementTauxChancellerie(EOEditingContext ec) {
		String date = DATE_PUBLICATION.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		List<String> nouveaux = new ArrayList<String>();
		List<String> nonGeres = new ArrayList<String>();
		try (Connection cnx = store.base().connexion()) {
			cnx.setAutoCommit(false);
			try {
				for (Map.Entry<String, BigDecimal> publie : TAUX_PUBLIES.entrySet()) {
					Object idMonnaie = premier(cnx, "SELECT ID_MONNAIE FROM GFC_MISSIONS.MIS_MONNAIE WHERE CODE = ?", publie.getKey());
					if (idMonnaie == null) {
						nonGeres.add(publie.getKey());
						continue;
					}
					if (aMettreAJour(cnx, idMonnaie, publie.getValue())) {
						ServeurObjectStore.executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_TAUX (ID_TAUX, ID_MONNAIE, DATE_DEBUT, TAUX)"
								+ " VALUES (NEXT VALUE FOR GFC_MISSIONS.MIS_TAUX_SEQ, ?, ?, ?)", List.of(idMonnaie, Date.valueOf(DATE_PUBLICATION), publie.getValue()));
						nouveaux.add(publie.getKey() + " " + publie.getValue().toPlainString());
					}
				}
				String observations = nouveaux.isEmpty() ? "Aucun nouveau taux (publication du " + date + ")"
						: nouveaux.size() + " taux au " + date + " : " + String.join(", ", nouveaux);
				if (!nonGeres.isEmpty()) {
					observations += " ; devises non g\u00e9r\u00e9es : " + String.join(", ", nonGeres);
				}
				ServeurObjectStore.executer(cnx, "INSERT INTO GFC_MISSIONS.MIS_TELECHARGEMENT_TAUX (ID_TELECHARGEMENT, D_CREATION, OBSERVATIONS)"
						+ " VALUES (NEXT VALUE FOR GFC_MISSIONS.MIS_TELECHARGEMENT_TAUX_SEQ, ?, ?)", List.of(new Timestamp(System.currentTimeMillis()), observations));
				cnx.commit();
				return observations;
			} catch (SQLException | RuntimeException e) {
				cnx.rollback();
				throw e;
			}
		} catch (SQLException e) {
			throw new IllegalStateException("T\u00e9l\u00e9chargement des taux impossible : " + e.getMessage(), e);
		}
	}

	/** True when the currency has no rate yet, or its latest rate starts before the publication with another value. */
	private static boolean aMettreAJour(Connection cnx, Object idMonnaie, BigDecimal taux) throws SQLException {
		try (PreparedStatement st = cnx.prepareStatement("SELECT DATE_DEBUT, TAUX FROM GFC_MISSIONS.MIS_TAUX WHERE ID_MONNAIE = ? ORDER BY DATE_DEBUT DESC")) {
			st.setObject(1, idMonnaie);
			try (ResultSet rs = st.executeQuery()) {
				if (!rs.next()) {
					return true;
				}
				return (rs.getDate(1) == null || rs.getDate(1).toLocalDate().isBefore(DATE_PUBLICATION)) && (rs.getBigDecimal(2) == null || rs.getBigDecimal(2).compareTo(taux) != 0);
			}
		}
	}

	private static Object premier(Connection cnx, String sql, Object parametre) throws SQLException {
		try (PreparedStatement st = cnx.prepareStatement(sql)) {
			st.setObject(1, parametre);
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getObject(1) : null;
			}
		}
	}
}
