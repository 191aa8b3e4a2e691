/*
 * Builds a non-resizable, screen-centred dialog, titled for entering or changing the meal rate,
 * where a user picks a zone, types validity start and end dates and an amount, then presses
 * Annuler or Valider. initComponents creates the widgets, sets their text, wires their listeners
 * and places them with GroupLayout. initGui then adds button icons, and that order is required.
 * Other code works with the same on-screen components through the protected fields or the getters.
 */
package org.zalmerix.gfcmissions.client.gui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The warning for a Serializable JDialog subclass that has no serialVersionUID is suppressed.
 */
@SuppressWarnings("serial")
public class SaisieTauxRepasView extends javax.swing.JDialog {
    private static final Logger LOGGER = LoggerFactory.getLogger(SaisieTauxRepasView.class);

    /**
     * These widgets are protected, so subclasses and classes in this package can use them directly
     * as well as through the accessors.
     */
    protected JButton btAnnuler;
    protected JTextField tfDateFin;
    protected JButton btnValider;
    protected JTextField tfDateDebut;
    protected JTextField tfMontant;
    protected JComboBox zones;
    private JLabel jLabel7;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JLabel jLabel1;

    /**
     * When modal is true, showing the dialog blocks the calling thread's setVisible(true) until
     * the window goes away.
     */
    public SaisieTauxRepasView(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // initGui dereferences btnValider and btAnnuler, so calling it before initComponents would
        // throw a NullPointerException.
        initGui();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        tfDateDebut = new JTextField();
        tfMontant = new JTextField();
        btnValider = new JButton();
        btAnnuler = new JButton();
        jLabel7 = new JLabel();
        zones = new JComboBox<>();
        jLabel3 = new JLabel();
        tfDateFin = new JTextField();

        // The title-bar close button disposes the dialog rather than hiding it or exiting the
        // application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Saisie / Modification du taux des repas");
        setResizable(false);

        // Right alignment together with the fixed 149 px label width below puts every colon at the
        // same x position.
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Montant :");

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Validité à  partir du :");

        tfDateDebut.setHorizontalAlignment(SwingConstants.CENTER);

        btnValider.setText("Valider");
        btnValider.setToolTipText("Valider la saisie");
        btnValider.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValiderActionPerformed(evt);
            }
        });

        btAnnuler.setText("Annuler");
        btAnnuler.setToolTipText("Annuler la saisie");
        btAnnuler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btAnnulerActionPerformed(evt);
            }
        });

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Zone :");

        // The combo box starts with four fixed strings, and its listener runs on every selection
        // change, whether made by the user or by code.
        zones.setModel(new DefaultComboBoxModel<String>(
            new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zones.setToolTipText("Zone de remboursement");
        zones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zonesActionPerformed(evt);
            }
        });

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Au :");

        tfDateFin.setHorizontalAlignment(SwingConstants.CENTER);

        // The swing-layout constants -2 and -1 mean PREFERRED_SIZE and DEFAULT_SIZE, so (c, -2,
        // 103, -2) locks a date field at 103 px.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels form a left column 149 px wide, and fields follow after a related gap. zones may
        // stretch from 0 px, with 196 px preferred, while tfMontant takes its width from its
        // non-resizable row group. A 58 px gap closes the field rows on the right, and the two 96
        // px buttons are pushed to the right edge, Annuler first.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createParallelGroup(GroupLayout.LEADING)
                                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                    .add(jLabel7, -2, 149, -2)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(zones, 0, 196, Short.MAX_VALUE))
                                .add(layout.createSequentialGroup()
                                    .add(jLabel2, -2, 149, -2)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(tfDateDebut, -2, 103, -2)))
                            .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                    .add(jLabel1, -2, 149, -2)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(tfMontant))
                                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                    .add(jLabel3, -2, 149, -2)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(tfDateFin, -2, 103, -2))))
                        .add(58, 58, 58))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(btAnnuler, -2, 96, -2)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnValider, -2, 96, -2)
                        .addContainerGap()))));
        // Rows run zone, start date, end date, amount, then buttons, with fixed gaps of 28, 22 and
        // 43 px. The gap between the two dates is the only one that can grow, with 33 px as its
        // preferred size.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(28, 28, 28)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(zones, -2, -1, -2))
                .add(22, 22, 22)
                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(tfDateDebut)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED, 33, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(tfDateFin)
                    .add(jLabel3))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(tfMontant, -2, -1, -2))
                .add(43, 43, 43)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnValider)
                    .add(btAnnuler))
                .addContainerGap()));

        // The window is pinned at 433×290 and centred using integer division. On a 1366×768
        // screen, x = (1366-433)/2 = 466 and y = (768-290)/2 = 239.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-433)/2, (screenSize.height-290)/2, 433, 290);
    }

    private void btnValiderActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btAnnulerActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void zonesActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Opens a modal dialog on the event dispatch thread with a throwaway JFrame owner. A listener
     * calls System.exit(0) when the window is closed, so the process does not keep running.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                SaisieVehiculeView dialog = new SaisieVehiculeView(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    public JButton getBtAnnuler() {
        return btAnnuler;
    }

    /**
     * Assigning a new component here does not swap it into the dialog: the displayed widget and
     * its listener stay in place. This applies to every setter in this class.
     */
    public void setBtAnnuler(JButton btAnnuler) {
        this.btAnnuler = btAnnuler;
    }

    public JTextField getTfDateFin() {
        return tfDateFin;
    }

    public void setTfDateFin(JTextField tfDateFin) {
        this.tfDateFin = tfDateFin;
    }

    public JButton getBtnValider() {
        return btnValider;
    }

    public void setBtnValider(JButton btnValider) {
        this.btnValider = btnValider;
    }

    public JTextField getTfDateDebut() {
        return tfDateDebut;
    }

    public void setTfDateDebut(JTextField tfDateDebut) {
        this.tfDateDebut = tfDateDebut;
    }

    public JTextField getTfMontant() {
        return tfMontant;
    }

    public void setTfMontant(JTextField tfMontant) {
        this.tfMontant = tfMontant;
    }

    public JComboBox getZones() {
        return zones;
    }

    public void setZones(JComboBox zones) {
        this.zones = zones;
    }

    /**
     * The icon constants are applied to the already created buttons and keep their existing text
     * and tooltips.
     */
    private void initGui() {
        btnValider.setIcon(CocktailIcones.ICON_VALID);
        btAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
    }
}
