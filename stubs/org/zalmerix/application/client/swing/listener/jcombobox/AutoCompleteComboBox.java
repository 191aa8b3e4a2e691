/*
 * Stand-in for the framework's AutoCompleteComboBox
 * (org.zalmerix.application.client.swing.listener.jcombobox): an editable JComboBox, placed in the
 * panel given to its constructor, that completes the typed text with the first item whose text
 * starts with it (case ignored). The selected item is always one of the list's items or null: a
 * text that starts no item selects nothing.
 */
package org.zalmerix.application.client.swing.listener.jcombobox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class AutoCompleteComboBox<T> extends JComboBox<T> {

	private static final long serialVersionUID = 1L;

	private boolean miseAJour = false;

	public AutoCompleteComboBox(List<T> valeurs, JPanel conteneur) {
		setEditable(true);
		setModel(new ModeleCompletion());
		JTextComponent editeur = (JTextComponent) getEditor().getEditorComponent();
		editeur.setDocument(new DocumentCompletion(editeur));
		if (valeurs != null) {
			actualizeAutoCompleteValues(valeurs);
		}
		if (conteneur != null) {
			conteneur.setLayout(new BorderLayout());
			conteneur.removeAll();
			conteneur.add(this, BorderLayout.CENTER);
			conteneur.revalidate();
		}
	}

	/** Largeur en pixels. */
	public void setLargeur(int largeur) {
		setPreferredSize(new Dimension(largeur, getPreferredSize().height));
		revalidate();
	}

	/** Remplace la liste par exactement ces valeurs ; rien n'est sélectionné. */
	public void actualizeAutoCompleteValues(List<T> valeurs) {
		ModeleCompletion modele = new ModeleCompletion();
		for (T valeur : valeurs) {
			modele.addElement(valeur);
		}
		modele.setSelectedItem(null);
		miseAJour = true;
		try {
			setModel(modele);
		} finally {
			miseAJour = false;
		}
	}

	/** Le premier élément dont le texte commence par debut (casse ignorée), null si aucun. */
	private T chercher(String debut) {
		if (debut.isEmpty()) {
			return null;
		}
		for (int i = 0; i < getModel().getSize(); i++) {
			T element = getModel().getElementAt(i);
			if (element != null && element.toString().toLowerCase().startsWith(debut.toLowerCase())) {
				return element;
			}
		}
		return null;
	}

	/** Modèle dont la sélection est un élément de la liste : un texte saisi désigne l'élément qu'il commence. */
	private class ModeleCompletion extends DefaultComboBoxModel<T> {
		private static final long serialVersionUID = 1L;

		@Override
		public void setSelectedItem(Object objet) {
			Object element = objet;
			if (objet != null) {
				int index = getIndexOf(objet);
				if (index >= 0) {
					element = getElementAt(index);
				} else if (objet instanceof String) {
					element = chercher((String) objet);
				}
			}
			super.setSelectedItem(element);
		}
	}

	/** Complète la saisie et surligne la partie ajoutée, que la frappe suivante remplace. */
	private class DocumentCompletion extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private final JTextComponent editeur;

		DocumentCompletion(JTextComponent editeur) {
			this.editeur = editeur;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			super.insertString(offs, str, a);
			if (miseAJour || str == null || str.isEmpty()) {
				return;
			}
			String saisi = getText(0, getLength());
			T trouve = chercher(saisi);
			if (trouve == null) {
				return;
			}
			miseAJour = true;
			try {
				setSelectedItem(trouve);
				String texte = trouve.toString();
				if (!texte.equals(getText(0, getLength()))) {
					remove(0, getLength());
					super.insertString(0, texte, a);
				}
			} finally {
				miseAJour = false;
			}
			editeur.setCaretPosition(getLength());
			editeur.moveCaretPosition(Math.min(saisi.length(), getLength()));
			if (isShowing() && !isPopupVisible()) {
				setPopupVisible(true);
			}
		}
	}
}
