package org.zalmerix.gfcmissions.common;

/**
 * Fonctions (droits) de l'application Missions qu'un utilisateur peut détenir. Le code de chaque
 * fonction est son nom ; c'est l'identifiant interne de la fonction (FON_ID_INTERNE) que teste
 * ApplicationClient.hasFonction.
 */
public enum Fonction {

	/** Création, modification, duplication et suppression des missions de tout agent. */
	CREATION,
	/** Liquidation des missions et demandes de paiement des avances. */
	LIQUIDATION,
	/** Création de ses seules missions personnelles. */
	MISSION_PERSO,
	/** Paramétrage de l'application. */
	PARAMS_APP,
	/** Création de pré-missions. */
	PREMISSION,
	/** Revalidation des missions. */
	REVALIDATION,
	/** Etat et solde des engagements. */
	SOLDE_ENG;

	/**
	 * The code is the constant's own name, so renaming a constant changes the identifier that
	 * hasFonction is asked for.
	 */
	public String getCode() {
		return name();
	}
}
