/* Stand-in for the framework's EOExercice (org.zalmerix.application.client.eof): the class of the
 * "ca_Exercice" entity, mapped on JEFY_ADMIN.EXERCICE by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOExercice extends _EOExercice {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOExercice.class);

}
