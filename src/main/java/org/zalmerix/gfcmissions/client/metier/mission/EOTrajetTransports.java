package org.zalmerix.gfcmissions.client.metier.mission;

import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.eocontrol.EOKeyGlobalID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EOTrajetTransports extends _EOTrajetTransports {
	private static final Logger LOGGER = LoggerFactory.getLogger(EOTrajetTransports.class);

	public EOTrajetTransports() {
		super();
	}

	/**
	 * The primary key of a saved transport, read from its global ID; null while it is not saved.
	 */
	public Number getId() {
		// An object outside any editing context has no global ID, so this guard returns null
		// instead of throwing.
		EOGlobalID gid = editingContext() == null ? null : editingContext().globalIDForObject(this);
		// Unsaved objects hold a temporary global ID, which is not an EOKeyGlobalID; only the
		// first key component is returned.
		return gid instanceof EOKeyGlobalID ? (Number) ((EOKeyGlobalID) gid).keyValues()[0] : null;
	}

}
