/* Stand-in for WebObjects' EODistributionChannel (com.webobjects.eodistribution.client): the link
 * to the application server, described by its connection dictionary ("applicationURL"). The class
 * itself declares the String field _url, which GfcHttpClientHolder reads by reflection (so do not
 * subclass it). */
package com.webobjects.eodistribution.client;

import com.webobjects.foundation.NSDictionary;

public class EODistributionChannel {

	private final NSDictionary connectionDictionary;
	private final String _url;

	public EODistributionChannel(NSDictionary connectionDictionary) {
		this.connectionDictionary = new NSDictionary<Object, Object>(connectionDictionary);
		this._url = (String) connectionDictionary.get("applicationURL");
	}

	public NSDictionary connectionDictionary() {
		return connectionDictionary;
	}
}
