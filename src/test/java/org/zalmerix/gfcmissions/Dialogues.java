package org.zalmerix.gfcmissions;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Answers the modal dialogs an action opens (EODialogs, MsgPanel, JOptionPane, and the controllers' own modal
 * dialogs): the action runs on the event thread while a watcher thread takes each modal dialog that shows, in
 * turn, records its message (a JOptionPane's text, else the dialog's title) and answers it with the next
 * response. A String response presses the button of that text; a {@code Consumer<JDialog>} acts on the dialog
 * itself (fills fields, presses its buttons). A dialog with no response left is closed, its message recorded.
 */
public final class Dialogues {

	/**
	 * 30 s limit for the watcher; after it, dialogs still open are closed and recorded as
	 * unanswered.
	 */
	private static final long ATTENTE_MAX = 30000;

	private Dialogues() {
	}

	/**
	 * Runs the action on the event thread, answering its dialogs; gives back their messages, in order. An
	 * assertion or error in an answer is thrown here, once the action is over.
	 */
	public static List<String> pendant(Runnable action, Object... reponses) {
		// Synchronized lists: the watcher thread and the answers on the event thread add to them,
		// and this thread reads them.
		List<String> messages = Collections.synchronizedList(new ArrayList<String>());
		List<Throwable> erreurs = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread veilleur = new Thread(() -> veiller(messages, erreurs, reponses), "Dialogues");
		// A daemon thread, so a watcher still running cannot keep the JVM alive.
		veilleur.setDaemon(true);
		veilleur.start();
		try {
			// Blocks until the action ends; a modal dialog runs its own event loop, so answers
			// posted with invokeLater still run in the meantime.
			EventQueue.invokeAndWait(action);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// The action's RuntimeException is rethrown unwrapped; checked exceptions and Errors
			// are wrapped in IllegalStateException.
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			// Stops the watcher once the action is over, whether it succeeded or failed.
			veilleur.interrupt();
		}
		// Only the first failure from an answer is thrown; an Error is rethrown as an Error.
		if (!erreurs.isEmpty() && erreurs.get(0) instanceof Error) {
			throw (Error) erreurs.get(0);
		} else if (!erreurs.isEmpty()) {
			throw (RuntimeException) erreurs.get(0);
		}
		return new ArrayList<String>(messages);
	}

	/** The one message the action showed (fails when it showed none or several). */
	public static String message(Runnable action, Object... reponses) {
		List<String> messages = pendant(action, reponses);
		if (messages.size() != 1) {
			throw new AssertionError("Un message attendu : " + messages);
		}
		return messages.get(0);
	}

	private static void veiller(List<String> messages, List<Throwable> erreurs, Object[] reponses) {
		Map<Window, Boolean> vus = new IdentityHashMap<Window, Boolean>();
		int suivante = 0;
		long debut = System.currentTimeMillis();
		while (!Thread.currentThread().isInterrupted() && System.currentTimeMillis() - debut < ATTENTE_MAX) {
			// Closed dialogs are forgotten, so a dialog shown again is answered again.
			vus.keySet().removeIf(fenetre -> !fenetre.isShowing());
			JDialog dialogue = dialogueModal(vus);
			if (dialogue == null) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			// Marked before it is answered, since the answer runs later on the event thread and
			// the dialog stays showing until then.
			vus.put(dialogue, Boolean.TRUE);
			messages.add(texte(dialogue));
			// Responses are used in the order the dialogs appear; once they run out, null closes
			// the dialog.
			Object reponse = suivante < reponses.length ? reponses[suivante++] : null;
			// The answer runs on the event thread, as Swing requires.
			EventQueue.invokeLater(() -> repondre(dialogue, reponse, erreurs));
		}
		// Only reached without interruption, that is after ATTENTE_MAX.
		if (!Thread.currentThread().isInterrupted()) {
			// too long: the dialogs still open are closed, so that the test ends
			vus.clear();
			for (JDialog dialogue = dialogueModal(vus); dialogue != null; dialogue = dialogueModal(vus)) {
				vus.put(dialogue, Boolean.TRUE);
				messages.add("Sans réponse : " + texte(dialogue));
				JDialog aFermer = dialogue;
				EventQueue.invokeLater(() -> aFermer.setVisible(false));
			}
		}
	}

	private static JDialog dialogueModal(Map<Window, Boolean> vus) {
		for (Window fenetre : Window.getWindows()) {
			// Only modal JDialogs are taken; frames and non-modal dialogs are left alone.
			if (fenetre instanceof JDialog && ((JDialog) fenetre).isModal() && fenetre.isShowing() && !vus.containsKey(fenetre)) {
				return (JDialog) fenetre;
			}
		}
		return null;
	}

	/** An answer that fails (a wrong step of the test) hides the dialog, so that the test ends. */
	@SuppressWarnings("unchecked")
	private static void repondre(JDialog dialogue, Object reponse, List<Throwable> erreurs) {
		if (reponse instanceof Consumer) {
			try {
				((Consumer<JDialog>) reponse).accept(dialogue);
			} catch (RuntimeException | Error e) {
				erreurs.add(e);
			} finally {
				// Hidden after a Consumer even if the Consumer did not close it, so the action is
				// not left waiting on a failed step.
				if (dialogue.isShowing()) {
					dialogue.setVisible(false);
				}
			}
			return;
		}
		// A text with no matching button, or no response left, just hides the dialog as if it had
		// been closed.
		AbstractButton bouton = reponse == null ? null : bouton(dialogue, (String) reponse);
		if (bouton != null) {
			bouton.doClick();
		} else {
			dialogue.setVisible(false);
		}
	}

	/** The button of that text in the dialog, null if none. */
	public static AbstractButton bouton(Container conteneur, String texte) {
		for (Component composant : conteneur.getComponents()) {
			// Depth-first search; the first button with exactly that text wins.
			if (composant instanceof AbstractButton && texte.equals(((AbstractButton) composant).getText())) {
				return (AbstractButton) composant;
			}
			if (composant instanceof Container) {
				AbstractButton bouton = bouton((Container) composant, texte);
				if (bouton != null) {
					return bouton;
				}
			}
		}
		return null;
	}

	/** An answer that types the texts into the dialog's text fields, in order, then presses its button of that text. */
	public static Consumer<JDialog> saisir(String bouton, String... textes) {
		return dialogue -> {
			List<JTextField> champs = new ArrayList<JTextField>();
			champs(dialogue.getContentPane(), champs);
			for (int i = 0; i < textes.length; i++) {
				// Fields are filled in component order; more texts than fields throws
				// IndexOutOfBoundsException, which is recorded as a failed answer.
				champs.get(i).setText(textes[i]);
			}
			bouton(dialogue, bouton).doClick();
		};
	}

	private static void champs(Container conteneur, List<JTextField> champs) {
		for (Component composant : conteneur.getComponents()) {
			if (composant instanceof JTextField) {
				champs.add((JTextField) composant);
			} else if (composant instanceof Container) {
				champs((Container) composant, champs);
			}
		}
	}

	/** Selects the first item of the combo box whose text starts with that text (fails if none). */
	public static void choix(JComboBox<?> liste, String debut) {
		for (int i = 0; i < liste.getItemCount(); i++) {
			// Compares each item's String.valueOf, so the empty first item matches any empty
			// prefix.
			if (String.valueOf(liste.getItemAt(i)).startsWith(debut)) {
				liste.setSelectedIndex(i);
				return;
			}
		}
		throw new AssertionError("Pas de choix " + debut);
	}

	/** The user leaves the field: its focus listeners learn it. */
	public static void quitter(Component champ) {
		for (FocusListener ecouteur : champ.getFocusListeners()) {
			// The listeners are called directly: no real focus change happens and no other
			// component gains focus.
			ecouteur.focusLost(new FocusEvent(champ, FocusEvent.FOCUS_LOST));
		}
	}

	/** Selects the first row of the table showing that text in one of its cells (fails if none). */
	public static void ligne(JTable table, String texte) {
		for (int ligne = 0; ligne < table.getRowCount(); ligne++) {
			for (int colonne = 0; colonne < table.getColumnCount(); colonne++) {
				// Cells are compared through String.valueOf, so a null cell matches "null".
				if (texte.equals(String.valueOf(table.getValueAt(ligne, colonne)))) {
					table.setRowSelectionInterval(ligne, ligne);
					return;
				}
			}
		}
		throw new AssertionError("Pas de ligne " + texte);
	}

	private static String texte(JDialog dialogue) {
		JOptionPane panneau = premier(dialogue.getContentPane(), JOptionPane.class);
		if (panneau == null) {
			return dialogue.getTitle();
		}
		Object message = panneau.getMessage();
		// A component message, such as the scroll area of runLargeInformationDialog, is read from
		// its first text component.
		if (message instanceof Container) {
			JTextComponent zone = premier((Container) message, JTextComponent.class);
			return zone == null ? String.valueOf(message) : zone.getText();
		}
		return String.valueOf(message);
	}

	/** The first component of that type in the container (itself included), null if none. */
	public static <T> T premier(Container conteneur, Class<T> type) {
		// The container itself counts, so one that already has the searched type is returned at
		// once.
		if (type.isInstance(conteneur)) {
			return type.cast(conteneur);
		}
		for (Component composant : conteneur.getComponents()) {
			if (composant instanceof Container) {
				T trouve = premier((Container) composant, type);
				if (trouve != null) {
					return trouve;
				}
			}
		}
		return null;
	}
}
