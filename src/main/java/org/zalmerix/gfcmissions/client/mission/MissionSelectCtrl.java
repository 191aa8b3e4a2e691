/*
 * Runs a search dialog that lets the user filter missions by many criteria, list them in a table,
 * pick one or export the listed ones as CSV text. The constructor wires every button, checkbox and
 * popup of the view to a handler and fills the popups once. getMission shows the dialog and reads
 * the result once setVisible returns: null if annuler ran, otherwise the selected table row.
 * rechercher turns the screen fields and the held selections (budget entity, operation, account)
 * into a MissionCritere and reloads the table from MissionHelper. A single shared instance is
 * used, so those selections persist from one opening to the next.
 */
package org.zalmerix.gfcmissions.client.mission;

import com.google.common.collect.Lists;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailExports;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Budget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EntiteBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Etat;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.MissionTrajet;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Operation;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TypeEtat;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Utilisateur;
import org.zalmerix.gfcmissions.client.finder.FinderRembZone;
import org.zalmerix.gfcmissions.client.finder.RembGroupeFinder;
import org.zalmerix.gfcmissions.client.finder.RembTypeFinder;
import org.zalmerix.gfcmissions.client.finder.TypeTransportFinder;
import org.zalmerix.gfcmissions.client.gui.MissionSelectView;
import org.zalmerix.gfcmissions.client.gui.holders.DisplayTitreMissionHolderAvecEtoile;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.mission.EORembGroupe;
import org.zalmerix.gfcmissions.client.metier.mission.EORembType;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;
import org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport;
import org.zalmerix.gfcmissions.client.rest.BudgetParametreHelper;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.client.rest.PaysHelper;
import org.zalmerix.gfcmissions.client.rest.TitreMissionHelper;
import org.zalmerix.gfcmissions.client.select.FournisseurSelectCtrl;
import org.zalmerix.gfcmissions.client.select.PlanComptableExerciceSelectCtrl;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CRICursor;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.zalmerix.gfcmissions.common.utilities.StringCtrl;
import org.zalmerix.gfcmissions.common.utilities.UtilitairesFichier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Screen controller built on ModelePageCommon; it supplies updateInterface, which sets which
 * buttons are enabled, and an empty date-change hook.
 */
public class MissionSelectCtrl extends ModelePageCommon {
	private static final Logger LOGGER = LoggerFactory.getLogger(MissionSelectCtrl.class);

	/**
	 * Formats each mission's start and end date-times in the export as day/month/year followed by
	 * hours:minutes.
	 */
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.getDefault());
	/**
	 * Created on the first call to sharedInstance and reused afterwards, with all its fields and
	 * view contents kept as the last opening left them.
	 */
	private static MissionSelectCtrl sharedInstance;

	private MissionSelectView myView;

	private DroitsAcces droitsAcces = DroitsAcces.getInstance();

	/**
	 * Set only by selectMissionnaire to show the supplier's name; the search reads the
	 * missionnaire text field, not this object.
	 */
	private EOFournis currentFournis;
	/**
	 * Budget entity chosen through the imputation dialog; cleared by delEBOperation and sent as a
	 * criterion when not null.
	 */
	private EntiteBudgetaire entiteBudgetaire;
	/**
	 * Operation chosen together with the budget entity; it becomes a criterion only when
	 * entiteBudgetaire is also set.
	 */
	private Operation operation;
	/**
	 * Account chosen through the account dialog; changed only through setCurrentCompte so the text
	 * field stays in step.
	 */
	private PlanComptableExercice planComptable;
	/**
	 * Kept as a field because the anonymous listeners created in selectEBOperation read the
	 * dialog's selected element through it.
	 */
	private ImputationBudgetaireSelectCtrl selectEBOperation;
	
	/**
	 * Every reimbursement detail sorted by label, loaded once; it is the source filtered when a
	 * reimbursement group is chosen.
	 */
	private NSArray<EORembType> allDetailsRemboursements;
	/**
	 * Rebuilt on each search: reset to null, then recreated lazily by getMissionCritere as soon as
	 * a criterion is set.
	 */
	private MissionCritere missionCritere;
	/**
	 * True once the dialog was closed by cancel or by the window close box; getMission resets it
	 * to false before each display.
	 */
	private boolean annule;

	/**
	 *  constructeur de la classe
	 */
	public MissionSelectCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
		// The view gets a fresh frame as owner; all its widgets are reached through getters from
		// here on.
		myView = new MissionSelectView(new JFrame(), true);

		myView.getBtnRechercher().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rechercher();
			}
		});

		myView.getBtnSelectionner().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				valider();
			}
		});

		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				annuler();
			}
		});

		myView.getBtnExporter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exporter();
			}
		});

		myView.getBtnGetDateDebut().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				getDateDebutReference();
			}
		});

		myView.getBtnGetDateFin().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				getDateFinReference();
			}
		});

		myView.getBtnDelDateDebut().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				delDateDebutReference();
			}
		});

		myView.getBtnDelDateFin().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				delDateFinReference();
			}
		});

		myView.getBtnGetMissionnaire().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectMissionnaire();
			}
		});

		myView.getBtnGetEBOperation().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectEBOperation();
			}
		});

		myView.getBtnDelEBOperation().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				delEBOperation();
			}
		});

		myView.getBtnGetCompte().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectPlanComptable();
			}
		});

		myView.getBtnDelCompte().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				delPlanComptable();
			}
		});

		// Closing the window counts as a cancel, so getMission then returns null rather than any
		// selected row.
		myView.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				annuler();
			}
		});
		// Choosing a reimbursement group narrows the detail popup to the details of that group.
		myView.getRemboursements().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actualiserListeDeroulanteDesDetailsRemboursements();
			}
		});
		// Pressing Enter in the mission number field runs the search without using the search
		// button.
		myView.getTfNumeroMission().addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {}

			public void keyReleased(KeyEvent e) {}

			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					rechercher();
				}
			}
		});
		// Each of these checkboxes runs a full search, then refreshes the buttons, whenever its
		// state changes in either direction.
		myView.getCheckFraisAll().addItemListener(new LancerRechercheListener());
		myView.getCheckFraisAvec().addItemListener(new LancerRechercheListener());
		myView.getCheckFraisSans().addItemListener(new LancerRechercheListener());
		myView.getCheckEtatAll().addItemListener(new LancerRechercheListener());
		myView.getCheckEtatValide().addItemListener(new LancerRechercheListener());
		myView.getCheckEtatTerminee().addItemListener(new LancerRechercheListener());
		myView.getCheckEtatAnnulee().addItemListener(new LancerRechercheListener());
		myView.getCheckBudgetAll().addItemListener(new LancerRechercheListener());
		myView.getCheckBudgetValide().addItemListener(new LancerRechercheListener());
		myView.getCheckBudgetOrdre().addItemListener(new LancerRechercheListener());
		myView.getCheckBudgetSignature().addItemListener(new LancerRechercheListener());
		myView.getCheckBudgetVisee().addItemListener(new LancerRechercheListener());
		myView.getCheckBudgetLiquidee().addItemListener(new LancerRechercheListener());
		myView.getCheckBudgetPayee().addItemListener(new LancerRechercheListener());

		setDateListeners(myView.getTfDateDebut());

		// init des popup
		CocktailUtilitiesExtensionMission.initPopupAvecListe(myView.getExercices(), getApp().getListeExercices(), false);
		// preselection exercice
		myView.getExercices().setSelectedItem(getApp().getExerciceCourant());

		// The popups below are filled only here, so their contents are not refreshed on later
		// openings of the shared instance.
		myView.initZones(FinderRembZone.findZones(getEdc()));
		myView.initEtatDp();
		myView.initTransports(TypeTransportFinder.findTypesTransportValides(getEdc()));
		myView.initRemboursements(RembGroupeFinder.rechercherGroupesValides(getEdc()));
		
		// Loaded after initRemboursements has run, so a group-change event fired before this line
		// finds the list still null.
		allDetailsRemboursements = EORembType.fetchAll(getEdc(), RembTypeFinder.getSortLibelle());
		myView.initDetailsRemboursements(allDetailsRemboursements);
		myView.reloadPays(PaysHelper.getInstance().rechercherLibellePaysDistincts());
		myView.reloadTitresMission(TitreMissionHelper.getInstance().rechercherTousValides());
		// Ajouter un listener pour "double clic"
		myView.getMissionJTable().addListener(new ListenerMission());

		// init des champs texte
		initObject();
	}

	/**
	 * @return instance de cette classe
	 */
	public static MissionSelectCtrl sharedInstance() {
		// Later calls return the same instance without rebuilding the view or reloading the
		// popups.
		if (sharedInstance == null) {
			sharedInstance = new MissionSelectCtrl();
		}
		return sharedInstance;
	}

	/**
	 * @return le plan comptable courant.
	 */
	private PlanComptableExercice getCurrentCompte() {
		return planComptable;
	}

	/**
	 * @param currentCompte le plan comptable à mettre comme courant.
	 */
	private void setCurrentCompte(PlanComptableExercice currentCompte) {
		// Clears the field first so removing the account (null) leaves it empty; otherwise shows
		// the account number.
		this.planComptable = currentCompte;
		myView.getTfCompte().setText("");
		if (currentCompte != null) {
			myView.getTfCompte().setText(currentCompte.getNum());
		}
	}

	/**
	 *  Initialisation des champs texte
	 */
	private void initObject() {
		// Puts the selected exercise back to the current one and clears the result message before
		// the field setup below.
		myView.getTfMessageClient().setText("");
		myView.getExercices().setSelectedItem(getApp().getExerciceCourant());
		CocktailUtilities.initTextField(myView.getTfDateDebut(), false, true);
		CocktailUtilities.initTextField(myView.getTfEBOperation(), false, false);
		CocktailUtilities.initTextField(myView.getTfMissionnaire(), false, true);
		CocktailUtilities.initTextField(myView.getTfCreateur(), false, true);
		CocktailUtilities.initTextField(myView.getTfNumeroMission(), false, true);
		CocktailUtilities.initTextField(myView.getTfCompte(), false, false);

		// sans la fonction de liquidation, le créateur est prérempli avec l'utilisateur connecté
		if (!getApp().hasFonction(Fonction.LIQUIDATION.getCode())) {
			myView.getTfCreateur().setText(this.getUtilisateur().individu().nomUsuel());
		}

		// With the pre-mission function but not creation, the creator is prefilled and the field
		// is reset with the same flags as the fields filled only by selection dialogs.
		if (getApp().hasFonction(Fonction.PREMISSION.getCode()) && !getApp().hasFonction(Fonction.CREATION.getCode())) {
			myView.getTfCreateur().setText(this.getUtilisateur().individu().nomUsuel());
			CocktailUtilities.initTextField(myView.getTfCreateur(), false, false);

		} else if (droitsAcces.aUniquementDroitCreerMissionPersonnelle()) {
			myView.getTfCreateur().setText(this.getUtilisateur().individu().nomUsuel());
			CocktailUtilities.initTextField(myView.getTfCreateur(), false, false);
			myView.getTfMissionnaire().setEnabled(false);
			myView.getBtnGetMissionnaire().setEnabled(false);
		}

	}


	/**
	 * Recherche la mission avec les éléments d'interface que l'utilisateur a
	 * définis
	 *
	 * @return la mission choisie
	 */
	public Mission getMission() {
		((ApplicationClient) ApplicationClient.sharedApplication()).setGlassPane(true);
		// Brings the button states in line with the state kept from any earlier opening before the
		// dialog is shown.
		updateInterface();
		annule = false;
		// Sizes the dialog to its contents before it is shown.
		myView.pack();
		myView.setVisible(true);
		((ApplicationClient) ApplicationClient.sharedApplication()).setGlassPane(false);
		// The result is whatever row is selected in the table at that point, and null if none is
		// or if the dialog was cancelled.
		return annule ? null : getSelectedMission();
	}

	/**
	 * Met à jour la liste des détails de remboursement selon le remboursement sélectionné
	 */
	private void actualiserListeDeroulanteDesDetailsRemboursements() {
		
		// Returns null when the first entry is chosen, which puts the full detail list back.
		EORembGroupe selectedRemboursement = getSelectedRemboursement();
		// Skips any call made while the constructor is still filling the group popup, before the
		// full list exists.
		if (allDetailsRemboursements != null) {
			if (selectedRemboursement != null) {
				myView.initDetailsRemboursements(construireListeDetailPourSelectedRemboursement(selectedRemboursement));
			} else {
				myView.initDetailsRemboursements(allDetailsRemboursements);
			}
		}

	}

	/**
	 * @param selectedRemboursement le remboursement sélectionné
	 * @return les détails de remboursement rattachés à ce remboursement
	 */
	private NSArray<EORembType> construireListeDetailPourSelectedRemboursement(EORembGroupe selectedRemboursement) {
		// Keeps the details whose group equals the chosen one; details with no group never match.
		// With three details, two in the chosen group and one with none, the result holds two.
		NSMutableArray<EORembType> detailsPourSelectedRemboursement = new NSMutableArray<EORembType>();
		
		for (EORembType eoRembType : allDetailsRemboursements) {
			EORembGroupe rembGroupe = eoRembType.toRembGroupe();
			if (rembGroupe != null) {
				if (rembGroupe.equals(selectedRemboursement)) {
					detailsPourSelectedRemboursement.addObject(eoRembType);
				}
			}
		}
		
		// Returns an immutable copy, so the popup cannot change the built list.
		return detailsPourSelectedRemboursement.immutableClone();
	}

	/**
	 * 
	 * @return le remboursement sélectionné dans l'interface
	 */
	private EORembGroupe getSelectedRemboursement() {
		// Index 0 is the first popup entry and counts as "no choice", as does -1 (nothing
		// selected); both give null, and the criterion is then left unset.
		if (myView.getRemboursements().getSelectedIndex() > 0) {
			return (EORembGroupe) myView.getRemboursements().getSelectedItem();
		}
		return null;
	}

	/**
	 *  Retourne la zone selectionnée dans l'interface
	 *
	 * @return zone
	 */
	private EORembZone getSelectedZone() {
		if (myView.getZones().getSelectedIndex() > 0) {
			return (EORembZone) myView.getZones().getSelectedItem();
		}
		return null;
	}

	/**
	 *  Retourne le type de transport slectionné dans l'interface
	 *
	 * @return type de transport
	 */
	private EOTypeTransport getSelectedTransport() {
		if (myView.getTypesTransport().getSelectedIndex() > 0) {
			return (EOTypeTransport) myView.getTypesTransport().getSelectedItem();
		}
		return null;
	}

	/**
	 * @return le détail de remboursement sélectionné dans l'interface
	 */
	private EORembType getSelectedDetailRemboursement() {
		if (myView.getPopupDetailRemb().getSelectedIndex() > 0) {
			return (EORembType) myView.getPopupDetailRemb().getSelectedItem();
		}
		return null;
	}

	/**
	 * Retourne la mission slectionnée dans l'interface
	 *
	 * @return mission
	 */
	private Mission getSelectedMission() {
		return myView.getMissionJTable().getSelectedObject();
	}
	
	/**
	 * Retourner le titre de mission selectionnée dans l'interface
	 *
	 * @return titre de mission
	 */
	private TitreMission getSelectedTitreMission() {
		// The title autocomplete may not exist; its items are holder objects, so the title is
		// taken out with getData.
		if (myView.getAutocompleteTitreMission() != null && myView.getAutocompleteTitreMission().getSelectedIndex() > 0) {
			return ((DisplayTitreMissionHolderAvecEtoile) myView.getAutocompleteTitreMission().getSelectedItem()).getData();
		}
		return null;
	}

	/**
	 * Countries are plain label strings, sent as the criterion unchanged; the first entry means no
	 * country.
	 */
	private String getSelectedPays() {
		if (myView.getAutocompletePays().getSelectedIndex() > 0) {
			return (String) myView.getAutocompletePays().getSelectedItem();
		}
		return null;
	}

	/**
	 *  Récupérer la date de début de recherche par le picker
	 */
	private void getDateDebutReference() {
		// The field has to be registered before the picker opens, since the picker writes the
		// chosen date into the registered field.
		CocktailUtilities.setMyTextField(myView.getTfDateDebut());
		CocktailUtilities.showDatePickerPanel(myView);

		// Refreshes the buttons so the date's delete button is enabled once the field has text.
		updateInterface();
	}

	/**
	 *  Récupérer la date de fin de recherche par le picker
	 */
	private void getDateFinReference() {
		CocktailUtilities.setMyTextField(myView.getTfDateFin());
		CocktailUtilities.showDatePickerPanel(myView);

		updateInterface();
	}

	/**
	 * Supprimer la date de début de recherche
	 */
	private void delDateDebutReference() {
		myView.getTfDateDebut().setText("");
		updateInterface();
	}
	/**
	 *  Supprimer la date de fin de recherche
	 */
	private void delDateFinReference() {
		myView.getTfDateFin().setText("");

		updateInterface();
	}

	/**
	 * Selectionner un plan comptable
	 */
	private void selectPlanComptable() {
		// The account dialog lists the accounts of the exercise chosen in the popup and opens with
		// the current account preselected.
		PlanComptableExerciceSelectCtrl selectView = new PlanComptableExerciceSelectCtrl(new GfcMissionsClientRest(), getExercice());
		selectView.open(Lists.newArrayList(getCurrentCompte()));

		PlanComptableExercice planco = selectView.getSelectedElement();
		// Cancelling the dialog (null) keeps the previous account.
		if (planco != null) {
			setCurrentCompte(planco);
		}
		updateInterface();
	}

	/**
	 * Supprimer un plan comptable
	 */
	private void delPlanComptable() {
		setCurrentCompte(null);
		updateInterface();
	}

	/**
	 * Selectionner le couple OE/OP de la recherche
	 */
	private void selectEBOperation() {
		
		// The wait cursor covers building the dialog, which queries the budget parameter of the
		// exercise.
		getApp().setWaitCursor();

		// Built anew each time for the chosen exercise, the connected user's individual number and
		// the expense nature code from the budget parameters.
		selectEBOperation = new ImputationBudgetaireSelectCtrl(new GfcMissionsClientRest(), getExercice(), getManager().getUserInfo().noIndividu().longValue(), BudgetParametreHelper.getInstance().rechercherNatureDepenseParametre(getExercice()).getCode(), false);
		selectEBOperation.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Copies the entity and the operation of the element chosen in the dialog into
				// this controller's fields.
				entiteBudgetaire = selectEBOperation.getSelectedElement().getEntiteBudgetaire();
				operation = selectEBOperation.getSelectedElement().getOperation();
			}
		});
		selectEBOperation.addCustomPreselectionActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Makes the dialog reopen on the pair chosen last time, using the values still
				// held in the fields.
				selectEBOperation.appliquerCustomPreselect(entiteBudgetaire, operation);
			}
		});
		// Once the dialog returns, the text is rebuilt from the fields, so a cancelled dialog
		// shows the previous pair again.
		selectEBOperation.openWithCustomPreselection();
		if (entiteBudgetaire != null) {
			// The label is the entity's combined code, followed by " - " and the operation number
			// when an operation is set.
			StringBuilder sb = new StringBuilder(entiteBudgetaire.getUbCrSousCr());
			if (operation != null) {
				sb.append(" - ").append(operation.getOpeNumero());
			}
			CocktailUtilities.setTextToField(myView.getTfEBOperation(), sb.toString());
		} 
		updateInterface();
		getApp().setDefaultCursor();
	}

	/**
	 * Supprimer la selection du couple OE/OP
	 */
	private void delEBOperation() {
		myView.getTfEBOperation().setText("");
		entiteBudgetaire = null;
		operation = null;
		updateInterface();
	}

	/**
	 *  Selectionner un fournisseur comme missionnaire
	 */
	private void selectMissionnaire() {

		// Uses the shared supplier dialog; null (nothing chosen) keeps the previous missionnaire
		// and text.
		EOFournis fournisseur = FournisseurSelectCtrl.sharedInstance().getFournisseur();
		if (fournisseur != null) {
			currentFournis = fournisseur;
			myView.getTfMissionnaire().setText(currentFournis.nom());
		}
	}

	/**
	 *  Retourner l'exercice slectionné dans l'interface
	 */
	private Integer getExercice() {
		// The exercise popup holds Integer years, filled from the application's exercise list in
		// the constructor.
		return (Integer)myView.getExercices().getSelectedItem();
	}

	/**
	 *  Retourner l'etat de la depense paiement selectionnée dans l'interface
	 */
	private TypeEtat.TypeEtatEnum getEtatDpMission() {
		// Null when the first entry is chosen; the value is always passed to the criterion, even
		// when null.
		if (myView.getEtatDp().getSelectedIndex() > 0) {
			return (TypeEtat.TypeEtatEnum) myView.getEtatDp().getSelectedItem();
		}
		return null;
	}

	private TypeEtat.TypeEtatEnum getEtatDpAvance() {
		if (myView.getEtatDpAvance().getSelectedIndex() > 0) {
			return (TypeEtat.TypeEtatEnum) myView.getEtatDpAvance().getSelectedItem();
		}
		return null;
	}

	/**
	 * Contruire un critère de recherche métier des missions à partir des données saisies dans l'écran
	 */
	private void construireMissionCritere() {
		// Starts from null so criteria from an earlier search never carry over; each filled field
		// below sets one property and the rest stay at their defaults.
		missionCritere = null;
		// exercice
		Integer exercice = getExercice();
		if (exercice != null) {
			getMissionCritere().setIdExercice(exercice);
		}
		// numéro de mission
		Integer numeroMission = CocktailUtilities.getIntegerFromField(myView.getTfNumeroMission());
		if (numeroMission != null) {
			getMissionCritere().setNumeroMission(numeroMission.longValue());
		}
		// nom usuel du missionnaire
		String nomUsuelMissionnaire = CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfMissionnaire());
		// Blank text in any of the text fields adds no criterion.
		if (StringUtils.isNotEmpty(nomUsuelMissionnaire)) {
			getMissionCritere().setNomUsuelMissionnaire(nomUsuelMissionnaire);
		}
		// nom usuel du créateur ou modificateur
		String nomUsuelCreateurOuModificateur = CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfCreateur());
		if (StringUtils.isNotEmpty(nomUsuelCreateurOuModificateur)) {
			getMissionCritere().setNomUsuelCreateurOuModificateur(nomUsuelCreateurOuModificateur);
		}
		// titre de mission
		TitreMission selectedTitreMission = getSelectedTitreMission();
		if (selectedTitreMission != null) {
			getMissionCritere().setTitreMission(selectedTitreMission);
		}
		// date début
		Date dateDebutMission = CocktailUtilities.getDateFromField(myView.getTfDateDebut());
		if (dateDebutMission != null) {
			getMissionCritere().setDateDebutMission(dateDebutMission);
		}
		// date fin 
		Date dateFinMission = CocktailUtilities.getDateFromField(myView.getTfDateFin());
		if (dateFinMission != null) {
			getMissionCritere().setDateFinMission(dateFinMission);
		}
		// paiement des frais
		if (myView.getCheckFraisAvec().isSelected() || myView.getCheckFraisSans().isSelected()) {
			getMissionCritere().setTemPaiementFrais(myView.getCheckFraisAvec().isSelected());
		}
		// état mission
		if (!myView.getCheckEtatAll().isSelected()) {
			List<String> etatsMission = Lists.newArrayList();
			if (myView.getCheckEtatTerminee().isSelected()) {
				etatsMission.add(Etat.EtatEnum.TERMINEE.getCode());
			}
			if (myView.getCheckEtatAnnulee().isSelected()) {
				etatsMission.add(Etat.EtatEnum.ANNULEE.getCode());
			}
			if (myView.getCheckEtatValide().isSelected()) {
				etatsMission.add(Etat.EtatEnum.EN_COURS.getCode());
			}
			if (CollectionUtils.isNotEmpty(etatsMission)) {
				getMissionCritere().setEtatsMission(etatsMission);
			}
		}
		// état budgétaire
		if (!myView.getCheckBudgetAll().isSelected()) {
			List<String> etatsBudgetaire = Lists.newArrayList();
			if (myView.getCheckBudgetValide().isSelected()) {
				etatsBudgetaire.add(Etat.EtatEnum.EN_COURS.getCode());
			}
			if (myView.getCheckBudgetOrdre().isSelected()) {
				etatsBudgetaire.add(Etat.EtatEnum.ORDRE.getCode());
			}
			if (myView.getCheckBudgetSignature().isSelected()) {
				etatsBudgetaire.add(Etat.EtatEnum.SIGNATURE.getCode());
			}
			if (myView.getCheckBudgetLiquidee().isSelected()) {
				etatsBudgetaire.add(Etat.EtatEnum.LIQUIDEE.getCode());
			}
			if (myView.getCheckBudgetVisee().isSelected()) {
				etatsBudgetaire.add(Etat.EtatEnum.VISEE.getCode());
			}
			if (myView.getCheckBudgetPayee().isSelected()) {
				etatsBudgetaire.add(Etat.EtatEnum.PAYEE.getCode());
			}
			if (CollectionUtils.isNotEmpty(etatsBudgetaire)) {
				getMissionCritere().setEtatsBudgetaireMission(etatsBudgetaire);
			}
		}

		// zone de la mission
		EORembZone selectedZone = getSelectedZone();
		if (selectedZone != null) {
			// Zone, transport, reimbursement and detail are sent as ids taken from the selected
			// entities, not as the entities themselves.
			Long idZone = selectedZone.getId();
			getMissionCritere().setIdZone(idZone);
		}

		// pays de la mission
		String selectedPays = getSelectedPays();
		if (selectedPays != null) {
			getMissionCritere().setPays(selectedPays);
		}

		// transport
		EOTypeTransport selectedTransport = getSelectedTransport();
		if (selectedTransport != null) {
			getMissionCritere().setIdTransport(selectedTransport.id());
		}

		// remboursement
		EORembGroupe selectedRemboursement = getSelectedRemboursement();
		if (selectedRemboursement != null) {
			Long idRemb = selectedRemboursement.getId();
			getMissionCritere().setIdRemboursement(idRemb);
		}

		// Entite budgetaire et operation
		if (entiteBudgetaire != null) {
			getMissionCritere().setEntiteBudgetaire(entiteBudgetaire);
			if (operation != null) {
				getMissionCritere().setOperation(operation);
			}
		}

		// Plan comptable
		if (planComptable != null) {
			getMissionCritere().setPlanComptable(planComptable);
		}

		// Motif
		String motifObservations = CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfMotif());
		if (StringUtils.isNotEmpty(motifObservations)) {
			getMissionCritere().setMotifObservation(motifObservations);
		}

		// détail de remb selectionné
		EORembType selectedDetailRemboursement = getSelectedDetailRemboursement();
		if (selectedDetailRemboursement != null) {
			Long idDetailRemb = selectedDetailRemboursement.getId();
			getMissionCritere().setIdDetailRemboursement(idDetailRemb);
		}

		// charges à payer cochée
		if (myView.getCheckChargeAPayer().isSelected()) {
			getMissionCritere().setChargesAPayer(true);
		}

		// mes missions cochées
		if (myView.getCheckMesMissions().isSelected()) {
			getMissionCritere().setSeulementMesMissions(true);
		}
		
		// utilisateur connecté
        Number idUtilisateurConnecte = (Number) ServerProxy.clientSideRequestPrimaryKeyForObject(getEdc(), getUtilisateur()).objectForKey("utlOrdre");
        // Set on every search, whatever the other fields hold.
        getMissionCritere().setIdUtilisateurConnecte(idUtilisateurConnecte.longValue());
        
		// etat dp
		getMissionCritere().setEtatDpMission(getEtatDpMission());

		// etat dp avance
		getMissionCritere().setEtatDpAvance(getEtatDpAvance());

	}

	/**
	 * @return le critère métier de mission avec les données saisies dans l'écran
	 */
	private MissionCritere getMissionCritere() {
		// Creating the criterion on first use is what makes missionCritere non-null once any
		// property is set.
		if (missionCritere == null) {
			missionCritere = new MissionCritere();
		}
		return missionCritere;
	}

	/**
	 * Rechercher les missions correspondant aux éléments slectionnés dans l'interface
	 */
	private void rechercher() {
		CRICursor.setWaitCursor(myView);

		construireMissionCritere();
		if (missionCritere == null) {
			MsgPanel.sharedInstance().runInformationDialog("ATTENTION", "Veuillez entrer au moins un critère de recherche.");
			return;
		}
		// The results replace the whole table contents.
		List<Mission> missions = MissionHelper.getInstance().rechercherParCriteres(missionCritere);
		myView.reloadMissionJTable(missions);

		//Pour les accords
		if (missions.size() > 1){
			myView.getTfMessageClient().setText(missions.size() + " Missions");
		}
		else {
			myView.getTfMessageClient().setText(missions.size() + " Mission");
		}
		CRICursor.setDefaultCursor(myView);
	}

	private void displayMissionCritere() {
		if (missionCritere != null) {
			// exercice
			LOGGER.error("exercice: " + missionCritere.getIdExercice());
			// numéro de mission
			LOGGER.error("numero mission: " + missionCritere.getNumeroMission());
			// nom usuel du missionnaire
			LOGGER.error("nom missionnaire: " + missionCritere.getNomUsuelMissionnaire());
			// nom usuel du créateur ou modificateur
			LOGGER.error("nom createur: " + missionCritere.getNomUsuelCreateurOuModificateur());
			// titre de mission
			LOGGER.error("titre mission: " + missionCritere.getTitreMission());
			// date début
			LOGGER.error("date debut: " + missionCritere.getDateDebutMission());
			// date fin 
			LOGGER.error("date fin: " + missionCritere.getDateFinMission());
			// paiement des frais
			LOGGER.error("paiement frais: " + missionCritere.getTemPaiementFrais());
			// état mission
			LOGGER.error("etat mission: " + missionCritere.getEtatsMission());
			// état budgétaire
			LOGGER.error("etat budgetaire: " + missionCritere.getEtatsBudgetaireMission());
			// zone de la mission
			LOGGER.error("id zone: " + missionCritere.getIdZone());
			// pays de la mission
			LOGGER.error("pays: " + missionCritere.getPays());
			// transport
			LOGGER.error("id transport: " + missionCritere.getIdTransport());
			// remboursement
			LOGGER.error("id remboursement: " + missionCritere.getIdRemboursement());
			// eb
			LOGGER.error("eb: " + missionCritere.getEntiteBudgetaire());
			// operation
			LOGGER.error("operation: " + missionCritere.getOperation());
			// plan comptable
			LOGGER.error("plan comptable: " + missionCritere.getPlanComptable());
			// motif
			LOGGER.error("motif: " + missionCritere.getMotifObservation());
			// détail remb
			LOGGER.error("id detail remb: " + missionCritere.getIdDetailRemboursement());
		}
	}

	/**
	 * Fermer la vue en slectionnant une mission
	 */
	private void valider() {
		// Leaves annule false, so getMission returns the row selected at that moment.
		myView.dispose();
	}

	/**
	 * Fermer la vue en n'ayant slectionné aucune ligne.
	 */
	private void annuler() {
		// Sets the flag before disposing so getMission returns null.
		annule = true;
		myView.dispose();
	}

	/**
	 * Double-clicking a row selects it like the select button; any selection change re-enables or
	 * disables that button.
	 */
	private class ListenerMission implements BeanJTable.BeanTableListener {
		
		public void onDbClick() {
			valider();
		}

		public void onSelectionChanged() {
			updateInterface();
		}
	}

	/**
	 *  Entete d'un export Excel
	 *
	 * @return entete
	 */
	private String enteteExport() {

		// Builds the 17 CSV column titles; each row written by exporter must produce the same
		// number of fields in this order.
		String entete = "";
		entete = entete + CocktailExports.ajouterChamp("No");
		entete = entete + CocktailExports.ajouterChamp("NOM");
		entete = entete + CocktailExports.ajouterChamp("PRENOM");
		entete = entete + CocktailExports.ajouterChamp("DEBUT");
		entete = entete + CocktailExports.ajouterChamp("FIN");
		entete = entete + CocktailExports.ajouterChamp("TITRE");
		entete = entete + CocktailExports.ajouterChamp("MOTIF");
		entete = entete + CocktailExports.ajouterChamp("ZONE(S)");
		entete = entete + CocktailExports.ajouterChamp("ETAT");
		entete = (entete + CocktailExports.ajouterChamp("MONTANT BUD"));
		entete = (entete + CocktailExports.ajouterChamp("MONTANT REMB"));
		entete = entete + CocktailExports.ajouterChamp("UB");
		entete = entete + CocktailExports.ajouterChamp("CR");
		entete = entete + CocktailExports.ajouterChamp("SOUS CR");
		entete = entete + CocktailExports.ajouterChamp("NATURE DEPENSE");
		entete = entete + CocktailExports.ajouterChamp("COMPTE");
		entete = entete + CocktailExports.ajouterChamp("CREATEUR");
		entete = (entete + "\n");

		return entete;

	}

	/**
	 *  Lancer l'extraction des missions en fichier Excel
	 */
	private void exporter() {
		CRICursor.setWaitCursor(myView);
		String chaineExcel = enteteExport();

		//on prend les ids des missions puis on les envoie au back

		List<Long> idsMissions = new ArrayList<>();
		for (Mission mission : myView.getMissionJTable().getBeanTableModel().getData()) {
			idsMissions.add(mission.getId());
		}
		List<Mission> missions = MissionHelper.getInstance().getMissionPourExportXls(idsMissions);

		for (Mission mission : missions) {
			// Number, then name and first name of the missionnaire's individual, or two empty
			// fields when the supplier or individual is missing.
			chaineExcel = chaineExcel + CocktailExports.ajouterChampNumber(mission.getNumero());
			if (mission.getFournisseur() != null && mission.getFournisseur().getIndividu() != null) {
				chaineExcel = chaineExcel + CocktailExports.ajouterChamp(mission.getFournisseur().getIndividu().getNomUsuel());
				chaineExcel = chaineExcel + CocktailExports.ajouterChamp(mission.getFournisseur().getIndividu().getPrenom());
			} else {
				chaineExcel = chaineExcel + CocktailExports.ajouterChampVide(2);
			}
			chaineExcel = chaineExcel + CocktailExports.ajouterChamp(mission.getDateDebut().format(DATE_FORMAT));
			chaineExcel = chaineExcel + CocktailExports.ajouterChamp(mission.getDateFin().format(DATE_FORMAT));
			chaineExcel = chaineExcel + CocktailExports.ajouterChamp(mission.getTitreMission().getLibelle());
			// Newlines in the motif become spaces so each mission stays on a single CSV line.
			String motifMission = StringCtrl.replace(mission.getMotif(), "\n", " ");
			chaineExcel = chaineExcel + CocktailExports.ajouterChamp(motifMission);
			List<MissionTrajet> trajets = mission.getTrajets();
			StringBuilder chaineZones = new StringBuilder();

			//On parcourt les zones de mission
			for (Iterator<MissionTrajet> iterator = trajets.iterator(); iterator.hasNext();) {
				MissionTrajet trajet = iterator.next();
				chaineZones.append(trajet.getRembZone().getLibelle());
				if (trajet.getRembZone().isEtranger()) {
					chaineZones.append("(" + trajet.getPays().getLibelle().trim() + ")");
				}
				if (iterator.hasNext()) {
					chaineZones.append(" - ");
				}
			}
			chaineExcel = chaineExcel + CocktailExports.ajouterChamp(chaineZones.toString());
			chaineExcel = chaineExcel + CocktailExports.ajouterChamp(mission.getEtat().getLibelle());
			TitreMission titreMission = mission.getTitreMission();
			// When the title needs neither payment nor budget imputation, two zero amounts and
			// five empty fields stand in for the amounts and the UB, CR, SOUS CR, NATURE and
			// COMPTE columns, keeping the columns aligned.
			if ((mission == null) || (!titreMission.isBesoinPaiement()) && (!titreMission.isSaisieImputtationBudgetaire())) {
				//Lignes vides car pas de montant de paiement
				chaineExcel = chaineExcel + CocktailExports.ajouterChampDecimal(new BigDecimal(0));
				chaineExcel = chaineExcel + CocktailExports.ajouterChampDecimal(new BigDecimal(0));
				chaineExcel = chaineExcel + CocktailExports.ajouterChampVide(5);
			} else {
				//Montant total
				chaineExcel = chaineExcel + CocktailExports.ajouterChampDecimal(mission.getMontantTotal());

				// Montant du paiement
				chaineExcel = chaineExcel + CocktailExports.ajouterChampDecimal(mission.getMontantPaiement());

				// Only the first budget line feeds the UB, CR, SOUS CR, NATURE DEPENSE and COMPTE
				// columns; with no budget line five empty fields are written.
				List<Budget> budgets = mission.getBudgets();
				if (!budgets.isEmpty()) {
					Budget paiementEngage = budgets.get(0);

					EntiteBudgetaire eb = paiementEngage.getEntiteBudgetaire();
					if (eb != null) {
						chaineExcel = chaineExcel + CocktailExports.ajouterChamp(eb.getUniteBudgetaire());
						chaineExcel = chaineExcel + CocktailExports.ajouterChamp(eb.getCentreResponsabilite());
						chaineExcel = chaineExcel + CocktailExports.ajouterChamp(eb.getSousCR());
					} else {
						// Three empty fields fill the UB, CR and SOUS CR columns when the budget
						// line has no entity.
						chaineExcel = chaineExcel + CocktailExports.ajouterChampVide(3);
					}
					if (paiementEngage.getNatureDepense() != null) {
						chaineExcel = chaineExcel + CocktailExports.ajouterChamp(paiementEngage.getNatureDepense().getCode());
					} else {
						chaineExcel = chaineExcel + CocktailExports.ajouterChampVide(1);
					}
					if (paiementEngage.getPlanComptable() != null) {
						chaineExcel = chaineExcel + CocktailExports.ajouterChamp(paiementEngage.getPlanComptable().getNum());
					} else {
						chaineExcel = chaineExcel + CocktailExports.ajouterChampVide(1);
					}
				} else {
					chaineExcel = chaineExcel + CocktailExports.ajouterChampVide(5);
				}
			}

			// The creator's usual name fills the last column, CREATEUR.
			Utilisateur utilisateurCreation = mission.getUtilisateurCreation();
			if (utilisateurCreation != null) {
				chaineExcel = chaineExcel + CocktailExports.ajouterChamp(utilisateurCreation.getIndividu().getNomUsuel());
			}
			chaineExcel = chaineExcel + "\n";
		}
		try {
			// Asks to save the text as a CSV file named "MISSIONS"; any failure is logged and
			// reported in a dialog rather than thrown.
			UtilitairesFichier.saveFile(myView, chaineExcel, "MISSIONS", "csv");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runInformationDialog("ERREUR", "Erreur à l'enregistrement du fichier.");
		}
		// The same text is also handed to the application's export under the name
		// "ExportMissions".
		getApp().exportExcel(chaineExcel, "ExportMissions");
		
		CRICursor.setDefaultCursor(myView);
	}

	@Override
	protected void updateInterface() {
		// Delete buttons are enabled only when there is something to clear, and select only when a
		// table row is selected.
		myView.getBtnDelEBOperation().setEnabled(entiteBudgetaire != null);
		myView.getBtnDelDateDebut().setEnabled(!CocktailUtilities.isEmpty(myView.getTfDateDebut()));
		myView.getBtnDelDateFin().setEnabled(!CocktailUtilities.isEmpty(myView.getTfDateFin()));
		myView.getBtnDelCompte().setEnabled(planComptable != null);
		myView.getBtnSelectionner().setEnabled(getSelectedMission() != null);
	}

	@Override
	protected void traitementsChangementDate() {
	}

	/**
	 * Item listener shared by all the filter checkboxes so that each change shows matching results
	 * at once.
	 */
	private class LancerRechercheListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			rechercher();
			// Runs after the search because reloading the table can change the selection that the
			// select button depends on.
			updateInterface();
		}

	}
}
