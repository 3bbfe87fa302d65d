/*
 * Provides static operations to count, read, create, update and delete software package records
 * through DM_API, turning each DMAPIException into an APIException. Query-object methods build a
 * WHERE string with the inherited createDataBaseWhere and pass it to the string-based methods,
 * which read from the SwForDeviceClass view instead of the software view when the clause mentions
 * DEVICE_CLASS_NAME. Creation looks up the job classes and parser class for the software type,
 * lets that parser fetch and parse the package, fills in a missing name, version or description
 * from the parser's results, and rejects duplicates before the parser creates the record. Deletion
 * is refused while pending or executable SW_DIST jobs still name the package, and updates may
 * change only name, version and description.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.common.ClassInstantiator;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.SoftwareTypePackageParser;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Software maintains access to all of the software table
 *
 */
public class SoftwareManager extends API_Manager implements ServerAPIConstants,
        DMRASConstants {
    /**
     * Passed to every trace entry, exit and debug call so log lines identify this class.
     */
    private static final String CLASS_NAME = "com.syrerio.dms.api.SoftwareManager";

    /**
     * Message bundle used only for the class instantiation error in createSoftware; every other
     * error here names the DMAPIExceptionMsgs bundle directly.
     */
    private static final String DMCommonExceptionMsgs = "com.syrerio.dms.common.DMCommonExceptionMsgs";

    private static final String CREATE_SW = "CREATE";

    private static final String UPDATE_SW = "UPDATE";

    /**
     * Column list handed to DM_API.read by getSoftware(String); it is filled once in the static
     * block below. The DISTINCT on the first entry keeps repeated identical rows out of the
     * result, and createSoftwareObj then reads each row's values by these column names.
     */
    static ArrayList SoftwareSelectionList = new ArrayList();

    static {
        SoftwareSelectionList.add("DISTINCT SW_ID");
        SoftwareSelectionList.add("SW_NAME");
        SoftwareSelectionList.add("SW_VERSION");
        SoftwareSelectionList.add("SW_URL");
        SoftwareSelectionList.add("SW_DESCRIPTION");
        SoftwareSelectionList.add("SW_TYPE");
    }

    /**
     * Attribute names returned by getQueryAttributeNames for building queries; DEVICE_CLASS_NAME
     * is the one that makes the count and read methods switch to the device-class view.
     */
    final static String[] QueryAttributes = { "SOFTWARE_ID",
            "SOFTWARE_NAME", "SOFTWARE_VERSION",
            "SOFTWARE_URL", "SOFTWARE_DESCRIPTION",
            "SOFTWARE_TYPE", "DEVICE_CLASS_NAME" };

    /**
     * Static methods create short-lived instances only to call the inherited instance helpers
     * createDataBaseWhere and countDataBaseEntries.
     */
    protected SoftwareManager() throws APIException {
    }

    /**
     * <P>
     * Count how many software packages meet the query object passed in.
     * <P>
     */
    public static int countSoftwareFromQuery(AbstractQuery query)
            throws APIException {
        String mName = "countSoftwareFromQuery";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

        SoftwareManager me = new SoftwareManager();
        // The inherited helper turns the query object into a WHERE string, which countSoftware
        // then inspects to pick its view.
        String whereClause = me.createDataBaseWhere(
                "SOFTWARE_API", query);

        // The count is logged together with the generated clause, so a wrong count can be traced
        // back to the query that produced it.
        int retCode = countSoftware(whereClause);
        DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_API,
                "count software " + whereClause + " returned " + retCode);

        DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
        return retCode;
    }

    /**
     * <P>
     * Count how many software packages meet the query passed in. This is a
     * utility method, the calling sequence assumes direct access to the
     * database view
     * <P>
     */
    public static int countSoftware(String whereClause) throws APIException {
        try {
            SoftwareManager me = new SoftwareManager();
            // Default view when the clause is null or does not filter on device class.
            String viewName = "SOFTWARE";
            if (whereClause != null) {
                // Only an upper-cased copy is searched, so "device_class_name = 'x'" also selects
                // SwForDeviceClass; the clause passed to the database is left unchanged.
                String where = whereClause.toUpperCase();
                if (where.indexOf("DEVICE_CLASS_NAME") >= 0) {
                    viewName = "SwForDeviceClass";
                }
            }
            // Counting DISTINCT SW_ID counts each package once, even when the view returns several
            // rows for the same package.
            long found = me.countDataBaseEntries(viewName, whereClause,
                    "DISTINCT SW_ID");

            // Converts the long count to int by parsing its decimal text.
            Integer howMany = new Integer(String.valueOf(found));
            return howMany.intValue();
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * <P>
     * Return software matching the input SoftwareID
     * <P>
     */
    public static Software getSoftware(long softwareID) throws APIException {
        String mName = "getSoftware";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
        Software[] listOfSoftware = null;

        // An ID of zero is rejected before any database access.
        if (softwareID == 0) {
            throw new APIException("InvalidSoftwareID",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(softwareID), null);
        }

        // The ID is a long, so it can be concatenated into the clause without quoting.
        String whereClause = "WHERE SW_ID=" + softwareID;

        DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_API,
                "get software " + whereClause);
        listOfSoftware = getSoftware(whereClause);
        // No row (unknown ID) and more than one row are both reported as InvalidSoftwareID, so
        // callers get exactly one match or an exception.
        if (listOfSoftware.length != 1) {
            throw new APIException("InvalidSoftwareID",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(softwareID), null);
        }

        DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
        return listOfSoftware[0];
    }

    /**
     * <P>
     * Return a list of software matching the query definition passed in
     * <P>
     * 
     */
    public static Software[] getSoftwareFromQuery(AbstractQuery query)
            throws APIException {
        String mName = "getSoftwareFromQuery";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);
        Software[] softwareList = null;

        SoftwareManager me = new SoftwareManager();
        // Builds the clause in the same way as countSoftwareFromQuery, so a count and a read of
        // the same query see the same rows.
        String whereClause = me.createDataBaseWhere(
                "SOFTWARE_API", query);
        DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_API,
                "get software " + whereClause);
        softwareList = getSoftware(whereClause);
        DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
        return softwareList;
    }

    /**
     * <P>
     * Utility which builds the software array based on database structure
     * <P>
     */
    public static Software[] getSoftware(String whereClause)
            throws APIException {
        try {

            // Same view choice as countSoftware: a clause mentioning DEVICE_CLASS_NAME in any
            // letter case reads from SwForDeviceClass.
            String viewName = "Software";
            if (whereClause != null) {
                String where = whereClause.toUpperCase();
                if (where.indexOf("DEVICE_CLASS_NAME") >= 0) {
                    viewName = "SwForDeviceClass";
                }
            }
            // No ORDER BY is given, so the order of the returned array is whatever order the read
            // returns.
            ArrayList softwareRows = DM_API.read(viewName, SoftwareSelectionList,
                    whereClause, null, -1);

            // An empty result yields a zero-length array, not null, so callers such as
            // getSoftware(long) can check its length directly.
            Software[] listOfSoftware = new Software[softwareRows.size()];

            for (int x = 0; x < softwareRows.size(); x++) {
                // Each row becomes a Software object; a row without SW_ID makes createSoftwareObj
                // throw and aborts the whole read.
                listOfSoftware[x] = createSoftwareObj((HashMap) softwareRows
                        .get(x));
            }
            return listOfSoftware;
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * <P>
     * Delete a software package from the system. It must exist and must not
     * be referenced by a pending or executable software distribution job,
     * otherwise an error is returned.
     * <P>
     */
    public static void deleteSoftware(long softwareID) throws APIException {
        String mName = "deleteSoftware";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

        if (softwareID == 0) {
            throw new APIException("InvalidSoftwareID",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(softwareID), null);
        }

        // The in-use check runs before the delete, so software referenced by a pending or
        // executable distribution job is never removed.
        if (SoftwareManager.doJobsUseSW(softwareID)) {
            throw new APIException("SoftwareInUse",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(softwareID), null);
        }

        String whereClause = "WHERE SW_ID= " + softwareID;
        DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_API,
                "delete software " + whereClause);

        int howMany = 0;
        try {
            // A count of zero means no row had this ID, which is reported as InvalidSoftwareID
            // rather than as silent success.
            howMany = DM_API.delete("Software", whereClause);

            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
            if (howMany <= 0) {
                throw new APIException("InvalidSoftwareID",
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(softwareID), null);
            }
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * <P>
     * Make sure the software package is valid and then create a record in the
     * SOFTWARE table. This method is the forwarder to the SoftwareType parser
     * needed to build and save the SW in the appropriate directory structure
     * and define its install characteristics
     * <P>
     * 
     * @param softwareObj
     *            - must contain software object for the new software being
     *            created
     * @param userID
     *            - optional userid if needed to get access to the URL
     * @param password
     *            - optional password if needed to get access to the URL
     * @return long id of the new software ID
     * @exception APIException
     */
    public static long createSoftware(Software softwareObj, String userID,
            String password) throws APIException {
        String mName = "createSoftware";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

        // Validation runs in a fixed order: object, unset ID, type, URL text, URL syntax. The
        // first failure decides which error the caller sees.
        if (softwareObj == null) {
            throw new APIException("MissingSoftwareObj",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        // The ID must be unset (zero or negative) because the parser's createSoftware assigns the
        // new ID.
        if (softwareObj.getSoftwareID() > 0) {
            throw new APIException("SoftwareIDNotAllowed",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        String swType = softwareObj.getSoftwareType();
        if (swType == null || swType.length() <= 0) {
            throw new APIException("SwTypeRequired",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        URL swURL = null;
        String swURLString = softwareObj.getSoftwareURL();
        if (swURLString == null || swURLString.length() <= 0) {
            throw new APIException("SoftwareURLRequired",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        try {
            // Only the syntax is checked here; the parsed URL goes to the parser for fetching,
            // while the original string is what gets stored.
            swURL = new URL(swURLString);
        } catch (MalformedURLException e) {
            throw new APIException("SWMalformedURLForInsert",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", swURLString, null);
        }

        // first retrieve the job classes and parser for the sw type
        String whereClause = "WHERE SW_TYPE='" + swType.replace("'", "''") + "'";
        // Sorting by device class and job type fixes the order of the job class IDs collected into
        // jobClassList below.
        String orderBy = "ORDER BY DEVICE_CLASS_ID, JOB_TYPE";
        ArrayList swStuff = new ArrayList();

        try {
            swStuff = DM_API.read("SwTypeJobClassPlusParser", null, whereClause,
                    orderBy, -1);
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
        // No rows means the type has no job classes or parser configured, so it is treated as an
        // unknown type.
        if (swStuff == null || swStuff.size() <= 0) {
            throw new APIException("InvalidSwType",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", swType, null);
        }

        // The parser class name is taken from the first row only.
        HashMap hm1 = (HashMap) swStuff.get(0);
        String parserClassName = (String) hm1.get("SW_TYPE_PARSER_CLASS");
        if (parserClassName == null) {
            throw new APIException("InvalidSwtype",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", swType, null);
        }
        Object parserClass = null;
        try {
            // The class is loaded by name through reflection; any failure is wrapped together with
            // the class name.
            parserClass = ClassInstantiator.instantiate(parserClassName);
        } catch (Exception e) {
            throw new APIException("ErrorInstantiatingClass",
                    DMCommonExceptionMsgs, parserClassName, e);
        }
        // The configured class must implement SoftwareTypePackageParser, because both
        // fetchAndParse and createSoftware are called through this interface.
        SoftwareTypePackageParser parserImplClass = (SoftwareTypePackageParser) parserClass;
        HashMap parserResults = new HashMap();

        try {
            // The parser fetches the package from the URL, using the user ID and password when
            // supplied, and returns a map whose SW_NAME, SW_VERSION and SW_DESC entries fill
            // values the caller left out.
            parserResults = parserImplClass.fetchAndParse(swType, swURL,
                    userID, password);
        } catch (DeviceManagementException ex) {
            throw new APIException(ex);
        }

        // check for the inputed name and version - if not give then use the
        // ones from the parser and error if null
        String swName = softwareObj.getSoftwareName();
        String swVersion = softwareObj.getSoftwareVersion();
        String swDesc = softwareObj.getSoftwareDescription();

        // Caller values win over parser values. For example, a null or empty name with the parser
        // returning "agent" gives "agent", while an empty name and no parser name raises
        // SoftwareNameRequired.
        if (swName == null || swName.length() == 0) {
            swName = (String) parserResults.get("SW_NAME");
        }
        if (swName == null || swName.length() == 0) {
            throw new APIException("SoftwareNameRequired",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        if (swVersion == null || swVersion.length() == 0) {
            swVersion = (String) parserResults.get("SW_VERSION");
        }
        if (swVersion == null || swVersion.length() == 0) {
            throw new APIException("SoftwareVersionRequired",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        // Unlike name and version, the description is optional and may still be null after this
        // fallback.
        if (swDesc == null || swDesc.length() == 0) {
            swDesc = (String) parserResults.get("SW_DESC");
        }

        // Collects one JOB_CLASS_ID per row, in the ORDER BY sequence; the same ID can appear more
        // than once if several rows carry it.
        ArrayList jobClassList = new ArrayList();
        for (int x = 0; x < swStuff.size(); x++) {
            HashMap hm = (HashMap) swStuff.get(x);
            jobClassList.add(hm.get("JOB_CLASS_ID"));
        }
        // Keys match the Software column names; the same map drives the duplicate check and is
        // what the parser stores.
        HashMap swInput = new HashMap();
        swInput.put("SW_TYPE", swType);
        swInput.put("SW_NAME", swName);
        swInput.put("SW_VERSION", swVersion);
        swInput.put("SW_URL", swURLString);
        swInput.put("SW_DESCRIPTION", swDesc);

        // check for an existing record with the same name, version and type
        if (doesSWexist(swInput)) {
            // Message parameters are passed in name, version, type order.
            Object[] parms = new Object[3];
            parms[0] = swInput.get("SW_NAME");
            parms[1] = swInput.get("SW_VERSION");
            parms[2] = swInput.get("SW_TYPE");
            throw new APIException("SoftwareAlreadyExists",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", parms, null);
        }

        // all set up - let the parser create the software package
        DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_API,
                "creating software " + swName + " " + swVersion + " for type "
                        + swType);
        DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_API,
                "software made available to: " + jobClassList);
        try {
            // Only the parser writes the record, so any directory layout or install setup it
            // performs happens together with the ID it returns.
            Long swID = parserImplClass.createSoftware(swInput, jobClassList);
            if (swID != null) {
                DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
                return swID.longValue();
            } else {
                // should never get here
                throw new APIException("InternalError",
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                        "SoftwareManager.createSoftware - swID not returned",
                        null);
            }
        } catch (DeviceManagementException ex) {
            throw new APIException(ex);
        }

    }

    /**
     * <P>
     * Allow changes to just the SW_NAME, SW_VERSION and SW_DESCRIPTION
     * <P>
     */
    public static void updateSoftware(Software softwareObj) throws APIException {
        String mName = "updateSoftware";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

        if (softwareObj == null) {
            throw new APIException("MissingSoftwareObj",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        // A zero ID is rejected; the ID selects the row and is never itself written.
        long swID = softwareObj.getSoftwareID();
        if (swID == 0) {
            throw new APIException("SoftwareIDRequired",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        // The returned map holds only the name, version and description the caller set; a non-null
        // type or URL makes validation throw before anything is written.
        HashMap swAttributes = validateSoftwareUpdate(softwareObj);

        String whereClause = "WHERE SW_ID=" + swID;
        // just to be sure - remove the ID - we don't want to change it!
        swAttributes.remove("SW_ID");
        // Name, version and description given as null are absent from the map, so those columns
        // keep their stored values.
        DMRASTraceLogger.debug(524288L, CLASS_NAME, mName, COMP_API,
                "updating software " + whereClause);

        int howMany = 0;
        try {
            // Exactly one row must be updated; zero rows means the ID does not exist.
            howMany = DM_API.update("Software", swAttributes, whereClause);
            if (howMany != 1) {
                throw new APIException("InvalidSoftwareID",
                        "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Long(swID), null);
            }
            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }

    }

    /**
     * <P>
     * Return a list of the SoftwareTypes defined to the system
     * <P>
     */
    public static String[] getSoftwareTypes() throws APIException {
        String mName = "getSoftwareTypes";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

        try {
            ArrayList selection = new ArrayList();
            selection.add("SW_TYPE");
            // Reads every software type sorted alphabetically; a null result gives an empty array.
            ArrayList results = DM_API.read("SW_TYPE", selection, null,
                    "ORDER BY SW_TYPE", -1);
            if (results != null) {
                String[] swTypes = new String[results.size()];
                for (int x = 0; x < results.size(); x++) {
                    HashMap hm = (HashMap) results.get(x);
                    swTypes[x] = (String) hm.get("SW_TYPE");
                }
                DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
                return swTypes;
            }

            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
            return new String[0];
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * <P>
     * Return a list of the DeviceClasses defined for a Software Type
     * <P>
     */
    public static String[] getDeviceClassesForSoftwareType(String swType)
            throws APIException {
        String mName = "getDeviceClassesForSoftwareType";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_API);

        // A null or empty type fails with NullInput before any read.
        if (swType == null || swType.length() == 0) {
            throw new APIException("NullInput", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                    null);
        }
        try {
            // Single quotes are doubled for the SQL string literal; for example, O'Brien becomes
            // 'O''Brien'.
            String whereClause = "WHERE SW_TYPE='" + swType.replace("'", "''") + "'";
            ArrayList selection = new ArrayList();
            // DISTINCT collapses the several job-class rows a device class can have for one type
            // into one name.
            selection.add("DISTINCT DEVICE_CLASS_NAME");
            String orderBy = "ORDER BY DEVICE_CLASS_NAME";
            ArrayList results = DM_API.read("SwTypeJobClassView", selection,
                    whereClause, orderBy, -1);
            // Unlike getSoftwareTypes, a null read result gives null here, not an empty array.
            if (results != null) {
                String[] dcList = new String[results.size()];
                for (int x = 0; x < results.size(); x++) {
                    HashMap hm = (HashMap) results.get(x);
                    dcList[x] = (String) hm.get("DEVICE_CLASS_NAME");
                }
                DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
                return dcList;
            }
            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_API);
            return null;
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * Returns the shared static array itself, so callers see the same instance on every call.
     */
    public static String[] getQueryAttributeNames() {
        return QueryAttributes;
    }

    /**
     * Follows the rule that null means "leave unchanged". An empty name or version is rejected,
     * but an empty description is allowed, and any non-null type or URL is refused because neither
     * may change.
     */
    private static HashMap validateSoftwareUpdate(Software softwareObj)
            throws APIException {
        HashMap swAttributes = new HashMap();

        String swType = softwareObj.getSoftwareType();
        if (swType != null) {
            throw new APIException("SwTypeCannotBeChanged",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        String swName = softwareObj.getSoftwareName();
        if (swName != null && swName.length() == 0) {
            throw new APIException("SwNameCannotBeNull",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }
        if (swName != null) {
            swAttributes.put("SW_NAME", swName);
        }

        String swVersion = softwareObj.getSoftwareVersion();
        if (swVersion != null && swVersion.length() == 0) {
            throw new APIException("SwVersionCannotBeNull",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }
        if (swVersion != null) {
            swAttributes.put("SW_VERSION", swVersion);
        }

        String swURL = softwareObj.getSoftwareURL();
        if (swURL != null) {
            throw new APIException("SwURLCannotBeChanged",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
        }

        String swDesc = softwareObj.getSoftwareDescription();
        if (swDesc != null) {
            swAttributes.put("SW_DESCRIPTION", swDesc);
        }

        return swAttributes;
    }

    /**
     * Copies the selected columns into a new Software object; SW_ID must be present as a Long, or
     * the cast or the null check fails.
     */
    private static Software createSoftwareObj(HashMap softwareStuff)
            throws APIException {
        Software sw = new Software();
        sw.setSoftwareName((String) softwareStuff.get("SW_NAME"));
        sw
                .setSoftwareVersion((String) softwareStuff
                        .get("SW_VERSION"));
        sw.setSoftwareURL((String) softwareStuff.get("SW_URL"));
        sw.setSoftwareDescription((String) softwareStuff
                .get("SW_DESCRIPTION"));
        sw.setSoftwareType((String) softwareStuff.get("SW_TYPE"));
        // A row without an ID cannot be identified, so it raises InternalError instead of
        // producing a Software object whose ID is zero.
        Long swID = (Long) softwareStuff.get("SW_ID");
        if (swID != null) {
            sw.setSoftwareID(swID.longValue());
        } else {
            // should never get here
            throw new APIException("InternalError",
                    "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                    "SoftwareManager.createSoftwareobj has null swID", null);
        }

        return sw;
    }

    /**
     * A package counts as existing when any Software row has the same name, version and type;
     * quotes are doubled as in the other type lookups.
     */
    private static boolean doesSWexist(HashMap softwareStuff)
            throws APIException {
        String swName = (String) softwareStuff.get("SW_NAME");
        String swVersion = (String) softwareStuff.get("SW_VERSION");
        String swType = (String) softwareStuff.get("SW_TYPE");

        // The name, version and type used here are the values already filled in by createSoftware,
        // so none of them is null when this clause is built.
        String whereClause = "WHERE SW_NAME='" + swName.replace("'", "''")
                + "' AND SW_VERSION='" + swVersion.replace("'", "''") + "' AND SW_TYPE='"
                + swType.replace("'", "''") + "'";
        try {
            // Any nonzero count means the name, version and type combination is already present.
            long howMany = DM_API.count("Software", whereClause);
            if (howMany == 0) {
                return false;
            }
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }

        return true;
    }

    /**
     * Looks for pending or executable SW_DIST jobs whose DMS__ID_OF_SOFTWARE_PACKAGE parameter
     * equals this ID. The ID is compared as text, so ID 42 matches PARM_VALUE '42'.
     */
    private static boolean doJobsUseSW(long swID) throws APIException {
        // Software cannot be deleted if it is a JobParm of an active executable
        // or pending job
        String whereClause = "WHERE JOB_STATUS IN ('PENDING','EXECUTABLE') AND JOB_TYPE = 'SW_DIST' AND PARM_KEY='DMS__ID_OF_SOFTWARE_PACKAGE' AND PARM_VALUE='"
                + swID + "'";

        try {
            long howMany = DM_API.count("JobHistoryJobParmView", whereClause);
            // A single matching job is enough to block the delete.
            if (howMany > 0 ) {
            	return true;
            }
        } catch (DMAPIException ex) {
            throw new APIException(ex);
        }

        return false;
    }

}
