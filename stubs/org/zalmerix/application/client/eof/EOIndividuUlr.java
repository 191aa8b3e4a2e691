/* Stand-in for the framework's EOIndividuUlr (org.zalmerix.application.client.eof): the class of the
 * "ca_IndividuUlr" entity, mapped on GRHUM.INDIVIDU_ULR by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOIndividuUlr extends _EOIndividuUlr {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOIndividuUlr.class);

    /**
     * Prénom puis nom, par exemple "Marie DURAND".
     */
    public String identitePrenomFirst() {
        return prenom() + " " + nomUsuel();
    }
}
