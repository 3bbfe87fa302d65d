/*
 * Maps Java collections to SQL text and runs it through DBRequest, as a base for create, read,
 * update, delete, count and ID lookups. Callers pass a table name plus HashMaps keyed by column
 * name. getDataTypeMap supplies each column's java.sql.Types code, from a DBTableUtil table
 * object, the static tableDataTypes cache or database metadata. formatValue, matchPattern and
 * translateDataItem use that code to render each value as a literal, and the create* methods join
 * those literals into statements. The public entry points run one statement or a batch. Static
 * state (seqList, the type cache, the transaction settings) is shared by all instances, while
 * qualifyColumnNames is per instance.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DBTable;
import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.DMSClassLoader;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Implementing DBConstants and DMRASConstants makes their constants usable without qualification
 * here and in every subclass, which inherits all of the statement helpers below.
 */
public abstract class DM_Object implements DBConstants, DMRASConstants {

	public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	private static final String copyrightText = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	// Constants
	
	private static final int chunkSize = 10;					// number of values per IN list
	/**
	 * processIn compares this against the character length of its whole StringBuffer, not against
	 * a byte count, after appending each value.
	 */
	private static final int maxDataBytes = 62000;				// limit on data size of the IN lists
	/**
	 * Base name of the resource bundle the constructor loads through a DMSClassLoader, with the
	 * default locale.
	 */
	private static String TRANSACTION_FILE = "Transaction";
	/**
	 * Shared by every instance and left at -1 until the constructor loads the bundle; afterwards
	 * it is at least 1000, with 10000 used for a missing, blank, unparsable or too small setting.
	 */
	static int largeNumOfTargetDevices = -1;
	/**
	 * Also -1 until loaded; afterwards it is at least 50, with 500 used for a missing, blank,
	 * unparsable or too small setting.
	 */
	static int devicesPerTransaction = -1;
	/**
	 * Becomes true only after the bundle has loaded, so each new instance tries again to read the
	 * settings until one load succeeds.
	 */
	static boolean readTransactionFile = false;
	
	// Object variables
	private static final String className = "com.syrerio.dms.dmapi.DM_Object";
	/**
	 * Maps a sequence name passed as nextID to the column that receives the generated ID;
	 * modifyInsertHashMap reads it, so "DEVICE_ID_seq" writes into DEVICE_ID.
	 */
	private static Hashtable seqList = new Hashtable();
	private static final Object LOCK;
	static 
	{
		seqList.put("DEVICE_ID_seq","DEVICE_ID");
		seqList.put("DEVICE_CLASS_ID_seq","DEVICE_CLASS_ID");
		seqList.put("SW_ID_seq","SW_ID");
		seqList.put("DMS_ID_seq","DMS_ID");
		seqList.put("QUERY_ID_seq","QUERY_ID");
		seqList.put("JOB_ID_seq","JOB_ID");
		seqList.put("JOB_QUERY_ID_seq","JOB_QUERY_ID");
		seqList.put("JOB_CLASS_ID_seq","JOB_CLASS_ID");
		seqList.put("NOTIFICATION_ID_seq","NOTIFICATION_ID");
		
		LOCK = new Object();
	}
	/**
	 * Cache keyed by the upper-cased table name, holding a HashMap from column name to an Integer
	 * java.sql.Types code; only addTableDataTypes writes it, and the first map stored for a table
	 * stays.
	 */
	private static Hashtable tableDataTypes = new Hashtable();
	/**
	 * When true, matchPattern and processIn write each column as tableName.key, for example
	 * DEVICE.DEVICE_ID.
	 */
	private boolean qualifyColumnNames = false;					// whether to add qualifier to column names for where clauses
	/**
	 * When this is null, validateInsert and validateUpdate fall back to a fresh DM_Validate, and
	 * the other validate methods do nothing.
	 */
	private ValidateInterface validationClass = null;			// Optional class processing to validate inputs
	
	/**
	 * Loads the two transaction settings once per class rather than once per object. Each setting
	 * is parsed in its own try block, so a bad value for one does not reset the other.
	 */
	public DM_Object() 
	{	
		
		if (!readTransactionFile) {	
			PropertyResourceBundle configBundle = null;
			try {
				// If the bundle cannot be found, the outer catch returns before
				// readTransactionFile is set, and both settings keep their current values (-1 on
				// first use).
				configBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle(
					TRANSACTION_FILE, Locale.getDefault(), new DMSClassLoader());
					
				try {
					// A missing key makes getString throw, and the catch below then falls back to
					// 10000; a non-numeric value fails in the Integer constructor and also lands
					// there.
					String largeNumValue = configBundle.getString("LargeNumOfTargetDevices");
					if ((largeNumValue != null) && (largeNumValue.length() > 0)) {
						largeNumOfTargetDevices = new Integer(largeNumValue).intValue();
					}
					else {
						largeNumOfTargetDevices = 10000;
					}
					// Values under 1000 are logged as a warning and replaced; for example
					// LargeNumOfTargetDevices=800 logs the warning and then stores 10000.
					if (largeNumOfTargetDevices < 1000) {
						DMRASLoggers.warningMsg(className, "constructor", 
						"InvalidNumOfTargetDevices", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Integer(largeNumOfTargetDevices)); 
						largeNumOfTargetDevices = 10000;
					}
				}
				catch (Exception x) {
					largeNumOfTargetDevices = 10000;
				}
				
				try {
					// Parsed the same way as the previous setting, with a floor of 50 and a
					// default of 500; DevicesPerTransaction=20 logs a warning and stores 500.
					String devicesValue = configBundle.getString("DevicesPerTransaction");
					if ((devicesValue != null) && (devicesValue.length() > 0)) {
						devicesPerTransaction = new Integer(devicesValue).intValue();
					}
					else {
						devicesPerTransaction = 500;
					}
					
					if (devicesPerTransaction < 50) {
						DMRASLoggers.warningMsg(className, "constructor", 
						"InvalidDevicesPerTransaction", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", new Integer(devicesPerTransaction)); 
						devicesPerTransaction = 500;
					}
				}
				catch (Exception x) {
					devicesPerTransaction = 500;
				}
				
			}
			catch(Exception ex) {
				// no transaction file available; keep the current values and try again next time
				return;
			}
		
			// Reached only when the bundle loaded, even if both settings fell back to defaults, so
			// later constructions skip the whole read.
			readTransactionFile = true;
		}
		
	}
	
	// This can be implemented by the application to validate inputs
	public void setValidationClass(ValidateInterface vClass) {
		// A validator set here stays in place until replaced; passing null brings back the
		// DM_Validate fallback for inserts and updates.
		validationClass = vClass;
	}
	
	/**
	 * Derives the validator class name from the runtime class, so an object of class com.x.Foo
	 * loads com.x.Foo_Validate through Class.forName and its no-argument constructor. The new
	 * instance is stored in validationClass and also returned. If loading or instantiation fails,
	 * the stack trace is printed and the value set before is returned, which may be null. A class
	 * that does not implement ValidateInterface causes a ClassCastException, which is not caught
	 * here.
	 */
	public ValidateInterface getValidationClass() {
		Class me = this.getClass();
		
		String myName = me.getName();
		String validationClassName = myName.trim() + "_Validate";
		
		try {
			Class newClass = Class.forName(validationClassName);
			validationClass = (ValidateInterface) newClass.newInstance();
		}
	    catch (ClassNotFoundException ex) {
	        ex.printStackTrace();
	    }
	    catch (InstantiationException ex) {
	        ex.printStackTrace();
	    }
	    catch (IllegalAccessException ex) {
	        ex.printStackTrace();
	    } 
		
		return validationClass;
	}
	
	/**
	 * Returns -1 without querying for a null or empty name. The name is embedded as a quoted
	 * literal after adjustSingleQuote doubles its quotes, and dbProcessIDRequest turns the
	 * single-column result into a long.
	 */
	public static long getDeviceClassID(String deviceClassName) throws DMAPIException 
	{
		
		if ((deviceClassName == null) || (deviceClassName.length() == 0)) return -1;
			
		String SQLstatement = "SELECT DEVICE_CLASS_ID FROM DEVICE_CLASS WHERE DEVICE_CLASS_NAME= '" + adjustSingleQuote(deviceClassName) + "'";
	
		return dbProcessIDRequest(SQLstatement);
		
	}
	
	/**
	 * The -1 sentinel passes straight through, so a failed getDeviceID can be chained into this
	 * method without a query.
	 */
	public static long getDeviceClassID(long deviceID) throws DMAPIException 
	{
		
		if (deviceID == -1) return -1;
				
		String SQLstatement = "SELECT DEVICE_CLASS_ID FROM DEVICE WHERE DEVICE_ID= " + deviceID;
	
		return dbProcessIDRequest(SQLstatement);
		
	}
	
	
	/**
	 * The device is identified by name and class name together in DeviceIDView; both are required,
	 * and a null or empty value for either gives -1.
	 */
	public static long getDeviceID(String deviceName, String deviceClassName) throws DMAPIException
	{
		if ((deviceName == null) || (deviceClassName == null)) return -1;
		if ((deviceName.length() == 0) || (deviceClassName.length() == 0)) return -1;
		
		String SQLstatement = "SELECT DEVICE_ID FROM DeviceIDView WHERE DEVICE_NAME= '" + adjustSingleQuote(deviceName) + "' AND " +
		"DEVICE_CLASS_NAME" + "= '" + adjustSingleQuote(deviceClassName) + "'";
		
		return dbProcessIDRequest(SQLstatement);
	}
	
	/**
	 * Returns the DEVICE_CLASS_NAME of the first row, or null when the ID is -1 or no row matches.
	 */
	public static String getDeviceClassName(long deviceClassID) throws DMAPIException 
	{
		
		if (deviceClassID == -1) return null;
			
		String SQLstatement = "SELECT DEVICE_CLASS_NAME FROM DEVICE_CLASS WHERE DEVICE_CLASS_ID= " + deviceClassID;
	
		ArrayList results = dbProcessSelect(SQLstatement,-1);
		
		if ((results != null) && (results.size() > 0)) {
			HashMap hm = (HashMap) results.get(0);
			return(String) hm.get("DEVICE_CLASS_NAME");
		}
			
		return null;
		
	}
	
	/**
	 * Same pattern as getDeviceClassName, but it resolves through DeviceView by device ID and is
	 * an instance method.
	 */
	public String getDeviceClassNameForDevice(long deviceID) throws DMAPIException
	{
		if (deviceID == -1) return null;
			
		String SQLstatement = "SELECT DEVICE_CLASS_NAME FROM DeviceView WHERE DEVICE_ID= " + deviceID;
	
		ArrayList results = dbProcessSelect(SQLstatement,-1);
		
		if ((results != null) && (results.size() > 0)) {
			HashMap hm = (HashMap) results.get(0);
			return(String) hm.get("DEVICE_CLASS_NAME");
		}
			
		return null;
	}
	
	/**
	 * Builds one parameterized INSERT that covers every column in the table's type map except
	 * LAST_MODIFIED. It then binds each row map into that single PreparedStatement and adds it to
	 * the batch. A column missing from a row is bound as SQL NULL, so rows need not carry every
	 * key. The returned array holds executeBatch's result for each row, in input order.
	 */
	public static int[] insertPreparedStatements(String tableName, ArrayList insertEntries) throws DMAPIException {
	    if ((tableName == null) || (tableName.length() == 0))
	        throw new DMAPIException("MissingResourceForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

	    if ((insertEntries == null) || (insertEntries.size() == 0))
	        throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);

		// The DM_API object is discarded at once, so only the work done while constructing it has
		// any effect here.
		new DM_API();
        HashMap columnDataTypes = getDataTypeMap(tableName);
        
        if ((columnDataTypes == null) || (columnDataTypes.size() <= 0))
            throw new DMAPIException("MissingDataTypes", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, null);

        ArrayList columnList = new ArrayList();
        // The keySet order is captured once in columnList, which fixes both the column order in
        // the SQL text and the parameter positions bound later, so the two stay aligned.
        Set hs = columnDataTypes.keySet();
        Iterator I1 = hs.iterator();
        while (I1.hasNext()) {
            String columnName = (String) I1.next();
            // LAST_MODIFIED is left out of both the column list and the bound parameters, so any
            // value a row holds for it is never written by this method.
            if (!columnName.equals("LAST_MODIFIED"))
            columnList.add(columnName);
			try
			{
				DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
					"name of columnn: " + columnName);
			}
			catch(Exception ex)
			{
			}            
        }
        
        String insertStatement = "INSERT INTO " + tableName + " (";
        String valueStatement = ") VALUES (";
        for(int x=0; x<columnList.size(); x++) {
			String column = (String) columnList.get(x);
			
            if (!column.equals("LAST_MODIFIED")) {
	            if (x > 0) {
	            	insertStatement = insertStatement + "," ;
	            	valueStatement = valueStatement + "," ;
	            }
	            insertStatement = insertStatement + (String) columnList.get(x);
	            valueStatement = valueStatement + " ?";
	        }
        }
        // With columns A and B in table T, the text becomes "INSERT INTO T (A,B) VALUES ( ?, ?)".
        insertStatement = insertStatement + valueStatement + ")";

		try
		{
			DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
				"Insert statment looks as follows: " + insertStatement);
		}
		catch(Exception ex)
		{
		}            
        
        try {
            DBRequest dbRequest = new DBRequest();
            PreparedStatement ps = dbRequest.getPreparedStatement(insertStatement);
            
	        for(int x=0; x<insertEntries.size(); x++) {
	            HashMap hm = (HashMap) insertEntries.get(x);

                for(int y=0; y<columnList.size(); y++) {
                	// JDBC parameter indexes start at 1, so the column at list position y is bound
                	// at index y+1.
                	int z = y+1;
                	String colName = (String) columnList.get(y);
						try
						{
							DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
								"Creating insert row: " + x + " part: " + y + " and that is column: " + colName);
						}
						catch(Exception ex)
						{
						}            
                	Object value = hm.get(colName);
                	// Every column in columnList came from this same map, so this lookup finds an
                	// entry unless the map holds a null type code for that column.
                	Integer dtype = (Integer) columnDataTypes.get(colName);
                	
                	if (dtype == null)
                	{
							DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
								"Creating insert row; datatype was null, we are throwing an exception " );
                		throw new DMAPIException("MissingDataType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", colName, tableName, null);
                	}

					int dataType = dtype.intValue();
					
					// A null value is bound as SQL NULL using the column's own type code, which
					// some drivers require to choose the parameter type.
					if (value == null) {
						DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
							"Creating insert row; Value was null" );
                		ps.setNull(z, dataType);
					}

					else if (dataType == Types.DECIMAL || dataType == Types.DOUBLE || dataType == Types.BIGINT || dataType == Types.FLOAT 
                		|| dataType == Types.INTEGER || dataType == Types.NUMERIC || dataType == Types.REAL || dataType == Types.SMALLINT
                		|| dataType == Types.TINYINT)
                	{
						DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
							"Creating insert row; numeric " + value.toString() );
                		ps.setObject(z, value); 
                	}
                	else if (dataType == Types.VARCHAR || dataType == Types.CHAR || dataType == Types.LONGVARCHAR) 
                	{
						DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
							"Creating insert row; longvarchar " + value.toString() );
                		ps.setString(z, value.toString());
                	}
                	else if (dataType == Types.TIMESTAMP || dataType == Types.TIME || dataType == Types.DATE) 
                	{
                        // DATE, TIME and TIMESTAMP columns all receive a Timestamp built from the
                        // value's millisecond time. The value must be a java.util.Date; any other
                        // type raises a ClassCastException, which neither catch below handles.
                        Timestamp ts = new Timestamp(((Date) value).getTime());
                        ps.setTimestamp(z, ts);
						DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
							"Creating insert row; date " + value.toString() );
                	}
                	else if (dataType == Types.BLOB || dataType == Types.VARBINARY) 
                	{
	                	// The object is bound as given. The block that follows only writes a trace
	                	// entry of the bytes decoded as UTF-8, and any failure there is swallowed.
	                	ps.setObject(z, value);
                		try
						{
							DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
								"Creating insert row; blob " + value.toString() );
								
								byte bytes[] = (byte[] ) value;
								String newValue = new String(bytes,"UTF-8");
							DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
								"Creating insert row; blob modified " + newValue );
						}
                		catch(Exception ex)
						{
						}
                	}
             	
                }

                // One batch entry per row map; nothing is sent to the database until executeBatch.
                ps.addBatch();
            } 

            int[] result = dbRequest.executeBatch(ps);
		for (int i = 0; i < result.length; i++) {
			DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
				"Return values " + i + " : " + result[i]);
		}           
            return result;
        } catch (DMCommonException ex) {
			DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
				"Creating insert row; Exception was cought " + ex);
        	throw new DMAPIException(ex);
        }  catch (SQLException ex) {
			DMRASTraceLogger.debug("DM_Object", "insertPreparedStatements", 16,
				"Creating insert row; Exception was cought " + ex);
        	throw new DMAPIException("SQLException", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", ex);
        }

	}

  
	/**
	 * Sets the qualifying flag for just one createwhereclause call. The finally block resets it
	 * even when the call throws, so later unqualified clauses are not affected; for table DEVICE
	 * the result reads like "WHERE DEVICE.DEVICE_ID = 5".
	 */
	public String createqualifiedwhereclause(String tableName, ArrayList whereList) throws DMAPIException 
	{
		qualifyColumnNames = true;
		
		try {
			return createwhereclause(tableName,whereList);  // column names are qualified only for this call
		}
		finally
		{
			qualifyColumnNames = false;
		}
		
	}
	
	
	/**
	 * Each WhereList gives a key, a qualifier and either one operator and value or parallel
	 * vectors of operators and values. The key's type code chooses how values are rendered, and
	 * the items are joined by AND. For example, DEVICE_ID with "=" and 5, followed by an OR item
	 * on NAME with "=" for a and b, gives "WHERE DEVICE_ID = 5 AND (NAME IN ('a','b'))".
	 */
	public String createwhereclause(String tableName, ArrayList whereList) throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((whereList == null) || (whereList.size() == 0))
		{
			throw new DMAPIException("MissingInputForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		
		// This local map hides the static cache of the same name inside this method; the cache is
		// only reached through getDataTypeMap.
		HashMap tableDataTypes = null;
		
		// The name "KNOWN_TABLE" takes its types from DBTableUtil.getKnownColumnDataTypes instead
		// of a real table's metadata.
		if (tableName.equals("KNOWN_TABLE"))
		 {
		  tableDataTypes = DBTableUtil.getKnownColumnDataTypes();
		 }
		else
		tableDataTypes = getDataTypeMap(tableName);
		 				
		if ((tableDataTypes == null) || (tableDataTypes.size() <= 0))
		{
			throw new DMAPIException("NoDataTypesForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, null);
		}

		String whereClause = "";

		for(int k=0; k<whereList.size(); k++) 
        {
        
            WhereList wl = (WhereList) whereList.get(k);
            String key = wl.getKey();
            
			// The key is looked up exactly as given, without upper-casing, so it must match the
			// case used by the type map.
			Integer dataT = (Integer) tableDataTypes.get(key);
			
			if (dataT == null)
			{
				throw new DMAPIException("MissingDataTypeForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", key, null);
			}

			int dataType = dataT.intValue();
			
            
            String qualifier = wl.getQualifier();
            String oneClause = "";
            
            // allow clauses to be bundled together with AND's  
            if (whereClause != "")
            	whereClause = whereClause + " AND ";
       
            // Any qualifier other than "OR" renders exactly one condition from getOperator and
            // getValue.
            if (!qualifier.equals("OR")) 
            {
            	String operator = wl.getOperator();
            	
				oneClause = oneClause + matchPattern(operator,wl.getValue(),dataType, key, tableName);
            } 
            else 
            {
                // use operators and value associated with each item for match creation
                Vector orVector = wl.getOrVector();
				Vector orOperator = wl.getOrOperator();
                // The opening parenthesis goes straight onto whereClause, while the matching one
                // is appended to oneClause at the end of this branch.
                whereClause = whereClause + "(";
    
				// When the first operator is "=" and every operator in the vector equals it, the
				// group becomes IN lists. For example, operators [=,=,=] with values [1,2,3] give
				// "DEVICE_ID IN (1,2,3)", while operators [=,>] with values [1,2] give "DEVICE_ID
				// = 1 OR DEVICE_ID > 2".
				String op = (String) orOperator.elementAt(0);

				// equality matches without LIKE are built as IN lists
				if (op.equals("=") && !orOperator.contains("LIKE") && !orOperator.contains("NOT LIKE")
					&& Collections.frequency(orOperator, op) == orOperator.size()) 
				{
					oneClause = processIn(op, orVector, dataType, key, tableName);
				}
				else
					{
                	for(int x=0; x<orVector.size(); x++) 
                	{
                		String operator = (String) orOperator.elementAt(x);

						// The four range operators need two values. The operator and value vectors
						// are parallel, so a range item takes two slots in both, and the operator
						// in its second slot is never read.
						if (operator.equals("><") || operator.equals(">=<")
							|| operator.equals("><=") || operator.equals(">=<="))
						{
							// A range operator in the last slot has no upper bound to pair with,
							// so it is rejected.
							if (orVector.size() <= x+1)
							{
								throw new DMAPIException("NotEnoughValuesForWhereClause", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", operator, null);
							}

							// range operators consume two values
							oneClause = oneClause + matchPattern(operator,orVector.elementAt(x++), orVector.elementAt(x), dataType, key, tableName);
						}
						else
						{
							oneClause = oneClause + matchPattern(operator,orVector.elementAt(x),dataType, key, tableName);
						}
               		    
               		    // This uses x after any range increment, so " OR " is added only between
               		    // rendered items and never after the last.
               		    if ((x+1) < orVector.size()) {
                    		oneClause = oneClause + " OR ";
                		}
                	}
				}
				oneClause = oneClause + ")";
            }

            whereClause = whereClause + oneClause;
        }

		// Items are appended with no leading space, so trim only matters for padding inside
		// rendered values; the result always begins with "WHERE ".
		return "WHERE " + whereClause.trim();
		
	}

   /*
	 *  Method that allows an application to get a count of the number of
     *  rows in a specified table that match the where clause. 
	 *
	 * @param tableName  The name of the entity being counted
	 * @param whereClause Conditional data to be applied to where clause
	 *			(This parameter can be null if all values in the table are to be counted) 
	 * @return the number of rows in the table that match the where clause
	 *
	 * @exception DMAPIException  Any Exception associated with
     *			the processing of this method.
	*/
	public long countDataBaseEntries(String tableName, String whereClause) throws DMAPIException 
	{
		// Counting "*" counts every matching row, including rows whose columns hold NULL.
		return countDataBaseEntries(tableName, whereClause, "*");
	}
	

	/**
	 * The column text is placed inside COUNT() as given. A where clause without the WHERE keyword
	 * (checked case-insensitively after trimming) gets it added, so "DEVICE_ID > 5" on DEVICE
	 * becomes "SELECT COUNT(*) FROM DEVICE WHERE DEVICE_ID > 5".
	 */
	public long countDataBaseEntries(String tableName, String whereClause, String column) throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForCount", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((whereClause != null) && (whereClause.length() > 0))
		{
			String wl = whereClause.toUpperCase().trim();
		
			if (! wl.startsWith("WHERE"))
			{
				whereClause = "WHERE " + whereClause;
			}
		}

		String sqlStatement = null;
		
		try {
			DBRequest dbRequest = new DBRequest();
			sqlStatement = "SELECT COUNT(" + column + ") FROM " + tableName;
			
			if ((whereClause != null) && (whereClause.length() > 0))
				sqlStatement = sqlStatement + " " + whereClause;

			return dbRequest.processCount(sqlStatement);
		}
		catch (DMCommonException ex) {
			throw new DMAPIException(ex);
		}
		
	}
	
	
    /*
	 *  Method that allows an application to replace the rows in a specified table
	 *  that match the where clause. 
	 *
	 * @param tableName  The name of the entity being replaced
	 * @param databaseRows Entries to be created in database
	 * @param whereClause where clause to be used in conjuntion with delete command
	 *
	 * @exception DMAPIException  Any Exception associated with
     *			the replacement of this method.
	*/
	public void replaceDataBaseEntries(String tableName, ArrayList databaseRows, String whereClause) 
		throws DMAPIException 
	{
		// A where clause is required, so this method never deletes every row of a table. The
		// DELETE goes first in the statement list and the generated INSERTs follow, and all of
		// them go through processBatch in that order. With no rows given, only the delete runs.
		if ((tableName == null) || (tableName.length() == 0))
		{
		throw new DMAPIException("MissingResourceForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((whereClause == null) || (whereClause.length() == 0))
		{
		throw new DMAPIException("MissingWhereClauseForReplace", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		
        if ((whereClause != null) && (whereClause.length() > 0)) 
        {
			String wl = whereClause.toUpperCase().trim();
		
			if (!wl.startsWith("WHERE"))
				{
					whereClause = "WHERE " + whereClause;
				}
			}

		ArrayList SQLstatements = new ArrayList();
		
		String deleteStatement = "DELETE FROM " + tableName + " " + whereClause;	
		SQLstatements.add(deleteStatement);
		
		if ((databaseRows != null) && (databaseRows.size() > 0))
        {	
    	// take each hashmap and create an insert; gather them together for output
    	
	    	ArrayList insertEntries = new ArrayList();
	    	
	    	// The new list holds the same map objects as databaseRows; only the list is new.
	    	for (int k=0; k<databaseRows.size(); k++)
	    	{    	    		
	     		 HashMap rowEntry = (HashMap) databaseRows.get(k);
	     		 insertEntries.add(rowEntry);		
	    	}
	    	
	    	// nextID is null here, so no sequence values are drawn and each row must already hold
	    	// its key columns.
	    	ArrayList insertStatements = createInsertStatements(tableName, insertEntries, null);
	    	
	    	for (int x=0; x<insertStatements.size(); x++)
	    	{
				SQLstatements.add((String) insertStatements.get(x));
	    	}
 	    }  
 	    
	    processBatch(SQLstatements); 
	}

	
	/*
	 *  Method that allows an application to create an entry in a specified table. 
	 * 
	 * @param tableName  The name of the table being modified
	 * @param insertEntry hashmap with the table data
	 * @param nextID A Unique id associated with sequence for attribute primary key
	 * 
	 * @return if nextID non-null, return modified HashMap with real attribute ID
	 *
	 * @exception DMAPIException  Any Exception associated with
     *			the processing of this method.
	 */

	public HashMap createDataBaseEntries(String tableName, HashMap insertEntry, String nextID)
		throws DMAPIException 
	{
	  // Because IDs are written into the maps themselves, the map returned is the caller's own
	  // insertEntry with its new ID column added.
	  ArrayList insertEntries = new ArrayList();
	  insertEntries.add(insertEntry);
	  
	  ArrayList retValue = createDataBaseEntries(tableName, insertEntries, nextID);
	  
	  if ((retValue != null) && (retValue.size() > 0))
	  {
	  	return (HashMap) retValue.get(0);	
	  }
	  
	  return null;
	}
	
	
	/**
	 * When nextID is given, each row first receives a fresh sequence value in the sequence's
	 * column. One statement goes to processInsert and several go to processBatch. The returned
	 * list lets the caller read back the generated IDs.
	 */
	public ArrayList createDataBaseEntries(String tableName, ArrayList insertEntries, String nextID)
		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((insertEntries == null) || (insertEntries.size() == 0))
		{
			throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		ArrayList modifiedEntries;
		
		if (nextID != null)
        {
	        modifiedEntries = modifyInsertHashMap(insertEntries,nextID);
	    }
	    else
	    {
	    	modifiedEntries = insertEntries;
	    }
	    
	    // data is made up of a list of HashMaps with keys the column names and Objects the corresponding
	    // data component
	    
	    ArrayList sqlStatements = createSQLinsert(tableName, modifiedEntries);
		
		try {
            DBRequest dbRequest = new DBRequest();

			if (sqlStatements.size() > 1)
			{
    		    dbRequest.processBatch(sqlStatements);
            }
			else
				dbRequest.processInsert((String) sqlStatements.get(0));
			
			return modifiedEntries;
        }
        catch (DMCommonException ex) {
        	throw new DMAPIException(ex);
        }
	}
	
	/**
	 * Builds the text without running it. A non-null nextID still draws a value from the database
	 * sequence, even if the statement is never executed.
	 */
	public static String createInsertStatement(String tableName, HashMap insertEntries, String nextID)
		throws DMAPIException 
	{
		ArrayList insertEntriesList = new ArrayList();
		insertEntriesList.add(insertEntries);
		
		ArrayList statements = createInsertStatements(tableName, insertEntriesList, nextID);
		
		if ((statements != null) && (statements.size() > 0))
		{
			return (String) statements.get(0);
		}
		
		return null;
	}
	
	
	/**
	 * Shares its input checks and ID assignment with createDataBaseEntries but returns the INSERT
	 * strings, one for each row in input order.
	 */
	public static ArrayList createInsertStatements(String tableName, ArrayList insertEntries, String nextID)
		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((insertEntries == null) || (insertEntries.size() == 0))
		{
			throw new DMAPIException("MissingInputForInsert", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		ArrayList modifiedEntries;
		
		if (nextID != null)
        {
	        modifiedEntries = modifyInsertHashMap(insertEntries,nextID);
	    }
	    else
	    {
	    	modifiedEntries = insertEntries;
	    }
	    
	    // data is made up of a list of HashMaps with keys the column names and Objects the corresponding
	    // data component
	    
	    ArrayList sqlStatements = createSQLinsert(tableName, modifiedEntries);

		return sqlStatements;
	}
	
	
	/*
	 *  Method that allows an application to delete rows 
     *  that match a specified where clause.
	 *
	 * @param tableName  The name of the table being modified
	 * @param whereClause Conditional data to be applied to where clause
	 *			(This parameter can be null if all values in the table are to be deleted)
	 * @return the return code of the delete
	 *
	 * @exception DMAPIException  Any Exception associated with
     *			the processing of this method.
	 */

  	public int deleteDataBaseEntries(String tableName, String whereClause) throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		// A null or empty clause becomes a null list, which createDeleteStatements turns into one
		// unconditional "DELETE FROM table".
		ArrayList whereClauses = new ArrayList();
		
		if ((whereClause != null) && (whereClause.length() > 0)) 
        {
    		whereClauses.add(whereClause);
		}
		else
			whereClauses = null;
		
		int[] retValue = deleteDataBaseEntries(tableName, whereClauses, -1);
		
		// With one clause, or none, exactly one statement is produced, so the first return code is
		// the result of the whole call.
		return retValue[0];
	}
	
	
	public int[] deleteDataBaseEntries(String tableName, ArrayList whereClauses) 
		throws DMAPIException 
	{
		return deleteDataBaseEntries(tableName, whereClauses, -1);
	}
	
	
	/**
	 * Every non-empty statement list is sent through processBatch along with clusterNum. If every
	 * supplied clause was null or empty, no statement is built and a zero-length array is
	 * returned.
	 */
	public int[] deleteDataBaseEntries(String tableName, ArrayList whereClauses, int clusterNum) 
		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((whereClauses != null) && (whereClauses.size() ==0)) 
			whereClauses = null;
		
		ArrayList SQLstatements = createDeleteStatements(tableName,whereClauses);
		
		try {
			DBRequest dbRequest = new DBRequest();
			int returnCodes[] = new int[SQLstatements.size()];
			
			if (SQLstatements.size() > 0)
			{
    		    returnCodes = dbRequest.processBatch(SQLstatements,clusterNum);
            }
			else if (SQLstatements.size() == 1)
				returnCodes[0] = dbRequest.processDelete((String) SQLstatements.get(0));
			
			return returnCodes;
		}
		catch (DMCommonException ex) {
			throw new DMAPIException(ex);
		}
	
	}
	
	
	public String createDeleteStatement(String tableName, String whereClause)
		throws DMAPIException 
	{
		ArrayList whereClauses = new ArrayList();
		whereClauses.add(whereClause);
		
		ArrayList list = createDeleteStatements(tableName, whereClauses);
		
		return (String) list.get(0);
	}
	
	
	/**
	 * A null or empty list yields a single unconditional "DELETE FROM table ". Otherwise each
	 * non-empty clause yields one statement, with WHERE added if missing, and null or empty
	 * entries are skipped, so the output can be shorter than the input. For example ["ID=1","WHERE
	 * ID=2"] gives "DELETE FROM T WHERE ID=1" and "DELETE FROM T WHERE ID=2".
	 */
	public ArrayList createDeleteStatements(String tableName, ArrayList whereClauses)
		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForDelete", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((whereClauses != null) && (whereClauses.size() == 0)) 
			whereClauses = null;
				
		ArrayList deleteStatements = new ArrayList();
		
		String SQLcommand = "DELETE FROM " + tableName + " ";
		
		if (whereClauses != null)
		{
			for (int i=0; i<whereClauses.size(); i++)
			{
				String whereClause = (String) whereClauses.get(i);
				
				if ((whereClause != null) && (whereClause.length() > 0))
				{
					String wl = whereClause.toUpperCase().trim();
					
					if (! wl.startsWith("WHERE"))
					{
						whereClause = "WHERE " + whereClause;
					}
			
					deleteStatements.add(SQLcommand + whereClause);
				} 
			} 
		}
		else
		{
			deleteStatements.add(SQLcommand);
		}
		
		return deleteStatements;
	}
	
	
	/*
	 *  Method that allows an application to update a row or rows in a specified table. 
     *
     * @param setValues table columns/values to be changed
	 */
	
  	public int updateDataBaseEntries(String tableName, HashMap setValues, String whereClause)
  		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((setValues == null) || (setValues.size() == 0))
		{
			throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

  		ArrayList setList = new ArrayList();
  		setList.add(setValues);
  		
  		ArrayList whereClauses = new ArrayList();
  		
  		// Without a where clause the single UPDATE applies to every row of the table.
  		if ((whereClause != null) && (whereClause.length() > 0)) 
        {
    		whereClauses.add(whereClause);
		}
		else
			whereClauses = null;
  		
  		int returnCodes[] = updateDataBaseEntries(tableName, setList, whereClauses);
  		
  		return returnCodes[0];
	}
	
	
  	/**
  	 * setValues and whereClauses are parallel lists, and createSQLupdate rejects them when both
  	 * are non-empty and of different sizes. A single statement runs through processUpdate, and
  	 * several run as one batch.
  	 */
  	public int[] updateDataBaseEntries(String tableName, ArrayList setValues, ArrayList whereClauses)
  		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((setValues == null) || (setValues.size() == 0))
		{
			throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		
  		ArrayList SQLstatements = createUpdateStatements(tableName, setValues, whereClauses);
  		
        try
        {
			DBRequest dbRequest = new DBRequest();
			int returnCodes[] = new int[SQLstatements.size()];
			
			if (SQLstatements.size() > 1)
			{
    		    returnCodes = dbRequest.processBatch(SQLstatements);
            }
			else
				returnCodes[0] = dbRequest.processUpdate((String) SQLstatements.get(0));
			
			return returnCodes;
		}
		catch (DMCommonException ex) {
			throw new DMAPIException(ex);
		}
  	}
  	
  	
  	public String createUpdateStatement(String tableName, HashMap setValues, String whereClause)
  		throws DMAPIException 
	{
		ArrayList setValueList = new ArrayList();
		ArrayList whereClauses = new ArrayList();
		
		setValueList.add(setValues);
		whereClauses.add(whereClause);
		
		ArrayList updateStatements = createUpdateStatements(tableName, setValueList, whereClauses);
		
		if ((updateStatements != null) && (updateStatements.size() > 0))
		{
			return (String) updateStatements.get(0);
		}
		
		return null;
	}
  	
  	
	/**
	 * An empty where list is turned into null here so that createSQLupdate leaves out WHERE for
	 * every statement.
	 */
	public ArrayList createUpdateStatements(String tableName, ArrayList setValues, ArrayList whereClauses)
  		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((setValues == null) || (setValues.size() == 0))
		{
			throw new DMAPIException("MissingInputForUpdate", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		
		if ((whereClauses != null) && (whereClauses.size() == 0))
		{
			whereClauses = null;
		}
		
		ArrayList SQLstatements = createSQLupdate(tableName, setValues, whereClauses);
		
		return SQLstatements;
	}

 
	/*
	 *  Method that allows an application to read rows
     *  in a specified table that match the where clause.
	 *
	 * @param tableName  The name of the entity being read
	 * @param selection  list of columns returned for each entry
	 * @param whereClause Conditional data to be applied (This parameter can be null if
	 * 		all rows are to be retrieved)
     * @param sort name of key to be used for data sorting
     * @param maxSize maximum number of rows to be returned
	 * @return the list of HashMaps containing entries of the read operation
	 *
	 * @exception DMAPIException  Any Exception associated with
     *			the processing of this method.
	 */
	
	public static ArrayList readDataBaseEntries(String tableName, ArrayList selection, String whereClause, String sort, long maxSize) 
		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0))
		{
			throw new DMAPIException("MissingResourceForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		
		// An empty selection list is turned into null, which createSQLselect renders as "SELECT
		// *".
		if ((selection != null) && (selection.size() == 0))
			selection = null;
		
		if ((whereClause != null) && (whereClause.length() == 0))
			whereClause = null;
		
		// A sort without the keywords gets them added, so "DEVICE_NAME DESC" becomes "ORDER BY
		// DEVICE_NAME DESC"; createSQLselect then appends it unchanged.
		if ((sort != null) && (sort.length() > 0))
		{
			if (!sort.toUpperCase().trim().startsWith("ORDER BY")) 
				sort = "ORDER BY " + sort;
		}

        try {
			DBRequest dbRequest = new DBRequest();
			String SQLstatement = createSQLselect(tableName, selection, whereClause, sort);
			
			ArrayList returnValues = dbRequest.processSelect(SQLstatement, maxSize);
			return returnValues;
		}
		catch (DMCommonException ex)
		{
			throw new DMAPIException(ex);
		}
	}
	

	/**
	 * Here the fromClause text must carry its own FROM keyword, because it is appended after the
	 * selection list as given. For example selection [A,B] and "FROM T1, T2" give "SELECT A, B
	 * FROM T1, T2", which allows joins across several tables.
	 */
	public static ArrayList readDataBaseEntries(ArrayList selection, String fromClause, String whereClause, String sort, long maxSize) 
		throws DMAPIException 
	{
		if ((fromClause == null) || (fromClause.length() == 0))
		{
			throw new DMAPIException("MissingInputForRead", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		
		String SQLstatement = "SELECT ";
		
		if (selection == null || selection.size() == 0)
		{
			SQLstatement = SQLstatement + "* ";
		}
		else
		{
			for(int k=0; k < selection.size(); k++) 
			{
				String value = (String) selection.get(k);
				
				if (k > 0)
				{
					SQLstatement = SQLstatement + ", ";
				}
				
				SQLstatement = SQLstatement + value;
			}
		}
		
		SQLstatement = SQLstatement + " " + fromClause;
		
		if ((whereClause != null) && (whereClause.length() > 0))
		{
			String wl = whereClause.toUpperCase().trim();
			
			if (!wl.startsWith("WHERE"))
			{
				whereClause = "WHERE " + whereClause;
			}
			
			SQLstatement = SQLstatement + " " + whereClause;

		}
		
		// Sort is handled inline here: the ORDER BY keywords are added only when the text lacks
		// them.
		if ((sort != null) && (sort.length() > 0))
		{
			if (!sort.toUpperCase().trim().startsWith("ORDER BY")) 
				SQLstatement = SQLstatement + " ORDER BY " + sort;
			else
				SQLstatement = SQLstatement + " " + sort;
		}
		
		try {
			DBRequest dbRequest = new DBRequest();
			ArrayList returnValues = dbRequest.processSelect(SQLstatement, maxSize);
			return returnValues;
		}
		catch (DMCommonException ex)
		{
			throw new DMAPIException(ex);
		}
	}	
    
    /*
     * This should only be used for prepared statements with application specific object
     * parameters to be stored in the database
	 */
	
	public int usePreparedStatement(String SQLstatement, ArrayList objList) throws DMAPIException 
	{
		
		// All parameter objects are serialized in list order into a single ObjectOutputStream, and
		// the resulting byte array is bound to parameter 1. The statement is expected to put its
		// binary column at the first placeholder, and no other parameters are set. A reader must
		// deserialize the objects in that same order, and any object that is not Serializable
		// fails as an IOException.
		ByteArrayOutputStream bs = null;
		ObjectOutputStream out = null;
		
		try {
            DBRequest dbRequest = new DBRequest();
			byte[] parmsAsBytes = null;
			
			bs = new ByteArrayOutputStream();
			out = new ObjectOutputStream(bs);
                
            // serialize each parameter object
            for(int x=0; x<objList.size(); x++) 
            {
            	out.writeObject(objList.get(x));
            }

            // Flushing pushes the stream's buffered block data into bs; without it toByteArray
            // could miss the trailing objects.
            out.flush();
            parmsAsBytes = bs.toByteArray();
            
            PreparedStatement ps = dbRequest.getPreparedStatement(SQLstatement);
            ps.setBytes(1,parmsAsBytes);
            return dbRequest.executeUpdate(ps);
        }
        catch(DMCommonException ex) {
            throw new DMAPIException(ex);
        } catch (SQLException ex) {
			throw new DMAPIException("SQLException", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", ex);
		} catch (IOException ex) {
			throw new DMAPIException("IOException", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs",ex);
		} 
		finally
		{
	         // Both streams are closed separately, so a failure closing one does not stop the
	         // other from closing, and close errors never hide the method's result or exception.
	         try
	         {
	         	if (out != null) out.close();
	         }
	         catch(IOException x)
	         {
	         	// Problem closing stream
	         }
	         
	         try
	         {
	         	if (bs != null) bs.close();
	         }
	         catch(IOException x)
	         {
	         	// Problem closing stream
	         }
		}
	
	}
    
    /**
     * A null or empty list is reported as NullInputValues rather than treated as a successful
     * empty batch.
     */
    public static int[] processBatch(ArrayList SQLstatements) throws DMAPIException 
    {
    	if ((SQLstatements != null) && (SQLstatements.size() > 0))
		{
			try {
				DBRequest dbRequest = new DBRequest();
				int returnCodes[] = dbRequest.processBatch(SQLstatements);
				return returnCodes;
			}
			catch (DMCommonException ex) {
				throw new DMAPIException(ex);
			}
		}
		
		throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		
    }
    
    
    /**
     * Same as the one-argument version, but clusterNum is forwarded to DBRequest unchanged.
     */
    public static int[] processBatch(ArrayList SQLstatements, int clusterNum) throws DMAPIException 
    {
    	if ((SQLstatements != null) && (SQLstatements.size() > 0))
		{
			try {
				DBRequest dbRequest = new DBRequest();
				int returnCodes[] = dbRequest.processBatch(SQLstatements,clusterNum);
				return returnCodes;
			}
			catch (DMCommonException ex) {
				throw new DMAPIException(ex);
			}
		}
		
		throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		
    }
    
    
    /**
     * Runs one statement and returns DBRequest's result; null or empty text throws instead of
     * returning a count.
     */
    public static int processUpdate(String SQLstatement) throws DMAPIException 
    {
    	if ((SQLstatement != null) && (SQLstatement.length() > 0))
		{
			try {
				DBRequest dbRequest = new DBRequest();
				int returnCode = dbRequest.processUpdate(SQLstatement);
				
				return returnCode;
			}
			catch (DMCommonException ex) {
				throw new DMAPIException(ex);
			}
		}
		
		throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		
    }
    
    
    /**
     * maxRecords is forwarded to DBRequest.processSelect unchanged; rows come back as whatever
     * list DBRequest builds.
     */
    public ArrayList processSelect(String SQLstatement, long maxRecords) throws DMAPIException 
    {
    	if ((SQLstatement != null) && (SQLstatement.length() > 0))
		{
			try {
				DBRequest dbRequest = new DBRequest();
				ArrayList results = dbRequest.processSelect(SQLstatement, maxRecords);
				return results;
			}
			catch (DMCommonException ex) {
				throw new DMAPIException(ex);
			}
		}
		
		throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		
    }
    
    
    
    /**
     * Delegates to DBRequest.processIdList with the same null and empty checks as the other
     * wrappers.
     */
    public ArrayList processSelectIdList(String SQLstatement) throws DMAPIException 
    {
    	if ((SQLstatement != null) && (SQLstatement.length() > 0))
		{
			try {
				DBRequest dbRequest = new DBRequest();
				ArrayList results = dbRequest.processIdList(SQLstatement);
				return results;
			}
			catch (DMCommonException ex) {
				throw new DMAPIException(ex);
			}
		}
		
		throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		
    }
    
    /**
     * Asks DBRequest for the definition of the named view and converts its failures into
     * DMAPIException.
     */
    public String getViewDefinition(String viewName) throws DMAPIException 
    {
    	if ((viewName != null) && (viewName.length() > 0))
		{
			try {
				DBRequest dbRequest = new DBRequest();
				return dbRequest.getViewDefinition(viewName);
			}
			catch (DMCommonException ex) {
				throw new DMAPIException(ex);
			}
		}
		
		throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);	
    	
    }
    
    
    
	/**
	 * Returns DBRequest's column metadata list for the table, with the same input checks.
	 */
	public ArrayList getColumnMetaData(String tableName) throws DMAPIException
	{
		if ((tableName != null) && (tableName.length() > 0))
		{
			try {
				DBRequest dbRequest = new DBRequest();
				return dbRequest.getColumnMetaData(tableName);
			}
			catch (DMCommonException ex) {
				throw new DMAPIException(ex);
			}
		}
		
		throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	}

	
	/**
	 * Tries three sources in order: a DBTableUtil table object for the name as given, then the
	 * static cache under the upper-cased name, and finally database metadata, which is cached when
	 * non-null. An empty map is cached as well but is reported as null, which callers treat as
	 * missing data types. A null tableName fails at toUpperCase.
	 */
	public static HashMap getDataTypeMap(String tableName) throws DMAPIException 
	{
		try {
			String upTableName = tableName.toUpperCase();
			HashMap columnDataTypes;
			// Maps from table objects are not copied into tableDataTypes, so that cache only holds
			// tables fetched from metadata.
			DBTable tableObj = DBTableUtil.getTableObject(tableName);
			
			if (tableObj != null) {
				columnDataTypes = tableObj.getDataTypeMap();
			}
			else {
		    	columnDataTypes = (HashMap) tableDataTypes.get(upTableName);
		    	
				if (columnDataTypes == null) {
					DBRequest dbRequest = new DBRequest();
					columnDataTypes = dbRequest.getDataTypeMap(upTableName);
					if (columnDataTypes != null) {
						addTableDataTypes(upTableName, columnDataTypes);
					}
				}
			}
			
			if ((columnDataTypes == null) || (columnDataTypes.size() == 0)) {
				return null;
			}
			
			return columnDataTypes;
		}
		catch (DMCommonException ex) {
			throw new DMAPIException(ex);
		}
	}


    /*
     * double all single-quotes
     * CUSTOMER'S
     * CUSTOMER''S
    */
		public static String adjustSingleQuote(String str)
		{
		// Scans for each quote starting at j, copies through it and adds a second one. For "A'B'"
		// the first quote is at 1, giving "A''" and j=2; the next is at 3, giving "A''B''" and
		// j=4. That equals the length, so the early return skips the tail copy. A null argument
		// fails at indexOf.
		String result = "";
		int i = 0;
		int j = 0;

		while ((i=str.indexOf('\'', j)) != -1)
		{
		result = result + str.substring(j,i+1)  + "'";
		j = i + 1;
		if ( j == str.length())
		return result;
		}

		result = result + str.substring(j) ;
		return (result);
		}


	public void validateInsert(String tableName, Object inputValue)
		throws DMAPIException {
		// A custom validator takes precedence; otherwise a new DM_Validate is built for each call.
		if (validationClass != null) {
			validationClass.validateInsert(tableName, inputValue);
		}
		else {
			DM_Validate dmValidate = new DM_Validate();
			dmValidate.validateInsert(tableName, inputValue);
	    }
    }


	public void validateUpdate(String tableName, Object inputValue)
		throws DMAPIException {
		if (validationClass != null) {
			validationClass.validateUpdate(tableName, inputValue);
		}
		else {
			DM_Validate dmValidate = new DM_Validate();
			dmValidate.validateUpdate(tableName, inputValue);
		}
	}


	/**
	 * Unlike inserts and updates, deletes have no DM_Validate fallback; without a custom validator
	 * nothing is checked.
	 */
	public void validateDelete(String tableName, Object inputValue)
		throws DMAPIException {
		if (validationClass != null) {
			validationClass.validateDelete(tableName, inputValue);
		}
	}


	public void validateRead(String tableName, Object inputValue)
		throws DMAPIException {
		if (validationClass != null) {
			validationClass.validateUpdate(tableName, inputValue);
		}
	}


	public void validateCancel(String tableName, Object inputValue)
		throws DMAPIException {
		if (validationClass != null) {
			validationClass.validateUpdate(tableName, inputValue);
		}
	}


	public static String processDate(Object value) {
	
		// The value must be a java.util.Date; java.sql.Timestamp qualifies as a subclass.
		Date inDate = (Date) value;
	    // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
	    // between threads.
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Produces a JDBC timestamp escape in GMT with milliseconds dropped; the Date at epoch
        // zero renders as {ts '1970-01-01 00:00:00'}.
        String dval = "{ts '" + formatter.format(inDate) + "'}";

        return dval;

	}
	

	// builds WhereList entries from the criteria; a NOTIFICATION map is expanded into its attributes
	
	public static ArrayList createWhereListArray(HashMap criteria)
	{
	// Other keys each become one WhereList with the criteria value. A NOTIFICATION map yields one
	// item for NOTIFICATION_TYPE plus an ATTRIBUTE_NAME and ATTRIBUTE_VALUE pair per remaining
	// entry; for example {NOTIFICATION_TYPE: X, color: red} becomes three items, which
	// createwhereclause then joins with AND.
	ArrayList wl = new ArrayList();
	
	Set hs = criteria.keySet();
	
	Iterator I = hs.iterator(); 
			
	while (I.hasNext()) 
	{
	  String Key = (String) I.next(); 
	  
	  if (Key.equals("NOTIFICATION"))
		{
		 HashMap temp = (HashMap)criteria.get(Key);
		 
		 if (temp.containsKey("NOTIFICATION_TYPE"))
		 {
		 WhereList wL = new WhereList("NOTIFICATION_TYPE",temp.get("NOTIFICATION_TYPE"));
		 wl.add(wL);
		 // Removing the type from the nested map changes the caller's criteria, and it keeps the
		 // type out of the attribute loop below.
		 temp.remove("NOTIFICATION_TYPE");
		 }
		 
		 if (!temp.isEmpty())
		 {
		 Set hs2 = temp.keySet();
		 Iterator I2 = hs2.iterator();
		 
		 while (I2.hasNext()) 
		  {
		   String key2 = (String) I2.next(); 
		   WhereList wL = new WhereList("ATTRIBUTE_NAME",key2);
		   wl.add(wL);
		   wL = new WhereList("ATTRIBUTE_VALUE",temp.get(key2));
		   wl.add(wL);
		   }
		 }
		}
		else
		{
	  WhereList whereList = new WhereList(Key,criteria.get(Key));
	  
	  wl.add(whereList);  
	  }
	}
	
	return wl;
	}
	
	
	/**
	 * Regroups joined rows into one map per DEVICE_ID, in order of first appearance. The first row
	 * for a device becomes its result map, with the notification columns moved into a nested
	 * "NOTIFICATION" map. Later rows only add their attribute pair, and their NOTIFICATION_TYPE is
	 * ignored. Rows (1,T,a,x), (1,T,b,y) and (2,T,null,null) give device 1
	 * {NOTIFICATION_TYPE:T,a:x,b:y} and device 2 {NOTIFICATION_TYPE:T}.
	 */
	public static ArrayList formatDeviceNotification(ArrayList results)
	{
	HashMap deviceRecords = new HashMap();
	ArrayList deviceList = new ArrayList();
	
	for (int x=0; x < results.size(); x++) {
		 HashMap hm = (HashMap) results.get(x);
		 // DEVICE_ID must arrive as a Long, since it is both cast to Long and used as the grouping
		 // key.
		 Long dID = (Long) hm.get("DEVICE_ID");
		 String notificationType = (String) hm.get("NOTIFICATION_TYPE");
		 String attributeName = (String) hm.get("ATTRIBUTE_NAME");
		 String attributeValue = (String) hm.get("ATTRIBUTE_VALUE");
		 // entry already exists; add the attribute to its notification map
		 if (deviceRecords.containsKey(dID))
		 {	
			HashMap temp = (HashMap) deviceRecords.get(dID);
			HashMap notifyStuff = (HashMap) temp.get("NOTIFICATION");
			
			 if (attributeName != null) {
		  		notifyStuff.put(attributeName,attributeValue);
			 }
			
			temp.put("NOTIFICATION",notifyStuff);
			deviceRecords.put(dID,temp);
		 }
		 else
		 { // create it
			HashMap notifyStuff = new HashMap();
			notifyStuff.put("NOTIFICATION_TYPE",notificationType);
			if (attributeName != null) {
			notifyStuff.put(attributeName,attributeValue);
			}
			// The input row map is changed and reused as the result, so the caller's results list
			// no longer holds these three columns.
			hm.remove("NOTIFICATION_TYPE");
			hm.remove("ATTRIBUTE_NAME");
			hm.remove("ATTRIBUTE_VALUE");
			hm.put("NOTIFICATION",notifyStuff);
			deviceRecords.put(dID,hm);
			deviceList.add(dID);
		 }
	}
	
	ArrayList returnData = new ArrayList();
	for(int x=0; x < deviceList.size(); x++) 
	{
		Long deviceID = (Long) deviceList.get(x);			
	    HashMap dMap = (HashMap) deviceRecords.get(deviceID);			
		returnData.add(dMap);
	}
	return returnData;
	}
	
	
	public static HashMap modifyInsertHashMap(HashMap insertEntries, String nextID) 
		throws DMAPIException
    {
        ArrayList insertList = new ArrayList();
        insertList.add(insertEntries);
        
        ArrayList temp = modifyInsertHashMap(insertList,nextID);
        
        // The map returned is the same object passed in, now holding the generated ID.
        return (HashMap) temp.get(0);
    }
    
    
     /*
      *  Method assigns a unique ID from the named sequence to each
      *  HashMap entry that will be added to the database.
      */
    public static ArrayList modifyInsertHashMap(ArrayList insertEntries, String nextID) 
    	throws DMAPIException
    {
        
        String columnName = null;
        
        if (nextID != null)
        columnName = (String) seqList.get(nextID);
        
        ArrayList modifiedEntries = null;
        
        try {
            DBRequest dbRequest = new DBRequest();
            
            if( nextID != null)
            {
                modifiedEntries = new ArrayList();
                int howMany = insertEntries.size();
                
                for(int k=0; k <howMany; k++) 
                {
                	// Each row costs one getUniqueID call, so IDs come out in list order. The
                	// value is written into the caller's map, and the new list holds those same
                	// maps.
                	long id = dbRequest.getUniqueID(nextID);	
				    HashMap entries = (HashMap) insertEntries.get(k);
				    entries.put(columnName,new Long(id));
				    modifiedEntries.add(entries);                    
                }
           }
            else
            {
               // Without a sequence name the input list itself is returned, unchanged.
               modifiedEntries = insertEntries;
            }
            
            return modifiedEntries;
            
        } catch (DMCommonException ex) {
        	throw new DMAPIException(ex);
        }
        
    }
    
    	
	/**
	 * Returns true only when every name in tableList is among the VIEW_NAME values of QUERY_VIEW
	 * rows marked CONNECTION_QUERY_CAPABLE='T'. When a device class ID other than null or -1 is
	 * given, only rows for that class count. No matching row gives false, and names are compared
	 * with exact case.
	 */
	public boolean validateConnectionQueryCapable(ArrayList tableList, Long deviceClassID)
		throws DMAPIException 
	{
		if ((tableList == null) || (tableList.size() == 0)) 
			throw new DMAPIException("MissingRequiredInput", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", 
				"DM_Object.validateConnectionQueryCapable", null);
		
		try {
			String sqlSelect;
			
			if ((deviceClassID == null) || (deviceClassID.equals(new Long(-1)))) {
				sqlSelect = "SELECT VIEW_NAME FROM QUERY_VIEW WHERE CONNECTION_QUERY_CAPABLE='T' ";
			}
			else {
				sqlSelect = "SELECT VIEW_NAME FROM QUERY_VIEW WHERE CONNECTION_QUERY_CAPABLE='T' AND "
					+ "DEVICE_CLASS_ID=" + deviceClassID;
			}
			
			DBRequest dbRequest = new DBRequest();
			ArrayList results = dbRequest.processSelect(sqlSelect, -1);
			
			if ((results == null) || (results.size() == 0)) 
				return false;
			
			ArrayList validTables = new ArrayList();
			
			for(int x=0; x<results.size(); x++) {
				HashMap hm = (HashMap) results.get(x);
				String table = (String) hm.get("VIEW_NAME");
				validTables.add(table);
			}
			
			boolean ok = true;
			
			for(int x=0; x<tableList.size(); x++) {
				String table = (String) tableList.get(x);
				
				if (!validTables.contains(table)) {
					ok = false;
					break;
				}
				
			}
			
			return ok;
		}
		catch(DMCommonException ex) {
			throw new DMAPIException(ex);
		}
	 
	}
	
	
	/* 
	 * user names are upper-cased when the subscription manager requires it
	 */
	 
	private static String checkForUpper(String key, String value)
	{
	// Only the USER_NAME key is upper-cased, and only when SubscriptionManager.isOwnerUpper() says
	// so. Any exception from that check leaves the value unchanged. matchPattern and
	// translateDataItem call this, but the insert and update formatting does not.
	try {
		if (key.equals("USER_NAME") && SubscriptionManager.isOwnerUpper())
		{
		   return value.toUpperCase();
		}
		return value;
	}
	catch (Exception ex)
	{
		return value;
	}
	}

	/**
	 * IS NULL and IS NOT NULL ignore the value. LIKE always quotes the value as a String, whatever
	 * the column type. Every other operator renders by type code: numbers bare, CHAR and VARCHAR
	 * quoted, TIMESTAMP through processDate. For example NAME with "=" and O'Neil gives "NAME =
	 * 'O''Neil'". Type codes outside the switch, including TINYINT and DATE, raise
	 * UnsupportedWhereListDatatype.
	 */
	private String matchPattern(String operator,Object value, int dataType, String key, String tableName)
		throws DMAPIException 
	{
	String retval = null;

	String qualify = "";
	
	if (qualifyColumnNames)
	{
		qualify = tableName + ".";
	}
	
   if (operator.equals("IS NULL")) {
       retval = qualify + key + " " + "IS NULL";
   } 

   if (operator.equals("IS NOT NULL")) {
       retval = qualify + key + " " + "IS NOT NULL";
   } 
   
   if (operator.equals("LIKE")) {
   	char escapeChar = '\\';
   	
     String sup = checkForUpper(key, (String)value);
	   	// The Java literal '\\' is a single backslash, so the clause ends in escape '\' and a
	   	// pattern can use a backslash before % or _ to match them literally.
	   	retval = qualify + key + " " + operator + " '" + adjustSingleQuote(sup) + "'" + " escape '" + escapeChar + "'";
   }
   
   // The three fixed operators return here, so they never reach the type switch and work for any
   // column type.
   if (retval != null) {
       return retval;
   }

  switch (dataType) { 
   case Types.BIGINT:
   case Types.NUMERIC:
   case Types.DECIMAL:
   case Types.INTEGER:
   case Types.SMALLINT:
   case Types.FLOAT:
   case Types.REAL:
   case Types.DOUBLE:
       retval = qualify + key + " " + operator + " " + value;
       break;
   case Types.CHAR:
       retval = qualify + key + " " + operator + " '" + adjustSingleQuote(String.valueOf(value)) + "'";
       break;
   case Types.VARCHAR:
   	value = checkForUpper(key,(String)value);
       retval = qualify + key + " " + operator + " '" + adjustSingleQuote((String) value)  +"'";
       break;
   case Types.TIMESTAMP:
       retval = qualify + key + " " + operator + " " + processDate(value);
       break;
   }
		
	if (retval == null) {
		throw new DMAPIException("UnsupportedWhereListDatatype", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	}
 
	return retval;

	}


	/**
	 * The range operators name the lower bound first: a leading ">" is strict and ">=" inclusive,
	 * while a trailing "<" is strict and "<=" inclusive. For example ">=<" with 10 and 20 gives
	 * "(K >= 10 AND K < 20)". Only numeric and TIMESTAMP columns are supported, and any other
	 * operator or type leaves retval null and raises the exception.
	 */
	private String matchPattern(String operator, Object value, Object value2, int dataType, String key, String tableName)
		throws DMAPIException 
	{
	String retval = null;

	String qualify = "";
	
	if (qualifyColumnNames)
	{
		qualify = tableName + ".";
	}

   switch (dataType) { 
   case Types.BIGINT:
   case Types.NUMERIC:
   case Types.DECIMAL:
   case Types.INTEGER:
   case Types.SMALLINT:
   case Types.FLOAT:
   case Types.REAL:
   case Types.DOUBLE:
       
       if (operator.equals("><")) {
           retval = "(" + qualify + key + " " + ">" + " " + value + " AND " + qualify + key + " " + "<" + " " + value2 + ")";
           break;
       } 

       if (operator.equals(">=<")) {
           retval = "(" + qualify + key + " " + ">=" + " " + value + " AND " + qualify + key + " " + "<" + " " + value2 + ")";
           break;
       } 

       if (operator.equals("><=")) {
           retval = "(" + qualify + key + " " + ">" + " " + value + " AND " + qualify + key + " " + "<=" + " " + value2 + ")";
           break;
       } 

       if (operator.equals(">=<=")) {
           retval = "(" + qualify + key + " " + ">=" + " " + value + " AND " + qualify + key + " " + "<=" + " " + value2 + ")";
           break;
       } 

       break;

   case Types.TIMESTAMP:
   {
   // Both bounds are formatted before the operator is checked, so each must be a java.util.Date
   // even when the operator is not recognised.
   String dval1 = " " + processDate(value);
   String dval2 = " " + processDate(value2);

       if (operator.equals("><")) {
           retval = "(" + qualify + key + " " + ">" + " " + dval1 + " AND " + qualify + key + " " + "<" + " " + dval2 + ")";
           break;
       } 

       if (operator.equals(">=<")) {
           retval = "(" + qualify + key + " " + ">=" + " " + dval1 + " AND " + qualify + key + " " + "<" + " " + dval2 + ")";
           break;
       } 

       if (operator.equals("><=")) {
           retval = "(" + qualify + key + " " + ">" + " " + dval1 + " AND " + qualify + key + " " + "<=" + " " + dval2 + ")";
           break;
       } 

       if (operator.equals(">=<=")) {
           retval = "(" + qualify + key + " " + ">=" + " " + dval1 + " AND " + qualify + key + " " + "<=" + " " + dval2 + ")";
           break;
       } 

        break;
   }
   }
		
	if (retval == null) {
		throw new DMAPIException("UnsupportedWhereListDatatype", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
	}

	return retval;
	}


	
    /**
     * Splits the values into IN lists of chunkSize entries joined by OR, so 23 values give "K IN
     * (v1..v10) OR K IN (v11..v20) OR K IN (v21,v22,v23)". Each value is rendered through
     * translateDataItem, and one with the same qualify prefix as matchPattern.
     */
    private String processIn(String operator, Vector values, int dataType, String key, String tableName) 
    	throws DMAPIException 
    {

	// An empty vector throws rather than producing "K IN ()".
	if ((values.size() == 0))
        throw new DMAPIException("MissingInputForWhereClause", new IllegalArgumentException());
   
   	String qualify = "";
	
	if (qualifyColumnNames)
	{
		qualify = tableName + ".";
	}

    boolean newChunk = false;
    boolean forceStop = false;  // flag set if we exceed max bytes
        
	StringBuffer list = new StringBuffer();

	for (int x=0; x<values.size(); x++)
	{
   	
		// start next chunk 
		if ((x % chunkSize) == 0) 
		{
			// newChunk is true only after a list has been closed, so " OR " comes before every
			// chunk except the first.
			list.append(newChunk ? " OR " : "").append(qualify).append(key).append(" IN ("); 
		}
	
		// new item; next item need a separating ","
		if (x > 0 && !newChunk) 
		{
			list.append(",");
		}
   	
   		list.append(translateDataItem(values.get(x),dataType, key));

	
		// close the list at: end of list, end of chunk, or exceeded size in bytes
   		if (((x % chunkSize) == chunkSize - 1) || forceStop || x == values.size()-1) 
		{
    		list.append(")");
    		newChunk = true;
		}
		else 
		{
    		newChunk = false;
    	}
	
		if (forceStop)
		{
			break;
		}
	
		// stop after the next item once the size limit is reached
		if (list.length() >= maxDataBytes)
		{
			forceStop = true;
		}

	}
	
	return list.toString();
   }
   

    /**
     * Numeric values come back unchanged and StringBuffer.append prints them with toString. CHAR
     * and VARCHAR are quoted with their quotes doubled, and TIMESTAMP becomes a JDBC escape. Any
     * other type code falls through and is returned unchanged.
     */
    private static Object translateDataItem(Object value, int dataType, String key) {
    	
    switch (dataType) { 
     case Types.BIGINT:
     case Types.NUMERIC:
     case Types.DECIMAL:
     case Types.INTEGER:
     case Types.SMALLINT:
     case Types.FLOAT:
     case Types.REAL:
     case Types.DOUBLE:
       break;
     case Types.CHAR:
        value = "'" + adjustSingleQuote(String.valueOf(value)) + "'";
        break;
     case Types.VARCHAR:
     	value = checkForUpper(key,(String)value);
        value = "'" + adjustSingleQuote((String) value)  +"'";
        break;
     case Types.TIMESTAMP:
       	value = processDate(value);
	}
	 
	return value;
	}


	/**
	 * Builds one literal INSERT for each row, using only the keys present in that row rather than
	 * the table's full column list. The type of each key is looked up upper-cased, and an unknown
	 * column raises MissingDataType. For example {NAME:"a'b", ID:7} on T gives "INSERT INTO T
	 * (NAME, ID) VALUES  ('a''b', 7)", with the column order following the map's iteration.
	 */
	private static ArrayList createSQLinsert(String tableName, ArrayList rows)
		throws DMAPIException 
	{
		if ((tableName == null) || (tableName.length() == 0)) 
		{
			throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		if ((rows == null) || (rows.size() == 0)) 
		{
			throw new DMAPIException("NullInputValues", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}

		ArrayList insertStatements = new ArrayList();

		HashMap columnDataTypes = getDataTypeMap(tableName);
		
		if ((columnDataTypes == null) || (columnDataTypes.size() <= 0))
		{
			throw new DMAPIException("MissingDataTypes", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, null);
		}

		for (int i=0; i<rows.size(); i++) 
		{
			String SQLinsert = "INSERT INTO " + tableName + " (";
			HashMap columns = (HashMap) rows.get(i);

			ArrayList insertColumns = new ArrayList();
			Set hs = columns.keySet();
			Iterator I = hs.iterator(); 

			while (I.hasNext()) 
			{
			  String columnName = (String) I.next();
			 
			  if (insertColumns.size() > 0) 
			  {
				SQLinsert = SQLinsert + ", ";
			  }
			 
			  // add value name to insert statement
			  SQLinsert = SQLinsert + columnName;
			  // insertColumns records the key order used in the column list, so the VALUES loop
			  // below emits values in exactly that order.
			  insertColumns.add(columnName);
			}

			SQLinsert = SQLinsert + ") VALUES  (";

			// add value (value) to insert statements
			
			for (int k=0; k<insertColumns.size(); k++)
			{
				String keyName = (String) insertColumns.get(k);
				Integer dtype = (Integer) columnDataTypes.get(keyName.toUpperCase());
				
				if (dtype == null)
				{
					throw new DMAPIException("MissingDataType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", keyName.toUpperCase(), tableName, null);
				}

				int dataType = dtype.intValue();
				Object obj = columns.get(keyName);
				 
				if (k > 0)
				{
					SQLinsert = SQLinsert + ", ";
				}
				
				SQLinsert = SQLinsert + formatValue(obj,dataType);
			}

			SQLinsert = SQLinsert + ")";

			insertStatements.add(SQLinsert);

		} 

		if ((insertStatements != null) && (insertStatements.size() > 0))
		{
			return insertStatements;
		}
		
		return null;
	}


	/**
	 * Builds one UPDATE for each set map. When a where list is given it must be the same size, and
	 * entry i supplies the WHERE for map i. For example {STATUS:"X"} with "ID=4" gives "UPDATE T
	 * SET STATUS='X' WHERE ID=4". Column types are looked up upper-cased, as in createSQLinsert.
	 */
	private ArrayList createSQLupdate(String tableName, ArrayList setList, ArrayList whereList) 
		throws DMAPIException
	{
		if ((whereList != null) && (whereList.size() > 0) && (setList.size() != whereList.size()))
		{
			throw new DMAPIException("MismatchInputParms", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", null);
		}
		
		ArrayList updateStatements = new ArrayList();
		
		HashMap dataTypes = getDataTypeMap(tableName);
		
		// A null check is enough here because getDataTypeMap already reports an empty map as null.
		if (dataTypes == null)
		{
			throw new DMAPIException("MissingDataTypes", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", tableName, null);
		}

		// each hashmap will be executed in a separate update statement

		for (int i=0; i<setList.size(); i++)
		{
			String SQLcommand = "UPDATE " + tableName + " SET ";
			
			HashMap hm = (HashMap) setList.get(i);

			Set hs = hm.keySet();
			int k=0;
			Iterator I = hs.iterator();

			while (I.hasNext()) 
			{
				String columnName = (String) I.next();
				Integer dtype = (Integer) dataTypes.get(columnName.toUpperCase());
				
				if (dtype == null)
				{
					throw new DMAPIException("MissingDataType", "com.syrerio.dms.dmapi.DMAPIExceptionMsgs", columnName.toUpperCase(), tableName, null);
				}
				
				int dataType = dtype.intValue();
				Object obj = hm.get(columnName);
				
				if (k > 0)
				{
					SQLcommand = SQLcommand + ", ";
				}
				
				SQLcommand = SQLcommand + columnName + "=" + formatValue(obj,dataType);		
				k++;
			}
					
			if ((whereList != null) && (whereList.size() > 0))
			{
				String whereClause = (String) whereList.get(i);
				
				if ((whereClause != null) && (whereClause.length() > 0))
				{
					String wl = whereClause.toUpperCase().trim();
					
					if (!wl.startsWith("WHERE"))
					{
						whereClause = "WHERE " + whereClause;
					}
				}
							
				SQLcommand = SQLcommand + " " + whereClause;
			}
			
			updateStatements.add(SQLcommand);
		}
		
		if ((updateStatements != null) && (updateStatements.size() > 0))
		{
			return updateStatements;
		}
		
		return null;
	}
	
	
	/**
	 * Returns one SELECT string: the listed columns or "*", then FROM table, then an optional
	 * WHERE (added to the clause if missing) and the sort text as given. readDataBaseEntries has
	 * already put ORDER BY on the sort.
	 */
	private static String createSQLselect(String tableName, ArrayList selection, String whereClause, String sort) 
		throws DMCommonException
	{
		// one selection statement will be built
		
		ArrayList selectStatements = new ArrayList();
		String SQLcommand = null;
		
		if ((selection != null) && (selection.size() != 0))
		{
			SQLcommand = "SELECT ";
			
			for (int i=0; i<selection.size(); i++)
			{
				String key = (String) selection.get(i);
				
				if (i > 0)
				{
					SQLcommand = SQLcommand + ", ";
				}
				
				SQLcommand = SQLcommand + key;
			}
			
			SQLcommand = SQLcommand + " FROM " + tableName;
		
			if ((whereClause != null) && (whereClause.length() > 0))
			{
				if (!whereClause.toUpperCase().trim().startsWith("WHERE"))
				{
					whereClause = "WHERE " + whereClause;
				}
				
				SQLcommand = SQLcommand + " " + whereClause;
			}
		}
		else
		{
			SQLcommand = "SELECT * FROM " + tableName;
			
			if ((whereClause != null) && (whereClause.length() > 0))
			{
				String wl = whereClause.toUpperCase().trim();
				
				if (!wl.startsWith("WHERE"))
				{
					whereClause = "WHERE " + whereClause;
				}
							
				SQLcommand = SQLcommand + " " + whereClause ;
			}
		}
		
		if ((sort != null) && (sort.length() > 0))
		{
			SQLcommand = SQLcommand + " " + sort;
		}									
		
		selectStatements.add(SQLcommand);
			
		return SQLcommand;
	}

	/**
	 * Renders a value as a SQL literal: null gives NULL, numbers are bare, the three character
	 * types are single-quoted, and date types go through processDate using the original object.
	 * BLOB gives a "?" placeholder that has to be bound when the statement runs. Quotes are
	 * doubled before the switch, so VARCHAR "it's" becomes 'it''s'. Type codes not listed fall to
	 * the default and are emitted unquoted.
	 */
	private static String formatValue(Object obj, int dataType) 
	{
		String prefix = null;
		
		if (obj == null) 
			return "NULL";
		
		// Need to check for single quotes before putting in an Update statement
		String value = obj.toString(); 
		value = adjustSingleQuote(value);																						
		switch(dataType) {
			case java.sql.Types.BIGINT:
			case java.sql.Types.DECIMAL:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:
			case java.sql.Types.INTEGER:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.REAL:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.TINYINT:
				prefix = value;
				break;
									
			case java.sql.Types.CHAR:
			case java.sql.Types.VARCHAR:
			case java.sql.Types.LONGVARCHAR:
				prefix = "'" + value  + "'";
				break;
				
			case java.sql.Types.DATE:
			case java.sql.Types.TIME:
			case java.sql.Types.TIMESTAMP:
				prefix = processDate(obj);
				break;
				
			case java.sql.Types.BLOB:
				prefix = "?";
				break;
											
			default:	
				prefix = value;
		}
		return prefix;
	}

	// Cache of table data types

	private static synchronized void addTableDataTypes(String tableName, HashMap columnDataTypes)
	{
	    // Being static and synchronized makes this check and put one step across threads, so the
	    // first map stored for a table stays and later ones are dropped.
	    if (!tableDataTypes.containsKey(tableName)) 
	    {
	       	tableDataTypes.put(tableName, columnDataTypes);
	    }
  	}


	/**
	 * Shared by the static device-class lookups, which have no instance to call processSelect on;
	 * it converts DBRequest failures into DMAPIException.
	 */
	private static ArrayList dbProcessSelect(String sqlStatement, long max) throws DMAPIException
	{
		try {
			DBRequest dbRequest = new DBRequest();
			return dbRequest.processSelect(sqlStatement, max);
		}
		catch (DMCommonException ex) {
			throw new DMAPIException(ex);
		}
	}


    /* dbProcessIDRequest
     * 
     * Used by the static methods getDeviceClassID() and getDeviceID(). 
     */
   	private static long dbProcessIDRequest(String sqlStatement) throws DMAPIException
	{
		try {
			DBRequest dbRequest = new DBRequest();
			// The single-ID extraction is done by DBRequest.processIDRequest; this method only
			// converts its failure type.
			return dbRequest.processIDRequest(sqlStatement);
		}
		catch (DMCommonException ex) {
			throw new DMAPIException(ex);
		}
	
	}

    
}
