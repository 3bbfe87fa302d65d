/*
 * Cancels the selected jobs in the console tree once the user confirms. determineEnablement
 * decides from the tree selection whether the action is offered. doAction builds a confirmation
 * dialog and leaves the work to the dialog's listener. The listener collects the ids of cancelable
 * job nodes, sends them in one DMConnection.cancelJob call, then marks each collected job CANCELED
 * and notifies NodeUtils. The count the server returns is compared with the number of ids sent, to
 * spot jobs that were already gone.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.common.gui.ConfirmDialog;
import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/***********************************************************************************
 * This action can be thought of as "Cancel Jobs"--since it can work on multiple
 * jobs at once.
 *
 */
public class CancelJobAction extends ConsoleAbstractAction
{

	private static final String copyrightLong = 
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/** the confirmation dialog */
	private com.syrerio.dms.common.gui.ConfirmDialog cd = null;

/*****************************************************************************
* Object Construction
*******************************************************************************/

	/******************************************************************
	* Our constructor
	*******************************************************************
	* @param context The context for this action
	*/
	public CancelJobAction(ActionContext context)
	{
		// The tilde marks the mnemonic letter; the base constructor strips it from the label and,
		// outside context menus, uses the character after it as the mnemonic.
		super(ConsoleMessageBundleUtils.getString("cancelJobMenuItem", "Cancel J~ob"),
		null, context);
		// Context menus get their own label, so the name is replaced and setLabelAndMnemonic is
		// rerun; in context mode it only strips a tilde and sets no mnemonic.
		if (context.isContextMenu())
		{
			putValue(Action.NAME,ConsoleMessageBundleUtils.getString("cancelJobContextMenuItem", "Cancel Job"));	
			// reset mnemonic logic just for context menu
			setLabelAndMnemonic();
		}
		setActionId("cancelJob");
	}

/*****************************************************************************
* Abstract Method Implementations
*******************************************************************************/

	/******************************************************************
	* Is this action is enabled?
	*******************************************************************
	* @return true if action can be enabled
	*/
	public boolean determineEnablement()
	{
		TreePath[] paths = getContext().getSelected();
		if (paths == null)
		{
			return false;
		}
		// Checks the selection in order and returns on the first decisive node. [cancelable job,
		// folder] gives true; [folder, cancelable job] gives false; an empty selection or only
		// non-cancelable jobs gives false.
		for (int i=0;i<paths.length;i++)
		{
			ExplorerAdapter a = (ExplorerAdapter)paths[i].getLastPathComponent();
			Node n = a.getNode();
			if (!(n instanceof com.syrerio.dms.console.nodes.JobNode))
			{
				return false;
			}
			if (((com.syrerio.dms.console.nodes.JobNode)n).isCancelable())
			{
				return true;
			}
		}
		return false;
	}

	/***************************************************************
	* Cancel all selected jobs.
	****************************************************************
	* @param e The action event
	*/
	protected void doAction(ActionEvent e)
	{
		TreePath[] paths = getContext().getSelected();
		// num counts selected paths, not cancelable jobs. The listener skips other nodes, so
		// expectedResult can be smaller: three paths with one finished job send two ids.
		final int num = ActionEnablementLookup.getNumberOfPaths(paths);
		cd = new ConfirmDialog(getContext().getComponentForCentering(),
			getContext().getMainPanel(),
			ConsoleMessageBundleUtils.getString("cancelConfirmationText", "Do you want to cancel the {0} selected jobs?",
			new Integer(num)));

		// Runs when the dialog closes, and any answer but YES changes nothing. It sets its own
		// wait cursor, and the finally block restores it even when cancelJob throws.
		cd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (cd.getValue() != JOptionPane.YES_OPTION) {
					return;
				}
				getContext().getHourglassComponent().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				ArrayList ids = new ArrayList(num);
				Vector infos = new Vector(num);
				for (int i=0;i<num;i++)
				{
					Node node = ActionEnablementLookup.getNode(paths[i]);
					if (node instanceof JobNode && ((JobNode)node).isCancelable())
					{
						ConsoleData info = (ConsoleData)node.getInfoObject();
						infos.addElement(info);
						HashMap jobData = info.getData();
						Long id = (Long)jobData.get("JOB_ID");
						ids.add(id);
					}
				}
				int expectedResult = ids.size();		

				int actualResult=0;
				try
				{
					actualResult = DMConnection.cancelJob(ids);
					// Every collected job is set to CANCELED before the counts are compared, so
					// the tree shows all of them as canceled even when the server reports fewer.
					for (int i=0;i<infos.size();i++)
					{
						ConsoleData info = (ConsoleData)infos.elementAt(i);
						info.setDataValue("JOB_STATUS","CANCELED");
						NodeUtils.consoleDataChanged(info);
					}
					// More cancellations than ids only writes a trace entry. Fewer, such as 2 of
					// 3, means a job had already been deleted, so the user is told to refresh.
					if (actualResult > expectedResult)
					{
	
					DMRASTraceLogger.debug(this, "actionPerformed", DMRASConstants.COMP_CONSOLE, "ActualResult is greater than the expectedResult!!!");					
						//very very badd :-(
					}
					else if (actualResult < expectedResult)
					{
						//someone deleted one of these jobs--go ahead and display a message
						ConsoleUtils.showInfoMessage(
							ConsoleMessageBundleUtils.getString("jobDeleted", "It appears that one of the jobs just canceled had previously been deleted.  Please use File->Refresh to get the latest data."),
							getContext().getComponentForCentering());
					}
				}
				catch (ConsoleException e2) {
					// Only ConsoleException is caught here; its localized text and nested
					// exception are shown over the centering component.
					ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e2), e2.getNestedException(),getContext().getComponentForCentering());
				}
				finally {
					getContext().getHourglassComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}

		});

		cd.showDialog();
	}

	
}
