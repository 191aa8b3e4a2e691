package org.zalmerix.gfcmissions.client.templates;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ce que partagent les controleurs du client : l'application, le contexte d'edition, l'utilisateur
 * connecte, la fenetre d'attente et les editions du serveur.
 */
public class Manager {
	private static final Logger LOGGER = LoggerFactory.getLogger(Manager.class);

	private final ApplicationClient app;
	private final EOEditingContext edc;
	/**
	 * Built on first use rather than in the constructor, placed over the main window as it is at
	 * that moment.
	 */
	private FenetreAttente waitingFrame;
	private final ProxyEditions proxyEditions = new ProxyEditions();

	public Manager(ApplicationClient app, EOEditingContext edc) {
		this.app = app;
		this.edc = edc;
	}

	public ApplicationClient getApp() {
		return app;
	}

	public EOEditingContext getEdc() {
		return edc;
	}

	/** L'utilisateur connecte (noIndividu, persId, individu...). */
	public EOUtilisateur getUserInfo() {
		return app.getUtilisateur();
	}

	public FenetreAttente getWaitingFrame() {
		if (waitingFrame == null) {
			waitingFrame = new FenetreAttente();
		}
		return waitingFrame;
	}

	public ProxyEditions getProxyEditions() {
		return proxyEditions;
	}

	/**
	 * Les editions (PDF) sont faites par le serveur : imprimer appelle sa methode nom avec les
	 * parametres et rend son dictionnaire ("data" : le PDF en NSData, ou "message").
	 */
	public class ProxyEditions {

		public NSDictionary imprimer(String nom, NSDictionary parametres) {
			// Every server edition is logged at info level with all its parameters.
			LOGGER.info("Edition {} {}", nom, parametres);
			// Runs method nom on the server's session object, which must take a single
			// NSDictionary; a non-dictionary result throws ClassCastException here.
			return (NSDictionary) edc.rootObjectStore().invokeRemoteMethod(edc, "session", nom, new Class[] { NSDictionary.class }, new Object[] { parametres });
		}
	}

	/** Petite fenetre non modale montrant un titre et un message pendant un traitement long. */
	public class FenetreAttente extends JDialog {
		private static final long serialVersionUID = 1L;

		/**
		 * A single space rather than empty text, so each label keeps a line's height before the
		 * first message.
		 */
		private final JLabel titre = new JLabel(" ", SwingConstants.CENTER);
		private final JLabel message = new JLabel(" ", SwingConstants.CENTER);

		public FenetreAttente() {
			// Non-modal: the caller's processing goes on while the dialog is shown.
			super(app.getMainWindow(), "Veuillez patienter", false);
			titre.setFont(titre.getFont().deriveFont(Font.BOLD));
			JPanel contenu = new JPanel(new BorderLayout(0, 10));
			contenu.setBorder(BorderFactory.createEmptyBorder(15, 25, 15, 25));
			contenu.add(titre, BorderLayout.NORTH);
			contenu.add(message, BorderLayout.CENTER);
			setContentPane(contenu);
			// The user cannot close it; the code that showed it must hide it.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			// Size is set before centring because setLocationRelativeTo places the window from its
			// current size.
			setSize(350, 110);
			setLocationRelativeTo(app.getMainWindow());
		}

		public void setMessages(String titre, String message) {
			this.titre.setText(titre);
			this.message.setText(message);
			// le traitement qui suit occupe le fil de l'interface : on dessine tout de suite
			getRootPane().paintImmediately(getRootPane().getBounds());
		}
	}
}
