/*
 * Concrete Rib entity class; it only adds a logger to _EORib.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EORib extends _EORib {
    private static final Logger LOGGER = LoggerFactory.getLogger(EORib.class);

}
