/*
 * Contract for objects that hand back their alert messages as a list of strings.
 */
package org.zalmerix.gfcmissions.client.data.misclibgfc;

import java.util.List;

public interface AlertesSupplier {

	List<String> getAlertes();

}
