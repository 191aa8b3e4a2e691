package org.zalmerix.gfcmissions.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.zalmerix.gfcmissions.client.templates.Manager;

/**
 * Fenetre des journaux : celui du client et celui du serveur (le remplacant du serveur tourne dans
 * le meme processus ; ses lignes sont celles de ses loggers). Le journal est lu sur la sortie
 * d'erreur, que capturerJournal doit intercepter des le lancement.
 */
public class LogsApplication extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * The leading space matches a logger name where it follows the level in "[fil] NIVEAU nom -
	 * message".
	 */
	private static final String[] LOGGERS_SERVEUR = { " org.zalmerix.gfcmissions.server.", " org.h2.", " org.glassfish.jersey.server." };
	/**
	 * Cap per journal, in characters; past it, the oldest characters are dropped.
	 */
	private static final int TAILLE_MAX = 1000000;
	private static final StringBuilder JOURNAL_CLIENT = new StringBuilder();
	private static final StringBuilder JOURNAL_SERVEUR = new StringBuilder();
	/**
	 * The journal the previous line went to; continuation lines, such as stack traces, go there
	 * too.
	 */
	private static StringBuilder journalCourant = JOURNAL_CLIENT;

	private final JTextArea texteClient = zoneTexte();
	private final JTextArea texteServeur = zoneTexte();

	/** Ouvre la fenetre sur les journaux du moment. */
	public LogsApplication(Manager manager) {
		super("Logs Client / Serveur");

		JTabbedPane onglets = new JTabbedPane();
		onglets.addTab("Client", new JScrollPane(texteClient));
		onglets.addTab("Serveur", new JScrollPane(texteServeur));

		JButton boutonRafraichir = new JButton("Rafraîchir");
		boutonRafraichir.addActionListener(e -> actualiser());
		JButton boutonFermer = new JButton("Fermer");
		boutonFermer.addActionListener(e -> dispose());
		JPanel boutons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		boutons.add(boutonRafraichir);
		boutons.add(boutonFermer);

		JPanel contenu = new JPanel(new BorderLayout(0, 5));
		contenu.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		contenu.add(onglets, BorderLayout.CENTER);
		contenu.add(boutons, BorderLayout.SOUTH);
		setContentPane(contenu);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(900, 600);
		setLocationRelativeTo(manager.getApp().getMainWindow());

		actualiser();
		setVisible(true);
	}

	private static JTextArea zoneTexte() {
		JTextArea zone = new JTextArea();
		zone.setEditable(false);
		zone.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		return zone;
	}

	private void actualiser() {
		// Same monitor as the static synchronized ajouterLigne, so a half-appended line is never
		// read.
		synchronized (LogsApplication.class) {
			texteClient.setText(JOURNAL_CLIENT.toString());
			texteServeur.setText(JOURNAL_SERVEUR.toString());
		}
		texteClient.setCaretPosition(texteClient.getDocument().getLength());
		texteServeur.setCaretPosition(texteServeur.getDocument().getLength());
	}

	/**
	 * Remplace la sortie d'erreur (ou ecrivent les loggers) par une sortie qui ecrit aussi chaque
	 * ligne dans le journal du client ou du serveur.
	 */
	public static synchronized void capturerJournal() {
		// The stream in place at call time still gets every byte. A second call wraps the first
		// wrapper, so each line would be recorded twice.
		final PrintStream sortie = System.err;
		final Charset encodage = Charset.defaultCharset();
		OutputStream copie = new OutputStream() {
			// Bytes since the last newline, decoded only once the line is complete, so a
			// multi-byte character split across writes is not cut. A line without a newline waits
			// here.
			private final ByteArrayOutputStream ligne = new ByteArrayOutputStream();

			@Override
			public void write(int octet) {
				sortie.write(octet);
				copier(octet);
			}

			@Override
			public void write(byte[] octets, int debut, int longueur) {
				sortie.write(octets, debut, longueur);
				for (int i = debut; i < debut + longueur; i++) {
					copier(octets[i]);
				}
			}

			private void copier(int octet) {
				ligne.write(octet);
				if (octet == '\n') {
					ajouterLigne(new String(ligne.toByteArray(), encodage));
					ligne.reset();
				}
			}

			@Override
			public void flush() {
				sortie.flush();
			}
		};
		System.setErr(new PrintStream(copie, true));
	}

	/**
	 * Une ligne d'un logger du serveur va au journal du serveur, une autre ligne de logger ("[fil]
	 * NIVEAU nom - message") a celui du client ; les autres (suite d'une trace d'erreur...) suivent
	 * la precedente.
	 */
	private static synchronized void ajouterLigne(String ligne) {
		// A line opening with "[" starts a new logger line: it goes back to the client journal
		// unless a server logger matches below.
		if (ligne.startsWith("[")) {
			journalCourant = JOURNAL_CLIENT;
		}
		for (String logger : LOGGERS_SERVEUR) {
			if (ligne.contains(logger)) {
				journalCourant = JOURNAL_SERVEUR;
			}
		}
		journalCourant.append(ligne);
		if (journalCourant.length() > TAILLE_MAX) {
			// Example: at 1 000 040 characters, the first 40 are deleted and the last 1 000 000
			// are kept.
			journalCourant.delete(0, journalCourant.length() - TAILLE_MAX);
		}
	}
}
