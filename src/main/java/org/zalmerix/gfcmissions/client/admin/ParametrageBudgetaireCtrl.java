/*
 * Shows, for an exercice and a kind of budget element chosen in two popups, the budget parameters
 * already recorded through the REST helper and the elements of that kind still free to add.
 * Changing either popup reloads both tables, except while open fills the exercice popup under the
 * chargement flag. Ajouter builds one parameter per selected free element and saves them in one
 * call, Retirer deletes the selected parameters, and both reload afterward. The two buttons need
 * the PARAMS_APP function and are enabled only while their table has a selection.
 */
package org.zalmerix.gfcmissions.client.admin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametre;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametreCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametreFiltre;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametreType;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeLibelleEntite;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DestinationDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ExerciceBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ModePaiement;
import org.zalmerix.gfcmissions.client.data.misclibgfc.NatureDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.gui.ParametrageBudgetaireView;
import org.zalmerix.gfcmissions.client.rest.BudgetParametreHelper;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Budget parameters of an exercice (REST, BudgetParametreHelper): the accounts, payment modes,
 * market codes, destinations and nature of expense the missions' budget lines may use.
 */
public class ParametrageBudgetaireCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(ParametrageBudgetaireCtrl.class);

	private static ParametrageBudgetaireCtrl sharedInstance;

	private ParametrageBudgetaireView myView;
	/**
	 * True while open fills the exercice popup, whose removeAllItems, addItem and setSelectedItem
	 * can fire action events; the shared listener then skips actualiser, so the REST calls run
	 * once, after the fill.
	 */
	private boolean chargement;

	public ParametrageBudgetaireCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new ParametrageBudgetaireView();
		for (BudgetParametreType type : BudgetParametreType.values()) {
			myView.getPopupTypes().addItem(type);
		}
		myView.getPopupTypes().setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				// Type items show their libelle; any other value is drawn as it is.
				Object texte = value instanceof BudgetParametreType ? ((BudgetParametreType) value).getLibelle() : value;
				return super.getListCellRendererComponent(list, texte, index, isSelected, cellHasFocus);
			}
		});
		ActionListener actualisation = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!chargement) {
					actualiser();
				}
			}
		};
		myView.getPopupExercices().addActionListener(actualisation);
		myView.getPopupTypes().addActionListener(actualisation);
		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getBtnRetirer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	retirer();	}
		});

		// Without PARAMS_APP neither button is shown and the tables can only be viewed.
		myView.getBtnAjouter().setVisible(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));
		myView.getBtnRetirer().setVisible(getApp().hasFonction(Fonction.PARAMS_APP.getCode()));

		// One listener serves both tables, since each button's enabling follows its own table's
		// selection.
		BeanJTable.BeanTableListener listener = new BeanJTable.BeanTableListener() {
			public void onDbClick() {}
			public void onSelectionChanged() {
				updateInterface();
			}
		};
		myView.getTableParametres().addListener(listener);
		myView.getTableElements().addListener(listener);
	}

	public static ParametrageBudgetaireCtrl sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ParametrageBudgetaireCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		chargement = true;
		myView.getPopupExercices().removeAllItems();
		for (Integer exercice : getApp().getListeExercices()) {
			myView.getPopupExercices().addItem(exercice);
		}
		// Preselects the application's current exercice before the single actualiser below.
		myView.getPopupExercices().setSelectedItem(getApp().getExerciceCourant());
		chargement = false;
		actualiser();
		myView.setVisible(true);
	}

	private Integer getExercice() {
		return (Integer) myView.getPopupExercices().getSelectedItem();
	}

	private BudgetParametreType getType() {
		return (BudgetParametreType) myView.getPopupTypes().getSelectedItem();
	}

	/** The parameters of the exercice and kind chosen, and the elements not configured yet. */
	private void actualiser() {
		List<BudgetParametre> parametres = new ArrayList<BudgetParametre>();
		List<CodeLibelleEntite> elements = new ArrayList<CodeLibelleEntite>();
		// With no exercice or kind chosen, both tables are emptied.
		if (getExercice() != null && getType() != null) {
			try {
				// Every parameter is fetched and filtered locally by year and kind; their element
				// ids are collected to hide those elements from the free list, e.g. parameters
				// pointing at ids 10 and 12, with the criterion returning 10, 11 and 12, leave
				// only 11 free.
				parametres = BudgetParametreFiltre.filtreParAnneeEtType(BudgetParametreHelper.getInstance().rechercherTous(), getExercice(), getType());
				Set<Long> idsParametres = new HashSet<Long>();
				for (BudgetParametre parametre : parametres) {
					idsParametres.add(idElement(parametre));
				}
				BudgetParametreCritere critere = new BudgetParametreCritere();
				critere.setIdExercice(getExercice());
				critere.setType(getType());
				for (CodeLibelleEntite element : BudgetParametreHelper.getInstance().rechercherElementsSelonCritere(critere)) {
					if (!idsParametres.contains(element.getId())) {
						elements.add(element);
					}
				}
			} catch (Exception e) {
				// On a REST failure the error is shown and the tables receive what was gathered
				// before it, possibly nothing.
				LOGGER.error(e.getMessage(), e);
				MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
			}
		}
		myView.getTableParametres().getBeanTableModel().setData(parametres);
		myView.getTableElements().getBeanTableModel().setData(elements);
		updateInterface();
	}

	/** The id of the element the parameter points to. */
	private static Long idElement(BudgetParametre parametre) {
		// Maps the parameter's kind to the element it holds; a kind not listed gives null.
		switch (parametre.getType()) {
			case CODE_MARCHE: return parametre.getCodeExercice().getId();
			case DESTINATION: return parametre.getDestinationDepense().getId();
			case MODE_PAIEMENT: return parametre.getModePaiement().getId();
			case NATURE_DEPENSE: return parametre.getNatureDepense().getId();
			case PLAN_COMPTABLE: return parametre.getPlanComptable().getId();
			default: return null;
		}
	}

	/** Configures the selected available elements for the missions of the exercice. */
	private void ajouter() {
		List<BudgetParametre> nouveaux = new ArrayList<BudgetParametre>();
		for (CodeLibelleEntite element : myView.getTableElements().getSelectedObjects()) {
			BudgetParametre parametre = new BudgetParametre();
			// Both the id and the year of the exercice take the selected year, as
			// getExerciceBudgetaireCourant does in ApplicationClient.
			ExerciceBudgetaire exercice = new ExerciceBudgetaire(getExercice());
			exercice.setExercice(getExercice());
			parametre.setExerciceBudgetaire(exercice);
			parametre.setDateCreation(new Date());
			parametre.setDateModification(new Date());
			// The element's class picks the field to set; actualiser lists only elements of the
			// selected kind, so each new parameter matches that kind.
			if (element instanceof CodeExercice) {
				parametre.setCodeExercice((CodeExercice) element);
			} else if (element instanceof DestinationDepense) {
				parametre.setDestinationDepense((DestinationDepense) element);
			} else if (element instanceof ModePaiement) {
				parametre.setModePaiement((ModePaiement) element);
			} else if (element instanceof PlanComptableExercice) {
				parametre.setPlanComptable((PlanComptableExercice) element);
			} else {
				// a nature of expense comes as the NatureDepenseExercice of the year
				NatureDepense nature = new NatureDepense(element.getId());
				nature.setCode(element.getCode());
				nature.setLibelle(element.getLibelle());
				parametre.setNatureDepense(nature);
			}
			nouveaux.add(parametre);
		}
		try {
			// All new parameters go in one call; on failure the error shows, and actualiser still
			// reloads so the tables reflect what the server holds.
			BudgetParametreHelper.getInstance().enregistrer(nouveaux);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiser();
	}

	private void retirer() {
		try {
			// Deletes the selected parameters in one call; after the reload their elements appear
			// again in the free list.
			BudgetParametreHelper.getInstance().supprimer(myView.getTableParametres().getSelectedObjects());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiser();
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Ajouter needs at least one free element selected, Retirer at least one parameter, so
		// neither acts on an empty selection.
		myView.getBtnAjouter().setEnabled(!myView.getTableElements().getSelectedObjects().isEmpty());
		myView.getBtnRetirer().setEnabled(!myView.getTableParametres().getSelectedObjects().isEmpty());
	}
}
