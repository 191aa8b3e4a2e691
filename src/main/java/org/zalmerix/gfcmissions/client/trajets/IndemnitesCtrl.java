/*
 * Lists the indemnity rows of a trajet, the same rows' automatic values and the daily rates of its
 * zone, and recomputes nights, meals, days and euro amounts on them. setTrajet fills the three
 * display groups and refreshes the tables; each button then edits rows in the editing context,
 * runs calculer on them and hands off to ctrlTrajets.enregistrer(). calculer chains tarif (the
 * newest rate in force at the trajet's start), tauxDeChange, the night and meal counts from
 * NuitsRepasCtrl, jours and montantEnEuros. updateInterface enables the buttons only when a trajet
 * is set, is not in zone Paris/province and ctrlTrajets allows changes, so the handlers can rely
 * on a non-null trajet.
 */
package org.zalmerix.gfcmissions.client.trajets;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.common.utilities.CocktailFinder;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.finder.FinderTaux;
import org.zalmerix.gfcmissions.client.finder.ParametresFinder;
import org.zalmerix.gfcmissions.client.gui.IndemnitesView;
import org.zalmerix.gfcmissions.client.metier.mission.EOIndemnitesJournalieres;
import org.zalmerix.gfcmissions.client.metier.mission.EOTaux;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajet;
import org.zalmerix.gfcmissions.client.metier.mission.EOTrajetIndemnites;
import org.zalmerix.gfcmissions.client.templates.ModelePageCommon;
import org.zalmerix.gfcmissions.common.Constantes;
import org.zalmerix.gfcmissions.common.factory.Factory;
import org.zalmerix.gfcmissions.common.utilities.MsgPanel;

/**
 * Sous-onglet Indemnités d'un trajet outre-mer ou à l'étranger, et leur calcul.
 * <ul>
 * <li>Calcul automatique : les nuits et les repas du trajet (comptés comme dans l'onglet Nuits /
 * Repas), une indemnité journalière valant 1 nuit à 65 % et 2 repas à 17,5 % ; jours = nuits × 0,65
 * + repas × 0,175.</li>
 * <li>Nuits et repas gratuits (fournis au missionnaire) sont ôtés : nuits = nuits auto − nuits
 * gratuites, repas = repas auto − repas gratuits.</li>
 * <li>Montant = jours × taux de l'indemnité journalière de la zone en vigueur au début du trajet,
 * converti en euros au taux de change de sa monnaie à la fin du trajet ; un montant saisi le
 * remplace (paramètre UPDATE_MONTANT_INDEMNITES, sauf N).</li>
 * </ul>
 */
public class IndemnitesCtrl extends ModelePageCommon {

	/**
	 * Share of a day counted per night; jours(3, 5) = 0.65 × 3 + 0.175 × 5 = 1.95 + 0.875 = 2.825.
	 */
	public static final BigDecimal PART_NUIT = new BigDecimal("0.65");
	public static final BigDecimal PART_REPAS = new BigDecimal("0.175");

	private final TrajetsCtrl ctrlTrajets;
	/**
	 * eodIndemnite and eodCalculAuto receive the same array in setTrajet; only eodIndemnite's
	 * selection drives the buttons.
	 */
	private final EODisplayGroup eodIndemnite = new EODisplayGroup();
	private final EODisplayGroup eodCalculAuto = new EODisplayGroup();
	private final EODisplayGroup eodTarif = new EODisplayGroup();
	private final IndemnitesView myView;

	private EOTrajet trajet;

	public IndemnitesCtrl(TrajetsCtrl ctrlTrajets) {
		super(ctrlTrajets.getManager());
		this.ctrlTrajets = ctrlTrajets;
		myView = new IndemnitesView(eodIndemnite, eodCalculAuto, eodTarif);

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
		myView.getBtnRecalculer().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				recalculer();
			}
		});
		myView.getBtnSasie().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saisirMontant();
			}
		});
		myView.getMyEOTableIndemnite().addListener(new ZEOTable.ZEOTableListener() {
			public void onDbClick() {
				// Goes through the Modifier button's enabled state so a double click follows the
				// same rules as the button.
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

	public void setTrajet(EOTrajet trajet) {
		this.trajet = trajet;
		// A null trajet gives empty groups, which leaves every button disabled.
		NSArray<EOTrajetIndemnites> indemnites = trajet == null ? new NSArray<EOTrajetIndemnites>() : trajet.toIndemnites();
		eodIndemnite.setObjectArray(indemnites);
		eodCalculAuto.setObjectArray(indemnites);
		eodTarif.setObjectArray(trajet == null ? new NSArray<EOIndemnitesJournalieres>() : tarifs(trajet));
		// Selects the first row when nothing is selected so Modifier, Supprimer and the amount
		// entry are usable at once.
		if (eodIndemnite.selectedObject() == null && indemnites.count() > 0) {
			eodIndemnite.setSelectionIndexes(new NSArray<Integer>(Integer.valueOf(0)));
		}
		myView.getMyEOTableIndemnite().updateData();
		myView.getMyEOTableCalculAuto().updateData();
		myView.getMyEOTableTarif().updateData();
		updateInterface();
	}

	private EOTrajetIndemnites getIndemnite() {
		return (EOTrajetIndemnites) eodIndemnite.selectedObject();
	}

	/**
	 * Indemnités journalières de la zone du trajet en vigueur pendant le trajet, de la plus récente à
	 * la plus ancienne.
	 */
	private NSArray<EOIndemnitesJournalieres> tarifs(EOTrajet trajet) {
		NSMutableArray<EOQualifier> qualifiers = new NSMutableArray<EOQualifier>();
		qualifiers.addObject(CocktailFinder.getQualifierEqual(EOIndemnitesJournalieres.TO_REMB_ZONE_KEY, trajet.toRembZone()));
		qualifiers.addObject(CocktailFinder.getQualifierForPeriode(EOIndemnitesJournalieres.DATE_DEBUT_KEY, trajet.dateDebut(), EOIndemnitesJournalieres.DATE_FIN_KEY, trajet.dateFin()));
		// Rates are fetched newest first; tarif relies on that order.
		return EOIndemnitesJournalieres.fetchAll(getEdc(), new EOAndQualifier(qualifiers), NuitsRepasCtrl.SORT_DEBUT_DESC);
	}

	/**
	 * Indemnité journalière de la zone en vigueur au début du trajet.
	 */
	private EOIndemnitesJournalieres tarif(EOTrajet trajet) {
		// The first rate not starting after the trajet's start is the newest one in force then;
		// rates starting on days 1 and 10 with a trajet starting on day 5 return the day 1 rate.
		// Null when every fetched rate starts later.
		for (EOIndemnitesJournalieres tarif : tarifs(trajet)) {
			if (!tarif.dateDebut().after(trajet.dateDebut())) {
				return tarif;
			}
		}
		return null;
	}

	/**
	 * Indemnités par défaut du trajet : une ligne, créée au besoin, dont les valeurs automatiques
	 * sont recalculées (les gratuités et le montant saisi sont gardés). Rien n'est enregistré ici.
	 */
	public void calculerDefaultIndemnites(EOTrajet trajet) {
		// At most one row is created; existing rows are all recalculated, keeping their gratuities
		// and entered amount.
		if (trajet.toIndemnites().count() == 0) {
			creer(trajet);
		}
		for (EOTrajetIndemnites indemnite : trajet.toIndemnites()) {
			calculer(indemnite);
		}
	}

	private EOTrajetIndemnites creer(EOTrajet trajet) {
		EOTrajetIndemnites indemnite = (EOTrajetIndemnites) Factory.instanceForEntity(getEdc(), EOTrajetIndemnites.ENTITY_NAME);
		getEdc().insertObject(indemnite);
		indemnite.setToTrajetRelationship(trajet);
		// Gratuities start at zero so the first calculation subtracts nothing.
		indemnite.setNuitsGratuites(Integer.valueOf(0));
		indemnite.setRepasGratuits(Integer.valueOf(0));
		indemnite.setTemValide("O");
		return indemnite;
	}

	private void calculer(EOTrajetIndemnites indemnite) {
		EOTrajet trajet = indemnite.toTrajet();
		// The rate may be null; the amounts then come out as zero rather than failing.
		EOIndemnitesJournalieres tarif = tarif(trajet);
		indemnite.setToIndemniteJournaliereRelationship(tarif);
		// Null after the error dialog when no exchange rate exists; montantEnEuros then gives
		// zero.
		BigDecimal taux = tauxDeChange(tarif, trajet);

		int nuitsAuto = NuitsRepasCtrl.nombreNuits(getEdc(), trajet.dateDebut(), trajet.dateFin());
		int repasAuto = NuitsRepasCtrl.nombreRepas(getEdc(), trajet.dateDebut(), trajet.dateFin());
		// Null gratuities count as zero.
		int nuitsGratuites = indemnite.nuitsGratuites() == null ? 0 : indemnite.nuitsGratuites().intValue();
		int repasGratuits = indemnite.repasGratuits() == null ? 0 : indemnite.repasGratuits().intValue();
		// Clamped at zero: 2 automatic nights with 3 free ones give 0, not −1.
		int nuits = Math.max(0, nuitsAuto - nuitsGratuites);
		int repas = Math.max(0, repasAuto - repasGratuits);

		indemnite.setNuitsAuto(Integer.valueOf(nuitsAuto));
		indemnite.setRepasAuto(Integer.valueOf(repasAuto));
		// The automatic values ignore gratuities; the fields below subtract them.
		indemnite.setJoursAuto(jours(nuitsAuto, repasAuto));
		indemnite.setMontantAuto(montantEnEuros(indemnite.joursAuto(), tarif, taux));
		indemnite.setNuits(Integer.valueOf(nuits));
		indemnite.setRepas(Integer.valueOf(repas));
		indemnite.setJours(jours(nuits, repas));
		indemnite.setJoursGratuits(jours(nuitsGratuites, repasGratuits));
		// An entered amount wins over the computed one until it is cleared in saisirMontant.
		indemnite.setMontant(indemnite.montantSaisi() != null ? indemnite.montantSaisi() : montantEnEuros(indemnite.jours(), tarif, taux));
	}

	static BigDecimal jours(int nuits, int repas) {
		// Rounded half up to 3 decimals.
		return PART_NUIT.multiply(new BigDecimal(nuits)).add(PART_REPAS.multiply(new BigDecimal(repas))).setScale(3, RoundingMode.HALF_UP);
	}

	/**
	 * Le taux de change (unités de la monnaie pour un euro) en vigueur à la fin du trajet, 1 quand
	 * l'indemnité est en euros ; null, après un message, quand la monnaie n'en a pas à cette date.
	 */
	private BigDecimal tauxDeChange(EOIndemnitesJournalieres tarif, EOTrajet trajet) {
		// No rate, no currency or euros: factor 1, so the daily amount is used as is.
		if (tarif == null || tarif.toMonnaie() == null || "EUR".equals(tarif.toMonnaie().code())) {
			return BigDecimal.ONE;
		}
		EOTaux taux = FinderTaux.rechercherPourMonnaieEtDate(getEdc(), tarif.toMonnaie(), trajet.dateFin());
		// A zero rate is refused as well, since dividing by it would throw an ArithmeticException.
		if (taux == null || taux.taux() == null || taux.taux().signum() == 0) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Aucun taux de change pour la monnaie " + tarif.toMonnaie().code() + " à la date de fin du trajet !");
			return null;
		}
		return taux.taux();
	}

	/**
	 * jours × montant de l'indemnité, divisé par le taux de change ; zéro sans tarif ou sans taux.
	 */
	private BigDecimal montantEnEuros(BigDecimal jours, EOIndemnitesJournalieres tarif, BigDecimal taux) {
		if (tarif == null || tarif.montant() == null || taux == null) {
			return BigDecimal.ZERO.setScale(Constantes.USED_DECIMALES);
		}
		// Example: 2.825 days × 100 / 1.25 = 226, rounded half up to Constantes.USED_DECIMALES
		// places.
		return jours.multiply(tarif.montant()).divide(taux, Constantes.USED_DECIMALES, RoundingMode.HALF_UP);
	}

	private void ajouter() {
		// The new row has zero gratuities, so its days equal its automatic days.
		calculer(creer(trajet));
		ctrlTrajets.enregistrer();
	}

	/**
	 * Saisie des nuits et des repas gratuits de l'indemnité sélectionnée, puis recalcul.
	 */
	private void modifier() {
		EOTrajetIndemnites indemnite = getIndemnite();
		// Null gratuities are shown as 0.
		JTextField tfNuits = new JTextField(String.valueOf(indemnite.nuitsGratuites() == null ? 0 : indemnite.nuitsGratuites().intValue()));
		JTextField tfRepas = new JTextField(String.valueOf(indemnite.repasGratuits() == null ? 0 : indemnite.repasGratuits().intValue()));
		JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
		panel.add(new JLabel("Nuits gratuites :"));
		panel.add(tfNuits);
		panel.add(new JLabel("Repas gratuits :"));
		panel.add(tfRepas);
		// Cancel or closing the dialog leaves the row unchanged.
		if (JOptionPane.showConfirmDialog(myView, panel, "Gratuités", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		Integer nuitsGratuites = entier(tfNuits);
		Integer repasGratuits = entier(tfRepas);
		// Both values are checked before either is set, so bad input changes nothing.
		if (nuitsGratuites == null || repasGratuits == null) {
			MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Les nuits et les repas gratuits sont des nombres entiers positifs ou nuls !");
			return;
		}
		indemnite.setNuitsGratuites(nuitsGratuites);
		indemnite.setRepasGratuits(repasGratuits);
		calculer(indemnite);
		ctrlTrajets.enregistrer();
	}

	private static Integer entier(JTextField champ) {
		try {
			int valeur = Integer.parseInt(champ.getText().trim());
			// Negatives are refused like non-numbers; blank text throws NumberFormatException and
			// also gives null.
			return valeur < 0 ? null : Integer.valueOf(valeur);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private void supprimer() {
		if (!MsgPanel.sharedInstance().runConfirmationDialog("Attention", "Confirmez vous la suppression de cette indemnité ?")) {
			return;
		}
		// Deletes every selected row, not only the first.
		TrajetsCtrl.supprimerObjets(getEdc(), eodIndemnite.selectedObjects());
		ctrlTrajets.enregistrer();
	}

	private void recalculer() {
		// Recalculates every row without resetting gratuities or the entered amount.
		calculerDefaultIndemnites(trajet);
		ctrlTrajets.enregistrer();
	}

	/**
	 * Montant saisi de l'indemnité sélectionnée ; vide, le montant calculé revient.
	 */
	private void saisirMontant() {
		EOTrajetIndemnites indemnite = getIndemnite();
		String actuel = indemnite.montantSaisi() == null ? "" : CocktailFormats.FORMAT_DECIMAL.format(indemnite.montantSaisi());
		Object saisie = JOptionPane.showInputDialog(myView, "Montant de l'indemnité (vide : montant calculé) :", "Saisie manuelle", JOptionPane.QUESTION_MESSAGE, null, null, actuel);
		// Null means the dialog was cancelled.
		if (saisie == null) {
			return;
		}
		// A comma becomes a dot so "12,5" parses as 12.5.
		String texte = saisie.toString().trim().replace(',', '.');
		BigDecimal montant = null;
		// Empty text leaves montant null, which clears montantSaisi and brings the computed amount
		// back.
		if (texte.length() > 0) {
			try {
				montant = new BigDecimal(texte).setScale(Constantes.USED_DECIMALES, RoundingMode.HALF_UP);
			} catch (NumberFormatException e) {
				MsgPanel.sharedInstance().runErrorDialog("ERREUR", "Montant invalide : " + saisie);
				return;
			}
		}
		indemnite.setMontantSaisi(montant);
		calculer(indemnite);
		ctrlTrajets.enregistrer();
	}

	@Override
	protected void updateInterface() {
		// Rows can change only for a set trajet outside zone Paris/province that ctrlTrajets
		// allows to be modified.
		boolean modifiable = trajet != null && !trajet.zoneParisProvince() && ctrlTrajets.peutModifier();
		myView.getBtnAjouter().setEnabled(modifiable);
		myView.getBtnModifier().setEnabled(modifiable && getIndemnite() != null);
		myView.getBtnSupprimer().setEnabled(modifiable && getIndemnite() != null);
		myView.getBtnRecalculer().setEnabled(modifiable && eodIndemnite.displayedObjects().count() > 0);
		// Only the value N disables the amount entry; an absent parameter keeps it enabled.
		myView.getBtnSasie().setEnabled(modifiable && getIndemnite() != null
				&& !"N".equals(ParametresFinder.getValue(getEdc(), ctrlTrajets.getMission().idExercice(), "UPDATE_MONTANT_INDEMNITES")));
	}

	/**
	 * Required by ModelePageCommon; no date change needs handling in this tab.
	 */
	@Override
	protected void traitementsChangementDate() {
	}
}
