/* Stand-in for the framework's EOUtilisateur (org.zalmerix.application.client.eof): the class of the
 * "ca_Utilisateur" entity, mapped on JEFY_ADMIN.UTILISATEUR by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOUtilisateur extends _EOUtilisateur {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOUtilisateur.class);

}
