/*
 * A modal dialog edits an EOTrajet: its start and end dates and times, motive, reimbursement zone,
 * country and exchange rate. modifier stores the trajet, and updateDatas fills the fields, loads
 * the zones and selects the trajet's zone. Each selection then reloads the next list through the
 * table listeners: the zone updates the countries (actualiserPays), and the country updates the
 * rates (actualiserTaux). valider copies the entries into the trajet only when every check passes,
 * and sets valide before hiding the dialog. The caller reads that flag and saves or reverts.
 */
package org.zalmerix.gfcmissions.client.trajets;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSTimestamp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.gfcmissions.client.finder.FinderRembZone;
import org.zalmerix.gfcmissions.client.finder.FinderTaux;
import org.zalmerix.gfcmissions.client.finder.FinderTrajetMotifs;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.gui.TrajetSaisieView;
import org.zalmerix.gfcmissions.client.metier.mission.EOMonnaie;
import org.zalmerix.gfcmissions.client.metier.mission.EOPays;
import org.zalmerix.gfcmissions.client.metier.mission.EORembZone;
import org.zalmerix.gfcmissions.client.metier.mission.EOTaux;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetMotifs;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.utilities.DateCtrl;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.zalmerix.gfcmissions.common.utilities.TimeCtrl;

/**
 * Dialogue de saisie d'un trajet : dates et heures, motif, zone de remboursement, pays (ceux de la
 * zone pour l'étranger, ceux de la métropole sinon) et taux de change de la monnaie du pays. Départ
 * et arrivée rappellent ceux des transports du trajet.
 */
public class TrajetSaisieCtrl extends ModelePageCommon {

	/**
	 * Used by dateSaisie to parse the date field and the completed time joined by a space, in the
	 * form "JJ/MM/AAAA HH:MM".
	 */
	private static final String FORMAT_DATE_HEURE = "%d/%m/%Y %H:%M";

	/**
	 * The parent controller supplies the manager, and the mission whose exercise is used to look
	 * up the AJOUT_MOTIFS parameter.
	 */
	private final TrajetsCtrl ctrlTrajets;
	/**
	 * The three display groups are handed to the view for its tables, so the lists change by
	 * replacing their object arrays.
	 */
	private final EODisplayGroup eodRembZone = new EODisplayGroup();
	private final EODisplayGroup eodWebPays = new EODisplayGroup();
	private final EODisplayGroup eodWebTaux = new EODisplayGroup();
	private final TrajetSaisieView myView;

	/**
	 * Replaced on each modifier call and read by every handler, so the handlers are only
	 * meaningful while the dialog is open.
	 */
	private EOTrajet trajet;
	private boolean valide;

	public TrajetSaisieCtrl(TrajetsCtrl ctrlTrajets) {
		super(ctrlTrajets.getManager());
		this.ctrlTrajets = ctrlTrajets;

		// Countries are always shown sorted by label, whatever order the fetch returns.
		eodWebPays.setSortOrderings(new NSArray<EOSortOrdering>(new EOSortOrdering(EOPays.LIBELLE_KEY, EOSortOrdering.CompareAscending)));
		myView = new TrajetSaisieView(new JFrame(), true, eodRembZone, eodWebPays, eodWebTaux);

		myView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valider();
			}
		});
		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				annuler();
			}
		});
		myView.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window counts as a cancel, so nothing is copied into the trajet.
				annuler();
			}
		});
		myView.getBtnGetDebut().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				choisirDate(myView.getTfDateDebut());
			}
		});
		myView.getBtnGetFin().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				choisirDate(myView.getTfDateFin());
			}
		});
		myView.getBtnGetMotif().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				choisirMotif();
			}
		});

		// A change of zone reloads the countries, which in turn reloads the rates.
		myView.getMyEOTableRembZone().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
			}

			public void onSelectionChanged() {
				actualiserPays();
			}
		});
		myView.getMyEOTableWebPays().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
			}

			public void onSelectionChanged() {
				actualiserTaux();
			}
		});
		// Every insertion or deletion in the filter field reapplies the country filter at once.
		myView.getTfFiltrePays().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				filtrerPays();
			}

			public void removeUpdate(DocumentEvent e) {
				filtrerPays();
			}

			public void changedUpdate(DocumentEvent e) {
				filtrerPays();
			}
		});

		setDateListeners(myView.getTfDateDebut());
		setDateListeners(myView.getTfDateFin());
		setHeureListeners(myView.getTfHeureDebut());
		setHeureListeners(myView.getTfHeureFin());

		CocktailUtilities.initTextField(myView.getTfDepart(), false, false);
		CocktailUtilities.initTextField(myView.getTfArrivee(), false, false);
	}

	/**
	 * Ouvre le dialogue sur le trajet (modal) ; vrai si la saisie a été validée et recopiée dans le
	 * trajet, qui n'est pas enregistré ici.
	 */
	public boolean modifier(EOTrajet trajet) {
		this.trajet = trajet;
		valide = false;
		// Must run before setVisible, because the modal dialog blocks until valider or annuler
		// hides it.
		updateDatas();
		myView.setVisible(true);
		return valide;
	}

	private void updateDatas() {
		CocktailUtilities.setDateToField(myView.getTfDateDebut(), trajet.dateDebut());
		CocktailUtilities.setDateToField(myView.getTfDateFin(), trajet.dateFin());
		CocktailUtilities.setTextToField(myView.getTfHeureDebut(), DateCtrl.dateToString(trajet.dateDebut(), "%H:%M"));
		CocktailUtilities.setTextToField(myView.getTfHeureFin(), DateCtrl.dateToString(trajet.dateFin(), "%H:%M"));
		CocktailUtilities.setTextToField(myView.getTfMotif(), trajet.motif());
		// The filter is cleared so that text left from an earlier opening cannot hide the trajet's
		// country when it is reselected.
		CocktailUtilities.viderTextField(myView.getTfFiltrePays());

		// Départ du premier transport et arrivée du dernier.
		NSArray<EOTrajetTransports> transports = trajet.toTransports();
		// With no transports both fields stay empty; with a single transport, departure and
		// arrival come from that same entry.
		CocktailUtilities.setTextToField(myView.getTfDepart(), transports.count() == 0 ? null : transports.objectAtIndex(0).depart());
		CocktailUtilities.setTextToField(myView.getTfArrivee(), transports.count() == 0 ? null : transports.objectAtIndex(transports.count() - 1).arrivee());

		// Saisie libre du motif, sauf si le paramètre AJOUT_MOTIFS vaut N : le motif est alors choisi dans la liste.
		String ajoutMotifs = ParametresFinder.getValue(getEdc(), ctrlTrajets.getMission().idExercice(), "AJOUT_MOTIFS");
		// A missing parameter (null) does not equal "N", so it is treated like any other value
		// other than "N".
		CocktailUtilities.initTextField(myView.getTfMotif(), false, !"N".equals(ajoutMotifs));

		eodRembZone.setObjectArray(FinderRembZone.findZones(getEdc()));
		// Zones are reloaded at each opening; selecting the trajet's zone here starts the cascade
		// to the countries and the rates.
		selectionner(eodRembZone, myView.getMyEOTableRembZone(), trajet.toRembZone());
	}

	private void choisirDate(JTextField champ) {
		// The date picker writes into the field registered here, so the field must be set before
		// the panel is shown.
		CocktailUtilities.setMyTextField(champ);
		CocktailUtilities.showDatePickerPanel(myView);
	}

	private void choisirMotif() {
		NSArray<EOTrajetMotifs> motifs = FinderTrajetMotifs.rechercherTous(getEdc());
		String[] libelles = new String[motifs.count()];
		for (int i = 0; i < motifs.count(); i++) {
			libelles[i] = motifs.objectAtIndex(i).libelle();
		}
		// Returns null when the user cancels, in which case the motive field keeps its text.
		Object motif = JOptionPane.showInputDialog(myView, "Motif du trajet :", "Motifs", JOptionPane.QUESTION_MESSAGE, null, libelles, null);
		if (motif != null) {
			CocktailUtilities.setTextToField(myView.getTfMotif(), (String) motif);
		}
	}

	/**
	 * Les pays d'une zone étrangère sont ceux de la zone ; pour Paris, la province ou l'outre-mer,
	 * ceux des zones non étrangères.
	 */
	private void actualiserPays() {
		EORembZone zone = (EORembZone) eodRembZone.selectedObject();
		if (zone == null) {
			eodWebPays.setObjectArray(new NSArray<EOPays>());
		} else {
			// A foreign zone lists the countries attached to that zone; any other zone lists the
			// countries whose zone has temEtranger "N".
			EOQualifier qualifier = zone.estEtranger() ? CocktailFinder.getQualifierEqual("toRembZone", zone) : CocktailFinder.getQualifierEqual("toRembZone.temEtranger", "N");
			eodWebPays.setObjectArray(EOPays.fetchAll(getEdc(), qualifier, null));
		}
		EOPays pays = trajet.toPays();
		// The trajet's country is kept when it is in the list. Otherwise, if the list holds
		// exactly one country, that country is proposed. For example, a new trajet in a foreign
		// zone with a single country gets that country.
		if ((pays == null || !eodWebPays.allObjects().contains(pays)) && eodWebPays.allObjects().count() == 1) {
			pays = (EOPays) eodWebPays.allObjects().objectAtIndex(0);
		}
		// The filter is applied before selecting, because selectionner searches only the displayed
		// objects. A country hidden by the filter ends with no selection.
		filtrerPays();
		selectionner(eodWebPays, myView.getMyEOTableWebPays(), pays);
	}

	private void filtrerPays() {
		String filtre = CocktailUtilities.getTextFromField(myView.getTfFiltrePays());
		// An empty filter field gives null and removes the qualifier, so all fetched countries are
		// shown.
		eodWebPays.setQualifier(filtre == null ? null : CocktailFinder.getQualifierLike("libelle", filtre));
		eodWebPays.updateDisplayedObjects();
		myView.getMyEOTableWebPays().updateData();
	}

	/**
	 * Les taux de la monnaie du pays (l'euro sans monnaie), du plus récent au plus ancien, parmi
	 * ceux en vigueur avant la fin du trajet ; le taux du trajet, sinon le dernier en vigueur à sa
	 * fin, est sélectionné.
	 */
	private void actualiserTaux() {
		EOPays pays = (EOPays) eodWebPays.selectedObject();
		if (pays == null) {
			eodWebTaux.setObjectArray(new NSArray<EOTaux>());
			myView.getMyEOTableWebTaux().updateData();
			return;
		}
		// A country without a currency uses the currency of the default rate.
		EOMonnaie monnaie = pays.toMonnaie() != null ? pays.toMonnaie() : FinderTaux.findDefaultWebTaux(getEdc()).toMonnaie();
		// Uses the end typed in the dialog even before it is validated, and falls back to the
		// stored end when dateSaisie gives null.
		NSTimestamp fin = dateSaisie(myView.getTfDateFin(), myView.getTfHeureFin());
		if (fin == null) {
			fin = trajet.dateFin();
		}
		NSArray<EOTaux> taux = FinderTaux.rechercherPourMonnaieEtPeriode(getEdc(), monnaie, fin);
		if (taux.count() == 0) {
			// If no rate matches that end, every rate of the currency is listed, with no period
			// limit.
			taux = FinderTaux.rechercherPourMonnaieEtPeriode(getEdc(), monnaie, null);
		}
		eodWebTaux.setObjectArray(taux);
		EOTaux tauxTrajet = trajet.toTaux();
		// The selection tries, in order, the trajet's own rate if it is listed, then the rate the
		// finder gives for the end date. The last rate of the list is used only when both are
		// null.
		if (tauxTrajet == null || !taux.contains(tauxTrajet)) {
			tauxTrajet = FinderTaux.rechercherPourMonnaieEtDate(getEdc(), monnaie, fin);
		}
		if (tauxTrajet == null && taux.count() > 0) {
			tauxTrajet = taux.objectAtIndex(taux.count() - 1);
		}
		selectionner(eodWebTaux, myView.getMyEOTableWebTaux(), tauxTrajet);
	}

	/**
	 * Sélectionne l'objet dans le display group (aucun s'il n'y est pas affiché) et recharge sa
	 * table, ce qui prévient ses écouteurs.
	 */
	private static void selectionner(EODisplayGroup eod, ZEOTable table, Object objet) {
		// The index is taken among the displayed objects only, so an object that is filtered out
		// or absent clears the selection.
		int index = objet == null ? -1 : eod.displayedObjects().indexOf(objet);
		eod.setSelectionIndexes(index < 0 ? new NSArray<Integer>() : new NSArray<Integer>(Integer.valueOf(index)));
		table.updateData();
	}

	private static NSTimestamp dateSaisie(JTextField date, JTextField heure) {
		String texteDate = CocktailUtilities.getTextFromField(date);
		// The time text is completed by TimeCtrl; an empty result means no usable time, and the
		// whole date is then null.
		String texteHeure = TimeCtrl.timeCompletion(heure.getText());
		if (texteDate == null || "".equals(texteHeure)) {
			return null;
		}
		return DateCtrl.stringToDate(texteDate + " " + texteHeure, FORMAT_DATE_HEURE);
	}

	private void valider() {
		NSTimestamp debut = dateSaisie(myView.getTfDateDebut(), myView.getTfHeureDebut());
		NSTimestamp fin = dateSaisie(myView.getTfDateFin(), myView.getTfHeureFin());
		String motif = CocktailUtilities.getTextFromField(myView.getTfMotif());
		String erreur = null;
		// Only the first failing check is reported, and the dialog stays open for correction.
		if (debut == null || fin == null) {
			erreur = "Vous devez saisir une date et une heure (JJ/MM/AAAA HH:MM) de début ET de fin !";
		} else if (motif == null) {
			erreur = "Vous devez renseigner un motif !";
		} else if (eodRembZone.selectedObject() == null) {
			erreur = "Vous devez renseigner une zone !";
		} else if (eodWebPays.selectedObject() == null) {
			erreur = "Vous devez renseigner un pays !";
		} else if (eodWebTaux.selectedObject() == null) {
			erreur = "Vous devez renseigner un taux !";
		}
		if (erreur != null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", erreur);
			return;
		}

		// The trajet is changed only here, after every check has passed; saving it is left to the
		// caller.
		trajet.setDateDebut(debut);
		trajet.setDateFin(fin);
		trajet.setMotif(motif);
		trajet.setToRembZoneRelationship((EORembZone) eodRembZone.selectedObject());
		trajet.setToPaysRelationship((EOPays) eodWebPays.selectedObject());
		trajet.setToTauxRelationship((EOTaux) eodWebTaux.selectedObject());
		valide = true;
		myView.setVisible(false);
	}

	private void annuler() {
		valide = false;
		myView.setVisible(false);
	}

	/**
	 * Left empty: the dialog refreshes through updateDatas and the list handlers instead.
	 */
	@Override
	protected void updateInterface() {
	}

	@Override
	protected void traitementsChangementDate() {
	}
}
