/* Stand-in for the mail service of the missions server (the reminders of Outils > Relances
 * Automatiques): no mail leaves the machine; each message is recorded, with its date, in the table
 * MESSAGERIE.MESSAGE of the database. Reached as the session's remote method
 * clientSideRequestEnvoyerMail(from, to, subject, body). */
package org.zalmerix.gfcmissions.server;

import com.webobjects.eocontrol.EOEditingContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;

public class ServeurMessagerie {

	private final ServeurObjectStore store;

	public ServeurMessagerie(ServeurObjectStore store) {
		this.store = store;
	}

	/** Records the message; a message without sender or recipient is refused. */
	public void clientSideRequestEnvoyerMail(EOEditingContext ec, String expediteur, String destinataires, String objet, String corps) {
		if (expediteur == null || expediteur.isBlank() || destinataires == null || destinataires.isBlank()) {
			throw new IllegalArgumentException("Message sans expéditeur ou sans destinataire");
		}
		try (Connection cnx = store.base().connexion()) {
			ServeurObjectStore.executer(cnx, "INSERT INTO MESSAGERIE.MESSAGE (ID_MESSAGE, DATE_ENVOI, EXPEDITEUR, DESTINATAIRES, OBJET, CORPS)"
					+ " VALUES (NEXT VALUE FOR MESSAGERIE.MESSAGE_SEQ, ?, ?, ?, ?, ?)",
					Arrays.asList(new Timestamp(System.currentTimeMillis()), expediteur, destinataires, objet, corps));
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
