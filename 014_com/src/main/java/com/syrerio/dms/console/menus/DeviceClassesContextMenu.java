package com.syrerio.dms.console.menus;

/**
 * DeviceClassesContextMenu is the menu that pops up when the Device Classes node is selected
 * in the device tree pane.
 *
 */
public class DeviceClassesContextMenu extends ConsoleContextMenu
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Crate a new DeviceClassesContextMenu
	 *
	 * @param context The ActionContext
	 */
	public DeviceClassesContextMenu( ActionContext context )
	{
		// This menu adds no items of its own.
		super( context );
	}

}
