/* Stand-in for the missions server's object store (WebObjects' EODatabaseContext behind the
 * distribution layer): fetches, faults, to-many relationships and saves of the client's editing
 * contexts on the H2 database, mapped from the entity classes (ModeleEntite); remote method calls
 * are passed on to the session (SessionServeur). */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.eocontrol.EOKeyGlobalID;
import com.webobjects.eocontrol.EOKeyValueQualifier;
import com.webobjects.eocontrol.EOObjectStore;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves the client's fetches, faults, to-many relationships and saves straight from the H2
 * database through JDBC, mapping each entity with ModeleEntite. Remote method calls go to a fixed
 * list of service objects, the session first. A fetch turns only equality terms on columns and
 * to-one relationships into SQL and checks the rest of the qualifier in memory. A save runs the
 * inserts, then the updates, then the deletes in one transaction, and only after it commits does
 * it record the new global IDs and stored values on the objects.
 */
public class ServeurObjectStore extends EOObjectStore {

	private static final Logger LOGGER = LoggerFactory.getLogger(ServeurObjectStore.class);

	private final BaseDeDonnees base;
	/** The objects whose clientSideRequest* methods the client reaches, the session first. */
	private final List<Object> services;

	public ServeurObjectStore(BaseDeDonnees base) {
		this.base = base;
		this.services = List.of(new SessionServeur(this), new ServeurMessagerie(this), new TauxChancellerie(this), new EditionsServeur(this), new ConnexionServeur(this));
	}

	public BaseDeDonnees base() {
		return base;
	}

	// ---- reading

	@Override
	public NSArray objectsWithFetchSpecification(EOFetchSpecification fs, EOEditingContext ec) {
		ModeleEntite modele = ModeleEntite.pour(fs.entityName());
		List<Object> parametres = new ArrayList<>();
		List<String> conditions = new ArrayList<>();
		// EODatabaseContext puts the whole qualifier and the sort orderings into the SQL, but here
		// only equality terms reach the database, and the specification's fetch limit and
		// prefetching key paths are never applied.
		EOQualifier reste = conditionsSql(modele, fs.qualifier(), conditions, parametres);
		String sql = "SELECT * FROM " + modele.table + (conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions))
				+ " ORDER BY " + modele.colonnePrimaire();
		NSMutableArray<EOEnterpriseObject> objets = new NSMutableArray<>();
		for (Map<String, Object> ligne : lignes(sql, parametres)) {
			EOGlobalID gid = modele.globalID(ligne.get(modele.colonnePrimaire().toUpperCase(Locale.ROOT)));
			EOEnterpriseObject eo = ec.objectForGlobalID(gid);
			if (eo == null) {
				eo = modele.description.createInstanceWithEditingContext(ec, gid);
				remplir(modele, eo, ligne, ec);
				ec.recordObject(eo, gid);
			} else if (fs.refreshesRefetchedObjects() && (reste == null || reste.evaluateWithObject(eo))) {
				remplir(modele, eo, ligne, ec);
			}
			// The remaining terms are checked against the object in this editing context, so an
			// object that is already there and not refreshed is judged on its current, possibly
			// unsaved values rather than on the row.
			if (reste == null || reste.evaluateWithObject(eo)) {
				objets.addObject(eo);
			}
		}
		return fs.sortOrderings() == null ? objets : EOSortOrdering.sortedArrayUsingKeyOrderArray(objets, fs.sortOrderings());
	}

	/**
	 * Turns the "key = value" terms of the qualifier (at the top, or inside an and) on a stored attribute
	 * or a to-one relationship into SQL conditions; returns the rest, evaluated in memory, or null.
	 */
	private static EOQualifier conditionsSql(ModeleEntite modele, EOQualifier qualifier, List<String> conditions, List<Object> parametres) {
		if (qualifier instanceof EOAndQualifier) {
			NSMutableArray<EOQualifier> reste = new NSMutableArray<>();
			for (Object q : ((EOAndQualifier) qualifier).qualifiers()) {
				EOQualifier r = conditionsSql(modele, (EOQualifier) q, conditions, parametres);
				if (r != null) {
					reste.addObject(r);
				}
			}
			return reste.isEmpty() ? null : new EOAndQualifier(reste);
		}
		if (!(qualifier instanceof EOKeyValueQualifier) || !EOQualifier.QualifierOperatorEqual.equals(((EOKeyValueQualifier) qualifier).selector())) {
			return qualifier;
		}
		String cle = ((EOKeyValueQualifier) qualifier).key();
		Object valeur = ((EOKeyValueQualifier) qualifier).value();
		if (modele.clesEtrangeres.containsKey(cle) && (valeur == null || valeur instanceof EOEnterpriseObject)) {
			String colonne = modele.colonnes.get(modele.clesEtrangeres.get(cle));
			Object cleDestination = valeur == null ? null : cleEnregistree((EOEnterpriseObject) valeur);
			if (valeur != null && cleDestination == null) {
				conditions.add("1 = 0");
			} else {
				conditions.add(colonne + (valeur == null ? " IS NULL" : " = ?"));
				if (valeur != null) {
					parametres.add(cleDestination);
				}
			}
			return null;
		}
		if (modele.colonnes.containsKey(cle) && (valeur instanceof String || valeur instanceof Number || valeur instanceof java.util.Date || valeur == null)) {
			conditions.add(modele.colonnes.get(cle) + (valeur == null ? " IS NULL" : " = ?"));
			if (valeur != null) {
				parametres.add(ModeleEntite.versColonne(valeur));
			}
			return null;
		}
		return qualifier;
	}

	@Override
	public void initializeObject(EOEnterpriseObject eo, EOGlobalID gid, EOEditingContext ec) {
		EOKeyGlobalID kgid = (EOKeyGlobalID) gid;
		ModeleEntite modele = ModeleEntite.pour(kgid.entityName());
		List<Map<String, Object>> lignes = lignes("SELECT * FROM " + modele.table + " WHERE " + modele.colonnePrimaire() + " = ?", List.of(kgid.keyValues()[0]));
		// A missing row only logs a warning and leaves the object unfilled, whereas
		// EODatabaseContext throws EOObjectNotAvailableException unless its delegate handles the
		// case.
		if (lignes.isEmpty()) {
			LOGGER.warn("Aucune ligne pour " + gid);
		} else {
			remplir(modele, eo, lignes.get(0), ec);
		}
	}

	@Override
	public NSArray objectsForSourceGlobalID(EOGlobalID gid, String name, EOEditingContext ec) {
		EOKeyGlobalID kgid = (EOKeyGlobalID) gid;
		ModeleEntite source = ModeleEntite.pour(kgid.entityName());
		ModeleEntite destination = source.destination(name);
		String colonne = destination.colonnes.get(source.cleInverse(name));
		NSMutableArray<EOEnterpriseObject> objets = new NSMutableArray<>();
		for (Map<String, Object> ligne : lignes("SELECT * FROM " + destination.table + " WHERE " + colonne + " = ? ORDER BY " + destination.colonnePrimaire(), List.of(kgid.keyValues()[0]))) {
			EOGlobalID gidDestination = destination.globalID(ligne.get(destination.colonnePrimaire().toUpperCase(Locale.ROOT)));
			EOEnterpriseObject eo = ec.objectForGlobalID(gidDestination);
			if (eo == null) {
				eo = destination.description.createInstanceWithEditingContext(ec, gidDestination);
				remplir(destination, eo, ligne, ec);
				ec.recordObject(eo, gidDestination);
			}
			objets.addObject(eo);
		}
		return objets;
	}

	/** Stored values from the row: attributes converted, to-one relationships as faults. */
	private static void remplir(ModeleEntite modele, EOEnterpriseObject eo, Map<String, Object> ligne, EOEditingContext ec) {
		try {
			for (Map.Entry<String, String> attribut : modele.colonnes.entrySet()) {
				eo.takeStoredValueForKey(modele.versAttribut(attribut.getKey(), ligne.get(attribut.getValue().toUpperCase(Locale.ROOT))), attribut.getKey());
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		for (Map.Entry<String, String> relation : modele.clesEtrangeres.entrySet()) {
			Object cle = ligne.get(modele.colonnes.get(relation.getValue()).toUpperCase(Locale.ROOT));
			eo.takeStoredValueForKey(cle == null ? null : ec.faultForGlobalID(modele.destination(relation.getKey()).globalID(cle), ec), relation.getKey());
		}
	}

	/** The rows of a query, keyed by upper-case column labels. */
	List<Map<String, Object>> lignes(String sql, List<?> parametres) {
		LOGGER.debug("{} {}", sql, parametres);
		try (Connection cnx = base.connexion(); PreparedStatement st = cnx.prepareStatement(sql)) {
			for (int i = 0; i < parametres.size(); i++) {
				st.setObject(i + 1, parametres.get(i));
			}
			List<Map<String, Object>> lignes = new ArrayList<>();
			try (ResultSet rs = st.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					Map<String, Object> ligne = new LinkedHashMap<>();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						ligne.put(md.getColumnLabel(i).toUpperCase(Locale.ROOT), md.getColumnType(i) == Types.CLOB ? rs.getString(i) : rs.getObject(i));
					}
					lignes.add(ligne);
				}
			}
			return lignes;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " [" + sql + "]", e);
		}
	}

	// ---- writing

	@Override
	public void saveChangesInEditingContext(EOEditingContext ec) {
		NSArray<EOEnterpriseObject> inseres = ec.insertedObjects();
		NSArray<EOEnterpriseObject> modifies = ec.updatedObjects();
		NSArray<EOEnterpriseObject> supprimes = ec.deletedObjects();
		Map<EOEnterpriseObject, Object> nouvellesCles = new IdentityHashMap<>();
		// stored values the rows now hold, given to the objects once the transaction is committed
		Map<EOEnterpriseObject, Map<String, Object>> apres = new IdentityHashMap<>();
		try (Connection cnx = base.connexion()) {
			cnx.setAutoCommit(false);
			try {
				Map<String, Long> dernieresCles = new HashMap<>();
				for (EOEnterpriseObject eo : inseres) {
					ModeleEntite modele = ModeleEntite.pour(eo.classDescription());
					Object cle = eo.storedValueForKey(modele.clePrimaire);
					nouvellesCles.put(eo, cle != null ? cle : nouvelleCle(cnx, modele, dernieresCles));
				}
				for (EOEnterpriseObject eo : inseres) {
					Map<String, Object> valeurs = colonnes(eo, null, nouvellesCles, apres);
					ModeleEntite modele = ModeleEntite.pour(eo.classDescription());
					valeurs.put(modele.colonnePrimaire(), nouvellesCles.get(eo));
					apres.computeIfAbsent(eo, k -> new HashMap<>()).put(modele.clePrimaire, nouvellesCles.get(eo));
					executer(cnx, "INSERT INTO " + modele.table + " (" + String.join(", ", valeurs.keySet()) + ") VALUES ("
							+ String.join(", ", Collections.nCopies(valeurs.size(), "?")) + ")", new ArrayList<>(valeurs.values()));
				}
				for (EOEnterpriseObject eo : modifies) {
					Map<String, Object> valeurs = colonnes(eo, ec.committedSnapshotForObject(eo), nouvellesCles, apres);
					if (!valeurs.isEmpty()) {
						ModeleEntite modele = ModeleEntite.pour(eo.classDescription());
						List<Object> parametres = new ArrayList<>(valeurs.values());
						parametres.add(cleEnregistree(eo));
						// Rows are matched on the primary key alone, with no optimistic-locking
						// comparison against the snapshot, so a row that another process changed
						// since the fetch is overwritten without error.
						executer(cnx, "UPDATE " + modele.table + " SET " + String.join(" = ?, ", valeurs.keySet()) + " = ? WHERE " + modele.colonnePrimaire() + " = ?", parametres);
					}
				}
				for (EOEnterpriseObject eo : supprimes) {
					ModeleEntite modele = ModeleEntite.pour(eo.classDescription());
					executer(cnx, "DELETE FROM " + modele.table + " WHERE " + modele.colonnePrimaire() + " = ?", List.of(cleEnregistree(eo)));
				}
				cnx.commit();
			} catch (SQLException | RuntimeException e) {
				cnx.rollback();
				throw e;
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Enregistrement impossible : " + e.getMessage(), e);
		}
		for (EOEnterpriseObject eo : inseres) {
			ec.recordObject(eo, ModeleEntite.pour(eo.classDescription()).globalID(nouvellesCles.get(eo)));
		}
		for (Map.Entry<EOEnterpriseObject, Map<String, Object>> objet : apres.entrySet()) {
			EOEnterpriseObject eo = objet.getKey();
			ModeleEntite modele = ModeleEntite.pour(eo.classDescription());
			for (Map.Entry<String, Object> valeur : objet.getValue().entrySet()) {
				try {
					eo.takeStoredValueForKey(modele.versAttribut(valeur.getKey(), valeur.getValue()), valeur.getKey());
				} catch (SQLException e) {
					throw new IllegalStateException(e);
				}
			}
			for (Map.Entry<String, String> relation : modele.clesEtrangeres.entrySet()) {
				// a foreign key set directly: the relationship follows it
				Object cle = objet.getValue().get(relation.getValue());
				if (objet.getValue().containsKey(relation.getValue()) && !Objects.equals(ModeleEntite.cleNormalisee(cleEnregistree((EOEnterpriseObject) eo.storedValueForKey(relation.getKey()))), ModeleEntite.cleNormalisee(cle))) {
					eo.takeStoredValueForKey(cle == null ? null : ec.faultForGlobalID(modele.destination(relation.getKey()).globalID(cle), ec), relation.getKey());
				}
			}
		}
	}

	/**
	 * Column -> value of the attributes to write: all of them for an insert (snapshot null), the changed
	 * ones for an update. A foreign key comes from its relationship when that changed (or is set, for an
	 * insert), else from the foreign key attribute.
	 */
	private static Map<String, Object> colonnes(EOEnterpriseObject eo, NSDictionary snapshot, Map<EOEnterpriseObject, Object> nouvellesCles, Map<EOEnterpriseObject, Map<String, Object>> apres) {
		ModeleEntite modele = ModeleEntite.pour(eo.classDescription());
		Map<String, Object> valeurs = new LinkedHashMap<>();
		for (Map.Entry<String, String> attribut : modele.colonnes.entrySet()) {
			String cle = attribut.getKey();
			Object valeur = eo.storedValueForKey(cle);
			if (!cle.equals(modele.clePrimaire) && !modele.clesEtrangeres.containsValue(cle) && (snapshot == null || !memeValeur(valeur, snapshot.get(cle)))) {
				valeurs.put(attribut.getValue(), ModeleEntite.versColonne(valeur));
			}
		}
		for (Map.Entry<String, String> relation : modele.clesEtrangeres.entrySet()) {
			EOEnterpriseObject destination = (EOEnterpriseObject) eo.storedValueForKey(relation.getKey());
			Object cle = eo.storedValueForKey(relation.getValue());
			if (snapshot == null ? destination != null : destination != snapshot.get(relation.getKey())) {
				cle = destination == null ? null : nouvellesCles.containsKey(destination) ? nouvellesCles.get(destination) : cleEnregistree(destination);
				if (destination != null && cle == null) {
					throw new IllegalStateException(modele.entite + "." + relation.getKey() + " : l'objet lié n'est pas enregistré");
				}
			} else if (snapshot != null && memeValeur(cle, snapshot.get(relation.getValue()))) {
				continue;
			}
			valeurs.put(modele.colonnes.get(relation.getValue()), cle);
			apres.computeIfAbsent(eo, k -> new HashMap<>()).put(relation.getValue(), cle);
		}
		return valeurs;
	}

	private static boolean memeValeur(Object a, Object b) {
		if (a instanceof BigDecimal && b instanceof BigDecimal) {
			return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
		}
		return Objects.equals(a, b);
	}

	/** The primary key of a saved object, null for one not saved yet. */
	static Object cleEnregistree(EOEnterpriseObject eo) {
		EOEditingContext ec = eo == null ? null : eo.editingContext();
		EOGlobalID gid = ec == null ? null : ec.globalIDForObject(eo);
		return gid instanceof EOKeyGlobalID ? ((EOKeyGlobalID) gid).keyValues()[0] : null;
	}

	/** Next value of the table's sequence (<TABLE>_SEQ), or MAX + 1 when it has none. */
	private Object nouvelleCle(Connection cnx, ModeleEntite modele, Map<String, Long> dernieresCles) throws SQLException {
		String[] nom = modele.table.split("\\.");
		boolean sequence = !requete(cnx, "SELECT 1 FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_SCHEMA = ? AND SEQUENCE_NAME = ?",
				List.of(nom[0].toUpperCase(Locale.ROOT), (nom[nom.length - 1] + "_SEQ").toUpperCase(Locale.ROOT))).isEmpty();
		if (sequence) {
			return requete(cnx, "SELECT NEXT VALUE FOR " + modele.table + "_SEQ", List.of()).get(0);
		}
		long cle = ((Number) requete(cnx, "SELECT COALESCE(MAX(" + modele.colonnePrimaire() + "), 0) + 1 FROM " + modele.table, List.of()).get(0)).longValue();
		cle = Math.max(cle, dernieresCles.getOrDefault(modele.table, 0L) + 1);
		dernieresCles.put(modele.table, cle);
		return cle;
	}

	/** The first column of each row. */
	private static List<Object> requete(Connection cnx, String sql, List<?> parametres) throws SQLException {
		try (PreparedStatement st = cnx.prepareStatement(sql)) {
			for (int i = 0; i < parametres.size(); i++) {
				st.setObject(i + 1, parametres.get(i));
			}
			List<Object> valeurs = new ArrayList<>();
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					valeurs.add(rs.getObject(1));
				}
			}
			return valeurs;
		}
	}

	static void executer(Connection cnx, String sql, List<?> parametres) throws SQLException {
		LOGGER.debug("{} {}", sql, parametres);
		try (PreparedStatement st = cnx.prepareStatement(sql)) {
			for (int i = 0; i < parametres.size(); i++) {
				st.setObject(i + 1, parametres.get(i));
			}
			st.executeUpdate();
		}
	}

	// ---- remote methods

	/** Calls the services' method of that name, taking the editing context then the arguments. */
	@Override
	public Object invokeRemoteMethod(EOEditingContext ec, String keyPath, String methodName, Class[] argTypes, Object[] args) {
		argTypes = argTypes == null ? new Class[0] : argTypes;
		args = args == null ? new Object[0] : args;
		Class<?>[] types = new Class<?>[argTypes.length + 1];
		types[0] = EOEditingContext.class;
		System.arraycopy(argTypes, 0, types, 1, argTypes.length);
		Object[] arguments = new Object[args.length + 1];
		arguments[0] = ec;
		System.arraycopy(args, 0, arguments, 1, args.length);
		try {
			for (Object service : services) {
				try {
					return service.getClass().getMethod(methodName, types).invoke(service, arguments);
				} catch (NoSuchMethodException e) {
					// the next service may have it
				}
			}
			throw new UnsupportedOperationException(keyPath + "." + methodName);
		} catch (IllegalAccessException e) {
			throw new UnsupportedOperationException(keyPath + "." + methodName, e);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		}
	}
}
