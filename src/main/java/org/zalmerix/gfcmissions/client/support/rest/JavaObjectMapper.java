package org.zalmerix.gfcmissions.client.support.rest;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.UncheckedIOException;

import org.zalmerix.application.common.rest.GfcObjectMapper;

/**
 * Writes request bodies as JSON with the application's object mapper, throwing only unchecked
 * exceptions.
 */
public class JavaObjectMapper {

	/**
	 * All serialisation goes through the application's shared GfcObjectMapper, so its settings
	 * apply to every request body.
	 */
	private final GfcObjectMapper mapper;

	public JavaObjectMapper(GfcObjectMapper mapper) {
		this.mapper = mapper;
	}

	/**
	 * A value that cannot be serialised throws UncheckedIOException wrapping Jackson's exception.
	 */
	public String writeValueAsString(Object value) {
		try {
			return mapper.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			// The JsonProcessingException stays as the cause, so its message and stack reach
			// whoever catches the unchecked exception.
			throw new UncheckedIOException(e);
		}
	}
}
