/*
 * Drives a dialog for choosing a budget imputation for one exercice. On a search, it fetches the
 * whole list from the REST API and stores it in allElements, either for the exercice alone or for
 * the exercice and one person. Key releases in the criteria text fields then filter the current
 * beans in memory, with no new server call. The rights mode is fixed at construction by whether a
 * person number was given. The exercice and the nature code can be changed later through setters,
 * and the new values are used at the next search.
 */
package org.zalmerix.gfcmissions.client.mission;

import com.google.common.collect.Lists;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EntiteBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Operation;
import org.zalmerix.gfcmissions.client.gui.select.AbstractSelectCtrl;
import org.zalmerix.gfcmissions.client.gui.selectimputationbudgetaire.ImputationBudgetaireSelectPanelCriteres;
import org.zalmerix.gfcmissions.client.support.rest.GfcMissionsClientRest;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;

public class ImputationBudgetaireSelectCtrl extends AbstractSelectCtrl<ImputationBudgetaire, ImputationBudgetaireSelectView.ImputationBudgetaireSelectBean> {
	private Integer idExercice;
	private Long noIndividuConnecte;
	private String natureDepenseCode;
	private GfcMissionsClientRest gfcMissionsClientRest;
	/**
	 * True when no person number is given: imputations are then fetched per exercice instead of
	 * per user. It is set only in the constructor, and there is no setter for the person number,
	 * so the mode never changes afterwards.
	 */
	private boolean pasDeGestionDesDroitsUtilisateur = false;

	public ImputationBudgetaireSelectCtrl(GfcMissionsClientRest gfcMissionsClientRest, Integer idExercice, Long noIndividuConnecte, String natureDepenseCode, boolean isUseSifac) {
		// The view builds its columns and its criteria panel from isUseSifac, so the panel variant
		// is settled here, before the listeners are attached.
		super(new ImputationBudgetaireSelectView(
				isUseSifac, idExercice), true);
		this.gfcMissionsClientRest = gfcMissionsClientRest;
		this.idExercice = idExercice;
		this.noIndividuConnecte = noIndividuConnecte;
		this.natureDepenseCode = natureDepenseCode;
		pasDeGestionDesDroitsUtilisateur = (this.noIndividuConnecte == null);
		ImputationBudgetaireSelectCtrl.CritereRechercheListener criteresListener = new ImputationBudgetaireSelectCtrl.CritereRechercheListener();
		// The cast requires whichever criteria panel the view built to be an
		// ImputationBudgetaireSelectPanelCriteres. A single shared listener re-filters on a key
		// release in any of the fields.
		ImputationBudgetaireSelectPanelCriteres panelCriteresRecherche = (ImputationBudgetaireSelectPanelCriteres) myView.getPanelCriteresRecherche();
		panelCriteresRecherche.getTfUB().addKeyListener(criteresListener);
		panelCriteresRecherche.getTfCR().addKeyListener(criteresListener);
		panelCriteresRecherche.getTfSousCR().addKeyListener(criteresListener);
		// The operation-number field can be absent from the panel, so it is wired only when
		// present; filtrerResultat makes the same null check.
		if (panelCriteresRecherche.getTfNoOperation() != null) {
			panelCriteresRecherche.getTfNoOperation().addKeyListener(criteresListener);
		}
	}

	/**
	 * Validation and cancellation trigger no extra work in this controller.
	 */
	@Override
	protected void executerTraitementValidation() {}

	@Override
	protected void executerTraitementAnnulation() {}

	/**
	 * Replaces allElements with a fresh server result; the endpoint depends on the rights mode
	 * fixed in the constructor.
	 */
	@Override
	protected void rechercherListeElementsAffichable() {
		if (pasDeGestionDesDroitsUtilisateur) {
			allElements = rechercherParExercice(gfcMissionsClientRest, idExercice, natureDepenseCode);
		} else {
			allElements = rechercherParExerciceEtUtilisateur(gfcMissionsClientRest, idExercice, noIndividuConnecte, natureDepenseCode);
		}
	}

	/**
	 * Returns an empty list without any request when no exercice is known. Otherwise it GETs JSON
	 * from a path such as /gfc_api/exercice/7/imputation_budgetaires, with natureDepenseCode as a
	 * query parameter, and reads the body as a list of ImputationBudgetaire.
	 */
	public List<ImputationBudgetaire> rechercherParExercice(GfcMissionsClientRest gfcMissionsClientRest, Integer idExercice, String natureDepenseCode) {
		if (idExercice == null) {
			return Lists.newArrayList();
		}
		String path = "/exercice/" + idExercice.toString() + "/imputation_budgetaires";
		return gfcMissionsClientRest
				.getHttpClientHolder()
				.getWebTarget()
				.queryParam("natureDepenseCode", natureDepenseCode)
				.path("/gfc_api" + path).request("application/json")
				.get(gfcMissionsClientRest.getGenericListType(ImputationBudgetaire.class));
	}

	/**
	 * Works like rechercherParExercice but scoped to one person: exercice 7 and person 42 give
	 * /gfc_api/exercice/7/utilisateur/42/imputation_budgetaires. The person number must be
	 * non-null whenever an exercice is set, because it is turned into text for the path.
	 */
	public List<ImputationBudgetaire> rechercherParExerciceEtUtilisateur(GfcMissionsClientRest gfcMissionsClientRest, Integer idExercice, Long noIndividuConnecte, String natureDepenseCode) {
		if (idExercice == null) {
			return Lists.newArrayList();
		}
		String path = "/exercice/" + idExercice.toString() + "/utilisateur" + "/" + noIndividuConnecte.toString() + "/imputation_budgetaires";
		return gfcMissionsClientRest
				.getHttpClientHolder()
				.getWebTarget()
				.queryParam("natureDepenseCode", natureDepenseCode)
				.path("/gfc_api" + path).request("application/json")
				.get(gfcMissionsClientRest.getGenericListType(ImputationBudgetaire.class));
	}

	/**
	 * Marks as selected the first bean whose budget entity equals eb and whose operation matches;
	 * a null operation matches only beans without an operation, otherwise equals decides. The loop
	 * stops at that first match, so this call selects at most one bean and leaves the other beans'
	 * selection untouched. With no beans, nothing happens.
	 */
	public void appliquerCustomPreselect(EntiteBudgetaire eb, Operation operation) {
		if (CollectionUtils.isNotEmpty(beans)) {
			for (ImputationBudgetaireSelectView.ImputationBudgetaireSelectBean imputationBudgetaireSelectBean : beans) {
				if (imputationBudgetaireSelectBean.getEntiteBudgetaire().equals(eb)) {
					boolean found = false;
					if (operation == null) {
						found = (imputationBudgetaireSelectBean.getOperation() == null);
					} else {
						found = (operation.equals(imputationBudgetaireSelectBean.getOperation()));
					}
					if (found) {
						imputationBudgetaireSelectBean.setSelectionne(true);
						break;
					}
				}
			}
		}
	}

	/**
	 * Also refreshes the dialog title; the list itself is reloaded only at the next search.
	 */
	public void setIdExercice(Integer idExercice) {
		this.idExercice = idExercice;
		((ImputationBudgetaireSelectView)myView).setTitle(idExercice);
	}

	/**
	 * Sent as the query parameter at the next search.
	 */
	public void setNatureDepenseCode(String natureDepenseCode) {
		this.natureDepenseCode = natureDepenseCode;
	}

	/**
	 * Rebuilds the displayed rows from beans using all criteria fields together; a blank field
	 * imposes no condition. Each test is a case-insensitive substring match, so the filter "ab"
	 * keeps a bean whose unit is "LAB1".
	 */
	private void filtrerResultat() {
		List<ImputationBudgetaireSelectView.ImputationBudgetaireSelectBean> beansFiltres = Lists.newArrayList();
		ImputationBudgetaireSelectPanelCriteres panelCriteresRecherche = (ImputationBudgetaireSelectPanelCriteres) myView.getPanelCriteresRecherche();
		String filtreUB = CocktailUtilitiesExtensionMission.getTextFromField(panelCriteresRecherche.getTfUB());
		String filtreCR = CocktailUtilitiesExtensionMission.getTextFromField(panelCriteresRecherche.getTfCR());
		String filtreSousCR = CocktailUtilitiesExtensionMission.getTextFromField(panelCriteresRecherche.getTfSousCR());
		String filtreNoOperation = null;
		if (panelCriteresRecherche.getTfNoOperation() != null) {
			filtreNoOperation = CocktailUtilitiesExtensionMission.getTextFromField(panelCriteresRecherche.getTfNoOperation());
		}
		for (ImputationBudgetaireSelectView.ImputationBudgetaireSelectBean imputationBudgetaireSelectBean : beans) {
			EntiteBudgetaire eb = imputationBudgetaireSelectBean.getEntiteBudgetaire();
			Operation operation = imputationBudgetaireSelectBean.getOperation();
			boolean matchAvecFiltreUB = true;
			boolean matchAvecFiltreCR = true;
			boolean matchAvecFiltreSousCR = true;
			boolean matchAvecFiltreNoOperation = true;
			// A bean without a budget entity passes the three entity filters, whatever they
			// contain.
			if (eb != null && StringUtils.isNotBlank(filtreUB)) {
				matchAvecFiltreUB = StringUtils.containsIgnoreCase(eb.getUniteBudgetaire(), filtreUB);
			}
			if (eb != null && StringUtils.isNotBlank(filtreCR)) {
				matchAvecFiltreCR = StringUtils.containsIgnoreCase(eb.getCentreResponsabilite(), filtreCR);
			}
			if (eb != null && StringUtils.isNotBlank(filtreSousCR)) {
				matchAvecFiltreSousCR = StringUtils.containsIgnoreCase(eb.getSousCR(), filtreSousCR);
			}
			// A non-blank operation filter drops every bean that has no operation at all.
			if (StringUtils.isNotBlank(filtreNoOperation)) {
				if (operation == null) {
					continue;
				}
				matchAvecFiltreNoOperation = StringUtils.containsIgnoreCase(operation.getOpeNumero(), filtreNoOperation);
			}
			if (matchAvecFiltreCR && matchAvecFiltreUB && matchAvecFiltreSousCR && matchAvecFiltreNoOperation) {
				beansFiltres.add(imputationBudgetaireSelectBean);
			}
		}
		// Only the table contents change and beans stays intact, so clearing a field brings the
		// hidden rows back.
		myView.rechargerTableauResultat(beansFiltres);
	}

	/**
	 * Filters on key release, by which time the field already holds the edited text; typed and
	 * pressed events do nothing.
	 */
	private class CritereRechercheListener implements KeyListener {

		@Override
		public void keyTyped(KeyEvent e) {}
		@Override
		public void keyPressed(KeyEvent e) {}

		@Override
		public void keyReleased(KeyEvent e) {
			filtrerResultat();
		}

	}
}
