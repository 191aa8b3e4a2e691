/*
 * Builds a fixed-size dialog, titled for entering or changing the nightly rate, with a zone combo
 * box, start and end validity dates, an amount field and Annuler/Valider buttons. The constructor
 * first creates, labels, wires and lays out every widget in initComponents, then sets the button
 * icons in initGui. Other code reads the entered values and attaches behaviour through the
 * protected fields or the getters, which return the live components shown on screen.
 */
package org.zalmerix.gfcmissions.client.gui;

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
 * JDialog is Serializable and no serialVersionUID is declared, so the matching compiler warning is
 * silenced here.
 */
@SuppressWarnings("serial")
public class SaisieTauxNuiteesView extends javax.swing.JDialog {
	private static final Logger LOGGER = LoggerFactory.getLogger(SaisieTauxNuiteesView.class);

	/**
	 * Protected, so subclasses and package code can reach these widgets directly as well as
	 * through the getters.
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
     * With modal true, a caller's setVisible(true) blocks until the dialog is closed or disposed,
     * which is standard Swing behaviour.
     */
    public SaisieTauxNuiteesView(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initGui must run second because it calls setIcon on the buttons, which stay null until
        // initComponents creates them.
        initComponents();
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

        // Closing from the title bar only disposes this window, so the JVM keeps running unless
        // the caller's own listener exits it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Saisie / Modification du taux des nuitées");
        setResizable(false);

        // Every label is right-aligned and later pinned to the same 149 px width, so the colons
        // line up against the fields.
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

        // The model starts with four fixed strings, and a JComboBox fires its action listener on
        // each selection change, including programmatic ones.
        zones.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zones.setToolTipText("Zone de remboursement");
        zones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zonesActionPerformed(evt);
            }
        });

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Au :");

        tfDateFin.setHorizontalAlignment(SwingConstants.CENTER);

        // In swing-layout's GroupLayout, -2 is PREFERRED_SIZE and -1 is DEFAULT_SIZE, so add(c,
        // -2, 149, -2) fixes a component at exactly 149 px wide.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Each row is a 149 px label, a related gap, then a field: zones ranges from 0 to
        // unlimited width with 196 preferred, and both date fields are fixed at 103 px. A 58 px
        // strip follows on the right, and the button row is right-aligned with Annuler before
        // Valider, each 96 px wide.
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
        // Top to bottom: a 28 px margin, zone, 22 px, start date, a gap that can stretch from 33
        // px, end date, an unrelated gap, amount, 43 px, then the buttons. Only the stretchable
        // gap can take up height beyond the preferred sizes.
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

        // setBounds overrides the size the layout would compute and centres the 433×290 window on
        // the default screen with integer division. On a 1920×1080 screen, x = (1920-433)/2 = 743
        // and y = (1080-290)/2 = 395.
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
     * Creates and shows the dialog on the event dispatch thread with a new, never-shown JFrame as
     * owner. Closing that window ends the whole JVM through System.exit(0).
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
	 * Only the field changes: the old button stays in the layout with its listener, and the new
	 * one is never added to the content pane. The same holds for every setter below.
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
	 * Icons come from shared constants and sit next to the button text set in initComponents.
	 */
	private void initGui() {
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btAnnuler.setIcon(CocktailIcones.ICON_CANCEL);
	}
}
