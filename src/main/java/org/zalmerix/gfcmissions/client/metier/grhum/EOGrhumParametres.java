package org.zalmerix.gfcmissions.client.metier.grhum;

import com.webobjects.eocontrol.EOEditingContext;

import org.zalmerix.application.common.utilities.CocktailFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOGrhumParametres extends _EOGrhumParametres {
    private static final Logger LOGGER = LoggerFactory.getLogger(EOGrhumParametres.class);

    /**
     * Value of the GRHUM parameter named key (e.g. "GRHUM_VILLE"), or null when it is not set.
     */
    public static String getValue(EOEditingContext ec, String key) {
        // First match wins, so a duplicated key returns one of its rows instead of throwing;
        // without sorting, which one is up to the database.
        EOGrhumParametres parametre = fetchFirstByQualifier(ec, CocktailFinder.getQualifierEqual(PARAM_KEY_KEY, key));
        return parametre == null ? null : parametre.paramValue();
    }
}
