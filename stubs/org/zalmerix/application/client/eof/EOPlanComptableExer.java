/* Stand-in for the framework's EOPlanComptableExer (org.zalmerix.application.client.eof): the class of the
 * "ca_PlanComptableExer" entity, mapped on MARACUJA.PLAN_COMPTABLE_EXER by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.client.eof;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOPlanComptableExer extends _EOPlanComptableExer {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOPlanComptableExer.class);

}
