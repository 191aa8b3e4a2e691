/*
 * Group entity that displays as its libelle and reads its Long primary key from the "id" entry of
 * the dictionary ServerProxy returns for it.
 */
package org.zalmerix.gfcmissions.client.metier.mission;

import org.zalmerix.gfcmissions.client.ServerProxy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EORembGroupe extends _EORembGroupe {
	private static final Logger LOGGER = LoggerFactory.getLogger(EORembGroupe.class);

	public EORembGroupe() {
		super();
	}

	public String toString() {
		return libelle();
	}

	public Long getId() {
		return (Long) ServerProxy.clientSideRequestPrimaryKeyForObject(editingContext(), this).objectForKey("id");
	}

}
