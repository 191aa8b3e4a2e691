/* Stand-in for WebObjects' EODialogs (com.webobjects.eoapplication): modal message and
 * confirmation dialogs, shown with JOptionPane over the active window. */
package com.webobjects.eoapplication;

import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

public class EODialogs {

	private EODialogs() {
	}

	/** True if the user pressed the ok button. */
	public static boolean runConfirmOperationDialog(String title, String message, String ok, String cancel) {
		Object[] boutons = cancel == null ? new Object[] {ok} : new Object[] {ok, cancel};
		int choix = JOptionPane.showOptionDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), message, title,
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, boutons, ok);
		return choix == 0;
	}

	public static void runErrorDialog(String title, String message) {
		afficher(title, message, JOptionPane.ERROR_MESSAGE);
	}

	public static void runInformationDialog(String title, String message) {
		afficher(title, message, JOptionPane.INFORMATION_MESSAGE);
	}

	private static void afficher(String title, String message, int type) {
		JOptionPane.showMessageDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), message == null ? "" : message, title, type);
	}
}
