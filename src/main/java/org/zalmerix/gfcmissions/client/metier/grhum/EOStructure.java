/*
 * Concrete Structure entity class; it only adds a logger to _EOStructure.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOStructure extends _EOStructure {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOStructure.class);

}
