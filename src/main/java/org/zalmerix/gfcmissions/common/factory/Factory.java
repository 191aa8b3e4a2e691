package org.zalmerix.gfcmissions.common.factory;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;

/**
 * Création d'objets métier par nom d'entité.
 */
public class Factory {

	/**
	 * Crée une instance de l'entité pour l'editing context. L'objet n'y est pas inséré : l'appelant
	 * l'insère lui-même (insertObject), au moment qu'il choisit.
	 */
	public static EOEnterpriseObject instanceForEntity(EOEditingContext ec, String entityName) {
		EOClassDescription description = EOClassDescription.classDescriptionForEntityName(entityName);
		// An unknown entity name gives no description; fail here with the name rather than with a
		// NullPointerException on the next line.
		if (description == null) {
			throw new IllegalArgumentException("Entité inconnue : " + entityName);
		}
		return description.createInstanceWithEditingContext(ec, null);
	}
}
