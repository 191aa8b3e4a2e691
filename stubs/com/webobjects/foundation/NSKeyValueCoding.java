/* Stand-in for WebObjects' NSKeyValueCoding (com.webobjects.foundation): reading and writing a
 * property by its key name, on maps, on objects implementing this interface and on plain objects
 * through their accessor methods (key(), getKey(), isKey() / setKey(value)). */
package com.webobjects.foundation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public interface NSKeyValueCoding {

	Object valueForKey(String key);

	void takeValueForKey(Object value, String key);

	public static class UnknownKeyException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public UnknownKeyException(String message) {
			super(message);
		}
	}

	/** Key-value coding on any object. */
	public static class Utility {

		private Utility() {
		}

		public static Object valueForKey(Object object, String key) {
			if (object == null) {
				return null;
			}
			if (object instanceof NSKeyValueCoding) {
				return ((NSKeyValueCoding) object).valueForKey(key);
			}
			if (object instanceof Map) {
				return ((Map<?, ?>) object).get(key);
			}
			return DefaultImplementation.valueForKey(object, key);
		}

		@SuppressWarnings("unchecked")
		public static void takeValueForKey(Object object, Object value, String key) {
			if (object instanceof NSKeyValueCoding) {
				((NSKeyValueCoding) object).takeValueForKey(value, key);
			} else if (object instanceof Map) {
				((Map<Object, Object>) object).put(key, value);
			} else if (object != null) {
				DefaultImplementation.takeValueForKey(object, value, key);
			}
		}
	}

	/** Key-value coding through public accessor methods only; throws UnknownKeyException. */
	public static class DefaultImplementation {

		private static final Map<Class<?>, Map<String, Optional<Method>>> GETTERS = new ConcurrentHashMap<>();

		private DefaultImplementation() {
		}

		/**
		 * Getters are searched only among public methods named key, getKey or isKey. WebObjects
		 * also tries the underscore forms and instance variables, so keys that need those throw
		 * UnknownKeyException here.
		 */
		public static Object valueForKey(Object object, String key) {
			Method m = GETTERS.computeIfAbsent(object.getClass(), c -> new ConcurrentHashMap<>())
					.computeIfAbsent(key, k -> Optional.ofNullable(getter(object.getClass(), k))).orElse(null);
			if (m == null) {
				throw new UnknownKeyException("Clé inconnue '" + key + "' pour " + object.getClass().getName());
			}
			return invoke(m, object);
		}

		public static void takeValueForKey(Object object, Object value, String key) {
			// Only a public setKey method is tried, with no underscore form or field fallback as
			// in WebObjects.
			String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
			for (Method m : object.getClass().getMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
						&& accepts(m.getParameterTypes()[0], value)) {
					invoke(m, object, value);
					return;
				}
			}
			throw new UnknownKeyException("Clé inconnue '" + key + "' pour " + object.getClass().getName());
		}

		private static Method getter(Class<?> c, String key) {
			String cap = Character.toUpperCase(key.charAt(0)) + key.substring(1);
			for (String name : new String[] {key, "get" + cap, "is" + cap}) {
				try {
					Method m = c.getMethod(name);
					if (!Modifier.isStatic(m.getModifiers()) && m.getReturnType() != void.class) {
						m.trySetAccessible();
						return m;
					}
				} catch (NoSuchMethodException e) {
					// next form
				}
			}
			return null;
		}

		private static boolean accepts(Class<?> type, Object value) {
			if (value == null) {
				return !type.isPrimitive();
			}
			if (type.isPrimitive()) {
				return Number.class.isInstance(value) && type != boolean.class && type != char.class
						|| value instanceof Boolean && type == boolean.class
						|| value instanceof Character && type == char.class;
			}
			return type.isInstance(value);
		}

		private static Object invoke(Method m, Object object, Object... args) {
			try {
				m.trySetAccessible();
				return m.invoke(object, args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new IllegalStateException(cause);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
