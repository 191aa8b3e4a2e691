package org.zalmerix.gfcmissions.client;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import org.zalmerix.gfcmissions.client.gui.SuperviseurView;
import org.zalmerix.gfcmissions.client.menus.MainMenu;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.mission.EnteteMissionCtrl;

/**
 * La fenetre principale : la barre de menus, l'entete de la mission courante et, en dessous, les
 * onglets de cette mission (trajets, remboursements, paiement, avances).
 */
public class Superviseur extends SuperviseurView {
	private static final long serialVersionUID = 1L;

	/**
	 * Not synchronized: the first call comes from finishInitialization, once the mission
	 * controller exists.
	 */
	private static Superviseur sharedInstance;

	/** Construit a la premiere demande, une fois le controleur de la mission cree. */
	public static Superviseur sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new Superviseur();
		}
		return sharedInstance;
	}

	private Superviseur() {
		super();
		setJMenuBar(MainMenu.sharedInstance());

		// Read from the application, so ApplicationClient must create the controller before the
		// first sharedInstance call.
		EnteteMissionCtrl ctrlMission = getCtrlMission();
		swapViewEntete.add(ctrlMission.getViewEntete(), BorderLayout.CENTER);
		onglets.addTab("Trajets", ctrlMission.getTrajetsCtrl().getView());
		onglets.addTab("Remboursements", ctrlMission.getRemboursementsCtrl().getView());
		onglets.addTab("Paiement", ctrlMission.getPaiementCtrl().view());
		onglets.addTab("Avances", ctrlMission.getAvancesCtrl().getView());
	}

	private EnteteMissionCtrl getCtrlMission() {
		return ((ApplicationClient) ApplicationClient.sharedApplication()).getCtrlMission();
	}

	public JFrame mainFrame() {
		return this;
	}

	/** Montre ou cache les onglets (caches pendant la saisie de l'entete). */
	public void showSouthPanel(boolean visible) {
		onglets.setVisible(visible);
	}

	/** Recharge les onglets pour la mission courante ; sans mission, ils sont inactifs. */
	public void missionHasChanged(EOMission mission) {
		EnteteMissionCtrl ctrlMission = getCtrlMission();
		// The argument is unused; the state comes from the controller's current mission.
		boolean avecMission = ctrlMission.getMission() != null;
		onglets.setEnabled(avecMission);
		// Trajets, remboursements and paiement are refreshed even without a mission; avances only
		// with one.
		ctrlMission.getTrajetsCtrl().updateDatas();
		ctrlMission.getRemboursementsCtrl().actualiser();
		ctrlMission.getPaiementCtrl().actualiser();
		if (avecMission) {
			ctrlMission.getAvancesCtrl().actualiserAvances();
		}
	}
}
