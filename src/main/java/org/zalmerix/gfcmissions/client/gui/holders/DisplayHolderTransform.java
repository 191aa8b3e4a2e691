/*
 * Converts a list of entities into display holders by calling the holder class's one-argument
 * constructor through reflection. Null entries and entities whose holder cannot be built are left
 * out of the result.
 */
package org.zalmerix.gfcmissions.client.gui.holders;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayHolderTransform {

	private static final Logger LOGGER = LoggerFactory.getLogger(DisplayHolderTransform.class);

	@SuppressWarnings("unchecked")
	public static <T, H extends DisplayGenericHolder<T>> List<H> transformIntoHolders(List<T> list, final Class<H> clazzConcreteHolder) {

		Function<T, H> listMapper = new Function<T, H>() {

			@Override
			public H apply(T object) {
				try {
					// getConstructor looks up the element's runtime class, so the holder needs a
					// public constructor declared with exactly that class; any lookup or
					// construction failure is logged and maps to null.
					return object != null ? clazzConcreteHolder.getConstructor(object.getClass()).newInstance(object) : null;
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					return null;
				}
			}

		};
		// transform and filter are lazy views; copying into a new ArrayList runs the mapper once
		// per element and drops the nulls, so the result can be shorter than the input.
		return Lists.newArrayList(Collections2.filter(Collections2.transform(list, listMapper), Predicates.notNull()));
	}

}
