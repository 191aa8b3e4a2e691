/* Stand-in for WebObjects' NSKeyValueCodingAdditions (com.webobjects.foundation): key paths
 * ("toMission.toIndividu.nomUsuel"), followed key by key with NSKeyValueCoding. */
package com.webobjects.foundation;

public interface NSKeyValueCodingAdditions extends NSKeyValueCoding {

	Object valueForKeyPath(String keyPath);

	void takeValueForKeyPath(Object value, String keyPath);

	public static class Utility {

		private Utility() {
		}

		/** The value at the end of the path; null as soon as a step gives null. Through a to-many
		 * step the result is an array (of arrays...) of values. */
		public static Object valueForKeyPath(Object object, String keyPath) {
			Object current = object;
			// No @ operators (such as @count) here, unlike WebObjects' key paths.
			for (String key : keyPath.split("\\.")) {
				if (current == null) {
					return null;
				}
				current = NSKeyValueCoding.Utility.valueForKey(current, key);
			}
			return current;
		}

		public static void takeValueForKeyPath(Object object, Object value, String keyPath) {
			int dot = keyPath.lastIndexOf('.');
			Object target = dot < 0 ? object : valueForKeyPath(object, keyPath.substring(0, dot));
			if (target != null) {
				NSKeyValueCoding.Utility.takeValueForKey(target, value, keyPath.substring(dot + 1));
			}
		}
	}
}
