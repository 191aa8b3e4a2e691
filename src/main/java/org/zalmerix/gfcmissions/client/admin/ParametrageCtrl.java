/*
 * Builds a dialog that shows and edits the application parameters of one exercice, each stored as
 * an EOMissionParametres row identified by a string code. The constructor loads the payment-mode
 * lists, wires the buttons and the exercice popup, and enables editing only for users holding the
 * PARAMS_APP function. open() and every change of the exercice popup call updateData(), which
 * reads each code through ParametresFinder, falls back to a default when no row exists, and maps
 * the value onto checkboxes, radio buttons and combo boxes. The Validate button runs valider(),
 * which writes the widget states back for the selected exercice, saves the editing context, asks
 * the mission controller to reload its parameters and closes the dialog. All reads and writes go
 * through the editing context of the shared Manager.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import org.zalmerix.application.client.eof.EOExercice;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.core.utils.BooleanUtils;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.factory.FactoryParametres;
import org.zalmerix.gfcmissions.client.finder.ModePaiementFinder;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.gui.ParametrageView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionParametres;
import org.zalmerix.gfcmissions.client.metier.mission.EOModePaiement;
import org.zalmerix.gfcmissions.client.templates.Manager;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contrôleur de la vue ParametrageView
 */
public class ParametrageCtrl extends ParametrageView {
	/**
	 * Used only by valider() to log the exception behind a failed save.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ParametrageCtrl.class);
	/**
	 * Source of both the editing context and the application object; it must be set before
	 * getEdc() or getApp() is called, since both dereference it.
	 */
	private Manager manager;
	
	/**
	 * Constructeur
	 * 
	 * @param globalEc
	 *            editingContext (non utilisé, celui du manager est employé)
	 */
	public ParametrageCtrl(EOEditingContext globalEc) {
		// The frame passed to the view constructor is created here and not kept by this class.
		super(new JFrame(), true);
		// Set first because every following step reaches the editing context and the application
		// through getEdc() and getApp(); the globalEc argument is never used.
		this.setManager(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		// Lets the user's clicks on the 5/3 checkbox enable or disable the numerator and
		// denominator combos as they happen.
		checkProrata.addActionListener(new CheckBoxProrataListener());
		// The advance-mode list is filled once here for the application's current exercice, not
		// for the exercice chosen in the popup; updateData() only changes the selection inside it.
		final	NSArray<EOModePaiement> modes = ModePaiementFinder.findModesPaiementsPourAvance(this.getEdc(), getApp().getExerciceCourant());
		this.setModesAvance(modes);
		this.setQuotientRemboursement();		
		
		// Users without the PARAMS_APP function get a read-only dialog: the fields and the
		// Validate button are disabled, but updateData() still shows the stored values.
		setSaisieEnabled(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));
		getButtonCancel().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				annuler();
			}
		});

		getButtonValidate().addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				valider();
			}
		});
		// The popup is filled and preselected before its listener is attached, so the
		// setSelectedItem call below does not fire updateData() while the constructor is still
		// running.
		this.setExercices(getApp().getListeExercices());
		getPopupExercices().setSelectedItem(getApp().getExerciceCourant());
		getPopupExercices().addActionListener(new PopupExercicesListener());
		// These three checkboxes stay disabled whatever the user's rights, because
		// setSaisieEnabled() never enables them.
		getCheckDateCreationMission().setEnabled(false);
		getCheckSaisieMissionDate().setEnabled(false);
		getCheckClotureAutomatique().setEnabled(false);
	}

	// getters & setters 
	public Manager getManager() {
		return manager;
	}

	public void setManager(Manager manager) {
		this.manager = manager;
	}

	/**
	 * Goes through the manager each time, so all reads and writes share the manager's editing
	 * context.
	 */
	private EOEditingContext getEdc() {
		return this.getManager().getEdc();
	}
	
	private ApplicationClient getApp() {
		return this.getManager().getApp();
	}
	
	/**
	 * Casts the popup's selected item, so the list given by getListeExercices() must hold Integer
	 * years; every parameter read and write is keyed on this value.
	 */
	public Integer getCurrentExercice() {
		return (Integer) this.getPopupExercices().getSelectedItem();
	}

	/**
	 * Loads the stored values before the dialog is shown, so the widgets never display stale or
	 * design-time states.
	 */
	public void open() {
		updateData();
		setVisible(true);
	}

	/**
	 * Reloads every widget for the newly chosen exercice; any edits not yet validated for the
	 * previous exercice are overwritten.
	 */
	private class PopupExercicesListener implements ActionListener {
		public PopupExercicesListener() {
			super();
		}

		/**
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(final ActionEvent anAction) {
			updateData();
		}
	}

	/**
	 * Replaces the whole charges-to-pay list on each call, and it always uses the application's
	 * current exercice rather than the popup selection; any selection has to be made after this
	 * call.
	 */
	private void majModesPaiement() {
		NSArray<EOModePaiement> modesChargesAPayer = new NSArray<EOModePaiement>();
		modesChargesAPayer = ModePaiementFinder.findModesPaiements(getEdc(), getApp().getExerciceCourant());
		setModesChargesAPayer(modesChargesAPayer);
	}
	
	/**
	 * Each code follows the same pattern: read the value for the selected exercice, substitute a
	 * default when no row exists, then set the widget. For example, a missing CONTROLE_FORFAIT row
	 * gives "N", so temCheckForfait is left unchecked.
	 */
	public void updateData() {
		String paramProrata = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "5/3_AUTORISE");
		if (paramProrata == null) {
			paramProrata = "N";
		}

		// setSelected does not fire an ActionEvent, so CheckBoxProrataListener does not run here;
		// the two ratio combos are enabled explicitly to match the loaded state.
		checkProrata.setSelected((paramProrata != null && "O".equals(paramProrata)));
		this.numerateurRemb.setEnabled(checkProrata.isSelected());
		this.denominateurRemb.setEnabled(checkProrata.isSelected());

		String paramTelechargementAuto = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "TELECHARGEMENT_AUTO");
		if (paramTelechargementAuto == null) {
			paramTelechargementAuto = "N";
		}
		checkTelechargement.setSelected((paramTelechargementAuto != null && "O".equals(paramTelechargementAuto)));

		String paramClotureAuto = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "CLOTURE_AUTO");
		if (paramClotureAuto == null) {
			paramClotureAuto = "N";
		}
		checkClotureAutomatique.setSelected((paramClotureAuto != null && "O".equals(paramClotureAuto)));

		String paramForfait = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "CONTROLE_FORFAIT");
		if (paramForfait == null) {
			paramForfait = "N";
		}
		temCheckForfait.setSelected((paramForfait != null && "O".equals(paramForfait)));

		String paramMultiLbud = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "MULTI_LBUD");
		if (paramMultiLbud == null) {
			paramMultiLbud = "N";
		}
		checkMultiLbud.setSelected((paramMultiLbud != null && "O".equals(paramMultiLbud)));

		String paramNbNuits = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "MODIF_NUITS");
		if (paramNbNuits == null) {
			paramNbNuits = "N";
		}
		checkNombreNuits.setSelected((paramNbNuits != null && "O".equals(paramNbNuits)));

		String paramRepas = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "MODIF_REPAS");
		if (paramRepas == null) {
			paramRepas = "N";
		}

		checkNombreRepas.setSelected((paramRepas != null && "O".equals(paramRepas)));

		String paramCheckAvances = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "BLOQUAGE_AVANCES");
		if (paramCheckAvances == null) {
			paramCheckAvances = "N";
		}
		getCheckCtrlAvances().setSelected((paramCheckAvances != null && "O".equals(paramCheckAvances)));

		String paramMontantRepas = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "MODIF_MONTANT_REPAS");
		if (paramMontantRepas == null) {
			paramMontantRepas = "N";
		}

		checkMontantRepas.setSelected((paramMontantRepas != null && "O".equals(paramMontantRepas)));

		// This default is "O", unlike most codes above, so with no stored row the indemnity-amount
		// checkbox comes up checked.
		String paramIndemnites = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "UPDATE_MONTANT_INDEMNITES");
		if (paramIndemnites == null) {
			paramIndemnites = "O";
		}

		checkMontantIndemnites.setSelected((paramIndemnites == null || "O".equals(paramIndemnites)));

		String paramOrigineSignataires = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "ORIGINE_SIGNATAIRES");
		if (paramOrigineSignataires == null) {
			paramOrigineSignataires = "GFC";
		}

		// Any stored value other than "GFC" selects the GFC_MISSIONS radio button; valider()
		// writes back either "GFC" or "GFC_MISSIONS".
		if ("GFC".equals(paramOrigineSignataires)) {
			temSignatairesGFC.setSelected(true);
		} else {
			temSignatairesGfcMissions.setSelected(true);
		}

		String paramSignatairesOm = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "NB_SIGNATAIRES_OM");
		if (paramSignatairesOm == null) {
			paramSignatairesOm = "1";
		}

		// "0" means no signer and "1" a single signer; any other value, including the "N" written
		// by valider(), selects the all-signers button.
		if ("0".equals(paramSignatairesOm)) {
			temSansSignataireOm.setSelected(true);
		} else if ("1".equals(paramSignatairesOm)) {
			temSignataireUniqueOm.setSelected(true);
		} else
			temTousSignatairesOm.setSelected(true);

		String typeSignatairesOm = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "TYPE_SIGNATAIRES_OM");
		if (typeSignatairesOm == null) {
			typeSignatairesOm = "FINANCIER";
		}

		// Any value other than "FINANCIER" selects the service-manager button; valider() writes
		// "ADMINISTRATIF" for that case.
		if ("FINANCIER".equals(typeSignatairesOm)) {
			temRespFinancier.setSelected(true);
		} else
			temRespService.setSelected(true);

		String paramOrdonnateur = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "ORDONNATEUR");
		if (paramOrdonnateur == null) {
			paramOrdonnateur = "UB";
		}

		// Any value other than "UB" selects the establishment-level button; valider() stores
		// "ETAB" for it.
		if ("UB".equals(paramOrdonnateur)) {
			temOrdonnateurUb.setSelected(true);
		} else
			temOrdonnateurEtab.setSelected(true);

		String paramSignatairesEtatFrais = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "NB_SIGNATAIRES_ETAT_FRAIS");
		if (paramSignatairesEtatFrais == null) {
			paramSignatairesEtatFrais = "1";
		}

		if ("0".equals(paramSignatairesEtatFrais)) {
			temSansSignatairesEtatFrais.setSelected(true);
		} else if ("1".equals(paramSignatairesEtatFrais)) {
			temSignataireUniqueEtatFrais.setSelected(true);
		} else
			temTousSignatairesEtatFrais.setSelected(true);

		String paramPlafondNuits = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "VERIF_SEUIL_NUITS");
		if (paramPlafondNuits == null) {
			paramPlafondNuits = "O";
		}

		// The meaning is inverted: the checkbox is checked when the stored value is "N", that is,
		// when the night threshold is not enforced. The default "O" therefore leaves it unchecked,
		// and valider() writes the inverse back.
		checkPlafondNuits.setSelected((paramPlafondNuits != null && "N".equals(paramPlafondNuits)));

		String paramPlafondRepas = ParametresFinder.getValue(getEdc(), getCurrentExercice(), "VERIF_SEUIL_REPAS");
		if (paramPlafondRepas == null) {
			paramPlafondRepas = "O";
		}

		// Same inversion as for nights: a stored "N" checks the box, while "O" or a missing row
		// leaves it unchecked.
		checkPlafondRepas.setSelected((paramPlafondRepas != null && "N".equals(paramPlafondRepas)));

		// The ratio values come from EOMissionParametres helpers; on a non-editable JComboBox,
		// setSelectedItem leaves the selection unchanged when the value is not one of the items.
		this.numerateurRemb.setSelectedItem(EOMissionParametres.getNumerateurRemb(this.getEdc(), this.getCurrentExercice()));
		this.denominateurRemb.setSelectedItem(EOMissionParametres.getDenominateurRemb(this.getEdc(), this.getCurrentExercice()));

		// *** Restriction Missions sur les LBUDS de User
		String paramRestrictionLbuds = ParametresFinder.getValue(getEdc(), this.getCurrentExercice(), "RESTRICTION_LBUDS");
		if (paramRestrictionLbuds == null) {
			paramRestrictionLbuds = "N";
		}
		this.temRestrictionLbuds.setSelected((paramPlafondNuits != null && "O".equals(paramRestrictionLbuds)));

		String paramConventions = ParametresFinder.getValue(getEdc(), this.getCurrentExercice(), "ALL_CONVENTIONS");
		if (paramConventions == null) {
			paramConventions = "N";
		}
		this.temAllConventions.setSelected((paramConventions != null && "O".equals(paramConventions)));

		// Defaults to "O", so motif entry is shown as allowed when no row exists yet.
		String paramSaisieMotifs = ParametresFinder.getValue(getEdc(), this.getCurrentExercice(), "AJOUT_MOTIFS");
		if (paramSaisieMotifs == null) {
			paramSaisieMotifs = "O";
		}
		this.temCheckSaisieMotifs.setSelected((paramSaisieMotifs != null && "O".equals(paramSaisieMotifs)));
		
		
		// A missing row falls back to payment code "30"; the mode is looked up in the
		// application's current exercice, and unlike the charges-to-pay mode below, the result is
		// passed to the combo without a null check.
		String paramModeAvance = ParametresFinder.getValue(getEdc(), this.getCurrentExercice(), "MODE_CODE_AVANCE");
		if (paramModeAvance == null) {
			paramModeAvance = "30";
		}
		final EOModePaiement modeAvance = ModePaiementFinder.rechercherPourCode(this.getEdc(), paramModeAvance, this.getApp().getExerciceCourant());
		this.modesAvance.setSelectedItem(modeAvance);
		
		// Must run before the charges-to-pay selection below, because it replaces that combo's
		// list.
		this.majModesPaiement();
		
		String paramModeCap = ParametresFinder.getValue(getEdc(), this.getCurrentExercice(), "MODE_CODE_CAP");
		if (paramModeCap == null) {
			paramModeCap = "60";
		}
		final EOModePaiement modeCap = ModePaiementFinder.rechercherPourCode(this.getEdc(), paramModeCap, this.getApp().getExerciceCourant());
		// When the code matches no mode, the combo keeps whatever selection the freshly set list
		// gave it.
		if (modeCap != null)
			this.modesChargesAPayer.setSelectedItem(modeCap);
		
	}

		
	/**
	 * valider() upserts each parameter for the selected exercice: it finds the existing row or
	 * creates and inserts a new one, then sets its value and today's date. Nothing is written to
	 * the database until saveChanges() at the end, so an exception at any step discards every
	 * pending change from the editing context and keeps the dialog open.
	 */
	private void valider() {
		EOMissionParametres currentParametre = null;

		try {
			// The exercice entity is needed only when a parameter row has to be created; the OR
			// qualifier is built over a one-element array, so it matches the single year shown in
			// the popup.
			EOExercice currentExercice = EOExercice.fetchByQualifier(getEdc(), CocktailFinder.getOrQualifierEqual("exeExercice", new NSArray(getCurrentExercice())));
			/**
			 * Telechargement automatique.
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "TELECHARGEMENT_AUTO");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "TELECHARGEMENT_AUTO", "Telechargement automatique \u00e0 chaque lancement serveur? (O / N)");
				getEdc().insertObject(currentParametre);
			}
			// The stored value is whatever BooleanUtils.toString gives for the checkbox state;
			// updateData() treats only "O" as checked, so the two sides must agree on that
			// encoding.
			currentParametre.setValue(BooleanUtils.toString(checkTelechargement.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/**
			 * Saisie des motifs par l' utilisateur
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "AJOUT_MOTIFS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "AJOUT_MOTIFS", "Autoriser la saisie des motifs trajet ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(temCheckSaisieMotifs.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());
			
			
			/**
			 * Controle bloquage des avances a 75%.
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "BLOQUAGE_AVANCES");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "BLOQUAGE_AVANCES", "Bloquer la saisie de l'avance \u00e0 75% de la mission ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(getCheckCtrlAvances().isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/**
			 * Prise en compte du forfait.
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "CONTROLE_FORFAIT");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "CONTROLE_FORFAIT", " Prise en compte du Forfait si < Montant r\u00e9el des remboursements ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(temCheckForfait.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/**
			 * MULTI_LBUD
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "MULTI_LBUD");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "MULTI_LBUD", "Activer la gestion des multi-lignes budgetaires ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(checkMultiLbud.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/**
			 * MODIF_NUITS
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "MODIF_NUITS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "MODIF_NUITS", "Autoriser la modification du nombre de nuits ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(checkNombreNuits.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/**
			 * UPDATE_MONTANT_INDEMNITES
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "UPDATE_MONTANT_INDEMNITES");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "UPDATE_MONTANT_INDEMNITES", "Autoriser la modification du montant des indemnites ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(checkMontantIndemnites.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/**
			 * MODIF_REPAS
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "MODIF_REPAS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "MODIF_REPAS", "Autoriser la modification du nombre de repas ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(checkNombreRepas.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/**
			 * MODIF_MONTANT_REPAS
			 */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "MODIF_MONTANT_REPAS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "MODIF_MONTANT_REPAS", "Autoriser la modification du montant des repas ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(checkMontantRepas.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			// **** RESTRICTION_LBUDS
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "RESTRICTION_LBUDS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "RESTRICTION_LBUDS", "Restreindre la recherche des missions aux lignes budgetaires de l'utilisateur");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(temRestrictionLbuds.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			/* *** ORIGINE_SIGNATAIRES */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "ORIGINE_SIGNATAIRES");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "ORIGINE_SIGNATAIRES", "Base de gestion des signataires (GFC / GFC_MISSIONS) ?");
				getEdc().insertObject(currentParametre);
			}
			// Writes the two values that updateData() distinguishes, so the radio choice survives
			// a reload.
			if (temSignatairesGFC.isSelected()) {
				currentParametre.setValue("GFC");
			} else
				currentParametre.setValue("GFC_MISSIONS");
			currentParametre.setDateModification(DateCtrl.today());

			/* *** TYPE_SIGNATAIRES_OM */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "TYPE_SIGNATAIRES_OM");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "TYPE_SIGNATAIRES_OM", "Type Signataire OM - Responsable Financier ou Administratif");
				getEdc().insertObject(currentParametre);
			}
			if (temRespFinancier.isSelected()) {
				currentParametre.setValue("FINANCIER");
			} else
				currentParametre.setValue("ADMINISTRATIF");
			currentParametre.setDateModification(DateCtrl.today());

			/* *** NB_SIGNATAIRES_OM */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "NB_SIGNATAIRES_OM");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "NB_SIGNATAIRES_OM", "Nombre de signataires a afficher sur l'ordre de mission ? (0, 1 ou N)");
				getEdc().insertObject(currentParametre);
			}
			// The all-signers case is stored as "N", which updateData() maps back to the
			// all-signers button because it is neither "0" nor "1".
			if (temSansSignataireOm.isSelected()) {
				currentParametre.setValue("0");
			} else if (temSignataireUniqueOm.isSelected()) {
				currentParametre.setValue("1");
			} else
				currentParametre.setValue("N");
			currentParametre.setDateModification(DateCtrl.today());

			/* *** ORDONNATEUR */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "ORDONNATEUR");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "ORDONNATEUR", "Ordonnateur. Niveau UB ou ETAB ?");
				getEdc().insertObject(currentParametre);
			}
			if (temOrdonnateurUb.isSelected()) {
				currentParametre.setValue("UB");
			} else
				currentParametre.setValue("ETAB");
			currentParametre.setDateModification(DateCtrl.today());

			/* *** NB_SIGNATAIRES_ETAT_FRAIS */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "NB_SIGNATAIRES_ETAT_FRAIS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "NB_SIGNATAIRES_ETAT_FRAIS", "Nombre de signataires a afficher sur l'etat de frais ? (0, 1 ou N)");
				getEdc().insertObject(currentParametre);
			}
			if (temSansSignatairesEtatFrais.isSelected()) {
				currentParametre.setValue("0");
			} else if (temSignataireUniqueEtatFrais.isSelected()) {
				currentParametre.setValue("1");
			} else
				currentParametre.setValue("N");
			currentParametre.setDateModification(DateCtrl.today());

			/*  Plafond des nuits */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "VERIF_SEUIL_NUITS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "VERIF_SEUIL_NUITS", "Bloquer le remboursement des nuitees au seuil de 60 euros ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			// Inverted on save, as on load: a checked box stores "N" (no threshold check), an
			// unchecked one stores "O". Example: checking "plafond nuits" and validating stores
			// "N", and the next updateData() call checks the box again.
			currentParametre.setValue(checkPlafondNuits.isSelected() ? "N" : "O");

			currentParametre.setDateModification(DateCtrl.today());

			/*  Plafond des repas */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "VERIF_SEUIL_REPAS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "VERIF_SEUIL_REPAS", "Bloquer le remboursement des repas au seuil de 15.25 euros ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			// Same inversion as for nights, applied to the meal threshold.
			currentParametre.setValue(checkPlafondRepas.isSelected() ? "N" : "O");
			currentParametre.setDateModification(DateCtrl.today());

			/* *** CHECK_PRORATA */
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "5/3_AUTORISE");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "5/3_AUTORISE", "Les paiements au taux 5/3 sont ils autorises ? (O/N)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(checkProrata.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			// **** NUMERATEUR_REMB
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "NUMERATEUR_REMB");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "NUMERATEUR_REMB", "Numerateur du quotient pour le remboursement des missions pour les personnalites exterieures");
				getEdc().insertObject(currentParametre);
			}
			// The ratio is stored as the string form of the selected item, and it is written even
			// when the 5/3 checkbox is unchecked and the combos are disabled.
			currentParametre.setValue(this.numerateurRemb.getSelectedItem().toString());
			currentParametre.setDateModification(DateCtrl.today());

			// **** DENOMINATEUR_REMB
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "DENOMINATEUR_REMB");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "DENOMINATEUR_REMB", "Denominteur du quotient pour le remboursement des missions pour les personnalites exterieures");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(this.denominateurRemb.getSelectedItem().toString());
			currentParametre.setDateModification(DateCtrl.today());
			
			// **** ALL_CONVENTIONS
			currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "ALL_CONVENTIONS");
			if (currentParametre == null) {
				currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "ALL_CONVENTIONS", "Proposer la liste de toutes les conventions (Limitatives ET Non Limitatives)");
				getEdc().insertObject(currentParametre);
			}
			currentParametre.setValue(BooleanUtils.toString(temAllConventions.isSelected()));
			currentParametre.setDateModification(DateCtrl.today());

			// **** MODE_CODE_AVANCE
			if ((this.modesAvance.getItemCount() > 0) && (this.modesAvance.getSelectedItem() != null)) {
				currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "MODE_CODE_AVANCE");
				if (currentParametre == null) {
					currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "MODE_CODE_AVANCE","Mode de paiement pour la liquidation des avances");
					getEdc().insertObject(currentParametre);
				}
				currentParametre.setValue(((EOModePaiement) modesAvance.getSelectedItem()).code());
				currentParametre.setDateModification(DateCtrl.today());
			} else {
				EODialogs.runErrorDialog("Attention", "Aucun mode de paiement disponible pour les avances. Vérifiez l'existence de modes de paiements valides sur l'exercice.");
			}

			// **** MODE_CODE_CAP
			if ((this.modesChargesAPayer.getItemCount() > 0) && (this.modesChargesAPayer.getSelectedItem() != null)) {
				currentParametre = ParametresFinder.findParametre(getEdc(), getCurrentExercice(), "MODE_CODE_CAP");
					if (currentParametre == null) {
					currentParametre = FactoryParametres.creerMissionParametre(getEdc(), currentExercice, "MODE_CODE_CAP",	"Mode de paiement pour les charges à payer");
					getEdc().insertObject(currentParametre);
				}
				currentParametre.setValue(((EOModePaiement) modesChargesAPayer.getSelectedItem()).code());
				currentParametre.setDateModification(DateCtrl.today());
			} else {
				EODialogs.runErrorDialog("Attention", "Aucun mode de paiement disponible pour les charges à payer. Vérifiez l'existence de modes de paiements valides sur l'exercice.");
			}
			
			// Validations 
			getEdc().saveChanges();
			getApp().getCtrlMission().updateParametres();

			// The dialog is closed before the confirmation appears, so the message is shown only
			// once the save has succeeded.
			dispose();
			EODialogs.runInformationDialog("OK","Les paramètres ont bien été sauvegardés.");

		} catch (final Exception ex) {
			// Every failure, including a failed saveChanges, is logged and shown to the user.
			// Changes that were not saved are reverted in the shared editing context.
			LOGGER.error(ex.getMessage(), ex);
			getEdc().revert();
			EODialogs.runErrorDialog("ERREUR", "Erreur d'enregistrement des donnees !\nMESSAGE : " + ex.getMessage());
		}
	}

	/**
	 * Closing is enough, because the widgets are the only place edits live: updateData() only
	 * reads, and nothing enters the editing context until valider().
	 */
	private void annuler() {
		dispose();

	}

	/**
	 * Also drives the Validate button, so a user without the right can look but never save. The
	 * ratio combos enabled here are enabled again later by updateData() according to the 5/3
	 * checkbox.
	 */
	private void setSaisieEnabled(boolean yn) {
		getButtonValidate().setEnabled(yn);
		checkMultiLbud.setEnabled(yn);
		checkProrata.setEnabled(yn);
		checkNombreNuits.setEnabled(yn);
		checkNombreRepas.setEnabled(yn);
		checkMontantIndemnites.setEnabled(yn);
		// The list covers only part of the widgets; the checkboxes not named here keep the enabled
		// state they already have.
		checkNombreRepas.setEnabled(yn);
		checkMontantRepas.setEnabled(yn);
		checkPlafondNuits.setEnabled(yn);
		checkPlafondRepas.setEnabled(yn);
		temAllConventions.setEnabled(yn);
		
		temSignatairesGFC.setEnabled(yn);
		temSignatairesGfcMissions.setEnabled(yn);
		temSignataireUniqueOm.setEnabled(yn);
		temSansSignataireOm.setEnabled(yn);
		temTousSignatairesOm.setEnabled(yn);

		temSignataireUniqueEtatFrais.setEnabled(yn);
		temSansSignatairesEtatFrais.setEnabled(yn);
		temTousSignatairesEtatFrais.setEnabled(yn);
		temOrdonnateurEtab.setEnabled(yn);
		temOrdonnateurUb.setEnabled(yn);
		numerateurRemb.setEnabled(yn);
		denominateurRemb.setEnabled(yn);
		this.modesAvance.setEnabled(yn);
		temRestrictionLbuds.setEnabled(yn);
	}

	/**
	 * Added as an ActionListener on the 5/3 checkbox, so it runs on user clicks only, keeping the
	 * numerator and denominator combos enabled exactly while 5/3 payments are allowed.
	 */
	private class CheckBoxProrataListener extends AbstractAction {
		private static final long serialVersionUID = 7145465708402671297L;

		public CheckBoxProrataListener() {
			super();
		}

		/**
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(final ActionEvent anAction) {
			numerateurRemb.setEnabled(checkProrata.isSelected());
			denominateurRemb.setEnabled(checkProrata.isSelected());
		}
	}

}
