/*
 * Static cache of the job types reported by the server, filled by loadData from
 * DMConnection.getJobTypes and read through the getters. Each getter loads the data first while
 * dataLoadNeeded is true, and refresh sets that flag again so that the next getter reloads. The
 * getters that declare ConsoleException call loadData and pass its failure on. The others go
 * through internalLoadData, which logs the failure and then reads whatever tables were loaded
 * before.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class JobTypeTranslationUtils {
    private static final String copyrightLong= "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
    /**
     * Maps each untranslated job type to its translated name across all device classes; when the
     * same job type appears in more than one row, the last row read wins.
     */
    private static HashMap jobtypes = new HashMap();
    /**
     * Stays null until the first load completes, so getAllJobTypes can return null only if no load
     * has ever succeeded.
     */
    private static ArrayList allJobTypes = null;
    /**
     * Maps a device class ID to the list of TranslatedValue entries for that class, one per row
     * read, with no duplicate check.
     */
    private static HashMap typesForDC = new HashMap();
    /**
     * Maps a device class ID to an inner map from untranslated job type to notification policy;
     * jobParmValidationClass below has the same layout for validation class names.
     */
    private static HashMap notificationPolicy = new HashMap();
    private static HashMap jobParmValidationClass = new HashMap();
    /**
     * Starts true so that the first getter call loads the data; only the last step of a completed
     * loadData sets it to false.
     */
    private static boolean dataLoadNeeded = true;

    public static void refresh() {
        dataLoadNeeded = true;
    }

    /**
     * Loads even when dataLoadNeeded is false, and passes on any ConsoleException.
     */
    public static void forceALoadData() throws ConsoleException {
        loadData();
    }

    /* ------------------------------------------------------------------------------
	 * This method returns a list of job types that are currently available on the 
	 * Device Manager Server.
	 * 
	 * -----------------------------------------------------------------------------*/
    public static ArrayList getAllJobTypes() throws ConsoleException {
        if (dataLoadNeeded) {
            loadData();
        }
         
        return (allJobTypes);
    }

    public static String getTranslatedJobType(String key) {
        if (dataLoadNeeded) {
            internalLoadData();
        }
        
        // Falls back to the key itself when the key is unknown or its translation is empty.
        // Example: with no row for the key, the key is returned unchanged.
        String trans = (String) jobtypes.get(key);  
        if (trans != null && trans.length() > 0) {
            return trans;
        } else {
            return key;
        }
    }

    public static ArrayList getJobTypesForDC(Long deviceClassID) throws ConsoleException {
        if (dataLoadNeeded) {
            loadData();
        }
        
        // Returns null for a device class ID with no rows. The list returned is the cached one, so
        // changes made by a caller show up in later calls until the next load.
        return (ArrayList) typesForDC.get(deviceClassID);
    }

    public static String getNotificationPolicy(Long deviceClassID, String jobTypeUntrans) {
        if (dataLoadNeeded) {
            internalLoadData();
        }  
        
        // The device class must be present in the loaded data, because the inner map is used
        // without a null check.
        HashMap map = (HashMap) notificationPolicy.get(deviceClassID);
        return (String) map.get(jobTypeUntrans);
    }

    public static String getJobParmValidationClass(Long deviceClassID, String jobTypeUntrans) {
        if (dataLoadNeeded) {
            internalLoadData();
        }
                
        HashMap validationMap = (HashMap) jobParmValidationClass.get(deviceClassID);
        return (String) validationMap.get(jobTypeUntrans);
    }

    private static void internalLoadData() {
        try {
            // On failure dataLoadNeeded stays true, so the next call through a getter tries the
            // load again.
            loadData();
        } catch (Exception e) {
            DMRASTraceLogger.debug("com.syrerio.dms.console.JobTypeTranslationUtils", "internalLoadData", DMRASConstants.COMP_CONSOLE, "Internal error: Job Types load failed!!");
            e.printStackTrace();
        }
    }

    private static void loadData() throws ConsoleException {
        // Each element is a HashMap keyed by the column names read below.
        ArrayList v = DMConnection.getJobTypes();
        HashMap tempJobtypes = new HashMap();
        ArrayList tempAllJobTypes = new ArrayList();
        HashMap tempTypesForDC = new HashMap();
        HashMap tempNotificationPolicy = new HashMap();
        HashMap tempJobParmValidationClass = new HashMap();
        for (int i = 0; i < v.size(); i++) {
            HashMap jc = (HashMap) v.get(i);
            String jobType = (String) jc.get("JOB_TYPE");
            Long deviceClassID = (Long) jc.get("DEVICE_CLASS_ID");
            // A row without DEVICE_CLASS_ID fails here with a NullPointerException, before any
            // static field has been changed.
            long dcID = deviceClassID.longValue();
            String javaClassName = (String) jc.get("DEVICE_JAVA_CLASS");
            String dcName = (String) jc.get("DEVICE_CLASS_NAME");
            String policy = (String) jc.get("NOTIFICATION_POLICY");
            String jobTypeTranslated = TranslationUtils.getPluginTranslatedValue(jobType, javaClassName, dcName, dcID);
            TranslatedValue value = new TranslatedValue(jobType, jobTypeTranslated);
            String parmValidationClass = (String) jc.get("JOB_PARM_VALIDATION_CLASS");

            // Adds a value only when contains finds no equal TranslatedValue already in the list.
            if (!tempAllJobTypes.contains(value)) {
                tempAllJobTypes.add(value);
            }

            tempJobtypes.put(jobType, jobTypeTranslated);
            ArrayList list = (ArrayList) tempTypesForDC.get(deviceClassID);
            if (list == null) {
                list = new ArrayList();
            }

            list.add(value);
            // Putting the list back is needed only the first time a device class is seen; for
            // later rows it stores the same list again.
            tempTypesForDC.put(deviceClassID, list);

            HashMap map = (HashMap) tempNotificationPolicy.get(deviceClassID);
            if (map == null) {
                map = new HashMap();
            }

            map.put(jobType, policy);
            tempNotificationPolicy.put(deviceClassID, map);

            HashMap validationMap = (HashMap) tempJobParmValidationClass.get(deviceClassID);
            if (validationMap == null) {
                validationMap = new HashMap();
            }

            validationMap.put(jobType, parmValidationClass);
            tempJobParmValidationClass.put(deviceClassID, validationMap);
        }

        // All five tables are assigned together after the loop, so an exception part way through
        // the rows leaves the previous tables and the flag as they were.
        jobtypes = tempJobtypes;
        allJobTypes = tempAllJobTypes;
        typesForDC = tempTypesForDC;
        notificationPolicy = tempNotificationPolicy;
        jobParmValidationClass = tempJobParmValidationClass;
        dataLoadNeeded = false;
    }
}
