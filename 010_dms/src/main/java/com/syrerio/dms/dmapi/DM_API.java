/*
 * Routes generic data-management requests to per-resource handlers, using a resource name string
 * to pick the handler. Each public static method first checks its inputs and throws a
 * DMAPIException carrying a message key and the DMAPIExceptionMsgs bundle name. It then walks an
 * exact, case-sensitive equals chain to a static method on DM_Device, DM_DeviceClass, DM_Server,
 * DM_Software, DM_SubmittedJob or DM_Notification. Unmatched names either fall through to instance
 * helpers such as createDataBaseEntries on a new DM_API, or are rejected with an exception. The
 * only shared state is the static resourceList, which is filled once under the class lock and used
 * only to pick the view name for where clauses.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.ras.DMRASConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The class declares no instance fields of its own, so each throwaway instance made by the static
 * methods exists only to reach the instance-level database helpers.
 */
public class DM_API extends DM_Object implements Serializable, DMRASConstants {

   private final static String COPYRIGHT = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
   private final static String CLASS_NAME = "com.syrerio.dms.dmapi.DM_API";
   /**
    * Holds the resource names whose where clauses are built against KNOWN_TABLE. An empty list
    * means it has not been filled yet, which is why both viewForWhereClause and createResourceList
    * test isEmpty(). The list is static and shared by every caller, so it is read and filled only
    * inside static synchronized methods.
    */
   private static ArrayList resourceList = new ArrayList();

   /**
    * The constructor is protected, so outside code cannot instantiate this class directly; the
    * static entry points create one instance per call.
    */
   protected DM_API(){
   }

   /**
    * Picks a view name and then delegates to the instance builder createwhereclause. A null or
    * empty resource, or one found in resourceList, maps to KNOWN_TABLE; any other name is used
    * as-is. For example, "Server" yields KNOWN_TABLE, while "MY_TABLE" yields "MY_TABLE".
    */
   public static String createWhereClause(String resource, ArrayList whereList) throws DMAPIException {
      // The list is checked before the resource, so an empty list fails even though a blank
      // resource on its own is accepted.
      if (whereList == null || whereList.size() == 0)
         throw new DMAPIException("MissingInputForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      // Without a resource the where clause is built for the known table.
      String viewName;
      if (resource == null || resource.length() == 0) {
         viewName = "KNOWN_TABLE";
      }
      else {
         // Determine if this resource is in the resource list.  If so, use the
         // known view name, otherwise use the resource name.
         viewName = viewForWhereClause(resource);
      }

      // createwhereclause is an instance method, so a fresh instance is made for each call.
      DM_API dmAPI = new DM_API();
      return dmAPI.createwhereclause(viewName, whereList);
   }

   /**
    * Unlike createWhereClause, this method requires a resource and passes it unchanged, with no
    * resourceList or KNOWN_TABLE mapping. The resource is checked first, so when both inputs are
    * missing the resource error is reported.
    */
   public static String createQualifiedWhereClause(String resource, ArrayList whereList) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (whereList == null || whereList.size() == 0)
         throw new DMAPIException("MissingInputForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      DM_API dmAPI = new DM_API();
      return dmAPI.createqualifiedwhereclause(resource, whereList);
   }

   /**
    * A Device resource with an AbstractQuery is counted by DM_Device.countDevice. Every other
    * where value is treated as a String clause, and the resource is mapped to a view by
    * viewForCount before countDataBaseEntries runs. For example, ("Submitted_Job", "parm_key='X'")
    * is counted against JobHistoryJobParmView.
    */
   public static long count(String resource, Object where) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForCount", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      // device queries are counted by DM_Device
      if (resource.equals("Device") && where instanceof AbstractQuery)
         return DM_Device.countDevice((AbstractQuery)where);

      // Any where that is neither a String nor a Device query throws ClassCastException here. A
      // null where casts to null and reaches viewForCount, which accepts a null clause.
      String whereClause = (String)where;

      String viewName = viewForCount(resource, whereClause);

      DM_API dmAPI = new DM_API();
      return dmAPI.countDataBaseEntries(viewName, whereClause);
   }

   /**
    * A null or empty column hands off to the two-argument count before any other check runs.
    * Otherwise the path matches that method, except that the column is passed as a third argument
    * to countDataBaseEntries.
    */
   public static long count(String resource, Object where, String column) throws DMAPIException {
      if (column == null || column.length() < 1)
         return count(resource, where);

      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForCount", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      // device queries are counted by DM_Device
      if (resource.equals("Device") && where instanceof AbstractQuery)
         return DM_Device.countDevice((AbstractQuery)where);

      String whereClause = (String)where;
      String viewName = viewForCount(resource, whereClause);

      DM_API dmAPI = new DM_API();
      return dmAPI.countDataBaseEntries(viewName, whereClause, column);
   }

   /**
    * Creates one record. The chain uses exact equals, so the name must match in case: "device"
    * skips DM_Device and reaches the generic path. The handler's HashMap is returned as-is. Some
    * names map to differently named handlers, for example Named_Query to createQuery and JOB_TYPE
    * to createJobClass.
    */
   public static HashMap insert(String resource, HashMap recordEntry) throws DMAPIException {

      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (recordEntry == null || recordEntry.size() == 0)
         throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (resource.equals("Device"))
         return DM_Device.createDevice(recordEntry);
      else if (resource.equals("Query_View"))
         return DM_Device.createQueryView(recordEntry);
      else if (resource.equals("Named_Query"))
         return DM_Device.createQuery(recordEntry);
      else if (resource.equals("Installed_SW"))
         return DM_Device.createInstalledSW(recordEntry);
      else if (resource.equals("Device_Class"))
         return DM_DeviceClass.createDeviceClass(recordEntry);
      else if (resource.equals("Inventory_Table"))
         return DM_DeviceClass.createInventoryTable(recordEntry);
      else if (resource.equals("JOB_TYPE"))
         return DM_DeviceClass.createJobClass(recordEntry);
      else if (resource.equals("Display_View"))
         return DM_DeviceClass.addDisplayViewData(recordEntry);
      else if (resource.equals("Display_View_Job_Type"))
         return DM_DeviceClass.addDisplayViewJobType(recordEntry);
      else if (resource.equals("Server"))
         return DM_Server.createServer(recordEntry);
      else if (resource.equals("Software"))
         return DM_Software.createSoftware(recordEntry);
      else if (resource.equals("Submitted_Job"))
         return DM_SubmittedJob.createJob(recordEntry);
      else if (resource.equals("Device_Job"))
         return DM_SubmittedJob.addDeviceToJob(recordEntry);
      else if (resource.equals("NOTIFICATION_HANDLER"))
         return DM_Notification.createNotificationHandler(recordEntry);
      else if (resource.equals("NOTIFICATION_STATUS"))
         return DM_Notification.createNotificationStatus(recordEntry);
      else if (resource.equals("DEVICE_CLASS_NOTIFICATION"))
         return DM_DeviceClass.createDeviceClassNotification(recordEntry);

      // unknown resource
      DM_API dmAPI = new DM_API();
      // Any name not matched above is inserted by the generic helper, with the resource used as
      // the target and null as the third argument.
      return dmAPI.createDataBaseEntries(resource, recordEntry, null);
   }

   /**
    * Java picks this overload at compile time when the second argument is declared as an
    * ArrayList. Only six names have batch handlers here. A list for "Device" or "Server", for
    * example, goes to the generic createDataBaseEntries rather than to the single-record handlers.
    */
   public static ArrayList insert(String resource, ArrayList recordEntries) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (recordEntries == null || recordEntries.size() == 0)
         throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (resource.equals("Installed_SW"))
         return DM_Device.createInstalledSW(recordEntries);
      else if (resource.equals("Display_View"))
         return DM_DeviceClass.addDisplayViewData(recordEntries);
      else if (resource.equals("Display_View_Job_Type"))
         return DM_DeviceClass.addDisplayViewJobType(recordEntries);
      else if (resource.equals("Job_Parm_Template"))
         return DM_DeviceClass.addJobParmTemplate(recordEntries);
      else if (resource.equals("Device_Attribute_Template"))
         return DM_Device.addDeviceAttributeTemplate(recordEntries);
      else if (resource.equals("NOTIFICATION_TEMPLATE"))
         return DM_Notification.addNotificationTemplate(recordEntries);

      // unknown resource
      DM_API dmAPI = new DM_API();
      return dmAPI.createDataBaseEntries(resource, recordEntries, null);
   }

   /**
    * The where clause must be non-empty, so this method cannot delete without a filter. The count
    * returned comes from the chosen handler or from the generic deleteDataBaseEntries.
    */
   public static int delete(String resource, String whereClause) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (whereClause == null || whereClause.length() == 0)
         throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      // This chain covers more names than the single-record insert, including Job_Parm_Template,
      // Device_Attribute_Template and NOTIFICATION_TEMPLATE.
      if (resource.equals("Device"))
         return DM_Device.deleteDevice(whereClause);
      else if (resource.equals("Query_View"))
         return DM_Device.deleteQueryView(whereClause);
      else if (resource.equals("Named_Query"))
         return DM_Device.deleteQuery(whereClause);
      else if (resource.equals("Installed_SW"))
         return DM_Device.deleteInstalledSW(whereClause);
      else if (resource.equals("Device_Class"))
         return DM_DeviceClass.deleteDeviceClass(whereClause);
      else if (resource.equals("Inventory_Table"))
         return DM_DeviceClass.deleteInventoryTable(whereClause);
      else if (resource.equals("JOB_TYPE"))
         return DM_DeviceClass.deleteJobClass(whereClause);
      else if (resource.equals("Display_View"))
         return DM_DeviceClass.deleteDisplayViewData(whereClause);
      else if (resource.equals("Display_View_Job_Type"))
         return DM_DeviceClass.removeDisplayViewJobType(whereClause);
      else if (resource.equals("Server"))
         return DM_Server.deleteServer(whereClause);
      else if (resource.equals("Software"))
         return DM_Software.deleteSoftware(whereClause);
      else if (resource.equals("Submitted_Job"))
         return DM_SubmittedJob.deleteJob(whereClause);
      else if (resource.equals("Device_Job"))
         return DM_SubmittedJob.removeDeviceFromJob(whereClause);
      else if (resource.equals("Job_Parm_Template"))
         return DM_DeviceClass.removeJobParmTemplate(whereClause);
      else if (resource.equals("Device_Attribute_Template"))
         return DM_Device.removeDeviceAttributeTemplate(whereClause);
      else if (resource.equals("NOTIFICATION_HANDLER"))
         return DM_Notification.deleteNotificationHandler(whereClause);
      else if (resource.equals("NOTIFICATION_TEMPLATE"))
         return DM_Notification.removeNotificationTemplate(whereClause);
      else if (resource.equals("NOTIFICATION_STATUS"))
         return DM_Notification.deleteNotificationStatus(whereClause);
      else if (resource.equals("DEVICE_CLASS_NOTIFICATION"))
         return DM_DeviceClass.deleteDeviceClassNotification(whereClause);
      else {
         // unknown resource
         DM_API dmAPI = new DM_API();
         return dmAPI.deleteDataBaseEntries(resource, whereClause);
      }

   }

   /**
    * Deletes using several where clauses. Only Device, Named_Query and Software have list-aware
    * handlers; every other name goes to the generic helper, whose per-clause results are summed
    * into a single total.
    */
   public static int delete(String resource, ArrayList whereClauses) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (whereClauses == null || whereClauses.size() == 0)
         throw new DMAPIException("MissingInputDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (resource.equals("Device"))
         return DM_Device.deleteDevice(whereClauses);
      else if (resource.equals("Named_Query"))
         return DM_Device.deleteQuery(whereClauses);
      else if (resource.equals("Software"))
         return DM_Software.deleteSoftware(whereClauses);
      else {
         // unknown resource
         DM_API dmAPI = new DM_API();
         // The generic helper returns one int per clause, and the loop below adds them together.
         // For example, {2, 0, 3} gives 5, and an empty array gives 0.
         int[] rc = dmAPI.deleteDataBaseEntries(resource, whereClauses);
         int howMany = 0;
         for (int x=0; x<rc.length; x++)
            howMany += rc[x];
         return howMany;
      }
   }

   /**
    * The checks run in the order resource, where clause, then set list, so the reported message
    * key names the first missing input. The where clause is mandatory, so an update through this
    * method always carries a filter.
    */
   public static int update(String resource, HashMap setList, String whereClause) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (whereClause == null || whereClause.length() == 0)
         throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (setList == null || setList.size() == 0)
         throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      // JOB_NOTIFICATION is handled only in update and read, not in insert or delete.
      if (resource.equals("Device"))
         return DM_Device.updateDevice(setList, whereClause);
      else if (resource.equals("Query_View"))
         return DM_Device.updateQueryView(setList, whereClause);
      else if (resource.equals("Device_Class"))
         return DM_DeviceClass.updateDeviceClass(setList, whereClause);
      else if (resource.equals("Inventory_Table"))
         return DM_DeviceClass.updateInventoryTable(setList, whereClause);
      else if (resource.equals("JOB_TYPE"))
         return DM_DeviceClass.updateJobClass(setList, whereClause);
      else if (resource.equals("Server"))
         return DM_Server.updateServer(setList, whereClause);
      else if (resource.equals("Software"))
         return DM_Software.updateSoftware(setList, whereClause);
      else if (resource.equals("NOTIFICATION_HANDLER"))
         return DM_Notification.updateNotificationHandler(setList, whereClause);
      else if (resource.equals("NOTIFICATION_STATUS"))
         return DM_Notification.updateNotificationStatus(setList, whereClause);
      else if (resource.equals("DEVICE_CLASS_NOTIFICATION"))
         return DM_DeviceClass.updateDeviceClassNotification(setList, whereClause);
      else if (resource.equals("JOB_NOTIFICATION"))
         return DM_Notification.updateJobNotification(setList, whereClause);
      else {
         // unknown resource
         DM_API dmAPI = new DM_API();
         return dmAPI.updateDataBaseEntries(resource, setList, whereClause);
      }
   }

   /**
    * Updates a device selected by its ID rather than by a where clause. A null ID is reported with
    * the same key as a missing where clause. Any resource other than Device throws
    * UnsupportedResourceForUpdate, with the resource name as the message parameter.
    */
   public static int update(String resource, HashMap setList, Long deviceID) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (deviceID == null)
         throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (setList == null || setList.size() == 0)
         throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      // The null ID was rejected above, so the unboxing here cannot throw.
      if (resource.equals("Device"))
         return DM_Device.updateDevice(setList, deviceID.longValue());
      else
         throw new DMAPIException("UnsupportedResourceForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                  resource, null);
   }

   /**
    * Returns a list of rows. An AbstractQuery where is accepted only for Device; for any other
    * resource it throws UnsupportedResourceForRead. A null where with Device is also sent to the
    * AbstractQuery overload of readDevice, because the cast of null to AbstractQuery makes Java
    * pick that overload. The selection, sort and maxSize values are passed through unchanged to
    * whichever handler is chosen.
    */
   public static ArrayList read(String resource, ArrayList selection, Object where, String sort, long maxSize) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (where instanceof AbstractQuery) {
         if (resource.equals("Device"))
            return DM_Device.readDevice(selection, (AbstractQuery)where, sort, maxSize);
         else
            throw new DMAPIException("UnsupportedResourceForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                     resource, null);
      }
      else if ((where == null) && resource.equals("Device"))
         return DM_Device.readDevice(selection, (AbstractQuery)where, sort, maxSize);

      // This point is reached only with a String or null where, and a null where with Device has
      // already returned. A null where for any other resource is passed on as a null clause. A
      // where of any other type throws ClassCastException here.
      String whereClause = (String)where;
      // Device reaches this branch only with a String clause and uses the String overload of
      // readDevice.
      if (resource.equals("Device"))
         return DM_Device.readDevice(selection, whereClause, sort, maxSize);
      else if (resource.equals("Query_View"))
         return DM_Device.readQueryView(selection, whereClause, sort, maxSize);
      else if (resource.equals("Installed_SW"))
         return DM_Device.readInstalledSW(selection, whereClause, sort, maxSize);
      else if (resource.equals("Named_Query"))
         return DM_Device.readQuery(selection, whereClause, sort, maxSize);
      else if (resource.equals("Device_Class"))
         return DM_DeviceClass.readDeviceClass(selection, whereClause, sort, maxSize);
      else if (resource.equals("Inventory_Table"))
         return DM_DeviceClass.readInventoryTable(selection, whereClause, sort, maxSize);
      else if (resource.equals("JOB_TYPE"))
         return DM_DeviceClass.readJobClass(selection, whereClause, sort, maxSize);
      else if (resource.equals("Server"))
         return DM_Server.readServer(selection, whereClause, sort, maxSize);
      else if (resource.equals("Software"))
         return DM_Software.readSoftware(selection, whereClause, sort, maxSize);
      else if (resource.equals("Submitted_Job"))
         return DM_SubmittedJob.readJob(selection, whereClause, sort, maxSize);
      else if (resource.equals("Device_Job_History"))
         return DM_SubmittedJob.readDeviceJobHistory(selection, whereClause, sort, maxSize);
      else if (resource.equals("Applicable_Jobs"))
         return DM_SubmittedJob.readApplicableJobs(selection, whereClause, sort, maxSize);
      else if (resource.equals("Executable_Jobs"))
         return DM_SubmittedJob.readExecutableJobs(selection, whereClause, sort, maxSize);
      else if (resource.equals("Job_Parm"))
         return DM_SubmittedJob.readJobParms(selection, whereClause, sort, maxSize);
      else if (resource.equals("Job_Parm_Template"))
         return DM_DeviceClass.readJobParmTemplate(selection, whereClause, sort, maxSize);
      else if (resource.equals("Display_View_Job_Type"))
         return DM_DeviceClass.readDisplayViewJobType(selection, whereClause, sort, maxSize);
      else if (resource.equals("Device_Attribute_Template"))
         return DM_Device.readDeviceAttributeTemplate(selection, whereClause, sort, maxSize);
      else if (resource.equals("Eligible_Jobs"))
         return DM_SubmittedJob.readEligibleJobs(selection, whereClause, sort, maxSize);
      else if (resource.equals("NOTIFICATION_HANDLER"))
         return DM_Notification.readNotificationHandler(selection, whereClause, sort, maxSize);
      else if (resource.equals("NOTIFICATION_TEMPLATE"))
         return DM_Notification.readNotificationTemplate(selection, whereClause, sort, maxSize);
      else if (resource.equals("NOTIFICATION_STATUS"))
         return DM_Notification.readNotificationStatus(selection, whereClause, sort, maxSize);
      else if (resource.equals("DEVICE_CLASS_NOTIFICATION"))
         return DM_DeviceClass.readDeviceClassNotification(selection, whereClause, sort, maxSize);
      else if (resource.equals("JOB_NOTIFICATION"))
         return DM_Notification.readJobNotification(selection, whereClause, sort, maxSize);
      else {
         // unknown resource
         DM_API dmAPI = new DM_API();
         // Names with no handler are read by the generic helper, with the resource used directly
         // as the table or view name.
         return dmAPI.readDataBaseEntries(resource, selection, whereClause, sort, maxSize);
      }
   }

   /**
    * This overload returns a map instead of a list and accepts an extra multipleSelection
    * argument. Only Display_View, Inventory and Device_Attribute_Template are supported, and there
    * is no generic fallback, so any other name throws UnknownResourceForRead. Unlike the other
    * read overload, the where clause is not validated.
    */
   public static HashMap read(String resource, ArrayList selection, String whereClause, ArrayList multipleSelection, String sort, long maxSize) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (resource.equals("Display_View"))
         return DM_DeviceClass.readDisplayViewData(selection, whereClause, multipleSelection, sort, maxSize);
      else if (resource.equals("Inventory"))
         return DM_Device.readInventory(selection, whereClause, multipleSelection, sort, maxSize);
      else if (resource.equals("Device_Attribute_Template"))
         return DM_Device.readDeviceAttributeTemplate(selection, whereClause, multipleSelection, sort, maxSize);
      else
         throw new DMAPIException("UnknownResourceForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                  resource, null);

   }

   /**
    * Requires a resource and a where clause but does not check tableEntries, which is passed to
    * the handler as given. Handler results are discarded because this method returns nothing.
    * SW_AVAILABILITY is handled only in this method.
    */
   public static void replace(String resource, ArrayList tableEntries, String whereClause) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (whereClause == null || whereClause.length() == 0)
         throw new DMAPIException("MissingWhereClauseForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

        if (resource.equals("Display_View"))
            DM_DeviceClass.replaceDisplayViewData(tableEntries, whereClause);
        else if (resource.equals("Display_View_Job_Type"))
            DM_DeviceClass.replaceDisplayViewJobType(tableEntries, whereClause);
        else if (resource.equals("Job_Parm_Template"))
            DM_DeviceClass.replaceJobParmTemplate(tableEntries, whereClause);
        else if (resource.equals("Device_Attribute_Template"))
            DM_Device.replaceDeviceAttributeTemplate(tableEntries, whereClause);
        else if (resource.equals("NOTIFICATION_TEMPLATE"))
            DM_Notification.replaceNotificationTemplate(tableEntries, whereClause);
        else if (resource.equals("SW_AVAILABILITY"))
            DM_Software.replaceSwAvailability(tableEntries, whereClause);
        else {
            // unknown resource
            DM_API dmAPI = new DM_API();
            // Unmatched names fall back to the generic replace, with the same arguments.
            dmAPI.replaceDataBaseEntries(resource, tableEntries, whereClause);
        }
   }

   /**
    * A blank resource defaults to Submitted_Job, so callers may omit it. Any other name throws
    * UnsupportedResourceForCancel, which makes Submitted_Job the only resource that can be
    * cancelled.
    */
   public static int cancel(String resource, String whereClause) throws DMAPIException {

      // default to submitted jobs when no resource is given
      if (resource == null || resource.length() == 0)
         resource = "Submitted_Job";

      // The where clause is checked after the default is applied, and an empty clause is rejected
      // so that a cancel always carries a filter.
      if (whereClause == null || whereClause.length() == 0)
         throw new DMAPIException("MissingWhereClauseForCancel", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (resource.equals("Submitted_Job"))
         return DM_SubmittedJob.cancelJob(whereClause);
      else
         throw new DMAPIException("UnsupportedResourceForCancel", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                  resource, null);
   }

   /**
    * The expected type of obj depends on the resource. View_Attributes needs a String and
    * Job_Summary needs a Long, so a mismatched type throws ClassCastException. The null check runs
    * first so that neither cast sees null.
    */
   public static HashMap readDatabaseAttributes(String resource, Object obj) throws DMAPIException {
      if (resource == null || resource.length() == 0)
         throw new DMAPIException("MissingResourceForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (obj == null)
         throw new DMAPIException("MissingInputForDatabaseAttributes", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

      if (resource.equals("View_Attributes"))
         return DM_Device.getViewAttributes((String)obj);
      else if (resource.equals("Job_Summary"))
         return DM_SubmittedJob.getJobSummary((Long)obj);
      else
         throw new DMAPIException("UnsupportedResourceForReadAttributes", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",
                                  resource, null);

   }

   /**
    * Both this method and createResourceList are static synchronized, so they share the
    * DM_API.class monitor. The nested call below re-enters that lock rather than blocking on it.
    */
   private static synchronized String viewForWhereClause(String resource) {
      // Create the list once.
      if (resourceList.isEmpty()) {
         // An empty list means first use, so it is filled here before the lookup.
         createResourceList();
      }

      // Known resources map to the known table name.
      if (resourceList.contains(resource)) {
         // For example, "Device_Job" is in the list and is mapped to KNOWN_TABLE.
         return "KNOWN_TABLE";
      }
      else {
         // For example, "CUSTOM_VIEW" is not listed and is returned unchanged as the view name.
         return resource;
      }
   }

   /**
    * Maps a resource to the view that count queries run against, and falls back to the resource
    * name itself. It touches no shared state, so it is not synchronized. Callers have already
    * rejected blank resources, so the result is never null or empty. For example, "Device" maps to
    * ExtendedDeviceView, while "Named_Query" has no branch and stays "Named_Query".
    */
   private static String viewForCount(String resource, String whereClause) {
      String viewName = null;

      if (resource.equals("Device"))
         viewName = "ExtendedDeviceView";
      else if (resource.equals("Installed_SW"))
         viewName = "InstalledSWView";
      else if (resource.equals("Device_Class"))
         viewName = "DEVICE_CLASS";
      else if (resource.equals("JOB_TYPE"))
         viewName = "JobClassView";
      else if (resource.equals("Server"))
         viewName = "DMS_SERVER";
      else if (resource.equals("Software"))
         viewName = "SOFTWARE";
      else if (resource.equals("Submitted_Job")) {
         // Submitted_Job is the only resource whose view also depends on the where clause.
         // JobHistoryPlusView is the default, and a null or empty clause keeps it.
         viewName = "JobHistoryPlusView";
         if (whereClause != null && whereClause.length() > 0) {
            // Upper-casing makes the search below case-insensitive. For example, "parm_value =
            // 'on'" contains PARM_VALUE, so the count uses JobHistoryJobParmView.
            String where = whereClause.toUpperCase();
            // The match is a plain substring search, so any clause text containing either token
            // switches the view, including a longer column name that contains it.
            if (where.indexOf("PARM_KEY") >= 0 || where.indexOf("PARM_VALUE") >=0)
               viewName = "JobHistoryJobParmView";
         }
      }
      else if (resource.equals("Applicable_Jobs"))
         viewName = "ApplicableJobsView";
      else if (resource.equals("Executable_Jobs"))
         viewName = "ExecutableView";
      else if (resource.equals("Device_Job_History"))
         viewName = "DeviceJobHistoryView";
        else if (resource.equals("Inventory_Table"))
            viewName = "DEV_CLASS_INVENTORY";
        else if (resource.equals("Display_View"))
            viewName = "DISPLAY_VIEW";
        else if (resource.equals("NOTIFICATION_TEMPLATE"))
            viewName = "NOTIFICATION_TEMPLATE";
        else if (resource.equals("NOTIFICATION_HANDLER"))
            viewName = "NOTIFICATION_HANDLER";
        else if (resource.equals("DEVICE_CLASS_NOTIFICATION"))
            viewName = "DeviceClassNotificationHandler";
        else if (resource.equals("Display_View_Job_Type"))
            viewName = "DISPLAY_VIEW_JOB_TYPE_ASSOC";
        else
            viewName = resource;

      // Every branch assigns viewName, so the initial null never escapes.
      return viewName;
   }

   /**
    * Re-checks isEmpty() under the class lock so that the list is filled only once, even if this
    * method is called directly rather than through viewForWhereClause. Only membership matters for
    * viewForWhereClause, so insertion order has no effect on the view chosen. The list also
    * includes names such as Job_Class, Query_Device and SW_TYPE that have no dispatch branch in
    * this class; these still map to KNOWN_TABLE when building where clauses.
    */
   private static synchronized void createResourceList()  {
      if (resourceList.isEmpty()) {
         resourceList.add("Device");
         resourceList.add("Device_Class");
         resourceList.add("Server");
         resourceList.add("Software");
         resourceList.add("Submitted_Job");
         resourceList.add("Installed_SW");
         resourceList.add("Applicable_Jobs");
         resourceList.add("Device_Job_History");
         resourceList.add("Device_Job");
         resourceList.add("Query_View");
         resourceList.add("Named_Query");
         resourceList.add("Inventory");
         resourceList.add("Inventory_Table");
         resourceList.add("JOB_TYPE");
         resourceList.add("Job_Class");
         resourceList.add("Job_Parm_Template");
         resourceList.add("Device_Job");
         resourceList.add("Job_Parm");
         resourceList.add("Display_View");
         resourceList.add("Query_Device");
         resourceList.add("View_Attributes");
         resourceList.add("Job_Summary");
         resourceList.add("Eligible_Jobs");
         resourceList.add("Executable_Jobs");
         resourceList.add("Device_Attribute_Template");
         resourceList.add("NOTIFICATION_HANDLER");
         resourceList.add("NOTIFICATION_TEMPLATE");
         resourceList.add("NOTIFICATION_STATUS");
         resourceList.add("DEVICE_CLASS_NOTIFICATION");
         resourceList.add("JOB_NOTIFICATION");
         resourceList.add("Display_View_Job_Type");
         resourceList.add("SW_TYPE");
      }
   }
}
