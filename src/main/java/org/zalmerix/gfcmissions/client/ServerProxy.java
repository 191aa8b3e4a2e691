package org.zalmerix.gfcmissions.client;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

/**
 * Calls of the server's session methods, made through the editing context's object store.
 */
public class ServerProxy {

	private static final String SESSION = "session";

	private ServerProxy() {
	}

	/**
	 * Every call goes to the "session" key on the server. The result is untyped and each caller
	 * casts it.
	 */
	private static Object invoquer(EOEditingContext ec, String methode, Class[] types, Object[] arguments) {
		return ec.rootObjectStore().invokeRemoteMethod(ec, SESSION, methode, types, arguments);
	}

	/**
	 * Runs a SELECT on the server's database: one dictionary per row, keyed by the upper-case column
	 * labels.
	 */
	public static NSArray<NSDictionary> clientSideRequestSqlQuery(EOEditingContext ec, String sql) {
		// Unchecked cast: the element type is not verified on the client. The SQL text is sent
		// unchanged.
		return (NSArray<NSDictionary>) invoquer(ec, "clientSideRequestSqlQuery", new Class[] {String.class}, new Object[] {sql});
	}

	/**
	 * The primary key of the object, keyed by the primary key's attribute name.
	 */
	public static NSDictionary clientSideRequestPrimaryKeyForObject(EOEditingContext ec, EOEnterpriseObject eo) {
		return (NSDictionary) invoquer(ec, "clientSideRequestPrimaryKeyForObject", new Class[] {EOEnterpriseObject.class}, new Object[] {eo});
	}

	/**
	 * Gives the mission ("EOMission") the number ("numero") in the database.
	 */
	public static void clientSideRequestNumerotationMission(EOEditingContext ec, NSDictionary parametres) {
		invoquer(ec, "clientSideRequestNumerotationMission", new Class[] {NSDictionary.class}, new Object[] {parametres});
	}

	/**
	 * Occupations of the individu ("EOIndividuUlr") between "dateDebut" and "dateFin".
	 */
	public static NSArray clientSideRequestServeurDePlanning(EOEditingContext ec, NSDictionary parametres) {
		return (NSArray) invoquer(ec, "clientSideRequestServeurDePlanning", new Class[] {NSDictionary.class}, new Object[] {parametres});
	}

	/**
	 * Discards the unsaved changes.
	 */
	public static void clientSideRequestRevert(EOEditingContext ec) {
		// Takes no arguments; empty arrays are passed rather than null.
		invoquer(ec, "clientSideRequestRevert", new Class[0], new Object[0]);
	}
}
