package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.QueryNode;
import com.syrerio.dms.console.propertysheets.QueryPropertySheet;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.tree.TreePath;

/**
 * Action that invokes the Query Property Sheet for a Selected Query.
 * @see ConsoleMessageBundleUtils
 * @ibm-api
 */
public class UseSelectedQueryAction extends ConsoleAbstractAction {
	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * Constructor for UseSelectedQueryAction.
	 *
	 * @param context ActionContext
	 * @ibm-api
	 */
	public UseSelectedQueryAction(ActionContext context)
	{
		super(ConsoleMessageBundleUtils.getString("useSelectedQueryMenuItem", "Use ~Selected..."), null, context);
 		// Context menus use a separate bundle key for the label.
 		if (context.isContextMenu()) {
			putValue(Action.NAME,ConsoleMessageBundleUtils.getString("useSelectedQueryContextMenuItem","Use ~Selected..."));
			setLabelAndMnemonic();
		}
		// This action shares the id newQuery with UseSelectedJobAction.
		setActionId("newQuery");
	} // constructor




	/**

	 * Actually do the work, based on the nature of the node passed in.
	 * @param e ActionEvent
	 * @ibm-api
	 */
	protected void doAction(ActionEvent e)
	{
	    QueryPropertySheet ps = null;
		TreePath[] paths = getContext().getSelected();

		// Without exactly one selection, open an empty property sheet.
		if (paths==null || paths.length!=1) {
	  		// The sheet is centred on the component supplied by the context.
	  		ps = new QueryPropertySheet(getContext().getComponentForCentering());
	  	}
		else {
			// Get the node.
			ExplorerAdapter adapter =
					(ExplorerAdapter) paths[0].getLastPathComponent();
			QueryNode queryNode = (QueryNode) adapter.getNode();
			ps = new QueryPropertySheet((String) queryNode.getAttribute("QUERY_NAME"), getContext().getComponentForCentering(), getContext().getComponentForCentering());
		}

		ps.pack();
		ps.setVisible(true);

	} // method doAction




	/**
	 * Based on the selection, determine if the item should be enabled.
	 * @return boolean
	 * @ibm-api
	 */
	public boolean determineEnablement()
	{
		// Get the selections
		TreePath[] paths = getContext().getSelected();

		// Unless there is exactly one, return false.
		if (paths==null || paths.length!=1)
			return false;
		// Get the node.
		ExplorerAdapter adapter =
				(ExplorerAdapter) paths[0].getLastPathComponent();
		// The cast assumes every selected tree component is an ExplorerAdapter.
		Node node = adapter.getNode();

		// It only works on certain nodes.
		if (! (node instanceof QueryNode)) {
			return false;
		}

		return true;
	} // method determineEnablement




} // class UseSelectedQueryAction
