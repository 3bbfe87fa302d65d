/*
 * Declares the four checks a table validator offers, one per operation. Each receives the table
 * name and that operation's input, and rejects it by throwing DMAPIException.
 */
package com.syrerio.dms.dmapi;

public interface ValidateInterface
{
 static final String s
  = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	public void validateInsert(String tableName, Object validationInput)
		throws DMAPIException;
	public void validateDelete(String tableName, Object validationInput)
		throws DMAPIException;
	public void validateUpdate(String tableName, Object validationInput)
		throws DMAPIException;
	public void validateRead(String tableName, Object validationInput)
		throws DMAPIException;
}
