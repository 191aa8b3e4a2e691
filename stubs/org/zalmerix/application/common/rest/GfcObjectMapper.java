/*
 * Stand-in for the framework's GfcObjectMapper (org.zalmerix.application.common.rest): the Jackson
 * ObjectMapper both ends of the REST resources use. java.time values (LocalDateTime...) are written
 * as ISO-8601 text ("2024-03-01T08:30:00"), java.util.Date values as ISO-8601 text with the offset
 * of the JVM's time zone ("2024-03-01T08:30:00.000+01:00"); both are read back the same way, and
 * properties a bean doesn't know are ignored.
 */
package org.zalmerix.application.common.rest;

import java.util.TimeZone;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.util.StdDateFormat;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

public class GfcObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = 1L;

	public GfcObjectMapper() {
		registerModule(new JavaTimeModule());
		disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
		disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		setDateFormat(new StdDateFormat().withColonInTimeZone(true));
		setTimeZone(TimeZone.getDefault());
	}
}
