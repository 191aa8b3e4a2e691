/*
 * Stand-in for the framework's ZUiUtil (org.zalmerix.application.client.swing): small Swing
 * helpers (buttons built from actions, a row of components, centring a window on the screen).
 */
package org.zalmerix.application.client.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ZUiUtil {

	/** Un bouton de largeur x hauteur pixels par action. */
	public static List<JButton> getButtonListFromActionList(List<? extends Action> actions, int largeur, int hauteur) {
		List<JButton> boutons = new ArrayList<JButton>();
		for (Action action : actions) {
			JButton bouton = new JButton(action);
			bouton.setPreferredSize(new Dimension(largeur, hauteur));
			boutons.add(bouton);
		}
		return boutons;
	}

	/** Les composants côte à côte, sur une ligne. */
	public static JPanel buildGridLine(List<? extends Component> composants) {
		JPanel ligne = new JPanel(new GridLayout(1, composants.size(), 5, 0));
		for (Component composant : composants) {
			ligne.add(composant);
		}
		return ligne;
	}

	public static void centerWindow(Window fenetre) {
		fenetre.setLocationRelativeTo(null);
	}
}
