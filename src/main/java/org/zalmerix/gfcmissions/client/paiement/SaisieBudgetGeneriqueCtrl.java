/*
 * Swing controller for a dialog that edits the budget lines (BudgetDisplay) of one exercise: a
 * table of lines, a form bound to the selected line, a popup for choosing the budget imputation,
 * and a validation message. open() fills the fixed drop-down lists, loads the lines from the
 * ISaisieBudgetCtrl, selects the first one and copies it into the form. Focus-lost listeners write
 * the form back into the selected line, and a table selection change reloads the form from the new
 * line. On validation, every remaining line and the deleted lines that had an id go back to the
 * same ISaisieBudgetCtrl. setModeAffichage must be called before open(), because several methods
 * call equals on modeAffichage.
 */
package org.zalmerix.gfcmissions.client.paiement;

import com.google.common.collect.Lists;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.ws.rs.client.Entity;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.listener.jcombobox.AutoCompleteComboBox;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.budget.BudgetDisplay;
import org.zalmerix.gfcmissions.client.budget.ISaisieBudgetCtrl;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeAnalytique;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeAnalytiqueCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EntiteBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Operation;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.gui.SaisieBudgetGeneriqueView;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayCodeAnalytiqueHolder;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayCodeExerHolder;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayDestinationDepenseHolder;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayHolderTransform;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayModePaiementHolder;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayPlanComptableHolder;
import org.zalmerix.gfcmissions.client.mission.ImputationBudgetaireSelectCtrl;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.support.rest.JavaObjectMapper;
import org.zalmerix.gfcmissions.client.templates.ModelePageSaisieRest;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Overrides the ModelePageSaisieRest hooks (clearDatas, updateDatas, updateInterface and the
 * traitements… methods) to give them this dialog's behaviour.
 */
public class SaisieBudgetGeneriqueCtrl extends ModelePageSaisieRest {
	private static final Logger   LOGGER = LoggerFactory.getLogger(SaisieBudgetGeneriqueCtrl.class);
	/**
	 * Width given to setLargeur on each of the five autocomplete combos.
	 */
	private static final int LARGEUR_AUTOCOMPLETE = 400;
	private SaisieBudgetGeneriqueView view;
	private ImputationBudgetaireSelectCtrl imputationBudgetaireSelectCtrl;
	private SaisieBudgetGeneriqueModeAffichage modeAffichage;	
	private AutoCompleteComboBox<DisplayDestinationDepenseHolder> autoCompleteDestinationDepense = null;
	private AutoCompleteComboBox<DisplayCodeAnalytiqueHolder> autoCompleteCodeAnalytique = null;
	private AutoCompleteComboBox<DisplayModePaiementHolder> autoCompleteModePaiement = null;
	private AutoCompleteComboBox<DisplayPlanComptableHolder> autoCompletePlanComptable = null;
	private AutoCompleteComboBox<DisplayCodeExerHolder> autoCompleteCodeExer = null;	
	/**
	 * Supplies the budget lines, the choice lists, the default values and the user and nature
	 * codes for the picker, and receives the lines on save.
	 */
	private ISaisieBudgetCtrl iBudgetController;
	private GfcMissionsClientRest gfcMissionsClientRest;
	/**
	 * Exercise shown in the title, passed to the imputation picker and used for the code
	 * analytique lookup; if it is null, that lookup returns an empty list.
	 */
	private Integer exerciceActuel;
	/**
	 * Lines removed from the table that already had an id; they are sent on save so they can be
	 * handled separately. Lines without an id are only dropped from the table.
	 */
	private List<BudgetDisplay> budgetsSupprimes = Lists.newArrayList();
	/**
	 * Set by traitementsPourCreation and read by the picker's action listener, which inserts the
	 * new row and then clears the flag.
	 */
	private boolean ajoutBudgetEnCours = false;
	/**
	 * Chooses which imputation panel and select button are visible, and hides the code analytique
	 * panel and its handling when true.
	 */
	private boolean useSifac ;
	

	/**
	 * Builds the view, the imputation picker and the five combos, wires every listener, then sets
	 * panel visibility from useSifac; the combos stay empty until open() fills them.
	 */
	public SaisieBudgetGeneriqueCtrl(ISaisieBudgetCtrl iBudgetController,
			GfcMissionsClientRest gfcMissionsClientRest, boolean useSifac, Integer exercice) {

		this.iBudgetController = iBudgetController;
		this.gfcMissionsClientRest = gfcMissionsClientRest;
		this.exerciceActuel=exercice;
		this.useSifac = useSifac;
		
		view = new SaisieBudgetGeneriqueView(this.useSifac);
		view.setTitle("Saisie des données budgétaires (imputation sur l'exercice " + exerciceActuel + ")");
		imputationBudgetaireSelectCtrl = new ImputationBudgetaireSelectCtrl(this.gfcMissionsClientRest,
				exerciceActuel, this.iBudgetController.getIdUtilisateurConnecte(),
				this.iBudgetController.getCodeNatureDepenseAUtiliser(), this.useSifac);
		
		// Combos are created with no values; initialiserValeurListeDeroulante and
		// initialiserListeDeroulanteCodeAnalytique fill them later.
		autoCompleteDestinationDepense = new AutoCompleteComboBox<>(null, view.getPanelAutocompleteDestination());
		autoCompleteDestinationDepense.setLargeur(LARGEUR_AUTOCOMPLETE);
		autoCompleteCodeAnalytique = new AutoCompleteComboBox<>(null, view.getPanelAutocompleteCodeAnalytique());
		autoCompleteCodeAnalytique.setLargeur(LARGEUR_AUTOCOMPLETE);
		autoCompleteModePaiement = new AutoCompleteComboBox<>(null, view.getPanelAutocompleteModePaiement());
		autoCompleteModePaiement.setLargeur(LARGEUR_AUTOCOMPLETE);
		autoCompletePlanComptable = new AutoCompleteComboBox<>(null, view.getPanelAutocompletePlanComptable());
		autoCompletePlanComptable.setLargeur(LARGEUR_AUTOCOMPLETE);
		// The code exercice combo sits in the panel the view names for the code marché, and the
		// validation message calls this field "code marché".
		autoCompleteCodeExer = new AutoCompleteComboBox<>(null, view.getPanelAutocompleteCodeMarche());
		autoCompleteCodeExer.setLargeur(LARGEUR_AUTOCOMPLETE);

		view.getBoutonAjouter().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				traitementsPourCreation();
			}
		});
		
		view.getBoutonSupprimer().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				traitementsPourSuppression();
			}
		});
		
		view.getBoutonDupliquer().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				traitementsPourDuplication();

			}
		});

		// Valider and Annuler are wired through the inherited setters instead of anonymous
		// listeners like the other buttons.
		setActionBoutonValiderListener(view.getBtnValider());
		setActionBoutonAnnulerListener(view.getBtnAnnuler());

		// Both select buttons open the same picker; only one of them is visible, depending on
		// useSifac.
		view.getBoutonSelectEBOperation().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				imputationBudgetaireSelectCtrl.openWithCustomPreselection();
			}
		});

		view.getBoutonSelectEBOperationSifac().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				imputationBudgetaireSelectCtrl.openWithCustomPreselection();
			}
		});

		// Needs imputationBudgetaireSelectCtrl to exist, so it runs after the picker is built.
		appliquerListenerSurPopupImputationBudgetaire();
		
		// Edits are committed when focus leaves a field, not on each keystroke: every focus-lost
		// copies the whole form into the selected row through updateDataFromView.
		autoCompleteDestinationDepense.getEditor().getEditorComponent().addFocusListener(new java.awt.event.FocusListener() {

			public void focusGained(FocusEvent e) {				
			}

			public void focusLost(FocusEvent e) {

				updateDataFromView();
			}
		});
		
		autoCompleteCodeAnalytique.getEditor().getEditorComponent().addFocusListener(new java.awt.event.FocusListener() {

			public void focusGained(FocusEvent e) {				
			}

			public void focusLost(FocusEvent e) {
				updateDataFromView();
			}
		});
		
		autoCompleteModePaiement.getEditor().getEditorComponent().addFocusListener(new java.awt.event.FocusListener() {

			public void focusGained(FocusEvent e) {				
			}

			public void focusLost(FocusEvent e) {
				updateDataFromView();
			}
		});
		
		autoCompletePlanComptable.getEditor().getEditorComponent().addFocusListener(new java.awt.event.FocusListener() {

			public void focusGained(FocusEvent e) {				
			}

			public void focusLost(FocusEvent e) {				
				updateDataFromView();
			}
		});
		
		autoCompleteCodeExer.getEditor().getEditorComponent().addFocusListener(new java.awt.event.FocusListener() {

			public void focusGained(FocusEvent e) {				
			}

			public void focusLost(FocusEvent e) {				
				updateDataFromView();
			}
		});
		
		// The quotité text is parsed into a BigDecimal only when this field loses focus.
		view.getTfQuotite().addFocusListener(new java.awt.event.FocusListener() {

			public void focusGained(FocusEvent e) {				
			}

			public void focusLost(FocusEvent e) {				
				updateDataFromView();
			}
		});
		
		
		// Keeps the form in step with the table: each selection change reloads the form from the
		// newly selected row.
		view.getBudgetJTable().addListener(new CustomTableListener());

		// The non-SIFAC panel shows entité and operation in one field, while the SIFAC panel shows
		// CF, CC and operation in three fields.
		view.getPnlEBOpeNonSifac().setVisible(!this.useSifac);
		view.getBoutonSelectEBOperation().setVisible(!this.useSifac);
		view.getPnlEBOpeSifac().setVisible(this.useSifac);
		view.getBoutonSelectEBOperationSifac().setVisible(this.useSifac);
		view.getPanelCodeAnalytique().setVisible(!this.useSifac);
	}

	/**
	 * Adds two listeners to the picker: one preselects the current row's entité and operation when
	 * the popup opens, and one applies the confirmed choice to the table.
	 */
	private void appliquerListenerSurPopupImputationBudgetaire() {
		imputationBudgetaireSelectCtrl.addCustomPreselectionActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The preselection reads the selected row, so the popup opens on that row's
				// current entité budgétaire and operation.
				BudgetDisplay selectedBudget = getSelectedBudget();
				imputationBudgetaireSelectCtrl.appliquerCustomPreselect(selectedBudget.getEntiteBudgetaire(),
						selectedBudget.getOperation());
			}
		});

		imputationBudgetaireSelectCtrl.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// In add mode the new row is created here, when the picker fires, rather than when
				// Ajouter is clicked. Its quotité is the remainder to 100: with rows at 60 and 30,
				// the new row gets 10. Clearing the flag makes later picker actions edit the
				// selected row instead of adding one.
				if (ajoutBudgetEnCours) {
					BudgetDisplay newBudget = new BudgetDisplay();
					newBudget.setQuotite(getComplementA100SurQuotite());
					view.getBudgetJTable().insertRowAtLastPosition(newBudget);
					view.getBudgetJTable().forceNewSelectionOfObject(newBudget);

					ajoutBudgetEnCours = false;
					updateDatas();
				}

				// The selection may be null; traiterSelectionEBOperation then clears both the
				// entité and the operation of the row.
				ImputationBudgetaire selectedImputationBudgetaire =
						imputationBudgetaireSelectCtrl.getSelectedElement();
				traiterSelectionEBOperation(selectedImputationBudgetaire);

				// Redraws the row so the table shows the new imputation before the interface is
				// recomputed.
				view.getBudgetJTable().fireTableRowUpdated(getSelectedBudget());
				updateInterface();
			}
		});
	}

	public void setModeAffichage(SaisieBudgetGeneriqueModeAffichage modeAffichage) {
		this.modeAffichage = modeAffichage;
	}

	/**
	 * Lists are filled first so that updateDatas, called from actualiser, can select the row's
	 * values in them; the interface state is computed before the dialog is shown.
	 */
	public void open() {
		initialiserValeurListeDeroulante();
		actualiser();
		updateInterface();
		view.setVisible(true);
	}

	/**
	 * Copies the selected row through the BudgetDisplay copy constructor, then replaces the
	 * quotité with the remainder to 100. A single row at 100 gives a duplicate at 0, which the
	 * validation message then reports.
	 */
	protected void traitementsPourDuplication() {
		BudgetDisplay budgetDuplique = new BudgetDisplay(getSelectedBudget());
		budgetDuplique.setQuotite(getComplementA100SurQuotite());
		view.getBudgetJTable().insertRowAtLastPosition(budgetDuplique);
		view.getBudgetJTable().forceNewSelectionOfObject(budgetDuplique);
		updateDatas();
		updateInterface();
	}

	/**
	 * Empties the form only and leaves the row untouched; code analytique is cleared only outside
	 * SIFAC, and payment mode, plan and code exercice only in MODE_GFC_MISSIONS.
	 */
	@Override
	protected void clearDatas() {
		CocktailUtilities.viderTextField(view.getTfEBOperation());
		autoCompleteDestinationDepense.setSelectedItem(null);
		if (!useSifac)
			autoCompleteCodeAnalytique.setSelectedItem(null);
		if (modeAffichage.equals(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS)) {
			autoCompleteModePaiement.setSelectedItem(null);
			autoCompletePlanComptable.setSelectedItem(null);
			autoCompleteCodeExer.setSelectedItem(null);
		}
		CocktailUtilities.viderTextField(view.getTfQuotite());
	}

	/**
	 * Reads the selected row before clearing the form, then copies each of its fields into the
	 * matching control. For a null combo value, initComboBoxWithUniqueValue selects the only real
	 * choice when exactly one exists.
	 */
	@Override
	protected void updateDatas() {
		BudgetDisplay budgetDisplay = getSelectedBudget();
		clearDatas();
		if (budgetDisplay != null) {
			refreshTextFieldEbOperation();
			DestinationDepense destinationDepense = budgetDisplay.getDestinationDepense();
			// The holder also wraps null, which selects the blank placeholder entry.
			autoCompleteDestinationDepense.setSelectedItem(new DisplayDestinationDepenseHolder(destinationDepense));
			if (destinationDepense == null) {
				initComboBoxWithUniqueValue(autoCompleteDestinationDepense);
			}
			if (!useSifac) {
				// The code analytique choices depend on the row's entité budgétaire, so the list
				// is rebuilt for each row before the row's value is selected.
				initialiserListeDeroulanteCodeAnalytique();
				autoCompleteCodeAnalytique.setSelectedItem(new DisplayCodeAnalytiqueHolder(budgetDisplay.getCodeAnalytique()));
			}
			if (modeAffichage.equals(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS)) {
				ModePaiement modePaiement = budgetDisplay.getModePaiement();
				autoCompleteModePaiement.setSelectedItem(new DisplayModePaiementHolder(modePaiement));
				if (modePaiement == null) {
					initComboBoxWithUniqueValue(autoCompleteModePaiement);
				}
				PlanComptableExercice planComptable = budgetDisplay.getPlanComptable();
				autoCompletePlanComptable.setSelectedItem(new DisplayPlanComptableHolder(planComptable));
				if (planComptable == null) {
					initComboBoxWithUniqueValue(autoCompletePlanComptable);
				}
				CodeExercice codeExercice = budgetDisplay.getCodeExercice();
				autoCompleteCodeExer.setSelectedItem(new DisplayCodeExerHolder(codeExercice));
				if (codeExercice == null) {
					initComboBoxWithUniqueValue(autoCompleteCodeExer);
				}
			}
			// A null quotité shows as an empty field; otherwise it is formatted with
			// FORMAT_DECIMAL.
			BigDecimal quotite = budgetDisplay.getQuotite();
			if (quotite != null) {
				CocktailUtilities.setTextToField(view.getTfQuotite(), CocktailFormats.FORMAT_DECIMAL.format(quotite));
			}
			else {
				CocktailUtilities.setTextToField(view.getTfQuotite(), "");
			}
		}
	}

	/**
	 * Size 2 means the null placeholder at index 0 plus one real value, so index 1 is selected.
	 * Only the combo changes here; the row gets the value at the next updateDataFromView.
	 */
	private <U> void initComboBoxWithUniqueValue(AutoCompleteComboBox<U> combo) {
		if (combo.getModel().getSize() == 2) {
			combo.setSelectedIndex(1);
		}
	}

	/**
	 * Reads the selected row without a null check, so callers run it only with a row selected.
	 * Outside SIFAC it shows "ubCrSousCr  -  opeNumero", with either part left out when it is
	 * null; with SIFAC it fills CF, CC and operation from the entité, or empty strings when there
	 * is none.
	 */
	private void refreshTextFieldEbOperation() {
		BudgetDisplay budgetDisplay = getSelectedBudget();
		EntiteBudgetaire entiteBudgetaire = budgetDisplay.getEntiteBudgetaire();
		if (!useSifac) {
			StringBuilder sb = new StringBuilder();		
			if (entiteBudgetaire != null) {
				sb.append(entiteBudgetaire.getUbCrSousCr());
			}
	
			Operation operation = budgetDisplay.getOperation();
			if (operation != null) {
				sb.append("  -  ").append(operation.getOpeNumero());
			}
			CocktailUtilities.setTextToField(view.getTfEBOperation(), sb.toString());
		}
		else {
			String cf = "";
			String cc = "";
			String operation = "";
			if (entiteBudgetaire != null) {
				cf = entiteBudgetaire.getUniteBudgetaire();
				cc = entiteBudgetaire.getCentreResponsabilite();
				operation = entiteBudgetaire.getSousCR();
			}
			CocktailUtilities.setTextToField(view.getTfCF(), cf);
			CocktailUtilities.setTextToField(view.getTfCC(), cc);
			CocktailUtilities.setTextToField(view.getTfOpeSifac(), operation);
		}
	}

	/**
	 * Reloads the table from the controller, clears the form, selects the first row and copies
	 * that row into the form.
	 */
	protected void actualiser() {
		clearDatas();
		List<BudgetDisplay> budgets = iBudgetController.getListeBudgets();
		view.setBudgetData(budgets);
		view.getBudgetJTable().forceNewSelectionFirstObject();
		updateDatas();
	}

	/**
	 * Cancelling only closes the dialog; nothing is sent to the controller, so edits and deletions
	 * are lost.
	 */
	@Override
	protected void traitementsPourAnnulation() {
		view.dispose();
	}

	/**
	 * Sets the add flag and opens the picker without preselection; the row itself is inserted by
	 * the picker listener. The default destination, and in MODE_GFC_MISSIONS the default payment
	 * mode and plan comptable, are then put in the combos. updateDataFromView writes them into
	 * whichever row is selected once the picker call returns.
	 */
	@Override
	protected void traitementsPourCreation() {
		ajoutBudgetEnCours = true;
		imputationBudgetaireSelectCtrl.open(null);
		updateDatas();
		autoCompleteDestinationDepense.setSelectedItem(new DisplayDestinationDepenseHolder(iBudgetController.getDestinationDepenseParDefaut()));
		if (modeAffichage.equals(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS)) {
			autoCompleteModePaiement
						.setSelectedItem(new DisplayModePaiementHolder(iBudgetController.getModePaiementParDefaut()));
			autoCompletePlanComptable
						.setSelectedItem(new DisplayPlanComptableHolder(iBudgetController.getPlanComptableParDefaut()));
		}
		updateDataFromView();
	}

	/**
	 * Asks for confirmation first; any answer other than Yes leaves the table unchanged. The
	 * Supprimer button is enabled only while a row is selected.
	 */
	protected void traitementsPourSuppression() {
		if (javax.swing.JOptionPane.showConfirmDialog(view, "Confirmez-vous cette suppression ?", "Attention",
				javax.swing.JOptionPane.YES_NO_OPTION) != javax.swing.JOptionPane.YES_OPTION) {
			return;
		}

		BudgetDisplay selectedBudget = getSelectedBudget();
		if (selectedBudget.getId() != null) {
			budgetsSupprimes.add(selectedBudget);
		}
		view.getBudgetJTable().removeRow(selectedBudget);
		updateDatas();
		updateInterface();
	}

	/**
	 * Enables both panels, then disables the input panel again when no row is selected, while
	 * keeping Valider and Annuler usable. Code analytique is enabled only for a row with an entité
	 * budgétaire, because its list is built from it.
	 */
	@Override
	protected void updateInterface() {
		CocktailUtilitiesExtensionMission.enableComponents(view.getPanelListeBudget(), true);
		CocktailUtilitiesExtensionMission.enableComponents(view.getPanelSaisieBudget(), true);
		BudgetDisplay selectedBudget = getSelectedBudget();
		boolean enableBtnSupprimer = selectedBudget != null;
		boolean enableBtnDupliquer = (selectedBudget != null);
		view.getBoutonSupprimer().setEnabled(enableBtnSupprimer);
		view.getBoutonDupliquer().setEnabled(enableBtnDupliquer);
		autoCompleteCodeAnalytique.setEnabled(selectedBudget != null && selectedBudget.getEntiteBudgetaire() != null);

		if (selectedBudget == null) {
			CocktailUtilitiesExtensionMission.enableComponents(view.getPanelSaisieBudget(), false);
			view.getBtnAnnuler().setEnabled(true);
			view.getBtnValider().setEnabled(true);
		}

		// The panel holding payment mode, plan comptable and code marché appears only in
		// MODE_GFC_MISSIONS.
		boolean displayPanelKiwi = modeAffichage.equals(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS);

		view.getPanelKiwi().setVisible(displayPanelKiwi);
		detecterInformationEronneesEtAfficher();
		view.pack();
	}

	/**
	 * Reports the first missing field of the selected row, in a fixed order. Only when none is
	 * missing does it check the whole table, where rows with a null quotité are skipped. Rows 50,
	 * 50 and 0 (the 0 row having an entité) sum to 100, so the zero message stays. Rows 60 and 30
	 * give the sum message, which overwrites any zero message. An empty info string clears the
	 * label.
	 */
	private void detecterInformationEronneesEtAfficher() {
		String info = "";
		BudgetDisplay selectedBudget = getSelectedBudget();
		if (selectedBudget != null) {
			if (selectedBudget.getEntiteBudgetaire() == null) {
				if (useSifac) {
					info = "Le centre financier doit être saisie.";
				}
				else {
					info = "L'entité budgétaire doit être saisie.";
				}
			}
			else if (selectedBudget.getDestinationDepense() == null) {
				info = "La destination doit être saisie.";
			}
			else if (selectedBudget.getQuotite() == null) {
				info = "La quotité doit être saisie.";
			}
			else if (modeAffichage.equals(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS)) {
				if (selectedBudget.getModePaiement() == null) {
					info = "Le mode de paiement doit être saisi.";
				}
				else if (selectedBudget.getPlanComptable() == null) {
					info = "Le plan comptable doit être saisi.";
				}
				else if (selectedBudget.getCodeExercice() == null) {
					info = "Le code marché doit être saisi.";
				}
			}
		}
		List<BudgetDisplay> budgets = view.getBudgetJTable().getBeanTableModel().getData();
		if (StringUtils.isEmpty(info) && CollectionUtils.isNotEmpty(budgets)) {
			BigDecimal sommeQuotite = new BigDecimal(0);
			for (BudgetDisplay budgetDisplay : budgets) {
				BigDecimal quotite = budgetDisplay.getQuotite();
				if (quotite != null) {
					sommeQuotite = sommeQuotite.add(quotite);
					// compareTo ignores scale, so 0.00 counts as zero and 100.0 as one hundred,
					// which BigDecimal.equals would not.
					if (quotite.compareTo(new BigDecimal(0)) == 0 && budgetDisplay.getEntiteBudgetaire() != null) {
						info = "La quotité ne peut pas être égale à 0 pour l'imputation budgétaire " + budgetDisplay.getEntiteBudgetaire().getUbCrSousCr();
						if (budgetDisplay.getOperation() != null) {
							info = info + " - " + budgetDisplay.getOperation().getOpeNumero();
						}
					}
				}
			}
			if (sommeQuotite.compareTo(new BigDecimal(100)) != 0) {				
				info = "La quotité cumulée des lignes budgétaires n'est pas égale à 100%";
			}
		}
		CocktailUtilities.setTextToLabel(view.getLabelInformationSaisie(), info);
	}

	/**
	 * Returns null when no row is selected.
	 */
	private BudgetDisplay getSelectedBudget() {
		return view.getBudgetJTable().getSelectedObject();
	}

	/**
	 * These lists are filled once per open(); the code analytique list is rebuilt for each row in
	 * updateDatas and after a picker choice.
	 */
	private void initialiserValeurListeDeroulante() {
		initialiserListeDeroulanteDestination();
		if (modeAffichage.equals(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS)) {
			initialiserListeDeroulanteModePaiement();
			initialiserListeDeroulantePlanComptable();
			initialiserListeDeroulanteCodeMarche();
		}
	}

	/**
	 * Index 0 holds a null holder that stands for "no destination", and duplicates are removed
	 * using the holder's equals. The single-value check counts the raw list, so index 1 is
	 * selected when exactly one destination is returned.
	 */
	private void initialiserListeDeroulanteDestination() {
		List<DisplayDestinationDepenseHolder> displayDestHolders = Lists.newArrayList();
		displayDestHolders.add(new DisplayDestinationDepenseHolder(null));
		List<DestinationDepense> destDepenses = iBudgetController.getListeDestinationDepense();
		for (DestinationDepense destDepense : destDepenses) {
			DisplayDestinationDepenseHolder display = new DisplayDestinationDepenseHolder(destDepense);
			if (!displayDestHolders.contains(display)) {
				displayDestHolders.add(display);
			}
		}
		autoCompleteDestinationDepense.actualizeAutoCompleteValues(displayDestHolders);
		if (destDepenses.size() == 1) {
			autoCompleteDestinationDepense.setSelectedIndex(1);
		}
	}

	/**
	 * Follows the same pattern through DisplayHolderTransform: a null placeholder is inserted at
	 * index 0, and index 1 is selected when exactly one payment mode exists.
	 */
	private void initialiserListeDeroulanteModePaiement() {
		List<ModePaiement> modePaiements = iBudgetController.getListeModePaiement();
		List<DisplayModePaiementHolder> transformIntoHolders = DisplayHolderTransform.transformIntoHolders(modePaiements, DisplayModePaiementHolder.class);
		transformIntoHolders.add(0, new DisplayModePaiementHolder(null));
		autoCompleteModePaiement.actualizeAutoCompleteValues(transformIntoHolders);
		if (modePaiements.size() == 1) {
			autoCompleteModePaiement.setSelectedIndex(1);
		}
	}

	private void initialiserListeDeroulantePlanComptable() {
		List<PlanComptableExercice> planComptables = iBudgetController.getListePlanComptable();
		List<DisplayPlanComptableHolder> transformIntoHolders = DisplayHolderTransform.transformIntoHolders(planComptables, DisplayPlanComptableHolder.class);		
		transformIntoHolders.add(0, new DisplayPlanComptableHolder(null));
		autoCompletePlanComptable.actualizeAutoCompleteValues(transformIntoHolders);
		if (planComptables.size() == 1) {
			autoCompletePlanComptable.setSelectedIndex(1);
		}
	}

	private void initialiserListeDeroulanteCodeMarche() {
		List<CodeExercice> codeExercice = iBudgetController.getListeCodeExercice();
		List<DisplayCodeExerHolder> transformIntoHolders = DisplayHolderTransform.transformIntoHolders(codeExercice, DisplayCodeExerHolder.class);
		transformIntoHolders.add(0, new DisplayCodeExerHolder(null));
		autoCompleteCodeExer.actualizeAutoCompleteValues(transformIntoHolders);
		if (codeExercice.size() == 1) {
			autoCompleteCodeExer.setSelectedIndex(1);
		}
	}

	/**
	 * Uses the selected row's entité budgétaire; without one, the list holds only the null
	 * placeholder. The lookup uses this controller's exerciceActuel and no validity dates.
	 */
	private void initialiserListeDeroulanteCodeAnalytique() {
		List<DisplayCodeAnalytiqueHolder> displayCAHolders = Lists.newArrayList();
		displayCAHolders.add(new DisplayCodeAnalytiqueHolder(null));
		EntiteBudgetaire currentEntiteBudgetaire = getSelectedBudget().getEntiteBudgetaire();						
		if (currentEntiteBudgetaire != null) {
			List<CodeAnalytique> codeAnalytiques = rechercherUtilisablesNonAnnulesParEbEtExerEtPeriode(
					new GfcMissionsClientRest(), currentEntiteBudgetaire.getId(),
					exerciceActuel, null, null);
			for (CodeAnalytique codeAnalytique : codeAnalytiques) {
				DisplayCodeAnalytiqueHolder display = new DisplayCodeAnalytiqueHolder(codeAnalytique);
				if (!displayCAHolders.contains(display)) {
					displayCAHolders.add(display);
				}
			}
		}
		autoCompleteCodeAnalytique.actualizeAutoCompleteValues(displayCAHolders);
	}

	/**
	 * POSTs the criteria, serialized to JSON with the client's mapper, to
	 * /gfc_api/code_analytiques and returns the response read as a list of CodeAnalytique. A null
	 * exercise returns an empty list without any request.
	 */
	public List<CodeAnalytique> rechercherUtilisablesNonAnnulesParEbEtExerEtPeriode(
			GfcMissionsClientRest gfcMissionsClientRest, Long idEb, Integer idExercice, Date debutValidite,
			Date finValidite) {
		if (idExercice == null) {
			return Lists.newArrayList();
		}
		JavaObjectMapper mapper;

		mapper = gfcMissionsClientRest.getGfcMissionsObjectMapper();
		String path = "/code_analytiques";
		CodeAnalytiqueCritere criteres = new CodeAnalytiqueCritere();
		criteres.setIdEb(idEb);
		criteres.setIdExercice(idExercice);
		criteres.setDebutValidite(debutValidite);
		criteres.setFinValidite(finValidite);
		return gfcMissionsClientRest.getHttpClientHolder().getWebTarget()
				.path("/gfc_api" + path)
				.request("application/json")
				.post(Entity.json(mapper.writeValueAsString(criteres)),
						gfcMissionsClientRest.getGenericListType(CodeAnalytique.class));
	}

	/**
	 * Copies every combo's holder data into the selected row, setting the field to null when
	 * nothing is selected. Code analytique is copied even with SIFAC, where its panel is hidden.
	 * The interface is refreshed even when no row is selected.
	 */
	private void updateDataFromView() {
		BudgetDisplay selectedBudget = getSelectedBudget();
		if (selectedBudget != null) {
			DisplayDestinationDepenseHolder destinationHolder = (DisplayDestinationDepenseHolder) autoCompleteDestinationDepense.getSelectedItem();
			if (destinationHolder != null) {
				selectedBudget.setDestinationDepense(destinationHolder.getData());
			}
			else {
				selectedBudget.setDestinationDepense(null);
			}
			DisplayCodeAnalytiqueHolder codeAnalytiqueHolder = (DisplayCodeAnalytiqueHolder) autoCompleteCodeAnalytique.getSelectedItem();
			if (codeAnalytiqueHolder != null) {
				selectedBudget.setCodeAnalytique(codeAnalytiqueHolder.getData());
			}
			else {
				selectedBudget.setCodeAnalytique(null);
			}
			if (modeAffichage.equals(SaisieBudgetGeneriqueModeAffichage.MODE_GFC_MISSIONS)) {
				DisplayModePaiementHolder modePaiementHolder = (DisplayModePaiementHolder) autoCompleteModePaiement.getSelectedItem();
				if (modePaiementHolder != null) {
					selectedBudget.setModePaiement(modePaiementHolder.getData());
				}
				else {
					selectedBudget.setModePaiement(null);
				}
				DisplayPlanComptableHolder planComptableHolder = (DisplayPlanComptableHolder) autoCompletePlanComptable.getSelectedItem();
				if (planComptableHolder != null) {
					selectedBudget.setPlanComptable(planComptableHolder.getData());
				}
				else {
					selectedBudget.setPlanComptable(null);
				}
				DisplayCodeExerHolder codeExerHolder = (DisplayCodeExerHolder) autoCompleteCodeExer.getSelectedItem();
				if (codeExerHolder != null) {
					selectedBudget.setCodeExercice(codeExerHolder.getData());
				}
				else {
					selectedBudget.setCodeExercice(null);
				}
			}
			// The quotité is re-read from the text field on each call, so each focus-lost
			// overwrites it with the current text.
			selectedBudget.setQuotite(CocktailUtilities.getBigDecimalFromField(view.getTfQuotite()));
			view.getBudgetJTable().fireTableRowUpdated(selectedBudget);
		}
		updateInterface();
	}

	/**
	 * A null imputation clears both the entité and the operation of the selected row. Outside
	 * SIFAC the code analytique list is rebuilt for the new entité, but the row's current code
	 * analytique is not reset here.
	 */
	private void traiterSelectionEBOperation(ImputationBudgetaire selectedImputationBudgetaire) {
		EntiteBudgetaire eb = null;
		Operation operation = null;
		if (selectedImputationBudgetaire != null) {
			eb = selectedImputationBudgetaire.getEntiteBudgetaire();
			operation = selectedImputationBudgetaire.getOperation();
		}
		BudgetDisplay selectedBudget = getSelectedBudget();
		selectedBudget.setEntiteBudgetaire(eb);
		selectedBudget.setOperation(operation);
		refreshTextFieldEbOperation();
		if (!useSifac)
			initialiserListeDeroulanteCodeAnalytique();
	}

	/**
	 * Returns 100 minus the sum of the rows' quotités, floored at 0. An empty table gives 100,
	 * rows at 70 and 50 give -20, which becomes 0. It runs before the new or duplicated row is
	 * inserted, so that row is not counted.
	 */
	private BigDecimal getComplementA100SurQuotite() {
		BigDecimal nouvelleQuotite = new BigDecimal(100);
		List<BudgetDisplay> budgets = view.getBudgetJTable().getBeanTableModel().getData();
		if (CollectionUtils.isNotEmpty(budgets)) {
			nouvelleQuotite = nouvelleQuotite.subtract(
					CocktailUtilitiesExtensionMission.calculerSommeBigDecimal(budgets, "quotite"));	
		}
		if (nouvelleQuotite.compareTo(new BigDecimal(0)) == -1) {
			nouvelleQuotite = new BigDecimal(0);
		}
		return nouvelleQuotite;
	}

	/**
	 * Double-clicking a row does nothing; only a selection change reloads the form and the
	 * interface.
	 */
	private class CustomTableListener implements BeanJTable.BeanTableListener {
		
		public void onSelectionChanged() {
			updateDatas();
			updateInterface();
		}
		
		public void onDbClick() {
		}		
	}

	@Override
	protected void traitementsAvantValidation() {
	}

	/**
	 * Sends every row left in the table and the deleted rows that had an id to the controller,
	 * then closes the dialog.
	 */
	@Override
	protected void traitementsApresValidation() {
		iBudgetController.enregistrerBudgets(view.getBudgetJTable().getBeanTableModel().getData(), budgetsSupprimes);
		view.dispose();
	}

	@Override
	protected void traitementsChangementDate() {
		
	}

	public SaisieBudgetGeneriqueView getView() {
		return view;
	}

}
