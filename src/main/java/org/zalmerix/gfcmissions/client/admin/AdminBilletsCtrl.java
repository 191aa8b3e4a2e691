/*
 * Lets the user browse reimbursement groups and the types of the selected group, and add, edit or
 * toggle the validity of either, saving each change at once in the manager's editing context.
 * Selecting a group reloads its types, and every selection change resets the buttons through
 * updateInterface. Adding and editing go through a dialog: saisirGroupe or saisirType fills it and
 * shows it, the Valider handler saves and sets saisieValidee, and once the dialog is hidden the
 * editing context is reverted if nothing was saved. Editing needs the PARAMS_APP function.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.AdminBilletsView;
import org.zalmerix.gfcmissions.client.gui.SaisieLibelleView;
import org.zalmerix.gfcmissions.client.gui.SaisieRembTypeView;
import org.zalmerix.gfcmissions.client.metier.mission.EORembGroupe;
import org.zalmerix.gfcmissions.client.metier.mission.EORembType;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Administration of the reimbursement groups and of their types (Administration > Mission >
 * Remboursements): add, modify, invalidate (or validate again).
 */
public class AdminBilletsCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(AdminBilletsCtrl.class);

	private static final NSArray<EOSortOrdering> SORT_LIBELLE = new NSArray<EOSortOrdering>(new EOSortOrdering("libelle", EOSortOrdering.CompareAscending));
	/** The signs PaiementCtrl sums a reimbursement under. */
	private static final String[] SIGNES = {EORembType.SIGNE_POSITIF, EORembType.SIGNE_NEGATIF, EORembType.SIGNE_FORFAIT, EORembType.SIGNE_NEUTRE, "BUDGETAIRE"};

	/**
	 * Built on the first call to sharedInstance and kept, so the dialogs and listeners are wired
	 * once.
	 */
	private static AdminBilletsCtrl sharedInstance;

	private EODisplayGroup eodGroupes;
	private EODisplayGroup eodTypes;
	private AdminBilletsView myView;
	private SaisieLibelleView mySaisieGroupeView;
	private SaisieRembTypeView mySaisieTypeView;
	/**
	 * The group or type the open dialog edits, set by saisirGroupe or saisirType and written by
	 * the matching Valider handler.
	 */
	private EORembGroupe groupeEnSaisie;
	private EORembType typeEnSaisie;
	/**
	 * Set false when a dialog opens and true only after its save succeeds; read once the dialog is
	 * hidden to decide whether to revert.
	 */
	private boolean saisieValidee;

	public AdminBilletsCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		eodGroupes = new EODisplayGroup();
		eodTypes = new EODisplayGroup();
		myView = new AdminBilletsView(eodGroupes, eodTypes, new RenduValidite());
		mySaisieGroupeView = new SaisieLibelleView(myView, true);
		mySaisieGroupeView.setTitle("Saisie d'un groupe de remboursement");
		mySaisieTypeView = new SaisieRembTypeView(myView, true);
		// The sign popup is filled once here, and saisirType selects one of these values.
		for (String signe : SIGNES) {
			mySaisieTypeView.getPopupSigne().addItem(signe);
		}

		myView.getBtnAjouterGroupe().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouterGroupe();	}
		});
		myView.getBtnModifierGroupe().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	saisirGroupe(getGroupe());	}
		});
		myView.getBtnInvaliderGroupe().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Flips the group between "O" and "N" and saves at once; a failed save reverts the
				// editing context, so the flip is lost again.
				getGroupe().setTemValide("O".equals(getGroupe().temValide()) ? "N" : "O");
				enregistrer();
			}
		});
		myView.getBtnAjouterType().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouterType();	}
		});
		myView.getBtnModifierType().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	saisirType(getType());	}
		});
		myView.getBtnInvaliderType().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Same toggle for the selected type, through its boolean validity, saved at once.
				getType().setEstValide(!getType().estValide());
				enregistrer();
			}
		});
		mySaisieGroupeView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerGroupe();	}
		});
		mySaisieGroupeView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	mySaisieGroupeView.setVisible(false);	}
		});
		mySaisieTypeView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	validerType();	}
		});
		mySaisieTypeView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	mySaisieTypeView.setVisible(false);	}
		});

		// Without PARAMS_APP the page is read-only: these buttons stay hidden, and the
		// double-click handlers below check the same function.
		boolean droits = getApp().hasFonction(Fonction.PARAMS_APP.getCode());
		myView.getBtnAjouterGroupe().setVisible(droits);
		myView.getBtnModifierGroupe().setVisible(droits);
		myView.getBtnInvaliderGroupe().setVisible(droits);
		myView.getBtnAjouterType().setVisible(droits);
		myView.getBtnModifierType().setVisible(droits);
		myView.getBtnInvaliderType().setVisible(droits);

		myView.getMyEOTableGroupes().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				if (getApp().hasFonction(Fonction.PARAMS_APP.getCode())) {
					saisirGroupe(getGroupe());
				}
			}

			// Each group selection reloads the type table, which also refreshes the buttons.
			public void onSelectionChanged() {
				actualiserTypes();
			}
		});
		myView.getMyEOTableTypes().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				if (getApp().hasFonction(Fonction.PARAMS_APP.getCode())) {
					saisirType(getType());
				}
			}

			public void onSelectionChanged() {
				updateInterface();
			}
		});
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static AdminBilletsCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new AdminBilletsCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		actualiser();
		myView.setVisible(true);
	}

	private EORembGroupe getGroupe() {
		return (EORembGroupe) eodGroupes.selectedObject();
	}

	private EORembType getType() {
		return (EORembType) eodTypes.selectedObject();
	}

	private void actualiser() {
		// Refetches the groups sorted by libelle; the display group's selection then decides which
		// types actualiserTypes loads.
		eodGroupes.setObjectArray(EORembGroupe.fetchAll(getEdc(), SORT_LIBELLE));
		myView.getMyEOTableGroupes().updateData();
		actualiserTypes();
	}

	/** The types of the selected group. */
	private void actualiserTypes() {
		// With no group selected the type table is emptied rather than showing every type.
		if (getGroupe() == null) {
			eodTypes.setObjectArray(new NSArray<EORembType>());
		} else {
			eodTypes.setObjectArray(EORembType.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EORembType.TO_REMB_GROUPE_KEY, getGroupe()), SORT_LIBELLE));
		}
		myView.getMyEOTableTypes().updateData();
		updateInterface();
	}

	private void enregistrer() {
		try {
			// On failure revert drops every unsaved change in the editing context and the error is
			// shown; the tables are refreshed either way, so the value shown matches what remains.
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		myView.getMyEOTableGroupes().updateData();
		myView.getMyEOTableTypes().updateData();
	}

	private void ajouterGroupe() {
		// The new group is inserted before the dialog opens, valid by default; if the dialog is
		// left without a successful save, the revert in saisirGroupe removes it again.
		EORembGroupe groupe = (EORembGroupe) EORembGroupe.createAndInsertInstance(getEdc(), EORembGroupe.ENTITY_NAME);
		groupe.setTemValide("O");
		saisirGroupe(groupe);
	}

	/** Entry dialog on the group; the editing context is reverted unless it is saved. */
	private void saisirGroupe(EORembGroupe groupe) {
		groupeEnSaisie = groupe;
		saisieValidee = false;
		CocktailUtilities.setTextToField(mySaisieGroupeView.getTfLibelle(), groupe.libelle());
		// The check below relies on setVisible returning only once the dialog is hidden, by
		// Valider after a save or by Annuler; revert then drops the edit and, for a new group, its
		// insertion.
		mySaisieGroupeView.setVisible(true);
		if (!saisieValidee) {
			getEdc().revert();
		}
		actualiser();
	}

	private void validerGroupe() {
		String libelle = CocktailUtilitiesExtensionMission.getTextFromField(mySaisieGroupeView.getTfLibelle());
		// When the field yields null, the dialog stays open with an error and nothing is saved.
		if (libelle == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le libellé du groupe est obligatoire.");
			return;
		}
		try {
			groupeEnSaisie.setLibelle(libelle);
			getEdc().saveChanges();
			saisieValidee = true;
			mySaisieGroupeView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	private void ajouterType() {
		EORembType type = (EORembType) EORembType.createAndInsertInstance(getEdc(), EORembType.ENTITY_NAME);
		type.setEstValide(true);
		// The new type joins the selected group; the add-type button is enabled only while a group
		// is selected.
		type.setToRembGroupeRelationship(getGroupe());
		saisirType(type);
	}

	/** Entry dialog on the type; the editing context is reverted unless it is saved. */
	private void saisirType(EORembType type) {
		typeEnSaisie = type;
		saisieValidee = false;
		CocktailUtilities.setTextToField(mySaisieTypeView.getTfLibelle(), type.libelle());
		// A type without a sign shows SIGNE_POSITIF, which Valider then stores unless the user
		// changes it.
		mySaisieTypeView.getPopupSigne().setSelectedItem(type.signe() != null ? type.signe() : EORembType.SIGNE_POSITIF);
		CocktailUtilities.setTextToField(mySaisieTypeView.getTfObservations(), type.observations());
		mySaisieTypeView.setVisible(true);
		if (!saisieValidee) {
			getEdc().revert();
		}
		actualiserTypes();
	}

	private void validerType() {
		String libelle = CocktailUtilitiesExtensionMission.getTextFromField(mySaisieTypeView.getTfLibelle());
		if (libelle == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le libellé du type est obligatoire.");
			return;
		}
		try {
			typeEnSaisie.setLibelle(libelle);
			typeEnSaisie.setSigne((String) mySaisieTypeView.getPopupSigne().getSelectedItem());
			typeEnSaisie.setObservations(CocktailUtilitiesExtensionMission.getTextFromField(mySaisieTypeView.getTfObservations()));
			getEdc().saveChanges();
			saisieValidee = true;
			mySaisieTypeView.setVisible(false);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Group buttons and adding a type need a selected group; modifying or toggling a type
		// needs a selected type.
		myView.getBtnModifierGroupe().setEnabled(getGroupe() != null);
		myView.getBtnInvaliderGroupe().setEnabled(getGroupe() != null);
		myView.getBtnAjouterType().setEnabled(getGroupe() != null);
		myView.getBtnModifierType().setEnabled(getType() != null);
		myView.getBtnInvaliderType().setEnabled(getType() != null);
	}
}
