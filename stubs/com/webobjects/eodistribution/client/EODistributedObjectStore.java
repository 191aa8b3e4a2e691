/* Stand-in for WebObjects' EODistributedObjectStore (com.webobjects.eodistribution.client): the
 * client's object store; here the server is in the same process, so every call is passed on to
 * the delegate store (the server replacement). */
package com.webobjects.eodistribution.client;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.eocontrol.EOObjectStore;
import com.webobjects.foundation.NSArray;

public class EODistributedObjectStore extends EOObjectStore {

	private final EODistributionChannel distributionChannel;
	private final EOObjectStore delegate;

	/**
	 * The WebObjects constructor takes only the channel. Here the delegate does all the work, and
	 * the channel is only stored and handed back by distributionChannel().
	 */
	public EODistributedObjectStore(EODistributionChannel distributionChannel, EOObjectStore delegate) {
		this.distributionChannel = distributionChannel;
		this.delegate = delegate;
	}

	public EODistributionChannel distributionChannel() {
		return distributionChannel;
	}

	@Override
	public NSArray objectsWithFetchSpecification(EOFetchSpecification fs, EOEditingContext ec) {
		return delegate.objectsWithFetchSpecification(fs, ec);
	}

	@Override
	public void initializeObject(EOEnterpriseObject eo, EOGlobalID gid, EOEditingContext ec) {
		delegate.initializeObject(eo, gid, ec);
	}

	@Override
	public NSArray objectsForSourceGlobalID(EOGlobalID gid, String name, EOEditingContext ec) {
		return delegate.objectsForSourceGlobalID(gid, name, ec);
	}

	@Override
	public void saveChangesInEditingContext(EOEditingContext ec) {
		delegate.saveChangesInEditingContext(ec);
	}

	@Override
	public void invalidateObjectsWithGlobalIDs(NSArray gids) {
		delegate.invalidateObjectsWithGlobalIDs(gids);
	}

	@Override
	public Object invokeRemoteMethod(EOEditingContext ec, String keyPath, String methodName, Class[] argTypes, Object[] args) {
		return delegate.invokeRemoteMethod(ec, keyPath, methodName, argTypes, args);
	}
}
