/*
 * Static facade over DM_Object's table helpers for device classes and their related tables: job
 * parameter templates, display views and their job-type links, inventory tables, job classes and
 * device class notifications. Each public method builds a fresh DM_DeviceClass and checks its
 * arguments. It then usually runs the inherited validateInsert or validateUpdate, and calls one
 * inherited create, read, update, delete, count or batch helper against a fixed table or view
 * name. The replace methods collect one DELETE followed by generated INSERT statements and hand
 * the whole list to processBatch. Inventory, job class and notification creation can turn a
 * DEVICE_CLASS_NAME into a DEVICE_CLASS_ID before validating.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.ras.DMRASConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The protected constructor limits creation to this package and subclasses; every public entry
 * point here is static and makes its own short-lived instance.
 */
public class DM_DeviceClass extends DM_Object implements Serializable, DMRASConstants {

  
   private static final String s = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
   private static final String CLASS_NAME = "com.syrerio.dms.dmapi.DM_DeviceClass";
   private static final String DefaultResultsHandler = "com.syrerio.dms.dmserver.DefaultResultsHandler";

   /**
    * Shared by all instances. It is null until the first construction stores that instance's
    * inherited validation object; each later instance is then given that same object.
    */
   private static ValidateInterface validationClass = null;
   
   /**
    * On the first construction the cache is null, so setupValidationClass fills it from this
    * instance's superclass. Later constructions push the cached object into their own superclass
    * state instead.
    */
   protected DM_DeviceClass() {
      if (validationClass != null) {
         super.setValidationClass(validationClass);
      }
      else setupValidationClass();
    }

   /**
    * Called only from the constructor, and only while the static cache is still null.
    */
   private synchronized void setupValidationClass() {
       validationClass = super.getValidationClass();
   }
   
   
   /**
    * Rejects a null or empty map before any database work, then validates the map against
    * DEVICE_CLASS. It inserts the row passing DEVICE_CLASS_ID_seq as the sequence argument and
    * returns the map that createDataBaseEntries gives back.
    */
   public static HashMap createDeviceClass(HashMap deviceClassEntry) throws DMAPIException
  {
    if ((deviceClassEntry == null)||(deviceClassEntry.size() == 0)) {
      throw new DMAPIException("MissingResourceForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
    }

    DM_DeviceClass dc = new DM_DeviceClass();

    dc.validateInsert("DEVICE_CLASS", deviceClassEntry);

    return dc.createDataBaseEntries("DEVICE_CLASS", deviceClassEntry, "DEVICE_CLASS_ID_seq");
       
  }

  /**
   * A null or zero-length where clause is rejected before the delete; a clause of only spaces
   * passes this check. Returns the count from deleteDataBaseEntries.
   */
  public static int deleteDeviceClass(String whereClause) throws DMAPIException
  {
    if ((whereClause == null)||(whereClause.length() == 0)) {
      throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
    }

    DM_DeviceClass dc = new DM_DeviceClass();
    return dc.deleteDataBaseEntries("DEVICE_CLASS", whereClause);

  }
  

  /**
   * No argument checks here; selection, where clause, sort and maxSize go unchanged to
   * readDataBaseEntries on DEVICE_CLASS.
   */
  public static ArrayList readDeviceClass(ArrayList selection, String whereClause, 
      					  String sort, long maxSize) throws DMAPIException
   {
     DM_DeviceClass dc = new DM_DeviceClass();
     return dc.readDataBaseEntries("DEVICE_CLASS", selection, whereClause, sort, maxSize);
     
   }

  /**
   * The where clause is checked before the set list, so when both are missing the caller gets
   * MissingWhereClauseForUpdate. The set list passes validateUpdate before the update runs.
   */
  public static int updateDeviceClass(HashMap setList, String whereClause) throws DMAPIException
   {
    
     if ((whereClause == null)||(whereClause.length() == 0)) {
      throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
     }

     if ((setList == null)||(setList.size() == 0)) { 
      throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
     }

     DM_DeviceClass dc = new DM_DeviceClass();
     dc.validateUpdate("DEVICE_CLASS", setList);

     return dc.updateDataBaseEntries("DEVICE_CLASS", setList, whereClause);
     
   }
   
   /**
    * Plain pass-through read of JOB_PARM_TEMPLATE with the caller's selection, filter, sort and
    * maxSize.
    */
   public static ArrayList readJobParmTemplate(ArrayList selection, String whereClause, 
     					    String sort, long maxSize) throws DMAPIException
   {
     DM_DeviceClass dc = new DM_DeviceClass();
     return dc.readDataBaseEntries("JOB_PARM_TEMPLATE", selection, whereClause, sort, maxSize);

   }
   
   /**
    * Each element must be a HashMap, or the cast throws ClassCastException. All entries are
    * validated before the single createDataBaseEntries call, so one invalid entry stops the insert
    * of the whole list. The returned list holds the same map objects the caller passed in.
    */
   public static ArrayList addJobParmTemplate(ArrayList templateParms) throws DMAPIException
   {
      if ((templateParms == null)||(templateParms.size() == 0)) { 
        throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      ArrayList insertEntries = new ArrayList();
      DM_DeviceClass dc = new DM_DeviceClass();
      for (int k=0; k<templateParms.size(); k++) {
        HashMap templateEntry = (HashMap)templateParms.get(k);
        dc.validateInsert("JOB_PARM_TEMPLATE", templateEntry);
        insertEntries.add(templateEntry);
      }

      dc.createDataBaseEntries("JOB_PARM_TEMPLATE", insertEntries, null);
      return insertEntries;
    }

    public static int removeJobParmTemplate(String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.deleteDataBaseEntries("JOB_PARM_TEMPLATE", whereClause);
    }

    /**
     * whereClause is appended after the table name exactly as given, so it has to carry its own
     * WHERE keyword; replaceDisplayViewJobType, by contrast, adds one when missing.
     */
    public static void replaceJobParmTemplate(ArrayList templateParms, String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      ArrayList SQLstatements = new ArrayList();
      String deleteStatement = "DELETE FROM JOB_PARM_TEMPLATE " + whereClause;
      // The delete is placed first in the statement list, ahead of every generated insert.
      SQLstatements.add(deleteStatement);

      // if no template parms are input, then just delete the parms matched by the where clause
      ArrayList insertEntries = new ArrayList();
      DM_DeviceClass dc = new DM_DeviceClass();
      // A null or empty list leaves only the DELETE in the batch.
      if ((templateParms != null)&&(templateParms.size() > 0)) {

        for (int k=0; k<templateParms.size(); k++) {
          HashMap templateEntry = (HashMap)templateParms.get(k);
          dc.validateInsert("JOB_PARM_TEMPLATE", templateEntry);
          insertEntries.add(templateEntry);
        }

        // createInsertStatements returns SQL text rather than executing it, which lets the inserts
        // join the delete in one processBatch call.
        ArrayList insertStatements = dc.createInsertStatements("JOB_PARM_TEMPLATE", insertEntries, null);
        for (int x=0; x<insertStatements.size(); x++) {
          SQLstatements.add((String)insertStatements.get(x));
	  }
        
      }

      // Every validateInsert call has already run by this point, so a validation failure throws
      // before any statement, including the delete, is handed to processBatch.
      dc.processBatch(SQLstatements);

    }

    /**
     * Plain pass-through read of DISPLAY_VIEW_JOB_TYPE_ASSOC.
     */
    public static ArrayList readDisplayViewJobType(ArrayList selection, String whereClause, 
     					    String sort, long maxSize) throws DMAPIException
   {
     DM_DeviceClass dc = new DM_DeviceClass();
     return dc.readDataBaseEntries("DISPLAY_VIEW_JOB_TYPE_ASSOC", selection, whereClause, sort, maxSize);

   }
   
    /**
     * Inserts one association map with no sequence argument and returns what createDataBaseEntries
     * returns for a single map.
     */
    public static HashMap addDisplayViewJobType(HashMap insertEntry) throws DMAPIException
    {
      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.createDataBaseEntries("DISPLAY_VIEW_JOB_TYPE_ASSOC", insertEntry, null);
    }

    /**
     * Validates every entry first and only then inserts the list in one call; the caller's own
     * maps come back in the returned list.
     */
    public static ArrayList addDisplayViewJobType(ArrayList jobTypeParms) throws DMAPIException
    {
      if ((jobTypeParms == null)||(jobTypeParms.size() == 0)) { 
        throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      ArrayList insertEntries = new ArrayList();
      DM_DeviceClass dc = new DM_DeviceClass();
      for (int k=0; k<jobTypeParms.size(); k++) {
        HashMap jobTypeEntry = (HashMap)jobTypeParms.get(k);
        dc.validateInsert("DISPLAY_VIEW_JOB_TYPE_ASSOC", jobTypeEntry);
        insertEntries.add(jobTypeEntry);
      }

      dc.createDataBaseEntries("DISPLAY_VIEW_JOB_TYPE_ASSOC", insertEntries, null);
      return insertEntries;
    }

    /**
     * Same null or zero-length where clause guard as the other deletes, applied to
     * DISPLAY_VIEW_JOB_TYPE_ASSOC.
     */
    public static int removeDisplayViewJobType(String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.deleteDataBaseEntries("DISPLAY_VIEW_JOB_TYPE_ASSOC", whereClause);
    }

    /**
     * Same delete-then-insert batch as replaceJobParmTemplate, except that the where clause gets a
     * WHERE prefix when it lacks one.
     */
    public static void replaceDisplayViewJobType(ArrayList jobTypeParms, String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      ArrayList SQLstatements = new ArrayList();
      // The check ignores case: "where ID=5" is kept as is, while "DISPLAY_VIEW_ID=5" becomes
      // "WHERE DISPLAY_VIEW_ID=5".
      String upperWhere = whereClause.toUpperCase();
      if (!upperWhere.startsWith("WHERE")) {
        whereClause = "WHERE " + whereClause;
      }
      String deleteStatement = "DELETE FROM DISPLAY_VIEW_JOB_TYPE_ASSOC " + whereClause;
      SQLstatements.add(deleteStatement);

      // if no job types are input, then just delete the associations matched by the where clause
      ArrayList insertEntries = new ArrayList();
      DM_DeviceClass dc = new DM_DeviceClass();
      // A null or empty list means the batch only deletes the matched associations.
      if ((jobTypeParms != null)&&(jobTypeParms.size() > 0)) {

        for (int k=0; k<jobTypeParms.size(); k++) {
          HashMap jobTypeEntry = (HashMap)jobTypeParms.get(k);
          dc.validateInsert("DISPLAY_VIEW_JOB_TYPE_ASSOC", jobTypeEntry);
          insertEntries.add(jobTypeEntry);
        }

        ArrayList insertStatements = dc.createInsertStatements("DISPLAY_VIEW_JOB_TYPE_ASSOC", insertEntries, null);
        for (int x=0; x<insertStatements.size(); x++) {
          SQLstatements.add((String)insertStatements.get(x));
	      }
        
      }

      dc.processBatch(SQLstatements);

    }

    
    
    /**
     * Returns a map from table name to that table's DISPLAY_VIEW rows, each list ordered by
     * COLUMN_NAME and read with maxSize -1. Which tables are read depends on multipleSelection:
     * exactly one name, two or more names, or none.
     */
    public static HashMap readDisplayViewData(ArrayList selection, String whereClause, 
                                         ArrayList multipleSelection, String sort, long maxSize) throws DMAPIException
    {
      HashMap returnData = new HashMap();
      DM_DeviceClass dc = new DM_DeviceClass();

      ArrayList oneTable = null;
      ArrayList tableList = null;
      String orderBy = null;

      // With exactly one table name, a single read is done and the returned map has one key. The
      // where clause gains that table's condition first.
      if ((multipleSelection != null)&&(multipleSelection.size() == 1)) {

        whereClause = andTableName(whereClause, (String)multipleSelection.get(0));
        orderBy = "ORDER BY COLUMN_NAME";
        ArrayList retValue = dc.readDataBaseEntries("DISPLAY_VIEW", selection, whereClause, orderBy, -1);
        returnData.put(multipleSelection.get(0), retValue);

        return returnData;
      } 
      else if ((multipleSelection != null)&&(multipleSelection.size() != 0)) {
        tableList = multipleSelection;
      } 
      else {
        // With a null or empty multipleSelection, the table names come from a DISTINCT TABLE_NAME
        // query under the caller's where clause, sorted by name.
        ArrayList selection2 = new ArrayList();
        selection2.add("DISTINCT TABLE_NAME");
        orderBy = "ORDER BY TABLE_NAME";
        tableList = dc.readDataBaseEntries("DISPLAY_VIEW", selection2, whereClause, orderBy, -1);
      }

      for (int x=0; x<tableList.size(); x++) {
        // caller-supplied selections are table names, database rows are maps holding TABLE_NAME
        Object tableItem = tableList.get(x);
        String oneTableName = (tableItem instanceof HashMap)
            ? (String)((HashMap)tableItem).get("TABLE_NAME") : (String)tableItem;

        // A fresh string is built for each table; reusing whereClause would stack the conditions
        // of earlier tables. Example: "WHERE VIEW_ID=3" and table T give "WHERE VIEW_ID=3 AND
        // TABLE_NAME='T'".
        String whereClause2 = andTableName(whereClause, oneTableName);
        orderBy = "ORDER BY COLUMN_NAME";
        oneTable =  dc.readDataBaseEntries("DISPLAY_VIEW", selection, whereClause2, orderBy, -1);
        // A table name repeated in the caller's list is read twice, and the second list replaces
        // the first under the same key.
        returnData.put(oneTableName, oneTable);
      }

      return returnData;
    }

    /**
     * With a null or blank clause the result is "WHERE TABLE_NAME='T'". Otherwise " AND
     * TABLE_NAME='T'" is appended, so a non-blank clause is expected to already start with WHERE.
     */
    private static String andTableName(String whereClause, String tableName)
    {
      String condition = "TABLE_NAME='" + quoteLiteral(tableName) + "'";
      if ((whereClause == null)||(whereClause.trim().length() == 0)) {
        return "WHERE " + condition;
      }
      return whereClause + " AND " + condition;
    }

    /**
     * Doubles each single quote so the name stays inside the SQL string literal: a'b becomes a''b.
     * A null name returns null, which string concatenation in andTableName renders as the text
     * null.
     */
    private static String quoteLiteral(String value)
    {
      return (value == null) ? null : value.replaceAll("'", "''");
    }

    /**
     * Inserts one DISPLAY_VIEW row as given, with no sequence argument.
     */
    public static HashMap addDisplayViewData(HashMap insertEntry) throws DMAPIException
    {
      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.createDataBaseEntries("DISPLAY_VIEW", insertEntry, null);
    }

    /**
     * Hands the whole list to createDataBaseEntries and returns its result directly.
     */
    public static ArrayList addDisplayViewData(ArrayList insertEntries) throws DMAPIException
    {
      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.createDataBaseEntries("DISPLAY_VIEW", insertEntries, null);
    }

    /**
     * Same delete guard as the other tables, applied to DISPLAY_VIEW.
     */
    public static int deleteDisplayViewData(String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.deleteDataBaseEntries("DISPLAY_VIEW", whereClause);
    }


    /**
     * Delete-then-insert batch on DISPLAY_VIEW. As in replaceJobParmTemplate, the where clause is
     * appended unchanged and so must include WHERE.
     */
    public static void replaceDisplayViewData(ArrayList tableEntries, String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      ArrayList SQLstatements = new ArrayList();
      String deleteStatement = "DELETE FROM DISPLAY_VIEW " + whereClause;
      SQLstatements.add(deleteStatement);

      // if no view columns are passed in, then all that will be done is a delete of the views
      ArrayList insertEntries = new ArrayList();
      DM_DeviceClass dc = new DM_DeviceClass();
      if ((tableEntries != null)&&(tableEntries.size() > 0)) {
      	for (int k=0; k<tableEntries.size(); k++) {
      	  HashMap tableEntry = (HashMap)tableEntries.get(k);
      	  dc.validateInsert("DISPLAY_VIEW", tableEntry);
      	  insertEntries.add(tableEntry);
      	}
      	
      	ArrayList insertStatements = dc.createInsertStatements("DISPLAY_VIEW", insertEntries, null);
      	for (int x=0; x<insertStatements.size(); x++) {
      	  SQLstatements.add((String)insertStatements.get(x));
      	}
      }
      
      dc.processBatch(SQLstatements);

    }

    /**
     * A DEVICE_CLASS_ID value must be a Long, or the cast throws ClassCastException. A key that is
     * absent and a key mapped to null are both treated as missing, so the name is then resolved.
     * Unlike createJobClass, DEVICE_CLASS_NAME stays in the map. The caller's map is returned, now
     * holding the resolved ID.
     */
    public static HashMap createInventoryTable(HashMap tableEntry) throws DMAPIException
    {
      if ((tableEntry == null) || (tableEntry.size()==0)) {
        throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      Long deviceClassID = (Long)tableEntry.get("DEVICE_CLASS_ID");

      if (deviceClassID == null) {
        String deviceClassName = (String)tableEntry.get("DEVICE_CLASS_NAME");

        if (deviceClassName == null) {
          throw new DMAPIException("DeviceClassNameRequiredForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "DEV_CLASS_INVENTORY", null);
        }

        // A result of -1 is treated as no such device class.
        long dcID = getDeviceClassID(deviceClassName);
        if (dcID == -1) {
          throw new DMAPIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        tableEntry.put("DEVICE_CLASS_ID", new Long(dcID));
      }

      DM_DeviceClass dc = new DM_DeviceClass();

      dc.validateInsert("DEV_CLASS_INVENTORY", tableEntry);

      ArrayList insertEntries = new ArrayList();
      insertEntries.add(tableEntry);
      // The single entry is wrapped in a list, so the list form of createDataBaseEntries is used,
      // and its result is not returned.
      dc.createDataBaseEntries("DEV_CLASS_INVENTORY", insertEntries, null);

      return tableEntry;
    }
    
    /**
     * Same delete guard as the other tables, applied to DEV_CLASS_INVENTORY.
     */
    public static int deleteInventoryTable(String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
                                                                                                                             
      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.deleteDataBaseEntries("DEV_CLASS_INVENTORY", whereClause);
    }

    /**
     * Plain pass-through read of DEV_CLASS_INVENTORY.
     */
    public static ArrayList readInventoryTable(ArrayList selection, String whereClause, 
      					       String sort, long maxSize) throws DMAPIException
    {
      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.readDataBaseEntries("DEV_CLASS_INVENTORY", selection, whereClause, sort, maxSize);
    }

    /**
     * Same order of checks as updateDeviceClass: the where clause first, then the set list, then
     * validateUpdate against DEV_CLASS_INVENTORY.
     */
    public static int updateInventoryTable(HashMap setList, String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      if ((setList == null)||(setList.size() == 0)) {
        throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      DM_DeviceClass dc = new DM_DeviceClass();
      dc.validateUpdate("DEV_CLASS_INVENTORY", setList);
      
      return dc.updateDataBaseEntries("DEV_CLASS_INVENTORY", setList, whereClause);
    }


    /**
     * Counts rows in JobClassView, the same view readJobClass reads. No where clause check is
     * made, so null goes straight to countDataBaseEntries.
     */
    public static long countJobClass(String whereClause) throws DMAPIException
      {
        DM_DeviceClass dc = new DM_DeviceClass();
        return dc.countDataBaseEntries("JobClassView", whereClause);
      }
    
    /**
     * Changes the caller's map in place before inserting: the resolved ID is added, the name is
     * removed, and a default results handler is filled in. The insert passes JOB_CLASS_ID_seq as
     * the sequence argument.
     */
    public static HashMap createJobClass(HashMap jobClassEntry) throws DMAPIException
    {
      if ((jobClassEntry == null) || (jobClassEntry.size()==0)) {
        throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      // check to make sure the DEVICE_CLASS_ID is actually input.  This replaces the device class name 
      // if it exists.
      boolean containsDeviceClassID = jobClassEntry.containsKey("DEVICE_CLASS_ID");

      // containsKey is used here, so a DEVICE_CLASS_ID key mapped to null skips the name lookup.
      if (!containsDeviceClassID) {
        String deviceClassName = (String)jobClassEntry.get("DEVICE_CLASS_NAME");

        if (deviceClassName == null) {
          throw new DMAPIException("DeviceClassRequiredForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "JOB_CLASS", null);
        }

        long dcID = getDeviceClassID(deviceClassName);
        if (dcID == -1) {
          throw new DMAPIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }

        jobClassEntry.put("DEVICE_CLASS_ID", new Long(dcID));
        jobClassEntry.remove("DEVICE_CLASS_NAME");
      }

      // now check for RESULTS_HANDLER
      if (!jobClassEntry.containsKey("RESULTS_HANDLER")) {
        // The default is the fully qualified class name in DefaultResultsHandler. An explicit
        // RESULTS_HANDLER key, even one mapped to null, is left as it is.
        jobClassEntry.put("RESULTS_HANDLER", DefaultResultsHandler); 
      }

      DM_DeviceClass dc = new DM_DeviceClass();

      // Validation runs after the map has been changed, so the validator sees DEVICE_CLASS_ID and
      // RESULTS_HANDLER rather than the name.
      dc.validateInsert("JOB_CLASS", jobClassEntry);

      return dc.createDataBaseEntries("JOB_CLASS", jobClassEntry, "JOB_CLASS_ID_seq");

    }

    /**
     * Same delete guard as the other tables, applied to JOB_CLASS.
     */
    public static int deleteJobClass(String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }

      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.deleteDataBaseEntries("JOB_CLASS", whereClause);
    }

    /**
     * Reads JobClassView, while create, update and delete act on the JOB_CLASS table.
     */
    public static ArrayList readJobClass(ArrayList selection, String whereClause, 
                           				      String sort, long maxSize) throws DMAPIException
    {
      DM_DeviceClass dc = new DM_DeviceClass();
      return dc.readDataBaseEntries("JobClassView", selection, whereClause, sort, maxSize);
    }

    /**
     * Same guard order as the other updates, then validateUpdate and the update on JOB_CLASS.
     */
    public static int updateJobClass(HashMap setList, String whereClause) throws DMAPIException
    {
      if ((whereClause == null)||(whereClause.length() == 0)) {
        throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      if ((setList == null)||(setList.size() == 0)) {
        throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
      }
      DM_DeviceClass dc = new DM_DeviceClass();
      dc.validateUpdate("JOB_CLASS", setList);
      return dc.updateDataBaseEntries("JOB_CLASS", setList, whereClause);
    }

   /**
    * NOTIFICATION_TYPE is checked first, so an entry missing both the type and any device class
    * reports the missing type, and no lookup query runs. Device class resolution then works as in
    * createJobClass, but no sequence argument is passed to the insert.
    */
   public static HashMap createDeviceClassNotification(HashMap dcNotificationEntry) throws DMAPIException
  {
    if ((dcNotificationEntry == null) || (dcNotificationEntry.size()==0)) {
      throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
    }

    // if NOTIFICATION_TYPE is not defined, throw exception
    boolean containsNotificationType = dcNotificationEntry.containsKey("NOTIFICATION_TYPE");
      if (!containsNotificationType) {
        throw new DMAPIException("NotificationTypeRequiredForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "DEVICE_CLASS_NOTIFICATION", null);
      }                        
    
    // check to make sure the DEVICE_CLASS_ID is actually input.  This replaces the device class name 
    // if it exists.

    boolean containsDeviceClassID = dcNotificationEntry.containsKey("DEVICE_CLASS_ID");

      if (!containsDeviceClassID) {
        String deviceClassName = (String)dcNotificationEntry.get("DEVICE_CLASS_NAME");
                                                                                                                             
        if (deviceClassName == null) {
          throw new DMAPIException("DeviceClassRequiredForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", "DEVICE_CLASS_NOTIFICATION", null);
        }
                                                                                                                             
        long dcID = getDeviceClassID(deviceClassName);
        if (dcID == -1) {
          throw new DMAPIException("DeviceClassDoesNotExist", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", deviceClassName, null);
        }
                                                                                                                             
        dcNotificationEntry.put("DEVICE_CLASS_ID", new Long(dcID));
        dcNotificationEntry.remove("DEVICE_CLASS_NAME");
      }

    DM_DeviceClass dc = new DM_DeviceClass();

    dc.validateInsert("DEVICE_CLASS_NOTIFICATION", dcNotificationEntry);

    return dc.createDataBaseEntries("DEVICE_CLASS_NOTIFICATION", dcNotificationEntry, null);

  }

  /**
   * Same delete guard as the other tables, applied to DEVICE_CLASS_NOTIFICATION.
   */
  public static int deleteDeviceClassNotification(String whereClause) throws DMAPIException
  {
    if ((whereClause == null)||(whereClause.length() == 0)) {
      throw new DMAPIException("MissingWhereClauseForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
    }
    DM_DeviceClass dc = new DM_DeviceClass();
    return dc.deleteDataBaseEntries("DEVICE_CLASS_NOTIFICATION", whereClause);

  }

  /**
   * Reads DeviceClassNotificationHandler, not the DEVICE_CLASS_NOTIFICATION table that the other
   * notification methods write to.
   */
  public static ArrayList readDeviceClassNotification(ArrayList selection, String whereClause, 
      					  String sort, long maxSize) throws DMAPIException
   {
     DM_DeviceClass dc = new DM_DeviceClass();
     return dc.readDataBaseEntries("DeviceClassNotificationHandler", selection, whereClause, sort, maxSize);
   }

  /**
   * Same guard order as the other updates, with validateUpdate against DEVICE_CLASS_NOTIFICATION
   * before the update.
   */
  public static int updateDeviceClassNotification (HashMap setList, String whereClause) throws DMAPIException
   {
     if ((whereClause == null)||(whereClause.length() == 0)) {
      throw new DMAPIException("MissingWhereClauseForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
     }
     if ((setList == null)||(setList.size() == 0)) {
      throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
     }
     DM_DeviceClass dc = new DM_DeviceClass();
     dc.validateUpdate("DEVICE_CLASS_NOTIFICATION", setList);
     return dc.updateDataBaseEntries("DEVICE_CLASS_NOTIFICATION", setList, whereClause);
   }      
  
}
