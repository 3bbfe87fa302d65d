/*
 * Configures a FilterAddRemoveList subclass by passing its parent constructor a label looked up
 * under the bundle key "deviceNameFilter" and the constant string "DEVICE_NAME".
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/** @directed */
public class DeviceNameFilter extends FilterAddRemoveList {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	/**
	 * DeviceNameFilter constructor.
	 */
	public DeviceNameFilter()
	{
		super(ConsoleMessageBundleUtils.getString("deviceNameFilter", "Device Name"),"DEVICE_NAME"); //$NON-NLS-1$ //$NON-NLS-2$

 	}
}
