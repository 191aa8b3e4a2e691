/* Stand-in for the framework's EOUtilisateurFonction (org.zalmerix.application.client.eof): the class of the
 * "ca_UtilisateurFonction" entity, mapped on JEFY_ADMIN.UTILISATEUR_FONCT by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOUtilisateurFonction extends _EOUtilisateurFonction {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOUtilisateurFonction.class);

}
