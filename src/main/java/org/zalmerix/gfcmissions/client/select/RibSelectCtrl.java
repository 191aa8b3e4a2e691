/*
 * Shows a modal dialog listing the valid bank details of a supplier and returns the row the user
 * picks. The constructor runs initGUI, which builds the sorted display group, the column model, a
 * sorting wrapper and the table. It then runs initView, which puts that table in the dialog with
 * Cancel and Select buttons. getRib fills the display group from FinderRibfour and shows the
 * dialog. Once Select, Cancel or a double-click disposes the dialog, it reads the display group's
 * selection. One instance is kept through sharedInstance.
 */
package org.zalmerix.gfcmissions.client.select;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.application.client.swing.TableSorter;
import org.zalmerix.application.client.swing.ZEOTable;
import org.zalmerix.application.client.swing.ZEOTableModel;
import org.zalmerix.application.client.swing.ZEOTableModelColumn;
import org.zalmerix.application.client.swing.ZUiUtil;
import org.zalmerix.gfcmissions.client.finder.FinderRibfour;
import org.zalmerix.gfcmissions.client.metier.grhum.EOFournis;
import org.zalmerix.gfcmissions.client.metier.grhum.EORib;
import org.zalmerix.gfcmissions.common.utilities.CocktailConstantes;
import org.zalmerix.gfcmissions.common.utilities.CocktailIcones;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RibSelectCtrl {
	private static final Logger LOGGER = LoggerFactory.getLogger(RibSelectCtrl.class);

	/**
	 * Built on the first sharedInstance call; the editing context passed on later calls is
	 * ignored.
	 */
	private static RibSelectCtrl sharedInstance;
	private EOEditingContext ec;

	protected JDialog mainWindow;
	protected JFrame	mainFrame;
	private EODisplayGroup eod;

	private ZEOTable	myEOTable;
	private ZEOTableModel myTableModel;
	private TableSorter myTableSorter;

	protected ActionCancel actionCancel = new ActionCancel();
	protected ActionSelect	actionSelect = new ActionSelect();

	protected JPanel viewTable;

	public RibSelectCtrl(EOEditingContext editingContext)	{
		super();

		ec = editingContext;

		// initGUI must run first, because initView places the viewTable panel that initGUI fills.
		initGUI();
		initView();	
	}

	public static RibSelectCtrl sharedInstance(EOEditingContext editingContext) {
		if (sharedInstance == null) {
			sharedInstance = new RibSelectCtrl(editingContext);
		}

		return sharedInstance;
	}

	public void initView()	{

		// The third argument makes the dialog modal, so show in getRib blocks until a button or a
		// double-click disposes it.
		mainWindow = new JDialog(mainFrame,"RIBs",true);

		viewTable.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));

		ArrayList arrayList = new ArrayList();
		arrayList.add(actionCancel);
		arrayList.add(actionSelect);

		JPanel panelButtons = ZUiUtil.buildGridLine(ZUiUtil.getButtonListFromActionList(
				arrayList, 115, 23));
		panelButtons.setBorder(BorderFactory.createEmptyBorder(2,0,0,0));

		// construction de la vue principale
		JPanel panelSouth = new JPanel(new BorderLayout());
		panelSouth.setBorder(BorderFactory.createEmptyBorder(3,0,0,0));
		panelSouth.add(new JSeparator(), BorderLayout.NORTH);
		panelSouth.add(panelButtons, BorderLayout.EAST);

		JPanel mainView = new JPanel(new BorderLayout());
		mainView.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		// pack sizes the dialog from this 700 by 150 preferred size plus the separator and button
		// row below it.
		mainView.setPreferredSize(new Dimension(700, 150));
		mainView.add(viewTable, BorderLayout.CENTER );
		mainView.add(panelSouth, BorderLayout.SOUTH );

		mainWindow.setContentPane(mainView);
		mainWindow.pack();

	}
	/**
	 * Fourni le rib du fournisseur sélectionné
	 */
	public EORib getRib(EOFournis fournis)	{
		// updater le modèle
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Replacing the array with this supplier's valid RIBs drops the rows from an earlier call.
		eod.setObjectArray(FinderRibfour.findRibsValidesForFournis(ec, fournis));
		myEOTable.updateData();

		// selectionner un item à partir de la recherche
		ZUiUtil.centerWindow(mainWindow);
		mainWindow.show();

		// The result is whatever the display group has selected when the dialog closes, or null if
		// no row is selected.
		if (eod.selectedObject() != null)	{
			return (EORib)eod.selectedObject();
		}
		else
			return null;
	}


	public void initGUI()	{
		eod = new EODisplayGroup();
		// Set once, before any data arrives, so rows are ordered by ribValide descending until the
		// user sorts by a header.
		eod.setSortOrderings(new NSArray(new EOSortOrdering("ribValide", EOSortOrdering.CompareDescending)));
		viewTable = new JPanel();

		// Order matters: the columns bind to eod, created above, and initTable wraps
		// myTableSorter, which initTableModel creates.
		initTableModel();
		initTable();

		myEOTable.setBackground(CocktailConstantes.COLOR_FOND_NOMENCLATURES);
		myEOTable.setSelectionBackground(CocktailConstantes.COLOR_SELECT_NOMENCLATURES);
		myEOTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		viewTable.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		viewTable.removeAll();
		viewTable.setLayout(new BorderLayout());
		viewTable.add(new JScrollPane(myEOTable), BorderLayout.CENTER);
	}

	private void initTable() {
		myEOTable = new ZEOTable(myTableSorter);
		// Handing the sorter the table header lets header clicks reorder the rows.
		myTableSorter.setTableHeader(myEOTable.getTableHeader());

		// Its double-click closes the dialog like Select; selection changes need no handling
		// because getRib reads the display group directly.
		myEOTable.addListener(new ListenerTypeCredit());
	}

	private void initTableModel() {
		Vector myCols = new Vector();

		// Each column reads a key path from the display group's objects; banque.bic and
		// banque.domiciliation go through the bank relationship.
		ZEOTableModelColumn col = new ZEOTableModelColumn(eod,"ribValide","V",20);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"iban","Iban",120);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"banque.bic","Bic",60);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"banque.domiciliation","Domiciliation",145);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"ribEtab","Banque",40);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"ribGuich","Guichet",40);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"ribNum","Compte",100);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"ribCle","Clé",25);
		col.setAlignment(SwingConstants.CENTER);
		myCols.add(col);		
		col = new ZEOTableModelColumn(eod,"ribTitco","Titulaire",125);
		col.setAlignment(SwingConstants.LEFT);
		myCols.add(col);		


		// The sorter wraps the model, and initTable builds the table on the sorter rather than on
		// the model.
		myTableModel = new ZEOTableModel(eod,myCols);
		myTableSorter = new TableSorter(myTableModel);
	}

	///////////////////////////////	A C T I O N S //////////////////////////////////////////////

	public final class ActionSelect extends AbstractAction {
		public ActionSelect() {
			super("Sélectionner");
			this.putValue(AbstractAction.SMALL_ICON, CocktailIcones.ICON_VALID);
		}

		public void actionPerformed(ActionEvent e) {
			// Closing is enough: the selection stays in the display group for getRib to return.
			mainWindow.dispose();
		}
	}


	public final class ActionCancel extends AbstractAction {
		public ActionCancel() {
			super("Annuler");
			this.putValue(AbstractAction.SMALL_ICON, CocktailIcones.ICON_CANCEL);
		}

		public void actionPerformed(ActionEvent e) {
			myTableModel.fireTableDataChanged();
			mainWindow.dispose();
		}
	}

	private class ListenerTypeCredit implements ZEOTable.ZEOTableListener	{
		public void onDbClick() {
			// Same effect as the Select button.
			mainWindow.dispose();
		}
		public void onSelectionChanged() {
		}
	}


}
