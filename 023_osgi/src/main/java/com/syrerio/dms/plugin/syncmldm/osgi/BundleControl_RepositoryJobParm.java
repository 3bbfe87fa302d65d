package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Lists bundles from BundleSoftwareView for the device class, and for the job type when one is
 * given, minus bundles already in the target device's inventory.
 */
public class BundleControl_RepositoryJobParm extends BundleControl_JobParm 
{
	
	protected String getSoftwareVersionDBKey()
	{
		return "SW_VERSION";
	}
	protected String getSoftwareNameDBKey()
	{
		return "SW_NAME";
	}

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(String value)
	{
		// Example: a'b becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

    /** getSoftwareList
     * @param parmKey the key
     * @param deviceClassName the device class name
     * @param target the targetting information
     * @param locale the Locale    
     * @return a list of software records
     * @exception com.syrerio.dms.dmapi.DMAPIException if an error occurs accessing the database
     * @exception com.syrerio.dms.common.DMCommonException if other errors occur
     *
     */

	
	protected ArrayList getSoftwareList(String parmKey, String deviceClassName, String jobType, Locale locale, TargettingInfo target) 
	throws DMAPIException, DMCommonException 
	{
		ArrayList swlist_fromRepository  = null;

		// A null jobType leaves out the JOB_TYPE filter.
		if (jobType == null)
			swlist_fromRepository = DM_API.read("BundleSoftwareView",null, 
				"WHERE DEVICE_CLASS_NAME = '" + escapeSqlLiteral(deviceClassName) + "'" ,null,-1L);
		else
			swlist_fromRepository = DM_API.read("BundleSoftwareView",null, 
				"WHERE DEVICE_CLASS_NAME = '" + escapeSqlLiteral(deviceClassName) + "'" + " AND JOB_TYPE = '" + escapeSqlLiteral(jobType) + "'" ,null,-1L);
	      
		ArrayList returnValue = swlist_fromRepository;

		// remove any softwares that are already installed

		if (target.getDeviceID() != null)
		{
			// A separate inventory parm is used so its maps leave this instance's selection maps
			// untouched.
			BundleControl_InventoryJobParm bundleControl_InventoryJobParm = new BundleControl_InventoryJobParm();

			Object[]  listOfSelections_fromInventory;

			listOfSelections_fromInventory = bundleControl_InventoryJobParm.getListofSelections( parmKey, deviceClassName, jobType, locale, target);

        	// With an empty inventory the repository list is returned unchanged.
        	if (listOfSelections_fromInventory.length != 0)
        	{

			//walk the list from the repository and delete any items that are already installed in the inventory

				String softwareVersionDBKey = getSoftwareVersionDBKey();
				String softwareNameDBKey = getSoftwareNameDBKey();

        		// Rows are compared by the same "name:version" text the inventory builds, so a
        		// bundle is dropped only when name and version both match. Example: SWA:2.9
        		// installed still leaves SWA:3.0 listed.
        		int numberofSoftwareElementsFromRepository = swlist_fromRepository.size();

				returnValue = new ArrayList();

	        	DMRASTraceLogger.debug(this, "getSoftwareList", DMRASConstants.COMP_PLUGINS, "******************bundleControl_InventoryJobParm" + bundleControl_InventoryJobParm.softwareValueHash);

    		 	for(int elementNumber=0; elementNumber < numberofSoftwareElementsFromRepository; elementNumber++)
    				{
			   		//each row returned from dmapi is a HashMap of columns


			   			HashMap sw_record = (HashMap)swlist_fromRepository.get(elementNumber);
               			String sw_name = (String) sw_record.get(softwareNameDBKey);
               			String sw_version = (String) sw_record.get(softwareVersionDBKey);
                

			   			// find a value for this database item

			   			String softwareValue = sw_name + ":" + sw_version;

			   			// ask the inventory selections probe to see if it has ever seen this bundle before

			   			DMRASTraceLogger.debug(this, "getSoftwareList", DMRASConstants.COMP_PLUGINS, "****************softwareValue" + softwareValue);

			   			// Rows not in the inventory are kept in repository order.
			   			if (!bundleControl_InventoryJobParm.softwareValueHash.containsKey(softwareValue))
			   			{
			   				// we have never seen this before so

							returnValue.add(sw_record);
						}
    				}
        		}
    	}

		DMRASTraceLogger.debug(this, "getSoftwareList", DMRASConstants.COMP_PLUGINS, "softwareList = " + returnValue);
		return returnValue;
	}
}
