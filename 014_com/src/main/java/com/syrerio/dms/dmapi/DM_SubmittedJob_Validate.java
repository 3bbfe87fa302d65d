/*
 * Validates submitted-job rows by passing inserts and updates to the shared column checks in
 * DM_Validate. Delete, read and cancel accept any input without checks.
 */
package com.syrerio.dms.dmapi;

import com.syrerio.dms.ras.DMRASConstants;

public class DM_SubmittedJob_Validate extends DM_Validate
		implements ValidateInterface, DMRASConstants
{
 private static final String COPYRIGHT_NOTICE
  = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	public DM_SubmittedJob_Validate()
		throws DMAPIException
	{}

	public void validateInsert(String tableName, Object validationInput)
		throws DMAPIException
	{
		super.validateInsert(tableName, validationInput);
		
	
	}
	public void validateDelete(String tableName, Object validationInput)
		throws DMAPIException
	{
	}
	
	public void validateUpdate(String tableName, Object validationInput)
		throws DMAPIException
	{
		super.validateUpdate(tableName, validationInput);
		

	}
	
	public void validateRead(String tableName, Object validationInput)
		throws DMAPIException
	{
	}
 
 /**
  * Adds a cancel hook that ValidateInterface does not declare. It performs no checks, so every
  * cancel request passes.
  */
 public void validateCancel(String tableName, Object validationInput)
  throws DMAPIException
 {
  
 }
}
