/*
 * Concrete Adresse entity class; it only adds a logger to _EOAdresse.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOAdresse extends _EOAdresse {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOAdresse.class);

}
