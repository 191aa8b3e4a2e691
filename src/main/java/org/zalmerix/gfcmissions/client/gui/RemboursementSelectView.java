/*
 * A modal dialog for entering a refund. It has two combos (refund group and detail), a label for
 * extra information, and amount, reason and observation fields, plus Valider and Annuler buttons.
 * The constructor builds and lays out the widgets, then initGui sets the button icons. Outside
 * code fills the combos and label and reads the fields through the getters; Annuler gets no
 * listener in this class. main opens one instance on its own, under a new frame, and ends the
 * program when that dialog's window is closed.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A dialog rather than a frame, so it can be modal over the frame passed to the constructor.
 */
public class RemboursementSelectView extends javax.swing.JDialog {

	private static final Logger LOGGER = LoggerFactory.getLogger(RemboursementSelectView.class);
	
    private JButton btnAnnuler;
    private JButton btnValider;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel lblComplement;
    /**
     * Starts with four string items. Nothing in this class replaces them, so callers load the real
     * choices through getPopupGroupe.
     */
    private JComboBox popupGroupe;
    private JComboBox popupType;
    private JTextField tfMontant;
    private JTextField tfMotif;
    private JTextField tfObservations;

    /**
     * Creates new form RemboursementSelectView
     */
    public RemboursementSelectView(java.awt.Frame parent, boolean modal) {
        // When modal is true, a call to setVisible(true) on this dialog does not return until the
        // dialog is hidden or disposed, so the caller can read the fields right afterwards.
        super(parent, modal);
        initComponents();
        initGui();
    }

    private void initComponents() {
        btnValider = new JButton();
        btnAnnuler = new JButton();
        jLabel2 = new JLabel();
        tfMontant = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        tfMotif = new JTextField();
        tfObservations = new JTextField();
        popupGroupe = new JComboBox<>();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        popupType = new JComboBox<>();
        lblComplement = new JLabel();

        // Unlike RelancesView, this class adds no window listener, so the close box does nothing
        // unless the caller adds one, as main does.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Saisie d'un remboursement (Billets)");
        // Fixed size, so the 676 x 294 bounds set at the end of initComponents are final. The
        // fields that are allowed to grow in the layout therefore stay at their preferred widths.
        setResizable(false);

        btnValider.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnValiderActionPerformed(evt);
            }
        });

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Montant :");

        // The amount is right-aligned, while reason and observations below are left-aligned.
        tfMontant.setHorizontalAlignment(SwingConstants.RIGHT);

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Motif :");

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Observations :");

        tfMotif.setHorizontalAlignment(SwingConstants.LEFT);

        tfObservations.setHorizontalAlignment(SwingConstants.LEFT);

        popupGroupe.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Type de remboursement :");

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Détail :");

        popupType.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        lblComplement.setText("jLabel1");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels take a fixed width (161 for the first, 187 for the others) and the fields follow
        // them. The combos have a minimum of 0 and can grow up to the preferred 449, while the
        // amount field stays fixed at 78. lblComplement is pushed right by 193 pixels so that it
        // lines up roughly with the field column: the 187-pixel labels plus the small related gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(36, 36, 36)
                        .add(jLabel5, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(popupGroupe, 0, 449, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(jLabel6, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(popupType, 0, 449, Short.MAX_VALUE))
                            .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(193, 193, 193)
                                .add(lblComplement, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE))))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(layout.createSequentialGroup()
                                .add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(btnValider, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                            .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(GroupLayout.TRAILING, jLabel2, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(tfObservations, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                                    .add(tfMotif, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, tfMontant, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))))))
                .addContainerGap())
        );
        // Rows from top to bottom: group combo, detail combo, complement label, amount, reason,
        // observations, buttons. The gap under the label is at least 27 pixels and the only one
        // allowed to stretch, so any spare height ends up there.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(popupGroupe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(popupType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6))
                .add(14, 14, 14)
                .add(lblComplement)
                .addPreferredGap(LayoutStyle.RELATED, 27, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(tfMontant, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(tfMotif, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(tfObservations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnValider, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Centres the dialog with integer division. On a 1280 x 1024 screen, x = (1280-676)/2 =
        // 302 and y = (1024-294)/2 = 365.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-676)/2, (screenSize.height-294)/2, 676, 294);
    }

    private void btnValiderActionPerformed(ActionEvent evt) {

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the dialog on the event dispatch thread, where Swing components are
        // meant to be created.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new, never-shown frame serves as the owner. Modal is true, so setVisible
                // blocks inside this Runnable until the dialog closes.
                RemboursementSelectView dialog = new RemboursementSelectView(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // With DO_NOTHING_ON_CLOSE this listener is the only thing that reacts to
                        // the close box, and it ends the whole JVM rather than just disposing the
                        // dialog.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Runs after initComponents, because the buttons must exist before icons can be set on them.
     */
    private void initGui() {
   		btnValider.setIcon(CocktailIcones.ICON_VALID);
    	btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
	}

	/**
	 * Getters return the live components. The setters only swap the field, so a component passed
	 * in is not added to the layout and does not replace what the user sees.
	 */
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

	public JTextField getTfMontant() {
		return tfMontant;
	}

	public void setTfMontant(JTextField tfMontant) {
		this.tfMontant = tfMontant;
	}

	public JTextField getTfMotif() {
		return tfMotif;
	}

	public void setTfMotif(JTextField tfMotif) {
		this.tfMotif = tfMotif;
	}

	public JTextField getTfObservations() {
		return tfObservations;
	}

	public void setTfObservations(JTextField tfObservations) {
		this.tfObservations = tfObservations;
	}

	public JComboBox getPopupGroupe() {
		return popupGroupe;
	}

	public void setPopupGroupe(JComboBox popupGroupe) {
		this.popupGroupe = popupGroupe;
	}

	public JComboBox getPopupType() {
		return popupType;
	}

	public void setPopupType(JComboBox popupType) {
		this.popupType = popupType;
	}

	public JLabel getLblComplement() {
		return lblComplement;
	}

	public void setLblComplement(JLabel lblComplement) {
		this.lblComplement = lblComplement;
	}
}
