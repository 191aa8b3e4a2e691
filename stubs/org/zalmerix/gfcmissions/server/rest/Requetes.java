/* Part of the stand-in for the missions server's REST resources: parameterised JDBC on the H2 database of
 * BaseDeDonnees (rows as maps keyed by upper-case column labels, keys from the <TABLE>_SEQ sequences, one
 * transaction per save) and the conversions of column values to the beans' types. */
package org.zalmerix.gfcmissions.server.rest;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zalmerix.gfcmissions.server.BaseDeDonnees;

public final class Requetes {

	/** Work done on one connection. */
	public interface Travail<T> {
		T faire(Connection cnx) throws SQLException;
	}

	private Requetes() {
	}

	/** Runs the work on a connection of the pool, read-only use (auto-commit). */
	public static <T> T lire(BaseDeDonnees base, Travail<T> travail) {
		try (Connection cnx = base.connexion()) {
			return travail.faire(cnx);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Runs the work in one transaction: committed if it ends normally, rolled back if it throws. */
	public static <T> T transaction(BaseDeDonnees base, Travail<T> travail) {
		try (Connection cnx = base.connexion()) {
			cnx.setAutoCommit(false);
			try {
				T resultat = travail.faire(cnx);
				cnx.commit();
				return resultat;
			} catch (SQLException | RuntimeException e) {
				cnx.rollback();
				throw e;
			} finally {
				cnx.setAutoCommit(true);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public static List<Map<String, Object>> lignes(Connection cnx, String sql, Object... parametres) throws SQLException {
		try (PreparedStatement st = preparer(cnx, sql, parametres); ResultSet rs = st.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			List<Map<String, Object>> lignes = new ArrayList<>();
			while (rs.next()) {
				Map<String, Object> ligne = new LinkedHashMap<>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					ligne.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
				}
				lignes.add(ligne);
			}
			return lignes;
		}
	}

	/** The first row, or null. */
	public static Map<String, Object> ligne(Connection cnx, String sql, Object... parametres) throws SQLException {
		List<Map<String, Object>> lignes = lignes(cnx, sql, parametres);
		return lignes.isEmpty() ? null : lignes.get(0);
	}

	public static int executer(Connection cnx, String sql, Object... parametres) throws SQLException {
		try (PreparedStatement st = preparer(cnx, sql, parametres)) {
			return st.executeUpdate();
		}
	}

	/** A new key of the table "SCHEMA.TABLE", from its sequence SCHEMA.TABLE_SEQ. */
	public static Long cle(Connection cnx, String table) throws SQLException {
		return lng(ligne(cnx, "SELECT NEXT VALUE FOR " + table + "_SEQ CLE").get("CLE"));
	}

	/** Adds the condition and its values to the query when the first value is not null. */
	public static void condition(StringBuilder sql, List<Object> parametres, String condition, Object valeur, Object... autres) {
		if (valeur != null) {
			sql.append(condition);
			parametres.add(valeur);
			parametres.addAll(Arrays.asList(autres));
		}
	}

	/** " AND colonne IN (?, ...)" when there are values. */
	public static void parmi(StringBuilder sql, List<Object> parametres, String colonne, List<?> valeurs) {
		if (valeurs != null && !valeurs.isEmpty()) {
			sql.append(" AND ").append(colonne).append(" IN (").append(String.join(", ", Collections.nCopies(valeurs.size(), "?"))).append(")");
			parametres.addAll(valeurs);
		}
	}

	private static PreparedStatement preparer(Connection cnx, String sql, Object... parametres) throws SQLException {
		PreparedStatement st = cnx.prepareStatement(sql);
		for (int i = 0; i < parametres.length; i++) {
			Object p = parametres[i];
			if (p instanceof LocalDateTime) {
				p = Timestamp.valueOf((LocalDateTime) p);
			} else if (p instanceof Date && !(p instanceof Timestamp)) {
				p = new Timestamp(((Date) p).getTime());
			}
			st.setObject(i + 1, p);
		}
		return st;
	}

	// ---- column values

	public static Long lng(Object valeur) {
		return valeur == null ? null : ((Number) valeur).longValue();
	}

	public static Integer ent(Object valeur) {
		return valeur == null ? null : ((Number) valeur).intValue();
	}

	public static BigDecimal dec(Object valeur) {
		return valeur == null || valeur instanceof BigDecimal ? (BigDecimal) valeur : new BigDecimal(valeur.toString());
	}

	public static String txt(Object valeur) {
		return valeur == null ? null : valeur.toString();
	}

	/** "O" flags. */
	public static boolean oui(Object valeur) {
		return "O".equals(valeur);
	}

	public static String on(boolean valeur) {
		return valeur ? "O" : "N";
	}

	public static LocalDateTime ldt(Object valeur) {
		return valeur == null ? null : ((Timestamp) date(valeur)).toLocalDateTime();
	}

	/** A date column, or a text column holding "yyyy-mm-dd...", as a Timestamp. */
	public static Date date(Object valeur) {
		if (valeur == null || valeur instanceof Timestamp) {
			return (Date) valeur;
		}
		if (valeur instanceof java.sql.Date) {
			return new Timestamp(((java.sql.Date) valeur).getTime());
		}
		if (valeur instanceof LocalDate) {
			return Timestamp.valueOf(((LocalDate) valeur).atStartOfDay());
		}
		if (valeur instanceof LocalDateTime) {
			return Timestamp.valueOf((LocalDateTime) valeur);
		}
		String texte = valeur.toString().trim();
		return texte.length() < 10 ? null : Timestamp.valueOf(LocalDate.parse(texte.substring(0, 10)).atStartOfDay());
	}
}
