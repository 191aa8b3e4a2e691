/*
 * Builds a modal Swing dialog for entering budget lines. The top area holds a table of
 * BudgetDisplay rows with add, delete and duplicate buttons beside it. The lower area is a form
 * with read-only budget-entity fields, empty panels that reserve room for input widgets, a quotité
 * field, a red message label and Valider/Annuler buttons. The constructor records useSifac, then
 * initComponents creates every widget, nests the GroupLayouts, packs and centres the window, and
 * then initGUI sets icons, builds the table (its five columns depend on the flag) and installs the
 * quotité document. No listeners are attached here, so callers work through the getters and feed
 * rows through setBudgetData.
 */
package org.zalmerix.gfcmissions.client.gui;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.NumberDecimalDocument;
import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.jtable.BeanJTable;
import org.zalmerix.application.client.swing.jtable.BeanTableModel;
import org.zalmerix.application.client.swing.jtable.BeanTableModelColumnInfo;
import org.zalmerix.application.client.tools.CocktailIcones;
import org.zalmerix.application.common.utilities.CocktailFormats;
import org.zalmerix.gfcmissions.client.budget.BudgetDisplay;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends JDialog directly, so an instance is the window itself. It is modal, and closing it
 * disposes it rather than only hiding it, because both initComponents and initGUI set
 * DISPOSE_ON_CLOSE.
 */
public class SaisieBudgetGeneriqueView extends JDialog {

	private static final Logger LOGGER = LoggerFactory
			.getLogger(SaisieBudgetGeneriqueView.class);

	// Gestion JTable avec BeansJTable
	protected BeanJTable<BudgetDisplay> budgetJTable;

	/**
	 * Read only in initGUI, where it chooses between the two column sets of the table. Changing it
	 * after construction has no effect on the screen, because nothing rebuilds the table later.
	 */
	private boolean useSifac;

	/**
	 * Five small buttons (add, duplicate, both selection buttons, delete) are pinned at 24x24 in
	 * initComponents and receive only their icons in initGUI. They do nothing until a caller
	 * attaches listeners through the getters.
	 */
	private javax.swing.JButton boutonAjouter;
	private javax.swing.JButton boutonDupliquer;
	private javax.swing.JButton boutonSelectEBOperation;
	private javax.swing.JButton boutonSelectEBOperationSifac;
	private javax.swing.JButton boutonSupprimer;
	/**
	 * The two dialog buttons have no fixed size of their own. panelSaisieBudget fixes them
	 * horizontally at 109 for Annuler and 112 for Valider, using PREFERRED_SIZE as both minimum
	 * and maximum.
	 */
	private javax.swing.JButton btnAnnuler;
	private javax.swing.JButton btnValider;
	/**
	 * The numbered labels carry only fixed captions. jLabel1 goes with tfEBOperation, jLabel2 with
	 * Destination, jLabel3 with Code analytique and jLabel4 with Quotité. jLabel5 to 7 caption the
	 * three rows of panelGfcMissions, and jLabel8 to 10 caption the C.F., C.C. and Opération
	 * fields.
	 */
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel10;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JLabel jLabel8;
	private javax.swing.JLabel jLabel9;
	/**
	 * Sits in the form's last row beside the buttons and is the only element of that row that
	 * stretches. It starts with no text, so any message has to be written through
	 * getLabelInformationSaisie.
	 */
	private javax.swing.JLabel labelInformationSaisie;
	private javax.swing.JPanel panelActionsBudget;
	/**
	 * The panels named panelAutocomplete are created empty. Each one's GroupLayout holds only a
	 * gap, so the panel reserves screen space for a widget that this class never creates.
	 */
	private javax.swing.JPanel panelAutocompleteCodeAnalytique;
	private javax.swing.JPanel panelAutocompleteCodeMarche;
	private javax.swing.JPanel panelAutocompleteDestination;
	private javax.swing.JPanel panelAutocompleteModePaiement;
	private javax.swing.JPanel panelAutocompletePlanComptable;
	private javax.swing.JPanel panelCodeAnalytique;
	/**
	 * Holds the Mode de paiement, Plan comptable and Code achat rows. It is exposed under the name
	 * getPanelKiwi.
	 */
	private javax.swing.JPanel panelGfcMissions;
	/**
	 * Given a BorderLayout in initComponents, then passed with the sortable model to the
	 * BeanJTable constructor in initGUI.
	 */
	private javax.swing.JPanel panelJTableBudget;
	private javax.swing.JPanel panelListeBudget;
	private javax.swing.JPanel panelSaisieBudget;

	/**
	 * Both EB rows, this one and pnlEBOpeSifac, are placed in the form together. Nothing in this
	 * class hides either of them according to useSifac; only the table columns follow the flag.
	 */
	private javax.swing.JPanel pnlEBOpeNonSifac;

	/**
	 * Shows the selection as three separate read-only fields (C.F., C.C., Opération) and has its
	 * own selection button.
	 */
	private javax.swing.JPanel pnlEBOpeSifac;

	/**
	 * tfCC, tfCF, tfEBOperation and tfOpeSifac are made non-editable in initComponents. Their text
	 * therefore changes only when code calls setText on them through the getters.
	 */
	private javax.swing.JTextField tfCC;

	private javax.swing.JTextField tfCF;

	private javax.swing.JTextField tfEBOperation;
	private javax.swing.JTextField tfOpeSifac;

	/**
	 * The form's only free-typing field. initGUI replaces its document after construction.
	 */
	private javax.swing.JTextField tfQuotite;

	/**
	 * The order of the calls is required. useSifac must be stored before initGUI reads it, and
	 * initComponents must run first because initGUI calls methods on widgets it creates. With the
	 * two calls swapped, the first line of initGUI would throw a NullPointerException on
	 * boutonAjouter.
	 */
	public SaisieBudgetGeneriqueView(boolean useSifac) {
		this.useSifac = useSifac;
		// rendre la dialogue modal
		this.setModal(true);
		initComponents();

		initGUI();

	}

	/**
	 * Finishes the set-up after initComponents has packed the window. Setting icons after pack
	 * does not change the small buttons, because their preferred size is pinned at 24x24. Valider
	 * and Annuler are held at 109 and 112 wide by their layout constraints.
	 */
	private void initGUI() {
		boutonAjouter.setIcon(CocktailIcones.ICON_ADD);
		boutonSupprimer.setIcon(CocktailIcones.ICON_DELETE);
		boutonDupliquer.setIcon(CocktailIcones.ICON_RENOUVELER);
		boutonSelectEBOperation.setIcon(CocktailIcones.ICON_WHY);
		boutonSelectEBOperationSifac.setIcon(CocktailIcones.ICON_WHY);

		btnValider.setIcon(CocktailIcones.ICON_VALID);
		btnAnnuler.setIcon(CocktailIcones.ICON_CANCEL);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// Gestion JTable
		List<BeanTableModelColumnInfo> attributesToDisplay = Lists.newArrayList();

		// Sifac set: C.F., C.C. and Opération read from entiteBudgetaire, then Destination and
		// Quotité. The widths are 200+200+200+300+100, which totals 1000.
		if (useSifac) {
			attributesToDisplay = 
					/* CF */
					Arrays.asList(new BeanTableModelColumnInfo[] {
							new BeanTableModelColumnInfo("entiteBudgetaire.uniteBudgetaire", "C.F.", SwingConstants.LEFT,
									200, false, null),
							new BeanTableModelColumnInfo("entiteBudgetaire.centreResponsabilite", "C.C.", SwingConstants.LEFT,
									200, false, null),
							new BeanTableModelColumnInfo("entiteBudgetaire.sousCR", "Op\u00e9ration", SwingConstants.LEFT,
									200, false, null),
							new BeanTableModelColumnInfo("destinationDepense.codeEtAbreviation", "Destination",
									SwingConstants.LEFT, 300, false, null),
							new BeanTableModelColumnInfo("quotite", "Quotit\u00e9", SwingConstants.RIGHT, 100, false,
									CocktailFormats.FORMAT_DECIMAL) });
		} else {
			// Non-Sifac set: the entity in a single 300-wide E.B column, Opération read from
			// operation rather than from entiteBudgetaire, then Destination, Code analytique and
			// Quotité. The widths are 300+200+200+200+100, also 1000. Only this set has a code
			// analytique column.
			attributesToDisplay = 
					/* UB/CR */
					Arrays.asList(new BeanTableModelColumnInfo[] {
							new BeanTableModelColumnInfo("entiteBudgetaire.ubCrSousCr", "E.B", SwingConstants.LEFT,
									300, false, null),
							new BeanTableModelColumnInfo("operation.opeNumero", "Op\u00e9ration", SwingConstants.LEFT,
									200, false, null),
							new BeanTableModelColumnInfo("destinationDepense.codeEtAbreviation", "Destination",
									SwingConstants.LEFT, 200, false, null),
							new BeanTableModelColumnInfo("codeAnalytique.codeCodeAnalytique", "Code analytique",
									SwingConstants.LEFT, 200, false, null),
							new BeanTableModelColumnInfo("quotite", "Quotit\u00e9", SwingConstants.RIGHT, 100, false,
									CocktailFormats.FORMAT_DECIMAL) });
		}
		// The bean model starts from a new empty list, so the table shows no rows until
		// setBudgetData is called. In both sets only Quotité has a format
		// (CocktailFormats.FORMAT_DECIMAL) and right alignment; every other column passes null as
		// its format.
		TableSorter tableModelTri = new TableSorter(new BeanTableModel(BudgetDisplay.class, new ArrayList(),
				attributesToDisplay));
		// budgetJTable is assigned only here, so getBudgetJTable and setBudgetData depend on
		// initGUI having run. The constructor ensures that it has.
		budgetJTable = new BeanJTable(tableModelTri, panelJTableBudget);

		// Gestion champ saisie quotité
		tfQuotite.setHorizontalAlignment(SwingConstants.RIGHT);
		// setDocument replaces the field's text model, so listeners registered on the previous
		// document stop hearing edits. Any DocumentListener must therefore be added to
		// tfQuotite.getDocument() after construction. Which text the field accepts is decided
		// inside NumberDecimalDocument.
		tfQuotite.setDocument(new NumberDecimalDocument(3, 2));
	}

	/**
	 * Creates every widget first, then lays out each inner panel before the panel that contains
	 * it, and the content pane last. It ends with pack and centring, which happen before initGUI
	 * installs the icons and the table.
	 */
	private void initComponents() {

		panelListeBudget = new javax.swing.JPanel();
		panelJTableBudget = new javax.swing.JPanel();
		panelActionsBudget = new javax.swing.JPanel();
		boutonAjouter = new javax.swing.JButton();
		boutonSupprimer = new javax.swing.JButton();
		boutonDupliquer = new javax.swing.JButton();
		panelSaisieBudget = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		panelAutocompleteDestination = new javax.swing.JPanel();
		tfQuotite = new javax.swing.JTextField();
		panelGfcMissions = new javax.swing.JPanel();
		jLabel7 = new javax.swing.JLabel();
		panelAutocompleteCodeMarche = new javax.swing.JPanel();
		jLabel6 = new javax.swing.JLabel();
		panelAutocompleteModePaiement = new javax.swing.JPanel();
		jLabel5 = new javax.swing.JLabel();
		panelAutocompletePlanComptable = new javax.swing.JPanel();
		btnValider = new javax.swing.JButton();
		btnAnnuler = new javax.swing.JButton();
		labelInformationSaisie = new javax.swing.JLabel();
		pnlEBOpeNonSifac = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		tfEBOperation = new javax.swing.JTextField();
		boutonSelectEBOperation = new javax.swing.JButton();
		pnlEBOpeSifac = new javax.swing.JPanel();
		jLabel8 = new javax.swing.JLabel();
		tfCF = new javax.swing.JTextField();
		tfCC = new javax.swing.JTextField();
		jLabel9 = new javax.swing.JLabel();
		tfOpeSifac = new javax.swing.JTextField();
		jLabel10 = new javax.swing.JLabel();
		boutonSelectEBOperationSifac = new javax.swing.JButton();
		panelCodeAnalytique = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		panelAutocompleteCodeAnalytique = new javax.swing.JPanel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Saisie des donn\u00e9es budg\u00e9taires");

		// With BorderLayout, one component added without constraints goes to the centre and fills
		// the whole panel. Nothing is added to this panel here.
		panelJTableBudget.setLayout(new java.awt.BorderLayout());

		boutonAjouter.setToolTipText("Ajouter un budget");
		// Minimum, maximum and preferred size are all 24x24, which keeps the button square
		// whatever icon initGUI sets later. The other four small buttons use the same three
		// settings.
		boutonAjouter.setMaximumSize(new java.awt.Dimension(24, 24));
		boutonAjouter.setMinimumSize(new java.awt.Dimension(24, 24));
		boutonAjouter.setPreferredSize(new java.awt.Dimension(24, 24));
		
		boutonSupprimer.setToolTipText("Supprimer du budget");
		boutonSupprimer.setMaximumSize(new java.awt.Dimension(24, 24));
		boutonSupprimer.setMinimumSize(new java.awt.Dimension(24, 24));
		boutonSupprimer.setPreferredSize(new java.awt.Dimension(24, 24));
		
		boutonDupliquer.setToolTipText("Dupliquer un budget");
		boutonDupliquer.setMaximumSize(new java.awt.Dimension(24, 24));
		boutonDupliquer.setMinimumSize(new java.awt.Dimension(24, 24));
		boutonDupliquer.setPreferredSize(new java.awt.Dimension(24, 24));

		// Horizontally the three buttons share a single column, so the order they are listed in
		// does not matter. Vertically they stack as Ajouter, Supprimer, Dupliquer.
		javax.swing.GroupLayout panelActionsBudgetLayout = new javax.swing.GroupLayout(panelActionsBudget);
		panelActionsBudget.setLayout(panelActionsBudgetLayout);
		panelActionsBudgetLayout
				.setHorizontalGroup(panelActionsBudgetLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(boutonSupprimer, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(boutonDupliquer, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(boutonAjouter, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE));
		// The closing gap (0 minimum, 141 preferred, no maximum) takes up any extra height, which
		// keeps the three buttons together at the top of the column.
		panelActionsBudgetLayout.setVerticalGroup(panelActionsBudgetLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelActionsBudgetLayout.createSequentialGroup()
						.addComponent(boutonAjouter, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(boutonSupprimer, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(boutonDupliquer, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(0, 141, Short.MAX_VALUE)));

		// The table panel prefers 709 points of width and has no maximum, so it takes all spare
		// width. The actions column to its right keeps its preferred width.
		javax.swing.GroupLayout panelListeBudgetLayout = new javax.swing.GroupLayout(panelListeBudget);
		panelListeBudget.setLayout(panelListeBudgetLayout);
		panelListeBudgetLayout.setHorizontalGroup(panelListeBudgetLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						panelListeBudgetLayout
								.createSequentialGroup()
								.addComponent(panelJTableBudget, javax.swing.GroupLayout.DEFAULT_SIZE, 709,
										Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(panelActionsBudget, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		// Vertically the table panel prefers 225 and may grow without limit. panelActionsBudget is
		// stretched to the same height, and its 141 gap absorbs the difference.
		panelListeBudgetLayout.setVerticalGroup(panelListeBudgetLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						panelListeBudgetLayout
								.createSequentialGroup()
								.addGroup(
										panelListeBudgetLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(panelJTableBudget, javax.swing.GroupLayout.DEFAULT_SIZE,
														225, Short.MAX_VALUE)
												.addComponent(panelActionsBudget, javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap()));

		// Font style 1 is Font.BOLD and 0 is Font.PLAIN. Captions use bold Arial 12, aligned right
		// so their text ends against the field beside them.
		jLabel2.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("Destination :");

		jLabel4.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setText("Quotit\u00e9 :");

		// The 394x32 preferred size is not used. panelSaisieBudget places this panel with explicit
		// PREFERRED_SIZE bounds, which fixes it at 542x25.
		panelAutocompleteDestination.setPreferredSize(new java.awt.Dimension(394, 32));

		javax.swing.GroupLayout panelAutocompleteDestinationLayout = new javax.swing.GroupLayout(
				panelAutocompleteDestination);
		panelAutocompleteDestination.setLayout(panelAutocompleteDestinationLayout);
		// The panel has no children, so its layout is a single gap of 542 by 25 that may grow. The
		// gap only gives the empty panel a size.
		panelAutocompleteDestinationLayout.setHorizontalGroup(panelAutocompleteDestinationLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 542, Short.MAX_VALUE));
		panelAutocompleteDestinationLayout.setVerticalGroup(panelAutocompleteDestinationLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 25, Short.MAX_VALUE));

		// The text is plain Arial 14, larger than the 12-point captions. initGUI sets the right
		// alignment a second time.
		tfQuotite.setFont(new java.awt.Font("Arial", 0, 14));
		tfQuotite.setHorizontalAlignment(SwingConstants.RIGHT);

		jLabel7.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setText("Code achat :");

		// panelGfcMissions overrides the 394x32 here too: it makes this panel 540 wide and fixes
		// it at 23 high.
		panelAutocompleteCodeMarche.setPreferredSize(new java.awt.Dimension(394, 32));

		javax.swing.GroupLayout panelAutocompleteCodeMarcheLayout = new javax.swing.GroupLayout(
				panelAutocompleteCodeMarche);
		panelAutocompleteCodeMarche.setLayout(panelAutocompleteCodeMarcheLayout);
		panelAutocompleteCodeMarcheLayout.setHorizontalGroup(panelAutocompleteCodeMarcheLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 540, Short.MAX_VALUE));
		panelAutocompleteCodeMarcheLayout.setVerticalGroup(panelAutocompleteCodeMarcheLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 23, Short.MAX_VALUE));

		jLabel6.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setText("Plan comptable :");

		// In panelGfcMissions this panel has 27 as its minimum, preferred and maximum height, so
		// it stays exactly 27 high.
		panelAutocompleteModePaiement.setPreferredSize(new java.awt.Dimension(394, 32));

		javax.swing.GroupLayout panelAutocompleteModePaiementLayout = new javax.swing.GroupLayout(
				panelAutocompleteModePaiement);
		panelAutocompleteModePaiement.setLayout(panelAutocompleteModePaiementLayout);
		panelAutocompleteModePaiementLayout.setHorizontalGroup(panelAutocompleteModePaiementLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 540, Short.MAX_VALUE));
		panelAutocompleteModePaiementLayout.setVerticalGroup(panelAutocompleteModePaiementLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 27, Short.MAX_VALUE));

		jLabel5.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setText("Mode de paiement :");

		// Its row in panelGfcMissions is a non-resizable parallel group, so the panel stays at the
		// preferred height of 27 even though its maximum is unbounded.
		panelAutocompletePlanComptable.setPreferredSize(new java.awt.Dimension(394, 32));

		javax.swing.GroupLayout panelAutocompletePlanComptableLayout = new javax.swing.GroupLayout(
				panelAutocompletePlanComptable);
		panelAutocompletePlanComptable.setLayout(panelAutocompletePlanComptableLayout);
		panelAutocompletePlanComptableLayout.setHorizontalGroup(panelAutocompletePlanComptableLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 540, Short.MAX_VALUE));
		panelAutocompletePlanComptableLayout.setVerticalGroup(panelAutocompletePlanComptableLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 27, Short.MAX_VALUE));

		// The labels form a trailing-aligned column 129 wide, and the three autocomplete panels
		// form a second column 540 wide. The second column's group is created non-resizable, so
		// the panels keep 540, and extra width goes to the label column and to the trailing
		// container gap (46 preferred, no maximum).
		javax.swing.GroupLayout panelGfcMissionsLayout = new javax.swing.GroupLayout(panelGfcMissions);
		panelGfcMissions.setLayout(panelGfcMissionsLayout);
		panelGfcMissionsLayout
				.setHorizontalGroup(panelGfcMissionsLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panelGfcMissionsLayout
										.createSequentialGroup()
										.addGroup(
												panelGfcMissionsLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
														.addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 129,
																Short.MAX_VALUE)
														.addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, 129,
																Short.MAX_VALUE)
														.addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 129,
																Short.MAX_VALUE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelGfcMissionsLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addComponent(panelAutocompleteCodeMarche,
																javax.swing.GroupLayout.DEFAULT_SIZE, 540,
																Short.MAX_VALUE)
														.addComponent(panelAutocompleteModePaiement,
																javax.swing.GroupLayout.DEFAULT_SIZE, 540,
																Short.MAX_VALUE)
														.addComponent(panelAutocompletePlanComptable,
																javax.swing.GroupLayout.DEFAULT_SIZE, 540,
																Short.MAX_VALUE)).addContainerGap(46, Short.MAX_VALUE)));
		// From top to bottom the rows are Mode de paiement 27, Plan comptable 27 and Code achat
		// 23, followed by a fixed gap of 25, with a zero gap at the very top. Together they take
		// 102 of the 124 points that panelSaisieBudget fixes for this panel, and the two UNRELATED
		// gaps get their size from LayoutStyle.
		panelGfcMissionsLayout.setVerticalGroup(panelGfcMissionsLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				panelGfcMissionsLayout
						.createSequentialGroup()
						.addGap(0, 0, 0)
						.addGroup(
								panelGfcMissionsLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(panelAutocompleteModePaiement, 27, 27,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 27,
												javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								panelGfcMissionsLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addComponent(panelAutocompletePlanComptable, javax.swing.GroupLayout.DEFAULT_SIZE, 27,
												Short.MAX_VALUE)
										.addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								panelGfcMissionsLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 23,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(panelAutocompleteCodeMarche, javax.swing.GroupLayout.PREFERRED_SIZE,
												23, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addGap(25, 25, 25)));

		// The text is plain Arial 15. Both buttons get their icons from initGUI.
		btnValider.setFont(new java.awt.Font("Arial", 0, 15));
		btnValider.setText("Valider");

		btnAnnuler.setFont(new java.awt.Font("Arial", 0, 15));
		btnAnnuler.setText("Annuler");

		// Uses plain Arial 12 in pure red (RGB 255, 0, 0). No text is set here, so the label stays
		// empty until a caller writes to it.
		labelInformationSaisie.setFont(new java.awt.Font("Arial", 0, 12));
		labelInformationSaisie.setForeground(new java.awt.Color(255, 0, 0));

		// The zero preferred height does not collapse this row. panelSaisieBudget gives the panel
		// an explicit preferred size of 729 wide and 47 high, and those values take precedence
		// over this one.
		pnlEBOpeNonSifac.setPreferredSize(new java.awt.Dimension(653, 0));

		jLabel1.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setText("EB/Op\u00e9ration :");

		// Read-only, so the EB/Opération value only arrives through
		// getTfEBOperation().setText(...).
		tfEBOperation.setEditable(false);
		tfEBOperation.setFont(new java.awt.Font("Arial", 0, 14));

		boutonSelectEBOperation.setToolTipText("");
		boutonSelectEBOperation.setMaximumSize(new java.awt.Dimension(24, 24));
		boutonSelectEBOperation.setMinimumSize(new java.awt.Dimension(24, 24));
		boutonSelectEBOperation.setPreferredSize(new java.awt.Dimension(24, 24));

		javax.swing.GroupLayout pnlEBOpeNonSifacLayout = new javax.swing.GroupLayout(pnlEBOpeNonSifac);
		pnlEBOpeNonSifac.setLayout(pnlEBOpeNonSifacLayout);
		// The caption is fixed at 129, the same width as the other caption columns. The text field
		// prefers 546 and takes any extra width, while the 24-point button keeps its size.
		pnlEBOpeNonSifacLayout.setHorizontalGroup(pnlEBOpeNonSifacLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				pnlEBOpeNonSifacLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 129,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(tfEBOperation, javax.swing.GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(boutonSelectEBOperation, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		// Vertically the button sits below a container gap and may stretch from 25. The text field
		// and caption share a baseline 13 points below the top, and a fixed 11 closes the row.
		pnlEBOpeNonSifacLayout.setVerticalGroup(pnlEBOpeNonSifacLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				pnlEBOpeNonSifacLayout
						.createSequentialGroup()
						.addGroup(
								pnlEBOpeNonSifacLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addGroup(
												pnlEBOpeNonSifacLayout
														.createSequentialGroup()
														.addContainerGap()
														.addComponent(boutonSelectEBOperation,
																javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
										.addGroup(
												javax.swing.GroupLayout.Alignment.LEADING,
												pnlEBOpeNonSifacLayout
														.createSequentialGroup()
														.addGap(13, 13, 13)
														.addGroup(
																pnlEBOpeNonSifacLayout
																		.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
																		.addComponent(tfEBOperation,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(jLabel1)))).addGap(11, 11, 11)));

		// As with pnlEBOpeNonSifac, the zero height is replaced by the explicit preferred size
		// that panelSaisieBudget gives this panel: 719 wide and 39 high.
		pnlEBOpeSifac.setPreferredSize(new java.awt.Dimension(587, 0));

		jLabel8.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setText("C.F. :");

		// The three Sifac fields are read-only and centre their text, so a caller fills each one
		// through its getter.
		tfCF.setEditable(false);
		tfCF.setFont(new java.awt.Font("Arial", 0, 14));
		tfCF.setHorizontalAlignment(SwingConstants.CENTER);

		tfCC.setEditable(false);
		tfCC.setFont(new java.awt.Font("Arial", 0, 14));
		tfCC.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel9.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setText("C.C. :");

		tfOpeSifac.setEditable(false);
		tfOpeSifac.setFont(new java.awt.Font("Arial", 0, 14));
		tfOpeSifac.setHorizontalAlignment(SwingConstants.CENTER);

		jLabel10.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setText("Op\u00e9ration :");

		boutonSelectEBOperationSifac.setToolTipText("");
		boutonSelectEBOperationSifac.setMaximumSize(new java.awt.Dimension(24, 24));
		boutonSelectEBOperationSifac.setMinimumSize(new java.awt.Dimension(24, 24));
		boutonSelectEBOperationSifac.setPreferredSize(new java.awt.Dimension(24, 24));

		javax.swing.GroupLayout pnlEBOpeSifacLayout = new javax.swing.GroupLayout(pnlEBOpeSifac);
		pnlEBOpeSifac.setLayout(pnlEBOpeSifacLayout);
		// Left to right, the widths are fixed: caption 118, C.F. 109, caption 60, C.C. 125,
		// Opération field 144, then the button and a 14 gap. The Opération caption, preferring 83,
		// is the only component that can grow. The sized parts add up to 677
		// (118+109+60+125+83+144+24+14) before the spacing gaps, and any extra width widens that
		// caption, not the fields.
		pnlEBOpeSifacLayout
				.setHorizontalGroup(pnlEBOpeSifacLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								pnlEBOpeSifacLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, 118,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(tfCF, javax.swing.GroupLayout.PREFERRED_SIZE,
												109, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 60,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(tfCC, javax.swing.GroupLayout.PREFERRED_SIZE,
												125, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel10, javax.swing.GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(tfOpeSifac, javax.swing.GroupLayout.PREFERRED_SIZE,
												144, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(boutonSelectEBOperationSifac, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(14, 14, 14)));
		// An 11-point gap tops the row. tfOpeSifac and the button each get a container gap beneath
		// them. tfCC shares a baseline with the C.C. and Opération captions, tfCF shares one with
		// its caption, and 4 points follow.
		pnlEBOpeSifacLayout.setVerticalGroup(pnlEBOpeSifacLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				pnlEBOpeSifacLayout
						.createSequentialGroup()
						.addGap(11, 11, 11)
						.addGroup(
								pnlEBOpeSifacLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(
												pnlEBOpeSifacLayout
														.createSequentialGroup()
														.addComponent(tfOpeSifac, javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap())
										.addGroup(
												pnlEBOpeSifacLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																pnlEBOpeSifacLayout
																		.createSequentialGroup()
																		.addComponent(boutonSelectEBOperationSifac,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE).addContainerGap())
														.addGroup(
																pnlEBOpeSifacLayout
																		.createSequentialGroup()
																		.addGroup(
																				pnlEBOpeSifacLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addGroup(
																								pnlEBOpeSifacLayout
																										.createParallelGroup(
																												javax.swing.GroupLayout.Alignment.BASELINE)
																										.addComponent(tfCC,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(jLabel9)
																										.addComponent(jLabel10))
																						.addGroup(
																								pnlEBOpeSifacLayout
																										.createParallelGroup(
																												javax.swing.GroupLayout.Alignment.BASELINE)
																										.addComponent(tfCF,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addComponent(jLabel8)))
																		.addGap(4, 4, 4))))));

		// Unlike the other captions, this one uses style 0 (plain) instead of bold.
		jLabel3.setFont(new java.awt.Font("Arial", 0, 12));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText("Code analytique :");

		// Its own gap and panelCodeAnalytique's layout both settle the size: that layout fixes the
		// panel at exactly 542 by 25.
		panelAutocompleteCodeAnalytique.setPreferredSize(new java.awt.Dimension(394, 32));

		javax.swing.GroupLayout panelAutocompleteCodeAnalytiqueLayout = new javax.swing.GroupLayout(
				panelAutocompleteCodeAnalytique);
		panelAutocompleteCodeAnalytique.setLayout(panelAutocompleteCodeAnalytiqueLayout);
		panelAutocompleteCodeAnalytiqueLayout.setHorizontalGroup(panelAutocompleteCodeAnalytiqueLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 542, Short.MAX_VALUE));
		panelAutocompleteCodeAnalytiqueLayout.setVerticalGroup(panelAutocompleteCodeAnalytiqueLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 25, Short.MAX_VALUE));

		javax.swing.GroupLayout panelCodeAnalytiqueLayout = new javax.swing.GroupLayout(panelCodeAnalytique);
		panelCodeAnalytique.setLayout(panelCodeAnalytiqueLayout);
		// The row is a 1-point lead, the 129 caption, the panel fixed at 542, and a trailing
		// container gap of 43 that can grow.
		panelCodeAnalytiqueLayout.setHorizontalGroup(panelCodeAnalytiqueLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				panelCodeAnalytiqueLayout
						.createSequentialGroup()
						.addGap(1, 1, 1)
						.addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 129,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(panelAutocompleteCodeAnalytique, javax.swing.GroupLayout.PREFERRED_SIZE, 542,
								javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(43, Short.MAX_VALUE)));
		// Container gaps sit above and below a 25-high row. panelSaisieBudget then fixes the whole
		// panel at 40 high.
		panelCodeAnalytiqueLayout.setVerticalGroup(panelCodeAnalytiqueLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				panelCodeAnalytiqueLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								panelCodeAnalytiqueLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(panelAutocompleteCodeAnalytique, javax.swing.GroupLayout.PREFERRED_SIZE,
												25, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
						.addContainerGap()));

		// Most rows share one leading column placed after a container gap. There are two
		// exceptions: panelCodeAnalytique sits in its own sequential group after its own container
		// gap, and pnlEBOpeNonSifac starts right at the panel edge, relying on the container gap
		// inside it.
		javax.swing.GroupLayout panelSaisieBudgetLayout = new javax.swing.GroupLayout(panelSaisieBudget);
		panelSaisieBudget.setLayout(panelSaisieBudgetLayout);
		// In the bottom row a 46-point lead comes first, then the message label, which prefers 425
		// and absorbs extra width, then Annuler at 109 and Valider at 112, both fixed, and finally
		// 3 points.
		panelSaisieBudgetLayout
				.setHorizontalGroup(panelSaisieBudgetLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panelSaisieBudgetLayout
										.createSequentialGroup()
										.addGroup(
												panelSaisieBudgetLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																panelSaisieBudgetLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addGroup(
																				panelSaisieBudgetLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addGroup(
																								panelSaisieBudgetLayout
																										.createSequentialGroup()
																										.addComponent(
																												jLabel4,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												129,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(
																												tfQuotite,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												95,
																												javax.swing.GroupLayout.PREFERRED_SIZE))
																						.addComponent(
																								panelGfcMissions,
																								javax.swing.GroupLayout.Alignment.TRAILING,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addGroup(
																								panelSaisieBudgetLayout
																										.createSequentialGroup()
																										.addComponent(
																												jLabel2,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												129,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(
																												panelAutocompleteDestination,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												542,
																												javax.swing.GroupLayout.PREFERRED_SIZE))
																						.addComponent(
																								pnlEBOpeSifac,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								719, Short.MAX_VALUE)
																						.addGroup(
																								javax.swing.GroupLayout.Alignment.TRAILING,
																								panelSaisieBudgetLayout
																										.createSequentialGroup()
																										.addGap(46, 46, 46)
																										.addComponent(
																												labelInformationSaisie,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												425,
																												Short.MAX_VALUE)
																										.addGap(18, 18, 18)
																										.addComponent(
																												btnAnnuler,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												109,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(
																												btnValider,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												112,
																												javax.swing.GroupLayout.PREFERRED_SIZE)
																										.addGap(3, 3, 3))))
														.addGroup(
																panelSaisieBudgetLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(panelCodeAnalytique,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addComponent(pnlEBOpeNonSifac, javax.swing.GroupLayout.DEFAULT_SIZE,
																729, Short.MAX_VALUE)).addContainerGap()));
		// From top to bottom: EB/Opération row 47, Sifac row 39, Destination row 25, a 1-point
		// gap, the code analytique panel fixed at 40, and the quotité row on one baseline (caption
		// 32, field 22). Then come an 11 gap, panelGfcMissions fixed at 124, an 18 gap, and the
		// message label beside the two buttons.
		panelSaisieBudgetLayout.setVerticalGroup(panelSaisieBudgetLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				panelSaisieBudgetLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(pnlEBOpeNonSifac, javax.swing.GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(pnlEBOpeSifac, javax.swing.GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								panelSaisieBudgetLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 25,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(panelAutocompleteDestination, javax.swing.GroupLayout.PREFERRED_SIZE, 25,
												javax.swing.GroupLayout.PREFERRED_SIZE))
						.addGap(1, 1, 1)
						.addComponent(panelCodeAnalytique, javax.swing.GroupLayout.PREFERRED_SIZE,
								40, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								panelSaisieBudgetLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 32,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(tfQuotite, javax.swing.GroupLayout.PREFERRED_SIZE, 22,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(11, 11, 11)
						.addComponent(panelGfcMissions, javax.swing.GroupLayout.PREFERRED_SIZE, 124,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addGroup(
								panelSaisieBudgetLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(labelInformationSaisie, javax.swing.GroupLayout.DEFAULT_SIZE, 27,
												Short.MAX_VALUE)
										.addGroup(
												panelSaisieBudgetLayout
														.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(btnValider).addComponent(btnAnnuler)))
						.addContainerGap()));

		// panelListeBudget spans the full width and takes every extra point of height.
		// panelSaisieBudget is held at its preferred height and keeps a fixed 10-point gap on its
		// right, so making the dialog taller enlarges only the table area.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(panelListeBudget, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(panelSaisieBudget, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(10, 10, 10)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(panelListeBudget, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(panelSaisieBudget, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		// pack sizes the window from the preferred sizes above. It has to run before
		// setLocationRelativeTo(null), which centres the window on screen using its current size;
		// an unpacked window would be placed by a size it does not yet have.
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Returns the table built in initGUI. Since the constructor always runs initGUI, the value is
	 * set on every constructed dialog.
	 */
	public BeanJTable<BudgetDisplay> getBudgetJTable() {
		return budgetJTable;
	}

	/**
	 * This getter and those below return the live widgets themselves, so callers attach their
	 * listeners and set text directly on what they receive.
	 */
	public JButton getBoutonAjouter() {
		return boutonAjouter;
	}

	public JButton getBoutonDupliquer() {
		return boutonDupliquer;
	}

	public JButton getBoutonSelectEBOperation() {
		return boutonSelectEBOperation;
	}

	public JButton getBoutonSupprimer() {
		return boutonSupprimer;
	}

	public JButton getBtnAnnuler() {
		return btnAnnuler;
	}

	public JButton getBtnValider() {
		return btnValider;
	}

	public JPanel getPanelActionsBudget() {
		return panelActionsBudget;
	}

	public JPanel getPanelAutocompleteCodeAnalytique() {
		return panelAutocompleteCodeAnalytique;
	}

	public JPanel getPanelAutocompleteCodeMarche() {
		return panelAutocompleteCodeMarche;
	}

	public JPanel getPanelAutocompleteDestination() {
		return panelAutocompleteDestination;
	}

	public JPanel getPanelAutocompleteModePaiement() {
		return panelAutocompleteModePaiement;
	}

	public JPanel getPanelAutocompletePlanComptable() {
		return panelAutocompletePlanComptable;
	}

	public JPanel getPanelJTableBudget() {
		return panelJTableBudget;
	}

	/**
	 * Returns panelGfcMissions, the panel holding the Mode de paiement, Plan comptable and Code
	 * achat rows.
	 */
	public JPanel getPanelKiwi() {
		return panelGfcMissions;
	}

	public JPanel getPanelListeBudget() {
		return panelListeBudget;
	}

	public JPanel getPanelSaisieBudget() {
		return panelSaisieBudget;
	}

	/**
	 * The only way this field's text changes is through setText on the returned field, since the
	 * user cannot edit it.
	 */
	public JTextField getTfEBOperation() {
		return tfEBOperation;
	}

	/**
	 * The returned field already carries the NumberDecimalDocument installed by initGUI, so
	 * listeners must be attached to that document.
	 */
	public JTextField getTfQuotite() {
		return tfQuotite;
	}

	/**
	 * Passes the list to the BeanTableModel that initGUI wrapped in the TableSorter, so the rows
	 * enter beneath the sorting layer. It relies on budgetJTable, which exists only once initGUI
	 * has run.
	 */
	public void setBudgetData(List<BudgetDisplay> budgets) {
		this.budgetJTable.getBeanTableModel().setData(budgets);
	}

	public javax.swing.JLabel getLabelInformationSaisie() {
		return labelInformationSaisie;
	}

	/**
	 * Both EB rows are exposed so a caller can show or hide the one that suits its mode. This
	 * class never changes the visibility of either.
	 */
	public javax.swing.JPanel getPnlEBOpeNonSifac() {
		return pnlEBOpeNonSifac;
	}

	public javax.swing.JPanel getPnlEBOpeSifac() {
		return pnlEBOpeSifac;
	}

	/**
	 * tfCC, tfCF and tfOpeSifac are non-editable, so their getters are the only way to put values
	 * into them.
	 */
	public javax.swing.JTextField getTfCC() {
		return tfCC;
	}

	public javax.swing.JTextField getTfCF() {
		return tfCF;
	}

	public javax.swing.JTextField getTfOpeSifac() {
		return tfOpeSifac;
	}

	/**
	 * The Sifac row's selection button. It gets its icon in initGUI and has no listener attached
	 * in this class.
	 */
	public javax.swing.JButton getBoutonSelectEBOperationSifac() {
		return boutonSelectEBOperationSifac;
	}

	/**
	 * Returns the whole code analytique row, caption included. getPanelAutocompleteCodeAnalytique,
	 * by contrast, returns only the empty inner panel.
	 */
	public javax.swing.JPanel getPanelCodeAnalytique() {
		return panelCodeAnalytique;
	}

}
