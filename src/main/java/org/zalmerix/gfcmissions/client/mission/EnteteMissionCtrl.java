/*
 * Drives the header form of a mission: it wires an EnteteMissionView's buttons and fields to
 * selection dialogs, keeps the chosen title, missionary, supplier, corps, payer and exercice both
 * in fields and on screen, and copies them onto the EOMission when input is validated. setMission
 * pushes a mission into the form through updateDatas, which clears every widget, refills it and
 * then calls updateInterface to show or enable buttons from the edit state and the mission's
 * state. The creation, modification, cancel and validation hooks keep missionSaved so a cancelled
 * edit can return to the previous mission, and they hide the Superviseur south panel while editing
 * and show it again afterwards. REST helpers are asked whether a mission is liquidated, may be
 * cancelled, or must be switched to no-cost.
 */
package org.zalmerix.gfcmissions.client.mission;

import com.webobjects.eoapplication.EODialogs;
import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSValidation;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.zalmerix.application.client.eof.EOIndividuUlr;
import org.zalmerix.application.client.eof.EOUtilisateur;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.core.utils.DateUtils;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.ServerProxy;
import org.zalmerix.gfcmissions.client.Superviseur;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepDpRepart;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Depense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.DepenseCritere;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Mission;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Payeur;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PreferencesUtilisateur;
import org.zalmerix.gfcmissions.client.data.misclibgfc.TitreMission;
import org.zalmerix.gfcmissions.client.factory.MissionFactory;
import org.zalmerix.gfcmissions.client.finder.FinderEtat;
import org.zalmerix.gfcmissions.client.finder.FinderExercice;
import org.zalmerix.gfcmissions.client.finder.FinderRibfour;
import org.zalmerix.gfcmissions.client.finder.MissionFinder;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.finder.TitreMissionFinder;
import org.zalmerix.gfcmissions.client.gui.EnteteMissionView;
import org.zalmerix.gfcmissions.client.metier.grhum.EOCorps;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOMissionParametres;
import org.zalmerix.gfcmissions.client.metier.mission.EOPayeur;
import org.zalmerix.gfcmissions.client.metier.mission.EOTitreMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.paiement.PaiementCtrl;
import org.zalmerix.gfcmissions.client.remboursements.AvancesCtrl;
import org.zalmerix.gfcmissions.client.remboursements.RemboursementsCtrl;
import org.zalmerix.gfcmissions.client.rest.DepenseHelper;
import org.zalmerix.gfcmissions.client.rest.MissionDepRepartBudgetHelper;
import org.zalmerix.gfcmissions.client.rest.MissionHelper;
import org.zalmerix.gfcmissions.client.select.CorpsSelectCtrl;
import org.zalmerix.gfcmissions.client.select.FournisseurSelectCtrl;
import org.zalmerix.gfcmissions.client.select.PayeurSelectCtrl;
import org.zalmerix.gfcmissions.client.select.ResidenceSelectCtrl;
import org.zalmerix.gfcmissions.client.select.TitreMissionSelectCtrl;
import org.zalmerix.gfcmissions.client.templates.ModelePageGestion;
import org.zalmerix.gfcmissions.client.trajets.TrajetsCtrl;
import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.StringCtrl;
import org.zalmerix.gfcmissions.common.utilities.TimeCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page de saisie d'une entete de mission.
 * On y trouve tous les champs de saisie et boutons de recherche pour une telle entité.
 */
public class EnteteMissionCtrl extends ModelePageGestion {
	private static final Logger LOGGER = LoggerFactory.getLogger(EnteteMissionCtrl.class);

	/**
	 * Occupation type codes read from the typeTemps key of each entry returned by the planning
	 * server in testOccupations.
	 */
	public static final String SPOCC_TYPE_ABSENCE = "ABS";
	public static final String SPOCC_TYPE_PLANNING = "Edt-Ens";
	/**
	 * Corps short labels (lcCorps) whose absences testOccupations does not count as conflicts.
	 */
	public static final String LC_CORPS_INTERVENANT_EXTERIEURS = "INT. EXT.";
	public static final String LC_CORPS_ETUDIANT = "ETUDIANT";

	/**
	 * Rights singleton; when the user may only create personal missions, the creation and
	 * modification hooks lock the missionary, corps and residence inputs.
	 */
	private DroitsAcces droitsAcces = DroitsAcces.getInstance();
	private EnteteMissionView myView;

	private EOMission mission;
	/**
	 * Mission shown before an add or edit started; traitementsPourAnnulation shows it again after
	 * a revert, so it may be null if nothing was displayed.
	 */
	private EOMission missionSaved;

	private EOTitreMission titreMission;
	private EOIndividuUlr individu;
	private EOFournis fournis;
	private EOCorps corps;
	private EOPayeur payeur;
	/**
	 * Budget year used for new missions and for the parameter lookup in updateParametres; it is
	 * not taken from the displayed mission.
	 */
	private Integer exercice;
	/**
	 * Set to true only by griserChampsMissionPersonnelle and back to false only in
	 * traitementsPourCreation; while true, updateInterface keeps the missionary, corps and
	 * residence buttons disabled even in edit mode.
	 */
	private boolean missionPersonnelle = false;
	/**
	 * Value of the "5/3_AUTORISE" parameter for the current exercice; only the exact value "O"
	 * makes check53 visible and usable.
	 */
	private String param53;

	private TrajetsCtrl trajetsCtrl;
	private PaiementCtrl paiementCtrl;
	private RemboursementsCtrl remboursementsCtrl;
	private AvancesCtrl avancesCtrl;

	public EnteteMissionCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());

		myView = new EnteteMissionView();

		// Each sub-controller is given this controller as its parent when it is built.
		trajetsCtrl = new TrajetsCtrl(this);
		remboursementsCtrl = new RemboursementsCtrl(this);
		paiementCtrl = new PaiementCtrl(this);
		avancesCtrl = new AvancesCtrl(this);

		setActionBoutonAjouterListener(myView.getBtnAjouter());
		setActionBoutonModifierListener(myView.getBtnModifier());
		setActionBoutonValiderListener(myView.getBtnValider());
		setActionBoutonAnnulerListener(myView.getBtnAnnuler());

		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				annulerMission();
			}
		});

		myView.getBtnRechercher().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rechercher();
			}
		});

		myView.getBtnGetDebut().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				getDateDebut();
			}
		});

		myView.getBtnGetFin().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				getDateFin();
			}
		});

		myView.getBtnGetTitre().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectTitre();
			}
		});

		myView.getBtnGetCorps().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectCorps();
			}
		});

		myView.getBtnGetMissionnaire().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectMissionnaire();
			}
		});

		myView.getBtnGetResidence().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectResidence();
			}
		});

		myView.getBtnGetPayeur().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				selectPayeur();
			}
		});

		myView.getBtnDupliquer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dupliquer();
			}
		});

		// The exercice has to be set before updateParametres runs, because the parameter lookup is
		// keyed by it.
		exercice = getApp().getExerciceCourant();
		CocktailUtilities.setNumberToField(myView.getTfExercice(), exercice);
		// A default title is loaded up front so the title field has a value before any mission is
		// loaded or created.
		titreMission = TitreMissionFinder.getDefault(getEdc()); 

		updateParametres();
		
		updateInterface();

		// Hour fields are normalised when they lose focus; pressing Enter only moves focus, and
		// that focus loss is what triggers the HeureHandler check and reformatting.
		myView.getTfHeureDebut().addFocusListener(new HeureHandler(myView.getTfHeureDebut(), myView.getTfHeureFin()));
		myView.getTfHeureFin().addFocusListener(new HeureHandler(myView.getTfHeureFin(), myView.getTaMotif()));		
		myView.getTfHeureDebut().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myView.getTfHeureFin().requestFocus();						
			}
		});
		myView.getTfHeureFin().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myView.getTaMotif().requestFocus();
			}
		});
	}
	
	/**
	 * Rereads the parameter for the current exercice and refreshes the buttons so the check53 box
	 * follows the new value; call it again after the exercice changes.
	 */
	public void updateParametres() {
		param53 = ParametresFinder.getValue(getEdc(), exercice, "5/3_AUTORISE");
		updateInterface();
	}

	public PaiementCtrl getPaiementCtrl() {
		return paiementCtrl;
	}

	public void setPaiementCtrl(PaiementCtrl paiementCtrl) {
		this.paiementCtrl = paiementCtrl;
	}

	public TrajetsCtrl getTrajetsCtrl() {
		return trajetsCtrl;
	}

	public void setTrajetsCtrl(TrajetsCtrl trajetsCtrl) {
		this.trajetsCtrl = trajetsCtrl;
	}

	public RemboursementsCtrl getRemboursementsCtrl() {
		return remboursementsCtrl;
	}

	public void setRemboursementsCtrl(RemboursementsCtrl remboursementsCtrl) {
		this.remboursementsCtrl = remboursementsCtrl;
	}

	public AvancesCtrl getAvancesCtrl() {
		return avancesCtrl;
	}

	public void setAvancesCtrl(AvancesCtrl avancesCtrl) {
		this.avancesCtrl = avancesCtrl;
	}

	public EOTitreMission getTitreMission() {
		return titreMission;
	}

	/**
	 * Like the other display setters, the field is emptied first and then filled only for a
	 * non-null value, so passing null leaves it blank.
	 */
	public void setTitreMission(EOTitreMission titreMission) {
		this.titreMission = titreMission;
		CocktailUtilities.viderTextField(myView.getTfTitre());
		if (titreMission != null) {
			CocktailUtilities.setTextToField(myView.getTfTitre(), titreMission.libelle());
		}
	}

	public EOIndividuUlr getIndividu() {
		return individu;
	}

	public void setIndividu(EOIndividuUlr individu) {
		this.individu = individu;
		CocktailUtilities.viderTextField(myView.getTfMissionnaire());
		if (individu != null) {
			CocktailUtilities.setTextToField(myView.getTfMissionnaire(), individu.nomUsuel() + " " + individu.prenom());
		}
	}

	public EOFournis getFournis() {
		return fournis;
	}

	/**
	 * Unlike the other setters, this one only stores the supplier; no field shows it directly.
	 */
	public void setFournis(EOFournis fournis) {
		this.fournis = fournis;
	}

	public EOCorps getCorps() {
		return corps;
	}

	public void setCorps(EOCorps corps) {
		this.corps = corps;
		CocktailUtilities.viderTextField(myView.getTfCorps());
		if (corps != null) {
			CocktailUtilities.setTextToField(myView.getTfCorps(), corps.lcCorps());
		}
	}

	public EOPayeur getPayeur() {
		return payeur;
	}

	public void setPayeur(EOPayeur payeur) {
		this.payeur = payeur;
		CocktailUtilities.viderTextField(myView.getTfPayeur());
		if (payeur != null) {
			CocktailUtilities.setTextToField(myView.getTfPayeur(), payeur.libelleCourt());
		}
	}

	public PreferencesUtilisateur getPreferences() {
		return getApp().getPreferences();
	}

	public Integer getExercice() {
		return exercice;
	}

	/**
	 * A null exercice stores null and leaves the exercice field empty.
	 */
	public void setExercice(Integer exercice) {
		this.exercice = exercice;
		CocktailUtilities.viderTextField(myView.getTfExercice());
		if (exercice != null) {
			CocktailUtilities.setNumberToField(myView.getTfExercice(), exercice);
		}
	}

	public EOMission getMission() {
		return mission;
	}

	public JPanel getViewEntete() {
		return myView;
	}

	/**
	 * Only widgets are emptied; controller fields such as individu, corps, payeur and titreMission
	 * keep their values until updateDatas or a setter replaces them.
	 */
	public void clearDatas() {
		CocktailUtilities.viderTextField(myView.getTfDateDebut());
		CocktailUtilities.viderTextField(myView.getTfDateFin());
		CocktailUtilities.viderTextField(myView.getTfHeureDebut());
		CocktailUtilities.viderTextField(myView.getTfHeureFin());
		CocktailUtilities.viderTextField(myView.getTfTitre());
		CocktailUtilities.viderTextField(myView.getTfResidence());
		CocktailUtilities.viderTextField(myView.getTfCorps());
		CocktailUtilities.viderTextField(myView.getTfComplement());
		CocktailUtilities.viderTextArea(myView.getTaMotif());
		CocktailUtilities.viderTextField(myView.getTfEtatBudgetaire());
		CocktailUtilities.viderTextField(myView.getTfEtatMission());
		CocktailUtilities.viderTextField(myView.getTfObservations());
		CocktailUtilities.viderTextField(myView.getTfExercice());
		CocktailUtilities.viderTextField(myView.getTfNumero());
		CocktailUtilities.viderTextField(myView.getTfCreateur());

		CocktailUtilities.viderTextField(myView.getTfMissionnaire());
		CocktailUtilities.viderTextField(myView.getTfPayeur());
		myView.getCheck53().setSelected(false);
	}

	/**
	 * Refused in two cases: a main expense already exists on the server, or the budget state is no
	 * longer "en cours"; otherwise the supplier picker result is applied. The second test
	 * dereferences mission, so a mission has to be loaded.
	 */
	public void selectMissionnaire() {
		if (isMissionLiquidee()) {
			EODialogs.runErrorDialog("Erreur", "La mission a été liquidée, il n'est plus possible de changer de missionnaire.");
		} else if (!mission.isEtatBudgetaireEnCours()) {
			EODialogs.runErrorDialog("Erreur", "L'ordre de mission a été généré, il n'est plus possible de changer de missionnaire.");
		} else {
			getApp().setWaitCursor();
			EOFournis fournisseur = FournisseurSelectCtrl.sharedInstance().getFournisseur();
			initMissionnaire(fournisseur);
			updateInterface();
			getApp().setDefaultCursor();
		}
	}

	/**
	 * 
	 * @return true si la mission a été liquidée
	 */
	private boolean isMissionLiquidee() {
		// A mission counts as liquidated when the server returns a main expense for its id with
		// only its DP requested; no mission, or a mission without an id yet, gives false.
		if (mission != null) {
			EOEditingContext editingContext = new EOEditingContext();
			Number idMission = mission.getId(editingContext);
			if (idMission != null) {
				DepenseCritere criteres = new DepenseCritere();
				criteres.setIdMission(idMission.longValue());
				criteres.setDepDpSeulement(true);
				Depense depensePrincipale = DepenseHelper.getInstance().rechercherDepensePrincipale(criteres);
				return depensePrincipale != null;
			}
		}
		return false;
	}

	/**
	 * A null supplier changes nothing. Otherwise the supplier and its individual are stored, and
	 * the residence and payer are copied from that person's last mission when there is one.
	 * getMission() is dereferenced, so a current mission is required.
	 */
	private void initMissionnaire(EOFournis fournisseur) {
		if (fournisseur != null) {
			setFournis(fournisseur);
			setIndividu(fournisseur.toIndividu());
			CocktailUtilities.setTextToField(myView.getTfMissionnaire(), getIndividu().nomUsuel() + " " + StringCtrl.capitalizedString(getIndividu().prenom()));

			EOMission lastMission = MissionFinder.findLastMissionForIndividu(getEdc(), getIndividu());

			if (lastMission != null) {
				CocktailUtilities.setTextToField(myView.getTfResidence(), lastMission.residence());
				setPayeur(lastMission.toPayeur());
			}

			// The corps found through getCorpsFromMangue wins; only when it is null does the last
			// mission supply both the corps and its observations.
			EOCorps c =  EOCorps.getCorpsFromMangue(getEdc(), getIndividu());
			if (c != null) {
				setCorps(c);
				if (mission != null) {
					mission.setToCorpsRelationship(c);
				}

				// The complement is filled only when it is blank, so text the user already typed
				// is kept.
				if (StringCtrl.chaineVide(myView.getTfComplement().getText())) {
					CocktailUtilities.setTextToField(myView.getTfComplement(), getMission().observationsCorps());
				}
			} else {
				if (lastMission != null) {
					setCorps(lastMission.toCorps());
					if (mission != null) {
						mission.setToCorpsRelationship(corps);
						mission.setObservationsCorps(lastMission.observationsCorps());
					}
					CocktailUtilities.setTextToField(myView.getTfComplement(), lastMission.observationsCorps());
				}
			}

			// Chargement du RIB valide du fournisseur
			getMission().setToRibRelationship(FinderRibfour.findRibValideForFournis(getEdc(), fournisseur));
		}
	}

	public void selectCorps() {
		getApp().setWaitCursor();
		// A null result from the picker means the choice was cancelled; the current corps is then
		// kept. Otherwise the mission's relationship is updated at once, not only at validation.
		EOCorps corps = CorpsSelectCtrl.sharedInstance(getEdc()).getCorps();

		if (corps != null) {
			setCorps(corps);
			mission.setToCorpsRelationship(corps);
		}
		getApp().setDefaultCursor();
	}

	public void selectPayeur() {
		// A null payer from the picker keeps the current one, so this path cannot clear the payer.
		EOPayeur payeur = PayeurSelectCtrl.sharedInstance().getPayeur();
		if (payeur != null) {
			setPayeur(payeur);
		}
	}

	public void selectTitre() {
		EOTitreMission titre = TitreMissionSelectCtrl.sharedInstance(getEdc()).getTitreMission();
		if (titre != null) {
			setTitreMission(titre);
		}
	}

	public void selectResidence() {
		// The residence list depends on the current individual and mission; a null answer leaves
		// the field unchanged.
		String res = ResidenceSelectCtrl.sharedInstance(getEdc()).getResidence(getIndividu(), getMission());
		if (res != null) {
			CocktailUtilities.setTextToField(myView.getTfResidence(), res);
		}
	}

	/**
	 * Copies the current mission with the same start and end dates, individual and supplier,
	 * stamps the current user as creator and modifier, and opens the copy in creation mode with
	 * the south panel hidden.
	 */
	public void dupliquer() {

		trajetsCtrl.setSelectedOnglet(TrajetsCtrl.ONGLET_NUITS_REPAS);

		EOMission missionDupliquee = MissionFactory.dupliquer(getEdc(), getMission(), getMission().dateDebut(), getMission().dateFin(), getIndividu(), getFournis(), getApp().nowAsTimestamp());
		missionDupliquee.setToUtilisateurCreationRelationship(getApp().getUtilisateur());
		missionDupliquee.setToUtilisateurModificationRelationship(getApp().getUtilisateur());

		setMission(missionDupliquee);
		setModeCreation(true);
		setSaisieEnabled(true);
		Superviseur.sharedInstance().showSouthPanel(false);
	}

	public void actualiser() {

	}

	/**
	 * The picker returns a REST Mission; the matching EOMission is fetched by id into this editing
	 * context and reloaded with invalidation so that server-side changes are seen.
	 */
	public void rechercher() {
		getApp().setWaitCursor();
		Mission missionChoisie = MissionSelectCtrl.sharedInstance().getMission();
		if (missionChoisie != null) {
			EOMission mission = EOMission.fetchByQualifier(getEdc(), CocktailFinder.getOrQualifierEqual("id", new NSArray<Object>(missionChoisie.getId())));
			reload(mission, true);
		}
		getApp().setDefaultCursor();
	}

	/**
	 * After loading, a mission whose trip dates do not match its own dates only triggers a
	 * warning; loading is not refused.
	 */
	public void reload(EOMission mission, boolean rafraichirAvecInvalidate) {
		setMission(mission);
		rafraichirMission(rafraichirAvecInvalidate);

		if (!mission.controleDatesTrajets()) {
			EODialogs.runInformationDialog("ATTENTION", "Certaines dates de trajets ne correspondent pas aux dates de la mission. Merci de les modifier !");
		}
	}

	/**
	 * With invalidation, the mission, its state and its budget state are dropped from the cache so
	 * the refetch that follows reads current values. When findMissionForRefresh returns null the
	 * current mission is set again, which still reruns updateDatas. Any exception is logged and
	 * the form keeps its previous content.
	 */
	public void rafraichirMission(boolean rafraichirAvecInvalidate) {
		if (getMission() != null) {
			try {
				if (rafraichirAvecInvalidate) {
					// Pour capter toutes les modifs faites depuis tous les EC
					getEdc().invalidateObjectsWithGlobalIDs(new NSArray(getEdc().globalIDForObject(getMission().toEtat())));
					getEdc().invalidateObjectsWithGlobalIDs(new NSArray(getEdc().globalIDForObject(getMission().toEtatBudgetaire())));
					getEdc().invalidateObjectsWithGlobalIDs(new NSArray(getEdc().globalIDForObject(getMission())));
				}
				EOMission mission = MissionFinder.findMissionForRefresh(getEdc(), getMission());
				if (mission != null) {
					setMission(mission);
				} else {
					setMission(getMission());
				}
				actualiser();
				updateInterface();
				Superviseur.sharedInstance().missionHasChanged(mission);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Every change of mission goes through updateDatas, which redraws all fields and buttons.
	 */
	public void setMission(EOMission mission) {
		this.mission = mission;
		updateDatas();
	}

	/**
	 * After the user confirms, the server cancels the mission and the form is refreshed with
	 * invalidation so the new state labels appear. Failures are only logged, and the waiting frame
	 * is hidden in every case by the finally block.
	 */
	private void annulerMission() {
		if (!EODialogs.runConfirmOperationDialog("Attention", "Cette mission sera définitivement ANNULEE !\nVous ne pourrez plus revenir dessus.\nConfirmez vous cette suppression ?", "OUI", "NON")) {
			return;
		}
		getManager().getWaitingFrame().setVisible(true);
		getManager().getWaitingFrame().setMessages("Annulation", "Veuillez patienter ...");
		try {
			MissionHelper.getInstance().annuler(new Mission(Long.valueOf(getMission().getId().longValue())));
			rafraichirMission(true);
			updateInterface();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		} finally {
			getManager().getWaitingFrame().setVisible(false);
		}
	}

	/**
	 * Runs only when the title asks for a leave or a planning check. It sends the dates and
	 * individual to the planning server and throws a ValidationException listing every conflicting
	 * occupation. Any other error, such as the server failing, is logged and swallowed, so
	 * validation then goes on.
	 */
	private void testOccupations() throws NSValidation.ValidationException {
		try {
			if (titreMission.isCtrlConges() || titreMission.isCtrlPlanning()) {
				NSMutableDictionary parametres = new NSMutableDictionary();
				parametres.setObjectForKey(getMission().dateDebut(), "dateDebut");
				parametres.setObjectForKey(getMission().dateFin(), "dateFin");
				parametres.setObjectForKey(getIndividu(), "EOIndividuUlr");
				NSArray occupations = ServerProxy.clientSideRequestServeurDePlanning(getEdc(), parametres);
				if (occupations != null && occupations.count() > 0) {
					String libelleOccupations = "";
					for (int i = 0; i < occupations.count(); i++) {
						NSDictionary occ = ((NSDictionary) occupations.objectAtIndex(i));
						String typeTemps = ((String) occ.objectForKey("typeTemps"));
						// Les absences des etudiants et intervenants exterieurs ne sont pas controlees
						if (!(mission.toCorps() != null && typeTemps.equals(SPOCC_TYPE_ABSENCE) && (mission.toCorps().lcCorps().equals(LC_CORPS_ETUDIANT) || mission.toCorps().lcCorps().equals(LC_CORPS_INTERVENANT_EXTERIEURS))) && ((typeTemps.equals(SPOCC_TYPE_ABSENCE) && titreMission.temCtrlConges().equals("O")) || (typeTemps.equals(SPOCC_TYPE_PLANNING) && titreMission.temCtrlPlanning().equals("O")))) {
							libelleOccupations += " \n ";
							libelleOccupations += " - Du " + occ.objectForKey("dateDebut");
							libelleOccupations += " au " + occ.objectForKey("dateFin");
							libelleOccupations += " - " + occ.objectForKey("detailsTemps");
						}
					}
					// Each listed occupation adds a line beginning with a line break, so a
					// non-empty text means at least one conflict.
					if (libelleOccupations.length() > 0) {
						throw new NSValidation.ValidationException("Cet agent a déjà une occupation sur cet intervalle de temps !\n " + libelleOccupations);
					}
				}
			}
		} catch (NSValidation.ValidationException ex) {
			// The validation error is rethrown on purpose; without this catch the generic catch
			// below would swallow it and let the mission be saved.
			throw ex;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Registers the start date field as the target and then opens the shared date picker over the
	 * main window.
	 */
	public void getDateDebut() {
		CocktailUtilities.setMyTextField(myView.getTfDateDebut());
		CocktailUtilities.showDatePickerPanel(new Dialog(((ApplicationClient) ApplicationClient.sharedApplication()).getMainWindow()));
	}

	/**
	 * When the start is after the end, the end field is rewritten from its own parsed value before
	 * the picker opens on it.
	 */
	public void getDateFin() {
		// si date de début > date de fin l'assistant date change la date de fin
		// on récupère la date de fin saisie
		Date dateDebut = CocktailUtilities.getDateFromField(myView.getTfDateDebut());
		Date dateFin = CocktailUtilities.getDateFromField(myView.getTfDateFin());
		if (DateUtils.isAfter(dateDebut, dateFin)) {
			CocktailUtilitiesExtensionMission.setDateToField(myView.getTfDateFin(), dateFin);
		}

		CocktailUtilities.setMyTextField(myView.getTfDateFin());
		CocktailUtilities.showDatePickerPanel(new Dialog(((ApplicationClient) ApplicationClient.sharedApplication()).getMainWindow()));
	}

	/**
	 * Checks one hour field and, when it holds a valid value, moves focus to the next component;
	 * registered for focus loss on both hour fields.
	 */
	public class HeureHandler implements FocusListener, ActionListener {
		private JTextField targetHeureTextField;
		private JComponent nextComponentToFocus;
		
		public HeureHandler(JTextField targetHeureTextField, JComponent nextComponentToFocus) {
			super();
			this.targetHeureTextField = targetHeureTextField;
			this.nextComponentToFocus = nextComponentToFocus;
		}
		
		public void focusGained(FocusEvent e) {		
		}
		public void focusLost(FocusEvent e) {
			actionPerformed(null);
		}
		/**
		 * Empty text is accepted as is. TimeCtrl.timeCompletion returns an empty string for input
		 * it rejects; that case shows an error and puts focus back with the text selected,
		 * otherwise the field gets the completed time and focus moves on.
		 */
		public void actionPerformed(ActionEvent e) {
			if ("".equals(targetHeureTextField.getText())) {
				return;
			}
			String myTime = TimeCtrl.timeCompletion(targetHeureTextField.getText()); 
			if ("".equals(myTime)) {
				JOptionPane.showMessageDialog(myView, "L'heure n'est pas valide !","Heure non valide",JOptionPane.ERROR_MESSAGE);
				targetHeureTextField.requestFocus();
				targetHeureTextField.selectAll();
			} else {
				targetHeureTextField.setText(myTime);	
				nextComponentToFocus.requestFocus();
			}
		}
	}
	
	/**
	 * Example: when not editing, with a valid mission "en cours" that is not at signature and
	 * whose DPs allow it, Rechercher, Ajouter, Modifier, Supprimer and Dupliquer are shown; when
	 * editing, only Valider and Annuler are.
	 */
	protected void updateInterface() {
		myView.getBtnRechercher().setVisible(! isSaisieEnabled());
		myView.getBtnAjouter().setVisible(! isSaisieEnabled());
		myView.getBtnModifier().setVisible(! isSaisieEnabled() && getMission() != null && !getMission().isInvalide() && getMission().isEnCours());
		// dpsConformesAnnulationMission can call the server, so each refresh of the buttons for a
		// saved mission may make a request.
		myView.getBtnSupprimer().setVisible(! isSaisieEnabled() && getMission() != null && !getMission().isInvalide() && getMission().isEnCours() && !getMission().isEtatBudgetaireSignature() && dpsConformesAnnulationMission());
		myView.getBtnDupliquer().setVisible(! isSaisieEnabled() && getMission() != null && !getMission().isInvalide());
		myView.getBtnValider().setVisible(isSaisieEnabled());
		myView.getBtnAnnuler().setVisible(isSaisieEnabled());

		// The corps and residence pickers also need an individual, because their lists depend on
		// the chosen missionary.
		myView.getBtnGetCorps().setEnabled(isSaisieEnabled() && getIndividu() != null && !missionPersonnelle);
		myView.getBtnGetMissionnaire().setEnabled(isSaisieEnabled() && !missionPersonnelle);
		myView.getBtnGetPayeur().setEnabled(isSaisieEnabled());
		myView.getBtnGetResidence().setEnabled(isSaisieEnabled() && getIndividu() != null && !missionPersonnelle);
		myView.getBtnGetDebut().setEnabled(isSaisieEnabled());
		myView.getBtnGetFin().setEnabled(isSaisieEnabled());
		myView.getBtnGetTitre().setEnabled(isSaisieEnabled());

		// The box is shown only when the parameter is "O" and can be ticked only while editing a
		// mission.
		myView.getCheck53().setVisible(param53 != null && "O".equals(param53));
		myView.getCheck53().setEnabled(isSaisieEnabled() && getMission() != null && param53 != null && "O".equals(param53));
		
		CocktailUtilities.initTextField(myView.getTfComplement(), false, isSaisieEnabled());
		CocktailUtilities.initTextField(myView.getTfObservations(), false, isSaisieEnabled());
		CocktailUtilities.initTextField(myView.getTfResidence(), false, isSaisieEnabled());
		CocktailUtilities.initTextField(myView.getTfHeureDebut(), false, isSaisieEnabled());
		CocktailUtilities.initTextField(myView.getTfHeureFin(), false, isSaisieEnabled());
		myView.getTaMotif().setEnabled(isSaisieEnabled());

	}

	protected void traitementsChangementDate() {

	}

	/**
	 * Empties the form, then refills it from the mission when there is one; updateInterface runs
	 * in both cases so the buttons follow the new state.
	 */
	protected void updateDatas() {
		clearDatas();
		if (getMission() != null) {
			CocktailUtilities.setDateToField(myView.getTfDateDebut(), getMission().dateDebut());
			CocktailUtilities.setDateToField(myView.getTfDateFin(), getMission().dateFin());
			// The hour fields are built from the date's hour and minute parts joined by a colon,
			// in the same form that traitementsAvantValidation parses back.
			myView.getTfHeureDebut().setText(DateCtrl.dateToString(getMission().dateDebut(),"%H") + ":" + DateCtrl.dateToString(getMission().dateDebut(),"%M"));
			myView.getTfHeureFin().setText(DateCtrl.dateToString(getMission().dateFin(),"%H") + ":" + DateCtrl.dateToString(getMission().dateFin(),"%M"));
			setTitreMission(getMission().toTitre());
			CocktailUtilities.setNumberToField(myView.getTfNumero(), getMission().numero());

			try {
				// For a mission that is not invalid, a missing creation or modification user is
				// filled in with the current user just by displaying it; errors here are logged
				// and the display continues.
				if (!mission.isInvalide()) {
					if (mission.toUtilisateurCreation() == null) {
						mission.setToUtilisateurCreationRelationship(getUtilisateur());
					}
					if (mission.toUtilisateurModification() == null) {
						mission.setToUtilisateurModificationRelationship(getUtilisateur());
					}
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}

			CocktailUtilities.setNumberToField(myView.getTfExercice(), getMission().idExercice());
			CocktailUtilities.setTextToField(myView.getTfEtatMission(), getMission().toEtat().libelle());
			CocktailUtilities.setTextToField(myView.getTfEtatBudgetaire(), getMission().toEtatBudgetaire().libelle());
			// The box is ticked when the reimbursement numerator is above 1; for example a
			// numerator of 1, or none, leaves it unticked.
			myView.getCheck53().setSelected(mission.numQuotientRemb() != null && mission.numQuotientRemb().intValue() > 1);
			
			// These setters run after clearDatas, so each one fills its own field again from the
			// mission.
			setIndividu(mission.toIndividu());
			setFournis(mission.toFournisseur());
			setCorps(getMission().toCorps());
			setPayeur(mission.toPayeur());

			EOUtilisateur utilisateurCreation = getMission().toUtilisateurCreation();
			if (utilisateurCreation != null) {
				CocktailUtilities.setTextToField(myView.getTfCreateur(), StringCtrl.capitalizedString(utilisateurCreation.individu().prenom()) + " " + utilisateurCreation.individu().nomUsuel());
			} else {
				CocktailUtilities.setTextToField(myView.getTfCreateur(), "Non Renseigné");
			}

			CocktailUtilities.setTextToField(myView.getTfComplement(), getMission().observationsCorps());
			CocktailUtilities.setTextToArea(myView.getTaMotif(), getMission().motif());
			CocktailUtilities.setTextToField(myView.getTfResidence(), getMission().residence());
			CocktailUtilities.setTextToField(myView.getTfObservations(), mission.observations());
		}
		updateInterface();
	}

	@Override
	protected void refresh() {
	}

	/**
	 * Builds the start and end timestamps from the date and hour fields, checks them, then copies
	 * every form value onto the mission. It throws IllegalArgumentException for unreadable hours
	 * and ValidationException for occupation conflicts, a change of year, a failed no-cost switch
	 * or a missing exercice.
	 */
	protected void traitementsAvantValidation() {
		boolean modifDatesTrajet = false;
		boolean datesModifiees = true;

		// This preference chooses whether trip dates are always aligned to the mission or only
		// clamped when they fall outside it.
		if (getPreferences().isUpdateDatesTrajet()) {
			modifDatesTrajet = true;
		}

		NSTimestamp dateDebutSaisie = null;
		NSTimestamp dateFinSaisie = null;
		try {
			// Parsing uses the pattern day/month/year hours:minutes, so a date field plus an hour
			// like "08:30" are joined with a space; a parse error leaves the value null and is
			// reported just below.
			if (CocktailUtilities.getTextFromField(myView.getTfHeureDebut()) != null && CocktailUtilities.getTextFromField(myView.getTfHeureFin()) != null) {
				dateDebutSaisie = DateCtrl.stringToDate(myView.getTfDateDebut().getText() + " " + myView.getTfHeureDebut().getText(), "%d/%m/%Y %H:%M");
				dateFinSaisie = DateCtrl.stringToDate(myView.getTfDateFin().getText() + " " + myView.getTfHeureFin().getText(), "%d/%m/%Y %H:%M");
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			EODialogs.runErrorDialog("Erreur", "Erreur sur les heures de la mission.");
		}

		if (dateDebutSaisie == null || dateFinSaisie == null) {
			EODialogs.runErrorDialog("Erreur", "Erreur sur les heures de la mission.");
			throw new IllegalArgumentException("Erreur sur les heures de la mission.");
		}

		// The dates count as unchanged only when both timestamps are equal to the millisecond;
		// this flag later decides whether default nights and meals are recomputed.
		if (dateDebutSaisie.getTime() == mission.dateDebut().getTime() && dateFinSaisie.getTime() == mission.dateFin().getTime()) {
			datesModifiees = false;
		}

		mission.setDateDebut(dateDebutSaisie);
		mission.setDateFin(dateFinSaisie);
		mission.setToTitreRelationship(titreMission);
		// The occupation check runs after the new dates are set on the mission, because it reads
		// them from the mission.
		testOccupations();

		// The exercice is the year of the start date: a mission that starts in year N gets N. A
		// new mission without a number takes it; a numbered one may not move to another year.
		Integer exerciceDebut = new Integer(DateCtrl.dateToString(mission.dateDebut(), "%Y"));
		if (getMission().numero() == null) {
			getMission().setIdExercice(exerciceDebut);
		} else if (!getMission().idExercice().equals(exerciceDebut)) {
			throw new NSValidation.ValidationException("Impossible de modifier la date de début sur un exercice différent.\r\nVous devez supprimer cette mission et créer une nouvelle mission avec les dates souhaitées.");
		}

		getMission().setToIndividuRelationship(getIndividu());
		getMission().setToFournisseurRelationship(getFournis());

		// When editing an existing mission, the modifier is updated and the first and last trips
		// are adjusted to the new dates; a new mission only gets its supplier's valid RIB.
		if (!isModeCreation()) {
			getMission().setToUtilisateurModificationRelationship(getUtilisateur());
			// On update automatiquement la date de fin du trajet si elle est supérieure à la date de fin de mission
			// ou si la date de début de trajet est inférieure à la date de début de mission
			EOTrajet premierSegment = EOTrajet.findFirstSegmentForMission(getEdc(), getMission());
			EOTrajet dernierSegment = EOTrajet.findLastSegmentForMission(getEdc(), getMission());

			// With several trips whose last one starts after the new end date, the user is asked
			// to fix the trip dates by hand.
			if (getMission().toTrajets().count() > 1 && (DateCtrl.isAfter(dernierSegment.dateDebut(), getMission().dateFin()))) {
				EODialogs.runInformationDialog("INFO", "Merci de vérifier les dates des trajets, celles ci n'ont pu être mises à jour automatiquement.");
			}

			// Without the preference, the first trip's start is moved to the mission start when it
			// falls outside the mission, and the last trip's end is pulled back to the mission
			// end; with the preference both are always aligned.
			if (premierSegment != null) {
				if (!modifDatesTrajet) {
					if (DateCtrl.isBefore(premierSegment.dateDebut(), mission.dateDebut())) {
						premierSegment.setDateDebut(mission.dateDebut());
					}
					if (DateCtrl.isBefore(mission.dateFin(), premierSegment.dateDebut())) {
						premierSegment.setDateDebut(getMission().dateDebut());
					}
					if (DateCtrl.isAfter(dernierSegment.dateFin(), getMission().dateFin())) {
						dernierSegment.setDateFin(getMission().dateFin());
					}
				} else {
					premierSegment.setDateDebut(getMission().dateDebut());
					dernierSegment.setDateFin(getMission().dateFin());
				}

				// Default nights and meals are recomputed from the first trip only when the dates
				// really changed, that trip has zoneParisProvince set and the mission is a payment
				// mission.
				if (datesModifiees && premierSegment.zoneParisProvince() && getMission().isMissionPaiement()) {
					trajetsCtrl.getCtrlNuitsRepas().calculerDefaultNuits(premierSegment);
					trajetsCtrl.getCtrlNuitsRepas().calculerDefaultRepas(premierSegment);
				}
			}
		} else {
			getMission().setToRibRelationship(FinderRibfour.findRibValideForFournis(getEdc(), getMission().toFournisseur()));
		}

		getMission().setToPayeurRelationship(getPayeur());

		getMission().setMotif(CocktailUtilitiesExtensionMission.getTextFromArea(myView.getTaMotif()));
		getMission().setResidence(CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfResidence()));
		getMission().setObservations(CocktailUtilitiesExtensionMission.getTextFromField(myView.getTfObservations()));
		
		// Ticked: numerator and denominator come from the mission parameters of the mission's
		// exercice; unticked: both are set to 1.
		if (myView.getCheck53().isSelected()) {
			getMission().setNumQuotientRemb(EOMissionParametres.getNumerateurRemb(getEdc(), getMission().idExercice()));
			getMission().setDenQuotientRemb(EOMissionParametres.getDenominateurRemb(getEdc(), getMission().idExercice()));
		} else {
			getMission().setNumQuotientRemb(new Integer(1));
			getMission().setDenQuotientRemb(new Integer(1));
		}
		
		getMission().setToCorpsRelationship(getCorps());

		// Text typed in the complement wins; when it is blank, the corps long label is used, and
		// with no corps the previous observations stay.
		if (!StringCtrl.chaineVide(myView.getTfComplement().getText())) {
			getMission().setObservationsCorps(myView.getTfComplement().getText());
		} else if (getCorps() != null) {
			getMission().setObservationsCorps(getCorps().llCorps());
		}

		// The revert discards every pending change in the editing context, not only the ones made
		// by this method.
		if (!isModeCreation()) {
			// An existing mission that is neither a payment nor a budgetary mission is switched to
			// "sans frais" on the server; if that fails, the edits are reverted and the save is stopped.
			if (!getMission().isMissionPaiement() && !getMission().isBudgetaire()) {
				try {
					MissionHelper.getInstance().passerSansFrais(new Mission(Long.valueOf(getMission().getId().longValue())));
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					getEdc().revert();
					throw new NSValidation.ValidationException("Impossible de passer la mission sans frais.\r\n" + e.getMessage());
				}
			}
		}

		// Runs last, after idExercice has been set above, so the year being checked is the one
		// that will be saved.
		checkExercice();
		
		getMission().toTitre();
		
	}
	
	/**
	 * Contrôle l'existence de l'exercice de la mission
	 */
	private void checkExercice() {
		if (FinderExercice.findExercice(getEdc(), getMission().idExercice()) == null) {
			throw new NSValidation.ValidationException("L'exercice de la mission n'est pas encore créé (" + getMission().idExercice() +").\r\nVeuillez créer l'exercice dans gfc-Admin afin d'enregistrer la mission.");
		}
	}

	/**
	 * Refreshes the trips and the mission number, which may have been given during the save, then
	 * shows the south panel and tells the Superviseur which mission is current.
	 */
	protected void traitementsApresValidation() {
		if (getMission() != null) {
			trajetsCtrl.updateDatas();
			CocktailUtilities.setNumberToField(myView.getTfNumero(), getMission().numero());
			updateInterface();
		}
		Superviseur.sharedInstance().showSouthPanel(true);
		Superviseur.sharedInstance().missionHasChanged(getMission());
	}

	/**
	 * Discards the changes through the server proxy, then shows the mission saved when editing
	 * began.
	 */
	protected void traitementsPourAnnulation() {
		ServerProxy.clientSideRequestRevert(getEdc());
		setMission(missionSaved);
		Superviseur.sharedInstance().showSouthPanel(true);
		Superviseur.sharedInstance().missionHasChanged(getMission());
	}

	/**
	 * Remembers the displayed mission for a cancel, creates a new mission with the title and payer
	 * from the user preferences (or the defaults), clears the missionary, and fills the dates and
	 * hours with the current time.
	 */
	protected void traitementsPourCreation() {
		missionSaved = mission;
		missionPersonnelle = false;

		// Titre de mission
		TitreMission titreMissionPreference = getPreferences().getTitreMission();
		if (titreMissionPreference != null) {
			setTitreMission(EOTitreMission.findById(getEdc(), titreMissionPreference.getId()));
		} else {
			setTitreMission(TitreMissionFinder.getDefault(getEdc()));
		}

		// The mission is created before the payer and missionary are set, because setMission
		// redraws the form and would otherwise clear those fields.
		setMission(MissionFactory.creer(getEdc(), getApp().nowAsTimestamp(), getApp().nowAsTimestamp(), getTitreMission(), getUtilisateur(), exercice, getApp().nowAsTimestamp()));

		// Payeur
		Payeur payeurPreference = getPreferences().getPayeur();
		if (payeurPreference != null) {
			setPayeur(EOPayeur.findById(getEdc(), payeurPreference.getId()));
		} else {
			setPayeur(null);
		}

		trajetsCtrl.setSelectedOnglet(TrajetsCtrl.ONGLET_NUITS_REPAS);
		Superviseur.sharedInstance().showSouthPanel(false);
		setIndividu(null);
		setFournis(null);
		setCorps(null);

		// A user limited to personal missions gets the supplier matching their own individual as
		// missionary, and the related inputs are then locked.
		if (droitsAcces.aUniquementDroitCreerMissionPersonnelle()) {
			EOUtilisateur utilisateurCreation = getMission().toUtilisateurCreation();
			NSMutableArray<EOQualifier> qualifier = new NSMutableArray<EOQualifier>();
			qualifier.addObject(CocktailFinder.getQualifierEqual("idIndividu", utilisateurCreation.noIndividu()));
			EOFournis fournisseur = EOFournis.fetchFirstByQualifier(getEdc(), new EOAndQualifier(qualifier));
			initMissionnaire(fournisseur);
			griserChampsMissionPersonnelle();
		}

		CocktailUtilities.setTextToField(myView.getTfCreateur(), StringCtrl.capitalizedString(getUtilisateur().individu().prenom()) + "  " + getUtilisateur().individu().nomUsuel());

		CocktailUtilities.setDateToField(myView.getTfDateDebut(), getApp().nowAsTimestamp());
		CocktailUtilities.setDateToField(myView.getTfDateFin(), getApp().nowAsTimestamp());
		// Both hour fields start at the current hour and minute, so a new mission starts with
		// equal start and end times.
		myView.getTfHeureDebut().setText(DateCtrl.dateToString(new NSTimestamp(new Date()),"%H") + ":" + DateCtrl.dateToString(new NSTimestamp(new Date()),"%M"));
		myView.getTfHeureFin().setText(DateCtrl.dateToString(new NSTimestamp(new Date()),"%H") + ":" + DateCtrl.dateToString(new NSTimestamp(new Date()),"%M"));

		CocktailUtilities.setTextToField(myView.getTfEtatMission(), FinderEtat.getLibelleEtatEnCours(getEdc()));
		CocktailUtilities.setTextToField(myView.getTfEtatBudgetaire(), FinderEtat.getLibelleEtatEnCours(getEdc()));

		// The exercice is reset to the application's current one, even if another year was shown
		// before.
		setExercice(getApp().getExerciceCourant());
		updateInterface();
	}

	/**
	 * Remembers the mission for a cancel and hides the south panel while editing; personal-mission
	 * users keep the locked inputs.
	 */
	protected void traitementsPourModification() {
		missionSaved = mission;
		Superviseur.sharedInstance().showSouthPanel(false);

		if (droitsAcces.aUniquementDroitCreerMissionPersonnelle()) {
			griserChampsMissionPersonnelle();
		}

		updateInterface();
	}

	/**
	 * Disables the missionary, residence, corps and complement inputs and sets missionPersonnelle
	 * so that later updateInterface calls keep the buttons disabled.
	 */
	private void griserChampsMissionPersonnelle() {
		myView.getTfMissionnaire().setEnabled(false);
		myView.getBtnGetMissionnaire().setEnabled(false);
		myView.getTfResidence().setEnabled(false);
		myView.getBtnGetResidence().setEnabled(false);
		myView.getTfCorps().setEnabled(false);
		myView.getBtnGetCorps().setEnabled(false);
		myView.getTfComplement().setEnabled(false);
		missionPersonnelle = true;
	}

	protected void traitementsPourSuppression() {

	}

	protected void traitementsApresSuppression() {
	}
	
	/**
	 * A mission still inserted but not saved is always cancellable. Otherwise every DP from the
	 * server must pass dpConformeAnnulationMission; an empty list passes, because allMatch is true
	 * on an empty stream.
	 */
	public boolean dpsConformesAnnulationMission() {
		if (getEdc().insertedObjects().contains(getMission())) {
			return true;
		}
		
		List<DepDpRepart> depDpReparts = MissionDepRepartBudgetHelper.getInstance().rechercherDpParMission(getMission().getId().longValue());
		return depDpReparts.stream()
				.allMatch(this::dpConformeAnnulationMission);
	}
	
	/**
	 * An advance DP always passes; any other DP passes only while its entry is in progress or once
	 * it is cancelled, so for example a validated non-advance DP blocks cancellation.
	 */
	private boolean dpConformeAnnulationMission(DepDpRepart dp) {
		boolean estConforme = false;
		// Une DP hors avance est conforme si elle est en cours de saisie ou annulée
		if (!dp.isDpAvance() && (dp.isSaisieEnCours() || dp.isAnnulee())) {
			estConforme = true;
		}
		
		// Une DP d'avance est toujours conforme
		if (dp.isDpAvance()) {
			estConforme = true;
		}
		
		return estConforme;
	}

}
