package com.syrerio.dms.dmapi;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.ras.DMRASConstants;

/**
 *  Class:       DM_Notification_Validate
 *  
 *  Description: This class performs the table specific validations on top
 *               of the ones done by DM_Validate. You must implement each of
 *               the methods in the ValidateInterface.
 */

public class DM_Notification_Validate extends DM_Validate implements ValidateInterface, 
                                      DBConstants,
  				      DMRASConstants
{

  private static final String COPYRIGHT_NOTICE = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";   


 /**
  * Default Constructor
  */
  public DM_Notification_Validate() throws DMAPIException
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
