/*
 * Builds a Swing panel that shows a mission header in three columns. On the left are read-only
 * fields under labels such as Numéro, Etat, Titre, Missionnaire, Résid. Admin, Corps, Complément
 * and Payeur. In the middle are dates, hours, a wrapped motif area, observations, creator and
 * exercice. On the right is a stack of icon-only action buttons. The constructor calls
 * initComponents to create, style and lay out every widget, then calls initGui to attach icons.
 * The motif document drives a listener that rewrites the remaining-character label on each change.
 * Access rights read from the DroitsAcces singleton decide once, during construction, which action
 * buttons start enabled, and the getters and setters hand the widgets to other code.
 */
package org.zalmerix.gfcmissions.client.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;

import org.zalmerix.gfcmissions.common.droits.DroitsAcces;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The Class EnteteMissionView.
 */
public class EnteteMissionView extends JPanel  {

	/** The doc configuring the Mission Motif Field */
	private DefaultStyledDocument doc = new DefaultStyledDocument();
	
	/** The remaining label. */
	private JLabel remainingLabel = new JLabel();	
	
	/** The Constant MOTIF_MAX_SIZE. */
	private static final Integer MOTIF_MAX_SIZE = 400;
	
	/** The droits acces. */
	private DroitsAcces droitsAcces = DroitsAcces.getInstance();
	
	/** The btn ajouter. */
	private JButton btnAjouter;
	
	/** The btn annuler. */
	private JButton btnAnnuler;
	
	/** The btn dupliquer. */
	private JButton btnDupliquer;
	
	/** The btn get corps. */
	private JButton btnGetCorps;
	
	/** The btn get debut. */
	private JButton btnGetDebut;
	
	/** The btn get fin. */
	private JButton btnGetFin;
	
	/** The btn get missionnaire. */
	private JButton btnGetMissionnaire;
	
	/** The btn get payeur. */
	private JButton btnGetPayeur;
	
	/** The btn get residence. */
	private JButton btnGetResidence;
	
	/** The btn get titre. */
	private JButton btnGetTitre;
	
	/** The btn modifier. */
	private JButton btnModifier;
	
	/** The btn rechercher. */
	private JButton btnRechercher;
	
	/** The btn supprimer. */
	private JButton btnSupprimer;
	
	/** The btn valider. */
	private JButton btnValider;
	
	/** The check5 3. */
	private JCheckBox check53;
	
	/** The j label10. */
	private JLabel jLabel10;
	
	/** The j label11. */
	private JLabel jLabel11;
	
	/** The j label12. */
	private JLabel jLabel12;
	
	/** The j label13. */
	private JLabel jLabel13;
	
	/** The j label14. */
	private JLabel jLabel14;
	
	/** The j label15. */
	private JLabel jLabel15;
	
	/** The j label16. */
	private JLabel jLabel16;
	
	/** The j label17. */
	private JLabel jLabel17;
	
	/** The j label18. */
	private JLabel jLabel18;
	
	/** The j label3. */
	private JLabel jLabel3;
	
	/** The j label4. */
	private JLabel jLabel4;
	
	/** The j label7. */
	private JLabel jLabel7;
	
	/** The j label8. */
	private JLabel jLabel8;
	
	/** The j label9. */
	private JLabel jLabel9;
	
	/** The j panel1. */
	private JPanel jPanel1;
	
	/** The j panel2. */
	private JPanel jPanel2;
	
	/** The j panel3. */
	private JPanel jPanel3;
	
	/** The j scroll pane1. */
	private JScrollPane jScrollPane1;
	
	/** The ta motif. */
	private JTextArea taMotif;
	
	/** The tf complement. */
	private JTextField tfComplement;
	
	/** The tf corps. */
	private JTextField tfCorps;
	
	/** The tf createur. */
	private JTextField tfCreateur;
	
	/** The tf date debut. */
	private JTextField tfDateDebut;
	
	/** The tf date fin. */
	private JTextField tfDateFin;
	
	/** The tf etat budgetaire. */
	private JTextField tfEtatBudgetaire;
	
	/** The tf etat mission. */
	private JTextField tfEtatMission;
	
	/** The tf exercice. */
	private JTextField tfExercice;
	
	/** The tf heure debut. */
	private JTextField tfHeureDebut;
	
	/** The tf heure fin. */
	private JTextField tfHeureFin;
	
	/** The tf missionnaire. */
	private JTextField tfMissionnaire;
	
	/** The tf numero. */
	private JTextField tfNumero;
	
	/** The tf observations. */
	private JTextField tfObservations;
	
	/** The tf payeur. */
	private JTextField tfPayeur;
	
	/** The tf residence. */
	private JTextField tfResidence;
	
	/** The tf titre. */
	private JTextField tfTitre;
	
	/** The j label compteur. */
	private JLabel jLabelCompteur;
	
	/**
	 * Creates the new EnteteMissionView.
	 */
	public EnteteMissionView() {
		// Order matters here: initGui sets icons on buttons that initComponents creates, so
		// calling initGui first would throw a NullPointerException on the still-null button
		// fields.
		initComponents();
		initGui();
	}
	
	/**
	 * Update remaining label.
	 */
	private void updateCount() {
		   // Computes the count as the 400-character limit minus the current document length and
		   // writes it into remainingLabel. For example, a motif of 150 characters gives "250
		   // caractères restant(s)". It runs only from the document listener, so the label shows
		   // no text until the motif document first changes. MOTIF_MAX_SIZE is an Integer and is
		   // unboxed for the subtraction.
		   remainingLabel.setText((MOTIF_MAX_SIZE - doc.getLength()) + " caractères restant(s)");	        
	}
	
	/**
	 * Inits the components.
	 */
	private void initComponents() {
		// Every widget is created here before any is configured or added to a layout. doc and
		// remainingLabel are not among them because their field initializers create them before
		// the constructor body runs, so both already exist when this method uses them.
		jPanel1 = new JPanel();
		tfCreateur = new JTextField();
		jLabel18 = new JLabel();
		btnGetFin = new JButton();
		jLabel14 = new JLabel();
		tfObservations = new JTextField();
		tfDateFin = new JTextField();
		jLabel15 = new JLabel();
		jLabel4 = new JLabel();
		btnGetDebut = new JButton();
		tfExercice = new JTextField();
		tfDateDebut = new JTextField();
		tfHeureFin = new JTextField();
		tfHeureDebut = new JTextField();
		jScrollPane1 = new JScrollPane();
		taMotif = new JTextArea();
		jLabel16 = new JLabel();
		jLabel17 = new JLabel();
		jPanel2 = new JPanel();
		tfComplement = new JTextField();
		jLabel9 = new JLabel();
		check53 = new JCheckBox();
		btnGetTitre = new JButton();
		tfPayeur = new JTextField();
		jLabel3 = new JLabel();
		jLabel7 = new JLabel();
		jLabel11 = new JLabel();
		tfEtatBudgetaire = new JTextField();
		tfTitre = new JTextField();
		tfCorps = new JTextField();
		jLabel12 = new JLabel();
		tfNumero = new JTextField();
		jLabel8 = new JLabel();
		jLabel10 = new JLabel();
		jLabel13 = new JLabel();
		tfEtatMission = new JTextField();
		btnGetMissionnaire = new JButton();
		tfMissionnaire = new JTextField();
		tfResidence = new JTextField();
		btnGetResidence = new JButton();
		btnGetCorps = new JButton();
		btnGetPayeur = new JButton();
		jPanel3 = new JPanel();
		btnAjouter = new JButton();
		btnDupliquer = new JButton();
		btnModifier = new JButton();
		btnSupprimer = new JButton();
		btnRechercher = new JButton();
		btnValider = new JButton();
		btnAnnuler = new JButton();		
		jLabelCompteur = new JLabel();
		
		// Sets the preferred size of the whole header to 780 by 449 pixels; the outer GroupLayout
		// at the end of this method places the three inner panels inside that area.
		setPreferredSize(new Dimension(780, 449));

		// All single-line text fields in this panel are made read-only the same way, so their
		// content changes only when code sets it, for example through the getters at the end of
		// the class.
		tfCreateur.setEditable(false);
		tfCreateur.setHorizontalAlignment(SwingConstants.CENTER);

		// Font style 0 is Font.PLAIN. Labels use plain 12-point Arial, right-aligned toward their
		// field, with a dark grey foreground of 51,51,51. The labels Début, Fin, Motif, Titre,
		// Missionnaire, Résid. Admin and Payeur get a red foreground instead.
		jLabel18.setFont(new Font("Arial", 0, 12));
		jLabel18.setForeground(new Color(51, 51, 51));
		jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel18.setText("Exercice");

		// The calendar buttons carry no text; they are identified only by this tooltip and the
		// calendar icon that initGui sets.
		btnGetFin.setToolTipText("S\u00e9lection d'une date de fin");

		jLabel14.setFont(new Font("Arial", 0, 12));
		jLabel14.setForeground(new Color(255, 0, 51));
		jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel14.setText("Fin");

		tfObservations.setEditable(false);
		tfObservations.setHorizontalAlignment(SwingConstants.LEFT);

		tfDateFin.setEditable(false);
		tfDateFin.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel15.setFont(new Font("Arial", 0, 12));
		jLabel15.setForeground(new Color(255, 0, 51));
		jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel15.setText("Motif");

		jLabel4.setFont(new Font("Arial", 0, 12));
		jLabel4.setForeground(new Color(255, 0, 51));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText("D\u00e9but");

		btnGetDebut.setToolTipText("S\u00e9lection d'une date de d\u00e9but");

		tfExercice.setEditable(false);
		tfExercice.setHorizontalAlignment(SwingConstants.CENTER);

		tfDateDebut.setEditable(false);
		tfDateDebut.setHorizontalAlignment(SwingConstants.CENTER);


		// The hour fields are read-only and centered like the date fields, and they sit on the
		// same rows as the start and end dates.
		tfHeureFin.setEditable(false);
		tfHeureFin.setHorizontalAlignment(SwingConstants.CENTER);

		tfHeureDebut.setEditable(false);
		tfHeureDebut.setHorizontalAlignment(SwingConstants.CENTER);

		// The twenty columns and rows only set the area's preferred size; the scroll pane around
		// it is laid out at 318 by 79 pixels, so longer text scrolls vertically. Line wrapping
		// keeps each line inside that width.
		taMotif.setColumns(20);
		taMotif.setLineWrap(true);
		taMotif.setRows(20);
		// The filter is built with the same MOTIF_MAX_SIZE that updateCount subtracts from, so the
		// limit and the displayed count agree only while both use this one constant.
		doc.setDocumentFilter(new DocumentSizeFilter(MOTIF_MAX_SIZE));
				
		// Every kind of document event recomputes the count. Typing, deleting, pasting and text
		// set by code through setText arrive as removeUpdate or insertUpdate. changedUpdate
		// reports attribute changes that leave the length as it was, so it simply rewrites the
		// same number.
		doc.addDocumentListener(new DocumentListener() {
           public void removeUpdate(DocumentEvent e) {
        	   updateCount();
           }
           
           public void insertUpdate(DocumentEvent e) {
        	   updateCount();
           }
           
           public void changedUpdate(DocumentEvent e) {
        	   updateCount();
           }
     
         });
		// The filter and the listener are attached to doc, so doc has to become the area's
		// document. With the area's own default document, neither the limit nor the counter would
		// apply.
		taMotif.setDocument(doc);
		jScrollPane1.setViewportView(taMotif);
		
		// jLabelCompteur starts empty and nothing in this class writes to it. It shares the
		// counter row with remainingLabel and sits in the label column of jPanel1.
		jLabelCompteur.setFont(new Font("Arial", 0, 12));
		jLabelCompteur.setForeground(Color.BLACK);
		jLabelCompteur.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelCompteur.setText("");
		
		// Only the styling of remainingLabel is set here; its text comes from updateCount.
		remainingLabel.setFont(new Font("Arial", 0, 12));
		remainingLabel.setForeground(Color.GRAY);
		remainingLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		jLabel16.setFont(new Font("Arial", 0, 12));
		jLabel16.setForeground(new Color(51, 51, 51));
		jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel16.setText("Observations");

		jLabel17.setFont(new Font("Arial", 0, 12));
		jLabel17.setForeground(new Color(51, 51, 51));
		jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel17.setText("Cr\u00e9ateur");

		// jPanel1 holds the middle column. Horizontally, a label column with a preferred width of
		// 97 pixels comes first. Next come the date fields at 102 pixels, followed on the start
		// and end rows by 22-pixel calendar buttons and 59-pixel hour fields, plus the 318-pixel
		// motif scroll pane. The lower rows hold the creator field (160), the Exercice label (88,
		// growable) and the exercice field (62), along with the observations field and
		// remainingLabel at 318. The lower label group is non-resizable, so jLabelCompteur and
		// jLabel16 stretch to that group's width, which is at least the 97 pixels of jLabel17.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1Layout.createSequentialGroup()
										.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
												.add(jLabel4, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
												.add(jLabel15, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
												.add(jLabel14, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
												.add(jPanel1Layout.createSequentialGroup()
														.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
																.add(tfDateDebut, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
																.add(tfDateFin, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(LayoutStyle.RELATED)
														.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
																.add(jPanel1Layout.createSequentialGroup()
																		.add(btnGetDebut, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(tfHeureDebut, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
																.add(jPanel1Layout.createSequentialGroup()
																		.add(btnGetFin, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(tfHeureFin, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))))
												.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)))
								.add(jPanel1Layout.createSequentialGroup()
										.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
												.add(GroupLayout.LEADING, jLabelCompteur, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(GroupLayout.LEADING, jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(GroupLayout.LEADING, jLabel17, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
												.add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
														.add(tfCreateur, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(jLabel18,GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(tfExercice, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
												.add(GroupLayout.TRAILING, tfObservations, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
												.add(GroupLayout.TRAILING, remainingLabel, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE))))
				.addContainerGap()));

		
		// Vertically, the rows run top to bottom in this order: the start date with its button and
		// hour, the end date, the motif with its 79-pixel scroll pane, the counter row,
		// observations, and finally creator and exercice on one baseline. The fixed 5-pixel gap
		// above jLabel4 pushes that label down to line up with the date field beside it. The
		// trailing container gap takes up any extra height.
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1Layout.createSequentialGroup().add(5, 5, 5).add(jLabel4))
								.add(tfDateDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
										.add(tfHeureDebut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(btnGetDebut, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
										.add(tfHeureFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(btnGetFin, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
										.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
												.add(jLabel14)
												.add(tfDateFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
												.addPreferredGap(LayoutStyle.RELATED)

												.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
														.add(jLabel15)
														.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE))

														.addPreferredGap(LayoutStyle.RELATED)
														.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
																.add(jLabelCompteur)
																.add(remainingLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))

																.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
																		.add(jLabel16)
																		.add(tfObservations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))

																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
																				.add(jLabel18)
																				.add(tfExercice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.add(jLabel17)
																				.add(tfCreateur, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// Starts configuring jPanel2: read-only fields, each with a right-aligned label, five of
		// which also get a 22-pixel selection button.
		tfComplement.setEditable(false);
		tfComplement.setHorizontalAlignment(SwingConstants.LEFT);

		jLabel9.setFont(new Font("Arial", 0, 12));
		jLabel9.setForeground(new Color(255, 51, 51));
		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setText("R\u00e9sid. Admin");

		// Unlike the read-only text fields around it, check53 can be toggled by the user, and it
		// sits at the right end of the Numéro row.
		check53.setText("5/3");
		check53.setHorizontalAlignment(SwingConstants.RIGHT);

		// Like the calendar buttons, the selection buttons have no text; each is identified by its
		// tooltip and the shared selection icon from initGui.
		btnGetTitre.setToolTipText("S\u00e9lection d'un titre");

		tfPayeur.setEditable(false);
		tfPayeur.setHorizontalAlignment(SwingConstants.LEFT);

		jLabel3.setFont(new Font("Arial", 0, 12));
		jLabel3.setForeground(new Color(51, 51, 51));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText("Num\u00e9ro");

		jLabel7.setFont(new Font("Arial", 0, 12));
		jLabel7.setForeground(new Color(255, 0, 0));
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setText("Titre");

		jLabel11.setFont(new Font("Arial", 0, 12));
		jLabel11.setForeground(new Color(51, 51, 51));
		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setText("Etat");

		tfEtatBudgetaire.setEditable(false);
		tfEtatBudgetaire.setHorizontalAlignment(SwingConstants.CENTER);

		tfTitre.setEditable(false);
		tfTitre.setHorizontalAlignment(SwingConstants.LEFT);


		tfCorps.setEditable(false);
		tfCorps.setHorizontalAlignment(SwingConstants.LEFT);

		jLabel12.setFont(new Font("Arial", 0, 12));
		jLabel12.setForeground(new Color(51, 51, 51));
		jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel12.setText("Compl\u00e9ment");

		tfNumero.setEditable(false);
		tfNumero.setHorizontalAlignment(SwingConstants.CENTER);


		jLabel8.setFont(new Font("Arial", 0, 12));
		jLabel8.setForeground(new Color(255, 0, 0));
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setText("Missionnaire");

		jLabel10.setFont(new Font("Arial", 0, 12));
		jLabel10.setForeground(new Color(51, 51, 51));
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setText("Corps");

		jLabel13.setFont(new Font("Arial", 0, 12));
		jLabel13.setForeground(new Color(255, 51, 51));
		jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel13.setText("Payeur");

		tfEtatMission.setEditable(false);
		tfEtatMission.setHorizontalAlignment(SwingConstants.CENTER);

		btnGetMissionnaire.setToolTipText("S\u00e9lection d'un missionnaire");

		tfMissionnaire.setEditable(false);
		tfMissionnaire.setHorizontalAlignment(SwingConstants.LEFT);

		tfResidence.setEditable(false);
		tfResidence.setHorizontalAlignment(SwingConstants.LEFT);

		btnGetResidence.setToolTipText("S\u00e9lection d'une r\u00e9sidence");

		btnGetCorps.setToolTipText("S\u00e9lection d'un corps");

		btnGetPayeur.setToolTipText("S\u00e9lection d'un payeur");

		// Horizontally, jPanel2 has a 99-pixel label column followed by a non-resizable field
		// group. Because the group is non-resizable, its width is its members' largest preferred
		// width, normally that of the Numéro row: tfNumero (62), jLabel11 (46), tfEtatMission
		// (95), tfEtatBudgetaire (95) and check53, with related gaps between them. That row is at
		// least 298 pixels plus the check box and gaps, since 62 + 46 + 95 + 95 = 298. tfCorps,
		// tfPayeur, tfResidence, tfMissionnaire, tfTitre and tfComplement stretch to that width.
		// The selection buttons form a third column on the right.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jLabel7, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
								.add(GroupLayout.TRAILING, jLabel13, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
								.add(jLabel3, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
								.add(jLabel12, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
								.add(jLabel10, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
								.add(jLabel8, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
								.add(jLabel9, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
										.add(tfCorps)
										.add(GroupLayout.TRAILING, tfPayeur)
										.add(tfResidence)
										.add(tfMissionnaire)
										.add(tfTitre)
										.add(jPanel2Layout.createSequentialGroup()
												.add(tfNumero, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(jLabel11, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(tfEtatMission, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(tfEtatBudgetaire, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(check53))
												.add(tfComplement))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
														.add(btnGetTitre, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
														.add(btnGetMissionnaire, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
														.add(btnGetResidence, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
														.add(btnGetCorps, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
														.add(btnGetPayeur, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
														.addContainerGap())
				);
		// Vertically, the Numéro row is baseline-aligned, followed by fixed gaps of 4, 8, 7 and 12
		// pixels around the Titre and Missionnaire rows. The Titre row uses a non-resizable
		// parallel group, so jLabel7, btnGetTitre and tfTitre share one height. The final trailing
		// group aligns the 21-pixel btnGetPayeur with the bottom of the Payeur row, beneath the
		// Complément row.
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
								.add(jLabel3)
								.add(tfNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(jLabel11)
								.add(tfEtatMission, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(tfEtatBudgetaire, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(check53))
								.add(4, 4, 4)
								.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
										.add(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.TRAILING, btnGetTitre, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.TRAILING, tfTitre))
										.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
												.add(jPanel2Layout.createSequentialGroup()
														.add(8, 8, 8)
														.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
																.add(tfMissionnaire, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.add(jLabel8)))
																.add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
																		.add(7, 7, 7)
																		.add(btnGetMissionnaire, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
																		.add(12, 12, 12)
																		.add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
																				.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
																						.add(tfResidence, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																						.add(jLabel9))
																						.add(btnGetResidence, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
																						.addPreferredGap(LayoutStyle.RELATED)
																						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
																								.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
																										.add(tfCorps)
																										.add(jLabel10))
																										.add(btnGetCorps, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																										.addPreferredGap(LayoutStyle.RELATED)
																										.add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
																												.add(jPanel2Layout.createSequentialGroup()
																														.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
																																.add(jLabel12)
																																.add(tfComplement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																																.addPreferredGap(LayoutStyle.UNRELATED)
																																.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
																																		.add(jLabel13)
																																		.add(tfPayeur, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																																		.add(btnGetPayeur, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
																																		.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The action buttons also have no text; these tooltips and the icons from initGui are what
		// identify them.
		btnAjouter.setToolTipText("Ajouter une mission");
		btnDupliquer.setToolTipText("Dupliquer une mission");		
		btnModifier.setToolTipText("Modifier une mission");
		btnSupprimer.setToolTipText("Supprimer une mission");
		btnRechercher.setToolTipText("Accéder à la recherche avancée");
		btnValider.setToolTipText("Valider les modifications");
		btnAnnuler.setToolTipText("Annuler les modifications");
		
		// Rights are checked only here, while the panel is being built. When
		// nePeutPasCreerModifierDupliquerAssocierSupprimer returns true, the add, duplicate,
		// modify and delete buttons start disabled. Neither check touches the search, validate or
		// cancel buttons.
		if (droitsAcces.nePeutPasCreerModifierDupliquerAssocierSupprimer()) {
			btnAjouter.setEnabled(false);
			btnDupliquer.setEnabled(false);
			btnModifier.setEnabled(false);
			btnSupprimer.setEnabled(false);			
		}
 
		// This check runs after the disabling block so it can override it for btnAjouter alone.
		// For example, a user for whom the first check is true but peutCreerUnePreMission is also
		// true ends up with add enabled, while duplicate, modify and delete stay disabled. With
		// the two blocks swapped, the first one would disable add again.
		if (droitsAcces.peutCreerUnePreMission()||droitsAcces.peutCreerMissionPersonnelle()) {
			btnAjouter.setEnabled(true);		
		}
		
		// jPanel3 stacks the action buttons in a single column. Rechercher, Ajouter, Modifier,
		// Supprimer and Dupliquer share a non-resizable trailing group, so the first four stretch
		// to the widest preferred width among the five. Valider and Annuler sit outside that group
		// at their own preferred widths.
		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING, false)
										.add(btnRechercher, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(btnAjouter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(btnModifier, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(btnSupprimer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(btnDupliquer))
										.add(btnValider)
										.add(btnAnnuler))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		// Vertically, each action button is 22 pixels high, with a related gap between neighbours,
		// in the order search, add, modify, delete, duplicate, validate, cancel.
		jPanel3Layout.setVerticalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.add(btnRechercher, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnAjouter, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnModifier, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnSupprimer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnDupliquer, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnValider, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnAnnuler, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The outer layout places jPanel2, jPanel1 and jPanel3 from left to right, each at its
		// preferred width, with a wider unrelated gap before the button column. Any extra width
		// goes to the trailing container gap.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		// Vertically, the three panels are top-aligned at their preferred heights. The bottom
		// container gap prefers 226 pixels and can grow, so any extra height collects below the
		// panels.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(GroupLayout.LEADING, jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(GroupLayout.LEADING, jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(GroupLayout.LEADING, jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(226, Short.MAX_VALUE))
				);
	}
	
	/**
	 * Inits the GUI.
	 */
	private void initGui() {
		// Icons are the only visible content of the action and selection buttons, because
		// initComponents sets tooltips but no text on them. The two calendar buttons share
		// ICON_CALENDAR, and the five selection buttons share ICON_SELECT_16.
		btnRechercher.setIcon(CocktailIcones.ICON_LOUPE_16);
		btnAjouter.setIcon(CocktailIcones.ICON_ADD);
		btnModifier.setIcon(CocktailIcones.ICON_UPDATE);
		btnSupprimer.setIcon(CocktailIcones.ICON_DELETE);
		btnDupliquer.setIcon(CocktailIcones.ICON_DUPLICATE);
		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);			

		btnGetDebut.setIcon(CocktailIcones.ICON_CALENDAR);		
		btnGetFin.setIcon(CocktailIcones.ICON_CALENDAR);	

		btnGetTitre.setIcon(CocktailIcones.ICON_SELECT_16);
		btnGetMissionnaire.setIcon(CocktailIcones.ICON_SELECT_16);
		btnGetPayeur.setIcon(CocktailIcones.ICON_SELECT_16);
		btnGetCorps.setIcon(CocktailIcones.ICON_SELECT_16);
		btnGetResidence.setIcon(CocktailIcones.ICON_SELECT_16);
	}
	
	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnAjouter()
	 */
	public JButton getBtnAjouter() {
		// Returns the live button. Its enabled state was set from the access rights during
		// construction, so enabling or disabling it through this reference replaces that decision.
		return btnAjouter;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnAjouter(javax.swing.JButton)
	 */
	public void setBtnAjouter(JButton btnAjouter) {
		// Replacing the field changes only what the getter returns. The button already added to
		// jPanel3 stays in the layout with its icon, tooltip and enabled state. The same holds for
		// every setter in this class.
		this.btnAjouter = btnAjouter;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnDupliquer()
	 */
	public JButton getBtnDupliquer() {		
		// The same rights check that may disable add also disables duplicate, but only add can be
		// re-enabled by the second check.
		return btnDupliquer;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnDupliquer(javax.swing.JButton)
	 */
	public void setBtnDupliquer(JButton btnDupliquer) {
		this.btnDupliquer = btnDupliquer;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnGetCorps()
	 */
	public JButton getBtnGetCorps() {
		return btnGetCorps;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnGetCorps(javax.swing.JButton)
	 */
	public void setBtnGetCorps(JButton btnGetCorps) {
		this.btnGetCorps = btnGetCorps;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnGetDebut()
	 */
	public JButton getBtnGetDebut() {
		// No action listener is attached anywhere in this class, so what a click on this calendar
		// button does depends entirely on listeners added through this getter.
		return btnGetDebut;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnGetDebut(javax.swing.JButton)
	 */
	public void setBtnGetDebut(JButton btnGetDebut) {
		this.btnGetDebut = btnGetDebut;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnGetFin()
	 */
	public JButton getBtnGetFin() {
		return btnGetFin;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnGetFin(javax.swing.JButton)
	 */
	public void setBtnGetFin(JButton btnGetFin) {
		this.btnGetFin = btnGetFin;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnGetMissionnaire()
	 */
	public JButton getBtnGetMissionnaire() {
		return btnGetMissionnaire;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnGetMissionnaire(javax.swing.JButton)
	 */
	public void setBtnGetMissionnaire(JButton btnGetMissionnaire) {
		this.btnGetMissionnaire = btnGetMissionnaire;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnGetPayeur()
	 */
	public JButton getBtnGetPayeur() {
		return btnGetPayeur;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnGetPayeur(javax.swing.JButton)
	 */
	public void setBtnGetPayeur(JButton btnGetPayeur) {
		this.btnGetPayeur = btnGetPayeur;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnGetResidence()
	 */
	public JButton getBtnGetResidence() {
		return btnGetResidence;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnGetResidence(javax.swing.JButton)
	 */
	public void setBtnGetResidence(JButton btnGetResidence) {
		this.btnGetResidence = btnGetResidence;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnGetTitre()
	 */
	public JButton getBtnGetTitre() {
		return btnGetTitre;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnGetTitre(javax.swing.JButton)
	 */
	public void setBtnGetTitre(JButton btnGetTitre) {
		this.btnGetTitre = btnGetTitre;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnModifier()
	 */
	public JButton getBtnModifier() {
		return btnModifier;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnModifier(javax.swing.JButton)
	 */
	public void setBtnModifier(JButton btnModifier) {
		this.btnModifier = btnModifier;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnRechercher()
	 */
	public JButton getBtnRechercher() {
		// btnRechercher is never disabled by the rights checks in initComponents, so it starts
		// enabled for every user.
		return btnRechercher;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnRechercher(javax.swing.JButton)
	 */
	public void setBtnRechercher(JButton btnRechercher) {
		this.btnRechercher = btnRechercher;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getBtnSupprimer()
	 */
	public JButton getBtnSupprimer() {
		return btnSupprimer;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setBtnSupprimer(javax.swing.JButton)
	 */
	public void setBtnSupprimer(JButton btnSupprimer) {
		this.btnSupprimer = btnSupprimer;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getCheck53()
	 */
	public JCheckBox getCheck53() {
		// Because check53 can be toggled by the user, callers reading its selected state should
		// expect it to differ from what code last set.
		return check53;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setCheck53(javax.swing.JCheckBox)
	 */
	public void setCheck53(JCheckBox check53) {
		this.check53 = check53;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTaMotif()
	 */
	public JTextArea getTaMotif() {
		// The returned area uses doc, so text set through it passes the size filter and fires the
		// listener that refreshes the remaining count.
		return taMotif;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTaMotif(javax.swing.JTextArea)
	 */
	public void setTaMotif(JTextArea taMotif) {
		// A replacement area would not share doc, so it would have neither the filter nor the
		// counter. The original area would also stay inside jScrollPane1.
		this.taMotif = taMotif;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfComplement()
	 */
	public JTextField getTfComplement() {
		return tfComplement;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfComplement(javax.swing.JTextField)
	 */
	public void setTfComplement(JTextField tfComplement) {
		this.tfComplement = tfComplement;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfCorps()
	 */
	public JTextField getTfCorps() {
		return tfCorps;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfCorps(javax.swing.JTextField)
	 */
	public void setTfCorps(JTextField tfCorps) {
		this.tfCorps = tfCorps;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfCreateur()
	 */
	public JTextField getTfCreateur() {
		// tfCreateur is read-only, so its text can only be set by code, for example through this
		// getter.
		return tfCreateur;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfCreateur(javax.swing.JTextField)
	 */
	public void setTfCreateur(JTextField tfCreateur) {
		this.tfCreateur = tfCreateur;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfDateDebut()
	 */
	public JTextField getTfDateDebut() {
		return tfDateDebut;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfDateDebut(javax.swing.JTextField)
	 */
	public void setTfDateDebut(JTextField tfDateDebut) {
		this.tfDateDebut = tfDateDebut;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfDateFin()
	 */
	public JTextField getTfDateFin() {
		return tfDateFin;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfDateFin(javax.swing.JTextField)
	 */
	public void setTfDateFin(JTextField tfDateFin) {
		this.tfDateFin = tfDateFin;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfEtatBudgetaire()
	 */
	public JTextField getTfEtatBudgetaire() {
		return tfEtatBudgetaire;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfEtatBudgetaire(javax.swing.JTextField)
	 */
	public void setTfEtatBudgetaire(JTextField tfEtatBudgetaire) {
		this.tfEtatBudgetaire = tfEtatBudgetaire;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfEtatMission()
	 */
	public JTextField getTfEtatMission() {
		// tfEtatMission shares the Numéro row with tfEtatBudgetaire; both are read-only, centered
		// and laid out 95 pixels wide.
		return tfEtatMission;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfEtatMission(javax.swing.JTextField)
	 */
	public void setTfEtatMission(JTextField tfEtatMission) {
		this.tfEtatMission = tfEtatMission;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfExercice()
	 */
	public JTextField getTfExercice() {
		return tfExercice;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfExercice(javax.swing.JTextField)
	 */
	public void setTfExercice(JTextField tfExercice) {
		this.tfExercice = tfExercice;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfHeureDebut()
	 */
	public JTextField getTfHeureDebut() {
		return tfHeureDebut;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfHeureDebut(javax.swing.JTextField)
	 */
	public void setTfHeureDebut(JTextField tfHeureDebut) {
		this.tfHeureDebut = tfHeureDebut;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfHeureFin()
	 */
	public JTextField getTfHeureFin() {
		return tfHeureFin;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfHeureFin(javax.swing.JTextField)
	 */
	public void setTfHeureFin(JTextField tfHeureFin) {
		this.tfHeureFin = tfHeureFin;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfMissionnaire()
	 */
	public JTextField getTfMissionnaire() {
		return tfMissionnaire;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfMissionnaire(javax.swing.JTextField)
	 */
	public void setTfMissionnaire(JTextField tfMissionnaire) {
		this.tfMissionnaire = tfMissionnaire;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfNumero()
	 */
	public JTextField getTfNumero() {
		// tfNumero is read-only, centered and laid out 62 pixels wide at the start of the first
		// row of jPanel2.
		return tfNumero;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfNumero(javax.swing.JTextField)
	 */
	public void setTfNumero(JTextField tfNumero) {
		this.tfNumero = tfNumero;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfObservations()
	 */
	public JTextField getTfObservations() {
		// tfObservations is read-only, left-aligned and laid out at the same 318-pixel width as
		// the motif scroll pane.
		return tfObservations;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfObservations(javax.swing.JTextField)
	 */
	public void setTfObservations(JTextField tfObservations) {
		this.tfObservations = tfObservations;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfPayeur()
	 */
	public JTextField getTfPayeur() {
		return tfPayeur;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfPayeur(javax.swing.JTextField)
	 */
	public void setTfPayeur(JTextField tfPayeur) {
		this.tfPayeur = tfPayeur;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfResidence()
	 */
	public JTextField getTfResidence() {
		return tfResidence;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfResidence(javax.swing.JTextField)
	 */
	public void setTfResidence(JTextField tfResidence) {
		this.tfResidence = tfResidence;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#getTfTitre()
	 */
	public JTextField getTfTitre() {
		return tfTitre;
	}

	/* (non-Javadoc)
	 * @see org.zalmerix.gfcmissions.client.gui.EnteteMissionView#setTfTitre(javax.swing.JTextField)
	 */
	public void setTfTitre(JTextField tfTitre) {
		this.tfTitre = tfTitre;
	}

	/**
	 * Gets the btn annuler.
	 *
	 * @return the btn annuler
	 */
	public JButton getBtnAnnuler() {
		// btnAnnuler and btnValider are left out of both rights checks, so their enabled state is
		// whatever Swing gives a new button unless callers change it.
		return btnAnnuler;
	}

	/**
	 * Sets the btn annuler.
	 *
	 * @param btnAnnuler the new btn annuler
	 */
	public void setBtnAnnuler(JButton btnAnnuler) {
		this.btnAnnuler = btnAnnuler;
	}

	/**
	 * Gets the btn valider.
	 *
	 * @return the btn valider
	 */
	public JButton getBtnValider() {
		// btnValider carries ICON_VALID from initGui and is stacked between btnDupliquer and
		// btnAnnuler at its own preferred width.
		return btnValider;
	}

	/**
	 * Sets the btn valider.
	 *
	 * @param btnValider the new btn valider
	 */
	public void setBtnValider(JButton btnValider) {
		this.btnValider = btnValider;
	}

}
