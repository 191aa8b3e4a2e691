/* Stand-in for the framework's EOCodeAnal (org.zalmerix.application.client.eof): the class of the
 * "ca_CodeAnal" entity, mapped on JEFY_ADMIN.CODE_ANALYTIQUE by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOCodeAnal extends _EOCodeAnal {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOCodeAnal.class);

}
