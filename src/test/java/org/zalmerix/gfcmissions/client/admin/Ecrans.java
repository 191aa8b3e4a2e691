package org.zalmerix.gfcmissions.client.admin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;

import org.zalmerix.gfcmissions.ClientDeTest;
import org.zalmerix.gfcmissions.Dialogues;

/** The administration, tools and editions screens as their menu opens them, for the job tests. */
final class Ecrans {

	private Ecrans() {
	}

	/** The last message the reminders recorded (MESSAGERIE.MESSAGE): "sender|recipients|subject", then its body. */
	static String[] dernierMessage() throws SQLException {
		try (Connection cnx = ClientDeTest.store().base().connexion();
				ResultSet message = cnx.createStatement().executeQuery("SELECT EXPEDITEUR, DESTINATAIRES, OBJET, CORPS FROM MESSAGERIE.MESSAGE ORDER BY ID_MESSAGE DESC")) {
			if (!message.next()) {
				throw new AssertionError("Aucun message enregistré");
			}
			return new String[] { message.getString(1) + "|" + message.getString(2) + "|" + message.getString(3), message.getString(4) };
		}
	}

	/**
	 * Clicks the item of the main window's menu bar at that path ("Administration > Taux > Taux Repas"), answering
	 * the dialogs it opens; gives back their messages.
	 */
	static List<String> menu(String chemin, Object... reponses) {
		MenuElement courant = ClientDeTest.fenetre().getJMenuBar();
		// Steps are split on " > " with its spaces, and each step searches only under the element
		// found by the previous one.
		for (String texte : chemin.split(" > ")) {
			courant = sousMenu(courant, texte);
			if (courant == null) {
				throw new AssertionError("Pas de menu " + texte);
			}
		}
		// The last element found is clicked inside Dialogues.pendant, so the dialogs it opens are
		// answered with the given responses, in order.
		return Dialogues.pendant(((JMenuItem) courant)::doClick, reponses);
	}

	private static MenuElement sousMenu(MenuElement menu, String texte) {
		for (MenuElement element : menu.getSubElements()) {
			// A JMenu's sub-elements are its JPopupMenu, so the search steps through that popup to
			// reach the items. The JMenuBar's own sub-elements are matched directly.
			MenuElement trouve = element instanceof JPopupMenu ? sousMenu(element, texte) : element;
			// Labels are compared after trim, so padded menu texts still match. The first match in
			// menu order wins.
			if (trouve instanceof JMenuItem && texte.equals(((JMenuItem) trouve).getText().trim())) {
				return trouve;
			}
		}
		return null;
	}

	/** The window of that class the menu has shown. */
	static <T extends Window> T fenetre(Class<T> type) {
		for (Window fenetre : Window.getWindows()) {
			// isShowing skips windows that Window.getWindows still lists after they were hidden or
			// disposed. The first showing instance found wins.
			if (type.isInstance(fenetre) && fenetre.isShowing()) {
				return type.cast(fenetre);
			}
		}
		throw new AssertionError("Pas de fenêtre " + type.getSimpleName());
	}

	/** The values of that column, as the table lists them. */
	static List<String> colonne(JTable table, int colonne) {
		List<String> valeurs = new ArrayList<String>();
		for (int ligne = 0; ligne < table.getRowCount(); ligne++) {
			// Rows are read in view order, and a null cell becomes the text "null".
			valeurs.add(String.valueOf(table.getValueAt(ligne, colonne)));
		}
		return valeurs;
	}

	/** The first component of that class in the container. */
	static <T> T composant(Container conteneur, Class<T> type) {
		for (Component composant : conteneur.getComponents()) {
			// The search is depth-first, so a match inside an earlier child container wins over a
			// later sibling. Null comes back when nothing matches.
			T trouve = type.isInstance(composant) ? type.cast(composant) : composant instanceof Container ? composant((Container) composant, type) : null;
			if (trouve != null) {
				return trouve;
			}
		}
		return null;
	}

	/** A component a view keeps in a protected field (DistancesView). */
	@SuppressWarnings("unchecked")
	static <T> T champ(Object vue, String nom) {
		// Walks up the class chain so fields declared in a superclass are found. The first class
		// declaring the name wins.
		for (Class<?> classe = vue.getClass(); classe != null; classe = classe.getSuperclass()) {
			try {
				Field champ = classe.getDeclaredField(nom);
				champ.setAccessible(true);
				// The cast is unchecked, so a wrong T only fails where the caller uses the result.
				return (T) champ.get(vue);
			} catch (NoSuchFieldException e) {
				// in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("Pas de champ " + nom);
	}
}
