/*
 * Holds the Jersey HTTP client and a GfcObjectMapper that are shared by the REST helpers, and
 * leaves the base WebTarget to subclasses. The client is configured once, at construction, with
 * Jackson JSON support and a custom mapper provider. getApplicationURL finds the server's base URL
 * from a WebObjects editing context so that a subclass can point its target there.
 */
package org.zalmerix.gfcmissions.client.rest;

import com.webobjects.eoapplication.EOApplication;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eodistribution.client.EODistributedObjectStore;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.zalmerix.application.client.rest.JerseyObjectMapperProvider;
import org.zalmerix.application.common.rest.GfcObjectMapper;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GfcHttpClientHolder {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(GfcHttpClientHolder.class);
	
	private GfcObjectMapper objectMapper;
	/**
	 * Registering the provider together with JacksonFeature makes Jersey use the application's
	 * mapper settings when it reads and writes JSON.
	 */
	private ClientConfig clientConfig = new ClientConfig().register(JerseyObjectMapperProvider.class).register(JacksonFeature.class);
	/**
	 * One client per holder instance, built from the config above and reused for every request.
	 */
	private Client client = ClientBuilder.newClient(clientConfig);
	
	public GfcHttpClientHolder() {
		objectMapper = new GfcObjectMapper();
	}

	/**
	 * Works out the application base URL from the editing context's object stores. It returns null
	 * if the reflective read fails.
	 */
	protected String getApplicationURL(EOEditingContext edc) {
		try {
			// Reads the private "_url" field of the parent store's distribution channel through
			// reflection, forcing access, because nothing public exposes it.
			String _url = (String)(FieldUtils.readDeclaredField( ((EODistributedObjectStore)edc.parentObjectStore()).distributionChannel(), "_url", true ));

			// numéro d'instance éventuel placé juste après le segment ".woa"
			String instance = "";
			if ( _url.contains(".woa"))
			{
				// The URL is split on "/" and scanned for a numeric segment right after one ending
				// in ".woa". For example, segments "App.woa", "3" give instance "3", while a
				// following "wo" or non-numeric segment is skipped. If there are several matches,
				// the last one wins.
				String [] valeurs = _url.split("/");
				for (int i=0; i<valeurs.length; i++)
				{
					if (valeurs[i].endsWith(".woa") && i+1<valeurs.length &&
							!"wo".equals(valeurs[i+1]) &&
							StringUtils.isNumeric(valeurs[i+1]))
					{
						instance = valeurs[i+1];
					}
				}
			}

			// The base URL comes from the root store's connection dictionary. The instance number
			// found above, if any, is appended after a slash.
			String url = (String)((EODistributedObjectStore)edc.rootObjectStore()).distributionChannel().connectionDictionary().get("applicationURL");
			if (!instance.isEmpty())
				url = url +"/"+instance;
			// A non-empty URL that is not local is used as is. A local or empty one gets
			// "/cgi-bin/WebObjects/<appName>.woa" appended.
			if (!url.isEmpty() && !url.contains("localhost") && !url.startsWith("127.0.0"))
				return url;
			else {
				String appName = com.webobjects.eoapplication.EOApplication.sharedApplication().applicationName();
				url = url +"/cgi-bin/WebObjects/"+appName+".woa";
				return url;
			}
		} catch (SecurityException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (IllegalArgumentException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (IllegalAccessException e) {
			LOGGER.error(e.getMessage(),e);
		}
		// Reached only after one of the three reflection-related exceptions above has been logged.
		return null;
	}
	
    public GfcObjectMapper getMapper() {
        return objectMapper;
    }
    
    public Client getClient() {
        return client;
    }

	/**
	 * Each subclass supplies the base target that all helper paths are appended to.
	 */
	public abstract WebTarget getWebTarget();
	
}
