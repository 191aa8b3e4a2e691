/*
 * Shows the directory's structures as a tree and the service signatories (EOSignatairesService) of
 * the structure selected in it. open fetches all structures once into eodStructures and builds the
 * tree from their parent links. The tree's selection sets currentStructure, which every later
 * fetch, add and button state reads. Adds, deletes and the bulk initialisation each save at once,
 * revert the editing context on failure and re-fetch the selected structure's signatories; the
 * buttons that change data are shown only with the PARAMS_APP right.
 */
package org.zalmerix.gfcmissions.client.admin;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.gui.SignatairesServicesView;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.grhum.EOStructure;
import org.zalmerix.gfcmissions.client.metier.mission.EOSignatairesService;
import org.zalmerix.gfcmissions.client.select.FournisseurSelectCtrl;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Fonction;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Signatories of the services: the tree of the directory's structures, the signatories of the
 * selected one, and their initialisation from the directory (the head of each structure).
 */
public class SignatairesServicesCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(SignatairesServicesCtrl.class);

	/**
	 * Structures sorted by long label, so sibling nodes come out in alphabetical order.
	 */
	private static final NSArray<EOSortOrdering> SORT_LIBELLE = new NSArray<EOSortOrdering>(new EOSortOrdering(EOStructure.LL_STRUCTURE_KEY, EOSortOrdering.CompareAscending));
	private static final NSArray<EOSortOrdering> SORT_NOM = new NSArray<EOSortOrdering>(new EOSortOrdering("toIndividu.nomUsuel", EOSortOrdering.CompareAscending));

	private static SignatairesServicesCtrl sharedInstance;

	/**
	 * Holds only the selected structure's signatories; ajouter checks for duplicates against it.
	 */
	private EODisplayGroup eodSignataires = new EODisplayGroup();
	/**
	 * Holds all fetched structures; the tree building and initialiser both read this array rather
	 * than fetching again.
	 */
	private EODisplayGroup eodStructures = new EODisplayGroup();
	private SignatairesServicesView myView;
	/**
	 * Null while the root label node is selected or nothing is; set by the tree listener and
	 * cleared by open.
	 */
	private EOStructure currentStructure;

	public SignatairesServicesCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new SignatairesServicesView(eodSignataires, eodStructures);
		myView.getBtnAddSign().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	ajouter();	}
		});
		myView.getBtnDelSign().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	supprimer();	}
		});
		myView.getBtnInit().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {	initialiser();	}
		});

		boolean droits = getApp().hasFonction(Fonction.PARAMS_APP.getCode());
		myView.getBtnAddSign().setVisible(droits);
		myView.getBtnDelSign().setVisible(droits);
		myView.getBtnInit().setVisible(droits);

		myView.getViewStructures().addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode noeud = (DefaultMutableTreeNode) myView.getViewStructures().getLastSelectedPathComponent();
				// The root node holds a String, so selecting it gives null just as an empty
				// selection does, which disables adding.
				currentStructure = noeud != null && noeud.getUserObject() instanceof EOStructure ? (EOStructure) noeud.getUserObject() : null;
				actualiserSignataires();
			}
		});
		myView.getMyEOTableSignataires().addListener(new ListenerSignataire());
	}

	/**
	 * The controller works in the manager's editing context, the one MainMenu passes.
	 */
	public static SignatairesServicesCtrl sharedInstance(EOEditingContext edc) {
		if (sharedInstance == null) {
			sharedInstance = new SignatairesServicesCtrl();
		}
		return sharedInstance;
	}

	public void open() {
		eodStructures.setObjectArray(EOStructure.fetchAll(getEdc(), SORT_LIBELLE));
		// The roots are the structures without a parent (or their own parent).
		DefaultMutableTreeNode racine = new DefaultMutableTreeNode("Structures");
		// Each structure is looked at once; a structure whose parent is itself counts as a root.
		for (Object objet : eodStructures.allObjects()) {
			EOStructure structure = (EOStructure) objet;
			if (structure.toStructurePere() == null || structure.toStructurePere() == structure) {
				racine.add(noeud(structure));
			}
		}
		myView.getViewStructures().setModel(new DefaultTreeModel(racine));
		// getRowCount grows as rows expand, so the loop also reaches the rows that earlier
		// expansions reveal and the whole tree ends up open.
		for (int ligne = 0; ligne < myView.getViewStructures().getRowCount(); ligne++) {
			myView.getViewStructures().expandRow(ligne);
		}
		// The new tree has no selection, so the current structure is cleared to match before the
		// list is refreshed.
		currentStructure = null;
		actualiserSignataires();
		myView.setVisible(true);
	}

	/** The node of the structure, with those of its sub-structures below it. */
	private DefaultMutableTreeNode noeud(final EOStructure structure) {
		// The user object stays the EOStructure for the selection listener, while toString gives
		// the label the tree displays.
		DefaultMutableTreeNode noeud = new DefaultMutableTreeNode(structure) {
			public String toString() {
				return structure.llStructure();
			}
		};
		// Scans every fetched structure for children of this one and recurses on each. The fille
		// != structure test keeps a self-parented root from being added under itself without end.
		// Each node scans all n structures, n×n checks in all.
		for (Object objet : eodStructures.allObjects()) {
			EOStructure fille = (EOStructure) objet;
			if (fille.toStructurePere() == structure && fille != structure) {
				noeud.add(noeud(fille));
			}
		}
		return noeud;
	}

	private NSArray<EOSignatairesService> signataires(EOStructure structure) {
		// Fetched from the database on each call, sorted by the person's usual name.
		return EOSignatairesService.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EOSignatairesService.TO_STRUCTURE_KEY, structure), SORT_NOM);
	}

	private void actualiserSignataires() {
		eodSignataires.setObjectArray(currentStructure == null ? new NSArray() : signataires(currentStructure));
		myView.getMyEOTableSignataires().updateData();
		updateInterface();
	}

	/** Adds the person chosen among the suppliers as a signatory of the selected structure. */
	private void ajouter() {
		EOFournis fournisseur = FournisseurSelectCtrl.sharedInstance().getFournisseur();
		if (fournisseur == null || fournisseur.toIndividu() == null) {
			return;
		}
		EOIndividuUlr individu = fournisseur.toIndividu();
		// Compares the chosen person with the persons of the listed signatories; the same person
		// may still sign for other structures.
		if (((NSArray) eodSignataires.displayedObjects().valueForKey(EOSignatairesService.TO_INDIVIDU_KEY)).containsObject(individu)) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", individu.nomUsuel() + " " + individu.prenom() + " est d\u00e9j\u00e0 signataire de ce service.");
			return;
		}
		try {
			// currentStructure is not null here, since the add button is enabled only while a
			// structure is selected.
			EOSignatairesService.createEOSignatairesService(getEdc(), individu, currentStructure);
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiserSignataires();
	}

	private void supprimer() {
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Attention", "Supprimer les signataires s\u00e9lectionn\u00e9s ?")) {
			return;
		}
		try {
			// Iterates over a copy of the selection so the deletions do not disturb the loop.
			for (Object signataire : new NSMutableArray<Object>(eodSignataires.selectedObjects())) {
				getEdc().deleteObject((EOEnterpriseObject) signataire);
			}
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		actualiserSignataires();
	}

	/**
	 * Every structure without a signatory gets the head the directory gives it (GRP_RESPONSABLE), when
	 * it has one. Structures that already have signatories are left as they are.
	 */
	private void initialiser() {
		// Cancelling the confirmation leaves everything unchanged.
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Initialisation", "Les services sans signataire vont recevoir leur responsable (annuaire) comme signataire.\nContinuer ?")) {
			return;
		}
		int nbAjouts = 0;
		try {
			for (Object objet : eodStructures.allObjects()) {
				EOStructure structure = (EOStructure) objet;
				// A structure with no head, or with at least one signatory already, is skipped.
				// For example, of three structures where one already has a signatory and one has
				// no head, only the third gets its head and nbAjouts ends at 1.
				if (structure.toResponsable() != null && signataires(structure).count() == 0) {
					EOSignatairesService.createEOSignatairesService(getEdc(), structure.toResponsable(), structure);
					nbAjouts++;
				}
			}
			// One save covers all the new signatories; on failure the revert drops them all and no
			// count is shown.
			getEdc().saveChanges();
			MsgPanel.sharedInstance().runInformationDialog("Initialisation", nbAjouts + " signataire(s) ajout\u00e9(s) depuis l'annuaire.");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			getEdc().revert();
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
		}
		// Refreshes only the selected structure's list, which may have just received its head.
		actualiserSignataires();
	}

	private class ListenerSignataire implements ZEOTable.ZEOTableListener {
		public void onDbClick() {}
		public void onSelectionChanged() {
			updateInterface();
		}
	}

	@Override
	protected void traitementsChangementDate() {
	}

	@Override
	protected void updateInterface() {
		// Adding needs a structure; deleting needs at least one selected signatory.
		myView.getBtnAddSign().setEnabled(currentStructure != null);
		myView.getBtnDelSign().setEnabled(eodSignataires.selectedObjects().count() > 0);
	}
}
