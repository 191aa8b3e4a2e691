/*
 * Manages the transports tab of one trajet: a table of that trajet's transports with add, modify
 * and delete buttons, and a modal dialog that edits one transport and works out its amount. ouvrir
 * fills the dialog from a transport, or leaves it blank for a new one. The type, vehicle,
 * kilometre and SNCF-fare controls then drive typeTransportModifie, vehiculeModifie,
 * actualiserTarifsSncf and calculerMontant, which keep the scale list, fare list and amount in
 * step. validerTransport checks the entries, creates or updates the transport in the editing
 * context, and sets the flag that ouvrir returns; the parent's enregistrer runs only then. Vehicle
 * sub-dialogs save the shared editing context at once, and a distances picker copies a known route
 * into the dialog.
 */
package org.zalmerix.gfcmissions.client.trajets;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.finder.FinderDistances;
import org.zalmerix.gfcmissions.client.finder.FinderTarifSncf;
import org.zalmerix.gfcmissions.client.finder.FinderTaux;
import org.zalmerix.gfcmissions.client.finder.IndemniteKmFinder;
import org.zalmerix.gfcmissions.client.finder.TypeTransportFinder;
import org.zalmerix.gfcmissions.client.gui.SaisieVehiculeView;
import org.zalmerix.gfcmissions.client.gui.TrajetsSelectView;
import org.zalmerix.gfcmissions.client.gui.TransportSelectView;
import org.zalmerix.gfcmissions.client.gui.TransportsView;
import org.zalmerix.gfcmissions.client.metier.mission.EODistances;
import org.zalmerix.gfcmissions.client.metier.mission.EOIndemniteKm;
import org.zalmerix.gfcmissions.client.metier.mission.EOMission;
import org.zalmerix.gfcmissions.client.metier.mission.EOTarifSncf;
import org.zalmerix.gfcmissions.client.metier.mission.EOTaux;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetTransports;
import org.zalmerix.gfcmissions.client.metier.mission.EOTypeTransport;
import org.zalmerix.gfcmissions.client.metier.mission.EOVehicule;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Constantes;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.CocktailUtilitiesExtensionMission;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sous-onglet Transports d'un trajet et dialogue de choix d'un transport.
 * <ul>
 * <li>Véhicule personnel (type dont temPersonnel vaut O) : indemnités kilométriques du barème de la
 * zone du trajet pour la puissance du véhicule, en vigueur au début du trajet. Les kilomètres
 * parcourus par le missionnaire avec un véhicule personnel depuis le début de l'exercice décident de
 * la tranche : tarif 1 jusqu'à 2 000 km, tarif 2 de 2 001 à 10 000 km, tarif 3 au-delà ; les
 * kilomètres du transport sont répartis entre les tranches (kmsTarif1, 2 et 3).</li>
 * <li>Tarif SNCF (code SNCF) : kilomètres × prix au kilomètre du tarif choisi parmi ceux dont la
 * tranche de kilomètres contient la distance.</li>
 * <li>Autres transports : montant saisi dans la monnaie du trajet.</li>
 * </ul>
 * Le montant payé est en euros : le montant calculé, ou le montant saisi divisé par le taux de
 * change du trajet.
 */
public class TransportsCtrl extends ModelePageCommon {

	/**
	 * Used only to log failed vehicle saves.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(TransportsCtrl.class);

	/** Fins des tranches kilométriques annuelles des tarifs 1 et 2. */
	public static final BigDecimal SEUIL_TARIF_1 = new BigDecimal(2000);
	/**
	 * Both thresholds count cumulative yearly kilometres, so tranche 2 holds at most 8,000 km
	 * (10,000 minus 2,000).
	 */
	public static final BigDecimal SEUIL_TARIF_2 = new BigDecimal(10000);

	/**
	 * Parent controller: it supplies the mission and the modification right, and its enregistrer
	 * is called after each change made here.
	 */
	private final TrajetsCtrl ctrlTrajets;
	/**
	 * Rows of the tab's table: the transports of the current trajet, or empty when no trajet is
	 * set.
	 */
	private final EODisplayGroup eod = new EODisplayGroup();
	private final TransportsView myView;

	/**
	 * Groups behind the selection dialog: transport types, the missionary's vehicles, and the
	 * kilometre scales that match the chosen type and vehicle; calculerMontant and
	 * validerTransport use only the first scale row.
	 */
	private final EODisplayGroup eodTransports = new EODisplayGroup();
	private final EODisplayGroup eodVehicules = new EODisplayGroup();
	private final EODisplayGroup eodIndemnites = new EODisplayGroup();
	/**
	 * Known routes for the distances picker, narrowed by its search field.
	 */
	private final EODisplayGroup eodDistances = new EODisplayGroup();
	/**
	 * Dialogs are built on first use, and their listeners are attached once.
	 */
	private TransportSelectView mySelectView;
	private TrajetsSelectView myTrajetsSelectView;
	private SaisieVehiculeView myVehiculeView;

	private EOTrajet trajet;
	/**
	 * Transport being edited in the dialog, or null while a new one is entered; cumulKms skips it,
	 * and actualiserTarifsSncf falls back to its saved fare.
	 */
	private EOTrajetTransports transportEnSaisie;
	/**
	 * Set true by validerTransport, or by the vehicle Valider button, just before the modal dialog
	 * is hidden; ouvrir and saisirVehicule read them after setVisible returns, and any other way
	 * of closing leaves them false.
	 */
	private boolean dialogueValide;
	private boolean dialogueVehiculeValide;
	/**
	 * Kilometres split by tranche by the last calculerMontant, or null when that call computed no
	 * personal-vehicle indemnity; validerTransport stores zeros in that case.
	 */
	private BigDecimal[] kmsTarifs;

	public TransportsCtrl(TrajetsCtrl ctrlTrajets) {
		super(ctrlTrajets.getManager());
		this.ctrlTrajets = ctrlTrajets;
		myView = new TransportsView(eod);

		myView.getBtnAjouter().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ajouter();
			}
		});
		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modifier();
			}
		});
		myView.getBtnSupprimer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				supprimer();
			}
		});
		// Double-click follows the same enabling rule as the Modifier button, so a trajet that
		// cannot be modified cannot be edited this way either.
		myView.getMyEOTable().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				if (myView.getBtnModifier().isEnabled()) {
					modifier();
				}
			}

			public void onSelectionChanged() {
				updateInterface();
			}
		});
		updateInterface();
	}

	public JPanel getView() {
		return myView;
	}

	/**
	 * A null trajet empties the table and, through updateInterface, disables all three buttons.
	 */
	public void setTrajet(EOTrajet trajet) {
		this.trajet = trajet;
		eod.setObjectArray(trajet == null ? new NSArray<EOTrajetTransports>() : trajet.toTransports());
		myView.getMyEOTable().updateData();
		updateInterface();
	}

	private EOTrajetTransports getTransport() {
		return (EOTrajetTransports) eod.selectedObject();
	}

	/**
	 * The parent's enregistrer runs only when the dialog was validated; cancelling changes
	 * nothing.
	 */
	private void ajouter() {
		if (ouvrir(null)) {
			ctrlTrajets.enregistrer();
		}
	}

	private void modifier() {
		if (ouvrir(getTransport())) {
			ctrlTrajets.enregistrer();
		}
	}

	private void supprimer() {
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Attention", "Confirmez vous la suppression de ce transport ?")) {
			return;
		}
		// Every selected row is passed on, not only the single one that getTransport returns.
		TrajetsCtrl.supprimerObjets(getEdc(), eod.selectedObjects());
		ctrlTrajets.enregistrer();
	}

	// Dialogue de choix du transport

	private TransportSelectView getSelectView() {
		if (mySelectView == null) {
			mySelectView = new TransportSelectView(new JFrame(), true, eodTransports, eodVehicules, eodIndemnites);
			mySelectView.getBtnValider().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					validerTransport();
				}
			});
			// Annuler and window closing only hide the dialog, so dialogueValide stays false and
			// nothing is copied into the transport.
			mySelectView.getBtnAnnuler().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mySelectView.setVisible(false);
				}
			});
			mySelectView.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					mySelectView.setVisible(false);
				}
			});
			mySelectView.getMyEOTableTransports().addListener(new ZEOTable.ZEOTableListener() {
				public void onDbClick() {
				}

				// Changing the type reshapes the dialog and recomputes the fares and the amount.
				public void onSelectionChanged() {
					typeTransportModifie();
				}
			});
			// Double-clicking a vehicle opens its edit dialog, as the update button does.
			mySelectView.getMyEOTableVehicules().addListener(new ZEOTable.ZEOTableListener() {
				public void onDbClick() {
					modifierVehicule();
				}

				public void onSelectionChanged() {
					vehiculeModifie();
				}
			});
			mySelectView.getBtnAddVehicule().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ajouterVehicule();
				}
			});
			mySelectView.getBtnUpdateVehicule().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					modifierVehicule();
				}
			});
			mySelectView.getBtnDeleteVehicule().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					supprimerVehicule();
				}
			});
			mySelectView.getBtnGetTrajet().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					choisirTrajetConnu();
				}
			});
			mySelectView.getPopupClassesSncf().setRenderer(new TarifSncfRenderer());
			// Picking another fare recomputes the amount at that fare's price per kilometre.
			mySelectView.getPopupClassesSncf().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					calculerMontant();
				}
			});
			// Any change to the kilometre field's document refreshes the fare list and the amount.
			mySelectView.getTfKilometres().getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					kilometresModifies();
				}

				public void removeUpdate(DocumentEvent e) {
					kilometresModifies();
				}

				public void changedUpdate(DocumentEvent e) {
					kilometresModifies();
				}
			});
		}
		return mySelectView;
	}

	/**
	 * Ouvre le dialogue (modal) sur le transport, null pour un nouveau ; vrai si la saisie a été
	 * validée et recopiée dans le transport (créé à ce moment pour un nouveau).
	 */
	private boolean ouvrir(EOTrajetTransports transport) {
		TransportSelectView view = getSelectView();
		// Shared dialog state is reset before the fields are filled, because the field listeners
		// already read transportEnSaisie.
		transportEnSaisie = transport;
		dialogueValide = false;

		// Sans type choisi, remplir les champs ne recalcule aucun montant.
		eodTransports.setObjectArray(TypeTransportFinder.findTypesTransportValides(getEdc()));
		// With the type cleared first, the kilometre listener that fires while the fields are
		// filled takes calculerMontant's early return and leaves the loaded amount alone.
		selectionner(eodTransports, view.getMyEOTableTransports(), null);
		// An empty model has no selected item, so actualiserTarifsSncf falls back to the
		// transport's saved fare rather than a fare left over from an earlier opening.
		view.getPopupClassesSncf().setModel(new DefaultComboBoxModel<Object>());
		actualiserVehicules();
		CocktailUtilities.setTextToField(view.getTfDepart(), transport == null ? null : transport.depart());
		CocktailUtilities.setTextToField(view.getTfArrivee(), transport == null ? null : transport.arrivee());
		CocktailUtilities.setNumberToField(view.getTfKilometres(), transport == null ? null : transport.kms());
		// The stored amount is shown in the decimal format; a missing amount leaves the field
		// empty.
		CocktailUtilities.setTextToField(view.getTfMontant(), transport == null || transport.montant() == null ? null : CocktailFormats.FORMAT_DECIMAL.format(transport.montant()));
		CocktailUtilities.setTextToField(view.getTfRemarques(), transport == null ? null : transport.observations());
		selectionner(eodVehicules, view.getMyEOTableVehicules(), transport == null ? null : transport.toVehicule());
		// The type is selected last, once the vehicle and kilometres are in place, so any
		// recalculation it triggers works on the restored values.
		selectionner(eodTransports, view.getMyEOTableTransports(), transport == null ? null : transport.toTypeTransport());

		// Reading dialogueValide after this call depends on the dialog being modal: setVisible
		// returns only after the dialog is hidden.
		view.setVisible(true);
		return dialogueValide;
	}

	/**
	 * Selects objet in the group and refreshes the table; null, or an object not among the
	 * displayed rows, gives an empty selection because indexOf returns -1.
	 */
	private static void selectionner(EODisplayGroup eod, ZEOTable table, Object objet) {
		int index = objet == null ? -1 : eod.displayedObjects().indexOf(objet);
		eod.setSelectionIndexes(index < 0 ? new NSArray<Integer>() : new NSArray<Integer>(Integer.valueOf(index)));
		table.updateData();
	}

	private EOTypeTransport getTypeTransport() {
		return (EOTypeTransport) eodTransports.selectedObject();
	}

	private EOVehicule getVehicule() {
		return (EOVehicule) eodVehicules.selectedObject();
	}

	/** Un véhicule personnel est indemnisé au barème kilométrique. */
	private boolean isIndemnitesKm() {
		return getTypeTransport() != null && "O".equals(getTypeTransport().temPersonnel());
	}

	private boolean isSncf() {
		return getTypeTransport() != null && getTypeTransport().isVehiculeSncf();
	}

	private void typeTransportModifie() {
		TransportSelectView view = getSelectView();
		// Personal vehicles and SNCF fares are both priced per kilometre, so both show the
		// distance and vehicle panels; only SNCF shows the fare panel.
		boolean kilometrique = isIndemnitesKm() || isSncf();
		view.getPanelDistances().setVisible(kilometrique);
		view.getPanelVehicules().setVisible(kilometrique);
		view.getPanelSncf().setVisible(isSncf());
		// The last argument is true only for a chosen type that is not kilometric, the one case
		// where the amount is typed rather than computed.
		CocktailUtilities.initTextField(view.getTfMontant(), false, getTypeTransport() != null && !kilometrique);
		// Fares are refreshed before vehiculeModifie because its calculerMontant call reads the
		// fare popup.
		actualiserTarifsSncf();
		vehiculeModifie();
	}

	private void actualiserVehicules() {
		EOMission mission = ctrlTrajets.getMission();
		// Vehicles belong to the missionary of the parent's mission, not to the trajet.
		eodVehicules.setObjectArray(EOVehicule.fetchAll(getEdc(), CocktailFinder.getQualifierEqual(EOVehicule.TO_INDIVIDU_KEY, mission.toIndividu()), null));
		getSelectView().getMyEOTableVehicules().updateData();
	}

	/**
	 * Barème kilométrique de la zone du trajet pour le type de transport et la puissance du véhicule
	 * choisis.
	 */
	private void vehiculeModifie() {
		if (isIndemnitesKm() && getVehicule() != null) {
			// The scale lookup uses the trajet's start date and zone, so a trajet must be set
			// before the dialog opens.
			eodIndemnites.setObjectArray(IndemniteKmFinder.findIndemnitesForZoneAndVehicule(getEdc(), trajet.dateDebut(), trajet.toRembZone(), getTypeTransport(), getVehicule()));
		} else {
			eodIndemnites.setObjectArray(new NSArray<EOIndemniteKm>());
		}
		getSelectView().getMyEOTableIndemnites().updateData();
		// The vehicle edit and delete buttons follow the vehicle selection.
		getSelectView().getBtnUpdateVehicule().setEnabled(getVehicule() != null);
		getSelectView().getBtnDeleteVehicule().setEnabled(getVehicule() != null);
		calculerMontant();
	}

	private void kilometresModifies() {
		actualiserTarifsSncf();
		calculerMontant();
	}

	/**
	 * Tarifs SNCF dont la tranche contient les kilomètres saisis, du moins cher au plus cher ; le
	 * tarif choisi est gardé s'il y est encore.
	 */
	private void actualiserTarifsSncf() {
		TransportSelectView view = getSelectView();
		// The current choice is captured before the model is replaced; on a freshly opened dialog
		// it is null, and the saved fare takes its place.
		Object choisi = view.getPopupClassesSncf().getSelectedItem();
		if (choisi == null && transportEnSaisie != null) {
			choisi = transportEnSaisie.toTarifSncf();
		}
		BigDecimal kms = CocktailUtilities.getBigDecimalFromField(view.getTfKilometres());
		NSArray<EOTarifSncf> tarifs = new NSArray<EOTarifSncf>();
		// Without an SNCF type or a readable kilometre figure, the list is emptied.
		if (isSncf() && kms != null) {
			tarifs = FinderTarifSncf.findTarifsForKilometres(getEdc(), kms, trajet.dateDebut(), trajet.dateFin());
		}
		// A DefaultComboBoxModel built from a non-empty array selects its first element, so a fare
		// is preselected whenever any matches; the earlier choice replaces it only if it is still
		// in the list.
		DefaultComboBoxModel<Object> modele = new DefaultComboBoxModel<Object>(tarifs.toArray());
		view.getPopupClassesSncf().setModel(modele);
		if (tarifs.contains(choisi)) {
			modele.setSelectedItem(choisi);
		}
	}

	/**
	 * Montant d'un transport kilométrique, en euros ; celui des autres transports est saisi.
	 */
	private void calculerMontant() {
		TransportSelectView view = getSelectView();
		// Cleared first so that a stale split never survives a change to another type or an
		// incomplete entry.
		kmsTarifs = null;
		BigDecimal kms = CocktailUtilities.getBigDecimalFromField(view.getTfKilometres());
		BigDecimal montant = null;
		if (isIndemnitesKm()) {
			// Only the first scale row is used; with none, no amount is computed.
			EOIndemniteKm indemnite = eodIndemnites.displayedObjects().count() == 0 ? null : (EOIndemniteKm) eodIndemnites.displayedObjects().objectAtIndex(0);
			if (kms != null && indemnite != null) {
				// Example: with 9,500 km already travelled and 1,000 entered, the split is 0, 500
				// and 500, so the amount is 500 × tarif2 + 500 × tarif3.
				kmsTarifs = repartirKms(cumulKms(), kms);
				montant = kmsTarifs[0].multiply(indemnite.tarif1()).add(kmsTarifs[1].multiply(indemnite.tarif2())).add(kmsTarifs[2].multiply(indemnite.tarif3()));
			}
		} else if (isSncf()) {
			EOTarifSncf tarif = (EOTarifSncf) view.getPopupClassesSncf().getSelectedItem();
			if (kms != null && tarif != null) {
				montant = kms.multiply(tarif.prixKm());
			}
		} else {
			// For entered-amount types only the currency label is set, from the trajet's exchange
			// rate; the return leaves the montant field as typed, and kmsTarifs stays null.
			CocktailUtilities.setTextToLabel(view.getLblDevise(), trajet.toTaux() == null ? "" : trajet.toTaux().toMonnaie().libelle());
			return;
		}
		// The amount is rounded HALF_UP to USED_DECIMALES places for display; validerTransport
		// reads this text back as the amount it stores.
		CocktailUtilities.setTextToField(view.getTfMontant(), montant == null ? null : CocktailFormats.FORMAT_DECIMAL.format(montant.setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP)));
		String detail = "";
		if (kmsTarifs != null) {
			detail = " (" + kmsTarifs[0].toPlainString() + " km au tarif 1, " + kmsTarifs[1].toPlainString() + " au tarif 2, " + kmsTarifs[2].toPlainString() + " au tarif 3)";
		}
		CocktailUtilities.setTextToLabel(view.getLblDevise(), "Euros" + detail);
	}

	/**
	 * Kilomètres déjà parcourus en véhicule personnel dans l'exercice par le missionnaire : ses
	 * autres transports de ce type, sur ses missions valides de l'exercice, dans les trajets qui
	 * commencent avant celui-ci ou dans celui-ci.
	 */
	private BigDecimal cumulKms() {
		EOMission mission = trajet.toMission();
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		qualifiers.addObject(CocktailFinder.getQualifierEqual(EOMission.TO_INDIVIDU_KEY, mission.toIndividu()));
		// Same missionary and same exercise; the current mission matches too, so its earlier
		// trajets count.
		qualifiers.addObject(CocktailFinder.getQualifierEqual(EOMission.ID_EXERCICE_KEY, mission.idExercice()));
		BigDecimal cumul = BigDecimal.ZERO;
		for (EOMission autreMission : EOMission.fetchAll(getEdc(), new EOAndQualifier(qualifiers), null)) {
			if (autreMission.isInvalide()) {
				continue;
			}
			for (EOTrajet autreTrajet : autreMission.toTrajets()) {
				// Keeps the current trajet and any trajet starting strictly before it, comparing
				// by reference; another trajet with the same start date is left out.
				if (autreTrajet != trajet && !autreTrajet.dateDebut().before(trajet.dateDebut())) {
					continue;
				}
				for (EOTrajetTransports transport : autreTrajet.toTransports()) {
					// The transport being edited is skipped so its own kilometres are not counted
					// twice; transports with no type or no kilometres add nothing.
					if (transport != transportEnSaisie && transport.toTypeTransport() != null && "O".equals(transport.toTypeTransport().temPersonnel()) && transport.kms() != null) {
						cumul = cumul.add(transport.kms());
					}
				}
			}
		}
		return cumul;
	}

	/**
	 * Répartit les kilomètres d'un transport entre les tranches 1, 2 et 3, les kilomètres déjà
	 * parcourus dans l'exercice étant cumul (ex. : 1 500 déjà parcourus, 1 000 de plus : 500 au tarif
	 * 1 et 500 au tarif 2).
	 */
	static BigDecimal[] repartirKms(BigDecimal cumul, BigDecimal kms) {
		// The room left in tranche 1 is 2,000 minus cumul, floored at zero; for example, cumul 0
		// with 12,000 km gives tarif1 2,000.
		BigDecimal tarif1 = kms.min(SEUIL_TARIF_1.subtract(cumul).max(BigDecimal.ZERO));
		BigDecimal reste = kms.subtract(tarif1);
		// Tranche 2's room is measured after tranche 1 is filled: continuing the example, 10,000
		// minus 2,000 leaves 8,000, and the last 2,000 go to tranche 3.
		BigDecimal tarif2 = reste.min(SEUIL_TARIF_2.subtract(cumul.add(tarif1)).max(BigDecimal.ZERO));
		// The three parts always add up to kms.
		return new BigDecimal[] { tarif1, tarif2, reste.subtract(tarif2) };
	}

	private void validerTransport() {
		TransportSelectView view = getSelectView();
		// Recomputed first so that kmsTarifs and the montant field match the current entries
		// before they are read.
		calculerMontant();
		EOTypeTransport type = getTypeTransport();
		BigDecimal kms = CocktailUtilities.getBigDecimalFromField(view.getTfKilometres());
		BigDecimal montant = CocktailUtilities.getBigDecimalFromField(view.getTfMontant());
		boolean kilometrique = isIndemnitesKm() || isSncf();
		String erreur = null;
		if (type == null) {
			erreur = "Vous devez choisir un moyen de transport !";
		} else if (isIndemnitesKm() && getVehicule() == null) {
			erreur = "Vous devez choisir un véhicule !";
		} else if (kilometrique && (kms == null || kms.signum() <= 0)) {
			erreur = "Vous devez saisir le nombre de kilomètres !";
		} else if (isIndemnitesKm() && eodIndemnites.displayedObjects().count() == 0) {
			erreur = "Aucun barème kilométrique pour ce véhicule dans la zone " + trajet.toRembZone().libelle() + " !";
		} else if (isSncf() && view.getPopupClassesSncf().getSelectedItem() == null) {
			erreur = "Aucun tarif SNCF pour " + kms.toPlainString() + " km !";
		} else if (montant == null) {
			erreur = "Vous devez saisir le montant des frais !";
		}
		if (erreur != null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", erreur);
			return;
		}

		// A new transport is created and linked to the trajet only here, so cancelling the dialog
		// leaves no new object in the editing context.
		EOTrajetTransports transport = transportEnSaisie;
		if (transport == null) {
			transport = (EOTrajetTransports) Factory.instanceForEntity(getEdc(), EOTrajetTransports.ENTITY_NAME);
			getEdc().insertObject(transport);
			transport.setToTrajetRelationship(trajet);
		}
		transport.setToTypeTransportRelationship(type);
		// The vehicle is kept for both kilometric kinds, while the scale and fare links are set
		// only for their own kind and cleared otherwise, so a change of type drops stale links.
		transport.setToVehiculeRelationship(kilometrique ? getVehicule() : null);
		transport.setToIndemniteKmRelationship(isIndemnitesKm() ? (EOIndemniteKm) eodIndemnites.displayedObjects().objectAtIndex(0) : null);
		transport.setToTarifSncfRelationship(isSncf() ? (EOTarifSncf) view.getPopupClassesSncf().getSelectedItem() : null);
		transport.setDepart(CocktailUtilitiesExtensionMission.getTextFromField(view.getTfDepart()));
		transport.setArrivee(CocktailUtilitiesExtensionMission.getTextFromField(view.getTfArrivee()));
		// Kilometres are stored only for kilometric types.
		transport.setKms(kilometrique ? kms : null);
		transport.setKmsTarif1(kmsTarifs == null ? BigDecimal.ZERO : kmsTarifs[0]);
		transport.setKmsTarif2(kmsTarifs == null ? BigDecimal.ZERO : kmsTarifs[1]);
		transport.setKmsTarif3(kmsTarifs == null ? BigDecimal.ZERO : kmsTarifs[2]);
		montant = montant.setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP);
		transport.setMontant(montant);
		// Kilometric amounts are already in euros: they take the default rate and are paid
		// unchanged. Typed amounts are divided by the trajet's rate, so 100 at a rate of 1.25 pays
		// 80; a missing or zero rate pays the amount as entered.
		EOTaux taux = kilometrique ? FinderTaux.findDefaultWebTaux(getEdc()) : trajet.toTaux();
		transport.setToTauxRelationship(taux);
		transport.setMontantPaiement(kilometrique || taux == null || taux.taux() == null || taux.taux().signum() == 0 ? montant : montant.divide(taux.taux(), Constantes.USED_DECIMALES, RoundingMode.HALF_UP));
		transport.setObservations(CocktailUtilitiesExtensionMission.getTextFromField(view.getTfRemarques()));
		transport.setTemValide("O");

		// The flag is set before hiding so that ouvrir returns true once setVisible returns.
		dialogueValide = true;
		view.setVisible(false);
	}

	// Véhicules du missionnaire

	private SaisieVehiculeView getVehiculeView() {
		if (myVehiculeView == null) {
			myVehiculeView = new SaisieVehiculeView(new JFrame(), true);
			myVehiculeView.getBtnValider().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Both the registration and an integer power must be read back from the
					// fields; otherwise the error is shown and the dialog stays open.
					if (CocktailUtilities.getTextFromField(myVehiculeView.getTfImmatriculation()) == null || CocktailUtilities.getIntegerFromField(myVehiculeView.getTfPuissance()) == null) {
						MsgPanel.sharedInstance().runErrorDialog("ERREUR", "L'immatriculation et la puissance (nombre entier) du véhicule sont obligatoires !");
						return;
					}
					dialogueVehiculeValide = true;
					myVehiculeView.setVisible(false);
				}
			});
			myVehiculeView.getBtnAnnuler().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					myVehiculeView.setVisible(false);
				}
			});
			myVehiculeView.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					myVehiculeView.setVisible(false);
				}
			});
		}
		return myVehiculeView;
	}

	private void ajouterVehicule() {
		// The vehicle is inserted before the dialog opens so that saisirVehicule can fill it; on
		// cancel it is deleted from the editing context again.
		EOVehicule vehicule = (EOVehicule) Factory.instanceForEntity(getEdc(), EOVehicule.ENTITY_NAME);
		getEdc().insertObject(vehicule);
		if (saisirVehicule(vehicule)) {
			// The owner is set only after validation.
			vehicule.setToIndividuRelationship(ctrlTrajets.getMission().toIndividu());
			enregistrerVehicule(vehicule);
		} else {
			getEdc().deleteObject(vehicule);
		}
	}

	private void modifierVehicule() {
		if (getVehicule() != null && saisirVehicule(getVehicule())) {
			enregistrerVehicule(getVehicule());
		}
	}

	/**
	 * Un véhicule utilisé par un transport enregistré ne peut être supprimé.
	 */
	private void supprimerVehicule() {
		EOVehicule vehicule = getVehicule();
		// Any trajet found for the vehicle blocks the deletion before confirmation is asked.
		if (EOTrajet.findForVehicule(getEdc(), vehicule).count() > 0) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Ce véhicule est utilisé dans des trajets, il ne peut être supprimé.");
			return;
		}
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Attention", "Confirmez vous la suppression du véhicule " + vehicule.immatriculation() + " ?")) {
			return;
		}
		getEdc().deleteObject(vehicule);
		// Null leaves no vehicle selected after the reload.
		enregistrerVehicule(null);
	}

	private boolean saisirVehicule(EOVehicule vehicule) {
		SaisieVehiculeView view = getVehiculeView();
		CocktailUtilities.setTextToField(view.getTfImmatriculation(), vehicule.immatriculation());
		CocktailUtilities.setTextToField(view.getTfMarque(), vehicule.marque());
		CocktailUtilities.setNumberToField(view.getTfPuissance(), vehicule.puissance());
		CocktailUtilities.setTextToField(view.getTfCompagnie(), vehicule.compagnie());
		CocktailUtilities.setTextToField(view.getTfPolice(), vehicule.police());
		dialogueVehiculeValide = false;
		view.setVisible(true);
		// Fields are copied into the vehicle only on validation, so cancelling leaves an existing
		// vehicle unchanged.
		if (dialogueVehiculeValide) {
			vehicule.setImmatriculation(CocktailUtilities.getTextFromField(view.getTfImmatriculation()));
			vehicule.setMarque(CocktailUtilities.getTextFromField(view.getTfMarque()));
			vehicule.setPuissance(CocktailUtilities.getIntegerFromField(view.getTfPuissance()));
			vehicule.setCompagnie(CocktailUtilities.getTextFromField(view.getTfCompagnie()));
			vehicule.setPolice(CocktailUtilities.getTextFromField(view.getTfPolice()));
		}
		return dialogueVehiculeValide;
	}

	/**
	 * Les véhicules s'enregistrent aussitôt (le transport en saisie n'est créé qu'à sa validation).
	 */
	private void enregistrerVehicule(EOVehicule vehicule) {
		try {
			// saveChanges commits every pending change in the shared editing context, not only the
			// vehicle, and on failure revert discards all of them.
			getEdc().saveChanges();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", CocktailUtilitiesExtensionMission.getErrorDialog(e));
			getEdc().revert();
		}
		// Reloading after the save or revert keeps the list in step with what was fetched.
		actualiserVehicules();
		selectionner(eodVehicules, getSelectView().getMyEOTableVehicules(), vehicule);
	}

	// Trajets connus

	/**
	 * Choix d'un trajet de l'annuaire des distances : départ, arrivée et kilomètres en sont repris.
	 */
	private void choisirTrajetConnu() {
		if (myTrajetsSelectView == null) {
			myTrajetsSelectView = new TrajetsSelectView(new JFrame(), true, eodDistances);
			// Valider and double-click keep the selection, which is copied once the modal returns;
			// Annuler and window closing clear it first, so nothing is copied.
			myTrajetsSelectView.getBtnValider().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					myTrajetsSelectView.setVisible(false);
				}
			});
			myTrajetsSelectView.getBtnAnnuler().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					eodDistances.setSelectionIndexes(new NSArray<Integer>());
					myTrajetsSelectView.setVisible(false);
				}
			});
			myTrajetsSelectView.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					eodDistances.setSelectionIndexes(new NSArray<Integer>());
					myTrajetsSelectView.setVisible(false);
				}
			});
			myTrajetsSelectView.getMyEOTable().addListener(new ZEOTable.ZEOTableListener() {
				public void onDbClick() {
					myTrajetsSelectView.setVisible(false);
				}

				public void onSelectionChanged() {
				}
			});
			myTrajetsSelectView.getTfFiltre().getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					filtrerDistances();
				}

				public void removeUpdate(DocumentEvent e) {
					filtrerDistances();
				}

				public void changedUpdate(DocumentEvent e) {
					filtrerDistances();
				}
			});
		}
		// Routes are reloaded on every opening with no selection, and the current filter text is
		// applied again.
		eodDistances.setObjectArray(FinderDistances.findTrajets(getEdc()));
		eodDistances.setSelectionIndexes(new NSArray<Integer>());
		filtrerDistances();
		myTrajetsSelectView.setVisible(true);

		EODistances distance = (EODistances) eodDistances.selectedObject();
		if (distance != null) {
			TransportSelectView view = getSelectView();
			CocktailUtilities.setTextToField(view.getTfDepart(), distance.origine());
			CocktailUtilities.setTextToField(view.getTfArrivee(), distance.destination());
			// Changing the kilometre text fires its document listener, so the fares and the amount
			// are recomputed.
			CocktailUtilities.setNumberToField(view.getTfKilometres(), distance.distance());
		}
	}

	/** Trajets dont l'origine ou la destination contient le texte cherché. */
	private void filtrerDistances() {
		String filtre = CocktailUtilities.getTextFromField(myTrajetsSelectView.getTfFiltre());
		// A null filter removes the qualifier and shows every route; otherwise a route is kept
		// when either its origine or its destination matches.
		if (filtre == null) {
			eodDistances.setQualifier(null);
		} else {
			NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
			qualifiers.addObject(CocktailFinder.getQualifierLike(EODistances.ORIGINE_KEY, filtre));
			qualifiers.addObject(CocktailFinder.getQualifierLike(EODistances.DESTINATION_KEY, filtre));
			eodDistances.setQualifier(new EOOrQualifier(qualifiers));
		}
		// The qualifier takes effect only once updateDisplayedObjects runs.
		eodDistances.updateDisplayedObjects();
		myTrajetsSelectView.getMyEOTable().updateData();
	}

	/** Un tarif SNCF s'affiche par son prix au kilomètre et sa tranche. */
	private static class TarifSncfRenderer extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;

		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// Values that are not fares, such as null for an empty list, are passed through
			// unchanged.
			Object texte = value;
			if (value instanceof EOTarifSncf) {
				EOTarifSncf tarif = (EOTarifSncf) value;
				texte = CocktailFormats.FORMAT_DECIMAL.format(tarif.prixKm()) + " € / km (de " + tarif.kmDebut() + " à " + tarif.kmFin() + " km)";
			}
			return super.getListCellRendererComponent(list, texte, index, isSelected, cellHasFocus);
		}
	}

	@Override
	protected void updateInterface() {
		// All three buttons need a trajet and the parent's modification right; Modifier and
		// Supprimer also need a selected transport.
		boolean modifiable = trajet != null && ctrlTrajets.peutModifier();
		myView.getBtnAjouter().setEnabled(modifiable);
		myView.getBtnModifier().setEnabled(modifiable && getTransport() != null);
		myView.getBtnSupprimer().setEnabled(modifiable && getTransport() != null);
	}

	/**
	 * Empty override: a change of date needs no work in this tab.
	 */
	@Override
	protected void traitementsChangementDate() {
	}
}
