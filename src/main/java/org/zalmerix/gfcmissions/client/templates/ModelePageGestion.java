package org.zalmerix.gfcmissions.client.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modele des pages de gestion d'un objet : Ajouter et Modifier ouvrent la saisie (mode creation ou
 * non), Valider enregistre le contexte d'edition et ferme la saisie, Annuler la ferme en laissant
 * traitementsPourAnnulation abandonner les modifications.
 */
public abstract class ModelePageGestion extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(ModelePageGestion.class);

	private boolean saisieEnabled = false;
	private boolean modeCreation = false;

	public ModelePageGestion(Manager manager) {
		super(manager);
	}

	public boolean isSaisieEnabled() {
		return saisieEnabled;
	}

	/** Ouvre ou ferme la saisie et met l'interface a jour. */
	public void setSaisieEnabled(boolean saisieEnabled) {
		this.saisieEnabled = saisieEnabled;
		updateInterface();
	}

	public boolean isModeCreation() {
		return modeCreation;
	}

	public void setModeCreation(boolean modeCreation) {
		this.modeCreation = modeCreation;
	}

	protected void setActionBoutonAjouterListener(JButton bouton) {
		bouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ajouter();
			}
		});
	}

	protected void setActionBoutonModifierListener(JButton bouton) {
		bouton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modifier();
			}
		});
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

	private void ajouter() {
		// The mode is set before setSaisieEnabled so updateInterface already sees creation mode.
		setModeCreation(true);
		setSaisieEnabled(true);
		traitementsPourCreation();
	}

	private void modifier() {
		setModeCreation(false);
		setSaisieEnabled(true);
		traitementsPourModification();
	}

	/** Une erreur (de validation ou d'enregistrement) est montree et la saisie reste ouverte. */
	private void valider() {
		// Either step may throw to stop validation; the edits then stay in the editing context and
		// the saisie stays open for correction.
		try {
			traitementsAvantValidation();
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
			return;
		}
		// modeCreation is reset only after traitementsApresValidation, which can still tell a
		// creation from a modification.
		setSaisieEnabled(false);
		traitementsApresValidation();
		setModeCreation(false);
		refresh();
	}

	/**
	 * La saisie est fermee avant traitementsPourAnnulation, qui abandonne les modifications et
	 * remet l'interface a jour.
	 */
	private void annuler() {
		// Fields are set directly, skipping updateInterface; refreshing the display is left to
		// traitementsPourAnnulation.
		saisieEnabled = false;
		modeCreation = false;
		traitementsPourAnnulation();
	}

	/** Appele apres chaque enregistrement reussi. */
	protected abstract void refresh();

	protected abstract void traitementsPourCreation();

	protected abstract void traitementsPourModification();

	protected abstract void traitementsAvantValidation();

	protected abstract void traitementsApresValidation();

	protected abstract void traitementsPourAnnulation();
}
