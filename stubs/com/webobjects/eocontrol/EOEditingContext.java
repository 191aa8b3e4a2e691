/* Stand-in for WebObjects' EOEditingContext (com.webobjects.eocontrol): the registry of the
 * enterprise objects of a session (one instance per global ID), their pending inserts, updates and
 * deletes, and the snapshots of their stored values at the last fetch or save. Updated objects are
 * the registered ones whose stored values differ from their snapshot. Every fetch, fault and save
 * goes through the parent object store. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EOEditingContext {

	private static EOObjectStore defaultParentObjectStore;

	private final EOObjectStore objectStore;
	private final Map<EOGlobalID, EOEnterpriseObject> objectsByGlobalID = new LinkedHashMap<EOGlobalID, EOEnterpriseObject>();
	private final Map<EOEnterpriseObject, EOGlobalID> globalIDsByObject = new IdentityHashMap<EOEnterpriseObject, EOGlobalID>();
	private final Map<EOEnterpriseObject, NSDictionary<String, Object>> snapshots = new IdentityHashMap<EOEnterpriseObject, NSDictionary<String, Object>>();
	private final Set<EOEnterpriseObject> inserted = new LinkedHashSet<EOEnterpriseObject>();
	private final Set<EOEnterpriseObject> deleted = new LinkedHashSet<EOEnterpriseObject>();

	public EOEditingContext() {
		this(defaultParentObjectStore);
	}

	public EOEditingContext(EOObjectStore objectStore) {
		this.objectStore = objectStore;
	}

	public static void setDefaultParentObjectStore(EOObjectStore store) {
		defaultParentObjectStore = store;
	}

	public static EOObjectStore defaultParentObjectStore() {
		return defaultParentObjectStore;
	}

	public EOObjectStore parentObjectStore() {
		return objectStore;
	}

	public EOObjectStore rootObjectStore() {
		// In WebObjects this walks up nested contexts to the root store. This stub returns the
		// direct parent, since its context is no object store and cannot be nested.
		return objectStore;
	}

	private static EOGenericRecord record(EOEnterpriseObject eo) {
		return (EOGenericRecord) eo;
	}

	// ---- registry

	public EOEnterpriseObject objectForGlobalID(EOGlobalID gid) {
		return gid == null ? null : objectsByGlobalID.get(gid);
	}

	public EOGlobalID globalIDForObject(EOEnterpriseObject eo) {
		return eo == null ? null : globalIDsByObject.get(eo);
	}

	/** Registers eo under gid (replacing its former global ID, if any); a fetched, filled object gets
	 * its snapshot. */
	public void recordObject(EOEnterpriseObject eo, EOGlobalID gid) {
		EOGlobalID old = globalIDsByObject.get(eo);
		if (old != null) {
			objectsByGlobalID.remove(old);
		}
		objectsByGlobalID.put(gid, eo);
		globalIDsByObject.put(eo, gid);
		((EOCustomObject) eo).editingContext = this;
		if (!inserted.contains(eo) && !record(eo).fault) {
			snapshots.put(eo, record(eo).snapshot());
		}
	}

	public void forgetObject(EOEnterpriseObject eo) {
		EOGlobalID gid = globalIDsByObject.remove(eo);
		if (gid != null) {
			objectsByGlobalID.remove(gid);
		}
		snapshots.remove(eo);
		inserted.remove(eo);
		deleted.remove(eo);
		((EOCustomObject) eo).editingContext = null;
	}

	/** The object registered under gid, else a fault made by the class description, filled by the
	 * root object store on first access. Null for a global ID that has no row yet. */
	public EOEnterpriseObject faultForGlobalID(EOGlobalID gid, EOEditingContext ec) {
		if (ec != this) {
			return ec.faultForGlobalID(gid, ec);
		}
		EOEnterpriseObject eo = objectForGlobalID(gid);
		if (eo != null || !(gid instanceof EOKeyGlobalID)) {
			return eo;
		}
		EOClassDescription cd = EOClassDescription.classDescriptionForEntityName(((EOKeyGlobalID) gid).entityName());
		if (cd == null) {
			throw new IllegalArgumentException("Entité inconnue : " + ((EOKeyGlobalID) gid).entityName());
		}
		eo = cd.createInstanceWithEditingContext(this, gid);
		record(eo).fault = true;
		recordObject(eo, gid);
		return eo;
	}

	void initializeFault(EOGenericRecord eo) {
		eo.fault = false;
		try {
			rootObjectStore().initializeObject(eo, globalIDForObject(eo), this);
		} catch (RuntimeException e) {
			eo.turnIntoFault();
			throw e;
		}
		snapshots.put(eo, eo.snapshot());
	}

	void recordSnapshotValue(EOGenericRecord eo, String key, Object value) {
		NSDictionary<String, Object> snapshot = snapshots.get(eo);
		if (snapshot != null) {
			snapshot.put(key, EOGenericRecord.copyValue(value));
		}
	}

	public NSDictionary committedSnapshotForObject(EOEnterpriseObject eo) {
		NSDictionary<String, Object> snapshot = snapshots.get(eo);
		return snapshot == null ? null : new NSDictionary<String, Object>(snapshot);
	}

	// ---- changes

	public void insertObject(EOEnterpriseObject eo) {
		if (globalIDsByObject.containsKey(eo)) {
			deleted.remove(eo);
			return;
		}
		inserted.add(eo);
		recordObject(eo, new EOTemporaryGlobalID());
		record(eo).initialiseToManyKeys();
		eo.awakeFromInsertion(this);
	}

	public void deleteObject(EOEnterpriseObject eo) {
		if (inserted.contains(eo)) {
			forgetObject(eo);
		} else if (globalIDsByObject.containsKey(eo)) {
			deleted.add(eo);
		}
	}

	public NSArray insertedObjects() {
		return new NSArray<EOEnterpriseObject>(inserted);
	}

	public NSArray deletedObjects() {
		return new NSArray<EOEnterpriseObject>(deleted);
	}

	public NSArray updatedObjects() {
		NSMutableArray<EOEnterpriseObject> res = new NSMutableArray<EOEnterpriseObject>();
		for (EOEnterpriseObject eo : objectsByGlobalID.values()) {
			if (!inserted.contains(eo) && !deleted.contains(eo) && isChanged(eo)) {
				res.add(eo);
			}
		}
		return res;
	}

	private boolean isChanged(EOEnterpriseObject eo) {
		NSDictionary<String, Object> snapshot = snapshots.get(eo);
		return snapshot != null && !record(eo).fault && record(eo).differsFrom(snapshot);
	}

	public boolean hasChanges() {
		return !inserted.isEmpty() || !deleted.isEmpty() || !updatedObjects().isEmpty();
	}

	/** Validates each changed object, has the object store write them, then takes the new snapshots. */
	public void saveChanges() {
		NSArray<EOEnterpriseObject> insertes = insertedObjects();
		NSArray<EOEnterpriseObject> modifies = updatedObjects();
		NSArray<EOEnterpriseObject> supprimes = deletedObjects();
		if (insertes.isEmpty() && modifies.isEmpty() && supprimes.isEmpty()) {
			return;
		}
		for (EOEnterpriseObject eo : insertes) {
			eo.validateForInsert();
		}
		for (EOEnterpriseObject eo : modifies) {
			eo.validateForUpdate();
		}
		for (EOEnterpriseObject eo : supprimes) {
			eo.validateForDelete();
		}
		rootObjectStore().saveChangesInEditingContext(this);
		NSArray<EOEnterpriseObject> enregistres = new NSMutableArray<EOEnterpriseObject>(insertedObjects());
		enregistres.addAll(updatedObjects());
		for (EOEnterpriseObject eo : new ArrayList<EOEnterpriseObject>(deleted)) {
			forgetObject(eo);
		}
		inserted.clear();
		for (EOEnterpriseObject eo : enregistres) {
			if (globalIDsByObject.containsKey(eo)) {
				snapshots.put(eo, record(eo).snapshot());
			}
		}
	}

	/** Forgets the inserted objects, puts the updated ones back to their snapshot, undeletes. */
	public void revert() {
		for (EOEnterpriseObject eo : new ArrayList<EOEnterpriseObject>(inserted)) {
			forgetObject(eo);
		}
		deleted.clear();
		for (EOEnterpriseObject eo : objectsByGlobalID.values()) {
			if (isChanged(eo)) {
				record(eo).restoreSnapshot(snapshots.get(eo));
			}
		}
	}

	// ---- fetching and refreshing

	public NSArray objectsWithFetchSpecification(EOFetchSpecification fs) {
		Set<EOEnterpriseObject> modifies = Collections.newSetFromMap(new IdentityHashMap<EOEnterpriseObject, Boolean>());
		modifies.addAll(updatedObjects());
		NSArray<?> res = rootObjectStore().objectsWithFetchSpecification(fs, this);
		if (res == null) {
			return new NSArray<Object>();
		}
		// the fetched values are now the committed ones (unless the object holds pending changes
		// that the fetch did not overwrite)
		for (Object o : res) {
			EOEnterpriseObject eo = (EOEnterpriseObject) o;
			if (globalIDsByObject.containsKey(eo) && !inserted.contains(eo) && !record(eo).fault
					&& (!modifies.contains(eo) || fs.refreshesRefetchedObjects())) {
				snapshots.put(eo, record(eo).snapshot());
			}
		}
		return res;
	}

	/** Turns the objects registered under these global IDs back into faults (their pending changes
	 * are lost); they are read again from the store at the next access. */
	public void invalidateObjectsWithGlobalIDs(NSArray gids) {
		NSMutableArray<EOGlobalID> valides = new NSMutableArray<EOGlobalID>();
		for (Object o : gids) {
			EOEnterpriseObject eo = objectForGlobalID((EOGlobalID) o);
			if (eo == null || inserted.contains(eo)) {
				continue;
			}
			valides.add((EOGlobalID) o);
			deleted.remove(eo);
			snapshots.remove(eo);
			record(eo).turnIntoFault();
		}
		if (!valides.isEmpty()) {
			rootObjectStore().invalidateObjectsWithGlobalIDs(valides);
		}
	}

	public void invalidateAllObjects() {
		invalidateObjectsWithGlobalIDs(new NSArray<EOGlobalID>(objectsByGlobalID.keySet()));
	}
}
