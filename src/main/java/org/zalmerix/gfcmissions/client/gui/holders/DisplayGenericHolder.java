/*
 * Base for the display holders: it keeps one wrapped value, makes subclasses supply the display
 * text, and defines equality and hashing purely on that value, so holders wrapping equal objects
 * can be found by equals in lists.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import com.google.common.base.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DisplayGenericHolder<T> {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayGenericHolder.class);

    protected T data;

    public DisplayGenericHolder(T data) {
        this.data = data;
    }

    public T getData() {
    	return data;
    }

    public abstract String toString();

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
		// Exact class comparison means a holder and a subclass holder, such as a star variant,
		// wrapping the same object are never equal.
		if (getClass() != o.getClass()) {
            return false;
        }
        final DisplayGenericHolder<T> displayGenericHolder = (DisplayGenericHolder<T>) o;
        return (data != null && data.equals(displayGenericHolder.getData())) || (data == null && displayGenericHolder.getData() == null);
    }

    @Override
    public int hashCode() {
    	if (data == null) {
    		// Every empty holder gets the same constant hash, consistent with equals treating two
    		// null payloads as equal.
    		return Objects.hashCode(data);
    	} else {
			return data.hashCode();
		}
    }

}
