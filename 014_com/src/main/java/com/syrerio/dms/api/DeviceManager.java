package com.syrerio.dms.api;

import com.syrerio.dms.common.ClassInstantiator;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.SimpleParser;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.dms.dmserver.notification.NotificationException;
import com.syrerio.dms.dmserver.notification.NotificationHandlerValidation;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is used to manage the device table. There are methods
 * for creating, retrieving, deleting, and modifying device objects.
 * 
 */
public class DeviceManager extends API_Manager implements ServerAPIConstants {

	private static final String COPYRIGHT = "\n\n(C) Copyright Example Holdings "
			+ "2000, 2002\n\n";

	private static final String CLASS_NAME = "com.syrerio.dms.api.DeviceManager";

	/**
	 * Message bundle for the display-view and choices-class errors; most other errors here use the
	 * dmapi message bundle.
	 */
	private static final String API_MSG_FILE = "com.syrerio.dms.api.APIExceptionMsgs";

	/**
	 * Action tag compared with equals in validateDeviceObj; each check there applies only to its
	 * own tag.
	 */
	private static final String CREATE_DEVICE = "CREATE";

	private static final String UPDATE_DEVICE = "UPDATE";

	/**
	 * Columns read for each device. Every key that createDeviceObj reads must be listed here. A
	 * column that is not listed comes back null from the row map, and a missing DEVICE_ID fails
	 * when it is unboxed. The list is static and shared by all reads.
	 */
	static ArrayList DeviceSelectionList = new ArrayList();

	static {
		DeviceSelectionList.add("DISTINCT DEVICE_ID");
		DeviceSelectionList.add("DEVICE_NAME");
		DeviceSelectionList.add("DEVICE_CLASS_ID");
		DeviceSelectionList.add("DEVICE_CLASS_NAME");
		DeviceSelectionList.add("FRIENDLY_NAME");
		DeviceSelectionList.add("DEV_DESCRIPTION");
		DeviceSelectionList.add("USER_NAME");
		DeviceSelectionList.add("SERIAL_NUMBER");
		DeviceSelectionList.add("MAKE");
		DeviceSelectionList.add("MODEL");
		DeviceSelectionList.add("BOOTSTRAPPED");
		DeviceSelectionList.add("NEW_DEVICE");
		DeviceSelectionList.add("DEVICE_USERNAME");
		DeviceSelectionList.add("DEVICE_PASSWORD");
		DeviceSelectionList.add("DEVICE_NONCE");
		DeviceSelectionList.add("SERVER_ID");
		DeviceSelectionList.add("SERVER_PASSWORD");
		DeviceSelectionList.add("SERVER_NONCE");
		DeviceSelectionList.add("NOTIFICATION");
	}

	/**
	 * These are the attributes that can be queried in a device object. 
	 */
	final static String QueryAttributes[] = { "DEVICE_ID", "DEVICE_NAME",
			"DEVICE_CLASS_NAME", "DEVICE_FRIENDLY_NAME", "DEVICE_DESCRIPTION",
			"DEVICE_OWNER", "DEVICE_SERIAL_NUMBER", "DEVICE_MAKE",
			"DEVICE_MODEL", "DEVICE_USERNAME", "DEVICE_PASSWORD", "SERVER_ID",
			"SERVER_PASSWORD", "DEVICE_BOOTSTRAPPED", "NEW_DEVICE",
			"DEVICE_NOTIFICATION_TYPE",
			"NOTIFICATION.<attributeName>"
	};

	/** 
	 * This is the protected constructor for the class.
	 * 
	 * @exception APIException
	 */
	protected DeviceManager() throws APIException {
	}

	/**
	 * This method counts the number of devies that satisfy a DeviceQuery query.
	 * 
	 * @param query   This is the query that is used to select which devices 
	 * 				   will be counted.
	 * @return		 This is the number of devices where the device attributes
	 * 				 satisfy the query.
	 * @exception APIException
	 */
	public static int countDevicesFromQuery(AbstractQuery query)
			throws APIException {
		final String mName = "countDevicesFromQuery";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		// A null query is refused before any database work. The restructured query, not the
		// caller's, is what gets counted.
		if (query == null)
			throw new APIException("NullInput", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		try {
			DeviceManager me = new DeviceManager();
			AbstractQuery q = me.restructureDeviceQuery(query);
			long found = DM_API.count("Device", q);
			// The long is narrowed through its decimal text. A count above Integer.MAX_VALUE makes
			// the Integer constructor throw NumberFormatException instead of wrapping to a
			// negative number.
			Integer howMany = new Integer(String.valueOf(found));
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "devices counted = " + howMany);
			DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
			return howMany;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method counts the number of devies that satisfy the where clause.
	 * 
	 * @param whereClause   This is a valid where clause.  It can be null.
	 * @return		 This is the number of devices where the device attributes
	 * 				 satisfy the where clause or all device if it is null.
	 * @exception APIException
	 */
	public static int countDevices(String whereClause) throws APIException {
		try {
			DeviceManager me = new DeviceManager();
			String viewName = "ExtendedDeviceView";
			if (whereClause != null) {
				// Upper-casing is used only to spot the attribute columns. The caller's clause is
				// passed on unchanged, so quoted values keep their case.
				String where = whereClause.toUpperCase();
				if (where.indexOf("ATTRIBUTE_NAME") >= 0
						|| where.indexOf("ATTRIBUTE_VALUE") >= 0) {
					// Clauses that name ATTRIBUTE_NAME or ATTRIBUTE_VALUE are counted against the
					// notification view instead. Counting DISTINCT DEVICE_ID keeps a device that
					// matches several rows from being counted more than once.
					viewName = "ExtendDeviceNotification";
				}
			}
			long found = me.countDataBaseEntries(viewName, whereClause,
					"DISTINCT DEVICE_ID");
			// The same narrowing as in countDevicesFromQuery: a count above Integer.MAX_VALUE
			// throws instead of wrapping.
			Integer howMany = new Integer(String.valueOf(found));
			return howMany;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method returns the device associated with the deviceID
	 * 
	 * @param deviceID This is the unique ID for a particular device that
	 * 				   exists on the system.
	 * @return		 This is the device object associated with the device ID. 
	 * @exception APIException
	 */
	public static Device getDevice(long deviceID) throws APIException {
		final String mName = "getDevice";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		DeviceManager me = new DeviceManager();
		String whereClause = "WHERE DEVICE_ID=" + deviceID;
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "get device " + whereClause);
		// getDevices returns null, not an empty array, when nothing matches, so both cases are
		// checked.
		Device[] devices = getDevices(whereClause);
		if (devices == null || devices.length < 1) {
			throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(
					deviceID), null);
		}
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		// The ID is unique, so at most one row is expected; with ORDER BY DEVICE_ID, the first row
		// is taken.
		return devices[0];
	}

	/**
	 * This method returns an array of devices for devices that satisfy a 
	 * DeviceQuery query.
	 * 
	 * @param query   This is the query that is used to select which devices 
	 * 				   will be returned.
	 * @return		 These are the devices where the device attributes
	 * 				 satisfy the query.  It will be null if no devices
	 * 				 satisfy the query.
	 * @exception APIException
	 */
	public static Device[] getDevicesFromQuery(AbstractQuery query)
			throws APIException {
		final String mName = "getDevicesFromQuery";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		DeviceManager me = new DeviceManager();
		AbstractQuery aQuery = me.restructureDeviceQuery(query);
		try {
			String orderBy = "ORDER BY DEVICE_ID";
			ArrayList deviceRows = DM_API.read("Device", DeviceSelectionList,
					aQuery, orderBy, -1L);
			// No match gives null rather than an empty array, so callers must check for null.
			if (deviceRows == null || deviceRows.size() <= 0) {
				DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
				return null;
			}
			Device[] listOfDevices = new Device[deviceRows.size()];
			for (int x = 0; x < deviceRows.size(); x++) {
				// Each row is a column map keyed as in DeviceSelectionList, and the array keeps
				// the DEVICE_ID order.
				Device oneDevice = createDeviceObj((HashMap) deviceRows.get(x));
				listOfDevices[x] = oneDevice;
			}
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "number of devices returned = "
							+ deviceRows.size());
			DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
			return listOfDevices;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 *  This method returns all of the devices that match the where clause
	 * 
	 * @param whereClause This is the clause defining which devices are to be
	 *  		       returned.
	 * @return		 These are the matching devices, or null if there are none.
	 * @exception APIException
	 */
	public static Device[] getDevices(String whereClause) throws APIException {
		try {
			String orderBy = "ORDER BY DEVICE_ID";
			ArrayList deviceRows = DM_API.read("Device", DeviceSelectionList,
					whereClause, orderBy, -1L);
			// As in getDevicesFromQuery, no match gives null, not an empty array.
			if (deviceRows == null || deviceRows.size() <= 0) {
				return null;
			}
			Device[] listOfDevices = new Device[deviceRows.size()];
			for (int x = 0; x < deviceRows.size(); x++) {
				Device oneDevice = createDeviceObj((HashMap) deviceRows.get(x));
				listOfDevices[x] = oneDevice;
			}
			return listOfDevices;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method returns a list of device ID's for devices that are owned by
	 * users in the group.
	 *
	 * @param groupName   This is the name of the group.
	 * @return 			This is a list of device ID's of devices that are owned
	 * 				   by the users in the group.  It will never be
	 * 				   null.  It will be empty if there are no devices
	 * 				   in the group.
	 * @exception APIException
	 */
	public static long[] getDevicesInGroup(String groupName)
			throws APIException {
		final String mName = "getDevicesInGroup";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		try {
			SubscriptionManager sm = SubscriptionManager
					.getSubscriptionManager();
			ArrayList userList = sm.listUsersInGroup(groupName);
			// An unknown or empty group yields an empty array, never null, as the method contract
			// states.
			if (userList == null || userList.size() == 0) {
				DMRASTraceLogger.debug(524288L, CLASS_NAME,
						mName, COMP_API, "no users for group " + groupName);
				DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
				return new long[0];
			}
			ArrayList selection = new ArrayList();
			selection.add("DEVICE_ID");
			String whereClause = "WHERE USER_NAME IN (";
			ArrayList deviceList = new ArrayList(); // collects the IDs of every batch
			int processNum = 0; // how many done in this loop
			// Names are read in batches instead of one IN list for the whole group. Each full
			// batch is read inside the loop, and the last batch by the read after it. Device IDs
			// are appended in batch order.
			for (int x = 0; x < userList.size(); x++) {
				// The counter passes 800 only on the name that does not fit in the current list.
				// That name is not dropped: it opens the next IN list. For 1000 users, the read
				// inside the loop covers users 0 to 799 and the read after the loop covers 800 to
				// 999.
				if (++processNum <= 800) { // at most 800 user names per IN list
					if (x > 0) {
						whereClause = whereClause + ",";
					}
					// Each user name is quoted, with its single quotes doubled.
					whereClause = whereClause + "'" + escapeQuotes(userList.get(x)) + "'";
				} else {
					whereClause = whereClause + ")";
					DMRASTraceLogger.debug(524288L,
							CLASS_NAME, mName, COMP_API,
							"looking for devices " + whereClause);
					ArrayList tempList = DM_API.read("Device", selection,
							whereClause, null, -1L);
					if (tempList != null) {
						for (int z = 0; z < tempList.size(); z++) {
							HashMap hm = (HashMap) tempList.get(z);
							Long deviceID = (Long) hm.get("DEVICE_ID");
							deviceList.add(deviceID);
						}
					}
					processNum = 0; // start over again
					whereClause = "WHERE USER_NAME IN (";
					// There is no leading comma here because the overflow name is the first entry
					// of the new list. Later names add their comma because x is then above zero.
					whereClause = whereClause + "'" + escapeQuotes(userList.get(x)) + "'";
				}
			}
			// The loop always leaves an open list with at least one name, since an empty group
			// returned earlier. So this final read never gets an empty IN list.
			whereClause = whereClause + ")";
			DMRASTraceLogger
					.debug(524288L, CLASS_NAME, mName,
							COMP_API, "looking for devices " + whereClause);
			ArrayList tempList = DM_API.read("Device", selection, whereClause,
					null, -1L);
			if (tempList != null) {
				for (int z = 0; z < tempList.size(); z++) {
					HashMap hm = (HashMap) tempList.get(z);
					Long deviceID = (Long) hm.get("DEVICE_ID");
					deviceList.add(deviceID);
				}
			}
			long[] deviceIDs = new long[deviceList.size()];
			for (int z = 0; z < deviceList.size(); z++) {
				deviceIDs[z] = ((Long) deviceList.get(z)).longValue();
			}
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "return " + deviceList);
			DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
			return deviceIDs;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}

	}

	/**
	 * This method deletes one device with the specified deviceID.
	 * 
	 * @param deviceID This is the unique ID for the device that is to 
	 *                 be deleted.
	 * @exception APIException
	 */
	public static void deleteDevice(long deviceID) throws APIException {
		final String mName = "deleteDevice";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String whereClause = "WHERE DEVICE_ID= " + deviceID;
		try {
			int howMany = DM_API.delete("Device", whereClause);
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "number of devices deleted = " + howMany);
			// Exactly one deleted row is success, and zero means no such device. The APIException
			// thrown below is not a DMAPIException, so the catch does not wrap it again.
			if (howMany == 1) {
				DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
				return; // return from this method
			}
			throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(
					deviceID), null);
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method creates a device in the table.  The device ID is
	 * generated for the new device and returned to the caller. The device name
	 * have to be unique in the device class. 
	 * 
	 * @param deviceObj  This specifies the contents of the new device.
	 * @return		A unique number identifying the new device on success.
	 * @exception APIException
	 */
	public static long createDevice(Device deviceObj) throws APIException {
		final String mName = "createDevice";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		long id = deviceObj.getDeviceID();
		// Any positive ID is refused here. validateDeviceObj also refuses a negative one, since on
		// create only zero passes.
		if (id > 0) {
			throw new APIException("DeviceIDNotAllowed", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					null);
		}
		DeviceManager me = new DeviceManager();
		// validateDeviceObj builds the column map, and that same map is both checked for a
		// duplicate and inserted.
		HashMap deviceAttributes = validateDeviceObj(deviceObj, CREATE_DEVICE);
		// A device with no name is never treated as a duplicate, because doesDeviceExist only
		// looks when DEVICE_NAME is set.
		if (doesDeviceExist(deviceAttributes)) {
			String dName = (String) deviceAttributes.get("DEVICE_NAME");
			String dcName = (String) deviceAttributes.get("DEVICE_CLASS_NAME");
			throw new APIException("DeviceAlreadyExists", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					dName, dcName, null);
		}
		try {
			HashMap modifiedHashMap = DM_API.insert("Device", deviceAttributes);
			Long deviceID = (Long) modifiedHashMap.get("DEVICE_ID");
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "created device id " + deviceID);
			// The insert reports the generated key in its returned map. A missing DEVICE_ID is
			// treated as an internal error rather than returning zero.
			if (deviceID != null) {
				DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
				return deviceID.longValue(); // return the new deviceID
			}
			throw new APIException("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					"DeviceManager.createDevice", null);
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method updates a previously created device.
	 * 
	 * @param deviceObj  This specifies the contents of the new device.
	 * @exception APIException
	 */
	public static void updateDevice(Device deviceObj) throws APIException {
		final String mName = "updateDevice";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		long deviceID = deviceObj.getDeviceID();
		// Only zero is refused here; a negative ID goes on to validation and the update.
		if (deviceID == 0) { // If zero then value was bad
			throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(
					deviceID), null);
		}
		DeviceManager me = new DeviceManager();
		HashMap deviceAttributes = validateDeviceObj(deviceObj, UPDATE_DEVICE);
		// The ID is passed as the separate key argument to update, so it must not also appear as a
		// column to set.
		deviceAttributes.remove("DEVICE_ID"); // can't update this attribute
		try {
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "updating device " + deviceID);
			int howMany = DM_API.update("Device", deviceAttributes, new Long(
					deviceID));
			// Exactly one updated row counts as success; zero means the ID matched no device.
			if (howMany == 1) {
				DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
				return; // return from this method					
			}
			throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(
					deviceID), null);

		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}

	}

	/**
	 * This method is used to return a devices inventory data. It returns
	 * all the rows for all the inventory tables present in the device class.
	 * 
	 * @param deviceID   This is the id for a particular device in the DM 
	 * 					  Server database.
	 * @return 			  This is a map of key value pairs.  Each
	 * 					  entry in the map will contain the rows in
	 * 					  the table associated with the key.  The
	 * 					  key is the inventory table name.
	 * @exception APIException
	 */
	public static HashMap getDeviceInventory(long deviceID) throws APIException {
		final String mName = "getDeviceInventory";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		if (deviceID == 0) { // If zero then value was bad
			throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(
					deviceID), null);
		}
		try {
			DeviceManager me = new DeviceManager();
			String dcName = me.getDeviceClassNameForDevice(deviceID);
			// A device with no class name is reported as an invalid device ID, the same as one
			// that does not exist.
			if (dcName == null || dcName.length() == 0) {
				throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
						new Long(deviceID), null);
			}
			// Every inventory table of the class is read for this one device, and the result map
			// is keyed by table name.
			String tableList[] = API_Manager.getInventoryTableNames(dcName);
			ArrayList tableNames = new ArrayList();
			for (int x = 0; x < tableList.length; x++) {
				tableNames.add(tableList[x]);
			}
			String whereClause = "WHERE DEVICE_ID=" + deviceID;
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "getting inventory " + whereClause
							+ " for tables " + tableNames);
			HashMap deviceInventory = DM_API.read("Inventory", null,
					whereClause, tableNames, null, -1L);
			DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
			return deviceInventory;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method is used to return a devices inventory data for one
	 * inventory table of the device class.
	 * 
	 * @param deviceID   This is the id for a particular device in the DM 
	 * 					  Server database.
	 * @param displayView     This is the name of the table to return.  It
	 * 							   should be a table returned by the method
	 * 							   getInventoryTableNames.
	 * @return 			  This is a map of key value pairs.  The entry
	 * 					  contains the rows in the table associated with
	 * 					  the key.  The key is the inventory table name.
	 * @exception APIException
	 */
	public static HashMap getDeviceInventoryView(long deviceID,
			String displayView) throws APIException {
		final String mName = "getDeviceInventoryView";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		if (deviceID == 0) { // If zero then value was bad
			throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(
					deviceID), null);
		}
		try {
			DeviceManager me = new DeviceManager();
			String dcName = me.getDeviceClassNameForDevice(deviceID);
			if (dcName == null || dcName.length() == 0) {
				throw new APIException("InvalidDeviceID", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
						new Long(deviceID), null);
			}
			String tableList[] = API_Manager.getInventoryTableNames(dcName);
			boolean found = false;
			for (int x = 0; x < tableList.length; x++) {
				String tName = tableList[x];
				// The match ignores case, but the caller's spelling, not the listed name, is
				// passed to the read below. A null view never matches and is reported as an
				// invalid display view.
				if (tName.equalsIgnoreCase(displayView)) {
					found = true;
					break;
				}
			}
			if (!found) {
				throw new APIException("INVALID_DISPLAY_VIEW", API_MSG_FILE,
						displayView, null);
			}
			String whereClause = "WHERE DEVICE_ID=" + deviceID;
			ArrayList tableNames = new ArrayList();
			tableNames.add(displayView);
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "get inventory " + whereClause + " for "
							+ displayView);
			HashMap deviceInventory = DM_API.read("Inventory", null,
					whereClause, tableNames, null, -1L);
			DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
			return deviceInventory;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method is used to obtain the names of the device attributes that
	 * can be used in a device query.
	 *
	 * @return This is a list of attributes of the device table that can be used
	 * in a device query. 
	 **/
	public static String[] getQueryAttributeNames() {
		DMRASTraceLogger.debug(524288L, CLASS_NAME,
				"getQueryAttributeNames", COMP_API, "query attributes = "
						+ QueryAttributes);
		// This returns the shared static array itself, so a caller that changes an element changes
		// it for every later caller.
		return QueryAttributes;
	}

	/**
	 * This method is used to obtain an array of names available to be used in
	 * a device query using the restrict function. These names will represent
	 * columns in the returned results set if the statement is executed.
	 * 
	 * @param tableName   This is the name of the device view that will be used
	 *                    for the restrict method.
	 * @return 		   This is an array of names that are in the table or 
	 * 					 view that is specified. 
	 * @exception APIException
	 */
	public static String[] getQueryAttributeNames(String tableName)
			throws APIException {
		final String mName = "getQueryAttributeNames";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		if (tableName == null || tableName.length() == 0) {
			// A null or empty table name falls back to the fixed device query attributes.
			return QueryAttributes;
		}
		DeviceManager me = new DeviceManager();
		String[] columns = API_Manager.getTableColumnNames(tableName);
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning columns for table " + tableName + " "
						+ columns);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return columns;
	}

	/**
	 * This method is used to get a list of the attributes for a device class. Only
	 * attributes that are specific to the given device class are returned. The
	 * caller will not get an attributes that apply to every device class.
	 * 
	 * @param deviceClassName   This is the name of the device class 
	 *                           being searched.	
	 * @return 		  This is an array of attribute names.  It is empty if
	 * 					the device class has no specific attributes.
	 * @exception APIException
	 */
	public static String[] getDeviceClassSpecificAttributeNames(
			String deviceClassName) throws APIException {
		final String mName = "getDeviceClassSpecificAttributeNames";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		DeviceManager me = new DeviceManager();
		Long dcID = (Long) API_ManagerCache.DeviceClassByName
				.get(deviceClassName);
		if (dcID == null) {
			throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					deviceClassName, null);
		}
		ArrayList nameList = (ArrayList) API_ManagerCache.DeviceClassSpecificAttributes
				.get(dcID);
		if (nameList == null || nameList.size() == 0) {
			// if no names, return empty array
			DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
					COMP_API, "no device class specific attributes for "
							+ dcID);
			DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
			return new String[0];
		}
		// The cached list is copied into a new array, so the caller cannot change the cache
		// through the result. An unknown class throws, while a known class with no specific
		// attributes gets an empty array.
		String newList[] = new String[nameList.size()];
		for (int x = 0; x < nameList.size(); x++) {
			newList[x] = (String) nameList.get(x);
		}
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + newList);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return newList;

	}

	/**
	 * This method is used to get information about device attributes associated
	 * with a particular device class.
	 * 
	 * @param deviceClassName   This is the name of the device class 
	 *                           being searched.	
	 * @return 		  This is a list of maps, one for each device attribute.
	 * 					Each map contains information about the attribute, including
	 * 
	 * <PRE>
	 * <B>ATTRIBUTE_NAME </B> - String   the name of the attribute
	 * <B>TAB_LABEL      </B> - String   the label of a tab to group this attribute with.
	 * <B>REQUIRED       </B> - String   "T" - this parm is required; "F", not required
	 * <B>DEFAULT_VALUE  </B> - String   a default value for this column;
	 * <B>PARM_RULES   </B> - String   set of letters defining the rules for this entry.
	 *    C  -  default value is used when attr doesn't exist.
	 *    E  - modifiable on update.
	 *    B  - insertable
	 *           </PRE>
	 * @exception APIException
	 */
	public static ArrayList getDeviceClassAttributeMetaData(
			String deviceClassName) throws APIException {
		final String mName = "getDeviceClassAttributeMetaData";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		DeviceManager me = new DeviceManager();
		Long dcID = (Long) API_ManagerCache.DeviceClassByName
				.get(deviceClassName);
		if (dcID == null) {
			throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					deviceClassName, null);
		}
		ArrayList metaData = (ArrayList) API_ManagerCache.DeviceClassAttributeMetaData
				.get(dcID);
		// Unlike the specific attribute names, an empty list here is an error.
		if (metaData == null || metaData.size() == 0) {
			throw new APIException("NoAttributesListedForDeviceClass",
					"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
		}
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		// The cached list itself is returned, so changes made by the caller reach the cache.
		return metaData;
	}

	/**
	 * This method returns the names of the notification types.
	 * 
	 * @return      This is an array of names of notification types that
	 * 				 can be associated with a device class.
	 * @exception APIException
	 */
	public static String[] getNotificationTypes() throws APIException {
		final String mName = "getNotificationTypes";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String types[] = API_Manager.getNotificationTypes();
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + types);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return types;
	}

	/**
	 * This method returns the names of the notification types that might be
	 * associated with a device type.
	 * 
	 * @param deviceClassName    This is the name of the device class 
	 * 				              being searched.
	 * @return      This is an array of names of notification types that
	 * 				 can be associated with a device attribute.
	 * @exception APIException
	 */
	public static String[] getDeviceClassNotificationTypes(
			String deviceClassName) throws APIException {
		final String mName = "getDeviceClassNotificationTypes";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String types[] = API_Manager.getDeviceClassNotificationTypes(deviceClassName);
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + types);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return types;
	}

	/**
	 * This method returns the names of the attributes that are associated with
	 * a notification type.
	 * 
	 * @param notificationType    This is the name of the notification type
	 * 				              being searched.
	 * @return      This is an array of names of notification attribute names
	 * 				 associated with the notification type.
	 * @exception APIException
	 */
	public static String[] getNotificationAttributeNames(String notificationType)
			throws APIException {
		final String mName = "getNotificationAttributeNames";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String names[] = API_Manager.getNotificationAttributeNames(notificationType);
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + names);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return names;
	}

	/**
	 * This method returns an array of notification attribute objects.  These
	 * provide specific information that can be used to prompt a user and
	 * validate notification attribute values.
	 * 
	 * @param notificationType    This is the name of the notification type
	 * 				              being searched.
	 * @return      This is an array list of notification attribute objects.
	 * @exception APIException
	 */
	public static ArrayList getNotificationAttributeMetaData(
			String notificationType) throws APIException {
		final String mName = "getNotificationAttributeMetaData";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		ArrayList al = API_Manager.getNotificationAttributeMetaData(notificationType);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return al;
	}

	/**
	 * This method returns the names of the inventory tables of a device class.
	 * 
	 * @param deviceClassName   This is the name of the device class 
	 *                           being searched.	
	 * @return 		  This is an array of inventory table names.
	 * @exception APIException
	 */
	public static String[] getInventoryTableNames(String deviceClassName)
			throws APIException {
		final String mName = "getInventoryTableNames";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String tableNames[] = API_Manager.getInventoryTableNames(deviceClassName);
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "inventory table names for device class "
						+ deviceClassName + " = " + tableNames);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return tableNames;
	}

	/**
	 * This method returns a hashmap that contains various parts of column information about
	 * each inventory result that might be returned for a device class.
	 * @param deviceClassName   This is the name of the device class 
	 *                           being searched.	
	 * @return 		  This is the map of inventory table column information.
	 * @exception APIException
	 */
	// see definition of this method in API_Manager	
	public static HashMap getInventoryTableMetaData(String deviceClassName)
			throws APIException {
		final String mName = "getInventoryTableMetaData";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		HashMap hm = API_Manager.getInventoryTableMetaData(deviceClassName);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return hm;
	}

	/**
	 * This method returns the display view and job type association data
	 * of a device class.
	 * 
	 * @param deviceClassName    This is the name of the device class that is 
	 * 							  being searched.
	 * @return 		 This is a list of the association data.
	 **/
	// see definition of this method in API_Manager	
	public static ArrayList getDisplayViewJobTypeAssocData(String deviceClassName)
			throws APIException {
		final String mName = "getDisplayViewJobTypeAssocData";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		ArrayList al = API_Manager.getDisplayViewJobTypeAssocData(deviceClassName);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return al;
	}

	/**
	 * This method returns a list of the types of inventory that a device supports.
	 * 
	 * @param deviceClassName   This is the name of the device class 
	 *                           being searched.	
	 * @return 		  This is an array of inventory types.
	 * @exception APIException
	 */
	public static String[] getInventoryTypes(String deviceClassName)
			throws APIException {
		final String mName = "getInventoryTypes";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String types[] = API_Manager.getInventoryTypes(deviceClassName);
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + types);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return types;
	}

	/**
	 * This method is used to return a list of named queries.
	 *
	 * @return An array of query names.
	 *
	 **/
	// see definition of this method in API_Manager	
	public static String[] getNamedQueries() throws APIException {
		final String mName = "getnamedQueries";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String queries[] = API_Manager.getNamedQueries();
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + queries);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return queries;
	}

	/**
	 * This method returns the java class of a device class.
	 * 
	 * @param deviceClassName   The is the name of the device class for which
	 * 							 the java class is to be returned.
	 * @return 		  This is the name of the java class for the device class.
	 * @exception APIException
	 */
	public static String getDeviceClassJavaClass(String deviceClassName)
			throws APIException {
		final String mName = "getDeviceClassJavaClass";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String javaClass = API_Manager.getDeviceClassJavaClass(deviceClassName);
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + javaClass);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return javaClass;
	}

	/**
	 * This method returns the java class that is used to handle a notification.
	 *  
	 * @param notificationType   This is the notification type name.	          
	 * @return 		  This is the java class used for the notification type.
	 * @exception APIException
	 */
	public static String getNotificationHandlerClass(String notificationType)
			throws APIException {
		final String mName = "getNotificationHandlerClass";
		DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
		String handlerClass = API_Manager.getNotificationHandlerClass(notificationType);
		DMRASTraceLogger.debug(524288L, CLASS_NAME, mName,
				COMP_API, "returning " + handlerClass);
		DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
		return handlerClass;
	}

	/**************************************
	 *		Private Methods
	 **************************************/

	/**
	 * This method validates the device object contents.  If it is not valid,
	 * an error is generated.  It will make sure a device class name is given
	 * on create and a device ID is given on update.
	 * 
	 * @param deviceObj  This is the device to validate.
	 * @param action   This specifies whether this is being done for an update
	 * 					or a create.
	 * @return 		   This is a hashMap that contains all of the valid attributes
	 * 					    from the device object.  DEVICE_ID is in the map
	 * 					   when the device object has a device ID.
	 * @exception APIException
	 */
	private static HashMap validateDeviceObj(Device deviceObj, String action)
			throws APIException {
		// Builds the column map for insert or update. Keys are device table columns, plus
		// NOTIFICATION and any class-specific attribute names. Fields that are null in the Device
		// object are left out of the map.
		HashMap deviceAttributes = new HashMap();
		long deviceID = deviceObj.getDeviceID();
		String deviceName = deviceObj.getDeviceName();
		String deviceClassName = deviceObj.getDeviceClassName();
		String owner = deviceObj.getDeviceOwner();
		String friendlyName = deviceObj.getDeviceFriendlyName();
		String serialNumber = deviceObj.getDeviceSerialNumber();
		String make = deviceObj.getDeviceMake();
		String model = deviceObj.getDeviceModel();
		String description = deviceObj.getDeviceDescription();
		String deviceNew = deviceObj.getDeviceNew();
		String bootstrapped = deviceObj.getDeviceBootstrapped();
		String notificationType = deviceObj.getDeviceNotificationType();
		Hashtable notificationAttributes = deviceObj
				.getDeviceNotificationAttributes();
		Hashtable deviceClassAttributes = deviceObj.getDeviceClassAttributes();
		// On create only ID zero is accepted, so negative IDs are refused here as well.
		if (action.equals(CREATE_DEVICE) && deviceID != 0) {
			throw new APIException("DeviceIDNotAllowed", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					null);
		}
		if (action.equals(UPDATE_DEVICE) && deviceID == 0) { // If zero then value was bad,always need devID on update							
			throw new APIException("DeviceIDRequired", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		if (deviceID != 0) { // can validly be 0 on create
			deviceAttributes.put("DEVICE_ID", new Long(deviceID));
		}
		// Name and class are fixed once the device exists. On update they must be null or empty,
		// and an empty string counts as not supplied.
		if (action.equals(UPDATE_DEVICE) && (deviceName != null)
				&& (deviceName.length() > 0)) {
			throw new APIException("InvalidToUpdateDeviceName", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					null);
		}
		if (deviceName != null && deviceName.length() > 0) {
			deviceAttributes.put("DEVICE_NAME", deviceName);
		}
		if (action.equals(CREATE_DEVICE)
				&& (deviceClassName == null || deviceClassName.length() == 0)) {
			throw new APIException("DeviceClassRequired", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					null);
		}
		if (action.equals(UPDATE_DEVICE) && (deviceClassName != null)
				&& (deviceClassName.length() > 0)) {
			throw new APIException("DeviceClassNotAllowed", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					deviceClassName, null);
		}
		if (deviceClassName != null && deviceClassName.length() > 0) {
			deviceAttributes.put("DEVICE_CLASS_NAME", deviceClassName);
		}
		String dcName = deviceClassName;
		// On update no non-empty class name gets this far, so the class ID is looked up from the
		// stored device further down.
		Long dcID = (Long) API_ManagerCache.DeviceClassByName
				.get(deviceClassName);
		if (dcID == null && action.equals(CREATE_DEVICE)) {
			throw new APIException("BadDeviceClassForDeviceInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					deviceClassName, null);
		}
		// These fields are put whenever they are not null, so an empty string is stored as given.
		// Only name, class and bootstrapped treat empty as absent.
		if (owner != null) {
			deviceAttributes.put("USER_NAME", owner);
		}
		if (friendlyName != null) {
			deviceAttributes.put("FRIENDLY_NAME", friendlyName);
		}
		if (serialNumber != null) {
			deviceAttributes.put("SERIAL_NUMBER", serialNumber);
		}
		if (make != null) {
			deviceAttributes.put("MAKE", make);
		}
		if (model != null) {
			deviceAttributes.put("MODEL", model);
		}
		if (description != null) {
			deviceAttributes.put("DEV_DESCRIPTION", description);
		}
		// NEW_DEVICE can never be set through this method; any non-empty value is refused.
		if (deviceNew != null && deviceNew.length() > 0) {
			throw new APIException("InvalidNewDeviceSetting", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
					null);
		}
		// An empty value is dropped on create but refused on update. Null means not supplied in
		// both cases.
		if (bootstrapped != null && bootstrapped.length() > 0) {
			deviceAttributes.put("BOOTSTRAPPED", bootstrapped);
		} else if (action.equals(UPDATE_DEVICE) && bootstrapped != null
				&& bootstrapped.length() == 0) {
			throw new APIException("BootstrappedCannotBeNull",
					"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		// Maps attribute labels in the class metadata to device table column names, which are the
		// keys of deviceAttributes.
		ServerDBTable labelMap = ServerDBTableUtil.getTableObject("DEVICE_API");
		if (labelMap == null) {
			throw new APIException("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		// Validate that all required attributes for device class are there.
		if (dcID == null) {
			dcID = findDeviceClassID(deviceID);
			dcName = (String) API_ManagerCache.DeviceClassByID.get(dcID);
		}
		ArrayList baseDeviceAttributeMetaData = (ArrayList) API_ManagerCache.DeviceClassAttributeMetaData
				.get(dcID);
		for (int x = 0; x < baseDeviceAttributeMetaData.size(); x++) {
			HashMap hm = (HashMap) baseDeviceAttributeMetaData.get(x);
			String tabLabel = (String) hm.get("TAB_LABEL");
			// Only attributes on the General tab are checked against the column map here.
			if (tabLabel.equals("General")) { // only the general device attributes
				String attName = (String) hm.get("ATTRIBUTE_NAME");
				String required = (String) hm.get("REQUIRED");
				String parm_rules = (String) hm.get("PARM_RULES");
				String default_value = (String) hm.get("DEFAULT_VALUE");
				if (required.equals("T")) { // means its required							
					if (action.equals(CREATE_DEVICE)) {
						if (!deviceAttributes.containsKey(labelMap
								.getColumnForLabel(attName))) {
							// A required attribute the caller left out is filled only when it has
							// a default and its rules contain C; otherwise the create fails.
							if (default_value == null) {
								throw new APIException("MissingRequiredDeviceClassAttribute",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attName, null);
							} else if (parm_rules == null
									|| (parm_rules.indexOf("C") < 0)) {
								throw new APIException("MissingRequiredDeviceClassAttribute",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attName, null);
							} else {
								deviceAttributes.put(labelMap
										.getColumnForLabel(attName),
										default_value);
							}
						}
					} else if (action.equals(UPDATE_DEVICE)) {
						// On update a required attribute may be left out, but if it is given it
						// must not be null or empty.
						if (deviceAttributes.containsKey(labelMap
								.getColumnForLabel(attName))) {
							Object v = deviceAttributes.get(labelMap
									.getColumnForLabel(attName));
							if (v == null) {
								throw new APIException(
										"RequiredAttributeCannotBeNull",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attName, null);
							} else if ((v instanceof String)
									&& ((String) v).equals("")) {
								throw new APIException(
										"RequiredAttributeCannotBeNull",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attName, null);
							}
						}
					}
				}
				// Any General attribute given on update needs E in its rules. With no rules at
				// all, it is not modifiable.
				if (action.equals(UPDATE_DEVICE)
						&& ((deviceAttributes.containsKey(labelMap
								.getColumnForLabel(attName))))
						&& ((parm_rules == null) || (parm_rules.indexOf("E") < 0))) {
					throw new APIException("DeviceAttributeNotModifiable",
							"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attName, null);
				}
				// Defaults filled in above are in the map by now. So a required attribute that is
				// given its default must also have B in its rules, or the create fails.
				if (action.equals(CREATE_DEVICE) // can't insert these attributes
						&& ((deviceAttributes.containsKey(labelMap
								.getColumnForLabel(attName))))
						&& ((parm_rules == null) || (parm_rules.indexOf("B") < 0))) {
					throw new APIException("DeviceAttributeNotInsertable",
							"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attName, null);
				}
			}
		}
		// an empty notification type on update means delete the notification
		boolean deleteNotification = false;
		if (action.equals(UPDATE_DEVICE) && notificationType != null
				&& notificationType.length() == 0) {
			deleteNotification = true;
		}
		// On create there is no stored notification to take a type from, so attributes without a
		// type are refused.
		if (action.equals(CREATE_DEVICE) && notificationType == null
				&& notificationAttributes != null
				&& notificationAttributes.size() > 0) {
			throw new APIException("MissingNotificationType",
					"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		if (action.equals(UPDATE_DEVICE)
				&& deleteNotification == false
				&& (notificationType != null || notificationAttributes != null)) {
			// if caller doesn't supply a type, then get it from database
			HashMap currentNotificationData = getNotificationDeviceData(deviceID);
			// With no stored notification, the caller's type is used as given, even when it is
			// null.
			if (currentNotificationData != null) {
				String currentNotificationType = (String) currentNotificationData
						.get("NOTIFICATION_TYPE");
				// Stored attributes are merged in only when the type is unchanged or not given,
				// and caller values win over stored ones. A different type starts from the
				// caller's attributes alone.
				if (notificationType == null
						|| notificationType.equals(currentNotificationType)) {
					notificationType = (String) currentNotificationData
							.get("NOTIFICATION_TYPE");
					// The type is removed so that only attribute names remain to merge. This
					// changes the map read from the database in place.
					currentNotificationData.remove("NOTIFICATION_TYPE");
					if (notificationAttributes == null) { // if null
						notificationAttributes = new Hashtable();
					}

					Set hs = currentNotificationData.keySet();
					Iterator I = hs.iterator();
					while (I.hasNext()) {
						String Key = (String) I.next();
						String Value = (String) currentNotificationData.get(Key);
						// Hashtable does not accept null values, so a stored null becomes an empty
						// string.
						if (Value == null)
							Value = "";
						if (!notificationAttributes.containsKey(Key)) {
							notificationAttributes.put(Key, Value);
						}
					}
				}
			}
		}
		if (deleteNotification == false && (notificationType != null
				|| notificationAttributes != null)) { // means they want to set something
			// find out if the notification type is valid for the device class			
			if (dcID == null) {
				dcID = findDeviceClassID(deviceID);
				dcName = (String) API_ManagerCache.DeviceClassByID.get(dcID);
			}
			ArrayList notificationList = (ArrayList) API_ManagerCache.DeviceClassNotificationTypes
					.get(dcID);
			// The type, which may have come from the stored notification, must be one of those
			// listed for the device class.
			if (notificationList == null
					|| notificationList.contains(notificationType) == false) {
				// On update the class name is absent up to here, so it is looked up for the
				// message.
				deviceClassName = (String) API_ManagerCache.DeviceClassByID
						.get(dcID);
				throw new APIException("InvalidDeviceClassNotificationType",
						"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", notificationType, deviceClassName,
						null);
			}
			HashMap notificationStuff = new HashMap();
			notificationStuff.put("NOTIFICATION_TYPE", notificationType);
			ArrayList requiredAttributes = (ArrayList) API_ManagerCache.NotificationTypeRequiredAttributes
					.get(notificationType);
			// A type with required attributes cannot be set with no attributes at all.
			if (requiredAttributes != null
					&& requiredAttributes.size() > 0
					&& (notificationAttributes == null || notificationAttributes
							.size() == 0)) { // error
				throw new APIException("MissingRequiredNotificationAttributes",
						"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
			}

			if (notificationAttributes != null
					&& notificationAttributes.size() > 0) {
				ArrayList attributeList = (ArrayList) API_ManagerCache.NotificationTypeAttributeNames
						.get(notificationType);
				// Attributes given for a type that defines none are an error.
				if (attributeList == null || attributeList.size() == 0) {
					// user wants some attributes but there are none. Error
					throw new APIException("NoNotificationAttributes",
							"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", notificationType, null);
				} else if (requiredAttributes != null
						&& requiredAttributes.size() > 0) {
					for (int z = 0; z < requiredAttributes.size(); z++) {
						String aName = (String) requiredAttributes.get(z);
						if (notificationAttributes.containsKey(aName) == false) {
							throw new APIException(
									"MissingRequiredNotifyAttribute",
									"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", aName, null);
						} else {
							String aValue = (String) notificationAttributes
									.get(aName);
							// Required attributes must be present and non-empty. Stored values
							// merged in above count as supplied.
							if (aValue == null || aValue.length() == 0) {
								throw new APIException(
										"MissingRequiredNotifyAttribute",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", aName, null);
							}
						}
					}
				}
				// get template map
				HashMap notTypeTemplate = (HashMap) API_ManagerCache.NotificationTypeValidateTemplate
						.get(notificationType);
				Set hs = notificationAttributes.keySet();
				Iterator I = hs.iterator();
				while (I.hasNext()) {
					// Attributes are checked one at a time, and the first failure stops the whole
					// validation. An attribute is copied into notificationStuff only after its own
					// checks pass.
					String parmKey = (String) I.next();
					String parmValue = (String) notificationAttributes
							.get(parmKey);
					// validate that they don't use any attribute they don't own
					if (attributeList.contains(parmKey) == false) {
						throw new APIException(
								"InvalidNotificationAttribute",
								"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", parmKey, notificationType,
								null);
					}
					// get then info on the attribute from the template map
					HashMap parmKeyTemplate = (HashMap) notTypeTemplate
							.get(parmKey);
					String type = (String) parmKeyTemplate.get("TYPE");
					// Int values must parse as an int. For example "12" passes, while "12a" and
					// "3000000000" (above 2147483647) fail.
					if (type.equals("Int")) {
						try {
							new Integer(parmValue);
						} catch (Exception e) {
							throw new APIException(
									"NotificationAttriNotInteger",
									"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", parmValue, parmKey, e);
						}
					} else if (type.equals("Bool")) {
						try {
							new Boolean(parmValue);
							if (!"true".equalsIgnoreCase(parmValue)
									&& !"false".equalsIgnoreCase(parmValue)) {
								throw new IllegalArgumentException(parmValue);
							}
						} catch (Exception e) {
							throw new APIException(
									"NotificationAttriNotBoolean",
									"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", parmValue, parmKey, e);
						}
					}
					// check the value against the allowed choices
					boolean valueInChoices = false;
					String choicesClassName = (String) parmKeyTemplate
							.get("PARM_JAVA_CLASS");
					String choices = (String) parmKeyTemplate.get("CHOICES");
					if (choicesClassName != null || choices != null) {
						// With a CHOICES list, the whole value must equal the first element of one
						// choice; it is not split on commas. The choices class is consulted only
						// when there is no CHOICES entry.
						if (choices != null) {
							Vector parsedChoices = SimpleParser
									.parseChoice(choices);
							Enumeration e = parsedChoices.elements();
							while (e.hasMoreElements()) {
								String[] choice = (String[]) e.nextElement();
								if (parmValue.equals(choice[0])) {
									valueInChoices = true;
								}
							}
						} else if (choicesClassName != null) {
							JobParmInterface choicesClass = null;
							Object instanceOfNewClass = null;
							try {
								instanceOfNewClass = ClassInstantiator
										.instantiate(choicesClassName);
							} catch (Exception e) {
								throw new APIException("ERROR_INST_CHOICES_CLASS",
										API_MSG_FILE, choicesClassName, e);
							}

							try {
								// An instance that does not implement JobParmInterface fails this
								// cast. The ClassCastException is caught and reported as a choices
								// class interface error.
								choicesClass = (JobParmInterface) instanceOfNewClass;
							} catch (Exception e) {
								throw new APIException(
										"CHOICES_CLASS_INTERFACE", API_MSG_FILE,
										choicesClassName, e);
							}
							Vector parmValues = new Vector();
							// On the class route, the value is split on commas: "a,b" gives two
							// values, and each must be among the values the class returns.
							StringTokenizer st = new StringTokenizer(parmValue,
									",");
							while (st.hasMoreTokens()) {
								parmValues.addElement(st.nextToken());
							}
							Vector dbChoices = new Vector();
							try {
								Vector vChoices = new Vector(
										Arrays.asList(choicesClass
												.getListofSelections(parmKey,
														deviceClassName, null,
														Locale.getDefault(),
														null)));
								for (int y = 0; y < vChoices.size(); y++) {
									Object[] selection = { vChoices.get(y) };
									dbChoices.add(choicesClass
											.getValuefromSelections(parmKey,
													deviceClassName, null,
													selection,
													Locale.getDefault(), null));
								}

							} catch (DMCommonException dmce) {
								throw new APIException("CHOICES_CLASS_INTERFACE",
										API_MSG_FILE, choicesClassName, dmce);
							}
							String multiples = (String) parmKeyTemplate
									.get("MULTIPLES");
							// MULTIPLES "F" allows a single value only, so "a,b" is refused even
							// when both are valid choices.
							if (multiples.equalsIgnoreCase("F")
									&& parmValues.size() > 1) {
								throw new APIException(
										"NotificationAttriHasMultiples",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", parmValue, parmKey,
										null);
							}
							valueInChoices = true;
							// Every value must be found; one unknown value turns the result false.
							for (int z = 0; z < parmValues.size(); z++) {
								if (dbChoices.contains(parmValues.get(z)) != true) {
									valueInChoices = false;
								}
							}
						}
						if (valueInChoices == false) {
							throw new APIException(
									"NotificationAttriNotInChoices",
									"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", parmValue, parmKey, null);
						}
					}
					Long maxlength = (Long) parmKeyTemplate.get("MAX_LENGTH");
					if (maxlength != null) {
						long lMaxLength = maxlength.longValue();
						// The limit counts characters: with MAX_LENGTH 8, a value of 9 characters
						// is refused.
						if (parmValue.length() > lMaxLength) {
							String[] exParms = { parmValue, parmKey,
									maxlength.toString() };
							throw new APIException(
									"NotificationAttriTooLong",
									"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", exParms, null);
						}
					}
					String range = (String) parmKeyTemplate.get("RANGE");
					if (range != null) {
						// RANGE holds "min,max" and both ends are allowed. With "1,10", the values
						// 1 and 10 pass and 0 and 11 fail. A bound or value that is not an int
						// makes the parse throw NumberFormatException, which is not turned into an
						// APIException.
						StringTokenizer st = new StringTokenizer(range, ",");
						String sMin = st.nextToken();
						String sMax = st.nextToken();
						int min = new Integer(sMin).intValue();
						int max = new Integer(sMax).intValue();
						int iParmValue = new Integer(parmValue).intValue();
						if (iParmValue < min || iParmValue > max) {
							String[] exParms = { parmValue, parmKey, sMin, sMax };
							throw new APIException(
									"NotificationAttriNotInRange",
									"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", exParms, null);
						}
					}
					// add it to the real map that goes to database
					notificationStuff.put(parmKey, notificationAttributes
							.get(parmKey));
				}
				// after all the other edits done, now validate them using
				// the java class if there is one.
				HashMap notTypeData = (HashMap) API_ManagerCache.NotificationTypeData
						.get(notificationType);
				// The type's validation class runs only after all the field checks, and only when
				// attributes were given.
				String validationClassName = (String) notTypeData.get("VALIDATION_CLASS");
				if (validationClassName != null) {
					NotificationHandlerValidation validationClass = null;
					Object instanceOfNewClass = null;
					try {
						instanceOfNewClass = ClassInstantiator
								.instantiate(validationClassName);
					} catch (Exception e) {
						throw new APIException("NotificationValidationInstError",
								"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", validationClassName, e);
					}

					try {
						validationClass = (NotificationHandlerValidation) instanceOfNewClass;
					} catch (Exception e) {
						throw new APIException("NotificationValidationInterface",
								"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", validationClassName, e);
					}
					try {
						// The validator gets a copy of the merged attributes, stored ones
						// included, so changes it makes do not reach notificationStuff.
						validationClass.validate(new HashMap(
								notificationAttributes));
					} catch (NotificationException ne) {
						throw new APIException("NofificationValidationFailed",
								"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", validationClassName, ne);
					}
				}
			}
			// NOTIFICATION holds the type plus only the attributes that passed every check above.
			// A type given with no attributes stores the type alone.
			deviceAttributes.put("NOTIFICATION", notificationStuff);
		} else if (deleteNotification) { // ok to delete notification attributes
			// Here the key is present with a null value. When no notification data is given at
			// all, the key is left out.
			deviceAttributes.put("NOTIFICATION", null);
		}
		// Done with notification attribute validation.
		// Validate the device class specific attributes that were supplied
		// for the device class
		if (dcID == null) {
			dcID = findDeviceClassID(deviceID);
			dcName = (String) API_ManagerCache.DeviceClassByID.get(dcID);
		}
		ArrayList metaData = (ArrayList) API_ManagerCache.DeviceClassSpecificAttributeMetaData
				.get(dcID);
		// Class-specific attributes may only be given when the class defines some.
		if (deviceClassAttributes != null
				&& deviceClassAttributes.size() > 0
				&& (metaData == null || metaData.size() == 0)) {
			throw new APIException("NoAttributesListedForDeviceClass",
					"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
		}
		if (metaData != null) {
			ArrayList metaDataAttributes = new ArrayList();
			//	insert any values into the Device table that are required and not supplied in parm.
			//	validate that any required parms that had values supplied aren't null values
			for (int i = 0; i < metaData.size(); i++) {
				HashMap metaMap = (HashMap) metaData.get(i);
				String attr_name = (String) metaMap.get("ATTRIBUTE_NAME");
				metaDataAttributes.add(attr_name);
				String required = (String) metaMap.get("REQUIRED");
				if (required.equals("T")) { // means its required							
					if (action.equals(CREATE_DEVICE)) {
						if (deviceClassAttributes == null
								|| deviceClassAttributes.size() <= 0
								|| !deviceClassAttributes.containsKey(attr_name)) {
							String parm_rules = (String) metaMap.get("PARM_RULES");
							String default_value = (String) metaMap.get("DEFAULT_VALUE");
							// A missing required attribute needs both C in its rules and a
							// non-empty default; lacking either fails the create.
							if (parm_rules == null || parm_rules.length() <= 0
									|| parm_rules.indexOf("C") < 0) {
								throw new APIException("MissingRequiredDeviceClassAttribute",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attr_name, null);
							}
							if (default_value == null
									|| default_value.length() <= 0) {
								throw new APIException("MissingRequiredDeviceClassAttribute",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attr_name, null);
							}
							Object attribute = deviceAttributes.get(attr_name);
							// A value already in the map under this name, such as a General
							// column, is kept instead of the default.
							if (attribute == null) {
								// add it
								deviceAttributes.put(attr_name, default_value);
							}
						}
					}

					else if (action.equals(UPDATE_DEVICE)) {
						if (deviceClassAttributes != null
								&& deviceClassAttributes.containsKey(attr_name)) {
							Object value = deviceClassAttributes.get(attr_name);
							if (value == null) {
								throw new APIException(
										"RequiredAttributeCannotBeNull",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attr_name, null);
							} else if (value instanceof String) {
								// Null, empty and a single space are refused. The value is checked
								// both as the caller supplied it and as it already sits in the
								// column map.
								if (((String) value).equals("")
										|| ((String) value).equals(" ")) {
									throw new APIException(
											"RequiredAttributeCannotBeNull",
											"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attr_name, null);
								}
							}
						}
						if (deviceAttributes.containsKey(attr_name)) { // if already exists and trying to update
							Object value = deviceAttributes.get(attr_name);
							if (value == null) {
								throw new APIException(
										"RequiredAttributeCannotBeNull",
										"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attr_name, null);
							} else if (value instanceof String) {
								if (((String) value).equals("")
										|| ((String) value).equals(" ")) {
									throw new APIException(
											"RequiredAttributeCannotBeNull",
											"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attr_name, null);
								}
							}
						}
					}
				}
			}
			//		validate the other attributes supplied (optional attributes)
			if (deviceClassAttributes != null) {
				Iterator i = deviceClassAttributes.keySet().iterator();
				for (int x = 0; x < deviceClassAttributes.size(); x++) {
					String key = (String) i.next();
					// Every supplied key must be a class attribute. Values go into the column map
					// by attribute name and replace any default or General value under the same
					// key.
					if (!metaDataAttributes.contains(key)) {
						// attribute is not defined for the device class. Error
						throw new APIException("InvalidDeviceAttribute",
								"com.syrerio.dms.dmapi.DMAPIExceptionMsgs", key, null);
					} else {
						Object value = deviceClassAttributes.get(key);
						if (value != null) {
							deviceAttributes.put(key, value);
						}
					}
				}
				return deviceAttributes;
			} else {
				return deviceAttributes;
			}
		}
		return deviceAttributes;
	}

	/**
	 * This method create the device object and retuns it to the caller.
	 * 
	 * @param deviceStuff   This is the hashmap from the database query.  It
	 * 						 is converted to a Device object.
	 * @return 		  This is the device object returned for requests.
	 * @exception APIException
	 */
	private static Device createDeviceObj(HashMap deviceStuff)
			throws APIException {
		Device device = new Device();
		// Every row must carry DEVICE_ID; a missing one makes the unboxing throw
		// NullPointerException.
		device.setDeviceID(((Long) deviceStuff.get("DEVICE_ID")).longValue());
		device.setDeviceName((String) deviceStuff.get("DEVICE_NAME"));
		device.setDeviceClassName((String) deviceStuff.get("DEVICE_CLASS_NAME"));
		device.setDeviceOwner((String) deviceStuff.get("USER_NAME"));
		device.setDeviceFriendlyName((String) deviceStuff.get("FRIENDLY_NAME"));
		device.setDeviceSerialNumber((String) deviceStuff.get("SERIAL_NUMBER"));
		device.setDeviceMake((String) deviceStuff.get("MAKE"));
		device.setDeviceModel((String) deviceStuff.get("MODEL"));
		device.setDeviceDescription((String) deviceStuff
				.get("DEV_DESCRIPTION"));
		device.setDeviceNew((String) deviceStuff.get("NEW_DEVICE"));
		device.setDeviceBootstrapped((String) deviceStuff.get("BOOTSTRAPPED"));
		// put any attributes in that device has that aren't in device table
		Hashtable deviceClassAttributes = new Hashtable();
		String deviceUserName = (String) deviceStuff.get("DEVICE_USERNAME");
		if (deviceUserName != null) {
			deviceClassAttributes.put("DEVICE_USERNAME", deviceUserName);
		}
		String devicePassword = (String) deviceStuff.get("DEVICE_PASSWORD");
		if (devicePassword != null) {
			// A stored password is shown as an empty string. The key tells the caller that a
			// password is set, but the value is never returned.
			deviceClassAttributes.put("DEVICE_PASSWORD", ""); // passwords are not returned
		}
		String deviceNonce = (String) deviceStuff.get("DEVICE_NONCE");
		if (deviceNonce != null) {
			deviceClassAttributes.put("DEVICE_NONCE", deviceNonce);
		}
		String serverID = (String) deviceStuff.get("SERVER_ID");
		if (serverID != null) {
			deviceClassAttributes.put("SERVER_ID", serverID);
		}
		String serverPassword = (String) deviceStuff.get("SERVER_PASSWORD");
		if (serverPassword != null) {
			deviceClassAttributes.put("SERVER_PASSWORD", ""); // passwords are not returned
		}
		String serverNonce = (String) deviceStuff.get("SERVER_NONCE");
		if (serverNonce != null) {
			deviceClassAttributes.put("SERVER_NONCE", serverNonce);
		}
		// The class attributes are set only when at least one is present; otherwise the setter is
		// not called.
		if (deviceClassAttributes.size() > 0) {
			device.setDeviceClassAttributes(deviceClassAttributes);
		}
		HashMap notification = (HashMap) deviceStuff.get("NOTIFICATION");
		if (notification != null && notification.size() > 0) { // something is there
			String notificationType = (String) notification
					.get("NOTIFICATION_TYPE");
			device.setDeviceNotificationType(notificationType);
			// Removing the type changes the row's own map. The entries left over are the attribute
			// names.
			notification.remove("NOTIFICATION_TYPE");
			// A notification that holds only a type sets no attributes.
			if (notification.size() > 0) {
				// mask any private notification attributes if flagged
				ArrayList masked = (ArrayList) API_ManagerCache.NotificationTypeMaskAttributes
						.get(notificationType);
				Hashtable ht = new Hashtable();
				Set hs = notification.keySet();
				Iterator I = hs.iterator();
				while (I.hasNext()) {
					String attributeName = (String) I.next();
					// Masked attributes keep their name with an empty value, so callers can see
					// the attribute exists without seeing its value.
					if (masked != null && masked.contains(attributeName)) {
						ht.put(attributeName, "");
					} else {
						String nValue = (String) notification
								.get(attributeName);
						// Hashtable does not accept null values, so a null attribute value is
						// handed back as an empty string.
						if (nValue != null)
							ht.put(attributeName, notification
									.get(attributeName));
						else
							ht.put(attributeName, "");
					}
				}
				device.setDeviceNotificationAttributes(ht);
			}
		}
		return device;
	}

	/**
	 * This method retrieves the device class ID for the device class associated
	 * with a particular device.
	 * 
	 * @param deviceID   This is the device for which the device class should
	 * 					  be found.
	 * @return 		  This is the device class ID.
	 * @exception APIException
	 */
	private static Long findDeviceClassID(long deviceID) throws APIException {
		Long dcID = null;
		try {
			// The class comes from the stored device. This is used on update, where the caller
			// gives no class name.
			dcID = new Long(DM_Object.getDeviceClassID(deviceID));
			return dcID;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method gets the notification type and notification attributes for entered device.
	 * It cannot handle more than one device at a time.  The caller must provide
	 * a valid device ID.
	 * 
	 * @param deviceID  This is the device ID.
	 * @return      This is a map that contains the notification type and
	 * 				 the notification attributes that are associated with the
	 * 				 device.
	 * @exception APIException
	 */
	private static HashMap getNotificationDeviceData(long deviceID)
			throws APIException {
		try {
			ArrayList selection = new ArrayList();
			selection.add("NOTIFICATION");
			String where = "WHERE DEVICE_ID=" + deviceID;
			ArrayList results = DM_API.read("Device", selection, where, null,
					-1L);
			// Only the first row is used. The NOTIFICATION entry may itself be null, and a device
			// with no row gives null too; the caller changes the returned map in place.
			if (results != null && results.size() > 0) {
				HashMap hm = (HashMap) results.get(0);
				return (HashMap) hm.get("NOTIFICATION");
			}
			return null;
		} catch (DMAPIException ex) {
			throw new APIException(ex);
		}
	}

	/**
	 * This method checks to see if a device with the same name already exists
	 * in the device class.  This is done before the create is attempted.
	 * 
	 * @param deviceStuff   This is the attribute hash map
	 * @return 		  This is true if the device exists.
	 * @exception APIException
	 */
	private static boolean doesDeviceExist(HashMap deviceStuff)
			throws APIException {
		boolean exists = false;
		String deviceName = (String) deviceStuff.get("DEVICE_NAME");
		// Without a name there is nothing to compare, so a nameless device never counts as
		// existing.
		if (deviceName != null && deviceName.length() > 0) {
			String dcName = (String) deviceStuff.get("DEVICE_CLASS_NAME");
			// Name and class are both quoted, with single quotes doubled, and must match the
			// stored text exactly.
			String whereClause = "WHERE DEVICE_NAME='" + escapeQuotes(deviceName)
					+ "' AND DEVICE_CLASS_NAME='" + escapeQuotes(dcName) + "'";
			try {
				long howMany = DM_API.count("Device", whereClause);
				if (howMany > 0)
					exists = true;
			} catch (DMAPIException ex) {
				throw new APIException(ex);
			}
		}
		return exists;
	}

	/**
	 * Doubles single quotes so the value can be placed in a quoted SQL
	 * string literal.
	 */
	private static String escapeQuotes(Object value) {
		// Each ' becomes '', so it's becomes it''s. As with String.valueOf, a null value becomes
		// the text null.
		return String.valueOf(value).replace("'", "''");
	}
}
