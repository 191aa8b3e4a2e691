/*
 * Builds the table window for choosing a budget imputation, together with the row bean it
 * displays. The isUseSifac flag picks the column set and the criteria panel: either three entity
 * columns, or entity, operation, nature and four balances. Each bean wraps one
 * ImputationBudgetaire held in value and exposes its parts through getters that the column keys
 * refer to. Two renderers style the balance cells: grey for the secondary balances and bold for
 * the limiting one.
 */
package org.zalmerix.gfcmissions.client.mission;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.application.client.swing.renderer.BeanDefaultTexteTableCellRenderer;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.data.misclibgfc.EntiteBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.ImputationBudgetaire;
import org.zalmerix.gfcmissions.client.data.misclibgfc.NatureDepense;
import org.zalmerix.gfcmissions.client.data.misclibgfc.Operation;
import org.zalmerix.gfcmissions.client.gui.select.SelectView;
import org.zalmerix.gfcmissions.client.gui.selectimputationbudgetaire.ImputationBudgetaireSelectPanelCriteresRecherche;
import org.zalmerix.gfcmissions.client.gui.selectimputationbudgetaire.ImputationBudgetaireSelectPanelCriteresRechercheSifac;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImputationBudgetaireSelectView extends SelectView<ImputationBudgetaireSelectView.ImputationBudgetaireSelectBean> {
	private static final Logger LOGGER = LoggerFactory.getLogger(ImputationBudgetaireSelectView.class);
	private boolean isUseSifac;
	private Integer exercice;

	public ImputationBudgetaireSelectView(boolean isUseSifac, Integer exercice) {
		super(false);
		this.isUseSifac = isUseSifac;
		// initGui reads both isUseSifac and exercice, so they are stored before init().
		this.exercice = exercice;
		init();
	}

	/**
	 * Fills the given column list, then builds the model over it with an empty row list and wraps
	 * the model in a TableSorter so columns can be sorted; rows are loaded later.
	 */
	@Override
	public void initGui(List<BeanTableModelColumnInfo> columns) {
		setTitle(exercice);
		setSize(new Dimension(900, 500));
		if (isUseSifac) {
			// In this mode each part of the entity gets its own column, and the third column shows
			// sousCR under the heading Opération.
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.UB_KEY, "C.F.", 2, 300, false, null));
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.CR_KEY, "C.C.", 2, 300, false, null));
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.SOUS_CR_KEY, "Opération", 2, 300, false, null));
		} else {
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.EB_KEY, "EB", 2, 300, false, null));
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.OPE_KEY, "Opération", 2, 300, false, null));
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.NAT_DEPENSE_KEY, "Nature Dép.", 2, 180, false, null));
			// The three secondary balances use the grey renderer and the limiting balance the bold
			// one, all with the monetary format without currency.
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.SOLDE_KEY, "Solde", 4, 200, false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE, new AutreSoldeRenderer()));
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.SOLDE_MUTUALISE_KEY, "Solde mutualisé", 4, 200, false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE, new AutreSoldeRenderer()));
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.SOLDE_OPERATION_KEY, "Solde opération", 4, 200, false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE, new AutreSoldeRenderer()));
			columns.add(new BeanTableModelColumnInfo(ImputationBudgetaireSelectBean.SOLDE_LIMITATIF_KEY, "Solde limitatif", 4, 230, false, CocktailFormats.FORMAT_MONETAIRE_SANS_DEVISE, new SoldeLimitatifRenderer()));
		}
		BeanTableModel<ImputationBudgetaireSelectBean> dataModel = new BeanTableModel<ImputationBudgetaireSelectBean>(ImputationBudgetaireSelectBean.class, SelectBean.class, new ArrayList<SelectBean>(), columns);
		BeanJTable<ImputationBudgetaireSelectBean> tableauTypes = new BeanJTable<ImputationBudgetaireSelectBean>(new TableSorter(dataModel), getViewTable());
		setTableau(tableauTypes);
		// The panel variant follows the column choice; the controller casts it to a common type
		// and treats its operation-number field as optional.
		if (isUseSifac) {
			addPanelCritereRecherche(new ImputationBudgetaireSelectPanelCriteresRechercheSifac());
		} else {
			addPanelCritereRecherche(new ImputationBudgetaireSelectPanelCriteresRecherche());
		}
	}

	/**
	 * Overload taking the exercice number; null gives a title saying that no exercice was found.
	 */
	public void setTitle(Integer exercice) {
		if (exercice == null) {
			setTitle("Sélection d'une imputation budgétaire (Aucun exercice trouvé)");
		} else {
			setTitle("Sélection d'une imputation budgétaire sur l'exercice " + exercice);
		}
	}

	@Override
	public ImputationBudgetaireSelectBean instancierNouveauBean() {
		return new ImputationBudgetaireSelectBean();
	}

	/**
	 * Each key is a property path that starts from one of the getters below: for example,
	 * entiteBudgetaire.sousCR goes through getEntiteBudgetaire. Every getter reads the wrapped
	 * value, so value must be set before the table asks for cells.
	 */
	public class ImputationBudgetaireSelectBean extends SelectBean<ImputationBudgetaire> {
		private static final String EB_KEY = "entiteBudgetaire.ubCrSousCr";
		private static final String UB_KEY = "entiteBudgetaire.uniteBudgetaire";
		private static final String CR_KEY = "entiteBudgetaire.centreResponsabilite";
		private static final String SOUS_CR_KEY = "entiteBudgetaire.sousCR";
		private static final String OPE_KEY = "operation.opeNumero";
		private static final String NAT_DEPENSE_KEY = "natureDepense.code";
		private static final String SOLDE_KEY = "Solde";
		private static final String SOLDE_LIMITATIF_KEY = "SoldeLimitatif";
		private static final String SOLDE_MUTUALISE_KEY = "SoldeMutualise";
		private static final String SOLDE_OPERATION_KEY = "SoldeOperation";

		public EntiteBudgetaire getEntiteBudgetaire() {
			return value.getEntiteBudgetaire();
		}

		public Operation getOperation() {
			return value.getOperation();
		}

		public NatureDepense getNatureDepense() {
			return value.getNatureDepense();
		}

		public BigDecimal getSolde() {
			return value.getSolde();
		}

		public BigDecimal getSoldeLimitatif() {
			return value.getSoldeLimitatif();
		}

		public BigDecimal getSoldeMutualise() {
			return value.getSoldeMutualise();
		}

		public BigDecimal getSoldeOperation() {
			return value.getSoldeOperation();
		}
	}

	/**
	 * Keeps the default text rendering and only switches the font to bold.
	 */
	private class SoldeLimitatifRenderer extends BeanDefaultTexteTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			comp.setFont(comp.getFont().deriveFont(Font.BOLD));
			return (comp);
		}
	}

	private class AutreSoldeRenderer extends BeanDefaultTexteTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// The grey is applied only to unselected cells, so selected rows keep their selection
			// colours.
			if (!isSelected) {
				comp.setForeground(new Color(128, 128, 128));
			}
			return (comp);
		}
	}

}
