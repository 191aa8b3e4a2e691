/*
 * Starts the real program in a child JVM for each test, each on its own database folder. lancer
 * runs it with a login and returns what Lancement printed, and each test then checks that output
 * for the menu, header and dialog lines its login should or should not produce.
 */
package org.zalmerix.gfcmissions.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 1 (sign-in and the menu built from the rights) and job 7 (quit) from the program's start: the launcher runs
 * in a JVM of its own (Lancement), on a new file database, and must end through Application > Quitter.
 */
class DemarrageTest {

	private static String lancer(Path dossier, String login) throws Exception {
		File sortie = dossier.resolve("sortie.txt").toFile();
		// The child uses this JVM's java executable and class path, so Lancement and the classes
		// under test are the same ones. Stderr is merged into the same file, so an assertion
		// message also shows any stack trace.
		Process programme = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dgfcmissions.db=" + dossier.resolve("db"), "-cp",
				System.getProperty("java.class.path"), Lancement.class.getName(), login).redirectErrorStream(true).redirectOutput(sortie).start();
		// A run longer than two minutes is killed instead of hanging the build; the waitFor below
		// then waits for it to end.
		if (!programme.waitFor(2, TimeUnit.MINUTES)) {
			programme.destroyForcibly();
		}
		String texte = new String(Files.readAllBytes(sortie.toPath()), StandardCharsets.UTF_8);
		assertEquals(0, programme.waitFor(), texte);
		return texte;
	}

	@Test
	void job1Et7MdurandVoitLeMenuDeSesDroitsPuisQuitte(@TempDir Path dossier) throws Exception {
		String sortie = lancer(dossier, "mdurand");
		assertTrue(sortie.contains("Utilisateur connecté : mdurand"), sortie);
		assertTrue(sortie.contains("MENU Application > Préférences Personnelles"));
		assertTrue(sortie.contains("MENU Mission > Détail de la mission"));
		assertFalse(sortie.contains("MENU Mission > Revalider la mission"));
		assertFalse(sortie.contains("MENU Administration > Zones"));
		assertFalse(sortie.contains("MENU Outils > Relances Automatiques"));
		assertTrue(sortie.contains("MISSIONNAIRE DURAND Marie false"));
		assertTrue(sortie.contains("DIALOGUE CREATEUR DURAND false"));
	}

	@Test
	void job1UnLoginInconnuEstRefuse(@TempDir Path dossier) throws Exception {
		String sortie = lancer(dossier, "inconnu");
		// Even a refused login must end with exit code 0, because lancer checks it. No MENU line
		// means the main window's menu was never listed.
		assertTrue(sortie.contains("DIALOGUE Login inconnu : inconnu."), sortie);
		assertFalse(sortie.contains("MENU"));
	}
}
