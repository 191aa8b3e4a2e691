/*
 * Stand-in for the framework's NumberDecimalDocument (org.zalmerix.application.client.swing): a
 * text field Document accepting only a decimal number with at most the given count of integer and
 * decimal digits (comma or point as separator).
 */
package org.zalmerix.application.client.swing;

import java.awt.Toolkit;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberDecimalDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private final Pattern modele;

	public NumberDecimalDocument(int nbChiffresEntiers, int nbDecimales) {
		modele = Pattern.compile("\\d{0," + nbChiffresEntiers + "}([.,]\\d{0," + nbDecimales + "})?");
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		String texte = getText(0, getLength());
		if (modele.matcher(texte.substring(0, offs) + str + texte.substring(offs)).matches()) {
			super.insertString(offs, str, a);
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
