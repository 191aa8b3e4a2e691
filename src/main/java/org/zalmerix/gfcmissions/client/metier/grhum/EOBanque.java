/*
 * Concrete Banque entity class; it only adds a logger to _EOBanque.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOBanque extends _EOBanque {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOBanque.class);

}
