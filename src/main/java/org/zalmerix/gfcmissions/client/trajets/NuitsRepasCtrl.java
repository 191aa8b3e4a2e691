package org.zalmerix.gfcmissions.client.trajets;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSTimestamp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.zalmerix.application.client.tools.CocktailUtilities;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.gui.NuitsRepasView;
import org.zalmerix.gfcmissions.client.metier.mission.EORembJournalier;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetNuits;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetRepas;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Constantes;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;

/**
 * Sous-onglet Nuits / Repas d'un trajet en métropole, et calcul de leurs valeurs par défaut.
 * <ul>
 * <li>Nuits : une par changement de jour entre le début et la fin du trajet.</li>
 * <li>Repas : un par plage horaire (midi de 11h à 14h, soir de 18h à 21h) couverte en entier par le
 * trajet.</li>
 * <li>Montants : nombre × tarif (MIS_REMB_JOURNALIER, type NUITS ou REPAS) de la zone du trajet en
 * vigueur à son début.</li>
 * </ul>
 * Paramètres de l'exercice : MODIF_NUITS et MODIF_REPAS (O : les nombres se modifient),
 * MODIF_MONTANT_REPAS (O : le montant des repas se modifie ; celui des nuits, frais réels, se modifie
 * toujours), VERIF_SEUIL_NUITS et VERIF_SEUIL_REPAS (sauf N : un montant saisi ne dépasse pas
 * nombre × tarif).
 */
public class NuitsRepasCtrl extends ModelePageCommon {

	public static final String TYPE_NUITS = "NUITS";
	public static final String TYPE_REPAS = "REPAS";

	/** Plages horaires (clé des paramètres, heures par défaut) : nuit, repas de midi, repas du soir. */
	private static final String[] PLAGE_NUIT = { "PLAGE_NUIT", "00:00", "05:00" };
	/**
	 * Each entry is a parameter key (read with _DEBUT and _FIN appended), a default start and a
	 * default end, in HH:MM.
	 */
	private static final String[][] PLAGES_REPAS = { { "PLAGE_REPAS_MIDI", "11:00", "14:00" }, { "PLAGE_REPAS_SOIR", "18:00", "21:00" } };

	/** Tarifs du plus récent au plus ancien. */
	static final NSArray<EOSortOrdering> SORT_DEBUT_DESC = new NSArray<EOSortOrdering>(new EOSortOrdering("dateDebut", EOSortOrdering.CompareDescending));

	private final TrajetsCtrl ctrlTrajets;
	private final NuitsRepasView myView;

	private EOTrajet trajet;
	private boolean saisieEnabled;

	public NuitsRepasCtrl(TrajetsCtrl ctrlTrajets) {
		super(ctrlTrajets.getManager());
		this.ctrlTrajets = ctrlTrajets;
		myView = new NuitsRepasView();

		myView.getBtnModifier().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setSaisieEnabled(true);
			}
		});
		myView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valider();
			}
		});
		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saisie is closed before reloading, so NombreListener does not overwrite the
				// reloaded amounts.
				setSaisieEnabled(false);
				updateDatas();
			}
		});
		myView.getBtnRecalculer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				recalculer();
			}
		});
		// These listeners also fire when updateDatas fills the fields, where saisieEnabled false
		// keeps the amounts untouched.
		myView.getTfNuits().getDocument().addDocumentListener(new NombreListener(myView.getTfNuits(), myView.getTfMontantNuits(), TYPE_NUITS));
		myView.getTfRepas().getDocument().addDocumentListener(new NombreListener(myView.getTfRepas(), myView.getTfMontantRepas(), TYPE_REPAS));
		updateInterface();
	}

	public JPanel getView() {
		return myView;
	}

	public void setTrajet(EOTrajet trajet) {
		this.trajet = trajet;
		// Reset before updateDatas for the same reason as in Annuler.
		saisieEnabled = false;
		updateDatas();
	}

	private void setSaisieEnabled(boolean saisieEnabled) {
		this.saisieEnabled = saisieEnabled;
		updateInterface();
	}

	private void updateDatas() {
		CocktailUtilities.viderTextField(myView.getTfNuits());
		CocktailUtilities.viderTextField(myView.getTfMontantNuits());
		CocktailUtilities.viderTextField(myView.getTfRepas());
		CocktailUtilities.viderTextField(myView.getTfMontantRepas());
		CocktailUtilities.viderLabel(myView.getLblTarifNuits());
		CocktailUtilities.viderLabel(myView.getLblTarifRepas());
		// Only Paris/province trajets show values; for others every field stays empty.
		if (trajet != null && trajet.zoneParisProvince()) {
			EOTrajetNuits nuit = trajet.toNuits().count() == 0 ? null : trajet.toNuits().objectAtIndex(0);
			EOTrajetRepas repas = trajet.toRepas().count() == 0 ? null : trajet.toRepas().objectAtIndex(0);
			CocktailUtilities.setNumberToField(myView.getTfNuits(), nuit == null ? Integer.valueOf(0) : nuit.nuits());
			setMontant(myView.getTfMontantNuits(), nuit == null ? BigDecimal.ZERO : nuit.montant());
			CocktailUtilities.setNumberToField(myView.getTfRepas(), repas == null ? BigDecimal.ZERO : repas.repas());
			setMontant(myView.getTfMontantRepas(), repas == null ? BigDecimal.ZERO : repas.montant());
			CocktailUtilities.setTextToLabel(myView.getLblTarifNuits(), "Tarif " + trajet.toRembZone().libelle() + " : " + CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(tarif(trajet, TYPE_NUITS)) + " / nuit");
			CocktailUtilities.setTextToLabel(myView.getLblTarifRepas(), "Tarif " + trajet.toRembZone().libelle() + " : " + CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(tarif(trajet, TYPE_REPAS)) + " / repas");
		}
		updateInterface();
	}

	private static void setMontant(JTextField champ, BigDecimal montant) {
		CocktailUtilities.setTextToField(champ, montant == null ? null : CocktailFormats.FORMAT_DECIMAL.format(montant));
	}

	/**
	 * Nuits par défaut du trajet : nombre et montant de sa première ligne de nuits, créée au besoin
	 * ; sans nuit, ses lignes de nuits sont supprimées. Rien n'est enregistré ici.
	 */
	public void calculerDefaultNuits(EOTrajet trajet) {
		int nuits = nombreNuits(getEdc(), trajet.dateDebut(), trajet.dateFin());
		// A zero count deletes every nights line rather than keeping a line at 0.
		if (nuits == 0) {
			TrajetsCtrl.supprimerObjets(getEdc(), trajet.toNuits());
			return;
		}
		// Only the first line is updated; any further lines are left as they are.
		EOTrajetNuits nuit = trajet.toNuits().count() == 0 ? creerNuits(trajet) : trajet.toNuits().objectAtIndex(0);
		nuit.setNuits(Integer.valueOf(nuits));
		nuit.setMontant(montant(new BigDecimal(nuits), tarif(trajet, TYPE_NUITS)));
	}

	/**
	 * Repas par défaut du trajet, de la même façon que les nuits.
	 */
	public void calculerDefaultRepas(EOTrajet trajet) {
		int nbRepas = nombreRepas(getEdc(), trajet.dateDebut(), trajet.dateFin());
		if (nbRepas == 0) {
			TrajetsCtrl.supprimerObjets(getEdc(), trajet.toRepas());
			return;
		}
		EOTrajetRepas repas = trajet.toRepas().count() == 0 ? creerRepas(trajet) : trajet.toRepas().objectAtIndex(0);
		// Meals are stored as a BigDecimal, nights as an Integer.
		repas.setRepas(new BigDecimal(nbRepas));
		repas.setMontant(montant(repas.repas(), tarif(trajet, TYPE_REPAS)));
	}

	private EOTrajetNuits creerNuits(EOTrajet trajet) {
		EOTrajetNuits nuit = (EOTrajetNuits) Factory.instanceForEntity(getEdc(), EOTrajetNuits.ENTITY_NAME);
		getEdc().insertObject(nuit);
		nuit.setToTrajetRelationship(trajet);
		return nuit;
	}

	private EOTrajetRepas creerRepas(EOTrajet trajet) {
		EOTrajetRepas repas = (EOTrajetRepas) Factory.instanceForEntity(getEdc(), EOTrajetRepas.ENTITY_NAME);
		getEdc().insertObject(repas);
		repas.setToTrajetRelationship(trajet);
		return repas;
	}

	/**
	 * Nombre de nuits entre deux dates : les plages horaires de nuit (Administration > Plages
	 * Horaires) comprises en entier entre le début et la fin (du 2 à 8h au 3 à 18h : 1).
	 */
	static int nombreNuits(EOEditingContext edc, NSTimestamp debut, NSTimestamp fin) {
		return nombrePlages(edc, PLAGE_NUIT, debut, fin);
	}

	/**
	 * Nombre de repas entre deux dates : les plages horaires de midi et du soir comprises en entier
	 * entre le début et la fin (du 2 à 8h au 3 à 18h : midi et soir du 2, midi du 3, soit 3).
	 */
	static int nombreRepas(EOEditingContext edc, NSTimestamp debut, NSTimestamp fin) {
		int repas = 0;
		for (String[] plage : PLAGES_REPAS) {
			repas += nombrePlages(edc, plage, debut, fin);
		}
		return repas;
	}

	/** Nombre de plages comprises en entier entre les deux dates ; une plage qui passe minuit finit le lendemain. */
	private static int nombrePlages(EOEditingContext edc, String[] plage, NSTimestamp debut, NSTimestamp fin) {
		LocalTime heureDebut = heure(edc, plage[0] + "_DEBUT", plage[1]);
		LocalTime heureFin = heure(edc, plage[0] + "_FIN", plage[2]);
		LocalDateTime dateDebut = dateHeure(debut);
		LocalDateTime dateFin = dateHeure(fin);
		int nombre = 0;
		for (LocalDate jour = jour(debut).minusDays(1); !jour.isAfter(jour(fin)); jour = jour.plusDays(1)) {
			// When the end is not after the start (e.g. 22:00 to 06:00, or equal hours) the plage
			// ends the next day.
			LocalDateTime finPlage = (heureFin.isAfter(heureDebut) ? jour : jour.plusDays(1)).atTime(heureFin);
			// Only plages fully covered count: from the 2nd at 12:00 to the 2nd at 20:00 gives 0
			// meals, since midday began at 11:00 and the evening ends at 21:00.
			if (!dateDebut.isAfter(jour.atTime(heureDebut)) && !dateFin.isBefore(finPlage)) {
				nombre++;
			}
		}
		return nombre;
	}

	private static LocalTime heure(EOEditingContext edc, String cle, String defaut) {
		String valeur = ParametresFinder.getValue(edc, cle);
		try {
			// A missing or unparseable parameter falls back to the default; LocalTime.parse needs
			// two-digit hours, so "5:00" also gets the default.
			return LocalTime.parse(valeur == null ? defaut : valeur.trim());
		} catch (DateTimeParseException e) {
			return LocalTime.parse(defaut);
		}
	}

	private static LocalDateTime dateHeure(NSTimestamp date) {
		// Converted in the client machine's time zone, so the plages are read in local time.
		return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
	}

	private static LocalDate jour(NSTimestamp date) {
		return dateHeure(date).toLocalDate();
	}

	/**
	 * Tarif (nuit ou repas) de la zone du trajet en vigueur à son début ; zéro s'il n'y en a pas.
	 */
	BigDecimal tarif(EOTrajet trajet, String typeRemb) {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		qualifiers.addObject(CocktailFinder.getQualifierEqual(EORembJournalier.TO_REMB_ZONE_KEY, trajet.toRembZone()));
		qualifiers.addObject(CocktailFinder.getQualifierEqual(EORembJournalier.TYPE_REMB_KEY, typeRemb));
		// In force at the trajet start: started on or before it and with no end date or ending on
		// or after it; if several match, the latest start wins.
		qualifiers.addObject(CocktailFinder.getQualifierBeforeEq(EORembJournalier.DATE_DEBUT_KEY, trajet.dateDebut()));
		NSMutableArray<EOQualifier> fins = new NSMutableArray<EOQualifier>();
		fins.addObject(CocktailFinder.getQualifierNullValue(EORembJournalier.DATE_FIN_KEY));
		fins.addObject(CocktailFinder.getQualifierAfterEq(EORembJournalier.DATE_FIN_KEY, trajet.dateDebut()));
		qualifiers.addObject(new EOOrQualifier(fins));
		EORembJournalier tarif = EORembJournalier.fetchFirstByQualifier(getEdc(), new EOAndQualifier(qualifiers), SORT_DEBUT_DESC);
		// A zero tariff makes every ceiling zero, so with the checks on, any positive amount is
		// refused.
		return tarif == null || tarif.tarif() == null ? BigDecimal.ZERO : tarif.tarif();
	}

	static BigDecimal montant(BigDecimal nombre, BigDecimal tarif) {
		// E.g. 3 meals × 17.50 = 52.50, rounded half up to USED_DECIMALES places.
		return nombre.multiply(tarif).setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP);
	}

	private boolean parametreOui(String cle, String defaut) {
		String valeur = ParametresFinder.getValue(getEdc(), ctrlTrajets.getMission().idExercice(), cle);
		// A missing parameter takes defaut; only an exact "O" counts as yes.
		return "O".equals(valeur == null ? defaut : valeur);
	}

	private void recalculer() {
		calculerDefaultNuits(trajet);
		calculerDefaultRepas(trajet);
		ctrlTrajets.enregistrer();
	}

	/**
	 * Recopie la saisie dans les lignes de nuits et de repas (créées au besoin, supprimées pour un
	 * nombre nul) puis enregistre. Un montant non modifiable vaut nombre × tarif.
	 */
	private void valider() {
		Integer nuits = CocktailUtilities.getIntegerFromField(myView.getTfNuits());
		BigDecimal nbRepas = CocktailUtilities.getBigDecimalFromField(myView.getTfRepas());
		BigDecimal montantNuits = CocktailUtilities.getBigDecimalFromField(myView.getTfMontantNuits());
		BigDecimal montantRepas = CocktailUtilities.getBigDecimalFromField(myView.getTfMontantRepas());
		// Blank fields and negative counts are refused before anything is changed.
		if (nuits == null || nuits.intValue() < 0 || nbRepas == null || nbRepas.signum() < 0 || montantNuits == null || montantRepas == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Les nombres et les montants des nuits et des repas doivent être renseignés !");
			return;
		}
		BigDecimal plafondNuits = montant(new BigDecimal(nuits.intValue()), tarif(trajet, TYPE_NUITS));
		BigDecimal plafondRepas = montant(nbRepas, tarif(trajet, TYPE_REPAS));
		// Unless MODIF_MONTANT_REPAS is O, the typed meal amount is discarded for the ceiling, so
		// the meal check below always passes.
		if (!parametreOui("MODIF_MONTANT_REPAS", "N")) {
			montantRepas = plafondRepas;
		}
		// Default O: with the parameter missing, the ceiling is checked.
		if (parametreOui("VERIF_SEUIL_NUITS", "O") && montantNuits.compareTo(plafondNuits) > 0) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le montant des nuits ne peut dépasser " + CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(plafondNuits) + " (" + nuits + " nuit(s) au tarif de la zone) !");
			return;
		}
		if (parametreOui("VERIF_SEUIL_REPAS", "O") && montantRepas.compareTo(plafondRepas) > 0) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Le montant des repas ne peut dépasser " + CocktailFormats.FORMAT_MONETAIRE_AVEC_DEVISE.format(plafondRepas) + " (" + nbRepas + " repas au tarif de la zone) !");
			return;
		}

		// A zero count deletes every line, as in calculerDefaultNuits.
		if (nuits.intValue() == 0) {
			TrajetsCtrl.supprimerObjets(getEdc(), trajet.toNuits());
		} else {
			EOTrajetNuits nuit = trajet.toNuits().count() == 0 ? creerNuits(trajet) : trajet.toNuits().objectAtIndex(0);
			nuit.setNuits(nuits);
			nuit.setMontant(montantNuits.setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP));
		}
		if (nbRepas.signum() == 0) {
			TrajetsCtrl.supprimerObjets(getEdc(), trajet.toRepas());
		} else {
			EOTrajetRepas repas = trajet.toRepas().count() == 0 ? creerRepas(trajet) : trajet.toRepas().objectAtIndex(0);
			repas.setRepas(nbRepas);
			repas.setMontant(montantRepas.setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP));
		}
		saisieEnabled = false;
		ctrlTrajets.enregistrer();
	}

	/**
	 * Un nombre modifié pendant la saisie remet son montant à nombre × tarif.
	 */
	private class NombreListener implements DocumentListener {
		private final JTextField champNombre;
		private final JTextField champMontant;
		private final String typeRemb;

		NombreListener(JTextField champNombre, JTextField champMontant, String typeRemb) {
			this.champNombre = champNombre;
			this.champMontant = champMontant;
			this.typeRemb = typeRemb;
		}

		private void nombreModifie() {
			BigDecimal nombre = CocktailUtilities.getBigDecimalFromField(champNombre);
			// Only during saisie; a blank or unreadable count leaves the amount as it is. Each
			// keystroke fetches the tariff again.
			if (saisieEnabled && nombre != null) {
				setMontant(champMontant, montant(nombre, tarif(trajet, typeRemb)));
			}
		}

		public void insertUpdate(DocumentEvent e) {
			nombreModifie();
		}

		public void removeUpdate(DocumentEvent e) {
			nombreModifie();
		}

		public void changedUpdate(DocumentEvent e) {
			nombreModifie();
		}
	}

	@Override
	protected void updateInterface() {
		boolean saisie = saisieEnabled && trajet != null;
		myView.getBtnModifier().setVisible(!saisie);
		myView.getBtnRecalculer().setVisible(!saisie);
		myView.getBtnValider().setVisible(saisie);
		myView.getBtnAnnuler().setVisible(saisie);
		// The buttons are shown or hidden by saisie, enabled by the right to modify the mission.
		myView.getBtnModifier().setEnabled(trajet != null && ctrlTrajets.peutModifier());
		myView.getBtnRecalculer().setEnabled(trajet != null && ctrlTrajets.peutModifier());

		// Counts are editable only when MODIF_NUITS or MODIF_REPAS is O; the nights amount is
		// always editable during saisie.
		CocktailUtilities.initTextField(myView.getTfNuits(), false, saisie && parametreOui("MODIF_NUITS", "N"));
		CocktailUtilities.initTextField(myView.getTfMontantNuits(), false, saisie);
		CocktailUtilities.initTextField(myView.getTfRepas(), false, saisie && parametreOui("MODIF_REPAS", "N"));
		CocktailUtilities.initTextField(myView.getTfMontantRepas(), false, saisie && parametreOui("MODIF_MONTANT_REPAS", "N"));
	}

	@Override
	protected void traitementsChangementDate() {
	}
}
