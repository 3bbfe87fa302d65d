package com.syrerio.dms.dmapi;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.ras.DMRASConstants;

import java.util.HashMap;

/**
 *  Class:       DM_Server_Validate
 *  
 *  Description: This class performs the table specific validations on top
 *               of the ones done by DM_Validate. You must implement each of
 *               the methods in the ValidateInterface.
 */

public class DM_Server_Validate extends DM_Validate implements ValidateInterface, 
                                      DBConstants,
  				      DMRASConstants
{

  private static final String COPYRIGHT_NOTICE = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";   


 /**
  * Default Constructor
  */
  public DM_Server_Validate() throws DMAPIException
  {
    
  }

 /**
  * validateInsert. Performs validations for insert requests at the DBTable level.
  *
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public void validateInsert(String tableName, Object validationInput) throws DMAPIException
  {
    // Must go up the chain and do base class validations first.
    super.validateInsert(tableName, validationInput);

    // Cast the input to a HashMap
    HashMap insertData = (HashMap) validationInput;

    // Hostname test: the hostname must contain a dot
    String value = (String) insertData.get("DMS_HOSTNAME");
    if (value.indexOf(".") == -1)
    {
      throw new DMAPIException("BadHostnameFormat","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
    }
   
  }


 /**
  *validateDelete. Performs validations for delete requests at the DBTable level.
  *
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public void validateDelete(String tableName, Object validationInput) throws DMAPIException
  {
    
  }

 /**
  * validateUpdate. Performs validations for update requests at the DBTable level.
  *
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public void validateUpdate(String tableName, Object validationInput) throws DMAPIException
  {
    // Must go up the chain and do base class validations first.
    super.validateUpdate(tableName, validationInput);

    // Cast the input to a HashMap
    HashMap setData = (HashMap) validationInput;

    //Hostname test
    if (setData.containsKey("DMS_HOSTNAME"))
    {
      String value = (String) setData.get("DMS_HOSTNAME");
      if (value.indexOf(".") == -1)
      {
        throw new DMAPIException("BadHostnameFormat","com.syrerio.dms.dmapi.DMAPIExceptionMsgs",null);
      }
    }
   
  }


 /**
  * validateRead. Performs validations for select requests at the DBTable level.
  *
  *@exception com.syrerio.dms.dmapi.DMAPIException;
  */
  public void validateRead(String tableName, Object validationInput) throws DMAPIException
  {
    
  }
}
