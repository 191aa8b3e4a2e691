package org.zalmerix.gfcmissions.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;

import javax.ws.rs.WebApplicationException;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Aides de saisie Swing propres à l'application Missions.
 */
public final class CocktailUtilitiesExtensionMission {

	private CocktailUtilitiesExtensionMission() {
	}

	/** Texte du champ sans les espaces de bord ; null si le champ est vide. */
	public static String getTextFromField(JTextField champ) {
		return texteOuNull(champ);
	}

	/** Texte de la zone sans les espaces de bord ; null si la zone est vide. */
	public static String getTextFromArea(JTextComponent zone) {
		return texteOuNull(zone);
	}

	private static String texteOuNull(JTextComponent composant) {
		String texte = composant.getText();
		// Text made only of spaces counts as empty and gives null.
		if (texte == null || texte.trim().isEmpty()) {
			return null;
		}
		return texte.trim();
	}

	/** Ecrit la date au format jour/mois/année ; vide le champ si la date est nulle. */
	public static void setDateToField(JTextField champ, Date date) {
		champ.setText(DateCtrl.dateToString(date));
	}

	/** Active ou désactive tous les composants du conteneur, sous-conteneurs compris. */
	public static void enableComponents(Container conteneur, boolean actif) {
		// The recursion reaches nested panels; the container itself is not enabled or disabled.
		for (Component composant : conteneur.getComponents()) {
			composant.setEnabled(actif);
			if (composant instanceof Container) {
				enableComponents((Container) composant, actif);
			}
		}
	}

	/**
	 * Remplit la liste déroulante avec les objets donnés ; avecVide ajoute d'abord un choix vide
	 * (index 0, lu comme « aucune sélection »).
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void initPopupAvecListe(JComboBox popup, Iterable<?> objets, boolean avecVide) {
		popup.removeAllItems();
		if (avecVide) {
			// The empty choice is the String "", not an object of the list, so code reading index
			// 0 must not cast it to the item type.
			popup.addItem("");
		}
		if (objets != null) {
			for (Object objet : objets) {
				popup.addItem(objet);
			}
		}
	}

	/** Le champ n'accepte que des chiffres, au plus longueurMax. */
	public static void restreindreTextfieldSaisieNumerique(JTextField champ, final int longueurMax) {
		((AbstractDocument) champ.getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String texte, AttributeSet attr) throws BadLocationException {
				// Insertions go through replace with a length of 0, so typing and pasting pass the
				// same check.
				replace(fb, offset, 0, texte, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int longueur, String texte, AttributeSet attrs) throws BadLocationException {
				String ajout = texte == null ? "" : texte;
				// The whole change is refused if any character is not a digit or the new length
				// passes longueurMax. With 4 characters, a maximum of 5, and 1 character replaced
				// by "12": 4 - 1 + 2 = 5, accepted.
				if (ajout.chars().allMatch(Character::isDigit)
						&& fb.getDocument().getLength() - longueur + ajout.length() <= longueurMax) {
					super.replace(fb, offset, longueur, ajout, attrs);
				}
			}
		});
	}

	/**
	 * Somme des valeurs BigDecimal lues sur chaque objet par son accesseur (getCle(), ou cle()) ;
	 * les valeurs nulles sont ignorées. Une liste vide ou nulle donne 0.
	 */
	public static BigDecimal calculerSommeBigDecimal(Iterable<?> objets, String cle) {
		BigDecimal somme = BigDecimal.ZERO;
		if (objets == null) {
			return somme;
		}
		for (Object objet : objets) {
			// Throws ClassCastException when the accessor returns something other than a
			// BigDecimal.
			BigDecimal valeur = (BigDecimal) valeurPourCle(objet, cle);
			if (valeur != null) {
				somme = somme.add(valeur);
			}
		}
		return somme;
	}

	private static Object valeurPourCle(Object objet, String cle) {
		if (objet == null) {
			return null;
		}
		String getter = "get" + Character.toUpperCase(cle.charAt(0)) + cle.substring(1);
		// getCle is tried before cle; getMethod only finds public methods without parameters.
		for (String nom : new String[] {getter, cle}) {
			try {
				Method methode = objet.getClass().getMethod(nom);
				return methode.invoke(objet);
			} catch (NoSuchMethodException e) {
				// accesseur suivant
			} catch (ReflectiveOperationException e) {
				// An accessor that exists but fails when called stops the whole sum, unlike a
				// missing accessor, which moves on to the next name.
				throw new IllegalStateException("Lecture de " + cle + " impossible sur " + objet, e);
			}
		}
		throw new IllegalArgumentException("Pas d'accesseur " + cle + " sur " + objet.getClass().getName());
	}

	/**
	 * Message à montrer pour une erreur : celui de la cause la plus profonde qui en a un ; le refus d'un service
	 * REST a pour message le texte de sa réponse.
	 */
	public static String getErrorDialog(Throwable erreur) {
		// The class name is the fallback when nothing in the chain has a message; a null error
		// gives "".
		String message = erreur == null ? "" : erreur.getClass().getName();
		for (Throwable t = erreur; t != null; t = t.getCause()) {
			// The loop goes on to the end of the chain, so the deepest throwable with a response
			// body or a message wins.
			if (t instanceof WebApplicationException && ((WebApplicationException) t).getResponse().hasEntity()) {
				message = ((WebApplicationException) t).getResponse().readEntity(String.class);
			} else if (t.getMessage() != null && !t.getMessage().isEmpty()) {
				message = t.getMessage();
			}
		}
		return message;
	}
}
