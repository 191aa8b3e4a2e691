/*
 * Builds a fixed-size frame with an exercice popup, an element-type popup and two code/libelle
 * tables side by side, with add and remove buttons between the tables. Every component is created
 * here, but nothing here fills the popups or tables or reacts to them; callers reach the live
 * components through the getters. Only Fermer gets a listener. Both tables come from creerTable,
 * so they share their columns, colours and multiple selection. Closing the frame, by the window or
 * by Fermer, only hides it, so the same instance and its table contents can be shown again.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.gfcmissions.client.data.misclibgfc.BudgetParametre;
import org.zalmerix.gfcmissions.client.data.misclibgfc.CodeLibelleEntite;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Frame of the budget parameters of an exercice: for the chosen kind of element, the elements
 * configured for the missions and those that can still be, with the buttons moving elements between
 * the two lists. The controller fills the popups and attaches the actions.
 */
public class ParametrageBudgetaireView extends JFrame {

	/**
	 * Raw combo boxes created in initComponents with no items; whatever objects are added later
	 * are shown by the default renderer.
	 */
	private JComboBox popupExercices, popupTypes;
	/**
	 * Shows BudgetParametre beans through their "code" and "libelle" properties; tableElements
	 * shows CodeLibelleEntite beans through the same two properties.
	 */
	private BeanJTable<BudgetParametre> tableParametres;
	private BeanJTable<CodeLibelleEntite> tableElements;
	/**
	 * btnAjouter and btnRetirer get no listener in this class; btnFermer's listener hides the
	 * frame, and btnFermer has no getter.
	 */
	private JButton btnAjouter, btnRetirer, btnFermer;

	/**
	 * All fields are assigned by initComponents, so they are non-null once construction returns.
	 */
	public ParametrageBudgetaireView() {
		initComponents();
	}

	public JComboBox getPopupExercices() {
		return popupExercices;
	}

	public JComboBox getPopupTypes() {
		return popupTypes;
	}

	public BeanJTable<BudgetParametre> getTableParametres() {
		return tableParametres;
	}

	public BeanJTable<CodeLibelleEntite> getTableElements() {
		return tableElements;
	}

	/**
	 * The getters return the live components, so a listener added to them acts on this frame.
	 */
	public JButton getBtnAjouter() {
		return btnAjouter;
	}

	public JButton getBtnRetirer() {
		return btnRetirer;
	}

	private void initComponents() {
		JLabel lblExercice = new JLabel("Exercice :");
		JLabel lblType = new JLabel("El\u00e9ments :");
		JLabel lblParametres = new JLabel("Param\u00e9tr\u00e9s pour les missions");
		JLabel lblElements = new JLabel("Disponibles");
		JPanel viewParametres = new JPanel();
		JPanel viewElements = new JPanel();
		popupExercices = new JComboBox();
		popupTypes = new JComboBox();
		btnAjouter = new JButton();
		btnRetirer = new JButton();
		btnFermer = new JButton("Fermer");

		// Hiding instead of disposing keeps the frame and its table rows for the next
		// setVisible(true); the window close button behaves like Fermer.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Param\u00e9trage budg\u00e9taire");
		setResizable(false);

		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnAjouter.setToolTipText("Param\u00e9trer les \u00e9l\u00e9ments disponibles s\u00e9lectionn\u00e9s");
		btnRetirer.setIcon(CocktailIcones.ICON_DELETE);
		btnRetirer.setToolTipText("Retirer les \u00e9l\u00e9ments param\u00e9tr\u00e9s s\u00e9lectionn\u00e9s");
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
		btnFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Inside the anonymous listener this calls the enclosing frame's setVisible, not a
				// method of the listener.
				setVisible(false);
			}
		});

		// The two panels are given to the table factory before the layout is built; the layout
		// below then positions the panels, not the tables.
		tableParametres = creerTable(BudgetParametre.class, viewParametres);
		tableElements = creerTable(CodeLibelleEntite.class, viewElements);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// One row holds the exercice popup at 90 px, a 30 px gap and the type popup at 200 px. The
		// next row holds the two 360 px panels with a 30 px button column between them. The
		// TRAILING group right-aligns the 110 px Fermer button.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING)
					.add(GroupLayout.LEADING, layout.createSequentialGroup()
						.add(lblExercice)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(popupExercices, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
						.add(30, 30, 30)
						.add(lblType)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(popupTypes, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
					.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(lblParametres)
							.add(viewParametres, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.add(btnRetirer, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(lblElements)
							.add(viewElements, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)))
					.add(btnFermer, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		// The labels row sits under the popups, then the two 350 px panels. A fixed 120 px gap
		// pushes the two 24 px buttons down beside the tables.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblExercice)
					.add(popupExercices, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(lblType)
					.add(popupTypes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(lblParametres)
					.add(lblElements))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(viewParametres, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
					.add(layout.createSequentialGroup()
						.add(120, 120, 120)
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnRetirer, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
					.add(viewElements, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(btnFermer)
				.addContainerGap())
		);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The frame is centred with a fixed size of 820 by 500. On a 1920 by 1080 screen, x =
		// (1920 - 820) / 2 = 550 and y = (1080 - 500) / 2 = 290. A screen narrower than 820 gives
		// a negative x.
		setBounds((screenSize.width-820)/2, (screenSize.height-500)/2, 820, 500);
	}

	/** A table of code and libelle, placed in the panel by the BeanJTable constructor. */
	private static <T> BeanJTable<T> creerTable(Class<T> classe, JPanel conteneur) {
		// The same two columns serve both bean classes, so each class must expose "code" and
		// "libelle". The widths 90 + 260 = 350 fit inside the 360 px panels.
		List<BeanTableModelColumnInfo> colonnes = Arrays.asList(
				new BeanTableModelColumnInfo("code", "Code", SwingConstants.LEFT, 90),
				new BeanTableModelColumnInfo("libelle", "Libell\u00e9", SwingConstants.LEFT, 260));
		// The model starts on an empty ArrayList and is wrapped in a TableSorter; rows come only
		// from later calls.
		BeanJTable<T> table = new BeanJTable<T>(new TableSorter(new BeanTableModel<T>(classe, new ArrayList<T>(), colonnes)), conteneur);
		table.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		table.setSelectionBackground(CocktailConstantes.COLOR_SELECTED_ROW);
		// Multiple-interval selection lets one click of Ajouter or Retirer act on several rows at
		// once.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// This puts a 2 px empty margin around the panel that holds the table.
		conteneur.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		return table;
	}
}
