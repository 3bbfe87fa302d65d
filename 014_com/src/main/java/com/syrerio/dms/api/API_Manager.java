package com.syrerio.dms.api;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.math.BigDecimal;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

/**
 * Abstract parent class for the server side of the API.
 * 
 */
public abstract class API_Manager extends API_ManagerCache implements ServerAPIConstants, DMRASConstants {

    private static final String	COPYRIGHT		= "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    private static final String	CLASS_NAME		= "com.syrerio.dms.api.server.API_Manager";
    private static boolean		initComplete	= false;
    private static APIException	cacheException	= null;

    /**
     * Constructor - load the cache data now.
     * 
     * @throws APIException
     */
    API_Manager() throws APIException {
        initCache();
    }

    /**
     * Synchronized static method used by multiple threads to determine if the API manager cache
     * data needs to be setup/initialized.
     * 
     */
    public static synchronized void initCache() {
        if (initComplete == true) {
            return;
        }

        try {
            API_ManagerCache.setupCache();
            initComplete = true;
            cacheException = null;
        } catch (APIException ex) {
            cacheException = ex;
            DMRASTraceLogger.exception(CLASS_NAME, "initCache", COMP_API, ex);
        }
    }

    /**
     * Static method that checks to see if the cache is initialized and will throw an
     * APIException if there was a problem when trying to initilize the cache.
     * 
     */
    private static void initCacheWithException() throws APIException {  	
        if (initComplete == true) {          
           return;
        }
             
        initCache();
        if (initComplete == false && cacheException != null) {  	
        	throw cacheException;
        }
    }

    static volatile String[] DeviceClassNames = null;
    static volatile String[] NotificationTypes = null;
    private ServerDBTable dbTableObj;

    /**
     * Get the list of all registered device class names.
     * 
     * @return a list of all the device class names
     * @throws APIException
     */
    public static String[] getDeviceClassNames() throws APIException {
        final String mName = "getDeviceClassNames";

        if (DeviceClassNames == null) {

            initCacheWithException();

            String[] names = new String[API_ManagerCache.DeviceClassByName.size()];

            Iterator i = API_ManagerCache.DeviceClassByName.keySet().iterator();
            for (int x = 0; x < names.length; x++) {
                String deviceClassName = (String) i.next();
                names[x] = deviceClassName;
            }
            DeviceClassNames = names;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, mName, COMP_API, new StringBuffer().append(
                " -- list of device class names returned = ").append(DeviceClassNames).toString());
        return DeviceClassNames;
    }

    /**
     * Get the list of valid attribute query operators.
     * 
     * @return a list of the query operators
     */
    public static String[] getQueryOperators() {
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getQueryOperators", COMP_API, new StringBuffer()
                .append(" -- list of query operators = ").append(API_ManagerCache.QueryOperators).toString());
        return API_ManagerCache.QueryOperators;
    }

    /**
     * Get the list of valid job completion status values.
     * 
     * @return a list of all job completion status values
     */
    static String[] getJobCompletionValues() {
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getJobCompletionValues", COMP_API, new StringBuffer()
                .append(" -- list of valid job completion status = ").append(API_ManagerCache.JobCompletionValues)
                .toString());
        return API_ManagerCache.JobCompletionValues;
    }

    /**
     * Get the list of valid device job completion status values.
     * 
     * @return a list of all device job completion status values
     */
    static String[] getDeviceJobCompletionValues() {
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDeviceJobCompletionValues", COMP_API, new StringBuffer()
                .append(" -- list of valid device job completion Status = ").append(API_ManagerCache.DeviceJobCompletionValues)
                .toString());
        return API_ManagerCache.DeviceJobCompletionValues;
    }

    /**
     * Get the list of valid job interval units.
     * 
     * @return a list of valid job interval units
     */
    static String[] getJobIntervalUnits() {
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getJobIntervalUnits", COMP_API, new StringBuffer()
                .append(" -- list of valid job interval units ").append(API_ManagerCache.JobIntervalUnits).toString());
        return API_ManagerCache.JobIntervalUnits;
    }

    /**
     * Get the list of valid job enrollment targets.
     * 
     * @return a list of valid job enrollment targets
     */
    static String[] getJobEnrollmentValues() {
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getJobEnrollmentValues", COMP_API, new StringBuffer()
                .append(" -- list of valid job enrollment targets ").append(API_ManagerCache.JobEnrollmentValues)
                .toString());
        return API_ManagerCache.JobEnrollmentValues;
    }

    /**
     * Get the list of all notification types currently registered.
     * 
     * @return a list of all registered notification types.
     * @throws APIException
     */
    static String[] getNotificationTypes() throws APIException {
        final String mName = "getNotificationTypes";

        if (NotificationTypes == null) {

            initCacheWithException();

            String[] types = new String[API_ManagerCache.NotificationTypeTemplate.size()];

            Iterator i = API_ManagerCache.NotificationTypeTemplate.keySet().iterator();
            for (int x = 0; x < types.length; x++) {
                String notificationType = (String) i.next();
                types[x] = notificationType;
            }
            NotificationTypes = types;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, mName, COMP_API, new StringBuffer().append(
                " -- list of notification types registered ").append(NotificationTypes).toString());
        return NotificationTypes;
    }

    /**
     * Get a list of all notification types applicable to a specified device class.
     * 
     * @param deviceClassName the name of the device class
     * @return a list of notification types applicable to the device class specified
     * @throws APIException
     */
    static String[] getDeviceClassNotificationTypes(String deviceClassName) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        ArrayList notificationTypes = (ArrayList) API_ManagerCache.DeviceClassNotificationTypes.get(dcID);
        if (notificationTypes != null) {
            String[] types = new String[notificationTypes.size()];
            for (int x = 0; x < notificationTypes.size(); x++) {
                types[x] = (String) notificationTypes.get(x);
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDeviceClassNotificationTypes", COMP_API, new StringBuffer()
                    .append(" -- notification types for device class ").append(deviceClassName).append(" = ").append(notificationTypes)
                    .toString());
            return types;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDeviceClassNotificationTypes", COMP_API, new StringBuffer()
                .append(" -- no notification types registered for ").append(deviceClassName).toString());
        return new String[0];
    }

    /**
     * Get the list of all possible attribute names used for a given notification type.
     * 
     * @param notificationType the type of notification to be queried
     * @return a list of notification attribute names
     * @throws APIException
     */
    static String[] getNotificationAttributeNames(String notificationType) throws APIException {
        final String mName = "getNotificationAttributeNames";

        if (API_ManagerCache.NotificationTypeTemplate.isEmpty()) {
            initCacheWithException();
        }
        if (API_ManagerCache.NotificationTypeTemplate.containsKey(notificationType) == false) {
            throw new APIException("InvalidNotificationType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", notificationType, null);
        }

        ArrayList nameList = (ArrayList) API_ManagerCache.NotificationTypeAttributeNames.get(notificationType);
        if (nameList != null) {
            String[] notificationAttributes = new String[nameList.size()];
            for (int x = 0; x < nameList.size(); x++) {
                notificationAttributes[x] = (String) nameList.get(x);
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, mName, COMP_API, new StringBuffer().append(
                    " -- notification attribute names for type ").append(notificationType).append(" = ").append(nameList).toString());
            return notificationAttributes;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, mName, COMP_API, new StringBuffer().append(
                " -- notification type ").append(notificationType).append(" doesnot have attributes associated with it").toString());
        return new String[0];
    }

    /**
     * Returns meta data for all attributes associated with notification type specified.
     * 
     * @param notificationType the type of notification to be queried
     * @return a list of all the meta data for the attributes for the notification type specified.
     * @throws APIException
     */
    static ArrayList getNotificationAttributeMetaData(String notificationType) throws APIException {
        if (API_ManagerCache.NotificationTypeTemplate.isEmpty()) {
            initCacheWithException();
        }

        ArrayList notificationList = (ArrayList) API_ManagerCache.NotificationTypeTemplate.get(notificationType);
        if (notificationList == null) {
            throw new APIException("InvalidNotificationType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", notificationType, null);
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getNotificationAttributeMetaData", COMP_API, new StringBuffer().append(
                " -- number of meta data records for notificatio type ").append(notificationType).append(" is ").append(
                notificationList.size()).toString());
        return notificationList;
    }

    /**
     * Get the notification policy for a given job type as used in a given device class.
     * 
     * @param jobType the job type to be queried
     * @param deviceClassName the name of the device class being queried
     * @return the notification policy
     * @throws APIException
     */
    static String getNotificationPolicy(String deviceClassName, String jobType) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        HashMap jobHM = (HashMap) API_ManagerCache.DeviceClassJobTypes.get(dcID);
        if (jobHM != null && jobHM.containsKey(jobType)) {
            String notifyPolicy = (String) jobHM.get(jobType);

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getNotificationPolicy", COMP_API, new StringBuffer().append(
                    " -- notification policy for ").append(deviceClassName).append(", ").append(jobType).append(" is ").append(
                    notifyPolicy).toString());
            return notifyPolicy;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getNotificationPolicy", COMP_API, new StringBuffer().append(
                " -- job type ").append(jobType).append(" is invalid for device class ").append(deviceClassName).toString());

        throw new APIException("InvalidJobType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", jobType, deviceClassName, null);
    }
    


    /**
     * Get the list of job types applicable to a given device class.
     * 
     * @param deviceClassName the device class to be queried
     * @return a list of all job types used by the device class specified
     * @throws APIException
     */
    static String[] getDeviceClassJobTypes(String deviceClassName) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        HashMap jobHM = (HashMap) API_ManagerCache.DeviceClassJobTypes.get(dcID);
        if (jobHM != null) {
            String[] jobTypes = new String[jobHM.size()];
            Iterator i = jobHM.keySet().iterator();
            for (int x = 0; x < jobHM.size(); x++) {
                String jobType = (String) i.next();
                jobTypes[x] = jobType;
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDeviceClassJobTypes", COMP_API, new StringBuffer().append(
                    " -- job types for ").append(deviceClassName).append(" = ").append(jobTypes).toString());
            return jobTypes;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDeviceClassJobTypes", COMP_API, new StringBuffer().append(
                " -- there are no job types registered for device class ").append(deviceClassName).toString());
        return new String[0];
    }

    /**
     * Get a list of job parm keys for a given job type as used by a given device class.
     * 
     * @param jobType the job type to be queried
     * @param deviceClassName the name of the device class being queried
     * @return a list of job parms used by the job type specified
     * @throws APIException
     */
    static String[] getJobParmKeys(String deviceClassName, String jobType) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        HashMap jobHM = (HashMap) API_ManagerCache.DeviceClassJobTypes.get(dcID);
        if (jobHM == null || jobHM.size() == 0) {
            throw new APIException("NoJobTypesForDeviceClass", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }
        HashMap jobStuff = (HashMap) API_ManagerCache.JobParmKeys.get(dcID);
        if (jobStuff != null) {
            ArrayList jobTypeKeys = (ArrayList) jobStuff.get(jobType);
            if (jobTypeKeys != null) {
                String[] jobParmKeys = new String[jobTypeKeys.size()];
                for (int x = 0; x < jobTypeKeys.size(); x++) {
                    jobParmKeys[x] = (String) jobTypeKeys.get(x);
                }

                DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getJobParmKeys", COMP_API, new StringBuffer().append(
                        " -- job parm keys for device class ").append(deviceClassName).append(" job type ").append(jobType).append(
                        " = ").append(jobParmKeys).toString());
                return jobParmKeys;
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getJobParmKeys", COMP_API, new StringBuffer().append(
                    " -- no job parm keys for ").append(deviceClassName).append(" job type ").append(jobType).toString());
            return new String[0];
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getJobParmKeys", COMP_API, new StringBuffer().append(
                " -- no job parm keys for device class ").append(deviceClassName).toString());
        return new String[0];
    }
    
    static ArrayList getJobParmMetaData(String deviceClassName, String jobType)throws APIException{
    	if (API_ManagerCache.DeviceClassByName.isEmpty()) {
    	    initCacheWithException();
    	}
    	
    	Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
    	if (dcID == null) {
    	    throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
    	}
    	
    	HashMap jobHM = (HashMap) API_ManagerCache.DeviceClassJobTypes.get(dcID);
    	if (jobHM == null || jobHM.size() == 0) {
    	    throw new APIException("NoJobTypesForDeviceClass", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
    	}
    	
    	if (jobHM.containsKey(jobType) == false) {
    	    throw new APIException("InvalidJobType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", jobType, deviceClassName, null);
    	}
    	HashMap jobStuff = (HashMap) API_ManagerCache.JobParmTemplate.get(dcID);
    	ArrayList jobTypeKeys = new ArrayList();
    	if(jobStuff != null){
    		jobTypeKeys = (ArrayList) jobStuff.get(jobType);
    		if(jobTypeKeys == null) jobTypeKeys = new ArrayList();   		
    	}
    	DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getJobParmMetaData", COMP_API, new StringBuffer().append(
    			" -- number of rows returned for job parm meta data is ").append(jobTypeKeys.size()).append(" for device class ").append(deviceClassName).append(
    			" job type ").append(jobType).toString());

    	return jobTypeKeys;
     
    }

    /**
     * Returns the list of inventory table names applicable to a given device class.
     * 
     * @param deviceClassName the device class being queried.
     * @return a list of all inventory table names used by the device class specified.
     * @throws APIException
     */
    static String[] getInventoryTableNames(String deviceClassName) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        ArrayList tableNames = (ArrayList) API_ManagerCache.InventoryTablesByDeviceClass.get(dcID);
        if (tableNames != null) {
            String[] tableArray = new String[tableNames.size()];
            for (int x = 0; x < tableNames.size(); x++) {
                tableArray[x] = (String) tableNames.get(x);
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getInventoryTableNames", COMP_API, new StringBuffer().append(
                    " -- inventory tables for device class ").append(deviceClassName).append(" = ").append(tableArray).toString());
            return tableArray;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getInventoryTableNames", COMP_API, new StringBuffer().append(
                " -- no inventory tables for device class ").append(deviceClassName).toString());
        return new String[0];
    }

    /**
     * Returns the meta data for the inventory tables used by the given device class.
     * 
     * @param deviceClassName the device class being queried.
     * @return the meta data for the inventory tables used by the given device class.
     * @throws APIException
     */
    static HashMap getInventoryTableMetaData(String deviceClassName) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        HashMap tableData = (HashMap) API_ManagerCache.InventoryTableDataByDeviceClass.get(dcID);
        if (tableData != null) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getInventoryTableMetaData", COMP_API, new StringBuffer().append(
                    " -- number of inventory table meta data records for device class ").append(deviceClassName).append(" = ").append(
                    tableData.size()).toString());
            return tableData;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getInventoryTableMetaData", COMP_API, new StringBuffer().append(
                " -- no inventory tables for device class ").append(deviceClassName).toString());
        return new HashMap();
    }

    /**
     * Returns a list of meta data for all display view job type tables used by the given device
     * class.
     * 
     * @param deviceClassName the device class being queried.
     * @return a list of all the meta data for the display view job type tables used by the given
     *         device class.
     * @throws APIException
     */
    static ArrayList getDisplayViewJobTypeAssocData(String deviceClassName) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        ArrayList tableData = (ArrayList) API_ManagerCache.DisplayViewJobTypeTableDataByDeviceClass.get(dcID);
        if (tableData != null) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDisplayViewJobTypeAssocData", COMP_API, new StringBuffer().append(
                    " -- found meta data for ").append(tableData.size()).append(" display view job type tables for device class ").append(
                    deviceClassName).toString());
            return tableData;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDisplayViewJobTypeAssocData", COMP_API, new StringBuffer().append(
                " -- no display view job type tables for device class ").append(deviceClassName).toString());
        return new ArrayList();
    }

    /**
     * Returns the list of inventory types applicable for a given device class
     * 
     * @param deviceClassName the device class being queried
     * @return a list of all inventory types used by the device class specified
     * @throws APIException
     */
    static String[] getInventoryTypes(String deviceClassName) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            throw new APIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        HashMap tableData = (HashMap) API_ManagerCache.InventoryTablesByType.get(dcID);
        if (tableData != null) {
            String[] inventoryTypes = new String[tableData.size()];
            Iterator i = tableData.keySet().iterator();
            for (int x = 0; x < tableData.size(); x++) {
                String type = (String) i.next();
                inventoryTypes[x] = type;
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getInventoryTypes", COMP_API, new StringBuffer().append(
                    " -- inventory types registered for device class ").append(deviceClassName).append(" = ").append(inventoryTypes)
                    .toString());
            return inventoryTypes;
        }

        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getInventoryTypes", COMP_API, new StringBuffer().append(
                " -- no inventory types for device class ").append(deviceClassName).toString());
        return new String[0];
    }

    /**
     * Get the list of all registered named queries.
     * 
     * @return a list of all registered named queries
     * @throws APIException
     */
    static String[] getNamedQueries() throws APIException {
        try {
            DBRequest dbRequest = new DBRequest();

            String sqlStatement = "SELECT QUERY_NAME FROM NAMED_QUERY ORDER BY QUERY_NAME";
            ArrayList results = dbRequest.processSelect(sqlStatement, -1L);

            if (results != null) {
                String[] names = new String[results.size()];
                for (int x = 0; x < results.size(); x++) {
                    HashMap hm = (HashMap) results.get(x);
                    names[x] = (String) hm.get("QUERY_NAME");
                }

                DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getNamedQueries", COMP_API, new StringBuffer().append(
                        " -- registered named queries = ").append(names).toString());
                return names;
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getNamedQueries", COMP_API,
                    " -- there are no named queries registered");
            return new String[0];
        }
        // Catch our exceptions and create DM API Exception
        catch (DMCommonException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * Get the java class associated with the specified device class. May return null if there is no
     * class associated.
     * 
     * @param deviceClassName the name of the device class to be queried
     * @return the java class associated with the specified device class
     * @throws APIException
     */
    static String getDeviceClassJavaClass(String deviceClassName) throws APIException {
        if (API_ManagerCache.DeviceClassByName.isEmpty()) {
            initCacheWithException();
        }

        Long dcID = (Long) API_ManagerCache.DeviceClassByName.get(deviceClassName);
        if (dcID == null) {
            return null;
        }

        String dcJavaClass = (String) API_ManagerCache.DeviceClassJavaClass.get(dcID);
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getDeviceClassJavaClass", COMP_API, new StringBuffer().append(
                " -- device class ").append(deviceClassName).append(" is associated with java class ").append(dcJavaClass).toString());
        return dcJavaClass;
    }

    /**
     * Get the notification handler class associated the specified notification type. Returns null
     * if there is no class associated.
     * 
     * @param notificationType the specific type of notification being queried
     * @return the notification handler class
     * @throws APIException
     */
    static String getNotificationHandlerClass(String notificationType) throws APIException {
        if (API_ManagerCache.NotificationTypeData.isEmpty()) {
            initCacheWithException();
        }

        HashMap nData = (HashMap) API_ManagerCache.NotificationTypeData.get(notificationType);
        if (nData == null || nData.isEmpty()) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getNotificationHandlerClass", COMP_API, new StringBuffer().append(
                    " -- notification type ").append(notificationType).append(" is not registered").toString());
            return null;
        }

        String handlerClass = (String) nData.get("NOTIFICATION_HANDLER_CLASS");
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getNotificationHandlerClass", COMP_API, new StringBuffer().append(
                " -- notification type ").append(notificationType).append(" is associated with notification handler ")
                .append(handlerClass).toString());
        return handlerClass;
    }

    /**
     * Get the list of columns in a table specified.
     * 
     * @param tableName the name of the table to be queried
     * @return a list of all column names contained in the table specified
     * @throws APIException
     */
    static String[] getTableColumnNames(String tableName) throws APIException {
        try {
            if (tableName == null || tableName.length() == 0) {
                throw new APIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            }

            DBRequest dbRequest = new DBRequest();
            HashMap hm = dbRequest.getDataTypeMap(tableName);
            if (hm != null && hm.size() != 0) {
                String[] columns = new String[hm.size()];
                Set hs = hm.keySet();
                int x = 0;
                Iterator I = hs.iterator();
                while (I.hasNext()) {
                    columns[x] = (String) I.next();
                    x++;
                }

                DMRASTraceLogger.debug(1048576L, CLASS_NAME, "getTableColumnNames", COMP_API, new StringBuffer().append(
                        " -- column names for table ").append(tableName).append(" = ").append(columns).toString());
                return columns;
            }

            throw new APIException("InvalidTableName", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, null);
        } catch (DMCommonException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * Create the where clause for the specified resource.
     * 
     * @param resourceName the name of the resource for which the where clause is being created
     * @param queryObj the QueryItem or QueryCondition object for generating the where clause
     * @return the where clause for the database to use to find resources matching the query object
     * @throws APIException
     */
    String createDataBaseWhere(String resourceName, AbstractQuery queryObj) throws APIException {
        if (queryObj == null) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "createDataBaseWhere", COMP_API,
                    " -- invalid to pass null for AbstractQuery");
            return null;
        }

        dbTableObj = ServerDBTableUtil.getTableObject(resourceName);
        if (dbTableObj == null) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "createDataBaseWhere", COMP_API, new StringBuffer().append(
                    " -- could not find ").append(resourceName).append(" in our ServerDBTable HashMap").toString());
            throw new APIException("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "API_Manager.createDataBaseWhere", null);
        }

        String whereClause = "";

        if (queryObj instanceof QueryItem) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "createDataBaseWhere", COMP_API,
                    " -- AbstractQuery is an instance of QueryItem");

            String attribute = ((QueryItem) queryObj).getAttribute();
            String operator = ((QueryItem) queryObj).getOperator();
            Object value = ((QueryItem) queryObj).getValue();

            String upCaseAttribute = attribute.toUpperCase();
            int datatype = 0;
            if (resourceName.equals("JOB_API") && upCaseAttribute.startsWith("JOB_PARM.")) {
                datatype = Types.VARCHAR;
            } else {
                if (dbTableObj.containsLabel(upCaseAttribute) == false) {
                    throw new APIException("InvalidQueryAttribute", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attribute, null);
                }
                attribute = dbTableObj.getColumnForLabel(upCaseAttribute);
                datatype = dbTableObj.getDataType(attribute);
            }

            String whereSegment = null;
            if (upCaseAttribute.startsWith("JOB_PARM.")) {
                String parmKey = attribute.substring(attribute.indexOf(".") + 1);
                whereSegment = new StringBuffer().append("PARM_KEY='").append(adjustSingleQuote(parmKey))
                        .append("' AND ").toString();
                whereSegment += makeWhereSegment("PARM_VALUE", datatype, operator, value);
                whereClause = new StringBuffer().append("WHERE ").append(whereSegment).toString();
            } else {
                whereSegment = makeWhereSegment(attribute, datatype, operator, value);
                whereClause = new StringBuffer().append("WHERE ").append(whereSegment).toString();
            }

            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "createDataBaseWhere", COMP_API, new StringBuffer().append(
                    " -- where clause generated = ").append(whereClause).toString());
        } else if (queryObj instanceof QueryCondition) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "createDataBaseWhere", COMP_API,
                    " -- AbstractQuery is an instance of QueryCondition");

            String complexWhere = makeComplexWhereClause((QueryCondition) queryObj);
            whereClause = new StringBuffer().append("WHERE ").append(complexWhere).toString();
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "createDataBaseWhere", COMP_API, new StringBuffer().append(
                    " -- where clause generated = ").append(whereClause).toString());
        }

        return whereClause;
    }

    /**
     * Given a QueryItem or QueryCondition, determine if the values need to be
     * modified, and return a new instance of the corresponding query object with the modified
     * values.
     * 
     * @param queryObj the query object to be checked
     * @return the query object modified
     * @throws APIException
     */
    AbstractQuery restructureDeviceQuery(AbstractQuery queryObj) throws APIException {
        if (queryObj == null) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "restructureDeviceQuery", COMP_API,
                    " -- AbstractQuery input object was null");
            return null;
        }

        dbTableObj = ServerDBTableUtil.getTableObject("DEVICE_API");
        if (dbTableObj == null) {
            DMRASTraceLogger.debug(1048576L, CLASS_NAME, "restructureDeviceQuery", COMP_API,
                    " -- could not find DEVICE_API in our ServerDBTable HashMap");
            throw new APIException("InternalError", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "API_Manager.restructureDeviceQuery", null);
        }

        if (queryObj instanceof QueryItem) {
            return (restructureQueryItem((QueryItem) queryObj));
        }
        if (queryObj instanceof QueryCondition) {
            return (restructureQueryCondition((QueryCondition) queryObj));
        }

        return null;
    }

    /**
     * Given a QueryItem, modifies the values if necessary.
     * 
     * @param qItem the QueryItem object to be checked and modified
     * @return the QueryItem modified
     * @throws APIException
     */
    private QueryItem restructureQueryItem(QueryItem qItem) throws APIException {
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "restructureQueryItem", COMP_API,
                " -- AbstractQuery is an instance of QueryItem");

        String attribute = qItem.getAttribute();
        String operator = qItem.getOperator();
        Object value = qItem.getValue();
        String upCaseAttribute = attribute.toUpperCase();

        if (dbTableObj.containsLabel(upCaseAttribute)) {
            attribute = dbTableObj.getColumnForLabel(upCaseAttribute);
            int datatype = dbTableObj.getDataType(attribute);

            if (datatype == Types.TIMESTAMP) {
                if (value instanceof String) {
                    value = createDateFromString((String) value);
                } else if (value instanceof ArrayList) {
                    ArrayList values = (ArrayList) value;
                    for (int x = 0; x < values.size(); x++) {
                        Object v = values.get(x);
                        if (!(v instanceof String)) {
                            break;
                        }
                        v = createDateFromString((String) v);
                        values.set(x, v);
                    }

                    value = values;
                }
            }

            return (new QueryItem(attribute, operator, value));
        }

        return qItem;
    }

    /**
     * Given a QueryCondition, determine if the values need to be modified.
     * 
     * @param qCond the QueryCondition object to be checked and modified
     * @return the QueryCondition modified
     * @throws APIException
     */
    private QueryCondition restructureQueryCondition(QueryCondition qCond) throws APIException {
        DMRASTraceLogger.debug(1048576L, CLASS_NAME, "restructureQueryCondition", COMP_API,
                " -- AbstractQuery is an instance of QueryCondition");
        ArrayList criteriaList = qCond.listCriteria();

        for (int x = 0; x < criteriaList.size(); x++) {
            AbstractQuery q = (AbstractQuery) criteriaList.get(x);
            if (q instanceof QueryItem) {
                QueryItem qItem = restructureQueryItem((QueryItem) q);
                qCond.replaceCriteria(qItem, x);
            } else if (q instanceof QueryCondition) {
                QueryCondition qc = restructureQueryCondition((QueryCondition) q);
                qCond.replaceCriteria(qc, x);
            }
        }

        return qCond;
    }

    /**
     * Walk tree of QueryCondition or QueryItem to generate a SQL query statement.
     * 
     * @param clause QueryCondition object used to provide query parameters
     * @return a SQL statement based on the input query parameters
     * @throws APIException
     */
    private String makeComplexWhereClause(QueryCondition clause) throws APIException {
        String condition = clause.getCondition();
        ArrayList criteriaList = clause.listCriteria();
        if (criteriaList.size() > 1 && !isValidCondition(condition)) {
            throw new APIException("InvalidQueryObject", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }
        String whereClause = "(";

        for (int x = 0; x < criteriaList.size(); x++) {
            if (x > 0) {
                whereClause = new StringBuffer().append(whereClause).append(" ").append(condition).toString();
            }

            AbstractQuery q = (AbstractQuery) criteriaList.get(x);
            if (q instanceof QueryItem) {
                String attribute = ((QueryItem) q).getAttribute();
                String operator = ((QueryItem) q).getOperator();
                Object value = ((QueryItem) q).getValue();

                String upCaseAttribute = attribute.toUpperCase();
                int datatype = 0;
                if (upCaseAttribute.startsWith("JOB_PARM.")) {
                    datatype = Types.VARCHAR;
                } else {
                    if (dbTableObj.containsLabel(upCaseAttribute) == false) {
                        throw new APIException("InvalidQueryAttribute", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attribute, null);
                    }
                    attribute = dbTableObj.getColumnForLabel(upCaseAttribute);
                    datatype = dbTableObj.getDataType(attribute);
                }

                if (upCaseAttribute.startsWith("JOB_PARM.")) {
                    String parmKey = attribute.substring(attribute.indexOf(".") + 1);
                    whereClause = new StringBuffer().append(whereClause).append(" (PARM_KEY='")
                            .append(adjustSingleQuote(parmKey)).append("' AND ").toString();
                    whereClause = new StringBuffer().append(whereClause).append(
                            makeWhereSegment("PARM_VALUE", Types.VARCHAR, operator, value)).append(")").toString();
                } else {
                    whereClause = new StringBuffer().append(whereClause).append(" ").append(
                            makeWhereSegment(attribute, datatype, operator, value)).toString();
                }
            } else if (q instanceof QueryCondition) {
                whereClause = new StringBuffer().append(whereClause).append(" ").append(makeComplexWhereClause((QueryCondition) q))
                        .toString();
            } else {
                throw new APIException("InvalidQueryObject", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
            }
        }

        whereClause = new StringBuffer().append(whereClause).append(" )").toString();
        return whereClause;
    }

    /**
     * Create a segment of the where clause based on the information passed in and the data type of
     * the attribute.
     * 
     * @param attribute attribute definition required to create a sql statement
     * @param dataType database type of value stated
     * @param operator defines comparison being used
     * @param value Object which is value being compared
     * @return String containing where clause.
     * @throws APIException
     */

    private String makeWhereSegment(String attribute, int dataType, String operator, Object value) throws APIException {
        if (!isValidOperator(operator)) {
            throw new APIException("InvalidQueryObject", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }
        if (dataType == -1) {
            throw new APIException("InvalidDataType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Integer(dataType), null);
        }
        if (dataType == Types.BIGINT) {
            if (value instanceof ArrayList) {
                ArrayList listValue = (ArrayList) value;
                for (int x = 0; x < listValue.size(); x++) {
                    try {
                        new Long((String) listValue.get(x));
                    } catch (Exception ex) {
                        throw new APIException("InvalidLongvalue", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attribute, null);
                    }
                }
            } else {
                try {
                    new Long((String) value);
                } catch (Exception ex) {
                    throw new APIException("InvalidLongvalue", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", attribute, null);
                }
            }
        }

        String whereClause = new StringBuffer().append(attribute).append(" ").toString();
        String modifiedValue = null;
        boolean modifiedValueHasQualifier = false;

        String qualifier = "";

        if (value instanceof ArrayList && ((ArrayList) value).size() == 1) {
            value = ((ArrayList) value).get(0);
        }

        if (value instanceof String) {
            String v2 = (String) value;
            v2 = v2.trim();
            if (v2.length() == 0 || v2 == null) {
                value = null;
            }
        }

        if (value == null) {
            if (operator.equals("=")) {
                qualifier = "IS NULL";
            } else if (operator.equals("!=")) {
                qualifier = "IS NOT NULL";
            } else {
                throw new APIException("InvalidOperatorForNullValue", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", operator, null);
            }
        } else {
            if (value instanceof ArrayList) {
                if (dataType == Types.VARCHAR) {
                    boolean containsWildCards = false;
                    ArrayList aValue = (ArrayList) value;
                    for (int a = 0; a < aValue.size(); a++) {
                        String newValue = wildCardCheck((String) aValue.get(a));
                        if (newValue != null) {
                            containsWildCards = true;
                            modifiedValueHasQualifier = true;
                            break;
                        }
                    }
                    if (containsWildCards == true) {
                        char escapeChar = '\\';
                        if (operator.equals("=")) {
                            qualifier = "LIKE";
                        } else if (operator.equals("!=")) {
                            qualifier = "NOT LIKE";
                        }

                        modifiedValue = "";
                        for (int a = 0; a < aValue.size(); a++) {
                            if (a > 0) {
                                modifiedValue = new StringBuffer().append(modifiedValue).append(" OR ").append(attribute).toString();
                            }
                            String newValue = wildCardCheck((String) aValue.get(a));
                            if (newValue != null) {
                                modifiedValue = new StringBuffer().append(modifiedValue).append(" ").append(qualifier).append(" '")
                                        .append(adjustSingleQuote(newValue)).append("' escape '").append(escapeChar).append("'")
                                        .toString();
                            } else {
                                modifiedValue = new StringBuffer().append(modifiedValue).append(" ").append(operator).append(" '")
                                        .append(adjustSingleQuote((String) aValue.get(a))).append("'").toString();
                            }
                        }
                    }
                }
                if (qualifier == "") {
                    if (operator.equals("=")) {
                        qualifier = "IN";
                    } else if (operator.equals("!=")) {
                        qualifier = "NOT IN";
                    } else {
                        throw new APIException("InvalidOperatorForListOfValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", operator, null);
                    }

                    String list = "(";
                    ArrayList values = (ArrayList) value;
                    for (int x = 0; x < values.size(); x++) {
                        Object v = values.get(x);
                        if (x > 0) {
                            list = new StringBuffer().append(list).append(", ").toString();
                        }

                        if (dataType == Types.TIMESTAMP) {
                            if (v instanceof String) {
                                v = createDateFromString((String) v);
                            }
                            list = new StringBuffer().append(list).append(processDate(v)).toString();
                        } else if (dataType == Types.VARCHAR || dataType == Types.CHAR) {
                            list = new StringBuffer().append(list).append("'").append(adjustSingleQuote((String) v)).append("'")
                                    .toString();
                        } else {
                            list = new StringBuffer().append(list).append(numericLiteral(v)).toString();
                        }
                    }
                    list = new StringBuffer().append(list).append(")").toString();
                    modifiedValue = list;
                }
            }
        }

        if (qualifier == "" && dataType == Types.VARCHAR) {
            String newValue = wildCardCheck((String) value);
            if (newValue != null) {
                if (operator.equals("=")) {
                    qualifier = "LIKE";
                } else if (operator.equals("!=")) {
                    qualifier = "NOT LIKE";
                } else {
                    throw new APIException("InvalidOperatorForWildCards", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", operator, null);
                }

                char escapeChar = '\\';
                modifiedValue = new StringBuffer().append(" '").append(adjustSingleQuote(newValue)).append("' escape '")
                        .append(escapeChar).append("'").toString();
            }
        }

        if (qualifier == "") {
            qualifier = operator;
        }

        if (modifiedValue == null && qualifier != "IS NULL" && qualifier != "IS NOT NULL") {
            switch (dataType) {
                case Types.VARCHAR:
                    modifiedValue = new StringBuffer().append("'").append(adjustSingleQuote((String) value)).append("'").toString();
                    break;
                case Types.CHAR:
                    modifiedValue = new StringBuffer().append("'").append(adjustSingleQuote(String.valueOf(value)))
                            .append("'").toString();
                    break;
                case Types.TIMESTAMP:
                    if (value instanceof String) {
                        value = createDateFromString((String) value);
                    }
                    modifiedValue = processDate(value);
                    break;
                default:
                    modifiedValue = numericLiteral(value);
            }
        }

        if (modifiedValueHasQualifier == true) {
            whereClause = new StringBuffer().append(whereClause).append(" ").append(modifiedValue).toString();
        } else if (qualifier == "IS NULL" || qualifier == "IS NOT NULL") {
            whereClause = new StringBuffer().append(whereClause).append(qualifier).toString();
        } else {
            whereClause = new StringBuffer().append(whereClause).append(qualifier).append(" ").append(modifiedValue).toString();
        }

        return whereClause;
    }

    /**
     * Return the SQL text for a non-character value, checking that a string value is a number.
     * 
     * @param v the value to be converted
     * @return the value as SQL text
     * @throws APIException
     */
    private String numericLiteral(Object v) throws APIException {
        if (!(v instanceof String)) {
            return String.valueOf(v);
        }
        String s = ((String) v).trim();
        try {
            new BigDecimal(s);
        } catch (NumberFormatException ex) {
            throw new APIException("InvalidQueryObject", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }
        return s;
    }

    /**
     * Check that the operator is one of the registered query operators.
     * 
     * @param operator the operator to be checked
     * @return true if the operator is a registered query operator
     * @throws APIException
     */
    private static boolean isValidOperator(String operator) throws APIException {
        if (operator == null) {
            return false;
        }
        initCacheWithException();
        String[] ops = API_ManagerCache.QueryOperators;
        if (ops == null) {
            return false;
        }
        for (int x = 0; x < ops.length; x++) {
            if (operator.equals(ops[x])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check that the condition joining query criteria is AND or OR.
     * 
     * @param condition the condition to be checked
     * @return true if the condition is AND or OR
     */
    private static boolean isValidCondition(String condition) {
        if (condition == null) {
            return false;
        }
        String c = condition.trim();
        return c.equalsIgnoreCase("AND") || c.equalsIgnoreCase("OR");
    }

    /**
     * Check a string for the existance of wildcard characters and modify the string appropriately.
     * 
     * @param Value the string value to parsed
     * @return the value with '%' and '_' escaped and '*' turned into '%', or null if it has no '*'
     */
    private String wildCardCheck(String Value) {
        String val = "";
        if (Value.indexOf("*") >= 0) {
            int z = 0;
            for (int x = Value.indexOf("%"); x >= 0; ) {
                String prefix = Value.substring(z, x);
                val = new StringBuffer().append(val).append(prefix).append("\\%").toString();
                z = x + 1;

                if (z > Value.length()) {
                    break;
                }

                x = Value.indexOf("%", z);
            }
            if (z < Value.length()) {
                val = new StringBuffer().append(val).append(Value.substring(z)).toString();
            }

            String val2 = "";
            int w = 0;
            for (int y = val.indexOf("_"); y >= 0; ) {
                String prefix = val.substring(w, y);
                val2 = new StringBuffer().append(val2).append(prefix).append("\\_").toString();
                w = y + 1;

                if (w > val.length()) {
                    break;
                }

                y = val.indexOf("_", w);
            }
            if (w < val.length()) {
                val2 = new StringBuffer().append(val2).append(val.substring(w)).toString();
            }

            val2 = val2.replace('*', '%');
            return val2;
        }

        return null;
    }

    /**
     * Create a date object from the string date specified. Assumes the date is in GMT.
     * 
     * @param sDate the string representation of a date
     * @return the Date object representation of the date specified.
     * @exception APIException
     */
    private Date createDateFromString(String sDate) throws APIException {
        if (sDate == null || sDate.length() <= 0) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            return sdf.parse(sDate);
        } catch (ParseException pe) {
            throw new APIException("InvalidDateFormat", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", sDate, null);
        }
    }
}
