/*
 * Concrete ElementCarriere entity class, queried by EOCorps; it only adds a logger.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOElementCarriere extends _EOElementCarriere {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOElementCarriere.class);

}
