package org.zalmerix.gfcmissions.client.metier.grhum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOFournis extends _EOFournis {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOFournis.class);

    /**
     * True only for exactly "O"; a null or any other fouValide counts as not valid.
     */
    public boolean estValide() {
        return "O".equals(fouValide());
    }

    /**
     * "O" when the supplier has at least one valid RIB, "N" otherwise.
     */
    public String ribExistant() {
        for (EORib rib : ribs()) {
            if ("O".equals(rib.ribValide())) {
                return "O";
            }
        }
        return "N";
    }
}
