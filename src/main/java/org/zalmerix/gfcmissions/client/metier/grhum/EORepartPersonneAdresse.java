/*
 * Concrete RepartPersonneAdresse entity class; it only adds a logger to _EORepartPersonneAdresse.
 */
package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EORepartPersonneAdresse extends _EORepartPersonneAdresse {
    private static final Logger LOGGER = LoggerFactory.getLogger(EORepartPersonneAdresse.class);

}
