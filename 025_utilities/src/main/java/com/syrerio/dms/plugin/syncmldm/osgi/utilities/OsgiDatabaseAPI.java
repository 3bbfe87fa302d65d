/*
 * Stores OSGi bundle and edgelet application metadata in relational tables and rebuilds the
 * in-memory objects from them. The store methods check their input, resolve the device classes and
 * job classes allowed for a software type, and collect INSERT statements for SOFTWARE,
 * SW_AVAILABILITY and the bundle or edgelet tables. They submit those statements in a single
 * processBatch call, then record software ID and URL per device java class on the passed object.
 * The load methods read each table sorted by ID and merge child rows into parent objects.
 * loadBundleInfoFromDatabase fills the static bundleInfoHash, which loadEdgeletInfoFromDatabase
 * reads, so bundles must be loaded before edgelets.
 */
package com.syrerio.dms.plugin.syncmldm.osgi.utilities;

import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.plugin.syncmldm.edgelet.EdgeletApplicationInfo;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleInfo;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiPackage;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiService;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * All behaviour is in static methods; the public constructor holds no state, and the only mutable
 * shared state is the static bundleInfoHash cache.
 */
public class OsgiDatabaseAPI implements OsgiBundleConstants 
{
    /**
     * Fully qualified class name passed to every trace entry, exit and debug call so trace lines
     * can be attributed to this class.
     */
    private final static String className = "com.syrerio.dms.plugin.syncmldm.osgi.utilities.OsgiDatabaseAPI";
    
    public OsgiDatabaseAPI()
    {
    }
    
    /**
     * Stores one edgelet application: resolves device and job classes for softwareType through
     * getDCstuff, draws new edgelet and software IDs, and queues inserts for SOFTWARE,
     * SW_AVAILABILITY, EDGELET_APPLICATION and EDGELET_BUNDLE_COMBINATIONS. It then runs them in
     * one batch and attaches the new software ID to the object for each device java class. Bundles
     * are matched by name and version against BundleSoftwareView rows of the same software type,
     * so they must already be stored.
     */
    public static void storeEdgeletApplicationInfoInDatabase(EdgeletApplicationInfo edgeletApplicationInfo, ArrayList deviceValues, String deviceAttribute, String softwarePackageName, String softwarePackageVersion, String softwarePackageDescription, URL urlOfEdgelet, String softwareType) throws DMAPIException
    {
        DMRASTraceLogger.entry(className, "storeEdgeletApplicationInfoInDatabase", DMRASConstants.COMP_PLUGINS, edgeletApplicationInfo);
        // A null application or URL fails before any database access, using the same message key
        // for both.
        if(edgeletApplicationInfo == null)
            throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        
        if(urlOfEdgelet == null)
            throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);        
                
        // A missing software type gets its own message key here, while the bundle store method
        // reports the same case as MissingInputForInsert.
        if(softwareType == null)
            throw new DMAPIException("SwTypeRequired", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);        
    
        // Determine what softwareTypes work for this device class / software type
        ArrayList dcStuff = getDCstuff(softwareType, deviceAttribute, deviceValues);
        // getDCstuff already throws DeviceClassSwTypeInvalid on an empty result, so in practice
        // this check only guards the returned reference before the first row is read.
        if(dcStuff == null || dcStuff.size() == 0)
            throw new DMAPIException("InvalidSwType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", softwareType, null);
    
        HashMap temp = (HashMap)dcStuff.get(0); 
    
        ArrayList dcNames = new ArrayList();
        ArrayList dcIDs = new ArrayList();
        ArrayList dcJavaClass = new ArrayList();
        ArrayList jobClassIDs = new ArrayList();
        
        // Keeps one entry per distinct device class name in first-seen order, while every row adds
        // its job class ID. For example, rows (A, job 1), (A, job 2), (B, job 3) give dcNames [A,
        // B] and jobClassIDs [1, 2, 3]. The three dc lists stay index-aligned.
        for(int x=0; x<dcStuff.size(); x++)
        {
            HashMap hm = (HashMap)dcStuff.get(x);
            String dcName = (String)hm.get("DEVICE_CLASS_NAME");
            if(!dcNames.contains(dcName))
            {
                dcNames.add(hm.get("DEVICE_CLASS_NAME"));
                dcIDs.add(hm.get("DEVICE_CLASS_ID"));
                dcJavaClass.add(hm.get("DEVICE_JAVA_CLASS"));
            }
            jobClassIDs.add(hm.get("JOB_CLASS_ID"));
        }

        // When the caller restricted the lookup by device values, each value must yield exactly
        // one distinct device class. Two values that resolve to only one class throw
        // DeviceClassSwTypeInvalid before any ID is drawn or any insert is built.
        if(deviceValues != null && deviceValues.size() > 0)
        {
            if(dcNames.size() != deviceValues.size())
                throw new DMAPIException("DeviceClassSwTypeInvalid", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", softwareType, null);
        }

        String edgeletName = edgeletApplicationInfo.getApplicationName();
        String edgeletVersion = edgeletApplicationInfo.getApplicationVersion();

        // Outer list holds bundle combinations and each inner list holds the OSGiBundleInfo
        // objects of one combination; an inner list's position plus one becomes its
        // COMBINATION_NUMBER below.
        ArrayList arraysOfBundleInfosComprisingApplication = edgeletApplicationInfo.getArraysOfBundleInfosComprisingApplication();

        // Generate IDs
        try
        {
            ArrayList sqlCommands = new ArrayList();

            DBRequest dbRequest = new DBRequest();
            // Both IDs come from named sequences before any statement is built, so every insert in
            // the batch can refer to the same swID and edgeletID.
            long edgeletID = dbRequest.getUniqueID("EDGELET_APPLICATION_ID_seq");
            long swID = dbRequest.getUniqueID("SW_ID_seq");
        
            // SOFTWARE
            // Create SQL inserts
            String swInsert = "INSERT INTO SOFTWARE (SW_NAME, SW_VERSION, SW_DESCRIPTION, SW_URL, SW_ID, SW_TYPE) VALUES ('" + escapeSql(softwarePackageName) + "'," + "'" + escapeSql(softwarePackageVersion) + "'," + "'" + escapeSql(softwarePackageDescription == null ? "" : softwarePackageDescription) + "'," + "'" + escapeSql(urlOfEdgelet.toString()) + "'," + swID + "," + "'" + escapeSql(softwareType) + "')";
            // The SOFTWARE row is queued first because SW_AVAILABILITY and EDGELET_APPLICATION
            // rows refer to its SW_ID; a null description is stored as an empty string.
            sqlCommands.add(swInsert);
                    
            // SW_AVAILABILITY
            String swAvailInsert = "INSERT INTO SW_AVAILABILITY (SW_ID, JOB_CLASS_ID) VALUES (" + swID + ", ";
                    
            // One SW_AVAILABILITY row per collected job class ID, appended without quotes as a
            // numeric value, so a job class listed under two device classes produces two rows.
            for(int x=0;x<jobClassIDs.size();x++)
            {
                String sql = swAvailInsert;
                sql += jobClassIDs.get(x)+")";
                sqlCommands.add(sql);
            }
        
            // EDGELET_APPLICATION    
            String edgeletInsert = "INSERT INTO EDGELET_APPLICATION (EDGELET_ID, EDGELET_NAME, EDGELET_VERSION_MAJOR, EDGELET_VERSION_MINOR, EDGELET_VERSION_SERVICELEVEL, EDGELET_DESCRIPTION, SW_ID) VALUES (" + edgeletID + ", '" + escapeSql(edgeletApplicationInfo.getApplicationName()) + "','" + escapeSql(edgeletApplicationInfo.getApplicationVersion_major()) + "','" + escapeSql(edgeletApplicationInfo.getApplicationVersion_minor()) + "','" + escapeSql(edgeletApplicationInfo.getApplicationVersion_serviceLevel()) + "','" + escapeSql(edgeletApplicationInfo.getApplicationDescription() == null ? "" : edgeletApplicationInfo.getApplicationDescription()) + "'," + swID + ")";
            // The version is stored as three separate columns taken from the major, minor and
            // service level getters, and a null description becomes an empty string.
            sqlCommands.add(edgeletInsert);

            // EDGELET_BUNDLE_COMBINATIONS - Given bundle Name and Version lookup bundle ID and insert
            HashMap bundleNameNVersionToBundleID = new HashMap();
            
            // Builds a map from bundle name concatenated with bundle version to BUNDLE_ID, limited
            // to bundles whose software type matches this edgelet's. Read failures are rethrown as
            // DMAPIException before the outer handler sees them.
            try
            {
                DBRequest bundleDBRequest = new DBRequest();           
                String sqlSelect = "SELECT * FROM " + "BundleSoftwareView" + " WHERE SW_TYPE='" + escapeSql(softwareType) + "' ORDER BY " + "BUNDLE_ID";
                ArrayList bundleResults = bundleDBRequest.processSelect(sqlSelect, -1);
                for(int z=0; z< bundleResults.size(); z++)
                {
                    HashMap bundles = (HashMap)bundleResults.get(z);
                    Long bundleID = (Long)bundles.get("BUNDLE_ID");
                    String bundleName = (String)bundles.get("BUNDLE_NAME");
                    String bundleVersion = (String)bundles.get("BUNDLE_VERSION");

                    // Rows arrive ordered by BUNDLE_ID, so when two rows share the same name plus
                    // version key the later, higher ID replaces the earlier one.
                    bundleNameNVersionToBundleID.put(bundleName+bundleVersion, bundleID);
                }
            }
            catch(DMCommonException ex) 
            {
                ex.printStackTrace(); 
                throw new DMAPIException(ex);
            }
 
            String edgeletComboInsert = "INSERT INTO EDGELET_BUNDLE_COMBINATIONS (EDGELET_ID, COMBINATION_NUMBER, BUNDLE_ID)" + " VALUES (";
            // Combination numbers run from 1 to the number of inner lists. A bundle whose
            // Bundle-Name plus Bundle-Version key is not in the lookup map is skipped with no
            // error, so a combination can end up with fewer rows than bundles, or none.
            for(int bundleComboNumber = 1; bundleComboNumber<= arraysOfBundleInfosComprisingApplication.size(); bundleComboNumber++)
            {        
                ArrayList bundleCombo = (ArrayList) arraysOfBundleInfosComprisingApplication.get(bundleComboNumber-1);
                Iterator bundles = bundleCombo.iterator();
                while(bundles.hasNext())
                {
                    OSGiBundleInfo osgiBundleInfo = (OSGiBundleInfo) bundles.next();
                    String bundleName = (String)osgiBundleInfo.getGeneralAttributes().get("Bundle-Name");
                    String bundleVersion = (String)osgiBundleInfo.getGeneralAttributes().get("Bundle-Version");
                    
                    Long bundleID = (Long)bundleNameNVersionToBundleID.get(bundleName+bundleVersion);
                    if(bundleID != null)
                    {
                        // Each row ties the edgelet, the combination number and one bundle; for
                        // the second inner list holding a bundle with ID 15 under edgelet 9 the
                        // values are (9, 2, 15).
                        String sql = edgeletComboInsert + edgeletID + ", " + bundleComboNumber + ", " + bundleID + ")";
                        sqlCommands.add(sql);
                    }
                }
            }            
            DMRASTraceLogger.debug(className, "storeEdgeletApplicationInfoInDatabase", DMRASConstants.COMP_PLUGINS, "***sqlcmds = " + sqlCommands);
            // Nothing is written until this call; every statement queued above is submitted
            // together here.
            dbRequest.processBatch(sqlCommands);            
            
            // NOT IN DB
            for(int x=0; x<dcIDs.size(); x++)
            {
               // Runs only after the batch returns; attaches the new software ID and edgelet URL
               // to the object once per distinct device java class.
               edgeletApplicationInfo.addSoftwareInfoForDeviceClass((String)dcJavaClass.get(x), new Long(swID), urlOfEdgelet.toString());
            }            
            
        }
        catch(DMCommonException ex) 
        {
            ex.printStackTrace(); 
            throw new DMAPIException(ex);
        }
        // The exit trace is written only on success; every failure above leaves through an
        // exception before reaching it.
        DMRASTraceLogger.exit(className, "storeEdgeletApplicationInfoInDatabase", DMRASConstants.COMP_PLUGINS);
    }
      
    /**
     * Stores one bundle for a software type optionally narrowed by a device attribute and its
     * values. It validates input, resolves device and job classes through getDCstuff, and
     * delegates the inserts to insertBundleData. Returns the new SW_ID.
     */
    public static Long storeBundleInfoInDatabase(OSGiBundleInfo osgiBundleInfo, ArrayList deviceValues, String deviceAttribute, String softwarePackageName, String softwarePackageVersion, String softwarePackageDescription, URL urlOfBundle, String softwareType) throws DMAPIException
    {
        DMRASTraceLogger.entry(className, "storeBundleInfoInDatabase", DMRASConstants.COMP_PLUGINS);
        Long returnValue = null;

        // Null bundle, URL or software type all fail with MissingInputForInsert before the device
        // class lookup runs.
        if(osgiBundleInfo == null)
            throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        
        if(urlOfBundle == null)
            throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null); 

        if(softwareType == null)
            throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);             
    
        // Determine what softwareTypes work for this device class / software type
        ArrayList dcStuff = getDCstuff(softwareType, deviceAttribute, deviceValues);
        if(dcStuff == null || dcStuff.size() == 0)
            throw new DMAPIException("InvalidSwType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", softwareType, null);
    
        HashMap temp = (HashMap)dcStuff.get(0); 
        String swTypeParser = (String)temp.get("SW_TYPE_PARSER_CLASS");
    
        ArrayList dcNames = new ArrayList();
        ArrayList dcIDs = new ArrayList();
        ArrayList dcJavaClass = new ArrayList();
        ArrayList jobClassIDs = new ArrayList();
        
        // Same grouping as in the edgelet store: one entry per distinct device class name, while
        // every row contributes its job class ID.
        for(int x=0; x<dcStuff.size(); x++)
        {
            HashMap hm = (HashMap)dcStuff.get(x);
            String dcName = (String)hm.get("DEVICE_CLASS_NAME");
            if(!dcNames.contains(dcName))
            {
                dcNames.add(hm.get("DEVICE_CLASS_NAME"));
                dcIDs.add(hm.get("DEVICE_CLASS_ID"));
                dcJavaClass.add(hm.get("DEVICE_JAVA_CLASS"));
            }
            jobClassIDs.add(hm.get("JOB_CLASS_ID"));
        }

        // Each supplied device value must correspond to exactly one distinct device class found
        // for the software type, otherwise the bundle is rejected.
        if(deviceValues != null && deviceValues.size() > 0)
        {
            if(dcNames.size() != deviceValues.size())
                throw new DMAPIException("DeviceClassSwTypeInvalid", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", softwareType, null);
        }

        // Passes every job class ID for SW_AVAILABILITY rows and the distinct device java classes
        // for the in-memory software info.
        returnValue = insertBundleData(osgiBundleInfo, softwarePackageName, softwarePackageVersion, softwarePackageDescription, urlOfBundle, softwareType, jobClassIDs, dcJavaClass);

        DMRASTraceLogger.exit(className, "storeBundleInfoInDatabase", DMRASConstants.COMP_PLUGINS);        
        return returnValue;
    }

    /**
     * Stores one bundle for job class IDs the caller already knows, skipping the software-type
     * lookup. Device java classes are derived from JobClassView for those IDs. With a null or
     * empty list the bundle is stored without SW_AVAILABILITY rows and without device-class
     * software info.
     */
    public static Long storeBundleInfoInDatabase(OSGiBundleInfo osgiBundleInfo, ArrayList jobClassIDs, String softwarePackageName, String softwarePackageVersion, String softwarePackageDescription, URL urlOfBundle, String softwareType) throws DMAPIException
    {
        Long returnValue = null;
        
        if(jobClassIDs != null && jobClassIDs.size() > 0)
        {
            // Builds an IN list from the IDs as written, unquoted; for IDs [3, 7] the clause is
            // "WHERE JOB_CLASS_ID IN (3,7)".
            String where = "WHERE JOB_CLASS_ID IN (";
            for(int x=0; x<jobClassIDs.size(); x++)
            {
                if(x > 0)
                  where += ",";
                where += jobClassIDs.get(x);
            }
            where += ")";

            // Determine the device java classes for these job classes
            ArrayList dcJavaClassList = new ArrayList();
	    
            ArrayList selection = new ArrayList();
            selection.add("DEVICE_CLASS_ID");
            selection.add("DEVICE_JAVA_CLASS");
	    selection.add("JOB_CLASS_ID");
	    // Reads the device class ID, device java class and job class ID for the listed job
	    // classes, with no ordering and a row limit of -1.
	    ArrayList results = DM_API.read("JobClassView",selection, where, null, -1);
            if(results != null)
	    {
                for(int x=0;x<results.size(); x++)
                {
                    HashMap hm = (HashMap)results.get(x);
		    String javaClass = (String)hm.get("DEVICE_JAVA_CLASS");
		    // Several job classes can share one device java class, so each class name is kept once
		    // in first-seen order.
		    if(!dcJavaClassList.contains(javaClass))
		        dcJavaClassList.add(javaClass);
		}
	    }

            returnValue = insertBundleData(osgiBundleInfo, softwarePackageName, softwarePackageVersion, softwarePackageDescription, urlOfBundle, softwareType, jobClassIDs, dcJavaClassList); 
	    return returnValue;         
        }
        else
        {
            // Null lists make insertBundleData skip the SW_AVAILABILITY inserts and the
            // device-class software info.
            returnValue = insertBundleData(osgiBundleInfo, softwarePackageName, softwarePackageVersion, softwarePackageDescription, urlOfBundle, softwareType, null, null); 
        }
        
	return returnValue;         
    }    

    /**
     * Cache from BUNDLE_ID to OSGiBundleInfo. loadBundleInfoFromDatabase replaces it on each call,
     * and loadEdgeletInfoFromDatabase reads it to resolve the bundles of each combination.
     */
    private static HashMap bundleInfoHash = new HashMap();

    /**
     * Rebuilds every stored edgelet application. It reads EDGELET_APPLICATION,
     * EDGELET_BUNDLE_COMBINATIONS and EdgeletSoftwareView once each, and for each edgelet scans
     * the sorted child lists for matching rows. Bundle objects come from bundleInfoHash, so
     * loadBundleInfoFromDatabase must run first.
     */
    public static ArrayList loadEdgeletInfoFromDatabase() throws DMAPIException
    {
        DMRASTraceLogger.entry(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS);
	
        try
        {
            DBRequest dbRequest = new DBRequest();           

            // All three queries sort by EDGELET_ID, and the combinations query also sorts by
            // COMBINATION_NUMBER; the merge loops below stop early and group combinations only
            // because of this order.
            String sqlSelect = "SELECT * FROM " + "EDGELET_APPLICATION" + " ORDER BY " + "EDGELET_ID";

            ArrayList edgeletResults = dbRequest.processSelect(sqlSelect, -1);

            sqlSelect = "SELECT * FROM " + "EDGELET_BUNDLE_COMBINATIONS" + " ORDER BY " + "EDGELET_ID, COMBINATION_NUMBER";
            ArrayList ebc =  dbRequest.processSelect(sqlSelect, -1);
            DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, "KFH ebc = " + ebc);

            sqlSelect = "SELECT * FROM " + "EdgeletSoftwareView" + " ORDER BY " + "EDGELET_ID";
            ArrayList esv = dbRequest.processSelect(sqlSelect, -1);

            ArrayList edgeletApplicationInfoList = new ArrayList();

	    // Get a list of edgelets
	    ArrayList edgeletIDs = new ArrayList();

            // One EdgeletApplicationInfo per EDGELET_APPLICATION row, in ascending edgelet ID
            // order, built from the name, the three version parts and the description.
            for(int z=0; z< edgeletResults.size(); z++)
            {
                HashMap edgelets = (HashMap)edgeletResults.get(z);
                Long edgeletID = (Long)edgelets.get("EDGELET_ID");
		edgeletIDs.add(edgeletID);
                String edgeletName = (String)edgelets.get("EDGELET_NAME");
                String edgeletVersionMajor = (String)edgelets.get("EDGELET_VERSION_MAJOR");
                String edgeletVersionMinor = (String)edgelets.get("EDGELET_VERSION_MINOR");
                String edgeletVersionServiceLevel = (String)edgelets.get("EDGELET_VERSION_SERVICELEVEL");
                String edgeletDescription = (String)edgelets.get("EDGELET_DESCRIPTION");

                EdgeletApplicationInfo edgeletApplicationInfo = new EdgeletApplicationInfo(edgeletName, edgeletVersionMajor, edgeletVersionMinor, edgeletVersionServiceLevel, edgeletDescription);
    
	        // Each edgelet restarts the scan at the first row and stops at the first row with a
	        // larger edgelet ID. With sorted rows that finds all matches, and the cost grows with
	        // the edgelet count times the row count.
	        for(int x=0; x<esv.size(); x++)
		{
		    // loop through each entry in HM and see if there is an edglet id match. Once passed current value of edgelet resource id stop
                    HashMap hm = (HashMap)esv.get(x);
                    DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, hm.toString());
                    
		    Long eId = (Long)hm.get("EDGELET_ID");
	            if(eId > edgeletID)
	                break;
                    else if(eId.equals(edgeletID))
		    {
                        String dcJClass = (String)hm.get("DEVICE_JAVA_CLASS");
	                String swURL = (String)hm.get("SW_URL");
	                Long swId = (Long)hm.get("SW_ID");
		        // Records the software ID and URL for each device java class the view lists for
		        // this edgelet.
		        edgeletApplicationInfo.addSoftwareInfoForDeviceClass(dcJClass, swId, swURL);
		    }
	       }
                
               // EDGELET_BUNDLE_COMBINATIONS        
               ArrayList arrayOfBundleInfosComprisingApplication = new ArrayList();
               // Rows for one edgelet arrive in combination order, and a change of number closes
               // the current list. For combination numbers 1, 1, 2 with bundles b1, b2, b3 the
               // result is [[b1, b2], [b3]].
               long lastCombinationNumber = 1;
    
	       for(int x=0; x<ebc.size(); x++)
		{
		    // loop through each entry in HM and see if there is an edgelet id match. Once passed current value of edgelet resource id stop
                    HashMap hm = (HashMap)ebc.get(x);

		    Long eId = (Long)hm.get("EDGELET_ID");
	            if(eId > edgeletID)
	                break;
                    else if(eId.equals(edgeletID))
		    {
                        // Both numbers are parsed from their string form, so the conversion does
                        // not depend on the numeric type returned for these columns.
                        Long combinationNumber = new Long(hm.get("COMBINATION_NUMBER").toString());
                        Long bundleID = new Long(hm.get("BUNDLE_ID").toString());

                        // Looks the bundle up in the cache filled by loadBundleInfoFromDatabase; a
                        // bundle ID not present there yields null, which is added to the
                        // combination as is.
                        OSGiBundleInfo osgiBundleInfo = (OSGiBundleInfo)bundleInfoHash.get(bundleID);
                        DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, "osgiBundleInfo = " +osgiBundleInfo);
                        DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, "lastCombinationNumber = " + lastCombinationNumber + "" + "combinationNumber.longValue() = " + combinationNumber.longValue());
                        // A new combination number hands the finished list to the edgelet and
                        // starts an empty one for the current row.
                        if(lastCombinationNumber != combinationNumber.longValue()) 
                        {
                            DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, "");
                            lastCombinationNumber = combinationNumber.longValue();
                            edgeletApplicationInfo.addCombinationOfBundleInfosComprisingApplication(arrayOfBundleInfosComprisingApplication);
                            arrayOfBundleInfosComprisingApplication = new ArrayList();
                        }
                        DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, "arrayOfBundleInfosComprisingApplication.add(osgiBundleInfo);");
                        arrayOfBundleInfosComprisingApplication.add(osgiBundleInfo);    
                    }
                }
                // Add last combination
                if(!arrayOfBundleInfosComprisingApplication.isEmpty())
                {
                    DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, "arrayOfBundleInfosComprisingApplication.isEmpty() == false)");
                    edgeletApplicationInfo.addCombinationOfBundleInfosComprisingApplication(arrayOfBundleInfosComprisingApplication);
                }
            
                edgeletApplicationInfoList.add(edgeletApplicationInfo);                                                      
                DMRASTraceLogger.debug(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS, "edgeletApplicationInfo = " + edgeletApplicationInfo); 
            }            
        
            DMRASTraceLogger.exit(className, "loadEdgeletInfoFromDatabase", DMRASConstants.COMP_PLUGINS);        
            return edgeletApplicationInfoList;
        }
        catch(DMCommonException ex) 
        {
            ex.printStackTrace(); 
            throw new DMAPIException(ex);
        }
    }
    
    /**
     * Rebuilds every stored bundle from BUNDLE and its six child tables plus BundleSoftwareView,
     * all read once and sorted by BUNDLE_ID. For each bundle row it scans each child list from the
     * start, stopping at the first larger ID. Each built object goes into both the returned list
     * and bundleInfoHash.
     */
    public static ArrayList loadBundleInfoFromDatabase() throws DMAPIException
    {
        DMRASTraceLogger.entry(className, "loadBundleInfoFromDatabase", DMRASConstants.COMP_PLUGINS);
        
        try
        {
            DBRequest dbRequest = new DBRequest();           

            String sqlSelect = "SELECT * FROM " + "BUNDLE" + " ORDER BY " + "BUNDLE_ID";
            
            ArrayList bundleResults = dbRequest.processSelect(sqlSelect, -1);

            sqlSelect = "SELECT * FROM " + "BUNDLE_RESOURCE_REQ" + " ORDER BY " + "BUNDLE_ID";
            ArrayList brr =  dbRequest.processSelect(sqlSelect, -1);

            sqlSelect = "SELECT * FROM " + "BUNDLE_GENERAL_ATTRI" + " ORDER BY " + "BUNDLE_ID";  
            ArrayList bga =  dbRequest.processSelect(sqlSelect, -1);

            sqlSelect = "SELECT * FROM " + "BUNDLE_IMPORT_SERVICES" + " ORDER BY " + "BUNDLE_ID";  
            ArrayList bis =  dbRequest.processSelect(sqlSelect, -1);

            sqlSelect = "SELECT * FROM " + "BUNDLE_EXPORT_SERVICES" + " ORDER BY " + "BUNDLE_ID";  
            ArrayList bes =  dbRequest.processSelect(sqlSelect, -1);

            sqlSelect = "SELECT * FROM " + "BUNDLE_IMPORT_PACKAGES" + " ORDER BY " + "BUNDLE_ID";  
            ArrayList bip =  dbRequest.processSelect(sqlSelect, -1);

            sqlSelect = "SELECT * FROM " + "BUNDLE_EXPORT_PACKAGES" + " ORDER BY " + "BUNDLE_ID";  
            ArrayList bep =  dbRequest.processSelect(sqlSelect, -1);
            
            sqlSelect = "SELECT * FROM " + "BundleSoftwareView" + " ORDER BY " + "BUNDLE_ID";  
            ArrayList bsv = dbRequest.processSelect(sqlSelect, -1);

            ArrayList bundleInfoList = new ArrayList();
            // The cache is replaced before the merge so bundles deleted since the last load are no
            // longer resolved by loadEdgeletInfoFromDatabase.
            bundleInfoHash = new HashMap();
            
            // Get a list of bundles
            ArrayList bundleIDs = new ArrayList();
            for(int z=0; z< bundleResults.size(); z++)
            {
                HashMap bundles = (HashMap)bundleResults.get(z);
                Long bundleID = (Long)bundles.get("BUNDLE_ID");
                bundleIDs.add(bundleID);
                String bundleName = (String)bundles.get("BUNDLE_NAME");
                String bundleVersion = (String)bundles.get("BUNDLE_VERSION");
                String bundleDescription = (String)bundles.get("BUNDLE_DESCRIPTION");
                
                // The object is filled only from child rows; its name and version come back
                // through the BUNDLE_GENERAL_ATTRI rows written by insertBundleData, such as
                // Bundle-Name and Bundle-Version.
                OSGiBundleInfo bundleInfo = new OSGiBundleInfo();
                // loop through each bundle and find associated info
                for(int x=0; x< bsv.size(); x++)
                {
                    // loop through each entry in HM and see if there is an bundle id match. Once passed current value of bundle resource id stop
                    HashMap hm = (HashMap)bsv.get(x);
                    Long bId = (Long)hm.get("BUNDLE_ID");
                    // Relies on the BUNDLE_ID ordering: the first larger ID ends the scan, and
                    // equal IDs add software info per device java class.
                    if(bId > bundleID)
                        break;
                    else if(bId.equals(bundleID)) 
                    {
		        String dcJClass = (String)hm.get("DEVICE_JAVA_CLASS");
	                String swURL = (String)hm.get("SW_URL");
	                Long swId = (Long)hm.get("SW_ID");
		        bundleInfo.addSoftwareInfoForDeviceClass(dcJClass, swId, swURL);
                    }
                }

                // loop through each bundle and find associated info
                for(int x=0; x< brr.size(); x++)
                {
                    // loop through each entry in HM and see if there is an bundle id match. Once passed current value of bundle resource id stop
                    HashMap hm = (HashMap)brr.get(x);
                    Long bId = (Long)hm.get("BUNDLE_ID");
                    if(bId > bundleID)
                        break;
                    else if(bId.equals(bundleID)) 
                    {
                        String bKey = (String)hm.get("RESOURCE_NAME");
                        // The resource value is parsed from its string form into a Long whatever
                        // numeric type the column returns.
                        Long bValue = new Long(hm.get("RESOURCE_VALUE").toString());
                        bundleInfo.addResourceRequirement(bKey, bValue);
                    }
                }
            
                for(int x=0; x< bga.size(); x++)
                {
                    HashMap hm = (HashMap)bga.get(x);
                    Long bId = (Long)hm.get("BUNDLE_ID");
                    if(bId > bundleID)
                        break;
                    else if(bId.equals(bundleID)) 
                    {
                        String bKey = (String)hm.get("ATTRIBUTE_NAME");
                        String bValue = (String)hm.get("ATTRIBUTE_VALUE1");
                        String bValue2 = (String)hm.get("ATTRIBUTE_VALUE2");
                        // Joins the two columns that insertBundleData uses for long values; a
                        // 4500-character value stored as 4000 plus 500 characters comes back as
                        // the full 4500 characters.
                        if(bValue2 != null)
                            bValue += bValue2;
                        bundleInfo.addGeneralAttribute(bKey, bValue);
                    }
                }
            
               // loop through each bundle and find associated info
                for(int x=0; x< bis.size(); x++)
                {
                    HashMap hm = (HashMap)bis.get(x);
                    Long bId = (Long)hm.get("BUNDLE_ID");
                    if(bId > bundleID)
                        break;
                    else if(bId.equals(bundleID)) 
                    {
                        String bKey = (String)hm.get("IMPORT_SERVICE_NAME");
                        // Only service names are stored, so each imported and exported service is
                        // restored from its name alone.
                        bundleInfo.addImportService(bKey);
                    }
                }

               // loop through each bundle and find associated info
                for(int x=0; x< bes.size(); x++)
                {
                    HashMap hm = (HashMap)bes.get(x);
                    Long bId = (Long)hm.get("BUNDLE_ID");
                    if(bId > bundleID)
                        break;
                    else if(bId.equals(bundleID)) 
                    {
                        String bKey = (String)hm.get("EXPORT_SERVICE_NAME");
                        bundleInfo.addExportService(bKey);
                    }
                }
            
                for(int x=0; x< bip.size(); x++)
                {
                    HashMap hm = (HashMap)bip.get(x);
                    Long bId = (Long)hm.get("BUNDLE_ID");
                    if(bId > bundleID)
                        break;
                    else if(bId.equals(bundleID)) 
                    {
                        String bKey = (String)hm.get("IMPORT_PACKAGE_NAME");
                        String bValue = (String)hm.get("IMPORT_PACKAGE_VERSION");
                        // Packages are restored as name and version pairs, in the order the rows
                        // are read.
                        bundleInfo.addImportPackage(bKey, bValue);
                    }
                }

                for(int x=0; x< bep.size(); x++)
                {
                    HashMap hm = (HashMap)bep.get(x);
                    Long bId = (Long)hm.get("BUNDLE_ID");
                    if(bId > bundleID)
                        break;
                    else if(bId.equals(bundleID)) 
                    {
                        String bKey = (String)hm.get("EXPORT_PACKAGE_NAME");
                        String bValue = (String)hm.get("EXPORT_PACKAGE_VERSION");
                        bundleInfo.addExportPackage(bKey, bValue);
                    }
                }

                bundleInfoList.add(bundleInfo);
                // Cached under BUNDLE_ID so edgelet combination rows can resolve their bundles by
                // ID.
                bundleInfoHash.put(bundleID, bundleInfo);
            }
        
            DMRASTraceLogger.exit(className, "loadBundleInfoFromDatabase", DMRASConstants.COMP_PLUGINS);        
            return bundleInfoList;
        }
        catch(DMCommonException ex) 
        {
            ex.printStackTrace(); 
            throw new DMAPIException(ex);
        }
    }
    
    /**
     * Returns the CHANGE_FLAG value from the first row of BUNDLE_CHANGE_FLAG, or null when the
     * query returns null or no rows.
     */
    public static Long getCurrentChangeFlag() throws Exception
    {
        DMRASTraceLogger.entry(className, "getCurrentChangeFlag", DMRASConstants.COMP_PLUGINS);
        String sql = "SELECT CHANGE_FLAG FROM BUNDLE_CHANGE_FLAG";
        DBRequest dbRequest = new DBRequest();
        ArrayList results = dbRequest.processSelect(sql, -1);
        Long returnValue = null;
        if(results != null && results.size()>0)
        {
            HashMap hm = (HashMap)results.get(0);
            Long id = (Long)hm.get("CHANGE_FLAG");
            returnValue = id;
        }            
        DMRASTraceLogger.exit(className, "getCurrentChangeFlag", DMRASConstants.COMP_PLUGINS);
        return returnValue;
    }
    
    /**
     * Counts Software rows with the given name and version and, when there are none, deletes the
     * BUNDLE rows with the same name and version.
     */
    private static void checkForValidSoftware(String bundleName, String bundleVersion) throws DMAPIException
    {
        DMRASTraceLogger.entry(className, "checkForValidSoftware", DMRASConstants.COMP_PLUGINS);
        
        String where = "WHERE SW_NAME='" + escapeSql(bundleName) + "' AND SW_VERSION='" + escapeSql(bundleVersion) + "'";
        long howMany = DM_API.count("Software", where);
        if(howMany == 0)
        {
            where = "WHERE BUNDLE_NAME='" + escapeSql(bundleName) + "' AND BUNDLE_VERSION='" + escapeSql(bundleVersion) + "'";           
            DM_API.delete("BUNDLE",where);
        }
        
        DMRASTraceLogger.exit(className, "checkForValidSoftware", DMRASConstants.COMP_PLUGINS);        
    }
    
    /**
     * Builds the filter for SwTypeJobClassPlusParser and returns its rows ordered by device class
     * name and job type. With attribute DEVICE_CLASS_NAME and values ["A", "B"] under type X the
     * clause is "WHERE SW_TYPE='X' AND DEVICE_CLASS_NAME IN ('A','B')". A null attribute or an
     * empty value list filters by software type only. An empty result throws.
     */
    private static ArrayList getDCstuff(String softwareType, String deviceAttribute, ArrayList deviceValues) throws DMAPIException
    {
        String whereClause = "WHERE SW_TYPE='" + escapeSql(softwareType) + "'";
        if(deviceAttribute != null && deviceValues != null && deviceValues.size() > 0)
        {
            // A single value uses an equality test, quoted and escaped when it is a String and
            // written as is otherwise.
            if(deviceValues.size() == 1)
            {            
                Object v = deviceValues.get(0);
                if(v instanceof java.lang.String)
                    whereClause += " AND " + deviceAttribute + "='" + escapeSql(v) + "'";
                else
                    whereClause += " AND " + deviceAttribute + "=" + v;
            }
            else
            {
                // Quoting for the whole IN list follows the type of the first value only; later
                // values get the same treatment whatever their type.
                boolean instanceOfString = false;
                Object v = deviceValues.get(0);
                if(v instanceof java.lang.String)
                    instanceOfString = true;
                // The attribute name is placed into the clause as given, without quotes or
                // escaping.
                whereClause += " AND " + deviceAttribute + " IN (";    
                for(int x=0; x<deviceValues.size(); x++)
                {
                    if(x > 0)
                        whereClause += ",";
                    if(instanceOfString)
                        whereClause += "'" + escapeSql(deviceValues.get(x))+"'";
                    else
                        whereClause += deviceValues.get(x);                        
                }
                whereClause += ")";    
            }
        }
    
        String orderBy = "ORDER BY DEVICE_CLASS_NAME, JOB_TYPE";
    
        ArrayList dcStuff = DM_API.read("SwTypeJobClassPlusParser",null, whereClause, orderBy, -1);
    
        // Throwing here means callers receive only a non-empty list from this method.
        if(dcStuff == null || dcStuff.size() == 0)
            throw new DMAPIException("DeviceClassSwTypeInvalid", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", softwareType, null);
        return dcStuff;
    }
    
    /**
     * Queues inserts for SOFTWARE, optional SW_AVAILABILITY, BUNDLE and one row per resource
     * requirement, general attribute, imported and exported package and service, all keyed by
     * newly drawn IDs. It runs them in one batch, records device-class software info on the bundle
     * object, and returns the new SW_ID.
     */
    private static Long insertBundleData(OSGiBundleInfo osgiBundleInfo, String softwarePackageName, String softwarePackageVersion, String softwarePackageDescription, URL urlOfBundle, String softwareType, ArrayList jobClassIDs, ArrayList dcJavaClassList) throws DMAPIException
    {
        Long returnValue = null;
        
       HashMap generalAttributes = osgiBundleInfo.getGeneralAttributes();
       // Name, version and description are the general attribute values under the Bundle-Name,
       // Bundle-Version and Bundle-Description keys, so a bundle lacking them is stored with null
       // or empty values.
       String bundleName = (String)osgiBundleInfo.getGeneralAttributes().get("Bundle-Name");
       String bundleVersion = (String)osgiBundleInfo.getGeneralAttributes().get("Bundle-Version");
       String bundleDescription = (String)osgiBundleInfo.getGeneralAttributes().get("Bundle-Description");
       HashMap resourceRequirements = osgiBundleInfo.getResourceRequirements();
       ArrayList importS = osgiBundleInfo.getImportServices();
       ArrayList exportS = osgiBundleInfo.getExportServices();
       ArrayList importServices = new ArrayList();
       ArrayList exportServices = new ArrayList();
       // Services are reduced to their names because the service tables hold only a name column.
       for(int x=0; x<importS.size(); x++)
       {
           OSGiService os = (OSGiService)importS.get(x);
           importServices.add(os.getName());
       }
       for(int x=0; x<exportS.size(); x++)
       {
           OSGiService os = (OSGiService)exportS.get(x);
           exportServices.add(os.getName());
       }
       ArrayList importPackageList = osgiBundleInfo.getImportPackages();
       ArrayList exportPackageList = osgiBundleInfo.getExportPackages();
       HashMap importPackageMap = new HashMap();
       HashMap exportPackageMap = new HashMap();
       // Packages are keyed by name, so two entries with the same package name keep only the last
       // version seen.
       for(int x=0; x<importPackageList.size(); x++)
       {
          OSGiPackage opack = (OSGiPackage)importPackageList.get(x);
          importPackageMap.put(opack.getName(),opack.getVersion());
       }
       for(int x=0; x<exportPackageList.size(); x++)
       {
          OSGiPackage opack = (OSGiPackage)exportPackageList.get(x);
          exportPackageMap.put(opack.getName(),opack.getVersion());
       }

       // Generate IDs
       try
       {
           ArrayList sqlCommands = new ArrayList();

           DBRequest dbRequest = new DBRequest();
           // The bundle and software IDs are drawn before any statement is built so every row in
           // the batch can reference them.
           long bundleID = dbRequest.getUniqueID("BUNDLE_ID_seq");
           long swID = dbRequest.getUniqueID("SW_ID_seq");
        
           // SOFTWARE
           // Create SQL inserts
           String swInsert = "INSERT INTO SOFTWARE (SW_NAME, SW_VERSION, SW_DESCRIPTION, SW_URL, SW_ID, SW_TYPE) VALUES ('" + escapeSql(softwarePackageName) + "'," + "'" + escapeSql(softwarePackageVersion) + "'," + "'" + escapeSql(softwarePackageDescription == null ? "" : softwarePackageDescription) + "'," + "'" + escapeSql(urlOfBundle.toString()) + "'," + swID + "," + "'" + escapeSql(softwareType) + "')";
           
           // The SOFTWARE row is queued first because the BUNDLE and SW_AVAILABILITY rows refer to
           // its SW_ID; a null description becomes an empty string.
           sqlCommands.add(swInsert);
                    
                    
           // SW_AVAILABILITY
           if(jobClassIDs != null && jobClassIDs.size() > 0)
           {
               String swAvailInsert = "INSERT INTO SW_AVAILABILITY (SW_ID, JOB_CLASS_ID) VALUES (" + swID + ", ";
                    
               for(int x=0;x<jobClassIDs.size();x++)
               {
                  String sql = swAvailInsert;
                  sql += jobClassIDs.get(x)+")";
                  sqlCommands.add(sql);
               }
           }
        
           // BUNDLE
           String bundleInsert = "INSERT INTO BUNDLE (BUNDLE_ID, BUNDLE_NAME, BUNDLE_VERSION, BUNDLE_DESCRIPTION, SW_ID) VALUES (" + bundleID + ", '" + escapeSql(bundleName) + "', '" + escapeSql(bundleVersion) + "', '" + escapeSql(bundleDescription == null ? "" : bundleDescription) + "', " + swID + ")";
           // A null Bundle-Description is stored as an empty string so the literal stays well
           // formed.
           sqlCommands.add(bundleInsert);
        
           // BUNDLE_RESOURCE_REQ
           if(resourceRequirements != null && resourceRequirements.size() > 0)
           {
               // Each requirement key is quoted and escaped, while its value is appended unquoted
               // as a number.
               String inputData = "INSERT INTO BUNDLE_RESOURCE_REQ (BUNDLE_ID, RESOURCE_NAME, RESOURCE_VALUE) VALUES (" + bundleID + ", '";

               Iterator i = resourceRequirements.keySet().iterator();

               while(i.hasNext())
               {
                  String key = (String)i.next();
                  Object value = resourceRequirements.get(key);
                  String sqlInput = inputData;
                  sqlInput += escapeSql(key)+"', "+value + ")";    
                  sqlCommands.add(sqlInput);          
               }
           }

           // BUNDLE_GENERAL_ATTRI
           // Need to do this only if data exist.
           if(generalAttributes != null && generalAttributes.size() > 0)
           {
               // Every general attribute gets its own row, including Bundle-Name and
               // Bundle-Version, which is how loadBundleInfoFromDatabase restores the name and
               // version.
               String inputData = "INSERT INTO BUNDLE_GENERAL_ATTRI (BUNDLE_ID, ATTRIBUTE_NAME, ATTRIBUTE_VALUE1, ATTRIBUTE_VALUE2) VALUES (" + bundleID + ", '";
   
               Iterator i = generalAttributes.keySet().iterator();

               while(i.hasNext())
               {
                   String key = (String)i.next();
                   Object v = generalAttributes.get(key);
                   String value = v.toString();
                   String v1 = "";
                   String v2 = "";
                   // Values longer than 4000 characters are split over two columns
                   if(value.length() > 4000)
                   {
                       // A 4500-character value stores characters 0 to 3999 in the first column
                       // and the remaining 500 in the second; shorter values leave the second
                       // column as an empty string.
                       v1 = value.substring( 0 , 4000 );
                       v2 = value.substring( 4000 );
                   }
                   else v1 = value;
                   String sqlInput = inputData;
                   sqlInput += escapeSql(key) +"', '"+escapeSql(v1)+"', '"+escapeSql(v2)+"')";
                   sqlCommands.add(sqlInput);          
               }
           }
        
           // BUNDLE_IMPORT_PACKAGES        
           if(importPackageMap != null && importPackageMap.size() > 0)
           {
               // One row per distinct imported package name with its version, both quoted and
               // escaped.
               String inputData = "INSERT INTO BUNDLE_IMPORT_PACKAGES (BUNDLE_ID, IMPORT_PACKAGE_NAME, IMPORT_PACKAGE_VERSION) VALUES (" + bundleID + ", '";
   
               Iterator i = importPackageMap.keySet().iterator();

               while(i.hasNext())
               {
                   String key = (String)i.next();
                   Object value = importPackageMap.get(key);

                   String sqlInput = inputData;
                   
                   sqlInput += escapeSql(key)+"', '"+escapeSql(value)+"')";
                   sqlCommands.add(sqlInput);          
               }
           }                    
               
           // BUNDLE_EXPORT_PACKAGES
           if(exportPackageMap != null && exportPackageMap.size() > 0)           
           {
               String inputData = "INSERT INTO BUNDLE_EXPORT_PACKAGES (BUNDLE_ID, EXPORT_PACKAGE_NAME, EXPORT_PACKAGE_VERSION) VALUES (" + bundleID + ", '";
   
               Iterator i = exportPackageMap.keySet().iterator();

               while(i.hasNext())
               {
                   String key = (String)i.next();
                   Object value = exportPackageMap.get(key);
                   String sqlInput = inputData;
                   sqlInput += escapeSql(key)+"', '"+escapeSql(value)+"')";
                   sqlCommands.add(sqlInput);          
               }
           }
            
           // BUNDLE_IMPORT_SERVICES
           if(importServices != null && importServices.size() > 0)            
           {
               // One row per imported service name, in list order, with duplicates kept.
               String inputData = "INSERT INTO BUNDLE_IMPORT_SERVICES (BUNDLE_ID, IMPORT_SERVICE_NAME) VALUES (" + bundleID + ", '";
   
               for(int i=0; i<importServices.size(); i++)
               {
                  String key = (String)importServices.get(i);
                  String sqlInput = inputData;
                  sqlInput += escapeSql(key)+"')";
                  sqlCommands.add(sqlInput);          
               }
           }            

           // BUNDLE_EXPORT_SERVICES
           if(exportServices != null && exportServices.size() > 0)            
           {
               String inputData = "INSERT INTO BUNDLE_EXPORT_SERVICES (BUNDLE_ID, EXPORT_SERVICE_NAME) VALUES (" + bundleID + ", '";
   
               for(int i=0; i<exportServices.size(); i++)
               {
                  String key = (String)exportServices.get(i);
                  String sqlInput = inputData;
                  sqlInput += escapeSql(key)+"')";
                  sqlCommands.add(sqlInput);                            
               }
           }
           
           // Nothing is written before this call; all queued statements are submitted together.
           dbRequest.processBatch(sqlCommands);
           
           // NOT IN DB
           if(dcJavaClassList != null && dcJavaClassList.size() > 0)
           {
               // Runs only after the batch returns; attaches the new software ID and bundle URL
               // once per device java class given.
               for(int x=0; x<dcJavaClassList.size(); x++)
                  osgiBundleInfo.addSoftwareInfoForDeviceClass((String)dcJavaClassList.get(x), new Long(swID), urlOfBundle.toString());
           }

           // The SW_ID is the return value of both public storeBundleInfoInDatabase methods.
           returnValue = new Long(swID);
       }
       catch(DMCommonException ex) 
       {
           ex.printStackTrace(); 
           throw new DMAPIException(ex);
       }
        
       DMRASTraceLogger.exit(className, "insertBundleData", DMRASConstants.COMP_PLUGINS);        

       return returnValue;
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal; null stays null
    private static String escapeSql(Object value)
    {
        if(value == null)
            return null;
        // For example O'Brien becomes O''Brien, which reads back as O'Brien from a single-quoted
        // SQL literal.
        return value.toString().replace("'", "''");
    }
}
