package org.zalmerix.gfcmissions.client;

/**
 * Parametres du poste client, lus dans les proprietes systeme (-Dnom=valeur au lancement).
 */
public final class GFCMissionsClientParamManager {

	/** Adresse de l'application des depenses, ou le client ouvre le pilotage d'une demande de paiement. */
	public static final String PROPRIETE_GFC_DEPENSES_URL = "gfcmissions.gfcDepensesUrl";
	private static final String GFC_DEPENSES_URL_DEFAUT = "http://localhost/depenses";

	private static GFCMissionsClientParamManager instance;

	private GFCMissionsClientParamManager() {
	}

	/**
	 * Synchronized so that two threads asking at once get the same instance.
	 */
	public static synchronized GFCMissionsClientParamManager instance() {
		if (instance == null) {
			instance = new GFCMissionsClientParamManager();
		}
		return instance;
	}

	public String getGfcDepensesBaseUrl() {
		// Read on every call, so a property set after startup is seen; without it the default
		// address applies.
		return System.getProperty(PROPRIETE_GFC_DEPENSES_URL, GFC_DEPENSES_URL_DEFAUT);
	}
}
