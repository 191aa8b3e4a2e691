/*
 * Shows modal JOptionPane dialogs from one lazily created shared instance; each call blocks until
 * the user closes the dialog, which is parented to the window that currently has keyboard focus.
 */
package org.zalmerix.gfcmissions.common.utilities;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Boîtes de dialogue modales (information, erreur, confirmation) centrées sur la fenêtre active.
 */
public class MsgPanel {

	private static MsgPanel sharedInstance;

	private MsgPanel() {
	}

	public static synchronized MsgPanel sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new MsgPanel();
		}
		return sharedInstance;
	}

	public void runInformationDialog(String titre, String message) {
		JOptionPane.showMessageDialog(fenetreActive(), message, titre, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Information dont le texte, long, défile dans une zone de texte. */
	public void runLargeInformationDialog(String titre, String message) {
		// A read-only, word-wrapped area inside a 500 by 250 scroll pane bounds the dialog for any
		// message length; caret position 0 makes the view start at the top.
		JTextArea texte = new JTextArea(message);
		texte.setEditable(false);
		texte.setLineWrap(true);
		texte.setWrapStyleWord(true);
		texte.setCaretPosition(0);
		JScrollPane defilement = new JScrollPane(texte);
		defilement.setPreferredSize(new Dimension(500, 250));
		JOptionPane.showMessageDialog(fenetreActive(), defilement, titre, JOptionPane.INFORMATION_MESSAGE);
	}

	public void runErrorDialog(String titre, String message) {
		JOptionPane.showMessageDialog(fenetreActive(), message, titre, JOptionPane.ERROR_MESSAGE);
	}

	/** Demande une confirmation ; vrai si l'utilisateur répond Oui. */
	public boolean runConfirmationDialog(String titre, String message) {
		// Custom labels replace the platform's Yes/No text; "Oui" sits at index 0, which equals
		// YES_OPTION, so answering "Non" or closing the dialog (-1) gives false.
		Object[] options = {"Oui", "Non"};
		return JOptionPane.showOptionDialog(fenetreActive(), message, titre, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]) == JOptionPane.YES_OPTION;
	}

	private static Window fenetreActive() {
		// Null when no window of the application is active; JOptionPane then falls back to its
		// default frame.
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}
}
