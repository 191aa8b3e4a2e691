/*
 * Concrete DestinationDepense entity class; it only adds a logger to _EODestinationDepense.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EODestinationDepense extends _EODestinationDepense {
    private static final Logger LOGGER = LoggerFactory.getLogger(EODestinationDepense.class);

}
