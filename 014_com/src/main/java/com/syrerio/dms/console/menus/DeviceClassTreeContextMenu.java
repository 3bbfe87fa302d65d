package com.syrerio.dms.console.menus;

/**
 * DeviceClassTreeContextMenu is the menu that pops up when a Device Class is selected in the device
 * tree pane.
 *
 */
public class DeviceClassTreeContextMenu extends ConsoleContextMenu
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Create a new DeviceClassTreeContextMenu
	 *
	 * @param context The ActionContext
	 */
	public DeviceClassTreeContextMenu( ActionContext context )
	{
		// Job submission is the only item this menu adds.
		super( context );
		// Add submission job item
		addItemToMenu( new SubmitJobAction( context ) );
	}

}
