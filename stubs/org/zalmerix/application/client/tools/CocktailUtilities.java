/*
 * Stand-in for the framework's CocktailUtilities (org.zalmerix.application.client.tools): helpers
 * to fill, clear, read and lock Swing fields (dates as dd/MM/yyyy, numbers with a comma or a point),
 * a small month calendar that writes the picked date into a registered field, and the sum of a key
 * over a display group's rows.
 */
package org.zalmerix.application.client.tools;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSKeyValueCodingAdditions;

public class CocktailUtilities {

	private static final String FORMAT_DATE = "dd/MM/yyyy";

	/** Le champ où le calendrier écrit la date choisie. */
	private static JTextField myTextField;

	public static void setMyTextField(JTextField textField) {
		myTextField = textField;
	}

	public static void setTextToField(JTextField textField, String texte) {
		textField.setText(texte == null ? "" : texte);
	}

	public static void setTextToArea(JTextArea textArea, String texte) {
		textArea.setText(texte == null ? "" : texte);
	}

	public static void setTextToLabel(JLabel label, String texte) {
		label.setText(texte == null ? "" : texte);
	}

	public static void setNumberToField(JTextField textField, Number nombre) {
		if (nombre == null) {
			textField.setText("");
		} else {
			textField.setText(nombre instanceof BigDecimal ? ((BigDecimal) nombre).toPlainString() : nombre.toString());
		}
	}

	public static void setDateToField(JTextField textField, Date date) {
		textField.setText(date == null ? "" : new SimpleDateFormat(FORMAT_DATE).format(date));
	}

	public static void viderTextField(JTextField textField) {
		textField.setText("");
	}

	public static void viderTextArea(JTextArea textArea) {
		textArea.setText("");
	}

	public static void viderLabel(JLabel label) {
		label.setText("");
	}

	public static void viderPopup(JComboBox<?> popup) {
		popup.removeAllItems();
	}

	/** vider : efface le texte ; modifiable : false pour un champ en lecture seule. */
	public static void initTextField(JTextField textField, boolean vider, boolean modifiable) {
		initTexte(textField, vider, modifiable);
	}

	public static void initTextArea(JTextArea textArea, boolean vider, boolean modifiable) {
		initTexte(textArea, vider, modifiable);
	}

	private static void initTexte(JTextComponent texte, boolean vider, boolean modifiable) {
		if (vider) {
			texte.setText("");
		}
		texte.setEditable(modifiable);
		texte.setBackground(UIManager.getColor(modifiable ? "TextField.background" : "TextField.inactiveBackground"));
	}

	public static boolean isEmpty(JTextField textField) {
		return textField.getText() == null || textField.getText().trim().isEmpty();
	}

	/** Le texte du champ sans les blancs autour, null s'il est vide. */
	public static String getTextFromField(JTextField textField) {
		return isEmpty(textField) ? null : textField.getText().trim();
	}

	/** La date jj/mm/aaaa du champ, null s'il est vide ou n'en contient pas. */
	public static Date getDateFromField(JTextField textField) {
		String texte = getTextFromField(textField);
		if (texte == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE);
		format.setLenient(false);
		try {
			return format.parse(texte);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Le nombre du champ (virgule ou point, blancs de milliers ignorés), null s'il est vide ou invalide. */
	public static BigDecimal getBigDecimalFromField(JTextField textField) {
		String texte = getTextFromField(textField);
		if (texte == null) {
			return null;
		}
		try {
			return new BigDecimal(texte.replaceAll("[\\s\u00a0\u202f]", "").replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Integer getIntegerFromField(JTextField textField) {
		String texte = getTextFromField(textField);
		if (texte == null) {
			return null;
		}
		try {
			return Integer.valueOf(texte);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Somme des valeurs de la clé sur les objets affichés (les valeurs nulles ou non numériques comptent pour zéro). */
	public static BigDecimal computeSumForKey(EODisplayGroup eod, String cle) {
		BigDecimal total = BigDecimal.ZERO;
		for (Object objet : eod.displayedObjects()) {
			Object valeur = NSKeyValueCodingAdditions.Utility.valueForKeyPath(objet, cle);
			if (valeur instanceof BigDecimal) {
				total = total.add((BigDecimal) valeur);
			} else if (valeur instanceof Number || valeur instanceof String) {
				try {
					total = total.add(new BigDecimal(valeur.toString().trim().replace(',', '.')));
				} catch (NumberFormatException e) {
					// pas un nombre : ignoré
				}
			}
		}
		return total;
	}

	/** Calendrier modal : le jour cliqué est écrit (jj/mm/aaaa) dans le champ donné à setMyTextField. */
	public static void showDatePickerPanel(Dialog parent) {
		final JTextField champ = myTextField;
		if (champ == null) {
			return;
		}
		final JDialog fenetre = new JDialog(parent, "Date", true);
		final Calendar mois = Calendar.getInstance();
		Date dateChamp = getDateFromField(champ);
		if (dateChamp != null) {
			mois.setTime(dateChamp);
		}
		mois.set(Calendar.DAY_OF_MONTH, 1);

		final JLabel titre = new JLabel("", SwingConstants.CENTER);
		final JPanel jours = new JPanel(new GridLayout(0, 7));
		final Runnable remplir = new Runnable() {
			public void run() {
				jours.removeAll();
				titre.setText(new SimpleDateFormat("MMMM yyyy", Locale.FRENCH).format(mois.getTime()));
				for (String jour : new String[] { "L", "M", "M", "J", "V", "S", "D" }) {
					jours.add(new JLabel(jour, SwingConstants.CENTER));
				}
				// lundi en première colonne
				for (int i = 0; i < (mois.get(Calendar.DAY_OF_WEEK) + 5) % 7; i++) {
					jours.add(new JLabel());
				}
				for (int jour = 1; jour <= mois.getActualMaximum(Calendar.DAY_OF_MONTH); jour++) {
					final Calendar date = (Calendar) mois.clone();
					date.set(Calendar.DAY_OF_MONTH, jour);
					JButton bouton = new JButton(String.valueOf(jour));
					bouton.setMargin(new Insets(1, 1, 1, 1));
					bouton.addActionListener(e -> {
						setDateToField(champ, date.getTime());
						fenetre.dispose();
					});
					jours.add(bouton);
				}
				fenetre.pack();
			}
		};
		JButton precedent = new JButton("<");
		precedent.addActionListener(e -> {
			mois.add(Calendar.MONTH, -1);
			remplir.run();
		});
		JButton suivant = new JButton(">");
		suivant.addActionListener(e -> {
			mois.add(Calendar.MONTH, 1);
			remplir.run();
		});
		JPanel entete = new JPanel(new BorderLayout());
		entete.add(precedent, BorderLayout.WEST);
		entete.add(titre, BorderLayout.CENTER);
		entete.add(suivant, BorderLayout.EAST);
		fenetre.getContentPane().add(entete, BorderLayout.NORTH);
		fenetre.getContentPane().add(jours, BorderLayout.CENTER);
		fenetre.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		remplir.run();
		fenetre.setLocationRelativeTo(champ);
		fenetre.setVisible(true);
	}
}
