package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

/**
 * Action that selects all the content in a table as part of the Table menu.
 * @see ConsoleMessageBundleUtils
 * @ibm-api
 */
public class SelectAllAction extends ConsoleAbstractAction {
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * Constructor for SelectAllAction.
	 *
	 * @param context ActionContext
	 * @ibm-api
	 */
	public SelectAllAction(ActionContext context) {
		super(ConsoleMessageBundleUtils.getString("selectAllMenuItem", "Select ~All"), null, context);

		setActionId("selectAll");
	}
	/**
	 * Method useHourGlass.
	 * @return boolean
	 * @ibm-api
	 */
	public boolean useHourGlass() {
		return false;
	} // method useHourGlass




	/**
	 * Method determineEnablement.
	 * @return boolean
	 * @ibm-api
	 */
	public boolean determineEnablement() {
               // Returns before the selection is read, so the item stays disabled whenever the
               // table pane is hidden.
               if (! getContext().getExplorer().isTableShowing()) return false;
               // The row count is read once and serves both the empty-table check and the
               // all-rows-selected check.
               int numRows = getContext().getExplorer().getTableRowCount();
               // Get the selections
 	       TreePath[] paths =
				getContext().getSelected();

               // The tree root is wrapped as a path so it can be compared with the first selected
               // path.
               TreePath root = new TreePath(getContext().getExplorer().getModel().getRoot());

		// Enable the "Select All" menu item if we are in the Table, there are (some) objects
		// in the table, if we don't have a selection whose Treepath is the root of the tree,
		// and if the number of selected items is less than the number of rows in the table.
		return (numRows>0 && ! root.equals(paths[0]) &&(getContext().getExplorer().getTableSelectionCount() < numRows));
	} // method determineEnablement




	/**
	 * Method doAction.
	 * @param e ActionEvent
	 * @ibm-api
	 */
	protected void doAction(ActionEvent e)
	{
		getContext().getExplorer().selectAllInTable();
	} // method doAction




} // class SelectAllAction
