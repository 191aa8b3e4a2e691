package org.zalmerix.gfcmissions.client.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modele des dialogues de saisie d'un objet du contexte d'edition : Valider enregistre
 * (traitementsAvantValidation, saveChanges, traitementsApresValidation), Annuler abandonne les
 * modifications du contexte (revert) puis appelle traitementsPourAnnulation.
 */
public abstract class ModelePageSaisie extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelePageSaisie.class);

	public ModelePageSaisie(Manager manager) {
		super(manager);
	}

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
				annuler();
			}
		});
	}

	/** Une erreur (de validation ou d'enregistrement) est montree et la saisie reste ouverte. */
	private void valider() {
		// traitementsApresValidation is inside the try: if it fails after saveChanges, the error
		// is shown although the save has been done.
		try {
			traitementsAvantValidation();
			getEdc().saveChanges();
			traitementsApresValidation();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	private void annuler() {
		// Reverting first lets traitementsPourAnnulation read the values as they were before the
		// saisie.
		getEdc().revert();
		traitementsPourAnnulation();
	}

	protected abstract void clearDatas();

	protected abstract void updateDatas();

	protected abstract void traitementsPourCreation();

	protected abstract void traitementsAvantValidation();

	protected abstract void traitementsApresValidation();

	protected abstract void traitementsPourAnnulation();
}
