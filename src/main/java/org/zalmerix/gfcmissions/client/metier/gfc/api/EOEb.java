/*
 * Concrete Eb entity that adds only a logger to the accessors and fetch helpers it inherits.
 */
package org.zalmerix.gfcmissions.client.metier.gfc.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOEb extends _EOEb {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOEb.class);

}
