package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.twg.api.DBManagingService;
import com.syrerio.dms.twg.api.Utils;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * It represents a specific device inventory table and manages all
 * activities related to it.
 *
 * @see     com.syrerio.dms.twg.resultscollector.types.InvTableColumn#InvTableColumn
 * @see     com.syrerio.dms.twg.resultscollector.types.InvTableRow#InvTableRow
 */
public class InvTable
   extends DBManagingService
   implements DBConstants, ResultsCollectorConstants
{
   public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   private String    tableName;
   private String    deviceClassName;
   private String    deviceName;
   private long      deviceId;
   private InvTableColumn[] tableColsArray;
   private InvTableRow[] tableRowArray;

   private static final String COMPUTER_SYS_ID = "COMPUTER_SYS_ID";
   private static final String JOINED_TABLES_CFG = "joinedTables";
   private static final String TREE_MANAGED_CONFIG = "TREE_MANAGED_CONFIG";

   /**
    * Constructor
    *
    * @param tableName the table name
    * @param deviceName
    * @param deviceClassName
    *
    * @exception ResultsCollectorException
    */
   public InvTable(String tableName, String deviceClassName, String deviceName, long deviceId)
     throws ResultsCollectorException{
      this.tableName = tableName;
      this.deviceClassName = deviceClassName;
      this.deviceName = deviceName;
      this.deviceId = deviceId;

      // Columns must be loaded before rows. populateTableRows checks tableColsArray for DEVICE_ID,
      // and every InvTableRow is built from that same array. Building an InvTable runs two
      // database queries.
      tableColsArray = populateTableColumns();
      tableRowArray = populateTableRows();
   }

   /**
    * Retrieve the rows of this table.
    * @return the table rows.
    */
   public InvTableRow[] getTableRows(){
      // Returns the internal array, so changes made by the caller affect this table.
      return tableRowArray;
   }

   /**
    * Retrieve the columns of this table.
    * @return the table columns.
    */
   public InvTableColumn[] getTableColumns(){
      return tableColsArray;
   }


   /**
    * Retrieves all the inventory tables for a specific inventory category
    * for a device.
    *
    * @param scanType (Hardware, Software, etc)
    * @param deviceName the device name
    * @param deviceClassName the device class name
    * @param tableList it specifies which tables are expected to have
    *
    * @return an InvTable[] array resembling inventory tables of a device.
    *
    * @exception ResultsCollectorException if aa error occurs retrieving data.
    */
   public static InvTable[] getTableArray(String scanType, String deviceClassName, String deviceName, long deviceId, HashMap tableList)
        throws ResultsCollectorException{

      // Collects the tables named under each scan type in the bundle inventory/<deviceClassName>,
      // in order of first appearance and with no repeated table name.
      final Tracer tracer=Tracer.getTracer(InvTable.class.getName(), "getTableArray", COMP_RESULTSCOLL);//TRACE_EXIT

      String[] configTables = null;

      // configTables stays null for a null or empty tableList. This turns off the configuration
      // filter below, so every listed table is kept.
      if(tableList!=null && tableList.size()>0){
        configTables = (String[])tableList.keySet().toArray(new String[tableList.size()]);
      }

      List tableArrayList = new ArrayList();

      StringBuffer aBuffer = new StringBuffer();
      aBuffer.append("inventory");
      aBuffer.append("/").append(deviceClassName);
      tracer.debug("Scan type is :", scanType);
      // getBundle throws MissingResourceException when the device class has no bundle. getString
      // does the same for a missing TREE_MANAGED_CONFIG or scan-type key. Only "true", in any
      // letter case, turns tree filtering on.
      PropertyResourceBundle deviceClassBundle = (PropertyResourceBundle)ResourceBundle.getBundle(aBuffer.toString());

      // We check if there is any configuration table and if we must take into account
      // only its root tables (no elements).
      boolean isTreeConfigEnabled = deviceClassBundle.getString(TREE_MANAGED_CONFIG).toLowerCase().equals("true");
      String strTemp = isTreeConfigEnabled == true ? "has" : "has not";
      tracer.debug("The Device ", strTemp, " it got a Configuration tree");

      // scanType may name several scan types. Each one is looked up as its own key in the bundle.
      String[] scanTypes = Utils.convertStringToArray(scanType);
      for(int i = 0; i < scanTypes.length; i++){

         // Filtering applies only when this scan type equals "Configuration", tree config is
         // on and tableList has keys. In that case, tables that are not keys of tableList are
         // dropped.
         String[] tempTableArray = Utils.convertStringToArray(deviceClassBundle.getString(scanTypes[i]));
         for(int j=0; j<tempTableArray.length; j++){

            tracer.debug("Table ", tempTableArray[j], " added ...");

            // Configuration Tables should be added by taking into account the device class config tables
            // mechanism. If such a mechanism is on (enabled), then before adding the configuration table
            // of the operation, it will be checked if it exist in the device class configuration tree
            // or root tables.
            if(scanTypes[i].equals("Configuration") && isTreeConfigEnabled && configTables != null){

               // Adding configuration tables only if they are included in the scanReport.
               if(Utils.isKeyIncluded(configTables, tempTableArray[j])){
                  tracer.debug("The configuration table ", tempTableArray[j], " is gonna be part of the scan report!");
                  InvTable anInvTable = new InvTable(tempTableArray[j], deviceClassName, deviceName, deviceId);

                  // contains relies on equals, which compares table names only. A table listed
                  // under two scan types is kept once, but the duplicate has already queried the
                  // database.
                  if(!tableArrayList.contains(anInvTable))
                     tableArrayList.add(anInvTable);
               }
            }
            else{

               // If a device class is not enabled for configuration tables hierarchy then
               // the whole list of configuration tables it has will be taken into account
               // regardless if they are part of the device class configuration tree or not.

               InvTable anInvTable = new InvTable(tempTableArray[j], deviceClassName, deviceName, deviceId);

               if(!tableArrayList.contains(anInvTable))
                  tableArrayList.add(anInvTable);

            }
         }
      }

      tracer.exit();

      return (InvTable[])tableArrayList.toArray(new InvTable[tableArrayList.size()]);
   }

    /**
     * Retrieves the current table rows as a InvTableRow[] array.
     * @return an InvTableRow[] array.
     * @exception ResultsCollectorException it it is not possible to
     * retrieve the matching rows.
     */
    private InvTableRow[] populateTableRows()
        throws ResultsCollectorException{

       // Tables with a DEVICE_ID column are filtered on it directly. Any other table gets the
       // where-clause configured for it in inventory/joinedTables.
       final Tracer tracer=Tracer.getTracer(this, "getTableRows", COMP_RESULTSCOLL);//TRACE_EXIT

       InvTableRow[] tableRows = null;
       String selectStmt = null;

       if(isDeviceIdColumnPresent(tableColsArray)){
          HashMap whereColum = new HashMap();
          whereColum.put("DEVICE_ID", new Long(deviceId));
          selectStmt = selectAllStatement(tableName, whereColum);
       }
       else{
           selectStmt = filterSelectStatement(tableName, deviceId);
        }

        DBRequest dbRequest = new DBRequest();
        try{
           ArrayList tableRowsList = dbRequest.processSelect(selectStmt, -1L);
           tracer.debug(tableName, " contains ", new Integer(tableRowsList.size()), "  rows.");
           tableRows = new InvTableRow[tableRowsList.size()];
           for(int i = 0; i < tableRowsList.size(); i++){
              // Every row shares the table's column array, so row values follow its order, with
              // DEVICE_ID first.
              tableRows[i] = new InvTableRow((HashMap)tableRowsList.get(i), tableColsArray, deviceClassName, deviceName);
           }
        }
        catch(DMCommonException dmce){
            // Database failures reach callers only as ResultsCollectorException.
            throw new ResultsCollectorException(dmce);
        }

        tracer.exit();

        return tableRows;
    }

    /**
     * Test if there is a column called DEVICE_ID in the current table.
     * @return true if it exists; false otherwise.
     */
    private boolean isDeviceIdColumnPresent(InvTableColumn[] tableCols){

       // A null array gives false. The match is exact and case-sensitive and uses the substituted
       // name from getName, not the original database name.
       final Tracer tracer=Tracer.getTracer(this, "isDeviceIdColumnPresent", COMP_RESULTSCOLL);//TRACE_EXIT

       boolean isColumnPresent = false;

       if(tableCols != null){
         tracer.debug("Checking table:" + tableName);
         for(int i = 0, length = tableCols.length; i < length; i++){
            tracer.debug("Got column name:" + tableCols[i].getName());
            if(tableCols[i].getName().equals("DEVICE_ID")){
               isColumnPresent = true;
                break;
            }
         }
       }

       tracer.exit();

       return isColumnPresent;
    }


    /**
     * Builds the column list with DEVICE_ID at index 0 and any COMPUTER_SYS_ID column dropped,
     * other columns keeping database order. For example, A, DEVICE_ID, B, COMPUTER_SYS_ID gives
     * DEVICE_ID, A, B.
     */
    private InvTableColumn[] populateTableColumns()
        throws ResultsCollectorException{

       final Tracer tracer=Tracer.getTracer(this, "getTableColumns", COMP_RESULTSCOLL);//TRACE_EXIT

       ArrayList columnList = new ArrayList();
       ArrayList arrayList;
       try{
           arrayList = new DBRequest().getTableColumns(tableName);
       }
       catch(DMCommonException dmce){
           throw new ResultsCollectorException(dmce);
       }

       for(int i = 0; i < arrayList.size(); i++){

           HashMap rowHash = (HashMap)arrayList.get(i);
           InvTableColumn tableColumn = new InvTableColumn(rowHash);

           if(columnList == null)
               columnList = new ArrayList();

          // The column used as the computer system id is skipped.
          if(tableColumn.getName().equals(COMPUTER_SYS_ID)){ // skips this if-then-else condition
             // InvTableRow puts its own COMPUTER_SYS_ID value, built from the device class and
             // name, in place of DEVICE_ID, so a stored column of that name is not kept.
             tracer.debug("Skips the ", tableColumn.getName(), " column for ", tableName, " table.");
          }

          else
          // In some circumstances (tables without DEVICE_ID column) a select statement
          // is generated on a table_name basis. It does not include DEVICE_ID column
          // as part of columns to be selected. Anyway, to allow for inserting data into
          // database through a insert statement, all the columns must be specified as values
          // have to correspond to columns.
          if(tableColumn.getName().equals("DEVICE_ID")){

             tracer.debug("Adding column ", tableColumn.getName(), " to ", tableName, " table at first position.");

             columnList.add(0, tableColumn);
          }

          // Normal situation.
          else{
             tracer.debug("Adding column ", tableColumn.getName(), " to ", tableName, " table.");

             columnList.add(tableColumn);
          }
         }

         tracer.exit();

         return (InvTableColumn[])columnList.toArray(new InvTableColumn[columnList.size()]);
    }

    /**
     * It returns the inventory table name.
     * @return the inventory table name.
     */
    public String getName(){
       return tableName;
    }

    /**
     * Tests if this table defines a column for storing computer system id
     * related information.
     * @return true if this table defines a column for storing computer system id
     * related information. Otherwise, it returns false.
     */
    public boolean definesComputerSysId(){
       final String COMPUTERS_SYS_ID_COL = "COMPUTER_SYS_ID";
       return definesColumn(COMPUTERS_SYS_ID_COL);
    }

    /**
     * Checks if a column name is defined or not for this table.
     * @param columnName the column name
     * @return true, if the column name is define into the current table;
     * false otherwise.
     */
    public boolean definesColumn(String columnName){

        // The match is exact, case-sensitive and uses substituted column names.
        boolean found = false;
        int nCols = tableColsArray.length;
        int i = 0;
        while (!found && i<nCols){

            if (tableColsArray[i].getName().equals(columnName)){
               found = true;
            }

            i++;
        }

        return found;
    }


    /**
     * Retrieves the value of the computer system id.
     * @return the computer system id as "deviceClassName:deviceName".
     */
    public String getComputerSysId(){

        // For example, class "Phone" and name "dev1" give "Phone:dev1". This is the same format
        // InvTableRow builds. A null name appears as "null".
        StringBuffer computerSysId = new StringBuffer();
        computerSysId.append(deviceClassName);
        computerSysId.append(":").append(deviceName);

        return computerSysId.toString();
    }

    /**
     * Retrieves a reference to the column for the computer system id.
     * @return a column object (instance of InvTableColumn object).
     */
    public InvTableColumn getComputerSysIdColumn(){
        return getInvColumn(COMPUTER_SYS_ID);
    }

    /**
     * Retrieves a specific inventory column
     * @param colName the inventory column name
     * @return the column object
     */
    public InvTableColumn getInvColumn(String colName){
        // Returns the first column whose substituted name matches, or null if none does.
        int nCols = tableColsArray.length;
        int i = 0;
        InvTableColumn invColumn = null;
        while (invColumn == null && i<nCols){

            if (tableColsArray[i].getName().equals(colName)){
                invColumn = tableColsArray[i];
            }

            i++;
        }

        return invColumn;
    }


    /**
     * Creates a select statement  filtered with a whereClause based on
     * predefined rules.
     * @param tableName the table name
     * @param deviceId the device id
     * @return the select statement filtered with a where clause.
     */
    private String filterSelectStatement(String tableName, long deviceId)
        throws ResultsCollectorException{

       // The result is the unfiltered select, a space, and the clause for tableName from
       // inventory/joinedTables with $DEVICE_ID replaced by the id. For example, clause "WHERE X =
       // $DEVICE_ID" with id 42 ends in "WHERE X = 42".
       final Tracer tracer=Tracer.getTracer(InvTable.class.getName(), "getTableArray", COMP_RESULTSCOLL);//TRACE_EXIT

       String baseSelect =selectAllStatement(tableName, null);

       // Creating the full path for the configTables
       StringBuffer aBuffer = new StringBuffer();
       aBuffer.append("inventory");

       aBuffer.append("/").append(JOINED_TABLES_CFG);
       PropertyResourceBundle tempBundle = (PropertyResourceBundle)ResourceBundle.getBundle(aBuffer.toString());

       String result = baseSelect;
       Object value = null;

       // ResourceBundle.getString throws MissingResourceException when tableName has no entry.
       String substTkn = tempBundle.getString(tableName);
       if(substTkn!=null){
         substTkn = substitueToken(substTkn, "$DEVICE_ID", new Long(deviceId).toString());
         StringBuffer aBuff = new StringBuffer(baseSelect).append(" ").append(substTkn);
         result = aBuff.toString();
       }

       tracer.exit();

       return result;
    }

   /**
    * Replaces a substring toke
    *   @param word The current word where to replace a substitution token
    *   @param token The substitution token
    *   @param value The value to put in place of the token
    *
    *   @return The string with the token substituted with its value
    */
    private String substitueToken(String word, String token, String value){

        // For example, word "WHERE D = $DEVICE_ID", token "$DEVICE_ID" and value "7" give "WHERE D
        // = 7".
        int index;
        String tempString = word;
        int tknLen = token.length();

        while((index = tempString.indexOf(token)) >= 0){

           // if the token can be found then it is replaced by its value and
           // added to the return string
           StringBuffer buff = new StringBuffer();
           int totalLen = tempString.length();
           buff.append(tempString.substring(0, index));
           buff.append(value);
           buff.append(tempString.substring((index + tknLen), totalLen));
           tempString = buff.toString();
        }

        return tempString;
    }

    /**
     * Override this method to automatically check for duplicates when
     * adding an InvTable into a List.
     * @return true if obj is an InvTable with the same name; false otherwise
     */
    public boolean equals(Object obj){

        // Identity is the table name alone. Device fields, columns and rows are ignored, and
        // hashCode uses the same name, so the two stay consistent.
        boolean isEqual = false;
        if(obj instanceof InvTable)
            isEqual = ((InvTable)obj).getName().equals(getName());

        return isEqual;
    }

    /**
     * Customize hashcode with the hashcode of the inventory table name;
     * @return the hashcode of the inventory table name.
     */
    public int hashCode(){
       return getName().hashCode();
    }
}
