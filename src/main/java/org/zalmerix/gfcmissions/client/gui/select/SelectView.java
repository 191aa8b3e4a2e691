/*
 * Provides an abstract modal dialog for choosing beans from a table, where each row wraps a value
 * in a SelectBean whose selectionne flag is shown in a checkbox column. init builds that checkbox
 * column, lets the subclass add its own columns through initGui, then wires a table listener that
 * keeps each bean's checkbox in step with the table selection. The table must already be assigned
 * through setTableau when addListenerToTableau runs; rows are loaded with
 * rechargerTableauResultat. The elements list and the two flags monoSelection and
 * isChargementEcranEnCours are shared by that listener, the Tout sélectionner action and the
 * double-click handler. Validate is enabled only while at least one row is selected.
 */
package org.zalmerix.gfcmissions.client.gui.select;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.apache.commons.collections4.CollectionUtils;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnDimension;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.application.client.swing.renderer.BeanDefaultCheckboxTableCellRenderer;
import org.zalmerix.application.client.tools.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SelectView<B extends SelectView.SelectBean<?>> extends JDialog {


	private static final Logger LOGGER = LoggerFactory.getLogger(SelectView.class);
	
	/** Pour indiquer lorsque l'initialisation des données de l'écran est terminé*/
	private boolean isChargementEcranEnCours = true;
	
	private static final long serialVersionUID = 5922930311528027561L;
	/**
	 * Table whose rows are the beans; it is only ever assigned through setTableau, and
	 * addListenerToTableau and setMonoSelection dereference it.
	 */
	private BeanJTable<B>	tableau;

	/**
	 * Rows currently shown. Tout sélectionner, the mono-selection reset and the unchecking pass
	 * all iterate this list, so it must hold the same beans as the table model.
	 */
	private List<B> elements = new ArrayList<B>();
	/**
	 * When true, the table allows one row, a double click triggers validation, and the selection
	 * listener leaves at most one bean checked.
	 */
	private boolean monoSelection=false;
    
    private JButton btnAnnuler;
    private JButton btnToutSelectionner;
    private JButton btnValider;
    private JPanel containerCompCriteresRecherche;

    private JPanel viewTable;
    
    /**
     * DISPOSE_ON_CLOSE is set after initComponents, which sets DO_NOTHING_ON_CLOSE; reversing the
     * order would leave the close button inert. init runs here, so the subclass's initGui is
     * called before the subclass's own field initialisers have run.
     */
    public SelectView() {
    	this.setModal(true);
        initComponents();
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        btnToutSelectionner.setIcon(CocktailIcones.ICON_SELECTIONNER_TOUT);
        btnToutSelectionner.setVisible(false);
        init();
    }
    
    /**
     * With false, init is skipped, so the subclass must call init itself once its fields are
     * ready; until then there is no validate icon, no checkbox column and no selection listener.
     */
    public SelectView(boolean initInConstructeur) {
    	this.setModal(true);
        initComponents();
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        btnToutSelectionner.setIcon(CocktailIcones.ICON_SELECTIONNER_TOUT);
        btnToutSelectionner.setVisible(false);
        if (initInConstructeur) {
        	init();
        }
        
    }


	/**
	 * Resizes to 600 by 500, overriding the size set in initComponents, and disables validate
	 * until a row is selected. The column list starts with the checkbox column, so the columns
	 * initGui adds come after it. addListenerToTableau must follow initGui because it calls
	 * getTableau straight away.
	 */
	protected void init() {
		this.setSize(new Dimension(600, 500));
		this.getBtnValider().setEnabled(false);

		this.getBtnValider().setIcon(CocktailIcones.ICON_VALID);
		this.getBtnAnnuler().setIcon(CocktailIcones.ICON_CANCEL);
		

		this.getBtnToutSelectionner().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Selects every current element at once; the selection listener then updates their
				// checkboxes.
				getTableau().forceNewSelectionOfObjects(getElements());
			}
			
		});
		//initialisation de la table

		List<BeanTableModelColumnInfo> columns = new ArrayList<BeanTableModelColumnInfo>();
		//La colonne de sélection
		BeanTableModelColumnInfo currentColumn = new BeanTableModelColumnInfo(SelectBean.SELECTIONNE_KEY, " ", null, false, null, new TableauColSelectionRenderer(), new BeanTableModelColumnDimension(null, 25));
		columns.add(currentColumn);
		initGui(columns);
		addListenerToTableau();
	}	    
    
	/**
	 * Coche les lignes dont les objets sont indiqués dans la liste passée en paramètre.
	 * @param ligneSelectionnee
	 */
	public void forceNewSelectionOfObject(List<B> ligneSelectionnee) {
			// Raises isChargementEcranEnCours during the forced selection so the listener does not
			// check a lone selected row, then lowers it. Because the flag starts true, single-row
			// selections in multi mode stay unchecked until this method has run once.
			isChargementEcranEnCours = true;
			getTableau().forceNewSelectionOfObjects(ligneSelectionnee);
			isChargementEcranEnCours = false;
	}
    
    public void addListenerToTableau() {
    	
    	getTableau().setDeselectionAutoLigneSelectionne(true);
    	getTableau().addListener(new BeanJTable.BeanTableListener() {
			private boolean selectionEnCours = false;

			@SuppressWarnings("unchecked")
			public void onDbClick() {
				// In mono mode a double click fires every listener of the validate button with a
				// null event, so those listeners must not read the event.
				if (monoSelection) {
					for (ActionListener al : btnValider.getActionListeners()) {
						al.actionPerformed(null);
					}
				}
			}
			
			@Override
			public void onSelectionChanged() {
				// Checkboxes are synchronised first, then validate is enabled or disabled by
				// whether the selection is empty.
				traiterChangementDeSelection();
				getBtnValider().setEnabled(CollectionUtils.isNotEmpty(getTableau().getSelectedObjects()));
			}
			
			@SuppressWarnings("unchecked")
			private void traiterChangementDeSelection() {
				// selectionEnCours makes a nested call that arrives while rows are being updated
				// return at once; it is reset only after the whole pass.
				if (!selectionEnCours) { 
					selectionEnCours = true;
					List<B> selectedObjects = getTableau().getSelectedObjects();
					if (CollectionUtils.isNotEmpty(selectedObjects)) {
						B selectedObject = getTableau().getSelectedObject();
						//Si on gère la sélection multiple
						if (!isMonoSelection()) {
							// A multi-row selection checks every selected bean, whatever the
							// loading flag says.
							if (getTableau().isMultipleSelectedItems()) {
								for (B bean : selectedObjects) {
									bean.setSelectionne(true);
									getTableau().fireTableRowUpdated(bean);
								}
							} else {
								if (!isChargementEcranEnCours) { //isChargementEcranEnCours permet d'éviter de passer ici lors de l'initialisation de l'écran
									selectedObject.setSelectionne(true);
									getTableau().fireTableRowUpdated(selectedObject);
								}
							}
						} else {
							// Mono mode first unchecks every element, then checks the selected
							// one, so at most one box stays ticked.
							for (B bean : getElements()) {
								bean.setSelectionne(false);
								getTableau().fireTableRowUpdated(bean);
							}
							if (selectedObject != null) { //selectedObject peut être nul
								selectedObject.setSelectionne(true);
								getTableau().fireTableRowUpdated(selectedObject);
							}
						}
					}
					//On décoche les bean qui ne sont pas dans la liste des bean sélectionnés
					for (B bean : getElements()) {
						// This final pass runs even when nothing is selected, and contains matches
						// beans by their wrapped value. Example in multi mode after loading:
						// elements A, B, C with A checked, and the user selects only B. B is
						// checked above, A is unchecked here, and C is left alone. With an empty
						// selection, every checked box is cleared.
						if (!getTableau().getSelectedObjects().contains(bean)) {
							if (bean.isSelectionne()) {
								bean.setSelectionne(false);
								getTableau().fireTableRowUpdated(bean);
							}
						}
					}
					selectionEnCours = false;
				}
			}
			
		});
		
	}

	public abstract void initGui(List<BeanTableModelColumnInfo> autresColumns);
	public abstract B instancierNouveauBean();
	
	/**
	 * Replaces elements and gives the same list to the table model so the two agree; setElements,
	 * by contrast, changes only the field.
	 */
	public void rechargerTableauResultat(List<B> beans) {
		this.elements = beans;
		tableau.getBeanTableModel().setData(elements);
	}

    private void initComponents() {

        viewTable = new JPanel();
        btnAnnuler = new JButton();
        btnValider = new JButton();
        btnToutSelectionner = new JButton();
        containerCompCriteresRecherche = new JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        viewTable.setBorder(BorderFactory.createEtchedBorder());
        viewTable.setLayout(new BorderLayout());

        btnAnnuler.setToolTipText("Annuler");

        btnValider.setToolTipText("Valider");

        btnToutSelectionner.setText("Tout sélectionner");
        btnToutSelectionner.setToolTipText("Annuler");
        btnToutSelectionner.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnToutSelectionnerActionPerformed(evt);
            }
        });

        // A zero minimum size lets this area take no height while no criteria panel has been
        // added.
        containerCompCriteresRecherche.setMinimumSize(new Dimension(0, 0));
        containerCompCriteresRecherche.setLayout(new BorderLayout());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(containerCompCriteresRecherche, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, viewTable, GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(btnToutSelectionner)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnValider, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(containerCompCriteresRecherche, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewTable, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(btnValider, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(btnToutSelectionner, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        setSize(new Dimension(391, 423));
        // Centres the dialog on the screen at its 391 by 423 size.
        setLocationRelativeTo(null);
    }

    private void btnToutSelectionnerActionPerformed(java.awt.event.ActionEvent evt) {
    	
    }

    public JButton getBtnAnnuler() {
        return btnAnnuler;
    }

    public void setBtnAnnuler(JButton btnAnnuler) {
        this.btnAnnuler = btnAnnuler;
    }

    public JButton getBtnValider() {
        return btnValider;
    }

    public void setBtnValider(JButton btnValider) {
        this.btnValider = btnValider;
    }

	public JPanel getViewTable() {
		return viewTable;
	}

	public void setViewTable(JPanel viewTable) {
		this.viewTable = viewTable;
	}

	public List<B> getElements() {
		return elements;
	}

	public void setElements(List<B> elements) {
		this.elements = elements;
	}

	public BeanJTable<B> getTableau() {
		return tableau;
	}

	public void setTableau(BeanJTable<B> tableau) {
		this.tableau = tableau;
	}

	public JButton getBtnToutSelectionner() {
		return btnToutSelectionner;
	}

	public boolean isMonoSelection() {
		return monoSelection;
	}

	@SuppressWarnings("unchecked")
	public void setMonoSelection(boolean monoSelection) {
		this.monoSelection = monoSelection;
		// The table must already exist. Mono mode uses SINGLE_SELECTION; otherwise several
		// intervals can be selected.
		getTableau().setSelectionMode(this.monoSelection?ListSelectionModel.SINGLE_SELECTION:ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	protected JPanel panelCriteresRecherche;
	
	/**
	 * Any earlier criteria panel is removed, so only the latest one sits above the table.
	 */
	public void addPanelCritereRecherche(JPanel panelContenantLesCriteres) {
		this.panelCriteresRecherche = panelContenantLesCriteres;
		containerCompCriteresRecherche.removeAll();
		containerCompCriteresRecherche.add(panelContenantLesCriteres, BorderLayout.CENTER);
	}

	public JPanel getPanelCriteresRecherche() {
		return panelCriteresRecherche;
	}

	/**
	 * Wraps one value with its checkbox state; SELECTIONNE_KEY is the key given to the checkbox
	 * column in init.
	 */
	public static class SelectBean<T> {
		public static final String SELECTIONNE_KEY = "selectionne";
		protected T value;
		protected boolean selectionne;

		public T getValue() {
			return value;
		}
		public void setValue(T value) {
			this.value = value;
		}
		public boolean isSelectionne() {
			return selectionne;
		}
		public void setSelectionne(boolean selectionne) {
			this.selectionne = selectionne;
		}
		
		
		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			SelectBean<T> other = (SelectBean<T>) obj;
			return value.equals(other.value);
		}
		
		@Override
		public int hashCode() {
			return value.hashCode();
		}
	}

	/**
	 * Renderer de la colonne permettant de cocher les lignes de la table.
	 * @see BeanDefaultCheckboxTableCellRenderer
	 */
	private class TableauColSelectionRenderer extends BeanDefaultCheckboxTableCellRenderer {
		
		/**
		 * Forces the component returned by the checkbox renderer to be enabled, so the box is
		 * drawn enabled whatever state the parent set.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (comp != null) {
				comp.setEnabled(true);
			}
			return comp;
		}
	}

}
