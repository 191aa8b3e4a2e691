package org.zalmerix.gfcmissions.client.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modele des dialogues de saisie de donnees enregistrees par les services REST (sans contexte
 * d'edition) : Valider enchaine traitementsAvantValidation et traitementsApresValidation, qui
 * envoie les donnees ; Annuler appelle traitementsPourAnnulation.
 */
public abstract class ModelePageSaisieRest {
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelePageSaisieRest.class);

	protected void setActionBoutonValiderListener(JButton bouton) {
		bouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valider();
			}
		});
	}

	protected void setActionBoutonAnnulerListener(JButton bouton) {
		bouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no editing context there is nothing to revert; traitementsPourAnnulation
				// alone drops the input.
				traitementsPourAnnulation();
			}
		});
	}

	/** Une erreur (refus du serveur...) est montree et la saisie reste ouverte. */
	private void valider() {
		// If traitementsAvantValidation throws, traitementsApresValidation is skipped and nothing
		// is sent.
		try {
			traitementsAvantValidation();
			traitementsApresValidation();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	protected abstract void clearDatas();

	protected abstract void updateDatas();

	protected abstract void updateInterface();

	protected abstract void traitementsChangementDate();

	protected abstract void traitementsPourCreation();

	protected abstract void traitementsAvantValidation();

	protected abstract void traitementsApresValidation();

	protected abstract void traitementsPourAnnulation();
}
