/*
 * Stand-in for the framework's JerseyObjectMapperProvider (org.zalmerix.application.client.rest):
 * the JAX-RS provider that gives Jersey's Jackson support the shared GfcObjectMapper.
 */
package org.zalmerix.application.client.rest;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.zalmerix.application.common.rest.GfcObjectMapper;

import com.fasterxml.jackson.databind.ObjectMapper;

@Provider
public class JerseyObjectMapperProvider implements ContextResolver<ObjectMapper> {

	private static final ObjectMapper MAPPER = new GfcObjectMapper();

	public ObjectMapper getContext(Class<?> type) {
		return MAPPER;
	}
}
