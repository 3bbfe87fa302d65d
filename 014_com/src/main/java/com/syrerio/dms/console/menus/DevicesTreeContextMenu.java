package com.syrerio.dms.console.menus;

import com.syrerio.dms.console.DeviceClassUtils;
import com.syrerio.dms.console.InternalConsoleException;

import java.util.Iterator;

/**
 * DevicesTreeContextMenu is the menu that pops up when the Devices node is selected in the device
 * tree pane.
 *
 */
public class DevicesTreeContextMenu extends ConsoleContextMenu
{
	private static final String copyrightLong =
		"\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Crate a new DevicesTreeContextMenu
	 *
	 * @param context The ActionContext
	 */
	public DevicesTreeContextMenu( ActionContext context )
	{
		super( context );
		addMenuItems( context );
	}

	private void addMenuItems( ActionContext context )
	{
		// One new-device item per device class id, in the order getIDs returns them.
		Iterator dcIDs = DeviceClassUtils.getIDs();
		while ( dcIDs.hasNext() )
		{
			Long deviceClassID = (Long)dcIDs.next();
			long dcID = deviceClassID.longValue();
			String dcName;
			try
			{
				dcName = DeviceClassUtils.getNameFromID( dcID );
			}
			catch ( InternalConsoleException e )
			{
				// If the name lookup fails, the numeric id becomes the label, so the class still
				// gets an item.
				dcName = deviceClassID.toString();
			}

			addItemToMenu( new NewDeviceAction( context, dcName, deviceClassID ) );
		}
	}


}
