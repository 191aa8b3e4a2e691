package org.zalmerix.gfcmissions.client.templates;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSTimestamp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.TimeCtrl;

/**
 * Modele de tous les controleurs : acces au Manager (application, contexte d'edition, utilisateur)
 * et controle des champs de date et d'heure.
 */
public abstract class ModelePageCommon {

	private final Manager manager;

	public ModelePageCommon(Manager manager) {
		this.manager = manager;
	}

	public Manager getManager() {
		return manager;
	}

	public EOEditingContext getEdc() {
		return manager.getEdc();
	}

	public ApplicationClient getApp() {
		return manager.getApp();
	}

	public EOUtilisateur getUtilisateur() {
		return getApp().getUtilisateur();
	}

	/**
	 * A la validation du champ (Entree ou sortie), la date saisie (jj/mm/aaaa) est remise en forme,
	 * ou refusee, puis traitementsChangementDate est appele.
	 */
	protected void setDateListeners(final JTextField champ) {
		// One object listens to both Enter and focus loss, so the same input can be checked twice
		// (Enter, then leaving the field); the reformatted text must parse again.
		ControleChamp controle = new ControleChamp(champ) {
			protected void controler() {
				// An empty field is accepted and still calls traitementsChangementDate, so
				// clearing a date counts as a change.
				if (!champ.getText().trim().isEmpty()) {
					NSTimestamp date = DateCtrl.stringToDate(champ.getText(), DateCtrl.FORMAT_DATE);
					if (date == null) {
						refuser("Date non valide", "La date saisie n'est pas valide (jj/mm/aaaa) !");
						return;
					}
					// The text is rewritten in canonical form, so what follows reads a normalised
					// date.
					champ.setText(DateCtrl.dateToString(date));
				}
				traitementsChangementDate();
			}
		};
		champ.addActionListener(controle);
		champ.addFocusListener(controle);
	}

	/** A la validation du champ, l'heure saisie est completee au format HH:MM, ou refusee. */
	protected void setHeureListeners(final JTextField champ) {
		ControleChamp controle = new ControleChamp(champ) {
			protected void controler() {
				if (!champ.getText().trim().isEmpty()) {
					// timeCompletion answers an empty string for input it cannot read; unlike
					// dates, nothing is called after a valid hour.
					String heure = TimeCtrl.timeCompletion(champ.getText());
					if ("".equals(heure)) {
						refuser("Heure non valide", "L'heure saisie n'est pas valide (HH:MM) !");
						return;
					}
					champ.setText(heure);
				}
			}
		};
		champ.addActionListener(controle);
		champ.addFocusListener(controle);
	}

	private abstract static class ControleChamp extends FocusAdapter implements ActionListener {
		private final JTextField champ;

		ControleChamp(JTextField champ) {
			this.champ = champ;
		}

		protected abstract void controler();

		protected void refuser(String titre, String message) {
			EODialogs.runErrorDialog(titre, message);
			// The wrong text is selected and focus returned, so the user types straight over it.
			champ.selectAll();
			champ.requestFocus();
		}

		public void actionPerformed(ActionEvent e) {
			controler();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Temporary losses (focus going to another window, such as the error dialog itself)
			// are ignored, so the check does not run again on them.
			if (!e.isTemporary()) {
				controler();
			}
		}
	}

	/** Met a jour l'etat des boutons et des champs. */
	protected abstract void updateInterface();

	/** Appele apres la saisie d'une date valide dans un champ de setDateListeners. */
	protected abstract void traitementsChangementDate();
}
