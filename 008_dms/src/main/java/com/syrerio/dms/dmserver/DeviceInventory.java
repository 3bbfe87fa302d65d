/*
 * Stores inventory reported by a device in the database tables defined for its device class, by
 * turning inventory records into SQL text. updateInventoryOfDevice checks that the device is known
 * and loads the class's table and column definitions. It keeps them in the servlet's shared cache,
 * filled by getDeviceClassInventoryDefinition. With type "UPDATE" it turns each InventoryUpdate
 * into insert, delete, replace or update statements, runs them as one batch and retries updates
 * that changed no row as inserts; otherwise it rewrites each InventoryReplace table's rows table
 * by table. buildInsertString, buildUpdateString, buildDeleteString and buildWhereClause format
 * each value by its column's JDBC type, using getDateFromString for date columns and isSafeLiteral
 * for unquoted values. Tables with a DEVICE_ID column are scoped to the device ID; tables without
 * it are matched on their primary key columns alone.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.jobapi.server.JMServerInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.UnsupportedEncodingException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

/**
 *<P>Device Inventory object<br>
 *</P>
 * Package-private class used by the DMS server to store device inventory.
 */
class DeviceInventory implements DBConstants, DMRASConstants{

  static final private String copyright = "\n\n" +
  "(C) Copyright Example Systems 2000, 2002\n\n";

  /** NLS Key - Resource bundle name to be used. */
  private static final String NLS_PROPERTIES_FILE = "com.syrerio.dms.dmserver.DeviceManagementServlet";

  /** Regular Table Type - Device Class Inventory table with a DEVICE_ID column */
  private static final int REGULAR = 0;

  /** Auxiliary Table Type - Device Class Inventory table without a DEVICE_ID column */
  private static final int AUXILLARY = 1;

  /**
   * Constructor
   * 
   */
  public DeviceInventory(){
  }

  /**
   *
   * Update inventory on a specific device.
   *
   * @param pervasiveDeviceID PervasiveDeviceID of a device.
   * @param inventory Object representing inventory of a device.
   * @param inventory_type String representing inventory type.
   * @exception com.syrerio.dms.dmserver.DeviceManagementException If the inventory could not be updated.
   * 
   */
  public void updateInventoryOfDevice(
    PervasiveDeviceID pervasiveDeviceID,
    Object inventory,
    String inventory_type)
    throws DeviceManagementException {

    // The short class name is the key of the shared definition cache, while the numeric class ID
    // selects the rows of DEV_CLASS_INVENTORY when the definitions must be loaded.
    String deviceClassName = pervasiveDeviceID.getDeviceCommunicationManagerShortClassName();
    long deviceClassID = pervasiveDeviceID.getDeviceClassID();

    DBRequest dbReq = new DBRequest();
    String sql = null;
    ArrayList sqlCommands = new ArrayList();
    // Parallel to sqlCommands in the replace path: entry j is the record that produced command j,
    // or null for a delete, so the batch-failure retry can rebuild the key clause of each insert.
    ArrayList invRecords = new ArrayList();   // Used for special Auxillary table processing
    // Key clauses already queued for the current table, so a second record with the same primary
    // key in one batch is dropped instead of queued.
    ArrayList whereClauses = new ArrayList(); // Used for special Auxillary table processing
    // For each queued command, the index in inventoryDataUpdates it came from; a REPLACE record
    // adds two entries with the same index, one for its delete and one for its insert.
    ArrayList cmdIndex = new ArrayList(); // Used for Batch processing of Updates only
    Map inventoryDefCache = null;
    InventoryTableDef inventoryTableDef = null;
    InventoryDeviceClassDef inventoryDeviceClassDef = null;
    ArrayList inventoryDataReplace = null;
    ArrayList inventoryDataUpdates = null;
    int table_type = REGULAR;

    DMRASTraceLogger.entry(this, "updateInventoryOfDevice", COMP_DMSERVER, "inventory type = " + inventory_type + " Device  = " +
    pervasiveDeviceID.toString());

    // A device ID of -1 means the ID is not resolved; processing goes on only when
    // pervasiveDeviceIDExists reports the device, otherwise UNKNOWN_DEVICEID is logged and thrown.
    if (pervasiveDeviceID.getDeviceID() == -1 ) {
      DMRASTraceLogger.debug(this, "updateInventoryOfDevice", COMP_DMSERVER, "PervasiveDeviceID DeviceID is not known");
      if (!(DeviceManagementServerServlet.getDeviceManagementAPIWrapper().pervasiveDeviceIDExists(pervasiveDeviceID))) {
        DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "DeviceInventory",  "UNKNOWN_DEVICEID", pervasiveDeviceID.toString() );
        throw new DeviceManagementException("UNKNOWN_DEVICEID",NLS_PROPERTIES_FILE, pervasiveDeviceID.toString(), null);
      }
    }

    // Select the inventory data list by inventory type
    if (inventory_type.equals("REPLACE"))
      inventoryDataReplace =(ArrayList) inventory;
    else
      inventoryDataUpdates =(ArrayList) inventory;

    try {
      // Cache Target Device Class Table Definition
      inventoryDefCache = DeviceManagementServerServlet.getInventoryDefinitionCache();
      // Lookup, database load and put all happen under the cache's lock, so concurrent requests
      // for the same device class do not load and store the definitions twice.
      synchronized(inventoryDefCache) {
        inventoryDeviceClassDef = (InventoryDeviceClassDef) inventoryDefCache.get(deviceClassName);
        if (inventoryDeviceClassDef == null) { // Cache Definition for this Device Class
          DMRASTraceLogger.debug(this, "updateInventoryOfDevice", COMP_DMSERVER, "Caching Inventory table info for Device Class = " + deviceClassName);
          // Returns null when DEV_CLASS_INVENTORY has no rows for the class; the exception thrown
          // for that case is caught by the catch below and rethrown under DMS_SERVEREXCEPTION_PARM
          // with its message.
          inventoryDeviceClassDef = getDeviceClassInventoryDefinition(deviceClassName, deviceClassID, dbReq);
          if (inventoryDeviceClassDef == null) {
            DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "updateInventoryOfDevice", "DMS_INVTABLES_NOT_FOUND", deviceClassName);
            throw new DeviceManagementException("DMS_INVTABLES_NOT_FOUND",NLS_PROPERTIES_FILE, deviceClassName, null);
          }
          inventoryDefCache.put(deviceClassName, inventoryDeviceClassDef); // Cache Inventory definition
        }
      }
    }
    catch (Exception e) {
      DMRASTraceLogger.exception(this, "updateInventoryOfDevice", COMP_DMSERVER, e);
      throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM",NLS_PROPERTIES_FILE, e.getMessage(), null);
    }

    if (inventory_type.equals("UPDATE")) {
      try {
        int pos;
        // Holds one entry per record that became a real UPDATE statement; records that fall back
        // to INSERT are not counted, which decides the auto-commit choice below.
        ArrayList updateCommands = new ArrayList();
        for (int i=0; i< inventoryDataUpdates.size(); i++) {
          InventoryUpdate inventoryUpdate = (InventoryUpdate) inventoryDataUpdates.get(i);
          String table_name = inventoryUpdate.getTableName();
          // Only the part before the first "#" names the table definition, e.g. "SOFTWARE#2" is
          // processed as "SOFTWARE"; a "#" at position 0 is kept because pos must be greater than
          // 0.
          pos = table_name.indexOf("#");
          if (pos > 0) // remove table suffix for processing
            table_name = table_name.substring(0, pos);

          // The lookup is upper-cased, so it finds only definitions stored under upper-case table
          // names; an unknown table aborts the whole request before any statement runs.
          inventoryTableDef = inventoryDeviceClassDef.get(table_name.toUpperCase()) ;
          if (inventoryTableDef == null) {
            DMRASTraceLogger.debug(262144L, this, "updateInventoryOfDevice", COMP_DMSERVER, "Unknown inventory table name - " + table_name + "Dc = " + deviceClassName);
            DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "updateInventoryOfDevice", "DMS_UNKNOWN_INVENTORY_TABLE", deviceClassName, table_name);
            throw new DeviceManagementException("DMS_UNKNOWN_INVENTORY_TABLE",NLS_PROPERTIES_FILE, deviceClassName, table_name, null);
          }
          table_type = REGULAR;
          // The table type comes only from whether the table's column definitions include
          // DEVICE_ID; it decides whether DEVICE_ID is inserted and added to where clauses.
          if (inventoryTableDef.get("DEVICE_ID") == null) { // This could be an Auxillary Table
            table_type = AUXILLARY;
          }
          DMRASTraceLogger.debug(this, "updateInventoryOfDevice", COMP_DMSERVER, "update records in table - " + table_name +
            " for device - " + pervasiveDeviceID.toString() + "  type = " + table_type);

          if (inventoryUpdate.getType().equals("INSERT")) {
            HashMap inv_record = inventoryUpdate.getValueClause();
            sql = buildInsertString( table_name ,table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
            sqlCommands.add(sql); // Add to batch for processing
            cmdIndex.add(new Integer(i));
          }
          else if (inventoryUpdate.getType().equals("DELETE")) {
            HashMap inv_record = inventoryUpdate.getWhereClause();
            sql = buildDeleteString(table_name, table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
            sqlCommands.add(sql);
            cmdIndex.add(new Integer(i));
          }
          else if (inventoryUpdate.getType().equals("REPLACE")) {
            HashMap inv_record = inventoryUpdate.getWhereClause();
            sql = buildDeleteString(table_name, table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
            sqlCommands.add(sql);
            cmdIndex.add(new Integer(i));
            inv_record = inventoryUpdate.getValueClause();
            sql = buildInsertString(table_name ,table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
            sqlCommands.add(sql); // Add to batch for processing
            cmdIndex.add(new Integer(i));
          }
          else if (inventoryUpdate.getType().equals("UPDATE")) {
            HashMap inv_record = inventoryUpdate.getValueClause();
            sql = buildUpdateString(table_name,pervasiveDeviceID, inv_record, inventoryTableDef);
            // buildUpdateString returns null when no non-key column could be set; the record is
            // switched to INSERT so the result check below reports it as an insert.
            if (sql == null) { // Nothing to set, so make it an insert
              inventoryUpdate.setType("INSERT");
              sql = buildInsertString( table_name ,table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
              sqlCommands.add(sql); // Add to batch for processing
              cmdIndex.add(new Integer(i));
            }
            else {
              updateCommands.add("UPDATE");
              inv_record = inventoryUpdate.getValueClause();
              // The where clause is built from the value clause, so the primary key columns
              // present among the values pick the row to update.
              sql = sql + " " + buildWhereClause(table_name, table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
              sqlCommands.add(sql); // Add to batch for processing
              cmdIndex.add(new Integer(i));
            }
          }
        } // End of inventory loop

        // Now flush the remaining sql commands
        if (sqlCommands.size() > 0) {
          int[] results;
          // True only when every record produced a real UPDATE statement, e.g. 3 records and 3
          // update commands; the extra true argument is the auto-commit setting named in the trace
          // message.
          if (updateCommands.size() == inventoryDataUpdates.size()) {
            DMRASTraceLogger.debug(this, "updateInventoryOfDevice", COMP_DMSERVER, "setting auto commit to true for inventory batch processing");
            results = dbReq.processBatch(sqlCommands, true);
          }
          else
            results = dbReq.processBatch(sqlCommands);

          // results has one entry per queued command in sqlCommands order, so cmdIndex maps it
          // back to its record; a zero is treated as a statement that changed no row.
          for (int iii=0; iii<results.length; iii++) {
            if (results[iii] == 0) {
              String cmd = (String) sqlCommands.get(iii);
              int index = ((Integer) cmdIndex.get(iii)).intValue();
              InventoryUpdate inventoryUpdate = (InventoryUpdate) inventoryDataUpdates.get(index);
              if (inventoryUpdate.getType().equals("INSERT")) {
                Object msg_parms[]={pervasiveDeviceID.toString(), inventoryUpdate.getTableName(), cmd};
                DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "updateInventoryOfDevice",  "DMS_INVENTORYINSERT_FAILED", msg_parms);
              }
              else if (inventoryUpdate.getType().equals("DELETE")) {
                Object msg_parms[]={pervasiveDeviceID.toString(), inventoryUpdate.getTableName(), cmd};
                DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "updateInventoryOfDevice",  "DMS_INVENTORYDELETE_FAILED", msg_parms);
              }
              else if (inventoryUpdate.getType().equals("REPLACE")) {
                // A zero for the delete half of a replace is normal when no earlier row existed,
                // so only the insert half is reported.
                if ( cmd.startsWith("INSERT") ) { // only log error for insert not delete
                  Object msg_parms[]={pervasiveDeviceID.toString(), inventoryUpdate.getTableName(), cmd};
                  DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "updateInventoryOfDevice",  "DMS_INVENTORYREPLACE_FAILED", msg_parms);
                }
              }
              else { // UPDATE failed
                // An UPDATE that matched no row is retried alone as an INSERT of the same values;
                // a failure of that insert is logged, not thrown, so later results are still
                // checked.
                DMRASTraceLogger.debug(this, "updateInventoryOfDevice", COMP_DMSERVER, "Update failed. Try inserting instead");
                HashMap inv_record = inventoryUpdate.getValueClause();
                // Here the name is upper-cased before the "#" suffix is removed, giving the same
                // definition key as the lookup in the first loop.
                String table_name = inventoryUpdate.getTableName().toUpperCase();
                pos = table_name.indexOf("#");
                if (pos > 0) // remove table suffix for processing
                  table_name = table_name.substring(0, pos);

                inventoryTableDef = inventoryDeviceClassDef.get(table_name);
                table_type = REGULAR;
                if (inventoryTableDef.get("DEVICE_ID") == null) { // This could be an Auxillary Table
                  table_type = AUXILLARY;
                }
                sql = buildInsertString( table_name ,table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
                try {
                  dbReq.processInsert(sql);
                }
                catch (DMCommonException se) {
                  // The logged command is the original UPDATE statement, not the insert that
                  // failed.
                  Object msg_parms[]={pervasiveDeviceID.toString(), table_name, (String) sqlCommands.get(iii)};
                  DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "updateInventoryOfDevice",  "DMS_INVENTORYUPDATE_FAILED", msg_parms);
                }
              } // Retry UPDATE as INSERT
            } // Batch invalid
          } // Check all the results
        } // Final Batch

      } // End try
      catch (DMCommonException de) {
        // SQL layer failures are reported under DMS_SQLEXCEPTION_PARM, all other exceptions under
        // DMS_SERVEREXCEPTION_PARM.
        DMRASTraceLogger.exception(this, "updateInventoryOfDevice", COMP_DMSERVER, de);
        throw new DeviceManagementException("DMS_SQLEXCEPTION_PARM",NLS_PROPERTIES_FILE, de.getMessage(), null);
      }
      catch (Exception e) {
        DMRASTraceLogger.exception(this, "updateInventoryOfDevice", COMP_DMSERVER, e);
        throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM",NLS_PROPERTIES_FILE, e.getMessage(), null);
      }

      DMRASTraceLogger.exit(this, "updateInventoryOfDevice", COMP_DMSERVER);
      // The UPDATE path ends here, so the replace path below always starts with empty sqlCommands,
      // invRecords and whereClauses.
      return;
    }

    // Process REPLACE for all remaining Inventory Objects
    try {
      // Reached for every type other than "UPDATE"; when the type was not "REPLACE" the list is
      // null, the loop throws, and the catch at the end reports it as DMS_SERVEREXCEPTION_PARM.
      for (int iii = 0; iii < inventoryDataReplace.size(); iii ++) {
        InventoryReplace inventoryTableObj = (InventoryReplace) inventoryDataReplace.get(iii);
        String table_name = inventoryTableObj.getTableName();

        // The table name is looked up as given, with no upper-casing or "#" suffix removal, unlike
        // the UPDATE path.
        inventoryTableDef = inventoryDeviceClassDef.get(table_name) ;
        if (inventoryTableDef == null) {
          DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "updateInventoryOfDevice", "DMS_UNKNOWN_INVENTORY_TABLE", deviceClassName, table_name);
          throw new DeviceManagementException("DMS_UNKNOWN_INVENTORY_TABLE",NLS_PROPERTIES_FILE, deviceClassName, table_name, null);
        }

        table_type = REGULAR;
        if (inventoryTableDef.get("DEVICE_ID") == null) { // This could be an Auxillary Table
          table_type = AUXILLARY;
        }
        DMRASTraceLogger.debug(this, "updateInventoryOfDevice", COMP_DMSERVER, "Replace records in table - " + table_name +
          " for device - " + pervasiveDeviceID.toString() + " type = " + table_type);

        // For device-scoped tables all of the device's current rows are removed first, but the
        // delete is queued only when the count shows rows exist.
        if (table_type == REGULAR) {
          // Remove current records
          sql = "select count(*) from " + table_name + " WHERE DEVICE_ID = " +
          pervasiveDeviceID.getDeviceID();
          long count = dbReq.processCount(sql);

          if ( count > 0) {
            sql = "delete from " + table_name + " WHERE DEVICE_ID = " +
            pervasiveDeviceID.getDeviceID();
            sqlCommands.add(sql);
            // The null placeholder keeps invRecords aligned with sqlCommands for the delete
            // command.
            invRecords.add(null);
          }
        }

        // Add the new Records
        ArrayList inv_list = inventoryTableObj.getTableData();
        for (int i=0; i< inv_list.size(); i++){
          HashMap inv_record = (HashMap) inv_list.get(i);

          // For Auxillary tables, skip records equal to an earlier one
          if (table_type == AUXILLARY && i != inv_list.indexOf(inv_record)) {
            continue;
          }

          sql = buildInsertString( table_name ,table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
          String whereClause = buildWhereClause(table_name, table_type, pervasiveDeviceID, inv_record, inventoryTableDef);
          // A record whose primary key clause matches one already queued for this table is skipped
          // and logged at information severity; the first record with that key wins.
          if (whereClauses.contains(whereClause)) {
            DMRASTraceLogger.debug(262144L, this, "updateInventoryOfDevice", COMP_DMSERVER, "Inventory insert record ignored. Duplicate primary key in inv rec - " + whereClause);
            DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_INFORMATION, this, "updateInventoryOfDevice", "DMS_INVENTORYDUPLICATE_RECORD", table_name, whereClause);
            continue;
          }
          if (table_type == AUXILLARY) {
            // An identical insert text already queued for an auxiliary table is dropped without a
            // message.
            if (sqlCommands.contains(sql)) // Remove duplicate records
              continue;

            // Determine if there is a record in the database already that matches
            // the primary keys
            String count_sql = "select count(*) from " + table_name + whereClause;
            long count = dbReq.processCount(count_sql);

            if ( count > 0) { // there are records
               continue;
            }
          }
          sqlCommands.add(sql);
          invRecords.add(inv_record);
          whereClauses.add(whereClause);
        }  // End of per table inventory records
        // Process the transaction if we have records to processs
        if (sqlCommands.size() > 0) {
          try {
            dbReq.processBatch(sqlCommands);
            sqlCommands.clear();
            invRecords.clear();
            whereClauses.clear();
          }
          catch (DMCommonException de) {
            // Only auxiliary tables recover from a failed batch; for device-scoped tables the
            // error ends the request.
            if (table_type == AUXILLARY) {
              // On a BatchUpdateException, insert the records one by one
              // if they are not already in the table; otherwise rethrow.
              java.lang.Exception e = de.getNestedException();
              if (e instanceof BatchUpdateException) {
                DMRASTraceLogger.debug(this, "updateInventoryOfDevice", COMP_DMSERVER,
                  "DeviceInventory BatchUpdate exception - " + de.getMessage());

                dbReq.getBadBatchRc();
                // Waits one second before retrying the inserts one by one; sleep is static, so it
                // pauses the current thread.
                Thread.currentThread().sleep(1000); // Sleep for one second
                for (int j=0; j < sqlCommands.size(); j++) {
                  String cmd = (String) sqlCommands.get(j);
                  // Deletes are skipped in the retry, which also keeps the null entries in
                  // invRecords from being used.
                  if (cmd.startsWith("DELETE") || cmd.startsWith("delete"))
                    continue;

                  // invRecords.get(j) is the record that built command j, so the count checks that
                  // exact primary key.
                  sql = "select count(*) from " + table_name + buildWhereClause(table_name, table_type, pervasiveDeviceID, (HashMap) invRecords.get(j), inventoryTableDef);
                  long count = dbReq.processCount(sql);
                  // An insert runs only when no row with the same key exists yet; if processInsert
                  // throws, the outer catch ends the request.
                  if ( count <= 0) {
                     dbReq.processInsert(cmd);
                  }
                }
                sqlCommands.clear();
                invRecords.clear();
                whereClauses.clear();
              } // Batch Update exception
              else {
                // Any batch error other than a nested BatchUpdateException is passed on to the
                // outer catch.
                throw de;
              }
            } // Auxillary table type
            else {
              throw de;
            }
          } // Batch exception
        } // Batch Command found
      }
    }
    catch (DMCommonException de) {
      DMRASTraceLogger.exception(this, "updateInventoryOfDevice", COMP_DMSERVER, de);
      throw new DeviceManagementException("DMS_SQLEXCEPTION_PARM",NLS_PROPERTIES_FILE, de.getMessage(), null);
    }
    catch (Exception e) {
      DMRASTraceLogger.exception(this, "updateInventoryOfDevice", COMP_DMSERVER, e);
      throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM",NLS_PROPERTIES_FILE, e.getMessage(), null);
    }
    // Reached only when every table's batch finished or was recovered.
    DMRASTraceLogger.exit(this, "updateInventoryOfDevice", COMP_DMSERVER);
  }

  /**
   *
   * Method used to retrieve the Device Class Inventory Definitions
   *
   * @param deviceClassName String name of Device Class to retrieve definitions for.
   * @param deviceClassID long ID of Device Class to retrieve definitions for.
   * @param dbReq DBRequest object.
   * @exception com.syrerio.dms.common.DMCommonException If error.
   * @exception java.sql.SQLException If error.
   * 
   */
  public InventoryDeviceClassDef getDeviceClassInventoryDefinition(
    String deviceClassName,
    long deviceClassID,
    DBRequest dbReq)
    throws DMCommonException,SQLException {

    InventoryDeviceClassDef inv_dc_def = new InventoryDeviceClassDef(deviceClassName);
    ArrayList list;
    String sql;
    HashMap  rec;
    ArrayList table_names = new ArrayList();
    ArrayList table_types = new ArrayList();

    // Nothing in the definition is cached here; the caller stores the result in the shared cache.
    DMRASTraceLogger.exit(this, "getDeviceClassInventoryDefinition", COMP_DMSERVER);

    // DISTINCT applies to the pair of columns, so one table name listed with two types yields two
    // rows and is processed twice.
    sql = "select DISTINCT TABLE_NAME, TYPE from DEV_CLASS_INVENTORY WHERE DEVICE_CLASS_ID = " + deviceClassID;
    list = dbReq.processSelect(sql,-1);

    for (int i=0; i< list.size(); i++){
      rec = (HashMap) list.get(i);
      table_names.add( (String) rec.get("TABLE_NAME") );
      table_types.add( (String) rec.get("TYPE") );
      DMRASTraceLogger.debug(this, "getDeviceClassInventoryDefinition", COMP_DMSERVER, "DeviceClass Inventory table name = " +
        (String) rec.get("TABLE_NAME") );
    }

    // A null result tells the caller the device class has no inventory tables, which it reports as
    // DMS_INVTABLES_NOT_FOUND.
    if (table_names.size() == 0) { // No definitions were found for DeviceClass
      DMRASTraceLogger.exit(this, "getDeviceClassInventoryDefinition", COMP_DMSERVER, "null");
      return null;
    }

    for (int j=0; j<table_names.size(); j++) {
      // Column metadata for one table, one record per column, read by the keys COLUMN_NAME,
      // DATA_TYPE, DATA_TYPE_NAME, MAX_SIZE and PRIMARY_KEY.
      list = dbReq.getTableColumns( (String) table_names.get(j) );
      InventoryTableDef table_def = new InventoryTableDef( (String)table_names.get(j), (String)table_types.get(j));
      for (int ii=0; ii<list.size(); ii++){
        rec = (HashMap) list.get(ii);
        InventoryColumnDef col_def = new InventoryColumnDef();
        col_def.setColumnName( (String) rec.get("COLUMN_NAME") );
        // DATA_TYPE is the java.sql.Types code that the switch statements in the build methods use
        // to choose between unquoted, date and quoted text formatting.
        col_def.setColumnDataType( (Integer) rec.get("DATA_TYPE") );
        col_def.setColumnType( (String) rec.get("DATA_TYPE_NAME") );
        // The maximum size is the byte limit that buildInsertString and buildUpdateString truncate
        // text values to.
        col_def.setMaxLength( ((Integer) rec.get("MAX_SIZE")).longValue() );
        String isPrimary = (String) rec.get("PRIMARY_KEY");
        // Only the string "TRUE", in any case, marks a key column; key columns form where clauses
        // and are left out of UPDATE SET lists.
        if (isPrimary != null && isPrimary.toUpperCase().equals("TRUE")) {
          col_def.setIsPrimary(true);
        }
        table_def.put(col_def.getColumnName(), col_def);
      }
      // Tables are stored under the names exactly as DEV_CLASS_INVENTORY returned them.
      inv_dc_def.put((String)table_names.get(j), table_def);
    }
    DMRASTraceLogger.exit(this, "getDeviceClassInventoryDefinition", COMP_DMSERVER);
    return inv_dc_def;
  }

  /**
   * Method to build Insert string
   *
   *
   * @param table_name String name of table.
   * @param table_type int type of table.
   * @param pervasiveDeviceID PervasiveDeviceID of device.
   * @param inv_record HashMap record to build insert for.
   * @param inventoryTableDef InventoryTableDef table definition.
   * 
   */

  private String buildInsertString(String table_name, int table_type, PervasiveDeviceID pervasiveDeviceID, HashMap inv_record, InventoryTableDef inventoryTableDef) {

    String column_value,column_name;
    StringBuffer column_buffer = new StringBuffer(100);
    StringBuffer values_buffer = new StringBuffer(100);
    // Device-scoped tables always start with DEVICE_ID and the device's numeric ID, so a record
    // with no usable column still yields "INSERT INTO T (DEVICE_ID) VALUES(7)".
    if (table_type == REGULAR) {
      column_buffer.append("INSERT INTO ").append(table_name).append(" (DEVICE_ID,");
      values_buffer.append(" VALUES(" ).append(new Long(pervasiveDeviceID.getDeviceID()).toString()).append(",");
    }
    else {
      column_buffer.append("INSERT INTO ").append(table_name).append(" (");
      values_buffer.append(" VALUES(" );
    }
    // HashMap order decides the column order; the column and value lists stay aligned because each
    // column and its value are appended in the same step.
    Iterator column_itr = inv_record.entrySet().iterator();
    while (column_itr.hasNext() ) {
      Map.Entry entry = (Map.Entry) column_itr.next();
      column_name  = (String)entry.getKey();
      column_value = (String)entry.getValue();
      // A null value drops the column; an empty string is kept for text columns but dropped for
      // numeric and binary columns below.
      if (column_value == null) { // Missing value, do not include in query
        continue;
      }

      InventoryColumnDef inventoryColumnDef = inventoryTableDef.get(column_name.toUpperCase());
      if (inventoryColumnDef != null) {
        int columnDataType = inventoryColumnDef.getColumnDataType();
        switch (columnDataType) {
          case  Types.BIGINT :
          case  Types.INTEGER :
          case  Types.TINYINT :
          case  Types.SMALLINT :
          case  Types.DECIMAL :
          case  Types.NUMERIC :
          case  Types.BIT :
          case  Types.DOUBLE :
          case  Types.FLOAT :
          case  Types.REAL :
          case  Types.LONGVARBINARY :
          case  Types.VARBINARY :
          case  Types.BINARY :
              // These values are written without quotes, so a value that is empty or fails
              // isSafeLiteral drops the whole column, e.g. "1,000" is omitted because of the
              // comma.
              if (column_value.equals("") || !isSafeLiteral(column_value))
                  continue;
              column_buffer.append(column_name);
              values_buffer.append(column_value);
              break;

          case  Types.DATE :
          case  Types.TIME :
          case  Types.TIMESTAMP :
            try {
              // A value no date pattern can parse drops the column instead of failing the insert.
              String formatted_date = getDateFromString(column_value, columnDataType);
              column_buffer.append(column_name);
              values_buffer.append(formatted_date);
            }
            catch (ParseException p) {
              DMRASTraceLogger.debug(262144L, this, "buildInsertString", COMP_DMSERVER,"ParseException - DATE could not be parsed as date, ignoring - column_name = " + column_name + " column_value = " +column_value +  " " + p);
              continue;
            }
            break;

          default :
            column_buffer.append(column_name);
            // The limit is compared against the UTF-8 byte length, not the character count.
            int max = (int) inventoryColumnDef.getMaxLength();
            int number_of_bytes = 0;
            try {
              number_of_bytes = column_value.getBytes("UTF-8").length;
            }
            catch (UnsupportedEncodingException uec) {
              // UTF-8 not supported, use the default encoding
              number_of_bytes = column_value.getBytes().length;
            }
            if (number_of_bytes > max) {
              // Adjust value to not exceed max length for column - back up one char at a time
              StringBuffer stb = new StringBuffer();
              stb.append(table_name).append("/").append(column_name).append(" exceeds max length of ").append(max).append(".");
              stb.append(" Size of data passed is ").append(number_of_bytes).append(" bytes").append(".");
              stb.append(" It is truncated.");
              DMRASTraceLogger.debug(262144L, this, "buildInsertString", COMP_DMSERVER, stb.toString()); 
              Object msg_parms[] = {new StringBuffer().append(table_name).append(":").append(column_name).toString(),
              new Integer(number_of_bytes),
              new Integer(max)};
              DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "buildInsertString",  "INVALID_INVENTORY_COLUMN_LENGTH", msg_parms);
              logMessage(pervasiveDeviceID,"INVALID_INVENTORY_COLUMN_LENGTH", msg_parms);
              // Characters are removed from the end until the bytes fit, e.g. max 5 and "héllo!"
              // (7 bytes): "héllo" is 6 bytes, then "héll" is 5 and is kept.
              int len = column_value.length()-1;
              while (number_of_bytes > max) {
                column_value = column_value.substring(0,len);
                len--;
                try {
                  number_of_bytes = column_value.getBytes("UTF-8").length;
                }
                catch (UnsupportedEncodingException uec) {
                  // UTF-8 not supported, use the default encoding
                  number_of_bytes = column_value.getBytes().length;
                }
              }
            }
            // Quotes are adjusted after truncation, so the escaped text can be longer than the
            // byte limit checked above.
            column_value = DeviceManagementServerServlet.adjustSingleQuote(column_value);
            values_buffer.append("'").append(column_value).append("'");
            break;
        }
        // The separator is added whenever more entries follow, even if they are later skipped,
        // which can leave a trailing comma that is trimmed below.
        if (column_itr.hasNext()) {
          column_buffer.append(",");
          values_buffer.append(",");
        }
      }
      else { // Unknown column
        // Columns missing from the table definition are left out and reported, so one unknown
        // field does not fail the record.
        DMRASTraceLogger.debug(262144L, this, "buildInsertString", COMP_DMSERVER, "Unknown column name passed by plug-in = " + column_name);
        DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "buildUpdateString",  "DMS_UNKNOWN_COLUMN_NAME",  table_name,column_name);
        // Ignore this
      }
    }
    String column_str = column_buffer.toString();
    // Removes the separator left after the last included column; an auxiliary table with no usable
    // column yields "INSERT INTO T () VALUES()".
    if ( column_str.endsWith(",")) {
      column_str = column_str.substring(0, column_str.length()-1);
    }
    column_str = column_str + ") ";

    String values_str = values_buffer.toString();
    if ( values_str.endsWith(",")) {
      values_str = values_str.substring(0, values_str.length()-1);
    }
    values_str = values_str + ")";
    DMRASTraceLogger.debug(1048576L, this, "buildInsertString", COMP_DMSERVER, column_str + values_str);

    return column_str + values_str;
  }

  /**
   * Method to build Delete Sql string.
   *
   * @param table_name String name of table.
   * @param table_type int type of table.
   * @param pervasiveDeviceID PervasiveDeviceID of device.
   * @param inv_record HashMap record to build delete for.
   * @param inventoryTableDef InventoryTableDef table definition.
   * 
   */

  public String buildDeleteString(String table_name, int table_type, PervasiveDeviceID pervasiveDeviceID, HashMap inv_record, InventoryTableDef inventoryTableDef) {

    StringBuffer column_buffer = new StringBuffer(100);
    // The delete has the same scope as buildWhereClause; for a device-scoped table an empty record
    // gives "DELETE FROM T WHERE DEVICE_ID = 7", which removes all of the device's rows.
    column_buffer.append("DELETE FROM ").append(table_name).append(buildWhereClause(table_name, table_type, pervasiveDeviceID, inv_record, inventoryTableDef) );

    DMRASTraceLogger.debug(1048576L, this, "buildDeleteString", COMP_DMSERVER, column_buffer.toString());

    return column_buffer.toString();
  }

  /**
   * Method to build Update string.
   *
   * @param table_name String name of table.
   * @param pervasiveDeviceID PervasiveDeviceID of device.
   * @param inv_record HashMap record to build insert for.
   * @param inventoryTableDef InventoryTableDef table definition.
   * 
   */

  public String buildUpdateString(String table_name, PervasiveDeviceID pervasiveDeviceID, HashMap inv_record, InventoryTableDef inventoryTableDef) {

    String column_value,column_name;
    StringBuffer column_buffer = new StringBuffer(100);
    column_buffer.append("UPDATE ").append(table_name).append(" SET ");
    // Kept to detect below whether any column was appended.
    String initial_str = column_buffer.toString();

    Iterator column_itr = inv_record.entrySet().iterator();
    while (column_itr.hasNext() ) {
      Map.Entry entry = (Map.Entry) column_itr.next();
      column_name  = (String)entry.getKey();
      column_value = (String)entry.getValue();
      if (column_value == null) { // Missing value, do not include in query
        continue;
      }
      InventoryColumnDef inventoryColumnDef = inventoryTableDef.get(column_name.toUpperCase());
      // Primary key columns are left out of SET because the caller appends a where clause built
      // from them; DEVICE_ID is never set here.
      if (inventoryColumnDef != null && !inventoryColumnDef.getIsPrimary()) { // Do not set primary keys
        int columnDataType = inventoryColumnDef.getColumnDataType();
        switch (columnDataType) {
          case  Types.BIGINT :      
          case  Types.INTEGER :      
          case  Types.TINYINT :      
          case  Types.SMALLINT :      
          case  Types.DECIMAL :      
          case  Types.NUMERIC:      
          case  Types.BIT :     
          case  Types.DOUBLE :
          case  Types.FLOAT :
          case  Types.REAL :
          case  Types.LONGVARBINARY :
          case  Types.VARBINARY :
          case  Types.BINARY :
              if (column_value.equals("") || !isSafeLiteral(column_value))
                  continue;
              column_buffer.append(column_name).append("=");
              column_buffer.append(column_value);
              break;

          case  Types.DATE :
          case  Types.TIME :
          case  Types.TIMESTAMP :
              try {
                String formatted_date = getDateFromString(column_value, columnDataType);
                column_buffer.append(column_name).append("=");
                column_buffer.append(formatted_date);
              }
              catch (ParseException p) {
                DMRASTraceLogger.debug(262144L, this, "buildUpdateString", COMP_DMSERVER,"ParseException - DATE could not be parsed as date, ignoring - column_name = " + column_name + " column_value = " +column_value);
                continue;
              }
              break;

          default :
            column_buffer.append(column_name).append("=");
            int max = (int) inventoryColumnDef.getMaxLength();
            int number_of_bytes = 0;
            try {
              number_of_bytes = column_value.getBytes("UTF-8").length;
            }
            catch (UnsupportedEncodingException uec) {
              // UTF-8 not supported, use the default encoding
              number_of_bytes = column_value.getBytes().length;
            }
            if (number_of_bytes > max) {
              // Adjust value to not exceed max length for column - back up one char at a time
              StringBuffer stb = new StringBuffer();
              stb.append(table_name).append("/").append(column_name).append(" exceeds max length of ").append(max).append(".");
              stb.append(" Size of data passed is ").append(number_of_bytes).append(" bytes").append(".");
              stb.append(" It is truncated.");
              DMRASTraceLogger.debug(262144L, this, "buildUpdateString", COMP_DMSERVER, stb.toString()); 
              Object msg_parms[] = {new StringBuffer().append(table_name).append(":").append(column_name).toString(),
              new Integer(number_of_bytes),
              new Integer(max)};
              DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "buildUpdateString",  "INVALID_INVENTORY_COLUMN_LENGTH", msg_parms);
              logMessage(pervasiveDeviceID, "INVALID_INVENTORY_COLUMN_LENGTH", msg_parms);
              int len = column_value.length()-1;
              while (number_of_bytes > max) {
                column_value = column_value.substring(0,len);
                len--;
                try {
                  number_of_bytes = column_value.getBytes("UTF-8").length;
                }
                catch (UnsupportedEncodingException uec) {
                  // UTF-8 not supported, use the default encoding
                  number_of_bytes = column_value.getBytes().length;
                }
              }
            }
            column_value = DeviceManagementServerServlet.adjustSingleQuote(column_value);
            column_buffer.append("'").append(column_value).append("'");
            break;
        }
        if (column_itr.hasNext()) {
          column_buffer.append(",");
        }
      }
      else { // Unknown column
        // Key columns are skipped silently; only columns missing from the definition are reported.
        if (inventoryColumnDef == null) {
          DMRASTraceLogger.debug(262144L, this, "buildUpdateString", COMP_DMSERVER, "Unknown column name passed by plug-in = " + column_name);
          DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "buildUpdateString",  "DMS_UNKNOWN_COLUMN_NAME",  table_name,column_name);
        }
        // Ignore this
      }
    }
    // Now check if a value clause was built
    String s= column_buffer.toString();
    // A null result means nothing could be set, and the caller then turns the record into an
    // INSERT.
    if (s.equals(initial_str)) {
      DMRASTraceLogger.debug(1048576L, this, "buildUpdateString", COMP_DMSERVER, "null");
      return null;
    }
    // Removes a separator left when the last entries were skipped, e.g. "UPDATE T SET A='x',"
    // becomes "UPDATE T SET A='x'".
    if ( s.endsWith(",")) {
      s = s.substring(0, s.length()-1);
    }
    DMRASTraceLogger.debug(1048576L, this, "buildUpdateString", COMP_DMSERVER, s);

    return s;
  }

  /**
   * Method to build WHERE clause string.
   *
   * @param table_name String name of table.
   * @param table_type int type of table.
   * @param pervasiveDeviceID PervasiveDeviceID of device.
   * @param inv_record HashMap record to build where clause for.
   * @param inventoryTableDef InventoryTableDef table definition.
   * 
   */

  public String buildWhereClause(String table_name, int table_type, PervasiveDeviceID pervasiveDeviceID, HashMap inv_record, InventoryTableDef inventoryTableDef) {

    String column_value,column_name;
    StringBuffer column_buffer = new StringBuffer(100);
    // Device-scoped tables always filter on the device ID; auxiliary tables rely only on the key
    // columns that follow.
    if (table_type == REGULAR) {
      column_buffer.append(" WHERE DEVICE_ID = " ).append(pervasiveDeviceID.getDeviceID());
    }
    else {
      column_buffer.append(" WHERE ");
    }
    // With no record, a device-scoped table gets " WHERE DEVICE_ID = 7" and an auxiliary table
    // gets " WHERE " with nothing after it.
    if (inv_record == null || inv_record.size() == 0) {
      DMRASTraceLogger.debug(1048576L, this, "buildWhereClause", COMP_DMSERVER,column_buffer.toString());
      return column_buffer.toString();
    }
    // The AND joining the device filter to the keys is added only for device-scoped tables.
    if (table_type == REGULAR) {
      column_buffer.append(" AND ");
    }
    Iterator column_itr = inv_record.entrySet().iterator();
    while (column_itr.hasNext() ) {
      Map.Entry entry = (Map.Entry) column_itr.next();
      column_name  = (String)entry.getKey();
      column_value = (String)entry.getValue();
      if (column_value == null) { // Missing value, do not include in query
        continue;
      }
      InventoryColumnDef inventoryColumnDef = inventoryTableDef.get(column_name.toUpperCase());
      // Only primary key columns take part, so non-key values in the record do not narrow the
      // match.
      if (inventoryColumnDef != null && inventoryColumnDef.getIsPrimary()) { // Must be a primary key for where clause
        int columnDataType = inventoryColumnDef.getColumnDataType();
        switch (columnDataType) {
          case  Types.BIGINT :      
          case  Types.INTEGER :      
          case  Types.TINYINT :      
          case  Types.SMALLINT :      
          case  Types.DECIMAL :      
          case  Types.NUMERIC:      
          case  Types.BIT :     
          case  Types.DOUBLE :
          case  Types.FLOAT :
          case  Types.REAL :
          case  Types.LONGVARBINARY :
          case  Types.VARBINARY :
          case  Types.BINARY :
              if (column_value.equals("") || !isSafeLiteral(column_value))
                  continue;
              column_buffer.append(column_name).append("=");
              column_buffer.append(column_value);
              break;

          case  Types.DATE :
          case  Types.TIME :
          case  Types.TIMESTAMP :          
              try {
                String formatted_date = getDateFromString(column_value, columnDataType);
                column_buffer.append(column_name).append("=");
                column_buffer.append(formatted_date);
              }
              catch (ParseException p) {
                DMRASTraceLogger.debug(262144L, this, "buildWhereClause", COMP_DMSERVER,"ParseException - DATE could not be parsed as date, ignoring - column_name = " + column_name + " column_value = " +column_value +  " " + p);
                continue;
              }
              break;
              
          default :
            column_buffer.append(column_name).append("=");
            // Text keys are quoted but not truncated here, unlike in the insert and update
            // builders.
            column_value = DeviceManagementServerServlet.adjustSingleQuote(column_value);
            column_buffer.append("'").append(column_value).append("'");
            break;
        }
        if (column_itr.hasNext()) {
          column_buffer.append(" AND ");
        }
      }
      else if (inventoryColumnDef == null || inventoryColumnDef.getIsPrimary()) {
        DMRASTraceLogger.debug(262144L, this, "buildWhereClause", COMP_DMSERVER, "Unknown column name passed by plug-in = " + column_name);
        DeviceManagementServerServlet.getMessageLogger().message(MSG_SEVERITY_ERROR, this, "buildWhereClause",  "DMS_UNKNOWN_COLUMN_NAME",  table_name,column_name);
        // Ignore this
      }
    }
    String s = column_buffer.toString();
    // Removes a dangling "AND " (four characters), e.g. " WHERE DEVICE_ID = 7 AND " when no key
    // column was usable becomes " WHERE DEVICE_ID = 7 ".
    if ( s.endsWith("AND ")) {
      s = s.substring(0, s.length()-4);
    }

    DMRASTraceLogger.debug(1048576L, this, "buildWhereClause", COMP_DMSERVER, s);

    return s;
  }

  /**
   * Method to build a valid timestmap from string.
   *
   * @param column_value String value to parse.
   * @param columnDataType int SQL type of the column.
   * 
   */


  public String getDateFromString(String column_value, int columnDataType) throws ParseException{

   // The patterns are tried in this order and the first one that parses wins.
   String[] formats = {
        "yyyy-MM-dd-HH.mm.ss.S",
        "yyyy-MM-dd'T'HH:mm:ssz",
        "yyyy-MM-dd'T'HH:mm:ss",        
        "EEE MMM dd hh:mm:ss z yyyy",
        "EEE MMM dd hh:mm:ss yyyy",
        "MMM dd hh:mm:ss z yyyy",
        "yyyy/MM/dd hh:mm:ss",        
        "yyyy-MM-dd'T'HH:mmz"
      };
      String temp_value;
        // Adjust to be a valid date if needed
        // Strip off ending "Z" - assume it means GMT (-0000)
        if(column_value.endsWith("Z")) {
          // A trailing "Z" is rewritten as the numeric zone "-0000", which the "z" pattern letter
          // accepts when parsing.
          column_value = column_value.substring(0,column_value.length()-1);
          column_value = column_value.concat("-0000");
        } else if ( ( column_value.length() > 5 ) &&
                    ( column_value.charAt(column_value.length()-3) == ':') &&
                    ( (column_value.charAt(column_value.length()-6) == '-') ||
                      (column_value.charAt(column_value.length()-6) == '+') ) ) {
            // Strip off last colon from time
            temp_value = column_value.substring(0,column_value.length()-3);
            // Removes the colon from a numeric zone such as "+01:00", giving "+0100".
            temp_value = temp_value.concat(column_value.substring(column_value.length()-2));
            column_value = temp_value;
        } else if ( ( column_value.length() > 4 ) &&
                    ( (column_value.charAt(column_value.length()-3) == '-') || 
                     (column_value.charAt(column_value.length()-3) == '+') ) 
                    ) {
            // A zone with hours only, such as "+01", is padded to "+0100".
            column_value = column_value.concat("00");
        }
       
      Date d2 = null;
      boolean worked = false;
      ParseException pexcp = null;

      for (int i=0;i< formats.length; i++) {
        try { 
          // DateFormat.parse(String) does not have to consume the whole text, so an earlier
          // pattern that matches a prefix of the value wins over a later, fuller one.
          DateFormat df = new SimpleDateFormat(formats[i]);
          d2 = df.parse(column_value);
          worked = true;
          break;
        } catch (ParseException p) {
          pexcp = p;
        }
      }
      if (!worked) {
        // When no pattern matches, the message and offset of the last pattern's failure are
        // reported, and the callers then drop the column.
        throw new ParseException(pexcp.getMessage(),pexcp.getErrorOffset() );
      }
      // The parsed instant is written in GMT, e.g. "2001-02-03T04:05:06+01:00" becomes "+0100", is
      // parsed by the second pattern and gives "{ts '2001-02-03 03:05:06'}".
      long millis = d2.getTime();
      DateFormat df;

      // Each result is a JDBC escape literal ({d}, {t} or {ts}) that the builders insert unquoted.
      if (columnDataType == java.sql.Types.DATE) {
        df = new SimpleDateFormat("yyyy-MM-dd");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        java.sql.Date sqlDate = new java.sql.Date(millis);
        return "{d '" + df.format(sqlDate) + "'}";
      }
      else if (columnDataType == java.sql.Types.TIME) {        
        df = new SimpleDateFormat("HH:mm:ss");        
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        java.sql.Time sqlTime = new java.sql.Time(millis);
        return "{t '" + df.format(sqlTime) + "'}";
      }
      // else type is timestamp
      df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");        
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      java.sql.Timestamp sqlTimestamp = new java.sql.Timestamp(millis);
      return "{ts '" + df.format(sqlTimestamp) + "'}";    

  }

  /**
   * Returns false for any "--" or any character other than a letter, digit, '.', '+' or '-';
   * "-12.5" and "1e+3" pass, while "1,000" and "a b" fail; an empty string passes, so callers test
   * for it separately.
   */
  private static boolean isSafeLiteral(String value) {
    if (value.indexOf("--") >= 0)
      return false;
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '.' && c != '+' && c != '-')
        return false;
    }
    return true;
  }

  /**
   * Adds a message to the log of the job currently linked to the device, so column truncations are
   * visible with that device's job.
   */
  void logMessage(PervasiveDeviceID pervasiveDeviceID, String message_key, Object msg_parms[]) {
    JobAPIWrapper jobAPIWrapper = DeviceManagementServerServlet.getJobAPIWrapper();
    DeviceJob deviceJob = null;
    deviceJob = jobAPIWrapper.getJobForDevice(pervasiveDeviceID, -1);
    // Without a job for the device the message goes only to the trace; the error was already sent
    // to the servlet's message logger by the caller.
    if (deviceJob == null) {
      DMRASTraceLogger.debug(1048576L, this, "logMessage", COMP_DMSERVER, "deviceJob not found for " + pervasiveDeviceID + " Could not log message - " + message_key);
      return;
    }
    jobAPIWrapper.logMessage(pervasiveDeviceID, deviceJob, JMServerInterface.MESSAGE_LOGGED, message_key, msg_parms);
  }
}
