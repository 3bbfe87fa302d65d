package com.syrerio.dms.common;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.dmapi.DMAPIConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class QueryParser implements DMAPIConstants, BaseDBConstants
{
  private static final String copyright = "\n\n" + "(C) Copyright Sample Company 2000, 2002" + "\n\n";

  private static final String CLASS_NAME = "com.syrerio.dms.common.QueryParser";

  // Exception message files
  private static final String exceptionMessages = "com.syrerio.dms.common.DMCommonExceptionMsgs";
  private static final String apiExceptionMessages = "com.syrerio.dms.dmapi.DMAPIExceptionMsgs";

  private static final String forViewing = "VIEW";
  private static final String forProcessing = "PROCESS";

  public static String convertToViewableString(AbstractQuery queryObj)
    throws DMCommonException
  {
    QueryParserUtil qUtil = new QueryParserUtil();
    return qUtil.convertToString(forViewing, queryObj);
  }


  public static String[] convertToExecutableString(AbstractQuery queryObj)
    throws DMCommonException
  {
    QueryParserUtil qUtil = new QueryParserUtil();
    String where = qUtil.convertToString(forProcessing, queryObj);
    String from = qUtil.constructFromList();

    String [] results = new String[2];

    results[0] = where;
    results[1] = from;

    return results;
  }


  public static void testQuery(AbstractQuery queryObj)
    throws DMCommonException
  {
    // Begin preparing for query
    QueryParserUtil qUtil = new QueryParserUtil();
    String whereClause = qUtil.convertToString(forProcessing, queryObj);
    String fromList = "FROM " + qUtil.constructFromList();

    String sqlStatement = "SELECT DISTINCT 'abc' " + fromList + " " + whereClause;

    DBRequest dbRequest = new DBRequest();
    dbRequest.processSelect(sqlStatement, -1L);

  } // end of testQuery method



  /**
   * Expand a QUERY_ID or QUERY_NAME in the query criteria.
   *
   * @param queryObj              An AbstractQuery object
   * @return AbstractQuery        An expanded AbstractQuery object
   */
  public static AbstractQuery expandEmbeddedQueries(AbstractQuery queryObj)
    throws DMCommonException
	{
		//check if queryObj is an QueryItem or a QueryCondition
		if (queryObj instanceof QueryItem)
		{
			String attribute = ((QueryItem) queryObj).getAttribute();

			//check if queryObj is a named query
			if (attribute.equals("QUERY_ID") ||
          attribute.equals("QUERY_NAME"))
        {
          // Get the operator
          String operator = ((QueryItem) queryObj).getOperator();

          // Check the operator - ensure it is =
          if (!operator.equals("="))
          {
			      throw new DMCommonException("InvalidOperatorForQuery",
              exceptionMessages, operator, null);
          }

          // Get the value
          Object value = ((QueryItem) queryObj).getValue();

          // Get the AbstractQuery object from the database
          AbstractQuery newQueryObj = getQueryCriteria(value);

          //return query
          return newQueryObj;

        } // end of if
        else
        {
          //return query
          return queryObj;

        } // end of else

      } // end of if

      else if (queryObj instanceof QueryCondition) // look for QUERY_ID or QUERY_NAME in condition
      {
        QueryParserUtil qUtil = new QueryParserUtil();
        qUtil.transformQueryCondition((QueryCondition) queryObj);

        return queryObj;

      } // end of else if

      else // not a QueryItem or QueryCondition
        throw new DMCommonException("InvalidQueryObject", exceptionMessages, null);

  } // end expandEmbeddedQueries


  /**
   * Method called when an ByteArrayInputStream object is passed
   * in and we want to reconstruct the AbstractQuery object.
   *
   * @param queryObj              An ByteArrayInputStream object containing query
   * @return AbstractQuery        The reconstructed query object
   */
	public static AbstractQuery restructureQuery(Object queryObj)
    throws DMCommonException
  {
		//if the query is null - send back a null
		if (queryObj == null) return null;

    // Declare variables
    ByteArrayInputStream bIn = null;
    InputStream iS = null;
    ObjectInputStream oIn = null;
    AbstractQuery newQueryObj = null;

    try
    {
		  //reconstruct the query
      bIn = (ByteArrayInputStream)queryObj;
      iS = bIn;
      oIn = new ObjectInputStream(iS);

      newQueryObj = (AbstractQuery)(oIn.readObject());

    }
    catch (IOException e)
    {
      e.printStackTrace ();
      throw new DMCommonException("InvalidQueryObject", exceptionMessages, e);
    }
    catch(java.lang.ClassNotFoundException e)
    {
      e.printStackTrace ();
      throw new DMCommonException("InvalidQueryObject", exceptionMessages, e);
    }
    finally
    {
      // Close the object stream
      try
      {
        if (oIn != null) oIn.close();
      }
      catch (IOException ex)
      {
      }
      // Close the byte stream
      try
      {
        if (bIn != null) bIn.close();
      }
      catch (IOException ex)
      {
      }
      // Close the input stream
      try
      {
        if (iS != null) iS.close();
      }
      catch (IOException ex)
      {
      }
    } // end of finally
		 // return newQueryObj
     return newQueryObj;

  } // end of restructureQuery


  public static boolean isDeviceInJobQuery(Long jobQueryID, Long deviceID, Long dcID)
    throws DMCommonException
  {
    DBRequest dbRequest = new DBRequest();

    // Get the job query statement
    String sqlStatement = "SELECT QUERY_CRITERIA FROM JOB_QUERY WHERE JOB_QUERY_ID=" + jobQueryID;

    // Execute the select, get the result array list
    ArrayList results = dbRequest.processSelect(sqlStatement, -1L);

    if (results != null && results.size() > 0)
    {
      HashMap hm = (HashMap) results.get(0);

      Object blobCriteria = hm.get("QUERY_CRITERIA");
      AbstractQuery query = restructureQuery(blobCriteria);

      QueryParserUtil qUtil = new QueryParserUtil();
      String whereClause = qUtil.convertToString(forProcessing, query);

      whereClause += " AND DeviceView.DEVICE_ID=" + deviceID;

      if (dcID != null)
        whereClause += " AND DeviceView.DEVICE_CLASS_ID=" + dcID;

      String fromList = "FROM " + qUtil.constructFromList();

      sqlStatement = "SELECT DeviceView.DEVICE_ID " +
        fromList + " " + whereClause;

      results = dbRequest.processSelect(sqlStatement, -1L);

      if (results == null || results.size() == 0)
        return false;
      else
        return true;
    }
    else
      throw new DMCommonException(
        "InvalidQueryID", apiExceptionMessages, jobQueryID, null);

  } // end of isDeviceInJobQuery


  public static ArrayList getDeviceIDsFromNamedQuery(Object query, Long dcID)
    throws DMCommonException
  {
    return xpandQueryToDeviceList(query, dcID);

  } // end of getDeviceIDsFromNamedQuery


  public static ArrayList getDeviceIDsFromQueryCriteria(AbstractQuery query, Long dcID)
    throws DMCommonException
  {
    QueryParserUtil qUtil = new QueryParserUtil();
    String whereClause = qUtil.convertToString(forProcessing, query);

    if (dcID != null)
      whereClause += " AND DeviceView.DEVICE_CLASS_ID=" + dcID;

    String fromList = "FROM " + qUtil.constructFromList();

    String sqlStatement = "SELECT DISTINCT DeviceView.DEVICE_ID " +
      fromList + " " + whereClause;

    DBRequest dbRequest = new DBRequest();
    ArrayList results = dbRequest.processSelect(sqlStatement, -1L);

    // Declare an array list for returning the device list
    ArrayList deviceList = new ArrayList();

    if (results != null)
    {
      // Put the device ids in a ArrayList
      for (int x=0; x<results.size(); x++)
      {
        HashMap hm = (HashMap) results.get(x);
        deviceList.add((Long) hm.get("DEVICE_ID"));

      } // end of for

      return deviceList;

    } // end of if
    else
    {
      return deviceList;

    } // end of else

  } // end of getDeviceIDsFromQueryCriteria


  /**
   * Method called to get the devices matching the query stored in the JOB_QUERY
   * table under the given ID. If a device class id is supplied, only devices of
   * that class are returned.
   *
   * @param  jobQueryID  the JOB_QUERY_ID of the stored query
   * @param  dcID        the device class id, or null
   * @return ArrayList   an array list of device ids
   */
  public static ArrayList getDeviceIDsFromJobQuery(Long jobQueryID, Long dcID)
    throws DMCommonException
  {
    AbstractQuery query = null;
    boolean found = false;

    DBOperation dbOp = new DBOperation();
    try
    {
      PreparedStatement pStmt = dbOp.getPreparedStatement(
        "SELECT QUERY_CRITERIA FROM JOB_QUERY WHERE JOB_QUERY_ID = ?");
      pStmt.setLong(1, jobQueryID.longValue());
      dbOp.executeQuery(pStmt);
      ResultSet rs = dbOp.getRs();
      if (rs.next())
      {
        found = true;
        Blob blob = rs.getBlob(1);
        if (blob != null && blob.length() > 0)
          query = restructureQuery(new ByteArrayInputStream(blob.getBytes(1, (int) blob.length())));
      }
      dbOp.commit();
    }
    catch (SQLException e)
    {
      throw new DMCommonException("ResultSetFailure", exceptionMessages, e);
    }
    finally
    {
      dbOp.close();
    }

    if (!found)
      throw new DMCommonException("InvalidQueryID", apiExceptionMessages, jobQueryID, null);

    return getDeviceIDsFromQueryCriteria(query, dcID);

  } // end of getDeviceIDsFromJobQuery


	/**
   * Method called when a QueryID or a QueryName is passed
   * in and we need to get the AbstractQuery object from the database.
   *
   * @param value      A QueryID, or a QueryName as a String object
   * @return AbstractQuery        The reconstructed query object
   */
  public static AbstractQuery getQueryCriteria(Object value)
    throws DMCommonException
  {
    // If the query ID or name is null - throw an exception
    if (value == null)
    {
			throw new DMCommonException("NullInput", exceptionMessages, null);
    }

    // Declare variable
    String columnName = "";

    // QueryName is a String; quotes inside it are doubled for the SQL literal
    if (value instanceof String)
    {
      value = "'" + ((String) value).replace("'", "''") + "'";
      columnName = "QUERY_NAME";
    }
    else // QueryID
    {
      columnName = "QUERY_ID";
    }

    // Get the named query statement
    String sqlCommand = "SELECT QUERY_CRITERIA FROM NAMED_QUERY" +
      " WHERE " + columnName + " = " + value;

    DBRequest dbRequest = new DBRequest();

    // Execute the select, get the result array list
    ArrayList result = dbRequest.processSelect(sqlCommand, -1L);

    if (result != null && result.size() != 0)
    {
      HashMap hm = (HashMap) result.get(0);

      Object blobCriteria = hm.get("QUERY_CRITERIA");
      AbstractQuery query = restructureQuery(blobCriteria);

      return query;

    } // end of if

    else // No data was returned
    {
      if (value instanceof String)
        throw new DMCommonException("InvalidQueryName", apiExceptionMessages, value, null);
      else
        throw new DMCommonException("InvalidQueryID", apiExceptionMessages, value, null);

    } // end of else

  } // end of getQueryCriteria


 /**
  * Generate a DEVICE_ID IN clause for a named query
  *
  * @param  attribute   the attribute to query against
  * @param  value       the query id or query name
  * @return String      the in clause returned, or null if no devices match
  */
 public static String xpandQueryToDeviceInClause (String attribute, Object value)
   throws DMCommonException
 {
   ArrayList deviceList = null;
   deviceList =  xpandQueryToDeviceList(value, null);

   String deviceInClause = null;

   if (deviceList.size() > 0)
   {
     deviceInClause = "DeviceView.DEVICE_ID IN (";

     for ( int x=0; x<deviceList.size(); x++ )
     {
				if ( x > 0 )
          deviceInClause += ",";

				deviceInClause += deviceList.get(x);
     }
     deviceInClause += ")";

     return deviceInClause;

   } // end of if
   else
   {
     return deviceInClause;
   }

 } // end of xpandQueryToDeviceInClause

 /**
   * Method called to convert a named query into a list of devices
   * If a device class id is supplied, only devices of that
   * class are returned in the device list
   *
   * @param  value       the query id or query name to generate the list of devices from
   * @param  dcID        the device class id, or null
   * @return ArrayList   an array list of device ids
   */
  public static ArrayList xpandQueryToDeviceList (Object value, Long dcID)
    throws DMCommonException
  {
    // Fetch the criteria for the named query
    AbstractQuery query = getQueryCriteria(value);

    // Begin preparing for query
    QueryParserUtil qUtil = new QueryParserUtil();
    String whereClause = qUtil.convertToString(forProcessing, query);
    String fromList = "FROM " + qUtil.constructFromList();

    if (dcID != null)
      whereClause += " AND DeviceView.DEVICE_CLASS_ID=" + dcID;

    DBRequest dbRequest = new DBRequest();

    String sqlCommand = "SELECT DISTINCT DeviceView.DEVICE_ID " +
      fromList + " " + whereClause;

    // Execute the select, get the result array list
    ArrayList result = dbRequest.processSelect(sqlCommand, -1L);

    // Declare an array list for returning the device list
    ArrayList deviceList = new ArrayList();

    if (result != null)
    {
      // Put the device ids in a ArrayList
      for (int x=0; x<result.size(); x++ )
      {
        HashMap hm = (HashMap) result.get(x);
        deviceList.add((Long) hm.get("DEVICE_ID"));

      } // end of for

      return deviceList;

    } // end of if
    else
    {
      return deviceList;

    } // end of else

  }// end of xpandQueryToDeviceList

  /**
   * Method called to convert a query object into a list of devices by device class
   *
   * @param  location    the device class hierarchy table to query from
   * @param  attribute   the attribute to query against
   * @param  operator    the operator to use
   * @param  value       the value to query against
   * @return String      the query string returned
   */
  private static String xpandClassToDeviceList(String location, String attribute,
    String operator, Object value)
    throws DMCommonException
  {
     return "not ready yet";

  } // end of xpandClassToDeviceList


} // end of QueryParser
