/*
 * Shows, in a dialog, the budget distributions of a mission's legal commitments (EJ) and payment
 * requests (DP). It also displays the total of the payment requests and offers a button that
 * deletes the commitment's distribution. open stores the mission, loads both tables through
 * MissionDepRepartBudgetHelper and then runs updateInterface. updateInterface recomputes the total
 * and the state of the delete button from the rows now in the tables. A selection change in either
 * table runs updateInterface again. A click on the first column of the DP table opens that request
 * in the expense pilot webview.
 */
package org.zalmerix.gfcmissions.client.paiement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.collections4.CollectionUtils;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepEjRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepLigneRepartBudget;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EjDpHolder;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Etat;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.gui.DetailEngagementsView;
import org.zalmerix.gfcmissions.client.mission.GfcDepensesPilotageWebviewUiCtrl;
import org.zalmerix.gfcmissions.client.rest.MissionDepRepartBudgetHelper;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetailEngagementsCtrl extends ModelePageCommon {

	private static final Logger LOGGER = LoggerFactory.getLogger(DetailEngagementsCtrl.class);

	private DetailEngagementsView view;
	private Mission mission;
	/**
	 * Used only to open a DP in the expense pilot from its number.
	 */
	private GfcDepensesPilotageWebviewUiCtrl gfcDepensesPilotageWebviewUiCtrl;


	public DetailEngagementsCtrl() {
		super(((ApplicationClient)ApplicationClient.sharedApplication()).getManager());

		gfcDepensesPilotageWebviewUiCtrl = new GfcDepensesPilotageWebviewUiCtrl();

		view = new DetailEngagementsView(new JFrame(), true);

		view.getBtnFermer().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				view.setVisible(false);
			}
		});

		view.getBtnSupprimerEJ().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				supprimerEJ();
			}
		});

		view.getEjJTable().addListener(new TableListener());
		view.getDpJTable().addListener(new DpTableListener());

	}

	/**
	 * The mission has to be set first, because loading and updateInterface both read it. Loading
	 * comes before the interface update so the total and the button reflect the fresh rows.
	 */
	public void open(Mission mission) {
		this.mission = mission;
		chargerDepensesDeLaMission();
		updateInterface();
		view.setVisible(true);
	}

	/**
	 * Suppression de l'engagement juridique sur le Pilote de Dépenses
	 */
	private void supprimerEJ() {
		// The number comes from the first EJ row, not from the selection. The button is only
		// enabled when such a row exists.
		String numeroEj = getPremierEJTableau().getDepEjExtLigne().getNumeroEj();

		// showConfirmDialog returns 0 for YES_OPTION, so NO or closing the dialog cancels.
		if (JOptionPane.showConfirmDialog(view, "Confirmez-vous vouloir supprimer la répartition budgétaire de l'engagement juridique n°" + numeroEj + " ?", "Avertissement", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) != 0) {
			return;
		}

		// La mission repasse à l'état en cours
		EjDpHolder ejSuppressionHolder = new EjDpHolder();
		ejSuppressionHolder.setMission(mission);
		ejSuppressionHolder.setNouveauEtatMission(Etat.EtatEnum.EN_COURS.getCode());
		ejSuppressionHolder.setNouveauEtatBudMission(Etat.EtatEnum.EN_COURS.getCode());

		MissionHelper.getInstance().supprimerDepenseEjExt(ejSuppressionHolder);

		// Mise à jour des informations de paiement de la mission
		chargerDepensesDeLaMission();
		updateInterface();
		getApp().rafraichirMission();

		// Confirmation de la suppression de l'engagement juridique dans le Pilote de Dépenses
		JOptionPane.showMessageDialog(view, "L'engagement juridique n°" + numeroEj + " a correctement été supprimé.", "Succès de l'opération", JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	protected void updateInterface() {
		calculerTotalDemandesPaiement();

		// Deletion is allowed only when the EJ table has a row and either there is no DP or the
		// first DP is not isAValider. For example, with EJ rows and a first DP that is isAValider,
		// the button is disabled.
		boolean peutSupprimerEj = getPremierEJTableau() != null && (getPremiereDP() == null || !getPremiereDP().isAValider());
		view.getBtnSupprimerEJ().setEnabled(peutSupprimerEj);
		// Visibility is set separately from enablement: the button is hidden for liquidated or
		// terminated missions whatever its enabled state.
		view.getBtnSupprimerEJ().setVisible(!mission.estLiquidee() && !mission.estTerminee());

		// The EJ table panel's components are disabled again on every interface update.
		CocktailUtilitiesExtensionMission.enableComponents(view.getPanelTableEJ(), false);
	}

	@SuppressWarnings("unchecked")
	private void chargerDepensesDeLaMission() {
		List<DepDpRepart> depDpReparts = MissionDepRepartBudgetHelper.getInstance().rechercherDpParMission(mission.getId());
		List<DepEjRepart> depEjReparts = MissionDepRepartBudgetHelper.getInstance().rechercherEjParMission(mission.getId());

		// The EJ table lists budget lines rather than commitments: each DepEjRepart's reparts are
		// flattened in order. For example, two EJ with 2 and 3 lines give 5 rows.
		List<DepLigneRepartBudget> repartsBudgetSurEJ = depEjReparts.stream()
			.flatMap(dp -> dp.getReparts().stream())
			.collect(Collectors.toList());

		view.getEjJTable().getBeanTableModel().setData(repartsBudgetSurEJ);
		view.getDpJTable().getBeanTableModel().setData(depDpReparts);
	}

	private void calculerTotalDemandesPaiement() {
		List<DepDpRepart> depDpReparts = view.getDpJTable().getBeanTableModel().getData();
		// DPs flagged isRejetComptable or isRejetOrdonnateur are skipped, the first budget line of
		// each remaining DP is taken, null lines are dropped, and the TTC amounts are summed from
		// zero. For example, 100, a rejected 50 and 30 give 130, and an empty table gives 0.
		BigDecimal total = depDpReparts.stream()
			.filter(depDpRepart -> !depDpRepart.isRejetComptable() && !depDpRepart.isRejetOrdonnateur())
			.map(DepDpRepart::getPremierDepLigneRepartBudget)
			.filter(Objects::nonNull)
			.map(DepLigneRepartBudget::getMontantTtc)
			.reduce(BigDecimal.ZERO, BigDecimal::add);

		view.getLblTotalDP().setText(CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(total));
	}

	private DepLigneRepartBudget getPremierEJTableau() {
		@SuppressWarnings("unchecked")
		List<DepLigneRepartBudget> data = view.getEjJTable().getBeanTableModel().getData();
		// isNotEmpty covers both a null and an empty list, so either one yields null.
		if (CollectionUtils.isNotEmpty(data)) {
			return data.get(0);
		}
		return null;
	}

	private DepDpRepart getPremiereDP() {
		@SuppressWarnings("unchecked")
		List<DepDpRepart> data = view.getDpJTable().getBeanTableModel().getData();
		if (CollectionUtils.isNotEmpty(data)) {
			return data.get(0);
		}
		return null;
	}

	private DepDpRepart getSelectedDP() {
		return view.getDpJTable().getSelectedObject();
	}

	@Override
	protected void traitementsChangementDate() {

	}

	/**
	 * EJ
	 */
	private class TableListener implements BeanJTable.BeanTableListener {

		@Override
		public void onDbClick() {

		}

		@Override
		public void onSelectionChanged() {
			updateInterface();
		}
	}

	/**
	 * DP
	 */
	private class DpTableListener implements BeanJTable.BeanTableListener {

		@Override
		public void onDbClick() {

		}

		@Override
		public void onSClickWithColumn(Integer index) {
			// Only a click in column 0 opens the selected row's DP in the webview, by its number.
			// Clicks in other columns do nothing here.
			if (index == 0) {
				String numeroDP = getSelectedDP().getDepDpNumero();
				gfcDepensesPilotageWebviewUiCtrl.debranchementPilotage(numeroDP);
			}
		}

		@Override
		public void onSelectionChanged() {
			updateInterface();
		}
	}
}
