/*
 * Shows device inventory rows in a sortable table with a View Details button beneath it, and opens
 * a details dialog for the single selected row. The constructor builds the popup menu first, then
 * the model, sorter and table, then the button. A selection listener keeps the button and popup
 * item enabled only when exactly one row is selected. Selected view rows are mapped back through
 * the sorter to model rows before any data is read, so results stay correct after the user
 * re-sorts.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.common.gui.SortedTableCellRenderer;
import com.syrerio.dms.common.gui.TableSorter;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
	A table and a button panel below the table for viewing details.
 */
public class InventoryTablePanel  extends JPanel implements ActionListener {
	
	public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private	static final	String	copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private TableSorter sortModel;
	private KTable table;
	private	Component	compToCenter;
	private Component afterTable;
	/**
	 * Holds the unsorted data; the table shows it only through sortModel, so any row index taken
	 * from the table must be converted before use here.
	 */
	private InventoryTableModel invModel = null;
	private JPopupMenu popup;
	private JMenuItem menuItem;
	private Dimension minSize;
	private JButton detailsButton;
	///////////////////////////////////////////////////////////////////
	public InventoryTablePanel( ArrayList	columnInfo,
								Dimension	theMinSize,
								Component	center,
								ArrayList 	deviceIDs,
								ArrayList   deviceNames,
								long		dcID ) {

		// minimum size of details box
		minSize = theMinSize;

		// Passed on to each details dialog opened by viewDetails.
		compToCenter = center;

		// popup menu first
		setupPopupMenu();
	
		//construct table
		setupTable( columnInfo, deviceIDs, deviceNames, dcID );
		// Must follow setupTable, because the Tab action is registered on the table it creates.
		setupTabbing();

		setLayout(new BorderLayout());

		JComponent tablePanel = getTablePanel();
		add(tablePanel, BorderLayout.CENTER);

		JComponent buttonPanel = getButtonPanel();
		add(buttonPanel, BorderLayout.SOUTH);

		// Sets the first enabled state before any selection event arrives; with no rows selected,
		// the button and menu item start disabled.
		checkButtonEnablement();
		ListSelectionListener myListener = new MyListSelectionListener();
		// Keeps the button and popup item enabled state in step with every later selection change.
		addListSelectionListenerToTable( myListener );

		// this will be the component that receives focus if
		// user hits tab after last row of table
		// which should be the view details button on this panel
		setAfterTableComponent( detailsButton );
	}
	///////////////////////////////////////////////////////////////////
	public	InventoryTableModel	getModel()
	{
		return invModel;
	}
	///////////////////////////////////////////////////////////////////
	private JComponent getTablePanel() {
		// The small viewport and scroll pane sizes let the surrounding layout stretch the table
		// rather than forcing a large minimum.
		table.setPreferredScrollableViewportSize(new Dimension(70,5));

		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(150,70));
		scrollPane.setAlignmentX(LEFT_ALIGNMENT);

		JPanel tablePanel = new JPanel();
		tablePanel.setAlignmentX(LEFT_ALIGNMENT);
		tablePanel.setLayout(new BorderLayout());
		tablePanel.add(scrollPane, BorderLayout.CENTER);
		tablePanel.setBorder(new EmptyBorder(10,10,5,10));

		return tablePanel;
	}
	///////////////////////////////////////////////////////////////////
	private void setupTable( ArrayList columnInfo, ArrayList deviceIDs, ArrayList deviceNames, long dcID )
	{
		// the model
		invModel = new InventoryTableModel( columnInfo, deviceIDs, deviceNames, dcID );

		// the sorter
		sortModel = new TableSorter(invModel);
	
		// the table
		table = new KTable(sortModel);
		// Relies on setupPopupMenu having run first; otherwise popup is still null and the table
		// gets no context menu.
		table.setComponentPopupMenu(popup);
		// With auto-resize off, the preferred widths set in initColumnSizes are kept and a
		// horizontal scroll bar appears when columns overflow.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		//We want the header to be sortable
		TableCellRenderer headerRenderer =
			new SortedTableCellRenderer();
	
		Enumeration e = table.getColumnModel().getColumns();
		TableColumn column;
	
		while (e.hasMoreElements()) {
			column = (TableColumn)e.nextElement();
			// One shared renderer is used for every header so the header can show sort state.
			column.setHeaderRenderer(headerRenderer);
		}
	
		sortModel.addMouseListenerToHeaderInTable(table);
	
		// Starts the display sorted ascending on column 0, so view order can differ from model
		// order from the start.
		sortModel.sortByColumn(0, Sortable.COLUMN_ASCENDING); // sort by first column
	
		// renderer to display dates
        table.setDefaultRenderer(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass, new DateCellRenderer());		
		
	}
	///////////////////////////////////////////////////////////////////
	/**
		Sets each column's preferred width from the width of its
		header plus a margin.
	*/
	private void initColumnSizes(JTable table, AbstractTableModel model) {
		Component comp = null;
		int headerWidth = 0;
		TableCellRenderer headerRenderer =
					table.getTableHeader().getDefaultRenderer();
	
		Enumeration columns = table.getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			TableColumn column = (TableColumn) columns.nextElement();
	
			// A null table is passed to the renderer because only the header text's preferred size
			// is needed.
			comp = headerRenderer.getTableCellRendererComponent(
							null, column.getHeaderValue(),
							false, false, 0, 0);
			headerWidth = comp.getPreferredSize().width;
			// Adds a 20 pixel margin; a header whose text needs 80 pixels gets a preferred width
			// of 100.
			headerWidth = headerWidth + 20;

			column.setPreferredWidth(headerWidth);
	
		}
	}
	///////////////////////////////////////////////////////////////////
	private void setupPopupMenu() {
		menuItem = new JMenuItem(ConsoleMessageBundleUtils.getString("viewDetails", "View Details"));
		// The panel itself handles this item; actionPerformed checks the event source against
		// menuItem.
		menuItem.addActionListener(this);
	
		popup = new JPopupMenu();
		popup.add(menuItem);
	}
	///////////////////////////////////////////////////////////////////
	private void setupTabbing() {
		ActionListener tabListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				// Moves focus out of the table when the selection is on the last row or the table
				// is empty. With 3 rows and row 2 selected, 2 >= 2 sends focus to afterTable. With
				// no selection the row is -1, so the first row is selected.
				if(row >= table.getRowCount() - 1) {
					afterTable.requestFocus();
				} else {
					table.setRowSelectionInterval(row + 1, row + 1);
				}
			}
		};
		// Registered WHEN_FOCUSED so Tab steps through rows while the table has focus, instead of
		// running the default Tab handling.
		table.registerKeyboardAction(tabListener, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), JComponent.WHEN_FOCUSED);
	}
	///////////////////////////////////////////////////////////////////
	/**
		returns a panel that contains the View Details button
	*/
	private JComponent getButtonPanel()
	{
		// Must exist before the constructor calls checkButtonEnablement and
		// setAfterTableComponent, which both use detailsButton.
		detailsButton = new JButton(ConsoleMessageBundleUtils.getString("viewDetails", "View Details"));
		detailsButton.setMnemonic(ConsoleMessageBundleUtils.getChar("viewDetailsButtonMnemonic", "V"));

		detailsButton.addActionListener(new DetailsButtonActionListener());

		ArrayList list = new ArrayList();
		list.add(detailsButton);

		return ButtonUtils.getHorizontalButtonPanel(list);
	}
	///////////////////////////////////////////////////////////////////
	protected void setTableData( ArrayList   tableData )
	{
        ((InventoryTableModel)sortModel.getModel()).updateData( tableData );
		// Column widths are recomputed after every data update from the header text alone, so cell
		// contents do not affect them.
		initColumnSizes(table, sortModel);	
	}
	///////////////////////////////////////////////////////////////////
	protected void setAfterTableComponent( Component c ) {
		// Used by the Tab action when focus leaves the table's last row; the constructor sets it
		// to the details button.
		afterTable = c;
	}
	///////////////////////////////////////////////////////////////////
	protected int	getSelectedRowCountOfTable() {
		return table.getSelectedRowCount();
	}
	///////////////////////////////////////////////////////////////////
	protected void addListSelectionListenerToTable( ListSelectionListener l ) {
		table.getSelectionModel().addListSelectionListener( l );
	}
	///////////////////////////////////////////////////////////////////
	protected void clearSelectionOfTable() {
		table.clearSelection();
	}
	///////////////////////////////////////////////////////////////////
	/*
	 Implements ActionListener
	 Part of ActionListener interface
	*/
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == menuItem) {
			viewDetails();
		}
	}
	///////////////////////////////////////////////////////////////////
	public void viewDetails() {
		int sortedIndex = table.getSelectedRow();// row in view
		// Sorting reorders only the view, so the view row must be mapped to the model row before
		// invModel.getRow is called.
		int index = sortModel.convertRowIndexToModel(sortedIndex);// row in model
		
		// Skips opening a dialog when the mapped row is negative.
		if (index >= 0) {        
			try {
				// Copies the column labels and the one selected row into a separate model for the
				// details dialog.
				InventoryDetailsTableModel amodel = new InventoryDetailsTableModel(invModel.getColumnLabels(), invModel.getRow(index));

				Frame frame = JOptionPane.getFrameForComponent( this );
				KDialog k = new SecondaryPanel(ConsoleMessageBundleUtils.getString("inventoryDetailsTitle", "Inventory Details"),
								ConsoleMessageBundleUtils.getString("inventoryDetailsLabel", "This table displays the selected view of device inventory by keyword and value."),
								amodel,
								minSize,
								frame,
								false,
								compToCenter);
				k.pack();
				k.setVisible(true);
			} catch (ConsoleException e) {
                // A ConsoleException while building the dialog is only written to the trace log;
                // the user sees no dialog and no message.
                DMRASTraceLogger.debug(this, "viewDetails", DMRASConstants.COMP_CONSOLE, "Received an exception: " + e.toString());
			}
		} 
	}
	///////////////////////////////////////////////////////////////////
	/**
		For selection of device list:
		View Details button may be set enabled only if
		exactly one row has been selected
	*/
	private void checkButtonEnablement() {
		// Enables the button only for exactly one selected row: with 2 rows selected it is
		// disabled, because viewDetails shows only one row.
		if ( getSelectedRowCountOfTable() == 1) {
			detailsButton.setEnabled(true);
		} else{
			detailsButton.setEnabled(false);
		}
		// The popup item copies the button's state, so both ways of viewing details follow the
		// same rule.
		menuItem.setEnabled(detailsButton.isEnabled());
	}
	///////////////////////////////////////////////////////////////////
	public	ArrayList	getSelectedDevices() {
		//Get the selected rows
		int	numSelected = table.getSelectedRowCount();
		int	indices[]  = null;
		if( numSelected < 1 ) {
			// Returns null, not an empty list, when nothing is selected, so callers must check for
			// null.
			return null;
		} else {
			
			int[] sortedIndices = table.getSelectedRows(); // view
			
			indices = new int[sortedIndices.length]; // model
			
			for (int i = 0; i < sortedIndices.length; i++) {
				// Each view row is mapped separately; after sorting, view rows [0, 2] may be model
				// rows such as [4, 1].
				int index = sortModel.convertRowIndexToModel(sortedIndices[i]);
				indices[i] = index;
			}
			return invModel.getDevicesFromIndices(indices);
		}
	}
	public int[] getSelectedRows() {
		// Returns view row indices, not model indices; callers that read model data must convert
		// them through the sorter.
		return table.getSelectedRows();
	}
	///////////////////////////////////////////////////////////////////
    private class MyListSelectionListener implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent e) {
		// Runs on every selection change, including intermediate changes during a drag selection.
		checkButtonEnablement();
        }
    }
    private class DetailsButtonActionListener implements ActionListener {
        public DetailsButtonActionListener() {
        }
        public void actionPerformed(ActionEvent e) {
            // Shares viewDetails with the popup menu item, so the button and the menu behave the
            // same.
            viewDetails();
        }
    }
    /**
     * Filled in lazily the first time setupTable needs the Date class for the date cell renderer,
     * then reused.
     */
    static Class dateClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Turns a missing class into an unchecked error, so table setup fails rather than
            // continuing without the date renderer.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
