package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

/**
 * Base entity for the "TelechargementTaux" entity, backed by GFC_MISSIONS.MIS_TELECHARGEMENT_TAUX.
 * Each *_KEY constant is the key used with storedValueForKey, and each *_COLKEY is the
 * matching column of the table. One row per download of the chancellery rates, written by the
 * server with what the download did.
 */
public abstract class _EOTelechargementTaux extends EOGenericRecord {

	public static final String ENTITY_NAME = "TelechargementTaux";
	public static final String ENTITY_TABLE_NAME = "GFC_MISSIONS.MIS_TELECHARGEMENT_TAUX";
	public static final String ENTITY_PRIMARY_KEY = "id";

	// Attributes
	public static final String D_CREATION_KEY = "dCreation";
	public static final String OBSERVATIONS_KEY = "observations";

	public static final String ID_KEY = "id";

	public static final String D_CREATION_COLKEY = "D_CREATION";
	public static final String OBSERVATIONS_COLKEY = "OBSERVATIONS";

	public static final String ID_COLKEY = "ID_TELECHARGEMENT";

	public _EOTelechargementTaux() {
		super();
	}

	/**
	 * No setters or creation method are declared here, so this class only reads these rows.
	 */
	public NSTimestamp dCreation() {
		return (NSTimestamp) storedValueForKey(D_CREATION_KEY);
	}

	public String observations() {
		return (String) storedValueForKey(OBSERVATIONS_KEY);
	}

	// Recherche d'instances

	@SuppressWarnings("unchecked")
	public static NSArray<EOTelechargementTaux> fetchAll(EOEditingContext editingContext, EOQualifier qualifier, NSArray sortOrderings) {
		// Only this overload exists here, always without distinct. A null qualifier returns every
		// download, and null sortOrderings leave the order to the database.
		EOFetchSpecification fetchSpec = new EOFetchSpecification(ENTITY_NAME, qualifier, sortOrderings);
		fetchSpec.setIsDeep(true);
		return (NSArray<EOTelechargementTaux>) editingContext.objectsWithFetchSpecification(fetchSpec);
	}
}
