package com.syrerio.dms.dmapi;

import com.syrerio.dms.ras.DMRASConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Class:       DM_Software
 *  
 *  Description: This class is derived from DM_Object.
 */

public class DM_Software extends DM_Object implements Serializable,
                                                      DMRASConstants
{

  private static final String COPYRIGHT_NOTICE = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";  
  private final static String CLASS_NAME = "com.syrerio.dms.dmapi.DM_Software";
  private static ValidateInterface validationClass = null; 
  /**
   * Constructor 
   */
  protected DM_Software()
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
  * createSoftware. Creates an entry in the SOFTWARE table.
  *
  *@param softwareEntry HashMap with column names and values. If it contains
  * a SW_AVAILABILITY list of job class ids, matching SW_AVAILABILITY rows
  * are inserted in the same batch.
  *@return HashMap. The input HashMap with the SW_ID assigned to the new
  * software entry.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static HashMap createSoftware(HashMap softwareEntry) throws DMAPIException
  { 
  
       DM_Software software = new DM_Software();

       // Entries with a SW_AVAILABILITY list are inserted together with their availability rows
       if (softwareEntry.containsKey("SW_AVAILABILITY"))
       { 
          ArrayList availJobClass = (ArrayList)softwareEntry.get("SW_AVAILABILITY");
          if (availJobClass == null || availJobClass.size() == 0)
          {
            throw new DMAPIException("EmptySwAvailabilityList","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
          }

          HashMap newSW = (HashMap)softwareEntry.clone();
          newSW.remove("SW_AVAILABILITY");

          ArrayList SQLstatements = new ArrayList();

          // invoke the validation object directly here
          software.validateInsert("SOFTWARE",newSW);

          String insertStatement = software.createInsertStatement("SOFTWARE",newSW,"SW_ID_seq");
          SQLstatements.add(insertStatement);

          Long swID = (Long)newSW.get("SW_ID");

          ArrayList insertAvailSW = new ArrayList();
       
          for (int x = 0; x < availJobClass.size(); x++)
          {
            HashMap input = new HashMap();
            input.put("SW_ID",swID);
            input.put("JOB_CLASS_ID", availJobClass.get(x));
            insertAvailSW.add(input);
          }
          ArrayList insertStatements = software.createInsertStatements("SW_AVAILABILITY",insertAvailSW,null);
          for (int x = 0; x < insertStatements.size(); x++)
          {
            SQLstatements.add((String)insertStatements.get(x));
          }

          software.processBatch(SQLstatements);

          softwareEntry.put("SW_ID",swID);
          return softwareEntry;
       }

       // invoke the validation object directly here
       software.validateInsert("SOFTWARE",softwareEntry);

       return software.createDataBaseEntries("SOFTWARE",softwareEntry,"SW_ID_seq");        
   
  }

 /**
  * deleteSoftware. Deletes software entries selected by a where clause.
  * 
  * @param whereClause String
  * A String defining the rows to delete.
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */
   public static int deleteSoftware(String whereClause) throws DMAPIException
   {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForDelete","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      DM_Software software = new DM_Software();
     
      //call the parent's method directly
      return  software.deleteDataBaseEntries("SOFTWARE",whereClause);     
   }

 /**
  * deleteSoftware. Deletes software entries for several where clauses
  * and returns the total number of rows deleted.
  * 
  * @param whereClauses ArrayList.
  * An ArrayList of java.lang.String where clauses.
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */
   public static int deleteSoftware(ArrayList whereClauses) throws DMAPIException
   {
      if (whereClauses == null || whereClauses.size() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForDelete","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      DM_Software software = new DM_Software();
     
      // call the parent's method directly
      int [] rc = software.deleteDataBaseEntries("SOFTWARE",whereClauses);  
      int howMany = 0;
      for (int x = 0; x < rc.length; x++)
      {
         howMany += rc[x];
      }
      return howMany;
   }

  /**
  * updateSoftware. Updates the entries in the table.
  *
  *@return int The number of rows updated.
  *@param setList. A java.util.HashMap of columns to update
  * and their new values.
  *@param whereClause String
  * A String defining the which rows will be updated. 
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static int updateSoftware(HashMap setList, String whereClause) throws DMAPIException
  {
      if (whereClause == null || whereClause.length() == 0)
      {
        throw new DMAPIException("MissingWhereClauseForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }  
      if (setList == null || setList.size() == 0)
      {
        throw new DMAPIException("MissingInputForUpdate","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
      DM_Software software = new DM_Software();

      // invoke the validation object directly here
      software.validateUpdate("SOFTWARE",setList);

      return software.updateDataBaseEntries("SOFTWARE",setList,whereClause);

  }

  /**
  * readSoftware. Returns the rows in the result set.
  *@param selection ArrayList
  * An ArrayList of selection items accepted by the database.
  *@param whereClause String A String defining the WHERE clause.
  *@param sort String A String to define the ORDER BY clause.
  *@param maxSize long A long value to limit the number of rows 
  * to be returned in the result set. 
   *@return ArrayList of HashMap rows from the table.
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public static ArrayList readSoftware(ArrayList selection,String whereClause,String sort, long maxSize) throws DMAPIException
  { 
        
      DM_Software software = new DM_Software();

      return software.readDataBaseEntries("SOFTWARE",selection,whereClause,sort,maxSize);
     
  }
  
    /**
  * replaceSwAvailability. Deletes the rows of the SW_AVAILABILITY table
  * selected by the where clause and inserts the given entries, all in one
  * batch. A missing "WHERE" keyword is prepended to the where clause.
  *
  * @param availabilityList ArrayList
  * A list of HashMaps with the Long values SW_ID and JOB_CLASS_ID.
  * @param whereClause String
  * A String defining the where clause to the delete operation.
  * @exception com.syrerio.dms.dmapi.DMAPIException;
  */

 public static void replaceSwAvailability(ArrayList availabilityList, String whereClause) throws DMAPIException
 {
    if (whereClause == null || whereClause.length() == 0)
    {
      throw new DMAPIException("MissingWhereClauseForReplace","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
    }
    String wl = whereClause.toUpperCase().trim();
    if (wl.startsWith("WHERE") == false)
    {
      whereClause = "WHERE " + whereClause;
    }
    ArrayList SQLstatements = new ArrayList(); 

    String deleteStatement = "DELETE FROM "
                              + "SW_AVAILABILITY"
            	             + " "
                              + whereClause;
                                 
    SQLstatements.add(deleteStatement);

     
    DM_Software sw = new DM_Software();        

    if (availabilityList != null && availabilityList.size() > 0)
    {       
       String insertStatement = "INSERT INTO SW_AVAILABILITY(SW_ID,JOB_CLASS_ID) VALUES (";
       for (int k = 0; k < availabilityList.size(); k++)
       {
          HashMap swAvailEntry  = (HashMap)availabilityList.get(k);
          Long swID = (Long)swAvailEntry.get("SW_ID");
          Long jobClassID = (Long)swAvailEntry.get("JOB_CLASS_ID");
          if (swID == null || jobClassID == null)
          {
            throw new DMAPIException("RequiredFieldMissingForInsert","com.syrerio.dms.dmapi.DMAPIExceptionMsgs","SW_AVAILABILITY",null);
          }
          String newInsert = insertStatement + swID + "," + jobClassID + ")";
          SQLstatements.add(newInsert);
       }
    }

    sw.processBatch(SQLstatements);

    return;
       
  }
}
