package org.zalmerix.gfcmissions.client.gui;

import com.webobjects.foundation.NSArray;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog of the GFC Missions reports: an exercice popup above the tabs. The controller adds one tab
 * per report and reloads the selected tab when the exercice or the tab changes.
 */
public class EditionsGfcMissionsView extends JDialog {

	private static final long serialVersionUID = 1L;

	protected JComboBox exercices;
	protected JTabbedPane onglets;
	private JLabel jLabel1;

	public EditionsGfcMissionsView(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {

		jLabel1 = new JLabel();
		exercices = new JComboBox();
		onglets = new JTabbedPane();

		// Closing disposes the dialog rather than just hiding it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("GFC MISSIONS - Editions / Statistiques");

		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText("Exercice :");

		// These items are only shown until setListeExercices fills the list with the real years.
		exercices.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		exercices.setToolTipText("Exercices budgétaires");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(jLabel1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(exercices, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
					.add(onglets, GroupLayout.DEFAULT_SIZE, 876, Short.MAX_VALUE))
				.addContainerGap()));
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.CENTER)
					.add(jLabel1)
					.add(exercices, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(onglets, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
				.addContainerGap()));

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a fixed 920 x 600 dialog on the screen. On 1920 x 1080, for example, it sits at
		// (500, 240). On a screen narrower than 920 the x position goes negative.
		setBounds((screenSize.width - 920) / 2, (screenSize.height - 600) / 2, 920, 600);
	}

	/**
	 * Fills the popup with the given years, in array order. The controller reads the selection back
	 * as an Integer.
	 */
	public void setListeExercices(NSArray liste) {
		// Clearing first lets a second call replace the years, and drops the placeholder items. An
		// empty array leaves the popup with no items.
		exercices.removeAllItems();
		for (int i = 0; i < liste.count(); i++) {
			exercices.addItem(liste.objectAtIndex(i));
		}
	}

	public JComboBox getExercices() {
		return exercices;
	}

	public JTabbedPane getOnglets() {
		return onglets;
	}
}
