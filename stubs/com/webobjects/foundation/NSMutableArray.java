/* Stand-in for WebObjects' NSMutableArray (com.webobjects.foundation): the modifiable NSArray. */
package com.webobjects.foundation;

import java.util.Collection;

public class NSMutableArray<E> extends NSArray<E> {

	private static final long serialVersionUID = 1L;

	public NSMutableArray() {
		super();
	}

	public NSMutableArray(Collection<? extends E> objects) {
		super(objects);
	}

	/**
	 * This stub accepts a null element, unlike WebObjects, which throws.
	 */
	public void addObject(E object) {
		add(object);
	}
}
