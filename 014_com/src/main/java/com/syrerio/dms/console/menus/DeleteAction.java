/*
 * Implements the Delete menu action for the console tree. Enablement checks the current selection.
 * doAction opens a confirmation dialog, keeps it in cd, and attaches a MyDeleter listener. On YES,
 * the listener re-reads the selection and hands it to one of five type-specific helpers, chosen by
 * the type of the first selected node. Each helper gathers the nodes' info objects and ids, makes
 * one DMConnection delete call for the batch, then notifies NodeUtils once per item. A
 * ConsoleException is shown as a message, and the listener resets the cursor on each path after it
 * sets the wait cursor.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.gui.ConfirmDialog;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.nodes.QueryNode;
import com.syrerio.dms.console.nodes.ServerNode;
import com.syrerio.dms.console.nodes.SoftwareNode;
import com.syrerio.dms.dmapi.WhereList;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Performs delete action for the console menu item Action->Delete
 */
public class DeleteAction extends ConsoleAbstractAction
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Holds the dialog from the latest doAction so MyDeleter can read which button was pressed;
	 * each doAction replaces it.
	 */
	private ConfirmDialog cd = null;

	/**
	 * Creates a new DeleteAction.
	 * 
	 * @param context
	 *            the application that contains this menu item
	 */
	public DeleteAction(ActionContext context)
	{
		super(
			ConsoleMessageBundleUtils.getString( "deleteMenuItem", "~Delete" ),
			null,
			context);

		// In a context menu the label comes from "deleteContextMenuItem" instead, and
		// setLabelAndMnemonic is applied to that new name.
		if (context.isContextMenu())
		{
			putValue(Action.NAME, 
			         ConsoleMessageBundleUtils.getString( "deleteContextMenuItem", "Delete" )); 	
			setLabelAndMnemonic();
		}

		setActionId("delete");
	}

	/**
	 * Returns false; the wait cursor is set by MyDeleter only once the user confirms, not while
	 * the dialog is open.
	 */
	public boolean useHourGlass()
	{
		return false;
	}

	public boolean determineEnablement()
	{
		TreePath[] paths = getContext().getSelected();

		if ((paths == null) || (paths.length == 0))
		{
			return false;
		}

		// The first selected path decides which rule applies; its last component is expected to be
		// an ExplorerAdapter.
		ExplorerAdapter adapter = (ExplorerAdapter)paths[0].getLastPathComponent();
		Node node = adapter.getNode();

		// Device, server, software and query selections are judged by the first node alone; the
		// other selected paths are not checked for these types.
		if ((node instanceof DeviceNode)
			|| (node instanceof ServerNode)
			|| (node instanceof SoftwareNode)
			|| (node instanceof QueryNode))
		{
			return true;
		}

		// Jobs need every selected node to be a deleteable JobNode; with two jobs selected where
		// the second is not deleteable, the loop returns false.
		if (node instanceof JobNode)
		{
			if (!((JobNode)node).isDeleteable())
			{
				return false;
			}

			for (int i = 1; i < paths.length; i++)
			{
				adapter = (ExplorerAdapter)paths[i].getLastPathComponent();
				node = adapter.getNode();

				if (!(node instanceof JobNode) || !((JobNode)node).isDeleteable())
				{
					return false;
				}
			}

			return true;
		}

		return false;
	}

	protected void doAction(java.awt.event.ActionEvent e)
		throws com.syrerio.dms.console.ConsoleException
	{
		TreePath[] paths = getContext().getSelected();
		int num = ActionEnablementLookup.getNumberOfPaths(paths);
		// The count fills the "{0}" of the confirmation text, so three selected items give "delete
		// the 3 selected items".
		cd =
			new ConfirmDialog(
				getContext().getComponentForCentering(),
				getContext().getMainPanel(),
				ConsoleMessageBundleUtils.getString("deleteConfirmationText",
				                                    "Do you want to delete the {0} selected items?",
				                                    new Integer(num)));
		// Deletion runs in the listener when the dialog reports a button, not in doAction after
		// showDialog.
		cd.addActionListener(new MyDeleter());
		cd.showDialog();

	}

	private class MyDeleter implements ActionListener
	{

		public void actionPerformed(ActionEvent e1)
		{
			// Only YES_OPTION goes on to delete. Any other value leaves everything untouched.
			if (cd.getValue() != JOptionPane.YES_OPTION)
			{
				return;
			}
			
			getContext().getHourglassComponent().setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// The selection is read again here, so the items deleted are the ones selected when
			// the dialog answers.
			TreePath[] paths = getContext().getSelected();
			int num = ActionEnablementLookup.getNumberOfPaths(paths);
			// This return lies outside the try whose finally restores the cursor, so it resets the
			// cursor itself.
			if (num <= 0)
			{
				getContext().getHourglassComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			// The first node's type picks one helper for the whole selection.
			Node node1 = ActionEnablementLookup.getNode(paths[0]);
			try
			{
			if (node1 instanceof JobNode)
			{
				deleteJobNodes(paths, num);
			}
			else if (node1 instanceof SoftwareNode)
			{
				deleteSoftwareNodes(paths, num);
			}
			else if (node1 instanceof DeviceNode)
			{
				deleteDeviceNodes(paths, num);
			}
			else if (node1 instanceof ServerNode)
			{
				deleteServerNodes(paths, num);
			}
			else if (node1 instanceof QueryNode)
			{
				deleteQueryNodes(paths, num);
			}
			else
			{
				// Thrown inside the try, so the catch below shows it as a message, naming the
				// node.
				throw new ConsoleException(
					ConsoleMessageBundleUtils.getString("errorDeleting",
					                                    "Internal error.  {0} is not a type that can be deleted.",
					                                    node1));
			}
			}
			catch (ConsoleException e)
			{
			  // A failed DMConnection call lands here; helpers notify NodeUtils only after the
			  // delete returns, so the tree is not updated for a failed batch.
			  ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e),
		                             e.getNestedException(), 
	                             	   getContext().getComponentForCentering());
	                             	   
			}
			finally
			{
				getContext().getHourglassComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));		
			}
		}
	}

	/**
	 * Collects each server's "DMS_ID" and deletes them in one call whose condition list holds a
	 * single WhereList on that column.
	 */
	private void deleteServerNodes(TreePath[] paths, int num) throws ConsoleException
	{
		ArrayList ids = new ArrayList(num);
		Vector infos = new Vector(num);
		for(int i = 0; i<num; i++)
		{
			Node node = ActionEnablementLookup.getNode(paths[i]);
			ConsoleData info = (ConsoleData)node.getInfoObject();
			infos.addElement(info);
			Long id = (Long)info.getData().get("DMS_ID");
			ids.add(id);
    		}
    		ArrayList where = new ArrayList();
		WhereList w = new WhereList("DMS_ID", ids);   		
    		       where.add(w);
    		DMConnection.deleteServers(where);
	
        	for(int j=0;j<infos.size();j++)
         		NodeUtils.serverDeleted((ConsoleData)infos.elementAt(j));
	}

	/**
	 * Three devices with DEVICE_ID 5, 7 and 9 give ids [5, 7, 9], one deleteDevices call, then
	 * three deviceDeleted calls in selection order.
	 */
	private void deleteDeviceNodes(TreePath[] paths, int num) throws ConsoleException
	{	
    		ArrayList ids = new ArrayList(num);
    		Vector infos = new Vector(num);
    		for(int i = 0; i<num; i++)
    		{
    			Node node = ActionEnablementLookup.getNode(paths[i]);
    			ConsoleData info = (ConsoleData)node.getInfoObject();
    			infos.addElement(info);
    			Long id = (Long)info.getData().get("DEVICE_ID");
    			ids.add(id);
    		}	
    		DMConnection.deleteDevices(ids);
	
        	for(int j=0;j<infos.size();j++)
         		NodeUtils.deviceDeleted((ConsoleData)infos.elementAt(j));	
	}

	/**
	 * Collects each query's "QUERY_ID", deletes them in one call, then calls queryDeleted for
	 * each.
	 */
	private void deleteQueryNodes(TreePath[] paths, int num) throws ConsoleException
	{	
    		ArrayList ids = new ArrayList(num);
    		Vector infos = new Vector(num);
    		for(int i = 0; i<num; i++)
    		{
    			Node node = ActionEnablementLookup.getNode(paths[i]);
    			ConsoleData info = (ConsoleData)node.getInfoObject();
    			infos.addElement(info);
    			Long id = (Long)info.getData().get("QUERY_ID");
    			ids.add(id);
    		}	
    		DMConnection.deleteQueries(ids);
	
        	for(int j=0;j<infos.size();j++)
         		NodeUtils.queryDeleted((ConsoleData)infos.elementAt(j));	
	}

	/**
	 * Collects each package's "SW_ID", deletes them in one call, then calls softwareDeleted for
	 * each.
	 */
	private void deleteSoftwareNodes(TreePath[] paths, int num) throws ConsoleException
	{
		ArrayList ids = new ArrayList(num);
    		Vector infos = new Vector(num);
    		for(int i = 0; i<num; i++)
    		{
    			Node node = ActionEnablementLookup.getNode(paths[i]);
    			ConsoleData info = (ConsoleData)node.getInfoObject();
    			infos.addElement(info);
    			HashMap softwareInfo = info.getData();
    			Long id = (Long)softwareInfo.get("SW_ID");
    			ids.add(id);
    		}	
    		DMConnection.deleteSoftware(ids);
	
        	for(int j=0;j<infos.size();j++)
         		NodeUtils.softwareDeleted((ConsoleData)infos.elementAt(j));
	}

	/**
	 * Collects "JOB_ID" values into a single WhereList condition, as for servers, then calls
	 * jobDeleted for each job removed.
	 */
	private void deleteJobNodes(TreePath[] paths, int num) throws ConsoleException
	{
		ArrayList ids = new ArrayList(num);
    		Vector infos = new Vector(num);
    		for(int i = 0; i<num; i++)
    		{
    			Node node = ActionEnablementLookup.getNode(paths[i]);
    			// Nodes whose isDeletable returns false are skipped, so ids and infos may hold
    			// fewer than num entries and those nodes get no jobDeleted call.
    			if ( !node.isDeletable()) continue;
    			ConsoleData info = (ConsoleData)node.getInfoObject();
    			infos.addElement(info);
    			HashMap jobData = info.getData();
    			Long id = (Long)jobData.get("JOB_ID");
    			ids.add(id);
    		}
    		ArrayList where = new ArrayList();
		WhereList w = new WhereList("JOB_ID", ids);   		
    		       where.add(w);
    		DMConnection.deleteJobs(where);
	
        	for(int j=0;j<infos.size();j++)
         		NodeUtils.jobDeleted((ConsoleData)infos.elementAt(j));
	}
}
