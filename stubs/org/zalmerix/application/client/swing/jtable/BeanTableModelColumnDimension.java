/*
 * Stand-in for the framework's BeanTableModelColumnDimension
 * (org.zalmerix.application.client.swing.jtable): the minimum and maximum width, in pixels, of a
 * BeanJTable column (null: no limit).
 */
package org.zalmerix.application.client.swing.jtable;

public class BeanTableModelColumnDimension {

	private final Integer largeurMin;
	private final Integer largeurMax;

	public BeanTableModelColumnDimension(Integer largeurMin, Integer largeurMax) {
		this.largeurMin = largeurMin;
		this.largeurMax = largeurMax;
	}

	public Integer getLargeurMin() {
		return largeurMin;
	}

	public Integer getLargeurMax() {
		return largeurMax;
	}
}
