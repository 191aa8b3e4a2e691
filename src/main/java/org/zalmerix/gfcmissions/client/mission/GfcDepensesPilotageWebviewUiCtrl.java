/*
 * Opens the web page for a given DP number in the system's default browser. The base URL is read
 * once, at construction, from the client parameter manager. debranchementPilotage() joins the base
 * URL to a fixed suffix, adding a slash only when the base lacks one, and puts the number in with
 * String.format. URI and browser errors are logged, not thrown.
 */
package org.zalmerix.gfcmissions.client.mission;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.zalmerix.gfcmissions.client.GFCMissionsClientParamManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GfcDepensesPilotageWebviewUiCtrl {
	private static final String SLASH = "/";
	/**
	 * %s is replaced by the DP number. For example, a base ending in "app" and number 42 give
	 * "app/wa/pilotage?numeroDp=42".
	 */
	private static final String WEBVIEW_PATTERN_SUFFIX = "wa/pilotage?numeroDp=%s";
	private static final Logger LOGGER = LoggerFactory.getLogger(GfcDepensesPilotageWebviewUiCtrl.class);
	
   
	private String baseURL;

	private final HashMap<String,String> queryParams = new HashMap<>(); 
	
	public GfcDepensesPilotageWebviewUiCtrl() {
		baseURL = GFCMissionsClientParamManager.instance().getGfcDepensesBaseUrl();
	}
	
	public void debranchementPilotage(String numeroDp) {
		String targetURL;
		if (baseURL.endsWith(SLASH)) {
			targetURL = baseURL + WEBVIEW_PATTERN_SUFFIX;
		} else {
			targetURL = baseURL + SLASH + WEBVIEW_PATTERN_SUFFIX;
		}
		try {
			LOGGER.debug("Débranchement vers dépenses : {} pour la DP: {}", targetURL, numeroDp);
			// The number is inserted as given; a value that makes the URI invalid raises
			// URISyntaxException, which is logged, and no browser opens.
			URI uri = new URI(String.format(targetURL, numeroDp));
		    Desktop.getDesktop().browse(uri);	
		} catch (IOException e1) {
			LOGGER.error(e1.getMessage(), e1);
		} catch (URISyntaxException e1) {
			LOGGER.error(e1.getMessage(), e1);
		}
	}
    
}
