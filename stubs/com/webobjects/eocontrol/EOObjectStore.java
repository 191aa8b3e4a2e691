/* Stand-in for WebObjects' EOObjectStore (com.webobjects.eocontrol): the source of the objects of
 * an EOEditingContext. The server replacement implements it on the database; the editing context
 * only calls these methods. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

public abstract class EOObjectStore {

	/** Objects matching fs (qualifier, sort orderings, distinct), registered (uniqued) in ec: for each
	 * row ec.objectForGlobalID(gid) if registered (refreshed if fs.refreshesRefetchedObjects() or
	 * invalidated), else a new instance from the class description, filled, then ec.recordObject(eo, gid). */
	public abstract NSArray objectsWithFetchSpecification(EOFetchSpecification fs, EOEditingContext ec);

	/** Fills eo (a fault or an invalidated object registered under gid) with its row's values. */
	public abstract void initializeObject(EOEnterpriseObject eo, EOGlobalID gid, EOEditingContext ec);

	/** Destination objects of the to-many relationship name of the object whose gid is given. */
	public abstract NSArray objectsForSourceGlobalID(EOGlobalID gid, String name, EOEditingContext ec);

	/** Writes ec.insertedObjects(), ec.updatedObjects(), ec.deletedObjects() in one transaction; gives
	 * each inserted object a key from the database and re-records it under its EOKeyGlobalID. */
	public abstract void saveChangesInEditingContext(EOEditingContext ec);

	/**
	 * Empty here, so invalidation does nothing unless overridden; WebObjects declares this method
	 * abstract.
	 */
	public void invalidateObjectsWithGlobalIDs(NSArray gids) {
	}

	/** Remote methods (ServerProxy / reports): the distributed store passes them on. */
	public Object invokeRemoteMethod(EOEditingContext ec, String keyPath, String methodName, Class[] argTypes, Object[] args) {
		throw new UnsupportedOperationException(methodName);
	}
}
