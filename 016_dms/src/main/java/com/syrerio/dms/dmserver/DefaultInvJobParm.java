package com.syrerio.dms.dmserver;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.LocalizedMessageBundleUtils;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

/**
 * Implements the <code>JobParmInterface</code> to retrieve the 
 * list of inventory scan types of a device class from the DMS Server
 * and to map between the types and their translated names.
*/
public class DefaultInvJobParm implements JobParmInterface {
    public static final String copyright =
	"\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";
	
    /**
     * Filled by getListofSelections and read in both directions. As instance state, entries
     * accumulate across calls and device classes on the same object.
     */
    private HashMap type_to_trans = new HashMap();
    private HashMap trans_to_type = new HashMap();
    
    /**
     * This method is used to get the list of translated inventory scan types 
     * of a device class from the DMS Server. It makes the necessary 
     * call to the DM_API to get the list, and returns these values as a 
     * <code>String[]</code>.
     * @param parmKey the parmKey, will be DMS__INV_SCAN_TYPE_PARM to get 
     *  the list of inventory scan types
     * @param deviceClassName the deviceClassName
     * @param jobType the job type
     * @param locale the locale to use
     * @param target a <code>TargettingInfo</code> object
     * @return a <code>String[]</code> of inventory scan types or Empty list if nothing is found.
     * @throws DMCommonException when an internal error occurs
     */
    public Object[] getListofSelections(
                    String parmKey,
                    String deviceClassName, 
                    String jobType,
                    Locale locale,
                    TargettingInfo target) throws DMCommonException {

        ArrayList return_list = new ArrayList();
        String [] return_array = new String[0];

        // Any other parmKey yields an empty array. A null parmKey throws NullPointerException.
        if (parmKey.equals("DMS__INV_SCAN_TYPE_PARM")) {
            // expected value
            try {
                long dcID = DM_Object.getDeviceClassID (deviceClassName);
                ArrayList selection = new ArrayList();
                selection.add("DISTINCT TYPE");
                // dcID is a long, so only digits and a minus sign can enter the WHERE clause.
                String whereClause = "WHERE DEVICE_CLASS_ID ="+dcID;
                ArrayList result = 
                    DM_API.read("Inventory_Table", selection, whereClause, null, -1L);
             
                // An empty result returns before the maps are touched.
                if (result == null || result.size() == 0) {
                    return return_array;
                }

                // translate each inventory type, skipping "Parameters"
                for (int x=0; x<result.size(); x++) {
                    HashMap hm = (HashMap) result.get(x);
                    String type = (String)hm.get("TYPE");
                    // Rows of type "Parameters" are left out. A null TYPE would throw
                    // NullPointerException here.
                    if (!type.equals("Parameters")) {
                    	String bundleName = "com.syrerio.dms.dmserver.CommonMsgs";
                    	String trans = type;
                        try {
                        	// The raw type is passed as the default, and it also remains when the
                        	// lookup throws MissingResourceException.
                        	trans = LocalizedMessageBundleUtils.getString(bundleName, locale, type, type);
                        } catch (MissingResourceException mre) {
                        }
                        type_to_trans.put(type, trans);
                        // If two types translate to the same text, the later one wins here. The
                        // reverse lookup then returns only that type.
                        trans_to_type.put(trans, type);
                        return_list.add(trans);
                           
                    }
                }
            } catch (DMAPIException dmex) {
                // Callers see only the message key; the DMAPIException itself is not passed on.
                throw new DMCommonException("SQL_EXCEPTION_RECEIVED");
            }
            /** convert to array **/
            return return_list.toArray(return_array);            
        } else {
            return return_array;
        }
    
    }
    
    /**
     * This method is use to create and return a value string consisting of 
     * inventory scan types separated by ',', given a list of selected 
     * translated inventory scan types.
     * @param parmKey the parmKey, will be DMS__INV_SCAN_TYPE_PARM to get 
     * the list of inventory scan types.
     * @param deviceClassName the deviceClassName
     * @param jobType the job type
     * @param selections an Object[] of selected translated inventory scan types
     * @param locale the locale to use
     * @param target a <code>TargettingInfo</code> object.
     * @return a <code>String</code> representing the selected inventory scan types
     * @throws DMCommonException when an internal error occurs
     */        
    public String getValuefromSelections(
                    String parmKey,
                    String deviceClassName, 
                    String jobType,
                    Object[] selections,
                    Locale locale,
                    TargettingInfo target) throws DMCommonException {

        if (parmKey.equals("DMS__INV_SCAN_TYPE_PARM")) {
            // expected value
            if (trans_to_type.size() == 0) {
            	getListofSelections(parmKey, deviceClassName, jobType,
                            locale, null);
            }
            
            StringBuffer value = new StringBuffer();
            // Empty selections give null, not an empty string. Example: {"A","B"} gives
            // "typeA,typeB". A translation absent from the map appends "null".
            if (selections.length ==0) {
            	return null;
            }
            for (int i=0; i< selections.length; i++) {
            	String trans = (String)selections[i];
                String type = (String)trans_to_type.get(trans);
                value.append(type);
                // Commas go between items only, never after the last.
                if (i< selections.length-1) {
                    value.append(",");
                }
            }    
            return value.toString();
        } else {
            return null;
        }
    }
    
    /**
     * Used to return a list of selected items in the previous current list (ie.
     * that was last returned by <code>getListofSelections</code>, given a 
     * <code>String</code> comprising the list of inventory scan types 
     * separated by ','.
     * @param parmKey the parmKey, will be DMS__INV_SCAN_TYPE_PARM 
     * @param deviceClassName the deviceClassName
     * @param jobType the job type
     * @param value  a String representing list of inventory scan types separted by ','
     * @param locale the locale to use
     * @param target a <code>TargettingInfo</code> object.
     * @return Object[] returns a list of translated inventory scan types
     * @throws DMCommonException when an internal error occurs
     */        
    public Object[] getSelectionsfromValue(
                String  parmKey,
                String  deviceClassName,
                String  jobType,
                String  value,
                Locale  locale,
                TargettingInfo target) throws DMCommonException {

        if (parmKey.equals("DMS__INV_SCAN_TYPE_PARM")) {
            // Same lazy load as getValuefromSelections.
            if (type_to_trans.size() == 0) {
            	getListofSelections(parmKey, deviceClassName, jobType,
                            locale, null);
            }
            // Empty tokens are skipped, so "X,,Y" yields two entries. A type with no translation
            // yields a null entry.
            StringTokenizer parser = new StringTokenizer(value, ",");
            
            // Sized before any token is consumed, so the array length matches the tokens read
            // below.
            String [] list = new String[parser.countTokens()];
 
            int i = 0;
            
            while (parser.hasMoreTokens()) {
                String type = parser.nextToken();
                String trans = (String)type_to_trans.get(type);
                list[i] = trans;
                i++;
            }
            
            return list;
        } else {
            return null;
        }
          
    
    }
    
    
}
