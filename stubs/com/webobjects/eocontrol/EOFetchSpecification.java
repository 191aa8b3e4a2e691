/* Stand-in for WebObjects' EOFetchSpecification (com.webobjects.eocontrol): what to fetch (entity,
 * qualifier, sort orderings) and how; read by the object store. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

/**
 * The qualifier and sort orderings are fixed by the constructor, while the WebObjects class also
 * offers setQualifier, setSortOrderings and a fetch limit.
 */
public class EOFetchSpecification {

	private final String entityName;
	private final EOQualifier qualifier;
	private final NSArray sortOrderings;
	private boolean isDeep;
	private boolean usesDistinct;
	private boolean refreshesRefetchedObjects;
	private NSArray prefetchingRelationshipKeyPaths;

	public EOFetchSpecification(String entityName, EOQualifier qualifier, NSArray sortOrderings) {
		this.entityName = entityName;
		this.qualifier = qualifier;
		this.sortOrderings = sortOrderings;
	}

	public String entityName() {
		return entityName;
	}

	public EOQualifier qualifier() {
		return qualifier;
	}

	public NSArray sortOrderings() {
		return sortOrderings;
	}

	public boolean isDeep() {
		return isDeep;
	}

	public void setIsDeep(boolean isDeep) {
		this.isDeep = isDeep;
	}

	public boolean usesDistinct() {
		return usesDistinct;
	}

	public void setUsesDistinct(boolean usesDistinct) {
		this.usesDistinct = usesDistinct;
	}

	public boolean refreshesRefetchedObjects() {
		return refreshesRefetchedObjects;
	}

	public void setRefreshesRefetchedObjects(boolean refreshesRefetchedObjects) {
		this.refreshesRefetchedObjects = refreshesRefetchedObjects;
	}

	public NSArray prefetchingRelationshipKeyPaths() {
		return prefetchingRelationshipKeyPaths;
	}

	public void setPrefetchingRelationshipKeyPaths(NSArray keyPaths) {
		this.prefetchingRelationshipKeyPaths = keyPaths;
	}
}
