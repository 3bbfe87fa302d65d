package com.syrerio.dms.dmapi;

import com.syrerio.dms.ras.DMRASConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Class:       DM_Server
 *  
 *  Description: This class is derived from DM_Object.
 */

public class DM_Server extends DM_Object implements Serializable,
                                                    DMRASConstants
{

  private static final String COPYRIGHT_NOTICE = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";  
  private final static String CLASS_NAME = "com.syrerio.dms.dmapi.DM_Server";
  private final static String WORD_NULL = "NULL";
  private static ValidateInterface validationClass = null; 

  /**
   * Constructor 
   */
  protected DM_Server()
  {
    if (validationClass != null)
    {
      super.setValidationClass(validationClass);
    }
    else
    {
      setupValidationClass();
    }
  }

  private synchronized void  setupValidationClass()
  {
    validationClass = super.getValidationClass();
  }

 /**
  * createServer. Validates the input HashMap and inserts it into the
  * DMS_SERVER table, using the DMS_ID_seq sequence.
  *
  * @param serverEntry HashMap
  * A HashMap with column names and values.
  * @return HashMap. The result of inserting the entry.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static HashMap createServer(HashMap serverEntry) throws DMAPIException
  { 
   
      DM_Server server = new DM_Server();        
    
      // invoke the validation object directly here
      server.validateInsert("DMS_SERVER",serverEntry);

     return server.createDataBaseEntries("DMS_SERVER",serverEntry,"DMS_ID_seq");        
    
  }

 /**
  * deleteServer. Deletes entries of the DMS_SERVER table.
  *
  * @param whereClause String
  * A String defining the where clause to the delete operation.
  *
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */
   public static int deleteServer(String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForDelete","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      DM_Server server = new DM_Server();
     
      // invoke the validation object directly here
      server.validateDelete("DMS_SERVER",whereClause);  

      return  server.deleteDataBaseEntries("DMS_SERVER",whereClause);     
   }

    /**
   * readServer. Returns selected data from the DMS_SERVER table.
   * 
   *
   * @param selection ArrayList
   * An ArrayList of selection items accepted by the database.
   *
   * @param whereClause String A String defining a WHERE clause.
   * 
   * @param sort String A String to define the ORDER BY clause.
   *
   * @param maxSize long A long value to limit the number of rows 
   * to be returned in the result set. 
   *
   * @return ArrayList of HashMap rows from the table.
   *@exception com.syrerio.dms.dmapi.DMAPIException;
   */
   public static ArrayList readServer(ArrayList selection,String whereClause,String sort, long maxSize) throws DMAPIException
   {

      DM_Server server = new DM_Server();

      return server.readDataBaseEntries("DMS_SERVER",selection,whereClause,sort,maxSize);
        
   }
   
   /**
    * updateServer. Updates entries in the DMS_SERVER table.
    *
    *@param setList HashMap of columnNames and their values.
    * @param whereClause String A String defining a WHERE clause.
    *@return int The number of rows updated.
    *@exception com.syrerio.dms.dmapi.DMAPIException;
    */
   public static int updateServer(HashMap setList, String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }  
      if (setList == null || setList.size() == 0)
      {
        throw new DMAPIException("MissingInputForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      DM_Server server = new DM_Server();

      // invoke the validation object directly here
      server.validateUpdate("DMS_SERVER",setList);

      return server.updateDataBaseEntries("DMS_SERVER",setList,whereClause);
   }
        
}
