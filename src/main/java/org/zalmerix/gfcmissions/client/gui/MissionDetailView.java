/*
 * Builds a fixed-size, centred dialog that shows one mission: a number, a missionnaire, start and
 * end dates, a word-wrapped motif area, two small italic info labels and a close button. Nothing
 * is loaded here, and no field is set non-editable. The caller fills every field through the
 * getters and attaches the close button's action, since no listener is added here. The window's
 * close box hides the dialog rather than disposing of it, so the caller can fill it again and show
 * it again.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Détail d'une mission en lecture seule : numéro, missionnaire, dates, motif, et la création et la
 * dernière modification (libellés).
 */
public class MissionDetailView extends JDialog {

	/**
	 * No listener is set here; the caller wires it through getBtnFermer.
	 */
	private JButton btnFermer;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JScrollPane jScrollPane1;
	/**
	 * Sits inside jScrollPane1; the layout places the scroll pane, not the area.
	 */
	private JTextArea taMotif;
	/**
	 * A JLabel despite its tf prefix, so the caller fills it with setText and the user cannot edit
	 * it.
	 */
	private JLabel tfCreation;
	private JTextField tfDebut;
	private JTextField tfFin;
	private JTextField tfMissionnaire;
	private JLabel tfModification;
	private JTextField tfNumero;

	public MissionDetailView(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Set after initComponents, because the button is created there.
		btnFermer.setIcon(CocktailIcones.ICON_CLOSE);
	}

	private void initComponents() {
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		tfNumero = new JTextField();
		tfMissionnaire = new JTextField();
		tfDebut = new JTextField();
		tfFin = new JTextField();
		taMotif = new JTextArea();
		// The area must exist before this line, because the scroll pane wraps that instance.
		jScrollPane1 = new JScrollPane(taMotif);
		tfCreation = new JLabel();
		tfModification = new JLabel();
		btnFermer = new JButton();

		// Hiding keeps the dialog and its contents, so it can be shown again with
		// setVisible(true).
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("Détail de la mission");
		setResizable(false);

		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText("Numéro :");
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("Missionnaire :");
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText("Début :");
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText("Fin :");
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setText("Motif :");

		tfNumero.setHorizontalAlignment(SwingConstants.CENTER);
		tfDebut.setHorizontalAlignment(SwingConstants.CENTER);
		tfFin.setHorizontalAlignment(SwingConstants.CENTER);
		// Long motives wrap at word boundaries within the 330-pixel width. They scroll vertically
		// only when they are taller than the 80-pixel pane.
		taMotif.setLineWrap(true);
		taMotif.setWrapStyleWord(true);
		// Italic 11-point Arial marks these two lines as secondary to the fields above.
		tfCreation.setFont(new Font("Arial", Font.ITALIC, 11));
		tfModification.setFont(new Font("Arial", Font.ITALIC, 11));
		btnFermer.setToolTipText("Fermer");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Four labels share a 90-wide, right-aligned column. jLabel4 ("Fin :") does not join it:
		// it sits between the two 130-wide date fields. The two info labels span 426 pixels, about
		// the label column plus the 330-wide fields, and the 48-wide close button is pushed to the
		// right by TRAILING alignment.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(layout.createSequentialGroup()
							.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(jLabel1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
								.add(jLabel2, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
								.add(jLabel3, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
								.add(jLabel5, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.RELATED)
							.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(tfNumero, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
								.add(tfMissionnaire, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)
								.add(layout.createSequentialGroup()
									.add(tfDebut, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.RELATED)
									.add(jLabel4, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.RELATED)
									.add(tfFin, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
								.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)))
						.add(tfCreation, GroupLayout.PREFERRED_SIZE, 426, GroupLayout.PREFERRED_SIZE)
						.add(tfModification, GroupLayout.PREFERRED_SIZE, 426, GroupLayout.PREFERRED_SIZE)
						.add(GroupLayout.TRAILING, btnFermer, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The field rows are baseline-aligned. The motif row uses LEADING instead, so its label
		// stays at the top of the 80-high scroll pane.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel1)
						.add(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel2)
						.add(tfMissionnaire, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel3)
						.add(tfDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(jLabel4)
						.add(tfFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(jLabel5)
						.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(tfCreation)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(tfModification)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(btnFermer, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		final java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 1024×768 screen places the 470×320 dialog at x = (1024−470)/2 = 277 and y
		// = (768−320)/2 = 224.
		setBounds((screenSize.width - 470) / 2, (screenSize.height - 320) / 2, 470, 320);
	}

	public JButton getBtnFermer() {
		return btnFermer;
	}

	public JTextField getTfNumero() {
		return tfNumero;
	}

	public JTextField getTfMissionnaire() {
		return tfMissionnaire;
	}

	public JTextField getTfDebut() {
		return tfDebut;
	}

	public JTextField getTfFin() {
		return tfFin;
	}

	public JTextArea getTaMotif() {
		return taMotif;
	}

	/**
	 * Both info getters return labels, so callers use setText and cannot make them editable.
	 */
	public JLabel getTfCreation() {
		return tfCreation;
	}

	public JLabel getTfModification() {
		return tfModification;
	}
}
