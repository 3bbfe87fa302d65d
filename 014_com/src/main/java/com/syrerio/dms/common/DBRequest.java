package com.syrerio.dms.common;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;

public class DBRequest implements DBConstants, Serializable, DMRASConstants
{
  private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  private final static String CLASS_NAME = "com.syrerio.dms.common.DBRequest";

  // contains the hashmap of all tables and their datatypes.
  private Hashtable tableDataTypes = new Hashtable();

  private static final String WORD_NULL = "NULL";
  private static final String exceptionMessages = "com.syrerio.dms.common.DMCommonExceptionMsgs";


  public void DBRequest()
  {
  }



  /**
   * This method is used to get the row counts from the last statement executed.
   * This is only used when executing a batch statement.
   *
   * @return int[] =>  list of the return values for the execution of each prepared
   *             statement.
   */
  private int[] badBatchRc;
  /**
   * Null until some batch on this instance fails with a BatchUpdateException.
   */
  public int[] getBadBatchRc() {
	return badBatchRc;
  }

  /**
   * This method is used a dbOp specific to the current prepared statement being
   * used that was retrieved via the getPreparedStatement methods
   * and must not be used by other prepared statements
   */
  private DBOperation dbOp_pStmt = null;

  /**
   * Each call replaces dbOp_pStmt. executeUpdate and executeBatch always use the latest one, so a
   * statement must be executed before the next getPreparedStatement call on the same instance.
   */
  public PreparedStatement getPreparedStatement(String sql) throws DMCommonException
  {
          // Generate a new db operation object
          // Use the new object to generate the prepared statement so
          // as not to mess up any previous statements that may be
          // calling executeUpdate or executeBatch.

          dbOp_pStmt = new DBOperation();

          return dbOp_pStmt.getPreparedStatement(sql);
  }

  public int executeUpdate(PreparedStatement pStmt) throws DMCommonException
  {
          int returnCode;
          if (pStmt==null) {
                  throw new DMCommonException("MissingInputPreparedStatement", exceptionMessages, null);
          }
          // Catches only the case where getPreparedStatement was never called on this instance.
          // The field is not reset after close.
          if (dbOp_pStmt==null) {
                  throw new DMCommonException("InvalidMethodOrder", exceptionMessages, null);
          }
          try {
            returnCode = dbOp_pStmt.executeUpdate(pStmt);
            // Commit only on success. The rollback covers DMCommonException only, but the finally
            // block closes the operation on every path.
            dbOp_pStmt.commit();
            return returnCode;
          } catch (DMCommonException dmce) {
                  dbOp_pStmt.rollback();
            throw dmce;
          } finally {
            dbOp_pStmt.close();
          }
  }

  public int[] executeBatch(PreparedStatement pStmt) throws DMCommonException
  {
          int[] returnCode;

          if (pStmt==null) {
                  throw new DMCommonException("MissingInputPreparedStatement", exceptionMessages, null);
          }
          if (dbOp_pStmt==null) {
                  throw new DMCommonException("InvalidMethodOrder", exceptionMessages, null);
          }
          try {
            returnCode = dbOp_pStmt.executeBatch(pStmt);
            dbOp_pStmt.commit();
            return returnCode;
          } catch (DMCommonException dmce) {
                  dbOp_pStmt.rollback();
                  Exception ne = dmce.getNestedException();
                  // Same rule as the batch path in pUpdate: badBatchRc changes only for a
                  // BatchUpdateException and keeps its old value otherwise.
                  if (ne instanceof BatchUpdateException) {
                    badBatchRc =  dbOp_pStmt.getBatchRC();
                  }
            throw dmce;
          } finally {
            dbOp_pStmt.close();
          }
  }

  /**
   * This method processes a bulk load of SQL statements(Insert, Updates, Deletes)
   * within a commit block.  It supports DB support of bulk loads of statements.
   * It returns the counts for the number of records effected by the SQL statement passed.
   * It generates an exception if the method fails.  To get the number of records in
   * the table you do select count(*)from the table manually.
   *
   * @param SQLstatements => ArrayList Contains the list of statements to be processed
   * @return int[] =>  list of the return values for the execution of each prepared
   *             statement.
   */
  public int[] processBatch(ArrayList SQLstatements) throws DMCommonException
  {
          final String mName  = "processBatch";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
            // The batch is one commit block: under auto-commit H2 (unlike Oracle) commits each statement of a batch on its own.
            int[] r = pUpdate(SQLstatements, Boolean.FALSE);
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
          return r;
  }

  /**
   * This method processes a bulk load of SQL statements(Insert, Updates, Deletes)
   * within a commit block.  It supports DB support of bulk loads of statements.
   * It returns the counts for the number of records effected by the SQL statement passed.
   * It generates an exception if the method fails.  To get the number of records in
   * the table you do select count(*)from the table manually.
   *
   * @param SQLstatements => ArrayList Contains the list of statements to be processed
   * @param autoCommit => boolean
   * @return int[] =>  list of the return values for the execution of each prepared
   *             statement.
   */
  public int[] processBatch(ArrayList SQLstatements, boolean autoCommit) throws DMCommonException
  {
          final String mName  = "processBatch";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
            // Boxed so that pUpdate can tell "not given" (null) from false.
            int[] r = pUpdate(SQLstatements, new Boolean(autoCommit));
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
         return r;
  }

  /**
   * This method processes a bulk load of SQL statements(Insert, Updates, Deletes)
   * in commit blocks of clusterNum statements each, so a long list does not run in one
   * transaction. A clusterNum of zero or less runs the whole list in one block.
   *
   * @param SQLstatements => ArrayList Contains the list of statements to be processed
   * @param clusterNum => int number of statements per commit block
   * @return int[] =>  list of the return values for the execution of each statement.
   */
  public int[] processBatch(ArrayList SQLstatements, int clusterNum) throws DMCommonException
  {
          if (SQLstatements==null || clusterNum<=0 || SQLstatements.size()<=clusterNum) {
                  return processBatch(SQLstatements);
          }
          int[] all = new int[SQLstatements.size()];
          for (int start=0; start<SQLstatements.size(); start+=clusterNum) {
                  int end = Math.min(start+clusterNum, SQLstatements.size());
                  int[] r = processBatch(new ArrayList(SQLstatements.subList(start, end)));
                  System.arraycopy(r, 0, all, start, Math.min(r.length, end-start));
          }
          return all;
  }

  /**
   * This method processes an SQL statement(Insert)
   * within a commit block.  It returns the count for the number of
   * records effected by the SQL statement passed.
   * It generates an exception if the method fails.
   *
   * @param SQLstatement => String Contains the statement to be processed
   * @return int =>  Number of records effected by the update. It should
   * be 1 for this method.
   */
  public int processInsert(String SQLstatement) throws DMCommonException
  {
          final String mName  = "processInsert";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          // Returns whatever count the statement reports. Null or empty SQL returns 0 without
          // touching the database.
          int r = pUpdate(SQLstatement);
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
          return r;
  }

  /**
   * This method processes an SQL statement(Delete)
   * within a commit block.  It returns the count for the number of
   * records effected by the SQL statement passed.
   * It generates an exception if the method fails.
   *
   * @param SQLstatement => String Contains the statement to be processed
   * @return int =>  Number of records effected by the update
   */
  public int processDelete(String SQLstatement) throws DMCommonException
  {
          final String mName  = "processDelete";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          int r = pUpdate(SQLstatement);
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
          return r;
  }

  /**
   * This method processes an SQL statement(Update)
   * within a commit block.  It returns the count for the number of
   * records effected by the SQL statement passed.
   * It generates an exception if the method fails.
   *
   * @param SQLstatement => String Contains the statement to be processed
   * @return int =>  Number of records effected by the update. It should
   * be 1 for this method.
   */
  public int processUpdate(String SQLstatement) throws DMCommonException
  {
          final String mName  = "processUpdate";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          int r = pUpdate(SQLstatement);
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
          return r;
  }

  /**
   * This method processes a select statement to simulate a row set
   * within a commit block.  It returns an Array of rows which is
   * an array of each Map of the columns in a row.
   * It generates an exception if the method fails.
   *
   * @param SQLcommand => String Contains the select statement.
   * @param maxRecords => long This parameter indicates the max number of
   * records that should be returned. If 0 it means that all the
   * records matching the SQLcommand should be returned.
   * @return ArrayList =>  Array of rows.
   */
  public ArrayList processSelect(String SQLcommand, long maxRecords) throws DMCommonException
  {
          final String mName  = "processSelect";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          ArrayList al = pQuery(SQLcommand, maxRecords);
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
          return al;
  }

  /**
   * This method retrieves the Table datatypes as a Map object.
   * It looks up in the cached object which is local to the class
   * to see if a mapping is available for the object. If it is, it
   * returns that object else does a lookup. If drop and recreate
   * of tables happens this specific cache needs to get flushed.
   * The JVM will need to be bounced if you only drop the tables without
   * doing a drop, recreate tables and this object needs to
   * get reinstantiated.
   *
   * @param tableName => String Name of the table to be looked up
   * @return HashMap =>  data types of the table. If no columns are
   * found null is returned.
   */
  public HashMap getDataTypeMap(String tableName) throws DMCommonException
  {
          final String mName  = "getDataTypeMap";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (tableName==null || tableName.length()==0) {
                  throw new DMCommonException("MissingInputForDBInfo", exceptionMessages, null);
          }
          // Cache keys are upper-cased, so "Foo" and "FOO" share one entry.
          String upTableName = tableName.toUpperCase();
          HashMap columnDataTypes = (HashMap)tableDataTypes.get(upTableName);

          // An empty map from getDBcolumns is non-null and is cached too. A table with no columns
          // at its first lookup therefore keeps returning null on this instance, since nothing in
          // this class removes entries.
          if (columnDataTypes==null) {
                  // Get info from DB
                  columnDataTypes = this.getDBcolumns(upTableName);
                  if (columnDataTypes!=null) {
                          addTableDataTypes(upTableName, columnDataTypes);
                  }
          }
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
          // Both "no columns found" and a missing table come back as null, never as an empty map.
          if (columnDataTypes==null || columnDataTypes.size()==0) return null;
          else return columnDataTypes;
  }

  /**
   * This method retrieves the Unique id from the sequence
   * specified in the argument which returns a Unique
   * Id whenever anyone accesses it.
   *
   * @param sequenceName => String
   * @return long => return value of the unique id for the sequence.
   */
  public long getUniqueID(String sequenceName) throws DMCommonException
  {
          final String mName  = "getUniqueID";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          DBOperation dbOp = new DBOperation();
          long l = dbOp.getUniqueID(sequenceName);
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
          return l;
  }

  /* This method processes a select statement, usually select
   * count(*) from xxxx and returns its results
   * within a commit block.
   * It generates an exception if the method fails.
   *
   * @param SQLstatement => String Contains the select statement.
   * @return long =>  returns the row count value.
   */

   public long processCount(String SQLstatement) throws DMCommonException
   {
          final String mName  = "processCount";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (SQLstatement==null || SQLstatement.length()==0) {
                  throw new DMCommonException("MissingInputForRead", exceptionMessages, null);
          }
          DBOperation dbOp = new DBOperation();
          try {
            dbOp.executeQuery(SQLstatement);
            ResultSet rs = dbOp.getRs();
            long value = 0;
            // Reads every row and keeps the first column of the last one. No rows gives 0, and SQL
            // NULL also reads as 0.
            while (rs.next()) {
              value = rs.getLong(1);
            }
            // Even a read is committed before close. An SQLException becomes ResultSetFailure, and
            // the exit trace is written only on success.
            dbOp.commit();
            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
            return value;
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          } finally {
            dbOp.close();
          }
  }

  /* This method processes a select statement, usually select
   * max(id) from xxxx and returns its results to dm layer,
   * The use of this method is only to be used within a non
   * transctional mode like a commit block.
   * It generates an exception if the method fails.
   *
   * @param SQLstatement => String Contains the select statement.
   * @return long =>  returns the row count value. A -1 will be returned
   *    if the query returns no rows
   */

   public long processIDRequest(String SQLstatement) throws DMCommonException
   {
          final String mName  = "processIDRequest";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (SQLstatement==null || SQLstatement.length()==0) {
                  throw new DMCommonException("MissingInputForRead", exceptionMessages, null);
          }
          DBOperation dbOp = new DBOperation();
          try {
            dbOp.executeQuery(SQLstatement);
            ResultSet rs = dbOp.getRs();
            // Starts at -1 so that a query returning no rows yields -1. An aggregate such as
            // max(id) over an empty table still returns one row holding SQL NULL, and getLong
            // reads that as 0, so the caller sees 0 rather than -1. With several rows, the first
            // column of the last row wins.
            long value = Long.valueOf(-1).longValue();
            while (rs.next()) {
              value = rs.getLong(1);
            }
            dbOp.commit();
            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
            return value;
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          } finally {
            dbOp.close();
          }
  }

  /**
   * This method runs a select whose first column holds an ID and returns the IDs
   * of all rows, in the order the rows come back.
   *
   * @param SQLstatement => String Contains the select statement.
   * @return ArrayList =>  the IDs as Long objects; empty if the query returns no rows.
   */
  public ArrayList processIdList(String SQLstatement) throws DMCommonException
  {
          final String mName  = "processIdList";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (SQLstatement==null || SQLstatement.length()==0) {
                  throw new DMCommonException("MissingInputForRead", exceptionMessages, null);
          }
          DBOperation dbOp = new DBOperation();
          try {
            dbOp.executeQuery(SQLstatement);
            ResultSet rs = dbOp.getRs();
            ArrayList ids = new ArrayList();
            while (rs.next()) {
              long id = rs.getLong(1);
              if (!rs.wasNull()) ids.add(new Long(id));
            }
            dbOp.commit();
            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
            return ids;
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          } finally {
            dbOp.close();
          }
  }

  /**
   * This method runs a select and returns the first column of its first row as a
   * String, or null if the query returns no rows.
   *
   * @param SQLstatement => String Contains the select statement.
   * @return String =>  the value, or null.
   */
  public String processStringRequest(String SQLstatement) throws DMCommonException
  {
          final String mName  = "processStringRequest";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (SQLstatement==null || SQLstatement.length()==0) {
                  throw new DMCommonException("MissingInputForRead", exceptionMessages, null);
          }
          DBOperation dbOp = new DBOperation();
          try {
            dbOp.executeQuery(SQLstatement);
            ResultSet rs = dbOp.getRs();
            String value = null;
            if (rs.next()) {
              value = rs.getString(1);
            }
            dbOp.commit();
            DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
            return value;
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          } finally {
            dbOp.close();
          }
  }

  /**
   * This method retrieves the columns metadata for a table
   *
   * @param tableName => String Name of the table to be looked up
   * @return ArrayList => Containing the meta data for each column of table
        Objects in the ArrayList are HashMaps; one for each column
        Key values for each HashMap are the Strings; "TABLE_NAME",
                        "COLUMN_NAME", "DATA_TYPE", "DATA_TYPE_NAME",
                        "MAX_SIZE", "NULL_TYPE", "COLUMN_DEFAULT", "IS_NULLABLE"
        NULL_TYPE is either  DatabaseMetaData.columnNoNulls or DatabaseMetaData.columnNullable
        Associated values are Strings for TABLE_NAME, COLUMN_NAME,
                        DATA_TYPE_NAME, and COLUMN_DEFAULT, Integers for DATA_TYPE,
                        MAX_SIZE, and NULL_TYPE.
   */
  public ArrayList getColumnMetaData(String tableName) throws DMCommonException
  {
        final String mName  = "getColumnMetaData";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (tableName==null || tableName.length()==0) {
                throw new DMCommonException("MissingInputForDBInfo", exceptionMessages, null);
          }
          ArrayList rows = new ArrayList();
          ArrayList ownerRows = new ArrayList();

        DBOperation dbOp = new DBOperation();
          try {
                String dbUser = dbOp.getDBuser();
                ResultSet rs = dbOp.getColumnMetaData(tableName);
                while ( rs.next() ) {
                        HashMap columns = new HashMap();
                        // Columns are read by position. The result set from dbOp.getColumnMetaData
                        // must keep 2 as the schema compared with dbUser, 3 table, 4 column name,
                        // 5 type code, 6 type name, 7 size, 11 null type, 13 default and 18
                        // nullable flag.
                        String tSchem = rs.getString(2);
                        String tName = rs.getString(3);
                        String columnName = rs.getString(4);
                        int dataType = rs.getInt(5);
                        String typeName = rs.getString(6);
                        int maxSize = rs.getInt(7);
                        int nullType = rs.getInt(11);
                        String defaultValue = rs.getString(13);
                        String nullable = rs.getString(18);

                        columns.put("TABLE_NAME", tName);
                        columns.put("COLUMN_NAME", columnName);
                        columns.put("DATA_TYPE", new Integer(dataType));
                        columns.put("DATA_TYPE_NAME", typeName);
                        columns.put("MAX_SIZE", new Integer(maxSize));
                        columns.put("NULL_TYPE", new Integer(nullType));
                        columns.put("COLUMN_DEFAULT", defaultValue);
                        columns.put("IS_NULLABLE", nullable);

                        rows.add(columns);
                        if(tSchem.equalsIgnoreCase(dbUser)) {
                                ownerRows.add(columns);
                        }
                }
                dbOp.commit();
                DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
                // Rows in the connecting user's schema are preferred. Only when there are none are
                // all rows returned, which can mix same-named tables from several schemas.
                if(ownerRows.size() > 0) {
                        return ownerRows;
                }
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          } finally {
            dbOp.close();
          }
        return rows;
  }

  /**
   * This method retrieves the columns for a table
   *
   * @param tableName => String Name of the table to be looked up
   * @return ArrayList => Containing the meta data for each column of table
        Objects in the ArrayList are HashMaps; one for each column
        Key values for each HashMap are the Strings; "TABLE_NAME",
                        "COLUMN_NAME", "DATA_TYPE", "DATA_TYPE_NAME",
                        "MAX_SIZE", "NULL_TYPE", "COLUMN_DEFAULT", "IS_NULLABLE"
        NULL_TYPE is either  DatabaseMetaData.columnNoNulls or DatabaseMetaData.columnNullable
        Associated values are Strings for TABLE_NAME, COLUMN_NAME,
                        DATA_TYPE_NAME, and COLUMN_DEFAULT, Integers for DATA_TYPE,
                        MAX_SIZE, and NULL_TYPE.
   */
  public ArrayList getTableColumns(String tableName) throws DMCommonException
  {
        final String mName  = "getTableColumns";
        DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (tableName==null || tableName.length()==0) {
                throw new DMCommonException("MissingInputForDBInfo", exceptionMessages, null);
          }
          ArrayList rows = new ArrayList();
          ArrayList ownerRows = new ArrayList();
          ArrayList primaryKeys = new ArrayList();
          ArrayList tempKeys = new ArrayList();

        DBOperation dbOp = new DBOperation();
          try {
                String dbUser = dbOp.getDBuser();

                /*
                 * Get PrimaryKeys Metadata so they can displayed in the result
                 * The primary keys are need to be identified first to be sure if
                 * they match the column names found later on.
                 *
                 * Primary keys can belong to tables owned by other people too.
                 */
                ResultSet rs = dbOp.getPrimaryKeysMetaData(tableName);
                while ( rs.next() ) {
                        String tSchem = rs.getString(2);
                        String columnName = rs.getString(4);
                        if(tSchem.equalsIgnoreCase(dbUser)) {
                                primaryKeys.add(columnName);
                        } else {
                                tempKeys.add(columnName);
                        }
                } // end of while primary keys

                /*
                * This handles the condition where there are no primary keys in the user's table.
                */
                if(primaryKeys.size() == 0) {
                        // If the connecting user owns no primary-key rows for this name, keys from
                        // other schemas are used instead. clone gives primaryKeys its own list.
                        primaryKeys = (ArrayList)tempKeys.clone();
                }
                // Close primary keys ResultSet
                rs.close();

                /*
                 * Get Column Metadata.
                 */
                rs = dbOp.getColumnMetaData(tableName);
                while ( rs.next() ) {
                        HashMap columns = new HashMap();
                        String tSchem = rs.getString(2);
                        String tName = rs.getString(3);
                        String columnName = rs.getString(4);
                        int dataType = rs.getInt(5);
                        String typeName = rs.getString(6);
                        int maxSize = rs.getInt(7);
                        int nullType = rs.getInt(11);
                        String defaultValue = rs.getString(13);
                        String nullable = rs.getString(18);

                        columns.put("TABLE_NAME", tName);
                        columns.put("COLUMN_NAME", columnName);
                        columns.put("DATA_TYPE", new Integer(dataType));
                        columns.put("DATA_TYPE_NAME", typeName);
                        columns.put("MAX_SIZE", new Integer(maxSize));
                        columns.put("NULL_TYPE", new Integer(nullType));
                        columns.put("COLUMN_DEFAULT", defaultValue);
                        columns.put("IS_NULLABLE", nullable);

                        /*
                         * find if it is a primary key
                         */
                        if(primaryKeys.contains(columnName)) {
                                columns.put("PRIMARY_KEY", "TRUE");
                        } else {
                                columns.put("PRIMARY_KEY", "FALSE");
                        }

                        rows.add(columns);
                        if(tSchem.equalsIgnoreCase(dbUser)) {
                                ownerRows.add(columns);
                        }
                }
                dbOp.commit();
                DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
                // Same owner-first rule as getColumnMetaData.
                if(ownerRows.size() > 0) {
                        return ownerRows;
                }
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          } finally {
            dbOp.close();
          }
        return rows;
  }

  /**
   * This method retrieves the session user's views data
   *
   * @param viewName => String Name of the view to be looked up
   * @return String => View definition
   */
  public String getViewDefinition(String viewName) throws DMCommonException
  {
          final String mName  = "getViewDefinition";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);
          if (viewName==null || viewName.length()==0) {
                throw new DMCommonException("MissingInputForDBInfo", exceptionMessages, null);
          }

          DBOperation dbOp = new DBOperation();
      String s = dbOp.getViewText(viewName);
      DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
      return s;
  }

  /**
   * This method retrieves the datetime value from DB.
   * Used to set audit information for records added/updated
   * based on DB date and time
   *
   * @return Date object
   */
  public Date getDateTime() throws DMCommonException
  {
          final String mName  = "getDateTime";
          DMRASTraceLogger.entry(CLASS_NAME, mName, COMP_DATABASE);

          DBOperation dbOp = new DBOperation();
      Date d = dbOp.getDateTime();
          DMRASTraceLogger.exit(CLASS_NAME, mName, COMP_DATABASE);
      return d;
  }



  ///////////////////////////////////////////////////////////////////
  // P R I V A T E     M E T H O D S
  ///////////////////////////////////////////////////////////////////

  /**
   * This method gets the data type of all the columns in a table
   *
   * @param tableName => String Name of the table
   * @return HashMap => all columns of the table and their data type
   * @see java.sql.Types
   */
  private HashMap getDBcolumns(String tableName) throws DMCommonException
  {
          DBOperation dbOp = new DBOperation();
          try {
                ResultSet rs = dbOp.getColumnMetaData(tableName);
                HashMap tableColumns = new HashMap();
                while ( rs.next() ) {
                        // Column names are upper-cased so callers can look them up in one case.
                        // Values are java.sql.Types codes.
                        String columnName = rs.getString(4).toUpperCase() ;
                        tableColumns.put(columnName, new Integer(rs.getInt(5)));
                }
                dbOp.commit();
                return tableColumns;
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          } finally {
            dbOp.close();
          }
  }

  /**
   * This method adds the datatypes to the table.
   *
   * @param tableName => String Name of the table
   * @param dataTypes => HashMap All the column datatypes for the table.
   * @see java.sql.Types
   */
  private synchronized void addTableDataTypes(String tableName, HashMap dataTypes) {
        // Check-then-put is made atomic by synchronized. The first map stored for a table wins,
        // and later lookups never replace it.
        if (!tableDataTypes.containsKey(tableName)) {
                tableDataTypes.put(tableName,dataTypes);
        }
  }

  /**
   * This method processes an SQL statement(Insert, Update or Delete)
   * within a commit block.  It returns the count for the number of
   * records effected by the SQL statement passed.
   * It generates an exception if the method fails.
   *
   * @param SQLstatement => String Contains the statement to be processed
   * @return int =>  Number of records effected by the update
   */
  private int pUpdate(String SQLstatement) throws DMCommonException
  {
          int returnCode;
          // Null or empty SQL skips the database entirely and returns 0.
          if (SQLstatement!=null && SQLstatement.length()!=0) {
            DBOperation dbOp = new DBOperation();
            try {
              returnCode = dbOp.executeUpdate(SQLstatement);
              dbOp.commit();
              return returnCode;
            } catch (DMCommonException dmce) {
              dbOp.rollback();
              throw dmce;
            } finally {
              dbOp.close();
            }
          }
          return 0;
  }

  /**
   * This method processes a bulk load of SQL statements(Insert, Updates, Deletes)
   * within a commit block.  It supports DB support of bulk loads of statements.
   * It returns the counts for the number of records effected by the SQL statement passed.
   * It generates an exception if the method fails.  To get the number of records in
   * the table you do select count(*)from the table manually.
   *
   * @param SQLstatements => ArrayList Contains the list of statements to be processed
   * @param autoCommit => Boolean auto commit level to use, or null to keep the current one
   * @return int[] =>  list of the return values for the execution of each prepared
   *             statement.
   */
  private int[] pUpdate(ArrayList SQLstatements, Boolean autoCommit) throws DMCommonException
  {
          int[] returnCode;
          // An empty or null list returns a one-element array holding 0, not an empty array, and
          // the database is not touched.
          int[] indReturnCode = new int[1];
          boolean origCommitLevel = false;
          boolean modifyCommitLevel = false;

          if (SQLstatements==null || SQLstatements.size()==0) {
                  return indReturnCode;
          } else {
            DBOperation   dbOp = new DBOperation();
            try {
              // The original setting is saved only when the caller chose one. modifyCommitLevel is
              // what allows the later restores to run.
              if (autoCommit!=null) {
                      origCommitLevel = dbOp.getAutoCommit();
            dbOp.setAutoCommit(autoCommit.booleanValue());
                      modifyCommitLevel = true;
              }
            // Two or more statements go through executeBatch. Exactly one goes through
            // executeUpdate, and its count is wrapped in a one-element array so both paths return
            // int[].
            if (SQLstatements.size()>1) {
              try {
                returnCode = dbOp.executeBatch(SQLstatements);
                dbOp.commit();
                if (modifyCommitLevel) dbOp.setAutoCommit(origCommitLevel);
                return returnCode;
              } catch (DMCommonException dmce) {
                dbOp.rollback();
                  Exception ne = dmce.getNestedException();
                  // badBatchRc is set only when the nested cause is a BatchUpdateException and is
                  // never cleared, so it keeps the counts of the most recent such failure.
                  if (ne instanceof BatchUpdateException) {
                    badBatchRc =  dbOp.getBatchRC();
                  }
                throw dmce;
              }
            } else {
              try {
                // Every list element must be a String. A ClassCastException is not a
                // DMCommonException, so it skips the rollback, but the finally block still
                // restores auto-commit and closes.
                int rc = dbOp.executeUpdate((String)SQLstatements.get(0));
                returnCode = new int[1];
                returnCode[0] = rc;
                dbOp.commit();
              } catch (DMCommonException dmce) {
                dbOp.rollback();
                throw dmce;
              }
              if (modifyCommitLevel) dbOp.setAutoCommit(origCommitLevel);
              return returnCode;
            }
            } finally {
              // Runs on success too, after the restore inside the try, and is the only restore on
              // the failure paths.
              if (modifyCommitLevel) dbOp.setAutoCommit(origCommitLevel);
              dbOp.close();
            }
          }
  }

  /**
   * This method processes a select statement to simulate a row set
   * within a commit block.  It returns an Array of rows which is
   * an array of each Map of the columns in a row.
   * It generates an exception if the method fails.
   *
   * @param SQLstatement => String Contains the select statement.
   * @param maxRecords => long This parameter indicates the max number of
   * records that should be returned. If 0 it means that all the
   * records matching the SQLstatement should be returned.
   * @return ArrayList =>  Array of rows.
   */
  private ArrayList pQuery(String SQLstatement, long maxRecords) throws DMCommonException
  {
          ArrayList returnArray;
          if (SQLstatement==null || SQLstatement.length()==0) {
                  // Null or empty SQL returns null rather than throwing, unlike processCount and
                  // processIDRequest.
                  return null;
          } else {
            DBOperation dbOp = new DBOperation();
            try {
              dbOp.executeQuery(SQLstatement);
              ResultSet rs = dbOp.getRs();
              returnArray = processResultSet(rs, maxRecords);
              return returnArray;
            } finally {
              // The commit runs even when reading the result set failed. If commit itself throws
              // here, that exception replaces the one from the query.
              dbOp.commit();
              dbOp.close();
            }
          }
  }

  /**
   * This method converts a result set info that can be passed to the
   * client
   *
   * @param rs => ResultSet jdbc resultset
   * @param maxRecords => long This parameter indicates the max number of
   * records that should be returned. If 0 it means that all the
   * records matching the ResultSet should be returned.
   * @return ArrayList =>  Array of rows.
   */
  public ArrayList processResultSet(ResultSet rs, long maxRecords) throws DMCommonException
  {
          ArrayList listOfRows = new ArrayList();

          try {
            ResultSetMetaData meta = rs.getMetaData();
            int numOfColumns = meta.getColumnCount();
            ArrayList listOfColumns = new ArrayList();

            for (int i=1; i<=numOfColumns;i++) {
                    String colName = meta.getColumnName(i);
                    listOfColumns.add(colName);
            }
            int count = 0;
            // rs.next() is tested before the cap, so once the cap is reached the cursor has
            // already moved one row past the last row kept. With maxRecords 2 and five rows,
            // next() runs three times and two rows are returned. Zero or any negative value means
            // no limit.
            while ((rs.next()) && (maxRecords<=0 || count<maxRecords)) {
                    HashMap columns = new HashMap();

                    for (int i=1; i<=numOfColumns; i++) {
                            Object value = null;
                            String oneColumn = (String)listOfColumns.get(i-1);
                            int dtype = meta.getColumnType(i);
                            // dtype values are java.sql.Types codes
                            switch (dtype) {
                              case Types.BIGINT:
                              // NUMERIC and DECIMAL are returned as Long, which cannot hold a
                              // fraction.
                              case Types.NUMERIC:
                              case Types.DECIMAL:
                                      long getLong = rs.getLong (i);
                                // getLong returns 0 for SQL NULL, so wasNull is what tells NULL
                                // apart from a real 0. The other numeric cases follow the same
                                // rule.
                                if (rs.wasNull ()) {
                                  value = null;
                                }
                                else { value = new Long(getLong); }
                                break;
                              case Types.INTEGER:
                              case Types.SMALLINT:
                                      int getInt = rs.getInt (i);
                                if (rs.wasNull ()) {
                                  value = null;
                                }
                                else { value = new Integer(getInt); }
                                break;
                              case Types.REAL:
                                      float getFloat = rs.getFloat (i);
                                if (rs.wasNull ()) {
                                  value = null;
                                }
                                else { value = new Float(getFloat); }
                                break;
                              case Types.FLOAT:
                              case Types.DOUBLE:
                                      double getDouble = rs.getDouble (i);
                                if (rs.wasNull ())
                                  value = null;
                                else
                                  value = new Double(getDouble);
                                break;
                              case Types.CHAR:
                              case Types.VARCHAR:
                              case Types.LONGVARCHAR:
                                      value = rs.getString(i);
                                      break;
                              case Types.BLOB:
                                      Blob blob = rs.getBlob (i);
                                      if (blob!=null) {
                                        long len = blob.length ();
                                        if (len>0) {
                                          // Blob positions start at 1. The whole value is read
                                          // into memory, and a zero-length blob becomes null just
                                          // like SQL NULL.
                                          byte[] bytes = blob.getBytes (1, (int) len);
                                          ByteArrayInputStream stream = new ByteArrayInputStream (bytes);
                                          value = stream;
                                        } else {
                      value = null;
                    }
                                      } else {
                  value = null;
                }
                                      break;
                              case Types.DATE:
                              case Types.TIME:
                              case Types.TIMESTAMP:
                                      // Date, time and timestamp columns are read as text and
                                      // parsed by createLocalDate. Any text that is not in the
                                      // form yyyy-MM-dd HH:mm:ss, with an optional fraction,
                                      // becomes null.
                                      value = rs.getString(i);
                                value = createLocalDate((String)value);
                                      break;
                              default:
                                      value = rs.getObject(i);
                                      break;
                            }
                            columns.put(oneColumn, value);
                    }
                    count++;
                    listOfRows.add(columns);
            }
          } catch (SQLException sqle) {
            throw new DMCommonException("ResultSetFailure", exceptionMessages, sqle);
          }

          return listOfRows;
  }

  /**
   * Creates a local date out of a date
   *
   * @param str =>  String
   * @return Date
   */
  private Date createLocalDate(String str) {
        if (str==null) return null;
        // A new formatter is made per call because SimpleDateFormat is not thread-safe and must
        // not be shared.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        // The text is read as GMT. For example, "2002-03-04 10:15:30.123456" loses everything from
        // the last '.' and parses as 10:15:30 GMT, so milliseconds are not kept.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = null;
        try {
                int lastPeriod = str.lastIndexOf('.');
                // A '.' at index 0 is left in place, and the parse then fails and gives null.
                if(lastPeriod > 0) {
                        str = str.substring(0,lastPeriod);
                }
                // Any parse failure is ignored and yields null, the same result as a null input.
                date = formatter.parse(str);
        } catch (Exception nfe) {
        } // ignore errors and return null
        return date;
  }

    /**
        * This method converts a Hashmap to String
        *
        * @param specialQuery =>  HashMap
        * @return String
        */
    public static String convertHashMapToString(HashMap specialQuery) {
        // Null or empty maps give null, and convertStringToHashMap gives null for null or empty
        // input, so the round trip keeps that case.
        if (specialQuery==null || specialQuery.size()==0) return null;
        String converted = null;
        ByteArrayOutputStream bs = null;
        ObjectOutputStream   os = null;
        try {
                if (specialQuery!=null && !specialQuery.isEmpty()) {
                        bs = new ByteArrayOutputStream();
                        os = new ObjectOutputStream(bs);
                        Iterator i = specialQuery.keySet().iterator();
                        while (i.hasNext()) {
                                String parmKey = (String)i.next();
                                String parmValue = (String)specialQuery.get(parmKey);
                                // A null or empty value is written as a single space because
                                // writeUTF cannot take null. convertStringToHashMap turns " " back
                                // into null, so a value that really was " " or "" also comes back
                                // as null.
                                if (parmValue==null || parmValue.length()==0) parmValue = " ";
                                os.writeUTF(parmKey);
                                os.writeUTF(parmValue);
                                os.flush();
                        }
                        BASE64Encoder encoder = new BASE64Encoder ();
            converted = encoder.encode(bs.toByteArray());
                }
        } catch (IOException ie) {
                // A failed write, e.g. a key or value over writeUTF's 65535-byte encoded limit, is
                // only printed, and the method returns null. Non-String keys or values throw
                // ClassCastException, which is not caught here.
                System.out.println("caught io exception " + ie);
        } finally {
                try {
                        if(bs != null) bs.close();
                        if(os != null) os.close();
                }catch (Exception e1) {}
        }
        return converted;
    }

    /**
        * This method converts a String to Hashmap
        *
        * @param specialQuery =>  String
        * @return HashMap
        */
    public static HashMap convertStringToHashMap(String specialQuery) {
        if (specialQuery==null || specialQuery.length()==0) return null;
        HashMap converted = new HashMap();
        byte[]             by = null;
        try {
            BASE64Decoder decoder = new BASE64Decoder ();
                by = decoder.decodeBuffer(specialQuery);
        } catch (IOException ie) {}
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try {
            bi = new ByteArrayInputStream(by);
            // Reads the stream header that ObjectOutputStream writes, so the input must come from
            // convertHashMapToString or the same key/value writeUTF layout.
            oi = new ObjectInputStream(bi);
            // read key/value pairs until the end of the stream
            while(true) {
                    String key = oi.readUTF();
                    String value = oi.readUTF();
                    // Mirrors the single-space marker written by convertHashMapToString.
                    if(value.equals(" ")) value = null;
                    converted.put(key, value);
            }
        } catch (EOFException eof) {
        } catch (IOException ie) {
        } catch (Exception eof) {
        } finally {
                try {
            if (bi != null) bi.close();
            if (oi != null) oi.close();
                } catch(IOException ie) {}
        }
        return converted;
    }
}
