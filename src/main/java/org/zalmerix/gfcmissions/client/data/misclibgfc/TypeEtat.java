package org.zalmerix.gfcmissions.client.data.misclibgfc;

/**
 * State of an expense document (payment request, commitment) in the expense application; the
 * documents carry the code of their state as text.
 */
public class TypeEtat {

	/**
	 * States of a payment request; getCode is the text held by DepDpLigne.etat and
	 * DepDpRepart.depDpEtat. Serialised by name inside the criteria.
	 */
	public static enum TypeEtatEnum {
		/**
		 * Renaming a constant breaks criteria already serialised by name. Changing a code stops it
		 * matching the state text the documents hold.
		 */
		SAISIE_EN_COURS("EN COURS DE SAISIE"),
		A_VALIDER("A VALIDER"),
		VALIDE("VALIDEE"),
		REJETE("REJETEE"),
		REJETE_AGENT_COMPTABLE("REJETEE AGENT COMPTABLE"),
		REJETE_ORDONNATEUR("REJETEE ORDONNATEUR"),
		VISE("VISEE"),
		PAYE_PARTIELLEMENT("PAYEE PARTIELLEMENT"),
		PAYE("PAYEE"),
		ANNULE("ANNULEE");

		/**
		 * There is no setter, so each code stays as built.
		 */
		private String code;

		TypeEtatEnum(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
