package org.zalmerix.gfcmissions.client.support.rest;

import com.webobjects.eocontrol.EOEditingContext;

import java.util.List;

import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;

import org.apache.commons.lang3.reflect.TypeUtils;
import org.zalmerix.gfcmissions.client.rest.GfcHttpClientHolder;

/**
 * Access to the REST resources of the missions server. Every instance shares one HTTP client,
 * whose base target is the application URL of the server the editing contexts are connected to;
 * the helpers of client.rest extend this class.
 */
public class GfcMissionsClientRest {

	public GfcMissionsClientRest() {
	}

	public GfcHttpClientHolder getHttpClientHolder() {
		return GfcMissionsHttpClientHolder.INSTANCE;
	}

	/**
	 * Type of a JSON array read back as a List of the given class, e.g. List&lt;Budget&gt;.
	 */
	public <T> GenericType<List<T>> getGenericListType(Class<T> clazz) {
		// TypeUtils.parameterize builds List<clazz> at run time; a GenericType written with the
		// type variable T would lose the element class through erasure.
		return new GenericType<List<T>>(TypeUtils.parameterize(List.class, clazz));
	}

	/**
	 * Serialises request bodies with the same mapper as the one that reads the answers.
	 */
	public JavaObjectMapper getGfcMissionsObjectMapper() {
		return GfcMissionsHttpClientHolder.JAVA_OBJECT_MAPPER;
	}

	/**
	 * The base target is worked out on first use, from the distribution channel of a new editing
	 * context (the default object store's), and kept: the server does not move during a session.
	 */
	private static class GfcMissionsHttpClientHolder extends GfcHttpClientHolder {

		/**
		 * INSTANCE must be declared before JAVA_OBJECT_MAPPER, because the mapper is built from
		 * INSTANCE.getMapper(); in the other order INSTANCE would still be null at that point.
		 */
		private static final GfcMissionsHttpClientHolder INSTANCE = new GfcMissionsHttpClientHolder();
		private static final JavaObjectMapper JAVA_OBJECT_MAPPER = new JavaObjectMapper(INSTANCE.getMapper());

		private WebTarget webTarget;

		@Override
		public synchronized WebTarget getWebTarget() {
			if (webTarget == null) {
				// The editing context is created only to reach the channel of the default object
				// store.
				webTarget = getClient().target(getApplicationURL(new EOEditingContext()));
			}
			return webTarget;
		}
	}
}
