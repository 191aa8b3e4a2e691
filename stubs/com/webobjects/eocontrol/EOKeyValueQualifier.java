/* Stand-in for WebObjects' EOKeyValueQualifier (com.webobjects.eocontrol): "key operator value",
 * key being a key path; like / caseInsensitiveLike take * (any run) and ? (one character) as
 * wildcards; = null and <> null test for an empty value. */
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class EOKeyValueQualifier extends EOQualifier {

	private final String key;
	private final NSSelector selector;
	private final Object value;
	private Pattern motif;

	public EOKeyValueQualifier(String key, NSSelector selector, Object value) {
		this.key = key;
		this.selector = selector;
		this.value = value;
	}

	public String key() {
		return key;
	}

	public NSSelector selector() {
		return selector;
	}

	public Object value() {
		return value;
	}

	@Override
	public boolean evaluateWithObject(Object object) {
		List<Object> valeurs = new ArrayList<Object>();
		EOQualifier.valuesForKeyPath(object, key, valeurs);
		for (Object v : valeurs) {
			if (tester(v)) {
				return true;
			}
		}
		return false;
	}

	private boolean tester(Object v) {
		if (QualifierOperatorEqual.equals(selector)) {
			return EOSortOrdering.sameValue(v, value);
		}
		if (QualifierOperatorNotEqual.equals(selector)) {
			return !EOSortOrdering.sameValue(v, value);
		}
		if (QualifierOperatorLike.equals(selector) || QualifierOperatorCaseInsensitiveLike.equals(selector)) {
			return v != null && value != null && motif().matcher(v.toString()).matches();
		}
		if (v == null || value == null) {
			return false;
		}
		int c = EOSortOrdering.compareValues(v, value);
		if (QualifierOperatorLessThan.equals(selector)) {
			return c < 0;
		}
		if (QualifierOperatorLessThanOrEqualTo.equals(selector)) {
			return c <= 0;
		}
		if (QualifierOperatorGreaterThan.equals(selector)) {
			return c > 0;
		}
		if (QualifierOperatorGreaterThanOrEqualTo.equals(selector)) {
			return c >= 0;
		}
		// Any selector other than the eight defined in EOQualifier throws here, whereas the
		// WebObjects class also evaluates further operators such as contains.
		throw new IllegalStateException("Opérateur non géré : " + selector);
	}

	private Pattern motif() {
		if (motif == null) {
			StringBuilder regex = new StringBuilder();
			StringBuilder texte = new StringBuilder();
			for (char c : value.toString().toCharArray()) {
				if (c == '*' || c == '?') {
					regex.append(Pattern.quote(texte.toString())).append(c == '*' ? ".*" : ".");
					texte.setLength(0);
				} else {
					texte.append(c);
				}
			}
			regex.append(Pattern.quote(texte.toString()));
			int flags = Pattern.DOTALL;
			if (QualifierOperatorCaseInsensitiveLike.equals(selector)) {
				flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
			}
			motif = Pattern.compile(regex.toString(), flags);
		}
		return motif;
	}

	@Override
	public String toString() {
		return "(" + key + " " + selector.name() + " " + (value instanceof String ? "'" + value + "'" : String.valueOf(value)) + ")";
	}
}
