package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.util.ArrayList;

/** @directed */
public class DeviceClassFilter extends FilterList {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	private boolean loadFailed;

	/**
	 * DeviceClassFilter constructor.
	 */
	public DeviceClassFilter() {
		super(ConsoleMessageBundleUtils.getString("deviceClassFilter", "Device Class"), "DEVICE_CLASS_NAME"); //$NON-NLS-1$ //$NON-NLS-2$
	}	
	/**
	 * Reloads the device classes into the list box. The list box is
	 * disabled again if it was disabled before or the load failed.
	 */
	public void reloadDeviceClasses() {
		// A disabled list is enabled temporarily so it can be refilled, then disabled again below.
		boolean wasEnabled = list.isEnabled();

		if (!wasEnabled) 
			FilterUtils.enableList(listSelections, list);
				
		//get a new list of device classes from the console
		ArrayList deviceClassList = new ArrayList();
		loadFailed = !FilterUtils.getDeviceClasses(deviceClassList);
		ArrayList sortedDeviceClassList = SortedArrayList.sortArrayList(deviceClassList, 0, new CollatorComparer());
		
		// Saving the reset "don't care" state stops a later restoreValues from bringing back the
		// old selection.
		if (loadFailed) {
			reset();
			saveValues();	//save the reset state as the current values
			setEnabled(false);
		}
		
		//fill the list box, passing the previous selections
		listSelections = FilterUtils.reloadList(list, sortedDeviceClassList, listSelections);
		
		//turn the list box off if it was originally off or there was an error loading
		if (!wasEnabled || loadFailed) 
			listSelections = FilterUtils.disableList(list);	
		
		// Fired last, after the list and its selections have been replaced.
		firePropertyChanges();
	}

}
