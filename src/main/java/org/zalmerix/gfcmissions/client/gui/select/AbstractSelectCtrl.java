/*
 * Drives a selection dialog: a subclass fills allElements, then the controller wraps each value in
 * a bean from the view, loads the table, applies a preselection, and lets callers read the checked
 * values. Validation runs the subclass hook, notifies listeners and closes the view, while
 * cancelling unchecks everything, runs its hook and closes. Checked state is always read from
 * myView.getElements(), so it reflects the beans the view currently holds.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.collections4.CollectionUtils;
import org.zalmerix.gfcmissions.client.rest.GfcClientRuntimeException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSelectCtrl<V, B extends SelectView.SelectBean<V>> {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractSelectCtrl.class);

	protected SelectView<B> myView;

	/**
	 * Filled by rechercherListeElementsAffichable, and each opening path iterates it right after
	 * that call, so a subclass leaving it null causes a NullPointerException.
	 */
	protected List<V> allElements;

	protected List<B> beans = new ArrayList<B>();

	/**
	 * Notified with a null event after a validation that did not throw.
	 */
	private final List<ActionListener> listeners = new ArrayList<>();
	/**
	 * Notified with a null event during openWithCustomPreselection, after beans are loaded and
	 * before the table selection is synced, so they can check beans themselves.
	 */
	private final List<ActionListener> customPreselectionListeners = new ArrayList<>();

	private boolean monoSelection = false;

	public AbstractSelectCtrl(SelectView<B> view, boolean monoSelection) {

		this.myView = view;
		this.monoSelection = monoSelection;

		myView.setMonoSelection(this.monoSelection);


		myView.getBtnValider().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				valider();
			}
		});

		myView.getBtnAnnuler().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				annuler();
			}

		});

		myView.getBtnToutSelectionner().setVisible(!monoSelection);		//inutile si monosélection

	}

	protected abstract void executerTraitementValidation();
	protected abstract void executerTraitementAnnulation();
	protected abstract void rechercherListeElementsAffichable();

	/**
	 * A GfcClientRuntimeException from the validation hook shows an error dialog and skips both
	 * notification and dispose, leaving the dialog open for another try; other exceptions
	 * propagate.
	 */
	private void valider() {
		try {
			executerTraitementValidation();
			fireAction();
			myView.dispose();
		} catch (GfcClientRuntimeException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);
		} 
	}


	/**
	 * Unchecking first means getSelectedElements returns an empty list from the annulation hook
	 * onward.
	 */
	private void annuler() {
		for (B bean : myView.getElements()) {
			bean.setSelectionne(false);
		}
		executerTraitementAnnulation();
		myView.dispose();
	}


	private void fireAction() {
		if (listeners != null) {
			for (ActionListener listener : listeners) {
				listener.actionPerformed(null);
			}
		}
	}
	
	
	private void fireCustomPreselectAction() {
		if (customPreselectionListeners != null) {
			for (ActionListener listener : customPreselectionListeners) {
				listener.actionPerformed(null);
			}
		}
	}
	
	

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void addCustomPreselectionActionListener(ActionListener listener) {
		customPreselectionListeners.add(listener);
	}

	
	
	/**
	 * Preselection matches values by equals: with values [A, B, C] and preselection [B], only B's
	 * bean is checked and the table selection becomes {B}. A null or empty list leaves every bean
	 * unchecked.
	 */
	public void open(List<V> valueAPreselectionnees) {

		rechercherListeElementsAffichable();

		beans = new ArrayList<B>();
		for (V value : allElements) {
			B bean = myView.instancierNouveauBean();
			bean.setValue(value);
			beans.add(bean);
		}

		myView.rechargerTableauResultat(beans);

		for (B bean : myView.getElements()) {
			if (CollectionUtils.isNotEmpty(valueAPreselectionnees)) {
				bean.setSelectionne( valueAPreselectionnees.contains(bean.getValue()));
			} else {
				bean.setSelectionne(false);
			}
		}

		myView.forceNewSelectionOfObject(getSelectedBeans());

		myView.setVisible(true);

	}
	
	
	
	/**
	 * Captures the checked values before reloading, because rebuilding the beans discards their
	 * state; values that are still present are checked again, and the rest stay unchecked. Unlike
	 * open, it syncs through getTableau() and does not show the view.
	 */
	protected void rechargerDonnees() {
		
		List<V> elementsSelectionnes = getSelectedElements();
		
		rechercherListeElementsAffichable();

		beans = new ArrayList<B>();
		for (V value : allElements) {
			B bean = myView.instancierNouveauBean();
			bean.setValue(value);
			bean.setSelectionne(false);
			beans.add(bean);
		}

		myView.rechargerTableauResultat(beans);
		
		if (CollectionUtils.isNotEmpty(elementsSelectionnes) ) {
			for (B bean : myView.getElements()) {
				// elementsSelectionnes holds the previously selected values, matched by equals
				// against each bean's value.
				bean.setSelectionne( elementsSelectionnes.contains(bean.getValue())  );
			}
		}

		myView.getTableau().forceNewSelectionOfObjects(getSelectedBeans());

	}
	
	
	
	
	
	/**
	 * All beans start unchecked and the custom preselection listeners decide what to check, so
	 * without any listener the dialog opens with nothing selected.
	 */
	public void openWithCustomPreselection( ) {

		rechercherListeElementsAffichable();

		beans = new ArrayList<B>();
		for (V value : allElements) {
			B bean = myView.instancierNouveauBean();
			bean.setValue(value);
			bean.setSelectionne(false);
			beans.add(bean);
		}

		myView.rechargerTableauResultat(beans);

		fireCustomPreselectAction();

		myView.getTableau().forceNewSelectionOfObjects(getSelectedBeans());

		myView.setVisible(true);

	}



	
	public List<V> getSelectedElements() {
		List<V> result = new ArrayList<V>();
		for (B bean : myView.getElements()) {
			if (bean.isSelectionne()) {
				result.add(bean.getValue());
			}
		}
		return result;
	}

	private List<B> getSelectedBeans() {
		List<B> result = new ArrayList<B>();
		for (B bean : myView.getElements()) {
			if (bean.isSelectionne()) {
				result.add(bean);
			}
		}
		return result;
	}


	/**
	 * Returns the first checked value in table order, or null when none is checked.
	 */
	public V getSelectedElement() {
		List<V> selectedElements = getSelectedElements();
		if (CollectionUtils.isNotEmpty(selectedElements)) {
			return selectedElements.get(0);
		}
		return null;
	}


}
