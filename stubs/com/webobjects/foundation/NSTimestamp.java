/* Stand-in for WebObjects' NSTimestamp (com.webobjects.foundation): a java.sql.Timestamp. */
package com.webobjects.foundation;

import java.sql.Timestamp;
import java.util.Date;

public class NSTimestamp extends Timestamp {

	private static final long serialVersionUID = 1L;

	public NSTimestamp() {
		this(System.currentTimeMillis());
	}

	public NSTimestamp(long time) {
		super(time);
	}

	public NSTimestamp(Date date) {
		super(date.getTime());
		if (date instanceof Timestamp) {
			setNanos(((Timestamp) date).getNanos());
		}
	}
}
