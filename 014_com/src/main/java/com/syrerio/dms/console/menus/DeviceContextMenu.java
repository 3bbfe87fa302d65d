package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.nodes.Node;

import javax.swing.tree.TreePath;

/**
 * DeviceContextMenu is the menu that pops up when a device is selected in the devices tree.
 *
 */
public class DeviceContextMenu extends ConsoleContextMenu
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Create a new DeviceContextMenu
	 *
	 * @param context The ActionContext
	 */
	public DeviceContextMenu( ActionContext context )
	{
		super( context );

		// Job submission is offered only when every selected device has the first device's
		// DEVICE_CLASS_ID. The ids are compared by long value, so equal ids held in different Long
		// objects still match.
		boolean submit_job = true;

		// At least one path must be selected, and every node needs a DEVICE_CLASS_ID.
		TreePath[] paths = context.getSelected();
		Node node = ActionEnablementLookup.getNode( paths[0] );
		Long classID = (Long)node.getAttribute( "DEVICE_CLASS_ID" );
		for ( int i = 1; i < paths.length; i++ )
		{
			node = ActionEnablementLookup.getNode( paths[i] );
			Long testID = (Long)node.getAttribute( "DEVICE_CLASS_ID" );
			if ( testID.longValue() != classID.longValue() )
			{
				submit_job = false;
			}
		}
		if ( submit_job )
		{
			addItemToMenu( new SubmitJobAction( context ) );
		}
		// Delete and view inventory are added whatever the device classes are.
		addItemToMenu( new DeleteAction( context ) );
		addItemToMenu( new ViewInventoryAction( context ) );
	}
}
