package org.zalmerix.gfcmissions.client.remboursements;

import com.webobjects.foundation.NSValidation;

import java.math.BigDecimal;
import java.util.List;

import javax.swing.JFrame;

import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.data.misclibgfc.AvanceBean;
import org.zalmerix.gfcmissions.client.finder.ModePaiementFinder;
import org.zalmerix.gfcmissions.client.gui.SaisieAvanceView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionAvances;
import org.zalmerix.gfcmissions.client.metier.mission.EOModePaiement;
import org.zalmerix.gfcmissions.client.templates.ModelePageSaisie;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;

/**
 * Saisie d'une avance de la mission : montant et mode de paiement (les modes valides de l'exercice
 * de la mission). Valider enregistre l'avance, Annuler abandonne la saisie (une avance nouvelle
 * n'est donc pas créée).
 */
public class SaisieAvanceCtrl extends ModelePageSaisie {

	/**
	 * This instance is created lazily and reused, so each call to modifier overwrites avance and
	 * avancesExistantes.
	 */
	private static SaisieAvanceCtrl sharedInstance;

	private final SaisieAvanceView myView;

	private EOMissionAvances avance;
	private List<AvanceBean> avancesExistantes;

	public SaisieAvanceCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		// The dialog is modal with a hidden owner frame, so setVisible(true) blocks until Valider
		// or Annuler hides it.
		myView = new SaisieAvanceView(new JFrame(), true);

		setActionBoutonValiderListener(myView.getBtnValider());
		setActionBoutonAnnulerListener(myView.getBtnAnnuler());
	}

	public static SaisieAvanceCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new SaisieAvanceCtrl();
		}
		return sharedInstance;
	}

	/**
	 * Shows the modal dialog for the advance; avancesExistantes are the mission's other advances,
	 * whose liquidated amount counts against the mission's budget amount. A new advance starts
	 * from its proposed amount and mode.
	 */
	public void modifier(EOMissionAvances avance, List<AvanceBean> avancesExistantes, boolean nouvelle) {
		this.avance = avance;
		this.avancesExistantes = avancesExistantes;
		myView.setTitle(nouvelle ? "Nouvelle avance" : "Modification d'une avance");

		// The popup is refilled on every opening, because the valid modes depend on the exercice
		// of the mission being edited.
		CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getPopupModePaiement(),
				ModePaiementFinder.findModesPaiementsPourAvance(getEdc(), avance.toMission().idExercice()), true);
		updateDatas();
		myView.setVisible(true);
	}

	/**
	 * Index 0 is the empty entry, so it yields null.
	 */
	private EOModePaiement getModePaiement() {
		if (myView.getPopupModePaiement().getSelectedIndex() > 0) {
			return (EOModePaiement) myView.getPopupModePaiement().getSelectedItem();
		}
		return null;
	}

	@Override
	protected void clearDatas() {
		CocktailUtilities.viderTextField(myView.getTfMontant());
		myView.getPopupModePaiement().setSelectedIndex(0);
	}

	@Override
	protected void updateDatas() {
		// The fields are cleared first, so an advance with no mode does not show the mode of the
		// previously edited advance.
		clearDatas();
		CocktailUtilities.setNumberToField(myView.getTfMontant(), avance.montant());
		if (avance.toModePaiement() != null) {
			myView.getPopupModePaiement().setSelectedItem(avance.toModePaiement());
		}
	}

	/**
	 * The same rule as the DP of an advance (AvancesCtrl): this amount plus the liquidated
	 * advances may not exceed the mission's budget amount.
	 */
	@Override
	protected void traitementsAvantValidation() {
		BigDecimal montant = CocktailUtilities.getBigDecimalFromField(myView.getTfMontant());
		// An amount that is null, zero or negative is refused.
		if (montant == null || montant.signum() <= 0) {
			throw new NSValidation.ValidationException("Vous devez saisir un montant positif !");
		}
		if (getModePaiement() == null) {
			throw new NSValidation.ValidationException("Vous devez sélectionner un mode de paiement !");
		}
		// With no budget amount on the mission, the ceiling is not checked. Example: budget 1000
		// and existing advances 600; an amount of 400 passes (equal is allowed), while 500 gives
		// 1100 and is refused.
		BigDecimal montantTotal = avance.toMission().montantTotal();
		if (montantTotal != null && montant.add(AvancesCtrl.montant(avancesExistantes)).compareTo(montantTotal) > 0) {
			throw new NSValidation.ValidationException("Le montant total des avances ne peut pas être supérieur au montant budgétaire de la mission");
		}
		// The advance is written only after every check has passed, so a refused validation leaves
		// it unchanged.
		avance.setMontant(montant);
		avance.setToModePaiementRelationship(getModePaiement());
	}

	@Override
	protected void traitementsApresValidation() {
		myView.setVisible(false);
	}

	@Override
	protected void traitementsPourAnnulation() {
		myView.setVisible(false);
	}

	@Override
	protected void traitementsPourCreation() {
	}

	@Override
	protected void updateInterface() {
	}

	@Override
	protected void traitementsChangementDate() {
	}
}
