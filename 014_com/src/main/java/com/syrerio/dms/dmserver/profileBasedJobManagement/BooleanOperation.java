package com.syrerio.dms.dmserver.profileBasedJobManagement;

/*****************************************************************************    
 * Abstract base class of the classes that represent logical operators        *
 * (e.g. AND, XOR) and comparison operators (e.g. =, >, >=).                  *
 *****************************************************************************/
public abstract class BooleanOperation {
	/**
	 * Both operands arrive as strings, and each subclass decides how to parse them, as boolean,
	 * Float or plain text.
	 */
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	

	/**
	 * Perform the operation.
	 * @param String lhs
	 * @param String rhs
	 * @return boolean result of the operation
	 */
	public abstract boolean perform (String lhs, String rhs);
}
