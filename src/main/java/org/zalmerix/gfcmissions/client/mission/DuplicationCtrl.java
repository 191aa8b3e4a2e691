/*
 * Lets the user copy the application's current mission to one or more other agents (suppliers),
 * each copy with the start and end date and time typed in the dialog. The constructor builds a
 * modal DuplicationView and wires its buttons, its tables and the rule that ties three options to
 * the trajets checkbox. open() refuses a missing, not yet numbered or invalid mission, clears both
 * agent lists and fills the fields from that mission. A name search fills eodAgents, the add and
 * remove buttons move agents into or out of eodAgentsSelectionnes, and dupliquer() builds and
 * saves one copy per chosen agent. The single instance from getInstance keeps the view and both
 * display groups between openings.
 */
package org.zalmerix.gfcmissions.client.mission;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSValidation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.ApplicationClient;
import org.zalmerix.gfcmissions.client.factory.FactoryRemboursements;
import org.zalmerix.gfcmissions.client.factory.MissionFactory;
import org.zalmerix.gfcmissions.client.factory.TrajetFactory;
import org.zalmerix.gfcmissions.client.finder.BudgetFinder;
import org.zalmerix.gfcmissions.client.finder.FinderEtat;
import org.zalmerix.gfcmissions.client.finder.FournisseurFinder;
import org.zalmerix.gfcmissions.client.finder.TrajetFinder;
import org.zalmerix.gfcmissions.client.gui.DuplicationView;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.mission.EOBudget;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.CRICursor;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.zalmerix.gfcmissions.common.utilities.StringCtrl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DuplicationCtrl extends ModelePageCommon {
    private static final Logger LOGGER = LoggerFactory.getLogger(DuplicationCtrl.class);

    /**
     * Created on the first getInstance call and reused afterwards, so the same dialog and display
     * groups serve every opening; open() empties the lists each time.
     */
    private static DuplicationCtrl sharedInstance;
    private DuplicationView myView;
    /**
     * Updated by ListenerAgents whenever the selection in the search table changes, and read only
     * through getFournisseur.
     */
    private EOFournis fournisseur;
	/**
	 * eodAgents holds the search results and eodAgentsSelectionnes the agents a copy will be made
	 * for; both are sorted by nom ascending in the constructor.
	 */
	public EODisplayGroup eodAgents = new EODisplayGroup();
    private EODisplayGroup eodAgentsSelectionnes = new EODisplayGroup();

    /**
     * Remember the Nuits, Transports and Indemnites checkboxes while Trajets is unchecked, so that
     * checking it again restores them; Trajets starts checked, so these fields are always written
     * by an uncheck before any restore reads them.
     */
    private boolean precedentEtatCheckNuit;
    private boolean precedentEtatCheckTransport;
    private boolean precedentEtatCheckIndemnites;
    
    
	public DuplicationCtrl() {
		super(((ApplicationClient) ApplicationClient.sharedApplication()).getManager());
               
        // Modal dialog with a new JFrame as owner; the display groups are handed to the view so
        // its two tables show their contents.
        myView = new DuplicationView(new JFrame(), true, eodAgents, eodAgentsSelectionnes);
        myView.getBtnFermer().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	fermer();
            }
        });

        myView.getBtnGetAgent().addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		rechercherAgents();
        	}
        });

        myView.getBtnSetAgent().addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		ajouterAgent();
        	}
        });

        myView.getBtnDelAgent().addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		supprimerAgent();
        	}
        });
        
        myView.getBtnDupliquer().addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		dupliquer();
        	}
        });

        eodAgents.setSortOrderings(new NSArray(new EOSortOrdering("nom", EOSortOrdering.CompareAscending)));
        eodAgentsSelectionnes.setSortOrderings(new NSArray(new EOSortOrdering("nom", EOSortOrdering.CompareAscending)));
        
        myView.getMyEOTableAgents().addListener(new ListenerAgents());
        myView.getTfFiltreNom().addActionListener(new ActionListenerRecherchePersonnel());

        // By default everything is copied except the budget lines.
        myView.getCheckTrajets().setSelected(true);
        myView.getCheckNuits().setSelected(true);
        myView.getCheckTransports().setSelected(true);
        myView.getCheckIndemnites().setSelected(true);
        myView.getCheckRemboursements().setSelected(true);
        myView.getCheckBudget().setSelected(false);
        
        setDateListeners(myView.getTfDateDebut());
        setDateListeners(myView.getTfDateDebut());
        setDateListeners(myView.getTfDateFin());
        setDateListeners(myView.getTfDateFin());
        
        setHeureListeners(myView.getTfHeureDebut());
        setHeureListeners(myView.getTfHeureFin());

        // Nuits, Transports and Indemnites only matter inside the trajet copy, so they follow
        // Trajets. For example, with Nuits on and Transports off, unchecking Trajets saves true
        // and false, clears and disables all three, and checking it again brings back Nuits on and
        // Transports off.
        myView.getCheckTrajets().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean selected = myView.getCheckTrajets().isSelected();
				myView.getCheckNuits().setEnabled(selected);
				myView.getCheckTransports().setEnabled(selected);
				myView.getCheckIndemnites().setEnabled(selected);
				if (selected) {
					myView.getCheckNuits().setSelected(precedentEtatCheckNuit);
					myView.getCheckTransports().setSelected(precedentEtatCheckTransport);
					myView.getCheckIndemnites().setSelected(precedentEtatCheckIndemnites);
				} else {
					precedentEtatCheckNuit = myView.getCheckNuits().isSelected();
					precedentEtatCheckTransport = myView.getCheckTransports().isSelected();
					precedentEtatCheckIndemnites = myView.getCheckIndemnites().isSelected();
					myView.getCheckNuits().setSelected(false);
					myView.getCheckTransports().setSelected(false);
					myView.getCheckIndemnites().setSelected(false);
				}
			}
        });
        
	}

	public static DuplicationCtrl getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new DuplicationCtrl();
		}
		return sharedInstance;
	}
	
	
    private EOMission getMission() {
    	return getApp().getMission();
    }
    
    public EOFournis getFournisseur() {
    	return fournisseur;
    }

    public void setFournisseur(EOFournis fournisseur) {
    	this.fournisseur = fournisseur;
    }

	/**
	 * Shows an error and returns without opening when there is no current mission, when it has no
	 * numero yet (still being created), or when it is invalid.
	 */
	public void open() {
		if (getMission() == null) {
    		JOptionPane.showMessageDialog(myView, "Veuillez sélectionner une mission pour accéder à la duplication.", "ERREUR",
    				JOptionPane.ERROR_MESSAGE);
    		return;
    	}
		if (getMission().numero()==null) {
    		JOptionPane.showMessageDialog(myView, "Menu inactif. Vous êtes en cours de création d'une mission", "ERREUR",
    				JOptionPane.ERROR_MESSAGE);
    		return;
		}
		if (getMission().isInvalide()) {
			JOptionPane.showMessageDialog(myView, "Vous ne pouvez pas dupliquer une mission ANNULEE.", "ERREUR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Empties both lists and refreshes both tables so agents from an earlier session do not
		// reappear.
		eodAgents.setObjectArray(new NSArray());
		eodAgentsSelectionnes.setObjectArray(new NSArray());
		myView.getMyEOTableAgents().updateData();
		myView.getMyEOTableSelection().updateData();

		myView.getTfTitre().setText("Mission No " + getMission().numero() + " : " + StringCtrl.capitalizedString(getMission().toIndividu().prenom()) + " " + getMission().toIndividu().nomUsuel().toUpperCase());
		// Dates and times are split into separate fields here; dupliquer() joins each date and
		// time pair again with the pattern "%d/%m/%Y %H:%M". The label keeps the original range
		// shown while the fields are edited.
		myView.getTfDateDebut().setText(DateCtrl.dateToString(getMission().dateDebut(), "%d/%m/%Y"));
		myView.getTfDateFin().setText(DateCtrl.dateToString(getMission().dateFin(), "%d/%m/%Y"));
		myView.getTfHeureDebut().setText(DateCtrl.dateToString(getMission().dateDebut(), "%H:%M"));
		myView.getTfHeureFin().setText(DateCtrl.dateToString(getMission().dateFin(), "%H:%M"));
		myView.getLblDates().setText(DateCtrl.dateToString(getMission().dateDebut(), "%d/%m/%Y %H:%M") + " au " + DateCtrl.dateToString(getMission().dateFin()
				, "%d/%m/%Y %H:%M"));
		CocktailUtilities.setTextToArea(myView.getTaMotif(), getMission().motif());
		
		myView.getTfFiltreNom().setText("");
		myView.setVisible(true);
	}

	@Override
	protected void updateInterface() {
	}

	@Override
	protected void traitementsChangementDate() {
	}

	
	/**
	 * Builds and saves one copy of the current mission for each chosen agent, collects a success
	 * or failure line per agent, shows a summary and closes the dialog.
	 */
	private void dupliquer() {

		if (eodAgentsSelectionnes.displayedObjects().size() == 0) {
    		JOptionPane.showMessageDialog(myView, "Veuillez sélectionner des agents pour lesquels dupliquer la mission.", "ERREUR",
    				JOptionPane.ERROR_MESSAGE);
    		return;
    	}

		CRICursor.setWaitCursor(myView);

		NSArray<EOFournis> fournisseurs = eodAgentsSelectionnes.displayedObjects();
		EOMission missionToDuplicate = getMission();
		// Holds the last copy built; after the loop it is reloaded only when a single agent was
		// chosen.
		EOMission newMission = null;
		StringBuilder messageConfirmation = new StringBuilder();
		StringBuilder messageErreur = new StringBuilder();
		// Each agent is handled alone: either its copy is saved, or the editing context is
		// reverted. One failure therefore does not stop the next agents, and copies already saved
		// stay saved.
		for(EOFournis fournis:fournisseurs) {
			try {
				// The dates are read from the fields again on every pass.
				NSTimestamp dateDebutSaisie = DateCtrl.stringToDate(myView.getTfDateDebut().getText() + " " + myView.getTfHeureDebut().getText(), "%d/%m/%Y %H:%M");
				NSTimestamp dateFinSaisie = DateCtrl.stringToDate(myView.getTfDateFin().getText() + " " + myView.getTfHeureFin().getText(), "%d/%m/%Y %H:%M");
				newMission = MissionFactory.dupliquer(getEdc(),missionToDuplicate, dateDebutSaisie,
						dateFinSaisie, fournis.toIndividu(), fournis,
						getApp().nowAsTimestamp());
				// The creator and modifier, the dates and the "ECO" state are set explicitly on
				// the new mission after the factory call.
				newMission.setToUtilisateurCreationRelationship(getUtilisateur());
				newMission.setToUtilisateurModificationRelationship(getUtilisateur());
				newMission.setDateDebut(dateDebutSaisie);
				newMission.setDateFin(dateFinSaisie);
				newMission.setToEtatRelationship(FinderEtat.getEtat(getEdc(), "ECO"));
				
				if (myView.getCheckTrajets().isSelected()) {
					NSArray<EOTrajet> trajets = TrajetFinder.rechercherPourMission(getEdc(), missionToDuplicate);
					// Only the first copied trajet takes the new start date and only the last
					// takes the new end date; a single trajet takes both.
					int index = 0;
					// With three trajets, the first gets the new start date, the third gets the
					// new end date and the middle one keeps the dates its copy received.
					for (EOTrajet trajet : trajets) {
						EOTrajet newTrajet = TrajetFactory.sharedInstance().dupliquerTrajet(getEdc(), newMission,
								trajet, missionToDuplicate, myView.getCheckNuits().isSelected(),
								myView.getCheckTransports().isSelected(), myView.getCheckIndemnites().isSelected());
						
						// Definir début/fin pour premier et dernier trajet
						if (index == 0) {
							newTrajet.setDateDebut(dateDebutSaisie);
						}
						if (index == trajets.size() - 1) {
							newTrajet.setDateFin(dateFinSaisie);
						}
						index ++;
					}					
					
				}
				
				// Refunds are copied by the factory from the original mission onto the new one.
				if (myView.getCheckRemboursements().isSelected()) {
					FactoryRemboursements.sharedInstance().dupliquer(getEdc(), newMission, missionToDuplicate);
				}

				// Each budget line is copied with valid flag "O" and both amounts set to zero,
				// keeping quotite, observations and every accounting link, and is attached to the
				// new mission.
				if (myView.getCheckBudget().isSelected()) {
					NSArray<EOBudget> budgetsToDuplicate = BudgetFinder.findForMission(getEdc(), missionToDuplicate);
					for(EOBudget budgetToDuplicate : budgetsToDuplicate) {
						EOBudget budget;
						budget = (EOBudget) Factory.instanceForEntity(getEdc(), "Budget");
						// Inserting into the editing context is what makes the following
						// saveChanges write this budget together with the mission.
						getEdc().insertObject(budget);
						
						budget.setTemValide("O");
						budget.setMontantRembourse(new BigDecimal(0));
						budget.setMontantBudgetaire(new BigDecimal(0));
						budget.setObservations(budgetToDuplicate.observations());
						budget.setQuotite(budgetToDuplicate.quotite());
						budget.setToCodeAnalytiqueRelationship(budgetToDuplicate.toCodeAnalytique());
						budget.setToCodeExerRelationship(budgetToDuplicate.toCodeExer());
						budget.setToDestinationRelationship(budgetToDuplicate.toDestination());
						budget.setToEbRelationship(budgetToDuplicate.toEb());
						budget.setToMissionRelationship(newMission);
						budget.setToModePaiementRelationship(budgetToDuplicate.toModePaiement());
						budget.setToNatureDepenseRelationship(budgetToDuplicate.toNatureDepense());
						budget.setToOperationRelationship(budgetToDuplicate.toOperation());
						budget.setToPlanComptableRelationship(budgetToDuplicate.toPlanComptable());
					}
				}
		
				// One save per agent covers the mission, its trajets, refunds and budgets built
				// above.
				getEdc().saveChanges();

				// Only reached when saveChanges returned, so the confirmation lists agents whose
				// copy was saved.
				messageConfirmation.append("- ").append(fournis.prenom())
					.append(" ").append(fournis.nom())
					.append(" (Mission No ").append(newMission.numero()).append(").\n");
				
				// After a successful save, the chosen-agents table is emptied and refreshed.
				eodAgentsSelectionnes.setObjectArray(new NSArray());
				myView.getMyEOTableSelection().updateData();

			} catch (NSValidation.ValidationException e) {
				messageErreur.append("- ")
					.append(fournis.prenom())
					.append(" ").append(fournis.nom())
					.append(" (").append(e.getMessage()).append(")\n");	

				String title = "ERREUR CONTROLEE !";
				JFrame frame = new JFrame(title);
				JOptionPane.showMessageDialog(frame, e.getMessage());
				getEdc().revert();

			} catch (Exception e) {
				messageErreur.append("- ")
					.append(fournis.prenom())
					.append(" ").append(fournis.nom())
					.append(".\n");	
				LOGGER.error(e.getMessage(), e);
				LOGGER.error(e.getMessage());

				String title = "ERREUR NON CONTROLEE !";
				JFrame frame = new JFrame(title);
				JOptionPane.showMessageDialog(frame, e.getMessage());
				getEdc().revert();
			}
		}

		// With two agents, one saved and one failed, the summary shows the confirmation block, a
		// blank line, then the failure block.
		StringBuilder messageFinal = new StringBuilder();
		boolean auMoins1MissionSauvegardee = (messageConfirmation.length() > 0);
		
		if (auMoins1MissionSauvegardee) {
			messageFinal.append("La mission No ").append(getMission().numero()).append(" a bien été dupliquée pour les agents suivants :\n").append(messageConfirmation);
		}
		if (messageErreur.length() > 0) {
			if (auMoins1MissionSauvegardee) {
				messageFinal.append("\n\n");
			}
			messageFinal.append("Cette mission n'a pu être dupliquée pour les agents :\n").append(messageErreur);
		}
		MsgPanel.sharedInstance().runInformationDialog("FIN DE LA DUPLICATION", messageFinal.toString());

		// Recharger la nouvelle mission si un seul agent
		if ((fournisseurs.size() == 1) && auMoins1MissionSauvegardee) {
			getApp().getCtrlMission().reload(newMission, false);
		}
		myView.dispose();
		CRICursor.setDefaultCursor(myView);

	}


	/**
	 * Only hides the dialog; its contents stay until the next open() resets them.
	 */
	private void fermer() {
		myView.setVisible(false);
	}


	/**
	 * Adds the agents highlighted in the search table to the chosen list, skipping any already
	 * there. With A and B chosen and A and C highlighted, the list becomes A, B and C.
	 */
	private void ajouterAgent() {
		NSArray<EOFournis> selectedAgentsAAjouter = eodAgents.selectedObjects();

		if (selectedAgentsAAjouter == null || selectedAgentsAAjouter.isEmpty()) {
        	JOptionPane.showMessageDialog(myView, "Veuillez sélectionner au moins un agent à ajouter.", "AVERTISSEMENT", JOptionPane.ERROR_MESSAGE);
        	return;
		}
		
		NSMutableArray<EOFournis> agentsSelectionnes = new NSMutableArray(eodAgentsSelectionnes.displayedObjects());

		for(EOFournis agentAAjouter : selectedAgentsAAjouter) {
			if (!agentsSelectionnes.containsObject(agentAAjouter)) {
				agentsSelectionnes.addObject(agentAAjouter);
			}
		}
		eodAgentsSelectionnes.setObjectArray(agentsSelectionnes);
		myView.getMyEOTableSelection().updateData();
	}

	
	/**
	 * Removes the rows highlighted in the chosen-agents table and refreshes it.
	 */
	private void supprimerAgent() {
		eodAgentsSelectionnes.deleteSelection();
		myView.getMyEOTableSelection().updateData();
	}

	
	/**
	 * Requires a non-empty name filter. It then fetches suppliers whose fouValide is "O", whose
	 * nom matches the filter with a LIKE and whose prenom is not null, sorted by name, and
	 * replaces the search results with them.
	 */
	private void rechercherAgents() {

		if (StringCtrl.chaineVide(myView.getTfFiltreNom().getText())) {
			JOptionPane.showConfirmDialog(myView, "Veuillez saisir un filtre sur le nom du fournisseur.", "ERREUR", JOptionPane.ERROR_MESSAGE);
	  		return;
	  	}

		NSMutableArray<EOQualifier> andQualifier = new NSMutableArray();
		andQualifier.addObject(CocktailFinder.getQualifierEqual("fouValide", "O"));
		andQualifier.addObject(CocktailFinder.getQualifierLike("nom", myView.getTfFiltreNom().getText()));
		andQualifier.addObject(CocktailFinder.getQualifierNotNull("prenom"));
		eodAgents.setObjectArray(EOFournis.fetchAll(getEdc(), new EOAndQualifier(andQualifier), FournisseurFinder.getSortNom()));
		myView.getMyEOTableAgents().updateData();
	}


	/**
	 * A double-click in the search table adds the highlighted agents; a selection change records
	 * the selected one in fournisseur.
	 */
	private class ListenerAgents implements ZEOTable.ZEOTableListener {
        public void onDbClick() {
        	ajouterAgent();
        }
        public void onSelectionChanged() {
        	setFournisseur((EOFournis)eodAgents.selectedObject());
        }
    }


	/**
	 * Pressing Enter in the name filter field runs the same search as the search button.
	 */
	public class ActionListenerRecherchePersonnel implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			rechercherAgents();
		}
	}
	

}
