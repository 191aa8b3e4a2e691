/* Stand-in for WebObjects' EOGlobalID (com.webobjects.eocontrol): identifies an enterprise object
 * independently of any editing context. */
package com.webobjects.eocontrol;

public abstract class EOGlobalID {

	public boolean isTemporary() {
		return false;
	}
}
