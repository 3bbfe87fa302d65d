package com.syrerio.dms.dmapi;

import com.syrerio.dms.ras.DMRASConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Class:       DM_Notification
 *  
 *  Description: This class is derived from DM_Object.
 */

public class DM_Notification extends DM_Object implements Serializable,
                                                          DMRASConstants
{

  private static final String COPYRIGHT_NOTICE = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";  
  private final static String CLASS_NAME = "com.syrerio.dms.dmapi.DM_Notification";
  private static ValidateInterface validationClass = null; 
  /**
   * Constructor 
   */
  protected DM_Notification()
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
  * createNotificationHandler. Creates an entry in the NOTIFICATION_HANDLER table.
  *
  *@param tableEntry HashMap with column names and values. The key
  * NOTIFICATION_TYPE is required.
  *@return HashMap. The result of inserting the entry into the
  * NOTIFICATION_HANDLER table.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static HashMap createNotificationHandler(HashMap tableEntry) throws DMAPIException
  { 

      if (tableEntry == null || tableEntry.size() == 0)
      {
        throw new DMAPIException("MissingInputForInsert","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      if (tableEntry.containsKey("NOTIFICATION_TYPE") == false)
      {
        throw new DMAPIException("NotificationTypeRequiredForInsert","com.syrerio.dms.dmapi.DMAPIExceptionMsgs","NOTIFICATION_HANDLER",null);
      }

      DM_Notification notification = new DM_Notification();

      // invoke the validation object directly here
      notification.validateInsert("NOTIFICATION_HANDLER",tableEntry);

      return notification.createDataBaseEntries("NOTIFICATION_HANDLER",tableEntry,null);        
   
  }

 /**
  * deleteNotificationHandler. Deletes entries of the NOTIFICATION_HANDLER table.
  * @param whereClause String
  * A String defining the rows to delete.
  *
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */
   public static int deleteNotificationHandler(String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForDelete","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }

      DM_Notification notification = new DM_Notification();

      //call the parent's method directly 
      return notification.deleteDataBaseEntries("NOTIFICATION_HANDLER",whereClause);     
  }

  /**
  * updateNotificationHandler. Updates the entries in the table.
  *
  *@return int The number of rows updated.
  *@param setList. A java.util.HashMap of columns to update
  * and their new values.
  *@param whereClause String
  * A String defining the which rows will be updated. 
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static int updateNotificationHandler(HashMap setList, String whereClause) throws DMAPIException
  {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }  
      if (setList == null || setList.size() == 0)
      {
        throw new DMAPIException("MissingInputForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }

      DM_Notification notification = new DM_Notification();

      // invoke the validation object directly here
      notification.validateUpdate("NOTIFICATION_HANDLER",setList);

      return notification.updateDataBaseEntries("NOTIFICATION_HANDLER",setList,whereClause);

  }

  /**
  * readNotificationHandler. Returns the rows in the result set.
  *@param selection ArrayList
  * An ArrayList of selection items accepted by the database.
  * @param whereClause String A String defining the WHERE clause.
  * @param sort String A String to define the ORDER BY clause.
  * @param maxSize long A long value to limit the number of rows 
  * to be returned in the result set. 
   * @return ArrayList of HashMap rows from the table.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static ArrayList readNotificationHandler(ArrayList selection,String whereClause,String sort, long maxSize) throws DMAPIException
  { 
        
      DM_Notification notification = new DM_Notification();

      return notification.readDataBaseEntries("NOTIFICATION_HANDLER",selection,whereClause,sort,maxSize);
    
  }

  /**
  * readNotificationTemplate. Returns the rows in the result set.
  *@param selection ArrayList
  * An ArrayList of selection items accepted by the database.
  *@param whereClause String A String defining the WHERE clause.
  *@param sort String A String to define the ORDER BY clause.
  *@param maxSize long A long value to limit the number of rows 
  *to be returned in the result set. 
   *@return ArrayList of HashMap rows from the table.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static ArrayList readNotificationTemplate(ArrayList selection,String whereClause,String sort, long maxSize) throws DMAPIException
  { 
        
      DM_Notification notification = new DM_Notification();

      return notification.readDataBaseEntries("NOTIFICATION_TEMPLATE",selection,whereClause,sort,maxSize);
    
  }

  /**
  * addNotificationTemplate. Adds entries to the NOTIFICATION_TEMPLATE table.
  * Each input HashMap is validated and the entries are inserted as a
  * bulk entry to the table.
  *
  * @param templateParms ArrayList
  * A list of HashMaps with column names and values.
  * @return ArrayList. The list of HashMaps inserted into the table.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static ArrayList addNotificationTemplate(ArrayList templateParms) throws DMAPIException
  { 
   
      if (templateParms != null && templateParms.size() != 0)
      {
        ArrayList insertEntries = new ArrayList(); 
        DM_Notification notification = new DM_Notification();        
        for (int k = 0; k < templateParms.size(); k++)
        {
          HashMap templateEntry = (HashMap)templateParms.get(k);
          // invoke the validation object directly here
          notification.validateInsert("NOTIFICATION_TEMPLATE",templateEntry);
          insertEntries.add(templateEntry);
        }
        notification.createDataBaseEntries("NOTIFICATION_TEMPLATE",insertEntries,null);        
        return insertEntries;
      }
      else
      {
        throw new DMAPIException("MissingInputForInsert","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      } 
  }

  /**
  * removeNotificationTemplate. Deletes entries of the NOTIFICATION_TEMPLATE table.
  *
  * @param whereClause String
  * A String defining the where clause to the delete operation.
  *
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */
   public static int removeNotificationTemplate(String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForDelete","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }

      DM_Notification notification = new DM_Notification();

      //call the parent's method directly 
      return notification.deleteDataBaseEntries("NOTIFICATION_TEMPLATE",whereClause);     
  }

  /**
  * replaceNotificationTemplate. Deletes the rows of the NOTIFICATION_TEMPLATE
  * table selected by the where clause and inserts the given entries, all
  * in one batch.
  *
  * @param templateParms ArrayList
  * A list of HashMaps with column names and values.
  * @param whereClause String
  * A String defining the where clause to the delete operation.
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */

   public static void replaceNotificationTemplate(ArrayList templateParms, String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForReplace","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      ArrayList SQLstatements = new ArrayList(); 

      String deleteStatement = "DELETE FROM "
                                + "NOTIFICATION_TEMPLATE"
	                        + " "
                                + whereClause;
                                 
      SQLstatements.add(deleteStatement);

     
      ArrayList insertEntries = new ArrayList();

      DM_Notification notification = new DM_Notification();        

      if (templateParms != null && templateParms.size() > 0)
      {       
        for (int k = 0; k < templateParms.size(); k++)
        {
          HashMap templateEntry = (HashMap)templateParms.get(k);
          // invoke the validation object directly here
          notification.validateInsert("NOTIFICATION_TEMPLATE",templateEntry);
          insertEntries.add(templateEntry);
        }
        ArrayList insertStatements = notification.createInsertStatements("NOTIFICATION_TEMPLATE",insertEntries,null);
        for (int x = 0; x < insertStatements.size(); x++)
        {
          SQLstatements.add((String)insertStatements.get(x));
        }
      }

      notification.processBatch(SQLstatements);

      return;
       
  }
   
 /**
  * createNotificationStatus. Creates an entry in the NOTIFICATION_STATUS table.
  *
  *@param tableEntry HashMap with column names and values. If it contains
  * MESSAGE_PARMS, that list is bound to a prepared insert statement.
  *@return HashMap. The result of the insert, or the input HashMap when
  * a prepared statement was used.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static HashMap createNotificationStatus(HashMap tableEntry) throws DMAPIException
  { 

      if (tableEntry == null || tableEntry.size() == 0)
      {
        throw new DMAPIException("MissingInputForInsert","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }

      DM_Notification notification = new DM_Notification();

      // Without MESSAGE_PARMS, validate and insert directly
      if (tableEntry.containsKey("MESSAGE_PARMS") == false)
      {
        notification.validateInsert("NOTIFICATION_STATUS",tableEntry);
        return notification.createDataBaseEntries("NOTIFICATION_STATUS",tableEntry,null);  
      }
      String statement = notification.createInsertStatement("NOTIFICATION_STATUS",tableEntry,null);
      ArrayList value = (ArrayList)tableEntry.get("MESSAGE_PARMS");
      notification.usePreparedStatement(statement,value);  
      return tableEntry;
  }

 /**
  * deleteNotificationStatus. Deletes entries of the NOTIFICATION_STATUS table.
  * @param whereClause String
  * A String defining the rows to delete.
  *
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */
   public static int deleteNotificationStatus(String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForDelete","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }

      DM_Notification notification = new DM_Notification();

      //call the parent's method directly 
      return notification.deleteDataBaseEntries("NOTIFICATION_STATUS",whereClause);     
  }

  /**
  * updateNotificationStatus. Updates the entries in the table.
  *
  *@return int The number of rows updated.
  *@param setList. A java.util.HashMap of columns to update
  * and their new values.
  *@param whereClause String
  * A String defining the which rows will be updated. 
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static int updateNotificationStatus(HashMap setList, String whereClause) throws DMAPIException
  {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }  
      if (setList == null || setList.size() == 0)
      {
        throw new DMAPIException("MissingInputForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }

      DM_Notification notification = new DM_Notification();

      // Without MESSAGE_PARMS, validate and update directly
      if (setList.containsKey("MESSAGE_PARMS") == false)
      {
         notification.validateUpdate("NOTIFICATION_STATUS",setList);
         return notification.updateDataBaseEntries("NOTIFICATION_STATUS",setList,whereClause);
      }
      String statement = notification.createUpdateStatement("NOTIFICATION_STATUS",setList,whereClause);
      ArrayList value = (ArrayList)setList.get("MESSAGE_PARMS");
      return notification.usePreparedStatement(statement,value);
          
  }

  /**
  * readNotificationStatus. Returns the rows in the result set.
  *
  *@param selection ArrayList
  * An ArrayList of selection items accepted by the database.
  *
  * @param whereClause String A String defining the WHERE clause.
  *
  * @param sort String A String to define the ORDER BY clause.
  *
  * @param maxSize long A long value to limit the number of rows 
  * to be returned in the result set. 
   *
   * @return ArrayList of HashMap rows.
  *
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static ArrayList readNotificationStatus(ArrayList selection,String whereClause,String sort, long maxSize) throws DMAPIException
  { 
         
      DM_Notification notification = new DM_Notification();

      return notification.readDataBaseEntries("DeviceNotificationStatus",selection,whereClause,sort,maxSize);
     
  }

  /**
   * updateJobNotification. Updates entries in the JOB_NOTIFICATION table.
   *
   *@return int The number of rows updated.
   *@param setList. A java.util.HashMap of columns to update
   * and their new values.
   *@param whereClause String
   * A String defining the which rows will be updated. 
   *
   *@exception com.syrerio.dms.dmapi.DMAPIException;
   */
   public static int updateJobNotification(HashMap setList, String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      if (setList == null || setList.size() == 0)
      {
        throw new DMAPIException("MissingInputForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }

      DM_Notification notification = new DM_Notification();

      // invoke the validation object directly here
      notification.validateUpdate("JOB_NOTIFICATION",setList);

      return notification.updateDataBaseEntries("JOB_NOTIFICATION",setList,whereClause);

   }

  /**
  * readJobNotification. Returns the rows in the result set.
  *@param selection ArrayList
  * An ArrayList of selection items accepted by the database.
  *@param whereClause String A String defining the WHERE clause.
  *@param sort String A String to define the ORDER BY clause.
  *@param maxSize long A long value to limit the number of rows 
  * to be returned in the result set. 
   *@return ArrayList of HashMap rows.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static ArrayList readJobNotification(ArrayList selection,String whereClause,String sort, long maxSize) throws DMAPIException
  { 
        
      DM_Notification notification = new DM_Notification();

      return notification.readDataBaseEntries("EligibleJobNotification",selection,whereClause,sort,maxSize);
     
  }
}
