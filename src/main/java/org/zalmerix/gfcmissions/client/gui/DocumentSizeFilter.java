package org.zalmerix.gfcmissions.client.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Limits a document to a maximum number of characters: typed or pasted text is cut to the room
 * left, and a beep tells that some of it was dropped.
 */
public class DocumentSizeFilter extends DocumentFilter {

	private final int maxCaracteres;

	public DocumentSizeFilter(int maxCaracteres) {
		this.maxCaracteres = maxCaracteres;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String texte, AttributeSet attr) throws BadLocationException {
		// An insert is a replace of zero characters, so one size check covers both typing and
		// pasting.
		replace(fb, offset, 0, texte, attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int longueur, String texte, AttributeSet attrs) throws BadLocationException {
		// Null text only removes the range, so it can never push the document past the limit.
		if (texte == null) {
			super.replace(fb, offset, longueur, texte, attrs);
			return;
		}
		// This is the room left once the replaced range is gone. With a limit of 10, 8 characters
		// present and 3 selected, place is 5.
		int place = maxCaracteres - (fb.getDocument().getLength() - longueur);
		if (texte.length() > place) {
			Toolkit.getDefaultToolkit().beep();
			// place is negative when the document already holds more than the limit. Math.max
			// keeps substring from throwing, and nothing is inserted.
			texte = texte.substring(0, Math.max(place, 0));
		}
		super.replace(fb, offset, longueur, texte, attrs);
	}
}
