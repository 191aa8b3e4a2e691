package org.zalmerix.gfcmissions.client;

import java.awt.EventQueue;
import java.awt.Window;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.zalmerix.gfcmissions.Dialogues;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.gui.MissionSelectView;

import com.webobjects.eoapplication.client.EOClientApplicationSupport;

/**
 * The program started by its launcher in a JVM of its own, for DemarrageTest: each modal dialog is printed
 * ("DIALOGUE " and its message) and closed; once signed in, the menu items ("MENU Menu > item"), the header after
 * Ajouter ("MISSIONNAIRE " name and whether it may be changed) and the search dialog's creator are printed, then
 * Application > Quitter is clicked.
 */
public final class Lancement {

	private Lancement() {
	}

	public static void main(String[] args) throws Exception {
		// The watcher starts before the application so that dialogs shown during start-up are
		// already caught. It is a daemon thread, so it does not keep the JVM alive after Quitter.
		Thread veilleur = new Thread(Lancement::fermerLesDialogues, "dialogues");
		veilleur.setDaemon(true);
		veilleur.start();
		EOClientApplicationSupport.main(args);
		// The menu bar and the header are read and clicked on the event thread, once start-up has
		// returned.
		EventQueue.invokeAndWait(() -> {
			ApplicationClient app = (ApplicationClient) ApplicationClient.sharedApplication();
			JMenuItem quitter = null;
			JMenuBar barre = app.getMainWindow().getJMenuBar();
			for (int i = 0; i < barre.getMenuCount(); i++) {
				JMenu menu = barre.getMenu(i);
				for (int j = 0; j < menu.getItemCount(); j++) {
					JMenuItem item = menu.getItem(j);
					// JMenu.getItem gives null for separators.
					if (item != null) {
						System.out.println("MENU " + menu.getText() + " > " + item.getText().trim());
						// This compares the untrimmed text, unlike the printed line. The item is
						// clicked only at the very end.
						quitter = "Quitter".equals(item.getText()) ? item : quitter;
					}
				}
			}
			EnteteMissionView vue = (EnteteMissionView) app.getCtrlMission().getViewEntete();
			// The header is read between Ajouter and Annuler. Rechercher then opens the search
			// dialog, which the watcher prints as CREATEUR.
			vue.getBtnAjouter().doClick();
			System.out.println("MISSIONNAIRE " + vue.getTfMissionnaire().getText() + " " + vue.getBtnGetMissionnaire().isEnabled());
			vue.getBtnAnnuler().doClick();
			vue.getBtnRechercher().doClick();
			quitter.doClick();
		});
	}

	private static void fermerLesDialogues() {
		// The set compares by identity, so a dialog still showing on the next 20 ms poll is not
		// printed twice.
		Set<Window> vus = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		while (true) {
			for (Window fenetre : Window.getWindows()) {
				if (fenetre instanceof JDialog && ((JDialog) fenetre).isModal() && fenetre.isShowing() && vus.add(fenetre)) {
					JOptionPane panneau = Dialogues.premier(((JDialog) fenetre).getContentPane(), JOptionPane.class);
					MissionSelectView recherche = fenetre instanceof MissionSelectView ? (MissionSelectView) fenetre : null;
					System.out.println("DIALOGUE " + (panneau != null ? panneau.getMessage()
							: recherche != null ? "CREATEUR " + recherche.getTfCreateur().getText() + " " + recherche.getTfCreateur().isEditable() : ((JDialog) fenetre).getTitle()));
					// The dialog is hidden on the event thread, which lets the modal show call
					// that opened it return.
					EventQueue.invokeLater(() -> fenetre.setVisible(false));
				}
			}
			// A dialog is forgotten once hidden, so one shown again is printed again.
			vus.removeIf(fenetre -> !fenetre.isShowing());
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
