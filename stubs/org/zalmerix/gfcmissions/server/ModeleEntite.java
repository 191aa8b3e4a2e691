/* Part of the stand-in for the missions server's object store (EOF's model): the mapping of one entity
 * to its table, read from the entity class itself through EOClassDescription and its constants
 * (ENTITY_TABLE_NAME, ENTITY_PRIMARY_KEY, X_KEY/X_COLKEY, TO_N_KEY with its foreign key ID_N_KEY). */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOKeyGlobalID;
import com.webobjects.foundation.NSTimestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the table mapping of one entity from the public static String constants of its entity
 * class, read through EOClassDescription, where EOF reads it from an EOModel file. Each X_KEY with
 * an X_COLKEY names a stored attribute and its column, and each to-one relationship's foreign key
 * is the attribute whose constant starts with ID_ and the relationship's name. The mapping is
 * built on first use and then kept for each entity name, and building it throws
 * IllegalStateException when the primary key or a foreign key has no column.
 */
final class ModeleEntite {

	private static final Map<String, ModeleEntite> MODELES = new ConcurrentHashMap<>();

	final EOClassDescription description;
	final String entite;
	final String table;
	final String clePrimaire;
	/** stored attribute key -> column */
	final Map<String, String> colonnes = new LinkedHashMap<>();
	/** stored attribute key -> accessor's type (null if no accessor) */
	final Map<String, Class<?>> types = new LinkedHashMap<>();
	/** to-one relationship key -> its foreign key attribute */
	final Map<String, String> clesEtrangeres = new LinkedHashMap<>();

	private ModeleEntite(EOClassDescription description) {
		this.description = description;
		entite = description.entityName();
		Class<?> classe = description.entityClass();
		table = description.staticStringConstant("ENTITY_TABLE_NAME");
		clePrimaire = description.staticStringConstant("ENTITY_PRIMARY_KEY");
		Map<String, String> nomsConstantes = new LinkedHashMap<>();
		for (Field f : classe.getFields()) {
			String nom = f.getName();
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class && nom.endsWith("_KEY") && !nom.endsWith("_COLKEY") && !nom.startsWith("ENTITY_")) {
				String cle = description.staticStringConstant(nom);
				nomsConstantes.put(cle, nom);
				String colonne = description.staticStringConstant(nom.substring(0, nom.length() - 4) + "_COLKEY");
				if (colonne != null && description.attributeKeys().contains(cle)) {
					colonnes.put(cle, colonne);
					types.put(cle, typeAccesseur(classe, cle));
				}
			}
		}
		if (clePrimaire != null && !colonnes.containsKey(clePrimaire)) {
			throw new IllegalStateException(entite + " : pas de colonne pour la clé primaire " + clePrimaire);
		}
		for (Object relation : description.toOneRelationshipKeys()) {
			String cle = (String) relation;
			String nom = nomsConstantes.get(cle);
			String base = nom == null ? null : "ID_" + nom.substring(nom.startsWith("TO_") ? 3 : 0, nom.length() - 4);
			String etrangere = null;
			int candidats = 0;
			for (Map.Entry<String, String> constante : nomsConstantes.entrySet()) {
				if (base != null && colonnes.containsKey(constante.getKey()) && constante.getValue().startsWith(base)) {
					// ID_N_KEY, else the one ID_N..._KEY
					if (constante.getValue().equals(base + "_KEY") || etrangere == null) {
						etrangere = constante.getKey();
					}
					candidats++;
				}
			}
			if (candidats > 1 && !nomsConstantes.get(etrangere).equals(base + "_KEY")) {
				etrangere = null;
			}
			if (etrangere == null) {
				throw new IllegalStateException(entite + " : pas de clé étrangère pour " + cle);
			}
			clesEtrangeres.put(cle, etrangere);
		}
	}

	static ModeleEntite pour(String entite) {
		EOClassDescription description = EOClassDescription.classDescriptionForEntityName(entite);
		if (description == null) {
			throw new IllegalArgumentException("Entité inconnue : " + entite);
		}
		return pour(description);
	}

	static ModeleEntite pour(EOClassDescription description) {
		ModeleEntite modele = MODELES.get(description.entityName());
		if (modele == null) {
			modele = new ModeleEntite(description);
			MODELES.put(description.entityName(), modele);
		}
		return modele;
	}

	private static Class<?> typeAccesseur(Class<?> classe, String cle) {
		try {
			Method m = classe.getMethod(cle);
			return m.getReturnType();
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	String colonnePrimaire() {
		return colonnes.get(clePrimaire);
	}

	/** To-many relationship: the destination's model. */
	ModeleEntite destination(String relation) {
		return pour(description.classDescriptionForDestinationKey(relation));
	}

	/** To-many relationship: the destination's foreign key attribute pointing back to this entity. */
	String cleInverse(String relation) {
		String inverse = description.inverseForRelationshipKey(relation);
		if (inverse == null) {
			throw new IllegalStateException(entite + " : pas d'inverse pour " + relation);
		}
		return destination(relation).clesEtrangeres.get(inverse);
	}

	EOKeyGlobalID globalID(Object cle) {
		return new EOKeyGlobalID(entite, new Object[] {cleNormalisee(cle)});
	}

	/** A key value as global IDs hold it: Integer (Long if too large) for numbers. */
	static Object cleNormalisee(Object cle) {
		if (cle instanceof Number) {
			long l = ((Number) cle).longValue();
			return l == (int) l ? Integer.valueOf((int) l) : Long.valueOf(l);
		}
		return cle;
	}

	/** A column value converted to the type of the attribute's accessor. */
	Object versAttribut(String cle, Object valeur) throws SQLException {
		if (valeur instanceof Clob) {
			valeur = ((Clob) valeur).getSubString(1, (int) ((Clob) valeur).length());
		}
		if (valeur == null) {
			return null;
		}
		Class<?> type = types.get(cle);
		if (valeur instanceof java.util.Date) {
			return new NSTimestamp((java.util.Date) valeur);
		}
		if (type == String.class) {
			return valeur.toString();
		}
		if (valeur instanceof Number) {
			Number n = (Number) valeur;
			if (type == Integer.class) {
				return n.intValue();
			}
			if (type == Long.class) {
				return n.longValue();
			}
			if (type == BigDecimal.class) {
				return n instanceof BigDecimal ? n : new BigDecimal(n.toString());
			}
			if (n instanceof BigDecimal && ((BigDecimal) n).scale() <= 0) {
				return cleNormalisee(n);
			}
		}
		return valeur;
	}

	/** A stored value as given to JDBC. */
	static Object versColonne(Object valeur) {
		if (valeur instanceof java.util.Date && !(valeur instanceof Timestamp)) {
			return new Timestamp(((java.util.Date) valeur).getTime());
		}
		return valeur;
	}
}
