/* Stand-in for the framework's EOConvention (org.zalmerix.application.serveur.eof): the class of the
 * "Convention" entity, mapped on ACCORDS.CONVENTION by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.serveur.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOConvention extends _EOConvention {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOConvention.class);

}
