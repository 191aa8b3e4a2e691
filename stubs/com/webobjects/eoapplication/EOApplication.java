/* Stand-in for WebObjects' EOApplication (com.webobjects.eoapplication): the client application;
 * the last one constructed is the shared one. Its name comes from the setting
 * -Dwo.applicationName (default "GfcMissions"). */
package com.webobjects.eoapplication;

public class EOApplication {

	private static EOApplication sharedApplication;

	public EOApplication() {
		sharedApplication = this;
	}

	public static EOApplication sharedApplication() {
		return sharedApplication;
	}

	public String applicationName() {
		return System.getProperty("wo.applicationName", "GfcMissions");
	}

	public void quit() {
		System.exit(0);
	}
}
