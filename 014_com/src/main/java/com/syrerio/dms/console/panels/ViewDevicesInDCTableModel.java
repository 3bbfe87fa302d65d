package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.nodes.DeviceNode;

import java.util.ArrayList;

/**
 * This class manages a data model for a JTable containing the
 * device name, class name, owner, make and model of each device
 * matching the given criteria.
 */

public class ViewDevicesInDCTableModel extends DeviceTableModel
{
    /* The following constant is for customer viewing  */
    private static final String copyrightLong = "\n\n(C) Copyright Sample Software Ltd 2000, 2002\n\n";

  
    /**
     * The value of the data field maxItems defines the maximum number of
     * rows is can contain. 
     */
    public ViewDevicesInDCTableModel(DeviceCriteria where, int maxItems) throws ConsoleException
    { 		
    	    // Set the header labels for the columns
            columnNames = new String [] {
				ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name"),
				ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class Name"),
				ConsoleMessageBundleUtils.getString("headingOwner", "Owner"),
				ConsoleMessageBundleUtils.getString("headingDeviceMake", "Make"),
				ConsoleMessageBundleUtils.getString("headingDeviceModel", "Model") 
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
	    
		// Reads at most maxItems devices matching the criteria. columnNames and attributes are
		// assigned above so they are already in place when commonInit runs.
		ArrayList dmDevices = DMConnection.readDevices(where, maxItems);
		commonInit( dmDevices );
	}
		
		
	/** 
	 * Get the associated device id (from the device node) 
	 * 
	 * @param row    An index of the row to return the device id for
	 * @return  the device id
	 */
    public long getIDFor(int row)
    {
        // The cast assumes every row entry is a DeviceNode. A row index outside the list throws
        // from get.
        DeviceNode dn = (DeviceNode)data.get(row);   
        // DEVICE_ID must be a Long. If the attribute comes back null, longValue throws
        // NullPointerException.
        Long l = (Long)dn.getAttribute("DEVICE_ID");
        return l.longValue();
    }
	

	/** 
	 * Get the associated device name (from the device node) 
	 * 
	 * @param row    An index of the row to return the device name for
	 * @return  the device name
	 */
	public String getNameFor(int row)
	{
		// Unlike getIDFor, a null name is returned as it is rather than failing.
		DeviceNode dn = (DeviceNode)data.get(row);   
		String name = (String)dn.getAttribute("DEVICE_NAME");
		return name;
	}
	



	
	
	
} //END class
