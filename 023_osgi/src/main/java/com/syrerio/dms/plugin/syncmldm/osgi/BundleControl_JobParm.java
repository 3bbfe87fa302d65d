package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.LocalizedMessageBundleUtils;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** 
 * 
 * This is the base class for the bundle control job parameters and allows for the sharing of code across parameters
 * 
 */
 
public abstract class BundleControl_JobParm implements JobParmInterface 
{
	/**
	 * Maps each localized display label to its "name:version" value; rebuilt on every
	 * getListofSelections call.
	 */
	protected HashMap softwareSelectionToValueMapping = new HashMap();
	/**
	 * Set of "name:version" values, key equal to value; the repository parm reads it to drop
	 * bundles already installed.
	 */
	protected HashMap softwareValueHash = new HashMap();



	/** getSoftwareList
	*
	*/
	
	protected abstract ArrayList getSoftwareList(String parmKey, String deviceClassName, String jobType, Locale locale, TargettingInfo target) 
	throws DMAPIException, DMCommonException;
	
	protected abstract String getSoftwareVersionDBKey();

	protected abstract String getSoftwareNameDBKey();


    /** getListofSelections
	*
	* What we do here is run through the software list that we can install, and we make up values for the displays
	*
    * @param parmKey the key
    * @param deviceClassName the device class name
    * @param locale the Locale    
    * @return a String array that is the text of the items that the user can select
    * @exception com.syrerio.dms.common.DMCommonException if an error occurs
    *
    */

    public Object[] getListofSelections(String parmKey, String deviceClassName, String jobType, Locale locale, TargettingInfo target) throws DMCommonException 
    {
    	// Both maps are cleared first, so an instance always holds only the result of its last
    	// call.
    	softwareSelectionToValueMapping.clear();
    	softwareValueHash.clear();

        ArrayList return_list = new ArrayList();
		String[] return_array = new String[0];
		
		
		String softwareVersionDBKey = getSoftwareVersionDBKey();
		String softwareNameDBKey = getSoftwareNameDBKey();
		
		
		try
		{
			ArrayList swlist = this.getSoftwareList(parmKey, deviceClassName, jobType, locale, target);
	        // A null or empty list yields a zero-length array and leaves both maps empty.
	        if(swlist == null || swlist.size() == 0) 
	        {
		    	// return an empty array

		    	return return_array;
            }
                                    
			for(int i=0; i < swlist.size(); i++)
			{
			   //each row returned from dmapi is a HashMap of columns

			   HashMap sw_record = (HashMap)swlist.get(i);
               String sw_name = (String) sw_record.get(softwareNameDBKey);
               String sw_version = (String) sw_record.get(softwareVersionDBKey);
              
               // find the correct locale to internationalize the display value

               String bundleName = "com.syrerio.dms.dmserver.CommonMsgs";                                        
               // "{0} (version {1})" is passed as the default pattern, e.g. "SWA (version 2.9)".
               String selectionLabel = LocalizedMessageBundleUtils.getString(bundleName, locale, "softwareTemplate", "{0} (version {1})", sw_name, sw_version);          

   
		   
			   	// put the selection labels and the value in a hashtable, and put them in a list
	               	   	
			   String softwareValue = sw_name + ":" + sw_version;
					
			   // Two rows with the same label overwrite each other here, keeping the last value,
			   // while the label is still added to the list twice.
			   softwareSelectionToValueMapping.put(selectionLabel, softwareValue);
			   softwareValueHash.put(softwareValue, softwareValue);
					
			   return_list.add(selectionLabel);
                                                  
			}   
		} 
		catch (DMAPIException e) {
          // The database exception is not chained; only the message key reaches the caller.
          throw new DMCommonException("SQL_EXCEPTION_RECEIVED");
        }

        DMRASTraceLogger.debug(this, "getListofSelections", DMRASConstants.COMP_PLUGINS, "return_array = " + return_array );
      	DMRASTraceLogger.debug(this, "getListofSelections", DMRASConstants.COMP_PLUGINS, "softwareSelectionToValueMapping = " + softwareSelectionToValueMapping );

        // toArray is handed the zero-length array, so a new String[] of the list's size is
        // returned.
        return_array = (String[]) return_list.toArray(return_array);
      	DMRASTraceLogger.debug(this, "getListofSelections", DMRASConstants.COMP_PLUGINS, "return_array = " + return_array );

		return return_array;
	}

    /** getValuefromSelections
	*
	*/

    public String getValuefromSelections(String parmKey, String deviceClassName, String jobType, Object[] selections, Locale locale, TargettingInfo target) throws DMCommonException
    {
	  	DMRASTraceLogger.debug(this, "getValuefromSelections", DMRASConstants.COMP_PLUGINS, "parmKey = " + parmKey);
	  	DMRASTraceLogger.debug(this, "getValuefromSelections", DMRASConstants.COMP_PLUGINS, "selections = " + selections);
        DMRASTraceLogger.debug(this, "getValuefromSelections", DMRASConstants.COMP_PLUGINS, "selections.length = " + selections.length );

        // Empty maps mean a fresh instance or an empty list, so they are rebuilt before labels are
        // resolved.
        if (softwareSelectionToValueMapping.size() == 0)
        	this.getListofSelections(parmKey, deviceClassName, jobType, locale, target);

 		String returnValue = "";

		// With no selections the result is "", which init treats as no bundles from this list. Two
		// selections give e.g. "SWA:2.9,SWC:2.8" once the trailing comma is cut.
		if (selections.length != 0)
		{
	   		for(int ii=0; ii<selections.length; ii++)
	      	{					
				String valueToAdd = (String) softwareSelectionToValueMapping.get(selections[ii]);
				returnValue += valueToAdd + ",";
			}

			returnValue = returnValue.substring(0, (returnValue.length() - 1));		//get rid of the last ","
		}

		DMRASTraceLogger.debug(this, "getValuefromSelections", DMRASConstants.COMP_PLUGINS, "returnValue = " + returnValue );

		return returnValue;

	}

    /**
     * Returns the selections from the specified value, if possible.
     *
     * @param parmKey the key
     * @param deviceClassName the device class name
     * @param value for the job pareameter
     * @param locale the Locale
     * @throws DMCommonException if necessary
     * @return the selection choices as an array of strings
     */

    public Object[] getSelectionsfromValue(String parmKey, String deviceClassName, String jobType, String value, Locale locale, TargettingInfo target) throws DMCommonException
    {
    	DMRASTraceLogger.debug(this, "getSelectionsfromValue", DMRASConstants.COMP_PLUGINS, "value = " + value);

        // The returned array always has length 10, holding the value in slot 0 and null elsewhere.
        String[] returnValues = new String[10];
 
		returnValues[0] = value;

        return returnValues;
    }

}
