/* Part of the stand-in for the missions server (raw SQL of clientSideRequestSqlQuery): rewrites the two
 * Oracle forms that H2's Oracle mode lacks before the SQL runs: "a = b (+)" outer joins become LEFT JOINs,
 * and a HAVING written before GROUP BY is moved after it. */
package org.zalmerix.gfcmissions.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SqlOracle {

	private static final Pattern PLUS = Pattern.compile("\\(\\s*\\+\\s*\\)");
	private static final Pattern COLONNE_PLUS = Pattern.compile("([A-Za-z_][\\w$#]*)\\s*\\.\\s*[A-Za-z_][\\w$#]*\\s*\\(\\s*\\+\\s*\\)");
	private static final Pattern ALIAS = Pattern.compile("([A-Za-z_][\\w$#]*)\\s*\\.");

	private SqlOracle() {
	}

	static String versH2(String sql) {
		return jointuresExternes(havingApresGroupBy(sql));
	}

	/** Upper-case copy of sql where quoted text and the inside of parentheses are blanked. */
	private static String masque(String sql) {
		StringBuilder sb = new StringBuilder(sql.length());
		int profondeur = 0;
		boolean quote = false;
		for (char c : sql.toCharArray()) {
			if (quote) {
				quote = c != '\'';
				sb.append(' ');
			} else if (c == '\'') {
				quote = true;
				sb.append(' ');
			} else if (c == '(') {
				profondeur++;
				sb.append(' ');
			} else if (c == ')') {
				profondeur--;
				sb.append(' ');
			} else {
				sb.append(profondeur > 0 ? ' ' : Character.toUpperCase(c));
			}
		}
		return sb.toString();
	}

	private static int chercher(String masque, String motCle, int depuis) {
		Matcher m = Pattern.compile("\\b" + motCle.replace(" ", "\\s+") + "\\b").matcher(masque);
		return m.find(depuis) ? m.start() : -1;
	}

	private static String havingApresGroupBy(String sql) {
		String masque = masque(sql);
		int having = chercher(masque, "HAVING", 0);
		int groupBy = chercher(masque, "GROUP BY", 0);
		if (having < 0 || groupBy < 0 || having > groupBy) {
			return sql;
		}
		int fin = chercher(masque, "ORDER BY", groupBy);
		if (fin < 0) {
			fin = sql.length();
		}
		return sql.substring(0, having) + sql.substring(groupBy, fin) + " " + sql.substring(having, groupBy) + " " + sql.substring(fin);
	}

	/**
	 * Old-style joins: the table whose column carries (+) becomes "LEFT JOIN table ON <its (+) conditions>",
	 * after the other tables (CROSS JOIN) and after the optional tables its conditions name; the other
	 * conditions stay in WHERE, as Oracle applies them. SQL not in that plain form is left as it is.
	 */
	private static String jointuresExternes(String sql) {
		if (!PLUS.matcher(sql).find()) {
			return sql;
		}
		String masque = masque(sql);
		int from = chercher(masque, "FROM", 0);
		int where = chercher(masque, "WHERE", 0);
		if (from < 0 || where < from) {
			return sql;
		}
		int fin = sql.length();
		for (String motCle : new String[] {"GROUP BY", "HAVING", "ORDER BY"}) {
			int i = chercher(masque, motCle, where);
			if (i >= 0 && i < fin) {
				fin = i;
			}
		}
		String masqueWhere = masque.substring(where + 5, fin);
		if (chercher(masqueWhere, "OR", 0) >= 0 || chercher(masqueWhere, "BETWEEN", 0) >= 0) {
			return sql;
		}
		// tables by alias
		Map<String, String> tables = new LinkedHashMap<>();
		for (String table : decouper(sql.substring(from + 4, where), masque.substring(from + 4, where), ",")) {
			String[] mots = table.trim().split("\\s+");
			String alias = mots[mots.length - 1];
			tables.put(alias.substring(alias.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT), table.trim());
		}
		// conditions
		List<String> conditions = new ArrayList<>();
		Map<String, List<String>> jointures = new LinkedHashMap<>();
		for (String condition : decouper(sql.substring(where + 5, fin), masqueWhere, "AND")) {
			Matcher m = COLONNE_PLUS.matcher(condition);
			if (!m.find()) {
				conditions.add(condition.trim());
				continue;
			}
			String alias = m.group(1).toUpperCase(Locale.ROOT);
			if (!tables.containsKey(alias)) {
				return sql;
			}
			jointures.computeIfAbsent(alias, k -> new ArrayList<>()).add(PLUS.matcher(condition).replaceAll("").trim());
		}
		StringBuilder nouveauFrom = new StringBuilder();
		List<String> placees = new ArrayList<>();
		for (Map.Entry<String, String> table : tables.entrySet()) {
			if (!jointures.containsKey(table.getKey())) {
				nouveauFrom.append(placees.isEmpty() ? " " : " CROSS JOIN ").append(table.getValue());
				placees.add(table.getKey());
			}
		}
		while (!jointures.isEmpty()) {
			String suivante = null;
			for (Map.Entry<String, List<String>> jointure : jointures.entrySet()) {
				boolean prete = true;
				Matcher m = ALIAS.matcher(String.join(" ", jointure.getValue()));
				while (m.find()) {
					String alias = m.group(1).toUpperCase(Locale.ROOT);
					prete &= alias.equals(jointure.getKey()) || placees.contains(alias) || !tables.containsKey(alias);
				}
				if (prete) {
					suivante = jointure.getKey();
					break;
				}
			}
			if (suivante == null || placees.isEmpty()) {
				return sql;
			}
			nouveauFrom.append(" LEFT JOIN ").append(tables.get(suivante)).append(" ON ").append(String.join(" AND ", jointures.remove(suivante)));
			placees.add(suivante);
		}
		return sql.substring(0, from + 4) + nouveauFrom + (conditions.isEmpty() ? " " : " WHERE " + String.join(" AND ", conditions) + " ") + sql.substring(fin);
	}

	private static List<String> decouper(String texte, String masque, String separateur) {
		List<String> morceaux = new ArrayList<>();
		Matcher m = Pattern.compile(",".equals(separateur) ? "," : "\\b" + separateur + "\\b").matcher(masque);
		int debut = 0;
		while (m.find()) {
			morceaux.add(texte.substring(debut, m.start()));
			debut = m.end();
		}
		morceaux.add(texte.substring(debut));
		return morceaux;
	}
}
