/*
 * Opens the search dialog that matches the first selected tree node: Softwares, Devices or Jobs;
 * any other node does nothing. It calls FilterAction's two-argument show methods, which pass
 * enableFiltering false. So once software or job filtering has been disabled, those dialogs are
 * not shown from here.
 */
package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.nodes.Devices;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Jobs;
import com.syrerio.dms.console.nodes.Softwares;

import javax.swing.tree.TreePath;

/**
 * Performs the explore action for the console
 * 
 * 
 */

public class ExploreAction extends ConsoleAbstractAction
{
     	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";
    
	public ExploreAction(ActionContext context)
	{
		super("dummy",null,context);
	}

	protected void doAction(java.awt.event.ActionEvent e)
	{
		// Only the first selected path is used, so the selection must hold at least one path.
		TreePath path = getContext().getSelected()[0];
		ExplorerAdapter adapter = (ExplorerAdapter)path.getLastPathComponent();
		if (adapter.getNode() instanceof Softwares)
		{
			FilterAction.showSoftwareFilterPanel(getContext().getMainPanel(),getContext().getHourglassComponent());
		}
		if ( adapter.getNode() instanceof Devices )
		{
			FilterAction.showDeviceFilterPanel( getContext().getMainPanel(),getContext().getHourglassComponent() );
		}
		if (adapter.getNode() instanceof Jobs)
		{
			FilterAction.showJobFilterPanel(getContext().getMainPanel(),getContext().getHourglassComponent());
		}
                		
	}
}
