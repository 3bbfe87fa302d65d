/*
 * Evaluates a logical AND of two strings that hold boolean text, as one of the BooleanOperation
 * operators, and traces each result.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*****************************************************************************
 * Logical AND of two boolean strings (e.g. "true", "false").                *
 *****************************************************************************/  
public class AndOperation extends BooleanOperation  {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	public AndOperation () {}
	
	public boolean perform (String lhs, String rhs) {
		// Boolean.valueOf treats only "true", in any letter case, as true, so null, "yes" or "1"
		// count as false; for example "TRUE" AND "yes" gives false.
		boolean returnValue = Boolean.valueOf (lhs).booleanValue() && Boolean.valueOf (rhs).booleanValue();
		DMRASTraceLogger.debug (this, "perform", DMRASConstants.COMP_DMSERVER,  lhs + " AND " + rhs + " = " + returnValue);
		return returnValue;
	}
}
