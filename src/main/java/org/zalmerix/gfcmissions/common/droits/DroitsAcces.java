package org.zalmerix.gfcmissions.common.droits;

import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.common.Fonction;

/**
 * Droits d'accès de l'utilisateur connecté, déduits des fonctions qu'il détient
 * (ApplicationClient.hasFonction). Chaque droit est relu à chaque appel.
 */
public class DroitsAcces {

	/**
	 * Created on first use in getInstance and never replaced; it keeps no state, since each right
	 * is asked again on every call.
	 */
	private static DroitsAcces sharedInstance;

	private DroitsAcces() {
	}

	public static synchronized DroitsAcces getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DroitsAcces();
		}
		return sharedInstance;
	}

	/**
	 * The cast fails if the running application is not an ApplicationClient.
	 */
	private boolean aFonction(Fonction fonction) {
		return ((ApplicationClient) ApplicationClient.sharedApplication()).hasFonction(fonction.getCode());
	}

	/** Création de ses propres missions (le missionnaire est l'utilisateur connecté). */
	public boolean peutCreerMissionPersonnelle() {
		return aFonction(Fonction.MISSION_PERSO);
	}

	/** Le seul droit de création détenu est celui des missions personnelles. */
	public boolean aUniquementDroitCreerMissionPersonnelle() {
		// False as soon as CREATION or PREMISSION is held as well, even when MISSION_PERSO is
		// held.
		return peutCreerMissionPersonnelle() && !aFonction(Fonction.CREATION) && !aFonction(Fonction.PREMISSION);
	}

	public boolean peutCreerUnePreMission() {
		return aFonction(Fonction.PREMISSION);
	}

	/** Création, modification, duplication, association et suppression de missions de tout agent. */
	public boolean nePeutPasCreerModifierDupliquerAssocierSupprimer() {
		return !aFonction(Fonction.CREATION);
	}

	/** Les demandes de paiement des avances relèvent de la liquidation. */
	public boolean peutCreerAnnulerDpAvance() {
		return aFonction(Fonction.LIQUIDATION);
	}

	public boolean nePeutPasCreerAnnulerDpAvance() {
		return !peutCreerAnnulerDpAvance();
	}

	/** Engagement et édition de l'ordre de mission : créateurs de missions, y compris personnelles. */
	public boolean peutGenererOrdreMission() {
		// MISSION_PERSO alone is enough, so users limited to their own missions can still engage
		// and print their orders.
		return aFonction(Fonction.CREATION) || peutCreerMissionPersonnelle();
	}
}
