package org.zalmerix.gfcmissions.common.utilities;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.webobjects.foundation.NSData;

/**
 * Enregistrement de fichiers sur le poste : textes exportés (choix du fichier par l'utilisateur),
 * éditions reçues du serveur (écrites dans un répertoire puis ouvertes).
 */
public final class UtilitairesFichier {

	private static final Logger LOGGER = LoggerFactory.getLogger(UtilitairesFichier.class);

	private UtilitairesFichier() {
	}

	/**
	 * Propose à l'utilisateur d'enregistrer le texte sous nomFichier.extension ; rien n'est écrit
	 * s'il annule.
	 */
	public static void saveFile(Component parent, String texte, String nomFichier, String extension) throws IOException {
		JFileChooser selecteur = new JFileChooser();
		selecteur.setSelectedFile(new File(selecteur.getCurrentDirectory(), nomAvecExtension(nomFichier, extension)));
		if (selecteur.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File fichier = selecteur.getSelectedFile();
		// A name typed without a dot gets the extension; a name with any dot is kept exactly as
		// typed.
		if (!fichier.getName().contains(".")) {
			fichier = new File(fichier.getParentFile(), nomAvecExtension(fichier.getName(), extension));
		}
		// Always UTF-8 whatever the platform charset; an existing file is overwritten without
		// asking.
		Files.write(fichier.toPath(), (texte == null ? "" : texte).getBytes(StandardCharsets.UTF_8));
		LOGGER.info("Fichier enregistré : {}", fichier);
	}

	/**
	 * Ecrit les données dans repertoire/nomFichier.extension (le répertoire temporaire si repertoire
	 * est nul), puis, si ouvrir, ouvre le fichier avec l'application du poste.
	 */
	public static void afficherFichier(NSData donnees, String repertoire, String nomFichier, String extension, boolean ouvrir) {
		// java.io.tmpdir when no directory is given; createDirectories below creates the directory
		// if it is missing.
		File dossier = new File(repertoire != null ? repertoire : System.getProperty("java.io.tmpdir"));
		File fichier = new File(dossier, nomAvecExtension(nomFichier, extension));
		try {
			Files.createDirectories(dossier.toPath());
			Files.write(fichier.toPath(), donnees.bytes());
			LOGGER.info("Fichier écrit : {}", fichier);
			if (ouvrir) {
				// Without desktop support the file is still written, and only a warning is logged.
				if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
					Desktop.getDesktop().open(fichier);
				} else {
					LOGGER.warn("Ouverture de fichier non disponible sur ce poste : {}", fichier);
				}
			}
		} catch (IOException e) {
			// A failure to write or open the file is shown to the user, not thrown to the caller.
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Impossible d'écrire ou d'ouvrir le fichier " + fichier.getAbsolutePath() + "\n" + e.getMessage());
		}
	}

	private static String nomAvecExtension(String nomFichier, String extension) {
		// A null extension leaves the name as given, with no trailing dot.
		return extension == null ? nomFichier : nomFichier + "." + extension;
	}
}
