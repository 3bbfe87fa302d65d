package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists bundles already on the target device from OSGI_BUNDLE_ADVANCED, whose rows use the NAME
 * and VERSION columns.
 */
public class BundleControl_InventoryJobParm extends BundleControl_JobParm 
{

	
	protected String getSoftwareVersionDBKey()
	{
		return "VERSION";
	}
	protected String getSoftwareNameDBKey()
	{
		return "NAME";
	}
    /** getSoftwareList
     * @param parmKey the key
     * @param deviceClassName the device class name
     * @param target the targetting information
     * @param locale the Locale    
     * @return a list 
     * @exception com.syrerio.dms.dmapi.DMAPIException if an error occurs accessing the database
     * @exception com.syrerio.dms.common.DMCommonException if other errors occur
     *
     */

	
	protected ArrayList getSoftwareList(String parmKey, String deviceClassName, String jobType, Locale locale, TargettingInfo target) 
	throws DMAPIException, DMCommonException 
	{
		ArrayList returnValue = null;
		Long deviceID = null;
		
		         
		// if the target is specified, get the softwares in the inventory for this device

         if(target != null)
         	deviceID = target.getDeviceID();
         
         // With no target or no device ID there is no inventory, so an empty list is returned
         // rather than null.
         if(deviceID == null) 
         { 
	         	// return an empty array

		    	returnValue = new ArrayList();
         }
		         	         
         else
         {
			// deviceID is a Long, so its text holds only digits and needs no quoting.
			returnValue = DM_API.read("OSGI_BUNDLE_ADVANCED", null, "WHERE DEVICE_ID = " + deviceID.toString(), null, -1L);
         }

		return returnValue;
	}

}
