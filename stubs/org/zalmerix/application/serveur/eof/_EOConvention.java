/* Stand-in for the framework's _EOConvention (org.zalmerix.application.serveur.eof): the generated base of the
 * "Convention" entity, mapped on ACCORDS.CONVENTION by the object store from its constants;
 * written from the calls the missions client makes. */
package org.zalmerix.application.serveur.eof;

import com.webobjects.eocontrol.EOGenericRecord;

/**
 * Base entity for the "Convention" entity, backed by ACCORDS.CONVENTION.
 * Each *_KEY constant is the EOF key used with storedValueForKey, and each *_COLKEY is the
 * matching database column name.
 */
public abstract class _EOConvention extends EOGenericRecord {
  public static final String ENTITY_NAME = "Convention";
  public static final String ENTITY_TABLE_NAME = "ACCORDS.CONVENTION";
  public static final String ENTITY_PRIMARY_KEY = "conOrdre";

  public static final String CON_ORDRE_KEY = "conOrdre";

  public static final String CON_ORDRE_COLKEY = "CON_ORDRE";
}
