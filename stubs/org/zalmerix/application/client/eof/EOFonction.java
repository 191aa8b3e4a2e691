/* Stand-in for the framework's EOFonction (org.zalmerix.application.client.eof): the class of the
 * "ca_Fonction" entity, mapped on JEFY_ADMIN.FONCTION by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOFonction extends _EOFonction {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOFonction.class);

}
