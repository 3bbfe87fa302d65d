package com.syrerio.dms.common.swing;

import java.awt.AWTEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A subclass of JTable that improves keyboard behavior by providing consumable
 * "ESC" keystroke events while editing a cell.
 * 
 * This implementation overrides JTable's processKeyEvent and uninstalls its
 * "ESC" registered action in case we're not editing a table cell.
 * 
 */
public class KTable extends JTable {

	private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Create a KTable instance that initializes itself so that it is a default
	 * instance of JTable.
	 */
	public KTable() {
		super();
		commonConstruction();
	}

	/**
	 * Create a KTable with numRows and numColumns of empty cells using
	 * DefaultTableModel. The columns will have names of the form ("A", "B",
	 * "C", ...). All of the cells will be empty strings legal values.
	 * 
	 * @param numRows
	 *            number of rows to create
	 * @param numColumns
	 *            number of columns to create
	 */
	public KTable(int numRows, int numColumns) {
		super(numRows, numColumns);
		commonConstruction();
	}

	/**
	 * Create a KTable to display the values in the two dimensional array,
	 * rowData, with column names, columnNames. rowData is an array of rows,
	 * i.e. the first index into the array is the row and the second is the
	 * column. If columnNames is null the columns will have names of the form
	 * "A", "B", "C", etc. All cells in a column must be of the same Class, by
	 * passing in the rowData in the constructor there is no way to specify
	 * columns are of different types, they will all be Strings and uneditable.
	 * To specify the type of the column use the constructor that takes a
	 * tableModel.
	 * 
	 * @param rowData
	 *            the data for the table
	 * @param columnNames
	 *            the names of the columns
	 */
	public KTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
		commonConstruction();
	}

	/**
	 * Create a KTable that uses dm as it's data model and default column and
	 * selection models.
	 * 
	 * @param dm
	 *            the data model for the table
	 */
	public KTable(TableModel dm) {
		super(dm);
		commonConstruction();
	}

	/**
	 * Constructs a KTable that is initialized with dm as the data model, cm as
	 * the column model, and a default selection model.
	 * 
	 * @param dm
	 *            the data model for the table
	 * @param cm
	 *            the column model for the table
	 */
	public KTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		commonConstruction();
	}

	/**
	 * Constructs a KTable that's initialized with dm as the data model, cm as
	 * the column model, and sm as the selection model. If dm, cm and/or sm are
	 * null a corresponding default model will be created. If the data model's
	 * number of columns doesn't match the model's number of columns there will
	 * be no values displayed in the table. See documentation of the
	 * setDataModel() method for details.
	 * 
	 * @param dm
	 *            the data model for the table
	 * @param cm
	 *            the column model for the table
	 * @param sm
	 *            the row selection model for the table
	 */
	public KTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
		commonConstruction();
	}

	/**
	 * Create a KTable that initializes its columnModel, dataModel, and
	 * selectionModel to contain the v Vector of column identifiers. rowData is
	 * a Vector of Vectors, i.e. the elements of dataVector each contain
	 * Vector.size() values. The vectors contained in rowData should contain
	 * data for each column, in the appropriate order, as each new row's
	 * elements are obtained from its Vector in the Vector of Vectors... If
	 * columnNames is null the columns will have names of the form "A", "B",
	 * "C", etc. All cells in a column must be of the same Class, by passing in
	 * the rowData in the constructor there is no way to specify columns are of
	 * different types, they will all be Strings and uneditable. To specify the
	 * type of the column use the constructor that takes a tableModel.
	 * 
	 * @param rowData
	 *            the data for the table, a Vector of Vectors
	 * @param columnNames
	 *            the names of the columns, a Vector
	 */
	@SuppressWarnings({ "rawtypes" })
	public KTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
		commonConstruction();
	}

	/**
	 * Enable focus events for the table.
	 */
	private void commonConstruction() {
		// Without this mask processFocusEvent would only see focus events while a FocusListener is
		// registered; the first-row selection below depends on receiving FOCUS_GAINED.
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}

	/**
	 * True if the Escape key binding has been installed, false if it has been
	 * uninstalled.
	 */
	private boolean escBindingInstalled = true;

	/**
	 * action code associated with "ESC" key stroke, used to save and restore
	 * the action for the escape key
	 */
	private ActionListener escAction;

	/**
	 * the condition associated with the "ESC" key binding, used to save and
	 * restore the condition for the escape key
	 */
	private int escCondition;

	/**
	 * Registers the saved escAction as a keyboard action using
	 * escCondition to determine when it should be notified.
	 */
	protected void registerEscAction() {
		// Already installed means there is nothing saved to put back, so the repeated calls made
		// on every key press during editing cost nothing.
		if (escBindingInstalled == true)
			return;

		// escAction is null when no ESC binding existed at the moment of unregistering; the flag
		// is still set so that the next unregister captures the binding afresh.
		if (escAction != null) {
			KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			this.registerKeyboardAction(escAction, escKey, escCondition);
		}
		escBindingInstalled = true;
	}

	/**
	 * Unregisters the keyboard action for the "ESC" key binding. It also stores
	 * the action so that it can be restored using register method.
	 */
	protected void unregisterEscAction() {
		// This guard keeps a second call from overwriting the saved action: once unregistered, the
		// lookup below would return null and the binding would be lost for good.
		if (escBindingInstalled == false)
			return;

		KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		// The action and its condition must be read before unregisterKeyboardAction removes them;
		// after that the lookups no longer find the binding.
		escAction = getActionForKeyStroke(escKey);
		escCondition = getConditionForKeyStroke(escKey);
		unregisterKeyboardAction(escKey);

		escBindingInstalled = false;
	}

	/**
	 * This method overrides processKeyEvent in JTable to enable handling of
	 * the "ESC" key for the table only while editing a cell.
	 * 
	 * @param e
	 *            the event
	 */
	public void processKeyEvent(KeyEvent e) {
		// The binding is switched before super handles the event, so the key being processed
		// already sees the state matching isEditing(). The state is only re-evaluated on key
		// events, not when editing starts or stops by other means.
		if (isEditing() == true) {
			registerEscAction();
		} else {
			unregisterEscAction();
		}
		super.processKeyEvent(e);
	}

	/**
	 * Overridden method to make sure that a row is selected when focus is
	 * gained by the table.
	 * 
	 * @param e
	 *            the event
	 */
	protected void processFocusEvent(FocusEvent e) {
		// Super runs first so registered focus listeners are notified before the selection is
		// changed.
		super.processFocusEvent(e);

		if (e.getID() == FocusEvent.FOCUS_GAINED) {
			/**
			 * If no rows are selected when focus is gained then select the
			 * first row.
			 */
			if (getSelectedRowCount() == 0 && getRowCount() > 0) {
				// The row-count check keeps this call off empty tables, where row 0 does not
				// exist.
				setRowSelectionInterval(0, 0);
			}
		}
	}
}
