package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * Kind of element a BudgetParametre points to; the libelle is what the parameter lists show
 * (BudgetParametre.TYPE_KEY).
 */
public enum BudgetParametreType {
	CODE_MARCHE("Code marché"),
	DESTINATION("Destination"),
	MODE_PAIEMENT("Mode de paiement"),
	NATURE_DEPENSE("Nature de dépense"),
	PLAN_COMPTABLE("Plan comptable");

	/**
	 * Fixed per constant, with no setter, so the shown text cannot change at runtime.
	 */
	private String libelle;

	BudgetParametreType(String libelle) {
		this.libelle = libelle;
	}

	public String getLibelle() {
		return libelle;
	}
}
