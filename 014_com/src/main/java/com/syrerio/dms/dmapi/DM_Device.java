package com.syrerio.dms.dmapi;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DBTable;
import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.QueryParser;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.sm.SubscriptionManager;

import java.io.Serializable;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class DM_Device extends DM_Object
	implements Serializable, DMRASConstants {

	private static final String s=("\n\n(C) Copyright Acme Software 2000, 2002\n\n");

	private static final String CLASS_NAME = "com.syrerio.dms.dmapi.DM_Device";
	private static final String WORD_NULL = "NULL";
	private static ValidateInterface validationClass = null;

        /**
         *
         * This is the main interface object to the DMAPI layer.
         */

	protected DM_Device() {

		if (validationClass != null)
			super.setValidationClass(validationClass);
		else
			setupValidationClass();
	}

	private synchronized void setupValidationClass() {
		validationClass = super.getValidationClass();
	}

    //--------------------------------------------------------
    //
    // I n t e r f a c e   M e t h o d s
    //
    //--------------------------------------------------------
    /**
     *
     * Returns the number of distinct devices which match the specified query.
     * <p>
     * @param    query The query selecting the devices.
     * @return long   Number of distinct devices matching the query
     * @exception DMAPIException
     *
     */
    public static long countDevice(AbstractQuery query)throws DMAPIException{
        try{
            String[] results = QueryParser.convertToExecutableString(query);
            String whereClause = results[0];
            String fromList = results[1];
            DM_Device d = new DM_Device();
            //count(DISTINCT DeviceView.DEVICE_ID)
            return d.countDataBaseEntries(fromList, whereClause, "DISTINCT DeviceView.DEVICE_ID");
        }catch(DMCommonException ex){
            throw new DMAPIException(ex);
        }
    }

    /**
     * Returns the device information after inserting into database. The key should be
     * a valid column name.
     * <p>
     * Example:<pre>
     *  public void setmyHash()
     *  {
     *    myHash.put("DEVICE_MAC_ADDRESS", "FF:FF:FF:FF:FF:FF");
     *    myHash.put("DEVICE_NAME", "My First Device");
     *  }
     * </pre>
     * <strong>Note:</strong> The actual input is rather complex.
     * The map may consist of one or more of the following:
     * <ul>
     * <li> entries matching specific names
     * <li> key equal to NOTIFICATION with a map of notification entries
     * </ul>
     * Example:<pre>
     * HashMap creationMap = new HashMap();
     * // These are typical hashmap entries
     * creationMap.put("DEVICE_NAME","My new device id.");
     * creationMap.put("DEVICE_CLASS_NAME","My New Device Class");
     *
     * // To create the additional entries, you first create the second hashmap.
     * HashMap notificationMap = new HashMap();
     * notificationMap.put("NOTIFICATION_TYPE","Email");
     * creationMap.put("NOTIFICATION",notificationMap);
     *
     * HashMap insertBasicDeviceReturnMap = DM_Device.createDevice(creationMap);
     * </pre>
     *
     * @param    deviceEntry A hash map containing key-value pairs. The key is correlated to the column name.
     * @return   A hashmap containing the device entries including the new DEVICE_ID.
     * @exception DMAPIException
     *
     */
    public static HashMap createDevice(HashMap deviceEntry) throws DMAPIException {

        // so we don't keep the original map sitting around
        HashMap inputEntry = (HashMap)deviceEntry.clone();
        DM_Device me = new DM_Device();
        Long deviceID;
        Long deviceClassID;
        String deviceAttrTable;

        // check for AutoEnroll Setting
        if(!me.isAutoEnrollOn())
            throw new DMAPIException("AutoEnrollSetOff", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

        // was device class id passed as input? If not, look it up by the
        // device class name
        deviceClassID = new Long(-1);
        deviceAttrTable = " ";// initialize as empty
        if(!inputEntry.containsKey("DEVICE_CLASS_ID"))
        {
            String deviceClassName = (String)inputEntry.get("DEVICE_CLASS_NAME");
            if(deviceClassName == null)
                throw new DMAPIException("DeviceClassRequiredToInsertDevice", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            // otherwise, we need to get ID to insert into Device attribute table
            HashMap stuff = me.getIDplusTableName(deviceClassName);
            if(stuff != null && stuff.size() > 0)
            {
                deviceAttrTable = (String)stuff.get("DEVICE_ATTR_TABLE");
                deviceClassID = (Long)stuff.get("DEVICE_CLASS_ID");
                inputEntry.put("DEVICE_CLASS_ID", deviceClassID);
                inputEntry.remove("DEVICE_CLASS_NAME");
            }
            else
            {
                throw new DMAPIException("BadDeviceClassForDeviceInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
            }
        }
        else
        {
            deviceClassID = (Long)inputEntry.get("DEVICE_CLASS_ID");
            inputEntry.remove("DEVICE_CLASS_NAME");
        }
        deviceID = new Long(-1);
        try
        {
            DBRequest dbRequest = new DBRequest();
            deviceID = new Long(dbRequest.getUniqueID("DEVICE_ID_seq"));
        }
        catch(DMCommonException dmce)
        {
	    throw new DMAPIException(dmce);
        }
        // drop an empty device name so that one can be generated
        if(inputEntry.containsKey("DEVICE_NAME"))
        {
            String dn = (String)inputEntry.get("DEVICE_NAME");
            if(dn == null || dn.trim().length() == 0)
                inputEntry.remove("DEVICE_NAME");
        }
        // if the device class does not generate device names, then device_name
        // is manadatory for device insert
        if(!inputEntry.containsKey("DEVICE_NAME"))
        {
            String autoDeviceName = me.generateDeviceName(deviceID, deviceClassID);
            if(autoDeviceName == null)
                throw new DMAPIException("GeneratedDeviceNamesNotSupported", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            inputEntry.put("DEVICE_NAME", autoDeviceName);
        }
        DBTable dbTable = DBTableUtil.getTableObject("DEVICE");

	// check to see if notification is present.
        ArrayList forDeviceNotification = null;
        if(inputEntry.containsKey("NOTIFICATION"))
        {
            forDeviceNotification = getDeviceNotificationEntries(inputEntry, deviceID);
        }

        if(forDeviceNotification != null && forDeviceNotification.size() > 0)
        {
            String notifyType = (String)forDeviceNotification.get(0);
            inputEntry.put("NOTIFICATION_TYPE", notifyType);
            // a notification needs at least one attribute
            if(notifyType != null && forDeviceNotification.size() < 2)
                throw new DMAPIException("MissingNotificationAttribute", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            // remove notification type irregardless of remaining
            forDeviceNotification.remove(0);
        }
        // remove notification key before continuing
        inputEntry.remove("NOTIFICATION");

        // now get all keys in inputMap and see if they are
        // either for inserting into DEVICE table or other tables
        HashMap forDeviceEntry = new HashMap();
        HashMap forOtherEntry = new HashMap();
        Set hs = inputEntry.keySet();
        Iterator I = hs.iterator();
        while(I.hasNext())
        {
            String Key = (String)I.next();
            if(dbTable.containsColumn(Key))
                forDeviceEntry.put(Key, inputEntry.get(Key));
            else
                forOtherEntry.put(Key, inputEntry.get(Key));
        }
        if(deviceAttrTable != null && deviceAttrTable.equals(" "))
            deviceAttrTable = me.getTableName(deviceClassID);
        if(deviceAttrTable != null)
        {
            // validation routine is based on DEVICE_ID input key, get one from
            // the system
            forOtherEntry.put("DEVICE_ID", deviceID);
            me.validateInsert(deviceAttrTable, forOtherEntry);
        }
        me.validateInsert("DEVICE", forDeviceEntry);

        // Now that the input is validated and the keys are stored appropriately,
        // we want to do the following:
        // 1) Verify that the user name is correct
        // 2) Store the entries from the forOtherEntry map into the
        // device attribute table
        // 3) Store the entries from the forDeviceEntry map into the
        // DEVICE table
        // OK, verify the user now
        String owner = (String)forDeviceEntry.get("USER_NAME");
        if(owner != null)
        {
            HashMap ownerHash = new HashMap();
            ownerHash.put("DEVICE_OWNER", owner);
            if(!SubscriptionManager.getSubscriptionManager().canOwnDevice(ownerHash))
                throw new DMAPIException("InvalidUser", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", owner, null);
        }
        //3) Store the entries from the forDeviceEntry map into the
        // DEVICE table
        forDeviceEntry.put("DEVICE_ID", deviceID);//For inserting into DEVICE table
        inputEntry.put("DEVICE_ID", deviceID);  //used for returning
        // Prepare SQL statements
        ArrayList sqlCommands = new ArrayList();
        String insertStatement = me.createInsertStatement("DEVICE", forDeviceEntry, null);
        sqlCommands.add(insertStatement);
        if(forOtherEntry.size() > 0 && deviceAttrTable != null)
        {
                // 2) Store the entries from the forOtherEntry map into the
                // device attribute table
            insertStatement = me.createInsertStatement(deviceAttrTable, forOtherEntry, null);
            sqlCommands.add(insertStatement);
        }
        if(forDeviceNotification != null)
        {
            if(forDeviceNotification.size() > 0)
            {
                ArrayList statements = me.createInsertStatements("DEVICE_NOTIFICATION", forDeviceNotification, null);
                if(statements != null && statements.size() > 0)
                {
                    for(int x = 0; x < statements.size(); x++)
                        sqlCommands.add((String)statements.get(x));
                }
            }
        }
        // Send off to database at one time.
        me.processBatch(sqlCommands);
        // check the active job table and if any jobs valid for the device class add device
        me.addJobsToDevice(deviceID, deviceClassID);
        return inputEntry;
    }


    /**
     * Deletes the specified device From the database.
     * <p>
     * @param    whereClause The Text describing the where clause to specify the devices to delete.
     * @return int The number of rows deleted from the Device table.
     * @exception DMAPIException
     *
     */
    public static int deleteDevice(String whereClause) throws DMAPIException {

        if (whereClause == null || whereClause.length() == 0)
            throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        DM_Device d = new DM_Device();
        return d.deleteDataBaseEntries("DEVICE", whereClause);
    }

     /**
     * Deletes the specified devices From the database.
     * <p>
     * @param    whereClauses An <code>ArrayList</code> containing Long device IDs
     * or an ArrayList with where clauses.
     * @return int The number of rows deleted from the Device table.
     * @exception DMAPIException
     *
     */
    public static int deleteDevice(ArrayList whereClauses) throws DMAPIException {

        if (whereClauses == null || whereClauses.size() == 0)
            throw new DMAPIException("MissingInputForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        DM_Device me = new DM_Device();
        // the type of the first item decides how the whole list is handled
        Object item = whereClauses.get(0);
        if(item instanceof Long)
        {
            // build where clauses
            ArrayList whereList = new ArrayList();
            for(int x = 0; x < whereClauses.size(); x++)
            {
                String whereString = "WHERE DEVICE_ID=" + whereClauses.get(x);
                whereList.add(whereString);
            }
            int [] rc = me.deleteDataBaseEntries("DEVICE", whereList);
            int howMany = 0;
            for(int x = 0; x < rc.length; x++)
                howMany += rc[x];
            return howMany;
        }
        else
        {
            int [] rc = me.deleteDataBaseEntries("DEVICE", whereClauses);
            int howMany = 0;
            for(int x = 0; x < rc.length; x++)
                howMany += rc[x];
            return howMany;
        }
    }

    /**
     * Returns a collection of devices which match the where clause. The devices
     * are read from ExtendedDeviceView, or from ExtendDeviceNotification when
     * notification data is requested.
     * <p>
     * @param    selection ArrayList which contains a series of device fields to return.
     * used to specify subset of fields.
     * @param    whereClause A Text describing the where clause to specify the devices to read.
     * @param    sort A string of column names to sort on.
     * @param    maxSize The maximum number of rows to return.
     * @return ArrayList The  devices information.
     * @exception DMAPIException
     *
     */
    public static ArrayList readDevice(ArrayList selection,  String whereClause,  String sort,	long maxSize) throws DMAPIException {

        DM_Device d = new DM_Device();
        String viewName = "ExtendedDeviceView";
        ArrayList selection2 = null;
        if(selection != null)
            selection2 = (ArrayList)selection.clone();
        // if no selection, get all fields
        boolean needNotification = false;
        if(selection2 == null)
            needNotification = true;
        else if(selection2.contains("NOTIFICATION"))
        {
            needNotification = true;
            selection2.remove(selection2.indexOf("NOTIFICATION"));
            selection2.add("NOTIFICATION_TYPE");
            selection2.add("ATTRIBUTE_NAME");
            selection2.add("ATTRIBUTE_VALUE");
        }
        if(needNotification)
            viewName = "ExtendDeviceNotification";
        ArrayList results =  d.readDataBaseEntries(viewName, selection2, whereClause, sort, maxSize);
        if(results != null && results.size() > 0)
        {
            if(needNotification)
                return DM_Object.formatDeviceNotification(results);
            else
                return results;
        }
        else
            return results;
    }

    /**
     * Returns a collection of devices matching the query.
     * <p>
     * @param    selection ArrayList which contains a series of device fields to return.
     * used to specify subset of fields. Note: notification field processed to device notification fields
     * @param    criteria The query selecting the devices.
     * @param    sort A string of column names describing the devices to read.
     * @param    maxSize The maximum number of rows to return.
     * @return ArrayList The  devices information.
     * @exception DMAPIException
     */
    public static ArrayList readDevice(ArrayList selection,	AbstractQuery criteria,
						String sort, long maxSize) throws DMAPIException {
        try{
            String viewName = "ExtendedDeviceView";
            ArrayList selection2 = null;
            if(selection != null)
            {
                selection2 = (ArrayList)selection.clone();
                // locate DEVICE_ID column or DISTINCT DEVICE_ID
                // if not found, add as format needs to know where it is
                if(!selection2.contains("DEVICE_ID") && !selection2.contains("DISTINCT DEVICE_ID"))
                    selection2.add("DEVICE_ID");
            }
            boolean needNotification = false;
            if(selection2 == null)
                needNotification = true;
            else if(selection2.contains("NOTIFICATION"))
            {
                needNotification = true;
                selection2.remove(selection2.indexOf("NOTIFICATION"));
                selection2.add("NOTIFICATION_TYPE");
                selection2.add("ATTRIBUTE_NAME");
                selection2.add("ATTRIBUTE_VALUE");
            }
            if(needNotification)
                viewName = "ExtendDeviceNotification";

            String whereClause;
            String [] qStuff = QueryParser.convertToExecutableString(criteria);
            whereClause = qStuff[0];
            if(whereClause == null)
                whereClause = "";
            String fromList = "FROM " + qStuff[1];
            // return devices from extended view using an inner query
            String innerSelect = "WHERE DEVICE_ID IN (SELECT DISTINCT DeviceView.DEVICE_ID " + fromList +
                                    " " + whereClause + ")";

            DM_Device d = new DM_Device();
            ArrayList results = d.readDataBaseEntries(viewName, selection2, innerSelect, sort, maxSize);
            if(needNotification)
                return DM_Object.formatDeviceNotification(results);
            else
                return results;
        }catch(DMCommonException ex){
            throw new DMAPIException(ex);
        }
    }


    /**
     * Updates the device entries to specified input. Validates the input data
     * before updating.
     * <p>
     * Example:<pre>
     * HashMap myHash = new HashMap();
     * myHash.put("DEVICE_NAME", "My New Device Name");
     * myHash.put("DEVICE_MAC_ADDRESS", "FF:FF:FF:FF:FF:FF");
     * String locateDeviceSQL = "WHERE DEVICE_ID=1234";
     * DM_Device.updateDevice(myHash, locateDeviceSQL);
     * </pre>
     * <p>
     * This method only updates the DEVICE table.
     * <p>
     * @param    setList A <code>HashMap</code> containing column name-attribute value pairs.
     * @param    whereClause A <code>String</code> describing the where clause to specify the devices to update.
     * @return int The number of rows updated in the Device table.
     * @exception DMAPIException
     *
     */
    public static int updateDevice(HashMap setList, String whereClause) throws DMAPIException{

        if (whereClause == null || whereClause.length() == 0)
            throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        if(setList == null || setList.size() == 0)
            throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        // if a Devic class name hash value was found, use it to find
        // the class id for later check before updating
        String dcName  = (String)setList.get("DEVICE_CLASS_NAME");
        if(dcName != null)
        {
            Long dcID = (Long)setList.get("DEVICE_CLASS_ID");
            if(dcID != null)
                setList.remove("DEVICE_CLASS_NAME");
            else
            {
                dcID = new Long(getDeviceClassID(dcName));
                setList.put("DEVICE_CLASS_ID", dcID);
                setList.remove("DEVICE_CLASS_NAME");// no longer needed
            }
        }
        DM_Device d = new DM_Device();
        d.validateUpdate("DEVICE", setList);
        // notice we don't update device attributes through here just info in
        // the master device table
        return d.updateDataBaseEntries("DEVICE", setList, whereClause);
    }

    /**
     *
     * This method is an overloaded version of the updateDevice method.  It
     * allows the caller to update one or more of the following:
     * <ul>
     * <li><code>deviceinfo</code> the data in the DEVICE table
     * <li>device attributes the data in the specific DEVICE_xxx table
     *	<li> the data in the DEVICE_NOTIFICATION table (summary 1 layer)
     * </ul>
     * The key should be a valid column name or NOTIFICATION.
     * The deviceID is used to locate the device specific information.
     * <p>
     * @param    setList A <code>HashMap</code> containing column name-attribute value pairs.
     * @param    deviceID the <code>long</code> of the device to update
     * @return int The result of the first statement in the batch.
     * @exception DMAPIException
     * <p>
     */
    public static int updateDevice(HashMap setList, long deviceID) throws DMAPIException{

        DM_Device me = new DM_Device();
        DBTable dbTable = DBTableUtil.getTableObject("DEVICE");
        // check to see if notification is present.
        boolean updateNotification = false;
        if(setList.containsKey("NOTIFICATION"))
            updateNotification = true;
        ArrayList forDeviceNotification = null;
        if(updateNotification)
        {
            forDeviceNotification = getDeviceNotificationEntries(setList, new Long(deviceID));
            if(forDeviceNotification != null && forDeviceNotification.size() > 0)
            {
                String notifyType = (String)forDeviceNotification.get(0);
                setList.put("NOTIFICATION_TYPE", notifyType);
                if(notifyType != null)
                {
                    // a notification type needs at least one attribute
                    if(forDeviceNotification.size() < 2)
                            throw new DMAPIException("MissingNotificationAttribute", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
                }
                // remove notification type irregardless of remaining
                forDeviceNotification.remove(0);
            }
            // remove notification entry before continuing
            setList.remove("NOTIFICATION");
        }
        // now get all keys in Map and see if they are
        // either for updating into DEVICE table or other tables
        HashMap forDeviceUpdate = new HashMap();
        HashMap forOtherUpdate = new HashMap();
        Set hs = setList.keySet();
        Iterator I = hs.iterator();
        while(I.hasNext())
        {
            String Key = (String)I.next();
            if(dbTable.containsColumn(Key))
                forDeviceUpdate.put(Key, setList.get(Key));
            else
                forOtherUpdate.put(Key, setList.get(Key));
        }
        String deviceAttrTable = null;
        if(forOtherUpdate.size() > 0)
        {
            deviceAttrTable = me.getTableNameUsingDevice(deviceID);
            me.validateUpdate(deviceAttrTable, forOtherUpdate);
        }
        // OK, everything is valid, let's build SQL command
        ArrayList SQLstatements = new ArrayList();
        String whereClause = "WHERE DEVICE_ID=" + deviceID;
        if(forDeviceUpdate.size() > 0)
        {
            me.validateUpdate("DEVICE", forDeviceUpdate);
            String updateStatement = me.createUpdateStatement("DEVICE",
                                    forDeviceUpdate, whereClause);
            SQLstatements.add(updateStatement);
        }
        if(forOtherUpdate.size() > 0 && deviceAttrTable != null)
        {
            String updateStatement = me.createUpdateStatement(deviceAttrTable,
                                    forOtherUpdate, whereClause);
            SQLstatements.add(updateStatement);
        }
        // now handle device notification. We are doing a delete and a replace.
        if(updateNotification)
        {
            String deleteStatement = "DELETE FROM DEVICE_NOTIFICATION WHERE DEVICE_ID=" + deviceID;
            SQLstatements.add(deleteStatement);
            if(forDeviceNotification != null && forDeviceNotification.size() > 0)
            {
                ArrayList statements = me.createInsertStatements("DEVICE_NOTIFICATION", forDeviceNotification, null);
                if(statements != null && statements.size() > 0)
                {
                    for(int x = 0; x < statements.size(); x++)
                        SQLstatements.add((String)statements.get(x));
                }
            }
        }
        int [] rc = me.processBatch(SQLstatements);
        return rc[0];
    }

    /**
     * Returns a collection of substitutable attributes. The user can
     * specify the utilized fields via the selection ArrayList. If no
     * ArrayList is passed, then all fields are returned.
     * <p>
     * @param    selection ArrayList which contains a series of DeviceAttributeTemplate
     * fields - used to specify subset of fields.
     * @param    whereClause A String describing the nature of the template.
     * @param    sort A String Describing which fields to sort.
     * @param    maxSize The maximum number of rows to return.
     * @return ArrayList The  device attribute templates available.
     * @exception DMAPIException
     *
     */
    public static ArrayList readDeviceAttributeTemplate(ArrayList selection,
					String whereClause, String sort,
					long maxSize) throws DMAPIException {

        DM_Device d = new DM_Device();
        return d.readDataBaseEntries("DEVICE_ATTRIBUTE_TEMPLATE", selection,
							whereClause, sort, maxSize);
    }

    /**
     * Returns a hashMap which lists the substitutable attributes. The
     * user can specify which attributes via the selection ArrayList or
     * a WhereClause and/or multipleSelection ArrayList.
     * Return hashMap specifc information
     * @param	selection	<code>ArrayList</code> containing all the column
     *			fields of the template to return.  <code>null</code> will
     *			return all fields.
     * @param   whereClause  <code>String</code> containing criteria
     *			in condition form in order to narrow output.
     * 	example:
     * 		= "WHERE DEVICE_CLASS_ID=20";
     * @param   multipleSelection <code>ArrayList</code> containing
     *		<code>Long</code>s of device_class_ids for devices.
     *		Example <code>81</code>, <code>-1</code> etc.
     * @param   sort  <code>String</code> containing column name to sort on
     *		default is none
     * @param   maxSize not used; all rows are returned.
     * @return HashMap containing (Key, Value) pairs.  In this situation,
     *		the Key is the NAME of the ATTRIBUTE.
     * @see HashMap
     * 
     * Example:
     * <pre>
     *	selection.add("*");// return all columns
     *	HashMap entries = DM_Device.readDeviceAttributeTemplate(selection, null, null, null, -1);
     * then just get the entry for the ATTRIBUTE_NAME, in this case myAttr
     * HashMap d = (HashMap)entries.get("myAttr");
     * </pre>
     */
    public static HashMap readDeviceAttributeTemplate(ArrayList selection,
					String whereClause, ArrayList multipleSelection,
					String sort, long maxSize) throws DMAPIException {

	HashMap returnEntries = new HashMap();
        DM_Device d = new DM_Device();
	if(multipleSelection != null && multipleSelection.size() > 0)
	{
	    if(multipleSelection.size() != 1)
	    {

                if(whereClause == null)
                    whereClause = "WHERE DEVICE_CLASS_ID IN (";
                else whereClause = whereClause + " AND DEVICE_CLASS_ID IN (";
                for(int z = 0; z < multipleSelection.size(); z++)
                {
                    if(z > 0)
                        whereClause += ",";
                    whereClause += multipleSelection.get(z);
                }
                whereClause += ")";
	    }
	    else
	    {
		Long deviceClassID = (Long)multipleSelection.get(0);
                if(whereClause == null)
                    whereClause = "WHERE DEVICE_CLASS_ID=" + deviceClassID;
		else whereClause += " AND DEVICE_CLASS_ID=" + deviceClassID;
	    }
	}
	ArrayList entries = d.readDataBaseEntries("DEVICE_ATTRIBUTE_TEMPLATE", selection,
							whereClause, sort, -1);
	for(int x = 0; x < entries.size(); x++)
	{
	    HashMap hm = (HashMap)entries.get(x);
	    String key = (String)hm.get("ATTRIBUTE_NAME");
	    returnEntries.put(key, hm);
	}
        return returnEntries;
    }


    /**
     * Add substitutable attributes to the database.For each
     * device class, it is assumed that each device within a class has
     * the similar attributes associated with it.  Validates before input.
     * Example:<pre>
     * 	ArrayList templateEntries = new ArrayList();
     * 	// First Entry
     * 	HashMap entry = new HashMap();
     * 	entry.put("ATTRIBUTE_NAME", "myAttr");
     * 	entry.put("DEVICE_CLASS_ID", new Long(-1));
     * 	entry.put("MANDATORY", "T");
     * 	entry.put("ORDER_NUMBER",new Long(0));
     * 	entry.put("ATTRIBUTE_LENGTH", new Long(4));
     * 	entry.put("DATA_TYPE", "STRING");
     * 	templateEntries.add(entry);
     * 	// Second Entry
     * 	entry = new HashMap();
     * 	entry.put("ATTRIBUTE_NAME", "test");
     * 	entry.put("DEVICE_CLASS_ID", new Long(-1));
     * 	entry.put("MANDATORY", "T");
     * 	entry.put("ORDER_NUMBER",new Long(1));
     * 	entry.put("ATTRIBUTE_LENGTH", new Long(4));
     * 	entry.put("DATA_TYPE", "STRING");
     * 	templateEntries.add(entry);
     * 
     * // Deal with Errors
     * ArrayList templateReturn = null;
     * try{
     *     templateReturn = DM_Device.addDeviceAttributeTemplate(templateEntries);
     *	   }catch(DMAPIException ex){
     *		ex.printStackTrace();
     *     }
     * </pre>
     *
     * @param   templateParms An <code>ArrayList</code> of <code>HashMap</code>s containing column name-attribute value pairs.
     * @return  ArrayList The template entries that were inserted.
     * @exception DMAPIException
     */
    public static ArrayList addDeviceAttributeTemplate(ArrayList templateParms)
                                                        throws DMAPIException{
	if( templateParms == null || templateParms.size() == 0)
	    throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	ArrayList insertEntries = new ArrayList();
	DM_Device d = new DM_Device();
	for (int k=0;k <templateParms.size();k++){
	    HashMap templateEntry = (HashMap)templateParms.get(k);
	    d.validateInsert("DEVICE_ATTRIBUTE_TEMPLATE", templateEntry);
	    insertEntries.add(templateEntry);
	}
	d.createDataBaseEntries("DEVICE_ATTRIBUTE_TEMPLATE", insertEntries, null);
	return insertEntries;
    }

    /**
     *
     * The method deletes attributes in the
     * DEVICE_ATTRIBUTE_TEMPLATE table.  Once deleted, the definitions must
     * be re-entered.
     * Example:<pre>
     * try{
     *  int status = DM_Device.removeDeviceAttributeTemplate("WHERE DEVICE_CLASS_ID=330");
     * }catch(DMAPIException ex){
     *	ex.printStackTrace();
     * }
     * </pre>
     * @param     whereClause <code>String</code> of the criteria selecting the attributes to delete.
     * @return    Integer The number of Attributes affected by this.
     * @exception DMAPIException
     *
     */
    public static int removeDeviceAttributeTemplate(String whereClause)throws DMAPIException{
	if (whereClause == null || whereClause.length() == 0)
	    throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	DM_Device d = new DM_Device();
	return d.deleteDataBaseEntries("DEVICE_ATTRIBUTE_TEMPLATE", whereClause);
    }


    /**
     * The replace method deletes attributes in the
     * DEVICE_ATTRIBUTE_TEMPLATE table.  It then places the new
     * defintions into the table.  Be advised, all the where clauses
     * in the <code>WhereClause</code> string must match the template
     * entry rows.
     * 
     * Example:<pre>
     *	replaceDeviceAttributeTemplate(userSelect, "WHERE DEVICE_CLASS_ID=282")
     *</pre>
     * 
     * @param   templateParms <code>ArrayList</code> containing a collection of <code>HashMaps</code>
     * @param   whereClause <code>String</code> of the criteria which must match to attributes affected.
     * @exception DMAPIException
     *
     */

    public static void replaceDeviceAttributeTemplate(ArrayList templateParms, String whereClause) throws DMAPIException{

        if (whereClause == null || whereClause.length() == 0)
            throw new DMAPIException("MissingWhereClauseForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        ArrayList SQLstatements = new ArrayList();
        String deleteStatement = "DELETE FROM DEVICE_ATTRIBUTE_TEMPLATE " +
                                    whereClause;
        SQLstatements.add(deleteStatement);
        ArrayList insertEntries = new ArrayList();
        DM_Device d = new DM_Device();
        // one eventuality is that there are no records, therefore we skip the
        //insert process
        if(templateParms != null && templateParms.size() > 0)
        {
            for (int k=0;k <templateParms.size();k++){
                HashMap templateEntry = (HashMap)templateParms.get(k);
                d.validateInsert("DEVICE_ATTRIBUTE_TEMPLATE", templateEntry);
                insertEntries.add(templateEntry);
            }
            ArrayList insertStatements = d.createInsertStatements("DEVICE_ATTRIBUTE_TEMPLATE", insertEntries, null);
            // now we have to add each type together
            for(int x = 0; x < insertStatements.size(); x++)
                SQLstatements.add((String)insertStatements.get(x));
        }
        d.processBatch(SQLstatements);
    }


    /**
     * Returns a collection of software on the device which match the where clause. 
     * <p>
     * @param   selection <code>ArrayList</code> which contains column fields to
     * return - used to specify subset of fields.
     * @param   whereClause <code>String</code> describing the where clause to specify all the devices to read.
     * @param   sort A String describing which fields to sort.
     * @param   maxSize The maximum number of rows to return.
     * @return ArrayList The  installed software information.
     * @exception DMAPIException
     *
     */
    public static ArrayList readInstalledSW(ArrayList selection,
		String whereClause,  String sort,	long maxSize) throws DMAPIException {

        DM_Device d = new DM_Device();
        return d.readDataBaseEntries("InstalledSWView", selection,
							whereClause, sort, maxSize);
    }

    /**
     * Inserts the installed software information into database.  The key
     * should be a valid column name.
     * The input will be validated.
     * <p>
     * Example: <pre>
     * HashMap myEntry = new HashMap();
     * myEntry.put("DEVICE_ID", new Integer(215));
     * myEntry.put("SW_ID",new Integer(396));
     * myEntry.put("SW_VERSION", "1.1");
     * try{
     * 		DM_Device.createInstalledSW(myEntry);
     * }catch(DMAPIException ex){
     *		ex.printStackTrace();
     * }
     * </pre>
     * <p>
     * @param    installedSWEntry A hash map containing column-value pairs.
     * @return   A hashmap containing installed software information key-value pairs.
     * @exception DMAPIException
     *
     */
    public static HashMap createInstalledSW(HashMap installedSWEntry)
							throws DMAPIException{

	DM_Device d = new DM_Device();
	d.validateInsert("INSTALLED_SW", installedSWEntry);
	return d.createDataBaseEntries("INSTALLED_SW", installedSWEntry, null);
    }

    /**
     * Inserts the installed software device information into database. 
     * Input to be validated!
     * <p>
     * Example:<pre>
     * ArrayList myEntry = new ArrayList();
     * HashMap aPrinter = new HashMap();
     * aPrinter.put("DEVICE_ID", new Integer(215));
     * aPrinter.put("SW_ID",new Integer(396));
     * aPrinter.put("SW_VERSION", "1.1");
     * myEntry.add(aPrinter);
     * try{
     * 	DM_Device.createInstalledSW(myEntry);
     * }catch(DMAPIException ex){
     *	ex.printStackTrace();
     * }
     * </pre>
     *
     * @param    installedSWEntries A ArrayList containing containing the HashMap columns.
     * @return   A ArrayList containing software information .
     * @exception DMAPIException
     *
     */
    public static ArrayList createInstalledSW(ArrayList installedSWEntries)
							throws DMAPIException{

	DM_Device d = new DM_Device();
	for(int x = 0; x < installedSWEntries.size(); x++)
	    d.validateInsert("INSTALLED_SW", (HashMap)installedSWEntries.get(x));
	return d.createDataBaseEntries("INSTALLED_SW", installedSWEntries, null);
    }


    /**
     * Deletes the specified Software Installed from the database.
     * <p>
     * @param   whereClause A <code>String</code> describing the where clause to specify
     *			Software to delete.
     * @return int The number of Software records deleted.
     * @exception DMAPIException
     *
     */
    public static int deleteInstalledSW(String whereClause)throws DMAPIException{
	if (whereClause == null || whereClause.length() == 0)
	    throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	DM_Device d = new DM_Device();
	return d.deleteDataBaseEntries("INSTALLED_SW", whereClause);
    }


    /**
     * Retrieves HashMap containing the view name and view definition. Returned
     * values:
     * <ul>
     * <li> VIEW_NAME
     * <li> VIEW_DEFINITION the SQL statement that generated this view.
     * <li> COLUMN_DATA The ArrayList of columns within the view.
     * </ul>
     * Each column within the view will be in a HashMap with the following entries:
     * <ul>
     * <li> COLUMN_NAME
     * <li> DATA_TYPE as STRING, NUMBER, DATE
     * <li> IS_NULLABLE
     * <li> MAX_SIZE
     * </ul>
     * Example:<pre>
     * HashMap gl=null;
     * try{
     *	gl = DM_Device.getViewAttributes("UnitaryDeviceView");
     * }catch(DMAPIException ex){
     * 	ex.printStackTrace();
     * }
     * </pre>
     * 
     * @param viewName the name of the view for processing.	String named viewName
     * @return HashMap The HashMap of the View Definition.
     * @exception com.syrerio.dms.dmapi.DMAPIException
     */
    public static HashMap getViewAttributes(String viewName) throws DMAPIException{

	if (viewName == null || viewName.length() == 0)
	    throw new DMAPIException("MissingInputForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	HashMap viewAttributes = new HashMap();
	DM_Device d = new DM_Device();
	viewAttributes.put("VIEW_NAME", viewName);
	// get the view definition
	String viewText = d.getViewDefinition(viewName);
	viewAttributes.put("VIEW_DEFINITION", viewText);
	// get the column meta data
	ArrayList columnData = new ArrayList();
	ArrayList columnStuff = d.getColumnMetaData(viewName);
	for(int x = 0; x < columnStuff.size(); x++)
	{
	    HashMap temp = (HashMap)columnStuff.get(x);
	    HashMap data = new HashMap();
	    data.put("COLUMN_NAME", temp.get("COLUMN_NAME"));
	    data.put("MAX_SIZE", temp.get("MAX_SIZE"));
	    data.put("IS_NULLABLE", temp.get("IS_NULLABLE"));
	    // type has to be converted to something the client side 
	    // understands and this can differ with database
	    String dataTypeValue = null;
	    Integer dataType = (Integer)temp.get("DATA_TYPE");
	    switch(dataType.intValue())
	    {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		    dataTypeValue = "STRING";
		    break;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
		    dataTypeValue = "DATE";
		    break;
		default:
		    dataTypeValue = "NUMBER";
		    break;
	    }
	    data.put("DATA_TYPE", dataTypeValue);
	    columnData.add(data);
	}
	viewAttributes.put("COLUMN_DATA", columnData);
	return viewAttributes;
    }

    /**
     * Inserts a query view entry into the database. A missing
     * DEVICE_CLASS_ID is set to -1.
     * @param    viewEntry A hash map containing column-value pairs.
     * @return   A hashmap containing the inserted query view entry.
     * @exception DMAPIException
     */
    public static HashMap createQueryView(HashMap viewEntry) throws DMAPIException{

	DM_Device d = new DM_Device();
	if(!viewEntry.containsKey("DEVICE_CLASS_ID"))
	    viewEntry.put("DEVICE_CLASS_ID", new Long(-1));
	d.validateInsert("QUERY_VIEW", viewEntry);
	return d.createDataBaseEntries("QUERY_VIEW", viewEntry, null);
    }

    /**
     * Deletes the specified query views from the database.
     * @param   whereClause A <code>String</code> describing the query views to delete.
     * @return int The number of query views deleted.
     * @exception DMAPIException
     */
    public static int deleteQueryView(String whereClause)throws DMAPIException{
	if (whereClause == null || whereClause.length() == 0)
	    throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	DM_Device d = new DM_Device();
	return d.deleteDataBaseEntries("QUERY_VIEW", whereClause);
    }

    /**
     * Returns a collection of query views with their device class information.
     * @param   selection <code>ArrayList</code> of column fields to return.
     * @param   whereClause <code>String</code> describing the query views to read.
     * @param   sort A String describing which fields to sort.
     * @param   maxSize The maximum number of rows to return.
     * @return ArrayList The query view information.
     * @exception DMAPIException
     */
    public static ArrayList readQueryView(ArrayList selection,
		String whereClause,  String sort,	long maxSize) throws DMAPIException {

        DM_Device d = new DM_Device();
        return d.readDataBaseEntries("QueryViewPlusDeviceClass", selection,
							whereClause, sort, maxSize);
    }

    /**
     * Updates the query view entries matching the where clause.
     * @param    setList A <code>HashMap</code> containing column name-attribute value pairs.
     * @param    whereClause A <code>String</code> describing the query views to update.
     * @return int The number of rows updated.
     * @exception DMAPIException
     */
    public static int updateQueryView(HashMap setList, String whereClause) throws DMAPIException{

        if (whereClause == null || whereClause.length() == 0)
            throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        if(setList == null || setList.size() == 0)
            throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        DM_Device d = new DM_Device();
        d.validateUpdate("QUERY_VIEW", setList);
        return d.updateDataBaseEntries("QUERY_VIEW", setList, whereClause);
    }

    /**
     * Returns the named queries matching the where clause. The stored
     * criteria are returned as <code>AbstractQuery</code> objects together
     * with their viewable form.
     * @param   selection <code>ArrayList</code> of column fields to return.
     * @param   whereClause <code>String</code> describing the queries to read.
     * @param   sort A String describing which fields to sort.
     * @param   maxSize The maximum number of rows to return.
     * @return ArrayList The named query information.
     * @exception DMAPIException
     */
    public static ArrayList readQuery(ArrayList selection,
		String whereClause,  String sort,	long maxSize) throws DMAPIException {

        DM_Device d = new DM_Device();
        // the viewable form is returned together with the criteria
        if(selection != null && selection.contains("QUERY_CRITERIA") && !selection.contains("VIEWABLE_CRITERIA"))
            selection.add("VIEWABLE_CRITERIA");
        ArrayList results = d.readDataBaseEntries("NAMED_QUERY", selection,
							whereClause, sort, maxSize);
        if(results != null)
        {
            try{
                for(int z = 0; z < results.size(); z++)
                {
                    HashMap temp = (HashMap)results.get(z);
                    Object blobCriteria = temp.get("QUERY_CRITERIA");
                    if(blobCriteria != null)
                    {
                        AbstractQuery query = QueryParser.restructureQuery(blobCriteria);
                        temp.put("QUERY_CRITERIA", query);
                        if(!temp.containsKey("VIEWABLE_CRITERIA"))
                        {
                            String viewableQuery = QueryParser.convertToViewableString(query);
                            temp.put("VIEWABLE_CRITERIA", viewableQuery);
                        }
                        results.set(z, temp);
                    }
                }
                return results;
            }catch(DMCommonException ex){
                throw new DMAPIException(ex);
            }
        }
        return results;
    }

    /**
     * Stores a named query. The QUERY_CRITERIA entry must contain an
     * <code>AbstractQuery</code>; it is tested and its embedded queries
     * expanded before it is stored.
     * @param    queryEntry A hash map containing column-value pairs.
     * @return   A hashmap containing the inserted query entry.
     * @exception DMAPIException
     */
    public static HashMap createQuery(HashMap queryEntry) throws DMAPIException{

        if(queryEntry == null || queryEntry.size() == 0)
            throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        AbstractQuery queryCriteria = (AbstractQuery)queryEntry.get("QUERY_CRITERIA");
        if(queryCriteria == null)
            throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        String viewableCriteria = "";
        try{
            QueryParser.testQuery(queryCriteria);
            queryCriteria = QueryParser.expandEmbeddedQueries(queryCriteria);
            viewableCriteria = QueryParser.convertToViewableString(queryCriteria);
        }catch(DMCommonException ex){
            throw new DMAPIException(ex);
        }
        DM_Device d = new DM_Device();
        HashMap modifiedQueryEntry = (HashMap)queryEntry.clone();
        modifiedQueryEntry.put("QUERY_CRITERIA", queryCriteria);
        modifiedQueryEntry.put("VIEWABLE_CRITERIA", viewableCriteria);
        modifiedQueryEntry = d.modifyInsertHashMap(modifiedQueryEntry, "QUERY_ID_seq");
        String statement = d.createInsertStatement("NAMED_QUERY", modifiedQueryEntry, null);
        // the query object is passed as a parameter of the prepared statement
        ArrayList array = new ArrayList();
        array.add(queryCriteria);
        d.usePreparedStatement(statement, array);
        return modifiedQueryEntry;
    }

    /**
     * Deletes the specified named queries from the database.
     * @param   whereClause A <code>String</code> describing the queries to delete.
     * @return int The number of queries deleted.
     * @exception DMAPIException
     */
    public static int deleteQuery(String whereClause)throws DMAPIException{
	if (whereClause == null || whereClause.length() == 0)
	    throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	DM_Device d = new DM_Device();
	return d.deleteDataBaseEntries("NAMED_QUERY", whereClause);
    }

    /**
     * Deletes the specified named queries from the database.
     * @param   whereClauses An <code>ArrayList</code> of where clauses.
     * @return int The number of queries deleted.
     * @exception DMAPIException
     */
    public static int deleteQuery(ArrayList whereClauses)throws DMAPIException{
	if (whereClauses == null || whereClauses.size() == 0)
	    throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	DM_Device d = new DM_Device();
	int [] rc = d.deleteDataBaseEntries("NAMED_QUERY", whereClauses);
	int howMany = 0;
	for(int x = 0; x < rc.length; x++)
	    howMany += rc[x];
	return howMany;
    }

    /**
     * Returns the number of distinct devices matching the named query.
     * @param   queryName The name of the stored query.
     * @return long The number of devices.
     * @exception DMAPIException
     */
    public static long countDeviceFromQuery(String queryName) throws DMAPIException{

        if(queryName == null || queryName.length() == 0)
            throw new DMAPIException("InvalidQueryName", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", queryName, null);
        String whereClause = "WHERE QUERY_NAME='" + queryName.replace("'", "''") + "'";
        ArrayList results = readQuery(null, whereClause, null, -1);
        if(results == null || results.size() <= 0)
            throw new DMAPIException("InvalidQueryName", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", queryName, null);
        HashMap qStuff = (HashMap)results.get(0);
        AbstractQuery query = (AbstractQuery)qStuff.get("QUERY_CRITERIA");
        try{
            String [] where_from = QueryParser.convertToExecutableString(query);
            whereClause = where_from[0];
            String fromList = where_from[1];
            DM_Device d = new DM_Device();
            return d.countDataBaseEntries(fromList, whereClause, "DISTINCT DeviceView.DEVICE_ID");
        }catch(DMCommonException ex){
            throw new DMAPIException(ex);
        }
    }

    /**
     * Returns the inventory entries, keyed by table or view name. When no
     * names are given, the tables listed in DisplayViewWithDevice are read.
     * @param   selection <code>ArrayList</code> of column fields to return.
     * @param   whereClause <code>String</code> describing the entries to read.
     * @param   multipleSelection <code>ArrayList</code> of table or view names, or null.
     * @param   sort A String describing which fields to sort.
     * @param   maxSize The maximum number of rows to return per table.
     * @return HashMap The entries of each table.
     * @exception DMAPIException
     */
    public static HashMap readInventory(ArrayList selection, String whereClause,
					ArrayList multipleSelection, String sort,
					long maxSize) throws DMAPIException {

        HashMap returnEntries = new HashMap();
        DM_Device d = new DM_Device();
        if(multipleSelection != null && multipleSelection.size() == 1)
        {
            String viewName = (String)multipleSelection.get(0);
            ArrayList entries = d.readDataBaseEntries(viewName, selection, whereClause, sort, maxSize);
            returnEntries.put(viewName, entries);
            return returnEntries;
        }
        ArrayList tableList;
        if(multipleSelection == null)
        {
            ArrayList selection2 = new ArrayList();
            selection2.add("DISTINCT TABLE_NAME");
            tableList = d.readDataBaseEntries("DisplayViewWithDevice", selection2, whereClause, null, -1);
        }
        else
            tableList = multipleSelection;
        for(int x = 0; x < tableList.size(); x++)
        {
            String oneTableName;
            if(multipleSelection == null)
            {
                HashMap hm = (HashMap)tableList.get(x);
                oneTableName = (String)hm.get("TABLE_NAME");
            }
            else
                oneTableName = (String)tableList.get(x);
            ArrayList entries = d.readDataBaseEntries(oneTableName, selection, whereClause, sort, maxSize);
            returnEntries.put(oneTableName, entries);
        }
        return returnEntries;
    }

    /**
     * Writes the inventory of a device to the given file.
     * @param   deviceID The device ID.
     * @param   inventoryTableName The inventory table to read.
     * @param   fileName The file to write.
     * @exception DMAPIException
     */
    public static void getInventory(long deviceID, String inventoryTableName, String fileName) throws DMAPIException{
        XMLUtil.getInventory(deviceID, inventoryTableName, fileName);
    }


//--------------------------------------------------------
//
// I n t e r n a l   U t i l i t y   M e t h o d s
//
//--------------------------------------------------------

    /**
     * A utility to locate the information about the device class based on
     * input.
     * @param     deviceClassName String contains the literal name to search on.
     * @return  HashMap the device class information.
     * @exception DMAPIException
     */
    private HashMap getIDplusTableName(String deviceClassName) throws DMAPIException{

        ArrayList selection = new ArrayList();
        selection.add("DEVICE_CLASS_ID");
        selection.add("DEVICE_ATTR_TABLE");
        String whereClause = "WHERE DEVICE_CLASS_NAME ='" + deviceClassName.replace("'", "''") + "'";
        ArrayList results = this.readDataBaseEntries("DEVICE_CLASS", selection,
                                                        whereClause, null, -1);
        if(results != null && results.size() > 0)
            return (HashMap)results.get(0);
        else return null;
    }

    /**
     * A utility to locate the table name based on the device class ID
     * @param     deviceClassID the Long containing the device class id to locate
     * @return  String The name of the table storing device class info
     * @exception DMAPIException
     */
    private String getTableName(Long deviceClassID) throws DMAPIException{

        ArrayList selection = new ArrayList();
        selection.add("DEVICE_ATTR_TABLE");
        String whereClause = "WHERE DEVICE_CLASS_ID =" + deviceClassID;
        ArrayList results = this.readDataBaseEntries("DEVICE_CLASS", selection,
                                                        whereClause, null, -1);
        if(results != null && results.size() > 0)
        {
            HashMap hm = (HashMap)results.get(0);
            return (String)hm.get("DEVICE_ATTR_TABLE");
        }
        else return null;
    }

    /**
     * A utility to locate the table name based on the device ID
     * @param     deviceID the <code>long</code> containing the device id to locate
     * @return  String The name of the table storing device info.
     * @exception DMAPIException
     */
    private String getTableNameUsingDevice(long deviceID) throws DMAPIException{

        ArrayList selection = new ArrayList();
        selection.add("DEVICE_ATTR_TABLE");
        String whereClause = "WHERE DEVICE_ID =" + deviceID;
        ArrayList results = this.readDataBaseEntries("DeviceView", selection,
                                    whereClause, null, -1);
        if(results != null && results.size() > 0)
        {
            HashMap hm = (HashMap)results.get(0);
            return (String)hm.get("DEVICE_ATTR_TABLE");
        }
        else return null;
    }

    /**
     * A utility to locate if the auto-enroll is turned off.
     * True means on.
     * @return boolean
     * @exception DMAPIException
     */

    private boolean isAutoEnrollOn() throws DMAPIException {

        boolean autoEnrollState = true;
        String wClause = "WHERE SETTING_KEY='AUTO_ENROLL'";
        ArrayList settings = this.readDataBaseEntries("DMS_SETTING", null, wClause, null, -1);
        if(settings != null && settings.size() > 0)
        {
            for(int x = 0; x < settings.size(); x++)
            {
                HashMap hm = (HashMap)settings.get(x);
                String key = (String)hm.get("SETTING_KEY");
                if(key.equalsIgnoreCase("AUTO_ENROLL"))
                {
                    String value = (String)hm.get("SETTING_VALUE");
                    if(value.equalsIgnoreCase("FALSE"))
                        return false;
                    else return true;
                }
            }
        }
        return autoEnrollState;
    }

    /**
     * This method generates the device name based on the device class.
     * @param deviceID a <code>Long</code> value of the device being inserted
     * @param deviceClassID a <code>Long</code> value of the device class
     * @return String The formatted name, or null if the device class does not generate names
     * @exception DMAPIException
     */
    private String generateDeviceName(Long deviceID, Long deviceClassID) throws DMAPIException{
        String autoDeviceName = null;
        ArrayList selection = null;
        String wClause = "WHERE DEVICE_CLASS_ID=" + deviceClassID;
        selection = new ArrayList();
        selection.add("AUTO_DEVICE_NAME");
        ArrayList dcResults = this.readDataBaseEntries("DEVICE_CLASS", selection,
                                                wClause, null, -1);
        if(!dcResults.isEmpty())
            autoDeviceName = (String)((HashMap)dcResults.get(0)).get("AUTO_DEVICE_NAME");
        if(autoDeviceName != null && autoDeviceName.equals("T"))
        {
            // generate name from the device id and the current time
            Date now = new Date();
            return deviceID + "_" + now.getTime();
        }
        return null;
    }

    /**
     * A utility to extract the notification entries from the information entered into
     * the device map.  The first element of the ArrayList is the notification
     * type; it is followed by a HashMap for each DEVICE_NOTIFICATION record.
     * @param     inputEntries HashMap The map containing 2 layers of value pairs.
     * @param     deviceID Long The device ID for the notification records.
     * @return  ArrayList the notification type followed by the notification records.
     * @exception DMAPIException
     */
    private static ArrayList getDeviceNotificationEntries(HashMap inputEntries,
						Long deviceID) throws DMAPIException{

	ArrayList notification = new ArrayList();
	HashMap hm = (HashMap)inputEntries.get("NOTIFICATION");
	if(hm == null)
	{
	    // insert a null to the arraylist, signify no notifications
	    notification.add(null);
	    return notification;
	}
	String notificationType = (String)hm.get("NOTIFICATION_TYPE");
	notification.add(notificationType);
	// now add the rest of the entries...
	Set hs = hm.keySet();
	Iterator I = hs.iterator();
	while(I.hasNext())
	{
	    HashMap temp = new HashMap();
	    String Key = (String)I.next();
	    if(!Key.equals("NOTIFICATION_TYPE"))
	    {
		temp.put("DEVICE_ID", deviceID);
		temp.put("ATTRIBUTE_NAME", Key);
		temp.put("ATTRIBUTE_VALUE", hm.get(Key));
		notification.add(temp);
	    }
	}
	return notification;
    }

    /**
     * This method adds the pending enrollment jobs of the device class to the
     * active job and job notification tables for the device.
     * @param     deviceID Long The device ID
     * @param     deviceClassID Long The device class ID
     * @exception DMAPIException
     */
    private void addJobsToDevice(Long deviceID, Long deviceClassID) throws DMAPIException{

        ArrayList selection = new ArrayList();
        selection.add("JOB_ID");
        String whereClause = "WHERE TARGET_DEVCLASS_ID=" + deviceClassID + " AND " +
                            "JOB_STATUS" +
                            " IN ('PENDING', 'EXECUTABLE') AND " + "JOB_QUERY_ID" +
                            " IS NULL AND " + "GROUP_NAME" + " IS NULL AND " +
                            "SEND_NOTIFICATION" + "='T' AND " + "ENROLLMENT_JOB" + "='T'";
        ArrayList results = this.readDataBaseEntries("JobHistoryView", selection, whereClause,
                                            null, -1);
        ArrayList batchInserts = new ArrayList();
        if(results != null && results.size() > 0)
        {
            for(int x = 0; x < results.size(); x++)
            {
                // we have to check for the job_id
                HashMap hm = (HashMap)results.get(x);
                Long jobID = (Long)hm.get("JOB_ID");
                String activeJob = "INSERT INTO ACTIVE_JOB (JOB_ID, DEVICE_ID, DEVCLASS_ID) VALUES (" +
                                    jobID + "," + deviceID + "," + deviceClassID + ")";
                batchInserts.add(activeJob);
                String notificationJob = "INSERT INTO JOB_NOTIFICATION (JOB_ID, DEVICE_ID" +
                                        ") VALUES (" + jobID + "," + deviceID + ")";
                batchInserts.add(notificationJob);
            }
            processBatch(batchInserts);
        }
    }
}
