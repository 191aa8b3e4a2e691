/*
 * Fills in the generic SelectView for plan comptable accounts. initGui sets the title and two
 * columns keyed by the bean's property names, then installs a sortable table over a bean model.
 * Each row is a PlanComptableSelectBean, which reads the number and label from the
 * PlanComptableExercice it wraps; the rows are created through instancierNouveauBean.
 */
package org.zalmerix.gfcmissions.client.select.form.gfcapi;

import java.util.ArrayList;
import java.util.List;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.gfcmissions.client.data.misclibgfc.PlanComptableExercice;
import org.zalmerix.gfcmissions.client.gui.select.SelectView;

/**
 * Fenêtre de sélection d'un compte du plan comptable d'un exercice (numéro et libellé).
 */
public class PlanComptableSelectView extends SelectView<PlanComptableSelectView.PlanComptableSelectBean> {

	private static final long serialVersionUID = 1L;

	@Override
	public void initGui(List<BeanTableModelColumnInfo> columns) {
		setTitle("Sélection d'un compte d'imputation");
		// The column keys must match the getters getNum and getLibelle; the widths are 120 for the
		// number and 400 for the label.
		columns.add(new BeanTableModelColumnInfo(PlanComptableSelectBean.NUM_KEY, "Compte", 2, 120, false, null));
		columns.add(new BeanTableModelColumnInfo(PlanComptableSelectBean.LIBELLE_KEY, "Libellé", 2, 400, false, null));
		BeanTableModel<PlanComptableSelectBean> dataModel = new BeanTableModel<PlanComptableSelectBean>(PlanComptableSelectBean.class, SelectBean.class, new ArrayList<SelectBean>(), columns);
		// The model is wrapped in a TableSorter so the rows can be sorted by column.
		setTableau(new BeanJTable<PlanComptableSelectBean>(new TableSorter(dataModel), getViewTable()));
	}

	@Override
	public PlanComptableSelectBean instancierNouveauBean() {
		// Each call returns a new, empty row bean.
		return new PlanComptableSelectBean();
	}

	/**
	 * Ligne du tableau : le compte et sa case à cocher.
	 */
	public static class PlanComptableSelectBean extends SelectBean<PlanComptableExercice> {
		/**
		 * These values must stay equal to the bean property names that the columns read.
		 */
		private static final String NUM_KEY = "num";
		private static final String LIBELLE_KEY = "libelle";

		public String getNum() {
			return value.getNum();
		}

		public String getLibelle() {
			return value.getLibelle();
		}
	}
}
