/*
 * Provides the XOR operator for profile rules, but its perform answers false for every pair of
 * inputs.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*****************************************************************************    
 * ExclusiveOrOperation - not implemented, always false                       * 
 *****************************************************************************/  
public class ExclusiveOrOperation extends BooleanOperation  {
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
	public ExclusiveOrOperation () {}
	
	
	public boolean perform (String lhs, String rhs) {
		DMRASTraceLogger.debug (this, "perform", DMRASConstants.COMP_DMSERVER,
			"**************NOT IMPLEMENTED***************************");
		
		// The inputs are never parsed or compared; they appear only in the trace line, next to the
		// fixed false result.
		boolean returnValue = false;
		DMRASTraceLogger.debug (this, "perform", DMRASConstants.COMP_DMSERVER,  lhs + " XOR " + rhs + " = " + returnValue);
		return returnValue;
	}
}
