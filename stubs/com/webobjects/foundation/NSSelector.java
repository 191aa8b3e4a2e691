/* Stand-in for WebObjects' NSSelector (com.webobjects.foundation): here only a named constant
 * identifying a qualifier operator or a sort direction. */
package com.webobjects.foundation;

public final class NSSelector {

	private final String name;

	public NSSelector(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NSSelector && ((NSSelector) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
