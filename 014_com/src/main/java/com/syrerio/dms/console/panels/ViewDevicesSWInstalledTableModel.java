package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *  This class manages a model for the list of devices that have a
 *  requsted software installed on them.
 */

public class ViewDevicesSWInstalledTableModel extends DeviceTableModel
{
	/* The following constant is for customer viewing  */
	private static final String copyrightLong = "\n\n(C) Copyright Sample Software Ltd 2000, 2002\n\n";
  
	/**
	 *  Model for Devices class type
	 *  The value of the data field maxItems defines the maximum number of
	 *  rows is can contain. 
	 */
	public ViewDevicesSWInstalledTableModel(DeviceCriteria where, int maxItems) throws ConsoleException
	{ 		
		// Set the header labels for the columns
		columnNames = new String [] {
		ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name"),
		ConsoleMessageBundleUtils.getString("headingOwner", "Owner"),
		ConsoleMessageBundleUtils.getString("headingDeviceMake", "Make"),
		ConsoleMessageBundleUtils.getString("headingDeviceModel", "Model") 
	};
		
	// set the attributes for the columns
    attributes = new String [] {
	    // these names must match the API names for the table
	    "DEVICE_NAME", 
	    "USER_NAME", 
	    "MAKE", 
	    "MODEL" 
	};
    
    // These are the same four names, in the same order, as attributes above. This model has no
    // device class column.
    String[] attribStringList  = {
            "DEVICE_NAME", 
            "USER_NAME", 
            "MAKE", 
            "MODEL"
            };
    
    // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that can grow.
    ArrayList attributeList = new ArrayList(Arrays.asList(attribStringList));
   
		// Fetches at most maxItems devices with the requested software installed. The column setup
		// above must come before commonInit.
		ArrayList dmDevices = DMConnection.getDevicesWithInstalledSW(where, maxItems);
		commonInit( dmDevices );
	}
		

}
