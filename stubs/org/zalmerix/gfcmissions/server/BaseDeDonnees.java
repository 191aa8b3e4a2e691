/* Stand-in for the missions server's Oracle database: an H2 database in Oracle mode, built from the
 * classpath resources sql/schema.sql then sql/data.sql, either in a file (created on first start) or in
 * memory (tests). */
package org.zalmerix.gfcmissions.server;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

import org.h2.jdbcx.JdbcConnectionPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseDeDonnees {

	private static final Logger LOGGER = LoggerFactory.getLogger(BaseDeDonnees.class);

	/** System property holding the path of the file database (without the .mv.db suffix). */
	public static final String PROPRIETE_CHEMIN = "gfcmissions.db";
	private static final String OPTIONS = ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH";
	private static final AtomicInteger COMPTEUR = new AtomicInteger();

	private final JdbcConnectionPool pool;

	private BaseDeDonnees(String url) {
		pool = JdbcConnectionPool.create(url, "sa", "");
		pool.setMaxConnections(20);
	}

	/**
	 * A new in-memory database built from the two scripts, or the file database (path from the system
	 * property gfcmissions.db, default ~/.gfcmissions/db), built from them when it holds no table yet.
	 */
	public static BaseDeDonnees ouvrir(boolean enMemoire) {
		if (enMemoire) {
			BaseDeDonnees base = new BaseDeDonnees("jdbc:h2:mem:gfcmissions" + COMPTEUR.incrementAndGet() + OPTIONS + ";DB_CLOSE_DELAY=-1");
			base.charger();
			return base;
		}
		String chemin = System.getProperty(PROPRIETE_CHEMIN, System.getProperty("user.home") + File.separator + ".gfcmissions" + File.separator + "db");
		BaseDeDonnees base = new BaseDeDonnees("jdbc:h2:file:" + new File(chemin).getAbsolutePath() + OPTIONS);
		if (!base.estChargee()) {
			LOGGER.info("Création de la base " + chemin);
			base.charger();
		}
		return base;
	}

	public Connection connexion() throws SQLException {
		return pool.getConnection();
	}

	private boolean estChargee() {
		try (Connection cnx = connexion(); Statement st = cnx.createStatement();
				ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'GFC_MISSIONS'")) {
			return rs.next() && rs.getInt(1) > 0;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private void charger() {
		try (Connection cnx = connexion(); Statement st = cnx.createStatement()) {
			st.execute("RUNSCRIPT FROM 'classpath:/sql/schema.sql' CHARSET 'UTF-8'");
			st.execute("RUNSCRIPT FROM 'classpath:/sql/data.sql' CHARSET 'UTF-8'");
		} catch (SQLException e) {
			// a half-built database would pass for a loaded one at the next start
			try (Connection cnx = connexion(); Statement st = cnx.createStatement()) {
				st.execute("DROP ALL OBJECTS");
			} catch (SQLException e2) {
				LOGGER.error(e2.getMessage(), e2);
			}
			throw new IllegalStateException("Chargement de la base impossible : " + e.getMessage(), e);
		}
	}
}
