/*
 * Serves software records, their availability and their bundle attributes as a web service. Simple
 * calls go to one SoftwareService with the locale from DeviceManagerServiceImpl.locale(); other
 * calls query tables directly through a DBOperation that each method closes in a finally block.
 * Records from getInstalledSoftware, getSoftwareFromQuery and getSoftware pass through
 * withJobTypes, which fills their device class and job type list from the AVAILABILITY query.
 * After creating a record, createSoftware uses the same query to delete the availability rows the
 * caller did not name. getBundleSoftwareIDsToLoad calls getBundleAttributes once per candidate.
 * Caught failures are thrown as the result of DeviceManagerServiceImpl.fault.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.common.DBOperation;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SoftwareManagerService web service (/dmserver/services/SoftwareManagerService): the
 * SoftwareService and SoftwareManager logic in the caller's locale, failures reported as
 * DeviceManagerException. The device class and job type pairs a record is available for
 * ("deviceClass:jobType") are its SW_AVAILABILITY rows. The software type associations come from SwTypeJobClassView, the
 * installed software from INSTALLED_SW and the bundle attributes from BUNDLE_GENERAL_ATTRI.
 */
public class SoftwareManagerServiceImpl implements SoftwareManagerService {

    private final SoftwareService service = new SoftwareService();

    public Software[] getInstalledSoftware(long deviceID) throws DeviceManagerException {
        // There is no try block here: whatever DeviceManagerServiceImpl.getInstalledSoftware
        // throws propagates unchanged, and withJobTypes reports its own failures.
        return withJobTypes(new DeviceManagerServiceImpl().getInstalledSoftware(deviceID));
    }

    /**
     * Columns are job class ID, device class name and job type, ordered by device class name and
     * then job type. withJobTypes reads the last two columns; createSoftware reads all three.
     */
    private static final String AVAILABILITY = "SELECT A.JOB_CLASS_ID, C.DEVICE_CLASS_NAME, J.JOB_TYPE FROM SW_AVAILABILITY A, JOB_CLASS J, DEVICE_CLASS C"
            + " WHERE A.JOB_CLASS_ID = J.JOB_CLASS_ID AND J.DEVICE_CLASS_ID = C.DEVICE_CLASS_ID AND A.SW_ID = ? ORDER BY 2, 3";

    /** Fills each record's "deviceClass:jobType" list from its SW_AVAILABILITY rows. */
    private static Software[] withJobTypes(Software[] sw) throws DeviceManagerException {
        try {
            // One connection serves every record; the statement is prepared and run again for each
            // record.
            DBOperation db = new DBOperation();
            try {
                // A null array is returned as null. A null element fails on getSoftwareID and is
                // reported through fault.
                for (int i = 0; sw != null && i < sw.length; i++) {
                    ArrayList types = new ArrayList();
                    PreparedStatement ps = db.getPreparedStatement(AVAILABILITY);
                    ps.setLong(1, sw[i].getSoftwareID());
                    db.executeQuery(ps);
                    ResultSet rs = db.getRs();
                    while (rs.next()) {
                        // For example, rows (Printer, Install) and (Printer, Remove) give
                        // {"Printer:Install", "Printer:Remove"}. A record with no rows gets an
                        // empty array.
                        types.add(rs.getString(2) + ":" + rs.getString(3));
                    }
                    sw[i].setDeviceClassJobTypes((String[]) types.toArray(new String[types.size()]));
                }
            } finally {
                db.close();
            }
            // The records are changed in place and the same array is returned.
            return sw;
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getQueryAttributeNames() throws DeviceManagerException {
        try {
            return service.getQueryAttributeNames(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getDeviceClassesForSoftwareType(String softwareType) throws DeviceManagerException {
        try {
            return service.getDeviceClassesForSoftwareType(softwareType, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** The job types the software type is associated with (SwTypeJobClassView). */
    public String[] getJobTypesForSoftwareType(String softwareType) throws DeviceManagerException {
        return column("SELECT DISTINCT JOB_TYPE FROM SwTypeJobClassView WHERE SW_TYPE = ? ORDER BY JOB_TYPE", softwareType);
    }

    /** The software types associated with a job class of the device class (SwTypeJobClassView). */
    public String[] getSoftwareTypesForDeviceClass(String deviceClass) throws DeviceManagerException {
        return column("SELECT DISTINCT SW_TYPE FROM SwTypeJobClassView WHERE DEVICE_CLASS_NAME = ? ORDER BY SW_TYPE", deviceClass);
    }

    private static String[] column(String sql, String value) throws DeviceManagerException {
        try {
            // Both callers pass their argument straight here, so a null or empty software type or
            // device class fails with an APIException that the catch converts, and no query runs.
            if (value == null || value.length() == 0) {
                throw new APIException("NullInput", DeviceManagerServiceImpl.DMAPI_MSGS, null);
            }
            ArrayList values = new ArrayList();
            DBOperation db = new DBOperation();
            try {
                PreparedStatement ps = db.getPreparedStatement(sql);
                // The SQL must have exactly one placeholder; only the first result column is read.
                ps.setString(1, value);
                db.executeQuery(ps);
                ResultSet rs = db.getRs();
                while (rs.next()) {
                    values.add(rs.getString(1));
                }
            } finally {
                db.close();
            }
            return (String[]) values.toArray(new String[values.size()]);
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getSoftwareTypes() throws DeviceManagerException {
        try {
            return service.getSoftwareTypes(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public String[] getDeviceClasses() throws DeviceManagerException {
        try {
            return service.getDeviceClasses(DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void updateSoftware(Software software) throws DeviceManagerException {
        try {
            service.updateSoftware(software, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** The last two arguments are the user ID and password that reach the software's URL, if it needs them. */
    public long createSoftware(Software software, String userID, String password) throws DeviceManagerException {
        try {
            // The record is created first, because its ID is needed to find the availability rows
            // created with it.
            long id = service.createSoftware(software, userID, password, DeviceManagerServiceImpl.locale());
            String[] wanted = software.getDeviceClassJobTypes();
            // A null or empty list leaves every availability row in place.
            if (wanted != null && wanted.length > 0) {
                // The software type's job classes all get the software; keep those the caller named.
                DBOperation db = new DBOperation();
                try {
                    PreparedStatement ps = db.getPreparedStatement(AVAILABILITY);
                    ps.setLong(1, id);
                    db.executeQuery(ps);
                    ResultSet rs = db.getRs();
                    ArrayList drop = new ArrayList();
                    while (rs.next()) {
                        // A row stays only when its "deviceClass:jobType" text equals an entry
                        // exactly. For example, wanted {"Printer:Install"} with rows 7
                        // Printer:Install and 8 Printer:Remove drops job class 8. Entries that
                        // match no row are ignored.
                        if (!Arrays.asList(wanted).contains(rs.getString(2) + ":" + rs.getString(3))) drop.add(new Long(rs.getLong(1)));
                    }
                    // The deletes run only after the read loop has consumed the whole result set,
                    // so no DELETE is prepared on this DBOperation while the rows are still being
                    // read.
                    for (int i = 0; i < drop.size(); i++) {
                        ps = db.getPreparedStatement("DELETE FROM SW_AVAILABILITY WHERE SW_ID = ? AND JOB_CLASS_ID = ?");
                        ps.setLong(1, id);
                        ps.setLong(2, ((Long) drop.get(i)).longValue());
                        db.executeUpdate(ps);
                    }
                    // Commits only when the connection is not in auto-commit mode; in auto-commit
                    // mode each delete has already been committed on its own.
                    if (!db.getAutoCommit()) db.commit();
                } finally {
                    db.close();
                }
            }
            return id;
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public void deleteSoftware(long softwareID) throws DeviceManagerException {
        try {
            service.deleteSoftware(softwareID, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public int countSoftwareFromQuery(Query query) throws DeviceManagerException {
        try {
            return service.countSoftwareFromQuery(query, DeviceManagerServiceImpl.locale());
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public Software[] getSoftwareFromQuery(Query query) throws DeviceManagerException {
        try {
            return withJobTypes(service.getSoftwareFromQuery(query, DeviceManagerServiceImpl.locale()));
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    public Software getSoftware(long softwareID) throws DeviceManagerException {
        try {
            // The single record is wrapped in an array so that withJobTypes can fill it, then
            // unwrapped. A null record from the service fails inside withJobTypes and is reported
            // through fault.
            return withJobTypes(new Software[] { service.getSoftware(softwareID, DeviceManagerServiceImpl.locale()) })[0];
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /** The general attributes (name to first value) of the bundle the software is. */
    public HashMap getBundleAttributes(long softwareID) throws DeviceManagerException {
        try {
            // Runs before the query, so any exception it throws stops the method before the bundle
            // tables are read.
            SoftwareManager.getSoftware(softwareID);
            HashMap attributes = new HashMap();
            DBOperation db = new DBOperation();
            try {
                PreparedStatement ps = db.getPreparedStatement("SELECT A.ATTRIBUTE_NAME, A.ATTRIBUTE_VALUE1 FROM BUNDLE_GENERAL_ATTRI A"
                        + " WHERE A.BUNDLE_ID IN (SELECT B.BUNDLE_ID FROM BundleSoftwareView B WHERE B.SW_ID = ?)");
                ps.setLong(1, softwareID);
                db.executeQuery(ps);
                ResultSet rs = db.getRs();
                while (rs.next()) {
                    // When a name appears more than once, the value from the last row read
                    // replaces the earlier ones.
                    attributes.put(rs.getString(1), rs.getString(2));
                }
            } finally {
                db.close();
            }
            // The map is empty when no bundle matches or the matching bundles have no attributes.
            return attributes;
        } catch (Exception e) {
            throw DeviceManagerServiceImpl.fault(e);
        }
    }

    /**
     * The candidates to load on a client with the attributes given: those whose bundle attributes
     * agree with every client attribute of the same name.
     */
    public long[] getBundleSoftwareIDsToLoad(HashMap clientAttributes, long[] softwareCandlist) throws DeviceManagerException {
        ArrayList load = new ArrayList();
        // A null candidate array gives an empty result.
        for (int i = 0; softwareCandlist != null && i < softwareCandlist.length; i++) {
            // Each candidate costs one database query. A failure for any candidate aborts the
            // whole call with the fault from getBundleAttributes.
            HashMap bundle = getBundleAttributes(softwareCandlist[i]);
            boolean fits = true;
            for (Iterator it = bundle.entrySet().iterator(); fits && it.hasNext();) {
                Map.Entry a = (Map.Entry) it.next();
                Object client = clientAttributes == null ? null : clientAttributes.get(a.getKey());
                // A bundle attribute the client lacks sets no limit; one the client has must equal
                // the client value as text. For example, client {model=X200} against bundle
                // {model=X100, region=EU} fails on model. A null clientAttributes lets every
                // candidate fit, and a null bundle value never matches a client value.
                fits = client == null || String.valueOf(client).equals(a.getValue());
            }
            // Kept candidates stay in input order, with duplicates included.
            if (fits) load.add(new Long(softwareCandlist[i]));
        }
        long[] ids = new long[load.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((Long) load.get(i)).longValue();
        }
        return ids;
    }
}
