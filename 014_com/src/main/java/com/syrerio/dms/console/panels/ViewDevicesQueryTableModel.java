package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceCriteria;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class manages a data model for a JTable containing the
 * device name, class name, owner, make and model of each device
 * returned by a device query.
 */

public class ViewDevicesQueryTableModel extends DeviceTableModel  {

   
	/* The following constant is for customer viewing  */
	private static final String copyrightLong = "\n\n(C) Copyright Sample Software Ltd 2000, 2002\n\n"; 
	    /**
	     * Runs the device query for the given criteria.
	     * It initializes the DeviceTableModel.
	     */
	    public ViewDevicesQueryTableModel(DeviceCriteria deviceCriteria, int maxItems) throws ConsoleException { 
	    		// Set the header labels for the columns
	    	    columnNames = new String [] {
					ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name"),
					ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class Name"),
					ConsoleMessageBundleUtils.getString("headingOwner", "Owner"),
					ConsoleMessageBundleUtils.getString("headingDeviceMake", "Make"),
					ConsoleMessageBundleUtils.getString("headingDeviceModel", "Model"),
	           };
	    	
	    	// set the attributes for the columns
				attributes = new String [] {
					// these names must match the API names for the table
					"DEVICE_NAME", 
					"DEVICE_CLASS_NAME", 
					"USER_NAME", 
					"MAKE", 
					"MODEL" 
	           };
	    	
				// These are the same five names, in the same order, as attributes above.
				String[] attribStringList  = {
						"DEVICE_NAME", 
						"DEVICE_CLASS_NAME", 
						"USER_NAME", 
						"MAKE", 
						"MODEL"
						};
				
				// Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that
				// can grow.
				ArrayList attributeList = new ArrayList(Arrays.asList(attribStringList));
	        // Runs the query with the criteria and the row cap. columnNames and attributes are set
	        // first so they exist when the base class fills the model.
	        super.getDevicesFromQuery(deviceCriteria, maxItems);
	    }
}
